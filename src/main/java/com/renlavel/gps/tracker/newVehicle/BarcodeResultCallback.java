/*
 * Hands a decoded barcode back to whatever screen started ScannedBarcodeActivity: invoke forwards
 * the string to sendBarcodeResult, which puts it in the "barcode" extra, sets the result and
 * closes the activity.
 */
package com.renlavel.gps.tracker.newVehicle;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BarcodeResultCallback extends Lambda<Unit> implements Function1<String, Unit> {
    final ScannedBarcodeActivity activity;

    BarcodeResultCallback(ScannedBarcodeActivity scannedBarcodeActivity) {
        super(1);
        this.activity = scannedBarcodeActivity;
    }

    public final void sendBarcodeResult(String barcodeValue) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("barcode", barcodeValue);
        // -1 is Activity.RESULT_OK, and finishing right after means the scan screen closes on the
        // first value passed in.
        this.activity.setResult(-1, resultIntent);
        this.activity.finish();
    }

    @Override
    public Unit invoke(String barcodeValue) {
        sendBarcodeResult(barcodeValue);
        return Unit.INSTANCE;
    }
}
