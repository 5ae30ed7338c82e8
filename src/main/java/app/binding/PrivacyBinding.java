/*
 * Inflates or wraps a layout with a web view, a progress icon inside a progress container, and an
 * included toolbar. inflate creates the views and defers to bind. bind looks up four children in
 * order, wraps the toolbar include in its own ToolbarBinding, and throws NullPointerException
 * naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.tbtrack.gps.R;

public final class PrivacyBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView progressIcon;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final ToolbarBinding topLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private PrivacyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView progressIcon,
      @NonNull RelativeLayout progressLayout, @NonNull ToolbarBinding topLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressIcon = progressIcon;
    this.progressLayout = progressLayout;
    this.topLayout = topLayout;
    this.webView = webView;
    // toolbarLayout is the same object as topLayout, reachable under a second name.
    this.toolbarLayout = topLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which is what bind needs; the
    // attach is then done by hand. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyBinding bind(@NonNull View rootView) {
    // id of the view being looked up; named in the error when it is missing
    int id;
    // Each lookup assigns id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.iv_progress_icon;
      ImageView progressIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      id = R.id.rl_progress_layout;
      RelativeLayout progressLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.tl;
      View tl = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }
      // The include is wrapped in its own binding instead of being kept as a bare View.
      ToolbarBinding binding_tl = ToolbarBinding.bind(tl);

      id = R.id.webView;
      WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new PrivacyBinding((RelativeLayout) rootView, progressIcon, progressLayout,
          binding_tl, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
