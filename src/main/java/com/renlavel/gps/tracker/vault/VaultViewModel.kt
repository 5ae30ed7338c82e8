/*
 * Runs the vault's three server calls off the main thread: fetching a vehicle's vault, uploading a
 * file and saving a vault entry. Each call reports through its own LiveData. Every call first
 * posts a loading state, then hands the repository call and that same LiveData to postResult.
 */
package com.renlavel.gps.tracker.vault

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlavel.gps.tracker.model.Vault
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * A vehicle's vault: its stored documents, the upload of a new document's file and the saving of
 * that document in the vault.
 */
class VaultViewModel : BaseViewModel() {
    private val vaultResult: MutableLiveData<ViewModelsResponse<Any?>> = MutableLiveData()
    private val uploadResult: MutableLiveData<ViewModelsResponse<Any?>> = MutableLiveData()
    private val saveResult: MutableLiveData<ViewModelsResponse<Any?>> = MutableLiveData()

    /**
     * Returns the mutable LiveData itself, not a read-only view, so callers can both observe it
     * and post to it.
     */
    fun getVaultResult(): MutableLiveData<ViewModelsResponse<Any?>> = vaultResult

    fun getUploadResult(): MutableLiveData<ViewModelsResponse<Any?>> = uploadResult

    fun getSaveResult(): MutableLiveData<ViewModelsResponse<Any?>> = saveResult

    fun fetchVault(ouid: String?) {
        // The work runs on Dispatchers.IO, which is why values go out through postValue and not
        // setValue, which needs the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            vaultResult.postValue(ViewModelsResponse.loading())
            postResult(vaultResult) { apiRepository().getVault(ouid) }
        }
    }

    fun uploadFile(file: MultipartBody.Part, fileName: RequestBody, oldFileName: RequestBody, rootClient: RequestBody?) {
        viewModelScope.launch(Dispatchers.IO) {
            uploadResult.postValue(ViewModelsResponse.loading())
            postResult(uploadResult) { apiRepository().uploadFileToS3(file, fileName, oldFileName, rootClient) }
        }
    }

    fun saveVault(vault: Vault) {
        viewModelScope.launch(Dispatchers.IO) {
            saveResult.postValue(ViewModelsResponse.loading())
            postResult(saveResult) { apiRepository().saveVault(vault) }
        }
    }
}
