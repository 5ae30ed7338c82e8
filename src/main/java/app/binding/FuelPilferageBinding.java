/*
 * Fills a card with fuel pilferage figures from a FuelAnalyticsDTO. setFuelAnalytics stores the
 * DTO and sets a dirty bit, requestRebind schedules executeBindings, and that method reads four
 * numbers and writes text, a start drawable and a text colour into three TextViews. A long of flag
 * bits, shared by the setter, invalidateAll and executeBindings, records pending work. Each access
 * to it is synchronized on the instance, and executeBindings takes and clears the flags before
 * using them.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.tbtrack.gps.R;

import com.github.mikephil.charting.charts.BarChart;
import com.renlavel.gps.tracker.model.FuelAnalyticsDTO;
import com.renlavel.gps.tracker.util.UnitLabels;

public class FuelPilferageBinding extends FuelPilferageBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the array that mapBindings fills. Slots 4 to 6 go to the base
   * constructor, and slots 0 to 3 hold the root card and three private TextViews.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.fuel_eject_chart, 4);
    sViewsWithIds.put(R.id.top_layout, 5);
    sViewsWithIds.put(R.id.least_layout, 6);
  }
  // views
  @NonNull
  private final CardView mboundView0;
  @Nullable
  private final TextView mboundView1;
  @Nullable
  private final TextView mboundView2;
  @Nullable
  private final TextView mboundView3;

  /**
   * Starts as -1 (all bits set), so hasPendingBindings reports true from construction. Bit 0x1
   * marks a new DTO and bit 0x2 marks a full invalidation.
   */
  private long mDirtyFlags = -1;
  public FuelPilferageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FuelPilferageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (BarChart) bindings[4]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[5]
        );
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags instead of ORing, which drops a pending 0x1. The 0x3 mask in
      // executeBindings covers both bits, so the same recompute still runs.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setFuelAnalytics(@Nullable FuelAnalyticsDTO FuelAnalytics) {
    this.fuelAnalytics = FuelAnalytics;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int colorRedOrGreen = 0;
    double mLastFuel = 0.0;
    double compare = 0.0;
    String mComparisonString = null;
    boolean mIsComparisonNegative = false;
    double mCurrentFuel = 0.0;
    boolean mIsMComparisonNegative = false;
    Drawable mCompareArrowDrawable = null;
    String mLastFuelString = null;
    String mCurrentFuelCompareString = null;
    double mComparison = 0.0;
    FuelAnalyticsDTO fuelAnalytics = this.fuelAnalytics;

    // Either bit triggers a full recompute, so a null DTO still rewrites the views. All four
    // numbers then stay 0.0, which gives "0.0 %" for the comparison, red text and the
    // baseline_arrow_fuelpilferage drawable.
    if ((dirtyFlags & 0x3L) != 0) {

            if (fuelAnalytics != null) {
                mLastFuel = fuelAnalytics.getMLastFuel();
                compare = fuelAnalytics.getComparison();
                mCurrentFuel = fuelAnalytics.getMCurrentFuel();
                mComparison = fuelAnalytics.getMComparison();
            }

        // The string resource receives mLastFuel and the volume label from UnitLabels as its
        // format arguments.
        mLastFuelString = this.mboundView3.getResources().getString(R.string.last_fuel_pilferage, mLastFuel, UnitLabels.getVolumeLabel(getRoot().getContext()));
        mIsComparisonNegative = compare < 0.0;
        // String.valueOf keeps Java's double formatting, so 12.5 becomes "12.5" and the text reads
        // "12.5 " plus the volume label, while 12.0 shows as "12.0".
        String currentFuelText = String.valueOf(mCurrentFuel);
        String comparisonText = String.valueOf(mComparison);
        mIsMComparisonNegative = mComparison < 0.0;
        if((dirtyFlags & 0x3L) != 0) {
            if(mIsComparisonNegative) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(mIsMComparisonNegative) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        // a negative comparison is shown in green, otherwise in red
        colorRedOrGreen = mIsComparisonNegative ? getColorFromResource(this.mboundView2, R.color.n_green_dot) : getColorFromResource(this.mboundView2, R.color.n_red_dot);
        // The arrow follows the sign of getMComparison, but the colour follows getComparison, so
        // the two can disagree. Comparison -2 with mComparison 3 gives green text with the
        // baseline_arrow_fuelpilferage drawable.
        mCompareArrowDrawable = mIsMComparisonNegative ? AppCompatResources.getDrawable(this.mboundView2.getContext(), R.drawable.baseline_arrow_downward_24_fuel_pilferage) : AppCompatResources.getDrawable(this.mboundView2.getContext(), R.drawable.baseline_arrow_fuelpilferage);
        mCurrentFuelCompareString = currentFuelText + " " + UnitLabels.getVolumeLabel(getRoot().getContext());
        // For mComparison -3.0 this gives "-3.0 %", shown with the downward arrow drawable.
        mComparisonString = comparisonText + " " + "%";
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView1, mCurrentFuelCompareString);
        TextViewBindingAdapter.setDrawableStart(this.mboundView2, mCompareArrowDrawable);
        TextViewBindingAdapter.setText(this.mboundView2, mComparisonString);
        this.mboundView2.setTextColor(colorRedOrGreen);
        TextViewBindingAdapter.setText(this.mboundView3, mLastFuelString);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The app has no BR ids: every variable is set through its own setter.
    return false;
  }

  /**
   * No observable fields are registered (the local field count is 0), so this always reports that
   * no rebind is needed.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
