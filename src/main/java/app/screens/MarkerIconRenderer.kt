/*
 * Renders a view tree holding a number label and a marker image into a bitmap. bindViews must run
 * first; renderIcon or renderText then update the shared views and call measureAndDraw.
 * measureAndDraw measures the root with no size limit, lays it out, and draws it onto a
 * transparent ARGB bitmap. The views are reused, so each render overwrites the previous text, icon
 * and rotation.
 */
package app.screens

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import co.tbtrack.gps.R

class MarkerIconRenderer(private val context: Context) {

    private var rootView: ViewGroup? = null
    private var numberView: TextView? = null
    private var markerView: ImageView? = null

    private fun measureAndDraw(): Bitmap {
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        rootView?.measure(measureSpec, measureSpec)
        var width = (rootView?.measuredWidth ?: 0)
        val height = rootView?.measuredHeight ?: 0

        // Without a number the marker is drawn square
        if(numberView?.visibility == View.GONE)
            width = height

        rootView?.layout(0, 0, width, height)
        val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        b.eraseColor(Color.TRANSPARENT)
        val c = Canvas(b)
        rootView?.draw(c)

        return b
    }

    fun renderText(text: CharSequence?): Bitmap? {
        numberView?.text = text
        return measureAndDraw()
    }

    fun renderIcon(text: CharSequence?, icon: Int, course: Int): Bitmap? {
        if (numberView != null && text != null) {
            numberView?.text = text
            numberView?.visibility = View.VISIBLE
        } else numberView?.visibility = View.GONE

        markerView?.setImageResource(icon)

        // The course is applied as degrees of rotation on the image view only, so the number label
        // stays upright.
        markerView?.rotation = course.toFloat()
        return measureAndDraw()
    }

    fun bindViews(rootView: ViewGroup?) {
        this.rootView = rootView
        numberView = rootView?.findViewById<View>(R.id.tv_number) as TextView
        markerView = rootView?.findViewById<View>(R.id.iv_marker) as ImageView
    }
}
