/*
 * Holds typed references to the vault_image_upload layout: the cropper library's CropImageView, an
 * ImageView for the cropped result and a button under btn_show_cropped. inflate builds the layout
 * unattached and calls bind. bind resolves the three ids in that order and throws, naming the
 * first id that is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import com.theartofdev.edmodo.cropper.CropImageView;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for vault image upload.
 */
public final class VaultImageUploadBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView croppedImageView;

  @NonNull
  public final Button showCroppedButton;

  private VaultImageUploadBinding(@NonNull LinearLayout rootView, @NonNull CropImageView cropImageView, @NonNull ImageView croppedImageView, @NonNull Button showCroppedButton) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.croppedImageView = croppedImageView;
    this.showCroppedButton = showCroppedButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaultImageUploadBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.vault_image_upload, null, false);
    return bind(root);
  }

  @NonNull
  public static VaultImageUploadBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.crop_image_view;
      // The lookup's result type is inferred from this variable. If the view under crop_image_view
      // is not a CropImageView, the assignment throws a ClassCastException and the missing-view
      // message is never reached.
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.cropped_image_view;
      ImageView croppedImageView = ViewBindings.findChildViewById(rootView, id);
      if (croppedImageView == null) {
        break missingId;
      }

      // The id btn_show_cropped and the field showCroppedButton are named differently, so renaming
      // either one does not rename the other.
      id = R.id.btn_show_cropped;
      Button showCroppedButton = ViewBindings.findChildViewById(rootView, id);
      if (showCroppedButton == null) {
        break missingId;
      }

      return new VaultImageUploadBinding((LinearLayout) rootView, cropImageView, croppedImageView, showCroppedButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
