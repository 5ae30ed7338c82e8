/*
 * Stand-in for iText 7's com.itextpdf.kernel.colors.Color (iText's licence rules it out here).
 * The stand-in hands the drawing to OpenPDF, which takes the colour values as java.awt.Color.
 */
package com.itextpdf.kernel.colors;

public class Color {
    protected float[] colorValue;

    protected Color(float[] colorValue) {
        this.colorValue = colorValue;
    }

    /** The colour's components, each from 0 to 1. */
    public float[] getColorValue() {
        return colorValue;
    }
}
