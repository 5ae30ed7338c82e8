package app.customfield;

import android.media.Image;
import android.util.Log;

import dg.Function1;

import eg.DefaultConstructorMarker;
import eg.Intrinsics;
import eg.Lambda;

import f6.Task;

import java.util.Iterator;
import java.util.List;

import rf.Unit;

import u.g0_2;
import u.p0_2;

/**
 * Every frame passed to a is closed here, at once when it has no image, or after its scan task
 * completes.
 */
public final class BarcodeAnalyzer implements g0_2.a_2 {
    public static final BarcodeAnalyzerCompanion Companion = new BarcodeAnalyzerCompanion(null);
    private final Function1 onBarcodeDetected;
    private final ia.a_2 scanner;

    public BarcodeAnalyzer(ia.a_2 barcodeScanner, Function1 onBarcodeDetected) {
        Intrinsics.i(barcodeScanner, "barcodeScanner");
        Intrinsics.i(onBarcodeDetected, "onBarcodeDetected");
        this.scanner = barcodeScanner;
        this.onBarcodeDetected = onBarcodeDetected;
    }

    public static final Function1 getOnBarcodeDetected(BarcodeAnalyzer analyzer) {
        return analyzer.onBarcodeDetected;
    }

    private static final void handleSuccess(Function1 function1, Object result) {
        Intrinsics.i(function1, "$tmp0");
        function1.invoke(result);
    }

    /**
     * Failures are only logged; onBarcodeDetected is not called for that frame.
     */
    private static final void logFailure(Exception exception) {
        Intrinsics.i(exception, "exception");
        Log.e("BarcodeAnalyzer", "Barcode detection failed", exception);
    }

    private static final void closeImage(p0_2 imageProxy, Task task) {
        Intrinsics.i(imageProxy, "$imageProxy");
        Intrinsics.i(task, "it");
        imageProxy.close();
    }

    @Override
    public void a(p0_2 imageProxy) {
        Intrinsics.i(imageProxy, "imageProxy");
        Image image = imageProxy.f0();
        // A proxy without an image cannot be scanned and is closed below instead.
        if (image != null) {
            ma.a_2 inputImage = ma.a_2.a(image, imageProxy.V().b());
            Intrinsics.h(inputImage, "fromMediaImage(mediaImag\u2026mageInfo.rotationDegrees)");
            Task task = this.scanner.j0(inputImage);
            // A new handler per frame; it calls onBarcodeDetected at most once for that frame.
            Function1 resultHandler = new BarcodeResultHandler();
            // The image is closed once scanning finishes, whether it succeeded or failed.
            task.f(result -> handleSuccess(resultHandler, result))
                    .d(exception -> logFailure(exception))
                    .b(completed -> closeImage(imageProxy, completed));
            // Return early so the proxy is not closed before the asynchronous scan finishes.
            return;
        }
        imageProxy.close();
    }

    private final class BarcodeResultHandler extends Lambda implements Function1 {
        BarcodeResultHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((List) o);
            return Unit.a;
        }

        // Reports only the first barcode that carries a raw value.
        public final void invoke(List list) {
            Iterator<ja.a_2> it = ((List<ja.a_2>) list).iterator();
            while (it.hasNext()) {
                String rawValue = it.next().b();
                // Barcodes with no raw value are skipped; an empty list, or one with no raw
                // values, reports nothing.
                if (rawValue != null) {
                    BarcodeAnalyzer.getOnBarcodeDetected(BarcodeAnalyzer.this).invoke(rawValue);
                    return;
                }
            }
        }
    }

    public static final class BarcodeAnalyzerCompanion {
        private BarcodeAnalyzerCompanion() {
        }

        public BarcodeAnalyzerCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
