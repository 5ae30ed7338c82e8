/*
 * Runs each geofence request in viewModelScope on the IO dispatcher, which cancels it when the
 * view model is cleared. Every request posts loading and then hands its repository call to
 * postResult, each with its own LiveData. Because the states are posted, an observer gets the
 * loading value only if the main thread runs between the two posts. Otherwise it sees just the
 * result. Observers read the LiveData through the getters.
 */
package com.renlavel.gps.tracker.geofence

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.GeoDetailData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Geofence list, create, edit, and the groups a geofence can be assigned to. Each request posts
 * loading, then its result, into its own LiveData.
 */
class GeofenceViewModel : BaseViewModel() {
    /**
     * Results of createGeofence; kept apart from updates so each screen action observes only its
     * own outcome.
     */
    private val saveResponse = MutableLiveData<ViewModelsResponse<Any?>>()
    private val updateResponse = MutableLiveData<ViewModelsResponse<Any?>>()
    private val groupsResponse = MutableLiveData<ViewModelsResponse<Any?>>()
    private val geofenceListResponse = MutableLiveData<ViewModelsResponse<Any?>>()

    fun getSaveResponse(): MutableLiveData<ViewModelsResponse<Any?>>? = saveResponse

    fun getUpdateResponse(): MutableLiveData<ViewModelsResponse<Any?>>? = updateResponse

    fun getGroupsResponse(): MutableLiveData<ViewModelsResponse<Any?>>? = groupsResponse

    fun getGeofenceListResponse(): MutableLiveData<ViewModelsResponse<Any?>> = geofenceListResponse

    /**
     * A null geoDetail is passed to the repository unchanged; nothing here checks it.
     */
    fun createGeofence(geoDetail: GeoDetailData?) {
        viewModelScope.launch(Dispatchers.IO) {
            saveResponse.postValue(ViewModelsResponse.loading())
            postResult(saveResponse) {
                apiRepository().saveGeofence(geoDetail)
            }
        }
    }

    fun updateGeofence(geoDetail: GeoDetailData?) {
        viewModelScope.launch(Dispatchers.IO) {
            updateResponse.postValue(ViewModelsResponse.loading())
            postResult(updateResponse) {
                apiRepository().editGeofence(geoDetail)
            }
        }
    }

    fun fetchGroups() {
        viewModelScope.launch(Dispatchers.IO) {
            groupsResponse.postValue(ViewModelsResponse.loading())
            postResult(groupsResponse) {
                apiRepository().getGroupList()
            }
        }
    }

    /**
     * The list screen calls this on create and on each restart. Every call starts its own
     * coroutine, so two calls in flight may post in either order.
     */
    fun fetchGeofences() {
        viewModelScope.launch(Dispatchers.IO) {
            geofenceListResponse.postValue(ViewModelsResponse.loading())
            postResult(geofenceListResponse) {
                apiRepository().getGeofenceList()
            }
        }
    }
}
