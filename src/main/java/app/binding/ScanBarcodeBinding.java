/*
 * Inflates or binds a layout whose RelativeLayout root holds a toolbar and a camera PreviewView,
 * and exposes those two views. inflate builds the view tree and passes its root to bind. bind
 * finds the two required children by ID and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;

import co.tbtrack.gps.R;

public final class ScanBarcodeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PreviewView previewView;

  /**
   * Holds the same Toolbar instance as toolbar; both are assigned from one lookup of my_toolbar.
   */
  @NonNull
  public final Toolbar myToolbar;

  private ScanBarcodeBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar toolbar,
      @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.previewView = previewView;
    this.myToolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root, which
    // bind casts to RelativeLayout. Attaching is then done by hand, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanBarcodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.my_toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.my_toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = (PreviewView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.previewView);
      if (previewView == null) {
        break missingId;
      }

      return new ScanBarcodeBinding((RelativeLayout) rootView, toolbar, previewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
