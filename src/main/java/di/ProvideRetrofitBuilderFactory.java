package di;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the Retrofit builder the app component shares: the tracking server's base URL, read
 * from the same setting as app.api.RetrofitClient, and the Gson converter, with no client set yet.
 */
public abstract class ProvideRetrofitBuilderFactory {
    public static Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("tracker.server.url", "https://tracking-server.example/gps/"))
                .addConverterFactory(GsonConverterFactory.create());
    }
}
