package app.callbacks;

import android.widget.Toast;

import asn.ark.miband6.activites.SingleWatchFaceActivity;

/**
 * Shows an "enqueued" toast for every call.
 */
public final class EnqueuedToastConsumer implements com.tonyodev.fetch2core.Func {
    public final SingleWatchFaceActivity activity;

    @Override
    public final void call(Object o) {
        SingleWatchFaceActivity this_ = activity;
        // A wrong argument type throws ClassCastException before the toast.
        com.tonyodev.fetch2.Request query = (com.tonyodev.fetch2.Request) o;
        Toast.makeText(this_, "enqueued", Toast.LENGTH_SHORT).show();
    }

    public EnqueuedToastConsumer(SingleWatchFaceActivity activity) {
        this.activity = activity;
    }

}
