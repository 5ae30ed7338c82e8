/*
 * Shows a form for creating or editing a vehicle service and maintenance alert, turns the entries
 * into a VehicleServiceAndMaintenanceAlertsModel and hands it to an AlertSubmitListener.
 * newInstance packs the vehicle number, edit flag and a JSON-encoded MaintenanceAlertData into
 * arguments. onViewCreated unpacks them, routes every checkbox and clickable view back to this
 * class, and in edit mode fills the form. Checkbox handlers keep the related fields enabled and
 * the template row visible. onSave validates, builds the model and either submits at once or first
 * uploads the picked attachment through TechnicianViewModel, whose success observer then sets
 * docUrl on the stored alertModel and submits it.
 */
package app.screens

import android.app.Activity
import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.binding.ServiceEditBinding
import app.dialog.AttachmentPickerSheet
import co.tbtrack.gps.R
import com.google.gson.Gson
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.enums.DocType
import com.renlavel.gps.tracker.enums.ServiceType
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.DocumentMediaTypeDTO
import com.renlavel.gps.tracker.model.MaintenanceAlertData
import com.renlavel.gps.tracker.model.UploadFileDto
import com.renlavel.gps.tracker.model.VehicleServiceAndMaintenanceAlertsModel
import com.renlavel.gps.tracker.technician.TechnicianViewModel
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.DocumentPicker
import com.renlavel.gps.tracker.util.ImageSource
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.ResultCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.Calendar
import java.util.Date

/**
 * Acts as its own checked-change, click and file-selection listener, so onCheckedChanged and
 * onClick dispatch on view id. A registered checkbox with no branch of its own goes to the else
 * branch of onCheckedChanged, and a click on an unlisted id does nothing.
 */
class MaintenanceAlertDialog : HiltComponentFragmentB(),
    CompoundButton.OnCheckedChangeListener,
    View.OnClickListener,
    DocumentPicker.FileSelectionListener {

    /**
     * Receives the finished model, with isEdit passed along so the receiver can tell an update
     * from a create. onSave calls it directly when no file is attached; otherwise the upload
     * observer calls it after a successful upload.
     */
    interface AlertSubmitListener {
        fun submit(alerts: VehicleServiceAndMaintenanceAlertsModel?, isEdit: Boolean)
    }

    /**
     * Must be set by the host before the user saves; while it is null, the safe calls skip
     * submission without any message.
     */
    var listener: AlertSubmitListener? = null
    /**
     * Filled in onFileReady alongside selectedFiles and cleared together with it in
     * clearSelectedFiles.
     */
    private val documents = ArrayList<DocumentMediaTypeDTO>()
    /**
     * A non-empty list means a file is attached. showFileOptions opens the picker only while the
     * list is empty, and onSave uploads instead of submitting directly when it is not. The upload
     * itself sends fileHelper.outputFile, which holds the last file delivered.
     */
    private val selectedFiles = ArrayList<File?>()
    /**
     * Decoded in onViewCreated from the maintenanceJson argument; edit-mode pre-fill, the
     * is...Valid checks and the edit fields of the model all read from it.
     */
    private lateinit var maintenanceAlertData: MaintenanceAlertData
    /**
     * Set in onSave just before submitting or uploading, so the upload observer can add docUrl to
     * this same object before passing it on.
     */
    private var alertModel: VehicleServiceAndMaintenanceAlertsModel? = null
    lateinit var binding: ServiceEditBinding
    private var vehicleNumber: String? = null
    private var isEdit: Boolean = false
    private var loadingDialog: AlertDialog? = null
    private lateinit var fileHelper: DocumentPicker
    /**
     * Maps a template key to its display text. The UI shows values and the model stores the key,
     * so lookups run both ways: key to text in the edit-mode observer, and text to key in
     * collectTemplateSettings and applySmsEmailTemplate.
     */
    private var smsEmailTemplates: MutableMap<String, String>? = null
    /**
     * Display texts offered by both template dropdowns; values are appended each time the
     * templates response succeeds.
     */
    private var templateNames: MutableList<String> = ArrayList()
    /**
     * Copied from the decoded data and sent as the model id only when editing.
     */
    private var serviceEntityId: String? = null
    /**
     * Odometer group of interval, last-service and left fields, enabled together by
     * cbOdometerInterval.
     */
    private lateinit var editTexts1: List<EditText>
    /**
     * Engine-hours group, enabled together by cbEngineInterval.
     */
    private lateinit var editTexts2: List<EditText>
    /**
     * Days group of interval and left fields only. The last-service date field is handled
     * separately, through its background and the date picker.
     */
    private lateinit var editTexts3: List<EditText>
    lateinit var viewModel: TechnicianViewModel

    companion object {
        /**
         * The alert data travels as a JSON string under maintenanceJson, and onViewCreated decodes
         * it with Gson into MaintenanceAlertData, so callers must pass JSON of that shape.
         */
        fun newInstance(vehicleNumber: String?, isEdit: Boolean, maintenanceAlertData: String?): MaintenanceAlertDialog {
            val dialog = MaintenanceAlertDialog()
            val args = Bundle().apply {
                putString("vehicleNumber", vehicleNumber)
                putBoolean("isEdit", isEdit)
                putString("maintenanceJson", maintenanceAlertData)
            }
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Inflates and binds the layout. The resize soft-input mode makes the window shrink above the
     * keyboard so the keyboard does not cover the lower fields.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =
            ServiceEditBinding.bind(inflater.inflate(R.layout.maintenance_alert_dialog, container, false)).also {
                dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            }
        return binding.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        vehicleNumber = arguments?.getString("vehicleNumber")

        // getBoolean already returns false when the key is missing; the elvis only covers a null
        // arguments bundle.
        isEdit = arguments?.getBoolean("isEdit") ?: false
        val maintenanceAlertDataJson = arguments?.getString("maintenanceJson")
        // The next line reads from the decoded data, so this dialog expects the maintenanceJson
        // argument in create mode as well as in edit mode.
        maintenanceAlertData = Gson().fromJson(maintenanceAlertDataJson, MaintenanceAlertData::class.java)
        serviceEntityId = maintenanceAlertData.serviceEntityId
        binding.lblTitle.text = vehicleNumber
        // With the window background made transparent, only the inflated layout's own background
        // is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The view model is scoped to this fragment, so its upload and template responses belong
        // to this dialog alone.
        viewModel = ViewModelProvider(this)[TechnicianViewModel::class.java]
        fileHelper = DocumentPicker(this)
        // A single progress dialog is shared by both observers and is shown or dismissed as their
        // states change.
        loadingDialog = AppUiUtils.helpers.createProgressDialog(requireContext())

        // All three branches make the same call. The when ensures templates are fetched once if
        // the user holds any of the SMS, email or combined authority.
        when {
            PrefUtils.authorities?.contains(Authorities.SMS_AUTHORITY.toString()) == true -> viewModel.fetchSmsEmailTemplates()
            PrefUtils.authorities?.contains(Authorities.EMAIL_AUTHORITY.toString()) == true -> viewModel.fetchSmsEmailTemplates()
            PrefUtils.authorities?.contains(Authorities.SMS_AND_EMAIL_AUTHORITY.toString()) == true -> viewModel.fetchSmsEmailTemplates()
        }

        // Comparing to false rather than negating means a null authorities list leaves the
        // checkbox visible. SMS is hidden only when the user has neither the SMS authority nor the
        // combined one.
        if (PrefUtils.authorities?.contains(Authorities.SMS_AUTHORITY.toString()) == false &&
            PrefUtils.authorities?.contains(Authorities.SMS_AND_EMAIL_AUTHORITY.toString()) == false
        ) {
            binding.cbSms.visibility = View.GONE
        }

        // Email follows the same rule, with the email authority and the combined authority.
        if (PrefUtils.authorities?.contains(Authorities.EMAIL_AUTHORITY.toString()) == false &&
            PrefUtils.authorities?.contains(Authorities.SMS_AND_EMAIL_AUTHORITY.toString()) == false
        ) {
            binding.cbEmail.visibility = View.GONE
        }
        // Telegram depends on a single authority.
        if (PrefUtils.authorities?.contains(Authorities.TELEGRAM_AUTHORITY.toString()) == false
        ) {
            binding.cbTelegram.visibility = View.GONE
        }

        // Every listed checkbox routes to onCheckedChanged. cbMobile and cbUpdateRecord have no
        // branch of their own and land in its else branch, which updates the template row.
        listOf(
            binding.cbOdometerInterval,
            binding.cbEngineInterval,
            binding.cbDaysInterval,
            binding.cbOdometerLeft,
            binding.cbEngineLeft,
            binding.cbDaysLeft,
            binding.cbMobile,
            binding.cbSms,
            binding.cbEmail,
            binding.cbTelegram,
            binding.cbUpdateRecord,
        ).forEach {
            it.setOnCheckedChangeListener(this)
        }

        // The date, template and service-type fields act as buttons here; onClick opens the
        // matching picker for each.
        listOf(binding.btnSave,
            binding.btnCancel,
            binding.addFile,
            binding.etLastServiceDate,
            binding.addFile,
            binding.etPurchaseDate,
            binding.etTemplateName,
            binding.deleteFile,
            binding.tvSelectServiceType,
            binding.smsEmailTemplateValue,
            binding.etTemplateName,
        ).forEach {
            it.setOnClickListener(this)
        }

        markRequiredFields()
        observeViewModel()

        // Launchers are registered here, before the fragment starts, as the Activity Result API
        // requires. The document, gallery and camera sources all end in
        // fileHelper.handleSelectedUri.
        fileHelper.setDocumentLauncher(registerForActivityResult(ActivityResultContracts.OpenDocument())
        { uri -> onPhotoUriPicked(uri) })

        fileHelper.activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result -> onGalleryResult(result) }

        fileHelper.setCameraLauncher(registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result -> onCameraResult(result) })

        editTexts1 = listOf(binding.etOdometerInterval, binding.etLastServiceOdometer, binding.etOdometerLeft)
        editTexts2 = listOf(binding.etEngineInterval, binding.etLastServiceEngine, binding.etEngineLeft)
        editTexts3 = listOf(binding.etDaysInterval, binding.etDaysLeft)

        // Starts each field group in step with its checkbox, so the fields stay disabled until the
        // user ticks the box.
        setEditTextsEnabled(editTexts1, binding.cbOdometerInterval.isChecked)
        setEditTextsEnabled(editTexts2, binding.cbEngineInterval.isChecked)

        setEditTextsEnabled(editTexts3, binding.cbDaysLeft.isChecked)
        // Pre-fill runs last, after the field groups are assigned, because setting checkboxes
        // there fires onCheckedChanged, which uses those groups.
        if (isEdit) {
            showExistingAlert()
        }
    }

    /**
     * OpenDocument returns null when the user backs out, and then nothing is handled.
     */
    private fun onPhotoUriPicked(uri: Uri?) {
        if (uri == null) return
        fileHelper.handleSelectedUri(uri, true)
    }

    /**
     * Only an OK result with a data URI is passed on; a cancel leaves the current attachment as it
     * is.
     */
    private fun onGalleryResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        result.data?.data?.let {
            fileHelper.handleSelectedUri(it, true)
        }
    }

    /**
     * The captured file's location is read from fileHelper.outputUri rather than from the result
     * intent.
     */
    private fun onCameraResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        fileHelper.outputUri?.let {
            fileHelper.handleSelectedUri(it, true)
        }
    }

    /**
     * Fills the form from the decoded alert, writing text first and checkbox states after. Each
     * checkbox change fires onCheckedChanged. For example, ticking the days interval box while the
     * stored last-service date is present keeps that date, and a blank date is replaced with
     * today.
     */
    private fun showExistingAlert() {
        maintenanceAlertData.run {

            // Only the creator keeps the Save button; other users can view the alert but cannot
            // submit it.
            if (this.createdBy != PrefUtils.userName) {
                binding.btnSave.visibility = View.GONE
            }

            binding.tvSelectServiceType.setText(uiValue)
            binding.etServiceName.setText(serviceName)
            // An empty remark becomes null, and setText then shows an empty field.
            binding.etRemark.setText(remark?.takeIf { it.isNotEmpty() })

            binding.etOdometerInterval.setText(odometerInterval?.toString()?.takeIf { it.isNotEmpty() })
            binding.etLastServiceOdometer.setText(odometerLastService?.toString()?.takeIf { it.isNotEmpty() })
            binding.etOdometerLeft.setText(odometerLeft?.toString()?.takeIf { it.isNotEmpty() })

            binding.etEngineInterval.setText(engineHoursInterval?.toString()?.takeIf { it.isNotEmpty() })
            binding.etLastServiceEngine.setText(engineHoursLastService?.toString()?.takeIf { it.isNotEmpty() })
            binding.etEngineLeft.setText(engineLeft?.toString()?.takeIf { it.isNotEmpty() })

            binding.etDaysInterval.setText(daysInterval?.toString()?.takeIf { it.isNotEmpty() })
            binding.etLastServiceDate.setText(daysIntervalLastService.takeIf { it?.isNotEmpty() == true })
            binding.etDaysLeft.setText(daysLeft?.toString()?.takeIf { it.isNotEmpty() })

            // Null flags count as unchecked.
            setCheckBoxState(binding.cbSms, sms)
            setCheckBoxState(binding.cbEmail, email)
            setCheckBoxState(binding.cbMobile, mobile)
            setCheckBoxState(binding.cbTelegram, telegram)

            // Each trigger box is ticked only when the data holds what it needs; for example,
            // odometer interval needs both the interval and the last-service reading. Ticking an
            // interval box also ticks and enables its left box through onCheckedChanged, and the
            // left-box lines below then override that from the data.
            bindValidatedCheckBox(binding.cbOdometerInterval, ::isOdometerIntervalValid)
            bindValidatedCheckBox(binding.cbEngineInterval, ::isEngineIntervalValid)
            bindValidatedCheckBox(binding.cbDaysInterval, ::isDaysIntervalValid)
            bindValidatedCheckBox(binding.cbOdometerLeft, ::isOdometerLeftValid)
            bindValidatedCheckBox(binding.cbEngineLeft, ::isEngineLeftValid)
            bindValidatedCheckBox(binding.cbDaysLeft, ::isDaysLeftValid)

            // An existing attachment is loaded from its stored name and the delete button appears.
            // selectedFiles stays empty, so the add button still opens the picker and save does
            // not upload unless the user picks a new file.
            docUrl?.let {
                val fullUrl = AppUiUtils.helpers.buildImageUrl(it)
                AppUiUtils.helpers.loadImage(
                    imageView = binding.addFile,
                    imagePath = fullUrl,
                    progressBar = binding.progressBar
                )
                binding.deleteFile.visibility = View.VISIBLE
            }
        }
    }

    /**
     * These predicates only derive the initial checkbox states in edit mode; they do not check
     * user input.
     */
    private fun isOdometerIntervalValid(): Boolean =
        maintenanceAlertData.odometerInterval != null && maintenanceAlertData.odometerLastService != null

    private fun isOdometerLeftValid(): Boolean =
        maintenanceAlertData.odometerLeft != null

    private fun isEngineIntervalValid(): Boolean =
        maintenanceAlertData.engineHoursInterval != null && maintenanceAlertData.engineHoursLastService != null

    private fun isEngineLeftValid(): Boolean =
        maintenanceAlertData.engineLeft != null

    private fun isDaysIntervalValid(): Boolean =
        maintenanceAlertData.daysInterval != null && maintenanceAlertData.daysIntervalLastService != null

    private fun isDaysLeftValid(): Boolean =
        maintenanceAlertData.daysLeft != null


    /**
     * Uses the same shared date format as the date picker, so both paths write the text the same
     * way.
     */
    private fun setCurrentDate() {
        val now = Calendar.getInstance()
        val currentDate: Date = now.time
        val formattedDate: String = DateTimeUtils.instance.dateFormat.format(currentDate)
        binding.etLastServiceDate.setText(formattedDate)
    }

    private fun setCheckBoxState(cb: CheckBox, value: Boolean?) {
        cb.isChecked = value == true
    }

    /**
     * The validation runs once, when called; later edits do not re-run it.
     */
    private fun bindValidatedCheckBox(checkBox: CheckBox, validation: () -> Boolean) {
        checkBox.isChecked = validation()
    }

    /**
     * Appends a red " *" to each required-field label. The span covers the whole two-character
     * string, from 0 up to its length.
     */
    private fun markRequiredFields() {
        val star = SpannableString(" *").apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red_color)),
                0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        listOf(
            binding.lblSelectType,
            binding.lblServiceName,
            binding.lblVehicle,
            binding.lblPurchaseDate,
            binding.lblTemplateName,
            binding.lblThresholdKm,
            binding.lblThresholdDays
        ).forEach { it.append(star) }
    }

    /**
     * Interval boxes drive their field group and force the matching left box to the same checked
     * and enabled state, and that change re-enters this method for the left box.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.cb_sms,
            R.id.cb_email,
            R.id.cb_telegram -> {
                // Visibility is recomputed from all three channel boxes, so unticking one keeps
                // the template row while another is still ticked.
                val anyChecked = listOf(binding.cbSms, binding.cbEmail, binding.cbTelegram).any { it.isChecked }
                setViewsVisible(anyChecked, binding.smsEmailTemplate, binding.smsEmailTemplateValue)
            }

            R.id.cb_odometer_interval -> {
                setEditTextsEnabled(editTexts1, binding.cbOdometerInterval.isChecked)
                // Example: ticking odometer interval enables three fields and ticks
                // cbOdometerLeft. Unticking disables them, then unticks and greys out the left
                // box, whose own branch clears etOdometerLeft.
                setCheckboxEnabled(isChecked, binding.cbOdometerLeft)
            }

            R.id.cb_engine_interval -> {
                setEditTextsEnabled(editTexts2, binding.cbEngineInterval.isChecked)
                setCheckboxEnabled(isChecked, binding.cbEngineLeft)
            }

            R.id.cb_days_interval -> {
                setEditTextsEnabled(editTexts3, binding.cbDaysInterval.isChecked)
                // The date field is not in editTexts3 and stays clickable, so only its background
                // shows the state. onClick opens the picker only while this box is ticked.
                binding.etLastServiceDate.setBackgroundResource(if (isChecked) R.drawable.user_profile_content_bg_new else R.drawable.service_maintenance_item_bg)
                setCheckboxEnabled(isChecked, binding.cbDaysLeft)
                // New alerts get today's date whenever this box changes, in either direction.
                // Edits keep a stored date and fall back to today only when the field is empty.
                if (!isEdit || binding.etLastServiceDate.text.isEmpty()) {
                    setCurrentDate()
                }
            }

            R.id.cb_odometer_left -> {
                // Unticking clears the value, so collectOdometerSettings sends null instead of a
                // leftover number.
                setEditTextsEnabled(listOf(binding.etOdometerLeft), binding.cbOdometerLeft.isChecked)
                if (!isChecked) {
                    binding.etOdometerLeft.setText("")
                }
            }

            R.id.cb_engine_left -> {
                setEditTextsEnabled(listOf(binding.etEngineLeft), binding.cbEngineLeft.isChecked)
                if (!isChecked) {
                    binding.etEngineLeft.setText("")
                }
            }

            R.id.cb_days_left -> {
                setEditTextsEnabled(listOf(binding.etDaysLeft), binding.cbDaysLeft.isChecked)
                if (!isChecked) {
                    binding.etDaysLeft.setText("")
                }
            }

            else -> {
                // Reached by cbMobile and cbUpdateRecord; it recomputes the template row from the
                // channel boxes.
                setViewsVisible(isNotificationSelected(), binding.smsEmailTemplate, binding.smsEmailTemplateValue)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The date field opens the picker only while the days interval trigger is on.
            R.id.et_last_service_date-> {
                if (binding.cbDaysInterval.isChecked) {
                    showDatePicker(binding.etLastServiceDate)
                }
            }

            R.id.et_purchase_date -> showDatePicker(binding.etPurchaseDate)

            R.id.et_template_name -> showTemplatePicker()

            R.id.btn_save-> onSave()

            R.id.btn_cancel-> dismiss()

            R.id.add_file-> showFileOptions()

            // Clears only the local selection; an attachment loaded from edit data is not sent for
            // removal here.
            R.id.delete_file-> clearSelectedFiles()

            R.id.sms_email_template_value -> showSmsEmailTemplatePicker()

            R.id.tv_select_service_type -> showServiceTypePicker()
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop delivering when the dialog's view is
     * destroyed.
     */
    private fun observeViewModel() {

        viewModel.uploadFileResponse().observe(viewLifecycleOwner) {
            when (it.state) {
                State.LOADING -> showLoading()
                State.SUCCESS -> {
                    hideLoading()
                    // On upload success the stored model's docUrl becomes the returned file name
                    // and the model is submitted. An error only hides the loader and leaves the
                    // dialog open, so the user can save again.
                    val data = it.apiResponseModel?.data as UploadFileDto
                    alertModel?.docUrl = "${data.fileName}"
                    listener?.submit(alertModel, isEdit)
                }

                State.ERROR -> hideLoading()
                else -> {}
            }
        }

        viewModel.smsEmailTemplatesResponse().observe(viewLifecycleOwner) {
            when (it.state) {
                State.LOADING -> showLoading()
                State.SUCCESS -> {
                    hideLoading()
                    // The response data is read as a map from key to display text, and its values
                    // are added to templateNames for the dropdowns.
                    smsEmailTemplates = it.apiResponseModel?.data as MutableMap<String, String>?

                    smsEmailTemplates?.values?.forEach { v ->
                        templateNames.add(v)
                    }

                    // In edit mode the template row follows the stored channel flags, even when no
                    // checkbox change has run.
                    if (isEdit) {
                        val isVisible =
                            listOf(maintenanceAlertData.sms, maintenanceAlertData.email, maintenanceAlertData.telegram).any { it == true }

                        binding.smsEmailTemplate.visibility = if (isVisible) View.VISIBLE else View.GONE
                        binding.smsEmailTemplateValue.visibility = if (isVisible) View.VISIBLE else View.GONE

                        // Turns the stored key back into its display text; an unknown or null key
                        // gives an empty field through orEmpty.
                        val templateValue = smsEmailTemplates?.entries
                            ?.find { (k, _) -> k == maintenanceAlertData.smsEmailTemplateName }
                            ?.value.orEmpty()
                        binding.smsEmailTemplateValue.setText(templateValue)
                    }
                }

                State.ERROR -> hideLoading()

                else -> {}
            }
        }
    }

    /**
     * outputFile is overwritten on each call, so the upload sends the latest file, while
     * selectedFiles and documents keep adding entries. The preview depends on the type; other
     * types keep the current image but still show the delete button.
     */
    override fun onFileReady(file: File?, docType: DocType) {
        fileHelper.outputFile = file
        val uri = Uri.fromFile(file)
        selectedFiles.add(file)

        documents.add(
            DocumentMediaTypeDTO(
                docType = docType,
                docUrl = uri.toString(),
                fileName = file?.name.toString()
            )
        )

        when (docType) {
            DocType.IMG -> binding.addFile.setImageURI(uri)
            DocType.PDF -> binding.addFile.setImageResource(R.drawable.pdf)
            DocType.EXCEL -> binding.addFile.setImageResource(R.drawable.excel)

            else -> {}
        }
        binding.deleteFile.visibility = View.VISIBLE
    }

    fun showLoading() {
        loadingDialog?.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Opens on today and caps the picker at the current time, so the user cannot choose a future
     * date.
     */
    private fun showDatePicker(textView: TextView) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog(
            requireContext(),
            { _, y, m, d -> onDateSet(calendar, textView, y, m, d) },
            year,
            month,
            day
        )
        dialog.datePicker.maxDate = System.currentTimeMillis()

        dialog.show()
    }

    private fun onDateSet(
        calendar: Calendar,
        textView: TextView,
        year: Int,
        month: Int,
        day: Int,
    ) {
        // DatePickerDialog reports the month zero-based, which matches what Calendar.set expects.
        calendar.set(year, month, day)
        textView.text = DateTimeUtils.instance.dateFormat.format(calendar.time)
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Selecting writes the display text; applySmsEmailTemplate later maps it back to a template
     * key.
     */
    private fun showSmsEmailTemplatePicker() {
        AppUiUtils.helpers.showSearchableDropdown(
            context = requireContext(),
            anchorView = binding.smsEmailTemplateValue,
            listData = templateNames as MutableList<Any?>,
            noItemsText = getString(R.string.No_record_found),
            onItemSelected = { selected ->
                binding.smsEmailTemplateValue.setText(selected.toString())
            },
            layoutWidth = binding.smsEmailTemplateValue
        )
    }

    /**
     * Offers every ServiceType uiValue. onSave compares the chosen text with the
     * maintenance_template string to pick template or service mode, and turns it into a code with
     * getDbValueByUiValue.
     */
    private fun showServiceTypePicker() {
        AppUiUtils.helpers.showSearchableDropdown(
            context = requireContext(),
            anchorView = binding.tvSelectServiceType,
            listData = ServiceType.values().map { it.uiValue }.toMutableList<Any?>(),
            noItemsText = getString(R.string.No_record_found),
            onItemSelected = { selected ->
                binding.tvSelectServiceType.setText(selected.toString())
            },
            layoutWidth = binding.tvSelectServiceType
        )
    }

    /**
     * Uses the same template list, but for the maintenance-template field, whose choice
     * collectTemplateSettings maps to a key. The popup width follows the container rather than the
     * field.
     */
    private fun showTemplatePicker() {
        AppUiUtils.helpers.showSearchableDropdown(
            context = requireContext(),
            anchorView = binding.etTemplateName,
            listData = templateNames as MutableList<Any?>,
            noItemsText = getString(R.string.No_record_found),
            onItemSelected = { selected ->
                binding.etTemplateName.setText(selected.toString())
            },
            layoutWidth = binding.templateValueContainer
        )
    }

    /**
     * GONE collapses the views, so hidden rows take no space in the layout.
     */
    private fun setViewsVisible(visible: Boolean, vararg views: View) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        views.forEach { it.visibility = visibility }
    }

    /**
     * The dependent box mirrors its parent, so a left trigger can only be ticked while its
     * interval is ticked. Afterwards the template row is recomputed from the channel boxes.
     */
    private fun setCheckboxEnabled(isChecked: Boolean, checkBox: CheckBox) {
        checkBox.isChecked = isChecked
        checkBox.isEnabled = isChecked
        val anyNotificationChecked = listOf(binding.cbSms, binding.cbEmail, binding.cbTelegram).any { it.isChecked }
        if (anyNotificationChecked) {
            setViewsVisible(true, binding.smsEmailTemplate, binding.smsEmailTemplateValue)
        } else {
            setViewsVisible(false, binding.smsEmailTemplate, binding.smsEmailTemplateValue)
        }
    }

    /**
     * The background swap is the only visual cue that a field is editable.
     */
    private fun setEditTextsEnabled(editTexts: List<EditText>, enabled: Boolean) {
        editTexts.forEach { editText ->
            editText.isEnabled = enabled
            editText.setBackgroundResource(
                if (enabled) R.drawable.user_profile_content_bg_new
                else R.drawable.service_maintenance_item_bg
            )
        }
    }

    /**
     * Allows one attachment at a time: the sheet opens only while nothing is selected, so the user
     * must delete the current file first. Each source passes this dialog as the host for
     * fileHelper.
     */
    private fun showFileOptions() {
        if (selectedFiles.isEmpty()) {
            AttachmentPickerSheet().apply {
                setAttachmentListener(object : ResultCallback {
                    override fun onResult(chooseFrom: ImageSource) {
                        when (chooseFrom) {
                            ImageSource.CAMERA -> {
                                fileHelper.captureImage(this@MaintenanceAlertDialog)
                            }

                            ImageSource.GALLERY -> {
                                fileHelper.pickFile(this@MaintenanceAlertDialog, true)
                            }

                            ImageSource.FILE -> {
                                fileHelper.pickFile(this@MaintenanceAlertDialog, false)
                            }

                            else -> {}
                        }
                    }
                })

                show(this@MaintenanceAlertDialog.parentFragmentManager, "FileOptionsBottomSheet")
            }
        }
    }

    /**
     * Resets the add button to its plus icon; the next tap on it opens the picker again.
     */
    private fun clearSelectedFiles() {
        selectedFiles.clear()
        documents.clear()
        binding.addFile.setImageResource(R.drawable.plus_circle)
        binding.deleteFile.visibility = View.GONE
    }

    /**
     * The service type text chooses the mode. The maintenance template type validates and collects
     * template settings; any other type validates and collects the odometer, engine and days
     * settings. The first error found is shown as a toast and the save stops.
     */
    private fun onSave() {
        val serviceType = binding.tvSelectServiceType.text.toString()

        // The elvis chain stops at the first non-null message, so odometer errors are reported
        // before engine and days errors.
        val validationError = when {
            serviceType == getString(R.string.maintenance_template) -> validateTemplate()
            else -> validateOdometerFields()
                ?: validateEngineFields()
                ?: validateDaysFields()
        }

        validationError?.let {
            showToast(it)
            return
        }

        // These are the ouids stored for this vehicle number. A new alert is sent with this list,
        // while an edit targets the single ouid from the stored data.
        val keysAndOuids = PrefUtils.keysAndOuids
            .filterKeys { it == vehicleNumber }
            .values
            .toList()

        // This local shadows the alertModel field until the field is assigned below.
        val alertModel = VehicleServiceAndMaintenanceAlertsModel().apply {
            code = ServiceType.getDbValueByUiValue(serviceType)

            if (isEdit) {
                ouid = maintenanceAlertData.vehicleOuid
                id = serviceEntityId
            } else ouids = keysAndOuids

            if (serviceType == getString(R.string.maintenance_template)) {
                collectTemplateSettings(this)
            } else {
                collectServiceFields(this)
            }
        }

        when {
            isNotificationSelected() && templateNames == null ->
                showToast(getString(R.string.select_sms_email_template))

            // With a channel ticked and templates loaded, at least one left trigger must be
            // ticked, or the save is refused.
            isNotificationSelected() && templateNames.isNotEmpty() && !isAnyCheckLeftBoxChecked() ->
                showToast(getString(R.string.select_service_triggers))

            else -> {
                // Stored in the field before any upload starts, since the upload observer reads
                // this.alertModel to finish submission.
                this.alertModel = alertModel
                getDigitLimitError()?.let {
                    showToast(it)
                    return
                }

                // With no picked file the model is submitted at once; otherwise the upload runs
                // first and its observer submits.
                if (selectedFiles.isEmpty()) {
                    listener?.submit(this.alertModel, isEdit)
                } else {
                    uploadSelectedFiles()
                }
            }
        }
    }

    /**
     * Returns the message for the first field whose text after the first "." is longer than six
     * characters. substringAfter returns the whole text when there is no dot, so "1234567" counts
     * as seven characters and fails, while "12.5" leaves "5" and passes.
     */
    private fun getDigitLimitError(): String? {
        return listOf(
            binding.etOdometerInterval to getString(R.string.odometer_interval_digit),
            binding.etLastServiceOdometer to getString(R.string.odometer_last_Service_digit),
            binding.etOdometerLeft to getString(R.string.odometer_left_digit),
            binding.etEngineInterval to getString(R.string.engine_interval_digit),
            binding.etLastServiceEngine to getString(R.string.engine_last_Service_digit),
            binding.etEngineLeft to getString(R.string.engine_left_digit),
            binding.etDaysInterval to getString(R.string.days_interval_digit),
            binding.etDaysLeft to getString(R.string.days_left_digit)
        ).firstNotNullOfOrNull { (editText, message) ->
            if (editText.text.toString().substringAfter(".").length > 6)
                message
            else
                null
        }
    }

    /**
     * Sends the last ready file under a name prefixed with the current millis, for example
     * "123_photo.jpg" when millis is 123, along with an empty text part and the root owner when
     * one is known.
     */
    private fun uploadSelectedFiles() {
        val timestamp = System.currentTimeMillis()
        val fileName = "${timestamp}_${fileHelper.outputFile?.name}"

        viewModel.uploadFile(
            fileHelper.outputFile?.let { buildFilePart(it) },
            buildTextPart(fileName),
            buildTextPart(""),
            PrefUtils.rootOwner?.let { buildTextPart(it) }
        )
    }

    /**
     * The part uses form field "file" with the file's own name, and its MIME type comes from the
     * extension.
     */
    private fun buildFilePart(file: File): MultipartBody.Part {
        val requestFile = file.asRequestBody(getMimeType(file).toMediaType())
        return MultipartBody.Part.createFormData("file", file.name, requestFile)
    }

    private fun buildTextPart(value: String): RequestBody =
        value.toRequestBody("text/plain".toMediaType())

    /**
     * Matches extensions without regard to case, so "REPORT.XLSX" gives application/vnd.ms-excel;
     * an unlisted extension falls back to octet-stream.
     */
    private fun getMimeType(file: File): String {
        val name = file.name
        return when {
            name.endsWith(".jpg", ignoreCase = true) || name.endsWith(".jpeg", ignoreCase = true) -> "image/jpeg"
            name.endsWith(".png", ignoreCase = true) -> "image/png"
            name.endsWith(".gif", ignoreCase = true) -> "image/gif"
            name.endsWith(".bmp", ignoreCase = true) -> "image/bmp"
            name.endsWith(".pdf", ignoreCase = true) -> "application/pdf"
            name.endsWith(".xls", ignoreCase = true) || name.endsWith(".xlsx", ignoreCase = true) -> "application/vnd.ms-excel"
            name.endsWith(".csv", ignoreCase = true) -> "text/csv"
            else -> "application/octet-stream" // default fallback
        }
    }

    /**
     * Counts SMS, email and Telegram only; mobile is not a template channel.
     */
    private fun isNotificationSelected(): Boolean {
        return listOf(binding.cbSms, binding.cbEmail, binding.cbTelegram).any { it.isChecked }
    }

    private fun isAnyCheckLeftBoxChecked() =
        listOf(binding.cbOdometerLeft, binding.cbEngineLeft, binding.cbDaysLeft).any { it.isChecked }

    /**
     * Returns the first empty field among template name, threshold km and threshold days, in that
     * order.
     */
    private fun validateTemplate(): String? {
        return getEmptyFieldError(
            binding.etTemplateName.text.toString(),
            R.string.please_select_maintenance_template
        ) ?: getEmptyFieldError(
            binding.etThresholdKm.text.toString(),
            R.string.please_fill_threahold_km
        ) ?: getEmptyFieldError(
            binding.etThresholdDays.text.toString(),
            R.string.please_fill_threahold_month
        )
    }

    /**
     * The selected text is mapped back to its template key; if no template value matches, the raw
     * text is stored as the name.
     */
    private fun collectTemplateSettings(model: VehicleServiceAndMaintenanceAlertsModel) {
        model.apply {
            purchaseDate = binding.etPurchaseDate.text.toString()
            val templateText = binding.etTemplateName.text.toString()
            smsEmailTemplateName = smsEmailTemplates?.entries?.find { it.value == templateText }?.key ?: templateText
            thresholdKm = binding.etThresholdKm.text.toString().toInt()
            thresholdMonth = binding.etThresholdDays.text.toString().toInt()
        }
    }

    /**
     * The service name is checked first, so it is required for every non-template type. Interval
     * and last-service values are required only while the interval box is ticked, and the left
     * value only while the left box is ticked. When the interval is on and a left value is
     * entered, at least one channel must be ticked.
     */
    private fun validateOdometerFields(): String? {
        return getEmptyFieldError(binding.etServiceName.text.toString(), R.string.please_enter_service_name)
            ?: getRequiredFieldError(
                binding.cbOdometerInterval.isChecked,
                binding.etOdometerInterval.text.toString(),
                R.string.odometer_interval_empty
            ) ?: getRequiredFieldError(
                binding.cbOdometerInterval.isChecked,
                binding.etLastServiceOdometer.text.toString(),
                R.string.odometer_last_service_empty
            ) ?: getRequiredFieldError(
                binding.cbOdometerLeft.isChecked,
                binding.etOdometerLeft.text.toString(),
                R.string.odometer_left_empty
            ) ?: if (binding.cbOdometerInterval.isChecked && binding.etOdometerLeft.text.toString().isNotEmpty()) {
                getNotificationChannelError()
            } else null
    }

    /**
     * Same rules as the odometer checks, applied to the engine-hours fields.
     */
    private fun validateEngineFields(): String? {
        return getRequiredFieldError(
            binding.cbEngineInterval.isChecked,
            binding.etEngineInterval.text.toString(),
            R.string.engine_interval_empty
        ) ?: getRequiredFieldError(
            binding.cbEngineInterval.isChecked,
            binding.etLastServiceEngine.text.toString(),
            R.string.engine_last_service_empty
        ) ?: getRequiredFieldError(
            binding.cbEngineLeft.isChecked, binding.etEngineLeft.text.toString(), R.string.engine_left_empty
        ) ?: if (binding.cbEngineInterval.isChecked && binding.etEngineLeft.text.toString().isNotEmpty()) {
            getNotificationChannelError()
        } else null
    }

    /**
     * Same rules, with the last-service date as the required companion to the days interval.
     */
    private fun validateDaysFields(): String? {
        return getRequiredFieldError(
            binding.cbDaysInterval.isChecked,
            binding.etDaysInterval.text.toString(),
            R.string.days_interval_empty
        ) ?: getRequiredFieldError(
            binding.cbDaysInterval.isChecked,
            binding.etLastServiceDate.text.toString(),
            R.string.days_last_service_empty
        ) ?: getRequiredFieldError(
            binding.cbDaysLeft.isChecked, binding.etDaysLeft.text.toString(), R.string.days_left_empty
        ) ?: if (binding.cbDaysInterval.isChecked && binding.etDaysLeft.text.toString().isNotEmpty()) {
            getNotificationChannelError()
        } else null
    }

    /**
     * If the fragment has no context, null is returned and the check counts as passed.
     */
    private fun getEmptyFieldError(value: String, errorRes: Int): String? =
        if (value.isEmpty()) context?.resources?.getString(errorRes) else null

    private fun getRequiredFieldError(isChecked: Boolean, value: String, errorRes: Int): String? =
        if (isChecked && value.isEmpty()) context?.resources?.getString(errorRes) else null

    /**
     * Unlike isNotificationSelected, this check includes the mobile box, so mobile alone satisfies
     * it.
     */
    private fun getNotificationChannelError(): String? =
        if (!binding.cbMobile.isChecked && !binding.cbSms.isChecked && !binding.cbEmail.isChecked && !binding.cbTelegram.isChecked) {
            context?.resources?.getString(R.string.service_notification_checboxes)
        } else null


    /**
     * Common text fields first, then each trigger group, and the template key last.
     */
    private fun collectServiceFields(model: VehicleServiceAndMaintenanceAlertsModel) {
        model.apply {
            serviceName = binding.etServiceName.text.toString()
            remark = binding.etRemark.text.toString()
            collectOdometerSettings(this)
            collectEngineSettings(this)
            collectDaysSettings(this)
            applySmsEmailTemplate(this)
        }
    }

    /**
     * Empty fields become null, and odometer values are parsed as Double. Tick flags are sent as
     * true or null, never false.
     */
    private fun collectOdometerSettings(model: VehicleServiceAndMaintenanceAlertsModel) {
        model.apply {
            odometerInterval =
                binding.etOdometerInterval.text.takeIf { !it.isNullOrEmpty() }?.toString()?.toDouble()
            odometerLastService =
                binding.etLastServiceOdometer.text.takeIf { !it.isNullOrEmpty() }?.toString()?.toDouble()
            odometerLeft = binding.etOdometerLeft.text.takeIf { !it.isNullOrEmpty() }?.toString()?.toDouble()
            odometerLeftTick = binding.cbOdometerLeft.isChecked.takeIf { it }
            odometerIntervalTick = binding.cbOdometerInterval.isChecked.takeIf { it }

            // Each collect step writes the channel flags; repeated calls write the same values.
            collectNotificationChannels(this)
        }
    }

    private fun collectEngineSettings(model: VehicleServiceAndMaintenanceAlertsModel) {
        model.apply {
            // Engine hours are parsed as Long.
            engineHoursInterval =
                binding.etEngineInterval.text.takeIf { !it.isNullOrEmpty() }?.toString()?.toLong()
            engineHoursLastService =
                binding.etLastServiceEngine.text.takeIf { !it.isNullOrEmpty() }?.toString()?.toLong()
            engineLeft = binding.etEngineLeft.text.takeIf { !it.isNullOrEmpty() }?.toString()?.toLong()
            engineIntervalTick = binding.cbEngineInterval.isChecked.takeIf { it }
            engineLeftTick = binding.cbEngineLeft.isChecked.takeIf { it }
            collectNotificationChannels(this)
        }
    }

    private fun collectDaysSettings(model: VehicleServiceAndMaintenanceAlertsModel) {
        model.apply {
            // toIntOrNull turns text that is not an integer into null instead of failing.
            daysInterval =
                binding.etDaysInterval.text.takeIf { !it.isNullOrEmpty() }?.toString()?.toIntOrNull()
            daysLeft =
                binding.etDaysLeft.text.takeIf { !it.isNullOrEmpty() }?.toString()?.toIntOrNull()
            // The date text is sent as it is, even when it is empty.
            daysIntervalLastService = binding.etLastServiceDate.text.toString()
            daysIntervalTick = binding.cbDaysInterval.isChecked.takeIf { it }
            daysLeftTick = binding.cbDaysLeft.isChecked.takeIf { it }

            collectNotificationChannels(this)
        }
    }

    private fun collectNotificationChannels(model: VehicleServiceAndMaintenanceAlertsModel) {
        model.apply {
            mobile = binding.cbMobile.isChecked.takeIf { it }
            sms = binding.cbSms.isChecked.takeIf { it }
            email = binding.cbEmail.isChecked.takeIf { it }
            telegram = binding.cbTelegram.isChecked.takeIf { it }
        }
    }

    /**
     * Overwrites the template key only when a channel is ticked and the field text matches a known
     * template; otherwise the model's name is left unchanged.
     */
    private fun applySmsEmailTemplate(model: VehicleServiceAndMaintenanceAlertsModel) {
        if (isNotificationSelected()) {
            smsEmailTemplates?.let {
                val templateValue = binding.smsEmailTemplateValue.text.toString()
                val matchedKey = it.entries.find { entry -> entry.value == templateValue }?.key
                if (matchedKey != null) {
                    model.smsEmailTemplateName = matchedKey
                }
            }
        }
    }
}
