/*
 * Uploads a picked image and then records it in the vehicle's vault. uploadImage sends the file
 * under a timestamped name. When the upload result arrives, the observer builds a Vault from the
 * intent's vehicle extras, the returned file name and the kept title, and asks the view model to
 * save it. The title and whether the last upload result was already handled both survive
 * recreation through the saved state.
 */
package core

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.UploadFileDto
import com.renlavel.gps.tracker.model.Vault
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.vault.VaultViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Uploads an image file for the vault of the vehicle in the extras, then saves it in the vault
 * under the uploaded name. The outcome of the save arrives through viewModel.getSaveResult().
 */
abstract class ImageUploadBaseActivity : BaseActivity() {

    lateinit var viewModel: VaultViewModel
    private var title: String? = null
    private var resultHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = savedInstanceState?.getString(KEY_TITLE)
        // LiveData hands a new observer its last value, so after recreation a SUCCESS already
        // acted on would save the vault a second time; skipStale drops that first value when the
        // saved flag says it was handled.
        var skipStale = savedInstanceState?.getBoolean(KEY_RESULT_HANDLED) == true
        viewModel = ViewModelProvider(this)[VaultViewModel::class.java]
        viewModel.getUploadResult().observe(this) { apiResult ->
            val terminal = apiResult.state == State.SUCCESS || apiResult.state == State.ERROR
            // Only the first delivery is checked: if it is LOADING, the flag clears and that
            // result and all later ones are handled as usual.
            if (skipStale) {
                skipStale = false
                if (terminal) {
                    resultHandled = true
                    return@observe
                }
            }
            // The flag follows the latest delivered state: true after SUCCESS or ERROR, false
            // while LOADING.
            resultHandled = terminal
            when (apiResult.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.dismiss()
                    val upload = (apiResult.apiResponseModel as ApiResponseModel<*>?)?.data as UploadFileDto?
                    val vault = Vault()
                    vault.ouid = intent.getStringExtra(Constants.vehicleIdKey)
                    vault.vehicleNo = intent.getStringExtra(Constants.vehicleNoKey)
                    // The stored image URL is the name the server returned, not the local one;
                    // with no data it is null and the save still goes ahead.
                    vault.imageUrl = upload?.fileName
                    vault.title = title
                    viewModel.saveVault(vault)
                }
                State.ERROR -> {
                    loadingAnimation.dismiss()
                    handleApiError(apiResult.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TITLE, title)
        outState.putBoolean(KEY_RESULT_HANDLED, resultHandled)
    }

    private companion object {
        const val KEY_TITLE = "upload_title"
        const val KEY_RESULT_HANDLED = "upload_result_handled"
    }

    fun uploadImage(file: File?) {
        // A null file does nothing: no loading state is shown and no request is sent.
        if (file == null) return
        title = file.name
        // The stored name is the epoch milliseconds, an underscore, then the file's name.
        val fileName = "${System.currentTimeMillis()}_${file.name}"
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/png".toMediaType()))
        val textType = "text/plain".toMediaType()
        viewModel.uploadFile(part, fileName.toRequestBody(textType), "".toRequestBody(textType), null)
    }
}
