/*
 * Starts SingleWatchFaceActivity for one row, passing the entry at the stored position as the
 * "object" extra and logging its size under the "setting" tag. The list is read through the
 * adapter when the click happens.
 */
package app.adapters;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import asn.ark.miband6.activites.SingleWatchFaceActivity;

public class DetailClickListener implements View.OnClickListener {
    public final DetailAdapter adapter;
    public final int position;

    public DetailClickListener(DetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.context, SingleWatchFaceActivity.class);
        i.putExtra("object", adapter.items.get(position));
        Log.d("setting", "onClick: " + adapter.items.get(position).getSize());
        adapter.context.startActivity(i);
    }
}
