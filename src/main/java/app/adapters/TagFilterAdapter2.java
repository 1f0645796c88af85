/*
 * Shows a list of TagModel items as Material chips whose checked state and colours follow each
 * model's selected flag. Each bind attaches a TagSelectListener for taps and a TagRemoveListener
 * for long presses. Both listeners change the model and the screen's shared tag lists, reached
 * through listener, and then recolour the same chip directly.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import asn.ark.miband6.R;
import asn.ark.miband6.models.TagModel;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public class TagFilterAdapter2 extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<TagModel> tags;
    /**
     * Both chip listeners cast this to PrimaryScreenTagListener to reach the screen's selectedTags
     * and excludedTags, so the object passed in must be of that type.
     */
    public TagFilterListener listener;

    public TagFilterAdapter2(Context context, ArrayList<TagModel> tags,TagFilterListener listener) {
        this.context = context;
        this.tags = tags;
        this.listener=listener;
    }

    public interface TagFilterListener{
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder{

        public Chip chip;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            chip=itemView.findViewById(R.id.tagfilter);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.single_tag_filter,parent,false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        FilterViewHolder viewHolder=(FilterViewHolder) holder;

        viewHolder.chip.setText(tags.get(position).getShowdata());
        viewHolder.chip.setChecked(tags.get(position).selected);

        // Selected chips get a light background with black text, and the rest get the tagsColor
        // background with light text. TagSelectListener applies the same pairs, so a rebind keeps
        // the look a tap produced.
        if(tags.get(position).selected){
            viewHolder.chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.light)));
            viewHolder.chip.setTextColor(context.getResources().getColor(R.color.black));
        }
        else{
            viewHolder.chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.tagsColor)));
            viewHolder.chip.setTextColor(context.getResources().getColor(R.color.light));
        }

        viewHolder.chip.setOnClickListener(new TagSelectListener(this,position,viewHolder));

        viewHolder.chip.setOnLongClickListener(new TagRemoveListener(this,position,viewHolder));


    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
