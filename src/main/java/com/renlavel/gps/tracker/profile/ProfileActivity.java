/*
 * Screen that shows and edits the user's profile. onCreate inflates the layout, sets up the
 * toolbar and the submit button, gets ProfileViewModel, starts fetchProfile and then observes two
 * LiveData streams. A successful load stores the result in profileData, saves it as JSON in
 * preferences and fills the form. Submitting checks the required fields, builds a new
 * MyProfileData and calls updateProfile. A successful update saves the returned data and closes
 * the screen. Both observers show the loading animation while loading and hide it on success or
 * error.
 */
package com.renlavel.gps.tracker.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import co.tbtrack.gps.R;

import com.google.gson.Gson;
import com.renlavel.gps.tracker.enums.State;
import com.renlavel.gps.tracker.model.ApiErrorModel;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.MyProfileData;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.PrefUtils;

import databinding.ActivityProfileBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ProfileActivity extends HiltProfileActivityBase implements View.OnClickListener {
    /**
     * Assigned in onCreate before any other method reads it; calls made before that point would
     * find null.
     */
    public ActivityProfileBinding binding;
    public ProfileViewModel viewModel;
    /**
     * Holds the last loaded profile or the form values last submitted. The load observer and
     * submitProfile both overwrite it.
     */
    private MyProfileData profileData;

    private void observeViewModel() {
        // Each stream is wrapped in its own adapter around a separate observer class, so the load
        // and submit results are handled apart.
        getViewModel().getUpdateProfileResponse().observe(this, new LiveDataObserverAdapter(new ProfileSubmitObserver()));
        getViewModel().getProfileResponse().observe(this, new LiveDataObserverAdapter(new ProfileLoadObserver()));
    }

    private void saveToPreferences(MyProfileData data) {
        // Gson turns the whole object into JSON; a null argument becomes the JSON literal null,
        // and that is what gets stored.
        String json = new Gson().toJson(data);
        PrefUtils.Companion.setUserProfileData(json);
    }

    private void setupToolbar() {
        setSupportActionBar(getBinding().toolbarLayout.myToolbar);
        // getSupportActionBar() is checked before each use; it can return null if no action bar
        // was attached.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.profile_title));
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getBinding().toolbarLayout.myToolbar.setNavigationIcon(R.drawable.back_action);
        // The back icon finishes the activity without saving any edits.
        getBinding().toolbarLayout.myToolbar.setNavigationOnClickListener(view -> finish());
    }

    private void populateFields(MyProfileData data) {
        // A null profile, for example from a success response with no data, leaves the fields
        // unchanged and shows a "no data" toast.
        if (data != null) {
            getBinding().edtName.setText(data.getMyProfileName());
            getBinding().tvProfileName.setText(data.getMyProfileName());
            getBinding().edtMobileNumber.setText(data.getMyProfileMobileNumber());
            getBinding().edtEmailId.setText(data.getMyProfileEmailId());
            getBinding().edtAddress.setText(data.getMyProfileAddress());
        } else {
            Toast.makeText(ProfileActivity.this, getResources().getString(R.string.No_data_found), Toast.LENGTH_SHORT).show();
        }
    }

    public final ActivityProfileBinding getBinding() {
        return this.binding;
    }

    public final ProfileViewModel getViewModel() {
        return this.viewModel;
    }

    public final void setBinding(ActivityProfileBinding binding) {
        this.binding = binding;
    }

    public final void setViewModel(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void submitProfile() {
        // Checks name, then mobile number, then email, and stops at the first empty one with a
        // matching toast. Whitespace-only text counts as non-empty, and the address is optional.
        if (TextUtils.isEmpty(getBinding().edtName.getText())) {
            Toast.makeText(ProfileActivity.this, getString(R.string.please_enter_name), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(getBinding().edtMobileNumber.getText())) {
            Toast.makeText(ProfileActivity.this, getString(R.string.please_enter_mobileno), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(getBinding().edtEmailId.getText())) {
            Toast.makeText(ProfileActivity.this, getString(R.string.please_enter_emailId), Toast.LENGTH_SHORT).show();
        } else {
            // A fresh object replaces profileData, so fields not read from the form below are not
            // carried over from the loaded profile.
            MyProfileData data = new MyProfileData();
            this.profileData = data;
            data.setMyProfileName(getBinding().edtName.getText().toString());

            if (profileData != null) {
                profileData.setMyProfileMobileNumber(getBinding().edtMobileNumber.getText().toString());
            }

            if (profileData != null) {
                profileData.setMyProfileEmailId(getBinding().edtEmailId.getText().toString());
            }

            if (profileData != null) {
                profileData.setMyProfileAddress(getBinding().edtAddress.getText().toString());
            }

            // The loading animation is shown before the request; ProfileSubmitObserver hides it on
            // success or error.
            getLoadingAnimation().show();
            getViewModel().updateProfile(profileData);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the submit button's id is handled; clicks from any other view are ignored.
        if (view.getId() == R.id.btn_profile_sbmt) {
            submitProfile();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBinding(ActivityProfileBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        setupToolbar();
        // This activity is the click listener, and onClick filters by view id.
        getBinding().btnProfileSbmt.setOnClickListener(this);
        // Uses the default factory from HiltProfileActivityBase, so Hilt-provided ProfileViewModel
        // dependencies are supplied.
        setViewModel((ProfileViewModel) new ViewModelProvider(ProfileActivity.this).get(ProfileViewModel.class));
        getLoadingAnimation().show();
        // The fetch starts before observing; LiveData still passes its latest value to the
        // observer once the activity is active, so an early result is not lost.
        getViewModel().fetchProfile();
        observeViewModel();
    }

    /**
     * Static accessors through which the inner observer classes read and write the activity's
     * private state and helpers.
     */
    public static final MyProfileData getProfileData(ProfileActivity activity) {
        return activity.profileData;
    }

    public static final void saveProfileData(ProfileActivity activity, MyProfileData data) {
        activity.saveToPreferences(data);
    }

    public static final void setProfileData(ProfileActivity activity, MyProfileData data) {
        activity.profileData = data;
    }

    public static final void showProfileFields(ProfileActivity activity, MyProfileData data) {
        activity.populateFields(data);
    }

    /**
     * Handles getProfileResponse results by updating the loading animation, the stored profile and
     * the form.
     */
    private final class ProfileLoadObserver extends Lambda implements Function1 {
        ProfileLoadObserver() {
            super(1);
        }

        public final void onLoadResult(ViewModelsResponse response) {
            State state = response.getState();
            switch (state) {
                case LOADING: {
                    getLoadingAnimation().show();
                    return;
                }
                case SUCCESS: {
                    getLoadingAnimation().hide();
                    ApiResponseModel apiResponseModel = (ApiResponseModel) response.getApiResponseModel();
                    // A missing response model sets profileData to null; that null is then saved
                    // to preferences and triggers the "no data" toast.
                    profileData = apiResponseModel != null ? (MyProfileData) apiResponseModel.getData() : null;
                    MyProfileData loadedData = getProfileData(ProfileActivity.this);
                    // Saves to preferences before showing, so the stored copy matches what is on
                    // screen.
                    saveProfileData(ProfileActivity.this, loadedData);
                    showProfileFields(ProfileActivity.this, getProfileData(ProfileActivity.this));
                    return;
                }
                case ERROR: {
                    getLoadingAnimation().hide();
                    ApiErrorModel apiErrorModel = response.getApiErrorModel();
                    // A missing error model passes null to handleApiError.
                    ProfileActivity.this.handleApiError(apiErrorModel != null ? apiErrorModel.getException() : null);
                    return;
                }
                default: {
                    return;
                }
            }
        }

        /**
         * Entry point that LiveDataObserverAdapter calls for each value; returns Unit.INSTANCE in every
         * case.
         */
        @Override
        public Object invoke(Object obj) {
            onLoadResult((ViewModelsResponse) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Handles getUpdateProfileResponse results; on success the screen closes.
     */
    private final class ProfileSubmitObserver extends Lambda implements Function1 {
        ProfileSubmitObserver() {
            super(1);
        }

        public final void onSubmitResult(ViewModelsResponse response) {
            State state = response.getState();
            switch (state) {
                case LOADING: {
                    getLoadingAnimation().show();
                    return;
                }
                case SUCCESS: {
                    getLoadingAnimation().hide();
                    ApiResponseModel apiResponseModel = (ApiResponseModel) response.getApiResponseModel();
                    // Saves the data returned by the server, not the local profileData that was
                    // sent; a missing model saves null.
                    saveProfileData(ProfileActivity.this, apiResponseModel != null ? (MyProfileData) apiResponseModel.getData() : null);
                    Toast.makeText(ProfileActivity.this, "user profile updated", Toast.LENGTH_SHORT).show();
                    // Finishes right after the toast, so the user does not see the updated form.
                    finish();
                    return;
                }
                case ERROR: {
                    getLoadingAnimation().hide();
                    ApiErrorModel apiErrorModel = response.getApiErrorModel();
                    ProfileActivity.this.handleApiError(apiErrorModel != null ? apiErrorModel.getException() : null);
                    return;
                }
                default: {
                    return;
                }
            }
        }

        @Override
        public Object invoke(Object obj) {
            // Casts to ViewModelsResponse, so the observed LiveData must only emit that type; it
            // always returns Unit.INSTANCE.
            onSubmitResult((ViewModelsResponse) obj);
            return Unit.INSTANCE;
        }
    }
}
