// Stand-in for the downloader's download block (Fetch DownloadBlock), used under its letter name.
package b.a.b;

public class c {
}
