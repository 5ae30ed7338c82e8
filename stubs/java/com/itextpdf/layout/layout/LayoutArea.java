/*
 * Stand-in for iText 7's com.itextpdf.layout.layout.LayoutArea (iText's licence rules it out
 * here): the box OpenPDF laid an element out in.
 */
package com.itextpdf.layout.layout;

import com.itextpdf.kernel.geom.Rectangle;

public class LayoutArea {
    protected int pageNumber;
    protected Rectangle bBox;

    public LayoutArea(int pageNumber, Rectangle bBox) {
        this.pageNumber = pageNumber;
        this.bBox = bBox;
    }

    public Rectangle getBBox() {
        return bBox;
    }
}
