/*
 * Stand-in for iText 7's com.itextpdf.layout.Document (iText's licence rules it out here). It
 * hands each element to OpenPDF: a Paragraph as an OpenPDF Paragraph, a Table as a PdfPTable of
 * PdfPCells, an AreaBreak as a new page. A paragraph takes the font, font size, font colour and
 * text alignment of its cell and table unless it sets its own; defaults are iText's (Helvetica 12
 * in black, paragraph margins 4 pt, cell padding 2 pt, cell border solid black 0.5 pt, page
 * margins 36 pt).
 */
package com.itextpdf.layout;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.layout.borders.Border;
import com.itextpdf.layout.element.AreaBreak;
import com.itextpdf.layout.element.Cell;
import com.itextpdf.layout.element.IBlockElement;
import com.itextpdf.layout.element.IElement;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Table;
import com.itextpdf.layout.element.Text;
import com.itextpdf.layout.layout.LayoutArea;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.layout.properties.TextAlignment;
import com.itextpdf.layout.properties.UnitValue;
import com.itextpdf.layout.renderer.AbstractRenderer;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.renderer.IRenderer;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This stub only adds a Paragraph whose children are all Text, or a Table of Cells that hold such
 * paragraphs and tables. Any other block element is rejected. iText's Document also lays out other
 * block elements, such as Div and List.
 */
public class Document {
    private static final float PAGE_MARGIN = 36;
    private static final float DEFAULT_FONT_SIZE = 12;
    private static final float PARAGRAPH_MARGIN = 4;
    private static final float CELL_PADDING = 2;
    private static final float CELL_BORDER_WIDTH = 0.5f;
    private static final float LEADING = 1.35f;

    private static BaseFont defaultFont;

    private final PdfDocument pdfDocument;
    private final com.lowagie.text.Document document;

    /** Pages take the given size; the first page starts with the first element added. */
    public Document(PdfDocument pdfDoc, PageSize pageSize) {
        this.pdfDocument = pdfDoc;
        pdfDoc.setDefaultPageSize(pageSize);
        this.document = pdfDoc.getOpenPdfDocument();
        document.setMargins(PAGE_MARGIN, PAGE_MARGIN, PAGE_MARGIN, PAGE_MARGIN);
        document.open();
    }

    /** Lays out the Paragraph or Table below what is already on the page, on new pages as needed. */
    public Document add(IBlockElement element) {
        try {
            document.add(toOpenPdf(element, new ArrayList<>()));
        } catch (DocumentException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** Starts a new page. */
    public Document add(AreaBreak areaBreak) {
        document.newPage();
        return this;
    }

    /** Writes the file and closes the writer's stream. */
    public void close() {
        pdfDocument.close();
    }

    private Element toOpenPdf(IElement element, List<ElementPropertyContainer<?>> parents) {
        if (element instanceof Paragraph) {
            return toParagraph((Paragraph) element, parents);
        }
        if (element instanceof Table) {
            return toTable((Table) element, parents);
        }
        throw new IllegalArgumentException(element.getClass().getName());
    }

    private com.lowagie.text.Paragraph toParagraph(Paragraph paragraph, List<ElementPropertyContainer<?>> parents) {
        List<ElementPropertyContainer<?>> chain = with(paragraph, parents);
        PdfFont font = inherited(chain, Property.FONT);
        Float size = inherited(chain, Property.FONT_SIZE);
        Color color = inherited(chain, Property.FONT_COLOR);
        TextAlignment alignment = inherited(chain, Property.TEXT_ALIGNMENT);
        // Text is always set in the normal style, and no bold, italic or underline property is
        // read. iText applies those properties to the text it lays out.
        Font openPdfFont = new Font(font != null ? font.getOpenPdfFont() : defaultFont(),
                size != null ? size : DEFAULT_FONT_SIZE, Font.NORMAL, color != null ? toAwt(color) : java.awt.Color.BLACK);
        StringBuilder text = new StringBuilder();
        for (IElement child : paragraph.getChildren()) {
            text.append(((Text) child).getText());
        }
        com.lowagie.text.Paragraph result = new com.lowagie.text.Paragraph(text.toString(), openPdfFont);
        result.setLeading(0, LEADING);
        // Right and justified alignment fall back to left here, while iText honours every
        // TextAlignment.
        result.setAlignment(alignment == TextAlignment.CENTER ? Element.ALIGN_CENTER : Element.ALIGN_LEFT);
        result.setSpacingBefore(own(paragraph, Property.MARGIN_TOP, PARAGRAPH_MARGIN));
        result.setSpacingAfter(own(paragraph, Property.MARGIN_BOTTOM, PARAGRAPH_MARGIN));
        return result;
    }

    private PdfPTable toTable(Table table, List<ElementPropertyContainer<?>> parents) {
        List<ElementPropertyContainer<?>> chain = with(table, parents);
        int columns = table.getNumberOfColumns();
        float[] widths = new float[columns];
        boolean points = true;
        float sum = 0;
        for (int i = 0; i < columns; i++) {
            UnitValue width = table.getColumnWidth(i);
            widths[i] = width.getValue();
            points &= width.isPointValue();
            sum += width.getValue();
        }
        PdfPTable result = new PdfPTable(widths);
        result.setHorizontalAlignment(Element.ALIGN_LEFT);
        UnitValue width = table.getProperty(Property.WIDTH);
        float available = document.getPageSize().getWidth() - 2 * PAGE_MARGIN;
        if (width == null && points && sum <= available) {
            width = UnitValue.createPointValue(sum);
        }
        if (width != null && width.isPointValue()) {
            result.setTotalWidth(width.getValue());
            result.setLockedWidth(true);
        } else {
            result.setWidthPercentage(width != null ? width.getValue() : 100);
        }
        int headerCells = 0;
        Table header = table.getHeader();
        if (header != null) {
            List<ElementPropertyContainer<?>> headerChain = with(header, chain);
            for (IElement cell : header.getChildren()) {
                result.addCell(toCell((Cell) cell, headerChain));
                headerCells++;
            }
            headerCells = fillRow(result, headerCells, columns);
            result.setHeaderRows(headerCells / columns);
        }
        int cells = headerCells;
        for (IElement cell : table.getChildren()) {
            result.addCell(toCell((Cell) cell, chain));
            cells++;
        }
        fillRow(result, cells, columns);
        result.setSpacingBefore(own(table, Property.MARGIN_TOP, 0));
        result.setSpacingAfter(own(table, Property.MARGIN_BOTTOM, 0));
        IRenderer renderer = table.getRenderer();
        if (renderer instanceof AbstractRenderer) {
            AbstractRenderer hook = (AbstractRenderer) renderer;
            result.setTableEvent((pdfPTable, rowWidths, heights, headerRows, rowStart, canvases) -> {
                float left = rowWidths[0][0];
                float right = rowWidths[0][rowWidths[0].length - 1];
                float top = heights[0];
                float bottom = heights[heights.length - 1];
                hook.drawOnOpenPdf(
                        new LayoutArea(pdfDocument.getOpenPdfWriter().getPageNumber(),
                                new Rectangle(left, bottom, right - left, top - bottom)),
                        new DrawContext(pdfDocument, new PdfCanvas(canvases[PdfPTable.BASECANVAS])));
            });
        }
        return result;
    }

    /** An incomplete last row is filled with empty cells, as iText leaves the places empty. */
    private static int fillRow(PdfPTable table, int cells, int columns) {
        while (cells % columns != 0) {
            PdfPCell empty = new PdfPCell();
            empty.setBorder(com.lowagie.text.Rectangle.NO_BORDER);
            table.addCell(empty);
            cells++;
        }
        return cells;
    }

    private PdfPCell toCell(Cell cell, List<ElementPropertyContainer<?>> parents) {
        List<ElementPropertyContainer<?>> chain = with(cell, parents);
        PdfPCell result = new PdfPCell();
        result.setUseAscender(true);
        result.setUseDescender(true);
        result.setPaddingLeft(own(cell, Property.PADDING_LEFT, CELL_PADDING));
        result.setPaddingRight(own(cell, Property.PADDING_RIGHT, CELL_PADDING));
        // Top and bottom padding stay at 2 pt whatever the cell sets. iText applies a cell's own
        // top and bottom padding.
        result.setPaddingTop(CELL_PADDING);
        result.setPaddingBottom(CELL_PADDING);
        Color background = cell.getProperty(Property.BACKGROUND);
        if (background != null) {
            result.setBackgroundColor(toAwt(background));
        }
        if (cell.hasProperty(Property.BORDER) && cell.getProperty(Property.BORDER) == null) {
            result.setBorder(com.lowagie.text.Rectangle.NO_BORDER);
        } else {
            // Only the all-sides border property is read, so every side gets the same border. A
            // border that iText code sets on one side alone is ignored here.
            Border border = cell.getProperty(Property.BORDER);
            result.setBorder(com.lowagie.text.Rectangle.BOX);
            result.setBorderWidth(border != null ? border.getWidth() : CELL_BORDER_WIDTH);
            result.setBorderColor(border != null ? toAwt(border.getColor()) : java.awt.Color.BLACK);
        }
        for (IElement child : cell.getChildren()) {
            result.addElement(toOpenPdf(child, chain));
        }
        return result;
    }

    private static List<ElementPropertyContainer<?>> with(ElementPropertyContainer<?> element,
            List<ElementPropertyContainer<?>> parents) {
        List<ElementPropertyContainer<?>> chain = new ArrayList<>();
        chain.add(element);
        chain.addAll(parents);
        return chain;
    }

    /** The property of the nearest element in the chain that has it. */
    private static <T> T inherited(List<ElementPropertyContainer<?>> chain, int property) {
        for (ElementPropertyContainer<?> element : chain) {
            if (element.hasProperty(property)) {
                return element.getProperty(property);
            }
        }
        return null;
    }

    private static float own(ElementPropertyContainer<?> element, int property, float defaultValue) {
        Float value = element.getProperty(property);
        return value != null ? value : defaultValue;
    }

    private static java.awt.Color toAwt(Color color) {
        float[] value = color.getColorValue();
        return new java.awt.Color(value[0], value[1], value[2]);
    }

    private static synchronized BaseFont defaultFont() {
        if (defaultFont == null) {
            try {
                defaultFont = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (DocumentException e) {
                throw new IllegalStateException(e);
            }
        }
        return defaultFont;
    }
}
