/*
 * Shows a list of strings as checkable rows and keeps the chosen strings in selectedItems, which
 * starts as the caller's own set and is changed in place. Clicking a row or its text toggles the
 * checkbox, and only the checkbox listener updates the set: in single-select mode a new check
 * replaces the whole selection, otherwise checks add up to a limit of 25. Rows take their checked
 * state from the set on every bind, while filtering or updateItems swap the displayed list.
 */
package app.selection

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import co.tbtrack.gps.R
import java.util.Locale

class SelectableListAdapter(
    private val context: Context?,
    private val filterableList: Set<String>,
    private var selectedItems: HashSet<String>,
    private val singleSelect: Boolean
) :
    RecyclerView.Adapter<SelectableListAdapter.ViewHolder>(), Filterable {
    /**
     * Rows are positions in this list; it starts as every item and is replaced by the filter.
     */
    private var filteredList: ArrayList<String> = ArrayList(filterableList)
    /**
     * Holds the last selected item seen when a row is created; a later multi-select check adds it
     * back, and any uncheck clears it.
     */
    private var pendingItem = ""
    /**
     * Fills the set straight from the visible rows rather than through the listener, then rebinds
     * every row.
     */
    fun selectAll(selected: Boolean) {
        if (selected) {
            selectedItems.clear()
            for (s in filteredList) {
                selectedItems.add(s)
            }
        } else {
            selectedItems.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the live set, so later changes show through.
     */
    fun getSelectedSet(): HashSet<String> {
        return selectedItems
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var checkBox: CheckBox = itemView.findViewById(R.id.cbSelect)
            private set
        var textView: TextView = itemView.findViewById(R.id.tvContent)
            private set

        init {
            val selectionListener = SelectionListener(checkBox, textView)
            itemView.setOnClickListener(selectionListener)
            textView.setOnClickListener(selectionListener)
            checkBox.setOnCheckedChangeListener(selectionListener)
        }
    }

    inner class SelectionListener(
        private val checkBox: CheckBox,
        private val textView: TextView
    ) :
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        /**
         * Only flips the box; the resulting onCheckedChanged call updates the set.
         */
        override fun onClick(view: View) {
            if (checkBox.isChecked) {
                checkBox.isChecked = false
                Log.d("" + textView.text, checkBox.isChecked.toString() + "")
            } else {
                checkBox.isChecked = true
                Log.d("" + textView.text, checkBox.isChecked.toString() + "")
            }
        }

        override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            if (singleSelect) {
                val selected = textView.text.toString()
                // Rebinding all rows unchecks the others; their listeners then find their text
                // already gone.
                if (isChecked && !selectedItems.contains(selected)) {
                    selectedItems.clear()
                    selectedItems.add(selected)
                    notifyDataSetChanged()
                } else if (!isChecked) {
                    selectedItems.remove(selected)
                }
            } else {
                val content = textView.text.toString()
                // A bind that checks an already selected row fires this listener, but the contains
                // test makes it a no-op.
                if (!selectedItems.contains(content) && checkBox.isChecked) {

                    if (pendingItem.isNotEmpty()) {
                        selectedItems.add(pendingItem)
                    }
                    // With 24 items selected the check succeeds and makes 25; at 25 the box is set
                    // back. pendingItem is added first, so it counts toward the limit.
                    if (selectedItems.size < 25) {
                        selectedItems.add(content)
                    } else {
                        // Undo the check without re-entering this listener
                        checkBox.setOnCheckedChangeListener(null)
                        checkBox.isChecked = false
                        checkBox.setOnCheckedChangeListener(this)
                        Toast.makeText(
                            context,
                            context?.resources?.getString(R.string.select_max_25_users),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (selectedItems.contains(content) && !checkBox.isChecked) {
                    selectedItems.remove(content)
                    pendingItem = ""
                }
                Log.d("selected items", "" + selectedItems.size)
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.checkable_item_view, parent, false)
        // Leaves pendingItem as the set's last element in iteration order; an empty set leaves it
        // as it was.
        selectedItems.forEach {
            pendingItem = it
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = filteredList[position]
        // Text must be set before the checkbox, since setting isChecked fires the listener, which
        // reads the text.
        holder.checkBox.isChecked = selectedItems.contains(filteredList[position])
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    fun setSelectedItems(filteredVehicleList: Set<String>) {
        // Stores a copy, so the caller's set no longer sees changes, and rows refresh only on
        // their next bind.
        this.selectedItems = filteredVehicleList.toHashSet()
    }

    /**
     * Changes only the shown list; the next filter run starts again from filterableList.
     */
    fun updateItems(newItems: List<String>) {
        filteredList.clear()
        filteredList.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val newList = ArrayList<String>()
                if (constraint == null || constraint.isEmpty()) {
                    newList.addAll(filterableList)
                } else {
                    // Matching ignores case: the constraint "ab" keeps "Cab" and "ABC".
                    val filteredItems = filterableList.filter {
                        it.lowercase(Locale.ROOT)
                            .contains(constraint.toString().lowercase(Locale.ROOT))
                    }
                    newList.addAll(filteredItems)
                }
                val filterResults = FilterResults()
                // A new list is returned, and publishResults swaps it in on the UI thread.
                filterResults.values = newList
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                filteredList = results?.values as ArrayList<String>
                notifyDataSetChanged()
            }
        }
    }

}
