package app.push

import android.content.Intent
import com.renlavel.gps.tracker.home.HomeActivity
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.view.BtryDisconnectedVoilationActivity
import com.renlavel.gps.tracker.view.PanicButtonViolationActivity
import com.renlavel.gps.tracker.view.ParkingVoilationActivity

/**
 * The app's messaging service: a battery-disconnection hooter opens the battery alarm, a panic
 * buzzer the panic alarm, a parking violation the parking alarm, each for the vehicle number it
 * is given; an inbox notification opens the home screen.
 */
class AppMessagingService : FcmMessageService() {

    // The alarm screens may be started from the service itself, which needs a new task.
    override fun createAlertIntent(vehicleNo: String?): Intent =
        Intent(this, BtryDisconnectedVoilationActivity::class.java)
            .putExtra(Constants.vehicleNoKey, vehicleNo)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    override fun createPanicIntent(vehicleNo: String?): Intent =
        Intent(this, PanicButtonViolationActivity::class.java)
            .putExtra(Constants.vehicleNoKey, vehicleNo)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    override fun createParkingIntent(vehicleNo: String?): Intent =
        Intent(this, ParkingVoilationActivity::class.java)
            .putExtra(Constants.vehicleNoKey, vehicleNo)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    override fun createMainIntent(): Intent? = Intent(this, HomeActivity::class.java)
}
