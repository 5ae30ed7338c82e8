/*
 * View binding for a layout of four band labels with their values, plus a total-km label and
 * value. bind looks up each required view by id in a fixed order. At the first one missing it
 * throws a NullPointerException naming that view's resource; otherwise it builds the binding,
 * where every band value TextView is reachable under two field names.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

public final class LannoLixBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView lbl040;

    @NonNull
    public final TextView lbl4060;

    @NonNull
    public final TextView lbl6080;

    @NonNull
    public final TextView lbl80120;

    @NonNull
    public final TextView labelTotalKm;

    @NonNull
    public final LinearLayout llKmBottom;

    @NonNull
    public final TextView valueTotalKm;

    @NonNull
    public final TextView val0;

    @NonNull
    public final TextView val40;
    @NonNull
    public final TextView val60;
    @NonNull
    public final TextView val80;

    /** The band values again, under the names of their ids (value_0_40 and so on). */
    @NonNull
    public final TextView value0To40;
    @NonNull
    public final TextView value40To60;
    @NonNull
    public final TextView value60To80;
    @NonNull
    public final TextView value80Plus;

    /**
     * Parameter names are offset from the fields: lbl120 becomes labelTotalKm and val120 becomes
     * valueTotalKm, while lbl0 to lbl80 fill the four band labels.
     */
    private LannoLixBinding(@NonNull RelativeLayout rootView, @NonNull TextView lbl0, @NonNull TextView lbl40, @NonNull TextView lbl60,
                             @NonNull TextView lbl80, @NonNull TextView lbl120, @NonNull LinearLayout llKmBottom,
                             @NonNull TextView val0, @NonNull TextView val40, @NonNull TextView val60,
                             @NonNull TextView val80, @NonNull TextView val120) {
        this.rootView = rootView;
        this.lbl040 = lbl0;
        this.lbl4060 = lbl40;
        this.lbl6080 = lbl60;
        this.lbl80120 = lbl80;
        this.labelTotalKm = lbl120;
        this.llKmBottom = llKmBottom;
        this.val0 = val0;
        this.val40 = val40;
        this.val60 = val60;
        this.val80 = val80;
        this.valueTotalKm = val120;
        // Aliases, not copies: value0To40 and val0 are the same TextView, so text set through
        // either shows in one view.
        this.value0To40 = val0;
        this.value40To60 = val40;
        this.value60To80 = val60;
        this.value80Plus = val80;
    }


    public static LannoLixBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup sets id and breaks out of this block. The code after the block runs
        // only on failure, while success returns from inside.
        missingId: {
            // Lookups run in this order, so when several ids are absent only the earliest one is
            // reported.
            TextView lbl040 = ViewBindings.findChildViewById(rootView, R.id.lbl_0_40);
            if (lbl040 == null) {
                id = R.id.lbl_0_40;
                break missingId;
            }

            TextView lbl4060 = ViewBindings.findChildViewById(rootView, R.id.lbl_40_60);
            if (lbl4060 == null) {
                id = R.id.lbl_40_60;
                break missingId;
            }

            TextView lbl6080 = ViewBindings.findChildViewById(rootView, R.id.lbl_60_80);
            if (lbl6080 == null) {
                id = R.id.lbl_60_80;
                break missingId;
            }

            TextView lbl80120 = ViewBindings.findChildViewById(rootView, R.id.lbl_80_plus);
            if (lbl80120 == null) {
                id = R.id.lbl_80_plus;
                break missingId;
            }

            TextView lblTotalKm = ViewBindings.findChildViewById(rootView, R.id.lbl_total_km);
            if (lblTotalKm == null) {
                id = R.id.lbl_total_km;
                break missingId;
            }

            LinearLayout llKmBottom = ViewBindings.findChildViewById(rootView, R.id.ll_km_bottom);
            if (llKmBottom == null) {
                id = R.id.ll_km_bottom;
                break missingId;
            }

            TextView val0 = ViewBindings.findChildViewById(rootView, R.id.value_0_40);
            if (val0 == null) {
                id = R.id.value_0_40;
                break missingId;
            }

            TextView val40 = ViewBindings.findChildViewById(rootView, R.id.value_40_60);
            if (val40 == null) {
                id = R.id.value_40_60;
                break missingId;
            }

            TextView val60 = ViewBindings.findChildViewById(rootView, R.id.value_60_80);
            if (val60 == null) {
                id = R.id.value_60_80;
                break missingId;
            }

            TextView val80 = ViewBindings.findChildViewById(rootView, R.id.value_80_plus);
            if (val80 == null) {
                id = R.id.value_80_plus;
                break missingId;
            }

            TextView val120 = ViewBindings.findChildViewById(rootView, R.id.value_total_km);
            if (val120 == null) {
                id = R.id.value_total_km;
                break missingId;
            }

            // Assumes the root is a RelativeLayout; any other root type throws ClassCastException
            // here, after every lookup has succeeded.
            return new LannoLixBinding((RelativeLayout) rootView, lbl040, lbl4060, lbl6080, lbl80120,lblTotalKm,
                    llKmBottom, val0, val40, val60, val80,val120);
        }
        // getResourceName gives the full name of the form package:id/value_total_km, which goes
        // into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
