/*
 * Stand-in for iText 7's com.itextpdf.layout.element.Text (iText's licence rules it out here):
 * a run of text that the stand-in's Document hands to OpenPDF.
 */
package com.itextpdf.layout.element;

public class Text extends AbstractElement<Text> {
    protected String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
