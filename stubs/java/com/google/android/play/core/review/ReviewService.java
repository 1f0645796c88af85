// Stand-in for Play Core's review service (ReviewManager's backing service).
package com.google.android.play.core.review;

import android.content.Context;

import com.google.android.play.core.internal.PlayCoreLogger;
import com.google.android.play.core.internal.ReviewServiceConnection;

public class ReviewService {
    /** Logger of the review requests. */
    public static final PlayCoreLogger LOGGER = new PlayCoreLogger("ReviewService");
    /** Connection to the store; the store is present here. */
    public final ReviewServiceConnection connection;
    /** Package the review is for. */
    public final String packageName;

    public ReviewService(Context context) {
        this.packageName = context.getPackageName();
        this.connection = new ReviewServiceConnection();
    }
}
