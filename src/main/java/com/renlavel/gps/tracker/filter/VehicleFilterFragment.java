/*
 * Lets the user pick what a filter applies to and reports the choice as a string to the host
 * activity. onAttach takes the activity as the OnFilterValueListener, onCreate stores the filter
 * key from the arguments, and onCreateView keeps the binding that later steps read. On every
 * onStart the key decides which choice views appear and which one is selected by default.
 * onSelectionChanged turns a view id into the value sent to the listener, and this fragment is the
 * click listener for the transporter and client views.
 */
package com.renlavel.gps.tracker.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.UserTypes;
import com.renlavel.gps.tracker.util.PrefUtils;

import app.binding.FragmentUserBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VehicleFilterFragment extends SelectableFilterFragment {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * newInstance stores filterKey under "activity", and onCreate reads it back under the same key,
         * so the two strings must stay the same.
         */
        public final VehicleFilterFragment newInstance(String filterKey) {
            VehicleFilterFragment fragment = new VehicleFilterFragment();
            Bundle bundle = new Bundle();
            bundle.putString("activity", filterKey);
            fragment.setArguments(bundle);
            return fragment;
        }

        // Kotlin default-constructor marker form
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The cast throws ClassCastException if the host context does not implement
        // OnFilterValueListener, so this fragment can only be attached to such activities.
        setListener((SelectableFilterFragment.OnFilterValueListener) context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The key is set before super.onCreate, so it is already in place when the superclass's
        // onCreate runs. requireArguments throws IllegalStateException if no arguments were set.
        setFilterKey(requireArguments().getString("activity"));
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_user, viewGroup, false);
        FragmentUserBinding userBinding = FragmentUserBinding.bind(inflate);
        Intrinsics.checkNotNullExpressionValue(userBinding, "bind(view)");
        setBinding(userBinding);
        // Returns the binding's root, which is the same view just inflated.
        LinearLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Runs each time the fragment starts, so the default choice is sent to the listener again
     * whenever the fragment becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        int id;
        // Intrinsics.areEqual accepts a null key, which falls to the vehicle branch. For
        // "dashboard", the stored role becomes a UserTypes constant through valueOf, which throws
        // IllegalArgumentException if the role string is not an exact constant name.
        if (Intrinsics.areEqual(getFilterKey(), "dashboard")) {
            UserTypes user = UserTypes.valueOf(PrefUtils.Companion.getRole());
            switch (user) {
                case CLIENT:
                    getBinding().transpoterView.setVisibility(View.VISIBLE);
                    getBinding().clientView.setVisibility(View.VISIBLE);
                    getBinding().clientView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
                    setSelectedView(getBinding().clientView);
                    id = getBinding().clientView.getId();
                    break;
                // Any role other than CLIENT shows no extra views and sends no value to the
                // listener.
                default:
                    return;
            }
        } else {
            getBinding().vehicleView.setVisibility(View.VISIBLE);
            getBinding().vehicleView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
            // The vehicle case uses the resource id directly; onSelectionChanged maps that id to
            // the fixed value "vehicles".
            id = R.id.vehicle_view;
        }
        onSelectionChanged(id);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Only the transporter and client views get click listeners; the vehicle view is selected
        // solely from onStart.
        getBinding().transpoterView.setOnClickListener(this);
        getBinding().clientView.setOnClickListener(this);
    }

    /**
     * The client and transporter choices send the text currently shown on their views, while the
     * vehicle choice sends the literal "vehicles". For example, the non-dashboard onStart path
     * ends in onFilterValueChanged("vehicles"). An unknown id or a missing listener ends the call
     * with nothing sent.
     */
    @Override
    public void onSelectionChanged(int selectedId) {
        SelectableFilterFragment.OnFilterValueListener listener;
        String string;
        TextView textView;
        if (selectedId != R.id.client_view) {
            if (selectedId != R.id.transpoter_view) {
                if (selectedId != R.id.vehicle_view) {
                    return;
                }
                listener = getListener();
                if (listener == null) {
                    return;
                }
                string = "vehicles";
            } else {
                listener = getListener();
                if (listener == null) {
                    return;
                }
                textView = getBinding().transpoterView;
                string = textView.getText().toString();
            }
        } else {
            listener = getListener();
            if (listener == null) {
                return;
            }
            textView = getBinding().clientView;
            string = textView.getText().toString();
        }
        listener.onFilterValueChanged(string);
    }
}
