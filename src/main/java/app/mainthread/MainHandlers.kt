/*
 * Exposes a coroutine dispatcher for the main looper whose handler posts asynchronous messages
 * when the platform allows it. createHandler uses the createAsync factory on Android P and later
 * and the three-argument constructor by reflection before that, falling back to a plain Handler.
 * The suppressions let the file reach HandlerContext, which kotlinx.coroutines keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.HandlerDispatcher

abstract class MainHandlers {

    companion object {
        @JvmField
        val mainDispatcher: HandlerDispatcher? = try {
            HandlerContext(createHandler(Looper.getMainLooper(), true))
        } catch (e: Throwable) {
            null
        }
        @Volatile
        private var choreographer: Choreographer? = null

        // Creates a handler for the looper, with asynchronous messages when requested
        @JvmStatic
        fun createHandler(looper: Looper, invokeImmediately: Boolean): Handler {
            if (invokeImmediately) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val createAsync = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    return createAsync.invoke(null, looper) as Handler
                } else {
                    try {
                        val constructor = Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.java
                        )
                        // The final true asks for asynchronous messages, matching what createAsync
                        // gives on newer versions.
                        return constructor.newInstance(looper, null, true)
                    } catch (e: NoSuchMethodException) {
                        // fall back to a plain handler when the async constructor is missing
                    }
                }
            }
            return Handler(looper)
        }


    }
}
