/*
 * Contract for a screen that names the permissions it needs and its request code, and receives the
 * result.
 */
package com.tencent.pandora.livepusher;

public interface PermissionInterface {

    //设置权限
    String[] getPermissions();

    //权限请求成功回调
    void requestPermissionsSuccess();

    //权限请求失败回调
    void requestPermissionsFail();

    //设置权限请求requestCode
    int getPermissionsRequestCode();

}
