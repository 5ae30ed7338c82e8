package com.renlavel.gps.tracker.com.renlavel.gps.tracker.analyticsdashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.SearchDTO
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The analytics dashboard's data for a filter, and the vehicles of a transporter for the filter's
 * vehicle picker.
 */
class AnalyticsViewModel : BaseViewModel() {

    val dashboardResponse = MutableLiveData<ViewModelsResponse<Any?>>()
    val vehiclesLiveData = MutableLiveData<ViewModelsResponse<Any?>>()

    fun loadDashboard(searchDTO: SearchDTO) {
        viewModelScope.launch(Dispatchers.IO) {
            dashboardResponse.postValue(ViewModelsResponse.loading())
            postResult(dashboardResponse) {
                apiRepository().getAnalyticsDashboardData(searchDTO)
            }
        }
    }

    /** The transporter's vehicles, keyed by vehicle id. */
    fun loadVehicles(transporter: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            vehiclesLiveData.postValue(ViewModelsResponse.loading())
            postResult(vehiclesLiveData) {
                apiRepository().getVehicleInfo(transporter)
            }
        }
    }
}
