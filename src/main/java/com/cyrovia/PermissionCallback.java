/*
 * Reports the result of a permission request for MainActivity. A grant is only logged; a denial
 * shows a message to the user and logs the denied permission.
 */
package com.cyrovia;

import com.anthonycr.grant.PermissionsResultAction;
import com.cyrovia.util.Logger;

class PermissionCallback
    extends PermissionsResultAction
{

    PermissionCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        Logger.log("onGranted>>>");
    }

    @Override
    public void onDenied(String s) {
        activity.showMessage("权限被拒绝,有可能影响 App 的正常使用,如运行失败,请前往设置里面重新开启");
        Logger.log("onDenied permission>>>" + s);
    }

    private final MainActivity activity;
}
