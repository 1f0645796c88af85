// Stand-in for Play Core's task completion listener (OnCompleteListener), used under its letter name.
package b.h.b.e.a.h;

public interface a {

    /** onComplete. */
    void a(r task);
}
