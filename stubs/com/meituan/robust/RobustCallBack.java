/*
 * Stands in for Robust's RobustCallBack (com.meituan.robust, not served): what PatchExecutor reports.
 */
package com.meituan.robust;

public interface RobustCallBack {

    void onPatchListFetched(boolean result, boolean isNet);

    void onPatchFetched(boolean result, boolean isNet, Patch patch);

    void onPatchApplied(boolean result, Patch patch);

    void logNotify(String log, String where);

    void exceptionNotify(Throwable throwable, String where);
}
