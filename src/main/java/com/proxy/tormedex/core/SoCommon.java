/*
 * Shared names for the VPN-permission broadcast action and its result-code extra.
 */
package com.proxy.tormedex.core;

public class SoCommon {
    public static final String ACTION_REQ_VPN_PERMISSION = "com.proxy.tormedex.req_vpn_permission";
    public static final String REQ_VPN_RESULT_CODE = "result_code";
}
