package app.screens

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Wraps another adapter and fades each row in from fromAlpha to fully opaque. The default 0 starts
 * invisible.
 */
class AlphaAnimationAdapter(adapter: RecyclerView.Adapter<*>?, fromAlpha: Float = 0f) :
    AnimatedAdapter(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder?>) {
    private val fromAlpha: Float

    /**
     * A class constructor.
     *
     * @param adapter
     * an inner adapter
     * @param fromAlpha
     * an alpha of animation
     */
    init {
        this.fromAlpha = fromAlpha
    }

    companion object {}
    override fun createAnimators(view: View?): Array<Animator> {
        // ObjectAnimator drives the view's alpha through its setter, found by property name.
        return arrayOf<Animator>(ObjectAnimator.ofFloat(view, "alpha", fromAlpha, 1f))
    }
}
