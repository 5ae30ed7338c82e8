/*
 * Opens the back camera, scans for a barcode and returns the first value found. onCreate builds
 * the view, an ML Kit scanner and a single-thread executor. It then starts the camera directly if
 * CAMERA is granted, or asks through permissionLauncher, where a refusal shows a toast and
 * finishes. startCamera waits for the CameraX provider on the main thread, then binds a preview
 * and an image analysis. The analysis runs BarcodeAnalyzer on the executor and reports through
 * BarcodeResultCallback. onDestroy shuts the executor down and closes the scanner.
 */
package com.renlavel.gps.tracker.newVehicle;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import app.binding.ScanBarcodeBinding;
import app.customfield.BarcodeAnalyzer;
import app.home.BaseActivity;

import co.tbtrack.gps.R;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ScannedBarcodeActivity extends BaseActivity {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * binding, barcodeScanner and cameraExecutor are set in onCreate before startCamera runs;
     * bindCameraUseCases reads all three.
     */
    private BarcodeScanner barcodeScanner;
    private ScanBarcodeBinding binding;
    private ExecutorService cameraExecutor;
    private final ActivityResultLauncher permissionLauncher;

    private static final void onPermissionResult(ScannedBarcodeActivity activity, Boolean granted) {
        // A refusal shows a short toast and finishes, so no blank preview is left open.
        if (granted.booleanValue()) {
            activity.startCamera();
            return;
        }
        Toast.makeText(activity, activity.getString(R.string.camera_permission_required), 0).show();
        activity.finish();
    }

    private final void startCamera() {
        ListenableFuture cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor once the provider future completes, so the get()
        // in bindCameraUseCases returns without blocking.
        cameraProviderFuture.addListener(() -> bindCameraUseCases(cameraProviderFuture, this), ContextCompat.getMainExecutor(this));
    }

    private static final void bindCameraUseCases(ListenableFuture cameraProviderFuture, ScannedBarcodeActivity activity) {
        Object obj;
        try {
            obj = cameraProviderFuture.get();
        } catch (Exception e) {
            // A failed future is rethrown unchanged as an unchecked throw; writing throw lets the
            // compiler see that this branch ends.
            throw sneakyThrow(e);
        }
        ProcessCameraProvider cameraProvider = (ProcessCameraProvider) obj;
        Preview preview = new Preview.Builder().build();
        ScanBarcodeBinding scanBarcodeBinding = activity.binding;
        preview.setSurfaceProvider(scanBarcodeBinding.previewView.getSurfaceProvider());
        ImageAnalysis imageAnalysis = new ImageAnalysis.Builder().setBackpressureStrategy(0).build();
        ExecutorService executorService = activity.cameraExecutor;
        BarcodeScanner scanner = activity.barcodeScanner;
        imageAnalysis.setAnalyzer(executorService, new BarcodeAnalyzer(scanner, new BarcodeResultCallback(activity)));
        CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
        try {
            // Removes use cases bound before so this binding does not add to them; bindToLifecycle
            // ties the camera to this activity, so it stops with it.
            cameraProvider.unbindAll();
            cameraProvider.bindToLifecycle(activity, cameraSelector, preview, imageAnalysis);
        } catch (Exception e) {
            // A binding failure is only logged, and the screen stays open without a preview.
            Log.e("ScannedBarcodeActivity", "Use case binding failed", e);
        }
    }

    public ScannedBarcodeActivity() {
        // Activity result launchers must be registered before the activity is started, so
        // registration happens at construction.
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> onPermissionResult(this, granted));
        this.permissionLauncher = registerForActivityResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScanBarcodeBinding inflate = ScanBarcodeBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        BarcodeScanner scanner = BarcodeScanning.getClient();
        this.barcodeScanner = scanner;
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        this.cameraExecutor = executorService;
        ScanBarcodeBinding scanBarcodeBinding = this.binding;
        Toolbar toolbar = scanBarcodeBinding.myToolbar;
        setUpActionBar(toolbar, getString(R.string.back));
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            startCamera();
        } else {
            this.permissionLauncher.launch("android.permission.CAMERA");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExecutorService executorService = this.cameraExecutor;
        // shutdown lets a running analysis finish but accepts no new ones; the scanner is closed
        // after that.
        executorService.shutdown();
        this.barcodeScanner.close();
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original exception object is thrown with its own type; the
        // declared return type only lets callers write throw.
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
