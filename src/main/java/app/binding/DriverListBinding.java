/*
 * Holds the views of the driver list screen: an add-driver button, the list and an included
 * toolbar that is wrapped in its own ToolbarBinding. inflate builds the layout and hands it to
 * bind. bind looks up each child and throws, naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.tbtrack.gps.R;

import com.getbase.floatingactionbutton.FloatingActionButton;

public final class DriverListBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddNewDriver;

  @NonNull
  public final RecyclerView driverListRecyclerView;

  @NonNull
  public final ToolbarBinding toolbar;

  private DriverListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton btnAddNewDriver,
      @NonNull RecyclerView driverListRecyclerView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnAddNewDriver = btnAddNewDriver;
    this.driverListRecyclerView = driverListRecyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and the view is added by hand afterwards, so bind always receives the
    // inflated layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_driver_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add_new_driver;
      FloatingActionButton btnAddNewDriver = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewDriver == null) {
        break missingId;
      }

      id = R.id.driver_list_recycler_view;
      RecyclerView driverListRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (driverListRecyclerView == null) {
        break missingId;
      }

      id = R.id.tl;
      // The toolbar is an included layout, so it is found as a plain View and bound separately; a
      // missing toolbar ends in the same exception as any other view.
      View tl = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(tl);

      return new DriverListBinding((FrameLayout) rootView, btnAddNewDriver, driverListRecyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
