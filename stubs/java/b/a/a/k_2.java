// Stand-in for the downloader's listener (Fetch FetchListener), used under its letter name.
package b.a.a;

import java.util.List;

public interface k_2 {
    void w(b_2 download, boolean enqueued);

    void j(b_2 download);

    void a(b_2 download, List<? extends b.a.b.c> list, int totalDownloads);

    void m(b_2 download);

    void o(b_2 download);

    void b(b_2 download, long downloadedBytes, long totalBytes);

    void s(b_2 download);

    void k(b_2 download);

    void g(b_2 download);

    void d(b_2 download, b.a.b.c downloadBlock, int totalBlocks);

    /** onError. */
    void c(b_2 download, d error, Throwable throwable);

    /** onCompleted. */
    void v(b_2 download);
}
