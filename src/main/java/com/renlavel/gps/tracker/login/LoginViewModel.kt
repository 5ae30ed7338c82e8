/*
 * Backs the sign-in flow and its follow-ups on the IO dispatcher in viewModelScope. Each method
 * posts loading to its own LiveData and then passes its repository call to postResult. Because
 * each request has its own LiveData, an observer of one result never receives another's states. A
 * second call to the same method overwrites that LiveData, and observers see only the latest
 * value.
 */
package com.renlavel.gps.tracker.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.GcmRegisterData
import com.renlavel.gps.tracker.model.LoginHistoryData
import com.renlavel.gps.tracker.model.LoginRequestData
import com.renlavel.gps.tracker.model.OtpRequestData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sign-in, OTP, login history, push registration and the client-transporter map. Each request
 * posts loading, then whatever postResult produces, into its own LiveData.
 */
class LoginViewModel : BaseViewModel() {
    /**
     * Separate LiveData per request, because one screen can run several at once, such as verify
     * and resend OTP.
     */
    val loginResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val otpVerifyResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val otpResendResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val loginHistoryResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val gcmRegisterResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val unregisterDeviceResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val clientTransporterResult = MutableLiveData<ViewModelsResponse<Any?>>()

    /**
     * A null request is forwarded to signIn unchanged.
     */
    fun login(loginRequestData: LoginRequestData?) {
        viewModelScope.launch(Dispatchers.IO) {
            loginResult.postValue(ViewModelsResponse.loading())
            postResult(loginResult) {
                apiRepository().signIn(loginRequestData)
            }
        }
    }

    /**
     * Verify and resend post to different LiveData, so a resend's loading state does not hide a
     * verify result.
     */
    fun verifyOtp(otpRequestData: OtpRequestData?) {
        viewModelScope.launch(Dispatchers.IO) {
            otpVerifyResult.postValue(ViewModelsResponse.loading())
            postResult(otpVerifyResult) {
                apiRepository().verifyOtp(otpRequestData)
            }
        }
    }

    fun resendOtp(otpRequestData: OtpRequestData?) {
        viewModelScope.launch(Dispatchers.IO) {
            otpResendResult.postValue(ViewModelsResponse.loading())
            postResult(otpResendResult) {
                apiRepository().sendOtp(otpRequestData)
            }
        }
    }

    /**
     * Its result lands in loginHistoryResult, which no screen is required to observe.
     */
    fun saveLoginHistory(loginHistoryData: LoginHistoryData?) {
        viewModelScope.launch(Dispatchers.IO) {
            loginHistoryResult.postValue(ViewModelsResponse.loading())
            postResult(loginHistoryResult) {
                apiRepository().saveLoginHistory(loginHistoryData)
            }
        }
    }

    fun registerGcm(gcmRegisterData: GcmRegisterData?) {
        viewModelScope.launch(Dispatchers.IO) {
            gcmRegisterResult.postValue(ViewModelsResponse.loading())
            postResult(gcmRegisterResult) {
                apiRepository().registerGcm(gcmRegisterData)
            }
        }
    }

    /**
     * Logout, add-user and user switching all unregister this device, so the server stops its
     * pushes for the user who is leaving.
     */
    fun unregisterDevice(deviceId: String?) {
        // Runs on viewModelScope, so the request is cancelled if this view model is cleared during
        // logout.
        viewModelScope.launch(Dispatchers.IO) {
            unregisterDeviceResult.postValue(ViewModelsResponse.loading())
            postResult(unregisterDeviceResult) {
                apiRepository().unregisterGcm(deviceId, true)
            }
        }
    }

    /**
     * The client-transporter map that the vehicle filter reads.
     */
    fun fetchClientTransporters() {
        // The map arrives as untyped data in the response model, so observers must cast it
        // themselves.
        viewModelScope.launch(Dispatchers.IO) {
            clientTransporterResult.postValue(ViewModelsResponse.loading())
            postResult(clientTransporterResult) {
                apiRepository().getClientTransporters()
            }
        }
    }
}
