/*
 * Data binding for a row showing one vehicle-coin attach record: eight text views inside a linear
 * layout are filled from a VehicleCoinAttachModel. Setting the model or calling invalidateAll sets
 * a dirty bit and requests a rebind. executeBindings later takes and clears the bits under the
 * object's lock, and when either bit in mask 0xc is set it reads every model field and writes all
 * eight texts. Bit 0x4 comes from the model setter and 0x8 from invalidateAll; the higher bits are
 * set only inside executeBindings, to record which null-check branches were taken.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renlavel.gps.tracker.model.VehicleCoinAttachModel;

/**
 * The model and username fields written by the setters belong to the superclass; this class owns
 * the eight view references and the dirty bits.
 */
public class VehicleCoinAttachBinding extends AbstractVehicleCoinAttachBinding {
    /**
     * Both tables are null, so mapBindings collects only the nine bound views, indexed 0 to 8 as
     * the constructor reads them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView vehicleNoView;
    @NonNull
    private final TextView actionPerformedView;
    @NonNull
    private final TextView coinNoView;
    @NonNull
    private final TextView actionPerformedOnView;
    @NonNull
    private final TextView clientUsernameView;
    @NonNull
    private final TextView expiringOnView;
    @NonNull
    private final TextView triggeredByView;
    @NonNull
    private final TextView remarkView;
    /**
     * Pending-change bits, guarded by synchronized(this): 0x4 means the model was set, 0x8 a full
     * invalidate, and zero means nothing to redraw.
     */
    private long mDirtyFlags;

    public VehicleCoinAttachBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array: the root layout at index 0 and the eight text views
        // at 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private VehicleCoinAttachBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class this binding tracks no observable fields, so onFieldChange
        // never has work to do.
        super(bindingComponent, root, 0);
        // -1 sets every bit, but the invalidateAll() call at the end of the constructor replaces it with 8.
        mDirtyFlags = -1;
        rootLayout = (LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been taken from the array; the same step
        // repeats for all nine views.
        rootLayout.setTag(null);
        vehicleNoView = (TextView) bindings[1];
        vehicleNoView.setTag(null);
        actionPerformedView = (TextView) bindings[2];
        actionPerformedView.setTag(null);
        coinNoView = (TextView) bindings[3];
        coinNoView.setTag(null);
        actionPerformedOnView = (TextView) bindings[4];
        actionPerformedOnView.setTag(null);
        clientUsernameView = (TextView) bindings[5];
        clientUsernameView.setTag(null);
        expiringOnView = (TextView) bindings[6];
        expiringOnView.setTag(null);
        triggeredByView = (TextView) bindings[7];
        triggeredByView.setTag(null);
        remarkView = (TextView) bindings[8];
        remarkView.setTag(null);
        // Stores this binding on the root view so the base class can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the setters and executeBindings use, so a bit set on
        // another thread is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is plain assignment, not OR. It is one of the two bits in mask 0xc, so executeBindings()
            // recomputes every view on the next pass.
            mDirtyFlags = 8;
        }
        // Schedules executeBindings through the base class; the assignment above makes sure that
        // pass rewrites every view.
        requestRebind();
    }

    @Override
    public void setVehicleCoinAttachModel(@Nullable VehicleCoinAttachModel VehicleCoinAttachModel) {
        this.vehicleCoinAttachModel = VehicleCoinAttachModel;
        synchronized (this) {
            // 0x4 marks a model change. executeBindings() redraws when either 0x4 or 0x8 is set.
            mDirtyFlags |= 0x4L;
        }
        // notify the change of the bound model property
        notifyPropertyChanged(1);
        // Only the model reference is stored. Later changes inside the model are not observed, so
        // the model must be set again to refresh the views.
        super.requestRebind();
    }

    @Override
    public void setUsername(@Nullable String Username) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads it, so this call changes no view.
        this.username = Username;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared in one locked step, so a setter call made while this pass
        // runs leaves its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidStringVehicleCoinAttachModelCoinNoJavaLangString = null;
        java.lang.String androidStringVehicleCoinAttachModelTriggeredByJavaLangString = null;
        java.lang.String androidStringVehicleCoinAttachModelActionPerformedOnJavaLangString = null;
        com.renlavel.gps.tracker.model.VehicleCoinAttachModel vehicleCoinAttachModel = this.vehicleCoinAttachModel;
        java.lang.String androidStringVehicleCoinAttachModelVehicleNoJavaLangString = null;
        java.lang.String androidStringVehicleCoinAttachModelClientUsernameJavaLangString = null;
        java.lang.String androidStringVehicleCoinAttachModelExpiringOnJavaLangString = null;
        java.lang.String androidStringVehicleCoinAttachModelActionPerformedJavaLangString = null;
        java.lang.String androidStringVehicleCoinAttachModelRemarkJavaLangString = null;
        boolean vehicleCoinAttachModelExpiringOnNotNull = false;
        boolean vehicleCoinAttachModelClientUsernameNotNull = false;
        boolean vehicleCoinAttachModelRemarkNotNull = false;
        boolean vehicleCoinAttachModelClientUsernameNotEmpty = false;
        boolean clientUsernameShown = false;
        java.lang.String expiringOnText = null;
        java.lang.String remarkText = null;
        java.lang.String clientUsernameText = null;

        // Either a new model or a full invalidate reads all model fields. With a null model all
        // eight strings stay null.
        if ((dirtyFlags & 0xcL) != 0) {

            if (vehicleCoinAttachModel != null) {
                // read vehicleCoinAttachModel.actionPerformed
                androidStringVehicleCoinAttachModelActionPerformedJavaLangString = vehicleCoinAttachModel.getActionPerformed();
                // read vehicleCoinAttachModel.expiringOn
                androidStringVehicleCoinAttachModelExpiringOnJavaLangString = vehicleCoinAttachModel.getExpiringOn();
                // read vehicleCoinAttachModel.clientUsername
                androidStringVehicleCoinAttachModelClientUsernameJavaLangString = vehicleCoinAttachModel.getClientUsername();
                // read vehicleCoinAttachModel.triggeredBy
                androidStringVehicleCoinAttachModelTriggeredByJavaLangString = vehicleCoinAttachModel.getTriggeredBy();
                // read vehicleCoinAttachModel.actionPerformedOn
                androidStringVehicleCoinAttachModelActionPerformedOnJavaLangString = vehicleCoinAttachModel.getActionPerformedOn();
                // read vehicleCoinAttachModel.remark
                androidStringVehicleCoinAttachModelRemarkJavaLangString = vehicleCoinAttachModel.getRemark();
                // read vehicleCoinAttachModel.vehicleNo
                androidStringVehicleCoinAttachModelVehicleNoJavaLangString = vehicleCoinAttachModel.getVehicleNo();
                // read vehicleCoinAttachModel.coinNo
                androidStringVehicleCoinAttachModelCoinNoJavaLangString = vehicleCoinAttachModel.getCoinNo();
            }


            // read vehicleCoinAttachModel.expiringOn != null
            vehicleCoinAttachModelExpiringOnNotNull = androidStringVehicleCoinAttachModelExpiringOnJavaLangString != null;
            // read vehicleCoinAttachModel.clientUsername != null
            vehicleCoinAttachModelClientUsernameNotNull = androidStringVehicleCoinAttachModelClientUsernameJavaLangString != null;
            // read vehicleCoinAttachModel.remark != null
            vehicleCoinAttachModelRemarkNotNull = androidStringVehicleCoinAttachModelRemarkJavaLangString != null;
            // These checks repeat the enclosing condition and are always true here. Each records a
            // branch bit, and only 0x80 is read afterwards, to allow the isEmpty call on a
            // non-null username.
            if ((dirtyFlags & 0xcL) != 0) {
                if (vehicleCoinAttachModelExpiringOnNotNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (vehicleCoinAttachModelClientUsernameNotNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (vehicleCoinAttachModelRemarkNotNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {

            // read !vehicleCoinAttachModel.clientUsername.isEmpty()
            vehicleCoinAttachModelClientUsernameNotEmpty = !(androidStringVehicleCoinAttachModelClientUsernameJavaLangString != null ? androidStringVehicleCoinAttachModelClientUsernameJavaLangString.isEmpty() : false);
        }

        // Example with clientUsername "": it is not null, so 0x80 was set and the empty check gave
        // false, making clientUsernameShown false. With null the check is skipped and shown is
        // also false.
        if ((dirtyFlags & 0xcL) != 0) {

            // read vehicleCoinAttachModel.remark != null ? vehicleCoinAttachModel.remark : "--"
            remarkText = vehicleCoinAttachModelRemarkNotNull ? androidStringVehicleCoinAttachModelRemarkJavaLangString : "--";
            // read vehicleCoinAttachModel.expiringOn != null ? vehicleCoinAttachModel.expiringOn : "--"
            expiringOnText = vehicleCoinAttachModelExpiringOnNotNull ? androidStringVehicleCoinAttachModelExpiringOnJavaLangString : "--";
            // read vehicleCoinAttachModel.clientUsername != null ? !vehicleCoinAttachModel.clientUsername.isEmpty() : false
            clientUsernameShown = vehicleCoinAttachModelClientUsernameNotNull ? vehicleCoinAttachModelClientUsernameNotEmpty : false;
            if ((dirtyFlags & 0xcL) != 0) {
                if (clientUsernameShown) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }

        // Example: clientUsername "abc" gives shown true and text "abc", while null or "" both
        // give "--".
        if ((dirtyFlags & 0xcL) != 0) {
            // the client username falls back to "--" when it is null or empty
            clientUsernameText = clientUsernameShown ? androidStringVehicleCoinAttachModelClientUsernameJavaLangString : "--";
        }
        // All eight views are written together. Vehicle number, action, coin number, action date
        // and triggered-by get the getter values unchanged, so a null model or a null field passes
        // null to those views rather than "--".
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.vehicleNoView, androidStringVehicleCoinAttachModelVehicleNoJavaLangString);
            TextViewBindingAdapter.setText(this.actionPerformedView, androidStringVehicleCoinAttachModelActionPerformedJavaLangString);
            TextViewBindingAdapter.setText(this.coinNoView, androidStringVehicleCoinAttachModelCoinNoJavaLangString);
            TextViewBindingAdapter.setText(this.actionPerformedOnView, androidStringVehicleCoinAttachModelActionPerformedOnJavaLangString);
            TextViewBindingAdapter.setText(this.clientUsernameView, clientUsernameText);
            TextViewBindingAdapter.setText(this.expiringOnView, expiringOnText);
            TextViewBindingAdapter.setText(this.triggeredByView, androidStringVehicleCoinAttachModelTriggeredByJavaLangString);
            TextViewBindingAdapter.setText(this.remarkView, remarkText);
        }
    }

    /**
     * Returning false reports every variable id as unknown to callers of the generic setter, so
     * values reach this binding only through the typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The app has no BR ids: every variable is set through its own setter.
        return false;
    }

    /**
     * Always false: with no observable fields registered, nothing outside the setters marks this
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
