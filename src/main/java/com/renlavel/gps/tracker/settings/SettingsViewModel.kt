/*
 * Each of the four calls launches on the IO dispatcher and posts a loading state into its own
 * public LiveData. It then passes its repository call and that LiveData to postResult. Each call
 * writes only its own LiveData, so results from different calls never mix.
 */
package com.renlavel.gps.tracker.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.GcmRegisterData
import com.renlavel.gps.tracker.model.PasswordData
import com.renlavel.gps.tracker.model.UserProfileSettingDTO
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The settings screen's server calls: push notifications on and off for this device, the user's
 * profile setting (units, language) and the password.
 */
class SettingsViewModel : BaseViewModel() {
    /**
     * Public and mutable, so a screen can observe these directly and also reset them.
     */
    val subscribeNotificationResponse = MutableLiveData<ViewModelsResponse<Any?>>()
    val unsubscribeNotificationResponse = MutableLiveData<ViewModelsResponse<Any?>>()
    val updateProfileSettingResponse = MutableLiveData<ViewModelsResponse<Any?>>()
    val changePasswordResponse = MutableLiveData<ViewModelsResponse<Any?>>()

    fun subscribeNotification(token: String?, deviceId: String?) {
        // Built on the caller's thread before the launch, so the coroutine only reads an already
        // filled object; a null token or device id is passed through.
        val gcmRegisterData = GcmRegisterData()
        gcmRegisterData.gcmKey = token
        gcmRegisterData.deviceId = deviceId
        viewModelScope.launch(Dispatchers.IO) {
            subscribeNotificationResponse.postValue(ViewModelsResponse.loading())
            postResult(subscribeNotificationResponse) {
                apiRepository().registerGcm(gcmRegisterData)
            }
        }
    }

    /**
     * Stops the pushes to this device; the user stays logged in.
     */
    fun unsubscribeNotification(deviceId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            unsubscribeNotificationResponse.postValue(ViewModelsResponse.loading())
            postResult(unsubscribeNotificationResponse) {
                // A null deviceId is passed to the repository unchanged.
                apiRepository().unregisterGcm(deviceId, false)
            }
        }
    }

    fun updateProfileSetting(userProfileSettingDTO: UserProfileSettingDTO?) {
        viewModelScope.launch(Dispatchers.IO) {
            updateProfileSettingResponse.postValue(ViewModelsResponse.loading())
            postResult(updateProfileSettingResponse) {
                apiRepository().saveUserProfileSetting(userProfileSettingDTO)
            }
        }
    }

    fun changePassword(passwordData: PasswordData?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Two quick calls share this LiveData, so their results arrive in the order the calls
            // finish.
            changePasswordResponse.postValue(ViewModelsResponse.loading())
            postResult(changePasswordResponse) {
                apiRepository().changePassword(passwordData)
            }
        }
    }
}
