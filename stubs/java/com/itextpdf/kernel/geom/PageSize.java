/*
 * Stand-in for iText 7's com.itextpdf.kernel.geom.PageSize (iText's licence rules it out here).
 * The layout Document hands the size to OpenPDF's Document.
 */
package com.itextpdf.kernel.geom;

public class PageSize extends Rectangle {
    /** 210 x 297 mm, portrait. */
    public static final PageSize A4 = new PageSize(595, 842);

    public PageSize(float width, float height) {
        super(0, 0, width, height);
    }

    /** A new page size with width and height swapped (landscape for a portrait size). */
    public PageSize rotate() {
        return new PageSize(height, width);
    }
}
