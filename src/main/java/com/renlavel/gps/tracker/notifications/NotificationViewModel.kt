/*
 * Fetches notifications for one vehicle id on the IO dispatcher and publishes first a loading
 * state, then postResult's outcome, through one LiveData the screen observes.
 */
package com.renlavel.gps.tracker.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import base.BaseViewModel

class NotificationViewModel : BaseViewModel() {
    private val responseLiveData: MutableLiveData<ViewModelsResponse<Any?>> = MutableLiveData()

    val responseData: MutableLiveData<ViewModelsResponse<Any?>>
        get() = responseLiveData


    fun loadNotifications(vehicleId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed off the main thread; loading is posted before the call so
            // observers show progress first.
            responseLiveData.postValue(ViewModelsResponse.loading())
            postResult(responseLiveData) {
                apiRepository().getNotifications(vehicleId)
            }
        }
    }


}
