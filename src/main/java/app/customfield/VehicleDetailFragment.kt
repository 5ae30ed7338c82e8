/*
 * Collects a vehicle's details and saves them through the shared view model. Five picker fields
 * share one focusable PopupWindow that holds a search box and a list. Each picker fills the list,
 * and the chosen row is written into the field that opened it. Picking a client fetches that
 * client's transporters into transporters, and picking a transporter fetches its vehicles into
 * vehicles, so the pickers depend on each other in that order. Both date fields use one
 * DatePickerDialog listener, and manufactureDateSelected decides which field receives the picked
 * date. Save checks the required pickers, builds a VehicleDetailModel and reports success to the
 * host.
 */
package app.customfield

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import app.binding.FragmentVehicleDetailBinding
import app.home.BaseActivity
import app.listener.TransporterListener
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.enums.VehicleBody
import com.renlavel.gps.tracker.enums.VehicleOwnedBy
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.model.VehicleDetailModel
import app.customfield.AbstractNewVehicleFragment
import com.renlavel.gps.tracker.newVehicle.NewVehicleActivity
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import java.util.Calendar

/**
 * The host activity must be a NewVehicleActivity, because every observer casts activity to it to
 * show or hide loadingAnimation; implementing TransporterListener is optional.
 */
class VehicleDetailFragment : AbstractNewVehicleFragment(), View.OnClickListener {

    lateinit var binding: FragmentVehicleDetailBinding
    /**
     * Stays null unless the host implements TransporterListener; in that case a successful save
     * shows only the toast.
     */
    private var listener: TransporterListener? = null
    /**
     * Vehicle numbers of the selected transporter, rebuilt on each successful
     * transporterNameResult and cleared when the transporter list turns out empty.
     */
    private var vehicles: MutableList<String>? = null
    /**
     * True while the manufacture date dialog is open, false for the purchase date; onDatePicked
     * reads it to pick the target field.
     */
    private var manufactureDateSelected = false
    /**
     * Transporter names taken from the keys of the last successful clientDetailResult.
     */
    private var transporters: List<String>? = null
    /**
     * Field that opened the popup most recently; the selected row's text is written into it.
     */
    private var activeSelectionView: TextView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TransporterListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVehicleDetailBinding.bind(inflater.inflate(R.layout.fragment_vehicle_detail, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        markRequiredFields()
        showVehicleSearchPopup()
        observeViewModel()
        bindClickListeners()

        // calendar and dateListener must be assigned before updateDateField and showDatePicker
        // run, since both read calendar.
        calendar = Calendar.getInstance()
        dateListener = DatePickerDialog.OnDateSetListener { picker, selectedYear, selectedMonth, selectedDay ->
            onDatePicked(picker, selectedYear, selectedMonth, selectedDay)
        }
        // Passing true writes today's date into both date fields as their starting values.
        updateDateField(true)
        // Without the client authority the client picker is hidden and transporters load for the current user
        val authorities = PrefUtils.getAuthorities()
        // With null authorities the check is skipped, so the client picker stays visible and
        // transporters load only after a client is picked.
        if (authorities != null && !authorities.contains(Authorities.CREATE_CLIENT_AUTHORITY.authority)) {
            binding.clientLayout.visibility = View.GONE
            viewModel.fetchClientDetail(PrefUtils.getUserName().toString())
        }
    }

    private fun markRequiredFields() {
        val star = SpannableString(" *")
        // The span covers the whole " *" string, so both the space and the star are red; the same
        // spannable is appended to each of the five required labels.
        star.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red_color)), 0, star.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.clientLabel.append(star)
        binding.transporterLabel.append(star)
        binding.vehicleLabel.append(star)
        binding.ownedByLabel.append(star)
        binding.vehicleBodyLabel.append(star)
    }

    private fun showVehicleSearchPopup() {
        val inflater = LayoutInflater.from(requireContext())
        val view = inflater.inflate(R.layout.activity_new_vehicle_add_item, null)
        val anchor = binding

        // The fourth argument makes the popup focusable, so the search box can take input; the
        // transparent background lets a touch outside dismiss it.
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val screenWidth = Point().also {
            requireActivity().windowManager.defaultDisplay.getSize(it)
        }.x
        // The popup is 80 px narrower than the screen; for example, a 1080 px wide display gives a
        // 1000 px popup.
        popupWindow.width = screenWidth - 80

        // searchView, noRecordFound and listView point into this single popup, so every picker
        // reuses them and rebinds the adapter and listeners each time it opens.
        searchView = view.findViewById(R.id.search_view)
        noRecordFound = view.findViewById(R.id.no_record_found)

        searchView?.apply {
            // The `!!` throws if the SearchView layout has no magnifier icon view.
            findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)!!.apply {
                setImageResource(R.drawable.vehicle_search_icon)
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMarginStart(0)
                    // Assigning the params back to the view makes the cleared start margin take
                    // effect.
                    layoutParams = this
                }
            }
            queryHint = getString(R.string.search)
            findViewById<TextView>(androidx.appcompat.R.id.search_src_text)?.apply {
                setHintTextColor(ContextCompat.getColor(requireContext(), R.color.vehicle_sub_header_color))
                setTextColor(ContextCompat.getColor(requireContext(), R.color.vehicle_value_color))
                textSize = 14f
                setPadding(0, 0, 0, 0)
            }
        }

        listView = view.findViewById(R.id.list_item)

        // Each picker pairs its fill function with its own text view; showSelectionPopup runs the
        // fill function and then shows the popup next to that view.
        anchor.tvSelectClient.setOnClickListener { handleClientClick(popupWindow, anchor, it) }
        anchor.tvSelectTransporter.setOnClickListener { handleTransporterClick(popupWindow, anchor, it) }
        anchor.tvSelectVehicle.setOnClickListener { handleVehicleClick(popupWindow, anchor, it) }
        anchor.tvSelectOwnedBy.setOnClickListener { handleOwnedByClick(popupWindow, anchor, it) }
        anchor.tvSelectVehicleBody.setOnClickListener { handleVehicleBodyClick(popupWindow, anchor, it) }
    }

    private fun handleClientClick(popupWindow: PopupWindow, anchor: FragmentVehicleDetailBinding, it: View) {
        showSelectionPopup(popupWindow, ::setClientData, anchor.tvSelectClient)
    }

    private fun handleTransporterClick(popupWindow: PopupWindow, anchor: FragmentVehicleDetailBinding, it: View) {
        showSelectionPopup(popupWindow, ::setTransporterData, anchor.tvSelectTransporter)
    }

    private fun handleVehicleClick(popupWindow: PopupWindow, anchor: FragmentVehicleDetailBinding, it: View) {
        showSelectionPopup(popupWindow, ::setVehicleData, anchor.tvSelectVehicle)
    }

    private fun handleOwnedByClick(popupWindow: PopupWindow, anchor: FragmentVehicleDetailBinding, it: View) {
        showSelectionPopup(popupWindow, ::setVehicleOwner, anchor.tvSelectOwnedBy)
    }

    private fun handleVehicleBodyClick(popupWindow: PopupWindow, anchor: FragmentVehicleDetailBinding, it: View) {
        showSelectionPopup(popupWindow, ::setVehicleBody, anchor.tvSelectVehicleBody)
    }

    private fun bindClickListeners() {
        binding.manufactureDate.setOnClickListener(this)
        binding.purchaseDate.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
    }

    private fun observeViewModel() {
        viewModel.transporterNameResult.observe(viewLifecycleOwner) {
            when (it.state) {
                State.LOADING -> {
                    (activity as NewVehicleActivity).loadingAnimation.show()
                }

                State.SUCCESS -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    val apiModel = it.apiResponseModel
                    // The response data is cast to a map of vehicle entries; only each entry's
                    // vehicleNo is kept, in the map's iteration order.
                    val apiData = apiModel?.data as Map<String, VehicleData>?
                    vehicles = mutableListOf()
                    if (apiData != null) {
                        for (vehicle in apiData.entries) {
                            vehicles?.add(vehicle.value.vehicleNo.toString())
                        }
                    }
                }

                State.ERROR -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                }

                else -> {}
            }
        }

        viewModel.vehicleDetailSaveResult.observe(viewLifecycleOwner) {
            when (it.state) {
                State.LOADING -> {
                    (activity as NewVehicleActivity).loadingAnimation.show()
                }

                State.SUCCESS -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    Toast.makeText(context, getString(R.string.vehicle_detail_save), Toast.LENGTH_SHORT).show()
                    // The host moves on after a successful save through onVehicleSaved.
                    listener?.onVehicleSaved()
                }

                State.ERROR -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                }

                else -> {}
            }
        }

        viewModel.clientDetailResult.observe(viewLifecycleOwner) {
            when (it.state) {
                State.LOADING -> {
                    (activity as NewVehicleActivity).loadingAnimation.show()
                }

                State.SUCCESS -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    // The map keys become the transporter names; null data produces an empty list,
                    // which makes the transporter picker show the no-record view.
                    transporters = (it.apiResponseModel?.data as Map<String, *>?)
                        ?.keys
                        ?.toCollection(ArrayList())
                        ?: ArrayList()
                }

                State.ERROR -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    (activity as BaseActivity?)?.handleApiError(it.apiErrorModel?.exception)
                }

                else -> {}
            }
        }
    }

    private fun onDatePicked(datePicker: DatePicker?, selectedYear: Int, selectedMonth: Int, selectedDay: Int) {
        calendar?.set(Calendar.YEAR, selectedYear)
        calendar?.set(Calendar.MONTH, selectedMonth)
        calendar?.set(Calendar.DAY_OF_MONTH, selectedDay)
        // Passing false makes updateDateField write only the field chosen by
        // manufactureDateSelected.
        updateDateField(false)
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.manufacture_date -> {
                // The flag must be set before the dialog opens, because both showDatePicker and
                // the later onDatePicked read it.
                manufactureDateSelected = true
                showDatePicker(false)
            }

            R.id.purchase_date -> {
                manufactureDateSelected = false
                showDatePicker(true)
            }

            R.id.btn_save -> {
                submitVehicle()
            }

        }
    }

    private fun submitVehicle() {

        // The client check applies only when the client picker is visible; users without the
        // create-client authority skip it.
        if (binding.clientLayout.visibility == View.VISIBLE) {
            if (binding.tvSelectClient.text.isNullOrEmpty()) {
                Toast.makeText(context, getString(R.string.please_select_client), Toast.LENGTH_LONG).show()
                return
            }

        }

        // Transporter and vehicle are also rejected while they still show the placeholder that
        // onPopupItemSelected writes after an upstream selection changes.
        if (binding.tvSelectTransporter.text.isNullOrEmpty() || binding.tvSelectTransporter.text.toString() == getString(R.string.select_transporter)) {
            Toast.makeText(context, getString(R.string.please_select_transporter), Toast.LENGTH_LONG).show()
            return
        }

        if (binding.tvSelectVehicle.text.isNullOrEmpty() || binding.tvSelectVehicle.text.toString() == getString(R.string.select_vehicle)) {
            Toast.makeText(context, getString(R.string.Please_select_vehicle), Toast.LENGTH_LONG).show()
            return
        }

        // Owned-by and vehicle body have no placeholder, so only empty text is rejected.
        if (binding.tvSelectOwnedBy.text.isNullOrEmpty()) {
            Toast.makeText(context, getString(R.string.please_select_owned_by), Toast.LENGTH_LONG).show()
            return
        }

        if (binding.tvSelectVehicleBody.text.isNullOrEmpty()) {
            Toast.makeText(context, getString(R.string.please_select_vehicle_body), Toast.LENGTH_LONG).show()
            return
        }

        val vehicleDetailModel = VehicleDetailModel().apply {
            // The vehicle number is looked up in the stored key-to-ouid map; a number missing from
            // the map sends an empty ouid.
            ouid = PrefUtils.getKeysAndOuids().get(binding.tvSelectVehicle.text.toString()) as String? ?: ""
            // When the client picker is hidden, this sends whatever text the hidden field holds.
            clientUsername = binding.tvSelectClient.text.toString()
            transUsername = binding.tvSelectTransporter.text.toString()
            ownerName = binding.ownerName.text.toString()
            ownedBy = binding.tvSelectOwnedBy.text.toString()
            vehicleBrand = binding.vehicleBrand.text.toString()
            vehicleModel = binding.vehicleModel.text.toString()
            vehicleBody = binding.tvSelectVehicleBody.text.toString()
            // Text that is not a whole number falls back to 0; for example, "12.5" or an empty
            // field gives a capacity of 0.
            capacity = binding.capacity.text.toString().toIntOrNull() ?: 0
            // Both dates are sent as the strings shown, in the DateTimeUtils.dateFormat pattern.
            manufactureDate = binding.manufactureDate.text.toString()
            purchaseDate = binding.purchaseDate.text.toString()
        }

        viewModel.saveVehicleDetail(vehicleDetailModel)
    }

    private fun setClientData(popupWindow: PopupWindow) {
        val clients: Set<String>? = PrefUtils.getSelectedClientSet()
        // The list height is adjusted before the empty check, so it is also recalculated when
        // there are no clients.
        AppUiUtils.helpers.adjustListHeight(clients?.toList(), listView)
        val noRecordFound: TextView? = popupWindow.contentView.findViewById(R.id.no_record_found)

        if (clients == null || clients.isEmpty()) {
            listView?.visibility = View.GONE
            noRecordFound?.visibility = View.VISIBLE
        } else {
            listView?.visibility = View.VISIBLE
            noRecordFound?.visibility = View.GONE
            val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, clients.toList())
            listView?.adapter = adapter

            // loadVehicles is true here, so selecting a client clears the transporter and vehicle
            // fields and fetches that client's transporters.
            attachPopupListeners(adapter, popupWindow, false, true)
        }
    }

    private fun setTransporterData(popupWindow: PopupWindow) {
        AppUiUtils.helpers.adjustListHeight(transporters, listView)
        val noRecordFound: TextView? = popupWindow.contentView.findViewById(R.id.no_record_found)

        if (transporters.isNullOrEmpty()) {
            listView?.visibility = View.GONE
            noRecordFound?.visibility = View.VISIBLE
            // Without transporters no vehicle can be chosen, so the vehicle list is cleared as
            // well.
            vehicles = null
        } else {
            listView?.visibility = View.VISIBLE
            noRecordFound?.visibility = View.GONE
            val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, transporters ?: emptyList())
            listView?.adapter = adapter

            // loadTransporters is true here, so selecting a transporter clears the vehicle field
            // and loads that transporter's vehicles.
            attachPopupListeners(adapter, popupWindow, true, false)
        }
    }

    private fun setVehicleBody(popupWindow: PopupWindow) {
        val vehicleBodyAuthority = VehicleBody.getAllUiValues()
        AppUiUtils.helpers.adjustListHeight(vehicleBodyAuthority, listView)
        val noRecordFound: TextView? = popupWindow.contentView.findViewById(R.id.no_record_found)
        if (vehicleBodyAuthority.isEmpty()) {
            listView?.visibility = View.GONE
            noRecordFound?.visibility = View.VISIBLE
        } else {
            listView?.visibility = View.VISIBLE
            noRecordFound?.visibility = View.GONE
            val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, vehicleBodyAuthority)
            listView?.adapter = adapter

            // Vehicle body values come from the enum and have no dependent picker, so both flags
            // are false.
            attachPopupListeners(adapter, popupWindow, false, false)
        }
    }

    private fun setVehicleData(popupWindow: PopupWindow) {
        AppUiUtils.helpers.adjustListHeight(vehicles, listView)
        val noRecordFound: TextView? = popupWindow.contentView.findViewById(R.id.no_record_found)
        if (vehicles.isNullOrEmpty()) {
            listView?.visibility = View.GONE
            noRecordFound?.visibility = View.VISIBLE
        } else {
            listView?.visibility = View.VISIBLE
            noRecordFound?.visibility = View.GONE
            val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, vehicles ?: emptyList())
            listView?.adapter = adapter

            // Selecting a vehicle only fills the field and affects no other picker.
            attachPopupListeners(adapter, popupWindow, false, false)
        }
    }

    private fun setVehicleOwner(popupWindow: PopupWindow) {
        val ownedByAuthority = VehicleOwnedBy.getAllUiValues()
        AppUiUtils.helpers.adjustListHeight(ownedByAuthority, listView)
        val noRecordFound: TextView? = popupWindow.contentView.findViewById(R.id.no_record_found)

        if (ownedByAuthority.isEmpty()) {
            listView?.visibility = View.GONE
            noRecordFound?.visibility = View.VISIBLE
        } else {
            listView?.visibility = View.VISIBLE
            noRecordFound?.visibility = View.GONE
            val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, ownedByAuthority)
            listView?.adapter = adapter

            // Owned-by values come from the enum, so no reload follows a selection.
            attachPopupListeners(adapter, popupWindow, false, false)
        }
    }

    /**
     * Replaces any listeners left by an earlier picker on the shared search box and list, so
     * filtering and clicks act on the adapter just shown.
     */
    private fun attachPopupListeners(adapter: ArrayAdapter<*>, popupWindow: PopupWindow, loadTransporters: Boolean, loadVehicles: Boolean) {
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // The filter runs asynchronously, and its callback gets the number of matches;
                // zero hides the list and shows the no-record view.
                adapter.filter.filter(newText) { count ->
                    if (count == 0) {
                        listView?.visibility = View.GONE
                        noRecordFound?.visibility = View.VISIBLE
                    } else {
                        listView?.visibility = View.VISIBLE
                        noRecordFound?.visibility = View.GONE
                    }
                }
                // Returning false leaves the SearchView to apply its default handling as well.
                return false
            }
        })

        listView?.setOnItemClickListener { parent, view, position, id ->
            onPopupItemSelected(adapter, loadVehicles, loadTransporters, popupWindow, parent, view, position, id)
        }
    }

    private fun onPopupItemSelected(adapter: ArrayAdapter<*>, loadVehicles: Boolean, loadTransporters: Boolean, popupWindow: PopupWindow, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // ArrayAdapter.getItem reads from the filtered items, so the position still maps to the
        // visible row after a search.
        activeSelectionView?.text = adapter.getItem(position) as CharSequence?
        // A new selection resets the dependent pickers below it and reloads their data
        if (loadVehicles) {
            binding.tvSelectTransporter.text = getString(R.string.select_transporter)
            binding.tvSelectVehicle.text = getString(R.string.select_vehicle)
            viewModel.fetchClientDetail(binding.tvSelectClient.text.toString())
        }
        if (loadTransporters) {
            binding.tvSelectVehicle.text = getString(R.string.select_vehicle)
            // The transporter name was just written into the field, so this loads vehicles for the
            // new choice.
            viewModel.loadTransporterName(binding.tvSelectTransporter.text.toString())
        }
        popupWindow.dismiss()
    }

    private fun showSelectionPopup(popupWindow: PopupWindow, fillAction: (PopupWindow) -> Unit, targetView: TextView) {
        // Clearing the query first means the new adapter starts unfiltered; the text change still
        // reaches the previous picker's listener, which only refilters its old adapter.
        searchView?.setQuery("", false)
        searchView?.clearFocus()
        // The close button is hidden again so the empty search box opens without it.
        searchView?.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)?.visibility = View.GONE
        // The fill function binds the new adapter and listeners before the popup appears.
        fillAction(popupWindow)
        AppUiUtils.helpers.showPopupAboveOrBelow(popupWindow, targetView)
        // Recorded after showing; it is read only later, when a row is clicked.
        activeSelectionView = targetView
    }

    /**
     * true fills both date fields and is passed only during setup; false writes just the field
     * chosen by manufactureDateSelected.
     */
    private fun updateDateField(isPurchaseDate: Boolean) {
        val dateFormatter = DateTimeUtils.dateFormat

        val formattedDate = dateFormatter.format(calendar?.time)
        if (isPurchaseDate) {
            binding.manufactureDate.text = formattedDate
            binding.purchaseDate.text = formattedDate
        } else if (manufactureDateSelected)
            binding.manufactureDate.text = formattedDate
        else
            binding.purchaseDate.text = formattedDate
    }

    private fun showDatePicker(isPurchaseDate: Boolean) {
        val unixTimestamp = System.currentTimeMillis()

        // The dialog is built from calendar's current values, which may still hold the last date
        // picked in the other field.
        val datePickerDialog = calendar?.let {
            DatePickerDialog(
                requireContext(), dateListener,
                it.get(Calendar.YEAR), it.get(Calendar.MONTH),
                it.get(Calendar.DAY_OF_MONTH)
            )
        }
        val datePicker = datePickerDialog?.datePicker

        val dateText = if (manufactureDateSelected) binding.manufactureDate.text else binding.purchaseDate.text
        // The field text was written with DateTimeUtils.dateFormat, so parseDate reads the same
        // pattern.
        val date = DateTimeUtils.parseDate(dateText.toString())
        // calendar is reset to the tapped field's own date, and the picker below is moved to it,
        // so the dialog opens on that field's value.
        calendar?.time = date

        calendar?.let { cal ->
            datePicker?.updateDate(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            )
        }

        datePickerDialog?.show()
    }
}
