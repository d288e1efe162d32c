/*
 * Describes the single Robust patch: a fixed path under the app files directory and the name of
 * the generated PatchesInfoImpl class. A patch counts as present when that path is a regular file,
 * and as valid when the file is non-empty.
 */
package com.jalrelor.shuidi.robust;

import android.content.Context;

import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's patch list: the one patch that BaseActivity downloads and decrypts to robust/patch.jar
 * in the app's private files.
 */
public class PatchManipulator extends PatchManipulate {

    @Override
    protected List<Patch> fetchPatchList(Context context) {
        Patch patch = new Patch();
        patch.setLocalPath(context.getFilesDir().getPath() + File.separator + "robust/patch.jar");
        patch.setPatchesInfoImplClassFullName("com.meituan.robust.patch.PatchesInfoImpl");
        List<Patch> patches = new ArrayList<>();
        patches.add(patch);
        return patches;
    }

    @Override
    protected boolean verifyPatch(Context context, Patch patch) {
        // Checks only the size: a zero-length file fails and any larger file passes.
        return new File(patch.getLocalPath()).length() > 0;
    }

    @Override
    protected boolean ensurePatchExist(Patch patch) {
        // isFile is false both for a missing path and for a directory.
        return new File(patch.getLocalPath()).isFile();
    }
}
