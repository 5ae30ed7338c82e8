/*
 * Base activity for home screens: on creation it fetches authorities when none are stored,
 * otherwise goes straight to the user's chosen default screen, then sets up views, fetches
 * announcements and, for the TRANSPORTER role, runs a subscription check. Results arrive through
 * three LiveData observers registered in observeViewModels. Announcements become a queue of
 * dialogs shown one at a time, and subscription data is serialized to JSON for a dialog whose
 * action callback reaches onUpdateDeclined. Subclasses supply the intents, dialogs and view setup.
 * onStart may launch an in-app update flow, whose non-OK result onActivityResult reports with a
 * toast.
 */
package app.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import announcement.dialog.AnnouncementDialogFragment
import app.screens.SubscriptionFragment
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.announcement.AnnouncementViewModel
import com.renlavel.gps.tracker.enums.SelectDefaultActivity
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.login.LoginViewModel
import com.renlavel.gps.tracker.model.AnnouncementAllocationDetailData
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.Logger
import com.renlavel.gps.tracker.util.PrefUtils
import java.util.Locale

abstract class BaseHomeActivity : BaseActivity(), SubscriptionFragment.SubscriptionListener {
    private lateinit var announcementViewModel: AnnouncementViewModel
    protected abstract fun onUpdateDeclined()
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Set to this in onCreate and read through hostContext, so it is null before onCreate runs.
     */
    private var context: Context? = null
    abstract fun initHomeViews()

    lateinit var viewModel: LoginViewModel
    abstract fun refreshHome()
    abstract fun createVehicleListIntent(): Intent?
    abstract fun createProfileIntent(): Intent
    abstract fun createReportsIntent(): Intent
    abstract fun createLiveMapIntent(): Intent
    abstract fun createSettingsIntent(): Intent
    abstract fun createTrackingIntent(): Intent
    abstract fun createMaintenanceDialog(json: String): SubscriptionFragment?
    abstract fun createAnnouncementDialog(announcement: AnnouncementAllocationDetailData): AnnouncementDialogFragment
    val hostContext: Context? get() = context

    /**
     * Callback from the subscription dialog, which gets this activity as its listener below,
     * forwarded to the subclass.
     */
    override fun onAction() {
        this@BaseHomeActivity.onUpdateDeclined()
    }

    private fun navigateToDefaultActivity() {
        // The preference holds an enum constant name: null means no navigation, and a name
        // matching no constant makes valueOf throw IllegalArgumentException.
        when (PrefUtils.getDefaultActivityValue()?.let { SelectDefaultActivity.valueOf(it) }) {
            // A null vehicle-list intent from the subclass skips the launch.
            SelectDefaultActivity.vehicleList -> createVehicleListIntent()?.let { startActivity(it) }
            SelectDefaultActivity.liveMap -> startActivity(createLiveMapIntent())
            else -> Unit
        }

        // Runs after startActivity, so this activity still sets up its views and fetches
        // announcements even when another screen was opened.
        initHomeViews()
        announcementViewModel.fetchAnnouncements()
        // The subscription check runs only for a role string exactly equal to "TRANSPORTER".
        if (PrefUtils.getRole() == "TRANSPORTER") {
            announcementViewModel.checkSubscription()
        }
    }

    private fun observeViewModels() {

        announcementViewModel.announcementResult.observe(this, Observer {
            when (it!!.state) {
                State.SUCCESS -> {
                    val ids = PrefUtils.getAnnouncementsIds()
                    // Announcements the user has already seen are skipped
                    val list = it.apiResponseModel?.data?.announcementDetailList?.filter { announcementId -> ids==null || !ids.contains(announcementId?.id) }?.filterNotNull()?.toMutableList()
                    if(!list.isNullOrEmpty()) {
                        // Local to this emission and captured by the nested function and its
                        // listeners, so only one dialog from this list is on screen at a time.
                        var isShowing = false
                        // Shows the queued announcements one at a time, the next one once the current dialog is dismissed
                        fun showNextAnnouncement(announcement: MutableList<com.renlavel.gps.tracker.model.AnnouncementAllocationDetailData>) {
                            if (announcement.isEmpty() || isShowing) return

                            // Taken from the front, so announcements appear in the order the
                            // server sent them.
                            val nextAnnouncement = announcement.removeAt(0)
                            isShowing = true
                            try {

                                val announcementMessage = createAnnouncementDialog(nextAnnouncement)

                                val fm = hostFragmentManager
                                if (fm == null || fm.isStateSaved) {
                                    // The announcement goes back to the front of the queue; with a
                                    // saved state the queue is shown again once the activity resumes.
                                    announcement.add(0, nextAnnouncement)
                                    isShowing = false
                                    if (fm != null) {
                                        // Registered only when a fragment manager exists; if fm is
                                        // null the announcement stays queued and nothing here
                                        // schedules another attempt.
                                        lifecycle.addObserver(object : LifecycleEventObserver {
                                            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                                                if (event == Lifecycle.Event.ON_RESUME) {
                                                    // The observer removes itself so it retries at most
                                                    // once, on the first resume.
                                                    source.lifecycle.removeObserver(this)
                                                    showNextAnnouncement(announcement)
                                                }
                                            }
                                        })
                                    }
                                    return
                                }

                                // The dialog is only shown while the fragment manager's state is
                                // not saved (checked above), because committing a fragment after
                                // the state is saved throws IllegalStateException.
                                announcementMessage.show(fm, "announcement dialog")
                                // Each dismissal clears the flag and recursively shows the next
                                // queued item until the list is empty.
                                announcementMessage.setDismissListener(object : AnnouncementDialogFragment.DismissListener {
                                        override fun onDismiss() {
                                            isShowing = false
                                            showNextAnnouncement(announcement)
                                        }
                                    }
                                )
                            }   catch (e: IllegalStateException) {
                                // Clears the flag so a later call can show again; the announcement
                                // taken off the queue is not put back.
                                isShowing = false
                                recordNonFatal(e, "Announcement")
                                e.printStackTrace()
                            }
                    }
                    showNextAnnouncement(list)
                }
                }
                State.ERROR -> {
                    val fetchError = it.apiErrorModel?.exception
                    fetchError?.let {
                        recordNonFatal(fetchError, "Announcement")

                    }


                    // Called even when the exception is null, after the non-fatal report.
                    handleApiError(it.apiErrorModel?.exception)
                }
                else -> {}
            }
        })

        announcementViewModel.authoritiesResult.observe(this, Observer {
            when (it!!.state) {
                State.SUCCESS -> {
                    // Stores the authorities, then continues the navigation that onCreate deferred
                    // when none were stored.
                    PrefUtils.setAuthorities(it.apiResponseModel?.data as Set<String?>?)
                    navigateToDefaultActivity()
                }
                State.ERROR -> {
                    handleApiError(it.apiErrorModel?.exception)
                }
                else -> {}
            }
        })

        announcementViewModel.subscriptionResult.observe(this, Observer {
            when (it!!.state) {
                State.SUCCESS -> {
                    val subList = it.apiResponseModel?.subscriptionDataModels
                    // The dialog is shown only for a non-empty subscription list.
                    if (subList!=null && subList.size>0) {
                        try {

                            val fm = supportFragmentManager
                            // The whole response model goes to the subclass as JSON; a null dialog
                            // from createMaintenanceDialog shows nothing.
                            val map = Gson().toJson(it.apiResponseModel, ApiResponseModel::class.java)
                            val dialogue = createMaintenanceDialog(map)
                            dialogue?.let { frag ->
                                frag.setListener(this)
                                frag.show(fm, "fragment_maintenance")
                            }
                        } catch (e: Exception) {
                            // Reports the response's own error exception, if present, rather than
                            // the caught one.
                            it.apiErrorModel?.exception?.let { fetchError ->
                                recordNonFatal(fetchError, "Subscription")
                            }
                        }
                    }
                }
                State.ERROR -> {
                    val fetchError = it.apiErrorModel?.exception
                    fetchError?.let {
                        recordNonFatal(fetchError, "Subscription")
                    }
                    handleApiError(it.apiErrorModel?.exception)
                }
                else -> {}
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Uses the same request code that onStart passes to startUpdateFlowForResult, so only that
        // flow's result is checked here.
        if (requestCode == Constants.instance.batchSize) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(context, "not update", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        announcementViewModel = ViewModelProvider(this).get(AnnouncementViewModel::class.java)
        context = this

        // Without stored authorities, navigation waits for authoritiesResult; otherwise it happens
        // at once.
        if (PrefUtils.getAuthorities() == null) {
            announcementViewModel.fetchAuthorities()
        } else {
            navigateToDefaultActivity()
        }
        // Observers are registered after the fetch calls; LiveData still hands the latest value to
        // an observer once the activity is active, so an early result is not lost.
        observeViewModels()
    }

    override fun onStart() {
        super.onStart()
        // The in-app update check only runs when the remote config flag is on
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // The flag key is a lowercased literal with "_update" appended.
        val status = firebaseRemoteConfig.getBoolean(
            ("tbtrackco".lowercase(Locale.getDefault()) + "_update")
        )
        Logger.INSTANCE.logError("Update_Status=====$status")

        if (!status) return
        // A new manager is created on every onStart that passes the flag check.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            Logger.INSTANCE.logInfo("updateCode executing")
            // Starts the flow only for these availability and update-type codes, and passes the
            // same type code to startUpdateFlowForResult.
            if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1)) {
                try {
                    appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo,
                        1,
                        hostContext as Activity,
                        Constants.instance.batchSize
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }
    }


}
