/*
 * Formats pie slice values as whole numbers. Casting truncates toward zero, so 3.9f shows "3".
 */
package app.report;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class PieValueFormatter extends ValueFormatter {
    PieValueFormatter() {
    }

    @Override // com.github.mikephil.charting.formatter.ValueFormatter
    public String getFormattedValue(float f) {
        return String.valueOf((int) f);
    }
}
