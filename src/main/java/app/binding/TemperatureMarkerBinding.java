/*
 * Wraps the five TextViews of the temperature_line_marker_layout, a LinearLayout holding address,
 * humidity, location, temperature and time fields. inflate creates the tree and bind resolves each
 * view in that fixed order, failing on the first one absent. All fields are final and set once in
 * the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.tbtrack.gps.R;

public final class TemperatureMarkerBinding  {
    public final TextView tvAddress;
    public final TextView tvHumidity;
    public final TextView tvLocation;
    private final LinearLayout rootView;
    public final TextView tvTemperature;
    public final TextView tvTime;


    private TemperatureMarkerBinding(LinearLayout rootView, TextView tvAddress, TextView tvHumidity, TextView tvLocation, TextView tvTemperature, TextView tvTime) {
        this.rootView = rootView;
        this.tvAddress = tvAddress;
        this.tvHumidity = tvHumidity;
        this.tvLocation = tvLocation;
        this.tvTemperature = tvTemperature;
        this.tvTime = tvTime;
    }

    public static TemperatureMarkerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the parent only supplies layout params; the
        // explicit addView below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.temperature_line_marker_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TemperatureMarkerBinding bind(View rootView) {
        // id follows the lookup in progress; for example, if tv_address and tv_humidity exist but
        // tv_location does not, the NullPointerException names tv_location.
        int id = R.id.tv_address;
        TextView tvAddress = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_address);
        if (tvAddress != null) {
            id = R.id.tv_humidity;
            TextView tvHumidity = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_humidity);
            if (tvHumidity != null) {
                id = R.id.tv_location;
                TextView tvLocation = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_location);
                if (tvLocation != null) {
                    id = R.id.tv_temperature;
                    TextView tvTemperature = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_temperature);
                    if (tvTemperature != null) {
                        id = R.id.tv_time;
                        TextView tvTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_time);
                        if (tvTime != null) {
                            // Reaching this line means all five views were found; the root must be
                            // a LinearLayout for the cast to succeed.
                            return new TemperatureMarkerBinding((LinearLayout) rootView, tvAddress, tvHumidity, tvLocation, tvTemperature, tvTime);
                        }
                    }
                }
            }
        }
        // The message uses the full resource name in package:type/entry form, e.g. ending in
        // id/tv_time, rather than the raw integer.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
