/*
 * Callback through which a download reports a size as an int.
 */
package com.norverio.xiangkes.base.downloader;

public interface DownloadProgressListener {

    void onDownloadSize(int size);
}
