/*
 * A dialog that shows one technician job, bound from TechnicianData through JobDetailBinding,
 * whose views exist only between onCreateView and onDestroyView. onViewCreated picks the buttons
 * by job status and previews only the first entry of technicianData.images. A PDF or Excel file
 * shows an icon and downloads through DownloadManager when tapped. Any other file is loaded inline
 * and opens a popup that has its own download button. The done button opens TechJobSheetDialog
 * with this dialog and the completion listener, and onDismissed closes this dialog.
 */
package app.dialog

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.binding.JobDetailBinding
import app.listener.JobCompletionListener
import app.screens.ReportFilterFragment2
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.TechnicianData
import com.renlavel.gps.tracker.util.AppUiUtils

/**
 * technicianData drives every view here. jobCompletionListener is not called in this class; it is
 * only passed on to TechJobSheetDialog.
 */
class JobDetailsDialog(
    private val technicianData: TechnicianData,

    private val jobCompletionListener: JobCompletionListener
) : HiltSupportFragment(),  ReportFilterFragment2.ReportFilterListener{

    /**
     * The framework re-creates a shown dialog through this after a rotation or a process
     * restore. That copy has lost its host's callbacks, so onCreate closes it.
     */
    constructor() : this(TechnicianData(), object : JobCompletionListener {
        override fun onJobCompleted() {}
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is non-null only on re-creation, so a first show never takes this
        // branch.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Non-null only from onCreateView until onDestroyView() clears it.
     */
    private var binding: JobDetailBinding? = null
    /**
     * Holds the raw first entry of technicianData.images, set in onViewCreated. Downloads use it
     * as the display name, while the full URL comes from buildImageUrl.
     */
    private var imageUrl: String = ""

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView().
     */
    private fun getBinding(): JobDetailBinding {
        return binding!!
    }

    private fun isPdf(imageUrl: String): Boolean {
        // The suffix test ignores case, so "report.PDF" counts as a PDF.
        return imageUrl.endsWith(".pdf", ignoreCase = true)    }
    private fun isExcel(imageUrl: String): Boolean {
        // Both the older .xls and the newer .xlsx suffix count as Excel.
        return imageUrl.endsWith(".xls", ignoreCase = true) || imageUrl.endsWith(".xlsx", ignoreCase = true)    }


    /**
     * Enqueues a download into the public Downloads folder, named after the URL's last path
     * segment. The notification stays visible after completion, and metered and roaming networks
     * are allowed.
     */
    private fun downloadFile(urlString: String?) {
        val url = Uri.parse(urlString)
        val request = DownloadManager.Request(url)
            .setTitle(getString(R.string.downloading_img))
            .setDescription(getString(R.string.download_image_file))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,url.lastPathSegment)  // Specify the filename

        val downloadManager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
        Toast.makeText(getContext(), getString(R.string.download_started), Toast.LENGTH_SHORT).show()
    }   private fun downloadFileWithName(url: String?, filename: String) {
        // Builds the same request as downloadFile. The filename only changes the notification
        // title and description; the saved file still takes the URL's last path segment.
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
            .setTitle("${getString(R.string.downloading)} $filename")
            .setDescription("${getString(R.string.please_wait_while)} $filename ${getString(R.string.is_being_downloaded)}")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,uri.lastPathSegment)  // Specify the filename

        val downloadManager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
        Toast.makeText(getContext(), getString(R.string.download_started), Toast.LENGTH_SHORT).show()
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     */
    private fun dialPhone(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        startActivity(intent)
    }

    private fun showImageDialog(imageUrl: String?) {
        // The popup shows the imageUrl argument, but its download button uses this URL, built from
        // the first image entry. When called from onViewCreated, both come from that same first
        // entry.
        val imageUrls = technicianData.images?.get(0)
        val uri =  imageUrls?.let { AppUiUtils.helpers.buildImageUrl(it) }


        val dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_image_view, null)
        val imageView = dialogView.findViewById<ImageView>(R.id.popupImageView)!!
        val downloadButton = dialogView.findViewById<Button>(R.id.downloadButton)!!
        val cancel = dialogView.findViewById<ImageView>(R.id.cancelButton)!!
        val progressBar = dialogView.findViewById<ProgressBar>(R.id.progressBar)!!
        progressBar.visibility = View.VISIBLE
        // Runs once, 7000 ms after the popup opens. It shows the loading message only if the
        // progress bar is still visible then, so hiding the bar earlier, as the download button
        // does, keeps it silent.
        Handler(Looper.getMainLooper()).postDelayed({
            if (progressBar.visibility == View.VISIBLE) { // If still visible, show a message
                Toast.makeText(progressBar.context, progressBar.context.resources.getString(R.string.loading_msg), Toast.LENGTH_SHORT).show()
            }
        }, 7000) // 7 seconds delay
        AppUiUtils.helpers.loadImage(imageView, imageUrl, progressBar)

        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .setCancelable(true)
            .create()
        dialog.show()
        // Download hides the progress bar and leaves the popup open.
        downloadButton.setOnClickListener {
            progressBar.visibility = View.GONE

            downloadFile(uri)
        }
        cancel.setOnClickListener {
            dialog.dismiss()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = JobDetailBinding.inflate(inflater, container, false)
        // binding was assigned just above, so getBinding cannot fail here.
        getBinding().setData(technicianData)
        // Ties LiveData in the binding to the view lifecycle, so updates stop at onDestroyView.
        getBinding().setLifecycleOwner(getViewLifecycleOwner())
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so the fragment does not hold them after its view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getDialog()?.window?.setBackgroundDrawableResource(R.color.transparent)


        // The test is an exact match on "COMPLETE". A completed job hides the done button and
        // gives the call button weight 1, so it takes the row alone. Any other status, null
        // included, shows both buttons with equal weight 1.
        if (technicianData.status == "COMPLETE") {
            getBinding().jobDoneButton.visibility = View.GONE
            getBinding().callButton.visibility = View.VISIBLE
            val params = getBinding().callButton.layoutParams as LinearLayout.LayoutParams
            params.weight = 1.0f
            getBinding().callButton.layoutParams = params
        } else {
            getBinding().jobDoneButton.visibility = View.VISIBLE
            val params = getBinding().callButton.layoutParams as LinearLayout.LayoutParams
            val paramsX = getBinding().jobDoneButton.layoutParams as LinearLayout.LayoutParams
            params.weight = 1.0f
            paramsX.weight = 1.0f
            getBinding().callButton.layoutParams = params
            getBinding().jobDoneButton.layoutParams = paramsX
        }

        val imageUrls = technicianData.images
        // Only the first image is previewed, even when the list has several.
        if (!imageUrls.isNullOrEmpty()) {
            getBinding().imageLabel.visibility = View.VISIBLE
            getBinding().imageJob.visibility = View.VISIBLE
            getBinding().imageHint.visibility = View.VISIBLE
            imageUrl = technicianData.images?.get(0).toString()
            // This local shadows the field. The local holds the full URL for loading, and
            // this.imageUrl keeps the raw entry for display names.
            val imageUrl =  AppUiUtils.helpers.buildImageUrl(this.imageUrl)
            if (isPdf(imageUrl) || isExcel(imageUrl)) {
                // Show a default thumbnail for PDF or Excel files
                val iconDrawable = if (isPdf(imageUrl)) R.drawable.pdf else R.drawable.excel
                getBinding().imageJob.setImageResource(iconDrawable)

                // Tapping a document downloads it with the raw entry as the shown name. Both
                // branches make the same call.
                getBinding().imageJob.setOnClickListener {
                    if (isPdf(imageUrl)) {
                        downloadFileWithName(imageUrl, this.imageUrl)
                    } else {
                        downloadFileWithName(imageUrl, this.imageUrl)
                    }
                }
            } else {
                // Loads the image inline, with the binding's progress bar shown while it loads.
                AppUiUtils.helpers .loadImage(getBinding().imageJob, imageUrl, getBinding().progressBar)

                getBinding().imageJob.setOnClickListener {
                    // Opens the popup with the full URL.
                    showImageDialog(imageUrl)
                }
            }
        } else {
            getBinding().imageLabel.visibility = View.GONE
            getBinding().imageJob.visibility = View.GONE
        }




        getBinding().callButton.setOnClickListener {
            val phoneNumber = technicianData.phoneNo
            // A null or empty number makes the button do nothing.
            if (!phoneNumber.isNullOrEmpty()) {
                dialPhone(phoneNumber)
            }
        }

        getBinding().jobDoneButton.setOnClickListener {

            // Shown through the parent fragment manager, with this dialog passed in alongside the
            // listener.
            val jobDoneDialog = TechJobSheetDialog(technicianData, jobCompletionListener)
            jobDoneDialog.setTechnicianDetailDialogFragment(this)
            jobDoneDialog.show(getParentFragmentManager(), "JobDoneDialog")
        }

        getBinding().closeButton.setOnClickListener {
            // getDialog() may be null, so the safe call skips the dismiss in that case.
            getDialog()?.dismiss()
        }

    }

    override fun onDismissed(dialogShow: Boolean) {
        // Callback from ReportFilterFragment2.ReportFilterListener. It closes this dialog whatever
        // dialogShow says.
        getDialog()?.dismiss()
    }
}
