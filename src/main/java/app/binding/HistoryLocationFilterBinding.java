/*
 * View binding for the history location filter, rooted at a RelativeLayout, with title, date and
 * time text and two actions, cancel and ok. bind finds the five views in code order and throws a
 * NullPointerException naming the first id missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for history location filter view.
 */
public final class HistoryLocationFilterBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so the cancel and ok ids can be any widget; without a cast only View
   * methods, such as setting click listeners, are reachable.
   */
  @NonNull
  public final View filterLocationCancel;

  @NonNull
  public final View filterLocationOk;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private HistoryLocationFilterBinding(@NonNull RelativeLayout rootView, @NonNull View filterLocationCancel, @NonNull View filterLocationOk, @NonNull TextView tvDate, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.filterLocationCancel = filterLocationCancel;
    this.filterLocationOk = filterLocationOk;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryLocationFilterBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // The id of each lookup stays in id until the next one, so a break reports the view that
    // failed.
    missingId: {
      id = R.id.filter_location_cancel;
      View filterLocationCancel = ViewBindings.findChildViewById(rootView, id);
      if (filterLocationCancel == null) {
        break missingId;
      }

      id = R.id.filter_location_ok;
      View filterLocationOk = ViewBindings.findChildViewById(rootView, id);
      if (filterLocationOk == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, unlike the LinearLayout roots of the other row
      // bindings; a root of another type throws ClassCastException after all lookups succeed.
      return new HistoryLocationFilterBinding((RelativeLayout) rootView, filterLocationCancel, filterLocationOk, tvDate, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
