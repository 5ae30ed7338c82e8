/*
 * Stand-in for iText 7's com.itextpdf.layout.renderer.IRenderer (iText's licence rules it out
 * here). OpenPDF lays the element out; the renderer draws on top of that.
 */
package com.itextpdf.layout.renderer;

public interface IRenderer {
    void draw(DrawContext drawContext);
}
