/*
 * Stands in for Robust's Patch (com.meituan.robust, not served): one patch file and the class in it
 * that lists the patched classes.
 */
package com.meituan.robust;

public class Patch {

    private String localPath;
    private String patchesInfoImplClassFullName;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getPatchesInfoImplClassFullName() {
        return patchesInfoImplClassFullName;
    }

    public void setPatchesInfoImplClassFullName(String patchesInfoImplClassFullName) {
        this.patchesInfoImplClassFullName = patchesInfoImplClassFullName;
    }
}
