package com.proxy.ivan.core;

/**
 * An installed app that can be sent through the VPN.
 */
public class AppInfo {
    private final String pkgName;

    public AppInfo(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgName() {
        return pkgName;
    }
}
