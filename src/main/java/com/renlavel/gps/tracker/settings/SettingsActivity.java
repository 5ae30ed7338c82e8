/*
 * Settings screen that loads saved preferences into switches, spinners and a radio group in
 * onCreate, then writes each user change back through PrefUtils. Local options are saved directly
 * from onClick. Notification subscription, password change and unit changes go through
 * SettingsViewModel, whose LiveData results are handled by the observers registered in
 * observeViewModel. Spinner listeners keep a touch flag so that only selections made by the user
 * trigger a save. Language changes, and unit changes once the server confirms them, end in
 * restartApp, which relaunches the app's launch activity in a cleared task. onCreate must set the
 * binding before any helper that calls getBinding, and the view model before observers are
 * attached.
 */
package com.renlavel.gps.tracker.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import co.tbtrack.gps.R;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.renlavel.gps.tracker.enums.Authorities;
import com.renlavel.gps.tracker.enums.SelectDefaultActivity;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.PasswordData;
import com.renlavel.gps.tracker.model.UserProfileSettingDTO;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.profile.ProfileActivity;
import com.renlavel.gps.tracker.profile.VehicleProfileActivity;
import com.renlavel.gps.tracker.util.ActivityCallback;
import com.renlavel.gps.tracker.util.DistanceUnit;
import com.renlavel.gps.tracker.util.Logger;
import com.renlavel.gps.tracker.util.PrefUtils;
import com.renlavel.gps.tracker.util.VolumeUnit;

import app.binding.ActivitySettingsBinding;
import app.home.LocaleHelper;
import app.locale.Language2;
import app.screens.PasswordChangeDialog;
import app.visibility.AuthVisibility;
import app.visibility.MenuAuthorities;
import app.visibility.ViewAuthorities;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public final class SettingsActivity extends SettingsActivityBase
        implements PasswordChangeDialog.PasswordChangeListener,
        View.OnClickListener {

    /**
     * Assigned in onCreate through ViewModelProvider, which keeps the same instance across
     * configuration changes; every network action on this screen goes through it.
     */
    public SettingsViewModel viewModel;

    /**
     * Set at the very start of onCreate; getBinding returns null before that, so no helper here
     * may run earlier.
     */
    public ActivitySettingsBinding binding;

    @ViewAuthorities(authorities = Authorities.ROLE_CLIENT, id = R.id.tv_profile)
    private MenuItem btnUserProfile;

    @MenuAuthorities(authorities = Authorities.ROLE_TRANSPORTER, id = R.id.tv_vehicle_profile)
    private MenuItem btnUpdate;

    /**
     * Save the selected Volume Unit to the user profile setting
     */
    private void saveVolumeUnits() {
        // The spinner's adapter is built from VolumeUnit.values() in onCreate, so the selected
        // position is also the enum ordinal: position 1 picks values()[1]. When no profile setting
        // is stored, nothing is sent and no loader is shown; onCreate hides the units layout in
        // that case.
        final UserProfileSettingDTO profileSettingDTO = PrefUtils.Companion.getUserProfileSetting();

        if (profileSettingDTO != null) {
            profileSettingDTO.setVolumeUnits(VolumeUnit.values()[getBinding().sprVolumeUnit.getSelectedItemPosition()]);
        }

        if (profileSettingDTO != null) {
            getLoadingAnimation().show();
            // The reply arrives in the update-profile observer, which hides the loader, stores the
            // returned setting and restarts the app.
            getViewModel().updateProfileSetting(profileSettingDTO);
        }
    }

    /**
     * Spinner calls onItemSelected for programmatic selections too, such as the setSelection in
     * onCreate. The pending flag is raised only by a touch, so the initial selection is ignored
     * and each save follows one user pick: touch sets pending to true, the pick saves and resets
     * it to false.
     */
    public final class DistanceSpinnerListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
        private boolean pending = false;

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            Logger.INSTANCE.logError("======selectedID==========" + (parent != null ? parent.getId() : null));
            Logger.INSTANCE.logError("======selectedTag==========" + (view != null ? view.getTag() : null));
            // Reset before saving so that a later programmatic selection, without a new touch,
            // does not save again.
            if (pending) {
                pending = false;
                saveDistanceUnits();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
            // do nothing
        }

        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            pending = true;
            // Returning false leaves the touch unconsumed, so the spinner still opens its dropdown
            // as usual.
            return false;
        }
    }

    /**
     * Same touch-flag scheme as DistanceSpinnerListener, but a user pick saves the volume unit
     * instead.
     */
    public final class VolumeSpinnerListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
        private boolean pending = false;

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            Logger.INSTANCE.logError("======selectedID==========" + (parent != null ? parent.getId() : null));
            Logger.INSTANCE.logError("======selectedTag==========" + (view != null ? view.getTag() : null));
            if (pending) {
                pending = false;
                saveVolumeUnits();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }

        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            pending = true;
            return false;
        }
    }

    /**
     * Set selected Default Activity
     *
     * @return void
     */
    private void setDefaultActivityRadio() {
        // The stored value must be exactly the name of a SelectDefaultActivity constant; any other
        // text, including the "null" that String.valueOf yields for a missing value, makes valueOf
        // throw IllegalArgumentException.
        final SelectDefaultActivity defaultOption =
                SelectDefaultActivity.valueOf(String.valueOf(PrefUtils.Companion.getDefaultActivityValue()));

        RadioGroup radioGroup = getBinding().defaultActivityGroup;

        // A value without a case here leaves the group with no button checked by this method.
        switch (defaultOption) {
            case dashboard:
                radioGroup.check(R.id.dashboard_activity);
                break;
            case vehicleList:
                radioGroup.check(R.id.vehicle_list_activity);
                break;
            case liveMap:
                radioGroup.check(R.id.live_map_activity);
                break;
        }
    }

    /**
     * Initialize click listeners of the Activity
     */
    private void setClickListeners() {
        // Every view shares this activity as its click listener and onClick dispatches on the view
        // id. A click listener, unlike a checked-change listener, does not fire for setChecked
        // calls, so restoring states in onCreate or updateSwitchStates never triggers a save.
        getBinding().switchNotification.setOnClickListener(this);
        getBinding().lblLiveMapInfoWindow.setOnClickListener(this);
        getBinding().switchLiveMapAnimation.setOnClickListener(this);
        getBinding().switchLiveMapDrawRoute.setOnClickListener(this);

        getBinding().switchLiveMapZoomIn.setOnClickListener(this);
        getBinding().switchSort.setOnClickListener(this);
        getBinding().reportFilterPersistView.setOnClickListener(this);
        getBinding().downloadXlsxView.setOnClickListener(this);

        getBinding().voiceNotificationView.setOnClickListener(this);
        getBinding().vibrateNotificationView.setOnClickListener(this);
        getBinding().soundNotificationView.setOnClickListener(this);
        getBinding().lblPassword.setOnClickListener(this);

        getBinding().tvProfile.setOnClickListener(this);
        getBinding().tvVehicleProfile.setOnClickListener(this);
        getBinding().lblTimeFormat.setOnClickListener(this);
    }

    /**
     * Observe the responses of the ViewModel
     */
    private void observeViewModel() {

        // Observe LiveData from the ViewModel to receive response of data

        Function1<ViewModelsResponse, Unit> fetchObserver = new Function1<ViewModelsResponse, Unit>() {

            // Handles the subscribe request: on success it records notifications as enabled and
            // re-enables the sound, vibrate and voice switches with their stored values. On error
            // it passes the exception to handleApiError, or null when the response has no error
            // model.
            @Override
            public Unit invoke(ViewModelsResponse response) {
                switch (response.getState()) {
                    case LOADING:
                        getLoadingAnimation().show();
                        break;
                    case SUCCESS:
                        getLoadingAnimation().hide();
                        PrefUtils.Companion.setNotificationEnable(true);
                        updateSwitchStates(true);
                        break;
                    case ERROR:
                        getLoadingAnimation().hide();

                        handleApiError(response.getApiErrorModel() != null ?
                                response.getApiErrorModel().getException() :
                                null);
                        break;
                }
                return Unit.INSTANCE;
            }
        };

        // Observed with the activity as LifecycleOwner, so LiveData delivers only while the screen
        // is started and drops the observer when it is destroyed.
        getViewModel().getSubscribeNotificationResponse().observe(this, new FunctionObserver(fetchObserver));

        Function1<ViewModelsResponse, Unit> updateObserver = new Function1<ViewModelsResponse, Unit>() {

            // Mirror of the subscribe handler: on success it records notifications as disabled,
            // and updateSwitchStates(false) then resets and disables the three sub-switches.
            @Override
            public Unit invoke(ViewModelsResponse response) {
                switch (response.getState()) {
                    case LOADING:
                        getLoadingAnimation().show();
                        break;
                    case SUCCESS:
                        getLoadingAnimation().hide();
                        PrefUtils.Companion.setNotificationEnable(false);
                        updateSwitchStates(false);
                        break;
                    case ERROR:
                        getLoadingAnimation().hide();

                        handleApiError(response.getApiErrorModel() != null ?
                                response.getApiErrorModel().getException() :
                                null);
                        break;
                }
                return Unit.INSTANCE;
            }
        };

        getViewModel().getUnsubscribeNotificationResponse().observe(this, new FunctionObserver(updateObserver));

        Function1<ViewModelsResponse, Unit> passwordChangeObserver = new Function1<ViewModelsResponse, Unit>() {

            // Handles the reply to a password change submitted from PasswordChangeDialog through
            // onPasswordChanged.
            @Override
            public Unit invoke(ViewModelsResponse response) {
                switch (response.getState()) {
                    case LOADING:
                        getLoadingAnimation().show();
                        break;
                    // On success the loader is hidden at once, but handlePasswordChanged is posted
                    // to the main looper and runs about 2000 ms later.
                    case SUCCESS:
                        getLoadingAnimation().hide();

                        // Handle success feedback
                        Logger.INSTANCE.logInfo("Password changed successfully");

                        // Delay the follow-up of the password change by two seconds
                        new Handler(Looper.getMainLooper()).postDelayed(
                                () -> SettingsActivity.this.handlePasswordChanged(), 2000);
                        break;
                    case ERROR:
                        getLoadingAnimation().hide();

                        handleApiError(response.getApiErrorModel() != null ?
                                response.getApiErrorModel().getException() :
                                null);
                        break;
                }
                return Unit.INSTANCE;
            }
        };

        getViewModel().getChangePasswordResponse().observe(this, new FunctionObserver(passwordChangeObserver));

        Function1<ViewModelsResponse, Unit> profileFetchObserver = new Function1<ViewModelsResponse, Unit>() {

            // Handles the reply to a distance or volume unit change sent by saveDistanceUnits or
            // saveVolumeUnits.
            @Override
            public Unit invoke(ViewModelsResponse response) {
                switch (response.getState()) {
                    case LOADING:
                        // Show loading state
                        getLoadingAnimation().show();
                        break;
                    case SUCCESS:
                        // Store the updated setting from the response
                        getLoadingAnimation().hide();

                        // The response model is cast unchecked to a profile-setting model; when
                        // the response carries no model, null is stored as the setting.
                        final ApiResponseModel<UserProfileSettingDTO> settingDTO =
                                (ApiResponseModel<UserProfileSettingDTO>) response.getApiResponseModel();
                        final UserProfileSettingDTO userProfileSettingDTO =
                                settingDTO != null ? settingDTO.getData() : null;

                        PrefUtils.Companion.setUserProfileSetting(userProfileSettingDTO);

                        // Restart the app to apply the new setting
                        restartApp();
                        break;
                    case ERROR:
                        getLoadingAnimation().hide();

                        handleApiError(response.getApiErrorModel() != null ?
                                response.getApiErrorModel().getException() :
                                null);
                        break;
                }
                return Unit.INSTANCE;
            }
        };

        // Observe LiveData from the ViewModel to receive response of data
        getViewModel().getUpdateProfileSettingResponse().observe(this, new FunctionObserver(profileFetchObserver));
    }

    /**
     * Enable/Disable animations on app, in Live Map Fragment
     */
    private void toggleLiveMapAnimation() {
        // CompoundButton toggles its checked state before calling the click listener, so isChecked
        // here, as in the other toggles, is already the new state the user chose.
        if (getBinding().switchLiveMapAnimation.isChecked()) {
            PrefUtils.Companion.setLiveMapAnimation(true);
        } else {
            PrefUtils.Companion.setLiveMapAnimation(false);
        }
    }

    /**
     * Allow/Disallow android to receive messages from firebase
     */
    private void toggleNotifications() {
        // The branch follows the stored preference, not the switch, which the click has already
        // flipped. The loader is hidden by the subscribe or unsubscribe observer, or by
        // onFcmTokenResult when fetching the token fails.
        getLoadingAnimation().show();

        if (PrefUtils.Companion.isNotificationEnable()) {
            getViewModel().unsubscribeNotification(getAndroidId());
        } else {
            final SettingsActivity activity = this;
            // Fetching the FCM token is asynchronous; the subscribe request is sent only from the
            // completion listener, once a token is available.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        onFcmTokenResult(activity, task);
                    });
        }
    }

    /**
     * Handle the result of the FCM registration token request
     */
    private static void onFcmTokenResult(SettingsActivity activity, Task<String> task) {
        // On failure the loader is hidden and the switch is set back to the stored state, undoing
        // the flip the click made. On success the loader stays visible until the subscribe
        // observer handles the reply.
        if (!task.isSuccessful()) {
            Logger.INSTANCE.logInfo("Fetching FCM registration token failed" + task.getException());
            activity.getLoadingAnimation().hide();
            activity.getBinding().switchNotification.setChecked(PrefUtils.Companion.isNotificationEnable());
            return;
        }

        // Get new FCM registration token
        String token = task.getResult();

        // Call api to allow receiving notifications
        activity.getViewModel().subscribeNotification(token, activity.getAndroidId());
    }

    /**
     * Enable/Disable vibrate sound of app
     */
    private void toggleVibrate() {
        if (getBinding().vibrateNotificationView.isChecked()) {
            PrefUtils.Companion.setVibrateNotiEnable(true);
        } else {
            PrefUtils.Companion.setVibrateNotiEnable(false);
        }
    }

    /**
     * Enable Disable app sounds by using text to voice
     */
    private void toggleVoiceNotification() {
        // Switching voice off also sends a broadcast with action ACTION_VOICE_OFF and extra
        // VOICE_OFF set to true, which any receiver registered for that action gets.
        if (getBinding().voiceNotificationView.isChecked()) {
            PrefUtils.Companion.setVoiceNotiEnable(true);
        } else {
            PrefUtils.Companion.setVoiceNotiEnable(false);
            // Send broadcast to turn off voice;
            Intent intent = new Intent("ACTION_VOICE_OFF");
            intent.putExtra("VOICE_OFF", true);
            sendBroadcast(intent);
        }
    }


    /**
     * Enable/Disable Sound Notification
     */
    private void toggleSoundNotification() {
        if (getBinding().soundNotificationView.isChecked()) {
            PrefUtils.Companion.setSoundNotiEnable(true);
        } else {
            PrefUtils.Companion.setSoundNotiEnable(false);
        }
    }

    /**
     * Save the selected Default Activity
     */
    private static void onDefaultActivityChanged(RadioGroup radioGroup, int i) {
        // Reads the group's checked id rather than the i argument. Each of the three buttons
        // stores the value SelectDefaultActivity.Companion.getValue gives for its constant; any
        // other id stores nothing.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.dashboard_activity:
                PrefUtils.Companion.setDefaultActivityValue(
                        SelectDefaultActivity.Companion.getValue(SelectDefaultActivity.dashboard));
                break;
            case R.id.live_map_activity:
                PrefUtils.Companion.setDefaultActivityValue(
                        SelectDefaultActivity.Companion.getValue(SelectDefaultActivity.liveMap));
                break;
            case R.id.vehicle_list_activity:
                PrefUtils.Companion.setDefaultActivityValue(
                        SelectDefaultActivity.Companion.getValue(SelectDefaultActivity.vehicleList));
                break;
        }
    }

    /**
     * Enable/Disable download in xlsx format
     */
    private void toggleDownloadXlsx() {
        if (getBinding().downloadXlsxView.isChecked()) {
            PrefUtils.Companion.setDownloadExcelInXlsx(true);
        } else {
            PrefUtils.Companion.setDownloadExcelInXlsx(false);
        }
    }

    /**
     * Enable Disable map route draw in Live Map
     */
    private void toggleLiveMapDrawRoute() {
        if (getBinding().switchLiveMapDrawRoute.isChecked()) {
            PrefUtils.Companion.setLiveMapAddLine(true);
        } else {
            PrefUtils.Companion.setLiveMapAddLine(false);
        }
    }

    /**
     * Enable Disable map Zoom In on current location when opened map
     */
    private void toggleLiveMapZoomIn() {
        if (getBinding().switchLiveMapZoomIn.isChecked()) {
            PrefUtils.Companion.setZoomInEnable(true);
        } else {
            PrefUtils.Companion.setZoomInEnable(false);
        }
    }

    /**
     * Show the dialog to change the password
     */
    private void showPasswordDialog() {
        // Registering this activity as listener routes the dialog's entered data to
        // onPasswordChanged. The dialog is shown with the tag "fragment_password".
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        PasswordChangeDialog newInstance = PasswordChangeDialog.factory.createInstance();
        newInstance.setListener(this);

        newInstance.show(supportFragmentManager, "fragment_password");
    }

    /**
     * Enable/Disable persist selected vehicles and date filter in report page
     */
    private void toggleReportFilterPersist() {
        // Turning persistence off also clears the stored ouid selection, so re-enabling it later
        // starts with no saved selection.
        if (getBinding().reportFilterPersistView.isChecked()) {
            PrefUtils.Companion.setReportFilterPersist(true);
        } else {
            PrefUtils.Companion.setReportFilterPersist(false);
            // Clear the ouid when {isReportFilterPersist} false
            PrefUtils.Companion.clearSelectedOuidsForFilterReport();
        }
    }

    /**
     * Open Profile Page on click of Profile Option
     */
    private void openProfile() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    /**
     * Enable/Disable sorting for Vehicle List
     */
    private void toggleSortSwitch() {
        if (getBinding().switchSort.isChecked()) {
            PrefUtils.Companion.setSortEnable(true);
        } else {
            PrefUtils.Companion.setSortEnable(false);
        }
    }

    /**
     * Open Vehicle Profile Page on click of Vehicle Profile Option
     */
    private void openVehicleProfile() {
        startActivity(new Intent(this, VehicleProfileActivity.class));
    }

    /**
     * Hide Change Password Option based on authorities
     */
    private void showChangePasswordOption() {
        // A missing authority set counts as not allowed. INVISIBLE, unlike GONE, keeps the label's
        // space in the layout.
        final Set authorities = PrefUtils.Companion.getAuthorities();
        final boolean allowChangePassword =
                authorities != null && authorities.contains("USER_CHANGE_PASSWORD_AUTHORITY");

        getBinding().lblPassword.setVisibility(allowChangePassword ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Restart app after user made changes
     */
    private void restartApp() {
        // Flags are set only when the package has a launch intent. NEW_TASK together with
        // CLEAR_TASK clears the existing task so the launch activity starts fresh, and finish
        // closes this screen.
        Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(
                getApplicationContext().getPackageName());

        if (mStartActivity != null) {
            mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        startActivity(mStartActivity);
        finish();
    }

    /**
     * Disable switch of notification if user not taken notification
     *
     * @param b whether notifications are enabled
     */
    private void updateSwitchStates(boolean b) {
        // With true the three sub-switches are enabled and show their stored values. With false
        // they are unchecked and disabled, while the stored values become sound on, vibrate on,
        // voice off. So after an unsubscribe and a later subscribe, the switches show sound and
        // vibrate checked and voice unchecked.
        if (b) {
            getBinding().voiceNotificationView.setEnabled(true);
            getBinding().vibrateNotificationView.setEnabled(true);
            getBinding().soundNotificationView.setEnabled(true);
            getBinding().voiceNotificationView.setChecked(PrefUtils.Companion.isVoiceNotiEnable());
            getBinding().vibrateNotificationView.setChecked(PrefUtils.Companion.isVibrateNotiEnable());
            getBinding().soundNotificationView.setChecked(PrefUtils.Companion.isSoundNotiEnable());
        } else {
            // On subscription close---> make default value of notification toggle
            getBinding().voiceNotificationView.setChecked(false);
            getBinding().vibrateNotificationView.setChecked(false);
            getBinding().soundNotificationView.setChecked(false);

            PrefUtils.Companion.setSoundNotiEnable(true);
            PrefUtils.Companion.setVibrateNotiEnable(true);
            PrefUtils.Companion.setVoiceNotiEnable(false);

            getBinding().voiceNotificationView.setEnabled(false);
            getBinding().vibrateNotificationView.setEnabled(false);
            getBinding().soundNotificationView.setEnabled(false);

        }
    }

    /**
     * To Setup the Toolbar for the Activity
     */
    private void setupToolbar() {
        // Set Toolbar
        setSupportActionBar(getBinding().toolbarLayout.toolbar);

        // Both action bar calls check for null, since getSupportActionBar can return null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.settings));
        } // Set title

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } // Set display

        getBinding().toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action); // Set Back Icon

        // Set Navigation
        final SettingsActivity activity = this;
        // The navigation icon finishes this activity directly rather than going through back
        // handling.
        getBinding().toolbarLayout.toolbar.setNavigationOnClickListener(view -> {
            onToolbarNavigate(activity, view);
        });
    }

    /**
     * To navigate when Navigation icon is clicked
     */
    private static void onToolbarNavigate(SettingsActivity activity, View view) {
        activity.finish(); // Finish current Activity
    }

    /**
     * Enable/Disable 12-hour format
     */
    private void toggleTimeFormat() {
        // Saves the 12-hour time-format flag from the switch's new state after the click.
        if (getBinding().lblTimeFormat.isChecked()) {
            PrefUtils.Companion.setTweleveHourTimeFormat(true);
        } else {
            PrefUtils.Companion.setTweleveHourTimeFormat(false);
        }
    }

    /**
     * Save the selected Distance Unit to the user profile setting
     */
    private void saveDistanceUnits() {
        // Same scheme as saveVolumeUnits: the position indexes DistanceUnit.values(), which also
        // built the spinner's adapter, and nothing is sent when no profile setting is stored.
        final UserProfileSettingDTO profileSettingDTO = PrefUtils.Companion.getUserProfileSetting();

        if (profileSettingDTO != null) {
            profileSettingDTO.setDistanceUnits(DistanceUnit.values()[getBinding().sprDistanceUnit.getSelectedItemPosition()]);
        }

        if (profileSettingDTO != null) {
            getLoadingAnimation().show();
            getViewModel().updateProfileSetting(profileSettingDTO);
        }
    }

    //--------------------------------------------------------------------------------------------

    @Override
    public void onPasswordChanged(PasswordData secondaryPassword) {
        // Called by PasswordChangeDialog; the result arrives in the password-change observer
        // registered in observeViewModel.
        getLoadingAnimation().show();
        getViewModel().changePassword(secondaryPassword);
    }

    /**
     * Uses the same touch-flag scheme as the unit listeners and dispatches on the id of the
     * spinner that fired the selection. In onCreate it is attached to the language spinner.
     */
    public final class LanguageSpinnerListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
        private boolean pending = false;

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            Logger.INSTANCE.logError("======selectedID==========" + (parent != null ? parent.getId() : null));
            Logger.INSTANCE.logError("======selectedTag==========" + (view != null ? view.getTag() : null));
            if (pending) {
                pending = false;
                // A null parent maps to 0, which matches no case, so nothing happens.
                switch (parent != null ? parent.getId() : 0) {
                    case R.id.language_spinner:
                        // Positions 0 to 6 map to en, hi, ar, fr, es, ta and gu. This table must
                        // stay in step with the order of R.array.languages, which fills the
                        // spinner, and with the Language2-to-index mapping in onCreate. Each case
                        // stores the index before changeLanguage restarts the app. A position
                        // above 6 does nothing.
                        switch (pos) {
                            case 0:
                                PrefUtils.Companion.setIndex(0);
                                changeLanguage("en");
                                break;
                            case 1:
                                PrefUtils.Companion.setIndex(1);
                                changeLanguage("hi");
                                // The user selected item at position 1
                                break;
                            case 2:
                                PrefUtils.Companion.setIndex(2);
                                changeLanguage("ar");
                                // The user selected item at position 2
                                break;
                            case 3:
                                PrefUtils.Companion.setIndex(3);
                                changeLanguage("fr");
                                // The user selected item at position 3
                                break;
                            case 4:
                                PrefUtils.Companion.setIndex(4);
                                changeLanguage("es");
                                // The user selected item at position 4
                                break;
                            case 5:
                                PrefUtils.Companion.setIndex(5);
                                changeLanguage("ta");
                                // The user selected item at position 5
                                break;
                            case 6:
                                PrefUtils.Companion.setIndex(6);
                                changeLanguage("gu");
                                // The user selected item at position 6
                                break;
                        }
                        break;
                    case R.id.spr_distance_unit:
                        saveDistanceUnits();
                        break;
                    case R.id.spr_volume_unit:
                        saveVolumeUnits();
                        break;
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }

        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            pending = true;
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding first: every later step reads views through getBinding.
        setBinding(ActivitySettingsBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());

        // Hide Change Password Option
        showChangePasswordOption();

        // Show unit settings only when a user profile setting exists
        getBinding().unitsLayout.setVisibility(PrefUtils.Companion.getUserProfileSetting() == null ? View.GONE : View.VISIBLE);
        // Listeners are attached before the setSelection calls below. Those calls fire
        // onItemSelected with pending still false, so the restored selections are not saved again.
        LanguageSpinnerListener languageSpinnerListener = new LanguageSpinnerListener();
        getBinding().languageSpinner.setOnTouchListener(languageSpinnerListener);
        getBinding().languageSpinner.setOnItemSelectedListener(languageSpinnerListener);

        DistanceSpinnerListener distanceSpinnerListener = new DistanceSpinnerListener();
        getBinding().sprDistanceUnit.setOnTouchListener(distanceSpinnerListener);
        getBinding().sprDistanceUnit.setOnItemSelectedListener(distanceSpinnerListener);

        VolumeSpinnerListener volumeSpinnerListener = new VolumeSpinnerListener();
        getBinding().sprVolumeUnit.setOnTouchListener(volumeSpinnerListener);
        getBinding().sprVolumeUnit.setOnItemSelectedListener(volumeSpinnerListener);

        // Maps the stored language to the spinner index used at the setSelection call below, in
        // the same order as the listener's table: English 0 up to Gujarati 6. A language without a
        // case leaves the stored index unchanged.
        Language2 language = Language2.Companion.fromUiValue(String.valueOf(PrefUtils.Companion.getLanguage()));
        switch (language) {
            case ENGLISH:
                PrefUtils.Companion.setIndex(0);
                break;
            case HINDI:
                PrefUtils.Companion.setIndex(1);
                break;
            case ARABIC:
                PrefUtils.Companion.setIndex(2);
                break;
            case FRENCH:
                PrefUtils.Companion.setIndex(3);
                break;
            case SPANISH:
                PrefUtils.Companion.setIndex(4);
                break;
            case TAMIL:
                PrefUtils.Companion.setIndex(5);
                break;
            case GUJARATI:
                PrefUtils.Companion.setIndex(6);
                break;
        }
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter(this, android.R.layout
                .simple_list_item_1, getResources().getStringArray(R.array.languages));
        getBinding().languageSpinner.setAdapter(adapter);

        // distance settings
        ArrayAdapter<DistanceUnit> distanceUnitArrayAdapter = new ArrayAdapter(SettingsActivity.this, R.layout.custom_spinner_item, DistanceUnit.values());
        // The adapter lists DistanceUnit.values(), so indexOf gives the position of the saved
        // unit. KILO_METER is used when there is no profile setting or it has no distance unit.
        getBinding().sprDistanceUnit.setAdapter(distanceUnitArrayAdapter);
        final UserProfileSettingDTO profileSetting = PrefUtils.Companion.getUserProfileSetting();
        final DistanceUnit savedDistanceUnit = profileSetting != null && profileSetting.getDistanceUnits() != null
                ? profileSetting.getDistanceUnits() : DistanceUnit.KILO_METER;
        Logger.INSTANCE.logError("=============units=====" + (profileSetting != null ? profileSetting.getDistanceUnits() : null) + "===" + ArraysKt.indexOf(DistanceUnit.values(), savedDistanceUnit) + "========" + (profileSetting != null ? profileSetting.getDistanceUnits() : null));
        getBinding().sprDistanceUnit.setSelection(ArraysKt.indexOf(DistanceUnit.values(), savedDistanceUnit));

        // volume units
        ArrayAdapter<VolumeUnit> volumeUnitArrayAdapter = new ArrayAdapter(SettingsActivity.this, R.layout.custom_spinner_item, VolumeUnit.values());
        getBinding().sprVolumeUnit.setAdapter(volumeUnitArrayAdapter);
        // Volume defaults to LITER the same way and is selected by its index in
        // VolumeUnit.values().
        final VolumeUnit savedVolumeUnit = profileSetting != null && profileSetting.getVolumeUnits() != null
                ? profileSetting.getVolumeUnits() : VolumeUnit.LITER;
        getBinding().sprVolumeUnit.setSelection(ArraysKt.indexOf(VolumeUnit.values(), savedVolumeUnit));

        // Selection is restored only after the adapter is set, from the index stored above.
        getBinding().languageSpinner.setSelection(PrefUtils.Companion.getIndex());

        setDefaultActivityRadio();

        // Manage View visibility based on Authorities
        AuthVisibility.instance.apply(this, getBinding().getRoot());

        // Set values of toggle buttons
        getBinding().reportFilterPersistView.setChecked(PrefUtils.Companion.isReportFilterPersist());
        getBinding().lblLiveMapInfoWindow.setChecked(PrefUtils.Companion.isLiveMapInfoWindow());
        getBinding().downloadXlsxView.setChecked(PrefUtils.Companion.isDownloadExcelInXlsx());
        getBinding().switchLiveMapDrawRoute.setChecked(PrefUtils.Companion.isLiveMapAddLine());
        getBinding().switchLiveMapAnimation.setChecked(PrefUtils.Companion.isLiveMapAnimation());
        getBinding().switchLiveMapZoomIn.setChecked(PrefUtils.Companion.isZoomInEnable());
        getBinding().lblTimeFormat.setChecked(PrefUtils.Companion.isTweleveHourTimeFormat());

        // The loading animation must exist before any click or observer calls getLoadingAnimation.
        setLoadingAnimation(new ActivityCallback(SettingsActivity.this));

        // Set up the toolbar
        setupToolbar();

        // Set click listeners
        setClickListeners();

        // init view model
        setViewModel(new ViewModelProvider(this).get(SettingsViewModel.class));

        // Manage notification switch
        if (PrefUtils.Companion.isNotificationEnable()) {
            // The sub-switches follow the stored notification state. With notifications off,
            // updateSwitchStates(false) also rewrites the sound, vibrate and voice defaults each
            // time the screen opens.
            getBinding().switchNotification.setChecked(true);
            updateSwitchStates(true);
        } else {
            getBinding().switchNotification.setChecked(false);
            updateSwitchStates(false);
        }

        // Manage sort switch
        getBinding().switchSort.setChecked(PrefUtils.Companion.isSortEnable());
        // Attached after setDefaultActivityRadio has checked the stored option, so restoring the
        // selection does not write the preference again.
        getBinding().defaultActivityGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            onDefaultActivityChanged(radioGroup, i);
        });

        // Observe view model data change
        observeViewModel();
    }

    /**
     * Bind binding variable with this to show related data to view
     *
     * @return the view binding of the Activity
     */
    public final ActivitySettingsBinding getBinding() {
        // Null until onCreate calls setBinding.
        return this.binding;
    }

    /**
     * Get instance of ViewModel
     *
     * @return the ViewModel of the Activity
     */
    public final SettingsViewModel getViewModel() {
        // Null until onCreate assigns it through ViewModelProvider.
        return this.viewModel;
    }

    public final void setBinding(ActivitySettingsBinding settingsBinding) {
        this.binding = settingsBinding;
    }

    /**
     * @param lang Selected Language code
     *             <p>
     *             Change Application Language
     */
    public final void changeLanguage(String lang) {
        // The locale is stored first, then restartApp relaunches the app in a cleared task so the
        // new language applies from its first screen.
        LocaleHelper.setAppLanguage(this, lang);
        restartApp();
    }

    public final void setViewModel(SettingsViewModel settingsViewModel) {
        this.viewModel = settingsViewModel;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Arrow cases do not fall through, and an id without
        // a case is ignored.
        switch (v.getId()) {

            case R.id.switch_notification -> toggleNotifications();


            case R.id.voice_notification_view -> toggleVoiceNotification();

            case R.id.vibrate_notification_view -> toggleVibrate();

            case R.id.sound_notification_view -> toggleSoundNotification();

            case R.id.lbl_password -> showPasswordDialog();

            case R.id.report_filter_persist_view -> toggleReportFilterPersist();

            // Saved inline, using the switch state after the click has already toggled it.
            case R.id.lbl_live_map_info_window ->
                    PrefUtils.Companion.setLiveMapInfoWindow(getBinding().lblLiveMapInfoWindow.isChecked());


            case R.id.download_xlsx_view -> toggleDownloadXlsx();

            case R.id.switch_sort -> toggleSortSwitch();

            case R.id.switch_live_map_draw_route -> toggleLiveMapDrawRoute();

            case R.id.switch_live_map_animation -> toggleLiveMapAnimation();

            case R.id.switch_live_map_zoom_in -> toggleLiveMapZoomIn();

            case R.id.tv_profile -> openProfile();

            case R.id.tv_vehicle_profile -> openVehicleProfile();

            case R.id.lbl_timeFormat -> toggleTimeFormat();
        }
    }


}
