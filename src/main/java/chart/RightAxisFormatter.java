package chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Labels the distance summary bar chart's value axis with whole numbers.
 */
public final class RightAxisFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}
