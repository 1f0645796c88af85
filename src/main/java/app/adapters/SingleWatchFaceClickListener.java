/*
 * Handles a tap on a watch face in WatchFaceAdapter. It records the tapped model as the selected
 * face on the owning activity, reached through the adapter's listener. A locked face then shows
 * that activity's dialog, and any other face opens SingleWatchFaceActivity with the face and
 * "custom" as its origin.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import asn.ark.miband6.activites.SingleWatchFaceActivity;
import asn.ark.miband6.models.SingleViewModel;

import app.callbacks.AdapterCallbackOwner;

public class SingleWatchFaceClickListener implements View.OnClickListener {
    public final WatchFaceAdapter adapter;
    public final int position;

    public SingleWatchFaceClickListener(WatchFaceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        SingleViewModel model = adapter.watchFaces.get(position);
        AdapterCallbackOwner callbackOwner = (AdapterCallbackOwner) adapter.listener;
        // Assigned before the lock check, so the selection is stored on both paths, including the
        // locked one where only the dialog appears.
        callbackOwner.owner.watchFace.selectedWatchFace = model;
        if(model.isLocked()){
            callbackOwner.owner.watchFace.dialog.show();
        }else{
            Intent intent = new Intent(callbackOwner.owner.watchFace, SingleWatchFaceActivity.class);
            intent.putExtra("object", callbackOwner.owner.watchFace.selectedWatchFace);
            intent.putExtra("from","custom");
            callbackOwner.owner.watchFace.startActivity(intent);
        }
    }
}
