/*
 * Declares the data-bound view holder for the job done layout: six check boxes, two image views
 * and a close icon, a submit button, a label and a remarks field inside a container, plus a
 * bindable TechnicianData variable. Concrete subclasses receive the resolved views through the
 * protected constructor and implement setTechnician. The static inflate methods produce such an
 * instance through ViewDataBinding.inflateInternal, with or without an explicit binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.customviews.DefaultButton;
import com.renlavel.gps.tracker.model.TechnicianData;

public abstract class JobDoneBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox1;
    @NonNull
    public final CheckBox checkBox2;
    @NonNull
    public final CheckBox checkBox3;
    @NonNull
    public final CheckBox checkBox4;
    @NonNull
    public final CheckBox checkBox5;
    @NonNull
    public final CheckBox checkBox6;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final DefaultButton submitButton;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView label;
    @NonNull
    public final EditText remarksField;

    @Bindable
    protected TechnicianData mTechnician;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
     * views are stored as given, in parameter order.
     */
    protected JobDoneBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull CheckBox checkBox1,
            @NonNull CheckBox checkBox2, @NonNull CheckBox checkBox3, @NonNull CheckBox checkBox4,
            @NonNull CheckBox checkBox5, @NonNull CheckBox checkBox6, @NonNull ImageView imageView,
            @NonNull DefaultButton submitButton, @NonNull ImageView closeIcon, @NonNull ImageView statusIcon,
            @NonNull LinearLayout container, @NonNull TextView label, @NonNull EditText remarksField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.checkBox5 = checkBox5;
        this.checkBox6 = checkBox6;
        this.imageView = imageView;
        this.submitButton = submitButton;
        this.closeIcon = closeIcon;
        this.statusIcon = statusIcon;
        this.container = container;
        this.label = label;
        this.remarksField = remarksField;
    }

    @NonNull
    public static JobDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Falls back to the component set as the default on DataBindingUtil, which is null when
        // none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates job_done_layout, honouring root and attachToRoot, and returns
        // the binding registered for that layout, typed as JobDoneBinding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.job_done_layout, root, attachToRoot, component);
    }

    /**
     * Each subclass decides how the technician is stored and when a rebind is requested.
     */
    public abstract void setTechnician(@Nullable TechnicianData technician);

}
