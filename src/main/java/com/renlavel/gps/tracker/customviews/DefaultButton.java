/*
 * Makes a card that acts as a button. The constructor reads a label and a text colour from the
 * DefaultButton styleable attributes, then puts one centred TextView showing them inside the card.
 */
package com.renlavel.gps.tracker.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.di.StyleableIds;

public final class DefaultButton extends CardView {

    private String text = "";
    private int textColor = Color.WHITE;

    private void init(AttributeSet attributeSet) {
        // The card sizes itself to its content.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        final TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attributeSet, StyleableIds.DefaultButton, 0, 0);
        try {
            // index 0 is the text attribute, index 1 the text colour
            String textT = attributes.getString(0);
            // A missing text attribute returns null here and falls back to an empty label; a
            // missing colour falls back to white.
            this.text = textT != null ? textT : "";
            this.textColor = attributes.getColor(1, Color.WHITE);

            TextView textView = new TextView(getContext());
            // Padding is in raw pixels, 15 on every side, and does not scale with screen density.
            textView.setPadding(15, 15, 15, 15);
            textView.setGravity(Gravity.CENTER);
            textView.setText(this.text);
            textView.setTextColor(textColor);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            addView(textView);
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading attributes or
            // building the view throws.
            attributes.recycle();
        }
    }

    /**
     * The only constructor, with the attribute set that XML inflation supplies; init runs only
     * after CardView's own setup has finished.
     */
    public DefaultButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet);
    }

}
