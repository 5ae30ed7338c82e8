package com.renlavel.gps.tracker.stoppageSummary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The stoppage summary of a vehicle for a date range: each record carries its stoppage list.
 */
class StoppageViewModel : BaseViewModel() {

    val stoppageData = MutableLiveData<ViewModelsResponse<Any?>>()

    fun loadStoppageSummary(request: ReportRequestData) {
        viewModelScope.launch(Dispatchers.IO) {
            stoppageData.postValue(ViewModelsResponse.loading())
            postResult(stoppageData) {
                apiRepository().getStoppageSummaryReport(request)
            }
        }
    }
}
