// Stand-in for the mobile ads SDK's load listener of banner and native ads (AdListener), used under its letter name.
package b.h.b.c.a;

public abstract class c {

    /** onAdFailedToLoad. */
    public void b(a error) {
    }
}
