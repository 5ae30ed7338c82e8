package app.screens;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewStateResetter {
    public static final ViewStateResetter instance = new ViewStateResetter();

    private ViewStateResetter() {

    }

    /**
     * Returns the view to neutral values: three setters get 1 and five get 0.
     */
    public final void resetViewState(View view) {
        ViewCompat.u0(view, 1f);

        ViewCompat.N0(view, 1f);
        ViewCompat.M0(view, 1f);

        ViewCompat.T0(view, 0f);
        ViewCompat.S0(view, 0f);
        ViewCompat.J0(view, 0f);
        ViewCompat.L0(view, 0f);
        ViewCompat.K0(view, 0f);

        // Pivot at the center of the view
        ViewCompat.H0(view, view.getMeasuredHeight() / 2);
        ViewCompat.G0(view, view.getMeasuredWidth() / 2);

        ViewCompat.e(view).g(null).j(0L);
    }

}
