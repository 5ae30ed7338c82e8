/*
 * Wraps a selectable-list screen: a root LinearLayout holding an all-selected checkbox, its text
 * view and a RecyclerView. bind finds the three by id in a fixed order. It throws a
 * NullPointerException naming the first one absent, so callers get either every view or an
 * exception.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for fragment user info.
 */
public final class FragmentUserInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view reference only; nothing here links its checked state to the list's items.
   */
  @NonNull
  public final CheckBox cbAllSelectedView;

  @NonNull
  public final RecyclerView rvSelectable;

  @NonNull
  public final TextView tvAllSelectedView;

  private FragmentUserInfoBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAllSelectedView, @NonNull RecyclerView rvSelectable, @NonNull TextView tvAllSelectedView) {
    this.rootView = rootView;
    this.cbAllSelectedView = cbAllSelectedView;
    this.rvSelectable = rvSelectable;
    this.tvAllSelectedView = tvAllSelectedView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // Lookup order is checkbox, list, then text. For example, if rv_selectable and
    // tv_all_selected_view are both absent, the message names rv_selectable.
    missingId: {
      id = R.id.cb_all_selected_view;
      CheckBox cbAllSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (cbAllSelectedView == null) {
        break missingId;
      }

      id = R.id.rv_selectable;
      RecyclerView rvSelectable = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectable == null) {
        break missingId;
      }

      id = R.id.tv_all_selected_view;
      TextView tvAllSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSelectedView == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new FragmentUserInfoBinding((LinearLayout) rootView, cbAllSelectedView, rvSelectable, tvAllSelectedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
