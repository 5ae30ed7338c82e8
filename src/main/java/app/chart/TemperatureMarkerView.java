/*
 * Shows a chart marker popup for a highlighted point: it looks up the report record at the entry's
 * x position and fills in temperature or humidity, location, time and address. The constructor
 * stores the record list and the mode flag and inflates the layout into this view. refreshContent
 * rewrites every text each time the chart highlights an entry. getOffset then places the popup
 * centred just above the point.
 */
package app.chart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import com.renlavel.gps.tracker.model.FuelChartReportData;

import app.binding.TemperatureMarkerBinding;

import java.util.Arrays;
import java.util.List;

import co.tbtrack.gps.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public class TemperatureMarkerView extends MarkerView {

    /**
     * Indexed by the highlighted entry's x value, so each x in the chart data must be a valid
     * position in this list.
     */
    private final List reportData;
    /**
     * Fixed for the life of the marker; it picks which of the two reading rows is visible in every
     * refresh.
     */
    private final boolean showTemperature;
    private final TemperatureMarkerBinding binding;

    public TemperatureMarkerView(Context context, boolean showTemperature, List reportData) {
        super(context, R.layout.temperature_line_marker_layout);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(reportData, "reportData");

        this.showTemperature = showTemperature;
        this.reportData = reportData;

        // Passing attach as true adds the inflated views under this marker, so the binding's
        // TextViews are the ones the chart draws.
        TemperatureMarkerBinding inflate = TemperatureMarkerBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Use the entry's x value as the index into the report data
        FuelChartReportData locationData = null;
        // With a null entry, locationData stays null and each row shows its label followed by
        // "null", for example "null ℃" for the temperature.
        if (e != null) {
            float f = e.getX();
            // The float x is truncated by the int cast, so x = 3.7 reads record 3.
            locationData = (FuelChartReportData) reportData.get((int) f);
        }

        //updating values
        if (showTemperature) { //show temperature
            // Hides the humidity row so that only one reading shows, whatever the previous refresh
            // displayed.
            binding.tvTemperature.setVisibility(View.VISIBLE);
            binding.tvHumidity.setVisibility(View.GONE);
            TextView textView = binding.tvTemperature;
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            // Builds "label: value ℃" from the temperature string resource; a temp of 21.5 gives
            // "<temperature label>: 21.5 ℃".
            String format = String.format("%s: %s", Arrays.copyOf(new Object[]{getResources().getString(R.string.temperature), (locationData != null ? Double.valueOf(locationData.getTemp()) : null) + " ℃"}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format);
        } else { // show humidity
            binding.tvTemperature.setVisibility(View.GONE);
            binding.tvHumidity.setVisibility(View.VISIBLE);
            TextView textView = binding.tvHumidity;
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            // Same pattern for humidity; a humidity of 40.0 gives "<humidity label>: 40.0 %".
            String format = String.format("%s: %s", Arrays.copyOf(new Object[]{getResources().getString(R.string.humidity), (locationData != null ? Double.valueOf(locationData.getHumidity()) : null) + " %"}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format);
        }

        TextView textView = binding.tvLocation;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String str = String.format("%s: %s", Arrays.copyOf(new Object[]{getResources().getString(R.string.location), locationData != null ? locationData.getLoc() : null}, 2));
        Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
        textView.setText(str);

        TextView textView2 = binding.tvTime;
        StringCompanionObject stringCompanion2 = StringCompanionObject.INSTANCE;
        String str2 = String.format("%s: %s", Arrays.copyOf(new Object[]{getResources().getString(R.string.time), locationData != null ? locationData.getAdded() : null}, 2));
        Intrinsics.checkNotNullExpressionValue(str2, "format(format, *args)");
        textView2.setText(str2);

        TextView textView3 = binding.tvAddress;
        StringCompanionObject stringCompanion3 = StringCompanionObject.INSTANCE;
        String str3 = String.format("%s: %s", Arrays.copyOf(new Object[]{getResources().getString(R.string.address), locationData != null ? locationData.getAddress() : null}, 2));
        Intrinsics.checkNotNullExpressionValue(str3, "format(format, *args)");
        textView3.setText(str3);

        // Called after all texts are set, because the library's refreshContent measures and lays
        // out the marker, and it needs the new text sizes to do that.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Width 200 and height 100 give (-100, -115), which centres the popup and puts its bottom
        // edge 15 px above the point; an odd width like 201 also yields -100 through integer
        // division.
        return new MPPointF(-(getWidth() / 2), -getHeight() - 15);
    }
}
