// Stands in for OkGo's Progress (com.lzy.okgo, not served by any registry): bytes done, total, fraction and speed.
package com.lzy.okgo.model;

public class Progress {

    public long currentSize;
    public long totalSize;
    public float fraction;
    // bytes per second since the transfer began
    public long speed;

    public Progress(long currentSize, long totalSize, long elapsedMs) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0f;
        this.speed = elapsedMs > 0 ? currentSize * 1000 / elapsedMs : 0;
    }
}
