package analytics

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

/**
 * The pie chart's marker for the selected slice: the slice's count in the slice's colour, with
 * its share of the total when showShare is set and a total is known.
 */
class SpreadsheetRow(
    context: Context,
    layoutResource: Int,
    private val showShare: Boolean,
    private val total: Int?,
    color: Int
) : MarkerView(context, layoutResource) {

    private val label = TextView(context).apply { setTextColor(color) }

    init {
        ((if (childCount > 0) getChildAt(0) else null) as? ViewGroup ?: this).addView(label)
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        val count = e?.y?.toInt() ?: 0
        label.text = if (showShare && total != null && total > 0) "$count (${count * 100 / total}%)" else "$count"
        super.refreshContent(e, highlight)
    }
}
