package selection

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsFilterFragment
import app.binding.SelectionDialogBinding
import callbacks.SelectionCallback
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.SelectionData

/**
 * A searchable list of items to pick from. In SINGLE mode a tap reports the item and closes the
 * dialog; in MULTIPLE mode check boxes (and select all) are applied with the apply button.
 */
class SelectionDialog(
    private val items: List<SelectionData>,
    private val callback: SelectionCallback,
    private val mode: SelectionMode = SelectionMode.SINGLE,
    private val searchViewHint: String? = null,
    private val isSearchEnabled: Boolean = true,
    private val title: String? = null,
) : HiltFragment() {

    /**
     * The framework re-creates a shown dialog through this after a rotation or a process
     * restore. That copy has lost its host's callbacks, so onCreate closes it.
     */
    constructor() : this(emptyList(), object : SelectionCallback {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    private lateinit var binding: SelectionDialogBinding
    private lateinit var adapter: SelectionAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_selection, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setTitle(title)
        binding.setSearchText(searchViewHint)
        binding.searchInput.visibility = if (isSearchEnabled) View.VISIBLE else View.GONE
        binding.emptyText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE

        // A single pick is reported, then the dialog closes.
        val listener = object : SelectionCallback {
            override fun onSelectionChanged(isSelected: Boolean, selectedItems: List<SelectionData>?, selectedItem: SelectionData) {
                binding.selectAllCheckBox.isChecked = isSelected
                callback.onSelectionChanged(isSelected, selectedItems, selectedItem)
            }

            override fun onItemSelected(selectedItem: SelectionData) {
                callback.onItemSelected(selectedItem)
                dismiss()
            }
        }
        adapter = SelectionAdapter(mode, items, listener)
        binding.itemsList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemsList.adapter = adapter

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                adapter.filter.filter(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        val multiple = mode == SelectionMode.MULTIPLE
        binding.selectAllCheckBox.visibility = if (multiple) View.VISIBLE else View.GONE
        binding.applyButton.visibility = if (multiple) View.VISIBLE else View.GONE
        binding.selectAllCheckBox.isChecked = multiple && items.isNotEmpty() && items.all { it.isChecked }
        binding.selectAllCheckBox.setOnClickListener { adapter.selectAll(binding.selectAllCheckBox.isChecked) }
        binding.applyButton.setOnClickListener {
            callback.onItemsSelected(adapter.getSelectedItems())
            dismiss()
        }
        binding.clearButton.setOnClickListener { dismiss() }
    }

    /** The analytics filter ignores clicks while a list is open; closing the list lets them through again. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AnalyticsFilterFragment.setDialogOpen(false)
    }
}
