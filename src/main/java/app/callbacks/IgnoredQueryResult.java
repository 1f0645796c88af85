package app.callbacks;

import asn.ark.miband6.activites.SingleWatchFaceActivity;

/**
 * Ignores its argument.
 */
public final class IgnoredQueryResult implements b.a.b.m_2 {
    public static final IgnoredQueryResult INSTANCE = new IgnoredQueryResult();

    @Override
    public final void a(Object o) {
        // A wrong argument type throws ClassCastException; otherwise nothing happens.
        b.a.a.q query = (b.a.a.q) o;
        String[] encodedStrings = SingleWatchFaceActivity.encodedStrings;
    }
}
