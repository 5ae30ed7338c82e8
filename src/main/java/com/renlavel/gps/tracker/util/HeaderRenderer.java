/*
 * Draws a one-line text header at the top of PDF pages, acting as an iText event handler. Each
 * handled event is cast to a PdfDocumentEvent, and a canvas is opened on its page. The first event
 * an instance handles draws nothing. Every later event writes either the fixed headerText or the
 * currentHeader value set through setHeader. Callers can change currentHeader between pages to
 * vary the header, but the change only shows when useCurrentHeader is true.
 */
package com.renlavel.gps.tracker.util;

import com.itextpdf.kernel.colors.DeviceRgb;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.itextpdf.kernel.events.Event;
import com.itextpdf.kernel.events.IEventHandler;

import com.itextpdf.kernel.font.PdfFont;

import com.itextpdf.kernel.geom.Rectangle;

import com.itextpdf.kernel.pdf.PdfPage;

public final class HeaderRenderer implements IEventHandler {
    private final String headerText;
    private final PdfFont customFont;
    private final DeviceRgb fontColor;
    private final boolean useCurrentHeader;
    /**
     * Tracked per instance and never reset, so reusing one handler for another document would not
     * skip that document's first page.
     */
    private boolean firstDraw;
    private String currentHeader;

    public HeaderRenderer(String headerText, PdfFont customFont, DeviceRgb fontColor, boolean useCurrentHeader) {
        Intrinsics.checkNotNullParameter(headerText, "headerText"); this.headerText = headerText;
        Intrinsics.checkNotNullParameter(customFont, "customFont"); this.customFont = customFont;
        Intrinsics.checkNotNullParameter(fontColor, "fontColor"); this.fontColor = fontColor;
        this.useCurrentHeader = useCurrentHeader;
        this.firstDraw = true;
        this.currentHeader = headerText;
    }

    @Override
    public void handleEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Throws ClassCastException if the handler receives an event of another kind.
        com.itextpdf.kernel.events.PdfDocumentEvent headerEvent = (com.itextpdf.kernel.events.PdfDocumentEvent) event;
        PdfPage page = headerEvent.getPage();
        com.itextpdf.kernel.pdf.canvas.PdfCanvas shapeRenderer = new com.itextpdf.kernel.pdf.canvas.PdfCanvas(page);

        Rectangle bounds = page.getPageSize();
        float pageWidth = bounds.getWidth();
        float pageHeight = bounds.getHeight();

        // The first page gets no header
        if (this.firstDraw) {

            this.firstDraw = false;
            return;
        }

        // A box inset 20 points from each side, 30 points tall, flush with the page top. On a 595
        // by 842 point page, the text baseline lands at x=20, y=842-20=822.
        Rectangle headerRect = new Rectangle(20f, pageHeight - 30f, pageWidth - 40f, 30f);

        shapeRenderer.beginText();
        shapeRenderer.setFontAndSize(customFont, 14f);
        // Passing true sets the fill colour, which is the colour text drawing uses.
        shapeRenderer.setColor(fontColor, true);

        shapeRenderer.moveText(headerRect.getLeft(), headerRect.getTop() - 20f);
        if (useCurrentHeader) {
           shapeRenderer.showText(currentHeader);

        } else {
            shapeRenderer.showText(headerText);
        }

        shapeRenderer.endText();
        // Frees the canvas once the text block is closed.
        shapeRenderer.release();
    }

    /**
     * Takes effect on the next page event. Has no visible effect when useCurrentHeader is false.
     */
    public final void setHeader(String newHeader) {
        Intrinsics.checkNotNullParameter(newHeader, "newHeader");
        this.currentHeader = newHeader;
    }

    /** The Kotlin default of useCurrentHeader (false), for Kotlin callers that leave it out. */
    public HeaderRenderer(String headerText, PdfFont customFont, DeviceRgb fontColor) {
        this(headerText, customFont, fontColor, false);
    }

    /**
     * Kotlin default-argument bridge. Bit value 8 marks the fourth parameter as omitted, so false
     * replaces useCurrentHeader. For example, mask 8 with true passed still yields false.
     */
    public /* synthetic */ HeaderRenderer(
            String headerText,
            PdfFont customFont,
            DeviceRgb fontColor,
            boolean useCurrentHeader,
            int defaultsMask,
            DefaultConstructorMarker constructorMarker
    ) {
        this(
                headerText,
                customFont,
                fontColor,
                (defaultsMask & 8) != 0 ? false : useCurrentHeader
        );
    }
}
