/*
 * Wraps LoadWatchFacesCallback2 as the WatchFaceAdapter click listener; that callback passes
 * itself in when it builds the adapter.
 */
package app.callbacks;

import app.adapters.WatchFaceAdapter;

public class AdapterCallbackOwner implements WatchFaceAdapter.WatchFaceClickListener {
    public final LoadWatchFacesCallback2 owner;

    public AdapterCallbackOwner(LoadWatchFacesCallback2 owner) {
        this.owner = owner;
    }
}
