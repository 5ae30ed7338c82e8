/*
 * Holds the views of the sno_data_recycler_view layout for direct access. inflate builds the view
 * tree and passes its root to bind, which looks up six views by id and builds the holder; the
 * first lookup that finds nothing ends the search with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for sno data recycler view.
 */
public final class SnoDataRecyclerViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dataRecyclerView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout rlSNo;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView snoHeaderText;

  @NonNull
  public final RecyclerView snoRecyclerView;

  private SnoDataRecyclerViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView dataRecyclerView, @NonNull LinearLayout headerContainer, @NonNull LinearLayout rlSNo, @NonNull HorizontalScrollView scrollView, @NonNull TextView snoHeaderText, @NonNull RecyclerView snoRecyclerView) {
    this.rootView = rootView;
    this.dataRecyclerView = dataRecyclerView;
    this.headerContainer = headerContainer;
    this.rlSNo = rlSNo;
    this.scrollView = scrollView;
    this.snoHeaderText = snoHeaderText;
    this.snoRecyclerView = snoRecyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnoDataRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards makes inflate return the layout's
    // own root, which bind needs; attaching during inflation would return the parent instead.
    View root = inflater.inflate(R.layout.sno_data_recycler_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnoDataRecyclerViewBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // Every failed check breaks out of this labeled block to the throw below; reaching the return
    // means all six views were found.
    missingId: {
      id = R.id.data_recycler_view;
      // findChildViewById searches the children of rootView and their descendants but not rootView
      // itself, and it finds nothing when rootView is not a ViewGroup.
      RecyclerView dataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dataRecyclerView == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.rl_s_no;
      LinearLayout rlSNo = ViewBindings.findChildViewById(rootView, id);
      if (rlSNo == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sno_header_text;
      TextView snoHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (snoHeaderText == null) {
        break missingId;
      }

      id = R.id.sno_recycler_view;
      RecyclerView snoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (snoRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type in the layout fails here with a
      // ClassCastException.
      return new SnoDataRecyclerViewBinding((LinearLayout) rootView, dataRecyclerView, headerContainer, rlSNo, scrollView, snoHeaderText, snoRecyclerView);
    }
    // getResourceName gives the full package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
