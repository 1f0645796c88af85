/*
 * Marks a filter tag as excluded on a long press. It toasts the tag, paints the pressed chip red,
 * clears the model's selected flag and moves the tag text from the screen's selectedTags into
 * excludedTags.
 */
package app.adapters;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Toast;

import asn.ark.miband6.R;
import asn.ark.miband6.activites.PrimaryScreenTagListener;
import asn.ark.miband6.models.TagModel;

public class TagRemoveListener implements View.OnLongClickListener {
    public final TagFilterAdapter2 adapter;
    public final int position;
    public final TagFilterAdapter2.FilterViewHolder holder;

    public TagRemoveListener( TagFilterAdapter2 adapter, int position, TagFilterAdapter2.FilterViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder=holder;
    }

    @Override
    public boolean onLongClick(View view) {
        Toast.makeText(adapter.context,adapter.tags.get(position).data+ " eliminated",Toast.LENGTH_SHORT).show();
        // The red color is set only on this view; a later bind recolors the chip from
        // model.selected, which is cleared below.
        holder.chip.setChipBackgroundColor(ColorStateList.valueOf(adapter.context.getResources().getColor(R.color.red)));
        holder.chip.setTextColor(adapter.context.getResources().getColor(R.color.light));

        TagModel model = adapter.tags.get(position);
        model.setSelected(false);
        PrimaryScreenTagListener listener = (PrimaryScreenTagListener) adapter.listener;
        // The contains check keeps excludedTags free of duplicates when the same chip is
        // long-pressed again.
        if (!listener.screen.excludedTags.contains(model.data)) {
            listener.screen.excludedTags.add(model.data);
        }
        listener.screen.selectedTags.remove(model.data);

        // Returning true consumes the long press, so the chip's click listener does not also run
        // and select the tag again.
        return true;
    }
}
