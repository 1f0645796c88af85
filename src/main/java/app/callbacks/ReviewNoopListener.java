package app.callbacks;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewNoopListener implements OnCompleteListener {



    /**
     * Has no fields, so one shared instance serves every caller.
     */
    public static final ReviewNoopListener IGNORE = new ReviewNoopListener();

    @Override
    public final void onComplete(Task task) {
        // The outcome of the review flow is ignored.
    }
}
