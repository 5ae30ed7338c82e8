/*
 * Both the closed spinner and each open dropdown row go through decorate, so the icon appears in
 * both places. Icons are picked by list position from PlaceType.values(), so with withIcons the
 * list must follow PlaceType's order and have no more entries than it has constants.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.PlaceType

/**
 * Spinner rows of the geofence form: plain labels, or (withIcons) place-type labels in PlaceType
 * order, each with its place icon.
 */
class SelectionAdapter(
    context: Context,
    items: List<String>,
    private val withIcons: Boolean,
) : ArrayAdapter<String>(context, R.layout.geofence_spinner_item, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        decorate(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        decorate(super.getDropDownView(position, convertView, parent), position)

    private fun decorate(view: View, position: Int): View {
        if (withIcons && view is TextView) {
            // Passing 0 for the other three sides clears any drawable there. A position past the
            // last PlaceType constant throws ArrayIndexOutOfBoundsException.
            view.setCompoundDrawablesWithIntrinsicBounds(PlaceType.values()[position].icon, 0, 0, 0)
        }
        return view
    }
}
