/*
 * Two server calls, each run on the IO dispatcher. addSimDetail sends the SIM through the
 * repository's addVehicle, and scheduleTracking sends the schedule through getSimTrack. Each one
 * posts a loading state into its own public LiveData before postResult writes the outcome.
 */
package com.renlavel.gps.tracker.simtrack

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.SimDetail
import com.renlavel.gps.tracker.model.SimTrackData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * SIM tracking: register a phone SIM as a vehicle, then schedule when and how often it is located.
 */
class SimTrackViewModel : BaseViewModel() {
    val addSimResponse = MutableLiveData<ViewModelsResponse<Any?>>()
    val scheduleResponse = MutableLiveData<ViewModelsResponse<Any?>>()

    fun addSimDetail(simDetail: SimDetail) {
        viewModelScope.launch(Dispatchers.IO) {
            addSimResponse.postValue(ViewModelsResponse.loading())
            postResult(addSimResponse) { apiRepository().addVehicle(simDetail) }
        }
    }

    /**
     * Only this method writes scheduleResponse, so observers of addSimResponse never see schedule
     * results.
     */
    fun scheduleTracking(simTrackData: SimTrackData) {
        viewModelScope.launch(Dispatchers.IO) {
            scheduleResponse.postValue(ViewModelsResponse.loading())
            postResult(scheduleResponse) { apiRepository().getSimTrack(simTrackData) }
        }
    }
}
