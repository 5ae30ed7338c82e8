/*
 * Stand-in for iText 7's com.itextpdf.layout.ElementPropertyContainer (iText's licence rules it
 * out here). It keeps an element's layout properties; the stand-in's Document hands them to
 * OpenPDF. Setters return the element itself, as in iText.
 */
package com.itextpdf.layout;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.layout.borders.Border;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.layout.properties.TextAlignment;

import java.util.HashMap;
import java.util.Map;

public abstract class ElementPropertyContainer<T> {
    protected Map<Integer, Object> properties = new HashMap<>();

    public boolean hasProperty(int property) {
        return properties.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T1> T1 getProperty(int property) {
        return (T1) properties.get(property);
    }

    public void setProperty(int property, Object value) {
        properties.put(property, value);
    }

    @SuppressWarnings("unchecked")
    protected T self(int property, Object value) {
        setProperty(property, value);
        return (T) this;
    }

    public T setFont(PdfFont font) {
        return self(Property.FONT, font);
    }

    public T setFontColor(Color fontColor) {
        return self(Property.FONT_COLOR, fontColor);
    }

    public T setFontSize(float fontSize) {
        return self(Property.FONT_SIZE, fontSize);
    }

    public T setTextAlignment(TextAlignment alignment) {
        return self(Property.TEXT_ALIGNMENT, alignment);
    }

    public T setBackgroundColor(Color backgroundColor) {
        return self(Property.BACKGROUND, backgroundColor);
    }

    /** Border.NO_BORDER (null) draws none. */
    public T setBorder(Border border) {
        return self(Property.BORDER, border);
    }
}
