/*
 * Names where an image comes from: a file, the camera or the gallery.
 */
package com.renlavel.gps.tracker.util;

public enum ImageSource {
    FILE,
    CAMERA,
    GALLERY
}
