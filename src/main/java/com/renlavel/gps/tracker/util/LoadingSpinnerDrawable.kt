/*
 * Draws a loading spinner of eight dots on a ring, optionally over a bitmap, with all sizes scaled
 * from the screen density. Each call to draw advances a frame counter by one, wrapping after
 * eight. The dot whose index matches the frame is painted white and the others in the theme's
 * primary color. Repeated redraws therefore make the white dot walk around the ring, and the
 * drawable only animates when its owner keeps redrawing it.
 */
package com.renlavel.gps.tracker.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.WindowManager
import androidx.annotation.ColorInt
import com.razorpay.R
import com.renlavel.gps.tracker.BaseApplication
import kotlin.math.roundToInt

class LoadingSpinnerDrawable(private val bitmap: Bitmap?, ctx: Context) : Drawable() {
    private var outerRadius: Int
    private var dotRadius: Int
    private var bitmapOffset: Int
    private var dotInset: Int
    private var frameIndex = 0
    lateinit var mContext: Context

    init {
        this.mContext = ctx
        val manager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val density = BaseApplication.companion.getScreenDensityDpi(manager)
        // Sizes scale linearly with the value from getScreenDensityDpi and are truncated. At 480,
        // the outer radius is 80, the dot radius 10, the bitmap offset 25 and the dot inset 5
        // pixels.
        outerRadius = (0.167 * density).toInt()
        dotRadius = (0.021 * density).toInt()
        bitmapOffset = (0.0525*density).toInt()
        dotInset = (0.0109*density).toInt()
    }


    override fun draw(canvas: Canvas) {
        val min = Math.min(outerRadius, outerRadius)
        val p = Paint()
        // Dots sit at four fifths of the outer radius. With radius 80, distance is 64 and
        // halfDotSize is 8.
        val distance = min * 4 / 5
        val halfDotSize = Math.abs(min - distance) / 2
        val frameCount = 8

        /* Update the frame. */
        frameIndex = if (frameIndex >= frameCount - 1) 0 else frameIndex + 1

        if (bitmap != null) {
            canvas.drawBitmap(bitmap, bitmapOffset.toFloat(), bitmapOffset.toFloat(), p)
        }

        for (i in 0..7) {
            // Angle of dot i in radians, i eighths of a full turn. Dot 2 lands at π/2, directly
            // below the center, because canvas y grows downward.
            when (val divisor = 2.0.times(Math.PI).times(i).div(frameCount)) {
                else -> {
                    p.color = if (frameIndex == i){
                        Color.parseColor("#ffffff")
                    }else{
                        var typedValue = TypedValue()
                        // The primary color is resolved from the context's theme again for every
                        // non-highlighted dot on every draw.
                        mContext.theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
                        @ColorInt val aColorPrimary = typedValue.data
                        aColorPrimary
                    }

                    // Center is the outer radius plus the polar offset, rounded, then shifted by
                    // -halfDotSize and +dotInset. For dot 0 at radius 80, x is 80+64-8+5 = 141 and
                    // y is 80+0-8+5 = 77.
                    canvas.drawCircle(
                        (outerRadius + Math.cos(divisor) * distance).roundToInt() - halfDotSize + dotInset.toFloat(),
                        (outerRadius + Math.sin(divisor) * distance).roundToInt() - halfDotSize + dotInset.toFloat(),
                        dotRadius.toFloat(),
                        p
                    )
                }
            }
        }
    }

    /**
     * Alpha and color filter requests are ignored, and opacity is always reported as translucent.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
