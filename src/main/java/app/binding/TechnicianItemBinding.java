/*
 * Data-binding implementation for a technician job card: it fills five text views from a
 * TechnicianData record, toggles pending and completed labels from its status, and writes a
 * separate label string. Setters store the value, set a dirty bit and schedule a rebind.
 * executeBindings takes and clears the bits under the lock, then records each null and empty test
 * as an extra bit in its local copy and uses those bits to pick the text. Missing or empty values
 * appear as "--". The label and the record share the vehicle number view, and the label is written
 * last.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.renlavel.gps.tracker.model.TechnicianData;

public class TechnicianItemBinding extends TechnicianItemBindingBase   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView contactText;
    @NonNull
    private final TextView deviceTypeText;
    @NonNull
    private final TextView imeiText;
    @NonNull
    private final TextView transporterText;
    @NonNull
    private final TextView vehicleNoText;
    // Dirty bits: 0x1 technician, 0x2 label, 0x4 invalidate all
    private long _dirtyFlags = -1L;

    public TechnicianItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id table, every one of the 11 slots is filled from a binding tag, which is why
        // the constructor clears a tag on every view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TechnicianItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            );
        this.pendingLabel.setTag(null);
        this.completedLabel.setTag(null);
        this.completedDateLabel.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.contactText = (TextView) bindings[5];
        this.contactText.setTag(null);
        this.deviceTypeText = (TextView) bindings[6];
        this.deviceTypeText.setTag(null);
        this.imeiText = (TextView) bindings[7];
        this.imeiText.setTag(null);
        this.transporterText = (TextView) bindings[4];
        this.transporterText.setTag(null);
        this.vehicleNoText = (TextView) bindings[1];
        this.vehicleNoText.setTag(null);
        this.pendingDateLabel.setTag(null);
        this.dateText.setTag(null);

        // invalidateAll runs last so the first bind covers every view once all fields are set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return _dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 alone is enough for a full pass, since both masks below (0x5 for the record,
                // 0x6 for the label) include it.
                _dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        // Sets bit 0x2 and schedules a rebind; only the final 0x6 check in executeBindings reads
        // this bit.
        synchronized(this) {
            _dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setTechnician(@Nullable TechnicianData Technician) {
        this.technician = Technician;
        synchronized(this) {
            // Bit 0x1 feeds every 0x5 check, so one record change recomputes all five texts, both
            // visibilities and the date.
            _dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read-and-clear under the lock keeps bits set by a concurrent setter for the next pass.
        synchronized(this) {
            dirtyFlags = _dirtyFlags;
            _dirtyFlags = 0;
        }
        TechnicianData technician = this.technician;
        String Label = this.label;
        // Non-zero when the record changed or everything is invalid; when zero, no record field is
        // read and no record-driven view is touched.
        long technicianDirty = dirtyFlags & 0x5L;
        String contactPerson = null;
        String imei = null;
        String transporterUsername = null;
        String vehicleNo = null;
        String deviceType = null;
        boolean contactPersonNotNull = false;
        boolean imeiNotNull = false;
        boolean transporterUsernameNotNull = false;
        boolean vehicleNoNotNull = false;
        boolean deviceTypeNotNull = false;
        boolean technicianStatusEqualsCOMPLETE = false;
        int pendingVisibility = 0;
        int completeVisibility = 0;

        if (technicianDirty != 0) {
            String status = null;
            boolean technicianStatusEqualsPENDING = false;
            // A null record leaves every field null, so each text later falls to "--" and both
            // status labels are GONE.
            if (technician != null) {
                contactPerson = technician.getContactPerson();
                imei = technician.getImei();
                transporterUsername = technician.getTransporterUsername();
                status = technician.getStatus();
                vehicleNo = technician.getVehicleNo();
                deviceType = technician.getDeviceType();
            }
            contactPersonNotNull = contactPerson != null;
            imeiNotNull = imei != null;
            transporterUsernameNotNull = transporterUsername != null;
            vehicleNoNotNull = vehicleNo != null;
            deviceTypeNotNull = deviceType != null;
            // Each null test is stored as a pair of bits in the local dirtyFlags: 0x4000000 or
            // 0x2000000 here, then 0x10000/0x8000 for the IMEI, 0x40000000/0x20000000 for the
            // transporter, 0x1000000/0x800000 for the vehicle number and 0x40/0x20 for the device
            // type. Later steps read only the non-null bit.
            if (technicianDirty != 0) {
                if (contactPersonNotNull) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (imeiNotNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (transporterUsernameNotNull) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (vehicleNoNotNull) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (deviceTypeNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Comparison is exact and case-sensitive, so a status such as "pending" matches
            // neither value and hides both labels.
            if (status != null) {
                technicianStatusEqualsPENDING = status.equals("PENDING");
                technicianStatusEqualsCOMPLETE = status.equals("COMPLETE");
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= technicianStatusEqualsPENDING ? 0x40000L : 0x20000L;
            }
            // The COMPLETE result sets 0x400000 or 0x200000, which the date step below uses to
            // choose between the done date and the assignment date.
            if ((dirtyFlags & 0x5L) != 0) {
                if (technicianStatusEqualsCOMPLETE) {
                        dirtyFlags |= 0x400L | 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200L | 0x200000L;
                }
            }
            // The two visibilities are independent: with status "PENDING" they are VISIBLE and
            // GONE, with "COMPLETE" the reverse.
            completeVisibility = View.GONE;
            pendingVisibility = technicianStatusEqualsPENDING ? View.VISIBLE : View.GONE;
            if (technicianStatusEqualsCOMPLETE) {
                completeVisibility = View.VISIBLE;
            }
        }

        boolean deviceTypeShown = false;
        // 0x40 is set only for a non-null device type, so this yields true exactly for a non-empty
        // string; for example, "" gives false.
        if ((dirtyFlags & 0x40L) != 0) {
            deviceTypeShown = !(deviceType != null ? deviceType.isEmpty() : false);
        }
        String technicianJobAssignDate = null;
        boolean jobAssignDateNotNull = false;
        String technicianJobDoneDate = null;
        // Set whenever the record was processed, since the COMPLETE test set one of these two
        // bits. 0x200000 leads to the assignment date, 0x400000 to the done date.
        if ((dirtyFlags & 0x600000L) != 0) {
            long notCompleteDirty = dirtyFlags & 0x200000L;
            if (notCompleteDirty != 0) {
                if (technician != null) {
                    technicianJobAssignDate = technician.getJobAssignDate();
                }
                jobAssignDateNotNull = technicianJobAssignDate != null;
                if (notCompleteDirty != 0) {
                    dirtyFlags |= jobAssignDateNotNull ? 0x100L : 0x80L;
                }
            }
            technicianJobDoneDate = (dirtyFlags & 0x400000L) != 0 && technician != null ? technician.getJobDoneDate() : null;
        }
        boolean vehicleNoShown = false;
        if ((dirtyFlags & 0x1000000L) != 0) {
            vehicleNoShown = !(vehicleNo != null ? vehicleNo.isEmpty() : false);
        }
        // Same non-empty test as the others, written as a single expression; without the non-null
        // bit it is false.
        boolean transporterUsernameNotEmpty = (dirtyFlags & 0x40000000L) != 0
                ? !(transporterUsername != null ? transporterUsername.isEmpty() : false)
                : false;
        boolean imeiShown = false;
        if ((dirtyFlags & 0x10000L) != 0) {
            imeiShown = !(imei != null ? imei.isEmpty() : false);
        }
        boolean contactPersonShown = false;
        if ((dirtyFlags & 0x4000000L) != 0) {
            contactPersonShown = !(contactPerson != null ? contactPerson.isEmpty() : false);
        }

        // For each field, shown requires both non-null and non-empty; when the record was not
        // processed, all of them stay false.
        long shownDirty = dirtyFlags & 0x5L;
        boolean transporterUsernameShown = false;
        if (shownDirty != 0) {
            if (!deviceTypeNotNull) {
                deviceTypeShown = false;
            }
            if (!imeiNotNull) {
                imeiShown = false;
            }
            if (!vehicleNoNotNull) {
                vehicleNoShown = false;
            }
            if (!contactPersonNotNull) {
                contactPersonShown = false;
            }
            // The transporter flag starts false and is copied from the non-empty test only for a
            // non-null name.
            if (transporterUsernameNotNull) {
                transporterUsernameShown = transporterUsernameNotEmpty;
            }
            if (shownDirty != 0) {
                dirtyFlags |= deviceTypeShown ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= imeiShown ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= vehicleNoShown ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= contactPersonShown ? 0x10000000L : 0x8000000L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= transporterUsernameShown ? 0x4000L : 0x2000L;
            }
        }
        else {
            deviceTypeShown = false;
            imeiShown = false;
            contactPersonShown = false;
            vehicleNoShown = false;
        }

        long bindingDirty = dirtyFlags & 0x5L;
        String contactPersonOrDash;
        String imeiOrDash;
        String transporterUsernameOrDash;
        if (bindingDirty != 0) {
            // Device type and vehicle number are replaced in place and the other three get new
            // variables. Either way a missing or empty value becomes "--"; for example, an IMEI of
            // "" shows "--".
            if (!deviceTypeShown) {
                deviceType = "--";
            }
            if (!vehicleNoShown) {
                vehicleNo = "--";
            }
            contactPersonOrDash = !contactPersonShown ? "--" : contactPerson;
            imeiOrDash = !imeiShown ? "--" : imei;
            transporterUsernameOrDash = !transporterUsernameShown ? "--" : transporterUsername;
        }
        else {
            // Outside a record pass these values are null, but the view writes below are skipped
            // then anyway.
            contactPersonOrDash = null;
            imeiOrDash = null;
            transporterUsernameOrDash = null;
            deviceType = null;
            vehicleNo = null;
        }
        // Only the not-completed path dashes a missing assignment date; a null done date is passed
        // on unchanged.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (!jobAssignDateNotNull) {
                technicianJobAssignDate = "--";
            }
        }
        else {
            technicianJobAssignDate = null;
        }
        // A completed job shows its done date, otherwise the assignment date
        String dateValue = bindingDirty != 0
                ? (technicianStatusEqualsCOMPLETE ? technicianJobDoneDate : technicianJobAssignDate)
                : null;

        // All record-driven views are written together, so the date labels share visibility with
        // their status labels.
        if (bindingDirty != 0) {
            this.pendingLabel.setVisibility(pendingVisibility);
            this.completedLabel.setVisibility(completeVisibility);
            this.completedDateLabel.setVisibility(completeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleNoText, vehicleNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transporterText, transporterUsernameOrDash);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactText, contactPersonOrDash);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceTypeText, deviceType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.imeiText, imeiOrDash);
            this.pendingDateLabel.setVisibility(pendingVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateValue);
        }
        // Runs after the record writes, so on a full pass (0x4) the vehicle number view ends with
        // the label's text. A record-only change (0x1) leaves the vehicle number showing.
        if ((dirtyFlags & 0x6L) != 0) {
                com.renlavel.gps.tracker.util.TextBinder.setTextOrEmpty(this.vehicleNoText, Label);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The app has no BR ids: every variable is set through its own setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding registers no observable fields, so there is never a field change to act on.
        return false;
    }
}
