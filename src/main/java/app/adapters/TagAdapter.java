/*
 * Shows LanguageModel tags as Material chips whose look follows each tag's selected flag: selected
 * chips get the light background with black text, others the tagsColor background with light text.
 * Binding sets text, checked state and colours; each chip's TagClickListener flips the flag on tap
 * and tells listener, so the adapter, its tags list and the listener share that state.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import asn.ark.miband6.R;
import asn.ark.miband6.models.LanguageModel;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagHolder> {
    public Context context;
    public ArrayList<LanguageModel> tags;
    public TagSelectionListener listener;

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, final int position) {
        holder.tagChip.setText(tags.get(position).getShowData());

        // Checked state and colours both come from the same flag, so a rebind always matches the
        // model.
        holder.tagChip.setChecked(tags.get(position).selected);

        if (tags.get(position).selected) {
            holder.tagChip.setChipBackgroundColor(ContextCompat.getColorStateList(context, R.color.light));
            holder.tagChip.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.tagChip.setChipBackgroundColor(ContextCompat.getColorStateList(context, R.color.tagsColor));
            holder.tagChip.setTextColor(context.getResources().getColor(R.color.light));

        }


        holder.tagChip.setOnClickListener(new TagClickListener(this, position, holder));


    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.single_tag_language, parent, false);
        return new TagHolder(itemView);
    }

    public TagAdapter(Context context, ArrayList<LanguageModel> tags, TagSelectionListener listener) {
        this.context = context;
        this.tags = tags;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public class TagHolder extends RecyclerView.ViewHolder {
        public Chip tagChip;

        public TagHolder(@NonNull View itemView) {
            super(itemView);
            tagChip = itemView.findViewById(R.id.languageTag);
        }
    }

    /**
     * Gets exactly one call per chip tap, after the tag's selected flag has been changed.
     */
    public interface TagSelectionListener {
        void onTagDeselected(LanguageModel tag);

        void onTagSelected(LanguageModel tag);
    }
}
