package analytics

import com.github.mikephil.charting.formatter.ValueFormatter
import com.renlavel.gps.tracker.util.DateTimeUtils

/**
 * Labels the duration chart's bars: the running time in seconds as hours and minutes.
 */
class AnalyticsDashboardAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = DateTimeUtils.formatHoursMinutes(value.toLong())
}
