// Stand-in for hjq XXPermissions (not served): OnPermission, the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** Some or all (isAll) of the asked permissions are granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** Some permissions are denied; quick means they are denied for good (only the settings screen can grant them). */
    void noPermission(List<String> denied, boolean quick);
}
