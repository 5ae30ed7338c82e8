/*
 * An Android screen for adding a new driver record or editing the one that getDriver() returns.
 * onCreate fills the form either from that driver or with the calendar's current date. The update
 * button then sends it through driverRepository as a new record or as an update. Clicking a date
 * field builds a fresh DatePickerDialog with limits that depend on the field, and records the
 * field in currentView so that updateDateField can write the chosen date back into it. A text
 * watcher on the date-of-birth field recalculates the age field and warns when the driver is under
 * 18.
 */
package com.renlavel.gps.tracker.driver

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast
import co.tbtrack.gps.R
import app.binding.DriverDetailBinding
import com.renlavel.gps.tracker.enums.DriverLicense
import com.renlavel.gps.tracker.model.DriverData
import com.renlavel.gps.tracker.util.DateTimeUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DriverDetailActivity : Hilt_DriverDetailActivity(), View.OnClickListener {
    /**
     * Inflated in onCreate. Every form read and write goes through it, so none of the other
     * methods can run before onCreate.
     */
    lateinit var binding: DriverDetailBinding

    /**
     * The date field passed most recently to showDatePicker. updateDateField writes into it, so a
     * date field must have been clicked first.
     */
    private lateinit var currentView: TextView
    /**
     * Holds the id of the driver loaded in onCreate, so updateDriver can put that id back on the
     * record after the form is copied into it.
     */
    private var driverId: String? = null

    /**
     * Starts a blank DriverData, fills it from the form, then checks first name, last name and
     * phone number in that order. The first empty one gets a toast. When all three are present, it
     * shows progress, calls saveNew and returns before the toast.
     */
    private fun saveDriver() {
        setDriver(DriverData())
        readFormIntoData()
        val data = getDriver()
        val resId = when {
            TextUtils.isEmpty(data?.firstName) -> R.string.enter_first_name
            TextUtils.isEmpty(getDriver()?.lastName) -> R.string.enter_last_name
            TextUtils.isEmpty(getDriver()?.phoneNo) -> R.string.enter_phone_number
            else -> {
                progressDialog.show()
                getDriver()?.let { it1 -> driverRepository.saveNew(it1) }
                return
            }
        }
        Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show()
        // Dropping the rejected record keeps getDriver() null, so the next button press goes to
        // saveDriver again instead of updateDriver.
        setDriver(null)
    }

    private fun addDobWatcher(dobDateField: TextView) {
        dobDateField.addTextChangedListener(DobTextWatcher(dobDateField, this))
    }

    /**
     * Copies every form field into the held driver, storing text as typed, empty strings included.
     * The block does nothing when getDriver() is null.
     */
    private fun readFormIntoData() {
        getDriver()?.let {
            it.firstName = binding.etFirstName.text.toString()
            it.lastName = binding.etLastName.text.toString()
            it.aadhaarNo = binding.etAadhaarNo.text.toString()
            it.licenseNumber = binding.etLicenseNumber.text.toString()
            it.phoneNo = binding.etPhoneNo.text.toString()
            // The spinner's adapter holds DriverLicense dbValue strings, so this stores the
            // dbValue of the chosen option.
            it.licenseType = binding.spinnerLicenseType.selectedItem.toString()
            it.licenseIssue = binding.etLicenseIssue.text.toString()
            it.licenseExpiry = binding.etLicenseExpiry.text.toString()
            it.dateOfJoining = binding.etDateOfJoining.text.toString()
            it.dateOfLeaving = binding.etDateOfLeaving.text.toString()
            it.mediclaimNo = binding.etMediclaimNo.text.toString()
            it.mediclaimExpiry = binding.etMediclaimExpiry.text.toString()
            it.insuranceNo = binding.etInsuranceNo.text.toString()
            it.insuranceExpiry = binding.etInsuranceExpiry.text.toString()
            it.dob = binding.etDob.text.toString()

            it.isLicenseAvailable = binding.checkLicenseAvailable.isChecked
            it.isEnabled = binding.switchEnabled.isChecked
            it.address = binding.etAddress.text.toString()
        }
        // A bad or empty number is saved as 0 without touching the other fields. With age "30" and
        // an empty experience field, age stays 30 and experience becomes 0.
        getDriver()?.age = binding.etAge.text.toString().toIntOrNull() ?: 0
        getDriver()?.experience = binding.etExperience.text.toString().toIntOrNull() ?: 0
        getDriver()?.salary = binding.etSalary.text.toString().toIntOrNull() ?: 0
    }

    /**
     * When isOnlyBefore is true and the field has text, the calendar moves to that field's date,
     * so the dialog opens on it. When it is false, the calendar keeps the date that onClick
     * already set. The trim drops every character up to and including the space.
     */
    private fun showDatePicker(view: View, isOnlyBefore: Boolean) {
        currentView = view as TextView
        if (isOnlyBefore) {
            if (!TextUtils.isEmpty(currentView.text)) {
                calendar.time = DateTimeUtils.parseDate(currentView.text.toString().trim { it <= ' ' })
            }
        }
        datePickerDialog?.datePicker?.updateDate(
            calendar[Calendar.YEAR], calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog?.show()
    }

    /**
     * Returns a US-locale calendar set to the given date, or to the current time when the date is
     * null.
     */
    private fun getCalendarForDate(date: Date?): Calendar {
        val calendar = Calendar.getInstance(Locale.US)
        if (date != null) {
            calendar.time = date
        }
        return calendar
    }

    /**
     * Takes the year difference and subtracts one if this year's birthday has not come yet. For
     * example, a birthday in month 8 of year Y, checked in month 3 of year Y+24, gives 24 and then
     * 23. As a side effect the result is also written into the age field.
     */
    private fun calculateAge(dob: Date): Int {
        var age: Int
        val dobCal = getCalendarForDate(dob)
        val nowCal = getCalendarForDate(Calendar.getInstance().time)
        age = nowCal[Calendar.YEAR] - dobCal[Calendar.YEAR]
        if (dobCal[Calendar.MONTH] > nowCal[Calendar.MONTH] ||
            dobCal[Calendar.MONTH] == nowCal[Calendar.MONTH] &&
            dobCal[Calendar.DAY_OF_MONTH] > nowCal[Calendar.DAY_OF_MONTH]
        ) {
            age--
        }
        binding.etAge.setText(age.toString())
        return age
    }

    /**
     * The update button and all seven date fields share one listener, and onClick tells them apart
     * by view id.
     */
    private fun setClickListeners() {
        binding.btnUpdate.setOnClickListener(this)
        binding.etLicenseIssue.setOnClickListener(this)
        binding.etLicenseExpiry.setOnClickListener(this)
        binding.etDob.setOnClickListener(this)
        binding.etMediclaimExpiry.setOnClickListener(this)
        binding.etDateOfJoining.setOnClickListener(this)
        binding.etDateOfLeaving.setOnClickListener(this)
        binding.etInsuranceExpiry.setOnClickListener(this)
    }

    /**
     * Validate Age and if underage show user message
     */
    private fun checkMinimumAge(dobString: String) {
        // calculateAge fills the age field for every non-empty date of birth, so the age follows
        // the date of birth whether or not the toast appears.
        val age = calculateAge(DateTimeUtils.parseDate(dobString))
        if (age < 18) {
            Toast.makeText(this, getString(R.string.driver_age_less), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * When a driver is loaded, the title is the edit string followed by first and last name.
     * Otherwise it is the add-new string. The back icon closes the screen.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar)

        if (getDriver() != null) {
            supportActionBar?.title = "${getResources().getString(R.string.edit_driver)} ${getDriver()?.firstName} ${getDriver()?.lastName}"
        } else {
            supportActionBar?.title = "${getResources().getString(R.string.add_new_driver)}"
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * Copies the form into the loaded driver and restores its original id before showing progress
     * and calling update.
     */
    private fun updateDriver() {
        readFormIntoData()
        getDriver()?.id = driverId
        progressDialog.show()
        getDriver()?.let { driverRepository.update(it) }
    }

    /**
     * Formats the calendar's current time with DateTimeUtils.dateFormat into the last clicked date
     * field.
     */
    override fun updateDateField() {
        val sdf = DateTimeUtils.dateFormat
        currentView.text = sdf.format(calendar.time)
    }

    /**
     * A new dialog is built on each click, seeded from the calendar, so the min and max limits set
     * below last only for this opening. Mediclaim and insurance expiry fall through to the default
     * branch: no limits, opening on their own date.
     */
    override fun onClick(view: View) {
        datePickerDialog = DatePickerDialog(
            this, dateSetListener, calendar[Calendar.YEAR],
            calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
        )

        val datePicker: DatePicker? = datePickerDialog?.datePicker
        when (view.id) {
            R.id.btn_update -> {
                if (getDriver() != null) {
                    updateDriver()
                } else {
                    saveDriver()
                }
            }

            R.id.et_dob, R.id.et_license_issue -> {
                //Date joining, dob and issue date can’t be future date.
                datePicker?.maxDate = Calendar.getInstance().timeInMillis
                showDatePicker(view, true)
            }

            // The issue date becomes both the earliest date allowed and the starting date. Passing
            // false keeps that starting date instead of reading the expiry field.
            R.id.et_license_expiry -> {
                //license expiry date can't be before issue date
                datePicker?.minDate = DateTimeUtils
                    .parseDate(binding.etLicenseIssue.text.toString())
                    .time
                calendar.time =
                    DateTimeUtils.parseDate(
                        binding.etLicenseIssue.text.toString()
                    )
                showDatePicker(view, false)
            }

            R.id.et_date_joining -> {
                datePicker?.maxDate = Calendar.getInstance().timeInMillis
                showDatePicker(view, true)
            }

            // Same scheme as license expiry: leaving can't be before joining, and the dialog opens
            // on the joining date.
            R.id.et_date_leaving -> {
                datePicker?.minDate = DateTimeUtils.parseDate(
                    binding.etDateOfJoining.text.toString()
                ).time
                calendar.time = DateTimeUtils.parseDate(
                    binding.etDateOfJoining.text.toString()
                )
                showDatePicker(view, false)
            }

            else -> showDatePicker(view, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DriverDetailBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        // Builds one " *" span in the theme's colorPrimary and appends it to the three labels
        // whose fields saveDriver requires.
        val spanText = SpannableString(" *")
        val value = TypedValue()
        getTheme().resolveAttribute(
            android.R.attr.colorPrimary, value, true
        )
        val color = value.data
        spanText.setSpan(
            ForegroundColorSpan(color),
            0,
            spanText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.labelFirstName.append(spanText)
        binding.labelLastName.append(spanText)
        binding.labelPhoneNo.append(spanText)
        setupToolbar()
        setClickListeners()

        // setup spinner license type
        val optionsList: MutableList<String> = ArrayList()
        // Options follow enum order, so the index from getIndexValueByDbValue matches the spinner
        // position.
        for (value2 in DriverLicense.values()) {
            optionsList.add(value2.dbValue)
        }
        val adapterSpinner =
            ArrayAdapter(
                this,
                android.R.layout.simple_list_item_1, optionsList
            )
        binding.spinnerLicenseType.adapter = adapterSpinner

        // Edit mode copies every stored value into the form. Add mode only prefills the date
        // fields.
        if (getDriver() != null) {
            setVehicleNo(getDriver()?.vehicleNo)
            driverId = getDriver()?.id
            binding.etFirstName.setText(getDriver()?.firstName)
            binding.etLastName.setText(getDriver()?.lastName)
            binding.etDob.setText(getDriver()?.dob)
            // Concatenating with an empty string turns the stored number into text for the field.
            binding.etAge.setText("".plus(getDriver()?.age))
            binding.etAadhaarNo.setText(getDriver()?.aadhaarNo)
            binding.etLicenseNumber.setText(getDriver()?.licenseNumber)
            binding.etPhoneNo.setText(getDriver()?.phoneNo)
            binding.etSalary.setText("".plus(getDriver()?.salary))
            binding.etExperience.setText("".plus(getDriver()?.experience))
            binding.spinnerLicenseType.setSelection(
                DriverLicense.getIndexValueByDbValue(
                    getDriver()?.licenseType
                )
            )
            // Both switches fall back to unchecked if no driver is held.
            binding.switchEnabled.isChecked = getDriver() != null && getDriver()!!.isEnabled
            binding.checkLicenseAvailable.isChecked =
                getDriver() != null && getDriver()!!.isLicenseAvailable
            binding.etLicenseExpiry.setText(getDriver()?.licenseExpiry)
            binding.etLicenseIssue.setText(getDriver()?.licenseIssue)
            binding.etDateOfJoining.setText(getDriver()?.dateOfJoining)
            binding.etDateOfLeaving.setText(getDriver()?.dateOfLeaving)
            binding.etMediclaimNo.setText(getDriver()?.mediclaimNo)
            binding.etMediclaimExpiry.setText(getDriver()?.mediclaimExpiry)
            binding.etInsuranceNo.setText(getDriver()?.insuranceNo)
            binding.etInsuranceExpiry.setText(getDriver()?.insuranceExpiry)
            binding.etAddress.setText(getDriver()?.address)
        } else {
            // Every date field starts at the calendar's current date in DateTimeUtils.dateFormat.
            val sdf = DateTimeUtils.dateFormat
            binding.etDob.setText(sdf.format(calendar.time))
            val sdf2 = DateTimeUtils.dateFormat
            binding.etLicenseIssue.setText(sdf2.format(calendar.time))
            val sdf3 = DateTimeUtils.dateFormat
            binding.etLicenseExpiry.setText(sdf3.format(calendar.time))
            val sdf4 = DateTimeUtils.dateFormat
            binding.etDateOfLeaving.setText(sdf4.format(calendar.time))
            val sdf5 = DateTimeUtils.dateFormat
            binding.etDateOfJoining.setText(sdf5.format(calendar.time))
            val sdf6 = DateTimeUtils.dateFormat
            binding.etMediclaimExpiry.setText(sdf6.format(calendar.time))
            val sdf7 = DateTimeUtils.dateFormat
            binding.etInsuranceExpiry.setText(sdf7.format(calendar.time))
        }
        // The watcher is attached after the fields are filled, so setting the date of birth here
        // triggers no age calculation or under-age toast while the screen opens.
        addDobWatcher(binding.etDob)
    }

    // Text watcher to listen for dob text changes and calculate the age.
    private class DobTextWatcher(private val view: TextView, private val activity: DriverDetailActivity) :
        TextWatcher {
        override fun beforeTextChanged(cs: CharSequence, start: Int, count: Int, after: Int) {
            // Empty
        }

        override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
            // Empty
        }

        override fun afterTextChanged(e: Editable) {
            if (e.toString() != "") {
                if (view === activity.binding.etDob) {
                    activity.checkMinimumAge(e.toString())
                }
            }
        }
    }
}
