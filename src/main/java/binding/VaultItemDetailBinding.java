/*
 * Wraps a layout whose only needed view is its root LinearLayout. bind does no child lookups; it
 * only checks the root for null and casts it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import co.tbtrack.gps.R;

/**
 * Binding for the vault item detail screen.
 */
public final class VaultItemDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  private VaultItemDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaultItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.vault_item_detail, null, false);
    return bind(root);
  }

  @NonNull
  public static VaultItemDetailBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView before it reaches the cast or the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new VaultItemDetailBinding((LinearLayout) rootView);
  }
}
