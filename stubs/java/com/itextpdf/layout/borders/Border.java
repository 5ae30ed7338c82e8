/*
 * Stand-in for iText 7's com.itextpdf.layout.borders.Border (iText's licence rules it out here).
 * The stand-in's Document hands borders to OpenPDF's cell borders.
 */
package com.itextpdf.layout.borders;

import com.itextpdf.kernel.colors.Color;

public abstract class Border {
    /** No border is drawn. */
    public static final Border NO_BORDER = null;

    protected Color color;
    protected float width;

    protected Border(Color color, float width) {
        this.color = color;
        this.width = width;
    }

    public Color getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
