/*
 * Lists driving licence classes with a stored value, a display label and a list position, and
 * converts a stored value to either of the other two. Position 0 is the placeholder entry, which
 * the index lookup also returns when it cannot match.
 */
package com.renlavel.gps.tracker.enums;

import android.text.TextUtils;

public enum DriverLicense {
    /**
     * In every constant the stored value and the label are identical, and the index equals the
     * declaration position, 0 to 15.
     */
    Select_License("select License","select License",0),
    HMV_HPV("HMV (HPV)","HMV (HPV)",1),
    HMV_HTV("HMV (HTV)","HMV (HTV)",2),
    HMV_HGV("HMV (HGV)","HMV (HGV)",3),
    HMV_HZRD("HMV (HZRD)","HMV (HZRD)",4),
    HMV_RDRLR("HMV (RDRLR)","HMV (RDRLR)",5),
    HMV_TR("HMV (TR)","HMV (TR)",6),
    LL("LL","LL",7),
    LMV_ARNT("LMV (ARNT)","LMV (ARNT)",8),
    LMV_ART("LMV (ART)","LMV (ART)",9),
    LMV_LMV_NT("LMV (LMV-NT)","LMV (LMV-NT)",10),
    LMV_LMV_T("LMV (LMV-T)","LMV (LMV-T)",11),
    LMV_MGV("LMV (MGV)","LMV (MGV)",12),
    LMV_MPV("LMV (MPV)","LMV (MPV)",13),
    MCWG("MCWG","MCWG",14),
    MCWOG("MCWOG","MCWOG",15);

    public static final Companion Companion = new Companion();

    private String dbValue;
    private String uiValue;
    private int index;

    DriverLicense(String dbValue,String uiValue,int index){
        this.dbValue = dbValue;
        this.uiValue = uiValue;
        this.index = index;
    }

    public String getDbValue() {
        return dbValue;
    }

    public String getUiValue() {
        return uiValue;
    }

    /**
     * The setters change the shared constants, so later lookups see any change.
     */
    public void setDbValue(String dbValue) {
        this.dbValue = dbValue;
    }

    public void setUiValue(String uiValue) {
        this.uiValue = uiValue;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static int getIndexValueByDbValue(String dbValue) {
        return Companion.getIndexValueByDbValue(dbValue);
    }

    public static final class Companion {

        private Companion() {}

        /**
         * Returns null for null or empty input (as judged by TextUtils.isEmpty) and for values
         * that match no constant ignoring case.
         */
        public String getUiValueByDbValue(String dbValue){
            if (TextUtils.isEmpty(dbValue))
                return null;
            for (DriverLicense driverLicense : DriverLicense.values()){
                if (driverLicense.getDbValue().equalsIgnoreCase(dbValue))
                    return driverLicense.getUiValue();
            }
            return null;
        }

        /**
         * Returns 0 for empty input, unmatched input and the placeholder itself, so callers cannot
         * tell these apart. Matching ignores case, so "lmv (mgv)" gives 12.
         */
        public int getIndexValueByDbValue(String dbValue) {
            if (TextUtils.isEmpty(dbValue))
                return 0;
            for (DriverLicense driverLicense : DriverLicense.values()){
                if (driverLicense.getDbValue().equalsIgnoreCase(dbValue))
                    return driverLicense.getIndex();
            }
            return 0;
        }
    }
}
