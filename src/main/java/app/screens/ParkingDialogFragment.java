/*
 * Shows a two-button confirmation for turning device parking on or off, choosing title, message
 * and labels from the isParked argument that Factory.newInstance stores. The host sets a cancel
 * callback and a parking listener before showing it. Negative buttons run the cancel callback and
 * cancel the dialog; positive buttons run the cancel callback and then report the new state, true
 * to park and false to unpark, but only when a parking listener is set.
 */
package app.screens;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.callbacks.ActionCallback;
import co.tbtrack.gps.R;

public class ParkingDialogFragment extends DialogFragment {

    /**
     * Re-read from the arguments on every onCreateDialog, so a recreated fragment shows the same
     * variant.
     */
    private boolean isParked = false;
    private ActionCallback cancelCallback;
    private ParkingDialogListener parkingListener;

    /**
     * Shared factory; the marker-taking constructor just forwards to the private one, so passing
     * null is the normal call.
     */
    public static final Factory FACTORY = new Factory(null);

    public final void setCancelCallback(ActionCallback listener) {
        // Throws on null through the Kotlin runtime check, while setParkingListener accepts null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        cancelCallback = listener;
    }

    public final void setParkingListener(ParkingDialogListener parkingListener) {
        this.parkingListener = parkingListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // No arguments or no key both give false, so the park variant is shown by default.
        isParked = args != null && args.getBoolean("isParked");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        if (isParked) {
            builder.setTitle(getResources().getString(R.string.un_park_device_title));
            builder.setMessage(getResources().getString(R.string.un_park_device_message));
            builder.setCancelable(false);

            // The cancel label is shared by both variants; only title, message and positive label
            // differ.
            builder.setNegativeButton(
                    getResources().getString(R.string.block_device_cancel),
                    (dialog, which) -> onUnparkCancelled(this, dialog, which)
            );

            builder.setPositiveButton(
                    getResources().getString(R.string.disable_device_parking),
                    (dialog, which) -> onUnparkConfirmed(this, dialog, which)
            );
        } else {
            builder.setTitle(getResources().getString(R.string.park_device_title));
            builder.setMessage(getResources().getString(R.string.park_device_message));
            builder.setCancelable(false);

            builder.setNegativeButton(
                    getResources().getString(R.string.block_device_cancel),
                    (dialog, which) -> onParkCancelled(this, dialog, which)
            );

            builder.setPositiveButton(
                    getResources().getString(R.string.enable_device_parking),
                    (dialog, which) -> onParkConfirmed(this, dialog, which)
            );
        }

        AlertDialog alertDialog = builder.create();
        // Kotlin runtime check that create() did not return null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(alertDialog, "builder.create()");
        return alertDialog;
    }

    /**
     * Lambda body with the fragment passed explicitly; runs the cancel callback if set, then
     * cancels the dialog.
     */
    private static final void onUnparkCancelled(ParkingDialogFragment fragment, DialogInterface dialog, int which) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        ActionCallback callback = fragment.cancelCallback;
        if (callback != null) {
            callback.onAction();
        }
        dialog.cancel();
    }

    private static final void onUnparkConfirmed(ParkingDialogFragment fragment, DialogInterface dialog, int which) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Without a parking listener this tap neither runs the cancel callback nor reports
        // anything; the button still closes the alert.
        if (fragment.parkingListener != null) {
            ActionCallback callback = fragment.cancelCallback;
            if (callback != null) {
                callback.onAction();
            }
            ParkingDialogListener listener = fragment.parkingListener;
            if (listener != null) {
                // false reports that parking is being turned off.
                listener.onParkingChanged(false);
            }
        }
    }

    private static final void onParkCancelled(ParkingDialogFragment fragment, DialogInterface dialog, int which) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        ActionCallback callback = fragment.cancelCallback;
        if (callback != null) {
            callback.onAction();
        }
        dialog.cancel();
    }

    private static final void onParkConfirmed(ParkingDialogFragment fragment, DialogInterface dialog, int which) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Same listener guard as the unpark path: no listener means the callback is skipped too.
        if (fragment.parkingListener != null) {
            ActionCallback callback = fragment.cancelCallback;
            if (callback != null) {
                callback.onAction();
            }
            ParkingDialogListener listener = fragment.parkingListener;
            if (listener != null) {
                // true reports that parking is being turned on.
                listener.onParkingChanged(true);
            }
        }
    }

    public interface ParkingDialogListener {
        /**
         * Receives the requested state: true to park, false to unpark.
         */
        void onParkingChanged(boolean z);
    }

    public final static class Factory {
        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        /**
         * Stores the flag under the same "isParked" key that onCreateDialog reads; fragment
         * arguments are kept across recreation, unlike constructor fields.
         */
        public final ParkingDialogFragment newInstance(boolean isParked) {
            ParkingDialogFragment fragment = new ParkingDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isParked", isParked);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
