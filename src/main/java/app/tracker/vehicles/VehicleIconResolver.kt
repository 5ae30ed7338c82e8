package app.tracker.vehicles

import androidx.annotation.DrawableRes
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.VehicleStatus
import com.renlavel.gps.tracker.enums.VehicleType

/**
 * The icon a vehicle shows on lists and maps, coloured by its status: running and overspeed green,
 * idle amber, stopped red, anything else (unreachable, new, inactive, unknown) grey.
 */
object VehicleIconResolver {

    @JvmField
    val instance = this

    @DrawableRes
    fun getVehicleIcon(status: VehicleStatus?, type: VehicleType?): Int = when (status) {
        VehicleStatus.RUNNING, VehicleStatus.STARTED, VehicleStatus.OVERSPEED, VehicleStatus.AC_ON -> R.drawable.live_map_green
        VehicleStatus.IDLE -> R.drawable.live_map_yellow
        VehicleStatus.STOPPED, VehicleStatus.AC_OFF -> R.drawable.live_map_red
        else -> R.drawable.live_map_gray
    }

    /**
     * The icon of a vehicle type when no status is known.
     */
    @DrawableRes
    fun getIconResource(type: VehicleType?): Int = getVehicleIcon(null, type)
}
