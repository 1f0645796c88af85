/*
 * On a tap, starts SingleWatchFaceActivity with the tapped SingleViewModel under the extra
 * "object" and logs its size.
 */
package app.adapters;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import asn.ark.miband6.activites.SingleWatchFaceActivity;

public class WatchFaceClickListener implements View.OnClickListener {
    public final WatchFaceListAdapter adapter;
    public final int position;

    public WatchFaceClickListener(WatchFaceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent=new Intent(adapter.context, SingleWatchFaceActivity.class);
        // putExtra takes an object only as Serializable or Parcelable, so SingleViewModel must
        // implement one of them.
        intent.putExtra("object",adapter.shows.get(position));
        Log.d("setting", "onClick: "+adapter.shows.get(position).getSize());

        adapter.context.startActivity(intent);


    }
}
