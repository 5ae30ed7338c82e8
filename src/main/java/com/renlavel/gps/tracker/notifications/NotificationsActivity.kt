/*
 * Shows a vehicle's notifications in a list and opens a tapped notification's coordinates in a
 * maps app. onCreate reads two intent extras, builds the toolbar, loadingAnimation, view model and
 * adapter, and wires list clicks to openLocation. On first launch it stores a preference flag,
 * shows a toast and, on three phone brands, opens a vendor auto-start screen. It then shows the
 * loader, starts the fetch and observes the view model, whose loading, success and error states
 * drive the loader and refill the adapter.
 */
package com.renlavel.gps.tracker.notifications

import app.notifications.NotificationsAdapter
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.MenuItem
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.NotificationResponse
import com.renlavel.gps.tracker.util.ActivityCallback
import com.renlavel.gps.tracker.util.AnalyticsLogger
import com.renlavel.gps.tracker.util.Constants
import databinding.ActivityNotificationsBinding

class NotificationsActivity : BaseNotificationsActivity() {

    private lateinit var mAdapter: NotificationsAdapter
    lateinit var viewModel: NotificationViewModel
    override lateinit var loadingAnimation: ActivityCallback
    /**
     * Filled from the Constants.vehicleIdKey extra and passed to loadNotifications as the vehicle
     * id.
     */
    private var notificationId: String? = null
    /**
     * Filled from the Constants.vehicleNoKey extra and handed to the adapter constructor.
     */
    private var deviceImei: String? = null
    lateinit var binding: ActivityNotificationsBinding


    private fun observeViewModel() {
        viewModel.responseData.observe(this, {
            // States other than the three handled fall through to the empty else branch.
            when (it.state) {
                State.SUCCESS -> {
                    loadingAnimation.dismiss()

                    AnalyticsLogger.instance.logNotificationPage()

                    val notifications = it.apiResponseModel?.notificationsData

                    // A null list becomes an empty one, so the adapter is cleared instead of
                    // keeping old rows; the cast matches replaceNotifications' parameter type.
                    mAdapter.replaceNotifications((notifications ?: ArrayList<NotificationResponse>()) as MutableList<NotificationResponse>)
                }
                State.ERROR -> {
                    loadingAnimation.dismiss()
                    handleApiError(it.apiErrorModel?.exception)
                }
                State.LOADING -> loadingAnimation.show()
                else -> {
                }
            }
        })
    }

    /**
     * Builds a geo: URI, e.g. lat 12.5, lng 3.1 and address "Main St" gives
     * geo:0,0?q=12.5,3.1(Main+St), a labelled pin. Only lat is null-checked; a toast explains a
     * missing location or missing maps app.
     */
    private fun openLocation(item: NotificationResponse?) {
        val uri: String
        val message: Int
        if (item?.lat != null) {

            if (!TextUtils.isEmpty(item?.address)) {
                // Spaces become plus signs so the label stays one piece inside the query.
                val address = item?.address?.replace(' ', '+')
                uri = "geo:0,0?q=" + item?.lat + "," + item?.lng + "(" + address + ")"

            } else {
                uri = "geo:0,0?q=" + item?.lat + "," + item?.lng
            }

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // startActivity with no resolving activity would throw, so the not-found toast is
            // shown instead.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
                return
            }
            message = R.string.Google_Maps_not_found
        } else {
            message = R.string.No_location_has_been_specified
        }
        Toast.makeText(this, resources.getString(message), Toast.LENGTH_LONG).show()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setTitle(getString(R.string.notifications_title))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        notificationId = intent.getStringExtra(Constants.vehicleIdKey)
        deviceImei = intent.getStringExtra(Constants.vehicleNoKey)

        setupToolbar()   // setting up toolbar
        loadingAnimation = ActivityCallback(this)


        viewModel = ViewModelProvider(this).get(NotificationViewModel::class.java)
        // Starts empty; rows arrive later through replaceNotifications in the success branch.
        mAdapter = NotificationsAdapter(this, ArrayList(), deviceImei)

        // Null divider and zero height remove the separator lines between rows.
        binding.notificationsList.setDivider(null)
        binding.notificationsList.setDividerHeight(0)
        binding.notificationsList.adapter = mAdapter

        // The item at the tapped position is cast to a nullable NotificationResponse, so
        // openLocation receives null when none is there.
        binding.notificationsList.setOnItemClickListener { _, _, i, _ ->
            val notificationResponse = mAdapter.getItem(i) as NotificationResponse?
            openLocation(notificationResponse)
        }

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // NOTIII holds "done" once the auto-start prompt has run; any other value, including the
        // default, means it has not.
        val testValue = sharedPreferences.getString("NOTIII", "defaultStringIfNothingFound")

        // Ask once for auto-start permission on vendors that restrict background work
        if(!testValue.equals("done", ignoreCase = true)){
            // commit writes synchronously, so the flag is stored before any vendor screen opens
            // and the prompt does not repeat.
            val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
            editor.putString("NOTIII", "done")
            editor.commit()

            Toast.makeText(this, resources.getString(R.string.Please_allow_for_auto_start_ON),
                    Toast.LENGTH_LONG).show()
            // Brands compare case-insensitively; any other brand sees only the toast.
            if ("xiaomi".equals(Build.BRAND, ignoreCase = true)) {
                val intent = Intent()
                intent.component = ComponentName("com.miui.securitycenter","com.miui.permcenter.autostart.AutoStartManagementActivity")
                startActivity(intent)
            }else if ("Letv".equals(Build.BRAND, ignoreCase = true)) {
                val intent = Intent()
                intent.component =
                    ComponentName("com.letv.android.letvsafe","com.letv.android.letvsafe.AutobootManageActivity")
                startActivity(intent)
            }else if ("Honor".equals(Build.BRAND, ignoreCase = true)) {
                val intent = Intent()
                intent.component =
                    ComponentName("com.huawei.systemmanager","com.huawei.systemmanager.optimize.process.ProtectActivity")
                startActivity(intent)
            }
        }


        // The loader also shows again when the LOADING state arrives.
        loadingAnimation.show()
        viewModel.loadNotifications(notificationId)
        // Observing after the fetch starts still works because LiveData hands its latest value to
        // a newly active observer.
        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home-up finishes the activity; returning true reports every item as handled, whatever
        // its id.
        super.onOptionsItemSelected(item)
        if (item.itemId == android.R.id.home) finish()

        return true
    }
}
