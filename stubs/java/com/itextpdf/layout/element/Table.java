/*
 * Stand-in for iText 7's com.itextpdf.layout.element.Table (iText's licence rules it out here).
 * The stand-in's Document hands it to OpenPDF as a PdfPTable, the header cells repeated on each
 * page.
 */
package com.itextpdf.layout.element;

import com.itextpdf.layout.properties.UnitValue;

public class Table extends BlockElement<Table> {
    private final UnitValue[] columnWidths;
    private Table header;

    /** One width per column, in points or percent. */
    public Table(UnitValue[] columnWidths) {
        this.columnWidths = columnWidths;
    }

    /** Cells fill the rows from left to right. */
    public Table addCell(Cell cell) {
        childElements.add(cell);
        return this;
    }

    public Table addCell(String content) {
        return addCell(new Cell().add(new Paragraph(content)));
    }

    /** The cell goes to the header, which is repeated at the top of each page the table takes. */
    public Table addHeaderCell(Cell headerCell) {
        if (header == null) {
            header = new Table(columnWidths);
        }
        header.addCell(headerCell);
        return this;
    }

    /** The table takes the whole width between the page margins. */
    public Table useAllAvailableWidth() {
        return setWidth(UnitValue.createPercentValue(100));
    }

    public int getNumberOfColumns() {
        return columnWidths.length;
    }

    public UnitValue getColumnWidth(int column) {
        return columnWidths[column];
    }

    /** The header's cells, or null when none was added. */
    public Table getHeader() {
        return header;
    }
}
