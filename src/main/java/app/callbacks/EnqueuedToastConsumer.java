/*
 * Fetch Func<Request> that ignores the request it receives and shows a short "enqueued" toast on
 * the activity each time it is called.
 */
package app.callbacks;

import android.widget.Toast;

import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.Func;

import asn.ark.miband6.activites.SingleWatchFaceActivity;

public final class EnqueuedToastConsumer implements Func<Request> {
    public final SingleWatchFaceActivity activity;

    @Override
    public final void call(Request request) {
        Toast.makeText(activity, "enqueued", Toast.LENGTH_SHORT).show();
    }

    public EnqueuedToastConsumer(SingleWatchFaceActivity activity) {
        this.activity = activity;
    }

}
