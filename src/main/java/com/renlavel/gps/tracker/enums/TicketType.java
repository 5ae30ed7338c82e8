package com.renlavel.gps.tracker.enums;

import android.content.Context;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.support.RaiseTicketFragment;

import eg.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rf.s_2;

import sf.d0_2;

public enum TicketType {
    VEHICLE_OFFLINE(R.string.offline_vehicle),
    ACCOUNT_RELATED(R.string.account_related),
    SOFTWARE_DEMO(R.string.software_demo),
    VIDEO_DEMO_REQUEST(R.string.video_demo),
    EXPLAIN_SOFTWARE_FEATURE(R.string.explain_software),
    SOFTWARE_ERROR(R.string.software_error);

    public static final Companion Companion = new Companion(null);
    /**
     * Holds a string resource ID, not a ticket code; the UI label comes from resolving it.
     */
    private int type;

    TicketType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    /**
     * Constants are shared across the process, so this changes the label every caller sees.
     */
    public final void setType(int type) {
        this.type = type;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {

        }

        public final List<String> getListOfUiValues(RaiseTicketFragment context) {

            List<String> listOfValues = new ArrayList<>();
            // Labels come out in declaration order, matching values() positions.
            for (TicketType ticketType : TicketType.values())
                listOfValues.add(context.o0(ticketType.getType()));
            return listOfValues;
        }

        // Maps an English ticket type to its localized label; unknown types are returned unchanged
        public final String getLocalizedType(Context context, String type) {
            // Keys are English labels that do not come from the enum, so a new constant also needs
            // an entry here and in getLocalizedTypeToEnglish.
            Integer resourceId = (Integer) d0_2.g(
                    s_2.a("Vehicle Offline", R.string.offline_vehicle),
                    s_2.a("Account Related", R.string.account_related),
                    s_2.a("Software Demo", R.string.software_demo),
                    s_2.a("Video Demo Request", R.string.video_demo),
                    s_2.a("Explain Software Feature", R.string.explain_software),
                    s_2.a("Software Error", R.string.software_error)
            ).get(type);
            if (resourceId != null) {
                String val = context.getString(resourceId);
                // A null string keeps the original text.
                if (val != null)
                    type = val;
            }
            return type;
        }

        // Maps a localized ticket type back to English; unknown types are returned unchanged
        public final String getLocalizedTypeToEnglish(RaiseTicketFragment context, String type) {

            // Keys are resolved in the current locale on each call; the English values must match
            // the keys in getLocalizedType for a round trip to return the same text.
            Map<String, String> typesInEnglish = d0_2.g(
                    s_2.a(context.o0(R.string.offline_vehicle), "Vehicle Offline"),
                    s_2.a(context.o0(R.string.account_related), "Account Related"),
                    s_2.a(context.o0(R.string.software_demo), "Software Demo"),
                    s_2.a(context.o0(R.string.video_demo), "Video Demo Request"),
                    s_2.a(context.o0(R.string.explain_software), "Explain Software Feature"),
                    s_2.a(context.o0(R.string.software_error), "Software Error")
            );
            String value = typesInEnglish.get(type);
            return value != null ? value : type;

        }
    }
}
