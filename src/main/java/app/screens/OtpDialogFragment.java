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

import androidx.fragment.app.e_2;

import app.binding.OtpDialogBinding;

import co.tbtrack.gps.R;

/**
 * OTP entry dialog with a 90-second countdown before a new code can be requested.
 */
public final class OtpDialogFragment extends e_2 implements View.OnClickListener {

    private OtpListener otpListener;
    private ResendTimer resendTimer;

    public interface OtpListener {
        void onSubmit(String pin);

        void onResend();
    }

    public final class ResendTimer extends CountDownTimer {
        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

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
            // Shows whole seconds left; for example, 45500 ms gives "0:45".
            getBinding().tvTimer.setText("0:" + millisUntilFinished / 1000);
        }
    }

    private void setupClickListeners() {
        getBinding().tvSubmitOtp.setOnClickListener(this);
        getBinding().tvResendOtp.setOnClickListener(this);
        getBinding().btnClose.setOnClickListener(v -> this.onClick(v));
    }

    public OtpDialogBinding binding;

    public final OtpDialogBinding getBinding() {
        OtpDialogBinding otpDialogBinding = this.binding;
        if (otpDialogBinding != null) {
            return otpDialogBinding;
        }
        eg.m.w("binding");
        return null;
    }

    public final void setBinding(OtpDialogBinding otpDialogBinding) {
        eg.m.i(otpDialogBinding, "<set-?>");
        this.binding = otpDialogBinding;
    }

    public final void setOtpListener(OtpListener otpListener) {
        this.otpListener = otpListener;
    }

    public final void submitOtp() {
        String otp = getBinding().etOtp.getText().toString();
        // Empty input shows a toast, and the listener is not called.
        if (TextUtils.isEmpty(otp)) {
            Toast.makeText(L(), "Please enter OTP", 0).show();
            return;
        }
        OtpListener otpListener = this.otpListener;
        if (otpListener != null) {
            otpListener.onSubmit(otp);
        }
    }

    @Override
    public View Q0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        eg.m.i(layoutInflater, "inflater");
        OtpDialogBinding viewBinding = OtpDialogBinding.bind(layoutInflater.inflate(R.layout.otp_dialog_view, viewGroup, false));
        eg.m.h(viewBinding, "bind(view)");
        setBinding(viewBinding);
        FrameLayout root = getBinding().getRoot();
        eg.m.h(root, "binding.root");
        return root;
    }

    @Override
    public void l1(View view, Bundle bundle) {
        eg.m.i(view, "view");
        super.l1(view, bundle);
        setupClickListeners();
        // 90000 ms counted down in 1000 ms ticks.
        ResendTimer timer = new ResendTimer(90000L, 1000L);
        resendTimer = timer;
        timer.start();
    }

    @Override
    public void onClick(View view) {
        Integer num = view != null ? Integer.valueOf(view.getId()) : null;
        if (num != null && num.intValue() == R.id.tv_resend_otp) {
            startResendTimer();
        } else if (num != null && num.intValue() == R.id.btn_close) {
            n2();
        } else {
            if (num != null && num.intValue() == R.id.tv_submit_otp) {
                submitOtp();
            }
        }
    }

    public final void startResendTimer() {
        OtpListener otpListener = this.otpListener;
        if (otpListener != null) {
            otpListener.onResend();
        }
        // Calling start() again on the same timer begins the full 90 seconds anew. Resend stays
        // hidden until onFinish.
        CountDownTimer countDownTimer = this.resendTimer;
        if (countDownTimer != null) {
            countDownTimer.start();
        }
        getBinding().tvResendOtp.setVisibility(View.GONE);
    }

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
