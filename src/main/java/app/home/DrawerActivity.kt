/*
 * Supplies the navigation drawer, toolbar search and account switching shared by home screens,
 * leaving setupMenuItems to subclasses. onCreate inflates the layout, builds the drawer menu from
 * the stored role and flags, fills the header profile, asks for notification permission and
 * subscribes to view-model results before attaching the drawer toggle. Search text goes to the
 * vehicle list adapter's filter through filterController, and searchActive and hasSearchIntent
 * decide whether the box is cleared on resume and whether the keyboard comes back when the drawer
 * closes. Logging out and switching users both begin with a device unregister call; its success
 * either logs out or, when loggedIn is set, clears per-user preferences and logs the chosen saved
 * user in through LoginPresenter, whose login, OTP, login-history and gcmRegisterResult outcomes
 * are handled by the observers here.
 */
package app.home

import android.Manifest
import android.app.SearchManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.SearchView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.renlavel.gps.tracker.analyticsdashboard.AnalyticsDashboardActivity
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.report.ExpiringCoinReportActivity
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.filter.FilterActivity
import com.renlavel.gps.tracker.fuel.FuelPriceActivity
import com.renlavel.gps.tracker.geofence.GeofenceNameListActivity
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.ClientTransporterData
import com.renlavel.gps.tracker.model.LoginData
import com.renlavel.gps.tracker.model.LoginedUserDao
import com.renlavel.gps.tracker.model.UserClientData
import com.renlavel.gps.tracker.newVehicle.NewVehicleActivity
import com.renlavel.gps.tracker.report.CoinAttachmentReportActivity
import com.renlavel.gps.tracker.report.CoinDistributionReportActivity
import com.renlavel.gps.tracker.report.SensorReportActivity
import com.renlavel.gps.tracker.report.VehicleLogReportActivity
import com.renlavel.gps.tracker.settings.SettingsActivity
import com.renlavel.gps.tracker.simtrack.SimDetailAddActivity
import com.renlavel.gps.tracker.simtrackingreport.SimTrackingReportActivity
import com.renlavel.gps.tracker.subscription.SubscriptionActivity
import com.renlavel.gps.tracker.subscription.SubscriptionChangedReport
import com.renlavel.gps.tracker.subscription.SubscriptionExpiredReport
import com.renlavel.gps.tracker.support.RaisedAnsweredTicketsActivity
import com.renlavel.gps.tracker.technician.TechnicianJobSheetActivity
import com.renlavel.gps.tracker.util.AnalyticsLogger
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.LoggedUsersDialogFragment
import com.renlavel.gps.tracker.util.LoginPresenter
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.UserDataHolder
import com.renlavel.gps.tracker.view.ContactUsActivity
import com.renlavel.gps.tracker.view.WebViewActivity
import app.tracker.vehicles.VehicleListFragment
import app.screens.EnquiryFragment
import app.binding.HomeBinding
import app.binding.UserHeaderBinding
import co.tbtrack.gps.R

/**
 * Abstract because subclasses supply setupMenuItems, which is applied to both the toolbar options
 * menu and the drawer menu. The two listener interfaces route the users dialog and LoginPresenter
 * callbacks back into this activity.
 */
abstract class DrawerActivity : BaseHomeActivity(),
    LoggedUsersDialogFragment.LoggedUsersListener,
    LoginPresenter.LoginNavigationListener {

    /**
     * Assigned in onCreate before anything else touches it; being lateinit, any earlier access
     * throws.
     */
    lateinit var binding: HomeBinding
    /**
     * Stays null until setupNavigationDrawer binds the header. loadUserProfile runs after that, so
     * its header writes land on real views.
     */
    private var navHeaderBinding: UserHeaderBinding? = null
    lateinit var drawerLayout: DrawerLayout
    /**
     * Flipped by updateReportsMenu and forced back to false each time the drawer closes, so the
     * report sub-items always reopen collapsed.
     */
    private var reportsExpanded = false
    /**
     * These three flags are set to true only in applyCoinReportVisibility, for CLIENT coin users,
     * and are never cleared here. updateReportsMenu reads them to decide whether the coin reports
     * appear when the section is expanded.
     */
    private var coinExpiryVisible = false
    private var coinDistributionVisible = false
    private var coinAttachmentVisible = false

    // set while switching to another saved user, so the logout result logs that user in
    private var loggedIn = false
    /**
     * Read by the drawer close handler to decide whether to show the keyboard again.
     */
    private var searchActive = false
    /**
     * Set by onNewIntent for a system search. Nothing here clears it, so once it is set onResume
     * no longer empties the search box.
     */
    private var hasSearchIntent = false
    /**
     * The saved user picked in the users dialog; its userName and passworkd are sent to the new
     * login once the device unregister succeeds.
     */
    private var loginedUser: LoginedUserDao? = null
    private var userClientData: UserClientData? = null
    private var searchEditText : EditText? = null
    /**
     * Created only in the user-switch branch of the unregister observer. Until then every
     * presenter call in the login observers is skipped by the safe call.
     */
    private var presenter: LoginPresenter? = null
    /**
     * Assigned from outside; while it is null, typing in search and opening or closing the search
     * box do not affect any list.
     */
    var filterController: VehicleListFragment? = null
    abstract fun setupMenuItems(menu: Menu)
    /**
     * Tracks the checked drawer entry so it can be unchecked on the next selection or when the
     * drawer closes.
     */
    private var selectedMenuItem: MenuItem? = null

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        showNotificationPermissionResult(granted)
    }

    /**
     * Used for both the filter screen and the settings screen; either one returning RESULT_OK
     * recreates this activity.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onSettingsResult(result)
    }

    /**
     * Order matters: the binding must exist before setupNavigationDrawer, and
     * setupNavigationDrawer creates navHeaderBinding before loadUserProfile writes into the
     * header.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = HomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        drawerLayout = binding.drawerLayout
        setupNavigationDrawer()
        loadUserProfile()
        refreshHome()
        requestNotificationPermission()
        observeViewModel()

        // The toggle ties the toolbar's hamburger button to the drawer and also handles keyboard
        // and menu state around opening and closing.
        val toggle = object : ActionBarDrawerToggle(
            this,
            drawerLayout,
            binding.appBar.toolbarInclude.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        ) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                // Hidden on open and on every slide step so the keyboard never covers the drawer
                // while it moves.
                hideKeyboard()
            }
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                // Brings the keyboard back only if a search was in progress before the drawer
                // opened.
                if (isSearchActive()) {
                    showKeyboard(this@DrawerActivity)
                }
                // Closing unchecks the last entry and collapses reports. reportsExpanded is reset
                // before configureNavMenu so the flag matches the hidden sub-items and the down
                // arrow drawn there.
                selectedMenuItem?.isChecked = false
                reportsExpanded = false
                configureNavMenu( binding.navViewLeft.menu)
            }
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                hideKeyboard()
            }
        }

        drawerLayout.addDrawerListener(toggle)
        // Brings the toggle icon in line with the drawer's current open or closed state.
        toggle.syncState()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this@DrawerActivity.menuInflater.inflate(R.menu.main, menu)
        // Looked up before it may be hidden, because setupSearch needs it to hide and show it as
        // search opens and closes.
        val filterItem = menu.findItem(R.id.action_filter)
        if (PrefUtils.role == Authorities.ROLE_TRANSPORTER.authority)
            menu.findItem(R.id.action_filter).isVisible = false

        // Subclass hook, called after the base menu is inflated so it can change those items.
        setupMenuItems(menu)
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        // The SearchView's inner text field, kept so onNewIntent and clearSearchText can set the
        // query directly.
        searchEditText = searchView.findViewById<EditText?>(androidx.appcompat.R.id.search_src_text)
        val searchManager =getSystemService(SEARCH_SERVICE) as SearchManager
        // Links the SearchView to this activity's searchable configuration, so system search
        // queries come back as ACTION_SEARCH intents handled in onNewIntent.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        setupSearch(searchView, filterItem)

        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Putting the query into the text field fires onQueryTextChange, which filters the list
        // and marks search active; hasSearchIntent then keeps onResume from wiping that text.
        if (Intent.ACTION_SEARCH == intent?.action) {
            val query = intent?.getStringExtra(SearchManager.QUERY)
            searchEditText?.setText(query)
            hasSearchIntent = true
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Only the exact role string CLIENT may open the filter screen, launched through
        // resultLauncher so a RESULT_OK brings a recreate. Every other role gets a toast. The item
        // is always passed on to super.
        if (menuItem.itemId == R.id.action_filter) {
            if (PrefUtils.role == "CLIENT") {
                val intent = Intent(this@DrawerActivity, FilterActivity::class.java)
                intent.putExtra("activity", "dashboard")
                resultLauncher.launch(intent)
            } else {
                Toast.makeText(
                    this@DrawerActivity,
                    "Please login with Client",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Opening search hides the filter item and turns on the adapter's filter mode; closing
     * reverses both.
     */
    fun setupSearch(searchView: SearchView?, filterItem: MenuItem) {
        searchView?.setOnCloseListener { onSearchClose(filterItem) }
        searchView?.setOnSearchClickListener { view -> onSearchOpen(filterItem,view) }
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Any text change, even to empty, counts as active search. Only clearSearchText and
            // closing the search box reset the flag.
            override fun onQueryTextChange(newText: String): Boolean {
                // Each keystroke refilters the vehicle list; with no filterController or adapter
                // the text is ignored.
                filterController?.vehicleListAdapter?.filter?.filter(newText)
                searchActive = true
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                filterController?.vehicleListAdapter?.filter?.filter(query)
                searchActive = true
                return true
            }
        })
    }

    /**
     * Coming back without a pending system search always starts with an empty search box.
     */
    override fun onResume() {
        super.onResume()
        if (!hasSearchIntent) {
            clearSearchText()
        }
    }
    /**
     * The new-vehicles entry shows only when the role equals the ROLE_CLIENT authority value or
     * the string TECHNICIAN.
     */
    private fun updateVehicleMenuVisibility() {
        val menu = binding.navViewLeft.menu
        val item = menu.findItem(R.id.nav_new_vehicles)
        item.isVisible =
            PrefUtils.role == Authorities.ROLE_CLIENT.authority ||
                    PrefUtils.role == "TECHNICIAN"
    }
    /**
     * Only a refusal is reported; a granted permission produces no message.
     */
    private fun showNotificationPermissionResult(granted: Boolean) {
        if (!granted) {
            Toast.makeText(
                this,
                "Please allow notification permission",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    /**
     * The flag is reset after setText on purpose: clearing the text fires onQueryTextChange, which
     * sets searchActive back to true, so this line has to come second.
     */
    private fun clearSearchText() {
        searchEditText?.setText("")
        searchActive = false
    }
    /**
     * Returning false lets SearchView run its default close as well.
     */
    private fun onSearchClose(filterItem: MenuItem):Boolean {
        filterItem.isVisible = true
        searchActive = false
        filterController?.run {
            vehicleListAdapter?.setFilterActive(false)
        }
        return false
    }
    /**
     * Starts the app's launch activity with clear-task and new-task flags so the back stack is
     * rebuilt from scratch, then finishes this activity.
     */
    private fun restartApp() {
        val intent =
            packageManager.getLaunchIntentForPackage(applicationContext.packageName)

        if (intent != null) {
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }

        startActivity(intent)
        finish()
    }
    /**
     * Hides the filter item while search is open so filter and free-text search are not shown
     * together.
     */
    private fun onSearchOpen(filterItem: MenuItem,view : View ){
        filterItem.isVisible = false
        filterController?.run {
            vehicleListAdapter?.setFilterActive(true)
        }
    }
    /**
     * Marks the switch and keeps the target user, stops the vehicle list's refresh timer, then
     * starts the device unregister. The login as the new user happens later, in the unregister
     * observer.
     */
    override fun onUserSelected(dao: LoginedUserDao?) {

        loggedIn = true
        loginedUser=dao

        filterController?.stopRefreshTimer()
        onUpdateDeclined()

    }
    /**
     * Reads the client profile from UserDataHolder. An empty or missing image URL clears the
     * stored URL; otherwise Picasso loads it into the header logo at 200 by 200 with a
     * placeholder, the URL is saved, and the logo's background is removed.
     */
    private fun loadUserProfile() {

        userClientData = UserDataHolder().userClientData

        if (userClientData?.imgUrl.isNullOrEmpty()) {

            PrefUtils.setImageUrl(null)

        } else {

            Picasso
                .get()
                .load(userClientData?.imgUrl)
                .placeholder(R.drawable.menu)
                .resize(200, 200)
                .into(navHeaderBinding?.ivClientLogo)

                PrefUtils.setImageUrl(userClientData?.imgUrl)

            navHeaderBinding?.tvClientName?.visibility= View.VISIBLE
            navHeaderBinding?.ivClientLogo?.background = null

        }

        // Contact phone and email are copied even when null, replacing whatever was stored before.
        PrefUtils.contactNo = userClientData?.phoneNo
        PrefUtils.contactEmail = userClientData?.email

        // The name view is made visible only when a user name exists, but its text is assigned in
        // either case.
        if (PrefUtils.userName != null) {
            navHeaderBinding?.tvClientName?.visibility = View.VISIBLE
        }

        navHeaderBinding?.tvClientName?.text = PrefUtils.userName
    }
    fun isSearchActive(): Boolean {
        return searchActive
    }
    fun setSearchActive(searchActive: Boolean) {
        this.searchActive = searchActive
    }
    /**
     * Each observer is tied to this activity's lifecycle. Most of them show or hide
     * loadingAnimation and send errors to handleApiError.
     */
    private fun observeViewModel() {
        viewModel.unregisterDeviceResult.observe(this) {
            when (it.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // User-switch path: the loggedIn flag is cleared first so a later unregister
                    // does not log in again. The stored key and ouid and the voice and map view
                    // preferences are reset, so the next user starts with defaults, and then a new
                    // presenter logs in with the saved credentials.
                    if (loggedIn){
                        loggedIn = false
                        PrefUtils.setKeyAndOuid(null)
                        PrefUtils.setVoiceNotiEnable(false)
                        PrefUtils.setSatelliteViewOnHistory(false)
                        PrefUtils.setTrafficView(false)
                        PrefUtils.setSatelliteView(false)
                        presenter = LoginPresenter(this, this, viewModel)
                        presenter?.login(loginedUser?.userName, loginedUser?.passworkd)
                    }else
                        logout()
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    // On failure the pending switch is dropped, so the next unregister, for
                    // example from logout, leads to a plain logout.
                    loggedIn = false
                    handleApiError(it.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
        viewModel.loginResult.observe(this) {
            when (it.state) {
                State.LOADING -> {
                    loadingAnimation.show()
                }
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // The safe casts produce null for any other payload type, and a null loginData
                    // goes down the non-OTP branch.
                    val loginData = (it.apiResponseModel as? ApiResponseModel)?.data as? LoginData

                    // Accounts that need phone authentication go through the OTP dialog. Others
                    // are saved and routed at once, without the login-history call made on the OTP
                    // path.
                    if (loginData?.isPhAuth == true) {
                        val otpData = loginData.otpRequestData
                        presenter?.showOtpDialog(otpData)
                    } else {
                        presenter?.saveLoginData(loginData)
                        presenter?.routeByRole()
                    }
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    it.apiErrorModel?.exception?.let {
                        recordNonFatal(it, "Signin")
                    }

                    handleApiError(it.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
        viewModel.gcmRegisterResult.observe(this) {
            when (it.state) {
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // After a successful registration, notifications are marked enabled and
                    // onRoleUnsupported restarts the app.
                    PrefUtils.setNotificationEnable(true)
                    onRoleUnsupported()

                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    it.apiErrorModel?.exception?.let {
                        recordNonFatal(it, "OnGcmRegister")
                    }

                    handleApiError(it.apiErrorModel?.exception)

                }
                else -> {}
            }
        }
        viewModel.otpVerifyResult.observe(this) {
            when (it.state) {
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // OTP path continues here: the dialog closes, the login data is saved and
                    // login history is recorded. Its result, handled next, does the routing.
                    presenter?.otpDialog?.dismiss()
                    val loginData = (it.apiResponseModel as? ApiResponseModel)?.data as LoginData
                    presenter?.saveLoginData(loginData)
                    presenter?.recordLoginHistory()
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(it.apiErrorModel?.exception)
                }
                else -> {}
            }

        }
        viewModel.loginHistoryResult.observe(this) {
            when (it.state) {
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // Ends the OTP login chain by sending the user to the screen for their role.
                    presenter?.routeByRole()

                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(it.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
        viewModel.otpResendResult.observe(this) {
            when (it.state) {
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    Toast.makeText(this, "OTP Resent", Toast.LENGTH_SHORT).show()
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(it.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
        viewModel.clientTransporterResult.observe(this) {
            when (it.state) {
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // The whole response is stored as JSON, then distinct client and transporter
                    // usernames are collected into sets. For example, entries (a, [t1, t2]) and
                    // (a, [t2]) give clients {a} and transporters {t1, t2}. A null entry adds null
                    // to the client set.
                    val g= Gson()
                    val clientTempSet=HashSet<String?>()
                    val transTempSet =HashSet<String>()
                    PrefUtils.setClientTransporterData(g.toJson((it.apiResponseModel as? ApiResponseModel)?.data))
                    val data = ((it.apiResponseModel as? ApiResponseModel)?.data) as ArrayList<ClientTransporterData?>
                    data.forEach {
                        clientTempSet.add(it?.clientUsername)
                        it?.transporterUsernames?.let { it1 -> transTempSet.addAll(it1) }
                    }

                    PrefUtils.selectedClientSet = clientTempSet

                    PrefUtils.selectedTransporterKey =  transTempSet

                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(it.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
    }
    /**
     * Order matters: applyCoinReportVisibility sets the coin flags and shows those items, then
     * configureNavMenu hides every report sub-item. The coin items therefore appear only when
     * reports is expanded, driven by the kept flags. Open, so subclasses may override it.
     */
    open fun setupNavigationDrawer() {
        val navView = binding.navViewLeft

        applyCoinReportVisibility(navView.menu)
        updateVehicleMenuVisibility()
        setupMenuItems(navView.menu)
        configureNavMenu(navView.menu)

        binding.navViewLeft.itemIconTintList = null
        binding.navViewLeft.background = null

        try {
            // Shows the app's version name as "v <name>" under the drawer; if the package lookup
            // fails, the text is left as it is.
            val pInfo = applicationContext.packageManager.getPackageInfo(packageName, 1)
            binding.versionText.text = "v ${pInfo.versionName}"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Binds to the header included in the layout, which gives loadUserProfile and the
        // change-user button their views.
        navHeaderBinding = UserHeaderBinding.bind(binding.navHeader.root)
        binding.navViewLeft.background = null
        navHeaderBinding?.btnChangeUser?.setOnClickListener { view->onHeaderClick(view) }

        navView.setNavigationItemSelectedListener { menuItem->onNavigationItemSelected(navView,menuItem) }
    }
    private fun onHeaderClick(view: View) {
        drawerLayout.closeDrawer(GravityCompat.START)
        showUsersDialog()
    }
    /**
     * Moves the check mark to the tapped entry. Branches that produce an Intent reach the shared
     * startActivity at the end; branches that open a dialog, web page, toggle or launcher return
     * early.
     */
    private fun onNavigationItemSelected(navView: NavigationView,item : MenuItem):Boolean{
        selectedMenuItem?.isChecked=false
        item.isChecked = true
        selectedMenuItem = item

        val intent:Intent? = when(item.itemId ) {
            R.id.nav_live -> createLiveMapIntent()
            R.id.nav_fuel_summary -> createReportsIntent()
            R.id.nav_driver_list -> createTrackingIntent()
            R.id.nav_ans_ticket -> openAnsweredTicketsIntent()
            R.id.nav_raise_ticket -> openRaisedTicketsIntent()
            // Each of the three web entries opens WebViewActivity with a URL and a localized
            // title, then returns without reaching startActivity.
            R.id.check_RC-> {
                openWebView(
                    // The system properties tracker.rc.url, tracker.license.url and tracker.privacy.url
                    // point these pages at another server.
                    System.getProperty("tracker.rc.url", "https://vahan.parivahan.gov.in/vahanservice/vahan/ui/statevalidation/homepage.xhtml"),
                    resources.getString(R.string.drawer_check_vehicle)
                )
                return true
            }
            R.id.check_license -> {
                openWebView(
                    System.getProperty("tracker.license.url", "https://parivahan.gov.in/rcdlstatus/?pur_cd=101"),
                    resources.getString(R.string.drawer_check_license)
                )
                return true
            }
            R.id.privacy_policy_menu -> {
                openWebView(
                    System.getProperty("tracker.privacy.url", "http://tracker.example/gps/privacyPolicy"),
                    resources.getString(R.string.drawer_Privacy_policy)
                )
                return true
            }
            R.id.contact_us_menu->Intent(this@DrawerActivity, ContactUsActivity::class.java)
            R.id.nav_analytics_dashboard->Intent(this@DrawerActivity, AnalyticsDashboardActivity::class.java)
            R.id.nav_check_fuel_price->Intent(this@DrawerActivity, FuelPriceActivity::class.java)
            // Settings goes through resultLauncher so that a RESULT_OK return recreates this
            // activity.
            R.id.nav_settings->{
                val i =  Intent(this@DrawerActivity, SettingsActivity::class.java)
                resultLauncher.launch(i)
                return true
            }
            // Records the unregister event and starts the device unregister. With no switch
            // pending, its success leads to logout(). The drawer closes without animation.
            R.id.nav_logout-> {
                AnalyticsLogger.instance.logUnregister()
                onUpdateDeclined()
                drawerLayout.closeDrawer(GravityCompat.START, false)
                return true
            }
            R.id.nav_new_vehicles-> Intent(this@DrawerActivity, NewVehicleActivity::class.java)
            R.id.nav_enquiry->{
                showEnquiryDialog()
                return true
            }
            R.id.nav_geofence->Intent(this@DrawerActivity, GeofenceNameListActivity::class.java)
            R.id.nav_jobSheet->Intent(this@DrawerActivity, TechnicianJobSheetActivity::class.java)
            R.id.nav_add_sim_device -> Intent(this@DrawerActivity, SimDetailAddActivity::class.java)
            R.id.nav_subscription_due_date->Intent(this@DrawerActivity, SubscriptionActivity::class.java)

            // Only expands or collapses the report sub-items; nothing opens. The entry stays
            // checked until the next tap or until the drawer closes.
            R.id.nav_reports -> {
                updateReportsMenu(navView.menu)
                return true
            }
            R.id.nav_sim_tracking_report->Intent(this@DrawerActivity, SimTrackingReportActivity::class.java)
            // CLIENT and SUPER_CLIENT get a toast asking for a transporter login; every other role
            // gets the intent from createSettingsIntent.
            R.id.distance_summary_report-> if (PrefUtils.role == "CLIENT" || PrefUtils.role == "SUPER_CLIENT"){

                Toast.makeText(
                    this@DrawerActivity,
                    resources.getString(R.string.Please_login_with_transporter),
                    Toast.LENGTH_LONG
                ).show()
                return true
            }else{

                createSettingsIntent()
            }
            // Same role gate as the item above; other roles get createProfileIntent.
            R.id.travel_summary_report-> if (PrefUtils.role == "CLIENT" || PrefUtils.role == "SUPER_CLIENT"){
                Toast.makeText(this@DrawerActivity,
                    resources.getString(R.string.Please_login_with_transporter),
                    Toast.LENGTH_LONG
                ).show()
                return true

            }else createProfileIntent()

            R.id.vehicle_log_report-> Intent(this@DrawerActivity, VehicleLogReportActivity::class.java)
            R.id.subscription_expired_report-> Intent(this@DrawerActivity, SubscriptionExpiredReport::class.java)
            R.id.subscription_changed_report-> Intent(this@DrawerActivity, SubscriptionChangedReport::class.java)
            R.id.nav_sensor_report-> Intent(this@DrawerActivity, SensorReportActivity::class.java)
            R.id.coin_expiry_report->Intent(this@DrawerActivity, ExpiringCoinReportActivity::class.java)
            R.id.coin_distribution_report->Intent(this@DrawerActivity, CoinDistributionReportActivity::class.java)
            R.id.coin_attachment_report->Intent(this@DrawerActivity, CoinAttachmentReportActivity::class.java)
            else -> {return  true}

        }

        startActivity(intent)
        return true
    }
    private fun showEnquiryDialog() {
        val dialog = EnquiryFragment.factory.newInstance("enquiry")
        dialog.show(getSupportFragmentManager(), "enquiry")
    }

    /**
     * The dialog's listener is this activity, so onUserSelected and onAddUser arrive here.
     */
    private fun showUsersDialog() {
        val dialog = LoggedUsersDialogFragment.create()
        dialog.listener = this
        dialog.show(getSupportFragmentManager(), "users")
    }


    /**
     * Handles both the filter and the settings results: RESULT_OK recreates the activity,
     * rebuilding menus, header and observers; any other outcome is ignored.
     */
    private fun onSettingsResult(result: ActivityResult?) {

        if (result != null && result.resultCode == RESULT_OK) {

            recreate()
        }
    }
    /**
     * The raised and answered ticket screens are the same activity, told apart by the ticketIdKey
     * extra. CLEAR_TOP with SINGLE_TOP reuses an instance already on the stack.
     */
    open fun openRaisedTicketsIntent(): Intent {
        val i = Intent(this, RaisedAnsweredTicketsActivity::class.java)
        i.putExtra(Constants.instance.ticketIdKey, "raisedtickets")
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(i)
        return i
    }
    open fun openAnsweredTicketsIntent(): Intent {
        val i = Intent(this, RaisedAnsweredTicketsActivity::class.java)
        i.putExtra(Constants.instance.ticketIdKey, "answeredtickets")
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(i)
        return i
    }
    /**
     * Called after a successful gcm registration and by LoginPresenter; restarting rebuilds the
     * app for the new session.
     */
    override fun onRoleUnsupported() {
        restartApp()

    }

    /**
     * Adding a user starts the same unregister as logout; unless a switch is pending, that ends in
     * logout().
     */
    override fun onAddUser() {
        onUpdateDeclined()
    }

    /**
     * Unregisters this device by its Android ID; the unregisterDeviceResult observer then chooses
     * between logout and logging in as the saved user.
     */
    override fun onUpdateDeclined() {
        viewModel.unregisterDevice(getAndroidId())
    }

    /**
     * WebViewActivity receives the page through the URL and TITLE extras.
     */
    private fun openWebView(url: String, title: String) {
        val i = Intent(this, WebViewActivity::class.java)
        i.putExtra("URL", url).putExtra("TITLE", title)
        startActivity(i)
    }
    // toggles the report sub-items shown under the reports entry
    private fun updateReportsMenu(menu: Menu) {
        // Each call flips the expanded state. Client items need ROLE_CLIENT in authorities;
        // distance and travel need it absent and REPORTS_NO_ACCESS absent. For example, expanded
        // with authorities containing ROLE_CLIENT shows vehicle log and both subscription reports
        // and hides distance and travel. If authorities is null, both comparisons are false, so
        // all five stay hidden.
        val item = menu.findItem(R.id.nav_reports)
        val icon = item?.actionView?.findViewById<ImageView?>(R.id.menu_arrow)
        reportsExpanded = !reportsExpanded

        menu.findItem(R.id.vehicle_log_report).isVisible =
            reportsExpanded && PrefUtils.authorities?.contains("ROLE_CLIENT") == true

        menu.findItem(R.id.subscription_expired_report).isVisible =
            reportsExpanded && PrefUtils.authorities?.contains("ROLE_CLIENT") == true

        menu.findItem(R.id.subscription_changed_report).isVisible =
            reportsExpanded && PrefUtils.authorities?.contains("ROLE_CLIENT") == true

        menu.findItem(R.id.distance_summary_report).isVisible =
            reportsExpanded && PrefUtils.authorities?.contains("ROLE_CLIENT") == false
                    && PrefUtils.authorities?.contains("REPORTS_NO_ACCESS")==false

        menu.findItem(R.id.travel_summary_report).isVisible =
            reportsExpanded && PrefUtils.authorities?.contains("ROLE_CLIENT") == false
                    && PrefUtils.authorities?.contains("REPORTS_NO_ACCESS")==false

        // Coin reports depend only on the flags set in applyCoinReportVisibility, not on
        // authorities.
        menu.findItem(R.id.coin_distribution_report).isVisible =
            reportsExpanded && coinDistributionVisible

        menu.findItem(R.id.coin_expiry_report).isVisible =
            reportsExpanded && coinExpiryVisible

        menu.findItem(R.id.coin_attachment_report).isVisible =
            reportsExpanded && coinAttachmentVisible

        // The arrow in the entry's action view points up when expanded and down when collapsed;
        // with no action view, no arrow changes.
        icon?.setImageResource(
            if (reportsExpanded)
                R.drawable.ic_arrow_up
            else
                R.drawable.ic_arrow_down
        )
    }
    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
     * versions skip this. The prompt runs only while the permission is not granted.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            return
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            permissionLauncher.launch(
                Manifest.permission.POST_NOTIFICATIONS
            )
        }
    }
    /**
     * All three coin items are hidden first, then shown only for the CLIENT role with the
     * coin-user flag. The flags stay set so updateReportsMenu can show the items again on
     * expansion.
     */
    private fun applyCoinReportVisibility(menu: Menu) {

        val items = listOf(
            menu.findItem(R.id.coin_expiry_report),
            menu.findItem(R.id.coin_distribution_report),
            menu.findItem(R.id.coin_attachment_report)
        )

        items.forEach { it?.isVisible = false }

        if (PrefUtils.role == "CLIENT" && PrefUtils.isCoinUser) {

            coinExpiryVisible = true
            coinDistributionVisible = true
            coinAttachmentVisible = true

            // Indexes follow the listOf order above: expiry, distribution, attachment.
            items[0]?.isVisible = coinExpiryVisible
            items[1]?.isVisible = coinDistributionVisible
            items[2]?.isVisible = coinAttachmentVisible
        }
    }

    /**
     * Technicians lose reports, driver list, geofence and analytics and gain the job sheet; other
     * roles' top-level items are left alone. Every role has all report sub-items hidden and the
     * arrow reset to down, which is the collapsed state.
     */
    private fun configureNavMenu(menu: Menu) {

        val reportsItem = menu.findItem(R.id.nav_reports)
        val analyticsDashboardItem = menu.findItem(R.id.nav_analytics_dashboard)

        if (PrefUtils.role == "TECHNICIAN") {
            reportsItem.isVisible = false
            menu.findItem(R.id.nav_jobSheet).isVisible = true
            menu.findItem(R.id.nav_driver_list).isVisible = false
            menu.findItem(R.id.nav_geofence).isVisible = false
            analyticsDashboardItem.isVisible = false
        }

        menu.findItem(R.id.vehicle_log_report).isVisible = false
        menu.findItem(R.id.subscription_expired_report).isVisible = false
        menu.findItem(R.id.subscription_changed_report).isVisible = false
        menu.findItem(R.id.distance_summary_report).isVisible = false
        menu.findItem(R.id.travel_summary_report).isVisible = false
        menu.findItem(R.id.coin_distribution_report).isVisible =false
        menu.findItem(R.id.coin_expiry_report).isVisible =false
        menu.findItem(R.id.coin_attachment_report).isVisible =false

        reportsItem.actionView?.findViewById<ImageView>(R.id.menu_arrow)?.setImageResource(R.drawable.ic_arrow_down)
    }
}
