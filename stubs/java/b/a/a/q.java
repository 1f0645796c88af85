// Stand-in for the downloader's request (Fetch Request), used under its letter name.
package b.a.a;

public class q {

    final String url;
    final String file;
    String tag;

    public q(String url, String file) {
        this.url = url;
        this.file = file;
    }

    /** setTag(tag). */
    public void c(String tag) {
        this.tag = tag;
    }
}
