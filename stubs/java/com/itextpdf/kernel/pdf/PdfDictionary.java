/*
 * Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfDictionary (iText's licence rules it out
 * here). The stand-in hands file writing to OpenPDF; this object carries the entries app/expr
 * reads.
 */
package com.itextpdf.kernel.pdf;

import java.util.LinkedHashMap;
import java.util.Map;

public class PdfDictionary extends PdfObject {
    private final Map<PdfName, PdfObject> map = new LinkedHashMap<>();

    @Override
    public byte getType() {
        return DICTIONARY;
    }

    /** Returns the entry, resolving an indirect reference; null when the key is absent. */
    public PdfObject get(PdfName key) {
        PdfObject value = map.get(key);
        return value != null && value.isIndirectReference()
                ? ((PdfIndirectReference) value).getRefersTo() : value;
    }

    public PdfObject put(PdfName key, PdfObject value) {
        return map.put(key, value);
    }

    /** The entry's value as an Integer; null when it is absent or not a number. */
    public Integer getAsInt(PdfName key) {
        PdfObject value = get(key);
        return value != null && value.getType() == NUMBER ? ((PdfNumber) value).intValue() : null;
    }
}
