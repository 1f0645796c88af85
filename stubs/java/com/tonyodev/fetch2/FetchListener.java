// Stand-in for the downloader's listener (Fetch FetchListener).
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

public interface FetchListener {
    void onQueued(Download download, boolean waitingOnNetwork);

    void onAdded(Download download);

    void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks);

    void onPaused(Download download);

    void onResumed(Download download);

    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onCancelled(Download download);

    void onRemoved(Download download);

    void onDeleted(Download download);

    void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks);

    /** onError. */
    void onError(Download download, Error error, Throwable throwable);

    /** onCompleted. */
    void onCompleted(Download download);
}
