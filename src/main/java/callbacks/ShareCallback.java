package callbacks;

import app.screens.ShareTarget;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/**
 * Implemented by the host activity, which builds the share link for a vehicle and opens the
 * system share sheet. The dialog and sheet passed in are closed once sharing ends.
 */
public interface ShareCallback {
    void shareLocation(int shareType, String address, List<?> recordList, String vehicleName, String speedTime,
                       Double lat, Double lng, String s, ShareTarget target, BottomSheetDialog sheet);
}
