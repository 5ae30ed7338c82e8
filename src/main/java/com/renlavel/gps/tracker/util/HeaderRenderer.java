package com.renlavel.gps.tracker.util;

import cb.h_2;

import eg.DefaultConstructorMarker;
import eg.Intrinsics;

import ib.a_2;
import ib.c_2;

import jb.PdfFont;

import kb.f_2;

import mb.e0_2;

/**
 * Draws a one-line text header at the top of every page except the first one this instance sees.
 */
public final class HeaderRenderer implements c_2 {
    private final String headerText;
    private final PdfFont customFont;
    private final h_2 fontColor;
    private final boolean useCurrentHeader;
    /**
     * This flag belongs to the instance, not the document. Reusing one renderer for a second
     * document gives that document's first page a header.
     */
    private boolean firstDraw;
    private String currentHeader;

    public HeaderRenderer(String headerText, PdfFont customFont, h_2 fontColor, boolean useCurrentHeader) {
        Intrinsics.i(headerText, "headerText"); this.headerText = headerText;
        Intrinsics.i(customFont, "customFont"); this.customFont = customFont;
        Intrinsics.i(fontColor, "fontColor"); this.fontColor = fontColor;
        this.useCurrentHeader = useCurrentHeader;
        this.firstDraw = true;
        this.currentHeader = headerText;
    }

    @Override
    public void a(a_2 event) {
        Intrinsics.i(event, "event");
        ib.d_2 headerEvent = (ib.d_2) event;
        e0_2 page = headerEvent.b();
        ob.d_2 shapeRenderer = new ob.d_2(page);

        f_2 bounds = page.G();
        float pageWidth = bounds.m();
        float pageHeight = bounds.h();

        // The first page gets no header
        if (this.firstDraw) {

            this.firstDraw = false;
            return;
        }

        // The offsets are derived from pageWidth and pageHeight, so the header follows each page's
        // own size.
        f_2 headerRect = new f_2(20f, pageHeight - 30f, pageWidth - 40f, 30f);

        shapeRenderer.d();
        shapeRenderer.O(customFont, 14f);
        shapeRenderer.J(fontColor, true);

        shapeRenderer.y(headerRect.i(), headerRect.l() - 20f);
        if (useCurrentHeader) {
           shapeRenderer.Y(currentHeader);

        } else {
            shapeRenderer.Y(headerText);
        }

        shapeRenderer.n();
        shapeRenderer.E();
    }

    /**
     * The new text only takes effect when useCurrentHeader is true; otherwise headerText is always
     * drawn.
     */
    public final void setHeader(String newHeader) {
        Intrinsics.i(newHeader, "newHeader");
        this.currentHeader = newHeader;
    }

    public /* synthetic */ HeaderRenderer(
            String headerText,
            PdfFont customFont,
            h_2 fontColor,
            boolean useCurrentHeader,
            int defaultsMask,
            DefaultConstructorMarker constructorMarker
    ) {
        // When bit 8 of defaultsMask is set, useCurrentHeader falls back to false.
        this(
                headerText,
                customFont,
                fontColor,
                (defaultsMask & 8) != 0 ? false : useCurrentHeader
        );
    }
}
