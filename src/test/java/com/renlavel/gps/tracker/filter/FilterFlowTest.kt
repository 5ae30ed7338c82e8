package com.renlavel.gps.tracker.filter

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.CheckedTextView
import android.widget.EditText
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.dashboard.TBLoginActivity
import com.renlavel.gps.tracker.util.PrefUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/** The home screen's filter: a client unticks one of its transporters and the choice narrows the vehicle list. */
@RunWith(RobolectricTestRunner::class)
class FilterFlowTest {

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

    @Test
    fun aClientNarrowsTheListToOneTransporter() {
        val login = Robolectric.buildActivity(TBLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_login_username).setText("client1")
        login.findViewById<EditText>(R.id.et_login_password).setText("Client@123")
        login.findViewById<android.view.View>(R.id.btn_login).performClick()
        for (i in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (PrefUtils.getSelectedTransporterKey() != null) break
            Thread.sleep(100)
        }
        assertEquals(setOf("transporter1", "transporter2"), PrefUtils.getSelectedTransporterKey())

        val intent = Intent(RuntimeEnvironment.getApplication(), FilterActivity::class.java).putExtra("activity", "dashboard")
        val activity = Robolectric.buildActivity(FilterActivity::class.java, intent).setup().visible().get()
        activity.findViewById<android.view.View>(R.id.transpoter_view).performClick()
        // laid out on the phone's screen, so the rows show only if the layout leaves them room
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val list = activity.findViewById<RecyclerView>(R.id.rv_selectable)
        list.children.map { it as CheckedTextView }.first { it.text == "transporter1" }.performClick()
        activity.findViewById<android.view.View>(R.id.group_report_fab_menu).performClick()

        assertEquals(setOf("transporter2"), PrefUtils.getSelectedTransporterKey())
        assertFalse(PrefUtils.isAllTransporterSelected())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
