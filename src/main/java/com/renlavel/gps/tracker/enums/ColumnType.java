/*
 * Holds, for each of nine kinds of modification record, the ordered list of column headers to
 * display; the companion accessor just returns the list of the constant passed in.
 */
package com.renlavel.gps.tracker.enums;

import java.util.List;

import kotlin.collections.CollectionsKt;

public enum ColumnType {

    /**
     * Every list opens with "Vehicle" and "Modified Date" and then adds the changed fields;
     * lengths range from three (TYPE4, TYPE5, TYPE7, TYPE8) to six (TYPE3).
     */
    TYPE1(CollectionsKt.listOf(new String[]{"Vehicle", "Modified Date", "Old Imei", "New Imei"})),
    TYPE2(CollectionsKt.listOf(new String[]{"Vehicle", "Modified Date", "Old Sim No.", "New Sim No."})),
    TYPE3(CollectionsKt.listOf(new String[]{"Vehicle", "Modified Date", "Pre. Sub_Start", "Pre. Sub_Due", "New Sub_Start", "New Sub_Due"})),
    TYPE4(CollectionsKt.listOf(new String[]{"Vehicle", "Modified Date", "Inactive Date"})),
    TYPE5(CollectionsKt.listOf(new String[]{"Vehicle", "Modified Date", "Active Date"})),
    TYPE6(CollectionsKt.listOf(new String[]{"Vehicle", "Modified Date", "Old Timezone", "New TimeZone"})),
    TYPE7(CollectionsKt.listOf(new String[]{"Vehicle", "Modified Date", "Message"})),
    TYPE8(CollectionsKt.listOf(new String[]{"Vehicle", "Modified Date", "Auto Renewal Status"})),
    TYPE9(CollectionsKt.listOf(new String[]{"Vehicle", "Modified Date", "Old Vehicle No.", "New Vehicle No."}));

    private final List<String> columns;

    public static final class Companion {
        private Companion() {


        }

        public final List<String> getColumns(ColumnType columnType) {

            // A null argument throws NullPointerException here, because the constant is
            // dereferenced directly.
            return columnType.getColumns();
        }


    }

    public static final Companion Companion = new Companion();


    ColumnType(List<String> list) {
        this.columns = list;


    }


    public final List<String> getColumns() {
        return this.columns;
    }


}
