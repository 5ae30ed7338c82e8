/*
 * Abstract data-binding holder for a detail layout. It keeps twenty view references passed in by a
 * subclass and one AnalyticsFilterFragment model, which subclasses must store through setModel.
 * The ViewDataBinding constructor receives the binding component, root and local field count
 * before the views are assigned. Two accessors expose the filter's date fields through existing
 * view slots.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.AnalyticsFilterFragment;

import androidx.databinding.ViewDataBinding;

public abstract class DetailBindingBase extends ViewDataBinding {

    public final ImageView ivIconStart;
    public final ImageView ivIconEnd;
    public final LinearLayout llHeader;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvValue1;
    public final TextView tvValue2;
    public final TextView tvValue3;
    public final TextView tvValue4;
    public final TextView tvValue5;
    public final LinearLayout llDetails;
    public final View viewDivider;
    public final ImageView ivAction;
    public final RelativeLayout rlContent;
    public final TextView tvValue6;
    public final TextView tvValue7;
    public final TextView tvValue8;
    public final TextView tvValue9;
    public final TextView tvValue10;
    public final TextView tvValue11;
    
    // Bind data
    protected AnalyticsFilterFragment model;

    /**
     * Arguments are positional and many share a type, so a subclass that swaps any two TextViews
     * or the ImageViews binds the wrong views without any error. Note that tvValue6 onward come
     * after rlContent.
     */
    protected DetailBindingBase(Object bindingComponent, View root, int localFieldCount,
                                ImageView ivIconStart, ImageView ivIconEnd,
                                LinearLayout llHeader, TextView tvTitle, TextView tvSubtitle,
                                TextView tvValue1, TextView tvValue2, TextView tvValue3,
                                TextView tvValue4, TextView tvValue5, LinearLayout llDetails,
                                View viewDivider, ImageView ivAction, RelativeLayout rlContent,
                                TextView tvValue6, TextView tvValue7, TextView tvValue8,
                                TextView tvValue9, TextView tvValue10, TextView tvValue11) {
        super(bindingComponent, root, localFieldCount);
        this.ivIconStart = ivIconStart;
        this.ivIconEnd = ivIconEnd;
        this.llHeader = llHeader;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.tvValue3 = tvValue3;
        this.tvValue4 = tvValue4;
        this.tvValue5 = tvValue5;
        this.llDetails = llDetails;
        this.viewDivider = viewDivider;
        this.ivAction = ivAction;
        this.rlContent = rlContent;
        this.tvValue6 = tvValue6;
        this.tvValue7 = tvValue7;
        this.tvValue8 = tvValue8;
        this.tvValue9 = tvValue9;
        this.tvValue10 = tvValue10;
        this.tvValue11 = tvValue11;
    }

    /**
     * Implementations are expected to assign the protected model field. getModel returns whatever
     * is stored there, which is null until a model is set.
     */
    public abstract void setModel(AnalyticsFilterFragment model);

    public AnalyticsFilterFragment getModel() {
        return model;
    }

    /** The "from" date (slot 1, a click target of the model). */
    public TextView getFilterDateFromDate() {
        // Returns the tvSubtitle view itself, so the from date shares that slot with any other use
        // of tvSubtitle.
        return tvSubtitle;
    }

    /** The "to" date (slot 2, a click target of the model). */
    public TextView getFilterDateToDate() {
        // Likewise, the to date is the tvValue3 view; changing which argument fills tvValue3 moves
        // this accessor too.
        return tvValue3;
    }
}
