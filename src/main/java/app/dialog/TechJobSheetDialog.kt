/*
 * Shows a job-sheet form where a technician ticks the jobs done on one assignment, adds a remark
 * and optionally attaches a single file, then submits it through TechnicianViewModel. Submitting
 * with no attachment sends the sheet straight away. With an attachment, the file is uploaded
 * first, and the upload observer then swaps the server's file name into the sheet and submits it.
 * techJobSheetClosedData is the shared state between onSubmitClick and that observer, so the
 * observer only works after a submit has filled it. DocumentPicker is created in onAttach, gets
 * its result launchers in onViewCreated, and reports each ready file back through onFileReady.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.binding.JobDoneBinding
import app.listener.JobCompletionListener
import app.screens.ReportFilterFragment2
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.DocType
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.enums.TechnicianJobs
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.DocumentMediaTypeDTO
import com.renlavel.gps.tracker.model.TechJobSheetClosedData
import com.renlavel.gps.tracker.model.TechnicianData
import com.renlavel.gps.tracker.model.UploadFileDto
import com.renlavel.gps.tracker.technician.TechnicianViewModel
import com.renlavel.gps.tracker.util.AlertNotifier
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.DocumentPicker
import com.renlavel.gps.tracker.util.ImageSource
import com.renlavel.gps.tracker.util.Logger
import com.renlavel.gps.tracker.util.PrefUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Reports success to the host through jobCompletionListener and, when one has been set, to
 * detailDialogFragment.
 */
class TechJobSheetDialog (
    private val technicianData: TechnicianData,
    private val jobCompletionListener: JobCompletionListener
) : HiltFragment(), DocumentPicker.FileSelectionListener {

    /**
     * The framework re-creates a shown dialog through this after a rotation or a process
     * restore. That copy has lost its host's callbacks, so onCreate closes it.
     */
    constructor() : this(TechnicianData(), object : JobCompletionListener {
        override fun onJobCompleted() {}
    })

    private lateinit var binding: JobDoneBinding
    private lateinit var fileHelper: DocumentPicker
    lateinit var viewModel: TechnicianViewModel
    /**
     * Assigned in onSubmitClick before any upload starts. The upload observer reads it later, and
     * reading it before a submit would throw because it is lateinit.
     */
    private lateinit var techJobSheetClosedData: TechJobSheetClosedData
    /**
     * Set through setTechnicianDetailDialogFragment and told onDismissed(true) once the sheet is
     * submitted successfully. It stays null if never set.
     */
    private var detailDialogFragment: ReportFilterFragment2.ReportFilterListener? = null
    private var loadingDialog: AlertDialog? = null

    /**
     * Holds one entry per file reported by onFileReady. When no upload happens, their file names
     * become the sheet's images list.
     */
    private val documents = ArrayList<DocumentMediaTypeDTO>()
    /**
     * Whether this list is empty decides two things: onAddFileClick only opens the picker while it
     * is empty, and onSubmitClick only uploads when it is not.
     */
    private val selectedFiles = ArrayList<File?>()

    /**
     * Matches the extension without regard to case, so "Scan.PDF" gives application/pdf. Both .xls
     * and .xlsx map to the same type, and anything unlisted falls back to
     * application/octet-stream.
     */
    private fun getMimeType(file: File): String {
        val name = file.name
        return when {
            name.endsWith(".jpg", true) || name.endsWith(".jpeg", true) -> "image/jpeg"
            name.endsWith(".png", true) -> "image/png"
            name.endsWith(".gif", true) -> "image/gif"
            name.endsWith(".bmp", true) -> "image/bmp"
            name.endsWith(".pdf", true) -> "application/pdf"
            name.endsWith(".xls", true) || name.endsWith(".xlsx", true) -> "application/vnd.ms-excel"
            name.endsWith(".csv", true) -> "text/csv"
            else -> "application/octet-stream"
        }
    }

    /**
     * Puts the file under the multipart field "file", using its on-disk name and the MIME type
     * derived from its extension.
     */
    private fun buildFilePart(file: File): MultipartBody.Part {
        val requestFile = file.asRequestBody(getMimeType(file).toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("file", file.name, requestFile)
    }

    private fun buildTextBody(v: String): RequestBody =
        v.toRequestBody("text/plain".toMediaTypeOrNull())

    /**
     * Ids follow checkbox order, not the order they were ticked. For example, ticking boxes 6 and
     * 2 yields [DEVICE_CHANGE.id, OTHER.id]. onSubmitClick calls this twice, once to validate and
     * once for the payload.
     */
    private fun getSelectedJobIds(): List<Int> {
        val selectedJobIds = mutableListOf<Int>()
        if (binding.checkBox1.isChecked) selectedJobIds.add(TechnicianJobs.SIM_CHANGE.id)
        if (binding.checkBox2.isChecked) selectedJobIds.add(TechnicianJobs.DEVICE_CHANGE.id)
        if (binding.checkBox3.isChecked) selectedJobIds.add(TechnicianJobs.NEW_INSTALLATION.id)
        if (binding.checkBox4.isChecked) selectedJobIds.add(TechnicianJobs.WIRE.id)
        if (binding.checkBox5.isChecked) selectedJobIds.add(TechnicianJobs.PAYMENT_COLLECTION.id)
        if (binding.checkBox6.isChecked) selectedJobIds.add(TechnicianJobs.OTHER.id)
        return selectedJobIds
    }

    private fun onErrorDialogOk(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * After a file is chosen, taps on the image do nothing until the status icon clears the
     * selection. The gallery choice calls pickFile with true and the file choice with false.
     */
    private fun onAddFileClick(view: View) {
        if (selectedFiles.isEmpty()) {
            val sheet = AttachmentPickerSheet()
            sheet.setAttachmentListener { source ->
                when (source) {
                    ImageSource.CAMERA -> fileHelper.captureImage(this)
                    ImageSource.GALLERY -> fileHelper.pickFile(this, true)
                    ImageSource.FILE -> fileHelper.pickFile(this, false)
                    else -> {}
                }
            }
            sheet.show(parentFragmentManager, "FileOptionsBottomSheet")
        }
    }

    /**
     * Resets both lists together and restores the plus thumbnail, so the next submit goes out
     * without an upload.
     */
    private fun onClearFilesClick(view: View) {
        selectedFiles.clear()
        documents.clear()
        binding.imageView.setImageResource(R.drawable.plus_circle)
        binding.statusIcon.visibility = View.GONE
    }

    private fun onCancelClick(view: View) {
        dialog?.dismiss()
    }

    /**
     * Checks that at least one job is ticked. If OTHER is ticked, the remark must also be
     * non-empty; a remark of only spaces still passes. Failing either check shows an error dialog
     * and sends nothing.
     */
    private fun onSubmitClick(view: View) {
        if (!getSelectedJobIds().isEmpty()) {
            if (binding.checkBox6.isChecked) {
                if (binding.remarksField.text.toString().isEmpty()) {
                    val alertMessage = resources.getString(R.string.please_enter_remark)
                    showErrorDialog(alertMessage)
                    return
                }
            }
            techJobSheetClosedData = TechJobSheetClosedData(
                id = technicianData.id.toString(),
                ouid = technicianData.ouid.toString(),
                jobs = getSelectedJobIds(),
                remark = binding.remarksField.text.toString(),
                images = documents.map { it.fileName }.toMutableList()
            )
            // With no file, images comes from documents, which is empty here, and the sheet is
            // sent immediately. Otherwise, submitJobSheet runs later from the upload observer.
            if (selectedFiles.isEmpty()) {
                viewModel.submitJobSheet(techJobSheetClosedData)
            } else {
                Logger.INSTANCE.logError("fileType============="+fileHelper.outputFile?.name)
                // The upload name is the current time in milliseconds, an underscore and
                // outputFile's name. outputFile holds the most recent file passed to onFileReady.
                val fileName = "${System.currentTimeMillis()}_${fileHelper.outputFile?.name}"
                val filePart = fileHelper.outputFile?.let { buildFilePart(it) }
                val originalFileName = buildTextBody(fileName)
                val originalFileNamesJson = buildTextBody("")
                // The stored access token goes in as a plain-text part. If none is stored, null is
                // passed instead.
                val authToken = PrefUtils.getAccessToken()?.let { buildTextBody(it) }
                viewModel.uploadFile(filePart, originalFileName, originalFileNamesJson,authToken)
            }
            return
        }
        val alertMessage2 = resources.getString(R.string.please_select_atleast_one_job)
        showErrorDialog(alertMessage2)
    }

    /**
     * Shows a plain message dialog whose OK button only closes it. The job sheet stays open for
     * correction.
     */
    private fun showErrorDialog(message: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(message)
        builder.setPositiveButton(getString(R.string.ok)) { dialog, which ->
            onErrorDialogOk(dialog, which)
        }
        builder.create().show()
    }

    /**
     * Created here, before onViewCreated hands it launchers and before any picker result can
     * arrive.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        fileHelper = DocumentPicker(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state means the framework re-created this dialog, so it closes itself. The
        // method still continues, so viewModel and loadingDialog are set even for that copy.
        if (savedInstanceState != null) dismiss()
        // Scoped to this fragment, so the view model and its LiveData last only as long as this
        // dialog.
        viewModel = ViewModelProvider(this)[TechnicianViewModel::class.java]
        loadingDialog = AppUiUtils.createProgressDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = JobDoneBinding.inflate(inflater, container, false)
        // Binds the technician record so the layout can show its fields.
        binding.setTechnician(technicianData)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        // Observers use viewLifecycleOwner, so they must be attached here, after the view exists.
        observeViewModel()
        val simChangeCheckBox = binding.checkBox1
        val deviceChangeCheckBox = binding.checkBox2
        val newInstallationCheckBox = binding.checkBox3
        val wireCheckBox = binding.checkBox4
        val paymentCollection = binding.checkBox5
        val otherJobs = binding.checkBox6
        // Each checkbox handler only turns its label bold when checked and normal when unchecked.
        // Which jobs get submitted is read from the checkboxes at submit time.
        simChangeCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onSimChangeChecked(
                simChangeCheckBox,
                buttonView,
                isChecked
            )
        }
        deviceChangeCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onDeviceChangeChecked(
                deviceChangeCheckBox,
                buttonView,
                isChecked
            )
        }
        newInstallationCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onNewInstallationChecked(
                newInstallationCheckBox,
                buttonView,
                isChecked
            )
        }
        wireCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onWireChecked(
                wireCheckBox,
                buttonView,
                isChecked
            )
        }
        paymentCollection.setOnCheckedChangeListener { buttonView, isChecked ->
            onPaymentCollectionChecked(
                paymentCollection,
                buttonView,
                isChecked
            )
        }
        otherJobs.setOnCheckedChangeListener { buttonView, isChecked ->
            onOtherJobsChecked(
                otherJobs,
                buttonView,
                isChecked
            )
        }
        binding.submitButton.setOnClickListener { view1: View -> onSubmitClick(view1) }
        binding.imageView.setOnClickListener { view1: View -> onAddFileClick(view1) }
        // The launchers are registered in onViewCreated, which runs before the fragment reaches
        // STARTED, as the result API requires. Each callback feeds a URI back into fileHelper.
        fileHelper.setDocumentLauncher(
            registerForActivityResult(
                ActivityResultContracts.GetContent()
            ) { uri: Uri? -> this.handlePickedUri(uri) })
        val activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { galleryResult: ActivityResult ->
            onGalleryResult(
                galleryResult
            )
        }
        fileHelper.setActivityResultLauncher(activityResultLauncher)
        val cameraLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { captureResult: ActivityResult ->
            onCaptureResult(
                captureResult
            )
        }
        fileHelper.setCameraLauncher(cameraLauncher)
        binding.statusIcon.setOnClickListener { view1: View -> onClearFilesClick(view1) }
        binding.closeIcon.setOnClickListener { view1: View -> onCancelClick(view1) }
    }

    /**
     * Stores the listener that is notified when a submit succeeds.
     */
    fun setTechnicianDetailDialogFragment(technicianDetailDialogFragment: JobDetailsDialog) {
        detailDialogFragment = technicianDetailDialogFragment
    }

    private fun onSimChangeChecked(
        simChangeCheckBox: CheckBox,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        simChangeCheckBox.setTypeface(null, if (isChecked) Typeface.BOLD else Typeface.NORMAL)
    }

    private fun onDeviceChangeChecked(
        deviceChangeCheckBox: CheckBox,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        deviceChangeCheckBox.setTypeface(null, if (isChecked) Typeface.BOLD else Typeface.NORMAL)
    }

    private fun onNewInstallationChecked(
        newInstallationCheckBox: CheckBox,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        newInstallationCheckBox.setTypeface(null, if (isChecked) Typeface.BOLD else Typeface.NORMAL)
    }

    private fun onWireChecked(wireCheckBox: CheckBox, buttonView: CompoundButton, isChecked: Boolean) {
        wireCheckBox.setTypeface(null, if (isChecked) Typeface.BOLD else Typeface.NORMAL)
    }

    private fun onPaymentCollectionChecked(
        paymentCollection: CheckBox,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        paymentCollection.setTypeface(null, if (isChecked) Typeface.BOLD else Typeface.NORMAL)
    }

    private fun onOtherJobsChecked(
        otherJobs: CheckBox,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        otherJobs.setTypeface(null, if (isChecked) Typeface.BOLD else Typeface.NORMAL)
    }

    /**
     * A null URI, which GetContent returns on cancel, is ignored.
     */
    private fun handlePickedUri(uri: Uri?) {
        uri?.let { fileHelper.handleSelectedUri(it,true) }
    }

    /**
     * Only a RESULT_OK result that carries a data URI is handed on. A cancelled pick changes
     * nothing.
     */
    private fun onGalleryResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data?.data
            data?.let { fileHelper.handleSelectedUri(it,true) }
        }
    }

    /**
     * The camera result carries no URI of its own, so the URI held in fileHelper.outputUri is used
     * instead.
     */
    private fun onCaptureResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            fileHelper.outputUri?.let { fileHelper.handleSelectedUri(it, true) }
        }
    }

    private fun observeViewModel() {
        // Tracks the final sheet submission, whether it was sent directly or after an upload.
        viewModel.jobSheetResponse.observe(viewLifecycleOwner) { response ->
            when (response.state) {
                State.LOADING -> showLoading()
                State.SUCCESS -> {
                    dismissLoading()
                    val alertMessage2 =
                        resources.getString(R.string.jobsheet_completed)
                    AlertNotifier.companion.showSuccess(alertMessage2)
                    // The host listeners are notified before the dialog closes, so they run while
                    // this fragment is still attached.
                    detailDialogFragment?.onDismissed(true)
                    jobCompletionListener.onJobCompleted()
                    dialog?.dismiss()
                }

                State.ERROR -> {
                    dismissLoading()
                    // Shows the API error message. The form stays open with its inputs intact, so
                    // the user can submit again.
                    Toast.makeText(context, response.apiErrorModel?.message, Toast.LENGTH_SHORT)
                        .show()
                }

                else -> {}
            }
        }
        // Tracks the file upload. A successful upload chains straight into submitJobSheet, while
        // an error only hides the loader and submits nothing.
        viewModel.uploadResponse.observe(
            viewLifecycleOwner
        ) { uploadResult ->
            when (uploadResult.state) {
                State.LOADING -> showLoading()
                State.SUCCESS -> {
                    dismissLoading()
                    val apiResponseModel = uploadResult.apiResponseModel as ApiResponseModel<*>?
                    val uploadFileDto: UploadFileDto? = apiResponseModel?.data as UploadFileDto
                    // Replaces the images list, which holds the local file names from documents,
                    // with a single entry: the file name the server returned.
                    techJobSheetClosedData.images = mutableListOf(uploadFileDto!!.fileName.toString())
                    viewModel.submitJobSheet(techJobSheetClosedData)
                }

                State.ERROR -> dismissLoading()
                else -> {}
            }
        }
    }

    /**
     * Called by DocumentPicker once a picked or captured file is ready. Setting outputFile here
     * makes the next submit upload this file. DocType values other than PDF, IMG and EXCEL leave
     * the thumbnail unchanged.
     */
    override fun onFileReady(file: File?, docType: DocType) {
        fileHelper.outputFile = file
        val uri = Uri.fromFile(file)
        selectedFiles.add(file)
        documents.add(
            DocumentMediaTypeDTO(
                docType = docType, docUrl = uri.toString(), fileName = file?.name.toString()
            )
        )
        when (docType) {
            DocType.PDF -> binding.imageView.setImageResource(R.drawable.pdf)
            DocType.IMG -> binding.imageView.setImageURI(uri)
            DocType.EXCEL -> binding.imageView.setImageResource(R.drawable.excel)
            else -> {}
        }
        // Reveals the icon that clears the selection through onClearFilesClick.
        binding.statusIcon.setVisibility(View.VISIBLE)
    }

    /**
     * Uses the single progress dialog created in onCreate, so each LOADING state shows that one
     * dialog and does not stack new ones.
     */
    fun showLoading() {
        loadingDialog?.show()
    }
    fun dismissLoading() {
        loadingDialog?.dismiss()
    }
    /**
     * Lets the window resize when the keyboard opens, so the remark field and buttons stay
     * reachable.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
