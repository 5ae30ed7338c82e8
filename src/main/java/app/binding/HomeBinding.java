/*
 * View binding for the home screen, rooted at a DrawerLayout. bind checks four ids in order: the
 * app bar and navigation header are included layouts, each wrapped by its own binding's bind,
 * while the navigation view and version text are taken directly. drawerLayout and getRoot both
 * give the same root object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import co.tbtrack.gps.R;

/**
 * Binding for the home screen: the drawer, its app bar, the navigation header and menu, and the version line.
 */
public final class HomeBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final UserHeaderBinding navHeader;

  @NonNull
  public final NavigationView navViewLeft;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final DrawerLayout drawerLayout;

  private HomeBinding(@NonNull DrawerLayout rootView, @NonNull AppBarMainBinding appBar, @NonNull UserHeaderBinding navHeader, @NonNull NavigationView navViewLeft, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.navHeader = navHeader;
    this.navViewLeft = navViewLeft;
    this.versionText = versionText;
    // drawerLayout is set to the root itself, not found by a separate lookup.
    this.drawerLayout = rootView;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached to anything, so the caller must place the root in a
    // window or container.
    View root = inflater.inflate(R.layout.home, null, false);
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // Only the presence of the app_bar view is checked here; its children are resolved by
      // AppBarMainBinding.bind, before the header is looked up.
      AppBarMainBinding appBar = AppBarMainBinding.bind(appBarView);

      id = R.id.nav_header;
      View navHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderView == null) {
        break missingId;
      }
      // The same pattern holds for the header: this block checks that nav_header exists, and
      // UserHeaderBinding.bind handles its children.
      UserHeaderBinding navHeader = UserHeaderBinding.bind(navHeaderView);

      id = R.id.nav_view_left;
      NavigationView navViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (navViewLeft == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      return new HomeBinding((DrawerLayout) rootView, appBar, navHeader, navViewLeft, versionText);
    }
    // For example, a missing version_text gives a message ending in id/version_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
