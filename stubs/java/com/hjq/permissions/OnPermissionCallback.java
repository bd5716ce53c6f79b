/* Stand-in for XXPermissions (com.hjq.permissions, not served): told the outcome of
 * XXPermissions.request(). onGranted gets the granted permissions and whether that is all of the
 * requested ones; onDenied gets the denied ones and whether any of them can no longer be asked. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
