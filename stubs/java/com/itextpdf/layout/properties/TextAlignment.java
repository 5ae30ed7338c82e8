/*
 * Stand-in for iText 7's com.itextpdf.layout.properties.TextAlignment (iText's licence rules it
 * out here). The stand-in's Document hands it to OpenPDF as an Element alignment.
 */
package com.itextpdf.layout.properties;

public enum TextAlignment {
    LEFT,
    CENTER
}
