/*
 * Checks two things about `BaseActivity` with a minimal subclass under Robolectric. A subclass's
 * own content view stays in place after setup. `handleApiError` given a 401 error clears the login
 * flag, starts `TBLoginActivity` and finishes the screen.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.renlavel.gps.tracker.model.ApiErrorModel;
import com.renlavel.gps.tracker.util.PrefUtils;

import network.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.junit.Rule;
import testsupport.CleanSlate;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Rule
    public final CleanSlate cleanSlate = new CleanSlate();

    /**
     * A bare subclass that adds only one `TextView` with a known id, so the test can find it after
     * the base `onCreate` has run.
     */
    public static class PlainActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView text = new TextView(this);
            text.setId(android.R.id.text1);
            text.setText("content");
            setContentView(text);
        }
    }

    @Test
    public void startsWithItsContentAndAnExpiredSessionLogsOut() {
        // `PrefUtils` needs the application before `setLogin` can store the flag.
        new PrefUtils(RuntimeEnvironment.getApplication());
        PrefUtils.Companion.setLogin(true);
        // `setup()` takes the activity through create, start and resume, as a real launch would.
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        TextView text = activity.findViewById(android.R.id.text1);
        assertNotNull(text);
        assertEquals("content", text.getText().toString());

        ApiErrorModel error = new ApiErrorModel();
        error.setCode(401);
        // A 401 code in the wrapped error model is what triggers the logout checked below.
        activity.handleApiError(new ApiException(error, null));

        assertFalse(PrefUtils.Companion.isLogin());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.renlavel.gps.tracker.dashboard.TBLoginActivity", next.getComponent().getClassName());
        // The old screen must close as well as the login screen opening, or back would return to
        // it.
        assertTrue(activity.isFinishing());
    }
}
