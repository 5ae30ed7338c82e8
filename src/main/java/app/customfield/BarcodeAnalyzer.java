/*
 * Camera frame analyzer that passes each frame to an ML Kit barcode scanner and hands the first
 * decoded raw value to a callback. analyze wraps the frame's media image with its rotation and
 * starts an asynchronous scan. It then attaches three listeners: success goes to an inner handler
 * that walks the barcode list, failure is only logged, and completion closes the frame. Frames
 * without a media image are closed at once. Each frame must be closed, because the camera pipeline
 * holds back later frames until the current one is released.
 */
package app.customfield;

import android.media.Image;
import android.util.Log;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.gms.tasks.Task;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

public final class BarcodeAnalyzer implements ImageAnalysis.Analyzer {
    public static final BarcodeAnalyzerCompanion Companion = new BarcodeAnalyzerCompanion(null);
    private final Function1 onBarcodeDetected;
    private final com.google.mlkit.vision.barcode.BarcodeScanner scanner;

    public BarcodeAnalyzer(com.google.mlkit.vision.barcode.BarcodeScanner barcodeScanner, Function1 onBarcodeDetected) {
        Intrinsics.checkNotNullParameter(barcodeScanner, "barcodeScanner");
        Intrinsics.checkNotNullParameter(onBarcodeDetected, "onBarcodeDetected");
        this.scanner = barcodeScanner;
        this.onBarcodeDetected = onBarcodeDetected;
    }

    /**
     * Static accessor that lets the inner result handler reach the callback stored on the outer
     * analyzer.
     */
    public static final Function1 getOnBarcodeDetected(BarcodeAnalyzer analyzer) {
        return analyzer.onBarcodeDetected;
    }

    private static final void handleSuccess(Function1 function1, Object result) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(result);
    }

    private static final void logFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        Log.e("BarcodeAnalyzer", "Barcode detection failed", exception);
    }

    /**
     * Completion runs after either the success or the failure listener, so the frame is released
     * once per scan whatever the outcome.
     */
    private static final void closeImage(ImageProxy imageProxy, Task task) {
        Intrinsics.checkNotNullParameter(imageProxy, "$imageProxy");
        Intrinsics.checkNotNullParameter(task, "it");
        imageProxy.close();
    }

    @Override
    public void analyze(ImageProxy imageProxy) {
        Intrinsics.checkNotNullParameter(imageProxy, "imageProxy");
        Image image = imageProxy.getImage();
        if (image != null) {
            // Passing the rotation lets the scanner read barcodes from frames captured in any
            // sensor orientation.
            com.google.mlkit.vision.common.InputImage inputImage = com.google.mlkit.vision.common.InputImage.fromMediaImage(image, imageProxy.getImageInfo().getRotationDegrees());
            Intrinsics.checkNotNullExpressionValue(inputImage, "fromMediaImage(mediaImag\u2026mageInfo.rotationDegrees)");
            Task task = this.scanner.process(inputImage);
            Function1 resultHandler = new BarcodeResultHandler();
            // The image is closed once scanning finishes, whether it succeeded or failed.
            task.addOnSuccessListener(result -> handleSuccess(resultHandler, result))
                    .addOnFailureListener(exception -> logFailure(exception))
                    .addOnCompleteListener(completed -> closeImage(imageProxy, completed));
            return;
        }
        // There is no media image to scan, so the frame is released right away to keep frames
        // flowing.
        imageProxy.close();
    }

    private final class BarcodeResultHandler extends Lambda implements Function1 {
        BarcodeResultHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            // Bridges the untyped Function1 call to the list overload, since the scanner's success
            // result is a list of barcodes.
            invoke((List) o);
            return Unit.INSTANCE;
        }

        // Reports only the first barcode that carries a raw value.
        public final void invoke(List list) {
            Iterator<com.google.mlkit.vision.barcode.common.Barcode> it = ((List<com.google.mlkit.vision.barcode.common.Barcode>) list).iterator();
            while (it.hasNext()) {
                String rawValue = it.next().getRawValue();
                if (rawValue != null) {
                    // Barcodes with a null raw value are skipped, and an empty list leads to no
                    // callback at all.
                    BarcodeAnalyzer.getOnBarcodeDetected(BarcodeAnalyzer.this).invoke(rawValue);
                    return;
                }
            }
        }
    }

    /**
     * Has no members; it exists only as the static Companion instance.
     */
    public static final class BarcodeAnalyzerCompanion {
        private BarcodeAnalyzerCompanion() {
        }

        public BarcodeAnalyzerCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
