package app.di;

import co.tbtrack.gps.R;

/**
 * The styleable attribute arrays that custom views read, by the names they use.
 */
public final class StyleableIds {
    public static final int[] DefaultButton = R.styleable.DefaultButton;

    private StyleableIds() {
    }
}
