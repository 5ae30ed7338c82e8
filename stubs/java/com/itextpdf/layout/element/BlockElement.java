/*
 * Stand-in for iText 7's com.itextpdf.layout.element.BlockElement (iText's licence rules it out
 * here). Margins, paddings and width are handed to OpenPDF by the stand-in's Document.
 */
package com.itextpdf.layout.element;

import com.itextpdf.layout.properties.Property;
import com.itextpdf.layout.properties.UnitValue;

public abstract class BlockElement<T extends IElement> extends AbstractElement<T> implements IBlockElement {
    public T setMarginTop(float value) {
        return self(Property.MARGIN_TOP, value);
    }

    public T setMarginBottom(float value) {
        return self(Property.MARGIN_BOTTOM, value);
    }

    public T setPaddingLeft(float value) {
        return self(Property.PADDING_LEFT, value);
    }

    public T setPaddingRight(float value) {
        return self(Property.PADDING_RIGHT, value);
    }

    /** A percent value is a share of the page's width between the margins. */
    public T setWidth(UnitValue width) {
        return self(Property.WIDTH, width);
    }
}
