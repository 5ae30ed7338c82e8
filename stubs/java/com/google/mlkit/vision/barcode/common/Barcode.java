// Stand-in for ML Kit (com.google.mlkit.vision.barcode.common.Barcode): one barcode found in an
// image.
package com.google.mlkit.vision.barcode.common;

public class Barcode {
    private final String rawValue;

    /** Stand-in only: made by the barcode scanner stand-in. */
    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
