/*
 * Binds one e-lock report row: a root LinearLayout and six TextViews, filled from a report model
 * and a separately set vehicle number. Each setter stores its value, sets a dirty bit under the
 * instance lock and requests a rebind. executeBindings then clears the bits and rewrites all six
 * cells, whichever bit was set. Construction maps seven views and marks everything dirty, so the
 * first rebind fills the row.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlavel.gps.tracker.model.ELockReportResponseModel;

import co.tbtrack.gps.R;

/**
 * Binding for one row of the e-lock report table: the vehicle number and the row shown.
 */
public class ElockTableLayoutBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
  }

  @NonNull
  private final LinearLayout mboundView0;

  /** The row's cells: vehicle, time, status, medium, trip name and address. */
  @NonNull
  private final TextView[] cells = new TextView[6];

  @Nullable
  private ELockReportResponseModel model;

  @Nullable
  private String vehicleNo;

  /**
   * Bit 0x1 marks the model, 0x2 the vehicle number and 0x4 a full invalidation; any non-zero
   * value makes hasPendingBindings report true.
   */
  private long mDirtyFlags = -1;

  public ElockTableLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings is asked for 7 views: slot 0 is the root LinearLayout, and slots 1 to 6 become
    // cells[0] to cells[5].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ElockTableLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Each cell takes bindings[i + 1] because slot 0 holds the root, so the cell order in the
    // array follows the layout's binding order.
    for (int i = 0; i < cells.length; i++) {
      cells[i] = (TextView) bindings[i + 1];
      cells[i].setTag(null);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  public void setModel(@Nullable ELockReportResponseModel model) {
    this.model = model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  public void setVehicleNo(@Nullable String vehicleNo) {
    this.vehicleNo = vehicleNo;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Nullable
  public ELockReportResponseModel getModel() {
    return model;
  }

  @Nullable
  public String getVehicleNo() {
    return vehicleNo;
  }

  @NonNull
  public static ElockTableLayoutBinding bind(@NonNull View view) {
    return (ElockTableLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.elock_table_layout);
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
      mDirtyFlags = 0;
    }
    // A null model blanks cells 1 to 5 instead of throwing, while cell 0 reads only vehicleNo, so
    // a row with a vehicle number but no model shows just that number.
    ELockReportResponseModel row = model;
    cells[0].setText(vehicleNo);
    cells[1].setText(row == null ? null : row.getAdded());
    cells[2].setText(row == null ? null : row.getStatus());
    cells[3].setText(row == null ? null : row.getVia());
    cells[4].setText(row == null ? null : row.getTripName());
    cells[5].setText(row == null ? null : row.getAddress());
  }
}
