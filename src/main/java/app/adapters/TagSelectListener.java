/*
 * Toggles a filter chip on each tap between selected and not selected. Each tap updates the
 * model's flag, the chip colours, and the screen's selectedTags and excludedTags reached through
 * the adapter's listener. TagRemoveListener clears selected, so a tap on an excluded tag takes the
 * select branch: with tag "x" excluded, a tap adds "x" to selectedTags and removes it from
 * excludedTags.
 */
package app.adapters;

import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;

import asn.ark.miband6.R;
import asn.ark.miband6.activites.PrimaryScreenTagListener;
import asn.ark.miband6.models.TagModel;

import java.util.Iterator;

public class TagSelectListener implements View.OnClickListener {
    public final TagFilterAdapter2 adapter;
    public final int position;
    public final TagFilterAdapter2.FilterViewHolder holder;

    public TagSelectListener(TagFilterAdapter2 adapter, int position, TagFilterAdapter2.FilterViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder=holder;
    }

    @Override
    public void onClick(View view) {
        Log.d("test123", "onClick: "+adapter.tags.get(position));

        // Deselecting removes the tag from both lists, so it ends up in neither.
        if(adapter.tags.get(position).selected){
            adapter.tags.get(position).setSelected(false);
            holder.chip.setChipBackgroundColor(ColorStateList.valueOf(adapter.context.getResources().getColor(R.color.tagsColor)));
            holder.chip.setTextColor(adapter.context.getResources().getColor(R.color.light));

            TagModel model = adapter.tags.get(position);
            PrimaryScreenTagListener listener = (PrimaryScreenTagListener) adapter.listener;
            listener.screen.selectedTags.remove(model.data);
            listener.screen.excludedTags.remove(model.data);
            // Logs the full contents of selectedTags after the change.
            Iterator iterator = listener.screen.selectedTags.iterator();
            while (iterator.hasNext()) {
                Log.d("test123", "onItemCheck: " + (String) iterator.next());
            }
        }
        else{
            adapter.tags.get(position).setSelected(true);
            holder.chip.setChipBackgroundColor(ColorStateList.valueOf(adapter.context.getResources().getColor(R.color.light)));
            holder.chip.setTextColor(adapter.context.getResources().getColor(R.color.black));

            TagModel model = adapter.tags.get(position);
            PrimaryScreenTagListener listener = (PrimaryScreenTagListener) adapter.listener;
            // The contains check keeps one copy of each tag in selectedTags across repeated
            // selections.
            if (!listener.screen.selectedTags.contains(model.data)) {
                listener.screen.selectedTags.add(model.data);
            }
            listener.screen.excludedTags.remove(model.data);
            Iterator iterator = listener.screen.selectedTags.iterator();
            while (iterator.hasNext()) {
                Log.d("test123", "onItemCheck: " + (String) iterator.next());
            }
        }

    }
}
