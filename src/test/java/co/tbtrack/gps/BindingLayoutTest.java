/*
 * Inflates the role row through its generated view binding, the same call a RecyclerView adapter
 * makes, and checks that the binding resolves both child views and that the root carries its
 * layout tag.
 */
package co.tbtrack.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.RoleItemBinding;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void roleRowInflatesThroughItsBindingAsTheAdapterDoes() {
        FrameLayout parent = new FrameLayout(app);
        // With attachToParent false the parent only supplies layout params, so the root comes back
        // unattached, as an adapter's view holder needs it.
        RoleItemBinding binding = RoleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        assertNotNull(binding.roleName);
        assertNotNull(binding.roleToggle);
        assertEquals("layout/transporter_access_manage_item_0", binding.getRoot().getTag());
    }
}
