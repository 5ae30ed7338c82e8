/*
 * Lets the user pick one of the vehicles saved in preferences, loads that vehicle's details
 * through ProfileViewModel and shows them in an editable form, then validates the edits and sends
 * them back as a profile update. onCreate reads the vehicle-number-to-ouid map from PrefUtils,
 * fetches the first entry and wires a searchable popup for picking another vehicle.
 * observeViewModel fills the form when details arrive. It also handles the update result by
 * rewriting the stored map and closing the screen. The map, the selected vehicle number and the
 * vehicleId taken from the loaded details are shared state between these steps.
 */
package com.renlavel.gps.tracker.profile

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.binding.VehicleProfileActivityBinding
import co.tbtrack.gps.R
import com.google.gson.Gson
import com.renlavel.gps.tracker.enums.LoadingStatus
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.enums.VehicleType
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.model.VehicleProfileUpdate
import com.renlavel.gps.tracker.util.PrefUtils
import java.util.ArrayList

class VehicleProfileActivity : HiltVehicleProfileActivityBase(), View.OnClickListener,
    AdapterView.OnItemSelectedListener {
    /**
     * Search box inside the vehicle-picker popup; a new one is taken from each freshly inflated
     * popup.
     */
    private var searchEdit: EditText? = null
    private var popupList: ListView? = null
    /**
     * Rebuilt on every click of the vehicle field, so a new popup starts with the full, unfiltered
     * key list; SearchTextWatcher reads it to filter.
     */
    var vehicleAdapter: ArrayAdapter<String>? = null
        private set
    private var spinnerAdapter: ArrayAdapter<String>? = null
    /**
     * Localized vehicle-type labels backing sprVehicleType; populateForm looks up indexes in this
     * list, so setupSpinners must run before any details arrive.
     */
    private var vehicleTypes: List<String>? = null
    private var loadingStatuses: List<String>? = null

    /**
     * Set from the loaded details and sent back unchanged in the update, so an update only makes
     * sense after a detail fetch has succeeded.
     */
    private var vehicleId: String? = null
    lateinit var viewModel: ProfileViewModel
    lateinit var binding: VehicleProfileActivityBinding
    /**
     * Vehicle number (map key) currently shown; on a successful update its entry is removed so a
     * renamed vehicle does not keep its old key.
     */
    private var selectedVehicle: String? = null
    /**
     * Maps vehicle number to the ouid that fetchVehicleDetail takes; persisted as JSON through
     * PrefUtils.
     */
    lateinit var keysAndvalues: MutableMap<String, String>

    private fun setupClickListener() {
        binding.btnUpdate.setOnClickListener(this)
    }

    private fun setupSpinners() {
        vehicleTypes = VehicleType.getUiValues(this)
        val typeAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, vehicleTypes!!)
        binding.sprVehicleType.adapter = typeAdapter

        loadingStatuses = LoadingStatus.getUiValues()
        val loadingAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1,
            loadingStatuses!!
        )
        binding.sprLoadingState.adapter = loadingAdapter
    }

    /**
     * Copies the loaded vehicle into the form and remembers its vehicleId for the later update.
     */
    private fun populateForm(data: VehicleData) {
        binding.apply {
            etVehicleName.setText(data.vehicleNo)
            etVehicleAliasName.setText(data.alias)
            this@VehicleProfileActivity.vehicleId = data.vehicleId
            // The stored type is translated from English to the UI language first, because the
            // spinner lists localized labels.
            val typeIndex = vehicleTypes?.indexOf(
                VehicleType.getEnglishToAnyTranslation(
                    this@VehicleProfileActivity, data.vehicleType
                )
            )
            typeIndex?.let { sprVehicleType.setSelection(it) }
            etVehicleOdometer.setText(data.odometer.toString())
            etVehicleMileage.setText(data.mileage.toString())
            etDriverNo.setText(data.driverPhoneNo)
            etVehicleOverSpeed.setText(data.overspeed.toString())
            // Loading status is matched against the spinner's values as given, with no
            // translation.
            val loadingIndex = loadingStatuses?.indexOf(data.loadingStatus)
            loadingIndex?.let { sprLoadingState.setSelection(it) }
            etRemark1.setText(data.remark)
            etRemark2.setText(data.extraRemark)
        }
    }

    /**
     * Both observers are tied to this activity's lifecycle; each shows the loading animation while
     * loading and hides it on success or error.
     */
    fun observeViewModel() {
        viewModel.getVehicleDetailResponse().apply {
            observe(this@VehicleProfileActivity) { response ->
                when (response.state) {
                    State.LOADING -> loadingAnimation.show()
                    State.SUCCESS -> {
                        loadingAnimation.hide()
                        // Only the first entry of the returned list fills the form.
                        response.apiResponseModel?.vehicleDataList?.get(0)?.let { data ->
                            populateForm(data)
                        }
                    }

                    State.ERROR -> {
                        loadingAnimation.hide()
                        handleApiError(response.apiErrorModel?.exception)
                    }
                }
            }
        }

        // Observe vehicle profile update result
        viewModel.getUpdateProfileResponse().apply {
            observe(this@VehicleProfileActivity) { response ->
                when (response.state) {
                    State.LOADING -> loadingAnimation.show()
                    State.SUCCESS -> {
                        loadingAnimation.hide()
                        val data = response.apiResponseModel?.data
                        // Drops the old key and stores the vehicle number from the response with
                        // its ouid. For example, renaming AB12 to AB13 leaves one entry AB13 →
                        // ouid instead of two.
                        keysAndvalues.remove(selectedVehicle)
                        data?.ouid?.let { keysAndvalues[data.vehicleNo.toString()] = it }
                        // The whole map is written back as JSON so the next screen that reads the
                        // keys and ouids sees the new number.
                        val valueStr = Gson().toJson(keysAndvalues)
                        PrefUtils.setKeyAndOuid(valueStr)
                        Toast.makeText(
                            this@VehicleProfileActivity,
                            resources.getString(R.string.update_success),
                            Toast.LENGTH_SHORT
                        ).show()
                        finish()
                    }
                    State.ERROR -> {
                        loadingAnimation.hide()
                        handleApiError(response.apiErrorModel?.exception)
                    }
                }
            }
        }
    }

    /**
     * Validates the form in a fixed order and stops at the first failing check with a toast; only
     * input that passes every check is sent.
     */
    override fun onClick(view: View?) {
        val strName = binding.etVehicleName.text.toString()
        val strAliasName = binding.etVehicleAliasName.text.toString()
        var intOdometer: Int
        var strOdometer: Int
        var strMileage: Double
        try {
            // An empty or non-integer odometer such as "12.5" throws here and aborts with the
            // odometer message.
            intOdometer = binding.etVehicleOdometer.text.toString().toInt()
            strOdometer = intOdometer
        } catch (e: NumberFormatException) {
            Toast.makeText(
                this, resources.getString(R.string.Fill_Odometer_field), Toast.LENGTH_SHORT
            ).show()
            return
        }
        try {
            // Mileage accepts decimals, so "12.5" passes while "" or "abc" aborts.
            strMileage = binding.etVehicleMileage.text.toString().toDouble()
        } catch (e: NumberFormatException) {
            Toast.makeText(
                this, resources.getString(R.string.Fill_Mileage_field), Toast.LENGTH_SHORT
            ).show()
            return
        }

        if (TextUtils.isEmpty(strName)) {
            Toast.makeText(this, resources.getString(R.string.Fill_Name), Toast.LENGTH_SHORT).show()
            return
        }

        if (binding.etVehicleName.text.contains(" ")) {
            Toast.makeText(
                this, resources.getString(R.string.vehicle_no_not_containWhitespace), Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Allows only letters, digits, underscore and hyphen; for example "MH-12_AB" passes and
        // "MH#12" is rejected.
        val specialharRegex = "^[a-zA-Z0-9_-]*$"
        val matcherforSpecialChar = specialharRegex.toRegex().matches(binding.etVehicleName.text.toString())
        if (!matcherforSpecialChar) {
            Toast.makeText(
                this, getString(R.string.vehicle_profile_not_contain_special_char), Toast.LENGTH_SHORT
            ).show()
            return
        }

        val overSpeed = binding.etVehicleOverSpeed.text.toString().toIntOrNull()
        // A non-empty value must parse to an integer from 40 to 200. "35" and "abc" both get the
        // range message, while an empty field falls through to the next check.
        if (binding.etVehicleOverSpeed.text.isNotEmpty() && (overSpeed == null || overSpeed !in 40..200)) {
            Toast.makeText(
                this, this.getString(R.string.overspeed_range), Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (binding.etVehicleOverSpeed.text.isEmpty()) {
            Toast.makeText(
                this, resources.getString(R.string.please_enter_overSpeed), Toast.LENGTH_SHORT
            ).show()
            return
        }

        val newProfile = VehicleProfileUpdate().apply {
            this.vehicleId = this@VehicleProfileActivity.vehicleId
            newVehicleNo = strName
            newAliasName = strAliasName
            // The spinner shows a localized label, so it is turned back into the English value
            // before sending.
            vehicleType = VehicleType.getLocalizedTypeToEnglish(
                this@VehicleProfileActivity,
                binding.sprVehicleType.selectedItem.toString()
            )
            overspeed =
                binding.etVehicleOverSpeed.text.toString().toInt()
            // Loading status is only included when its spinner is shown; otherwise the field stays
            // at the VehicleProfileUpdate default.
            if (binding.sprLoadingState.visibility == View.VISIBLE) {
                loadingStatus =
                    binding.sprLoadingState.selectedItem.toString()
            }
            driverPhoneNo = binding.etDriverNo.text.toString()
            mileage = strMileage
            remark1 = binding.etRemark1.text.toString()
            remark2 = binding.etRemark2.text.toString()
            odometer = strOdometer
        }

        // Shows the animation at once; the update observer hides it when the result arrives.
        loadingAnimation.show()
        viewModel.updateVehicleProfile(newProfile)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VehicleProfileActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpActionBar(binding.toolbarLayout.myToolbar, resources.getString(R.string.setting_vehicle_profile))
        setupSpinners()
        // Must be loaded before the first fetch and before the picker is built, since both read
        // its keys.
        keysAndvalues = PrefUtils.getKeysAndOuids()

        val keysList: ArrayList<String> = ArrayList()
        keysList.addAll(keysAndvalues.keys)

        // The observers are registered before the first fetch so its result is not missed.
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        observeViewModel()
        // With no saved vehicles nothing is fetched and the form stays empty.
        if (keysList.isNotEmpty()) {
            binding.vehiclesSpn.setText(keysList[0])
            selectedVehicle = keysList[0]
            keysAndvalues[keysList[0]]?.let { viewModel.fetchVehicleDetail(it) }
        }
        binding.vehiclesSpn.setOnClickListener { v ->
            vehicleAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, keysList)
            val inflater = LayoutInflater.from(this)
            val view = inflater.inflate(R.layout.custom_spinner_layout, null)
            val window = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)

            // Popup width is the screen width minus 250 pixels; on a 1080-pixel-wide screen that
            // is 830.
            window.width = size.x - 250
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.animationStyle = android.R.style.Animation_Dialog
            window.showAsDropDown(binding.vehiclesSpn)

            //Getting the widget reference from xml layout
            searchEdit = view.findViewById<View>(R.id.edit_text) as EditText?
            popupList = view.findViewById<View>(com.razorpay.R.id.list_item) as ListView?

            //Setting adapter to the listView
            popupList?.adapter = vehicleAdapter

            //Adding TextChange listener to the editText
            searchEdit?.addTextChangedListener(SearchTextWatcher(this))

            //Setting ItemSelect listener to the listView popupList
            popupList?.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    binding.vehiclesSpn.setText(vehicleAdapter?.getItem(position))
                    // getItem reads the adapter's filtered list, so the position clicked after a
                    // search maps to the row shown, not to the unfiltered key list.
                    selectedVehicle = vehicleAdapter?.getItem(position)
                    keysAndvalues[vehicleAdapter?.getItem(position)]?.let { viewModel.fetchVehicleDetail(it) }
                    window.dismiss()
                }
        }
        setupClickListener()
    }

    /**
     * Feeds each change of the search text to the adapter's filter, narrowing the popup list as
     * the user types.
     */
    class SearchTextWatcher(private val activity: VehicleProfileActivity) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            activity.vehicleAdapter?.filter?.filter(s)
        }

        override fun afterTextChanged(s: Editable) {}
    }

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        // Records the chosen item as the selected vehicle, shows the loading animation and fetches
        // that vehicle's details by its ouid.
        selectedVehicle = spinnerAdapter?.getItem(i)
        loadingAnimation.show()
        keysAndvalues[spinnerAdapter?.getItem(i)]?.let { viewModel.fetchVehicleDetail(it) }

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
