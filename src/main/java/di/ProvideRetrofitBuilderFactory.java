package di;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the Retrofit builder the app component shares: the tracking server's base URL (the one
 * app.api.RetrofitClient uses) and the Gson converter, with no client set yet.
 */
public abstract class ProvideRetrofitBuilderFactory {
    public static Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder()
                .baseUrl("https://tracking-server.example/gps/")
                .addConverterFactory(GsonConverterFactory.create());
    }
}
