/*
 * Holds the broadcast action and the extra key used to report the VPN permission result.
 */
package com.proxy.ivan.core;

public class IvanCommon {
    /**
     * 申请代理权限的广播参数
     */
    public static final String ACTION_REQ_VPN_PERMISSION = "com.proxy.tormedex.req_vpn_permission";
    /**
     * 申请代理权限的广播参数
     */
    public static final String REQ_VPN_RESULT_CODE = "result_code";
}
