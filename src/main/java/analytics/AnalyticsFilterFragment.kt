/*
 * A dialog fragment that collects an analytics filter and passes the result to the SuccessCallback
 * it was given. The filter is a date range of at most seven days, ending no later than yesterday,
 * plus a client, a transporter and a set of vehicles. Transporter-role users skip the client and
 * transporter pickers, and their own vehicles load at view creation. Other users pick a client,
 * which fills the transporters from the PrefUtils client-transporter data, and then a transporter,
 * which calls analyticsViewModel.loadVehicles. The observer in observeVehicles then refills the
 * vehicle list. The static dialogOpen flag blocks onClick while a selection dialog is up.
 */
package analytics

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.DetailBindingBase
import app.home.BaseActivity
import callbacks.SelectionCallback
import callbacks.SuccessCallback
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.analyticsdashboard.AnalyticsViewModel
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.SelectionData
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import selection.SelectionDialog
import selection.SelectionMode
import java.util.Calendar
import java.util.Date

/**
 * Covers the unchecked cast of the response data to Map<String, VehicleData> in observeVehicles.
 */
@Suppress("UNCHECKED_CAST")
class AnalyticsFilterFragment(private val isEmbedded: Boolean, private val callback: SuccessCallback) : BaseDialogFragment(), View.OnClickListener {

    /**
     * The framework re-creates a shown dialog through this after a rotation or a process
     * restore. That copy has lost its host's callbacks, so onCreate closes it.
     */
    constructor() : this(true, SuccessCallback { _, _, _, _ -> })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Assigned in onCreateView. tvValue6, tvValue7 and tvValue8 show the chosen client,
     * transporter and vehicle count, ivIconEnd applies the filter and ivIconStart cancels it.
     */
    private lateinit var binding: DetailBindingBase
    lateinit var analyticsViewModel: AnalyticsViewModel

    /**
     * These three hints are read in onViewCreated, and label text equal to its hint means nothing
     * has been chosen for that field yet.
     */
    private var transporterHint: String? = null
    private var clientHint: String? = null
    private var vehicleHint: String? = null
    /**
     * True when the "from" field opened the picker, so showDatePicker starts the dialog on the
     * from date instead of the to date.
     */
    private var fromDateSelected = false

    private val vehicles = mutableListOf<SelectionData>()
    private val transporters = mutableListOf<SelectionData>()
    private val clients = mutableListOf<SelectionData>()
    /**
     * Keys of the picked vehicles, taken from the map keys of the vehicles response; this list is
     * what onSuccess receives.
     */
    private val selectedVehicleKeys = ArrayList<String>()

    companion object {
        // Lives in the companion object, so it is shared by every instance. This class only ever
        // sets it to true, so setDialogOpen(false) must be called when a selection dialog closes,
        // or every later click is ignored.
        private var dialogOpen = false
        fun setDialogOpen(open: Boolean) {
            dialogOpen = open
        }
    }

    /**
     * Truncating division of the millisecond gap, so 36 hours gives 1 and 23 hours gives 0; the
     * result is negative when date2 is earlier. 86,400,000 still fits in an Int.
     */
    private fun daysBetween(date1: Date, date2: Date): Long {
        val diffInMillis = date2.time - date1.time
        return diffInMillis / (1000 * 60 * 60 * 24)
    }

    /**
     * Rebuilds the list from stored entries whose clientUsername equals client. If no entry
     * matches, the list stays empty with no toast, and the tvValue7 click reports it instead.
     */
    private fun loadTransporters(client: String?) {
        transporters.clear()
        PrefUtils.getClientTransporterData()?.forEach { entry ->
            if (entry?.clientUsername == client) {
                val transporterList = entry?.transporterUsernames ?: emptyList()
                if (transporterList.isEmpty()) {
                    showToast(getString(R.string.no_transporters_available_for_the_selected_client))
                } else {
                    transporterList.forEach { transporter ->
                        transporters.add(SelectionData(transporter, transporter))
                    }
                }
            }
        }
    }

    /**
     * Observes with the fragment as lifecycle owner. SUCCESS replaces the whole vehicle list with
     * key to vehicleNo pairs and resets the vehicle label to its hint, so a vehicle choice made
     * for an earlier transporter no longer shows. Null data leaves the list empty. Other states
     * besides ERROR are ignored.
     */
    private fun observeVehicles() {
        analyticsViewModel.vehiclesLiveData.observe(this) { response ->
            when (response.state) {
                State.SUCCESS -> {
                    response.apiResponseModel?.let {
                        vehicles.clear()
                        binding.tvValue8.text = getString(R.string.select_Vehicle)
                        val vehicleMap = it.data as Map<String, VehicleData>?
                        vehicleMap?.entries?.forEach { entry ->
                            vehicles.add(SelectionData(entry.key, entry.value.vehicleNo.toString()))
                        }
                    }
                }
                State.ERROR -> {
                    (activity as BaseActivity).handleApiError(response.apiErrorModel?.exception)
                }
                else -> {
                }
            }
        }
    }

    /**
     * The picker opens on the current "to" date, or on the "from" date when fromDateSelected is
     * set. Its upper bound starts at now minus one second and is then narrowed per field.
     */
    private fun showDatePicker(dateTextView: TextView, secondary: TextView? = null) {
        val currentTimeMillis = System.currentTimeMillis() - 1000
        // This calendar only seeds the dialog's first values and is then reused as scratch. The
        // same object is handed to onDateSet, which overwrites it.
        val calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }

        val datePickerDialog = DatePickerDialog(
            requireActivity(),
            { _, year, month, dayOfMonth -> onDateSet(calendar, dateTextView, secondary, year, month, dayOfMonth) },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        val selectedFrom = DateTimeUtils.parseDate(binding.filterDateFromDate.text.toString())
        val selectedTo = DateTimeUtils.parseDate(if (fromDateSelected) binding.filterDateFromDate.text.toString() else binding.filterDateToDate.text.toString())

        val datePicker = datePickerDialog.datePicker
        calendar.time = selectedTo
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        datePicker.maxDate = currentTimeMillis

        // For the from field, the latest day allowed is yesterday.
        if (binding.filterDateFromDate == dateTextView) {
            datePicker.maxDate = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.timeInMillis
        } else {
            // The "to" date may be at most six days after the "from" date and no later than yesterday
            val nextDate = Calendar.getInstance().time
            // Example: with the from date 10 days ago, the difference is 10 > 6, so the bound is
            // from plus 6 days. With the from date 3 days ago, the bound is yesterday.
            val daysDifference = daysBetween(selectedFrom, nextDate)
            val maxDate = if (daysDifference > 6) {
                calendar.time = selectedFrom
                calendar.add(Calendar.DAY_OF_MONTH, 6)
                calendar.timeInMillis
            } else {
                Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.timeInMillis
            }
            datePicker.maxDate = maxDate
            // Keeps the to date from falling before the from date.
            datePicker.minDate = selectedFrom.time
        }

        datePickerDialog.show()
    }


    /**
     * Writes the picked date into dateTextView. secondary is passed only by the from picker; it
     * receives from plus 6 days, capped at yesterday. Example: today is the 20th. Picking the 10th
     * gives the 16th; picking the 17th gives the 23rd, which is not before now, so the 19th is
     * used.
     */
    private fun onDateSet(
        calendar: Calendar,
        dateTextView: TextView,
        secondary: TextView?,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // set only changes the date fields and keeps the calendar's time of day, which is harmless
        // because only the date is formatted.
        calendar.set(year, month, dayOfMonth)
        val currentRange = Calendar.getInstance()
        val secondRange = Calendar.getInstance().apply { set(year, month, dayOfMonth); add(Calendar.DAY_OF_MONTH, 6) }

        if (secondRange.timeInMillis >= currentRange.timeInMillis) {
            secondRange.time = currentRange.apply { add(Calendar.DAY_OF_MONTH, -1) }.time
        }

        dateTextView.text = DateTimeUtils.dateFormat.format(calendar.time)
        secondary?.text = DateTimeUtils.dateFormat.format(secondRange.time)
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.anlytics_filter_dialog_layout, container, false)
        // Exposes this fragment to the layout as its model.
        binding.model = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the vehicle LiveData is not shared with the host activity.
        analyticsViewModel = ViewModelProvider(this).get(AnalyticsViewModel::class.java)
        transporterHint = context?.resources?.getString(R.string.select_Transporter)
        clientHint = context?.resources?.getString(R.string.select_Client)
        vehicleHint = context?.resources?.getString(R.string.select_Vehicle)

        // Transporter users only pick vehicles, so the client and transporter rows and
        // tvValue9/tvValue10 are hidden. Their vehicles are loaded for their own user name.
        if (PrefUtils.getRole() == Authorities.ROLE_TRANSPORTER.authority) {
            binding.tvValue6.visibility = View.GONE
            binding.tvValue7.visibility = View.GONE
            binding.tvValue9.visibility = View.GONE
            binding.tvValue10.visibility = View.GONE

            PrefUtils.getUserName()?.let { analyticsViewModel.loadVehicles(it) }
        }

        // Registered after loadVehicles; LiveData delivers its latest value to a new active
        // observer, so a result set before this point still arrives.
        observeVehicles()
        binding.model = this

        // Both dates default to yesterday, giving a one-day range.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        val yesterdayDate = DateTimeUtils.dateFormat.format(yesterday.time)
        binding.filterDateFromDate.text = yesterdayDate
        binding.filterDateToDate.text = yesterdayDate

        // Adds one client per stored entry with a non-null clientUsername, using the name as both
        // key and value.
        PrefUtils.getClientTransporterData()?.forEach { entry ->
            entry?.clientUsername?.let { clients.add(SelectionData(it, it)) }
        }
    }

    override fun onClick(v: View) {
        // Ignores every click, including dates and apply, while a selection dialog is flagged
        // open.
        if (dialogOpen) return

        when (v) {
            // The to field is passed as secondary, so choosing a from date also moves the to date
            // to from plus 6 days, capped at yesterday.
            binding.filterDateFromDate -> {
                fromDateSelected = true
                showDatePicker(binding.filterDateFromDate, binding.filterDateToDate)
            }

            binding.filterDateToDate -> {
                fromDateSelected = false
                showDatePicker(binding.filterDateToDate)
            }

            binding.tvValue6 -> {
                dialogOpen = true
                // Captured before the dialog opens. Picking the same client again keeps the
                // vehicle label, while any other client resets it to the hint. The transporter
                // label is reset in both cases because loadTransporters rebuilds the list.
                val initialClientName = binding.tvValue6.text
                activity?.supportFragmentManager?.let { fragmentManager ->
                    val clientCallback = object : SelectionCallback {
                        override fun onItemSelected(item: SelectionData) {
                            super.onItemSelected(item)
                            binding.tvValue6.text = item.value
                            loadTransporters(item.value)
                            binding.tvValue7.text = transporterHint
                            if (item.value != initialClientName) {
                                binding.tvValue8.text = vehicleHint
                            }
                        }
                    }

                    val selectionDialog = SelectionDialog(
                        clients,
                        callback = clientCallback,
                        searchViewHint = getString(R.string.Search_client)
                    )
                    selectionDialog.show(fragmentManager, null)
                }
            }

            binding.tvValue7 -> {
                // A null label or one still showing the client hint means no client has been
                // chosen yet.
                if (binding.tvValue6.text == null || binding.tvValue6.text == clientHint) {
                    showToast(getString(R.string.Select_client))
                } else if (transporters.isNotEmpty()) {
                    dialogOpen = true
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        val transporterCallback = object : SelectionCallback {
                            override fun onItemSelected(item: SelectionData) {
                                super.onItemSelected(item)
                                binding.tvValue7.text = item.value
                                // The result arrives later through observeVehicles, which replaces
                                // the vehicles and resets the vehicle label.
                                analyticsViewModel.loadVehicles(item.value)
                            }
                        }

                        val selectionDialog = SelectionDialog(
                            transporters,
                            callback = transporterCallback,
                            searchViewHint = getString(R.string.Search_transporter)
                        )
                        selectionDialog.show(fragmentManager, null)
                    }
                } else {
                    showToast(getString(R.string.no_transporters_available_for_the_selected_client))
                }
            }

            binding.tvValue8 -> {
                // Transporter users only need vehicles to exist. Other users must first have
                // chosen a client and a transporter.
                if (PrefUtils.getRole() == Authorities.ROLE_TRANSPORTER.authority) {
                    if (vehicles.isNotEmpty()) {
                        dialogOpen = true
                        activity?.supportFragmentManager?.let { fragmentManager ->
                            val vehicleCallback = object : SelectionCallback {
                                override fun onItemsSelected(items: List<SelectionData>?) {
                                    selectedVehicleKeys.clear()
                                    items?.forEach { selectedVehicleKeys.add(it.key.toString()) }
                                    binding.tvValue8.text = "Vehicle(${items?.size})"
                                }
                            }

                            val selectionDialog = SelectionDialog(
                                items = vehicles,
                                callback = vehicleCallback,
                                mode = SelectionMode.MULTIPLE,
                                searchViewHint = getString(R.string.home_search_view_hint),
                                isSearchEnabled = true,
                                title = getString(R.string.please_select_vehicle)
                            )
                            selectionDialog.show(fragmentManager, null)
                        }
                    } else {
                        showToast(getString(R.string.no_vehicle_found))
                    }
                } else {
                    // The first matching branch wins. A missing client or a missing transporter
                    // gives a toast, vehicles present open the dialog, and otherwise the toast
                    // says no vehicles were found.
                    val message = when {
                        binding.tvValue6.text == clientHint -> getString(R.string.Select_client)
                        binding.tvValue7.text == transporterHint -> getString(R.string.select_trans_first)
                        vehicles.isNotEmpty() -> {
                            activity?.supportFragmentManager?.let { fragmentManager ->
                                dialogOpen = true
                                val vehicleCallback = object : SelectionCallback {
                                    override fun onItemsSelected(items: List<SelectionData>?) {
                                        selectedVehicleKeys.clear()
                                        items?.forEach { selectedVehicleKeys.add(it.key.toString()) }
                                        binding.tvValue8.text = "Vehicle(${items?.size})"
                                    }
                                }

                                val selectionDialog = SelectionDialog(
                                    items = vehicles,
                                    callback = vehicleCallback,
                                    mode = SelectionMode.MULTIPLE,
                                    searchViewHint = getString(R.string.livemap_searchView_hint),
                                    isSearchEnabled = true,
                                    title = getString(R.string.please_select_vehicle)
                                )
                                selectionDialog.show(fragmentManager, null)
                            }
                            // Returns so the dialog case skips showToast below.
                            return
                        }
                        else -> getString(R.string.no_vehicle_found_for_the_selected_transporter)
                    }
                    showToast(message)
                }
            }

            binding.ivIconEnd -> {
                // For transporter users, true when no vehicles loaded or none are picked. For
                // others, a missing field or an empty vehicle list shows its own toast and
                // returns, and reaching else means the selection is valid.
                val isVehicleSelectionInvalid = when {
                    PrefUtils.getRole() == Authorities.ROLE_TRANSPORTER.authority ->
                        vehicles.isEmpty() || binding.tvValue8.text == vehicleHint

                    binding.tvValue6.text == clientHint ||
                            binding.tvValue7.text == transporterHint ||
                            binding.tvValue8.text == vehicleHint -> {
                        showToast(getString(R.string.some_fields_are_not_selected))
                        return
                    }

                    vehicles.isEmpty() -> {
                        showToast(getString(R.string.no_vehicle_found_for_the_selected_transporter))
                        return
                    }

                    else -> false
                }

                if (isVehicleSelectionInvalid) {
                    showToast(getString(R.string.select_vehicle))
                } else {
                    // Builds "<from> 00:00 - <to> 23:59", so both end days are covered in full. It
                    // is passed with the vehicle keys and two nulls before the dialog closes.
                    val apiURL = "${binding.filterDateFromDate.text} 00:00 - ${binding.filterDateToDate.text} 23:59"
                    callback.onSuccess(selectedVehicleKeys, apiURL, null, null)
                    dismiss()
                }
            }

            // When not embedded, cancelling also finishes the host activity.
            binding.ivIconStart -> {
                dismiss()
                if (!isEmbedded) activity?.finish()
            }
        }
    }
}
