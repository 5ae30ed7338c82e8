/*
 * Holds the maps screen's views for the data-binding runtime. mapBindings fills a 38-slot array
 * from the root and the id table below, and each slot is handed to the MapsActivityBinding
 * constructor; five of the slots are wrapped in their own bindings. No variables or observed
 * fields exist, so mDirtyFlags is the only state. invalidateAll sets it and schedules a rebind,
 * and executeBindings clears it without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlavel.gps.tracker.view.LVWifi;

import co.tbtrack.gps.R;

/**
 * Binding the data-binding mapper builds for activity_maps: the generated class behind MapsActivityBinding.
 */
public class ActivityMapsBinding extends MapsActivityBinding {
  /**
   * Null: no slot is filled through an include table, and the nested layouts at slots 7, 8, 13, 21
   * and 24 are found by id like the other views.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root, so
    // numbering starts at 1, and each number must match the index the constructor reads; for
    // example, R.id.toolbar goes to slot 21, which ToolbarBinding wraps.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.save, 1);
    sViewsWithIds.put(R.id.update_with, 2);
    sViewsWithIds.put(R.id.vehicle_pic1, 3);
    sViewsWithIds.put(R.id.vehicle_pic2, 4);
    sViewsWithIds.put(R.id.vehicle_pic3, 5);
    sViewsWithIds.put(R.id.vehicle_pic4, 6);
    sViewsWithIds.put(R.id.data_panel, 7);
    sViewsWithIds.put(R.id.fragment_map, 8);
    sViewsWithIds.put(R.id.layout_top, 9);
    sViewsWithIds.put(R.id.ll_above_bottom_sheet, 10);
    sViewsWithIds.put(R.id.ll_handle, 11);
    sViewsWithIds.put(R.id.lv_event, 12);
    sViewsWithIds.put(R.id.map_bottomsheet, 13);
    sViewsWithIds.put(R.id.map_capture, 14);
    sViewsWithIds.put(R.id.swi_add_poi, 15);
    sViewsWithIds.put(R.id.swi_auto_refresh, 16);
    sViewsWithIds.put(R.id.swi_enable_ig, 17);
    sViewsWithIds.put(R.id.swi_set_geofence, 18);
    sViewsWithIds.put(R.id.swi_show_route, 19);
    sViewsWithIds.put(R.id.swi_show_traffic, 20);
    sViewsWithIds.put(R.id.toolbar, 21);
    sViewsWithIds.put(R.id.tv_error, 22);
    sViewsWithIds.put(R.id.v_map, 23);
    sViewsWithIds.put(R.id.bottom_sheet, 24);
    sViewsWithIds.put(R.id.bottom_layout, 25);
    sViewsWithIds.put(R.id.iv_setting_view, 26);
    sViewsWithIds.put(R.id.iv_show_all, 27);
    sViewsWithIds.put(R.id.gps_image, 28);
    sViewsWithIds.put(R.id.alert_image, 29);
    sViewsWithIds.put(R.id.traffic_switch, 30);
    sViewsWithIds.put(R.id.ignition_switch, 31);
    sViewsWithIds.put(R.id.geofence_switch, 32);
    sViewsWithIds.put(R.id.satellite_switch, 33);
    sViewsWithIds.put(R.id.stch_area_view, 34);
    sViewsWithIds.put(R.id.stch_scale_view, 35);
    sViewsWithIds.put(R.id.btn_apply, 36);
    sViewsWithIds.put(R.id.cancel_button, 37);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x1; zero
   * means no rebind is pending.
   */
  private long mDirtyFlags = -1;

  public ActivityMapsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 38 slots cover the root plus ids numbered 1 to 37, so every number in the table must
    // stay below this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
  }

  private ActivityMapsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observed local fields. A view absent from the layout leaves its slot
    // null, so its cast field is null, and each nested binding is built only when its slot holds a
    // view, otherwise null is passed.
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , bindings[7] != null ? DataPanelBinding.bind((View) bindings[7]) : null
        , bindings[8] != null ? MapPanelBinding.bind((View) bindings[8]) : null
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[11]
        , (LVWifi) bindings[12]
        , bindings[13] != null ? LiveInfoBinding.bind((View) bindings[13]) : null
        , (RelativeLayout) bindings[14]
        , (Switch) bindings[15]
        , (Switch) bindings[16]
        , (Switch) bindings[17]
        , (Switch) bindings[18]
        , (Switch) bindings[19]
        , (Switch) bindings[20]
        , bindings[21] != null ? ToolbarBinding.bind((View) bindings[21]) : null
        , (TextView) bindings[22]
        , (FrameLayout) bindings[23]
        , bindings[24] != null ? MapHintBinding.bind((View) bindings[24]) : null
        , (LinearLayout) bindings[25]
        , (ImageView) bindings[26]
        , (ImageView) bindings[27]
        , (ImageView) bindings[28]
        , (ImageView) bindings[29]
        , (SwitchCompat) bindings[30]
        , (SwitchCompat) bindings[31]
        , (SwitchCompat) bindings[32]
        , (SwitchCompat) bindings[33]
        , (SwitchCompat) bindings[34]
        , (SwitchCompat) bindings[35]
        , (Button) bindings[36]
        , (ImageView) bindings[37]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag the layout placed on the root, then setRootTag attaches this binding to the
    // root so it can be looked up from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last so every field is assigned before a rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flags under the same lock that invalidateAll and executeBindings take; any
      // nonzero bit means a rebind is pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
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
    // Only clears the flags: the layout has no expressions to evaluate, so nothing is written to
    // the views.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
