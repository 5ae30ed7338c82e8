/*
 * Stand-in for iText 7's com.itextpdf.io.font.PdfEncodings (iText's licence rules it out here).
 * The encoding names are the ones OpenPDF's BaseFont takes.
 */
package com.itextpdf.io.font;

public class PdfEncodings {
    /** The Windows-1252 code page. */
    public static final String WINANSI = "Cp1252";
}
