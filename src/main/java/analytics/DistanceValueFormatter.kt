package analytics

import android.content.Context
import com.github.mikephil.charting.formatter.ValueFormatter
import com.renlavel.gps.tracker.util.UnitLabels

/**
 * Labels the distance chart's bars with the distance and the user's distance unit.
 */
class DistanceValueFormatter(private val context: Context) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = "$value ${UnitLabels.getDistanceLabel(context).orEmpty()}"
}
