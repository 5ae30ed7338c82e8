package com.renlavel.gps.tracker.model

import com.renlavel.gps.tracker.enums.State

/**
 * What a view model posts for a request: loading, then the server's answer on success or the
 * parsed error (with its exception) on failure.
 */
class ViewModelsResponse<T>(
    val state: State,
    val apiResponseModel: ApiResponseModel<T>? = null,
    val apiErrorModel: ApiErrorModel? = null,
) {
    companion object {
        @JvmStatic
        fun <T> loading(): ViewModelsResponse<T> = ViewModelsResponse(State.LOADING)

        @JvmStatic
        fun <T> success(model: ApiResponseModel<T>?): ViewModelsResponse<T> =
            ViewModelsResponse(State.SUCCESS, apiResponseModel = model)

        @JvmStatic
        fun <T> error(error: ApiErrorModel?): ViewModelsResponse<T> =
            ViewModelsResponse(State.ERROR, apiErrorModel = error)
    }
}
