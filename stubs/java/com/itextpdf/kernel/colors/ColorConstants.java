/*
 * Stand-in for iText 7's com.itextpdf.kernel.colors.ColorConstants (iText's licence rules it out
 * here). OpenPDF draws the colours.
 */
package com.itextpdf.kernel.colors;

public class ColorConstants {
    public static final Color WHITE = new DeviceRgb(255, 255, 255);
}
