/*
 * Each function builds and returns a new list on every call, parsing its colours again, so a
 * caller may change its copy freely. Position is what ties an entry to its count and colour: the
 * first entry of adasItems() pairs with the first ADAS figure. The lists hold 10, 7 and 4 entries.
 */
package analytics

import android.graphics.Color
import com.renlavel.gps.tracker.model.AdasDmsDTO

/**
 * The ADAS, DMS and driving-behaviour event kinds with their chart colours, in the order the
 * dashboard lists each group's counts. Pie slices past the end of a list take its colours again.
 */
object AdasDmsItems {

    @JvmStatic
    fun adasItems(): List<AdasDmsDTO> = listOf(
        AdasDmsDTO("LDW Right", Color.parseColor("#F04438")),
        AdasDmsDTO("LDW Left", Color.parseColor("#F79009")),
        AdasDmsDTO("Safe Distance Alarm", Color.parseColor("#FDB022")),
        AdasDmsDTO("Front Vehicle Start", Color.parseColor("#12B76A")),
        AdasDmsDTO("Forward Proximity", Color.parseColor("#2E90FA")),
        AdasDmsDTO("Forward Collision", Color.parseColor("#6172F3")),
        AdasDmsDTO("Pedestrian Collision", Color.parseColor("#9E77ED")),
        AdasDmsDTO("Low Visibility", Color.parseColor("#EE46BC")),
        AdasDmsDTO("Camera Blocking", Color.parseColor("#667085")),
        AdasDmsDTO("Error Code", Color.parseColor("#101828"))
    )

    /**
     * Camera Blocking uses the same colour here as in the ADAS list.
     */
    @JvmStatic
    fun dmsItems(): List<AdasDmsDTO> = listOf(
        AdasDmsDTO("Drowsiness", Color.parseColor("#F04438")),
        AdasDmsDTO("Distraction", Color.parseColor("#F79009")),
        AdasDmsDTO("Yawning", Color.parseColor("#FDB022")),
        AdasDmsDTO("Phone", Color.parseColor("#12B76A")),
        AdasDmsDTO("Smoking", Color.parseColor("#2E90FA")),
        AdasDmsDTO("Driver Absence", Color.parseColor("#9E77ED")),
        AdasDmsDTO("Camera Blocking", Color.parseColor("#667085"))
    )

    /**
     * This list starts with the same two colours as the other two lists.
     */
    @JvmStatic
    fun drivingItems(): List<AdasDmsDTO> = listOf(
        AdasDmsDTO("Harsh Acceleration", Color.parseColor("#F04438")),
        AdasDmsDTO("Harsh Braking", Color.parseColor("#F79009")),
        AdasDmsDTO("Harsh Cornering", Color.parseColor("#2E90FA")),
        AdasDmsDTO("Over Speed", Color.parseColor("#9E77ED"))
    )
}
