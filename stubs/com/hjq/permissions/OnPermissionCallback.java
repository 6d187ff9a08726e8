// Stands in for the permission library's result callback (com.hjq.permissions.OnPermissionCallback),
// called by XXPermissions: onGranted with the permissions granted, onDenied with the ones refused
// (never: the system will no longer ask for them).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> granted, boolean allGranted);

    void onDenied(List<String> denied, boolean never);
}
