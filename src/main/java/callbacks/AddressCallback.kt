package callbacks

import com.renlavel.gps.tracker.model.AddressResponseModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import network.ApiException

/**
 * Answers of AddressLookup: the address of one position, or the addresses of a set of route
 * points (refk to address). Exactly one of the two arguments of each call is non-null.
 */
interface AddressCallback {
    fun onApiResponse(model: AddressResponseModel?, exception: ApiException?)

    fun onRefKApiResponse(model: ApiResponseModel<HashMap<String, String>>?, exception: ApiException?)
}
