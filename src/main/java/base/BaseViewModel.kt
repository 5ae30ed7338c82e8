package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import com.renlavel.gps.tracker.model.ApiErrorModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.ViewModelsResponse
import com.renlavel.gps.tracker.util.ApiErrorParser
import kotlin.coroutines.cancellation.CancellationException
import network.ApiException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Base of every view model: the app component hands it the Retrofit builder (to parse error
 * bodies) and the repository, and postResult turns one repository call into the states a screen
 * observes.
 */
abstract class BaseViewModel : ViewModel() {

    lateinit var retrofitBuilder: Retrofit.Builder

    lateinit var repository: ApiRepository

    fun apiRepository(): ApiRepository = repository

    /**
     * Runs the repository call and posts success with the server's answer, or an error whose model carries an ApiException: with
     * the parsed error body when the server answered with an error status, with the I/O failure as
     * its cause when no answer came.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> postResult(
        liveData: MutableLiveData<ViewModelsResponse<T>>,
        call: suspend () -> Any?,
    ) {
        try {
            val response = call() as Response<ApiResponseModel<T>>
            if (response.isSuccessful) {
                liveData.postValue(ViewModelsResponse.success(response.body()))
            } else {
                val model = ApiErrorParser(retrofitBuilder).parseError(response.errorBody()) ?: ApiErrorModel()
                model.exception = ApiException(model)
                liveData.postValue(ViewModelsResponse.error(model))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val model = ApiErrorModel()
            model.exception = ApiException(model, e)
            liveData.postValue(ViewModelsResponse.error(model))
        }
    }
}
