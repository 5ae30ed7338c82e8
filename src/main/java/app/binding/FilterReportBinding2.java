/*
 * View-binding holder for a report filter dialog: the static bind method looks up fourteen
 * required child views by id under a RelativeLayout root and passes them, with the root, to the
 * private constructor. The lookups are nested so each runs only after the previous one succeeded,
 * and the first view not found ends the chain. A missing view surfaces as a NullPointerException
 * naming its resource, so a layout without any of these ids cannot be bound.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

public final class FilterReportBinding2 {
    /**
     * The root view passed to bind, kept private and exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Every public view below is final and non-null once bind returns, since bind throws rather
     * than construct with a missing view.
     */
    @NonNull
    public final LinearLayout filterButtonLayout;

    @NonNull
    public final TextView filterDateFrom;

    @NonNull
    public final TextView filterDateFromDate;

    @NonNull
    public final TextView filterDateFromTime;

    @NonNull
    public final TextView filterDateTo;

    @NonNull
    public final TextView filterDateToDate;

    @NonNull
    public final TextView filterDateToTime;

    @NonNull
    public final ImageView filterReportCancel;

    @NonNull
    public final ImageView filterReportOk;

    @NonNull
    public final TextView filterTitle;

    @NonNull
    public final LinearLayout filterTitleLayout;

    /**
     * Typed as plain View because bind looks it up without a cast, so any view class with this id
     * binds.
     */
    @NonNull
    public final View filterTitleSeparator;

    @NonNull
    public final ImageView middle;

    @NonNull
    public final RelativeLayout rlTop;

    /**
     * Private so the only way to build an instance is bind, which guarantees every argument was
     * found.
     */
    private FilterReportBinding2(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout filterButtonLayout, @NonNull TextView filterDateFrom, @NonNull TextView filterDateFromDate, @NonNull TextView filterDateFromTime, @NonNull TextView filterDateTo, @NonNull TextView filterDateToDate, @NonNull TextView filterDateToTime, @NonNull ImageView filterReportCancel, @NonNull ImageView filterReportOk, @NonNull TextView filterTitle, @NonNull LinearLayout filterTitleLayout, @NonNull View filterTitleSeparator, @NonNull ImageView middle, @NonNull RelativeLayout rlTop) {
        this.rootLayout = rootLayout;
        this.filterButtonLayout = filterButtonLayout;
        this.filterDateFrom = filterDateFrom;
        this.filterDateFromDate = filterDateFromDate;
        this.filterDateFromTime = filterDateFromTime;
        this.filterDateTo = filterDateTo;
        this.filterDateToDate = filterDateToDate;
        this.filterDateToTime = filterDateToTime;
        this.filterReportCancel = filterReportCancel;
        this.filterReportOk = filterReportOk;
        this.filterTitle = filterTitle;
        this.filterTitleLayout = filterTitleLayout;
        this.filterTitleSeparator = filterTitleSeparator;
        this.middle = middle;
        this.rlTop = rlTop;
    }

    /**
     * Returns the same object bind received as rootView, after the cast.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Fails with ClassCastException rather than the missing-view message if the root or a found
     * child is not of the expected class.
     */
    @NonNull
    public static FilterReportBinding2 bind(@NonNull View rootView) {

        // Each lookup records its id so the failure message names the missing view
        int id;
        // Starting the chain with the button layout means its absence is reported first even if
        // other views are missing too.
        id = R.id.filter_button_layout;
        // findChildViewById searches the root's descendants, not the root itself, and returns null
        // when the id is absent.
        LinearLayout filterButtonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (filterButtonLayout != null) {
            id = R.id.filter_date_from;
            TextView filterDateFrom = (TextView) ViewBindings.findChildViewById(rootView, id);
            // Each further check sits inside the previous one, so for example a missing
            // filter_date_from skips every later lookup.
            if (filterDateFrom != null) {
                id = R.id.filter_date_from_date;
                TextView filterDateFromDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (filterDateFromDate != null) {
                    id = R.id.filter_date_from_time;
                    TextView filterDateFromTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (filterDateFromTime != null) {
                        id = R.id.filter_date_to;
                        TextView filterDateTo = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (filterDateTo != null) {
                            id = R.id.filter_date_to_date;
                            TextView filterDateToDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (filterDateToDate != null) {
                                id = R.id.filter_date_to_time;
                                TextView filterDateToTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (filterDateToTime != null) {
                                    id = R.id.filter_report_cancel;
                                    ImageView filterReportCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (filterReportCancel != null) {
                                        id = R.id.filter_report_ok;
                                        ImageView filterReportOk = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (filterReportOk != null) {
                                            id = R.id.filter_title;
                                            TextView filterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (filterTitle != null) {
                                                id = R.id.filter_title_layout;
                                                LinearLayout filterTitleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (filterTitleLayout != null) {
                                                    id = R.id.filter_title_separator;
                                                    View filterTitleSeparator = ViewBindings.findChildViewById(rootView, id);
                                                    if (filterTitleSeparator != null) {
                                                        id = R.id.middle;
                                                        ImageView middle = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (middle != null) {
                                                            id = R.id.rl_top;
                                                            RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (rlTop != null) {
                                                                // Reached only when all fourteen lookups succeeded;
                                                                // the root cast assumes the layout's top view is a
                                                                // RelativeLayout.
                                                                return new FilterReportBinding2((RelativeLayout) rootView, filterButtonLayout, filterDateFrom, filterDateFromDate, filterDateFromTime, filterDateTo, filterDateToDate, filterDateToTime, filterReportCancel, filterReportOk, filterTitle, filterTitleLayout, filterTitleSeparator, middle, rlTop);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, which is the one that failed: if filter_report_ok was
        // missing, id is R.id.filter_report_ok here and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
