/*
 * Stand-in for iText 7's com.itextpdf.layout.element.AbstractElement (iText's licence rules it
 * out here). It holds an element's children; the stand-in's Document hands them to OpenPDF.
 */
package com.itextpdf.layout.element;

import com.itextpdf.layout.ElementPropertyContainer;
import com.itextpdf.layout.renderer.IRenderer;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractElement<T> extends ElementPropertyContainer<T> implements IElement {
    protected List<IElement> childElements = new ArrayList<>();
    protected IRenderer nextRenderer;

    public List<IElement> getChildren() {
        return childElements;
    }

    /** The renderer that draws this element once OpenPDF has placed it. */
    public void setNextRenderer(IRenderer renderer) {
        this.nextRenderer = renderer;
    }

    /** The renderer set by setNextRenderer, or null. */
    public IRenderer getRenderer() {
        return nextRenderer;
    }
}
