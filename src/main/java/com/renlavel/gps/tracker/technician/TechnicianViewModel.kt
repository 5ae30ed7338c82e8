package com.renlavel.gps.tracker.technician

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.TechJobSheetClosedData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Technician job sheets: the list of assigned jobs, closing a job, uploading a job's (or an
 * alert's) file, and the SMS/e-mail templates of maintenance alerts.
 */
class TechnicianViewModel : BaseViewModel() {
    private val jobSheetData: MutableLiveData<ViewModelsResponse<Any?>> = MutableLiveData()
    val jobSheetResponse: MutableLiveData<ViewModelsResponse<Any?>> = MutableLiveData()
    val uploadResponse: MutableLiveData<ViewModelsResponse<Any?>> = MutableLiveData()
    private val smsEmailTemplates: MutableLiveData<ViewModelsResponse<Any?>> = MutableLiveData()

    /** The job sheet list, as the activity caches it. */
    fun getTehnicianJobSheetData(): MutableLiveData<ViewModelsResponse<Any?>> = jobSheetData

    /**
     * The same list: the pages reload from the activity's cache once the activity's observer (the
     * first one registered) has stored a new list.
     */
    fun getTechnicianResponses(): MutableLiveData<ViewModelsResponse<Any?>> = jobSheetData

    fun uploadFileResponse(): MutableLiveData<ViewModelsResponse<Any?>> = uploadResponse

    fun smsEmailTemplatesResponse(): MutableLiveData<ViewModelsResponse<Any?>> = smsEmailTemplates

    fun fetchTechnicianJobSheet() {
        viewModelScope.launch(Dispatchers.IO) {
            jobSheetData.postValue(ViewModelsResponse.loading())
            postResult(jobSheetData) { apiRepository().getJobSheetDetailList() }
        }
    }

    fun fetchTechnicians() {
        fetchTechnicianJobSheet()
    }

    fun submitJobSheet(jobSheetData: TechJobSheetClosedData) {
        viewModelScope.launch(Dispatchers.IO) {
            jobSheetResponse.postValue(ViewModelsResponse.loading())
            postResult(jobSheetResponse) { apiRepository().closeJobSheet(jobSheetData) }
        }
    }

    fun uploadFile(
        file: MultipartBody.Part?,
        fileName: RequestBody?,
        oldFileName: RequestBody?,
        rootClient: RequestBody?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            uploadResponse.postValue(ViewModelsResponse.loading())
            postResult(uploadResponse) { apiRepository().uploadFileToS3(file, fileName, oldFileName, rootClient) }
        }
    }

    fun fetchSmsEmailTemplates() {
        viewModelScope.launch(Dispatchers.IO) {
            smsEmailTemplates.postValue(ViewModelsResponse.loading())
            postResult(smsEmailTemplates) { apiRepository().getSmsEmailMap() }
        }
    }
}
