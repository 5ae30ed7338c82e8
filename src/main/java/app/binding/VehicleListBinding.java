/*
 * View binding for vehicle_list_activity. inflate builds the layout unattached, adds it to a
 * parent on request and passes it to bind. bind requires the my_toolbar Toolbar and the
 * vehicle_content_frame FrameLayout, and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

public final class VehicleListBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The androidx appcompat Toolbar; a view of another Toolbar class under this id would fail the
     * cast when the lookup result is assigned.
     */
    @NonNull
    public final Toolbar myToolbar;

    /**
     * Only the frame itself is bound; whatever is placed in it later is not part of this binding.
     */
    @NonNull
    public final FrameLayout vehicleContentFrame;

    private VehicleListBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar myToolbar,
            @NonNull FrameLayout vehicleContentFrame) {
        this.rootView = rootView;
        this.myToolbar = myToolbar;
        this.vehicleContentFrame = vehicleContentFrame;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VehicleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VehicleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.vehicle_list_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VehicleListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            Toolbar myToolbar = ViewBindings.findChildViewById(rootView, R.id.my_toolbar);
            if (myToolbar == null) {
                id = R.id.my_toolbar;
                break missingId;
            }

            FrameLayout vehicleContentFrame = ViewBindings.findChildViewById(rootView, R.id.vehicle_content_frame);
            if (vehicleContentFrame == null) {
                id = R.id.vehicle_content_frame;
                break missingId;
            }

            // Both views were found; the root must be a RelativeLayout or the cast throws.
            return new VehicleListBinding((RelativeLayout) rootView, myToolbar, vehicleContentFrame);
        }
        // Reports the first missing id by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
