/*
 * Stand-in for iText 7's com.itextpdf.layout.renderer.TableRenderer (iText's licence rules it out
 * here). OpenPDF lays out and draws the table; this renderer's draw runs under the table's
 * content on each page the table takes.
 */
package com.itextpdf.layout.renderer;

import com.itextpdf.layout.element.Table;

public class TableRenderer extends AbstractRenderer {
    protected Table modelElement;

    public TableRenderer(Table modelElement) {
        this.modelElement = modelElement;
    }

    /** The renderer for the table's part on a later page; OpenPDF draws every part with this one. */
    public IRenderer getNextRenderer() {
        return new TableRenderer(modelElement);
    }
}
