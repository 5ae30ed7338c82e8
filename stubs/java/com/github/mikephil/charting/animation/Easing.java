// Stand-in for MPAndroidChart's Easing: the easing curves a chart animation can run with.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Only four curves are defined here, while MPAndroidChart's Easing offers many more, such as
 * EaseOutQuad.
 */
public class Easing {

    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = input -> input;

    public static final EasingFunction EaseInOutQuad = input -> {
        input *= 2f;
        if (input < 1f) {
            return 0.5f * input * input;
        }
        input -= 1f;
        return -0.5f * (input * (input - 2f) - 1f);
    };

    public static final EasingFunction EaseInQuart = input -> input * input * input * input;

    public static final EasingFunction EaseInCirc = input -> -((float) Math.sqrt(1f - input * input) - 1f);
}
