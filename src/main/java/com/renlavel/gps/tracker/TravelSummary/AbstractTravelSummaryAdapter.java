/*
 * Serves as a filterable RecyclerView adapter base for travel summary rows, and keeps two lists.
 * records holds every row, and filteredRecords holds the rows that are shown; getItemCount counts
 * filteredRecords. updateRecords puts new data into both lists and, when the filtering flag is
 * set, runs the filter again with the last query. The filter runs on a worker thread and matches
 * vehicle numbers as lowercase substrings. publishResults then swaps the new list into
 * filteredRecords on the main thread. The click listener is stored here for subclasses to call.
 */
package com.renlavel.gps.tracker.TravelSummary;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.renlavel.gps.tracker.model.TravelSummaryRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class AbstractTravelSummaryAdapter extends RecyclerView.Adapter implements Filterable {
    private Context context;
    /**
     * This is the list passed to the constructor, not a copy, so updateRecords clearing it also
     * clears the caller's list.
     */
    private ArrayList records;
    /**
     * Can become null when publishResults receives null results; getItemCount puts an empty list
     * back.
     */
    private ArrayList filteredRecords;
    /**
     * Holds the last query after lowercasing and stays null until the filter has run once.
     */
    private String filterText;
    private boolean filtering;
    private OnRecordClickListener listener;

    /**
     * Static accessors that the anonymous Filter uses to read and write the query.
     */
    public static final String getFilterText(AbstractTravelSummaryAdapter adapter) {
        return adapter.filterText;
    }

    public static final void setFilterText(AbstractTravelSummaryAdapter adapter, String filterText) {
        adapter.filterText = filterText;
    }

    /**
     * A null newRecords empties both lists and adds nothing back.
     */
    public final void updateRecords(List newRecords) {
        ArrayList allRecords = this.records;
        allRecords.clear();
        if (newRecords != null) {
            allRecords.addAll((Collection) newRecords);
        }

        ArrayList filtered = this.filteredRecords;
        if (filtered != null) {
            filtered.clear();
        }

        if (newRecords != null) {
            filtered = this.filteredRecords;
            if (filtered != null) {
                filtered.addAll((Collection) newRecords);
            }
        }

        // The filter result arrives later, so until then filteredRecords holds the full new list.
        // For example, with filterText "ab", every row shows briefly before the list narrows.
        if (this.filtering) {
            Filter filter = this.getFilter();
            if (filter != null) {
                filter.filter(this.filterText);
            }
        } else {
            this.notifyDataSetChanged();
        }

        // Runs in both branches, so the unfiltered copy is drawn at once whether or not a filter
        // is pending.
        this.notifyDataSetChanged();
    }

    public final OnRecordClickListener getListener() {
        return this.listener;
    }

    public final Context getContext() {
        return this.context;
    }

    public final ArrayList getRecords() {
        return this.records;
    }

    public final ArrayList getFilteredRecords() {
        return this.filteredRecords;
    }

    public final void setFilteredRecords(ArrayList filteredRecords) {
        this.filteredRecords = filteredRecords;
    }

    public final void setListener(OnRecordClickListener listener) {
        this.listener = listener;
    }

    public final void setFiltering(boolean filtering) {
        this.filtering = filtering;
    }

    @Override
    public int getItemCount() {
        // Rebuilds an empty list in place of a null one, so the count is 0 rather than a crash.
        if (this.filteredRecords == null) {
            this.filteredRecords = new ArrayList();
        }

        ArrayList filtered = this.filteredRecords;
        return filtered != null ? filtered.size() : 0;
    }

    /**
     * filteredRecords starts as a separate copy, so the two lists can change independently.
     */
    public AbstractTravelSummaryAdapter(Context context, ArrayList mDataset) {
        super();
        Intrinsics.checkNotNullParameter(mDataset, "mDataset");
        this.context = context;
        this.records = mDataset;
        this.filteredRecords = new ArrayList(mDataset);
    }

    @Override
    public Filter getFilter() {
        Filter local = new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                // String.valueOf turns a null constraint into "null", so only a non-null empty
                // constraint restores the full list. The text is kept lowercased with the device
                // locale, as the vehicle numbers are below.
                AbstractTravelSummaryAdapter.setFilterText(AbstractTravelSummaryAdapter.this, String.valueOf(constraint).toLowerCase(Locale.getDefault()));
                ArrayList filtered;
                // A non-null empty query gives a fresh copy of every record, not the records list
                // itself.
                if (Intrinsics.areEqual(AbstractTravelSummaryAdapter.getFilterText(AbstractTravelSummaryAdapter.this), "")) {
                    filtered = new ArrayList((Collection) AbstractTravelSummaryAdapter.this.getRecords());
                } else {
                    ArrayList matches = new ArrayList();
                    // Runs on Filter's worker thread and builds a new list. The
                    // vehicle number and the query are lowercased with the device locale before the
                    // check.
                    for (TravelSummaryRecord record : (ArrayList<TravelSummaryRecord>) AbstractTravelSummaryAdapter.this.getRecords()) {
                        Boolean matched = null;
                        if (record != null) {
                            String vehicleNo = record.getVehicleNo();
                            if (vehicleNo != null) {
                                Locale locale = Locale.getDefault();
                                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                                String lowerVehicleNo = vehicleNo.toLowerCase(locale);
                                Intrinsics.checkNotNullExpressionValue(lowerVehicleNo, "this as java.lang.String).toLowerCase(locale)");
                                if (lowerVehicleNo != null) {
                                    String query = AbstractTravelSummaryAdapter.getFilterText(AbstractTravelSummaryAdapter.this);
                                    Intrinsics.checkNotNull(query);
                                    // Both sides are already lowercase, so a case-sensitive
                                    // contains acts as case-insensitive. For example, "MH12AB"
                                    // becomes "mh12ab", which matches the query "12a".
                                    matched = StringsKt.contains(lowerVehicleNo, query, false);
                                }
                            }
                        }

                        // A null record, or one with no vehicle number, leaves matched null and is
                        // skipped.
                        if (Boolean.TRUE.equals(matched)) {
                            matches.add(record);
                        }
                    }

                    filtered = matches;
                }

                Filter.FilterResults results = new Filter.FilterResults();
                // A new list; publishResults swaps it in on the main thread.
                results.values = filtered;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // Null results set filteredRecords to null, and getItemCount turns that into an
                // empty list.
                AbstractTravelSummaryAdapter.this.setFilteredRecords(filterResults != null ? (ArrayList) filterResults.values : null);
                AbstractTravelSummaryAdapter.this.notifyDataSetChanged();
            }
        };
        return local;
    }

    /**
     * Subclasses call this with the record of the row that was tapped.
     */
    public interface OnRecordClickListener {
        void onRecordClick(TravelSummaryRecord record);
    }
}
