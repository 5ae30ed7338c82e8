/*
 * Loads the report on the IO dispatcher. A loading state goes into simTrackingData first, then
 * postResult writes the outcome of getSimTrackingReport, which takes no arguments.
 */
package com.renlavel.gps.tracker.simtrackingreport

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The SIM tracking report of the signed-in user's SIM-tracked devices.
 */
class SimTackingReportViewModel : BaseViewModel() {

    /**
     * Public, so the activity observes it directly.
     */
    val simTrackingData = MutableLiveData<ViewModelsResponse<Any?>>()

    fun loadSimTrackingReport() {
        viewModelScope.launch(Dispatchers.IO) {
            simTrackingData.postValue(ViewModelsResponse.loading())
            postResult(simTrackingData) {
                apiRepository().getSimTrackingReport()
            }
        }
    }
}
