// Stand-in for the mobile ads SDK's init listener (OnInitializationCompleteListener), used under its letter name.
package b.h.b.c.a.x;

public interface c {

    /** onInitializationComplete. */
    void a();
}
