/*
 * View binding for a two-line totals layout: bind finds the distance and duration TextViews under
 * a LinearLayout root, and the constructor stores each view under two field names.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.tbtrack.gps.R;

public final class TotalDistanceBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView totalDistance;

    @NonNull
    public final TextView totalDuration;

    /** The two totals again, under the names the status report writes to. */
    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView durationText;

    private TotalDistanceBinding(@NonNull LinearLayout rootLayout, @NonNull TextView totalDistance,
            @NonNull TextView totalDuration) {
        this.rootLayout = rootLayout;
        this.totalDistance = totalDistance;
        this.totalDuration = totalDuration;
        // The alias fields point at the same view objects, so text set through distanceText
        // appears in totalDistance and the reverse.
        this.distanceText = totalDistance;
        this.durationText = totalDuration;
    }

    @NonNull
    public static TotalDistanceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The distance view is checked first, so a layout missing both views reports
            // total_distance_textview.
            id = R.id.total_distance_textview;
            TextView totalDistance = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (totalDistance == null) {
                break missingId;
            }

            id = R.id.total_duration_textview;
            TextView totalDuration = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (totalDuration == null) {
                break missingId;
            }

            // Fails with ClassCastException when the layout's root is not a LinearLayout.
            return new TotalDistanceBinding((LinearLayout) rootView, totalDistance, totalDuration);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
