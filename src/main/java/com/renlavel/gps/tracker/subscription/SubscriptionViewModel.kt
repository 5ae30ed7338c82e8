/*
 * Each fetch launches a coroutine on the IO dispatcher in viewModelScope, posts a loading state to
 * its own LiveData, and then hands that LiveData and one repository call to postResult. postValue
 * is used because the coroutine runs off the main thread. Calls are not queued, so a second fetch
 * of the same kind posts its own loading state and result to the same LiveData.
 */
package com.renlavel.gps.tracker.subscription

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Subscription reports: due dates per vehicle (itemsLiveData), changed subscriptions
 * (fetchLiveData) and expired subscriptions (expiredLiveData). liveData tells whether a search
 * left any expired row.
 */
class SubscriptionViewModel : BaseViewModel() {
    val itemsLiveData: MutableLiveData<ViewModelsResponse<Any?>> = MutableLiveData()
    val fetchLiveData: MutableLiveData<ViewModelsResponse<Any?>> = MutableLiveData()
    val expiredLiveData: MutableLiveData<ViewModelsResponse<Any?>> = MutableLiveData()
    val liveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * SubscriptionActivity passes the non-null stored ouids, and an empty list is still sent.
     */
    fun fetchSubscriptionDueDates(ouids: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            // With postValue, a loading state followed quickly by the result can be merged, so
            // observers may see only the result.
            itemsLiveData.postValue(ViewModelsResponse.loading())
            postResult(itemsLiveData) { apiRepository().getSubscriptionDueDates(ouids) }
        }
    }

    fun fetchSubscriptions(client: String, transporter: String) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchLiveData.postValue(ViewModelsResponse.loading())
            postResult(fetchLiveData) { apiRepository().getChangedSubscriptions(client, transporter) }
        }
    }

    fun fetchExpiredSubscriptions(client: String, transporter: String) {
        viewModelScope.launch(Dispatchers.IO) {
            expiredLiveData.postValue(ViewModelsResponse.loading())
            postResult(expiredLiveData) { apiRepository().getExpiredSubscriptions(client, transporter) }
        }
    }
}
