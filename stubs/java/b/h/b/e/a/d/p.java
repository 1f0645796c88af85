// Stand-in for Play Core's connection to the store's review service; the store answers at once.
package b.h.b.e.a.d;

public class p {

    /** Hands a request to the store, which serves it at once. */
    public void a(Runnable request) {
        request.run();
    }
}
