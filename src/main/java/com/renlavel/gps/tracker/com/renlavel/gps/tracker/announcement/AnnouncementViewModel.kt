/*
 * Runs four independent requests. Each one is launched on the IO dispatcher in viewModelScope and
 * posts loading to its own LiveData, then the success or error that postResult makes from the
 * response. Because every request has its own LiveData, the start-up calls can run together
 * without overwriting each other's results. Clearing the view model cancels any request in flight,
 * and postResult rethrows that cancellation, so nothing more is posted.
 */
package com.renlavel.gps.tracker.com.renlavel.gps.tracker.announcement

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.AnnouncementData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The home screen's start-up calls (announcement pop-ups, the user's authorities, the transporter
 * subscription check) and closing an announcement from its dialog.
 */
class AnnouncementViewModel : BaseViewModel() {
    val announcementResult = MutableLiveData<ViewModelsResponse<AnnouncementData>>()
    val authoritiesResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val subscriptionResult = MutableLiveData<ViewModelsResponse<Any?>>()

    /** The outcome of closing an announcement; its data is the server's message. */
    val response = MutableLiveData<ViewModelsResponse<Any?>>()

    fun fetchAnnouncements() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed off the main thread. If the call finishes before the main thread
            // handles this post, LiveData delivers only the later value, so observers may never
            // see loading.
            announcementResult.postValue(ViewModelsResponse.loading())
            postResult(announcementResult) {
                apiRepository().getAnnouncementPopup()
            }
        }
    }

    fun fetchAuthorities() {
        viewModelScope.launch(Dispatchers.IO) {
            authoritiesResult.postValue(ViewModelsResponse.loading())
            postResult(authoritiesResult) {
                apiRepository().getUserAuthorities()
            }
        }
    }

    fun checkSubscription() {
        viewModelScope.launch(Dispatchers.IO) {
            subscriptionResult.postValue(ViewModelsResponse.loading())
            postResult(subscriptionResult) {
                apiRepository().checkSubscription()
            }
        }
    }

    /**
     * Each close posts to the same response, so when closes overlap an observer sees only the
     * latest outcome. The id is passed to the repository unchanged, even when null.
     */
    fun closeAnnouncement(id: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            response.postValue(ViewModelsResponse.loading())
            postResult(response) {
                apiRepository().deleteAnnouncement(id)
            }
        }
    }
}
