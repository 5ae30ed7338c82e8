/*
 * Stand-in for iText 7's com.itextpdf.kernel.events.Event (iText's licence rules it out here).
 * The stand-in's PdfDocument raises events from OpenPDF's page events.
 */
package com.itextpdf.kernel.events;

public class Event {
    protected String type;

    public Event(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
