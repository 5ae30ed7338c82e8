/*
 * Wraps the route playback screen, whose root is a DrawerLayout. inflate builds the layout with no
 * parent and passes it to bind, which finds five direct views and seven included sections in a
 * fixed order. Each section is found as a plain View and then handed to its own binding's bind, so
 * the inner checks run before the outer lookups continue. The result holds every view and nested
 * binding; otherwise a NullPointerException names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for the route playback screen: the map, its panels and controls, and the trip summary drawer.
 */
public final class RoutePlaybackBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView filterButton;

  /**
   * Nested bindings for the included sections; their own views are reached through these fields,
   * not through this class.
   */
  @NonNull
  public final RouteFilterPanelBinding filterPanel;

  @NonNull
  public final RouteLiveInfoBinding liveInfo;

  @NonNull
  public final MapHintBinding mapHint;

  @NonNull
  public final MapOptionsBinding mapOptions;

  @NonNull
  public final PlaybackControlsBinding playbackControls;

  @NonNull
  public final ImageView redirectButton;

  @NonNull
  public final ImageView stoppageFilterButton;

  @NonNull
  public final StoppageSheetBinding stoppageSheet;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button tripSummaryButton;

  @NonNull
  public final RecyclerView tripSummaryList;

  /**
   * The same object as rootView, set in the constructor so callers can reach the drawer by this
   * name as well as through getRoot().
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  private RoutePlaybackBinding(@NonNull DrawerLayout rootView, @NonNull ImageView filterButton, @NonNull RouteFilterPanelBinding filterPanel, @NonNull RouteLiveInfoBinding liveInfo, @NonNull MapHintBinding mapHint, @NonNull MapOptionsBinding mapOptions, @NonNull PlaybackControlsBinding playbackControls, @NonNull ImageView redirectButton, @NonNull ImageView stoppageFilterButton, @NonNull StoppageSheetBinding stoppageSheet, @NonNull ToolbarBinding toolbarLayout, @NonNull Button tripSummaryButton, @NonNull RecyclerView tripSummaryList) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.filterPanel = filterPanel;
    this.liveInfo = liveInfo;
    this.mapHint = mapHint;
    this.mapOptions = mapOptions;
    this.playbackControls = playbackControls;
    this.redirectButton = redirectButton;
    this.stoppageFilterButton = stoppageFilterButton;
    this.stoppageSheet = stoppageSheet;
    this.toolbarLayout = toolbarLayout;
    this.tripSummaryButton = tripSummaryButton;
    this.tripSummaryList = tripSummaryList;
    this.drawerLayout = rootView;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and the caller must place it itself.
    View root = inflater.inflate(R.layout.route_playback, null, false);
    return bind(root);
  }

  @NonNull
  public static RoutePlaybackBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      // Field names differ from ids here: iv_filter feeds filterButton, btn_redirect_view feeds
      // redirectButton, and iv_filter_stoppage_overspeed feeds stoppageFilterButton.
      id = R.id.iv_filter;
      ImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filter_panel;
      View filterPanelView = ViewBindings.findChildViewById(rootView, id);
      if (filterPanelView == null) {
        break missingId;
      }
      // RouteFilterPanelBinding.bind casts this view to LinearLayout and throws its own
      // NullPointerException for a missing panel child. A missing panel child is therefore
      // reported before later ids such as live_info are checked.
      RouteFilterPanelBinding filterPanel = RouteFilterPanelBinding.bind(filterPanelView);

      id = R.id.live_info;
      View liveInfoView = ViewBindings.findChildViewById(rootView, id);
      if (liveInfoView == null) {
        break missingId;
      }
      // In the same way, RouteLiveInfoBinding.bind needs a LinearLayout holding the distance,
      // speed and time texts.
      RouteLiveInfoBinding liveInfo = RouteLiveInfoBinding.bind(liveInfoView);

      id = R.id.map_hint;
      View mapHintView = ViewBindings.findChildViewById(rootView, id);
      if (mapHintView == null) {
        break missingId;
      }
      MapHintBinding mapHint = MapHintBinding.bind(mapHintView);

      id = R.id.map_options;
      View mapOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (mapOptionsView == null) {
        break missingId;
      }
      MapOptionsBinding mapOptions = MapOptionsBinding.bind(mapOptionsView);

      id = R.id.playback_controls;
      View playbackControlsView = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlsView == null) {
        break missingId;
      }
      PlaybackControlsBinding playbackControls = PlaybackControlsBinding.bind(playbackControlsView);

      id = R.id.btn_redirect_view;
      ImageView redirectButton = ViewBindings.findChildViewById(rootView, id);
      if (redirectButton == null) {
        break missingId;
      }

      id = R.id.iv_filter_stoppage_overspeed;
      ImageView stoppageFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (stoppageFilterButton == null) {
        break missingId;
      }

      id = R.id.stoppage_sheet;
      View stoppageSheetView = ViewBindings.findChildViewById(rootView, id);
      if (stoppageSheetView == null) {
        break missingId;
      }
      // If stoppage_sheet is found but the inner bind throws, id is never read here and the
      // message comes from the inner binding instead.
      StoppageSheetBinding stoppageSheet = StoppageSheetBinding.bind(stoppageSheetView);

      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.btn_trip_summary;
      Button tripSummaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tripSummaryButton == null) {
        break missingId;
      }

      id = R.id.trip_summary_list;
      RecyclerView tripSummaryList = ViewBindings.findChildViewById(rootView, id);
      if (tripSummaryList == null) {
        break missingId;
      }

      // The cast to DrawerLayout throws ClassCastException when the root is another view class.
      return new RoutePlaybackBinding((DrawerLayout) rootView, filterButton, filterPanel, liveInfo, mapHint, mapOptions, playbackControls, redirectButton, stoppageFilterButton, stoppageSheet, toolbarLayout, tripSummaryButton, tripSummaryList);
    }
    // Only failed outer lookups reach here; id holds the first of them that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
