/*
 * Stand-in for iText 7's com.itextpdf.kernel.colors.DeviceRgb (iText's licence rules it out
 * here). OpenPDF draws with it once the stand-in turns it into a java.awt.Color.
 */
package com.itextpdf.kernel.colors;

public class DeviceRgb extends Color {
    /** Each of red, green and blue from 0 to 255; values outside are clipped. */
    public DeviceRgb(int r, int g, int b) {
        this(r / 255f, g / 255f, b / 255f);
    }

    /** Each of red, green and blue from 0 to 1; values outside are clipped. */
    public DeviceRgb(float r, float g, float b) {
        super(new float[] {clip(r), clip(g), clip(b)});
    }

    private static float clip(float value) {
        return value > 1 ? 1 : (value > 0 ? value : 0);
    }
}
