/*
 * Turns incoming push messages about tracked vehicles into Android notifications, and on Android O
 * and later sets up the notification channels those notifications post to. When a message arrives,
 * its data map is converted into a NotificationData object. The numeric type is mapped to a
 * NotificationType, which picks the message text and icon. The result is broadcast, and then
 * either posted as an inbox-style notification or handed to the alert, panic or parking path.
 * Subclasses supply the Activity intents for those paths and for tapping a normal notification, so
 * the service itself never names a screen. The preference flags read at the start of each message
 * decide which channel a normal notification uses.
 */
package app.push

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationCompat
import co.tbtrack.gps.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.renlavel.gps.tracker.enums.NotificationType
import com.renlavel.gps.tracker.model.GcmRegisterData
import com.renlavel.gps.tracker.model.NotificationData
import com.renlavel.gps.tracker.util.Logger
import com.renlavel.gps.tracker.util.PrefUtils
import java.util.Random

/**
 * Abstract FCM message service. Subclasses decide which Activity classes to launch
 * when a notification action is tapped.
 */
abstract class FcmMessageService : FirebaseMessagingService() {

    /**
     * One shared timing array used by every channel that sets a pattern; the platform reads it as
     * alternating wait and vibrate durations in milliseconds. On Android O and later a channel
     * keeps the settings it had when first created, so editing this array or any channel setting
     * below does not change channels already on a device.
     */
    private var vibrationPattern =
        longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
    /**
     * Refreshed from PrefUtils at the start of every onMessageReceived call and read by
     * showInboxNotification to choose a channel, so the service always uses the values from the
     * latest message.
     */
    private var vibrationEnabled = false
    private var soundEnabled = false
    private var alertEnabled = false

    // --- Activity factory methods to be overridden by subclasses ---
    abstract fun createAlertIntent(vehicleNo: String?): Intent
    abstract fun createPanicIntent(vehicleNo: String?): Intent
    abstract fun createParkingIntent(vehicleNo: String?): Intent
    /**
     * Nullable: when it returns null, the flag is skipped through the safe call and the
     * PendingIntent is built from a null intent.
     */
    abstract fun createMainIntent(): Intent?

    override fun onCreate() {
        super.onCreate()
        // Channels are created as soon as the service starts, so they exist before any notify call
        // names one of these channel ids.
        createNotificationChannels()
    }

    // ---- Channel Creation ----

    private fun createNotificationChannels() {
        val mNotificationMgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android O; on older releases the builders' channel ids are
        // simply not used for routing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var channel: NotificationChannel

            // Custom beep packaged as a raw resource; the four alert-style channels below use it,
            // while the general, sound-only and sound-and-vibration channels use the system
            // default notification tone.
            val soundUri = Uri.parse(
                "android.resource://" + packageName + "/" + R.raw.notification_beep
            )

            // The same audio attributes object is shared by every channel that has a sound.
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            // Battery disconnection channel
            channel = NotificationChannel(
                "78922",
                "BtryDiscntAlert", NotificationManager.IMPORTANCE_HIGH
            )
            // Id 78922 is the id openAlertScreen passes to showNotification, so both places must
            // keep the same string.
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.vibrationPattern = vibrationPattern
            channel.setSound(soundUri, audioAttributes)
            mNotificationMgr.createNotificationChannel(channel)

            // Panic button channel
            channel = NotificationChannel(
                "panicButton",
                "panicButton", NotificationManager.IMPORTANCE_HIGH
            )
            // Id panicButton is the id openPanicScreen passes to showNotification.
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.vibrationPattern = vibrationPattern
            channel.setSound(soundUri, audioAttributes)
            mNotificationMgr.createNotificationChannel(channel)

            // Parking alert channel
            channel = NotificationChannel(
                "7892",
                "parkingAlert", NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.vibrationPattern = vibrationPattern
            // This parking channel, used by openParkingScreen with id 7892, is the only channel
            // here that asks to bypass Do Not Disturb.
            channel.setBypassDnd(true)
            channel.setSound(soundUri, audioAttributes)
            mNotificationMgr.createNotificationChannel(channel)

            // Panic sound channel
            channel = NotificationChannel(
                "238119",
                "panic sound", NotificationManager.IMPORTANCE_HIGH
            )
            // Id 238119 is chosen by showInboxNotification whenever isAlert is true, which only
            // the PANIC type sets.
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.vibrationPattern = vibrationPattern
            channel.setSound(soundUri, audioAttributes)
            mNotificationMgr.createNotificationChannel(channel)

            // General notification channel (default sound + vibration)
            channel = NotificationChannel(
                "23811",
                getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT
            )
            // Id 23811 is the fallback in showInboxNotification when neither the sound nor the
            // vibration preference is on.
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            channel.setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                audioAttributes
            )
            channel.vibrationPattern = vibrationPattern
            mNotificationMgr.createNotificationChannel(channel)

            // Sound only channel
            channel = NotificationChannel(
                "238114",
                "Only Sound", NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.enableLights(true)
            channel.lightColor = Color.RED
            // Id 238114 is used when only the sound preference is on; vibration is turned off
            // explicitly.
            channel.enableVibration(false)
            channel.setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                audioAttributes
            )
            mNotificationMgr.createNotificationChannel(channel)

            // Vibration only channel
            channel = NotificationChannel(
                "238116",
                "Only Vibration", NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            // Passing null for both the sound and the attributes makes this channel silent; id
            // 238116 is used when only vibration is on.
            channel.setSound(null, null)
            channel.vibrationPattern = vibrationPattern
            mNotificationMgr.createNotificationChannel(channel)

            // Sound and vibration channel
            channel = NotificationChannel(
                "238115",
                "Sound And Vibration", NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.enableLights(true)
            channel.lightColor = Color.RED
            // Id 238115 is used when both the sound and the vibration preferences are on.
            channel.enableVibration(true)
            channel.setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                audioAttributes
            )
            channel.vibrationPattern = vibrationPattern
            mNotificationMgr.createNotificationChannel(channel)
        }
    }

    // ---- Message Handling ----

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Preferences are read again for each message, so a settings change takes effect on the
        // next push without restarting the service; the values are kept in fields for
        // showInboxNotification.
        vibrationEnabled = PrefUtils.isVibrateNotiEnable
        soundEnabled = PrefUtils.isSoundNotiEnable
        alertEnabled = PrefUtils.isVoiceNotiEnable

        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.from)
        Log.d("MyFirebaseMsgService", "notificationObject: " + remoteMessage.notification)
        Log.d("MyFirebaseMsgService", "notificationData: " + remoteMessage.data)

        val dataMap = remoteMessage.data

        // The flat string map is turned into the NotificationData model by serialising it to JSON
        // and parsing that JSON back, so the data keys must match the model's field names for Gson
        // to fill them.
        val gson = Gson()
        val jsonData = gson.toJson(dataMap)
        Logger.INSTANCE.logError("jsonData: $jsonData")

        // With notifications turned off in preferences the payload is only logged: nothing is
        // broadcast and nothing is shown.
        if (PrefUtils.isNotificationEnable) {
            val notificationObject = gson.fromJson(jsonData, NotificationData::class.java)
            Logger.INSTANCE.logError("jsonDataString: " + notificationObject.message)

            // The address is kept only for type values below 6; for example type 3 keeps it, while
            // type 7 gets an empty string, which then adds nothing to the notification text.
            val address = if ((notificationObject.type < 6)) notificationObject.address else ""
            handleVehicleNotification(address, notificationObject)
        }

        // Any notification payload is only logged; display is driven solely by the data map above.
        if (remoteMessage.notification != null) {
            Log.d(
                "MyFirebaseMsgService",
                "Message_Notification_Body: " + remoteMessage.notification?.body
            )
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The new token is always saved locally, but storeGcmKey runs only while notifications are
        // enabled.
        PrefUtils.setFbToken(token)
        if (PrefUtils.isNotificationEnable) {
            storeGcmKey(token)
        }
    }

    private val deviceId: String
        /**
         * Reads the platform's per-device ANDROID_ID setting; the lint suppression covers reading
         * that hardware-related identifier.
         */
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)

    private fun storeGcmKey(gcmKey: String) {
        // Fills a GcmRegisterData with this device's id and the given token.
        val gcmInfo = GcmRegisterData()
        gcmInfo.deviceId = this.deviceId
        gcmInfo.gcmKey = gcmKey
    }

    // ---- Notification Display ----

    private fun showInboxNotification(
        notiIcon: Int,
        message: String?,
        isAlert: Boolean,
        address: String?,
        vehicleNo: String?,
        notificationObject: NotificationData?,
        deviceName: CharSequence
    ) {
        val type =
            if (notificationObject != null) {
                NotificationType.findByType(notificationObject.type)
            } else {
                null
            }

        // The hooter type is handled by openAlertScreen in handleVehicleNotification, which still
        // calls this method with an empty message; returning here keeps a blank inbox notification
        // from appearing as well.
        if (type == NotificationType.BATTERY_DISCONNECTION_HOOTER) {
            return
        }

        val intent = createMainIntent()
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val pendingActivity = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_MUTABLE
        )

        // Channel priority goes from top to bottom: an alert always wins, then both preferences,
        // then sound alone, then vibration alone. For example, a non-alert message with sound on
        // and vibration off gets 238114, and with both off it gets 23811.
        var channelId = "23811"

        if (isAlert) {
            channelId = "238119"
        } else if (soundEnabled && vibrationEnabled) {
            channelId = "238115"
        } else if (soundEnabled) {
            channelId = "238114"
        } else if (vibrationEnabled) {
            channelId = "238116"
        }

        // The expanded view shows the message and the address on separate lines, while the
        // collapsed text below joins them without a separator.
        val inBoxStyle = NotificationCompat.InboxStyle()
        inBoxStyle.addLine(message)
        inBoxStyle.addLine(address)

        val notiBuilder =
            NotificationCompat.Builder(
                this,
                channelId
            )
        notiBuilder.setSmallIcon(notiIcon)
        notiBuilder.setContentTitle(vehicleNo)
        notiBuilder.setContentText(message + address)
        notiBuilder.setSubText(notificationObject?.notiTime)
        notiBuilder.setAutoCancel(true)
        notiBuilder.setContentIntent(pendingActivity)
        notiBuilder.setStyle(inBoxStyle)

        val mNotificationMgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // A random id makes each message a new entry instead of replacing the previous
        // notification.
        mNotificationMgr.notify(Random().nextInt() + 1, notiBuilder.build())
    }

    /**
     * Posts a high-priority notification whose full-screen intent launches the given Activity
     * intent. It is used for the alert, panic and parking paths above Android O instead of
     * starting the Activity directly.
     */
    private fun showNotification(
        title: String?,
        hooterIntent: Intent,
        id: String?,
        notificationObject: NotificationData?
    ) {
        // Each alert, panic and parking intent created here gets its own random request code.
        val pendingIntent = PendingIntent.getActivity(
            this, Random().nextInt(), hooterIntent,
            PendingIntent.FLAG_MUTABLE
        )
        val mNotificationMgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // The callers always pass one of the three ids created in createNotificationChannels
        // (78922, panicButton or 7892).
        val mBuilder = NotificationCompat.Builder(this, id.toString())
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(title)
            .setAutoCancel(true)
            .setSubText(notificationObject?.notiTime)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setCategory(NotificationCompat.CATEGORY_EVENT)
            .setSound(Uri.parse("android.resource://$packageName/" + R.raw.notification_beep))
            .setFullScreenIntent(pendingIntent, true)

        val mNotification = mBuilder.build()
        val random = Random()
        // A random id here too, so repeated alerts for the same vehicle stack instead of replacing
        // each other.
        mNotificationMgr.notify(random.nextInt(), mNotification)
    }

    // ---- Notification Handling ----

    private fun handleVehicleNotification(address: String?, notificationObject: NotificationData?) {
        // Chooses the text and icon for each type, broadcasts the result, and then shows an inbox
        // notification or opens the parking path. PANIC_BUZZER is the one type that leaves early,
        // before the broadcast.
        var isAlert = false
        var message: String? = null
        val vehicleNo = notificationObject?.vehicleNo
        // The app name is passed on to showInboxNotification as deviceName.
        val deviceName: CharSequence = getString(R.string.app_name)

        var notiIcon: Int


        val type =
            if (notificationObject != null) {
                NotificationType.findByType(notificationObject.type)
            } else {
                null
            }

        Log.d("notification Type", "" + type)
        // The not-null assertions in the branches below rely on the fact that type is non-null
        // only when it was looked up from a non-null notificationObject. A null object therefore
        // always falls into the else branch.
        when (type) {
            NotificationType.OVERSPEED_NOTIFICAION -> {
                // Local text plus the reported speed; for example, an overSpeed of 80 ends the
                // message with " 80.".
                message =
                    resources.getString(R.string.ntf_vehicle_overSpeed) + " " + notificationObject!!.overSpeed + "."
                notiIcon = R.drawable.report_overspeed
            }

            NotificationType.IGNITION_ON_NOTIFICATION -> {
                message = resources.getString(R.string.ntf_vehicle_started) + " !"
                notiIcon = R.drawable.started_vehicle
            }

            NotificationType.IGNITION_OFF_NOTIFICATION -> {
                message = resources.getString(R.string.ntf_vehicle_stop) + "!"
                notiIcon = R.drawable.stopped_vehicle
            }

            NotificationType.ACCHANGE_NOTIFICATION -> {
                // Any server message containing the uppercase text OFF counts as off; for example
                // "AC OFF" gives the off text and icon, while a null message gives the on text.
                val isAcOff = (notificationObject!!.message?.contains("OFF") == true)

                message = if (isAcOff) {
                    resources.getString(R.string.ntf_vehicle_ac_off)
                } else {
                    resources.getString(R.string.ntf_vehicle_ac_on)
                }

                notiIcon = if (isAcOff) R.drawable.report_ac_off
                else R.drawable.report_ac
            }

            NotificationType.IDLE_NOTIFICATION -> {
                message = resources.getString(R.string.ntf_vehicle_idle)
                notiIcon = R.drawable.report_idle
            }

            NotificationType.PANIC -> {
                // Setting isAlert sends this notification to the 238119 panic sound channel,
                // whatever the sound and vibration preferences say.
                isAlert = true
                message = resources.getString(R.string.ntf_vehicle_panic)
                notiIcon = R.drawable.panic_notiication
            }

            NotificationType.BATTERY_DISCONNECTION -> {
                message = resources.getString(R.string.ntf_vehicle_Btry_disCo)
                notiIcon = R.drawable.battery_disconnected_noti
            }

            NotificationType.BATTERY_DISCONNECTION_HOOTER -> {
                // After the alert screen opens, the empty message still goes to the broadcast, and
                // showInboxNotification then returns early for this type.
                openAlertScreen(vehicleNo, notificationObject)
                message = ""
                notiIcon = 0
            }

            NotificationType.PANIC_BUZZER -> {
                // Returning here skips both the broadcast and the inbox notification; only the
                // panic path runs.
                openPanicScreen(vehicleNo, notificationObject)
                return
            }

            NotificationType.GEO_FENCE_IN -> {
                // From here on, most types show the server's message text unchanged and only pick
                // a type-specific icon.
                message = notificationObject!!.message
                notiIcon = R.drawable.geofence_in
            }

            NotificationType.GEO_FENCE_OUT -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.geofence_out
            }

            NotificationType.DROWSINESS -> {
                message = resources.getString(R.string.drowsy)
                notiIcon = R.drawable.drowsiness_icon
            }

            NotificationType.DISTRACTION -> {
                message = resources.getString(R.string.distracted)
                notiIcon = R.drawable.distracted_icon
            }

            NotificationType.YAWNING -> {
                message = resources.getString(R.string.yawing)
                notiIcon = R.drawable.yawning_icon
            }

            NotificationType.PHONE_USAGE -> {
                message = resources.getString(R.string.using_phone)
                notiIcon = R.drawable.phone_use_icon
            }

            NotificationType.SMOKING -> {
                message = resources.getString(R.string.smoking)
                notiIcon = R.drawable.smoking_icon
            }

            NotificationType.DRIVER_ABSENCE -> {
                message = resources.getString(R.string.driver_absent)
                notiIcon = R.drawable.driver_absence_icon
            }

            NotificationType.ABNORMAL_DELAY -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.abnormal_delay
            }

            NotificationType.LDW_LEFT -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.ldw_left
            }

            NotificationType.LDW_RIGHT -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.ldw_right
            }

            NotificationType.FORWARD_PROXIMITY -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.frd_proximity
            }

            NotificationType.FORWARD_COLLISION -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.frd_collision
            }

            NotificationType.PEDESTRIAN_COLLISION -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.pedstrian_collision
            }

            NotificationType.LOW_VISIBILITY -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.low_visiblity
            }

            // Both camera-blocking types share one icon and use the server text.
            NotificationType.ADAS_CAMERA_BLOCKING, NotificationType.DMS_CAMERA_BLOCKING -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.adas_camera_blocking
            }

            NotificationType.HARSH_ACCELERATION -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.harsh_acceleration
            }

            NotificationType.HARSH_BRAKING -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.harsh_break
            }

            NotificationType.HARSH_CORNERING -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.harsh_cornering
            }

            NotificationType.FUEL_FILL -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.fuel_fill
            }

            NotificationType.FUEL_EJECT -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.fuel_eject
            }

            NotificationType.CONTINUOUS_DRIVING -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.continuious_driving_icon
            }

            NotificationType.NIGHT_DRIVING -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.night_driving_icon
            }

            NotificationType.E_LOCKED_UNLOCKED -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.elock_unlocked
            }

            NotificationType.E_LOCKED_CLOSED -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.elock_closed
            }

            NotificationType.LOW_BATTERY -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.low_battery
            }

            NotificationType.TEMPERED -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.elock_tempered
            }

            NotificationType.TEMPERATURE_MAX_LIMIT1 -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.tem_max
            }

            NotificationType.TEMPERATURE_MIN_LIMIT1 -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.min_temp
            }

            NotificationType.PUSHPAKOM -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.puspakom
            }

            NotificationType.OVER_DRIVE_DAILY_DISTANCE -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.over_drive_daily
            }

            NotificationType.OVER_DRIVE_WEEKLY_DISTANCE -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.over_drive_weekly
            }

            NotificationType.UNDER_DRIVE_DAILY_DISTANCE -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.under_drive_daily
            }

            NotificationType.UNDER_DRIVE_WEEKLY_DISTANCE -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.under_drive_weekly
            }

            NotificationType.E_LOCK_UNAUTHORIZED_UNLOCK -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.elock_unauthorized_unlock
            }

            NotificationType.ABNORMAL_STOPPAGE -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.abnormal_stop
            }

            NotificationType.GEOFENCE_IDLE -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.geofence_idle
            }

            NotificationType.GEOFENCE_OVERSPEED -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.geofence_overspeed
            }

            NotificationType.GEOFENCE_ENTRY_RESTRICTION -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.geofence_entry_r
            }

            NotificationType.GEOFENCE_EXIT_RESTRICTION -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.geofence_exit_r
            }

            NotificationType.ROUTE_DEVIATION -> {
                message = notificationObject!!.message
                // Route deviation reuses the launcher icon, the same icon the else branch uses.
                notiIcon = R.mipmap.appicon
            }

            NotificationType.E_LOCK_BATTERY_NOTIFICATION -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.elock_battery_low_icon
            }

            NotificationType.SWIPE_TO_UNAUTHORIZE_CARD -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.unauthorized_swipe_elock
            }

            NotificationType.SERVICE_AND_MAINTENANCE -> {
                message = notificationObject!!.message
                notiIcon = R.drawable.service_maintenance_noti_icon
            }

            else -> {
                // Covers types missing from the branches above, including PARKED and a null type;
                // the server message is used when one exists, otherwise message stays null.
                if (notificationObject != null) {
                    message = notificationObject.message
                }
                notiIcon = R.mipmap.appicon
            }
        }

        // Broadcast the vehicle number and message text
        val intent1 = Intent("ACTION_SEND_DATA").apply {
            // The vehicle number and message are joined with no separator; for example "AB12" and
            // "Vehicle idle" become "AB12Vehicle idle".
            putExtra("EXTRA_DATA", vehicleNo + message)
        }
        sendBroadcast(intent1)

        // PARKED is the only type sent to the parking path instead of the inbox notification; it
        // still gets the broadcast above first.
        if (type != NotificationType.PARKED) {
            showInboxNotification(
                notiIcon,
                message,
                isAlert,
                address,
                vehicleNo,
                notificationObject,
                deviceName
            )
        } else {
            openParkingScreen(vehicleNo, notificationObject)
        }
    }

    private fun openAlertScreen(vehicleNo: String?, notificationObject: NotificationData?) {
        // The comparison is inclusive, so Android O itself starts the Activity directly; only
        // releases above O post a full-screen notification instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            startActivity(createAlertIntent(vehicleNo))
        } else {
            showNotification(
                vehicleNo, createAlertIntent(vehicleNo),
                "78922",
                notificationObject
            )
        }
    }

    private fun openPanicScreen(vehicleNo: String?, notificationObject: NotificationData?) {
        // Same version split as openAlertScreen; above O the notification goes to the panicButton
        // channel.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            startActivity(createPanicIntent(vehicleNo))
        } else {
            showNotification(
                vehicleNo, createPanicIntent(vehicleNo),
                "panicButton",
                notificationObject
            )
        }
    }

    private fun openParkingScreen(vehicleNo: String?, notificationObject: NotificationData?) {
        // Same version split as openAlertScreen; above O the notification goes to the 7892 parking
        // channel, which asks to bypass Do Not Disturb.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            startActivity(createParkingIntent(vehicleNo))
        } else {
            showNotification(
                vehicleNo, createParkingIntent(vehicleNo),
                "7892",
                notificationObject
            )
        }
    }

    companion object
}
