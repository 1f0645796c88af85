/*
 * Toggles one tag's selected flag when its chip is tapped, recolours the chip in place and reports
 * the change to the adapter's listener. It uses the same colour pairs as TagAdapter's binding, so
 * the chip already looks the way a later rebind would draw it, without notifying the adapter.
 */
package app.adapters;

import android.view.View;

import androidx.core.content.ContextCompat;

import asn.ark.miband6.R;

public class TagClickListener implements View.OnClickListener {
    public final TagAdapter adapter;
    public final int position;
    public final TagAdapter.TagHolder holder;

    public TagClickListener(TagAdapter adapter, int position, TagAdapter.TagHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        //apply chip selection effect
        //first check the current selection
        if (adapter.tags.get(position).selected) {
            // The flag is changed before the listener call, so the callback already sees the new
            // state.
            adapter.tags.get(position).setSelected(false);
            holder.tagChip.setChipBackgroundColor(ContextCompat.getColorStateList(adapter.context, R.color.tagsColor));
            holder.tagChip.setTextColor(adapter.context.getResources().getColor(R.color.light));
            //inform the ui class
            adapter.listener.onTagDeselected(adapter.tags.get(position));
        } else {
            adapter.tags.get(position).setSelected(true);
            holder.tagChip.setChipBackgroundColor(ContextCompat.getColorStateList(adapter.context, R.color.light));
            holder.tagChip.setTextColor(adapter.context.getResources().getColor(R.color.black));
            //inform the ui class
            adapter.listener.onTagSelected(adapter.tags.get(position));
        }
    }
}
