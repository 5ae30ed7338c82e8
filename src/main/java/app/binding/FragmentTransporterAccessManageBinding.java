/*
 * Wraps the transporter access screen's root LinearLayout with its roles RecyclerView and save
 * button. bind looks both up by id and throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for fragment transporter access manage.
 */
public final class FragmentTransporterAccessManageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rolesRecyclerView;

  @NonNull
  public final Button saveButton;

  private FragmentTransporterAccessManageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rolesRecyclerView, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.rolesRecyclerView = rolesRecyclerView;
    this.saveButton = saveButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransporterAccessManageBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // roles_recycler_view is looked up before save_button, so when both are absent only
    // roles_recycler_view appears in the message.
    missingId: {
      id = R.id.roles_recycler_view;
      RecyclerView rolesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rolesRecyclerView == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException instead
      // of the missing-view error.
      return new FragmentTransporterAccessManageBinding((LinearLayout) rootView, rolesRecyclerView, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
