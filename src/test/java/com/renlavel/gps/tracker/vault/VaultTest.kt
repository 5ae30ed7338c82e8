/*
 * Works a client's vehicle vault against a StubServer, with its base URL and a files/ path under
 * it set once per class as the API and documents URLs. Each test starts signed in through the
 * @Before method. vaultIntent gives every vault screen the same vehicle id and number extras. This
 * file's waitFor moves the main looper's clock forward as well as idling it. The upload test saves
 * a document on the server, so the vault it opens afterwards holds 4 items, where the listing test
 * expects 3.
 */
package com.renlavel.gps.tracker.vault

import android.content.Intent
import android.os.Looper
import app.api.ApiRepository
import app.api.RetrofitClient
import app.api.TrackerApi
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.LoginData
import com.renlavel.gps.tracker.model.LoginRequestData
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.PrefUtils
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import stubserver.StubServer
import java.io.File
import org.junit.Rule
import testsupport.CleanSlate

/** A client's vehicle vault: its documents listed, a new image uploaded and saved, a document opened. */
@RunWith(RobolectricTestRunner::class)
class VaultTest {

    @get:Rule
    val cleanSlate = CleanSlate()

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("tracker.server.url", server.baseUrl())
            // Documents are fetched from files/ on the same server, so tile images load from it.
            System.setProperty("tracker.documents.url", server.baseUrl() + "files/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Suppress("UNCHECKED_CAST")
    @Before
    fun signIn() {
        // Robolectric starts no manifest providers; the app's manifest has PicassoProvider.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        PrefUtils(RuntimeEnvironment.getApplication())
        val repository = ApiRepository(RetrofitClient.createService(TrackerApi::class.java) as TrackerApi)
        val login = runBlocking {
            repository.signIn(LoginRequestData().apply { username = "client1"; password = "Client@123" })
                as Response<ApiResponseModel<LoginData>>
        }.body()!!.data!!
        PrefUtils.Companion.setAccessToken(login.token)
        PrefUtils.Companion.setLogin(true)
    }

    private fun vaultIntent(cls: Class<*>) = Intent(RuntimeEnvironment.getApplication(), cls)
        .putExtra(Constants.vehicleIdKey, "V1001").putExtra(Constants.vehicleNoKey, "DL01AB1234")

    private fun waitFor(done: () -> Boolean) {
        // Runs up to 600 rounds, each moving the clock 100 ms and sleeping 100 ms. It returns as
        // soon as done() holds; otherwise it just ends and leaves the next assertion to fail.
        repeat(600) {
            // The clock moves on, so Picasso's delayed batches of loaded images are delivered.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun listsTheDocumentsThenAPlusTileAndOpensOne() {
        val activity = Robolectric.buildActivity(VaultActivity::class.java, vaultIntent(VaultActivity::class.java)).setup().get()
        // Waits for more than one item, then expects exactly 3.
        waitFor { activity.adapter!!.itemCount > 1 }
        assertEquals(3, activity.adapter!!.itemCount)
        // A tile shows its title once its image has loaded from the documents host.
        val grid = activity.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        val title = { row: Int -> grid.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<android.widget.TextView>(co.tbtrack.gps.R.id.title_view).text.toString() }
        waitFor { title(0).isNotEmpty() }
        assertEquals("Registration certificate", title(0))

        // onPlusClick and onItemClick are called directly rather than by clicking tiles, and each
        // started intent is read back from the shadow.
        activity.onPlusClick()
        assertEquals(VaultImageUploadActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The item carries a document path, its title and the REQUIRED kind; the title reaches the
        // detail screen in the TITLE extra.
        activity.onItemClick(com.renlavel.gps.tracker.model.GridViewItem("client1/rc-dl01ab1234.jpg", "Registration certificate", com.renlavel.gps.tracker.model.GridViewItem.REQUIRED))
        val open = shadowOf(activity).nextStartedActivity
        assertEquals("Registration certificate", open.getStringExtra(VaultBaseActivity.TITLE))
        // The detail activity is built from the recorded intent, so it gets the same extras.
        val detail = Robolectric.buildActivity(VaultItemDetailActivity::class.java, open).setup().get()
        assertTrue(detail.binding.root.isShown)
    }

    @Test
    fun anUploadedImageIsSavedInTheVault() {
        val controller = Robolectric.buildActivity(VaultImageUploadActivity::class.java, vaultIntent(VaultImageUploadActivity::class.java)).setup()
        val activity = controller.get()
        // uploadImage is called first with null, then with a three-byte file in the cache
        // directory; the test waits for the activity to finish after the second call.
        activity.uploadImage(null)
        val file = File(activity.cacheDir, "20260101_100000.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        activity.uploadImage(file)
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)

        val vault = Robolectric.buildActivity(VaultActivity::class.java, vaultIntent(VaultActivity::class.java)).setup().get()
        waitFor { vault.adapter!!.itemCount > 1 }
        // The saved image adds one item, giving 4 here against 3 in the listing test.
        assertEquals(4, vault.adapter!!.itemCount)
    }
}
