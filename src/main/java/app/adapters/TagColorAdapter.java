/*
 * Shows a row of tag chips in a RecyclerView and colours chips whose data is red, green or blue
 * with the matching category colour and light text. Each bound chip gets a TagSearchClickListener
 * for its position. That listener runs a search on FindWatchesActivity through the listener passed
 * to this adapter.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import asn.ark.miband6.R;
import asn.ark.miband6.models.TagModel;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public class TagColorAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<TagModel> tags;
    public TagColorSelectionListener listener;

    public TagColorAdapter(Context context, ArrayList<TagModel> tags, TagColorSelectionListener listener) {
        this.context = context;
        this.tags = tags;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_tag_filter, viewGroup, false);
        return new TagColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TagColorViewHolder holder = (TagColorViewHolder) viewHolder;
        holder.chip.setText(tags.get(i).getShowdata());
        // The three checks are independent and case-insensitive. Data that matches none of them
        // keeps the layout's default chip colours.
        if(tags.get(i).getData().equalsIgnoreCase("red")){
            holder.chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.redTagCategories)));
            holder.chip.setTextColor(context.getResources().getColor(R.color.light));
        }
        if(tags.get(i).getData().equalsIgnoreCase("green")){
            holder.chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.greenTagCategories)));
            holder.chip.setTextColor(context.getResources().getColor(R.color.light));
        }
        if(tags.get(i).getData().equalsIgnoreCase("blue")){
            holder.chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.blueTagCategories)));
            holder.chip.setTextColor(context.getResources().getColor(R.color.light));
        }
        // The listener keeps i, so it always acts on the tag at that index in tags.
        holder.chip.setOnClickListener(new TagSearchClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Returning the position makes every item its own view type. A holder is then reused only for
     * the same index, so colours set for one tag never carry over to another.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    public class TagColorViewHolder extends RecyclerView.ViewHolder {

        public Chip chip;

        public TagColorViewHolder(View itemView) {
            super(itemView);
            chip = (Chip) itemView.findViewById(R.id.tagfilter);
        }
    }

    /**
     * Empty marker type; TagSearchClickListener casts it to FindWatchesActivity.TagListener to
     * reach the activity.
     */
    public interface TagColorSelectionListener {
    }

}
