package app.permissions;

import com.renlavel.gps.tracker.enums.PermissionTypes;

/**
 * Told which permission the user agreed to have requested, after its prominent disclosure.
 */
public interface PermissionCallback {
    void onPermissionSelected(PermissionTypes permissionType);
}
