package app.api

import android.location.Geocoder
import android.os.Handler
import android.os.Looper
import callbacks.AddressCallback
import app.locale.ContextHolder
import com.renlavel.gps.tracker.model.AddressResponseModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.LocationRequestData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ApiException
import retrofit2.Response

/**
 * Address lookups outside the view models: a position's address from the device's geocoder, and
 * the addresses of route points from the tracking server. Answers reach the callback on the main
 * thread.
 */
class AddressLookup {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun lookupAddress(lat: Double, lng: Double, callback: AddressCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                @Suppress("DEPRECATION")
                val found = Geocoder(ContextHolder.INSTANCE.context!!).getFromLocation(lat, lng, 1)
                val model = AddressResponseModel()
                model.addressFromResponse = found?.firstOrNull()?.getAddressLine(0)
                mainHandler.post { callback.onApiResponse(model, null) }
            } catch (e: Exception) {
                mainHandler.post { callback.onApiResponse(null, ApiException(null, e)) }
            }
        }
    }

    /**
     * Asks the server for each refk's address; the answer maps refk to address and leaves out the
     * points the server could not place.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchRefkAddresses(request: LocationRequestData, callback: AddressCallback) {
        val api = RetrofitClient.createService(TrackerApi::class.java) as TrackerApi
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val addresses = HashMap<String, String>()
                for (refk in request.refks.orEmpty()) {
                    val response = api.getAddressByRefk(refk.toIntOrNull()) as Response<ApiResponseModel<String>>
                    response.body()?.data?.let { addresses[refk] = it }
                }
                val model = ApiResponseModel<HashMap<String, String>>()
                model.data = addresses
                mainHandler.post { callback.onRefKApiResponse(model, null) }
            } catch (e: Exception) {
                mainHandler.post { callback.onRefKApiResponse(null, ApiException(null, e)) }
            }
        }
    }
}
