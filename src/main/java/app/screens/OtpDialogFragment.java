/*
 * Shows a one-time-password dialog with a countdown before a new code can be requested.
 * onViewCreated wires the submit, resend and close views to onClick and starts a 90-second
 * ResendTimer ticking once a second. onClick sends submit to submitOtp, which hands the entered
 * text to the OtpListener, and resend to startResendTimer, which asks the listener for a new code
 * and restarts the countdown. The timer writes through getBinding, so it must not outlive the
 * view; onDestroyView cancels it.
 */
package app.screens;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.binding.OtpDialogBinding;

import co.tbtrack.gps.R;

public final class OtpDialogFragment extends DialogFragment implements View.OnClickListener {

    private OtpListener otpListener;
    private ResendTimer resendTimer;

    public interface OtpListener {
        void onSubmit(String pin);

        void onResend();
    }

    /**
     * Inner class so its callbacks reach the fragment's binding; the same instance is restarted on
     * each resend.
     */
    public final class ResendTimer extends CountDownTimer {
        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Runs once when the countdown reaches zero and shows the resend view so the user can ask
         * again.
         */
        @Override
        public void onFinish() {
            Log.d("MyTimer", "finish");
            getBinding().tvResendOtp.setVisibility(View.VISIBLE);
            if (resendTimer != null) {
                resendTimer.cancel();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 65,400 ms left gives 65 s, shown as 1:05; seconds below
            // 10 get a leading zero, so 61 s shows 1:01 rather than 1:1.
            long seconds = millisUntilFinished / 1000;
            getBinding().tvTimer.setText((seconds / 60) + ":" + (seconds % 60 < 10 ? "0" : "") + (seconds % 60));
        }
    }

    private void setupClickListeners() {
        getBinding().tvSubmitOtp.setOnClickListener(this);
        getBinding().tvResendOtp.setOnClickListener(this);
        // The close button uses a lambda where the others pass this; both reach the same onClick.
        getBinding().btnClose.setOnClickListener(v -> this.onClick(v));
    }

    public OtpDialogBinding binding;

    public final OtpDialogBinding getBinding() {
        OtpDialogBinding otpDialogBinding = this.binding;
        if (otpDialogBinding != null) {
            return otpDialogBinding;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(OtpDialogBinding otpDialogBinding) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(otpDialogBinding, "<set-?>");
        this.binding = otpDialogBinding;
    }

    public final void setOtpListener(OtpListener otpListener) {
        this.otpListener = otpListener;
    }

    /**
     * Empty input only shows a toast and never calls the listener; otherwise the raw text goes to
     * onSubmit and the dialog stays open, so closing it is left to the host.
     */
    public final void submitOtp() {
        String otp = getBinding().etOtp.getText().toString();
        if (TextUtils.isEmpty(otp)) {
            Toast.makeText(getContext(), "Please enter OTP", 0).show();
            return;
        }
        OtpListener otpListener = this.otpListener;
        if (otpListener != null) {
            otpListener.onSubmit(otp);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        OtpDialogBinding viewBinding = OtpDialogBinding.bind(layoutInflater.inflate(R.layout.otp_dialog_view, viewGroup, false));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewBinding, "bind(view)");
        setBinding(viewBinding);
        FrameLayout root = getBinding().getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        setupClickListeners();
        // 90,000 ms with a 1,000 ms interval gives a 90-second countdown updated each second.
        ResendTimer timer = new ResendTimer(90000L, 1000L);
        resendTimer = timer;
        timer.start();
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the view goes away stops onTick and onFinish from writing into a
        // destroyed view.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        Integer num = view != null ? Integer.valueOf(view.getId()) : null;
        // Only resend, close and submit are matched; any other id or a null view does nothing.
        if (num != null && num.intValue() == R.id.tv_resend_otp) {
            startResendTimer();
        } else if (num != null && num.intValue() == R.id.btn_close) {
            dismiss();
        } else {
            if (num != null && num.intValue() == R.id.tv_submit_otp) {
                submitOtp();
            }
        }
    }

    /**
     * The listener is told first, then the same timer restarts from its full 90 seconds and the
     * resend view is hidden until onFinish shows it again; with no timer yet only the call and the
     * hiding happen.
     */
    public final void startResendTimer() {
        OtpListener otpListener = this.otpListener;
        if (otpListener != null) {
            otpListener.onResend();
        }
        CountDownTimer countDownTimer = this.resendTimer;
        if (countDownTimer != null) {
            countDownTimer.start();
        }
        getBinding().tvResendOtp.setVisibility(View.GONE);
    }

    /**
     * Static accessor for the current timer; null until onViewCreated runs.
     */
    public static final ResendTimer getResendTimer(OtpDialogFragment fragment) {
        return fragment.resendTimer;
    }

    public static final class Companion {

        private Companion() {
        }
        public final OtpDialogFragment newInstance() {
           return new OtpDialogFragment();
        }
    }

    public static final Companion factory = new Companion();
}
