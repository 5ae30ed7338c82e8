/*
 * Loads a travel summary report off the main thread and exposes its progress and result as live
 * data for a screen to observe.
 */
package com.renlavel.gps.tracker.TravelSummary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TravelSummaryViewModel : BaseViewModel() {

    private var responseData = MutableLiveData<ViewModelsResponse<Any?>>()

    fun loadSummary(requestData: ReportRequestData) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on an IO thread; observers see loading before
            // the result that postResult sets.
            responseData.postValue(ViewModelsResponse.loading())
            postResult(responseData) {
                apiRepository().getTravelSummaryReport(requestData)
            }
        }
    }

    fun getResponseData(): MutableLiveData<ViewModelsResponse<Any?>> {
        return responseData
    }

}
