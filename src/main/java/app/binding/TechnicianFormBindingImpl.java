/*
 * Binds a technician job form to a TechnicianData. setTechnician stores it and sets dirty bit 0x1,
 * while invalidateAll sets 0x2. When either bit is set, executeBindings writes the vehicle number
 * into the slot-1 text and shows the label view only while the status is exactly PENDING.
 * mapBindings fills 15 slots: slot 0 is the root scroll view, and the id-mapped slots 3 to 14 go
 * to JobDoneBinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.model.TechnicianData;

public class TechnicianFormBindingImpl extends JobDoneBinding {
        
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.TextView vehicleNoText;

    /**
     * All bits set, so the first pass after construction runs the binding block.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slots 3 to 14 are found by id; slots 0 to 2 are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel_button, 3);
        sViewsWithIds.put(R.id.CB_sim_change, 4);
        sViewsWithIds.put(R.id.CB_device_change, 5);
        sViewsWithIds.put(R.id.CB_new_installation, 6);
        sViewsWithIds.put(R.id.CB_wire, 7);
        sViewsWithIds.put(R.id.CB_payment_collection, 8);
        sViewsWithIds.put(R.id.CB_other_jobs, 9);
        sViewsWithIds.put(R.id.remark, 10);
        sViewsWithIds.put(R.id.doc_layout, 11);
        sViewsWithIds.put(R.id.add_file, 12);
        sViewsWithIds.put(R.id.delete_file, 13);
        sViewsWithIds.put(R.id.btn_save, 14);        
    }

    public TechnicianFormBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private TechnicianFormBindingImpl(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // Views go to JobDoneBinding in its parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (com.renlavel.gps.tracker.customviews.DefaultButton) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[10]);//remark
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.vehicleNoText = (android.widget.TextView) bindings[1];
        this.vehicleNoText.setTag(null);
        this.label.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 alone marks a full invalidation; both it and 0x1 pass the 0x3 test in
            // executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setTechnician(TechnicianData technician) {
        this.mTechnician = technician;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setTechnician arriving during the pass is kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        TechnicianData technician = this.mTechnician;

        // These defaults matter only if the block below is skipped, and then nothing is applied.
        int technicianInputVisibility = 0;
        
        boolean technicianVehicleNoNotNull = false;
        
        java.lang.String technicianStatus = null;

        java.lang.String technicianVehicleNo = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null technician leaves status and vehicle number null, which gives "--" and a GONE
            // label below.
            if (technician != null) {
                // read technician.status
                technicianStatus = technician.getStatus();
                // read technician.vehicleNo
                technicianVehicleNo = technician.getVehicleNo();
            }

            // technician.status.equals("PENDING")
            boolean technicianStatusPENDING = false;
            // Case-sensitive exact match: "PENDING" shows the label, while "Pending" or a null
            // status hides it.
            if (technicianStatus != null) { technicianStatusPENDING = technicianStatus.equals("PENDING"); }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= technicianStatusPENDING ? 0x20L : 0x10L;
            }
            
            // technician.vehicleNo != null
            technicianVehicleNoNotNull = technicianVehicleNo != null;
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= technicianVehicleNoNotNull ? 0x8L : 0x4L;
            }

            // input visibility  => technician.status.equals(PENDING) ? View.VISIBLE : View.GONE
            technicianInputVisibility = technicianStatusPENDING ? android.view.View.VISIBLE : (android.view.View.GONE);
        }

        String vehicleNoTextNullData = null;
        if((dirtyFlags & 0x3L) != 0) {
            // Example: vehicleNo "AB12" is shown as is, and a null vehicle number shows "--"; an
            // empty string stays empty.
            vehicleNoTextNullData = technicianVehicleNoNotNull ? technicianVehicleNo : ("--");
        }

        if((dirtyFlags & 0x3L) != 0) {            
            // The vehicle text goes to this class's own view, while the visibility is applied to
            // the label field inherited from JobDoneBinding.
            TextViewBindingAdapter.setText(this.vehicleNoText, vehicleNoTextNullData);
            this.label.setVisibility(technicianInputVisibility);
        }    
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The app has no BR ids: every variable is set through its own setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
