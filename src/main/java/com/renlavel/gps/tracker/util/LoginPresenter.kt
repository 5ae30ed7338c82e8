/*
 * Drives the login flow between an activity and LoginViewModel. login writes the username under a
 * timestamp key in a Firebase node and sends the credentials to the view model. showOtpDialog
 * keeps the OTP request and opens a dialog whose resend and submit callbacks return here and
 * forward to the view model. saveLoginData stores a login response in preferences and a Realm
 * record. routeByRole then either registers the FCM token or disables notifications and reports an
 * unsupported role, and requestData must be set by login before onSubmit or saveLoginData run.
 */
package com.renlavel.gps.tracker.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.login.LoginViewModel
import com.renlavel.gps.tracker.model.GcmRegisterData
import com.renlavel.gps.tracker.model.LoginData
import com.renlavel.gps.tracker.model.LoginHistoryData
import com.renlavel.gps.tracker.model.LoginRequestData
import com.renlavel.gps.tracker.model.LoginedUserDao
import com.renlavel.gps.tracker.model.OtpRequestData
import com.renlavel.gps.tracker.model.UserClientData
import app.screens.OtpDialogFragment
import java.util.Locale

class LoginPresenter(
    private var activity: AppCompatActivity?,
    private var listener: LoginNavigationListener?,
    private val viewModel: LoginViewModel
) : OtpDialogFragment.OtpListener {

    /**
     * Built fresh by recordLoginHistory and filled by fillLoginHistory before being passed to the
     * view model.
     */
    private var loginHistory: LoginHistoryData? = null
    private val dbRoot: DatabaseReference = FirebaseDatabase.getInstance().reference
    private var apiDataRef: DatabaseReference = dbRoot.child("ApiData")
    /**
     * Replaced by showOtpDialog. Its mobile number and username feed the login history, and
     * onSubmit adds the OTP before verification.
     */
    private var otpRequest: OtpRequestData? = OtpRequestData()

     var otpDialog: OtpDialogFragment? = null
         private set

    lateinit var requestData: LoginRequestData


    private fun fillLoginHistory() {
        val telephonyManager = activity?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // The device model is recorded only on API 26 and above, and on older versions the field
        // keeps whatever LoginHistoryData holds by default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            loginHistory?.deviceModelNumber = Build.MODEL
        }

        loginHistory?.deviceMobileNumber = otpRequest?.mobileNumber
        viewModel.saveLoginHistory(loginHistory)
    }

    private fun getAppVersion(context: Context): String? {
        // Falls back to "Unknown" both when versionName is null and when the package lookup
        // throws.
        var result: String? = "Unknown"
        try {
            result = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            result = result ?: "Unknown"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return result
    }
    private fun getDeviceId(): String? {
        return Settings.Secure.getString(activity?.contentResolver,
            Settings.Secure.ANDROID_ID)
    }
    private fun fetchFcmToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> onFcmTokenFetched(task) }
    }

    /**
     * A failed task is logged and dropped, so nothing is registered.
     */
    private fun onFcmTokenFetched(task: Task<String?>) {
        if (!task.isSuccessful) {
            Logger.INSTANCE.logInfo("Fetching FCM registration token failed" + task.exception)
            return
        }

        val token = task.result
        Logger.INSTANCE.logInfo("token -$token")
        if (token != null) {
            // The token is registered with the ANDROID_ID and app version, and appVersion stays
            // null when no activity is attached.
            val gcmRegisterData = GcmRegisterData()
            gcmRegisterData.deviceId = getDeviceId()
            gcmRegisterData.gcmKey = token
            gcmRegisterData.appVersion = activity?.let { getAppVersion(it) }
            Logger.INSTANCE.logInfo("appVersion -" + gcmRegisterData.appVersion)
            viewModel.registerGcm(gcmRegisterData)
        } else {
            Logger.INSTANCE.logError("gcm token is null....on login")
        }
    }

    override fun onResend() {
        viewModel.resendOtp(otpRequest)
    }

    /**
     * requestData must already be set by login, otherwise reading the lateinit throws.
     */
    override fun onSubmit(otp: String?) {
        otpRequest?.otp = otp
        otpRequest?.username = requestData.username
        viewModel.verifyOtp(otpRequest)
    }

    /**
     * Transporter and temp users go on to FCM registration. Every other role has notifications
     * disabled and client transporters fetched, and the listener is told the role is unsupported.
     */
    fun routeByRole() {
        when (Authorities.getRoleByString(PrefUtils.role)) {
            Authorities.ROLE_TRANSPORTER, Authorities.ROLE_TEMPUSER -> {
                fetchFcmToken()
            }
            else -> {
                PrefUtils.setNotificationEnable(false)
                viewModel.fetchClientTransporters()
                listener?.onRoleUnsupported()
            }
        }
    }

    fun login(username: String?,password:String?) {
        val analyticsLogger = AnalyticsLogger.instance
        analyticsLogger.logLogin()
         // A new request is made on each call, so a later onSubmit or saveLoginData uses the
         // latest credentials.
         requestData = LoginRequestData()
        requestData.username = username
        requestData.password = password
        // Only the username is copied into the logged request, so the password is not written to
        // the Firebase node.
        val loggedRequest = LoginRequestData()
        loggedRequest.username = username
        apiDataRef.child(DateTimeUtils.logTimestamp).setValue(loggedRequest)
        viewModel.login(requestData)
    }

    fun saveLoginData(data: LoginData?) {
        PrefUtils.rootOwner = data?.rootOwner
        PrefUtils.setLogin(true)
        // A null data or token stores the text "null", and the same happens for role below,
        // because toString on null gives "null".
        PrefUtils.accessToken = data?.token.toString()
        val gson = Gson()
        val json = gson.toJson(data?.userClientData, UserClientData::class.java)

        PrefUtils.clientDetail = json
        PrefUtils.userProfileSetting = data?.userProfileSettingDTO
        PrefUtils.userTimezone = data?.timezone
        PrefUtils.role = data?.roleName.toString()
        PrefUtils.authorities = data?.authorities
        PrefUtils.userName = data?.username
        PrefUtils.setCoinUser(data?.userClientData?.isCoinUser == true)
        PrefUtils.userPassword=requestData.password

        // A missing language falls back to the device locale's language code.
        data?.language?.let {
            PrefUtils.language = it
        } ?: run {
            PrefUtils.language = Locale.getDefault().language
        }

        data?.userClientData?.let {
            PrefUtils.setCoinUser(it.isCoinUser == true)
        }

        // The Realm record takes username and password from requestData, so login must have run
        // first.
        val loginUser = LoginedUserDao()
        loginUser.userName = requestData.username
        loginUser.passworkd = requestData.password

        val realm = RealmManager().getRealm()
        // Begin, write and commit are all skipped when getRealm returns null.
        realm?.beginTransaction()
        loginUser.let { realm?.copyToRealmOrUpdate(it) }
        realm?.commitTransaction()
    }


    interface LoginNavigationListener {
        fun onRoleUnsupported()
    }

    fun recordLoginHistory() {
        // Each call builds a new history with the username from the current OTP request, and
        // fillLoginHistory then adds device details and saves it.
        loginHistory = LoginHistoryData()
        loginHistory!!.username = otpRequest?.username
        loginHistory?.cookies = true
        fillLoginHistory()
    }

    /**
     * The request is kept for resend, submit and history. The dialog cannot be dismissed by back
     * or outside taps, and it is shown only when an activity is attached.
     */
    fun showOtpDialog(request: OtpRequestData?) {
        otpRequest = request
        otpDialog = OtpDialogFragment.factory.newInstance()
        otpDialog?.setOtpListener(this)
        otpDialog?.isCancelable = false
        activity?.let { otpDialog?.show(it.supportFragmentManager, "otpDialog") }
    }
}
