/*
 * Handles the result of a request for review information. On success it launches the review flow
 * with the returned ReviewInfo and attaches ReviewNoopListener on the main thread executor. An
 * unsuccessful task does nothing, and any exception thrown is swallowed.
 */
package app.callbacks;

import asn.ark.miband6.activites.PrimaryScreen;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.CompletionListenerEntry;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class ReviewRequestListener implements OnCompleteListener{
    public final PrimaryScreen screen;
    public final ReviewManager reviewManager;

    public ReviewRequestListener(PrimaryScreen screen, ReviewManager reviewManager) {
        this.screen=screen;
        this.reviewManager=reviewManager;
    }

    @Override
    public final void onComplete(Task task) {
        try {
            if (task.isSuccessful()) {
                Task flow = reviewManager.launchReviewFlow(screen, (ReviewInfo) task.getResult());
                ReviewNoopListener listener = ReviewNoopListener.IGNORE;
                Executor executor = TaskExecutors.MAIN_THREAD;
                // The listener entry is added straight to the flow's listener list, and
                // flushListeners is then called to dispatch it.
                flow.listeners.add(new CompletionListenerEntry<>(executor, listener));
                flow.flushListeners();
            }
        } catch (Exception e) {
            // Asking for a review is optional; failures are ignored.
        }
    }
}
