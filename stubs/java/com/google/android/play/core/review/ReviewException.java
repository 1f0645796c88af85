// Stand-in for Play Core's review error (ReviewException).
package com.google.android.play.core.review;

public class ReviewException extends Exception {

    public ReviewException() {
        super("Play Store app is either not installed or not the official version");
    }
}
