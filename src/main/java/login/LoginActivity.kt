/*
 * Runs the sign-in screen. onCreate gets the LoginViewModel, leaves at once through
 * onRoleUnsupported when a stored login flag is set, shows a location disclosure if fine location
 * is not granted, builds the LoginPresenter, registers result observers and inflates the form. Log
 * in validates the fields, enforces a five-entry limit on stored logins and calls the presenter. A
 * phone-auth response opens the OTP dialog, whose success saves data and records login history
 * before routing. formFields is set on submit and read in onRoleUnsupported, which saves the typed
 * credentials to Realm, stores manifest meta-data, starts getLaunchIntent and finishes.
 */
package login

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import app.screens.ProminentDisclosureDialog
import co.tbtrack.gps.R
import com.google.gson.Gson
import com.renlavel.gps.tracker.enums.PermissionTypes
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.login.LoginViewModel
import com.renlavel.gps.tracker.model.ClientTransporterData
import com.renlavel.gps.tracker.model.LoginData
import com.renlavel.gps.tracker.model.LoginedUserDao
import com.renlavel.gps.tracker.model.OtpRequestData
import com.renlavel.gps.tracker.model.UserLoginDao
import com.renlavel.gps.tracker.util.LocationPermissionHelper
import com.renlavel.gps.tracker.util.LoginPresenter
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.RealmManager
import io.realm.Realm
import io.realm.RealmResults
import app.permissions.PermissionCallback

abstract class LoginActivity : Login2Activity(), LocationPermissionHelper.LocationPermissionListener,
    LoginPresenter.LoginNavigationListener, PermissionCallback {

    private lateinit var viewModel: LoginViewModel

    /**
     * Taken from the last login response that asked for phone authentication, then passed to the
     * OTP dialog.
     */
    private var otpRequestData: OtpRequestData? = null

    /**
     * Assigned in loadSavedUsers; until then every Realm call below goes through ?. and does
     * nothing.
     */
    private var realm: Realm? = null
    /**
     * Assigned only when the query returns non-null, and read right afterwards in loadSavedUsers.
     */
    private lateinit var realmResults: RealmResults<UserLoginDao>
    private var usernameAdapter: ArrayAdapter<String>? = null
    /**
     * Maps each saved user name to its password; rebuilt from scratch on every loadSavedUsers
     * call.
     */
    private var userCredentialsMap: MutableMap<String?, String?>? = null
    private lateinit var usernames: MutableList<String>
    /**
     * Set only when Log in passes validation; keepFormLogin returns early while it is null.
     */
    private var formFields: Pair<AutoCompleteTextView, EditText>? = null

    val userCredentials: Map<String?, String?>?
        get() = userCredentialsMap

    /**
     * Assigned in onCreate after autoLoginIfLoggedIn has already run.
     */
    open lateinit var loginUtilityRef: LoginPresenter

    /**
     * Supplies the screen started when login finishes.
     */
    abstract fun getLaunchIntent(): Intent

    private fun autoLoginIfLoggedIn() {
        if (PrefUtils.isLogin()) {
            // formFields is still null here, so nothing is written to Realm; onCreate keeps
            // running after finish until it returns.
            onRoleUnsupported()
        }
    }

    private fun observeLoginState() {

        viewModel.loginResult.observe(this) { response ->
            when (response.state) {
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    val loginData = response.apiResponseModel?.data as LoginData?
                    if (loginData?.isPhAuth == true) {
                        otpRequestData = loginData.otpRequestData
                        loginUtilityRef.showOtpDialog(otpRequestData)
                    } else {
                        loginUtilityRef.saveLoginData(loginData)
                        loginUtilityRef.routeByRole()
                        PrefUtils.setTheme("green")
                    }
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    // The exception is recorded as non-fatal with a tag before it is shown to the
                    // user.
                    response.apiErrorModel?.exception?.let { recordNonFatal(it, "Signin") }
                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }


        // Success closes the OTP dialog, saves the data and requests login history; routing waits
        // for loginHistoryResult.
        viewModel.otpVerifyResult.observe(this) { response ->
            when (response.state) {
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    loginUtilityRef.otpDialog?.dismiss()
                    loginUtilityRef.saveLoginData(response.apiResponseModel?.data as LoginData)
                    loginUtilityRef.recordLoginHistory()
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }

        // Success marks notifications enabled, then leaves through the same exit path as an auto
        // login.
        viewModel.gcmRegisterResult.observe(this) { response ->
            when (response.state) {
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    PrefUtils.setNotificationEnable(true)
                    onRoleUnsupported()
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    response.apiErrorModel?.exception?.let { recordNonFatal(it, "OnGcmRegister") }
                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }

        viewModel.otpResendResult.observe(this) { response ->
            when (response.state) {
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    Toast.makeText(this, "OTP Resent", Toast.LENGTH_SHORT)
                        .show()
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }

        // Final step of the OTP path: routing only happens once login history is recorded.
        viewModel.loginHistoryResult.observe(this) { response ->
            when (response.state) {
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    loginUtilityRef.routeByRole()
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }

        // Stores the raw JSON, then unions names across entries. For entries (a, [t1, t2]) and (b,
        // [t2]), the client set becomes {a, b} and the transporter set {t1, t2}.
        viewModel.clientTransporterResult.observe(this) { response ->
            when (response.state) {
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    val gson = Gson()
                    val selectedClientSet = HashSet<String?>()
                    val selectedKey = HashSet<String>()
                    val model = gson.toJson(response.apiResponseModel?.data)
                    PrefUtils.setClientTransporterData(model)
                    (response.apiResponseModel?.data as ArrayList<ClientTransporterData?>).forEach {
                        // A null entry adds null to the client set.
                        selectedClientSet.add(it?.clientUsername)
                        it?.transporterUsernames?.let { it1 -> selectedKey.addAll(it1) }
                    }
                    PrefUtils.setSelectedClientSet(selectedClientSet)
                    PrefUtils.setSelectedTransporterKey(selectedKey)
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }
    }

    private fun loadMetaCredentials() {
        // Reads application meta-data declared in the manifest; getString yields null for an
        // absent key.
        val ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        PrefUtils.setAwsAccessKey(ai.metaData.getString("access_key"))
        PrefUtils.setAwsSecretKey(ai.metaData.getString("secret_key"))
    }

    private fun showLocationDisclosure() {
        // The dialog cannot be cancelled, and its choice comes back through onPermissionSelected.
        val prominentDisclosure =
            ProminentDisclosureDialog.Companion.create(PermissionTypes.LOCATION.permission)
        prominentDisclosure.setCallback(this)
        prominentDisclosure.isCancelable = false
        prominentDisclosure.show(supportFragmentManager, "prominent disclosure")
    }

    /**
     * A null user name is listed as the text null. For a repeated name the map keeps the last
     * password, while the list shows the name twice.
     */
    fun loadSavedUsers(view: AutoCompleteTextView?) {
        realm = RealmManager().realm
        userCredentialsMap = HashMap<String?, String?>()
        usernames = arrayListOf()
        realm?.where(UserLoginDao::class.java)?.findAll()?.also { realmResults = it }
        // The adapter is attached only when at least one saved login exists.
        if (realmResults.size > 0) {
            for (dao in realmResults) {
                userCredentialsMap!![dao?.userName] = dao?.password
                usernames.add(dao?.userName.toString())
            }
            usernameAdapter = ArrayAdapter<String>(
                this,
                android.R.layout.simple_expandable_list_item_1,
                usernames
            )
            view?.apply {
                setAdapter(usernameAdapter)
                // Suggestions appear after a single typed character.
                threshold = 1
            }

        }
    }

    fun hideKeyboard3() {
        // Check if no view has focus:
        val view = this.currentFocus
        // With no focused view there is no window token, so the keyboard is left as is.
        if (view != null) {
            val inputManager =
                this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun loginUser(mUserName: String?, mPassword: String?) {
        loadingAnimation.show()
        val loginedUsers = realm?.where(LoginedUserDao::class.java)?.findAll()
        // With no Realm the count is zero, so the login goes straight through.
        val userExists = loginedUsers?.any { it.userName == mUserName } ?: false

        // A new user beyond five stored logins clears all stored logins once confirmed
        if ((loginedUsers?.size ?: 0) >= 5 && !userExists) {
            AlertDialog.Builder(this)
                .setTitle("Alert")
                .setMessage("Maximum 5 logged in users are allowed.")
                .setPositiveButton("OK") { _, _ ->
                    realm?.beginTransaction()
                    // Deleting requires an open write transaction, hence the surrounding begin and
                    // commit.
                    loginedUsers?.deleteAllFromRealm()
                    realm?.commitTransaction()
                    loginUtilityRef.login(mUserName, mPassword)
                }.setOnCancelListener { loadingAnimation.hide() }
                .show()
        } else {
            loginUtilityRef.login(mUserName, mPassword)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        autoLoginIfLoggedIn()

        // The disclosure is shown before any system permission prompt.
        if (!LocationPermissionHelper.isPermissionGranted(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            showLocationDisclosure()
        }

        // Built before the observers are registered, because their handlers call it.
        loginUtilityRef = LoginPresenter(this, this, viewModel)
        observeLoginState()
        // setContentView happens here, after the observers are registered.
        initLoginForm()

    }

    /**
     * The form: a saved user name fills in its password; Log in checks both fields are filled, then
     * signs in. The typed login is kept for the user name suggestions once the sign-in succeeds.
     */
    private fun initLoginForm() {
        setContentView(R.layout.activity_login)
        val userNameView = ActivityCompat.requireViewById<AutoCompleteTextView>(this, R.id.et_login_username)
        val passwordView = ActivityCompat.requireViewById<EditText>(this, R.id.et_login_password)
        loadSavedUsers(userNameView)
        // The password is filled only when the chosen text exactly matches a saved name; otherwise
        // it is set empty.
        userNameView.setOnItemClickListener { _, _, _, _ ->
            passwordView.setText(userCredentials?.get(userNameView.text.toString()))
        }
        ActivityCompat.requireViewById<Button>(this, R.id.btn_login).setOnClickListener {
            hideKeyboard3()
            // The user name is trimmed but the password is not, so spaces in a password are kept.
            val userName = userNameView.text.toString().trim()
            val password = passwordView.text.toString()
            if (userName.isEmpty()) {
                Toast.makeText(this, getString(R.string.enter_user_name), Toast.LENGTH_SHORT).show()
            } else if (password.isEmpty()) {
                Toast.makeText(this, getString(R.string.enter_password), Toast.LENGTH_SHORT).show()
            } else {
                // Kept so that onRoleUnsupported can save this login once sign-in completes.
                formFields = Pair(userNameView, passwordView)
                loginUser(userName, password)
            }
        }
    }

    private fun keepFormLogin() {
        val (userNameView, passwordView) = formFields ?: return
        // Uses the view's current text, not the trimmed value sent to login. A known name gets its
        // password updated, while an unknown one is inserted.
        if (userCredentials?.containsKey(userNameView.text.toString()) == true) {
            updateStoredPassword(userNameView, passwordView)
        } else {
            saveUserLogin(userNameView, passwordView)
        }
    }

    override fun onLocationPermissionResult(isGranted: Boolean) {
        // Only a denial shows a message.
        if (!isGranted) {
            Toast.makeText(
                this,
                resources.getString(R.string.Please_provide_location_permission_for_better_results),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onRoleUnsupported() {
        // Order: save the typed login, store meta-data, launch the next screen, hide the spinner,
        // then finish.
        keepFormLogin()
        loadMetaCredentials()
        startActivity(getLaunchIntent())
        loadingAnimation.hide()
        finish()
    }

    fun saveUserLogin(mUserName: AutoCompleteTextView, mPassword: EditText) {
        realm?.beginTransaction()
        val loginedUserDao = UserLoginDao()
        loginedUserDao.userName = mUserName.text.toString()
        loginedUserDao.password = mPassword.text.toString()
        // insertOrUpdate replaces an existing row with the same primary key, if the model defines
        // one.
        realm?.insertOrUpdate(loginedUserDao)
        realm?.commitTransaction()
    }

    override fun onPermissionSelected(permissionType: PermissionTypes?) {
        Log.i("msg", "onDataSubmit")
        // Only the location type triggers the permission request.
        if (permissionType == PermissionTypes.LOCATION) {
            checkLocationPermission(this)
        }
    }

    fun updateStoredPassword(mUserName: AutoCompleteTextView, mPassword: EditText) {
        realm?.beginTransaction()
        val dao = realm?.where(UserLoginDao::class.java)
            ?.equalTo("userName", mUserName.text.toString())
            ?.findFirst()

        // No matching row leaves everything unchanged, though the transaction still commits.
        dao?.password = mPassword.text.toString()
        realm?.commitTransaction()
    }

}
