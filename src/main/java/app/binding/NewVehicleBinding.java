/*
 * Binds activity_new_vehicle to typed fields. inflate builds the tree, and bind looks up fifteen
 * views by id in a fixed order, wraps the toolbar_layout child in a ToolbarBinding, and passes
 * everything with the root to the private constructor. The fields cover back, skip, previous and
 * next TextViews, page labels, a progress indicator, three header layouts and a FrameLayout for
 * fragments. All of them are final and set only in the constructor. A missing id makes bind throw
 * before any object exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class NewVehicleBinding {
  private final RelativeLayout rootView;

  /**
   * Some field names differ from their ids: backButton is R.id.back, skipButton is R.id.skip and
   * fragmentContainer is R.id.fragment_container1.
   */
  public final TextView backButton;

  public final FrameLayout fragmentContainer;

  public final RelativeLayout header;

  public final RelativeLayout header2;

  public final RelativeLayout headerUi;

  /**
   * Typed as the Material LinearProgressIndicator, so a different widget class at
   * R.id.progress_bar fails the assignment in bind with a ClassCastException.
   */
  public final LinearProgressIndicator progressBar;

  public final TextView skipButton;

  public final ToolbarBinding toolbarLayout;

  public final TextView tvCurrentPage;

  public final TextView tvNew;

  public final TextView tvNext;

  public final TextView tvNextPage;

  public final TextView tvPrePage;

  public final TextView tvPrevious;

  /**
   * Found under R.id.view and typed only as View, so any widget class there is accepted.
   */
  public final View view;

  private NewVehicleBinding(@NonNull RelativeLayout rootView, @NonNull TextView backButton,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout header,
      @NonNull RelativeLayout header2, @NonNull RelativeLayout headerUi,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextView skipButton,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView tvCurrentPage,
      @NonNull TextView tvNew, @NonNull TextView tvNext, @NonNull TextView tvNextPage,
      @NonNull TextView tvPrePage, @NonNull TextView tvPrevious, @NonNull View view) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
    this.header2 = header2;
    this.headerUi = headerUi;
    this.progressBar = progressBar;
    this.skipButton = skipButton;
    this.toolbarLayout = toolbarLayout;
    this.tvCurrentPage = tvCurrentPage;
    this.tvNew = tvNew;
    this.tvNext = tvNext;
    this.tvNextPage = tvNextPage;
    this.tvPrePage = tvPrePage;
    this.tvPrevious = tvPrevious;
    this.view = view;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root. Attaching is done separately so
    // that bind always receives the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.activity_new_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewVehicleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so a break leaves it on the view that was not found. If
    // tv_next is absent, ten lookups succeed first and the exception names R.id.tv_next.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fragment_container1;
      FrameLayout fragmentContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer1 == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header2;
      RelativeLayout header2 = ViewBindings.findChildViewById(rootView, id);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.header_ui;
      RelativeLayout headerUi = ViewBindings.findChildViewById(rootView, id);
      if (headerUi == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar child is wrapped before the remaining lookups, so a failure inside
      // ToolbarBinding.bind surfaces before any later id is checked.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tv_current_page;
      TextView tvCurrentPage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPage == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_next_page;
      TextView tvNextPage = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPage == null) {
        break missingId;
      }

      id = R.id.tv_pre_page;
      TextView tvPrePage = ViewBindings.findChildViewById(rootView, id);
      if (tvPrePage == null) {
        break missingId;
      }

      id = R.id.tv_previous;
      TextView tvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a layout whose top element is another
      // class fails with a ClassCastException after every lookup has passed.
      return new NewVehicleBinding((RelativeLayout) rootView, back, fragmentContainer1, header,
          header2, headerUi, progressBar, skip, binding_toolbarLayout, tvCurrentPage, tvNew, tvNext,
          tvNextPage, tvPrePage, tvPrevious, view);
    }
    // getResourceName turns the saved id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
