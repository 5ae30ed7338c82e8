/*
 * Stand-in for iText 7's com.itextpdf.layout.element.AreaBreak (iText's licence rules it out
 * here). The stand-in's Document hands it to OpenPDF as a new page.
 */
package com.itextpdf.layout.element;

import com.itextpdf.layout.properties.AreaBreakType;

public class AreaBreak extends AbstractElement<AreaBreak> {
    protected AreaBreakType areaBreakType;

    public AreaBreak(AreaBreakType areaBreakType) {
        this.areaBreakType = areaBreakType;
    }

    public AreaBreakType getType() {
        return areaBreakType;
    }
}
