/*
 * Drives a form that records a payment detail, made of a type, transporter, payment term, optional
 * vehicle, two dates and free-text fields, and sends it to viewModel.savePayment. onViewCreated
 * requests client detail, whose map keys become the transporter choices. It then builds one
 * PopupWindow that the four picker labels share. Opening a picker runs its data setter, which
 * refills the shared listView and rebinds search and click handling to a fresh ArrayAdapter.
 * Picking the Single Vehicle type calls loadTransporterName, whose response fills vehicleNumbers
 * for the vehicle picker. Both dates go through one shared calendar and dateListener, and
 * installDateSelected decides which label a picked date lands on.
 */
package app.customfield

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import app.home.BaseActivity
import app.binding.InstallDetailsBinding
import callback.TransporterListener
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.PaymentDetailType
import com.renlavel.gps.tracker.enums.PaymentTerm
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.PaymentDetailModel
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.newVehicle.HiltPaymentDetailFragment
import com.renlavel.gps.tracker.newVehicle.NewVehicleActivity
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.Logger
import com.renlavel.gps.tracker.util.PrefUtils
import java.util.Calendar

/**
 * Acts as the click handler for the two date labels and the save button, since setClickListeners
 * registers this instance and onClick dispatches on view id.
 */
class PaymentDetailFragment  : HiltPaymentDetailFragment() {

    // View binding for this fragment
    lateinit var binding: InstallDetailsBinding

    // Host callback notified after a payment detail is saved.
    private var listener: TransporterListener? = null

    // Selected target field for the active picker.
    private var selectedField: TextView? = null

    // Selected date input for due date vs installation date.
    private var installDateSelected = false

    // Cached selectable values used by search dialogs.
    private var vehicleNumbers: MutableList<String>? = null

    /**
     * Transporter choices, taken from the keys of the clientDetailResult map; stays null until
     * that response succeeds, and the transporter picker then shows its empty view.
     */
    private var vehicleIds: MutableList<String>? = null

    /**
     * Applies required-field markers beside the main picker labels.
     */
    private fun applyRequiredMarks() {
        val red = ContextCompat.getColor(requireContext(), R.color.red_color)
        val star = SpannableString(" *").apply {
            setSpan(
                ForegroundColorSpan(red), 0, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val labels = listOf(
            binding.tvTransporter,
            binding.tvType,
            binding.tvPaymentTerm,
            binding.tvVehicle
        )

        // append adds to whatever text the label already holds, so each call adds another star; it
        // runs once per view creation from onViewCreated.
        labels.forEach { it.append(star) }
    }

    /**
     * Builds the shared search popup used by the transporter, payment-type,
     * payment-term, and vehicle pickers in this screen.
     */
    private fun setupSearchPopup() {
        val inflater = LayoutInflater.from(requireContext())
        // Inflated with a null parent, so the popup's size comes from the PopupWindow settings
        // below rather than the layout root.
        val popupView = inflater.inflate(R.layout.activity_new_vehicle_add_item, null)

        // Passing true makes the popup focusable, so the search field inside it can take keyboard
        // input.
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val size = Point()
        requireActivity()
            .windowManager
            .defaultDisplay
            .getSize(size)
        // The popup is 80 pixels narrower than the display; for example, a 1080-pixel-wide screen
        // gives a 1000-pixel popup.
        popupWindow.width = size.x - 80

        searchView = popupView.findViewById(R.id.search_view)
        textView =
            popupView.findViewById(R.id.no_record_found)
        val magIcon = searchView?.findViewById<ImageView>(com.razorpay.R.id.search_mag_icon)
        magIcon?.setImageResource(R.drawable.vehicle_search_icon)
        val params =
            magIcon?.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = 0
        magIcon?.layoutParams = params

        searchView?.queryHint = getString(R.string.search)

        val searchEditText =
            searchView?.findViewById<TextView>(com.razorpay.R.id.search_src_text)
        searchEditText?.apply {
            setHintTextColor(
                ContextCompat.getColor(requireContext(), R.color.vehicle_sub_header_color)
            )
            setTextColor(
                ContextCompat.getColor(requireContext(), R.color.vehicle_value_color)
            )
            textSize = 14f
            setPadding(0, 0, 0, 0)
        }

        // listView and searchView are assigned here, and every picker setter and
        // bindPopupListeners reads them, so this method must run before any picker is tapped.
        listView = popupView.findViewById(com.razorpay.R.id.list_item)

        // All four pickers reuse one popupWindow, searchView and listView, so each open replaces
        // the adapter and listeners left by the previous picker.
        binding.tvSelectType.setOnClickListener {
            showSelectionPopup(popupWindow, ::setPaymentTypeData, binding.tvSelectType)
        }

        binding.tvSelectTransporter.setOnClickListener {
            showSelectionPopup(popupWindow, ::setTransporterData, binding.tvSelectTransporter)
        }

        binding.tvSelectPaymentTerm.setOnClickListener {
            showSelectionPopup(popupWindow, ::setPaymentTermData, binding.tvSelectPaymentTerm)
        }

        binding.tvSelectVehicle.setOnClickListener {
            showSelectionPopup(popupWindow, ::setVehicleNoData, binding.tvSelectVehicle)
        }
    }

    /**
     * Observes responses for saving payment details and loading selection data.
     */
    private fun observeViewModel() {
        // Every branch casts the host to NewVehicleActivity for the loading animation; any other
        // host makes the cast throw.
        viewModel.paymentSaveResult.observe(viewLifecycleOwner) { response ->
            when (response.state) {
                State.LOADING -> {
                    (activity as NewVehicleActivity).loadingAnimation.show()
                }
                State.SUCCESS -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.payment_detail_save_successfully),
                        Toast.LENGTH_SHORT
                    ).show()

                    Logger.INSTANCE.logError("response======================${response.apiResponseModel?.data}")
                    // The host is told only after a successful save, and only when onAttach found
                    // it implementing TransporterListener.
                    listener?.onDataSaved()
                }
                State.ERROR -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                }
                else -> {}
            }
        }

        // Feeds the vehicle picker, replacing vehicleNumbers with a fresh list on each success. A
        // map with two VehicleData entries yields two vehicle numbers, null data yields an empty
        // list, and an error keeps the previous list.
        viewModel.transporterNameResult.observe(viewLifecycleOwner) { response ->
            when (response.state) {
                State.LOADING -> {
                    (activity as NewVehicleActivity).loadingAnimation.show()
                }
                State.SUCCESS -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    val vehicleData = response.apiResponseModel?.data as Map<String, VehicleData>?
                    vehicleNumbers = mutableListOf()
                    vehicleNumbers?.addAll(
                        vehicleData?.map { it.value.vehicleNo.toString() } ?: emptyList()
                    )
                }
                State.ERROR -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                }
                else -> {}
            }
        }

        viewModel.clientDetailResult.observe(viewLifecycleOwner) { response ->
            when (response.state) {
                State.LOADING -> {
                    (activity as NewVehicleActivity).loadingAnimation.show()
                }
                State.SUCCESS -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    // Only the map keys are kept, as the transporter choices; null data leaves an
                    // empty list rather than null.
                    val data = response.apiResponseModel?.data as Map<String, *>?
                    vehicleIds = data?.keys?.toCollection(ArrayList()) ?: ArrayList()
                }
                State.ERROR -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    (activity as BaseActivity?)?.handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
    }

    /**
     * Shows a calendar dialog for either the due date or installation date field.
     */
    private fun showDatePicker(isRentalDueDate: Boolean) {
        System.currentTimeMillis()
        // onClick sets installDateSelected before calling here, so the label about to be edited
        // supplies the text that is parsed to seed the dialog.
        val selectedText = (if (installDateSelected) {
            binding.tvInstallDateLabel
        } else {
            binding.tvRentalDueDateLabel
        }).text.toString()
        val selectedDate = DateTimeUtils.parseDate(selectedText)

        // No dialog appears while calendar is null; onViewCreated creates it.
        calendar?.let {
            // The shared calendar is moved to the shown date, so the dialog opens on it, and
            // dateListener later writes the user's choice back into this same calendar.
            it.time = selectedDate

            DatePickerDialog(
                requireContext(),
                dateListener,
                it.get(Calendar.YEAR),
                it.get(Calendar.MONTH),
                it.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
    }

    /**
     * Populates the payment-term picker from the enum values.
     */
    private fun setPaymentTermData(window: PopupWindow) {
        val list = PaymentTerm.getAllUiValues()
        // The list height is sized to the item count before the popup's visibility and adapter are
        // set.
        AppUiUtils.adjustListHeight(list, listView)

        val emptyView =
            window.contentView.findViewById<TextView>(R.id.no_record_found)

        if (list.isEmpty()) {
            listView?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
        } else {
            listView?.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE

            // A mutable copy of the enum's UI values backs the adapter.
            val data = list.toMutableList()

            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.spinner_item,
                data
            )

            listView?.adapter = adapter
            // Rebinds the shared search box and list clicks to this adapter, replacing the
            // handlers from any previously opened picker.
            bindPopupListeners(adapter, window)
        }
    }

    /**
     * Populates the payment-type picker from the enum values.
     */
    private fun setPaymentTypeData(window: PopupWindow) {
        val list = PaymentDetailType.getAllUiValues()
        AppUiUtils.adjustListHeight(list, listView)

        val emptyView =
            window.contentView.findViewById<TextView>(R.id.no_record_found)

        if (list.isEmpty()) {
            listView?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
        } else {
            listView?.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE

            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.spinner_item,
                list
            )

            listView?.adapter = adapter
            bindPopupListeners(adapter, window)
        }
    }

    /**
     * Populates the transporter picker and resets the selected vehicle label.
     */
    private fun setTransporterData(window: PopupWindow) {
        // Opening this picker clears the vehicle choice even if the popup is dismissed without a
        // pick, because the vehicle list depends on the transporter.
        binding.tvSelectVehicle.text = ""
        binding.tvSelectVehicle.hint = getString(R.string.select_vehicle)

        AppUiUtils.adjustListHeight(vehicleIds, listView)

        val emptyView =
            window.contentView.findViewById<TextView>(R.id.no_record_found)

        // Covers both a client-detail response that has not arrived (null) and one that had no
        // keys (empty).
        if (vehicleIds.isNullOrEmpty()) {
            listView?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
        } else {
            listView?.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE

            val data = vehicleIds ?: emptyList()

            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.spinner_item,
                data
            )

            listView?.adapter = adapter
            bindPopupListeners(adapter, window)
        }
    }

    /**
     * Shows the vehicle-number picker populated from the selected transporter.
     */
    private fun setVehicleNoData(window: PopupWindow) {
        // Height is adjusted only once a transporter-name response has created the list.
        vehicleNumbers?.let {
            AppUiUtils.adjustListHeight(it, listView)
        }

        val emptyView =
            window.contentView.findViewById<TextView>(R.id.no_record_found)

        if (vehicleNumbers.isNullOrEmpty()) {
            listView?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
        } else {
            listView?.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE

            val data = vehicleNumbers ?: emptyList()

            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.spinner_item,
                data
            )

            listView?.adapter = adapter
            bindPopupListeners(adapter, window)
        }
    }

    /**
     * Attaches search filtering and item-selection behavior to the reusable popup.
     */
    private fun bindPopupListeners(adapter: ArrayAdapter<String>, window: PopupWindow) {
        // Filter popup items immediately as the user types in the search box.
        searchView?.setOnQueryTextListener(SearchQueryListener(adapter))

        // Handle selection of an item from the popup list
        listView?.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val selectedValue = adapter.getItem(position)
                // The reset keys on the chosen string, not on which picker is open. Picking either
                // payment type clears the technician, rental and remark inputs and the three other
                // picker labels, and resets selling price to "0".
                if (selectedValue == PaymentDetailType.SINGLE_VEHICLE.uiValue || selectedValue == PaymentDetailType.TRANSPORTER.uiValue) {
                    listOf(binding.etTechnitionName,
                        binding.etRental,
                        binding.etRemark, ).forEach {
                        it.setText("")
                    }

                    listOf(binding.tvSelectTransporter,
                        binding.tvSelectPaymentTerm,
                        binding.tvSelectVehicle).forEach {
                        it.text=""
                    }

                    binding.etSellingPrice.setText("0")
                }
                // selectedField was set by showSelectionPopup when this popup opened, so the value
                // lands on the label that opened it.
                selectedField?.text = selectedValue
                // This runs after every pick in any picker. For example, choosing Single Vehicle
                // first clears the transporter, so loadTransporterName receives an empty name.
                // Choosing a transporter afterwards calls it again with that name, which refreshes
                // vehicleNumbers.
                if(binding.tvSelectType.text.toString() == PaymentDetailType.SINGLE_VEHICLE.uiValue){
                    binding.vehicleContainer.visibility = View.VISIBLE
                    viewModel.loadTransporterName(binding.tvSelectTransporter.text.toString())
                }else{
                    binding.vehicleContainer.visibility = View.GONE
                }
                // The popup closes only on an item click; dismissing it another way leaves the
                // field unchanged, apart from the vehicle reset in setTransporterData.
                window.dismiss()
            }
    }

    /**
     * Prepares and opens a selection popup for a particular field.
     */
    private fun showSelectionPopup(
        window: PopupWindow,
        valueSetter: (PopupWindow) -> Unit,
        field: TextView,
    ) {
        // Clears any filter text from the previous picker without submitting it, so the new list
        // opens unfiltered.
        searchView?.setQuery("", false)
        searchView?.clearFocus()
        // Hides the search close button for a fresh open.
        searchView
            ?.findViewById<ImageView>(com.razorpay.R.id.search_close_btn)
            ?.visibility = View.GONE

        // The list is filled before the popup is positioned and shown against the tapped field.
        valueSetter(window)
        AppUiUtils.showPopupAboveOrBelow(window, field)
        selectedField = field
    }

    /**
     * Refreshes the selected date text shown on the due date or installation date field.
     * When isRentalDueDate is true both date fields are filled.
     */
    private fun updateDateField(isRentalDueDate: Boolean) {
        val format = DateTimeUtils.dateFormat
        // Formats whatever the shared calendar holds: the current time on first load, or the date
        // just picked.
        val date = format.format(calendar?.time)

        val targetView = when {
            // Only onViewCreated passes true, which puts today's date on both labels. The picker
            // passes false, so installDateSelected picks a single label; tapping install_date then
            // choosing a day updates only the install label.
            isRentalDueDate -> {
                binding.tvInstallDateLabel.text = date
                binding.tvRentalDueDateLabel
            }
            installDateSelected -> binding.tvInstallDateLabel
            else -> binding.tvRentalDueDateLabel
        }
        targetView.text = date
    }

    /**
     * Validates the selection and notes provided by the user before calling the API layer.
     */
    private fun submitPayment() {
        // Checked in list order, and only the first empty entry is reported; if type and
        // transporter are both empty, only the type message shows.
        val requiredFields = listOf(
            binding.tvSelectType.text to getString(R.string.please_select_type),
            binding.tvSelectTransporter.text to getString(R.string.please_select_transporter),
            binding.tvSelectPaymentTerm.text to getString(R.string.please_select_payment_term)

        )


        for ((value, message) in requiredFields) {
            if (value.isNullOrEmpty()) {
                showErrorToast(message)
                return
            }
        }

        // Only validate vehicle if it is visible
        val vehicleField = binding.tvSelectVehicle
        val container = binding.vehicleContainer

        // The vehicle is required only while its container is visible, which bindPopupListeners
        // allows only for the Single Vehicle type.
        if (vehicleField.text.isEmpty() && container.visibility == View.VISIBLE) {
            Toast.makeText(requireContext(), getString(R.string.Please_select_vehicle), Toast.LENGTH_SHORT).show()
            return
        }

        val requestModel = PaymentDetailModel()
        val vehicleIdMap = PrefUtils.getKeysAndOuids()

        // For the Transporter type the ouid is the transporter text itself. Otherwise the chosen
        // vehicle number is looked up in the stored key-to-ouid map, and a missing entry gives an
        // empty string.
        requestModel.ouid = if (
            binding.tvSelectType.text == PaymentDetailType.TRANSPORTER.uiValue
        ) {
            binding.tvSelectTransporter.text.toString()
        } else {
            vehicleIdMap[binding.tvSelectVehicle.text.toString()].orEmpty()
        }

        requestModel.paymentDetailType = binding.tvSelectType.text.toString()
        requestModel.transporterUsername =
            binding.tvSelectTransporter.text.toString()
        // Blank or non-numeric selling price text is sent as 0.0.
        requestModel.sellingPrice = binding.etSellingPrice.text.toString().toDoubleOrNull() ?: 0.0
        requestModel.paymentTerm = binding.tvSelectPaymentTerm.text.toString()
        requestModel.installationDate = binding.tvInstallDateLabel.text.toString()
        requestModel.rentalDueDate = binding.tvRentalDueDateLabel.text.toString()
        requestModel.technicianName = binding.etTechnitionName.text.toString()
        requestModel.rental = binding.etRental.text.toString()
        requestModel.remark = binding.etRemark.text.toString()

        // The outcome arrives through the paymentSaveResult observer set up in observeViewModel.
        viewModel.savePayment(requestModel)
    }

    /**
     * Shows a long validation error toast to explain what is still missing.
     */
    private fun showErrorToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement TransporterListener leaves listener null, so successful
        // saves are not reported to it.
        if (context is TransporterListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_payment_detail,
            container,
            false
        )
        // Every other method reads binding, so none of them may run before this assignment.
        binding = InstallDetailsBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The user name from preferences selects whose client detail supplies the transporter
        // choices.
        viewModel.fetchClientDetail(
            PrefUtils.getUserName().toString()
        )
        applyRequiredMarks()
        setClickListeners()
        // Must run before the user can open a picker, because it assigns the shared popup views
        // and the picker click handlers.
        setupSearchPopup()
        observeViewModel()

        // Update the label views immediately so the fragment opens with readable defaults.
        calendar = Calendar.getInstance()
        // The shared listener copies year, month and day into calendar and then updates the single
        // label chosen by installDateSelected.
        dateListener =
            DatePickerDialog.OnDateSetListener { _, year, month, day ->
                calendar?.set(Calendar.YEAR, year)
                calendar?.set(Calendar.MONTH, month)
                calendar?.set(Calendar.DAY_OF_MONTH, day)

                updateDateField(false)
            }
        // Both date labels start with today's date, which showDatePicker later parses to seed the
        // dialog.
        updateDateField(true)
    }

    /**
     * Registers click listeners for the date fields and save action.
     */
    private fun setClickListeners() {
        val clickableViews = listOf(
            binding.tvInstallDateLabel,
            binding.tvRentalDueDateLabel,
            binding.btnSave
        )

        // This fragment is passed as the listener, so all three views are handled by onClick.
        for (view in clickableViews) {
            view.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The flag is set before the dialog opens, because both showDatePicker and the later
            // updateDateField read it to choose the label.
            R.id.install_date -> {
                installDateSelected = true
                showDatePicker(false)
            }

            R.id.rental_due_date -> {
                installDateSelected = false
                showDatePicker(true)
            }

            R.id.btn_save -> {
                submitPayment()
            }
        }
    }

    /**
     * One instance is created per adapter in bindPopupListeners, so typing filters whichever list
     * is currently shown.
     */
    private inner class SearchQueryListener(
        private val adapter: ArrayAdapter<String>,
    ) :
        SearchView.OnQueryTextListener {
        /**
         * Submitting is not consumed here, so filtering happens only through text changes.
         */
        override fun onQueryTextSubmit(query: String?): Boolean {
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // Filtering runs asynchronously, and the callback receives the match count; zero
            // matches hides the list and shows the no-record text.
            adapter.filter.filter(newText) { count ->
                if (count == 0) {
                    listView?.visibility = View.GONE
                    textView?.visibility = View.VISIBLE
                } else {
                    listView?.visibility = View.VISIBLE
                    textView?.visibility = View.GONE
                }
            }
            // Returning false leaves SearchView's default handling of the change in place.
            return false
        }
    }
}
