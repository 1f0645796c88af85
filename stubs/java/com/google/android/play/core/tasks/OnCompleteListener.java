// Stand-in for Play Core's task completion listener (OnCompleteListener).
package com.google.android.play.core.tasks;

public interface OnCompleteListener {

    /** onComplete. */
    void onComplete(Task task);
}
