/*
 * Narrows a vehicle list to the transporters selected in preferences when the user has the CLIENT
 * role. The companion reads the role and the two all-selected flags from PrefUtils and decides
 * whether to filter. filterByTransporter keeps vehicles whose transporter username is in the
 * stored selected-key set.
 */
package com.renlavel.gps.tracker.util;

import com.renlavel.gps.tracker.model.VehicleData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class VehicleFilter {
    public static final Companion companion = new Companion();

    // Static shortcut to the companion method, for Kotlin callers.
    public static List<VehicleData> filterForClient(List<VehicleData> list) {
        return companion.filterForClient(list);
    }

    public static final class Companion {
        private Companion() {
        }

        public final List filterForClient(List list) {
            VehicleFilter filterHelper = new VehicleFilter();
            PrefUtils.Companion prefs = PrefUtils.Companion;
            boolean isAllClientSelected = prefs.isAllClientSelected();
            boolean isAllTransporterSelected = prefs.isAllTransporterSelected();
            String role = prefs.getRole();
            // Taken together, the four clauses return the list unchanged for any role other than
            // CLIENT, and for CLIENT only when both all-clients and all-transporters are selected.
            // CLIENT with all clients but not all transporters is filtered.
            return (!"CLIENT".equals(role) || !isAllClientSelected || isAllTransporterSelected) &&
                    (!"CLIENT".equals(role) || isAllClientSelected || !isAllTransporterSelected) &&
                    (!"CLIENT".equals(role) || isAllClientSelected || isAllTransporterSelected) &&
                    (!"CLIENT".equals(role) || isAllTransporterSelected) ? list : filterVehicles(filterHelper, list);
        }
    }

    private static ArrayList<VehicleData> filterVehicles(VehicleFilter vehicleFilter, List<VehicleData> list) {

        return vehicleFilter.filterByTransporter(list);

    }

    private final ArrayList<VehicleData> filterByTransporter(List<VehicleData> list) {

        // A null key set or a null list gives an empty result.
        Set selectedTransporterKey = PrefUtils.Companion.getSelectedTransporterKey();

        ArrayList<VehicleData> vehicleData = new ArrayList<>();

        if (list != null) {
            Collection<VehicleData> matching = new ArrayList<>();
            for (VehicleData vd : list) {
                // Null entries are skipped.
                if (vd != null && (selectedTransporterKey != null && selectedTransporterKey.contains(vd.getTransporterUsername()))) {
                    matching.add(vd);
                }
            }
            vehicleData.addAll(matching);
        }

        return vehicleData;
    }

}
