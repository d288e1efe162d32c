/*
 * Progress callback whose value is an untyped Object.
 */
package com.jalrelor.shuidi.module.update;

/**
 * 下载进度回调
 */
public interface DownloadProgressListener {

    void onProgress(Object progress);
}
