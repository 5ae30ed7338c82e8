/*
 * Maps each supported tracker type to a stored code, a display label and a port string, and turns
 * labels picked in the interface back into constants. The Companion singleton holds the lookups,
 * and the static methods on the enum only forward to it. getDeviceTypes produces "label (port)"
 * strings, getByUiValueWithoutPort strips them back to bare labels, and getByUiValue resolves a
 * bare label to a constant. Every command helper goes through getByUiValue. Any label that matches
 * nothing falls back to the first constant, so these lookups never return null.
 */
package com.renlavel.gps.tracker.enums;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Each constant passes its stored code, display label and port string in that order. Many
 * constants share a port string, so the port alone does not identify a type, and the lookups
 * search by label.
 */
public enum DeviceTypes {
    CONCOX("cx","Concox","8500"),
    CONCOX_GT06F("cx06f","Concox GT06F","8500"),
    WETRACK_800("cx800","Wetrack 800","8505"),
    ET300("et","ET-300","8502"),
    ET310("et310","ET-310","8611"),
    BW09("bw09","BW-09","8502"),
    BW602("bw602","BW-602","8502"),
    LT05("lt","LT-05","8502"),
    LT05P("ltp","LT-05P","8502"),
    JV200("jv","JV-200","8500"),
    COBAN("cb","Coban","8787"),
    GT_300("gt300","GT-300","8500"),
    GT_02("gt02","GT-02","8500"),
    RP_01("rp01","RP-01","8502"),
    TK_103("tk103", "TK-103","8800"),
    TK_06_A("tk06A", "TK-06A","8502"),
    RP_01_N("rp01n", "RP-01-N","8500"),
    TELTONIKA("tltnk", "Teltonika","8501"),
    TELTONIKA_CAN("tltnkcan", "Teltonika_CAN","8501"),
    BOFAN("bf", "Bofan","8602"),
    CANTRACK("cnt", "Cantrack","8601"),
    PRIME07("prm07", "Prime07","8603"),
    GB101("gb101", "GB101","8605"),
    CONCOXAC("cxa", "Concox Ac","8500"),
    SEEWORLD_R11("swr11", "SeeWorld-R11","8502"),
    SEEWORLD_R12("swr12", "Seaworld-R12","8502"),

    RP_05("rp05", "RP-05","8502"),
    RP_05E("rp05e", "RP-05E","8502"),
    RP_01_AC("rp01ac", "RP-01 Ac","8502"),
    EV02("ev02", "EV-02","8502"),
    EV18("ev18", "EV-18","8502"),

    G19S("g19s", "G19S","8502"),
    PT06("pt06", "PT-06","8502"),
    TR08("tr08", "TR-08","8502"),
    TR08A("tr08a", "TR-08A","8502"),
    TR06("tr06", "TR-06","8502"),
    AT06("at06", "AT-06","8502"),
    ITRI_TS101B("itri101b", "iTRI_TS101B","8604"),
    ITRI_TS101B_CAN("itri101bcan", "iTRI_TS101B_CAN","8600"),
    ITRI_UX101_CAN("itriux101can", "iTRI_UX101_CAN","8600"),
    BD312("blj","BD-312","8606"),

    LOCK_G400("lkg400","LK-G400","8607"),
    CTS2020("cts2020","CTS-2020","8608"),
    GS102("gs102","GS-102","8609"),
    VISIONTEK("visiontek","VISIONTEK","8610"),

    GB140("gb140" ,"AIS_GB140", "8598"),
    BHARAT_101("br101", "AIS_BHARAT-101","8600"),
    ATLANTA_AIS_140("atlntaais140", "ATLANTA_AIS-140","8600"),
    BHARAT_101_CAN("br101can", "AIS_BHARAT-101-CAN","8600"),
    COORDINATE140("cr140" ,"AIS_Coordinate-140", "8599"),
    GAGAN01("ggn01", "AIS_Gagan-01","8597"),
    WETRACK140("wetrack140", "AIS_WeTrack-140","8596"),
    TranSync140("transync140", "AIS_TranSync-140","8618"),
    MAPOUT_AIS_140("mapoutais140", "MAPOUT_AIS-140","8594"),

    MAPOUT_PLUS("mapoutplus", "MAPOUT_PLUS","8612"),
    MAPOUT_CARD("mpotcrd", "MapOut_Card","8614"),
    ATLANTA_LC100("atlantalc100", "ATLANTA_LC-100","8613"),
    LC400("l400" ,"L400","8613"),
    ATLANTA_OBD2("atlantalcobd2", "Atlanta_OBD-2","8616"),
    ATLANTA_PORTABLE("atlntprtble", "Atlanta-Portable","8613"),
    PENTODE_99("pentode99", "Pentode-99","8801"),

    TrackerLite_Plus("trklitpls", "TrackerLite Plus","8598"),
    SecureITLite("securitlit", "SecureITLite","8598"),
    SHE_01("she01", "SHE_01","8605"),
    GS03("gs03","GS03","8503"),
    S102A("s102a","S102A","8503"),

    SIWI("siwi", "SIWI","8615"),

    JOIN_TECH("jointech", "Jointech","8614"),
    RV06("rv06", "RV06","8503"),
    TRANSIGHT("trnsit", "Transight","8617"),
    CONCOX_V5("cxv5", "Concox V5","8503"),
    CONCOX_V7("cxv7", "Concox V7","8503"),
    CANTRACK_PORTABLE("cntprtbl", "Cantrack Portable","8601"),
    BW08("bw08", "BW-08","8503"),
    RDM("rdm", "AIS_RDM-140","8600"),
    BD101("bd101", "BD-101","8503"),
    VT03("vt03", "VT-03","8618"),
    BSTPL("bstpl", "BSTPL","8619"),

    KINGWO("kingwo", "KINGWO","8616"),
    MT200("mt200", "MT-200","8616"),

    FIFOTRACK("ffotrk", "Fifotrack","8621"),
    A_TELEMATICS("atltcs", "A-Telematics","8607"),
    GALILEOSKY("glilosky", "Galileosky","8622"),
    ISTARTEK("istrtk", "iStartek","8620"),
    ISTARTEK_VT100("istrtkVt100", "iStartek-VT100","8620"),
    ISTARTEK_VT202("istrtkVt202", "iStartek-VT202","8623"),
    NAVTELECOM("nvtlcm", "Navtelecom","8624"),
    RUPTELA("rptl", "Ruptela","8625"),
    GOSAFE("gsaf", "Gosafe","8626"),
    TOPFLYTECH("tpfltch", "TOPFLYtech","8627"),
    HOWEN("hwn", "Howen","8628"),
    STREMAX("stmx", "Streamax","8629"),

    ERM_TELEMATICS("ermtlmtc", "ERM-Telematics","8632"),
    MT02("mt02", "MT-02","8631"),
    S_102_C("s102c", "S-102 (C)","8503"),
    LT03("lt03" ,"LT-03", "8616"),
    M04A("m04a" ,"M04A", "8503"),

    ERM_STARLINK("erm-st" ,"ERM-Starlink", "8632"),
    W_15("w15" ,"W-15", "8503"),
    ET06_8503("et06" ,"ET06-8503", "8503"),


    UVEEC_INDIA_08("uvInd08" ,"UVEEC_INDIA_08", "8600"),
    G_500("g500" ,"G-500", "8633"),
    QUECLINK("qclnk" ,"Queclink", "8634"),
    S106("s106" ,"S106", "8503"),

    G29("g29" ,"G-29", "8635"),
    GEMENI_ELITE("gmnElt" ,"Gemeni Elite", "8636"),
    GEMENI_AIS_140("gmnAis140" ,"AIS_Gemeni-140", "8600"),
    PS10("ps10" ,"PS10", "8503"),
    HHD("hhd" ,"HHD", "8631"),
    HHD2("hhd2" ,"HHD-2", "8631"),
    TRAQLOCK01("trqlck" ,"Traq_lock_01", "8614"),
    TRAQLOCK10D("tqlk10d" ,"Traq_lock_10D", "8607"),
    WETRACK_NIC_140("wetrkNic140" ,"WeTrack_Nic-140","8600"),
    G101_CARD("g101Crd" ,"G101 Card","8502"),
    JT_701_D("jt701d" ,"JT-701-D","8614"),
    AT01D("at01d" ,"AT-01-D","8607"),
    MS100("ms100" ,"MS-100","8637"),

    SYN140("syn140" ,"SYN-140","8598"),
    TMD_200A("tmd200a" ,"TMD-200A","8600"),
    ET_01("et01" ,"ET-01","8640"),
    INTRAK("intrak" ,"INTRAK","8639"),
    GEOSAT("geosat" ,"GEOSAT","8644"),
    TMD_100("tmd100" ,"TMD-100","8641"),
    ECO_NIC("econic" ,"Eco-NIC","8600"),
    ON_SATv58("onsatv58" ,"OnSat-V58","8607"),
    HUABAO("huabao" ,"Huabao","8631"),
    ICOREv3("icrv3" ,"iCore-V3","8642"),
    AIRA_TRACKER_PRO("araTrckPro" ,"Aira Tracker Pro","8643"),
    XT_09("xt09" ,"XT-09","8645"),
    PS03("ps03" ,"PS03","8503"),
    CELLO_CAN("celloCAN" ,"Cello-CAN","8610"),
    PT_140B("pt140b" ,"PT140B","8600"),

    SINO_TRACK("snotrk" ,"Sino Track","8601"),
    ACUMEN_X_1("acmnX1" ,"Acumen_X-1","8503"),

    AIS_CDAC("aiscdac140","AIS_CDAC-140","8646"),
    AIS_LOCATE_140("aislct140","AIS_Locate-140","8600"),

    EXTERNAL_G17H("extg17h", "External_G17H","8502"),
    EXTERNAL_WANWAY("extWnwy", "External_Wanway","8502"),
    BLACKROCK_ASSET("extBrA", "Blackrock_Asset","8502"),
    HUABAO_2("hubo2" ,"Huabao-2", "8631"),
    SUNTECH("sntch" ,"Suntech", "8649"),
    CAL_AMP("calamp" ,"Cal/Amp", "8650"),
    VT_08S("vt08s" ,"VT-08S", "8502"),
    VT_05R("vt05r" ,"VT-05R", "8502"),
    /**
     * Three constants carry port "0". They are still listed and formatted like the others, e.g.
     * "MOBILE (0)".
     */
    H5("h5" ,"H5", "0"),
    PS07("ps07" ,"PS07", "8503"),
    VL300("vl300" ,"VL300", "8631"),
    TZONE("tzone" ,"TZONE", "8651"),
    ALITE("alte", "ALITE","8502"),
    BLACKROCK("blrk", "Blackrock","8502"),
    GPS_PUSH("gpsPush", "GPS Push","0"),
    MOBILE("mbl", "MOBILE","0"),

    PG201("pg201", "PG201","8502"),
    CRG_140("crg140", "CRG-140","8600"),
    ALITE_AC("alteAc", "ALITE-AC","8503"),

    SK05("sk05", "SK05","8503"),
    GS_07("gs07", "GS-07","8502"),
    WETRACK_NIC_140_LOAD("wetrkNic140Ld", "WeTrack-Nic-140-Load","8600"),
    BR_06("br06", "BR-06","8503"),
    PS10G("ps10g", "PS-10G","8500"),
    LG_300("lg300", "LG-300","8503"),
    TMT250("tmt250", "TMT250","8501"),
    GH5200("gh5200", "GH5200","8501"),

    SINOCASTEL("sntl" ,"Sinocastel", "8652"),
    MOBILFOX_ADVANCE("mbladv", "Mobilfox_Advance","8503");

    /**
     * Single shared instance that the static forwarding methods and outside callers use; its
     * private constructor keeps it the only one.
     */
    public static final Companion Companion = new Companion();

    /**
     * Stored code. No lookup in this enum searches by it; only the getter exposes it.
     */
    private final String dbValue;
    private final String uiValue;
    /**
     * Read only when building or matching the "label (port)" strings, and the enum offers no
     * getter for it.
     */
    private final String portNumber;

    DeviceTypes(String dbValue, String uiValue,String portNumber) {
        this.dbValue = dbValue;
        this.uiValue = uiValue;
        this.portNumber = portNumber;
    }

    public String getDbValue() {
        return dbValue;
    }

    public String getUiValue() {
        return uiValue;
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static DeviceTypes getByUiValue(String uiValue) {
        return Companion.getByUiValue(uiValue);
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static String getByUiValueWithoutPort(String uiValue) {
        return Companion.getByUiValueWithoutPort(uiValue);
    }

    // Static shortcut to the companion method, for Kotlin callers.
    public static ArrayList<String> getDeviceTypes() {
        return Companion.getDeviceTypes();
    }

    public static final class Companion {

        private Companion() {}

        /**
         * Scans constants in declaration order and returns the first whose label equals the
         * argument ignoring case. For a null or unknown label, equalsIgnoreCase is false for every
         * constant, so the result is the first constant rather than null. Callers cannot tell a
         * real match on that constant from a miss.
         */
        public DeviceTypes getByUiValue(String uiValue) {
            for (DeviceTypes deviceTypes : DeviceTypes.values()) {
                if (deviceTypes.uiValue.equalsIgnoreCase(uiValue))
                    return deviceTypes;
            }
            return DeviceTypes.CONCOX;
        }

        /**
         * Rebuilds each constant's "label (port)" string, compares it ignoring case and returns
         * the bare label, e.g. "ET-300 (8502)" gives "ET-300". A bare label without the port
         * suffix, or one with a different port, matches nothing and yields the first constant's
         * label.
         */
        public String getByUiValueWithoutPort(String uiValue) {
            for (DeviceTypes deviceTypes : DeviceTypes.values()) {
                if ((deviceTypes.uiValue +" ("+deviceTypes.portNumber+")").equalsIgnoreCase(uiValue))
                    return deviceTypes.uiValue;
            }
            return DeviceTypes.CONCOX.uiValue;
        }

        /**
         * Builds a new list on each call, in declaration order, with entries like "BW-09 (8502)".
         * The format must stay identical to the one getByUiValueWithoutPort rebuilds, or those
         * entries stop resolving.
         */
        public ArrayList<String> getDeviceTypes() {
            ArrayList<String> deviceType = new ArrayList<>();
            for (DeviceTypes deviceTypes : DeviceTypes.values()) {
                deviceType.add(deviceTypes.uiValue +" ("+deviceTypes.portNumber+")");
            }
            return deviceType;
        }

        /**
         * Resolves the label through getByUiValue, which never returns null, so the switch never
         * receives a null enum. Types without a case keep the initial "Relay,1#", and so do
         * unknown labels, since they fall back to the first constant. Two types share one command,
         * and five types get an empty string.
         */
        public String getBlockSms(String deviceType) {
            String sms = "Relay,1#";
            switch (getByUiValue(deviceType)) {
                case TK_103: sms = "stopoil123456";break;
                case CANTRACK: sms = "DY123456 1";break;
                case BOFAN: sms = "000000OPC1,1";break;
                case RP_05: sms = "DYD,123456#";break;
                case COBAN: sms = "stop123456";break;
                case ET300:
                case RP_01: sms = "#6666#CF#";break;
                case ITRI_TS101B:
                case BHARAT_101:
                case GB101:
                case TELTONIKA:
                case GT_02: sms = "";break;
            }
            return sms;
        }

        /**
         * Every branch, default included, assigns sms, so the result always comes from the switch.
         * Unmatched types and unknown labels get "Relay,0#", and three types share "resume123456".
         * The same five types that have an empty block command get an empty string here too.
         */
        public String getUnBlockSms(String deviceType) {
            String sms = "resume123456";
            switch (getByUiValue(deviceType)) {
                case TK_103: sms = "supplyoil123456";break;
                case CANTRACK: sms = "TY123456 1";break;
                case BOFAN: sms = "000000OPC1,0";break;
                case RP_05: sms = "Hfyd,123456#";break;
                case COBAN:
                case RP_01:
                case ET300: sms = "resume123456";break;
                case ITRI_TS101B:
                case BHARAT_101:
                case GB101:
                case TELTONIKA:
                case GT_02: sms = "";break;
                default: sms = "Relay,0#";
            }
            return sms;
        }

        /**
         * True only when the label resolves to one of the three listed constants. An unknown label
         * falls back to the first constant, which is not in the list, so it yields false.
         */
        public boolean isELockType(String deviceType) {
            return Arrays.asList(new DeviceTypes[]{HHD, JT_701_D, TRAQLOCK01}).contains(getByUiValue(deviceType));
        }
    }

}
