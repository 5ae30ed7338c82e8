package com.renlavel.gps.tracker.fuel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.FuelReportRequestData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fuel chart report: the chart rows with their summary for one vehicle and date range, the
 * fleet's tank sizes (maximum fuel per vehicle), and the temperature rows that the same chart
 * screen shows for temperature sensors; and the petrol and diesel prices of a city.
 */
class FuelViewModel : BaseViewModel() {
    val fuelChartResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val maxFuelResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val temperatureResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val fuelPriceResult = MutableLiveData<ViewModelsResponse<Any?>>()

    fun fetchFuelReport(fuelReportRequestData: FuelReportRequestData) {
        viewModelScope.launch(Dispatchers.IO) {
            fuelChartResult.postValue(ViewModelsResponse.loading())
            postResult(fuelChartResult) { apiRepository().getFuelReportByInterval(fuelReportRequestData) }
        }
    }

    fun initialize() {
        viewModelScope.launch(Dispatchers.IO) {
            maxFuelResult.postValue(ViewModelsResponse.loading())
            postResult(maxFuelResult) { apiRepository().getMaxFuelInfo() }
        }
    }

    fun fetchTemperatureReport(ouid: String?, dateRange: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            temperatureResult.postValue(ViewModelsResponse.loading())
            postResult(temperatureResult) { apiRepository().getTemperatureReport(ouid, dateRange) }
        }
    }

    fun onCitySelected(city: String, state: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            fuelPriceResult.postValue(ViewModelsResponse.loading())
            postResult(fuelPriceResult) { apiRepository().getFuelPriceByCityState(city, state) }
        }
    }
}
