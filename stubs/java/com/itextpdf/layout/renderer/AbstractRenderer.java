/*
 * Stand-in for iText 7's com.itextpdf.layout.renderer.AbstractRenderer (iText's licence rules it
 * out here). OpenPDF lays out and draws the element itself; a renderer set on the element is
 * called once OpenPDF has placed it, with the box it occupies.
 */
package com.itextpdf.layout.renderer;

import com.itextpdf.layout.layout.LayoutArea;

public abstract class AbstractRenderer implements IRenderer {
    /** The box the element takes on the page being drawn. */
    protected LayoutArea occupiedArea;

    /** OpenPDF has drawn the element's own content; subclasses draw their additions here. */
    @Override
    public void draw(DrawContext drawContext) {
    }

    /** OpenPDF hand-off, not iText API: draws the element placed in the given area. */
    public void drawOnOpenPdf(LayoutArea occupiedArea, DrawContext drawContext) {
        this.occupiedArea = occupiedArea;
        draw(drawContext);
    }
}
