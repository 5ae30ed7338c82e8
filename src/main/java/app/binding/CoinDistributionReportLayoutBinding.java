/*
 * Shows one coin distribution record in five TextViews under a LinearLayout root. Each setter
 * stores its value in the inherited field, sets its own dirty bit and requests a rebind.
 * executeBindings clears the flags and writes all five texts from userCoinDistribution, whatever
 * bits were set. The bits are 0x1 for label, 0x2 for the model and 0x4 for a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renlavel.gps.tracker.model.UserCoinDistributionModel;

/**
 * Binding the data-binding mapper builds for the coin distribution row.
 */
public class CoinDistributionReportLayoutBinding extends UserCoinItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Empty: no slot is assigned by view id.
    sViewsWithIds = new SparseIntArray();
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final TextView mboundView4;

  @NonNull
  private final TextView mboundView5;

  private long mDirtyFlags = -1;

  public CoinDistributionReportLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at 0 and the five text views at 1 to 5, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CoinDistributionReportLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    // setRootTag attaches this binding to the root, and invalidateAll runs last so all six fields
    // exist before a rebind is requested.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is a bit neither setter uses, so after construction hasPendingBindings is true before
      // any variable is set.
      mDirtyFlags = 0x4L;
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
  public void setLabel(@Nullable String label) {
    // The field is assigned before the bit is set, so a rebind triggered by the flag sees the new
    // value.
    this.label = label;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setUserCoinDistribution(@Nullable UserCoinDistributionModel userCoinDistribution) {
    this.userCoinDistribution = userCoinDistribution;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The app has no BR ids: every variable is set through its own setter.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared before the model is read. A setter running after this point sets its
      // bit again and requests another rebind, so its value is not lost.
      mDirtyFlags = 0;
    }
    // A null model sets all five texts to null.
    TextViewBindingAdapter.setText(this.mboundView1, userCoinDistribution != null ? userCoinDistribution.getFromUser() : null);
    TextViewBindingAdapter.setText(this.mboundView2, userCoinDistribution != null ? userCoinDistribution.getToUser() : null);
    TextViewBindingAdapter.setText(this.mboundView3, userCoinDistribution != null ? userCoinDistribution.getAction() : null);
    // The coin count goes through String.valueOf, so 250 becomes "250"; the other four getters are
    // passed as they are.
    TextViewBindingAdapter.setText(this.mboundView4, userCoinDistribution != null ? String.valueOf(userCoinDistribution.getTransferredCoins()) : null);
    TextViewBindingAdapter.setText(this.mboundView5, userCoinDistribution != null ? userCoinDistribution.getTransferredDate() : null);
  }
}
