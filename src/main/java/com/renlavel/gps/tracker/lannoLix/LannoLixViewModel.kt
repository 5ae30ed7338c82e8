/*
 * Holds two LiveData streams for kilometre reports and fills them from background requests. Each
 * load first posts a loading state, then postResult delivers the repository response to that same
 * stream. loadSummary feeds tableData from the day-wise report, while loadTable feeds summaryData
 * from the distance report.
 */
package com.renlavel.gps.tracker.lannoLix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LannoLixViewModel : BaseViewModel() {
    val summaryData = MutableLiveData<ViewModelsResponse<Any?>>()
    val tableData = MutableLiveData<ViewModelsResponse<Any?>>()

    fun loadSummary(body: ReportRequestData) {
        // postValue is needed because this coroutine runs on Dispatchers.IO, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            tableData.postValue(ViewModelsResponse.loading())
            postResult(tableData) { apiRepository().getDayWiseKmReport(body) }
        }
    }

    fun loadTable(body: ReportRequestData) {
        viewModelScope.launch(Dispatchers.IO) {
            summaryData.postValue(ViewModelsResponse.loading())
            postResult(summaryData) { apiRepository().getDistanceReport(body) }
        }
    }
}
