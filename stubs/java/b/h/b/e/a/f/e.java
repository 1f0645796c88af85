// Stand-in for Play Core's review error (ReviewException), used under its letter name.
package b.h.b.e.a.f;

public class e extends Exception {

    public e() {
        super("Play Store app is either not installed or not the official version");
    }
}
