package app.callbacks;

import asn.ark.miband6.activites.SingleWatchFaceActivity;

/**
 * Ignores its argument.
 */
public final class IgnoredDownloadResultThree implements b.a.b.m_2 {
    public static final IgnoredDownloadResultThree INSTANCE = new IgnoredDownloadResultThree();

    @Override
    public final void a(Object o) {
        // A wrong argument type throws ClassCastException; otherwise nothing happens.
        b.a.a.d error = (b.a.a.d) o;
        String[] encodedStrings = SingleWatchFaceActivity.encodedStrings;
    }
}
