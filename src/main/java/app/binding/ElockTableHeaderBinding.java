/*
 * Data-binding base for elock_table_header_layout. Both bind overloads route to
 * ViewDataBinding.bind with that layout id and cast the result; the one-argument form supplies
 * DataBindingUtil's default component.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.tbtrack.gps.R;

public abstract class ElockTableHeaderBinding extends ViewDataBinding {
    protected ElockTableHeaderBinding(Object bindingComponent, View root, int localFieldCount
            ) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Binds with the default component.
     */
    public static ElockTableHeaderBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    public static ElockTableHeaderBinding bind(View root, Object bindingComponent) {
        // The layout id tells the framework which binding to build for this root, and the result
        // is cast to this type.
        return (ElockTableHeaderBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.elock_table_header_layout);
    }

}
