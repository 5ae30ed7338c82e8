/*
 * Lets a fragment pick a document or image, or take a photo, and hands the result to a
 * FileSelectionListener as a local File with a DocType. pickFile and captureImage store the
 * listener and mode and check permission through LocationPermissionHelper. If permission is held
 * they launch the system picker or camera at once; otherwise they request permission, and its
 * callback launches the same thing. The picker and camera launchers are registered by the caller
 * and passed in through setters. When a URI comes back, handleSelectedUri copies or re-encodes it
 * into app-specific storage and calls the listener; an S3 TransferUtility is also built at
 * construction.
 */
package com.renlavel.gps.tracker.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import co.tbtrack.gps.R;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3;
import com.renlavel.gps.tracker.enums.DocType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DocumentPicker {

    /**
     * Taken from the fragment with requireContext at construction; used for the content resolver,
     * storage directories and string resources.
     */
    private Context context;
    /**
     * Set by the caller and launched with the documentMimeTypes array; while it is null, document
     * picks do nothing.
     */
    private ActivityResultLauncher documentLauncher;
    public ActivityResultLauncher activityResultLauncher;
    /**
     * Set by the caller and launched with the capture intent; if it is null, launchCamera still
     * creates outputFile and outputUri but starts no camera.
     */
    private ActivityResultLauncher cameraLauncher;

    // ActivityResultLaunchers
    private ActivityResultLauncher storagePermissionLauncher;
    private ActivityResultLauncher cameraPermissionLauncher;

    /**
     * Remembered from pickFile so the storage permission callback, which runs later, opens the
     * same kind of picker.
     */
    private boolean imageMode;
    /**
     * Excel (both formats) and PDF types offered to the document picker; they line up with the
     * pdf, xls and xlsx cases in handleSelectedUri.
     */
    private final String[] documentMimeTypes;
    /**
     * Target of the current capture or copy; each launchCamera and handleSelectedUri call
     * overwrites it, so read it before starting another pick.
     */
    private Uri outputUri;
    private File outputFile;
    /**
     * Shared by launchCamera, handleSelectedUri and createImageFile, which reads it to name the
     * image file.
     */
    private String fileExtension;

    /**
     * Built by initTransferUtility; stays null if creating the client throws.
     */
    private TransferUtility transferUtility;
    private AmazonS3 s3Client;

    /**
     * Set by pickFile or captureImage; handleSelectedUri calls it without a null check, so one of
     * those must run first.
     */
    private FileSelectionListener fileListener;

    public interface FileSelectionListener {
        void onFileReady(File file, DocType docType);
    }


    /**
     * registerForActivityResult must be called before the fragment reaches STARTED, so construct
     * the picker while the fragment is being created; registering later throws
     * IllegalStateException.
     */
    public DocumentPicker(Fragment appCompatActivity) {

        documentMimeTypes = new String[]{"application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/pdf"};

        this.context = appCompatActivity.requireContext();

        initTransferUtility();

        // Initialize ActivityResultLaunchers
        storagePermissionLauncher = appCompatActivity.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    // Repeats the launch pickFile would have done had permission already been
                    // granted, using the mode stored in imageMode.
                    if (isGranted) {
                        if (imageMode) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            getActivityResultLauncher().launch(intent);
                        }else if (documentLauncher != null)
                            documentLauncher.launch(documentMimeTypes);
                    } else {
                        AlertNotifier.companion.showWarning(context.getString(R.string.enable_storage));
                    }
                }
        );

        // On grant opens the camera; on denial only a warning is shown and the stored listener is
        // never called.
        cameraPermissionLauncher = appCompatActivity.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    if (isGranted) {
                        launchCamera();
                    } else {
                        AlertNotifier.companion.showWarning(context.getString(R.string.enable_camera));
                    }
                }
        );
    }

    public final ActivityResultLauncher getActivityResultLauncher() {
        return this.activityResultLauncher;
    }

    public final void setActivityResultLauncher(ActivityResultLauncher activityResultLauncher) {
        this.activityResultLauncher = activityResultLauncher;
    }

    public final void setDocumentLauncher(ActivityResultLauncher documentLauncher) {
        this.documentLauncher = documentLauncher;
    }

    public final void setCameraLauncher(ActivityResultLauncher cameraLauncher) {
        this.cameraLauncher = cameraLauncher;
    }


    /**
     * Listener and mode are stored first because the permission path finishes in a callback that
     * reads them.
     */
    public final void pickFile(FileSelectionListener fileListener, boolean imageType) {
        this.fileListener = fileListener;
        this.imageMode = imageType;

        if (LocationPermissionHelper.INSTANCE.isStoragePermissionGranted(context)) {
            if (imageType) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // activityResultLauncher must have been set through setActivityResultLauncher
                // before an image pick.
                getActivityResultLauncher().launch(intent);
            }else if (documentLauncher != null)
                documentLauncher.launch(documentMimeTypes);

        } else {

            String permissionType;

            // From Android 13 (TIRAMISU) on, READ_MEDIA_IMAGES is requested even in document mode;
            // earlier versions request WRITE_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionType = Manifest.permission.READ_MEDIA_IMAGES;
                storagePermissionLauncher.launch(permissionType);
            }else {
                permissionType = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                storagePermissionLauncher.launch(permissionType);
            }
        }
    }


    public final void captureImage(FileSelectionListener listener) {
        this.fileListener = listener;

        if (LocationPermissionHelper.INSTANCE.isCameraPermissionGranted(context)) {
            launchCamera();

        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }


    /**
     * Does nothing when no installed app handles ACTION_IMAGE_CAPTURE.
     */
    private void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            File photoFile = null;
            // Setting the extension before createImageFile makes the photo name end in .jpg,
            // following the yyyyMMdd_HHmmss pattern.
            fileExtension = "jpg";
            photoFile = createImageFile();

            // The file and URI are stored before launch because the camera app writes the full
            // image into outputUri; the caller reads them back through getOutputFile or
            // getOutputUri.
            outputFile = photoFile;
            if (photoFile != null) {
                // The authority must match a FileProvider declared for the app, and the pictures
                // directory must be in its paths, or getUriForFile throws
                // IllegalArgumentException.
                outputUri = FileProvider.getUriForFile(
                        context,
                        "co.tbtrack.gps.contentprovider",
                        photoFile
                );
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                if (cameraLauncher != null) {
                    cameraLauncher.launch(takePictureIntent);
                }
            }
        }
    }

    /**
     * Names files by timestamp at one-second resolution, so two calls in the same second give the
     * same path and the later write replaces the earlier file. A bin extension is named .jpg
     * because the image path writes JPEG data.
     */
    private File createImageFile() {
        // Generate a unique filename for the image
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        // Get the directory for storing images
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        return "bin".equals(fileExtension)
                ? new File(storageDir, timeStamp + ".jpg")
                : new File(storageDir, timeStamp + "." + fileExtension);
    }

    /**
     * extension must include the leading dot, as handleSelectedUri passes it; files go to the
     * app-specific documents directory.
     */
    private File createDocumentFile(String extension) {

        // Generate a unique filename for the document
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);

        // Construct the file with the dynamic extension
        return new File(storageDir, timeStamp + extension);
    }

    public final Uri getOutputUri() {
        return this.outputUri;
    }

    public final File getOutputFile() {
        return this.outputFile;
    }

    public final void setOutputFile(File outputFile) {
        this.outputFile = outputFile;
    }

    /**
     * Failures are shown to the user instead of thrown, so the picker still works with both S3
     * fields left null.
     */
    private void initTransferUtility() {

        try {
            s3Client = S3ClientFactory.INSTANCE.createClient();
            transferUtility = TransferUtility.builder()
                    .s3Client(s3Client)
                    .context(context)
                    .build();
        } catch (Exception e) {
            AlertNotifier.companion.showError(e.getMessage());
        }

    }

    /**
     * The MIME type reported by the content resolver picks the branch: application/pdf maps to pdf
     * and the copy path, image/jpeg maps to jpg and the re-encode path, and anything with no
     * mapping becomes unknown and is rejected.
     */
    public final void handleSelectedUri(Uri uri, boolean isCamera) {

        // Determine file extension dynamically
        String mimeType = context.getContentResolver().getType(uri);

        // Default to "unknown" if mimeType is null or has no known extension
        fileExtension = mimeType != null
                ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                : "unknown";

        if (fileExtension == null) {
            fileExtension = "unknown"; // Default extension
        }

        // Switch based on the determined file extension
        switch (fileExtension) {
            case "pdf":
            case "xls":
            case "xlsx":
                try {

                    // The ternary yields fileExtension either way, so names end in .pdf, .xls or
                    // .xlsx.
                    outputFile = createDocumentFile("." + ("pdf".equals(fileExtension) ? "pdf" : fileExtension));

                    // Open InputStream and OutputStream
                    InputStream inputStream = context.getContentResolver().openInputStream(uri);

                    FileOutputStream outputStream = new FileOutputStream(outputFile);

                    // Copy data from input stream to output stream
                    byte[] buffer = new byte[1024];
                    int length;

                    // If the resolver gives no stream, the copy is skipped and an empty file still
                    // reaches the listener.
                    if (inputStream != null) {
                        // The input stream is closed once it has been copied
                        try (InputStream source = inputStream) {
                            // read returns -1 at end of stream; a zero-length read writes nothing
                            // and loops again.
                            while ((length = source.read(buffer)) >= 0) {
                                outputStream.write(buffer, 0, length);
                            }
                        }
                    }

                    // Close streams
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    // On an IO error the failure is only logged and the listener is not called.
                    e.printStackTrace();
                    Logger.INSTANCE.logError("=====Exception====" + e);
                    return;
                }

                // Runs only when the copy completed without an IOException.
                fileListener.onFileReady(outputFile, "pdf".equals(fileExtension) ? DocType.PDF : DocType.EXCEL);
                return;

            case "bin":
            case "jpg":
            case "png":
            case "jpeg":

                // The name uses the detected extension, with bin turned into .jpg.
                outputFile = createImageFile();

                // Save the selected image to the specified file path
                saveImageFromUri(uri);

                // Pass the selected file to the listener
                fileListener.onFileReady(outputFile, DocType.IMG);

                break;

            // Unsupported types only log and show an error; the listener is not called and
            // outputFile keeps its earlier value.
            default:
                // Unsupported file type
                Logger.INSTANCE.logError("Unsupported file type: " + fileExtension);
                AlertNotifier.companion.showError("Unsupported file type selected.");
                break;
        }
    }

    /**
     * Decodes the URI into a Bitmap and writes it to outputFile as JPEG at quality 40 whatever the
     * source format, so outputFile must be set first.
     */
    private void saveImageFromUri(Uri uri) {

        // Load the bitmap from the URI
        Bitmap originalBitmap;
        try (InputStream imageStream = context.getContentResolver().openInputStream(uri)) {
            // decodeStream returns null for data it cannot decode; then nothing is compressed and
            // a zero-byte file is written and passed on.
            originalBitmap = BitmapFactory.decodeStream(imageStream, null, null);
        } catch (IOException e) {
            // Open or read failures also leave handleSelectedUri unchecked, so the listener is not
            // called.
            throw sneakyThrow(e);
        }

        // Save the bitmap to a file as JPEG format
        FileOutputStream outputStream;
        // The whole JPEG is built in memory before the file is opened.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        if (originalBitmap != null) originalBitmap.compress(Bitmap.CompressFormat.JPEG, 40 ,bos);

        byte[] bb = bos.toByteArray();
        try {
            outputStream = new FileOutputStream(outputFile);
            outputStream.write(bb);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown unchecked, so it leaves handleSelectedUri before the listener runs.
            throw sneakyThrow(e);
        }


    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at each call, so no throws clause is needed; the
        // method always throws, and its return type only lets callers write throw sneakyThrow(e).
        throw (T) throwable;
    }

}
