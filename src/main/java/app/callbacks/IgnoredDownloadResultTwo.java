package app.callbacks;

import asn.ark.miband6.activites.SingleWatchFaceActivity;

/**
 * Ignores its argument.
 */
public final class IgnoredDownloadResultTwo implements com.tonyodev.fetch2core.Func {
    public static final IgnoredDownloadResultTwo INSTANCE = new IgnoredDownloadResultTwo();

    @Override
    public final void call(Object o) {
        // A wrong argument type throws ClassCastException; otherwise nothing happens.
        com.tonyodev.fetch2.Error error = (com.tonyodev.fetch2.Error) o;
        String[] encodedStrings = SingleWatchFaceActivity.encodedStrings;
    }
}
