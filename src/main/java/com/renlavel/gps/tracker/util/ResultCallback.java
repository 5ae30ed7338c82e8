/*
 * Callback that receives an ImageSource through its single method.
 */
package com.renlavel.gps.tracker.util;

public interface ResultCallback {
    void onResult(ImageSource source);
}
