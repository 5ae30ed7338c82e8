/*
 * Lists the enquiry categories and exposes their display labels as a list of strings.
 */
package com.renlavel.gps.tracker.enums;

import java.util.ArrayList;
import java.util.List;

public enum EnquiryTypes {
    FASTAG("Fastag"),
    INSURANCE("Insurance"),
    TYRES("Tyres"),
    GPS("Gps"),
    BATTERY("Battery");

    public static final Companion Companion = new Companion();

    private final String uiValue;

    EnquiryTypes(String uiValue) {
        this.uiValue = uiValue;
    }

    public String getUiValue() {
        return uiValue;
    }

    public static final class Companion {

        private Companion() {}

        /**
         * Builds a fresh list on each call in declaration order: Fastag, Insurance, Tyres, Gps,
         * Battery.
         */
        public List<String> getEnquiryTypes() {
            List<String> enquiryTypes = new ArrayList<>();
            for (EnquiryTypes enquiryType : EnquiryTypes.values()) {
                enquiryTypes.add(enquiryType.getUiValue());
            }
            return enquiryTypes;
        }
    }
}
