// Stand-in for MotionToast's MotionToast: shows a toast with a title and a message, coloured by
// its style, at the given gravity, in the given font. createColorToast fills the toast with the
// style's colour; createToast keeps it white with the title in that colour. The duration in
// milliseconds picks Android's short or long toast.
package www.sanju.motiontoast

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

class MotionToast {
    companion object {

        fun createToast(
            context: Activity,
            title: String?,
            message: String,
            style: MotionToastStyle,
            position: Int,
            duration: Long,
            font: Typeface?
        ) {
            show(context, title, message, style, position, duration, font, false)
        }

        fun createColorToast(
            context: Activity,
            title: String?,
            message: String,
            style: MotionToastStyle,
            position: Int,
            duration: Long,
            font: Typeface?
        ) {
            show(context, title, message, style, position, duration, font, true)
        }

        private fun styleColor(style: MotionToastStyle): Int = when (style) {
            MotionToastStyle.SUCCESS -> Color.rgb(46, 204, 113)
            MotionToastStyle.ERROR -> Color.rgb(231, 76, 60)
            MotionToastStyle.WARNING -> Color.rgb(243, 156, 18)
            MotionToastStyle.INFO -> Color.rgb(52, 152, 219)
        }

        private fun show(
            context: Activity,
            title: String?,
            message: String,
            style: MotionToastStyle,
            position: Int,
            duration: Long,
            font: Typeface?,
            filled: Boolean
        ) {
            val color = styleColor(style)
            val density = context.resources.displayMetrics.density
            val padding = (12 * density).toInt()
            val layout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding, padding, padding)
                background = GradientDrawable().apply {
                    cornerRadius = 12 * density
                    setColor(if (filled) color else Color.WHITE)
                    setStroke((2 * density).toInt(), color)
                }
            }
            val titleView = TextView(context).apply {
                text = title ?: style.name
                setTextColor(if (filled) Color.WHITE else color)
                setTypeface(font, Typeface.BOLD)
            }
            val messageView = TextView(context).apply {
                text = message
                setTextColor(if (filled) Color.WHITE else Color.DKGRAY)
                typeface = font
            }
            // Only the title and message are laid out: unlike MotionToast, the stub draws no icon
            // for the style and animates nothing.
            layout.addView(titleView)
            layout.addView(messageView)
            val toast = Toast(context.applicationContext)
            @Suppress("DEPRECATION")
            toast.view = layout
            toast.setGravity(position, 0, (40 * density).toInt())
            toast.duration = if (duration >= 3500L) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            toast.show()
        }
    }
}
