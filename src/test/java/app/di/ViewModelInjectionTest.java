package app.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.renlavel.gps.tracker.login.LoginViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.junit.Rule;
import testsupport.CleanSlate;

/**
 * A view model taken from a Hilt activity's default factory comes out of the app component's
 * view-model map with the component's Retrofit builder and a repository set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViewModelInjectionTest.App.class)
public class ViewModelInjectionTest {

    @Rule
    public final CleanSlate cleanSlate = new CleanSlate();

    /** Builds the app component the way BaseHiltApplication does. */
    public static class App extends Application implements GeneratedComponentManager<Object> {
        private final Object component = DaggerAppComponent.builder()
                .applicationContextModule(new ApplicationContextModule(this))
                .build();

        @Override
        public Object generatedComponent() {
            return component;
        }
    }

    /** A screen with the same Hilt plumbing as the app's Hilt_* activity bases. */
    public static class HostActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
        private final ActivityComponentManager componentManager = new ActivityComponentManager(this);

        @Override
        public ActivityComponentManager componentManager() {
            return componentManager;
        }

        @Override
        public Object generatedComponent() {
            return componentManager.generatedComponent();
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Test
    public void viewModelFromTheMapHasRepositoryAndRetrofitBuilder() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();

        LoginViewModel first = new ViewModelProvider(activity).get(LoginViewModel.class);

        assertNotNull(first.getRepository());
        assertNotNull(first.getRetrofitBuilder());
        // The Retrofit builder is a singleton of the component; the repository is made per view model.
        HostActivity other = Robolectric.buildActivity(HostActivity.class).setup().get();
        LoginViewModel second = new ViewModelProvider(other).get(LoginViewModel.class);
        assertSame(first.getRetrofitBuilder(), second.getRetrofitBuilder());
    }
}
