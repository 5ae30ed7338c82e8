/*
 * Inflates a layout by a fixed numeric resource id with no parent, then checks that
 * R.id.label_text keeps its fixed value and is found in that layout, so renumbered resources fail
 * this test.
 */
package co.tbtrack.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void pinnedLayoutInflatesWithItsPinnedId() {
        Application app = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(app).inflate(0x7f0d006a, null);
        assertEquals(0x7f0a0019, R.id.label_text);
        assertNotNull(root.findViewById(R.id.label_text));
    }
}
