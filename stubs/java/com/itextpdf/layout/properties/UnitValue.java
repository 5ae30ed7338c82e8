/*
 * Stand-in for iText 7's com.itextpdf.layout.properties.UnitValue (iText's licence rules it out
 * here). The stand-in's Document turns these into OpenPDF table and column widths.
 */
package com.itextpdf.layout.properties;

public class UnitValue {
    public static final int POINT = 1;
    public static final int PERCENT = 2;

    protected int unitType;
    protected float value;

    public UnitValue(int unitType, float value) {
        this.unitType = unitType;
        this.value = value;
    }

    public static UnitValue createPointValue(float value) {
        return new UnitValue(POINT, value);
    }

    public static UnitValue createPercentValue(float value) {
        return new UnitValue(PERCENT, value);
    }

    /** Percentages in the ratio of the values, adding up to 100. */
    public static UnitValue[] createPercentArray(float[] values) {
        float sum = 0;
        for (float v : values) {
            sum += v;
        }
        UnitValue[] result = new UnitValue[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = createPercentValue(values[i] * 100 / sum);
        }
        return result;
    }

    /** size equal percentages, adding up to 100. */
    public static UnitValue[] createPercentArray(int size) {
        UnitValue[] result = new UnitValue[size];
        for (int i = 0; i < size; i++) {
            result[i] = createPercentValue(100f / size);
        }
        return result;
    }

    public static UnitValue[] createPointArray(float[] values) {
        UnitValue[] result = new UnitValue[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = createPointValue(values[i]);
        }
        return result;
    }

    public float getValue() {
        return value;
    }

    public boolean isPercentValue() {
        return unitType == PERCENT;
    }

    public boolean isPointValue() {
        return unitType == POINT;
    }
}
