package com.renlavel.gps.tracker.com.renlavel.gps.tracker.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.SensorDTO
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The user's vehicles for the home list and the live map: the full list, its periodic refresh,
 * one vehicle's live state, sensor commands (parking, panic off, where) and share links.
 */
class VehicleViewModel : BaseViewModel() {
    /** The full list; observers read the response's vehicleDataList. */
    val vehicleListData = MutableLiveData<ViewModelsResponse<Any?>>()

    /** The periodic refresh of the list; observers read the response's data as the vehicles. */
    val dynamicData = MutableLiveData<ViewModelsResponse<Any?>>()

    /** One vehicle's periodic refresh, as a map from vehicle id to its data (its first load goes to vehicleListData). */
    val vehicleDetailLiveData = MutableLiveData<ViewModelsResponse<Any?>>()

    /** The outcome of a sensor command. */
    val actionResult = MutableLiveData<ViewModelsResponse<Any?>>()

    /** The key of a share link made for the chosen vehicles. */
    val selectedVehicleData = MutableLiveData<ViewModelsResponse<Any?>>()

    fun loadVehicles() {
        viewModelScope.launch(Dispatchers.IO) {
            vehicleListData.postValue(ViewModelsResponse.loading())
            postResult(vehicleListData) {
                apiRepository().getTransporterVehiclesProjection()
            }
        }
    }

    fun refreshVehicles() {
        viewModelScope.launch(Dispatchers.IO) {
            dynamicData.postValue(ViewModelsResponse.loading())
            postResult(dynamicData) {
                apiRepository().getTransporterVehiclesProjection()
            }
        }
    }

    fun fetchById(vehicleId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            vehicleListData.postValue(ViewModelsResponse.loading())
            postResult(vehicleListData) {
                apiRepository().getTransporterVehicle(vehicleId)
            }
        }
    }

    fun refreshById(vehicleId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            vehicleDetailLiveData.postValue(ViewModelsResponse.loading())
            postResult(vehicleDetailLiveData) {
                apiRepository().getLiveTrackProjection(vehicleId)
            }
        }
    }

    fun updateSensor(sensorDTO: SensorDTO?) {
        viewModelScope.launch(Dispatchers.IO) {
            actionResult.postValue(ViewModelsResponse.loading())
            postResult(actionResult) {
                apiRepository().saveSensorMode(sensorDTO)
            }
        }
    }

    /**
     * Makes a share link for the vehicles in ouidsVehicleNameMap, valid for the given duration.
     */
    fun filterVehicles(ouidsVehicleNameMap: String?, duration: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            selectedVehicleData.postValue(ViewModelsResponse.loading())
            postResult(selectedVehicleData) {
                apiRepository().saveMultishareVehicles(ouidsVehicleNameMap, duration)
            }
        }
    }
}
