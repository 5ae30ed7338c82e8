/*
 * Abstract base view that holds one ValueAnimator, which each subclass builds in setupAnimator.
 */
package app.screens;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class AnimatedView extends View {
    private ValueAnimator animator;

    protected abstract void setupAnimator();

    /**
     * setupAnimator runs inside this constructor, before the subclass's own field initializers.
     */
    public AnimatedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAnimator();
    }

    /**
     * Rounds to the nearest pixel: 10.3 dp at density 2 gives 20.6 + 0.5, cast down to 21.
     */
    public final int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public final ValueAnimator getValueAnimator() {
        return this.animator;
    }

    public final void setValueAnimator(ValueAnimator valueAnimator) {
        this.animator = valueAnimator;
    }
}
