/*
 * Exposes a LiveData that a screen observes for a trip status report. loadTripSummary first posts
 * a loading state from an IO coroutine, then passes the repository call and the same LiveData to
 * the inherited postResult.
 */
package com.renlavel.gps.tracker.tripSummary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TripSummaryViewModel : BaseViewModel() {

    private var summary: MutableLiveData<ViewModelsResponse<Any?>> = MutableLiveData()

    fun getSummary(): MutableLiveData<ViewModelsResponse<Any?>> {
        return summary
    }

    fun loadTripSummary(data: ReportRequestData) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used rather than setValue because this runs on Dispatchers.IO and not
            // on the main thread.
            summary.postValue(ViewModelsResponse.loading())
            postResult(summary) { apiRepository().getStatusReport(data) }
        }
    }
}
