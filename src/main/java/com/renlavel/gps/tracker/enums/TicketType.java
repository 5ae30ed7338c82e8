/*
 * Lists support ticket categories, each holding an Android string resource ID for its label. The
 * companion turns those IDs into a localized list, maps a fixed English name to its localized
 * label, and maps a localized label back to English, so a value can be converted both ways. The
 * static methods forward to the companion.
 */
package com.renlavel.gps.tracker.enums;

import android.content.Context;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.support.RaiseTicketFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public enum TicketType {
    VEHICLE_OFFLINE(R.string.offline_vehicle),
    ACCOUNT_RELATED(R.string.account_related),
    SOFTWARE_DEMO(R.string.software_demo),
    VIDEO_DEMO_REQUEST(R.string.video_demo),
    EXPLAIN_SOFTWARE_FEATURE(R.string.explain_software),
    SOFTWARE_ERROR(R.string.software_error);

    public static final Companion Companion = new Companion(null);
    /**
     * This holds a resource ID, not text, so resolve it with getString before showing it.
     */
    private int type;

    TicketType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    /**
     * Changes the resource for the shared constant, and every later getListOfUiValues call sees
     * the change.
     */
    public final void setType(int type) {
        this.type = type;
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static List<String> getListOfUiValues(RaiseTicketFragment context) {
        return Companion.getListOfUiValues(context);
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static String getLocalizedTypeToEnglish(RaiseTicketFragment context, String type) {
        return Companion.getLocalizedTypeToEnglish(context, type);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {

        }

        public final List<String> getListOfUiValues(RaiseTicketFragment context) {

            List<String> listOfValues = new ArrayList<>();
            // Labels come out in declaration order, each resolved through the given object's
            // getString.
            for (TicketType ticketType : TicketType.values())
                listOfValues.add(context.getString(ticketType.getType()));
            return listOfValues;
        }

        // Maps an English ticket type to its localized label; unknown types are returned unchanged
        public final String getLocalizedType(Context context, String type) {
            // The English keys are written out here rather than taken from the constants, so a new
            // constant needs an entry in this map and in the reverse map below. For example,
            // "Software Demo" resolves R.string.software_demo, while "software demo" is not a key
            // and comes back unchanged.
            Integer resourceId = (Integer) MapsKt.mapOf(
                    TuplesKt.to("Vehicle Offline", R.string.offline_vehicle),
                    TuplesKt.to("Account Related", R.string.account_related),
                    TuplesKt.to("Software Demo", R.string.software_demo),
                    TuplesKt.to("Video Demo Request", R.string.video_demo),
                    TuplesKt.to("Explain Software Feature", R.string.explain_software),
                    TuplesKt.to("Software Error", R.string.software_error)
            ).get(type);
            if (resourceId != null) {
                String val = context.getString(resourceId);
                if (val != null)
                    type = val;
            }
            return type;
        }

        // Maps a localized ticket type back to English; unknown types are returned unchanged
        public final String getLocalizedTypeToEnglish(RaiseTicketFragment context, String type) {

            // The reverse map is keyed by the strings resolved on this call, so it matches
            // whatever language those resources return now. It is rebuilt on every call.
            Map<String, String> typesInEnglish = MapsKt.mapOf(
                    TuplesKt.to(context.getString(R.string.offline_vehicle), "Vehicle Offline"),
                    TuplesKt.to(context.getString(R.string.account_related), "Account Related"),
                    TuplesKt.to(context.getString(R.string.software_demo), "Software Demo"),
                    TuplesKt.to(context.getString(R.string.video_demo), "Video Demo Request"),
                    TuplesKt.to(context.getString(R.string.explain_software), "Explain Software Feature"),
                    TuplesKt.to(context.getString(R.string.software_error), "Software Error")
            );
            String value = typesInEnglish.get(type);
            // A label that is not among the six keys is returned unchanged, so passing English
            // text through also yields English.
            return value != null ? value : type;

        }
    }
}
