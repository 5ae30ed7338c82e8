/*
 * Sends lock commands and reads lock history, each through postResult after a loading post, on the
 * IO dispatcher in viewModelScope. LockHistoryActivity observes lockHistory through loadHistory.
 * LockActivity also observes lockResult and reloads the history after a success.
 */
package com.renlavel.gps.tracker.lock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.LockData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Remote lock and unlock of a vehicle, and its lock history. Each request posts loading, then its
 * result.
 */
class LockViewModel : BaseViewModel() {
    val lockHistory = MutableLiveData<ViewModelsResponse<Any?>>()
    /**
     * On success, LockActivity flips its locked flag, so the next prompt offers the opposite
     * command.
     */
    val lockResult = MutableLiveData<ViewModelsResponse<Any?>>()

    /**
     * The argument is forwarded to getLockReportDetail as given, with no check for null.
     */
    fun fetchLockHistory(ouids: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            lockHistory.postValue(ViewModelsResponse.loading())
            postResult(lockHistory) {
                apiRepository().getLockReportDetail(ouids)
            }
        }
    }

    fun lockVehicle(lockData: LockData) {
        viewModelScope.launch(Dispatchers.IO) {
            lockResult.postValue(ViewModelsResponse.loading())
            postResult(lockResult) {
                apiRepository().lock(lockData)
            }
        }
    }
}
