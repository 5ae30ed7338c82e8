/*
 * Builds Retrofit services over an OkHttp client with 60-second read and connect timeouts and a
 * lenient Gson converter. Two interceptors are added: one that sets Accept and, outside sign-in
 * URLs, Authorization, and a logging interceptor set to log nothing. Every createService call
 * rebuilds the client and the Retrofit instance and stores them in static fields. The last call
 * therefore replaces the shared retrofit that getRetrofit returns.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {
    public static Retrofit retrofit;
    private static Retrofit.Builder builder;
    private static OkHttpClient.Builder httpClient;
    /**
     * The single instance. Its getter and setter read and write the static retrofit field, so they
     * behave the same as accessing retrofit directly.
     */
    public static final RetrofitClient INSTANCE = new RetrofitClient();
    private static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

    public static final Object createService(Class serviceClass) {
        // Lenient Gson accepts loosely formed JSON that strict parsing rejects, such as unquoted
        // names or single-quoted strings.
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Only the read and connect timeouts are set; the write timeout keeps OkHttp's default.
        httpClient = clientBuilder.readTimeout(60L, unit).connectTimeout(60L, unit);
        // Retrofit requires the base URL to end with "/"; without it, build() throws. The system
        // property tracker.server.url points the app at another server (runs and tests use it).
        builder = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson));

        //Add Interceptors to OkHttpClient
        AcceptHeaderInterceptor acceptHeaderInterceptor = new AcceptHeaderInterceptor();
        if (!httpClient.interceptors().contains(acceptHeaderInterceptor)) {
            httpClient.addInterceptor(acceptHeaderInterceptor);
        }
        List interceptors = httpClient.interceptors();
        if (!interceptors.contains(loggingInterceptor)) {
            // Level NONE keeps the logging interceptor in the chain, but it writes no request or
            // response data.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            httpClient.addInterceptor(loggingInterceptor);
        }

        builder.client(httpClient.build());
        RetrofitClient client = INSTANCE;
        client.setRetrofit(builder.build());
        return client.getRetrofit().create(serviceClass);
    }

    /**
     * The tracking server's base URL: the setting tracker.server.url, or the app's own server.
     */
    public static String baseUrl() {
        return System.getProperty("tracker.server.url", "https://tracking-server.example/gps/");
    }

    public final Retrofit getRetrofit() {
        return retrofit;
    }

    public final void setRetrofit(Retrofit value) {
        retrofit = value;
    }

    private RetrofitClient() {}

    private static final class AcceptHeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder().addHeader("Accept", "application/json");
            // Matches "signin" anywhere in the full URL, query included, so any URL containing
            // that text is sent without Authorization.
            if (!request.url().toString().contains("signin")) {
                requestBuilder.addHeader("Authorization", PrefUtils.Companion.getAccessToken());
            }
            return chain.proceed(requestBuilder.build());
        }

        public AcceptHeaderInterceptor() {}
    }
}
