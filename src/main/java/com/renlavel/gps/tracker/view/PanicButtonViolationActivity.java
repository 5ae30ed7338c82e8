/*
 * Panic-button alarm screen. It shows the vehicle number from the Constants.vehicleNoKey extra in
 * titleText and as the action-bar title, and plays the police sound from onCreate until stopped.
 * The stop button stops the player and finishes the screen; onDestroy releases the player however
 * the screen closes.
 */
package com.renlavel.gps.tracker.view;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.util.Constants;

import binding.PanicButtonBinding;

import app.home.BaseActivity;

public final class PanicButtonViolationActivity extends BaseActivity {

    public PanicButtonBinding binding;
    private MediaPlayer mediaPlayer;
    private String title;

    public final PanicButtonBinding getBinding() {
        return binding;
    }

    public final void setBinding(PanicButtonBinding panicButtonBinding) {
        this.binding = panicButtonBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PanicButtonBinding inflate = PanicButtonBinding.inflate(getLayoutInflater());
        setBinding(inflate);
        this.title = getIntent().getStringExtra(Constants.vehicleNoKey);
        getBinding().titleText.setText(this.title);
        Toolbar toolbar = getBinding().toolbar;
        setUpActionBar(toolbar, this.title);
        setContentView(getBinding().getRoot());
        this.mediaPlayer = MediaPlayer.create(this, R.raw.police);
        getBinding().stopButton.setOnClickListener(v -> {
            PanicButtonViolationActivity.onStopAlarmClicked(PanicButtonViolationActivity.this, v);
        });
        this.mediaPlayer.start();
    }

    @Override
    protected void onDestroy() {
        this.mediaPlayer.release();
        super.onDestroy();
    }

    private static final void onStopAlarmClicked(PanicButtonViolationActivity this$0, View it) {
        // Stopping before finish silences the alarm at once; the release follows in onDestroy.
        this$0.mediaPlayer.stop();
        this$0.finish();
    }
}
