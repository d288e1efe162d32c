/*
 * Stands in for Robust's PatchExecutor (com.meituan.robust, not served): on its own thread, fetches
 * the patch list, then for each patch file loads it, asks its PatchesInfoImpl class for the patched
 * classes and points each one's changeQuickRedirect field at its patch, reporting every step. With
 * no patch it reports only the (empty) list.
 */
package com.meituan.robust;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.List;

import dalvik.system.DexClassLoader;

public class PatchExecutor extends Thread {

    private final Context context;
    private final PatchManipulate patchManipulate;
    private final RobustCallBack robustCallBack;

    public PatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallBack robustCallBack) {
        this.context = context.getApplicationContext();
        this.patchManipulate = patchManipulate;
        this.robustCallBack = robustCallBack;
    }

    @Override
    public void run() {
        List<Patch> patches;
        try {
            patches = patchManipulate.fetchPatchList(context);
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "fetchPatchList");
            robustCallBack.onPatchListFetched(false, false);
            return;
        }
        robustCallBack.onPatchListFetched(patches != null, false);
        if (patches == null) {
            return;
        }
        for (Patch patch : patches) {
            boolean exists = patchManipulate.ensurePatchExist(patch);
            robustCallBack.onPatchFetched(exists, false, patch);
            if (exists) {
                robustCallBack.onPatchApplied(patchManipulate.verifyPatch(context, patch) && apply(patch), patch);
            }
        }
    }

    private boolean apply(Patch patch) {
        try {
            ClassLoader loader = new DexClassLoader(patch.getLocalPath(), context.getCacheDir().getAbsolutePath(),
                    null, PatchExecutor.class.getClassLoader());
            Object info = loader.loadClass(patch.getPatchesInfoImplClassFullName()).newInstance();
            List<?> patched = (List<?>) info.getClass().getMethod("getPatchedClassesInfo").invoke(info);
            for (Object item : patched) {
                String patchedName = (String) item.getClass().getField("patchedClassName").get(item);
                String patchName = (String) item.getClass().getField("patchClassName").get(item);
                Field redirect = PatchExecutor.class.getClassLoader().loadClass(patchedName).getDeclaredField("changeQuickRedirect");
                redirect.setAccessible(true);
                redirect.set(null, loader.loadClass(patchName).newInstance());
                robustCallBack.logNotify("patched " + patchedName, "apply");
            }
            return true;
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "apply");
            return false;
        }
    }
}
