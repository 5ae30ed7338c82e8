/*
 * Holds typed references to the views of the activity_maps layout so callers reach them without
 * lookups. The protected constructor gets each view from the data binding runtime and stores it in
 * a final field. It then points four more fields at objects it has already stored. The static
 * inflate methods build the layout through ViewDataBinding.inflateInternal and cast the result to
 * this type. The views are not attached to any parent, so the caller must place the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.renlavel.gps.tracker.view.LVWifi;

/**
 * Data binding for the activity_maps layout. Included layouts appear as nested bindings:
 * dataPanel, fragmentMap, mapBottomsheet and toolbar.
 * The live map's hint overlay bottomSheet is one more; it names mapBottomsheet liveInfoContainer,
 * toolbar toolbarLayout, layoutTop topLayout and lvEvent wifiView.
 */
public abstract class MapsActivityBinding extends ViewDataBinding {
  public final Button save;

  public final ImageView updateWith;

  public final ImageView vehiclePic1;

  public final ImageView vehiclePic2;

  public final ImageView vehiclePic3;

  public final ImageView vehiclePic4;

  public final DataPanelBinding dataPanel;

  public final MapPanelBinding fragmentMap;

  public final LinearLayout layoutTop;

  public final LinearLayout llAboveBottomSheet;

  public final LinearLayout llHandle;

  public final LVWifi lvEvent;

  public final LiveInfoBinding mapBottomsheet;

  public final RelativeLayout mapCapture;

  /**
   * Six plain Switch fields. The SwitchCompat fields further down come from separate constructor
   * arguments and never alias these.
   */
  public final Switch swiAddPoi;

  public final Switch swiAutoRefresh;

  public final Switch swiEnableIg;

  public final Switch swiSetGeofence;

  public final Switch swiShowRoute;

  public final Switch swiShowTraffic;

  public final ToolbarBinding toolbar;

  public final TextView tvError;

  public final FrameLayout vMap;

  public final MapHintBinding bottomSheet;

  public final LinearLayout bottomLayout;

  public final ImageView signalImage;

  public final ImageView batteryImage;

  public final ImageView gpsImage;

  public final ImageView alertImage;

  public final SwitchCompat trafficSwitch;

  public final SwitchCompat ignitionSwitch;

  public final SwitchCompat geofenceSwitch;

  public final SwitchCompat satelliteSwitch;

  public final SwitchCompat speedSwitch;

  public final SwitchCompat alertsSwitch;

  /**
   * The Button fields save and saveButton come from separate constructor arguments, so they can be
   * different views. Only the four fields set at the end of the constructor share objects.
   */
  public final Button saveButton;

  public final ImageView wifiImage;

  /**
   * Final and assigned from the mapBottomsheet argument, so for the life of the binding it is that
   * same object. toolbarLayout, topLayout and wifiView below follow the same rule.
   */
  public final LiveInfoBinding liveInfoContainer;

  public final ToolbarBinding toolbarLayout;

  public final LinearLayout topLayout;

  public final LVWifi wifiView;

  /**
   * The first three arguments go unchanged to ViewDataBinding. Each view argument after them goes
   * to the field of the same name, in declaration order, so inserting a parameter shifts every
   * positional caller.
   */
  protected MapsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button save, ImageView updateWith, ImageView vehiclePic1, ImageView vehiclePic2,
      ImageView vehiclePic3, ImageView vehiclePic4, DataPanelBinding dataPanel,
      MapPanelBinding fragmentMap, LinearLayout layoutTop, LinearLayout llAboveBottomSheet,
      LinearLayout llHandle, LVWifi lvEvent, LiveInfoBinding mapBottomsheet,
      RelativeLayout mapCapture, Switch swiAddPoi, Switch swiAutoRefresh, Switch swiEnableIg,
      Switch swiSetGeofence, Switch swiShowRoute, Switch swiShowTraffic, ToolbarBinding toolbar,
      TextView tvError, FrameLayout vMap,
      MapHintBinding bottomSheet, LinearLayout bottomLayout, ImageView signalImage,
      ImageView batteryImage, ImageView gpsImage, ImageView alertImage, SwitchCompat trafficSwitch,
      SwitchCompat ignitionSwitch, SwitchCompat geofenceSwitch, SwitchCompat satelliteSwitch,
      SwitchCompat speedSwitch, SwitchCompat alertsSwitch, Button saveButton, ImageView wifiImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.save = save;
    this.updateWith = updateWith;
    this.vehiclePic1 = vehiclePic1;
    this.vehiclePic2 = vehiclePic2;
    this.vehiclePic3 = vehiclePic3;
    this.vehiclePic4 = vehiclePic4;
    this.dataPanel = dataPanel;
    this.fragmentMap = fragmentMap;
    this.layoutTop = layoutTop;
    this.llAboveBottomSheet = llAboveBottomSheet;
    this.llHandle = llHandle;
    this.lvEvent = lvEvent;
    this.mapBottomsheet = mapBottomsheet;
    this.mapCapture = mapCapture;
    this.swiAddPoi = swiAddPoi;
    this.swiAutoRefresh = swiAutoRefresh;
    this.swiEnableIg = swiEnableIg;
    this.swiSetGeofence = swiSetGeofence;
    this.swiShowRoute = swiShowRoute;
    this.swiShowTraffic = swiShowTraffic;
    this.toolbar = toolbar;
    this.tvError = tvError;
    this.vMap = vMap;
    this.bottomSheet = bottomSheet;
    this.bottomLayout = bottomLayout;
    this.signalImage = signalImage;
    this.batteryImage = batteryImage;
    this.gpsImage = gpsImage;
    this.alertImage = alertImage;
    this.trafficSwitch = trafficSwitch;
    this.ignitionSwitch = ignitionSwitch;
    this.geofenceSwitch = geofenceSwitch;
    this.satelliteSwitch = satelliteSwitch;
    this.speedSwitch = speedSwitch;
    this.alertsSwitch = alertsSwitch;
    this.saveButton = saveButton;
    this.wifiImage = wifiImage;
    // These four have no parameters of their own and reuse the arguments stored above. A null
    // mapBottomsheet, toolbar, layoutTop or lvEvent therefore leaves the matching second name null
    // as well.
    this.liveInfoContainer = mapBottomsheet;
    this.toolbarLayout = toolbar;
    this.topLayout = layoutTop;
    this.wifiView = lvEvent;
  }

  /**
   * Uses the process-wide default binding component from DataBindingUtil, the same as calling
   * inflateWithOwner with that component.
   */
  public static MapsActivityBinding inflate(LayoutInflater inflater) {
    return inflateWithOwner(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent argument is not a view parent: it is handed to inflateInternal as the binding
   * component.
   */
  public static MapsActivityBinding inflateWithOwner(LayoutInflater inflater,
      Object parent) {
    // Passes a null root and attachToParent false, so the inflated hierarchy stays detached and no
    // container layout params are applied. The cast throws ClassCastException if the binding built
    // for this layout is not a MapsActivityBinding.
    return (MapsActivityBinding) ViewDataBinding.inflateInternal(inflater, co.tbtrack.gps.R.layout.activity_maps, null, false, parent);
  }
}
