/*
 * Shared base for the app's screens: it sets up the theme, the locale- and ViewPump-wrapped
 * context and the fragment manager, then gives subclasses helpers for the toolbar, location
 * permission, document export, sharing, the keyboard, calls and logout. handleApiError turns an
 * ApiException into a toast. It also writes the raw error to Firebase Database under ApiData and,
 * for some server codes, calls logout. logout clears preferences and restarts the launch activity
 * in a fresh task. shareLocation stores the target and sheet in fields so the share launcher's
 * result callback can dismiss them later. loadingAnimation is assigned in onCreate, so
 * hideProgress works only after that.
 */
package app.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import co.tbtrack.gps.R

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.renlavel.gps.tracker.model.ApiErrorModel
import com.renlavel.gps.tracker.util.AnalyticsLogger
import com.renlavel.gps.tracker.util.ActivityCallback
import com.renlavel.gps.tracker.util.AlertNotifier
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.LocationPermissionHelper
import com.renlavel.gps.tracker.util.LocationPermissionHelper.LocationPermissionListener
import com.renlavel.gps.tracker.util.Logger
import com.renlavel.gps.tracker.util.PrefUtils

import network.ApiException

import app.screens.ShareTarget

import callbacks.ShareCallback

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.charset.Charset

/**
 * Abstract, so each screen extends it; as a ShareCallback it lets share sheets call shareLocation
 * on the screen that hosts them.
 */
abstract class BaseActivity : AppCompatActivity(), ShareCallback {
    private val databaseRef: DatabaseReference = FirebaseDatabase.getInstance().reference
    /**
     * Child node that handleApiError writes each raw error payload under.
     */
    private var apiDataRef: DatabaseReference = databaseRef.child("ApiData")
    /**
     * Null until onCreate assigns supportFragmentManager.
     */
    open var hostFragmentManager: FragmentManager? = null
    /**
     * Set by shareLocation and read by the share launcher callback and its catch block; the
     * private setter keeps every write inside this class.
     */
    var shareTarget: ShareTarget? = null
        private set
    var bottomSheet: BottomSheetDialog? = null
        private set
    /**
     * Assigned in onCreate after super.onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    open lateinit var loadingAnimation: ActivityCallback
    /** A filter dialog held for the screen, set by showDialog; the caller then shows it. */
    var dialogFragment: DialogFragment? = null
        private set
    /** Set while a filter dialog is up, so a second one isn't opened over it. */
    var isDialogShowing: Boolean = false
    /** The vehicle the screen was opened for, from the intent. */
    val vehicleNumber: String?
        get() = intent.getStringExtra(Constants.vehicleNoKey)
    /**
     * Registered in a property initializer, so registration happens while the activity is being
     * constructed, before it is started, as the Activity Result API requires. Whatever result the
     * chooser returns, the callback dismisses the share target and, when one is set, the bottom
     * sheet.
     */
    private val shareLauncher: ActivityResultLauncher<Intent> =
        this.registerForActivityResult(StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                shareTarget?.dismiss()
                if (bottomSheet == null) return@registerForActivityResult
                bottomSheet!!.dismiss()
            } else {
                shareTarget?.dismiss()
                if (bottomSheet == null) return@registerForActivityResult
                bottomSheet!!.dismiss()
            }
        }
    /**
     * Supplied by subclasses; while it is null, createFile builds its intent but launches nothing.
     */
    open var createFileLauncher: ActivityResultLauncher<Intent>? = null

    private fun getAppThemeResId(): Int = R.style.AppTheme

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    override fun attachBaseContext(newBase: Context) {
        Log.i("msg", "attachBaseContext")
        // The locale wrapper is applied first and ViewPump wraps it, so ViewPump sits outermost
        // around the locale-adjusted context.
        val context = LocaleHelper.INSTANCE.wrapContext(newBase)
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that any views inflated during creation
        // use it.
        setTheme(getAppThemeResId())
        AlertNotifier(this)
        hostFragmentManager = supportFragmentManager
        // hostFragmentManager is filled in before super.onCreate runs.
        super.onCreate(savedInstanceState)
        loadingAnimation = ActivityCallback(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        Log.i("msg", "onRequestPermissionsResult")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the helper, which reports it to the listener stored by
        // checkLocationPermission.
        LocationPermissionHelper.onRequestPermissionsResult(requestCode, grantResults)
    }

    // -------------------------------------------------------------------------
    // Action bar
    // -------------------------------------------------------------------------

    fun setUpActionBar(toolbar: Toolbar, title: String?) {
        Log.i("msg", "setUpActionBar")
        // Installs the toolbar as the action bar before setting its title and up arrow, because
        // getSupportActionBar returns null until then.
        setSupportActionBar(toolbar)
        getSupportActionBar()?.setTitle(title)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(R.drawable.back_action)
        // The back arrow goes through onNavigationClick rather than the default up navigation.
        toolbar.setNavigationOnClickListener { onNavigationClick() }
    }

    private fun onNavigationClick() {
        // Clears the saved vehicle id before closing, so the next screen starts without it.
        PrefUtils.setSaveVehicleId(null)
        finish()
    }

    // -------------------------------------------------------------------------
    // Permissions
    // -------------------------------------------------------------------------

    fun checkLocationPermission(listener: LocationPermissionListener?) {
        Log.i("msg", "checkLocationPermission")
        // The listener is stored before the check so a permission result, whether immediate or
        // from onRequestPermissionsResult, has somewhere to go.
        LocationPermissionHelper.setLocationCallback(listener)
        LocationPermissionHelper.checkLocationPermission(this)
    }

    fun createFile(title: String?, type: String, sourceList: List<*>?) {
        // With a null or empty list only a toast is shown and no document picker opens.
        if (sourceList == null || sourceList.isEmpty()) {
            Toast.makeText(this, getString(R.string.No_data_found), Toast.LENGTH_SHORT).show()
            return
        }
        Log.i("msg", "createFile")
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // For example, type "pdf" gives the MIME type application/pdf.
        intent.type = "application/$type"
        intent.putExtra(Intent.EXTRA_TITLE, title)
        // The picked location returns to the subclass's launcher; sourceList itself is not written
        // here.
        createFileLauncher?.launch(intent)
    }

    override fun shareLocation(
        shareType: Int, address: String?, recordList: List<*>?, vehicleName: String?,
        speedTime: String?, lat: Double?, lng: Double?, s: String?, target: ShareTarget?, sheet: BottomSheetDialog?
    ) {
        // Stored before the try block so both the catch block and the result callback can dismiss
        // them.
        shareTarget = target
        bottomSheet = sheet
        Log.i("msg", "shareLocation")
        try {
            AnalyticsLogger.instance.logShare(shareType.toLong(), address)
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            // Type 300 shares a plain map link; other types share a link carrying the Base64 encoded data
            val shareUrl: String
            if (shareType == 300) {
                shareUrl = ("http://maps.google.com/maps" + "?q=" + "loc:"
                        + lat + "," + lng)
            } else {
                // The bytes are encoded with NO_WRAP, so the Base64 text has no line breaks and
                // the link stays on one line; for example, s = "ab" becomes YWI=.
                val bytes = s?.toByteArray(Charset.forName("UTF-8"))
                shareUrl = "http://app.example/gps/public/share?" + "encodedUrl=" +
                        Base64.encodeToString(bytes, Base64.NO_WRAP)
            }
            intent.putExtra(Intent.EXTRA_TEXT, shareUrl)
            // The chooser's result comes back to shareLauncher, which closes the share UI.
            shareLauncher.launch(Intent.createChooser(intent, "Share With"))
            Logger.INSTANCE.logError("SHAREURL===============$shareUrl")
        } catch (e: Exception) {
            // Any exception while building or launching the share dismisses both the target and
            // the sheet, then shows a toast.
            shareTarget?.dismiss()
            bottomSheet?.dismiss()
            Toast.makeText(this, "Unable to share", Toast.LENGTH_SHORT).show()
        }
    }

    fun hideKeyboard() {
        Log.i("msg", "hideKeyBoard")
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val view = this.currentFocus
        // When nothing has focus, view is null and a null window token is passed.
        inputManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    open fun showKeyboard(activity: Activity?) {
        Log.i("msg", "showKeyboard")
        val imm = activity?.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // This toggles the keyboard rather than only showing it, so a keyboard that is already
        // visible gets hidden.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Delegates to the open handleApiError, so a subclass override applies to both entry points.
     */
    fun handleApiException(exception: ApiException?) = handleApiError(exception)

    open fun handleApiError(exception: ApiException?) {
        Log.i("msg", "handleApiError")
        // Stays null in branches that show their own toast; only a non-null message reaches the
        // final toast.
        var message: String? = null
        // Keep the raw error payload under a timestamped node for diagnostics
        val apiRef = apiDataRef.child(DateTimeUtils.logTimestamp)
        apiRef.setValue(exception?.error.toString())
        // A cause means the request failed in transport; without one, the server's error model
        // decides the message.
        if (exception?.cause != null) {
            if (exception.cause is SocketTimeoutException) {
                message = resources.getString(R.string.Unable_to_connect_Please_try_again_after_some_time)
            } else if (exception.cause is ConnectException
                || exception.cause is UnknownHostException
            ) {
                message = resources.getString(R.string.Please_check_your_internet_connection)
            } else if (exception.cause is NoRouteToHostException) {
                message = resources.getString(R.string.Unable_to_connect_Please_try_again)
            } else {
                // An unrecognised cause is sent to analytics and shown with an "error: " prefix.
                AnalyticsLogger.instance.logNetworkError(exception.message)
                message = "error: " + exception.message
            }
        } else {
            // A null exception also reaches this branch: model is null, every code check fails,
            // and the final else shows the generic try-again message.
            val model: ApiErrorModel? = exception?.error
            // Code 401 or 208 shows a login-again toast, logs out and returns before the final
            // toast.
            if (model?.code == 401 || model?.code == 208) {
                Toast.makeText(
                    this,
                    resources.getString(R.string.Please_login_again),
                    Toast.LENGTH_LONG
                ).show()
                logout()
                return
            } else if (model?.code == 209) {
                Toast.makeText(
                    this,
                    resources.getString(R.string.Incorrect_Username_or_Password),
                    Toast.LENGTH_LONG
                ).show()
                // Code 209 logs out only when a session exists.
                if (PrefUtils.isLogin()) {
                    logout()
                }
                return
            } else if (model?.code == 110 || model?.code == 100) {
                message = resources.getString(R.string.No_data_found)
            } else if (model?.code == 406 || model?.code == 403) {
                // The messages are compared exactly; each path here shows a short toast and
                // returns, skipping the long toast at the end.
                if (model?.message == "User does not exists") {
                    message = getString(R.string.user_not_Exist)
                } else if (model?.message == "Password does not match") {
                    logout()
                    message = getString(R.string.pwd_not_match)
                } else {
                    if (model?.message == "User account deactivated, Please reach admin to enable user") {
                        logout()
                    }
                    message = model?.message
                }
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                return
            } else if (model?.code == 400) {
                if (model?.errorList != null) {
                    if ((model.errorList?.size ?: 0) > 0) {
                        var errorMessage = ""
                        // Field messages are joined with no separator; "A" and "B" give "AB".
                        // message stays null, so no second toast follows.
                        for (errorFieldModel in model.errorList.orEmpty()) {
                            errorMessage = errorMessage + errorFieldModel.message
                        }
                        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, model.message, Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(this, model?.message, Toast.LENGTH_LONG).show()
                }
            } else {
                // Any other code, or a missing model, falls back to this message.
                message = getString(R.string.Unable_to_connect_Please_try_again_after_some_time)
            }
        }
        if (message != null) Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * The extension an Excel export is saved with; file names end with it.
     */
    val modeLabel: String
        get() {
        // A stored preference chooses between the xlsx and xls extensions on each read.
        if (PrefUtils.isDownloadExcelInXlsx()) {
            return Constants.instance.xlsxExtension
        } else {
            return Constants.instance.xlsExtension
        }

    }

    fun logout() {
        // The broadcast goes out before preferences are cleared, so any receiver for ACTION_LOGOUT
        // reacts while they are still set.
        val intent = Intent("ACTION_LOGOUT")
        intent.putExtra("LOGOUT", true)
        sendBroadcast(intent)
        Log.i("msg", "logout")
        PrefUtils.clearAll()
        val mStartActivity = packageManager
            .getLaunchIntentForPackage(applicationContext.packageName)
        // NEW_TASK with CLEAR_TASK removes the current task, so Back cannot return to a screen
        // from the ended session.
        mStartActivity?.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        startActivity(mStartActivity)
        finish()
    }

    /**
     * Only stores the dialog; showing it and setting isDialogShowing are left to the caller.
     */
    fun showDialog(dialog: DialogFragment?) {
        dialogFragment = dialog
    }

    fun hideProgress() {
        loadingAnimation.hide()
    }

    /**
     * After a password change the session has to start again with the new password.
     */
    fun handlePasswordChanged() {
        logout()
    }

    fun recordNonFatal(ex: Exception, loc: String) {
        val crash = FirebaseCrashlytics.getInstance()
        // toString turns a null user name into the text "null"; the same name is also recorded
        // under the custom key loc.
        crash.setUserId(PrefUtils.getUserName().toString())
        crash.setCustomKey(loc, PrefUtils.getUserName().toString())
        crash.recordException(ex)
    }

    fun getAndroidId(): String {
        return android.provider.Settings.Secure.getString(
            contentResolver,
            android.provider.Settings.Secure.ANDROID_ID
        )
    }

    fun makeCall(mobileNumber: CharSequence) {
        Log.i("msg", "makeACall")
        // This message stays when the number is empty.
        var errorMessageId = R.string.No_phone_number_added
        if (!TextUtils.isEmpty(mobileNumber)) {
            try {
                val intent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL only opens the dialer with the number filled in; "12345" becomes
                // tel:12345. On success the method returns before any toast.
                intent.data = Uri.parse("tel:$mobileNumber")
                startActivity(intent)
                return
            } catch (e: Exception) {
                // Any exception from startActivity switches the toast to the settings message.
                errorMessageId = R.string.Please_provide_Phone_call_permission_from_Settings
            }
        }
        Toast.makeText(this, resources.getString(errorMessageId), Toast.LENGTH_LONG).show()
    }

    companion object
}
