/*
 * Base fragment for vehicle lists that links the host activity's ShareCallback, location
 * permission results and a vehicle cache in preferences. onAttach keeps the host as ShareCallback
 * when it implements that interface, and onViewCreated builds the ActivityCallback helper from the
 * view. A granted permission is forwarded to onLocationGranted, which subclasses must override.
 * cacheVehicles updates each vehicle's state and elapsed time before saving a number-to-id map and
 * the total count.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import callbacks.ShareCallback;

import co.tbtrack.gps.R;

import com.google.gson.Gson;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.util.ActivityCallback;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.LocationPermissionHelper;
import com.renlavel.gps.tracker.util.Logger;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public class VehicleListFragment extends Fragment implements LocationPermissionHelper.LocationPermissionListener {

    public ShareCallback utilityInterface;
    public ActivityCallback locationHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not a ShareCallback is only logged; the field stays null and
            // getUtilityInterface will then throw.
            setUtilityInterface((ShareCallback) context);
        } catch (ClassCastException exception) {
            Logger.INSTANCE.logInfo("base activity does not implement utility interface.");
        }
    }

    @Override
    public void onLocationPermissionResult(boolean granted) {
        if (granted) {
            onLocationGranted();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.Please_provide_location_permission_for_better_results), Toast.LENGTH_LONG).show();
        }
    }

    public void onLocationGranted() {
        // Reached whenever location permission is granted and a subclass has not overridden this
        // method.
        throw new RuntimeException("Please provide an implementation!");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // locationHelper is null until the view exists, so it must not be used before
        // onViewCreated.
        locationHelper = new ActivityCallback(requireActivity(), view);
    }



    // Stores the vehicle number to id map as JSON and the vehicle count in the preferences.
    public final void cacheVehicles(List<VehicleData> vehicles){
        if (vehicles != null) {
            List<Pair> pairs = new ArrayList<>();
            for (VehicleData data : vehicles){

                // Inactive vehicles get the INACTIVE UI value as their state, overwriting whatever
                // state they carried.
                if ((data != null) && (!data.isActive())) {
                    data.setState(VehicleStatus.INACTIVE.getUiValue());
                }

                String elapsedTime;
                // A null or empty since value gets an empty elapsed time instead of a timeAgo
                // result.
                if (data != null && data.getSince() != null && !(data.getSince().length() == 0)) {
                    elapsedTime = DateTimeUtils.instance.timeAgo(data.getSince(), requireContext(), data.getTransporterTz());
                    data.setElapsedTime(elapsedTime);
                } else if (data != null) {
                    data.setElapsedTime("");
                }

                Pair pair = null;
                String vehNo;
                if (data != null && (vehNo = data.getVehicleNo()) != null) {
                    pair = TuplesKt.to(vehNo, String.valueOf(data.getVehicleId()));
                }

                if (pair != null) {
                    pairs.add(pair);
                }
            }

            // Vehicles with a null number are left out, and if two vehicles share a number the
            // later id wins. For example, KA01 with id 5 plus a null entry give {"KA01":"5"},
            // while the count saved below is 2.
            Map map = MapsKt.toMap((Iterable) pairs);
            Gson gson = new Gson();
            String key = gson.toJson(map);

            PrefUtils.Companion.setTotalVehicle(vehicles.size());
            PrefUtils.Companion.setKeyAndOuid(key);
        }
    }


    public final ShareCallback getUtilityInterface() {
        ShareCallback shareCallback = utilityInterface;
        if (shareCallback != null) {
            return shareCallback;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("utilityInterface");
        return null;
    }

    public final void setUtilityInterface(ShareCallback shareCallback) {
        utilityInterface = shareCallback;
    }
}
