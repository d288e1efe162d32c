// Stands in for OkGo's FileCallback (com.lzy.okgo, not served by any registry): saves the body to dir/name, reporting progress.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        // The dir and name are used exactly as given, so a null or empty one is not replaced,
        // unlike OkGo, whose file conversion falls back to a default download folder and to a name
        // taken from the response.
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new java.io.IOException("cannot create " + dir);
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long done = 0;
        long start = System.currentTimeMillis();
        long lastReport = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                // at most ten reports a second; the last one always follows the loop
                if (now - lastReport >= 100) {
                    lastReport = now;
                    report(new Progress(done, total, now - start));
                }
            }
        }
        report(new Progress(done, total > 0 ? total : done, System.currentTimeMillis() - start));
        return file;
    }

    private void report(final Progress p) {
        OkGo.getInstance().runOnMain(() -> {
            downloadProgress(p);
            downloadProgress(p.currentSize, p.totalSize, p.fraction, p.speed);
        });
    }
}
