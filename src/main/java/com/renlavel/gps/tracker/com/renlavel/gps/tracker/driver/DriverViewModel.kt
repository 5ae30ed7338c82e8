/*
 * Offers the driver list, one vehicle's drivers, and add, edit, remove and assign. Each method
 * launches on the IO dispatcher in viewModelScope, posts loading to its LiveData and lets
 * postResult post success or an error built from the response. Calls into different LiveData do
 * not affect each other. Repeated calls into the same one race, and the one posted last is what
 * observers keep.
 */
package com.renlavel.gps.tracker.com.renlavel.gps.tracker.driver

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.DriverAssignData
import com.renlavel.gps.tracker.model.DriverData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Drivers: the list, a vehicle's drivers, add, edit, remove and assign. Each request posts
 * loading, then its result. Add and edit share saveResult, so the detail screen observes one.
 */
class DriverViewModel : BaseViewModel() {
    val driverList = MutableLiveData<ViewModelsResponse<Any?>>()
    val vehicleDrivers = MutableLiveData<ViewModelsResponse<Any?>>()
    /**
     * Both saveNew and update post here, so a result does not say which of them produced it. If
     * both run at once, the later post replaces the earlier.
     */
    val saveResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val removeResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val assignResult = MutableLiveData<ViewModelsResponse<Any?>>()

    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            driverList.postValue(ViewModelsResponse.loading())
            postResult(driverList) {
                apiRepository().getDriverList()
            }
        }
    }

    /**
     * ouid is passed through unchanged, even when null, and the answer lands in vehicleDrivers,
     * apart from the full list in driverList.
     */
    fun loadVehicleDrivers(ouid: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            vehicleDrivers.postValue(ViewModelsResponse.loading())
            postResult(vehicleDrivers) {
                apiRepository().getDriversByOuid(ouid)
            }
        }
    }

    fun saveNew(driver: DriverData) {
        viewModelScope.launch(Dispatchers.IO) {
            saveResult.postValue(ViewModelsResponse.loading())
            postResult(saveResult) {
                apiRepository().saveDriver(driver)
            }
        }
    }

    fun update(driver: DriverData) {
        viewModelScope.launch(Dispatchers.IO) {
            saveResult.postValue(ViewModelsResponse.loading())
            postResult(saveResult) {
                apiRepository().editDriver(driver)
            }
        }
    }

    /**
     * Removal does not refresh driverList; the screen must call load again to show the shorter
     * list.
     */
    fun remove(driverId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            removeResult.postValue(ViewModelsResponse.loading())
            postResult(removeResult) {
                apiRepository().removeDriver(driverId)
            }
        }
    }

    /**
     * The assignment result goes to its own assignResult, so an assign never replaces a pending
     * save or remove outcome that a screen is observing.
     */
    fun assign(assignData: DriverAssignData) {
        viewModelScope.launch(Dispatchers.IO) {
            assignResult.postValue(ViewModelsResponse.loading())
            postResult(assignResult) {
                apiRepository().assignDriver(assignData)
            }
        }
    }
}
