package com.valsalor.palmarcity.utils;

import java.util.List;

/**
 * PermissionListener
 * Description：UI回调接口
 */
public interface PermissionListener {

    /**
     * 授权全部通过，执行下一步操作
     */
    void onGranted();

    /**
     * 授权全部通过，执行下一步操作
     *
     * @param allow 经过请求允许操作的权限
     */
    void onGranted(List<String> allow);

    /**
     * 授权失败，拒绝后下次不在询问执行下一步操作
     *
     * @param deniedPermission 经过请求又拒绝的权限(不包括之前拒绝的权限只显示本次请求时就被拒绝的权限)
     */
    void onDenied(List<String> deniedPermission);

}
