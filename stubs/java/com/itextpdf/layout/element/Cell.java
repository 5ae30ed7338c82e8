/*
 * Stand-in for iText 7's com.itextpdf.layout.element.Cell (iText's licence rules it out here).
 * The stand-in's Document hands it to OpenPDF as a PdfPCell.
 */
package com.itextpdf.layout.element;

public class Cell extends BlockElement<Cell> {
    /** Adds a block, e.g. a Paragraph; it takes the cell's font, colour and alignment unless it sets its own. */
    public Cell add(IBlockElement element) {
        childElements.add(element);
        return this;
    }
}
