// Stand-in for the downloader's download (Fetch Download), used under its letter name.
package b.a.a;

public class b_2 {

    private final q request;

    b_2(q request) {
        this.request = request;
    }

    /** getTag(). */
    public String f() {
        return request.tag;
    }
}
