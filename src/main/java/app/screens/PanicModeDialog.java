/*
 * Asks the user to confirm turning panic mode on or off for a vehicle. Factory.newInstance stores
 * the current state under "isPanic", and onCreateDialog reads it back to pick the title, message,
 * positive text and callback. When the flag is true the dialog offers to disable and calls
 * onConfirm(false); otherwise it offers to enable and calls onConfirm(true). The listener is kept
 * only in a field, so setListener must be called on this instance before the positive button is
 * pressed. The negative button only closes the dialog in both branches.
 */
package app.screens;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import co.tbtrack.gps.R;

public final class PanicModeDialog extends androidx.fragment.app.DialogFragment {
  /**
   * Shared Factory instance; newInstance is where the required "isPanic" argument gets set.
   */
  public static final PanicModeDialog.Factory factory = new PanicModeDialog.Factory();
  private PanicModeDialog.PanicConfirmListener listener;
  private boolean isPanic;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // requireArguments throws when no arguments were set, so this dialog must be created through
    // Factory.newInstance.
    isPanic = requireArguments().getBoolean("isPanic");
    AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
    String positiveButtonText;
    DialogInterface.OnClickListener positivelistener;
    if (isPanic) {
      builder.setTitle((CharSequence) "Disable Panic Mode");
      builder.setMessage((CharSequence) "Are you sure to disable panic mode for this vehicle?");
      builder.setCancelable(false);
      builder.setNegativeButton((CharSequence) this.getResources().getString(R.string.block_device_cancel), new DialogInterface.OnClickListener() {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
          // Cancelling only closes the dialog; the listener is not called.
          dialog.cancel();
        }
      });
      positiveButtonText = this.getResources().getString(R.string.disable_device_parking);
      positivelistener = new DialogInterface.OnClickListener() {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
          // When no listener is set, this disable branch shows a short toast; the enable branch
          // below does nothing in that case.
          PanicModeDialog.PanicConfirmListener listenerCallBack = listener;
          if (listenerCallBack != null) {
            if (listenerCallBack != null) {
              listenerCallBack.onConfirm(false);
            }
          } else {
            Toast.makeText(getContext(), "what is problem", Toast.LENGTH_SHORT).show();
          }
        }
      };
    } else {
      builder.setTitle((CharSequence) "Enable Panic Mode");
      builder.setMessage((CharSequence) "Are you sure to enable Panic mode for this vehicle?");
      builder.setCancelable(false);
      builder.setNegativeButton((CharSequence) this.getResources().getString(R.string.block_device_cancel), new DialogInterface.OnClickListener() {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
          dialog.cancel();
        }
      });
      positiveButtonText = this.getResources().getString(R.string.enable_device_parking);
      positivelistener = new DialogInterface.OnClickListener() {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
          PanicModeDialog.PanicConfirmListener listenerCallBack = listener;
          if (listenerCallBack != null) {
            if (listenerCallBack != null) {
              listenerCallBack.onConfirm(true);
            }
          }
        }
      };
    }
    // Set once, after the branch has chosen both the text and the listener.
    builder.setPositiveButton((CharSequence) positiveButtonText, positivelistener);
    AlertDialog alertDialog = builder.create();
    return alertDialog;
  }

  public final void setListener(PanicModeDialog.PanicConfirmListener listener) {
    this.listener = listener;
  }

  public static final class Factory {
    private Factory() {
    }

    public final PanicModeDialog newInstance(boolean isPanic) {
      PanicModeDialog dialog = new PanicModeDialog();
      Bundle args = new Bundle();
      // The key must match the one read in onCreateDialog.
      args.putBoolean("isPanic", isPanic);
      dialog.setArguments(args);
      return dialog;
    }
  }

  public interface PanicConfirmListener {
    /**
     * Receives the state to switch to: true asks to enable panic mode, false asks to disable it.
     */
    void onConfirm(boolean isPanic);
  }
}
