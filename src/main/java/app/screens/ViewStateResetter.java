/*
 * Puts a view back to its untransformed look: full opacity, unit scale, no translation or
 * rotation, a pivot at the center, and a plain animator.
 */
package app.screens;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewStateResetter {
    public static final ViewStateResetter instance = new ViewStateResetter();

    private ViewStateResetter() {

    }

    public final void resetViewState(View view) {
        ViewCompat.setAlpha(view, 1f);

        ViewCompat.setScaleY(view, 1f);
        ViewCompat.setScaleX(view, 1f);

        ViewCompat.setTranslationY(view, 0f);
        ViewCompat.setTranslationX(view, 0f);
        ViewCompat.setRotation(view, 0f);
        ViewCompat.setRotationY(view, 0f);
        ViewCompat.setRotationX(view, 0f);

        // Pivot at the center of the view
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);

        // Clears the interpolator and start delay left on the view's animator.
        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0L);
    }

}
