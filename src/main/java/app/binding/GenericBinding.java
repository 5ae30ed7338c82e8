/*
 * Bare ViewDataBinding base with no views or variables, only forwarding its constructor arguments.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class GenericBinding extends ViewDataBinding {

    protected GenericBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
