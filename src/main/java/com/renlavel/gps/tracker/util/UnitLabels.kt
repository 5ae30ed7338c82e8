package com.renlavel.gps.tracker.util

import android.content.Context

/**
 * The unit labels under the name the screens use. The labels follow the units in the user's
 * profile settings and come from MeasurementUnits.
 */
class UnitLabels {
    companion object {
        @JvmField
        val companion: Companion = this

        private val units: MeasurementUnits.Companion = MeasurementUnits.companion

        @JvmStatic
        fun getDistanceLabel(context: Context?): String? = units.getDistanceLabel(context)

        @JvmStatic
        fun distanceUnit(context: Context?): String? = units.getDistanceLabel(context)

        @JvmStatic
        fun getSpeedLabel(context: Context?): String? = units.getSpeedLabel(context)

        @JvmStatic
        fun getSpeedUnitLabel(context: Context?): String? = units.getSpeedLabel(context)

        @JvmStatic
        fun speedUnit(context: Context?): String? = units.getSpeedLabel(context)

        @JvmStatic
        fun getVolumeLabel(context: Context?): String? = units.getVolumeLabel(context)

        @JvmStatic
        fun getFuelUnitLabel(context: Context?): String? = units.getVolumeLabel(context)

        /** The app's version name, printed on exported reports. */
        @JvmStatic
        fun getAppVersion(context: Context): String? =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }
}
