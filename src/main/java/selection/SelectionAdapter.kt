/*
 * Shows SelectionData items in a RecyclerView for single or multi selection, narrowed by a text
 * filter. originalData is the fixed source. listData is the shown subset, rebuilt by the filter
 * and by selectAll, and checkedItems holds the checked items, seeded from those already flagged
 * isChecked. In multi mode a checkbox click updates the item's isChecked flag and checkedItems,
 * then reports to the SelectionCallback. In single mode each holder hands this adapter to its
 * binding, and onItemClicked forwards the item to the callback.
 */
package selection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiSelectionItemBinding
import app.binding.SingleSelectionItemBinding
import callbacks.SelectionCallback
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.SelectionData
import selection.SelectionMode
import java.util.Locale

class SelectionAdapter(
    private val selectionType: SelectionMode,
    private val originalData: List<SelectionData>,
    private val listener: SelectionCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * A copy, so filtering can clear and refill it without touching originalData.
     */
    private val listData = ArrayList<SelectionData>(originalData)
    private val checkedItems = ArrayList<SelectionData>()
    private lateinit var multiSelectionBinding: MultiSelectionItemBinding
    private lateinit var singleSelectionBinding: SingleSelectionItemBinding
    /**
     * The lowercased query of the last published filter; each holder passes it to its binding on
     * bind.
     */
    var filterText = ""
    override fun getItemCount(): Int {
        return listData.size
    }

    init {
        // Items that arrive already checked count as selected from the start.
        checkedItems.addAll(originalData.filter { singleData -> singleData.isChecked })
    }

    /**
     * Returns the live list, not a copy, so later checkbox clicks change what a caller holds.
     */
    fun getSelectedItems(): ArrayList<SelectionData> {
        return checkedItems
    }

    inner class SingleViewHolder(private val binding: SingleSelectionItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {

        fun bind(data: SelectionData) {
            binding.item = data
            binding.filterText = filterText
            binding.adapter = this@SelectionAdapter
        }
    }

    inner class MultiViewHolder(private val binding: MultiSelectionItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {

        private val checkBox: CheckBox = binding.checkbox

        fun bind(data: SelectionData) {
            binding.item = data
            binding.filterText = filterText
            checkBox.isChecked = data.isChecked
            // The listener is replaced on every bind, so a recycled holder always acts on the item
            // it currently shows.
            checkBox.setOnClickListener {
                val isChecked = checkBox.isChecked
                if (isChecked) {
                    checkedItems.add(data)
                    data.isChecked = true
                } else {
                    checkedItems.remove(data)
                    data.isChecked = false
                }
                // The first argument says whether every item is checked, for example 5 checked out
                // of 5 original items gives true; it compares counts only.
                listener.onSelectionChanged(
                    checkedItems.size == originalData.size,
                    checkedItems,
                    data
                )
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(sequence: CharSequence?): FilterResults {
                // Lowercased with Locale.ROOT so matching ignores case and does not depend on the
                // device locale. publishResults stores it for the holders' bindings.
                val query = sequence.toString().lowercase(Locale.ROOT)
                val filterResults = FilterResults().apply {
                    // An empty or null query shows every item. Otherwise an item matches when its
                    // value contains the query regardless of case, and items with a null value
                    // never match.
                    this.values = if (sequence.isNullOrEmpty())
                        originalData
                    else
                        originalData.filter { data ->
                            data.value?.lowercase(Locale.ROOT)?.contains(query) == true
                        }
                }
                return filterResults
            }

            override fun publishResults(sequence: CharSequence?, results: FilterResults?) {
                filterText = sequence.toString().lowercase(Locale.ROOT)
                listData.apply {
                    clear()
                    addAll(results?.values as List<SelectionData>)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Checks or unchecks all items.
     * @param checked
     * true to check all items, false to uncheck them
     */
    fun selectAll(checked: Boolean) {
        // Every original item gets the flag and listData is refilled with all items. Any filtered
        // subset is replaced by the full list, though filterText keeps the old query.
        listData.clear()
        checkedItems.clear()
        originalData.forEach { data -> data.isChecked = checked }
        if (checked) {
            checkedItems.addAll(originalData)
        } else {
            checkedItems.removeAll(originalData)
        }
        listData.addAll(originalData)
        notifyDataSetChanged()
    }

    /**
     * This method is used to listen to item click for single selection
     */
    fun onItemClicked(selectedItem: SelectionData) {
        listener.onItemSelected(selectedItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SingleViewHolder) {
            val viewHolder: SingleViewHolder = holder
            val data = listData.get(position)
            viewHolder.bind(data)
            // singleSelectionBinding refers to the binding inflated last, not necessarily this
            // holder's.
            singleSelectionBinding.adapter = this
        } else {
            // When selectionType is not SINGLE every holder is a MultiViewHolder, because
            // onCreateViewHolder makes only one kind per adapter.
            val viewHolder: MultiViewHolder = holder as MultiViewHolder
            val data = listData.get(position)
            viewHolder.bind(data)
        }
    }

    /**
     * All rows share one view type; selectionType alone decides which layout and holder are
     * created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (selectionType == SelectionMode.SINGLE) {
            singleSelectionBinding =
                DataBindingUtil.inflate<SingleSelectionItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.single_selection_item_layout,
                    parent, false
                )
            SingleViewHolder(singleSelectionBinding)
        } else {
            multiSelectionBinding =
                DataBindingUtil.inflate<MultiSelectionItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.multi_selection_item_layout,
                    parent, false
                )
            MultiViewHolder(multiSelectionBinding)
        }
    }
}
