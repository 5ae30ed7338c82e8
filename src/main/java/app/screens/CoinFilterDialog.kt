/*
 * A dialog fragment that collects a date range and a client, vehicle and event selection, checks
 * them, and passes them to one of two SuccessCallbacks. onViewCreated fills the client and event
 * lists, starts observing the view model and sets both date fields to today. onClick routes taps
 * to the date pickers, the selection dialogs, submitFilter or close. In vehicleMode, picking one
 * client calls fetchReport. Its result arrives through observeResponses and refills vehicleItems,
 * so the vehicle picker has entries only after a client is chosen and the load succeeds. The
 * picker callbacks and submitFilter share the selection fields.
 */
package app.screens

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.binding.ReportBinding2
import callbacks.SelectionCallback
import callbacks.SuccessCallback
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.CoinEventType
import com.renlavel.gps.tracker.enums.State
import app.home.BaseActivity
import com.renlavel.gps.tracker.model.SelectionData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import com.renlavel.gps.tracker.report.ReportViewModel
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import selection.SelectionMode
import java.util.Calendar
import java.util.Date
import selection.SelectionDialog

class CoinFilterDialog(
    private val mIsDismissed: MutableLiveData<Boolean>,
    private val finishOnClose: Boolean,
    private val showClientFilter: Boolean,
    private val vehicleMode: Boolean,
    private val showTypeFilter: Boolean,
    private val eventFilterEnabled: Boolean,
    private val showReportOption: Boolean,
    private val clientCallback: SuccessCallback? = null,
    private val vehicleCallback: SuccessCallback? = null

) : HiltComponentFragment(), View.OnClickListener {

    /**
     * Set by onClick before showDatePicker runs; it decides whether the start or the end field
     * supplies the date the picker opens on.
     */
    private var pickingFromDate = false

    private lateinit var binding: ReportBinding2
    private lateinit var viewModel: ReportViewModel

    /**
     * clientItems and eventItems are appended once in onViewCreated. vehicleItems is replaced on
     * every successful vehicle load.
     */
    private var clientItems: MutableList<SelectionData> = mutableListOf()
    private var vehicleItems: MutableList<SelectionData> = mutableListOf()
    /**
     * Used only in vehicleMode. selectedClientNames serves the multi-client mode instead.
     */
    private var selectedClient: String? = null
    private var eventItems: MutableList<SelectionData> = mutableListOf()
    private var selectedClientNames: ArrayList<String> = arrayListOf()
    private val selectedVehicles = mutableListOf<String>()
    private val selectedEvents = mutableListOf<String>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.coin_filter_dialog_layout, container, false)
        return binding.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Scoping the view model to this fragment ties vehicleStatusData to the dialog's own
        // lifetime.
        viewModel = ViewModelProvider(this)[ReportViewModel::class.java]
        // Each stored entry becomes an item whose key and shown value are both clientUsername; a
        // null entry yields null key and value.
        PrefUtils.clientTransporterData?.forEach {

            clientItems.add(
                SelectionData(
                    key = it?.clientUsername,
                    value = it?.clientUsername
                )
            )
        }

        // Key is the event's value and the shown text is its uiValue; openEventPicker maps the
        // chosen uiValue back through getByUiValue.
        for (type in CoinEventType.entries) {
            eventItems.add(
                SelectionData(
                    key = type.value,
                    value = type.uiValue
                )
            )
        }
        // Registered before any load, so the vehicle list from fetchReport reaches vehicleItems.
        observeResponses()
        // Adding zero days leaves today, so both date fields open on today's date in
        // DateTimeUtils.dateFormat.
        val cal = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 0)
        }
        val dateFormat = DateTimeUtils.dateFormat
        val cd = dateFormat.format(cal.time)

        binding.titleText.text = cd
        binding.captionText.text = cd
        binding.setReport(this)
        // The constructor flags only toggle panels here; submitFilter reads the same flags to
        // decide what it validates and passes on.
        binding.bottomPanel.visibility =
            if (showReportOption) View.VISIBLE else View.GONE
        binding.secondRow.visibility =
            if (eventFilterEnabled) View.VISIBLE else View.GONE
        binding.actionRow.visibility =
            if (vehicleMode) View.VISIBLE else View.GONE

    }

    override fun onClick(v: View) {
        when (v) {
            // The start field passes the end field as otherText, so a new start date also rewrites
            // the end date (start + 30 days, capped at today).
            binding.titleText -> {
                pickingFromDate = true
                showDatePicker(binding.titleText, binding.captionText)
            }

            binding.captionText -> {
                pickingFromDate = false
                showDatePicker(binding.captionText)
            }

            // In vehicleMode the client choice is single and loads that client's vehicles;
            // otherwise several clients may be picked.
            binding.leftLabel -> {
                if (vehicleMode)
                    openSingleClientPicker()
                else
                    openClientPicker()
            }
            binding.rightValue -> {
                openVehiclePicker()
            }

            binding.rightLabel -> {
                openEventPicker()
            }

            binding.summaryIcon -> {
                submitFilter()
            }
            // The host activity is finished only when finishOnClose is false.
            binding.icon -> {
                dismiss()
                if(!finishOnClose) {
                    activity?.finish()
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one at the end of a successful submitFilter.
        mIsDismissed.value = false

    }

    /**
     * Integer division truncates toward zero. For example, 36 hours gives 1, and an end before the
     * start gives a negative count. The divisor is 86,400,000, which fits in Int.
     */
    private fun daysBetween(start: Date, end: Date): Long =
        (end.time - start.time) / (1000 * 60 * 60 * 24)

    /**
     * Returns silently with no host activity. Each selection replaces selectedClientNames with the
     * chosen keys, and a null list leaves it empty.
     */
    private fun openClientPicker() {
        val fm = activity?.supportFragmentManager ?: return

        val callback = object : SelectionCallback {
            override fun onItemsSelected(items: List<SelectionData>?) {
                super.onItemsSelected(items)
                selectedClientNames.clear()
                items?.forEach {
                    selectedClientNames.add(it.key.toString())
                }
                binding.leftLabel.text = selectedClientNames.joinToString(", ")

            }
        }

        SelectionDialog(
            items = clientItems,
            callback = callback,
            mode = SelectionMode.MULTIPLE,
            searchViewHint = getString(R.string.Search_client),
            isSearchEnabled = true,
            title = getString(R.string.please_Select_client)
        ).show(fm, null)
    }

    private fun openVehiclePicker() {
        val fm = activity?.supportFragmentManager ?: return

        val callback = object : SelectionCallback {
            override fun onItemsSelected(items: List<SelectionData>?) {
                super.onItemsSelected(items)
                // Keys, not display values, are stored for submitFilter; the label shows the
                // values, skipping nulls.
                selectedVehicles.clear()
                items?.forEach {
                    selectedVehicles.add(it.key.toString())
                }

                val values = items
                    ?.mapNotNull { it.value }
                    ?: emptyList()

                binding.rightValue.text = values.joinToString(", ")
            }
        }

        // vehicleItems is empty until a client has been chosen in single mode and the load has
        // succeeded.
        SelectionDialog(
            items = vehicleItems,
            callback = callback,
            mode = SelectionMode.MULTIPLE,
            searchViewHint = getString(R.string.search),
            isSearchEnabled = true,
            title = getString(R.string.please_select_vehicle)
        ).show(fm, null)
    }

    private fun openEventPicker() {
        val fm = activity?.supportFragmentManager ?: return

        val callback = object : SelectionCallback {
            override fun onItemsSelected(items: List<SelectionData>?) {
                super.onItemsSelected(items)
                selectedEvents.clear()
                items?.forEach {
                    // Items whose uiValue matches no CoinEventType are dropped. The label then
                    // shows the stored values rather than the uiValue text the user picked.
                    val value = CoinEventType.getByUiValue(it.value)
                    if (value != null) {
                        selectedEvents.add(value)
                    }
                }
                binding.rightLabel.text = selectedEvents.joinToString(", ")
            }
        }

        SelectionDialog(
            items = eventItems,
            callback = callback,
            mode = SelectionMode.MULTIPLE,
            searchViewHint = getString(R.string.search),
            isSearchEnabled = true,
            title = getString(R.string.please_select_event)
        ).show(fm, null)
    }

    private fun openSingleClientPicker() {
        val fm = activity?.supportFragmentManager ?: return

        val callback = object : SelectionCallback {
            override fun onItemSelected(selectedItem: SelectionData) {
                super.onItemSelected(selectedItem)
                // A new client clears the earlier vehicle choice and resets the vehicle label
                // before the new vehicle list is requested.
                selectedClient = selectedItem.key
                selectedVehicles.clear()
                binding.leftLabel.text = selectedItem.value
                binding.rightValue.text = getString(R.string.select_vehicle)
                fetchReport()
            }
        }

        SelectionDialog(
            items = clientItems,
            callback = callback,
            mode = SelectionMode.SINGLE,
            searchViewHint = getString(R.string.Search_client)
        ).show(fm, null)
    }

    private fun submitFilter() {
        // Start text S and end text E give "S 00:00 - E 23:59", so the whole of both end days is
        // covered.
        val dateRange = binding.titleText.text.toString() + " 00:00 - " + binding.captionText.text.toString() + " 23:59"
        val clientId: String? = selectedClient
        val vehicleList = selectedVehicles
        val coinEvents = arrayListOf<String?>()
        // Each stored event value is converted with getByValue; a value with no match adds null to
        // the list.
        for (key in selectedEvents) {
            coinEvents.add(CoinEventType.getByValue(key))
        }

        when {
            // Checks run in order (client, vehicles, then events only if eventFilterEnabled). The
            // first failure shows a toast and returns, leaving the dialog open.
            vehicleMode -> {
                if (selectedClient.isNullOrEmpty()) {
                    Toast.makeText(context, R.string.please_Select_client, Toast.LENGTH_SHORT).show()
                    return
                }

                if (selectedVehicles.isEmpty()) {
                    Toast.makeText(context, R.string.please_select_vehicle, Toast.LENGTH_SHORT).show()
                    return
                }

                if (eventFilterEnabled && selectedEvents.isEmpty()) {
                    Toast.makeText(context, R.string.please_select_event, Toast.LENGTH_SHORT).show()
                    return
                }

                // Without showReportOption only the client and vehicles are passed; the date range
                // and events go as null.
                if (showReportOption) {
                    vehicleCallback?.onSuccess(clientId,dateRange, vehicleList, coinEvents)
                } else {
                    vehicleCallback?.onSuccess(clientId,null,vehicleList, null)
                }
            }

            else -> {
                // Multi-client mode needs at least one name. The date range is always passed, with
                // vehicles and events null.
                if (selectedClientNames.isEmpty()) {
                    Toast.makeText(context, R.string.please_Select_client, Toast.LENGTH_SHORT).show()
                    return
                }

                clientCallback?.onSuccess(selectedClientNames, dateRange, null, null)
            }
        }
        // Reached only after validation passed and the matching callback, if any, was called.
        dismiss()
    }

    private fun showDatePicker(
        targetText: TextView,
        otherText: TextView? = null
    ) {
        // One second before now is the upper bound for the start picker.
        val currentMillis = System.currentTimeMillis() - 1000

        val selectedDateCal = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 0)
        }

        // When a date is picked, the end date is the picked date + 30 days, clamped to now.
        // Picking 10 days ago gives 20 days ahead, so the end becomes today; picking 60 days ago
        // gives an end 30 days after the pick. Only the start picker passes otherText, so only it
        // rewrites the end field.
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth ->

                selectedDateCal.set(Calendar.YEAR, year)
                selectedDateCal.set(Calendar.MONTH, month)
                selectedDateCal.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                val thirtyDaysLaterCalendar = Calendar.getInstance().apply {
                    set(year, month, dayOfMonth)
                    add(Calendar.DAY_OF_MONTH, 30)
                }

                val todayCalendar = Calendar.getInstance()

                // The end date never goes beyond today
                if (thirtyDaysLaterCalendar.timeInMillis >= todayCalendar.timeInMillis) {
                    todayCalendar.add(Calendar.DAY_OF_MONTH, 0)
                    thirtyDaysLaterCalendar.time = todayCalendar.time
                }

                val formattedDate = DateTimeUtils.dateFormat.format(selectedDateCal.time)
                targetText.text = formattedDate

                otherText?.text =
                    DateTimeUtils.dateFormat.format(thirtyDaysLaterCalendar.time)
            },
            selectedDateCal.get(Calendar.YEAR),
            selectedDateCal.get(Calendar.MONTH),
            selectedDateCal.get(Calendar.DAY_OF_MONTH)
        )

        // The picker opens on the field being edited, and fromDate bounds the end picker.
        val fromDate = DateTimeUtils.parseDate(binding.titleText.text.toString())
        val selectedDate = DateTimeUtils.parseDate(
            if (pickingFromDate) binding.titleText.text.toString()
            else binding.captionText.text.toString()
        )

        datePickerDialog.datePicker.apply {

            selectedDateCal.time = selectedDate
            updateDate(
                selectedDateCal.get(Calendar.YEAR),
                selectedDateCal.get(Calendar.MONTH),
                selectedDateCal.get(Calendar.DAY_OF_MONTH)
            )
            // This bound applies to both fields; the end branch below replaces it.
            maxDate = currentMillis
            if (binding.titleText == targetText) {
                maxDate = currentMillis
            } else {
                // The end date stays within 30 days of the start date
                val toDate = Calendar.getInstance().time
                val diffInDays = daysBetween(fromDate, toDate)
                val maxDateMillis = if (diffInDays > 30) {
                    selectedDateCal.apply {
                        time = fromDate
                        add(Calendar.DAY_OF_MONTH, 30)
                    }.timeInMillis
                } else {
                    Calendar.getInstance().apply {
                        add(Calendar.DAY_OF_MONTH, 0)

                    }.timeInMillis
                }

                maxDate = maxDateMillis
                minDate = fromDate.time
            }
        }

        datePickerDialog.show()

    }

    private fun observeResponses() {
        // Observed with the fragment as lifecycle owner, so updates stop when it is destroyed.
        viewModel.vehicleStatusData.observe(this) { response: ViewModelsResponse<Any?> ->

            when (response.state) {

                State.SUCCESS -> {
                    response.apiResponseModel?.let {
                        // Cleared before refilling, so only the latest client's vehicles remain;
                        // each map entry becomes one item with the entry's key and value.
                        vehicleItems.clear()

                        val data = it.data as Map<String, String>?
                        data?.forEach { (key, value) ->
                            vehicleItems.add(SelectionData(key, value))

                        }
                    }
                }
                // The host must be a BaseActivity for this cast to succeed. Other states are
                // ignored.
                State.ERROR -> {
                    (activity as BaseActivity).handleApiError(
                        response.apiErrorModel?.exception
                    )
                }

                else -> Unit
            }
        }
    }

    private fun fetchReport() {
        // Only a non-null, non-empty client triggers a load; results arrive through
        // observeResponses.
        selectedClient?.let { clientId ->
            if (clientId.isNotEmpty()) {
                this.viewModel.loadVehicleStatus(clientId)
            }
        }
    }
}
