package testsupport

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until done() holds: the app's answers come back on its IO threads and are posted there. It
 * waits as long as the app's own network timeout (60 s) at most, so a slow, busy machine only takes longer.
 */
fun waitFor(done: () -> Boolean) {
    repeat(600) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(100)
    }
}
