/*
 * Runs report requests for report screens and publishes their states through LiveData. Each public
 * method launches a coroutine in viewModelScope on Dispatchers.IO. It posts a loading state to one
 * MutableLiveData, then hands a single apiRepository() call and that same LiveData to postResult
 * from BaseViewModel. Which endpoint feeds which field is set by the repository call in each body,
 * not by the method name. No method keeps or cancels its Job, so repeated or overlapping calls run
 * side by side, and fields written by several methods show whichever response is posted last.
 */
package com.renlavel.gps.tracker.report

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.CoinAttachmentDto
import com.renlavel.gps.tracker.model.CoinDistributionDto
import com.renlavel.gps.tracker.model.FuelReportRequestData
import com.renlavel.gps.tracker.model.PoiRequestModel
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.SearchDTO
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * All state lives in the LiveData fields below. The class keeps no copy of request parameters, so
 * a screen that re-issues a request must hold its own inputs.
 */
class ReportViewModel : BaseViewModel() {
        /**
         * Shared by loadReport, loadFleetReport, loadReportHistory and loadVehicleLogReport;
         * overlapping calls overwrite each other's loading and result.
         */
        val reportData = MutableLiveData<ViewModelsResponse<Any?>>()
        /**
         * Written only by loadFuelReport, from getFuelFillReport.
         */
        val fuelReportData = MutableLiveData<ViewModelsResponse<Any?>>()
        /**
         * Written only by loadFuelSummary, from getFuelConsumptionReport.
         */
        val fuelSummaryData = MutableLiveData<ViewModelsResponse<Any?>>()
        /**
         * Shared by loadTripSummary (getSrStatusReport) and loadTripReport (getStatusReport).
         */
        val tripReportData = MutableLiveData<ViewModelsResponse<Any?>>()

        /**
         * Written only by loadReportDetails with getELockHistoryReport output; loadReportHistory
         * writes reportData instead.
         */
        val reportHistoryData = MutableLiveData<ViewModelsResponse<Any?>>()
        val poiReportData = MutableLiveData<ViewModelsResponse<Any?>>()
        val vehicleReportData = MutableLiveData<ViewModelsResponse<Any?>>()
        /**
         * Written only by loadVehicleStatus, from getClientVehicles.
         */
        val vehicleStatusData = MutableLiveData<ViewModelsResponse<Any?>>()
        val locationReportData = MutableLiveData<ViewModelsResponse<Any?>>()

        val reportTotalsData = MutableLiveData<ViewModelsResponse<Any?>>()
        // Observed by the status report; no request in this class fills it
        val emailData = MutableLiveData<ViewModelsResponse<Any?>>()

        // Search data LiveData
        val searchResultData = MutableLiveData<ViewModelsResponse<Any?>>()

        /**
         * Written only by loadCoinAttachment. submitCoinAttachment posts to
         * coinAttachmentSubmitData, so the two coin attachment calls never overwrite each other's
         * state.
         */
        val coinAttachmentData = MutableLiveData<ViewModelsResponse<Any?>>()
        // Exposed only; no request in this class fills it
        val vehicleReportDataCoin = MutableLiveData<ViewModelsResponse<Any?>>()
        /**
         * Written only by submitCoinDistribution.
         */
        val coinDistributionData = MutableLiveData<ViewModelsResponse<Any?>>()
        val coinAttachmentSubmitData = MutableLiveData<ViewModelsResponse<Any?>>()


        /**
         * Posts getDbViolationReport output into reportData; a null request is forwarded as is.
         */
        fun loadReport(reportRequest: ReportRequestData?) {
            // Dispatchers.IO keeps the network call off the main thread, and viewModelScope
            // cancels the coroutine when the ViewModel is cleared.
            viewModelScope.launch(Dispatchers.IO) {
                // This uses postValue because it runs on a background thread. If postResult posts
                // before the main thread delivers this value, observers may get only the result
                // and never see the loading state.
                reportData.postValue(ViewModelsResponse.loading())
                postResult(reportData) {
                    apiRepository().getDbViolationReport(reportRequest)
                }
            }
        }
        /**
         * Sends the SearchDTO to getDriverAllocationReport. No other method writes
         * searchResultData.
         */
        fun searchVehicles(searchDTO: SearchDTO) {
            viewModelScope.launch(Dispatchers.IO) {
                searchResultData.postValue(ViewModelsResponse.loading())
                postResult(searchResultData) {
                    apiRepository().getDriverAllocationReport(searchDTO)
                }
            }
        }

                 /**
                  * Calls getAdasAnalysisReport into reportData. A pending loadReport,
                  * loadReportHistory or loadVehicleLogReport response can therefore replace this
                  * one on the same observer.
                  */
                 fun loadFleetReport(reportRequest: ReportRequestData?){
                     viewModelScope.launch(Dispatchers.IO) {
                         reportData.postValue(ViewModelsResponse.loading())
                         postResult(reportData) {
                             apiRepository().getAdasAnalysisReport(reportRequest)
                         }
                     }
                 }
    /**
     * Unlike most ReportRequestData loaders, this one takes a non-null request.
     */
    fun loadReportDetails(requestModel: ReportRequestData){
        viewModelScope.launch(Dispatchers.IO) {
            reportHistoryData.postValue(ViewModelsResponse.loading())
            postResult(reportHistoryData) {
                apiRepository().getELockHistoryReport(requestModel)
            }
        }
    }
    /**
     * Sends the CoinAttachmentDto to getVehicleCoinAttachmentReports.
     */
    fun loadCoinAttachment(searchDTO: CoinAttachmentDto){
        viewModelScope.launch(Dispatchers.IO) {
            coinAttachmentData.postValue(ViewModelsResponse.loading())
            postResult(coinAttachmentData) {
                apiRepository().getVehicleCoinAttachmentReports(searchDTO)
            }
        }
    }
    fun loadFuelReport(reportRequest: FuelReportRequestData?){
        viewModelScope.launch(Dispatchers.IO) {
            fuelReportData.postValue(ViewModelsResponse.loading())
            postResult(fuelReportData) {
                apiRepository().getFuelFillReport(reportRequest)
            }
        }
    }
    fun loadFuelSummary(reportRequest: FuelReportRequestData?){
        viewModelScope.launch(Dispatchers.IO) {
            fuelSummaryData.postValue(ViewModelsResponse.loading())
            postResult(fuelSummaryData) {
                apiRepository().getFuelConsumptionReport(reportRequest)
            }
        }
    }
    /**
     * Sends the request to getGeofencePoiReport; a null request is passed through unchanged.
     */
    fun loadPoiReport(reportRequest: PoiRequestModel?){
        viewModelScope.launch(Dispatchers.IO) {
            poiReportData.postValue(ViewModelsResponse.loading())
            postResult(poiReportData) {
                apiRepository().getGeofencePoiReport(reportRequest)
            }
        }
    }

    /**
     * Shares tripReportData with loadTripReport. The final value comes from whichever request
     * completes last, regardless of call order.
     */
    fun loadTripSummary(reportRequest: ReportRequestData?){
        viewModelScope.launch(Dispatchers.IO) {
            tripReportData.postValue(ViewModelsResponse.loading())
            postResult(tripReportData) {
                apiRepository().getSrStatusReport(reportRequest)
            }
        }
    }
    /**
     * The three values go to getSensorReport (ouids, date range, type) in the same order; nulls are
     * passed through as they are.
     */
    fun loadLocationReport(field1: String?, field2: String?, field3: String?){
        viewModelScope.launch(Dispatchers.IO) {
            locationReportData.postValue(ViewModelsResponse.loading())
            postResult(locationReportData) {
                apiRepository().getSensorReport(field1, field2,field3)
            }
        }
    }

    /**
     * Posts getSpeedDistanceReport output into reportTotalsData.
     */
    fun loadReportTotals(reportRequest: ReportRequestData?){
        viewModelScope.launch(Dispatchers.IO) {
            reportTotalsData.postValue(ViewModelsResponse.loading())
            postResult(reportTotalsData) {
                apiRepository().getSpeedDistanceReport(reportRequest)
            }
        }
    }

    /**
     * Both values go to getChangedSubscriptions in order; the result lands in vehicleReportData.
     */
    fun loadVehicleReport(field1: String?, field2: String?){
        viewModelScope.launch(Dispatchers.IO) {
            vehicleReportData.postValue(ViewModelsResponse.loading())
            postResult(vehicleReportData) {
                apiRepository().getChangedSubscriptions(field1, field2)
            }
        }
    }
    /**
     * The single value goes straight to getClientVehicles, and null is forwarded unchanged.
     */
    fun loadVehicleStatus(field1: String?){
        viewModelScope.launch(Dispatchers.IO) {
            vehicleStatusData.postValue(ViewModelsResponse.loading())
            postResult(vehicleStatusData) {
                apiRepository().getClientVehicles(field1)
            }
        }
    }

    /**
     * Takes a non-null request. Because getStatusReport output lands in tripReportData, an
     * observer cannot tell it from a loadTripSummary result by the field alone.
     */
    fun loadTripReport(reportRequestData: ReportRequestData){
        viewModelScope.launch(Dispatchers.IO) {
            tripReportData.postValue(ViewModelsResponse.loading())
            postResult(tripReportData) {
                apiRepository().getStatusReport(reportRequestData)
            }
        }
    }
    /**
     * Writes reportData, not reportHistoryData, with getDmsAnalysisReport output.
     */
    fun loadReportHistory(reportRequest: ReportRequestData?){
        viewModelScope.launch(Dispatchers.IO) {
            reportData.postValue(ViewModelsResponse.loading())
            postResult(reportData) {
                apiRepository().getDmsAnalysisReport(reportRequest)
            }
        }
    }
    /**
     * Calls getExpiringCoinReport and posts into coinAttachmentSubmitData.
     */
    fun submitCoinAttachment(coinAttachmentDto: CoinAttachmentDto){
        viewModelScope.launch(Dispatchers.IO) {
            coinAttachmentSubmitData.postValue(ViewModelsResponse.loading())
            postResult(coinAttachmentSubmitData) {
                apiRepository().getExpiringCoinReport(coinAttachmentDto)
            }
        }
    }

    /**
     * The month-wise vehicle log of the given type ("MM/yyyy"), into reportData.
     */
    fun loadVehicleLogReport(type: String?, monthDetail: String?){
        viewModelScope.launch(Dispatchers.IO) {
            reportData.postValue(ViewModelsResponse.loading())
            postResult(reportData) {
                apiRepository().searchVehicleLogReport(type, monthDetail)
            }
        }
    }

    /**
     * Each call starts a fresh coroutine. Calling this twice issues getCoinTransferReports twice
     * and posts two loading states and two results to coinDistributionData.
     */
    fun submitCoinDistribution(coinDistributionDto: CoinDistributionDto){
        viewModelScope.launch(Dispatchers.IO) {
            coinDistributionData.postValue(ViewModelsResponse.loading())
            postResult(coinDistributionData) {
                apiRepository().getCoinTransferReports(coinDistributionDto)
            }
        }
    }


}
