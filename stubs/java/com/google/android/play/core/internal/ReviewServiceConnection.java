// Stand-in for Play Core's connection to the store's review service; the store answers at once.
package com.google.android.play.core.internal;

public class ReviewServiceConnection {

    /** Hands a request to the store, which serves it at once. */
    public void send(Runnable request) {
        request.run();
    }
}
