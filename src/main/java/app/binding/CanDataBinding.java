/*
 * Binds a two-TextView label and value row from can_data_layout, with setValue left to subclasses
 * and the protected value field kept for them. Callers get instances only through the static
 * inflate methods, which let the data binding library pick the concrete class registered for that
 * layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.tbtrack.gps.R;

public abstract class CanDataBinding extends ViewDataBinding {
    public final TextView tvLabel;
    public final TextView tvValue;
    protected String value;

    public abstract void setValue(String value);


    protected CanDataBinding(Object root, View view, int index, TextView tvLabel, TextView tvValue) {
        super(root, view, index);
        this.tvLabel = tvLabel;
        this.tvValue = tvValue;
    }

    public static CanDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates with the default component to the overload that inflates can_data_layout.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static CanDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // inflateInternal returns the binding registered for can_data_layout; the cast throws
        // ClassCastException if that binding does not extend this class.
        return (CanDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.can_data_layout, parent, attachToParent, component);
    }

}
