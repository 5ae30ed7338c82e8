/*
 * Abstract ViewDataBinding base that only forwards its constructor arguments to the superclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DataBindingBase extends ViewDataBinding {

    protected DataBindingBase(Object root, View view, int index) {
        super(root, view, index);
    }

}
