/*
 * A full-screen parking violation alert that shows the vehicle number passed in the launching
 * intent and plays a looping alarm sound with a ripple animation. The speaker button mutes or
 * unmutes the alarm by tracking isSpeakerMute. The view and exit buttons both stop the alarm, post
 * a WHERE sensor update for the vehicle through the view model, and finish. The view button first
 * opens the screen a subclass supplies through createNextIntent.
 */
package app.screens;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import co.tbtrack.gps.R;

import com.skyfishjy.library.RippleBackground;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.home.VehicleViewModel;
import com.renlavel.gps.tracker.model.SensorDTO;
import com.renlavel.gps.tracker.util.Constants;

import app.home.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public abstract class ParkingViolationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate from an activity-scoped ViewModelProvider; getViewModel throws if it is
     * read earlier.
     */
    public VehicleViewModel viewModel;
    private MediaPlayer mMediaPlayer;
    private RippleBackground rippleBackgroundSpeaker;
    /**
     * Starts false, so the alarm plays on the first onResume.
     */
    private boolean isSpeakerMute;
    private TextView tvVehicleNo;
    private ImageButton btnSpeaker, btnExit, btnView;
    private String vehicleNumber;

    public final VehicleViewModel getViewModel() {
        VehicleViewModel vehicleViewModel = this.viewModel;
        if (vehicleViewModel != null) {
            return vehicleViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final void setViewModel(VehicleViewModel vehicleViewModel) {
        this.viewModel = vehicleViewModel;
    }

    /**
     * Target of the view button. It is started just before this activity finishes.
     */
    public abstract Intent createNextIntent();

    @Override
    public void onClick(View view) {
        // A null view leaves num null, so no branch matches and the click does nothing.
        Integer num = null;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        }
        if (num != null && num.intValue() == R.id.btn_speaker) {
            // Toggles the alarm sound and the ripple animation
            if (isSpeakerMute) {
                // A stopped MediaPlayer must be prepared again before it can start, so unmuting
                // releases it and builds a fresh, already prepared one with create.
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                }
                mMediaPlayer = MediaPlayer.create(this, R.raw.police);
                MediaPlayer mediaPlayer = mMediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                }
                RippleBackground rippleBackground = rippleBackgroundSpeaker;
                if (rippleBackground != null) {
                    rippleBackground.startRippleAnimation();
                }
                ImageButton imageButton = btnSpeaker;
                if (imageButton != null) {
                    imageButton.setBackground(ContextCompat.getDrawable(this, R.drawable.speaker_icon));
                }
                isSpeakerMute = false;
            } else {
                // Muting only stops the player; the unmute branch above is what replaces it.
                MediaPlayer mediaPlayer2 = mMediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.stop();
                }
                RippleBackground rippleBackground2 = rippleBackgroundSpeaker;
                if (rippleBackground2 != null) {
                    rippleBackground2.stopRippleAnimation();
                }
                ImageButton imageButton2 = btnSpeaker;
                if (imageButton2 != null) {
                    imageButton2.setBackground(ContextCompat.getDrawable(this, R.drawable.speaker_disable_icon));
                }
                isSpeakerMute = true;
            }
        } else if (num != null && num.intValue() == R.id.btn_view) {
            MediaPlayer mediaPlayer3 = mMediaPlayer;
            if (mediaPlayer3 != null) {
                mediaPlayer3.stop();
            }
            RippleBackground rippleBackground3 = rippleBackgroundSpeaker;
            if (rippleBackground3 != null) {
                rippleBackground3.stopRippleAnimation();
            }
            // The sensor update is sent before navigating, while vehicleNumber is still held by
            // this activity.
            sendWhereRequest();
            startActivity(createNextIntent());
            // Finishing removes the alert, so going back from the next screen does not return to
            // it.
            finish();
        } else if (num != null && num.intValue() == R.id.btn_exit) {
            MediaPlayer mediaPlayer4 = mMediaPlayer;
            if (mediaPlayer4 != null) {
                mediaPlayer4.stop();
            }
            RippleBackground rippleBackground4 = rippleBackgroundSpeaker;
            if (rippleBackground4 != null) {
                rippleBackground4.stopRippleAnimation();
            }
            // Exit sends the same update as view but opens nothing else.
            sendWhereRequest();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.parking_violatiion_layout);
        // May be null if the launching intent lacks the extra; it is shown as is in onResume.
        vehicleNumber = getIntent().getStringExtra(Constants.vehicleNoKey);
        // The player is created here but started only in onResume, so the alarm starts each time
        // the screen returns to the foreground unless the user has muted it.
        mMediaPlayer = MediaPlayer.create(this, R.raw.police);
        setViewModel(new ViewModelProvider(this).get(VehicleViewModel.class));
        rippleBackgroundSpeaker = (RippleBackground) findViewById(R.id.speaker_bg);
        tvVehicleNo = (TextView) findViewById(R.id.tv_parking_vehicle_no);
        btnSpeaker = (ImageButton) findViewById(R.id.btn_speaker);
        btnExit = (ImageButton) findViewById(R.id.btn_exit);
        btnView = (ImageButton) findViewById(R.id.btn_view);
        ImageButton btnSpeaker2 = btnSpeaker;
        if (btnSpeaker2 != null) {
            btnSpeaker2.setOnClickListener(this);
        }
        ImageButton btnExit2 = btnExit;
        if (btnExit2 != null) {
            btnExit2.setOnClickListener(this);
        }
        ImageButton btnView2 = btnView;
        if (btnView2 != null) {
            btnView2.setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaPlayer mediaPlayer = mMediaPlayer;
        // Restarts the alarm and animation on each return to the foreground, unless the user muted
        // them.
        if (mediaPlayer != null && !isSpeakerMute) {
            mediaPlayer.start();
        }
        RippleBackground rippleBackground = rippleBackgroundSpeaker;
        if (rippleBackground != null && !isSpeakerMute) {
            rippleBackground.startRippleAnimation();
        }
        // Looping is set here for the player made in onCreate; the unmute branch sets it on the
        // players it creates itself.
        MediaPlayer mediaPlayer2 = mMediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.setLooping(true);
        }
        TextView textView = tvVehicleNo;
        if (textView != null) {
            textView.setText(vehicleNumber);
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing and nulling the player means the null checks elsewhere skip it after
        // destruction.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    // Sends a WHERE notification for the vehicle
    public final void sendWhereRequest() {
        // The update marks the vehicle as not parked, names Android as the medium and uses
        // notification type WHERE.
        SensorDTO sensorDTO = new SensorDTO();
        sensorDTO.setVehicleNo(vehicleNumber);
        sensorDTO.setParked(Boolean.FALSE);
        sensorDTO.setMedium("Android");
        sensorDTO.setNotificationType("WHERE");
        getViewModel().updateSensor(sensorDTO);
    }
}
