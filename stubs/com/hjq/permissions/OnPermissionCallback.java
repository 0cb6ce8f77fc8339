package com.hjq.permissions;

import java.util.List;

/**
 * Result of XXPermissions.request (replacement of the XXPermissions library).
 */
public interface OnPermissionCallback {
    /** The granted permissions; all is true when every requested one is granted. */
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
