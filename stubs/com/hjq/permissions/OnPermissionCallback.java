// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions, not served by any registry),
// written from the project's calls: used as a lambda (permissions, all) -> ..., so onGranted is the one
// abstract method. It is called once per request with the permissions that are granted (possibly none)
// and whether that is all of them.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);
}
