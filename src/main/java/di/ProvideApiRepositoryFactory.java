package di;

import app.api.ApiRepository;
import app.api.TrackerApi;

/**
 * Provides a new ApiRepository over the given service on every call.
 */
public abstract class ProvideApiRepositoryFactory {
    public static ApiRepository provideApiRepository(TrackerApi apiService) {
        return new ApiRepository(apiService);
    }
}
