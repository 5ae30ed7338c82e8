/*
 * Collects a new transporter's account, subscription and display settings from a form, checks
 * them, and passes a filled TransporterModel to the view model for saving. Date fields open a
 * DatePickerDialog. Its result is written into the tapped field, and the later dates are derived
 * from it. The four dropdown fields share one PopupWindow whose adapter and search listener are
 * swapped each time it opens. Save results come back through the view model's LiveData, which
 * drives the host's loading animation, a toast and, on code 0, the stored transporter id and the
 * listener callback.
 */
package app.customfield

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.customfield.FragmentTransporterAddBinding
import app.home.BaseActivity
import com.tomergoldst.tooltips.ToolTipsManager
import app.listener.TransporterListener
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.enums.InactiveTime
import com.renlavel.gps.tracker.enums.Language
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.enums.TBTimeZone
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.TransporterModel
import app.customfield.AbstractNewVehicleFragment
import com.renlavel.gps.tracker.newVehicle.NewVehicleActivity
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import java.util.Calendar

/**
 * Its onClick is the click listener for btnSave and the three date fields. The calendar,
 * searchView, textView, listView, sheet and viewModel it uses are inherited members.
 */
class TransporterAddFragment : AbstractNewVehicleFragment() {

    /**
     * Set in onAttach only when the host implements TransporterListener. Otherwise it stays null
     * and the success callback is skipped.
     */
    private var listener: TransporterListener? = null
    private lateinit var binding: FragmentTransporterAddBinding
    /**
     * The date field whose picker is open. onClick sets it before calling showDatePicker, and the
     * dialog writes the picked date into it.
     */
    private var selectedDateView: TextView? = null
    /**
     * The dropdown text view that the shared popup currently fills. showSelectionPopup sets it,
     * and the item-click handler reads it when a row is tapped.
     */
    private var selectedDropdownView: TextView? = null
    /**
     * Shown as-is in the language popup. The chosen text is passed to Language.getByUiValue when
     * the model is filled.
     */
    private val languages = listOf(
        "English", "हिंदी", "Arabic", "Français", "Española", "தமிழ்", "ગુજરાતી"
    )
    /**
     * The start date last picked in the dialog, in epoch milliseconds. It is null until a start
     * date is picked, so the first start picker opens on today.
     */
    private var selectedDateMillis: Long? = null

    /**
     * Appends a red " *" to the ten required-field labels. The colour span covers the whole
     * two-character string, indices 0 to 2.
     */
    private fun addRequiredMarkers() {
        val star = SpannableString(" *")
        val color = ForegroundColorSpan(
            ContextCompat.getColor(
                requireContext(),
                R.color.red_color
            )
        )
        star.setSpan(color, 0, star.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        listOf(
            binding.tvUsernameLabel, binding.tvPasswordLabel, binding.tvConfirmPasswordLabel,
            binding.tvCompanyNameLabel, binding.tvClientLabel,
            binding.tvSubsStartDateLabel, binding.tvSubsDueDateLabel, binding.tvSubsExtendDateLabel,
            binding.tvTimezoneLabel, binding.tvLanguageLabel
        ).forEach {
            it.append(star)
        }
    }

    /**
     * Returns the model filled from the form, or null after a toast for the first failed check.
     * Model fields are written only after every check passes. Empty mandatory fields are checked
     * first, in list order. Then the rules in the when block run, and the first match wins.
     */
    private fun validateForm(model: TransporterModel?): TransporterModel? {
        // Check mandatory fields
        val mandatoryFields = listOf(
            binding.etPassword to getString(R.string.enter_password),
            binding.etConfirmPassword to getString(R.string.fill_confirm_field),
            binding.etCompanyName to getString(R.string.enter_company_name),
            binding.subsStartDate to getString(R.string.complete_subs_field),
            binding.subsDueDate to getString(R.string.enter_subs_due_date)
        )

        // Stops at the first empty field, so only one toast appears. For example, an empty
        // password and an empty company name show only the password message.
        for ((field, message) in mandatoryFields) {
            if (TextUtils.isEmpty(field.text)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                return null
            }
        }

        // Validate username, client selection and password match
        val error = when {
            // Runs on the untrimmed text. saveTransporter trims only for its own empty check, so "
            // ab" passes there but fails here with the space message.
            binding.etUsername.text.contains(" ") -> R.string.username_not_contain_space
            // A client is required only while clientLayout is visible. onViewCreated hides it when
            // the stored authorities lack the create-client authority.
            binding.clientLayout.visibility == View.VISIBLE && binding.tvSelectClient.text.toString().isEmpty() -> R.string.select_client
            // Allows letters, digits and the characters . _ * @ -. For example, "ab#c" fails here.
            // A space never reaches this rule because the line above matches first.
            !Regex("^[A-Za-z0-9._*@-]+$").matches(binding.etUsername.text.toString()) -> R.string.username_not_contain_special_char
            // A plain string comparison, so case and trailing spaces count as differences.
            binding.etPassword.text.toString() != binding.etConfirmPassword.text.toString() -> R.string.pwd_and_confirm
            else -> null
        }

        if (error != null) {
            Toast.makeText(context, getString(error), Toast.LENGTH_SHORT).show()
            return null
        }

        // Now set the values on the model
        model?.apply {
            // A null model passes through and null is returned, the same value that signals a
            // failed check.
            password = binding.etPassword.text.toString()
            confirm = binding.etConfirmPassword.text.toString()
            organisation = binding.etCompanyName.text.toString()
            subscriptionStartDate = binding.subsStartDate.text.toString()
            subscriptionDueDate = binding.subsDueDate.text.toString()
            ownerUsername = binding.tvSelectClient.text.toString()
            // Keeps only the second space-separated token of the shown time zone entry.
            timeZone = binding.tvSelectTimezone.text?.split(" ")?.get(1).toString()
            language = Language.getByUiValue(binding.tvSelectLanguage.text.toString())
            // The text is one of InactiveTime.getUivalues(), the first by default, parsed as a
            // Double.
            inactiveTime = binding.tvSelectInactiveTime.text.toString().toDouble()
            name = binding.etName.text.toString()
            email = binding.etEmail.text.toString()
            phoneNo = binding.etPhoneNo.text.toString()
            address = binding.etAddress.text.toString()
            subscriptionExtendedDate = binding.subsExtendDate.text.toString()
            // Null when the field is blank or not a number. For example, "abc" gives null and
            // "2.5" gives 2.5.
            poiRadius = binding.etPoiRadius.editableText?.toString()?.toDoubleOrNull()
            addressRadius = binding.etAddressRadius.text.toString().toDoubleOrNull()
            // Falls back to 10 when the field is blank or not an integer. For example, "7" gives
            // 7, while "" or "7.5" gives 10.
            expiryMessageDayCount =
                binding.etExpiryMessageDayCount.text.toString().toIntOrNull()
                    ?: 10
            // The two subscription checkboxes stay checked only after the positive button of
            // SubscriptionCheckListener's dialog, so a checked box here is a confirmed choice.
            enabled = binding.cbEnabled.isChecked
            inactiveVehicle = binding.cbInactiveAfterSubsExpire.isChecked
            subscriptionOverwriteAllVehicles = binding.cbSubscriptionAll.isChecked
        }
        return model
    }


    /**
     * Toggles masking of the confirm-password field when a touch ends on its end icon, and swaps
     * the eye icon to match. setupPasswordToggle does the same for the password field, and each
     * field keeps its own state.
     */
    private fun setupConfirmPasswordToggle() {
        binding.etConfirmPassword.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // compoundDrawables is ordered left, top, right, bottom, so index 2 is the
                // right-hand icon.
                val drawableEnd = 2 // index for drawableEnd
                // A touch counts as an icon tap when rawX is at or past the right edge minus the
                // icon width. For example, right 1000 and a 48 px icon make x >= 952 a hit.
                if (event.rawX >= (binding.etConfirmPassword.right - binding.etConfirmPassword.compoundDrawables[drawableEnd].bounds.width())) {
                    // Toggle password visibility
                    if (binding.etConfirmPassword.transformationMethod is PasswordTransformationMethod) {
                        // With no transformation the text is shown plainly, and the open-eye icon
                        // marks that state.
                        binding.etConfirmPassword.transformationMethod = null // show password
                        val drawableId = R.drawable.ic_eye_on
                        val updatedDrawable =
                            ContextCompat.getDrawable(requireContext(), drawableId)
                        updatedDrawable?.let {
                            DrawableCompat.setTint(
                                it,
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.eye_icon_color
                                )
                            )
                            // Replaces all four compound drawables, keeping only the end one, so
                            // start, top and bottom icons are cleared.
                            binding.etConfirmPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                it,
                                null
                            )
                        }
                    } else {
                        // Restores masking, and the closed-eye icon marks the hidden state.
                        binding.etConfirmPassword.transformationMethod =
                            PasswordTransformationMethod.getInstance() // hide password
                        val drawableId = R.drawable.ic_eye_off
                        val updatedDrawable =
                            ContextCompat.getDrawable(requireContext(), drawableId)
                        updatedDrawable?.let {
                            DrawableCompat.setTint(
                                it,
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.eye_icon_color
                                )
                            )

                            binding.etConfirmPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                it,
                                null
                            )
                        }
                    }
                    // Move cursor to end
                    binding.etConfirmPassword.text?.let { binding.etConfirmPassword.setSelection(it.length) }
                }
            }
            // Returning false lets the EditText still handle the touch, so focus and cursor
            // placement work as usual.
            false
        }
    }

    /**
     * Builds the one popup shared by the client, time zone, language and inactive-time fields, and
     * styles its SearchView. It stores the search, no-record and list views in the fragment's
     * fields and sets the default selections. Each field's click is bound to showSelectionPopup
     * with its own data filler.
     */
    private fun initSelectionPopups() {
        // Load popup layout
        val inflater = LayoutInflater.from(requireContext())
        // Inflated with no parent, so its size comes from the PopupWindow constructor. That
        // constructor's last argument, true, makes the popup focusable so the search field can
        // take keyboard input.
        val popupView = inflater.inflate(
            R.layout.activity_new_vehicle_add_item,
            null
        )

        // Create popup window
        val popupWindow =
            PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                // Transparent background
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // Calculate screen width
                val size = Point()
                // Reads the display size in pixels. Width becomes that minus 80, so 1080 gives
                // 1000.
                requireActivity().windowManager.defaultDisplay.getSize(size)

                // Set width
                width = size.x - 80

                // Keeps the popup from being resized when the keyboard opens for the search field.
                softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            }

        // Setup search and list views
        searchView = popupView.findViewById<SearchView>(R.id.search_view)
        // Also read by SearchQueryListener, which toggles it against listView as filter results
        // change.
        textView = popupView.findViewById<TextView>(R.id.no_record_found)

        // Style the search icon
        val searchIcon =
            searchView?.findViewById(com.razorpay.R.id.search_mag_icon) as ImageView?
        searchIcon?.setImageResource(R.drawable.vehicle_search_icon)
        // Clears the search icon's start margin so it sits flush with the start of the field.
        val params = searchIcon?.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = 0
        searchIcon.layoutParams = params

        searchView?.queryHint = getString(R.string.search)

        // Style the search text
        val searchText = searchView?.findViewById(com.razorpay.R.id.search_src_text) as TextView?
        searchText?.setHintTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.vehicle_sub_header_color
            )
        )
        searchText?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.vehicle_value_color
            )
        )
        // A float textSize is in sp, so the query text is 14 sp with its padding removed below.
        searchText?.textSize = 14F
        searchText?.setPadding(0, 0, 0, 0)

        // Shared by all four fillers, which replace its adapter each time the popup opens.
        listView = popupView.findViewById(com.razorpay.R.id.list_item) as ListView?

        // Default values
        binding.tvSelectTimezone.text = TBTimeZone.getTimeZones().first()
        // Defaults are each list's first entry. These are the values saved if the user never opens
        // the popups.
        binding.tvSelectInactiveTime.text = InactiveTime.getUivalues().first()
        binding.tvSelectLanguage.text = languages.first()

        // The popup, search view and list are the same objects for every field. Only the filler
        // passed here differs.
        binding.tvSelectClient.setOnClickListener {
            showSelectionPopup(popupWindow, ::setClientData, binding.tvSelectClient)
        }

        binding.tvSelectTimezone.setOnClickListener {
            showSelectionPopup(popupWindow, ::setTimeZoneData, binding.tvSelectTimezone)
        }

        binding.tvSelectLanguage.setOnClickListener {
            showSelectionPopup(popupWindow, ::setLanguageData, binding.tvSelectLanguage)
        }

        binding.tvSelectInactiveTime.setOnClickListener {
            showSelectionPopup(popupWindow, ::setInactiveTimeData, binding.tvSelectInactiveTime)
        }
    }

    /**
     * Creates the shared calendar that showDatePicker needs, since it returns early while calendar
     * is null. It also routes save and date clicks to onClick.
     */
    private fun setupListeners() {
        calendar = Calendar.getInstance()

        binding.btnSave.setOnClickListener(this)

        // One instance serves both checkboxes. It needs both its touch side and its checked-change
        // side to tell user taps from programmatic changes.
        val subscriptionCheckListener = SubscriptionCheckListener()
        listOf(
            binding.cbSubscriptionAll,
            binding.cbInactiveAfterSubsExpire
        ).forEach {
            it.setOnCheckedChangeListener(subscriptionCheckListener)
            it.setOnTouchListener(subscriptionCheckListener)
        }

        // The start, due and extend fields all go to onClick, which picks the picker mode from the
        // view id.
        listOf(binding.subsStartDate, binding.subsDueDate, binding.subsExtendDate).forEach {
            it.setOnClickListener(this)
        }

        // Pw toggle button
        setupPasswordToggle()
        setupConfirmPasswordToggle()
    }


    /**
     * Reacts to each save state. Loading shows the host's animation, success hides it and shows a
     * toast, and error hides it and passes the exception to the host's API error handler. The host
     * must be a NewVehicleActivity, and a BaseActivity for errors, because both are cast directly.
     */
    private fun observeViewModel() {
        viewModel.transporterSaveResult.observe(viewLifecycleOwner) {
            when (it.state) {
                State.LOADING -> {
                    (activity as NewVehicleActivity).loadingAnimation.show()
                }
                State.SUCCESS -> {

                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    // Code 900 shows the first error's text, or "" when it is missing. Any other
                    // code shows the response message, which may be null.
                    val apiResponse = it.apiResponseModel as ApiResponseModel?

                    val toastMsg = if (apiResponse?.code == 900) {
                        apiResponse?.errors?.get(0)?.error ?: ""
                    } else {
                        apiResponse?.message
                    }

                    // The toast is shown for every success-state response, whatever its code.
                    Toast.makeText(requireContext(), toastMsg, Toast.LENGTH_SHORT).show()
                    // Saving the id, setting transporterAdded and the listener call happen
                    // only for a code 0 response.
                    apiResponse?.takeIf { res ->
                        res.code == 0
                    }?.let { res ->
                        PrefUtils.setTransporterId(res.transporterResponseModel?.id)
                        // Set after the id is stored. The host is then notified if it implements
                        // TransporterListener.
                        viewModel.transporterSaved.value = true
                        (listener)?.onTransporterAdded()
                    }

                }
                // The animation is hidden before the error is passed on, so it does not stay
                // visible behind an error message.
                State.ERROR -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    (activity as BaseActivity).handleApiError(it.apiErrorModel?.exception)
                }

                else -> {}
            }

        }
    }

    /**
     * The same touch toggle as setupConfirmPasswordToggle, applied to the password field.
     */
    private fun setupPasswordToggle() {
        binding.etPassword.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val drawableEnd = 2 // index for drawableEnd
                if (event.rawX >= (binding.etPassword.right - binding.etPassword.compoundDrawables[drawableEnd].bounds.width())) {

                    // Toggle password visibility
                    if (binding.etPassword.transformationMethod is PasswordTransformationMethod) {
                        binding.etPassword.transformationMethod = null // show password
                        val drawableId = R.drawable.ic_eye_on
                        val updatedDrawable =
                            ContextCompat.getDrawable(requireContext(), drawableId)
                        updatedDrawable?.let {
                            DrawableCompat.setTint(
                                it,
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.eye_icon_color
                                )
                            )
                            binding.etPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                it,
                                null
                            )
                        }
                    } else {
                        binding.etPassword.transformationMethod =
                            PasswordTransformationMethod.getInstance() // hide password
                        val drawableId = R.drawable.ic_eye_off
                        val updatedDrawable =
                            ContextCompat.getDrawable(requireContext(), drawableId)
                        updatedDrawable?.let {
                            DrawableCompat.setTint(
                                it,
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.eye_icon_color
                                )
                            )

                            binding.etPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                it,
                                null
                            )
                        }
                    }
                    // Move cursor to end
                    binding.etPassword.text?.let { binding.etPassword.setSelection(it.length) }
                }
            }
            // Returning false keeps the EditText's default touch handling.
            false
        }
    }

    // Call this from button click
    private fun saveTransporter() {
        // Trimmed only for this empty check and for the model's username. validateForm inspects
        // the raw field text.
        val username = binding.etUsername.text.toString().trim()
        if (username.isEmpty()) {
            Toast.makeText(
                context,
                getString(R.string.enter_user_name),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Starts from a model holding just the trimmed username. Every other field comes from
        // validateForm.
        val model = validateForm(
            TransporterModel(username = username)
        ) ?: return
        // validateForm returns null once a check has failed and shown its toast; nothing is sent then.
        viewModel.saveTransporter(model)
    }

    /**
     * Fills the shared popup with the stored clients. When none are stored, or the list is empty,
     * the no-record text replaces the list.
     */
    private fun setClientData(window: PopupWindow) {
        val clients = PrefUtils.getClients()?.toList() ?: emptyList()
        // Sizes the list for the item count before the popup is shown.
        AppUiUtils.adjustListHeight(clients, listView)

        // Looked up in the popup's own content view. It is the same view held in textView.
        val noRecord = window.contentView.findViewById<TextView>(R.id.no_record_found)
        if (clients.isEmpty()) {
            listView?.visibility = View.GONE
            noRecord?.visibility = View.VISIBLE
        } else {
            listView?.visibility = View.VISIBLE
            noRecord?.visibility = View.GONE

            val clientAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item, clients)
            listView?.adapter = clientAdapter

            // Binds search and item clicks to this adapter, replacing the bindings left by the
            // field opened before.
            listBtnClick(clientAdapter, window)
        }

    }

    /**
     * Same pattern for the inactive-time values, which validateForm later parses as a Double.
     */
    private fun setInactiveTimeData(window: PopupWindow) {
        val inactiveTimes = InactiveTime.getUivalues()

        AppUiUtils.adjustListHeight(inactiveTimes, listView)

        val noRecord = window.contentView.findViewById<TextView>(R.id.no_record_found)
        if (inactiveTimes.isEmpty()) {
            listView?.visibility = View.GONE
            noRecord?.visibility = View.VISIBLE
        } else {
            listView?.visibility = View.VISIBLE
            noRecord?.visibility = View.GONE

            val inactiveAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item, inactiveTimes)
            listView?.adapter = inactiveAdapter

            listBtnClick(inactiveAdapter, window)
        }
    }


    /**
     * languages is a fixed list of seven entries, so the list branch is the one taken.
     */
    private fun setLanguageData(window: PopupWindow) {
        AppUiUtils.adjustListHeight(languages, listView)

        val noRecord = window.contentView.findViewById<TextView>(R.id.no_record_found)
        if (languages.isEmpty()) {
            listView?.visibility = View.GONE
            noRecord?.visibility = View.VISIBLE
        } else {
            listView?.visibility = View.VISIBLE
            noRecord?.visibility = View.GONE

            val languageAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item, languages)
            listView?.adapter = languageAdapter

            listBtnClick(languageAdapter, window)
        }
    }

    /**
     * TBTimeZone.getTimeZones() is queried separately for sizing, for the empty check and for the
     * adapter.
     */
    private fun setTimeZoneData(window: PopupWindow) {
        AppUiUtils.adjustListHeight(TBTimeZone.getTimeZones(), listView)

        val noRecord = window.contentView.findViewById<TextView>(R.id.no_record_found)
        if (TBTimeZone.getTimeZones().isEmpty()) {
            listView?.visibility = View.GONE
            noRecord?.visibility = View.VISIBLE
        } else {
            listView?.visibility = View.VISIBLE
            noRecord?.visibility = View.GONE

            val timeZoneAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item, TBTimeZone.getTimeZones())
            listView?.adapter = timeZoneAdapter

            listBtnClick(timeZoneAdapter, window)
        }
    }

    private fun listBtnClick(adapter: ArrayAdapter<String>?, window: PopupWindow) {
        // The new listener filters this adapter and toggles listView against textView by match
        // count.
        searchView?.setOnQueryTextListener(SearchQueryListener(adapter, this@TransporterAddFragment))

        listView?.onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                val selectedItem =
                    adapter?.getItem(position)
                // getItem reads the adapter's current, possibly filtered, items, so the position
                // matches the tapped row even after a search. The text goes to whichever field
                // opened the popup.
                selectedDropdownView?.text = selectedItem
                // The search text stays after dismissal. showSelectionPopup clears it on the next
                // open.
                window.dismiss()
            }
    }

    /**
     * dateField 0 is the start date, 1 the due date and 2 the extend date, as chosen in onClick.
     * The dialog opens on a date taken from the shared calendar, and a minimum date is set for 1
     * and 2. The picked date is written into selectedDateView, and the later fields are updated
     * from it.
     */
    private fun showDatePicker(dateField: Int) {
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            calendar?.set(year, month, dayOfMonth)
            // The listener has just set the shared calendar to the picked day, so this and the
            // steps below read the picked date.
            selectedDateView?.text =
                DateTimeUtils.dateFormat.format(calendar?.time)

            when (dateField) {
                // The start date is remembered, then the due and extend dates are set one year
                // later. For example, the 5th of month M becomes the 5th of M next year.
                // Calendar.add turns 29 February into 28 February in a non-leap year.
                0 -> {
                    selectedDateMillis = calendar?.timeInMillis

                    selectedDateMillis?.let { millis ->
                        // Subscription due date = selected + 1 year
                        calendar?.timeInMillis = millis
                        // Leaves the shared calendar on the due date. The next start picker moves
                        // it back to selectedDateMillis.
                        calendar?.add(Calendar.YEAR, 1)
                        val dueDateMillis = calendar?.timeInMillis

                        // Set both fields
                        binding.subsDueDate.text = DateTimeUtils.dateFormat.format(dueDateMillis)
                        // The extend date starts equal to the new due date.
                        binding.subsExtendDate.text = DateTimeUtils.dateFormat.format(dueDateMillis)
                    }
                }

                // A picked due date also overwrites the extend date with the same value.
                1 -> {
                    binding.subsExtendDate.text =
                        DateTimeUtils.dateFormat.format(calendar?.time)
                }
            }
        }

        // No dialog opens until setupListeners has created the calendar.
        val currentCalendar = calendar ?: return

        // The first start pick opens on today. Otherwise the calendar first moves to the stored
        // start date, which modes 1 and 2 overwrite below.
        if (dateField == 0 && selectedDateMillis == null) {
            currentCalendar.timeInMillis = System.currentTimeMillis()
        } else {
            selectedDateMillis?.let {
                currentCalendar.timeInMillis = it
            }
        }

        val datePickerDialog = DatePickerDialog(
            requireContext(),
            listener,
            currentCalendar.get(Calendar.YEAR),
            currentCalendar.get(Calendar.MONTH),
            currentCalendar.get(Calendar.DAY_OF_MONTH)
        )

        // Re-applies the calendar date only when the field already has text. The constructor
        // received the same date.
        if (selectedDateView?.text?.toString()?.trim()?.isNotEmpty() == true) {
            datePickerDialog.datePicker.updateDate(
                currentCalendar.get(Calendar.YEAR),
                currentCalendar.get(Calendar.MONTH),
                currentCalendar.get(Calendar.DAY_OF_MONTH)
            )
        }

        val datePickerControl = datePickerDialog.datePicker

        // The due and extend pickers open on their field's current text. Each minDate is the
        // previous date in the chain: start for due, due for extend.
        when (dateField) {
            1 -> {
                // Parses the due field's text with DateTimeUtils, so the picker opens on the shown
                // due date.
                currentCalendar.time =
                    DateTimeUtils.parseDate(binding.subsDueDate.text.toString())
                datePickerDialog.datePicker.updateDate(
                    currentCalendar.get(Calendar.YEAR),
                    currentCalendar.get(Calendar.MONTH),
                    currentCalendar.get(Calendar.DAY_OF_MONTH)
                )
                // Days before the start date cannot be picked in the due picker.
                datePickerControl.minDate =
                    DateTimeUtils.parseDate(binding.subsStartDate.text.toString()).time
            }

            2 -> {
                currentCalendar.time =
                    DateTimeUtils.parseDate(binding.subsExtendDate.text.toString())
                datePickerDialog.datePicker.updateDate(
                    currentCalendar.get(Calendar.YEAR),
                    currentCalendar.get(Calendar.MONTH),
                    currentCalendar.get(Calendar.DAY_OF_MONTH)
                )
                // Days before the due date cannot be picked in the extend picker.
                datePickerControl.minDate =
                    DateTimeUtils.parseDate(binding.subsDueDate.text.toString()).time
            }
        }

        datePickerDialog.show()
    }

    /**
     * Fills the three date fields for a fresh form. The start is today, and due and extend are one
     * year later. It uses a local Calendar, so the shared calendar and selectedDateMillis stay
     * unset. The first start picker therefore still opens on today.
     */
    private fun setDefaultDates() {
        // Use current date
        val calendar = Calendar.getInstance()

        // Subscription Start Date = Today
        binding.subsStartDate.text =
            DateTimeUtils.dateFormat.format(calendar.time)

        // Subscription Due Date = + 1 year
        calendar.add(Calendar.YEAR, 1)
        // For example, a start on the 10th of month M gives due and extend dates on the 10th of M
        // next year.
        binding.subsDueDate.text =
            DateTimeUtils.dateFormat.format(calendar.time)

        // Subscription Extend Date = same as due date
        binding.subsExtendDate.text =
            DateTimeUtils.dateFormat.format(calendar.time)
    }

    /**
     * Opens the shared popup for one field. It clears the old search, fills the list through
     * setDataFunction, shows the popup at tvArrow, and records tvArrow as the target for item
     * clicks.
     */
    private fun showSelectionPopup(
        window: PopupWindow,
        setDataFunction: (PopupWindow) -> Unit,
        tvArrow: TextView,
    ) {


        // Sets an empty query without submitting. The listener still bound from the last field
        // receives the change and resets that adapter's filter.
        searchView?.setQuery("", false)
        searchView?.clearFocus()

        val searchClose: ImageView? = searchView?.findViewById(com.razorpay.R.id.search_close_btn)
        // The close button is hidden while the query is empty.
        searchClose?.visibility = View.GONE

        // Runs before showing, so the list already has its adapter and height.
        setDataFunction(window)

        AppUiUtils.showPopupAboveOrBelow(window, tvArrow)

        // Set after showing. Item clicks can only arrive later, so the handler still writes to
        // this field.
        selectedDropdownView = tvArrow
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TransporterListener) {
            // Only a host that implements TransporterListener is kept.
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_transporter_add,
            container,
            false
        )

        // The view is inflated first and then bound, so every binding field refers to this view.
        binding = FragmentTransporterAddBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(savedInstanceView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(savedInstanceView, savedInstanceState)

        // Runs in this order: markers, listeners with the calendar, popups with defaults, the save
        // observer, and the default dates.
        addRequiredMarkers()
        setupListeners()
        initSelectionPopups()
        observeViewModel()
        setDefaultDates()

        // A null authority list leaves the client selector visible. Only a non-null list lacking
        // CREATE_CLIENT_AUTHORITY hides it, which also skips the client check in validateForm.
        val authorities = PrefUtils.getAuthorities()
        if (authorities != null && !authorities.contains(Authorities.CREATE_CLIENT_AUTHORITY.authority)) {
            binding.clientLayout.visibility = View.GONE
        }

        // Shows a tooltip whose first paragraph is semibold and the rest regular, all at 12 dp.
        binding.poiRadiusInfo.setOnClickListener { view ->

            val semiBoldTypeface = Typeface.createFromAsset(context?.assets, "fonts/inter_semibold.ttf")
            val regularTypeface = Typeface.createFromAsset(context?.assets, "fonts/inter_regular.ttf")
            val fullText = "Nearest Point of Interest (POI) will be visible till the provided radius.\n\nEg: If you enter 10 then we will show nearest POI in between 10 km radius."
            val spannableText = android.text.SpannableString(fullText)
            // Index of the blank line. The first spans end there and the second ones start there,
            // so they meet without overlapping.
            val firstParagraphEnd = fullText.indexOf("\n\n")

            spannableText.setSpan(CustomTypefaceSpan(semiBoldTypeface), 0, firstParagraphEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The true argument makes 12 a dip size rather than pixels.
            spannableText.setSpan(
                AbsoluteSizeSpan(12, true),
                0,
                firstParagraphEnd,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableText.setSpan(CustomTypefaceSpan(regularTypeface), firstParagraphEnd, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(
                AbsoluteSizeSpan(12, true),
                firstParagraphEnd,
                fullText.length,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // A new ToolTipsManager is created on each tap, stored in sheet and passed to
            // showDistanceTooltip.
            sheet = ToolTipsManager()
            AppUiUtils.showDistanceTooltip(view, spannableText, requireContext(), binding.distanceLayoutContainer, sheet)
        }

        // Same layout as the POI tooltip, with the address-radius text.
        binding.addressRadiusInfo.setOnClickListener { view ->
            val semiBoldTypeface = Typeface.createFromAsset(context?.assets, "fonts/inter_semibold.ttf")
            val regularTypeface = Typeface.createFromAsset(context?.assets, "fonts/inter_regular.ttf")
            val fullText = "This is maximum distance provided for address accuracy.\n\nEg : If you enter 0.5 and vehicle is 250m away from the address then we will show only."
            val spannableText = SpannableString(fullText)
            val firstParagraphEnd = fullText.indexOf("\n\n")

            spannableText.setSpan(CustomTypefaceSpan(semiBoldTypeface), 0, firstParagraphEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(
                AbsoluteSizeSpan(12, true),
                0,
                firstParagraphEnd,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableText.setSpan(CustomTypefaceSpan(regularTypeface), firstParagraphEnd, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(
                AbsoluteSizeSpan(12, true),
                firstParagraphEnd,
                fullText.length,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // A new manager is created on each tap here as well.
            sheet = ToolTipsManager()
            AppUiUtils.showDistanceTooltip(view, spannableText, requireContext(), binding.distanceLayoutContainer, sheet)
        }
    }

    /**
     * A span that applies a given Typeface object rather than a named family. Both overrides set
     * the paint's typeface directly, so the "default" family passed to TypefaceSpan is not applied
     * by them.
     */
    class CustomTypefaceSpan(
        private val typeface: Typeface
    ) : android.text.style.TypefaceSpan("default") {
        override fun updateDrawState(ds: android.text.TextPaint) {
            applyTypeface(ds, typeface)
        }

        /**
         * Setting it for measuring as well keeps the laid-out widths in line with the drawn
         * glyphs.
         */
        override fun updateMeasureState(paint: android.text.TextPaint) {
            applyTypeface(paint, typeface)
        }

        private fun applyTypeface(paint: android.text.TextPaint, typeface: Typeface) {
            paint.typeface = typeface
        }
    }

    /**
     * Dispatches by view id. btnSave and the three date fields are the only views given this
     * listener, so the else branch handles the start date field.
     */
    override fun onClick(view: View) {
        when (view.id) {

            R.id.btn_save -> {
                saveTransporter()
            }

            R.id.subs_due_date -> {
                // The cast holds because only date TextViews reach these branches.
                selectedDateView = view as TextView
                showDatePicker(1)
            }

            R.id.subs_extend_date -> {
                selectedDateView = view as TextView
                showDatePicker(2)
            }

            else -> {
                selectedDateView = view as TextView
                showDatePicker(0)
            }
        }
    }

    /**
     * Tells user taps from programmatic changes: onTouch marks a touch, and onCheckedChanged acts
     * only after one. Checking a box by hand undoes the check at once and asks for confirmation.
     * Unchecking by hand passes through unchanged.
     */
    inner class SubscriptionCheckListener : CompoundButton.OnCheckedChangeListener,
        View.OnTouchListener {
        /**
         * True between a touch and the next checked change, and reset after each change it sees.
         * Because of that, the dialog's own setChecked calls cause no new dialog.
         */
        private var touched = false

        override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            if (touched) {
                when (compoundButton.id) {

                    R.id.cb_inactive_after_subs_expire -> {
                        if (binding.cbInactiveAfterSubsExpire.isChecked == true) {
                            // This re-enters onCheckedChanged while touched is still true. The box
                            // is now unchecked, so neither branch acts, and touched is then reset.
                            binding.cbInactiveAfterSubsExpire.isChecked = false
                            showConfirmDialog(
                                binding.cbInactiveAfterSubsExpire,
                                getString(R.string.subs_expire)
                            )
                        }
                    }

                    R.id.cb_subscription_all -> {
                        if (binding.cbSubscriptionAll.isChecked == true) {
                            binding.cbSubscriptionAll.isChecked = false
                            showConfirmDialog(
                                binding.cbSubscriptionAll,
                                getString(R.string.subs_all)
                            )
                        }
                    }
                }
                // Reset whichever box changed, so a later programmatic change is ignored.
                touched = false
            }

        }

        /**
         * Cancelling is disabled, so only the two buttons close the dialog. The positive button
         * checks the box and the negative one leaves it unchecked.
         */
        private fun showConfirmDialog(checkBox: CheckBox?, message: String) {
            val dialogView = LayoutInflater.from(context)
                .inflate(R.layout.custom_alert_layout, null)

            val dialog = AlertDialog.Builder(
                context,
                R.style.CustomAlertDialog
            )
                .setView(dialogView)
                .setCancelable(false)
                .create()

            // These ids must exist in custom_alert_layout, because the non-null assertions throw
            // otherwise.
            val title = dialogView.findViewById<TextView>(R.id.dialogTitle)!!
            val msg =
                dialogView.findViewById<TextView>(R.id.dialogMessage)!!
            val btnPositive =
                dialogView.findViewById<Button>(R.id.positiveButton)!!
            val btnNegative =
                dialogView.findViewById<Button>(R.id.negativeButton)!!

            title.text = context?.getString(R.string.confirm)
            msg.text = message

            btnPositive.setOnClickListener {
                // touched is false by now, so this change does not reopen the dialog.
                checkBox?.isChecked = true
                dialog.dismiss()
            }

            btnNegative.setOnClickListener {
                checkBox?.isChecked = false
                dialog.dismiss()
            }

            dialog.show()
        }

        /**
         * Runs before the checkbox toggles itself. Returning false lets it still toggle, and that
         * toggle then sees touched as true.
         */
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            touched = true
            return false
        }
    }
}
