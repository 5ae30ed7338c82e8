/*
 * Asks for fine location permission and reports the outcome to one stored listener.
 * checkLocationPermission reports true at once when the permission is held. Otherwise it requests
 * it with code 12, first showing a rationale dialog when the system asks for one. The host must
 * forward its permission result here so the listener hears the answer. setLocationCallback must
 * run before either reporting path, and the camera and storage checks only query status.
 */
package com.renlavel.gps.tracker.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import co.tbtrack.gps.R

object LocationPermissionHelper {
    interface LocationPermissionListener {
        fun onLocationPermissionResult(isGranted: Boolean)
    }

    /**
     * Assigned only through setLocationCallback, where a null argument keeps the previous
     * listener. Reading it before any assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var checkLocationPermission: LocationPermissionListener
    /**
     * The context must be an Activity, since both the rationale query and the request need one.
     * Any other context fails the cast with ClassCastException.
     */
    private fun requestPermissionWithRationale(string: Int, code: Int, context: Context?, permission: String) {
        val activity = context as Activity
        // This is true after an earlier denial without "don't ask again", so the dialog explains
        // the request before the system prompt appears again.
        val shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        if (shouldProvideRationale) {
            showRationaleDialog(string, code, context, permission)
        } else {
            requestPermission(code, context, permission)
        }
    }

    private fun requestPermission(code: Int, context: Context?, permission: String) {
        ActivityCompat.requestPermissions(context as Activity, arrayOf(permission), code)
    }

    private fun showRationaleDialog(string: Int, code: Int, context: Context, permission: String) {
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setTitle(R.string.permission_heading)
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert)
        alertDialog.setMessage(string)
        alertDialog.setPositiveButton(context.resources.getString(R.string.call_ok)
        ) { dialog: DialogInterface?, which: Int -> onRationaleOk(code, context, permission, dialog, which) }
        alertDialog.setNegativeButton(context.resources.getString(R.string.block_device_cancel)
        ) { dialog: DialogInterface?, which: Int -> onRationaleCancel(dialog, which) }
        alertDialog.show()
    }

    private fun onRationaleOk(code: Int, context: Context, permission: String, dialog: DialogInterface?, which: Int) {
        requestPermission(code, context, permission)
    }

    /**
     * Cancelling the rationale requests nothing and does not call the listener, so the caller gets
     * no result in that case.
     */
    private fun onRationaleCancel(dialog: DialogInterface?, which: Int) {}
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        // Only code 12, the one checkLocationPermission uses, is handled, and results for other
        // codes are ignored.
        if (requestCode == 12) {
            // An empty grantResults, as delivered when the request is interrupted, counts as
            // denied.
            val isGranted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            checkLocationPermission.onLocationPermissionResult(isGranted)
        }
    }

    fun checkLocationPermission(context: Context) {
        if (!isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestPermissionWithRationale(R.string.enable_location, 12, context, Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            checkLocationPermission.onLocationPermissionResult(true)
        }
    }

    fun isPermissionGranted(activity: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun isCameraPermissionGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun isStoragePermissionGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun setLocationCallback(locationPermissionListener: LocationPermissionListener?) {
        if (locationPermissionListener != null) {
            checkLocationPermission = locationPermissionListener
        }
    }
}
