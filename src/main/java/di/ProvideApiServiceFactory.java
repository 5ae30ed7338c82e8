package di;

import app.api.TrackerApi;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Provides the Retrofit service for the tracking server, built from the shared builder with the
 * given client.
 */
public abstract class ProvideApiServiceFactory {
    public static TrackerApi provideApiService(Retrofit.Builder builder, OkHttpClient client) {
        return builder.client(client).build().create(TrackerApi.class);
    }
}
