package com.renlavel.gps.tracker.fuelsummary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fleet fuel summary: one request per date range, for every vehicle or for the vehicles named in
 * the request.
 */
class FuelSummaryViewModel : BaseViewModel() {
    val fuelSummaryResult = MutableLiveData<ViewModelsResponse<Any?>>()

    fun fetchFuelSummary(reportRequestData: ReportRequestData) {
        viewModelScope.launch(Dispatchers.IO) {
            fuelSummaryResult.postValue(ViewModelsResponse.loading())
            postResult(fuelSummaryResult) { apiRepository().getFuelDetailSummary(reportRequestData) }
        }
    }
}
