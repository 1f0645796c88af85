// Stand-in for the mobile ads SDK's ad error (AdError), used under its letter name.
package b.h.b.c.a;

public class a {
    /** Error code. */
    public final int a;
    /** Error message. */
    public final String b;

    public a(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
