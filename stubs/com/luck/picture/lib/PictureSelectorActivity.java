/*
 * Stands in for PictureSelector's picker screen (com.luck.picture.lib, not served): lets the system
 * picker choose a file, copies it into the cache folder and returns it as a one-item LocalMedia list
 * under PictureConfig.EXTRA_RESULT_SELECTION.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {

    static final String EXTRA_TYPE = "picture_type";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType(getIntent().getStringExtra(EXTRA_TYPE))
                    .addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Returns a copy in the cache folder, unlike the library, which returns the picked
            // file's own path.
            File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis());
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // Only the path is set, unlike the library's gallery, which also fills the
                // LocalMedia's mime type, width and height.
                LocalMedia media = new LocalMedia();
                media.setPath(file.getAbsolutePath());
                ArrayList<LocalMedia> result = new ArrayList<>();
                result.add(media);
                setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
            } catch (IOException | NullPointerException e) {
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
