/*
 * An error answer of the stand-in tracking server, written as the app's ApiErrorModel body
 * (code, status, message, error, error_description, errorList) with a non-2xx HTTP status.
 */
package stubserver;

import java.util.List;

final class ApiError extends RuntimeException {
    final int httpStatus;
    final int code;
    final String error;
    final List<String> fieldMessages;

    ApiError(int httpStatus, int code, String message) {
        this(httpStatus, code, message, null, null);
    }

    ApiError(int httpStatus, int code, String message, String error, List<String> fieldMessages) {
        super(message);
        this.httpStatus = httpStatus;
        this.code = code;
        this.error = error;
        this.fieldMessages = fieldMessages;
    }

    static ApiError notFound(String what) {
        return new ApiError(404, 110, what + " not found");
    }

    static ApiError invalid(List<String> messages) {
        return new ApiError(400, 400, "Validation failed", "bad_request", messages);
    }
}
