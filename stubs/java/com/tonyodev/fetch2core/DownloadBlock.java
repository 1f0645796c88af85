// Stand-in for the downloader's download block (Fetch DownloadBlock).
package com.tonyodev.fetch2core;

public class DownloadBlock {
}
