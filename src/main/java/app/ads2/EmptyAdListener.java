package app.ads2;

/**
 * Listener of the ads SDK's start; nothing waits for it.
 */
public class EmptyAdListener implements b.h.b.c.a.x.c {

    public final AdManager adManager;

    public EmptyAdListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void a() {
    }
}
