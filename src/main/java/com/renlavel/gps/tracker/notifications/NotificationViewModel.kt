package com.renlavel.gps.tracker.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel

class NotificationViewModel : BaseViewModel() {
    private val responseLiveData: MutableLiveData<ViewModelsResponse> = MutableLiveData()

    /**
     * Hands out the same instance, so callers observe every state posted here.
     */
    val responseData: MutableLiveData<ViewModelsResponse>
        get() = responseLiveData


    fun loadNotifications(minutes: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses postValue, not setValue, since this coroutine runs on an IO thread.
            responseLiveData.postValue(ViewModelsResponse.loading())
            executeApiCall(responseLiveData) {
                repository.getGeofence(minutes)
            }
        }
    }


}
