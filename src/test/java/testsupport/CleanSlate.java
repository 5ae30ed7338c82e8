package testsupport;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.razorpay.Checkout;
import com.renlavel.gps.tracker.BaseApplication;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ActivityReflector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Leaves nothing of a test running into the next one. Robolectric gives each test a new application and clears the
 * main looper, but the activities a test built stay alive: their timers (the vehicle list polls every 30 s), view
 * model jobs and OkHttp calls keep going on their own threads, talk to a stub server that a later class has already
 * stopped, and post their answers (e.g. the "check your internet connection" toast) into whatever test runs then.
 * This rule records every activity created during a test and, after it, takes each one still alive down through
 * pause, stop and destroy, as the system would (destroy clears the view models, so their jobs are cancelled), and
 * takes its window off the window manager. It also puts back the default Locale and TimeZone, which the app's
 * LocaleHelper and some tests change for the whole JVM, and the stand-ins' process-wide state: the Realm stand-in
 * keeps its data for the life of the JVM (a real Realm lives in the app's files, which each test gets afresh), so
 * the saved logins of earlier tests would pile up past the five after which login first asks to forget them; and
 * the payment stand-in's prepared answer.
 *
 * Use in a test class: {@code @get:Rule val cleanSlate = CleanSlate()} (Kotlin) or
 * {@code @Rule public final CleanSlate cleanSlate = new CleanSlate();} (Java).
 */
public final class CleanSlate extends ExternalResource {

    private enum Stage { CREATED, STARTED, RESUMED, DESTROYED }

    private final Map<Activity, Stage> stages = Collections.synchronizedMap(new IdentityHashMap<>());
    private final List<Activity> order = Collections.synchronizedList(new ArrayList<>());
    private Application application;
    private Locale locale;
    private TimeZone timeZone;

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, Bundle state) {
            order.add(activity);
            stages.put(activity, Stage.CREATED);
        }
        @Override public void onActivityStarted(Activity activity) { stages.put(activity, Stage.STARTED); }
        @Override public void onActivityResumed(Activity activity) { stages.put(activity, Stage.RESUMED); }
        @Override public void onActivityPaused(Activity activity) { stages.put(activity, Stage.STARTED); }
        @Override public void onActivityStopped(Activity activity) { stages.put(activity, Stage.CREATED); }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { stages.put(activity, Stage.DESTROYED); }
    };

    @Override
    protected void before() {
        locale = Locale.getDefault();
        timeZone = TimeZone.getDefault();
        application = RuntimeEnvironment.getApplication();
        application.registerActivityLifecycleCallbacks(callbacks);
        forgetRealm();
    }

    private static void forgetRealm() {
        RealmConfiguration realm = BaseApplication.companion.getRealm();
        if (realm != null) Realm.deleteRealm(realm);
    }

    @Override
    protected void after() {
        Throwable first = null;
        try {
            List<Activity> created;
            synchronized (order) {
                created = new ArrayList<>(order);
            }
            Collections.reverse(created);
            for (Activity activity : created) {
                try {
                    takeDown(activity);
                } catch (Throwable t) {
                    if (first == null) first = t;
                }
            }
            // Posts made while the activities went down (e.g. fragment transactions) run now, not in the next test.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            application.unregisterActivityLifecycleCallbacks(callbacks);
            order.clear();
            stages.clear();
            Locale.setDefault(locale);
            TimeZone.setDefault(timeZone);
            forgetRealm();
            Checkout.answerPaidForTests(null, null);
        }
        if (first instanceof RuntimeException) throw (RuntimeException) first;
        if (first instanceof Error) throw (Error) first;
        if (first != null) throw new RuntimeException(first);
    }

    /** Pause, stop and destroy, from whatever stage the activity is in, then the window is removed. */
    private void takeDown(Activity activity) {
        Stage stage = stages.get(activity);
        if (stage == null || stage == Stage.DESTROYED) return;
        ActivityReflector reflector = reflector(ActivityReflector.class, activity);
        if (stage == Stage.RESUMED) {
            reflector.getInstrumentation().callActivityOnPause(activity);
        }
        if (stage == Stage.RESUMED || stage == Stage.STARTED) {
            reflector.performStop(false, "test finished");
        }
        reflector.getInstrumentation().callActivityOnDestroy(activity);
        if (reflector.getWindowAdded()) {
            View decor = activity.getWindow().getDecorView();
            activity.getWindowManager().removeViewImmediate(decor);
        }
    }
}
