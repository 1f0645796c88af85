// Stand-in for Play Core's review request: run by the store, it answers with a ReviewInfo.
package com.google.android.play.core.review;

import com.google.android.play.core.tasks.TaskCompletionSource;

public class RequestReviewFlowRunnable implements Runnable {
    private final ReviewService service;
    private final TaskCompletionSource source;

    /** caller is the source again (PrimaryScreen passes one source for both). */
    public RequestReviewFlowRunnable(ReviewService service, TaskCompletionSource source, TaskCompletionSource caller) {
        this.service = service;
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        ReviewService.LOGGER.log(4, "review info received (%s)", new Object[]{service.packageName});
        ReviewInfo info = new ReviewInfo();
        source.setResult(info);
    }
}
