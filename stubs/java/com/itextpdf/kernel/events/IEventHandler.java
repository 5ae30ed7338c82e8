/*
 * Stand-in for iText 7's com.itextpdf.kernel.events.IEventHandler (iText's licence rules it out
 * here). Handlers are called from OpenPDF's page events.
 */
package com.itextpdf.kernel.events;

public interface IEventHandler {
    void handleEvent(Event event);
}
