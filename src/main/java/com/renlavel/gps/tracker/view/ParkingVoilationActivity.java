/*
 * Violation screen whose only own behavior is naming HomeActivity as the next screen through
 * createNextIntent.
 */
package com.renlavel.gps.tracker.view;

import android.content.Intent;

import com.renlavel.gps.tracker.home.HomeActivity;

public final class ParkingVoilationActivity extends HiltBaseActivity {

    @Override
    public Intent createNextIntent() {
        return new Intent(this, HomeActivity.class);
    }
}
