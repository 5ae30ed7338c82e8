/*
 * Collects a tracking device's details in a form, checks them and hands a built Device to the view
 * model's saveDevice, then reacts to the save result through the host activity's loading animation
 * and toasts. One search popup is built in onViewCreated and reused by the SIM operator, client,
 * device type and video device type pickers. Each opening reloads the popup's list, filter and
 * click handling, so the picker opened last owns it. One ToggleListener serves the five switches
 * and acts only on changes that follow a touch, which lets the ignition checkboxes ask for
 * confirmation and the video, attendance and timezone switches show or hide their sections. Taps
 * on the end icons of the IMEI and password fields launch a barcode scan or toggle masking.
 */
package app.customfield

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.AttendanceType
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.enums.DeviceTypes
import com.renlavel.gps.tracker.enums.SimOperatorTypes
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.enums.VideoDeviceTypes
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.Device
import com.renlavel.gps.tracker.model.VideoDevice
import com.renlavel.gps.tracker.newVehicle.HiltAddDeviceFragment
import com.renlavel.gps.tracker.newVehicle.NewVehicleActivity
import com.renlavel.gps.tracker.newVehicle.ScannedBarcodeActivity
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.PrefUtils
import app.binding.AddDeviceBinding
import callback.AccessSaveCallback

/**
 * The save observer casts the activity to NewVehicleActivity, so a different host throws
 * ClassCastException as soon as a save result arrives.
 */
class AddDeviceFragment : HiltAddDeviceFragment() {

    lateinit var binding: AddDeviceBinding
    /**
     * Set only when the host context implements AccessSaveCallback; otherwise it stays null and a
     * successful save notifies no one.
     */
    private var listener: AccessSaveCallback? = null
    /**
     * Registered in onViewCreated before the IMEI touch listener is attached, so it is initialised
     * before any tap can launch it.
     */
    private lateinit var barcodeLauncher: ActivityResultLauncher<Intent>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AccessSaveCallback) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container; the binding is reassigned on each view
        // creation and read by every handler below.
        binding =
            AddDeviceBinding.bind(inflater.inflate(R.layout.fragment_device_add, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Popup and switch listeners are wired before the user can interact, and the observer uses
        // the view lifecycle so it stops with the view.
        markRequiredFields()
        showSearchPopup()
        setupSwitches()
        observeViewModel()

        // The video section is shown only when the stored authorities include the video
        // permission; with null authorities it keeps its layout default.
        if (PrefUtils.authorities?.contains(Authorities.ENABLE_VIDEO_DEVICE.authority) == true) {
            binding.videoContainerLayout.visibility = View.VISIBLE
        }
        // The client picker hides only when authorities are known and lack the create-client
        // permission; with null authorities the comparison is false and the picker stays.
        if (PrefUtils.authorities?.contains(Authorities.CREATE_CLIENT_AUTHORITY.authority)
                ?.not() == true
        ) {
            binding.clientContainer.visibility = View.GONE
        }
        // A scan result comes back through onBarcodeResult, which fills the IMEI field.
        barcodeLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onBarcodeResult(result)
            }
        binding.etImei.setOnTouchListener { v, event -> onBarcodeIconTouch(v, event) }

        setupPasswordToggle()
    }

    /**
     * Click handling goes through the per-view listeners set below, so this override does nothing.
     */
    override fun onClick(view: View?) {}

    private fun markRequiredFields() {
        // One red " *" span is built and appended to each required label, so each of these seven
        // labels ends with a red star.
        val redStar = SpannableString(" *").apply {
            setSpan(
                ForegroundColorSpan(resources.getColor(R.color.red_color)),
                0,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        listOf(
            binding.tvImei,
            binding.tvSimNumber,
            binding.tvClient,
            binding.tvDeviceType,
            binding.tvSimOperatorType,
            binding.tvVideoDeviceImei,
            binding.tvVideoDeviceType
        ).forEach { it.append(redStar) }
    }

    /**
     * Builds the shared popup and wires the four selectors, but shows nothing; the popup appears
     * only when a selector is tapped.
     */
    private fun showSearchPopup() {
        // The fourth constructor argument makes the popup focusable so its search field can take
        // keyboard input; the transparent background lets the popup layout draw its own frame.
        val popupWindow = PopupWindow(
            LayoutInflater.from(requireContext()).inflate(R.layout.activity_new_vehicle_add_item, null),
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val point = Point()
            requireActivity().windowManager.defaultDisplay.getSize(point)
            // Width is the screen width minus 80 pixels, e.g. a 1080-pixel-wide screen gives a
            // 1000-pixel popup.
            width = point.x - 80
        }

        val view = popupWindow.contentView
        // Stores the list, search field and empty-state view in members so showSelectionList and
        // SearchQueryListener can reach them.
        view.apply {
            listView = findViewById(R.id.list_item)
            searchView = findViewById(R.id.search_view)
            noRecordFound = findViewById(R.id.no_record_found)
        }

        // The !! requires the popup layout's SearchView to contain the standard search icon view;
        // otherwise view creation throws here.
        val magIcon: ImageView = searchView?.findViewById<ImageView>(R.id.search_mag_icon)!!
        magIcon.setImageResource(R.drawable.vehicle_search_icon)
        // A zero start margin puts the replacement icon flush with the field's start.
        val params = magIcon.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = 0
        magIcon.layoutParams = params

        searchView?.queryHint = getString(R.string.search)
        val searchText = searchView?.findViewById<TextView>(R.id.search_src_text)
        searchText?.run {
            setHintTextColor(ContextCompat.getColor(requireContext(), R.color.vehicle_sub_header_color))
            setTextColor(ContextCompat.getColor(requireContext(), R.color.vehicle_value_color))
            textSize = 14f
            setPadding(0, 0, 0, 0)
        }

        with(binding) {
            // SIM operator and device type start at the first entry of their lists; no default is
            // set here for client or video device type.
            tvSelectSimOperatorType.text = SimOperatorTypes.getOperatorTypes().first()
            tvSelectDeviceType.text = DeviceTypes.getDeviceTypes().first()

            // Each selector passes its own loader and text view, so the shared popup is filled
            // first and then placed above or below that view.
            tvSelectSimOperatorType.setOnClickListener { showSegmentPopup(popupWindow, this@AddDeviceFragment::setSimOperatorData, tvSelectSimOperatorType) }
            tvSelectClient.setOnClickListener { showSegmentPopup(popupWindow, this@AddDeviceFragment::setClientData, tvSelectClient) }
            tvSelectDeviceType.setOnClickListener { showSegmentPopup(popupWindow, this@AddDeviceFragment::setDeviceTypeData, tvSelectDeviceType) }
            tvSelectVideoDeviceType.setOnClickListener { showSegmentPopup(popupWindow, this@AddDeviceFragment::setVideoDeviceTypeData, tvSelectVideoDeviceType) }
        }
    }

    private fun setupSwitches() {
        with(binding) {
            btnSave.setOnClickListener { onSubmitClick(it) }
            // One instance serves all five, so its touch flag is shared: a touch on any of them is
            // consumed by the next checked change.
            val switchListener = ToggleListener()
            val allSwitches = listOf(
                cbIgnitionWireConnected,
                cbIgnitionWireNot,
                switchVideoBtn,
                switchAttendanceBtn,
                switchTimezoneBtn
            )
            // The touch sets the flag and the checked change reads and clears it; changes made in
            // code without a touch are ignored.
            allSwitches.forEach { cb: CompoundButton ->
                cb.setOnCheckedChangeListener(switchListener)
                cb.setOnTouchListener(switchListener)
            }
        }
    }

    /**
     * The view argument is unused; all input is read from the binding.
     */
    private fun onSubmitClick(v: View) {
        submitDevice()
    }

    private fun observeViewModel() {

        // Observed with the view lifecycle owner, so results arriving after the view is destroyed
        // are not handled.
        viewModel.deviceSaveResult.observe(viewLifecycleOwner, Observer {
            when (it.state) {
                State.LOADING -> (activity as NewVehicleActivity).loadingAnimation.show()
                State.SUCCESS -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    // Code 900 is treated as an error: the toast shows the first error's text, or
                    // an empty string if there is none. Any other code shows the response message.
                    val isErrorCode = (it.apiResponseModel as ApiResponseModel?)?.code == 900
                    Toast.makeText(
                        if (isErrorCode) requireContext() else context, if (isErrorCode
                        ) {
                            (it.apiResponseModel as ApiResponseModel).errors?.get(0)?.error?: ""
                        } else {
                            (it.apiResponseModel as ApiResponseModel?)?.message
                        } , Toast.LENGTH_SHORT
                    ).show()
                    // Only code 0 counts as saved and tells the host; any other code just shows
                    // its toast.
                    if ((it.apiResponseModel as ApiResponseModel?)?.code == 0) {
                        listener?.onDeviceSaved()
                    }
                }

                // An error result hides the loading animation without showing a message.
                State.ERROR -> (activity as NewVehicleActivity).loadingAnimation.hide()
                else -> Unit
            }

        })
    }

    /**
     * Separates user-driven switch changes from those set in code, so the confirmation dialog's
     * own check changes do not reopen it.
     */
    inner class ToggleListener : CompoundButton.OnCheckedChangeListener, View.OnTouchListener {
        // Set on touch so that only changes made by the user are handled
        private var userTouched = false

        override fun onCheckedChanged(cb: CompoundButton, isChecked: Boolean) {
            if (!userTouched) return
            when (cb.id) {
                // Unchecks at once and rechecks only if the dialog is confirmed. Setting isChecked
                // re-enters onCheckedChanged while the flag is still true; the nested call sees
                // the box unchecked, does nothing and clears the flag, so the dialog's later
                // change is ignored.
                R.id.cb_ignition_wire_connected -> if (binding.cbIgnitionWireConnected.isChecked) {
                    binding.cbIgnitionWireConnected.isChecked = false
                    showConfirmDialog(binding.cbIgnitionWireConnected, binding.cbIgnitionWireNot, getString(
                        R.string.ignotion_wire_connected))
                }
                // Same flow for the not-connected box; confirming either dialog unchecks the other
                // box, so the two ignition choices exclude each other.
                R.id.cb_ignition_wire_not -> if (binding.cbIgnitionWireNot.isChecked) {
                    binding.cbIgnitionWireNot.isChecked = false
                    showConfirmDialog(binding.cbIgnitionWireNot, binding.cbIgnitionWireConnected, getString(
                        R.string.ignition_wire_not_connected))
                }
                R.id.switch_video_btn -> binding.videoContainer.visibility = if (binding.switchVideoBtn.isChecked) View.VISIBLE else View.GONE
                // Turning attendance off also clears the radio choice, so a hidden choice is not
                // kept.
                R.id.switch_attendance_btn -> if (binding.switchAttendanceBtn.isChecked) {
                    binding.attendanceGroup.visibility = View.VISIBLE
                } else {
                    binding.attendanceGroup.clearCheck()
                    binding.attendanceGroup.visibility = View.GONE
                }
                R.id.switch_timezone_btn -> binding.timezoneContainer.visibility = if (binding.switchTimezoneBtn.isChecked) View.VISIBLE else View.GONE
            }
            // Reset after every handled change, so the next change needs a new touch.
            userTouched = false
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            userTouched = true
            // Returning false leaves the touch to the switch, which then toggles and calls
            // onCheckedChanged.
            return false
        }
    }

    /**
     * Only a RESULT_OK result changes the field; a cancelled scan leaves the IMEI as it was.
     */
    private fun onBarcodeResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val barcode = result.data?.getStringExtra("barcode")
            binding.etImei.setText(barcode)
        }
    }

    private fun onBarcodeIconTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Index 2 is the end compound drawable
            val drawableEnd = 2
            val drawable = binding.etImei.compoundDrawables[drawableEnd]
            // A release counts as on the icon when its x is within the drawable's width of the
            // field's right edge: with right at 1000 and a 48-wide icon, x of 952 or more opens
            // the scanner.
            if (event.rawX >= (binding.etImei.right - drawable.bounds.width())) {
                val intent = Intent(context, ScannedBarcodeActivity::class.java)
                barcodeLauncher.launch(intent)
                // Consumes the release so the field does not also treat it as a text tap.
                return true
            }
        }
        // All other touches fall through to normal EditText handling.
        return false
    }

    private fun setupPasswordToggle() {
        binding.etPassword.setOnTouchListener { v, event -> onPasswordIconTouch(v, event) }
    }

    private fun onPasswordIconTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val drawableEnd = 2
            val drawable = binding.etPassword.compoundDrawables[drawableEnd]
            if (event.rawX >= (binding.etPassword.right - drawable.bounds.width())) {
                // Masked text is shown in clear with the eye-on icon, and clear text is masked
                // again with eye-off; both icons get the same tint, and if a drawable fails to
                // load the old icon stays.
                if (binding.etPassword.transformationMethod is PasswordTransformationMethod) {
                    binding.etPassword.transformationMethod = null
                    val newDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_eye_on)?.apply {
                        DrawableCompat.setTint(this, ContextCompat.getColor(requireContext(), R.color.eye_icon_color))
                    }
                    newDrawable?.let { binding.etPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, it, null) }
                } else {
                    binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                    val newDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_eye_off)?.apply {
                        DrawableCompat.setTint(this, ContextCompat.getColor(requireContext(), R.color.eye_icon_color))
                    }
                    newDrawable?.let { binding.etPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, it, null) }
                }
                // Puts the cursor back at the end of the text after the transformation changes.
                binding.etPassword.text?.let { binding.etPassword.setSelection(it.length) }
            }
        }
        // Returns false even on an icon tap, so the field still takes focus and handles the touch.
        return false
    }

    private fun submitDevice() {
        // Checked in order, so the IMEI message wins when both are blank; values are trimmed, so
        // whitespace alone counts as empty.
        val requiredFields = listOf(
            binding.etImei.text.toString().trim() to R.string.please_enter_device_imei,
            binding.etSimNumber.text.toString().trim() to R.string.please_enter_sim_no
        )

        for ((value, resId) in requiredFields) {
            if (TextUtils.isEmpty(value)) {
                showToastResource(resId)
                return
            }
        }

        // This check and the pattern below read the untrimmed text, so a leading or trailing space
        // is rejected here even though the emptiness check trimmed it. The !! assumes the field's
        // text is non-null.
        if (binding.etImei.text!!.contains(" ")) {
            Toast.makeText(context, getString(R.string.imei_not_contain_space), Toast.LENGTH_SHORT)
                .show()
            return
        }
        // Allows letters and digits only; the "*" would accept empty input, but empty input was
        // already rejected above.
        val pattern = "^[a-zA-Z0-9]*$".toRegex()
        if (!pattern.matches(binding.etImei.text.toString())) {
            Toast.makeText(
                context,
                getString(R.string.imei_not_contain_special_char),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The client is required only while its container is visible, which follows the authority
        // rule in onViewCreated.
        if (binding.clientContainer.visibility == View.VISIBLE && TextUtils.isEmpty(binding.tvSelectClient.text.toString())) {
            showToastResource(R.string.select_client)
            return
        }
        val obj = Device()
        obj.imei = binding.etImei.text.toString().trim()
        obj.simno = binding.etSimNumber.text.toString().trim()
        // Maps the shown labels back to enum values, so these text views must hold labels from the
        // same lists the pickers offer.
        obj.type = DeviceTypes.getByUiValueWithoutPort(binding.tvSelectDeviceType.text.toString())
        obj.client = binding.tvSelectClient.text.toString()
        obj.operator =
            SimOperatorTypes.getByUiValue(binding.tvSelectSimOperatorType.text.toString())
        obj.acPositive = binding.cbAirCondition.isChecked
        obj.active = binding.cbActive.isChecked
        obj.ignitionWirePositive = binding.cbIgnitionWireConnected.isChecked
        obj.ignitionNotConnected = binding.cbIgnitionWireNot.isChecked

        // Video fields are checked only when the switch is on; a failure returns before saving
        // even though obj is already partly filled.
        if (binding.switchVideoBtn.isChecked) {
            if (TextUtils.isEmpty(binding.etVideoDeviceImei.text)) {
                showToast(getString(R.string.please_enter_video_device_imei))
                return
            }
            if (TextUtils.isEmpty(binding.tvSelectVideoDeviceType.text)) {
                showToast(getString(R.string.please_select_video_device_type))
                return
            }
            obj.videoDeviceCheck = true
            obj.videoDevice = VideoDevice().apply {
                videoImei = binding.etVideoDeviceImei.text.toString()
                videoType = binding.tvSelectVideoDeviceType.text.toString()
                userName = binding.etVideoDeviceUsername.text.toString()
                password = binding.etVideoDevicePassword.text.toString()
            }
        }

        if (binding.switchAttendanceBtn.isChecked) {
            val checkedId = binding.attendanceGroup.checkedRadioButtonId
            if (checkedId == -1) {
                showToastResource(R.string.attendance_type)
                return
            }
            // The !! holds because checkedId came from this group and is not -1.
            val selectedRadioButton = binding.attendanceGroup.findViewById<RadioButton>(checkedId)!!
            obj.attendance = true
            obj.attendanceType = AttendanceType.getValueByUiValue(selectedRadioButton.text.toString())
        }

        if (binding.switchTimezoneBtn.isChecked) {
            // A spinner entry of "-" makes the offset negative; any other entry counts as
            // positive.
            val selectedOption = binding.spinner.selectedItem
            val formattedOption = if (selectedOption == "-") "NEGATIVE" else "POSITIVE"
            // parseTimezoneOffset shows its own toast and returns null on bad input, which ends
            // the submit here.
            val timezoneValue = parseTimezoneOffset(binding.editTextHours, binding.editTextMinutes, formattedOption) ?: return
            obj.timezoneSetting = timezoneValue
        }
        // Reached only when every enabled check passed; the outcome arrives through
        // deviceSaveResult in observeViewModel.
        viewModel.saveDevice(obj)
    }

    private fun setClientData(selectTypeSegmentPopup: PopupWindow) {
        // Clients come from saved preferences; with none stored, the popup shows its no-record
        // view.
        val clientData = PrefUtils.selectedClientSet?.toList() ?: emptyList()
        showSelectionList(
            selectTypeSegmentPopup,
            clientData
        ) { selectedItem ->
            binding.tvSelectClient.text = selectedItem
        }
    }

    private fun setDeviceTypeData(selectTypeSegmentPopup: PopupWindow) {
        val deviceTypesData = DeviceTypes.getDeviceTypes()
        showSelectionList(
            selectTypeSegmentPopup,
            deviceTypesData
        ) { selectedItem ->
            binding.tvSelectDeviceType.text = selectedItem
        }
    }

    private fun setSimOperatorData(selectTypeSegmentPopup: PopupWindow) {
        val simOperatorTypesData = SimOperatorTypes.getOperatorTypes()
        showSelectionList(
            selectTypeSegmentPopup,
            simOperatorTypesData
        ) { selectedItem ->
            binding.tvSelectSimOperatorType.text = selectedItem
        }
    }

    private fun setVideoDeviceTypeData(selectTypeSegmentPopup: PopupWindow) {
        val videoDeviceTypesData = VideoDeviceTypes.getDeviceTypes()
        showSelectionList(
            selectTypeSegmentPopup,
            videoDeviceTypesData
        ) { selectedItem ->
            binding.tvSelectVideoDeviceType.text = selectedItem
        }
    }

    /**
     * Fills the popup before AppUiUtils positions it, so the content is ready when it is placed.
     */
    private fun showSegmentPopup(
        selectTypeSegmentPopup: PopupWindow,
        typeData: (PopupWindow) -> Unit,
        selectClientTextView: TextView
    ) {
        typeData(selectTypeSegmentPopup)
        AppUiUtils.showPopupAboveOrBelow(selectTypeSegmentPopup, selectClientTextView)
    }

    private fun showSelectionList(
        selectTypeSegmentPopup: PopupWindow,
        items: List<String>,
        onItemClick: (String) -> Unit
    ) {
        val clientNoDataListView: TextView? = selectTypeSegmentPopup.contentView.findViewById(R.id.no_record_found)
        AppUiUtils.adjustListHeight(items, listView)

        // An empty list hides the list view and shows the no-record view, leaving the previous
        // adapter and listeners attached.
        if (items.isEmpty()) {
            listView?.visibility = View.GONE
            clientNoDataListView?.visibility = View.VISIBLE

        } else {
            listView?.visibility = View.VISIBLE
            clientNoDataListView?.visibility = View.GONE
            // A new adapter per opening keeps a previous picker's filter from carrying over; the
            // search field is unfocused and its close button hidden.
            val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, items)

            searchView?.clearFocus()
            searchView?.findViewById<ImageView>(R.id.search_close_btn)?.visibility = View.GONE

            listView?.adapter = adapter
            // The listener holds this adapter and the no-record view, so typing filters the list
            // that is currently shown.
            searchView?.setOnQueryTextListener(
                SearchQueryListener(adapter, this, clientNoDataListView))
            listView?.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    onPopupItemClick(onItemClick, adapter, selectTypeSegmentPopup, parent, view, position, id)
                }
        }
    }

    /**
     * Reads the item from the adapter rather than the source list, so after filtering the position
     * maps to the filtered entry.
     */
    private fun onPopupItemClick(onItemClick: (String) -> Unit, adapter: ArrayAdapter<String>, selectTypeSegmentPopup: PopupWindow, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        onItemClick(adapter.getItem(position).toString())
        selectTypeSegmentPopup.dismiss()
    }

    /**
     * A nested rather than inner class, so it takes the fragment explicitly to reach its list
     * view.
     */
    class SearchQueryListener(
        private val adapter: ArrayAdapter<String>,
        private val fragment: AddDeviceFragment,
        private val clientNoDataListView: TextView?
    ) : SearchView.OnQueryTextListener {
        /**
         * Returning false leaves submit to the SearchView's default handling.
         */
        override fun onQueryTextSubmit(query: String?): Boolean {
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // Filtering runs asynchronously; the callback gets the match count and swaps the
            // views, so zero matches shows the no-record view.
            adapter.filter.filter(newText) { count ->
                if (count == 0) {
                    fragment.listView?.visibility = View.GONE
                    clientNoDataListView?.visibility = View.VISIBLE
                } else {
                    fragment.listView?.visibility = View.VISIBLE
                    clientNoDataListView?.visibility = View.GONE
                }
            }
            return false
        }
    }

    /**
     * box is the checkbox being confirmed and box1 the opposite one. The dialog cannot be
     * cancelled, so one of its buttons must be pressed; its button clicks change boxes without a
     * touch, so ToggleListener ignores them.
     */
    private fun showConfirmDialog(box: CheckBox?, box1: CheckBox?, s: String) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.custom_alert_layout, null)
        val alertDialog =
            AlertDialog.Builder(context, R.style.CustomAlertDialog).setView(dialogView)
                .setCancelable(false).create()

        // The !! requires custom_alert_layout to contain these four views.
        val titleTextView: TextView = dialogView.findViewById<TextView>(R.id.dialogTitle)!!
        val messageTextView: TextView = dialogView.findViewById<TextView>(R.id.dialogMessage)!!
        val positiveButton: Button = dialogView.findViewById<Button>(R.id.positiveButton)!!
        val negativeButton: Button = dialogView.findViewById<Button>(R.id.negativeButton)!!
        titleTextView.text = context?.getString(R.string.confirm)
        messageTextView.text = s

        positiveButton.setOnClickListener {
            box1?.isChecked = false
            onConfirmYes(box, alertDialog, it)
        }
        negativeButton.setOnClickListener { onConfirmNo(box, alertDialog, it) }
        alertDialog.show()
    }

    /**
     * Checks the confirmed box; the caller already unchecked the opposite one.
     */
    private fun onConfirmYes(box: CheckBox?, alertDialog: AlertDialog, it: View?) {
        box?.isChecked = true
        alertDialog.dismiss()
    }

    /**
     * Leaves the box unchecked, as it was before the dialog, and does not touch the opposite box.
     */
    private fun onConfirmNo(box: CheckBox?, alertDialog: AlertDialog, it: View?) {
        box?.isChecked = false
        alertDialog.dismiss()
    }

    /**
     * Returns signed minutes, or null after a toast. Emptiness is checked first, then number
     * parsing with hours up to 23 and minutes up to 59. Example: sign NEGATIVE with "5" and "30"
     * gives 5 * 60 + 30 = 330, negated to -330.
     */
    private fun parseTimezoneOffset(hoursEditText: EditText?, minutesEditText: EditText?, sign: String): Int? {
        val hoursStr = hoursEditText?.text.toString()
        val minutesStr = minutesEditText?.text.toString()

        when {
            isEmptyText(hoursStr) -> {
                showToast(getString(R.string.enter_valid_timezone_hours))
                return null
            }

            isEmptyText(minutesStr) -> {
                showToast(getString(R.string.enter_valid_timezone_minutes))
                return null
            }
        }
        val hours = hoursStr.toIntOrNull()
        val minutes = minutesStr.toIntOrNull()

        when {
            hours == null || hours > 23 -> {
                showToast(getString(R.string.enter_valid_hours))
                return null
            }

            minutes == null || minutes > 59 -> {
                showToast(getString(R.string.enter_valid_mints))
                return null
            }
        }

        var totalMinutes = hours * 60 + minutes
        if (sign.equals("NEGATIVE", ignoreCase = true)) {
            totalMinutes = -totalMinutes
        }

        return totalMinutes
    }

    private fun isEmptyText(text: String?): Boolean = text.isNullOrEmpty()

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun showToastResource(resId: Int) {
        Toast.makeText(context, getString(resId), Toast.LENGTH_SHORT).show()
    }
}
