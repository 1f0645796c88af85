package app.callbacks;

import android.widget.Toast;

import asn.ark.miband6.activites.SingleWatchFaceActivity;

/**
 * Shows an "enqueued" toast for every call.
 */
public final class EnqueuedToastConsumer implements b.a.b.m_2 {
    public final SingleWatchFaceActivity activity;

    @Override
    public final void a(Object o) {
        SingleWatchFaceActivity this_ = activity;
        // A wrong argument type throws ClassCastException before the toast.
        b.a.a.q query = (b.a.a.q) o;
        Toast.makeText(this_, "enqueued", Toast.LENGTH_SHORT).show();
    }

    public EnqueuedToastConsumer(SingleWatchFaceActivity activity) {
        this.activity = activity;
    }

}
