package com.renlavel.gps.tracker.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.PaymentSignatureRequestModal
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hands a checkout's payment id and signature to the server, which checks the signature and
 * marks the order paid.
 */
class PaymentViewModel : BaseViewModel() {
    private val verifyResponse: MutableLiveData<ViewModelsResponse<Any?>> = MutableLiveData()

    fun getVerifyResponse(): MutableLiveData<ViewModelsResponse<Any?>> = verifyResponse

    fun verifyPayment(request: PaymentSignatureRequestModal) {
        viewModelScope.launch(Dispatchers.IO) {
            verifyResponse.postValue(ViewModelsResponse.loading())
            postResult(verifyResponse) { apiRepository().verifyPayment(request) }
        }
    }
}
