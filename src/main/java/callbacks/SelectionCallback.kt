package callbacks

import com.renlavel.gps.tracker.model.SelectionData

/**
 * Told what a selection list picked. Every method does nothing by default, so implementers
 * override only the ones they need.
 */
interface SelectionCallback {
    /**
     * A check box changed: isSelected is true when every item is now checked.
     */
    fun onSelectionChanged(isSelected: Boolean, selectedItems: List<SelectionData>?, selectedItem: SelectionData) {
    }

    /** The checked items, when a multiple selection is applied. */
    fun onItemsSelected(items: List<SelectionData>?) {
    }

    /** The item tapped in a single selection. */
    fun onItemSelected(selectedItem: SelectionData) {
    }
}
