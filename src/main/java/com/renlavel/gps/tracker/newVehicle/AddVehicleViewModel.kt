/*
 * Sends client, vehicle, device, transporter, payment, role and custom-field requests and
 * publishes their outcomes through LiveData. Each public method launches a coroutine on
 * viewModelScope with Dispatchers.IO, posts a loading state to one MutableLiveData, and then
 * passes that same field and a call on apiRepository() to postResult. Callers get results only by
 * observing the matching field, never from a return value. No call order is enforced, and the
 * methods share no state beyond these fields, so repeated calls run concurrently and write to the
 * same field in whatever order they finish.
 */
package com.renlavel.gps.tracker.newVehicle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.CustomFieldSaveDTO
import com.renlavel.gps.tracker.model.Device
import com.renlavel.gps.tracker.model.NewVehicleAddModel
import com.renlavel.gps.tracker.model.PaymentDetailModel
import com.renlavel.gps.tracker.model.TransporterAccessDTO
import com.renlavel.gps.tracker.model.TransporterModel
import com.renlavel.gps.tracker.model.VehicleDetailModel
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Extends BaseViewModel, which supplies the apiRepository() and postResult used by every method
 * below; the class itself declares no fields other than its MutableLiveData outputs.
 */
class AddVehicleViewModel : BaseViewModel() {
    /**
     * Each of these fields is typed ViewModelsResponse<Any?>, so observers must cast the payload
     * themselves; which field a request writes to is fixed by the calling method, not by the
     * request type.
     */
    val addVehicleResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val transporterSaveResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val transporterAccessSaveResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val deviceSaveResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val clientListResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val paymentSaveResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val transporterNameResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val vehicleDetailSaveResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val clientVehiclesResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val clientDetailResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val vehicleListResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val vehicleResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val vehicleByDeviceResult = MutableLiveData<ViewModelsResponse<Any?>>()

    val customFieldSaveResult = MutableLiveData<ViewModelsResponse<Any?>>()

    val invoiceResult = MutableLiveData<ViewModelsResponse<Any?>>()

    val transporterRelayLiveData = MutableLiveData<ViewModelsResponse<Any?>>()
    val customFieldsLiveData = MutableLiveData<ViewModelsResponse<Any?>>()
    val transporterRolesResponse = MutableLiveData<ViewModelsResponse<Any?>>()

    /**
     * Set once a transporter is saved; the wizard's skip button reads it to decide whether the
     * access step can be shown.
     */
    val transporterSaved = MutableLiveData<Boolean>()

    fun fetchClientDetail(client: String)  {
        // Running on viewModelScope ties each request to the ViewModel's lifetime, so a request
        // still in flight is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs on an IO thread. LiveData keeps only the
            // latest pending posted value, so if the result is posted before the main thread
            // dispatches, observers may never see this loading state.
            clientDetailResult.postValue(ViewModelsResponse.loading())
            // The list returned by getTransporterCompanyList is published on clientDetailResult,
            // so screens showing client detail observe that field for it.
            postResult(clientDetailResult) { apiRepository().getTransporterCompanyList(client) }
        }
    }

    fun fetchVehicle(vehicleId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            vehicleByDeviceResult.postValue(ViewModelsResponse.loading())
            // The vehicle looked up by id is published to vehicleByDeviceResult, not to
            // vehicleResult.
            postResult(vehicleByDeviceResult) { apiRepository().getTransporterVehicle(vehicleId) }
        }
    }

    fun fetchClientList(client: String) {
        viewModelScope.launch(Dispatchers.IO) {
            clientListResult.postValue(ViewModelsResponse.loading())
            postResult(clientListResult) { apiRepository().getClientDeviceList(client) }
        }
    }

    fun fetchVehicleList()  {
        viewModelScope.launch(Dispatchers.IO) {
            vehicleListResult.postValue(ViewModelsResponse.loading())
            postResult(vehicleListResult) { apiRepository().getTransporterVehiclesProjection() }
        }
    }

    fun loadClientVehicles(client: String) {
        viewModelScope.launch(Dispatchers.IO) {
            clientVehiclesResult.postValue(ViewModelsResponse.loading())
            postResult(clientVehiclesResult) { apiRepository().getClientVehicles(client) }
        }
    }

    fun loadVehicleClient(client: String) {
        viewModelScope.launch(Dispatchers.IO) {
            invoiceResult.postValue(ViewModelsResponse.loading())
            // The getAvailableCoins response is published on invoiceResult, so that field's
            // observers receive it.
            postResult(invoiceResult) { apiRepository().getAvailableCoins(client) }
        }
    }

    fun loadTransporterName(transporterName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            transporterNameResult.postValue(ViewModelsResponse.loading())
            // The argument is passed to getVehicleInfo, and the response goes to
            // transporterNameResult.
            postResult(transporterNameResult) { apiRepository().getVehicleInfo(transporterName) }
        }
    }

    fun saveCustomField(customFieldSaveDTO: CustomFieldSaveDTO) {
        viewModelScope.launch(Dispatchers.IO) {
            customFieldSaveResult.postValue(ViewModelsResponse.loading())
            postResult(customFieldSaveResult) { apiRepository().saveDynamicFields(customFieldSaveDTO) }
        }
    }

    fun saveDevice(deviceDTO: Device) {
        viewModelScope.launch(Dispatchers.IO) {
            deviceSaveResult.postValue(ViewModelsResponse.loading())
            postResult(deviceSaveResult) { apiRepository().saveDevice(deviceDTO) }
        }
    }

    fun savePayment(paymentDetailData: PaymentDetailModel) {
        viewModelScope.launch(Dispatchers.IO) {
            paymentSaveResult.postValue(ViewModelsResponse.loading())
            postResult(paymentSaveResult) { apiRepository().savePaymentDetail(paymentDetailData) }
        }
    }

    /**
     * The model is nullable and is forwarded to saveTransporter unchanged; there is no null check
     * here.
     */
    fun saveTransporter(transporterModel: TransporterModel?) {
        viewModelScope.launch(Dispatchers.IO) {
            transporterSaveResult.postValue(ViewModelsResponse.loading())
            postResult(transporterSaveResult) { apiRepository().saveTransporter(transporterModel) }

        }
    }

    fun saveTransporterAccess(transporterAccessDTO: TransporterAccessDTO) {
        viewModelScope.launch(Dispatchers.IO) {
            transporterAccessSaveResult.postValue(
                ViewModelsResponse.loading())
            postResult(transporterAccessSaveResult) { apiRepository().saveUserRole(transporterAccessDTO) }
        }
    }

    fun addNewVehicle(newVehicleAddModel: NewVehicleAddModel) {
        // Each call launches its own coroutine. A double tap therefore posts two loading states
        // and two results to addVehicleResult, in whatever order the requests finish.
        viewModelScope.launch(Dispatchers.IO) {
            addVehicleResult.postValue(ViewModelsResponse.loading())
            postResult(addVehicleResult) { apiRepository().saveVehicle(newVehicleAddModel) }

        }
    }

    fun saveVehicleDetail(vehicleDetailData: VehicleDetailModel) {
        viewModelScope.launch(Dispatchers.IO) {
            vehicleDetailSaveResult.postValue(ViewModelsResponse.loading())
            postResult(vehicleDetailSaveResult) { apiRepository().saveVehicleDetail(vehicleDetailData) }

        }
    }

    fun fetchTransporterRelays(client: String) {
        viewModelScope.launch(Dispatchers.IO) {
            transporterRelayLiveData.postValue(ViewModelsResponse.loading())
            // The lock list for the client is published on transporterRelayLiveData.
            postResult(transporterRelayLiveData) { apiRepository().getTransporterCompanyLockList(client) }
        }
    }

    fun fetchCustomFields(vehicleId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            customFieldsLiveData.postValue(ViewModelsResponse.loading())
            // The vehicle id is the only parameter of the schema request. Results go to
            // customFieldsLiveData, a separate field from the customFieldSaveResult written by
            // saveCustomField.
            postResult(customFieldsLiveData) { apiRepository().getDynamicFieldSchema(vehicleId) }
        }
    }

    fun fetchTransporterRoles() {
        viewModelScope.launch(Dispatchers.IO) {
            transporterRolesResponse.postValue(ViewModelsResponse.loading())
            // This request takes no argument, so the role list is not scoped by client here.
            postResult(transporterRolesResponse) { apiRepository().getRoleDetailList() }
        }
    }
}
