/*
 * Receives download progress as a current value against a total, then a finish notice.
 */
package com.smart.smarthub.net;

public interface DownloadProgressListener {
    public void onDownloadUpdate(long progress, long total);
    public void onDownloadFinish();
}
