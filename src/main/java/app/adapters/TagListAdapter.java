/*
 * Lists plain tag strings as chips. A chip shows a localized label when its tag is a key in labels
 * and the raw tag otherwise. A long press on a chip hands the raw tag to TagLongClickListener,
 * which opens a search for it.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import asn.ark.miband6.R;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TagListAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<String> tags;
    /**
     * Maps a tag string to the string resource id used as its display text.
     */
    public HashMap<String,Integer> labels;


    public TagListAdapter(Context context, List<String> list,HashMap<String,Integer> labels) {
        this.context = context;
        // The list is cast, so callers must pass an ArrayList or construction fails with
        // ClassCastException.
        this.tags = (ArrayList<String>) list;
        this.labels=labels;

    }


    public class TagViewHolder extends RecyclerView.ViewHolder{

        public Chip chip;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            chip=itemView.findViewById(R.id.tagsName);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_tag_layout, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        TagViewHolder viewHolder = (TagViewHolder) holder;
        Log.d("values", "onBindViewHolder: "+tags.get(position));
        // tags with a known label are shown with their string resource
        if(labels.containsKey(tags.get(position)))
            viewHolder.chip.setText(context.getResources().getString(labels.get(tags.get(position))));
        else
            viewHolder.chip.setText(tags.get(position));

        // The listener gets the position rather than the shown text, so it searches with the raw
        // tag even when a label was displayed.
        viewHolder.chip.setOnLongClickListener(new TagLongClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
