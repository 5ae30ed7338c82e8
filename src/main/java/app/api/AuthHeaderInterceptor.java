/*
 * Adds JSON Content-Type and Accept headers to each outgoing request. Unless the URL contains
 * "signin", it also adds the stored access token as Authorization and the default time zone ID as
 * x-timezone. intercept builds that request, lets the chain proceed, and records the response in
 * mainResponse before returning it.
 */
package app.api;

import android.util.Log;

import com.renlavel.gps.tracker.util.PrefUtils;

import java.io.IOException;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

public final class AuthHeaderInterceptor implements Interceptor {
    /**
     * Overwritten by every intercepted request, so it holds only the most recent response from
     * whichever call finished last.
     */
    public Response mainResponse;
    private final Retrofit.Builder retrofitBuilder;

    public AuthHeaderInterceptor(Retrofit.Builder retrofitBuilder) {
        this.retrofitBuilder = retrofitBuilder;
    }

    private final Request buildRequest(Interceptor.Chain chain) {
        Request request = chain.request();
        // addHeader appends rather than replaces, so a request that already carries one of these
        // headers goes out with both values.
        Request.Builder requestBuilder = request.newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json");
        // The sign-in request is sent without the auth and time zone headers.
        if (!request.url().toString().contains("signin")) {
            PrefUtils.Companion prefs = PrefUtils.Companion;
            Log.d("TimeZone-------", "" + TimeZone.getDefault().getID());
            requestBuilder.addHeader("Authorization", prefs.getAccessToken());
            String id = TimeZone.getDefault().getID();
            requestBuilder.addHeader("x-timezone", id);
        }
        return requestBuilder.build();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Requests run on several threads through this one interceptor: each returns its own response.
        Response response = chain.proceed(buildRequest(chain));
        setMainResponse(response);
        return response;
    }

    public final Response getMainResponse() {
        return mainResponse;
    }

    public final void setMainResponse(Response response) {
        mainResponse = response;
    }
}
