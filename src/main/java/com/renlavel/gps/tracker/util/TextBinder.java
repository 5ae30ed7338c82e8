/*
 * Binds values into TextViews and ImageViews, choosing text, colour and icon, and delegates unit
 * labels, number and date formatting and text animation to AppUiUtils, DateFormatter and
 * MeasurementUnits.
 */
package com.renlavel.gps.tracker.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.model.DistanceDTO;

public abstract class TextBinder {
    public static final void setPercentageText(TextView textView, Double value) {
        Context context = textView.getContext();
        Drawable drawable;
        int colorRes;
        // A null value counts as 0 when choosing the arrow and colour. Only values above 0 get the
        // red up arrow, so 0 and negatives get the green down arrow. Example: 2.5 shows "2.5%" in
        // red with an up arrow.
        double numeric = value != null ? value.doubleValue() : 0.0;
        if (numeric > 0.0) {
            drawable = AppUiUtils.helpers.getDrawableCompat(context, R.drawable.baseline_arrow_upward_24);
            colorRes = R.color.n_red_dot;
        } else {
            drawable = AppUiUtils.helpers.getDrawableCompat(context, R.drawable.baseline_arrow_downward_24);
            colorRes = R.color.green;
        }

        String arrow = value + "%";
        textView.setText(arrow);
        textView.setTextColor(AppUiUtils.helpers.getColorCompat(context, colorRes));
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        // Tints the icon just set to the text colour. The loop covers all four compound slots, but
        // only the start slot is set here.
        Drawable[] drawables = textView.getCompoundDrawables();
        for (Drawable d : drawables) {
            if (d != null) {
                d.setColorFilter(new PorterDuffColorFilter(androidx.core.content.ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    public static final void setDistanceText(TextView textView, DistanceDTO value) {
        // A null DTO or a null total shows "0.0 " plus the unit label. Otherwise it shows the
        // total, a space and the label.
        textView.setText(
                (value != null ? value.getTotalDistance() : null) == null
                        ? "0.0 " + MeasurementUnits.companion.getDistanceLabel(textView.getContext())
                        : value.getTotalDistance() + " " + MeasurementUnits.companion.getDistanceLabel(textView.getContext())
        );
    }

    public static final void setDurationText(TextView textView, Long value){
        textView.setText(AppUiUtils.helpers.formatHours(value));
    }

    public static final void setTimeText(TextView view, long value) {
        String formatted = DateFormatter.instance.formatHoursMinutes(value);
        view.setText(formatted);

    }

    public static final void setTextOrEmpty(TextView textView, String value) {
        String oldValue = textView.getText().toString();
        boolean isEmpty = true;
        // Null or empty input keeps the current text. Any other value animates from the old text
        // to the new one.
        if (value != null && value.length() != 0) {
            isEmpty = false;
        }
        if (isEmpty) {
            textView.setText(oldValue);
        } else {
            AppUiUtils.helpers.animateTextView(textView, oldValue, value);
        }
    }

    public static final void setImageResourceId(ImageView imageView, int imageResId, int fallbackResId) {
        imageView.setImageResource(imageResId);
    }
}
