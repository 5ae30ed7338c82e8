package di;

import app.api.AuthHeaderInterceptor;

import okhttp3.OkHttpClient;

/**
 * Provides the OkHttp client that sends every request through the auth header interceptor.
 */
public abstract class ProvideOkHttpClientFactory {
    public static OkHttpClient provideOkHttpClient(AuthHeaderInterceptor interceptor) {
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
    }
}
