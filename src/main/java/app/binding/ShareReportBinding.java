/*
 * Gives typed references to the views of a share dialog layout rooted at a RelativeLayout: title
 * area, labels, a RadioGroup with six radio buttons, and OK and cancel text views. bind looks up
 * each required view by ID, with one nested if per lookup, so the constructor is reached only when
 * all seventeen are present. The first lookup that fails leaves its ID in id, and control falls
 * past the nested blocks to the error lines. The private constructor only stores the references.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

public final class ShareReportBinding {
    /**
     * No method in this class returns this field, so callers that need the root must keep their
     * own reference to the view passed to bind.
     */
    private final RelativeLayout rootView;

    /**
     * Found under R.id.filter_title_layout, not a share-specific ID, so the layout must define
     * that ID.
     */
    public final LinearLayout titleLayout;

    /**
     * Typed as plain View, so any widget class at filter_title_separator is accepted without a
     * cast failure.
     */
    public final View titleSeparator;

    public final TextView lblDuration;

    public final TextView lblVehicle;

    /**
     * bind looks up this group and the six radio buttons separately and does not check that the
     * buttons are inside this group.
     */
    public final RadioGroup radioGroup;

    public final RadioButton radioOnce;

    public final RadioButton radioOneDay;

    public final RadioButton radioOneHr;

    public final RadioButton radioOneWeek;

    public final RadioButton radioTwelveHr;

    public final RadioButton radioTwoWeek;

    public final RelativeLayout rlTop;

    public final LinearLayout shareButtonLayout;

    public final TextView shareReportCancel;

    public final TextView shareReportOk;

    public final TextView shareTitle;

    public final TextView tvSelectVehicle;

    private ShareReportBinding(RelativeLayout rootView, LinearLayout titleLayout,
                               View titleSeparator, TextView lblDuration, TextView lblVehicle,
                               RadioGroup radioGroup, RadioButton radioOnce,
                               RadioButton radioOneDay, RadioButton radioOneHr,
                               RadioButton radioOneWeek, RadioButton radioTwelveHr,
                               RadioButton radioTwoWeek, RelativeLayout rlTop,
                               LinearLayout shareButtonLayout, TextView shareReportCancel,
                               TextView shareReportOk, TextView shareTitle,
                               TextView tvSelectVehicle) {
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.titleSeparator = titleSeparator;
        this.lblDuration = lblDuration;
        this.lblVehicle = lblVehicle;
        this.radioGroup = radioGroup;
        this.radioOnce = radioOnce;
        this.radioOneDay = radioOneDay;
        this.radioOneHr = radioOneHr;
        this.radioOneWeek = radioOneWeek;
        this.radioTwelveHr = radioTwelveHr;
        this.radioTwoWeek = radioTwoWeek;
        this.rlTop = rlTop;
        this.shareButtonLayout = shareButtonLayout;
        this.shareReportCancel = shareReportCancel;
        this.shareReportOk = shareReportOk;
        this.shareTitle = shareTitle;
        this.tvSelectVehicle = tvSelectVehicle;
    }

    /**
     * Each successful lookup opens the next nested if, in field declaration order, and that order
     * decides which ID is reported when several are absent. Example: if radio_one_hr and
     * share_title are both missing, the lookups stop at radio_one_hr and that name goes into the
     * exception.
     */
    public static ShareReportBinding bind(View view) {
        // Reassigned before every lookup, so after a null result it still holds the ID that failed
        // when control reaches the error lines.
        int id;
        id = R.id.filter_title_layout;
        LinearLayout titleLayout = ViewBindings.findChildViewById(view, id);
        if (titleLayout != null) {
            id = R.id.filter_title_separator;
            // findChildViewById searches below view, not view itself, and returns null if view is
            // not a ViewGroup; in that case the first lookup already fails and the message names
            // filter_title_layout.
            View titleSeparator = ViewBindings.findChildViewById(view, id);
            if (titleSeparator != null) {
                id = R.id.lbl_duration;
                TextView lblDuration = ViewBindings.findChildViewById(view, id);
                if (lblDuration != null) {
                    id = R.id.lbl_vehicle;
                    TextView lblVehicle = ViewBindings.findChildViewById(view, id);
                    if (lblVehicle != null) {
                        id = R.id.radio_group;
                        RadioGroup radioGroup = ViewBindings.findChildViewById(view, id);
                        if (radioGroup != null) {
                            id = R.id.radio_once;
                            RadioButton radioOnce = ViewBindings.findChildViewById(view, id);
                            if (radioOnce != null) {
                                id = R.id.radio_one_day;
                                RadioButton radioOneDay = ViewBindings.findChildViewById(view, id);
                                if (radioOneDay != null) {
                                    id = R.id.radio_one_hr;
                                    RadioButton radioOneHr = ViewBindings.findChildViewById(view, id);
                                    if (radioOneHr != null) {
                                        id = R.id.radio_one_week;
                                        RadioButton radioOneWeek = ViewBindings.findChildViewById(view, id);
                                        if (radioOneWeek != null) {
                                            id = R.id.radio_twelve_hr;
                                            RadioButton radioTwelveHr = ViewBindings.findChildViewById(view, id);
                                            if (radioTwelveHr != null) {
                                                id = R.id.radio_two_week;
                                                RadioButton radioTwoWeek = ViewBindings.findChildViewById(view, id);
                                                if (radioTwoWeek != null) {
                                                    id = R.id.rl_top;
                                                    RelativeLayout rlTop = ViewBindings.findChildViewById(view, id);
                                                    if (rlTop != null) {
                                                        id = R.id.share_button_layout;
                                                        LinearLayout shareButtonLayout = ViewBindings.findChildViewById(view, id);
                                                        if (shareButtonLayout != null) {
                                                            id = R.id.share_report_cancel;
                                                            TextView shareReportCancel = ViewBindings.findChildViewById(view, id);
                                                            if (shareReportCancel != null) {
                                                                id = R.id.share_report_ok;
                                                                TextView shareReportOk = ViewBindings.findChildViewById(view, id);
                                                                if (shareReportOk != null) {
                                                                    id = R.id.share_title;
                                                                    TextView shareTitle = ViewBindings.findChildViewById(view, id);
                                                                    if (shareTitle != null) {
                                                                        id = R.id.tv_select_vehicle;
                                                                        TextView tvSelectVehicle = ViewBindings.findChildViewById(view, id);
                                                                        if (tvSelectVehicle != null) {
                                                                            // Reached only inside the innermost if, after every
                                                                            // lookup returned non-null; the cast requires the
                                                                            // passed view to be a RelativeLayout.
                                                                            return new ShareReportBinding((RelativeLayout) view,
                                                                                    titleLayout, titleSeparator, lblDuration, lblVehicle, radioGroup,
                                                                                    radioOnce, radioOneDay, radioOneHr, radioOneWeek, radioTwelveHr,
                                                                                    radioTwoWeek, rlTop, shareButtonLayout, shareReportCancel,
                                                                                    shareReportOk, shareTitle, tvSelectVehicle);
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
                }
            }
        }
        // A null result leaves its if with no else, skips the remaining lookups and ends here.
        // getResourceName turns the saved id into a readable resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        // Throwing here, instead of returning null, means a caller never receives a binding with a
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
