/*
 * Each public method launches on the IO dispatcher and posts a loading state. It then passes its
 * repository call, together with the same LiveData, to postResult. The getters return the mutable
 * LiveData itself, which screens observe. updateProfile and updateVehicleProfile both write into
 * updateProfileResponse.
 */
package com.renlavel.gps.tracker.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.MyProfileData
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.model.VehicleProfileUpdate
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The user's own profile (load and save) and a vehicle's profile (load and save). Both saves post
 * into the update response; each screen makes only one kind.
 */
class ProfileViewModel : BaseViewModel() {
    private val profileResponse = MutableLiveData<ViewModelsResponse<Any?>>()
    /**
     * Typed VehicleData for both saves, so an observer cannot tell which save a value came from.
     */
    private val updateProfileResponse = MutableLiveData<ViewModelsResponse<VehicleData>>()
    private val vehicleDetailResponse = MutableLiveData<ViewModelsResponse<Any?>>()

    fun getProfileResponse(): MutableLiveData<ViewModelsResponse<Any?>> = profileResponse

    fun getUpdateProfileResponse(): MutableLiveData<ViewModelsResponse<VehicleData>> = updateProfileResponse

    fun getVehicleDetailResponse(): MutableLiveData<ViewModelsResponse<Any?>> = vehicleDetailResponse

    fun fetchProfile() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread. If the result is posted
            // before the main thread handles the loading value, LiveData delivers only the later
            // one.
            profileResponse.postValue(ViewModelsResponse.loading())
            postResult(profileResponse) {
                apiRepository().getMyProfile()
            }
        }
    }

    fun updateProfile(myProfileData: MyProfileData?) {
        viewModelScope.launch(Dispatchers.IO) {
            updateProfileResponse.postValue(ViewModelsResponse.loading())
            postResult(updateProfileResponse) {
                apiRepository().updateMyProfile(myProfileData)
            }
        }
    }

    /**
     * A null vehicleId is passed to the repository unchanged.
     */
    fun fetchVehicleDetail(vehicleId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            vehicleDetailResponse.postValue(ViewModelsResponse.loading())
            postResult(vehicleDetailResponse) {
                apiRepository().getTransporterVehicle(vehicleId)
            }
        }
    }

    fun updateVehicleProfile(vehicleProfileUpdate: VehicleProfileUpdate?) {
        viewModelScope.launch(Dispatchers.IO) {
            updateProfileResponse.postValue(ViewModelsResponse.loading())
            postResult(updateProfileResponse) {
                apiRepository().updateVehicleProfile(vehicleProfileUpdate)
            }
        }
    }
}
