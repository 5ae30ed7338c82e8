/*
 * Binds a TechnicianData job record to the job-detail views: nine text fields and two status
 * indicators. setData stores the record, raises a dirty bit and asks for a rebind; invalidateAll
 * does the same with a separate bit. executeBindings later snapshots and clears those bits under
 * the instance lock and reads the record once. In three passes it then decides for each field
 * whether it is present, whether it is non-empty and which text to show, recording choices as bits
 * in a local copy of the flags. Views are written only when bit 0 or 1 was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.customviews.DefaultButton;
import com.renlavel.gps.tracker.model.TechnicianData;

public class TechnicianJobBinding extends JobDetailBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an ID but no binding expression, mapped to slots 12 to 20 of the bindings
     * array; the lower slots hold the remaining views, with slot 0 the root ScrollView, so
     * mapBindings is given a size of 21.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * setData sets bit 0 and invalidateAll() sets bit 1, and executeBindings() reads and clears both. Higher bits are only
     * ever set on the local copy inside executeBindings(), never on this field.
     */
    private long mDirtyFlags;
    /**
     * Eight text fields filled from slots 1 and 4 to 10 in the constructor and written on each
     * full pass of executeBindings; jobsUiValuesView and the two status views are inherited.
     */
    private final TextView contactPersonView;
    private final TextView deviceTypeView;
    private final TextView imeiView;
    private final TextView instructionView;
    private final TextView jobAssignDateView;
    private final TextView jobDoneDateView;
    private final ScrollView scrollView;
    private final TextView transporterView;
    private final TextView vehicleNoView;

    static {
        // No included layouts, so mapBindings gets a null include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel_button, 12);
        sViewsWithIds.put(R.id.jobDone_tv, 13);
        sViewsWithIds.put(R.id.tv_image, 14);
        sViewsWithIds.put(R.id.view, 15);
        sViewsWithIds.put(R.id.image_job, 16);
        sViewsWithIds.put(R.id.progressBar, 17);
        sViewsWithIds.put(R.id.button_container, 18);
        sViewsWithIds.put(R.id.btn_call, 19);
        sViewsWithIds.put(R.id.btn_complete, 20);
    }

    public TechnicianJobBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree and returns the 21-slot array that the private
        // constructor then unpacks by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, sIncludes, sViewsWithIds));
    }

    @Override
    public void setData(TechnicianData technicianData) {
        // The field is assigned before the dirty bit is raised, so the next executeBindings() reads the new
        // object.
        this.data = technicianData;
        // The bit is set under the same lock that executeBindings uses to snapshot the flags, so
        // the two never interleave on mDirtyFlags.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Listeners for property id 10 are told first; requestRebind schedules executeBindings
        // rather than calling it directly, so repeated setData calls before it runs share one
        // pass.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long currentDirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setData that lands while this pass runs
            // re-raises its bit and gets its own pass instead of being erased at the end.
            currentDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Read once, so every field in this pass comes from the same object even if setData
        // replaces it meanwhile.
        TechnicianData data = this.data;

        // Bit 0 marks a new data variable, bit 1 a full invalidation.
        long dataChanged = currentDirtyFlags & 3;
        String instruction;
        String contactPerson;
        String jobsUiValues;
        String imei;
        String transporterUsername;
        String vehicleNo;
        String jobAssignDate;
        String jobDoneDate;
        String deviceType;
        boolean hasInstruction;
        boolean hasContactPerson;
        boolean hasJobsUiValues;
        boolean hasImei;
        boolean hasTransporter;
        boolean hasVehicleNo;
        boolean hasJobAssignDate;
        boolean hasJobDoneDate;
        boolean hasDeviceType;
        int completeVisibility;
        int pendingVisibility;
        if (dataChanged != 0) {
            String status;
            // A null record leaves every field and the status null, which below turns every text
            // into the placeholder and hides both status views.
            if (data != null) {
                instruction = data.getInstruction();
                contactPerson = data.getContactPerson();
                jobsUiValues = data.getJobsUiValues();
                imei = data.getImei();
                transporterUsername = data.getTransporterUsername();
                status = data.getStatus();
                vehicleNo = data.getVehicleNo();
                jobAssignDate = data.getJobAssignDate();
                jobDoneDate = data.getJobDoneDate();
                deviceType = data.getDeviceType();
            } else {
                deviceType = null;
                instruction = null;
                contactPerson = null;
                jobsUiValues = null;
                imei = null;
                transporterUsername = null;
                vehicleNo = null;
                jobAssignDate = null;
                jobDoneDate = null;
                status = null;
            }
            // Each has-flag records presence, and the bit pairs ORed in below encode the same
            // choice in the local flags, e.g. 0x80 for a non-null device type and 0x40 for null.
            // Every added bit lies above bit 1, so each later (currentDirtyFlags & 3) test gives
            // the same answer as dataChanged.
            hasInstruction = instruction != null;
            hasContactPerson = contactPerson != null;
            hasJobsUiValues = jobsUiValues != null;
            hasImei = imei != null;
            hasTransporter = transporterUsername != null;
            hasVehicleNo = vehicleNo != null;
            hasJobAssignDate = jobAssignDate != null;
            hasJobDoneDate = jobDoneDate != null;
            hasDeviceType = deviceType != null;
            if (dataChanged != 0) {
                if (hasInstruction) {
                    currentDirtyFlags |= 0x20000000000L;
                } else {
                    currentDirtyFlags |= 0x10000000000L;
                }
            }
            if ((currentDirtyFlags & 3) != 0) {
                if (hasContactPerson) {
                    currentDirtyFlags |= 0x200000000L;
                } else {
                    currentDirtyFlags |= 0x100000000L;
                }
            }
            if ((currentDirtyFlags & 3) != 0) {
                if (hasJobsUiValues) {
                    currentDirtyFlags |= 0x8000000L;
                } else {
                    currentDirtyFlags |= 0x4000000L;
                }
            }
            if ((currentDirtyFlags & 3) != 0) {
                if (hasImei) {
                    currentDirtyFlags |= 0x200000L;
                } else {
                    currentDirtyFlags |= 0x100000L;
                }
            }
            if ((currentDirtyFlags & 3) != 0) {
                if (hasTransporter) {
                    currentDirtyFlags |= 0x2000000000L;
                } else {
                    currentDirtyFlags |= 0x1000000000L;
                }
            }
            if ((currentDirtyFlags & 3) != 0) {
                if (hasVehicleNo) {
                    currentDirtyFlags |= 0x80000000L;
                } else {
                    currentDirtyFlags |= 0x40000000L;
                }
            }
            if ((currentDirtyFlags & 3) != 0) {
                if (hasJobAssignDate) {
                    currentDirtyFlags |= 0x8000000000L;
                } else {
                    currentDirtyFlags |= 0x4000000000L;
                }
            }
            if ((currentDirtyFlags & 3) != 0) {
                if (hasJobDoneDate) {
                    currentDirtyFlags |= 0x20000000L;
                } else {
                    currentDirtyFlags |= 0x10000000L;
                }
            }
            if ((currentDirtyFlags & 3) != 0) {
                if (hasDeviceType) {
                    currentDirtyFlags |= 0x80L;
                } else {
                    currentDirtyFlags |= 0x40L;
                }
            }
            boolean isPending;
            boolean isComplete;
            // Matching is exact and case-sensitive: "COMPLETE" shows only the complete view and
            // "PENDING" only the pending one, while "pending", "" or any other value hides both.
            // No status equals both, so at most one is visible.
            if (status != null) {
                isPending = status.equals("PENDING");
                isComplete = status.equals("COMPLETE");
            } else {
                isComplete = false;
                isPending = false;
            }
            if ((currentDirtyFlags & 3) != 0) {
                // 8388608 and 4194304 are 0x800000 and 0x400000, the pair for the pending outcome;
                // 32768 and 16384 do the same for complete.
                currentDirtyFlags |= isPending ? 8388608L : 4194304L;
            }
            if ((currentDirtyFlags & 3) != 0) {
                currentDirtyFlags |= isComplete ? 32768L : 16384L;
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so a hidden indicator takes no layout space.
            completeVisibility = isComplete ? 0 : 8;
            pendingVisibility = isPending ? 0 : 8;
        } else {
            deviceType = null;
            instruction = null;
            contactPerson = null;
            jobsUiValues = null;
            imei = null;
            transporterUsername = null;
            vehicleNo = null;
            jobAssignDate = null;
            jobDoneDate = null;
            pendingVisibility = 0;
            completeVisibility = 0;
            hasInstruction = false;
            hasContactPerson = false;
            hasJobsUiValues = false;
            hasImei = false;
            hasTransporter = false;
            hasVehicleNo = false;
            hasJobAssignDate = false;
            hasJobDoneDate = false;
            hasDeviceType = false;
        }

        // Emptiness is tested only where the presence bit was set, so isEmpty is never called on
        // null. Example: deviceType "" sets 0x80, isEmpty is true and deviceTypeNotEmpty becomes
        // false; deviceType null sets 0x40 instead, and the flag stays false.
        boolean deviceTypeNotEmpty;
        if ((currentDirtyFlags & 0x80L) != 0) {
            deviceTypeNotEmpty = !(deviceType != null ? deviceType.isEmpty() : false);
        } else {
            deviceTypeNotEmpty = false;
        }
        boolean jobsUiValuesNotEmpty;
        if ((currentDirtyFlags & 0x8000000L) != 0) {
            jobsUiValuesNotEmpty = !(jobsUiValues != null ? jobsUiValues.isEmpty() : false);
        } else {
            jobsUiValuesNotEmpty = false;
        }
        boolean jobDoneDateNotEmpty;
        if ((currentDirtyFlags & 0x20000000L) != 0) {
            jobDoneDateNotEmpty = !(jobDoneDate != null ? jobDoneDate.isEmpty() : false);
        } else {
            jobDoneDateNotEmpty = false;
        }
        boolean jobAssignDateNotEmpty;
        if ((currentDirtyFlags & 0x8000000000L) != 0) {
            jobAssignDateNotEmpty = !(jobAssignDate != null ? jobAssignDate.isEmpty() : false);
        } else {
            jobAssignDateNotEmpty = false;
        }
        boolean vehicleNoNotEmpty;
        if ((currentDirtyFlags & 0x80000000L) != 0) {
            vehicleNoNotEmpty = !(vehicleNo != null ? vehicleNo.isEmpty() : false);
        } else {
            vehicleNoNotEmpty = false;
        }
        // The same presence-gated test as the others in one expression; 0x20000000000 is the bit
        // set when instruction is non-null.
        boolean instructionNotEmpty = (0x20000000000L & currentDirtyFlags) != 0 ? !(instruction != null ? instruction.isEmpty() : false) : false;
        boolean transporterNotEmpty;
        if ((0x2000000000L & currentDirtyFlags) != 0) {
            transporterNotEmpty = !(transporterUsername != null ? transporterUsername.isEmpty() : false);
        } else {
            transporterNotEmpty = false;
        }
        boolean imeiNotEmpty;
        if ((0x200000L & currentDirtyFlags) != 0) {
            imeiNotEmpty = !(imei != null ? imei.isEmpty() : false);
        } else {
            imeiNotEmpty = false;
        }
        boolean contactPersonNotEmpty;
        if ((currentDirtyFlags & 0x200000000L) != 0) {
            contactPersonNotEmpty = !(contactPerson != null ? contactPerson.isEmpty() : false);
        } else {
            contactPersonNotEmpty = false;
        }

        // Recomputed from the local flags, which still carry the original bits 0 and 1. The !has
        // overrides below cover the null case again, so every NotEmpty flag is false for a missing
        // value whichever branch set it.
        dataChanged = currentDirtyFlags & 3;
        if (dataChanged != 0) {
            if (!hasDeviceType) {
                deviceTypeNotEmpty = false;
            }
            if (!hasImei) {
                imeiNotEmpty = false;
            }
            if (!hasJobsUiValues) {
                jobsUiValuesNotEmpty = false;
            }
            if (!hasJobDoneDate) {
                jobDoneDateNotEmpty = false;
            }
            if (!hasVehicleNo) {
                vehicleNoNotEmpty = false;
            }
            if (!hasContactPerson) {
                contactPersonNotEmpty = false;
            }
            if (!hasTransporter) {
                transporterNotEmpty = false;
            }
            if (!hasJobAssignDate) {
                jobAssignDateNotEmpty = false;
            }
            if (!hasInstruction) {
                instructionNotEmpty = false;
            }
            if (dataChanged != 0) {
                currentDirtyFlags |= deviceTypeNotEmpty ? 32L : 16L;
            }
            if ((currentDirtyFlags & 3) != 0) {
                currentDirtyFlags |= imeiNotEmpty ? 33554432L : 16777216L;
            }
            if ((currentDirtyFlags & 3) != 0) {
                currentDirtyFlags |= jobsUiValuesNotEmpty ? 8L : 4L;
            }
            if ((currentDirtyFlags & 3) != 0) {
                currentDirtyFlags |= jobDoneDateNotEmpty ? 8192L : 4096L;
            }
            if ((currentDirtyFlags & 3) != 0) {
                currentDirtyFlags |= vehicleNoNotEmpty ? 131072L : 65536L;
            }
            if ((currentDirtyFlags & 3) != 0) {
                currentDirtyFlags |= contactPersonNotEmpty ? 34359738368L : 17179869184L;
            }
            if ((currentDirtyFlags & 3) != 0) {
                currentDirtyFlags |= transporterNotEmpty ? 524288L : 262144L;
            }
            if ((currentDirtyFlags & 3) != 0) {
                currentDirtyFlags |= jobAssignDateNotEmpty ? 2048L : 1024L;
            }
            if ((currentDirtyFlags & 3) != 0) {
                currentDirtyFlags |= instructionNotEmpty ? 512L : 256L;
            }
        } else {
            deviceTypeNotEmpty = false;
            instructionNotEmpty = false;
            jobsUiValuesNotEmpty = false;
            imeiNotEmpty = false;
            transporterNotEmpty = false;
            contactPersonNotEmpty = false;
            vehicleNoNotEmpty = false;
            jobAssignDateNotEmpty = false;
            jobDoneDateNotEmpty = false;
        }

        // Missing or blank values are shown as a placeholder.
        long textChanged = currentDirtyFlags & 3;
        String deviceTypeText;
        String jobAssignDateText;
        String jobDoneDateText;
        String jobsUiValuesText;
        String contactPersonText;
        String imeiText;
        String transporterText;
        String instructionText;
        String vehicleNoText;
        // Example: a vehicleNo of "AB 12" is shown as is, while null or "" gives "--". The
        // jobDoneDate placeholder is prefixed by two non-breaking spaces (U+00A0).
        if (textChanged != 0) {
            deviceTypeText = !deviceTypeNotEmpty ? "--" : deviceType;
            jobAssignDateText = jobAssignDateNotEmpty ? jobAssignDate : "--";
            jobDoneDateText = jobDoneDateNotEmpty ? jobDoneDate : "\u00a0\u00a0--";
            jobsUiValuesText = jobsUiValuesNotEmpty ? jobsUiValues : "--";
            contactPersonText = !contactPersonNotEmpty ? "--" : contactPerson;
            imeiText = !imeiNotEmpty ? "--" : imei;
            transporterText = !transporterNotEmpty ? "--" : transporterUsername;
            instructionText = instructionNotEmpty ? instruction : "--";
            vehicleNoText = !vehicleNoNotEmpty ? "--" : vehicleNo;
        } else {
            jobsUiValuesText = null;
            vehicleNoText = null;
            instructionText = null;
            transporterText = null;
            contactPersonText = null;
            jobAssignDateText = null;
            jobDoneDateText = null;
            deviceTypeText = null;
            imeiText = null;
        }

        // Writing only when bit 0 or 1 was set keeps repeat passes from touching the views;
        // TextViewBindingAdapter.setText also skips the call when the new text equals the current
        // one.
        if (textChanged != 0) {
            // Status visibilities are applied in the same pass as the texts, so text and
            // indicators always come from one snapshot of the record.
            this.completeStatusView.setVisibility(completeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jobsUiValuesView, jobsUiValuesText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleNoView, vehicleNoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.instructionView, instructionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transporterView, transporterText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactPersonView, contactPersonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jobAssignDateView, jobAssignDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jobDoneDateView, jobDoneDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceTypeView, deviceTypeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.imeiView, imeiText);
            this.pendingStatusView.setVisibility(pendingVisibility);
        }
    }

    /**
     * True while either bit is still set, that is, between a setData or invalidateAll and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (!(this.mDirtyFlags == 0)) {
                return true;
            }

        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, so a pending bit 0 from setData is dropped; bit 1 forces
            // the same full pass, so nothing is lost.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    private TechnicianJobBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are positional: the superclass receives slots 19, 20, 18, 12, 2, 16, 11, 13, 3,
        // 17, 14 and 15 in its parameter order, and swapping two slots of the same view type would
        // still compile but bind the wrong view.
        super(bindingComponent, view, 0, (DefaultButton) bindings[19], (DefaultButton) bindings[20], (LinearLayout) bindings[18],
                (ImageView) bindings[12], (TextView) bindings[2], (ImageView) bindings[16], (TextView) bindings[11],
                (TextView) bindings[13], (TextView) bindings[3], (ProgressBar) bindings[17], (TextView) bindings[14],
                (View) bindings[15]);
        // Overwritten by invalidateAll() at the end of this constructor, which leaves only bit 1 set.
        this.mDirtyFlags = -1;
        // The tags of every view this class writes are cleared before use, and the root view is
        // then passed to setRootTag so the binding can be found from it.
        this.completeStatusView.setTag(null);
        this.jobsUiValuesView.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.vehicleNoView = (TextView) bindings[1];
        this.vehicleNoView.setTag(null);
        this.instructionView = (TextView) bindings[10];
        this.instructionView.setTag(null);
        this.transporterView = (TextView) bindings[4];
        this.transporterView.setTag(null);
        this.contactPersonView = (TextView) bindings[5];
        this.contactPersonView.setTag(null);
        this.jobAssignDateView = (TextView) bindings[6];
        this.jobAssignDateView.setTag(null);
        this.jobDoneDateView = (TextView) bindings[7];
        this.jobDoneDateView.setTag(null);
        this.deviceTypeView = (TextView) bindings[8];
        this.deviceTypeView.setTag(null);
        this.imeiView = (TextView) bindings[9];
        this.imeiView.setTag(null);
        this.pendingStatusView.setTag(null);
        setRootTag(view);
        // Requests a full first bind; the views are not written until executeBindings() runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The app has no BR ids: every variable is set through its own setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this is never asked to rebind from a field
        // change.
        return false;
    }
}
