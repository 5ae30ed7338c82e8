/*
 * Data-binding implementation that shows one VideoAnalysisDataDTO as text in a row: speed,
 * location, address, an event label and the added value. Setting the data marks dirty bit 4 and
 * invalidateAll sets bit 8, and both request a rebind. The framework then calls executeBindings,
 * which takes and clears the flags under the lock, reads the DTO and writes the five text views. A
 * missing added value shows as "--", and a missing DMS event falls back to the ADAS event.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO;

public class VideoAnalysisItemBinding extends LogComponent {
    
    // Views
    private final LinearLayout llContainer;
    private final TextView tvEvent;
    private final TextView tvSpeed;
    private final TextView tvAddress;
    private final TextView tvStatus;
    
    // 4: data changed, 8: everything invalidated
    private long mDirtyFlags = -1;
    
    /**
     * There are no included layouts. sViewsWithIds gives the view with ID ivType slot 6, while
     * slots 0 to 5 come from the views' data-binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivType, 6);
    }
    
    public VideoAnalysisItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of seven slots from root, which the private constructor then
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    
    private VideoAnalysisItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[6], (TextView) bindings[2]);
        this.tvLocation.setTag(null);
        this.llContainer = (LinearLayout) bindings[0];
        this.llContainer.setTag(null);
        this.tvEvent = (TextView) bindings[1];
        this.tvEvent.setTag(null);
        this.tvSpeed = (TextView) bindings[3];
        this.tvSpeed.setTag(null);
        this.tvAddress = (TextView) bindings[4];
        this.tvAddress.setTag(null);
        this.tvStatus = (TextView) bindings[5];
        this.tvStatus.setTag(null);
        // setRootTag ties this binding to root, and invalidateAll then forces the first full bind.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void setVideoAnalysisData(@Nullable VideoAnalysisDataDTO videoAnalysisData) {
        // The reference is stored before the flag is set, so the rebind that follows reads the new
        // object.
        this.videoAnalysisData = videoAnalysisData;
        synchronized(this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Override
    public void setEventLabel(@Nullable String eventLabel) {
        // Stores the label only: no dirty bit is set and no rebind is requested here.
        this.eventLabel = eventLabel;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and reset under the lock. A setter running at the same time then sets its bit
            // in the fresh flags and triggers another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        VideoAnalysisDataDTO data = this.videoAnalysisData;
        // 12 is bits 4 and 8, so views are rewritten only after new data or a full invalidation.
        long dataDirty = dirtyFlags & 12L;
        int addedNull = 0;
        int hasDmsEvent = 0;
        
        String added;
        String dmsEvent;
        String speed;
        String loc;
        String address;
        
        if (dataDirty != 0) {
            Integer speedValue;
            if (data != null) {
                speedValue = data.getSpeed();
                added = data.getAdded();
                dmsEvent = data.getDmsEvent();
                loc = data.getLoc();
                address = data.getAddress();
            } else {
                speedValue = null;
                added = null;
                dmsEvent = null;
                loc = null;
                address = null;
            }
            
            // safeUnbox maps a null Integer to 0, so a missing speed shows as "0", not blank.
            int speedUnboxed = safeUnbox(speedValue);
            
            if (added == null) {
                addedNull = 1;
            } else {
                addedNull = 0;
            }
            
            if (dmsEvent != null) {
                hasDmsEvent = 1;
            }
            
            if (dataDirty != 0) {
                // Bits 16 to 128 live only in the local copy. They record which fallback applies
                // and never reach mDirtyFlags.
                dirtyFlags |= addedNull != 0 ? 32L : 16L;
            }
            
            if ((dirtyFlags & 12L) != 0) {
                if (hasDmsEvent != 0) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            
            speed = String.valueOf(speedUnboxed);
        } else {
            speed = null;
            loc = null;
            added = null;
            dmsEvent = null;
            address = null;
        }
        
        // The ADAS event is only needed when there is no DMS event
        String adasEvent = (dirtyFlags & 64L) != 0 && data != null ? data.getAdasEvent() : null;
        
        long bindDirty = dirtyFlags & 12L;
        if (bindDirty != 0) {
            if (addedNull != 0) {
                // Example: data with added null, dmsEvent null, adasEvent "A1" and speed 42 shows
                // "--" for status, "A1" for the event and "42" for speed.
                added = "--";
            }
        } else {
            added = null;
        }
        
        if (bindDirty != 0) {
            if (hasDmsEvent == 0) {
                dmsEvent = adasEvent;
            }
        } else {
            dmsEvent = null;
        }
        
        if (bindDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvLocation, loc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvEvent, dmsEvent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvSpeed, speed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvAddress, address);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvStatus, added);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has cleared the flags; it starts true because mDirtyFlags
            // begins at -1.
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing bit 4 with 8. Both fall inside the 12 mask, so a
            // full rebind still happens.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The app has no BR ids: every variable is set through its own setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no field change notification ever schedules a rebind
        // here.
        return false;
    }
}
