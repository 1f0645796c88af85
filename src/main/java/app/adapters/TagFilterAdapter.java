/*
 * Shows selectable filter chips for TrendingActivity. The chip whose TagModel is selected is drawn
 * light with dark text, and every other chip dark with light text. Clicks go to
 * TagFilterClickListener, which moves the selection to the tapped tag, starts the matching query
 * and calls notifyDataSetChanged so this binding redraws the colours.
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

public class TagFilterAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<TagModel> tags;
    public TagSelectionListener listener;

    public TagFilterAdapter(Context context, ArrayList<TagModel> tags, TagSelectionListener listener) {
        this.context = context;
        this.tags = tags;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_tag_filter, viewGroup, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TagViewHolder holder = (TagViewHolder) viewHolder;
        holder.chip.setText(tags.get(i).getShowdata());
        // Both branches set both colours, so every rebind shows the current selected flag,
        // whatever the holder showed before.
        if (tags.get(i).selected) {
            holder.chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.light)));
            holder.chip.setTextColor(context.getResources().getColor(R.color.dark));
        } else {
            holder.chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.dark)));
            holder.chip.setTextColor(context.getResources().getColor(R.color.light));
        }
        // A new listener is attached on every bind, carrying index i into the shared tags list.
        holder.chip.setOnClickListener(new TagFilterClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so holders are never shared between positions.
        return i;
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {

        public Chip chip;

        public TagViewHolder(View itemView) {
            super(itemView);
            chip = (Chip) itemView.findViewById(R.id.tagfilter);
        }
    }

    /**
     * Empty marker type; TagFilterClickListener casts it to TrendingActivity.FilterListener to
     * reach the activity.
     */
    public interface TagSelectionListener {
    }

}
