package analytics

import android.content.Context
import com.github.mikephil.charting.formatter.ValueFormatter
import com.renlavel.gps.tracker.util.UnitLabels

/**
 * Labels the fuel charts' bars with the quantity and the user's volume unit.
 */
class BarValueFormatter(private val context: Context) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = "$value ${UnitLabels.getVolumeLabel(context).orEmpty()}"
}
