/*
 * Full-screen alarm for a battery-disconnected violation. It shows the vehicle number from the
 * Constants.vehicleNoKey extra in the toolbar and plays the police sound from onCreate until the
 * stop button or back ends the screen. onCreate must read the title before setupToolbar, which
 * uses it, and the player lives until onDestroy releases it.
 */
package com.renlavel.gps.tracker.view;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.util.Constants;

import binding.BtryDisconnectedVoilationBinding;

import app.home.BaseActivity;

public final class BtryDisconnectedVoilationActivity extends BaseActivity {

    public BtryDisconnectedVoilationBinding binding;
    private MediaPlayer mediaPlayer;
    private String title;

    public final BtryDisconnectedVoilationBinding getBinding() {
        return binding;
    }

    public final void setBinding(BtryDisconnectedVoilationBinding btryDisconnectedVoilationBinding) {
        this.binding = btryDisconnectedVoilationBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BtryDisconnectedVoilationBinding inflate = BtryDisconnectedVoilationBinding.inflate(getLayoutInflater());
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        this.title = getIntent().getStringExtra(Constants.vehicleNoKey);
        setupToolbar();
        this.mediaPlayer = MediaPlayer.create(this, R.raw.police);
        getBinding().stopButton.setOnClickListener(v -> {
            BtryDisconnectedVoilationActivity.onStopAlarmClicked(BtryDisconnectedVoilationActivity.this, v);
        });
        this.mediaPlayer.start();
    }

    private final void setupToolbar() {
        // setSupportActionBar must run first, or getSupportActionBar has no toolbar to return and
        // the title and up button are skipped.
        setSupportActionBar(getBinding().toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(this.title);
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().toolbar.setNavigationIcon((int) R.drawable.back_action);
        getBinding().toolbar.setNavigationOnClickListener(v -> {
            BtryDisconnectedVoilationActivity.onBackClicked(BtryDisconnectedVoilationActivity.this, v);
        });
    }

    @Override
    protected void onDestroy() {
        // Releasing here covers every way the screen closes. Setting the field to null stops a
        // second release of the same player.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Stopping first silences the alarm at once, before finish reaches onDestroy, which then
     * releases the player.
     */
    private static final void onStopAlarmClicked(BtryDisconnectedVoilationActivity this$0, View it) {
        this$0.mediaPlayer.stop();
        this$0.finish();
    }

    /**
     * Back closes the screen; onDestroy releases the player, which ends the sound.
     */
    private static final void onBackClicked(BtryDisconnectedVoilationActivity this$0, View it) {
        this$0.finish();
    }
}
