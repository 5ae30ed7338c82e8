/*
 * Finds the five child views of the otp dialog under a FrameLayout root and keeps them as final
 * fields. bind either returns a complete binding or throws a NullPointerException naming the first
 * absent id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for otp dialog view.
 */
public final class OtpDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final TextView tvResendOtp;

  @NonNull
  public final TextView tvSubmitOtp;

  @NonNull
  public final TextView tvTimer;

  /**
   * The argument order must follow bind; three parameters are TextView, so a swap would still
   * compile.
   */
  private OtpDialogBinding(@NonNull FrameLayout rootView, @NonNull Button btnClose, @NonNull EditText etOtp, @NonNull TextView tvResendOtp, @NonNull TextView tvSubmitOtp, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.etOtp = etOtp;
    this.tvResendOtp = tvResendOtp;
    this.tvSubmitOtp = tvSubmitOtp;
    this.tvTimer = tvTimer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpDialogBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    // Lookups run btn_close, et_otp, tv_resend_otp, tv_submit_otp, tv_timer. With both et_otp and
    // tv_timer absent, the break leaves id at et_otp, and that is the name reported.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.et_otp;
      EditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.tv_resend_otp;
      TextView tvResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtp == null) {
        break missingId;
      }

      id = R.id.tv_submit_otp;
      TextView tvSubmitOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitOtp == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all five views were found; any other root type
      // throws ClassCastException here.
      return new OtpDialogBinding((FrameLayout) rootView, btnClose, etOtp, tvResendOtp, tvSubmitOtp, tvTimer);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into a
    // readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
