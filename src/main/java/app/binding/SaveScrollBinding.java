/*
 * Gives typed references to the save button and inner LinearLayout of a layout whose root is a
 * ScrollView. bind looks both up by ID and returns a binding only when both exist; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

public final class SaveScrollBinding {
  private final ScrollView rootView;

  public final TextView btnSave;

  public final LinearLayout linearLayout;

  private SaveScrollBinding(ScrollView rootView, TextView btnSave,
      LinearLayout linearLayout) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.linearLayout = linearLayout;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static SaveScrollBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast needs the passed root itself to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new SaveScrollBinding((ScrollView) rootView, btnSave, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
