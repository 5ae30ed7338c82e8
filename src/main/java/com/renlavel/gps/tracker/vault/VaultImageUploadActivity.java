/*
 * Lets the user pick an image, crop it and upload the result. On creation the activity launches a
 * GET_CONTENT picker. The picked URI is loaded into the crop view, and a new cache file is named
 * for it. Tapping the show-cropped button writes the cropped bitmap as PNG to that file, shows it,
 * and passes the file to uploadImage. The view model's save result then either shows a toast and
 * closes the screen, or hands the error to handleApiError. The picker launcher is registered in
 * the constructor because activity-result registration must happen before the activity starts.
 */
package com.renlavel.gps.tracker.vault;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LiveData;

import binding.VaultImageUploadBinding;

import co.tbtrack.gps.R;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.renlavel.gps.tracker.model.ApiErrorModel;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.Logger;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Unit;

public final class VaultImageUploadActivity extends HiltVaultImageActivity implements View.OnClickListener {
    public VaultImageUploadBinding binding;
    /**
     * Null until an image is picked; replaced by a new timestamped file on each pick.
     */
    private File imageFile;
    private final ActivityResultLauncher imagePickerLauncher;

    private final void observeResult() {
        LiveData saveResult = this.getViewModel().getSaveResult();

        // A Kotlin-style function object so FunctionObserver can wrap it. invoke casts each
        // emitted value to ViewModelsResponse and returns Unit.
        final class ResultHandler extends Lambda implements Function1 {
            public final void handleResponse(ViewModelsResponse response) {
                switch (response.getState()) {
                    case SUCCESS:
                        Toast.makeText(VaultImageUploadActivity.this, "save successfully", Toast.LENGTH_SHORT).show();
                        VaultImageUploadActivity.this.finish();
                        break;
                    case ERROR: {
                        ApiErrorModel apiErrorModel = response.getApiErrorModel();
                        // If the error model is missing, handleApiError receives a null exception.
                        VaultImageUploadActivity.this.handleApiError(apiErrorModel != null ? apiErrorModel.getException() : null);
                        break;
                    }
                    // Any state other than SUCCESS and ERROR is ignored.
                    default:
                        break;
                }
            }

            @Override
            public Object invoke(Object o) {
                handleResponse((ViewModelsResponse)o);
                return Unit.INSTANCE;
            }

            ResultHandler() {
                super(1);
            }
        }

        // Observing with this activity as owner means updates stop once it is destroyed.
        saveResult.observe(this, new FunctionObserver(new ResultHandler()));
    }

    /**
     * Runs for every result, including a cancel. On a cancel, data is null, so the crop view
     * receives a null URI, and a new target file is still created.
     */
    private static final void onImagePicked(VaultImageUploadActivity this$0, ActivityResult result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent data = result.getData();
        Uri imageUri = data != null ? data.getData() : null;
        this$0.getBinding().cropImageView.setImageUriAsync(imageUri);

        File file = this$0.createImageFile();
        this$0.imageFile = file;
        if (file != null) {
            String absolutePath = file.getAbsolutePath();
            if (absolutePath != null) {
                Log.d("FilePath==========", absolutePath);
            }
        }
    }

    private final void launchImagePicker() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        this.imagePickerLauncher.launch(intent);
    }

    /**
     * Shows the bitmap from an asynchronous crop. saveCroppedImage crops synchronously and does
     * not pass through here.
     */
    private static final void showCroppedPreview(VaultImageUploadActivity this$0, CropImageView crop, CropImageView.CropResult it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getBinding().croppedImageView.setImageBitmap(it.getBitmap());
    }

    private final void saveCroppedImage() {
        // If imageFile is null or cannot be opened, the exception is caught and printed, and the
        // method returns before the preview or upload.
        try (FileOutputStream out = new FileOutputStream(this.imageFile)) {
            CropImageView cropImageView = this.getBinding().cropImageView;
            Bitmap croppedBitmap = cropImageView.getCroppedImage();
            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            croppedBitmap.compress(format, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The preview and upload run only after the file has been written completely.
        this.getBinding().croppedImageView.setImageURI(Uri.fromFile(this.imageFile));
        this.uploadImage(this.imageFile);
    }

    public final File createImageFile() {
        // The timestamp has one-second resolution, so two picks within the same second map to the
        // same file name, and the later write replaces the earlier one.
        String timeStamp = (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date());
        Intrinsics.checkNotNullExpressionValue(timeStamp, "SimpleDateFormat(\"yyyyMMdd_HHmmss\").format(Date())");
        // This directory is only logged; the file itself is created in the cache directory.
        File dir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Logger.INSTANCE.logError("filesSize()-----------------------------" + (dir != null ? dir.listFiles() : null));
        return new File(this.getCacheDir(), timeStamp + ".jpg");
    }

    public final VaultImageUploadBinding getBinding() {
        VaultImageUploadBinding current = this.binding;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    public final void setBinding(VaultImageUploadBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public VaultImageUploadActivity() {
        ActivityResultLauncher launcher = this.registerForActivityResult(new StartActivityForResult(),
                result -> onImagePicked(this, (ActivityResult) result));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul…======\", it1) }\n        }");
        this.imagePickerLauncher = launcher;
    }

    @Override
    public void onClick(View view) {
        // Boxed, so a null view yields null and nothing happens.
        Integer viewId = view != null ? view.getId() : null;
        if (viewId != null) {
            // Only the show-cropped button is handled; clicks from any other view do nothing.
            if (viewId == R.id.btn_show_cropped) {
                this.saveCroppedImage();
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VaultImageUploadBinding inflated = VaultImageUploadBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.setBinding(inflated);
        this.setContentView(this.getBinding().getRoot());

        // The activity itself is the click listener; onClick routes clicks by view ID.
        this.getBinding().showCroppedButton.setOnClickListener(this);

        // The picker opens immediately on creation, so the screen begins by asking for an image.
        this.launchImagePicker();
        this.getBinding().cropImageView.setOnCropImageCompleteListener((view, result) -> showCroppedPreview(this, view, result));

        // Registered during creation, so a save result emitted after the upload reaches the
        // handler.
        observeResult();
    }
}
