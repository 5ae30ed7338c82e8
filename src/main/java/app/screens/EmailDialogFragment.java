/*
 * Shows a small dialog that asks for an email address and hands the typed text to a listener when
 * OK is pressed. onCreateView inflates and binds the layout, sets the title and clears the window
 * background. onViewCreated sends both buttons to onClick, which calls the listener only for OK
 * and then dismisses for either button. The listener is held only in a field, so
 * setCompleteListener must be called on this instance before OK is pressed; with no listener, OK
 * just closes the dialog.
 */
package app.screens;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.binding.EmailReportDialogBinding;

import co.tbtrack.gps.R;

public final class EmailDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
  /**
   * Shared instance of the nested Factory; its private constructor leaves this field as the usual
   * way to reach newInstance.
   */
  public static final EmailDialogFragment.Factory factory = new EmailDialogFragment.Factory();
  public EmailReportDialogBinding binding;
  private EmailDialogFragment.OnCompleteListener completeListener;

  public final EmailReportDialogBinding getBinding() {
    return this.binding;
  }

  public final void setBinding(EmailReportDialogBinding binding) {
    this.binding = binding;
  }

  public final void setCompleteListener(EmailDialogFragment.OnCompleteListener completeListener) {
    this.completeListener = completeListener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.dialog_email, container, false);
    // The binding is stored before anything else, because the title line below and onViewCreated
    // both read it through getBinding.
    EmailReportDialogBinding view = EmailReportDialogBinding.bind(root);
    this.setBinding(view);
    this.getBinding().titleText.setText((CharSequence) "Email");
    Dialog dialog = this.getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // A ColorDrawable with color 0 is fully transparent, so only the inflated layout's own
        // background is drawn, not the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
      }
    }
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.getBinding().cancelButton.setOnClickListener(this);
    this.getBinding().okButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // A null view gives a null id, which takes the early return below, so the dialog stays open.
    Integer id = v != null ? v.getId() : null;
    // Cancel skips the inner block and falls through to dismiss. OK calls the listener and then
    // dismisses. Any other id returns without dismissing.
    if (id == null || id.intValue() != R.id.email_report_cancel) {
      if (id == null || id.intValue() != R.id.email_report_ok) {
        return;
      }

      EmailDialogFragment.OnCompleteListener listener = this.completeListener;
      if (listener != null) {
        listener.onComplete(this.getBinding().emailEditText.getText().toString());
      }
    }
    this.dismiss();
  }

  public static final class Factory {
    private Factory() {
    }

    public final EmailDialogFragment newInstance() {
      EmailDialogFragment fragment = new EmailDialogFragment();
      // An empty arguments bundle; nothing is read back from it.
      fragment.setArguments(new Bundle());
      return fragment;
    }
  }

  public interface OnCompleteListener {
    /**
     * Receives the email field's text as typed, which may be empty.
     */
    void onComplete(String filePath);
  }
}
