/*
 * Stand-in for iText 7's com.itextpdf.layout.element.IElement (iText's licence rules it out
 * here): an element that the stand-in's Document hands to OpenPDF.
 */
package com.itextpdf.layout.element;

public interface IElement {
}
