/*
 * Sends the user on to TBHomeActivity, not the default home screen, once login finishes.
 */
package com.renlavel.gps.tracker.dashboard;

import android.content.Intent;

import login.LoginActivity;

public final class TBLoginActivity extends LoginActivity {

    @Override
    public Intent getLaunchIntent() {
        return new Intent(this, TBHomeActivity.class);
    }

}
