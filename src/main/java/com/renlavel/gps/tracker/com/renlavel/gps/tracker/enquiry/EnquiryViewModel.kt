/*
 * Each save runs on the IO dispatcher inside viewModelScope, so it is cancelled when the view
 * model is cleared. It first posts a loading value, then leaves the repository call and the
 * posting of its outcome to postResult in the base class.
 */
package com.renlavel.gps.tracker.com.renlavel.gps.tracker.enquiry

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.EnquiryData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sends a service enquiry and posts its outcome to enquiryResponse.
 */
class EnquiryViewModel : BaseViewModel() {
    private val enquiryResponse: MutableLiveData<ViewModelsResponse<Any?>> = MutableLiveData()

    /**
     * Hands out the mutable holder itself rather than a read-only view, so any caller could also
     * post to it.
     */
    fun getEnquiryResponse(): MutableLiveData<ViewModelsResponse<Any?>> = enquiryResponse

    fun saveEnquiry(enquiryData: EnquiryData) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed here because this runs off the main thread; the value reaches
            // observers on the main thread later.
            enquiryResponse.postValue(ViewModelsResponse.loading())
            postResult(enquiryResponse) { apiRepository().saveEnquiry(enquiryData) }
        }
    }
}
