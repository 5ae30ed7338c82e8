/*
 * Stand-in for iText 7's com.itextpdf.layout.element.Paragraph (iText's licence rules it out
 * here). The stand-in's Document hands it to OpenPDF as a Paragraph.
 */
package com.itextpdf.layout.element;

public class Paragraph extends BlockElement<Paragraph> {
    public Paragraph(String text) {
        childElements.add(new Text(text));
    }
}
