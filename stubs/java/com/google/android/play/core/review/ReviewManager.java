// Stand-in for Play Core's review manager (ReviewManager).
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;

import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;

public class ReviewManager {
    public final ReviewService service;

    public ReviewManager(ReviewService service) {
        this.service = service;
    }

    /** launchReviewFlow: opens the store's review dialog; the flow is complete at once. */
    public Task launchReviewFlow(Activity activity, ReviewInfo info) {
        TaskCompletionSource<Void> flow = new TaskCompletionSource<>();
        Intent intent = new Intent().setComponent(new ComponentName(activity.getPackageName(),
                "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ReviewService.LOGGER.log(6, "review dialog not found (%s)", new Object[]{service.packageName});
        }
        flow.setResult(null);
        return flow.task;
    }
}
