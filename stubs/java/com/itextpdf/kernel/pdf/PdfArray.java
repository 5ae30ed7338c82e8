/*
 * Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfArray (iText's licence rules it out here).
 * The stand-in hands file writing to OpenPDF; this object carries the array app/expr reads.
 */
package com.itextpdf.kernel.pdf;

import java.util.ArrayList;
import java.util.List;

public class PdfArray extends PdfObject {
    private final List<PdfObject> list;

    public PdfArray(List<? extends PdfObject> objects) {
        this.list = new ArrayList<>(objects);
    }

    @Override
    public byte getType() {
        return ARRAY;
    }

    public int size() {
        return list.size();
    }

    /** The element at the index, an indirect reference resolved to what it refers to. */
    public PdfObject get(int index) {
        PdfObject value = list.get(index);
        return value != null && value.isIndirectReference()
                ? ((PdfIndirectReference) value).getRefersTo() : value;
    }

    /** The element as a name, or null when it is another kind of object. */
    public PdfName getAsName(int index) {
        PdfObject value = get(index);
        return value != null && value.getType() == NAME ? (PdfName) value : null;
    }

    /** The element as an array, or null when it is another kind of object. */
    public PdfArray getAsArray(int index) {
        PdfObject value = get(index);
        return value != null && value.getType() == ARRAY ? (PdfArray) value : null;
    }

    /** The element as a stream, or null when it is another kind of object. */
    public PdfStream getAsStream(int index) {
        PdfObject value = get(index);
        return value != null && value.getType() == STREAM ? (PdfStream) value : null;
    }
}
