/*
 * Opens SingleWatchFaceActivity for the item at a fixed position in the adapter. It passes that
 * item under the "object" extra and "favourite" under the "from" extra, and uses the adapter's
 * context to start the screen.
 */
package app.adapters;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import asn.ark.miband6.activites.SingleWatchFaceActivity;

public class FavouriteClickListener implements View.OnClickListener {
    public final SizeAdapter adapter;
    public final int position;

    public FavouriteClickListener(SizeAdapter sizeAdapter, int position) {
        this.adapter = sizeAdapter;
        this.position =  position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, SingleWatchFaceActivity.class);
        // The position is fixed when the listener is made, so shows must still hold an item at
        // that index when the user taps, or get throws.
        intent.putExtra("object", adapter.shows.get(position));
        intent.putExtra("from","favourite");
        Log.d("setting", "onClick: "+ adapter.shows.get(position).getSize());
        adapter.context.startActivity(intent);
    }
}
