package app.di;

import app.api.ApiRepository;

import base.BaseViewModel;

import retrofit2.Retrofit;

/**
 * Writes the app component's bindings into a view model's fields.
 */
public abstract class ViewModelInjectors {

    public static void injectDispatcher(BaseViewModel instance, Retrofit.Builder retrofitBuilder) {
        instance.setRetrofitBuilder(retrofitBuilder);
    }

    public static void injectHelper(BaseViewModel instance, ApiRepository repository) {
        instance.setRepository(repository);
    }
}
