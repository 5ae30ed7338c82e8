/*
 * Speedometer dial that runs from 0 to a maximum picked from the saved distance unit when the view
 * is constructed.
 */
package com.renlavel.gps.tracker.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.anastr.speedviewlib.SpeedView;
import com.renlavel.gps.tracker.model.UserProfileSettingDTO;
import com.renlavel.gps.tracker.util.DistanceUnit;
import com.renlavel.gps.tracker.util.PrefUtils;

public final class CustomSpeedView extends SpeedView {

    /**
     * Rebuilds the dial background on attach, so it is drawn with the range set in the
     * constructor.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateBackgroundBitmap();
        invalidate();
    }

    public CustomSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        UserProfileSettingDTO userProfileSetting = PrefUtils.Companion.getUserProfileSetting();
        DistanceUnit distanceUnits = userProfileSetting != null ? userProfileSetting.getDistanceUnits() : null;
        // Stays 120 when there is no profile, no unit, or a unit other than METER or MILES. METER
        // gives 120000 and MILES gives 74.4.
        float maxSpeed = 120f;
        if (distanceUnits != null) {
            switch (distanceUnits) {
                case METER:
                    maxSpeed = 120f * 1000;
                    break;
                case MILES:
                    maxSpeed = 74.4f;
                    break;
            }
        }
        setMaxSpeed(maxSpeed);
        setMinSpeed(0f);
    }
}
