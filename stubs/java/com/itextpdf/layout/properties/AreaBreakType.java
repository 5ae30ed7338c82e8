/*
 * Stand-in for iText 7's com.itextpdf.layout.properties.AreaBreakType (iText's licence rules it
 * out here). The stand-in's Document hands a page break to OpenPDF.
 */
package com.itextpdf.layout.properties;

public enum AreaBreakType {
    NEXT_PAGE
}
