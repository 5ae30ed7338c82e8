/*
 * Stand-in for iText 7's com.itextpdf.layout.properties.Property (iText's licence rules it out
 * here): the keys of the layout properties that the stand-in's Document hands to OpenPDF.
 */
package com.itextpdf.layout.properties;

public final class Property {
    public static final int BACKGROUND = 6;
    public static final int BORDER = 9;
    public static final int FONT = 20;
    public static final int FONT_COLOR = 21;
    public static final int FONT_SIZE = 24;
    public static final int MARGIN_BOTTOM = 43;
    public static final int MARGIN_TOP = 46;
    public static final int PADDING_LEFT = 48;
    public static final int PADDING_RIGHT = 49;
    public static final int TEXT_ALIGNMENT = 70;
    public static final int WIDTH = 77;

    private Property() {
    }
}
