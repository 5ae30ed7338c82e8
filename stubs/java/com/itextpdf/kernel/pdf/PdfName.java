/*
 * Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfName (iText's licence rules it out here).
 * The name is held as an OpenPDF PdfName, which encodes and compares it.
 */
package com.itextpdf.kernel.pdf;

/**
 * Only equality and hashing work here; iText's PdfName also gives its text through getValue and
 * orders names, which this stub cannot.
 */
public class PdfName extends PdfObject {
    public static final PdfName CalGray = new PdfName("CalGray");
    public static final PdfName CalRGB = new PdfName("CalRGB");
    public static final PdfName DeviceCMYK = new PdfName("DeviceCMYK");
    public static final PdfName DeviceGray = new PdfName("DeviceGray");
    public static final PdfName DeviceN = new PdfName("DeviceN");
    public static final PdfName DeviceRGB = new PdfName("DeviceRGB");
    public static final PdfName ICCBased = new PdfName("ICCBased");
    public static final PdfName Indexed = new PdfName("Indexed");
    public static final PdfName Lab = new PdfName("Lab");
    public static final PdfName N = new PdfName("N");
    public static final PdfName Pattern = new PdfName("Pattern");
    public static final PdfName Separation = new PdfName("Separation");

    private final com.lowagie.text.pdf.PdfName name;

    public PdfName(String value) {
        this.name = new com.lowagie.text.pdf.PdfName(value);
    }

    @Override
    public byte getType() {
        return NAME;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof PdfName && name.equals(((PdfName) o).name));
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
