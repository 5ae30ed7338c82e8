/*
 * Declares a data-bound view holder for a report layout with twenty-three views: two rows of text
 * around an icon, top and bottom panels with left and right label and value pairs, a summary row
 * with its own icon and texts, and an action row. A subclass passes the resolved views to the
 * protected constructor and implements setReport, whose value is held in mReport as a
 * CoinFilterDialog. No inflate or bind factory is declared here, so instances come only from a
 * subclass constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.screens.CoinFilterDialog;

public abstract class ReportBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final RelativeLayout topPanel;
    @NonNull
    public final RelativeLayout bottomPanel;
    @NonNull
    public final TextView leftLabel;
    @NonNull
    public final TextView rightLabel;
    @NonNull
    public final TextView leftValue;
    @NonNull
    public final TextView rightValue;
    @NonNull
    public final LinearLayout summaryRow;
    @NonNull
    public final ImageView summaryIcon;
    @NonNull
    public final TextView summaryTitle;
    @NonNull
    public final TextView summaryValue;
    @NonNull
    public final TextView summaryDetail;
    @NonNull
    public final TextView summaryNote;
    @NonNull
    public final LinearLayout actionRow;
    @Bindable
    protected CoinFilterDialog mReport;

    /**
     * Views arrive in the same order as the fields are declared, and each one is stored as given,
     * so the layout must supply them in that order.
     */
    protected ReportBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon,
                             LinearLayout firstRow, LinearLayout secondRow, TextView titleText, TextView valueText,
                             TextView subtitleText, TextView captionText, TextView detailText, TextView footerText,
                             TextView statusText, RelativeLayout topPanel, RelativeLayout bottomPanel, TextView leftLabel,
                             TextView rightLabel, TextView leftValue, TextView rightValue, LinearLayout summaryRow,
                             ImageView summaryIcon, TextView summaryTitle, TextView summaryValue, TextView summaryDetail,
                             TextView summaryNote, LinearLayout actionRow) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.titleText = titleText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.statusText = statusText;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        this.summaryRow = summaryRow;
        this.summaryIcon = summaryIcon;
        this.summaryTitle = summaryTitle;
        this.summaryValue = summaryValue;
        this.summaryDetail = summaryDetail;
        this.summaryNote = summaryNote;
        this.actionRow = actionRow;
    }

    /**
     * Implemented by the subclass, which decides how mReport is updated and whether a rebind
     * follows.
     */
    public abstract void setReport(@Nullable CoinFilterDialog report);

}
