/*
 * Each of the three requests has its own LiveData, so a route, a point and an address can be in
 * flight at once without overwriting each other's state. All of them run on the IO dispatcher in
 * viewModelScope and end when the view model is cleared.
 */
package com.renlavel.gps.tracker.com.renlavel.gps.tracker.route

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.HistoryLocationRequestData
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.VehicleCoordinate
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Route playback and point history: a route over a date range, one historical position, and the
 * address of a position by its refk. Each request posts loading, then its result.
 */
class RouteViewModel : BaseViewModel() {
    /**
     * Typed as a coordinate list, so observers read the route without the cast that the other two
     * results need.
     */
    val routeResult = MutableLiveData<ViewModelsResponse<ArrayList<VehicleCoordinate>>>()
    val coordinateResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val addressResult = MutableLiveData<ViewModelsResponse<Any?>>()

    fun requestReport(request: ReportRequestData) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on an IO thread. If the result is posted before
            // the main thread takes the loading value, observers see only the result.
            routeResult.postValue(ViewModelsResponse.loading())
            postResult(routeResult) {
                apiRepository().getVehicleRouteHistory(request)
            }
        }
    }

    fun requestHistory(request: HistoryLocationRequestData) {
        viewModelScope.launch(Dispatchers.IO) {
            coordinateResult.postValue(ViewModelsResponse.loading())
            postResult(coordinateResult) {
                apiRepository().getHistoricalLocation(request)
            }
        }
    }

    /**
     * The refk is passed to the repository as is, including null.
     */
    fun requestAddress(refk: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            addressResult.postValue(ViewModelsResponse.loading())
            postResult(addressResult) {
                apiRepository().getAddressByRefk(refk)
            }
        }
    }
}
