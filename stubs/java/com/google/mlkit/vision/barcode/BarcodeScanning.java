// Stand-in for ML Kit (com.google.mlkit.vision.barcode.BarcodeScanning): ML Kit's model needs Play
// services, so the scanner it hands out decodes the image's luminance (Y) plane with ZXing, in
// every format ZXing reads, and answers at once with the barcodes found (none when ZXing finds
// none).
package com.google.mlkit.vision.barcode;

import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanning {

    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return BarcodeScanning::scan;
    }

    private static Task<List<Barcode>> scan(InputImage image) {
        Image.Plane luma = image.getMediaImage().getPlanes()[0];
        ByteBuffer buffer = luma.getBuffer();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        int rowStride = luma.getRowStride();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, rowStride,
                data.length / rowStride, 0, 0, image.getWidth(), image.getHeight(), false);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        List<Barcode> found = new ArrayList<>();
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            found.add(new Barcode(result.getText()));
        } catch (ReaderException e) {
            return Tasks.forResult(Collections.emptyList());
        }
        return Tasks.forResult(found);
    }
}
