package di;

import app.api.RetrofitClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the Retrofit builder the app component shares: the tracking server's base URL, read
 * from app.api.RetrofitClient's setting, and the Gson converter, with no client set yet.
 */
public abstract class ProvideRetrofitBuilderFactory {
    public static Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder()
                .baseUrl(RetrofitClient.baseUrl())
                .addConverterFactory(GsonConverterFactory.create());
    }
}
