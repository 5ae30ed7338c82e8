/*
 * Holds the views of the fragment_job_sheet layout under a RelativeLayout root. inflate builds the
 * tree with no parent and passes the root to bind, which looks up six views by id. The two
 * included layouts, empty_view and tl, are wrapped in their own bindings by calling their bind on
 * the found view. The first id not found ends bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import co.tbtrack.gps.R;

/**
 * Binding for fragment job sheet.
 */
public final class TechnicianJobSheetBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyStateBinding emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ToolbarBinding tl;

  @NonNull
  public final ViewPager2 viewPager;

  private TechnicianJobSheetBinding(@NonNull RelativeLayout rootView, @NonNull EmptyStateBinding emptyView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabLayout tabLayout, @NonNull ToolbarBinding tl, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.tl = tl;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechnicianJobSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and nothing is attached; the
    // caller must add getRoot() to its container.
    View root = inflater.inflate(R.layout.fragment_job_sheet, null, false);
    return bind(root);
  }

  @NonNull
  public static TechnicianJobSheetBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      // Lookups stop at the first miss, so when several views are missing only the earliest in
      // this order is named.
      id = R.id.empty_view;
      // An include is found as a plain View and then given to its own binding class, so emptyView
      // exposes the included views.
      View emptyViewView = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewView == null) {
        break missingId;
      }
      EmptyStateBinding emptyView = EmptyStateBinding.bind(emptyViewView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tl;
      View tlView = ViewBindings.findChildViewById(rootView, id);
      if (tlView == null) {
        break missingId;
      }
      // The toolbar include is wrapped the same way as empty_view.
      ToolbarBinding tl = ToolbarBinding.bind(tlView);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new TechnicianJobSheetBinding((RelativeLayout) rootView, emptyView, recyclerView, swipeRefresh, tabLayout, tl, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
