package app.callbacks;

import asn.ark.miband6.activites.SingleWatchFaceActivity;

/**
 * Ignores its argument.
 */
public final class IgnoredQueryResult implements com.tonyodev.fetch2core.Func {
    public static final IgnoredQueryResult INSTANCE = new IgnoredQueryResult();

    @Override
    public final void call(Object o) {
        // A wrong argument type throws ClassCastException; otherwise nothing happens.
        com.tonyodev.fetch2.Request query = (com.tonyodev.fetch2.Request) o;
        String[] encodedStrings = SingleWatchFaceActivity.encodedStrings;
    }
}
