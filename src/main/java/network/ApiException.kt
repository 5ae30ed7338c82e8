package network

import com.renlavel.gps.tracker.model.ApiErrorModel

/**
 * A failed request: error holds what the server answered (null when nothing usable came back),
 * and cause holds the I/O failure when the request never got an answer.
 */
class ApiException(val error: ApiErrorModel?, cause: Throwable? = null) :
    Exception(cause?.message ?: error?.message, cause)
