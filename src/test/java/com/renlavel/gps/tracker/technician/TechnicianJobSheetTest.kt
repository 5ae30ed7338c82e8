/*
 * Opens the technician job sheet and works its job detail and job-done dialogs against a
 * StubServer started once per class. openJobSheet signs in with a direct repository call, stores
 * the token, builds the activity, and waits until filterTechnicians with an empty query and ALL
 * returns two jobs. openJob clicks a row in the first fragment's list and returns the data binding
 * of the TechnicianDetailsDialog. Dialogs are found by fragment tag only after the main looper is
 * idled, because each is shown through a fragment transaction.
 */
package com.renlavel.gps.tracker.technician

import android.content.Intent
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.api.ApiRepository
import app.api.RetrofitClient
import app.api.TrackerApi
import app.binding.JobDetailBinding
import app.binding.JobDoneBinding
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.LoginData
import com.renlavel.gps.tracker.model.LoginRequestData
import com.renlavel.gps.tracker.util.PrefUtils
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.Response
import stubserver.StubServer
import org.junit.Rule
import testsupport.CleanSlate
import testsupport.waitFor

/** A technician opens the job sheet from the drawer, opens a pending job and closes it. */
@RunWith(RobolectricTestRunner::class)
class TechnicianJobSheetTest {

    @get:Rule
    val cleanSlate = CleanSlate()

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("tracker.server.url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Returns only once the list holds two jobs, so rows 0 and 1 exist. Until then
     * filterTechnicians gives null or fewer jobs, and waitFor keeps polling.
     */
    @Suppress("UNCHECKED_CAST")
    private fun openJobSheet(): TechnicianJobSheetActivity {
        val app = RuntimeEnvironment.getApplication()
        PrefUtils(app)
        val repository = ApiRepository(RetrofitClient.createService(TrackerApi::class.java) as TrackerApi)
        val login = runBlocking {
            repository.signIn(LoginRequestData().apply { username = "tech1"; password = "Tech@123" })
                as Response<ApiResponseModel<LoginData>>
        }.body()!!.data!!
        PrefUtils.Companion.setAccessToken(login.token)
        PrefUtils.Companion.setLogin(true)

        val activity = Robolectric.buildActivity(TechnicianJobSheetActivity::class.java,
            Intent(app, TechnicianJobSheetActivity::class.java)).setup().get()
        waitFor { activity.filterTechnicians("", com.renlavel.gps.tracker.enums.TechnicianJobSheetStatus.ALL)?.size == 2 }
        return activity
    }

    private fun openJob(activity: TechnicianJobSheetActivity, row: Int): JobDetailBinding {
        // Takes the first attached fragment as the host of the job list.
        val rows = activity.supportFragmentManager.fragments.first().requireView()
            .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // The holder exists only once the list has bound that row.
        waitFor { rows.findViewHolderForAdapterPosition(row) != null }
        rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // Commits the dialog's fragment transaction so findFragmentByTag sees it.
        shadowOf(Looper.getMainLooper()).idle()
        val details = activity.supportFragmentManager.findFragmentByTag("TechnicianDetailsDialog") as DialogFragment
        // !! fails the test if the dialog's root view has no data binding attached.
        return DataBindingUtil.findBinding<JobDetailBinding>(details.requireView())!!
    }

    @Test
    fun aClosedJobsPhotoIsDownloaded() {
        val activity = openJobSheet()
        // Job 1 of the ALL list must have at least one image; the URL built from its first image
        // name is what the download must request.
        val job = activity.filterTechnicians("", com.renlavel.gps.tracker.enums.TechnicianJobSheetStatus.ALL)!![1]
        val details = openJob(activity, 1)
        details.imageJob.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The job image opens a photo dialog, and its download button queues a request that
        // Robolectric's DownloadManager shadow records instead of downloading.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.downloadButton).performClick()
        val downloads = shadowOf(activity.getSystemService(android.app.DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        // The expected URI comes from the same buildImageUrl helper applied to the stored image
        // name.
        assertEquals(com.renlavel.gps.tracker.util.AppUiUtils.helpers.buildImageUrl(job.images!![0]),
            shadowOf(downloads.getRequest(0)).uri.toString())
        assertEquals(activity.getString(R.string.download_started), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aTechnicianClosesAPendingJobWithAPhoto() {
        val activity = openJobSheet()
        // Exactly one pending job matches "dl03" before closing; after closing, the same query
        // with COMPLETE returns it.
        assertEquals(1, activity.filterTechnicians("dl03", com.renlavel.gps.tracker.enums.TechnicianJobSheetStatus.PENDING)?.size)

        val details = openJob(activity, 0)
        details.callButton.performClick()
        // The call button starts a dial intent whose data is a tel: URI.
        assertEquals("tel:9810000003", shadowOf(activity).nextStartedActivity.data.toString())
        details.jobDoneButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val jobDone = activity.supportFragmentManager.findFragmentByTag("JobDoneDialog") as DialogFragment
        val form = DataBindingUtil.findBinding<JobDoneBinding>(jobDone.requireView())!!

        // With nothing checked, submit shows the select-a-job message. Checking checkBox6 alone
        // leads to the remark message instead.
        form.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.please_select_atleast_one_job), shownMessage())
        form.checkBox6.isChecked = true
        form.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.please_enter_remark), shownMessage())

        // checkBox6 is cleared, so the final submit, made without a remark, does not stop at the
        // remark message.
        form.checkBox6.isChecked = false
        form.checkBox3.isChecked = true
        // The picker hands the dialog the file it saved; submit uploads it, then closes the job with its stored name.
        // (A photo's preview, ImageView.setImageURI, needs java.io opened to Robolectric, which the build does not do.)
        val photo = java.io.File(activity.cacheDir, "install.pdf").apply { writeBytes("%PDF-1.4".toByteArray()) }
        (jobDone as app.dialog.TechJobSheetDialog).onFileReady(photo, com.renlavel.gps.tracker.enums.DocType.PDF)
        // Both jobs in the ALL list being COMPLETE shows that the pending one has been closed;
        // this is polled because the upload and the close happen asynchronously.
        form.submitButton.performClick()
        waitFor { activity.filterTechnicians("", com.renlavel.gps.tracker.enums.TechnicianJobSheetStatus.COMPLETE)?.size == 2 }
        val closed = activity.filterTechnicians("dl03", com.renlavel.gps.tracker.enums.TechnicianJobSheetStatus.COMPLETE)!!.single()
        // The stored name is the picked file's name after a prefix, with "_install.pdf" at the
        // end.
        assertTrue(closed.images!!.single().endsWith("_install.pdf"))
    }

    /**
     * Returns null when the newest AlertDialog has no message view; last() throws if no
     * AlertDialog has been shown at all.
     */
    private fun shownMessage(): String? {
        // The latest message dialog: the job-done sheet's own dialog may be shown after it.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().last()
        return dialog.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()
    }
}
