/*
 * Stand-in for iText 7's com.itextpdf.layout.element.IBlockElement (iText's licence rules it out
 * here): a block that the stand-in's Document hands to OpenPDF.
 */
package com.itextpdf.layout.element;

public interface IBlockElement extends IElement {
}
