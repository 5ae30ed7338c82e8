/*
 * Each method launches a coroutine in viewModelScope on Dispatchers.IO, posts loading to its own
 * LiveData, then hands the repository call and that LiveData to postResult from BaseViewModel.
 * postValue is needed because the work runs off the main thread. If the result is posted before
 * the first value reaches the main thread, observers get only the later value and can miss
 * loading. Keeping one LiveData per operation means a delete's states never reach a list observer.
 */
package com.renlavel.gps.tracker.maintenance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.MaintenanceAlertData
import com.renlavel.gps.tracker.model.VehicleServiceAndMaintenanceAlertsModel
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Service and document-expiry alerts of one vehicle: list them, create and edit one from the alert
 * dialog, update the dates of one from the date editor, and delete one.
 */
class MaintenanceViewModel : BaseViewModel() {
    /**
     * Shared by every loadMaintenanceAlerts call, so a second load's states replace the first's.
     */
    val alertsResponse = MutableLiveData<ViewModelsResponse<Any?>>()
    val addResponse = MutableLiveData<ViewModelsResponse<Any?>>()
    val editResponse = MutableLiveData<ViewModelsResponse<Any?>>()
    val alertUpdateResponse = MutableLiveData<ViewModelsResponse<Any?>>()
    val deleteResponse = MutableLiveData<ViewModelsResponse<Any?>>()

    fun loadMaintenanceAlerts(vehicleId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            alertsResponse.postValue(ViewModelsResponse.loading())
            postResult(alertsResponse) { apiRepository().getVehicleService(vehicleId) }
        }
    }

    fun addAlert(model: VehicleServiceAndMaintenanceAlertsModel?) {
        viewModelScope.launch(Dispatchers.IO) {
            addResponse.postValue(ViewModelsResponse.loading())
            postResult(addResponse) { apiRepository().saveVehicleService(model) }
        }
    }

    fun editAlert(model: VehicleServiceAndMaintenanceAlertsModel?) {
        viewModelScope.launch(Dispatchers.IO) {
            editResponse.postValue(ViewModelsResponse.loading())
            postResult(editResponse) { apiRepository().editVehicleService(model) }
        }
    }

    /**
     * Reports on alertUpdateResponse, apart from addResponse, though the call it makes is
     * addVehicleService.
     */
    fun updateAlert(maintenanceAlertData: MaintenanceAlertData) {
        viewModelScope.launch(Dispatchers.IO) {
            alertUpdateResponse.postValue(ViewModelsResponse.loading())
            postResult(alertUpdateResponse) { apiRepository().addVehicleService(maintenanceAlertData) }
        }
    }

    /**
     * serviceId goes to the repository as given, null included.
     */
    fun deleteAlert(serviceId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteResponse.postValue(ViewModelsResponse.loading())
            postResult(deleteResponse) { apiRepository().deleteVehicleService(serviceId) }
        }
    }
}
