/*
 * Shows a dialog of place categories around one stored coordinate and turns each button press into
 * a map request or a callback. The coordinate comes in through the arguments bundle built by
 * factory.newInstance and is read once in onCreate. onCreateView inflates and keeps the view
 * binding, and onViewCreated routes the buttons to onClick. onClick maps the pressed view's id to
 * a search term and a nearest/all choice for openMap, which launches the Google Maps app and then
 * closes the dialog. The vehicle buttons and the cancel icon instead call listeners the host sets
 * through setVehicleListener and setDismissListener, either of which may be left null.
 */
package app.screens;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.binding.NearbyDialogBinding;

import app.callbacks.ActionCallback;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.util.Logger;

/**
 * The fragment is the one click listener for its buttons, so adding a button needs both a
 * setOnClickListener call in onViewCreated and a branch in onClick.
 */
public final class NearbyPlacesDialogFragment extends DialogFragment implements
        View.OnClickListener {
    /**
     * Used only by the cancel-icon branch of onClick; when the host never set it, the icon just
     * dismisses.
     */
    private ActionCallback dismissListener;
    /**
     * Set in onCreate from the "lat" argument; requireArguments throws if the fragment has no
     * arguments at all, and a bundle without the key yields 0.0.
     */
    private double latitude;
    private double longitude;
    /**
     * Receives the vehicle buttons' choice: false for all vehicles, true for the nearest one.
     */
    private VehicleListener vehicleListener;

    public interface VehicleListener {
        void showVehicles(boolean nearest);
    }

    // Nearest: route from the stored position to the place; otherwise a search around that position.
    private final void openMap(String query, boolean nearest) {
        // Holds the coordinate text that is logged below, so in the geo branch the log also shows
        // the "geo:" prefix.
        String location;
        Uri uri;
        if (nearest) {
            location = latitude + "," + longitude;
            // The dir path takes the coordinate as origin, the query as destination and a
            // centre-and-zoom segment, e.g. 12.5, 77.1 and "atm" give
            // dir/12.5,77.1/atm/@12.5,77.1,15z.
            uri = Uri.parse("https://www.google.com/maps/dir/" + location + "/" + query + "/" + ("@" + location + ",15z"));
            Logger logger = Logger.INSTANCE;
            logger.logError("nearest=========" + uri);
        } else {
            location = "geo:" + latitude + "," + longitude;
            // Example: 12.5, 77.1 and "atm" give geo:12.5,77.1?z=16&q=atm, a search for the query
            // near the point at zoom 16.
            uri = Uri.parse(location + "?z=16&q=" + query);
        }
        Logger logger2 = Logger.INSTANCE;
        logger2.logInfo("uri--" + location);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // Pinning the package means only the Google Maps app may handle this view intent, so no
        // chooser appears and other map apps are not offered.
        intent.setPackage("com.google.android.apps.maps");
        // resolveActivity returns null when no activity in that package can take the intent;
        // checking first avoids the ActivityNotFoundException startActivity would throw, and shows
        // a message instead.
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.Google_Map_application_not_found), 1).show();
        }
        // dismiss() runs whether or not the map opened.
        dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both values are read only here, before onCreateView, so openMap uses the coordinate the
        // fragment was created with.
        this.latitude = requireArguments().getDouble("lat");
        this.longitude = requireArguments().getDouble("lng");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToRoot false because the returned root is placed by the framework;
        // the binding is stored before any getBinding call, which throws while it is unset.
        NearbyDialogBinding viewBinding = NearbyDialogBinding.bind(layoutInflater.inflate(R.layout.nearby_dialog_fragment, viewGroup, false));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewBinding, "bind(view)");
        setBinding(viewBinding);
        LinearLayout root = getBinding().getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Gives the dialog window a resource drawable as background; the null checks skip
                // this when the fragment has no dialog or window.
                window.setBackgroundDrawableResource(17170445);
            }
        }
        // All these views, the cancel icon included, share this fragment as listener, so onClick
        // tells them apart by view id.
        getBinding().btnAllAtms.setOnClickListener(this);
        getBinding().cancelIcon.setOnClickListener(this);
        getBinding().btnNearestAtm.setOnClickListener(this);
        getBinding().btnAllPetrolPumps.setOnClickListener(this);
        getBinding().btnNearestPetrolPump.setOnClickListener(this);
        getBinding().btnAllHospitals.setOnClickListener(this);
        getBinding().btnNearestHospital.setOnClickListener(this);
        getBinding().btnAllPoliceStations.setOnClickListener(this);
        getBinding().btnNearestPoliceStation.setOnClickListener(this);
        getBinding().btnAllServicePoints.setOnClickListener(this);
        getBinding().btnNearestServicePoint.setOnClickListener(this);
        getBinding().btnAllShoppingMalls.setOnClickListener(this);
        getBinding().btnNearestShappingMall.setOnClickListener(this);
        getBinding().btnAllRestaurants.setOnClickListener(this);
        getBinding().btnNearestRestaurant.setOnClickListener(this);
        getBinding().btnAllVehicles.setOnClickListener(this);
        getBinding().btnNearestVehicle.setOnClickListener(this);
        getBinding().btnNearestCngStations.setOnClickListener(this);
        getBinding().btnAllCngStations.setOnClickListener(this);
        getBinding().btnAllChargingStation.setOnClickListener(this);
        getBinding().btnAllParking.setOnClickListener(this);
        getBinding().btnNearestParking.setOnClickListener(this);
        getBinding().btnNearestChargingStation.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A null view becomes a null id, which matches no branch and ends at the plain return
        // further down without dismissing.
        Integer num = view != null ? Integer.valueOf(view.getId()) : null;
        // Each category has an all button (false: area search around the point) and a nearest
        // button (true: directions from the point); the search text may differ within a pair, e.g.
        // "petrol pump" for all and "gas+station" for nearest.
        if (num != null && num.intValue() == R.id.btn_all_atms) {
            openMap("atm", false);
        } else if (num != null && num.intValue() == R.id.btn_nearest_atm) {
            openMap("atm", true);
        } else if (num != null && num.intValue() == R.id.btn_all_petrol_pumps) {
            openMap("petrol pump", false);
        } else if (num != null && num.intValue() == R.id.btn_nearest_petrol_pump) {
            openMap("gas+station", true);
        } else if (num != null && num.intValue() == R.id.btn_nearest_cng_stations) {
            openMap("cng pump", true);
        } else if (num != null && num.intValue() == R.id.btn_all_cng_stations) {
            openMap("CompressedNaturalGas+Station", false);
        } else if (num == null || num.intValue() != R.id.btn_all_service_points) {
            if (num != null && num.intValue() == R.id.btn_nearest_service_point) {
                openMap("car+repair", true);
            } else if (num == null || num.intValue() != R.id.btn_all_hospitals) {
                if (num != null && num.intValue() == R.id.btn_nearest_hospital) {
                    openMap("hospital", true);
                } else if (num == null || num.intValue() != R.id.btn_all_police_stations) {
                    if (num != null && num.intValue() == R.id.btn_nearest_police_station) {
                        openMap("police", true);
                    } else if (num == null || num.intValue() != R.id.btn_all_restaurants) {
                        if (num != null && num.intValue() == R.id.btn_nearest_restaurant) {
                            openMap("restaurant", true);
                        } else if (num == null || num.intValue() != R.id.btn_all_shopping_malls) {
                            if (num != null && num.intValue() == R.id.btn_nearest_shapping_mall) {
                                openMap("shopping+mall", true);
                            } else if (num != null && num.intValue() == R.id.btn_all_vehicles) {
                                // The vehicle buttons open no map. They pass the choice to the
                                // listener, which may be unset, and then call dismiss().
                                VehicleListener vehicleListener2 = this.vehicleListener;
                                if (vehicleListener2 != null) {
                                    vehicleListener2.showVehicles(false);
                                }
                                dismiss();
                            } else if (num != null && num.intValue() == R.id.btn_nearest_vehicle) {
                                VehicleListener vehicleListener3 = this.vehicleListener;
                                if (vehicleListener3 != null) {
                                    vehicleListener3.showVehicles(true);
                                }
                                dismiss();
                            } else if (num != null && num.intValue() == R.id.btn_all_charging_station) {
                                openMap("EV+charging+station", false);
                            } else if (num != null && num.intValue() == R.id.btn_nearest_charging_station) {
                                openMap("EV+charging+station", true);
                            } else if (num != null && num.intValue() == R.id.btn_all_parking) {
                                openMap("nearby+parking", false);
                            } else if (num != null && num.intValue() == R.id.btn_nearest_parking) {
                                openMap("nearby+parking", true);
                            } else if (num == null || num.intValue() != R.id.cancel_icon) {
                                return;
                            } else {
                                // The dismiss callback runs before dismiss(), and only for the
                                // cancel icon; map and vehicle actions close the dialog without
                                // calling it.
                                ActionCallback actionCallback = this.dismissListener;
                                if (actionCallback != null) {
                                    actionCallback.onDismiss();
                                }
                                dismiss();
                            }
                        } else {
                            openMap("shopping+mall", false);
                        }
                    } else {
                        openMap("restaurant", false);
                    }
                } else {
                    openMap("police", false);
                }
            } else {
                openMap("hospital", false);
            }
        } else {
            openMap("car+repair", false);
        }
    }

    /**
     * Returns the binding kept by onCreateView; before that the Kotlin intrinsic throws, so the
     * null return is never reached.
     */
    public final NearbyDialogBinding getBinding() {
        NearbyDialogBinding nearbyDialogBinding = this.binding;
        if (nearbyDialogBinding != null) {
            return nearbyDialogBinding;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * The intrinsic check rejects null, so once set the field can only be replaced by another
     * binding.
     */
    public final void setBinding(NearbyDialogBinding nearbyDialogBinding) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nearbyDialogBinding, "<set-?>");
        this.binding = nearbyDialogBinding;
    }

    /**
     * Unlike setVehicleListener, this rejects a null callback.
     */
    public final void setDismissListener(ActionCallback actionCallback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionCallback, "dismissListener");
        this.dismissListener = actionCallback;
    }

    /**
     * Accepts null, which leaves the vehicle buttons only closing the dialog.
     */
    public final void setVehicleListener(VehicleListener listener) {
        this.vehicleListener = listener;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The coordinates travel in the arguments bundle under "lat" and "lng", the keys onCreate
         * reads, so they survive the framework re-creating the fragment.
         */
        public final NearbyPlacesDialogFragment newInstance(double latitude, double longitude) {
            NearbyPlacesDialogFragment nearbyPlacesDialogFragment = new NearbyPlacesDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putDouble("lat", latitude);
            bundle.putDouble("lng", longitude);
            nearbyPlacesDialogFragment.setArguments(bundle);
            return nearbyPlacesDialogFragment;
        }
    }

    /**
     * Shared factory instance; callers go through factory.newInstance because Companion's
     * constructor is private.
     */
    public static final Companion factory = new Companion();
    /**
     * Public and set in onCreateView; reading it through getBinding makes an early access fail
     * with a named error.
     */
    public NearbyDialogBinding binding;
}
