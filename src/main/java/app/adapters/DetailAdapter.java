/*
 * Fills primary_screen_view rows from a list of SingleViewModel entries, one row per entry in
 * items. onCreateViewHolder inflates a row and DetailHolder finds its views once; onBindViewHolder
 * then sets the download count, capitalized language, size, a five-character date and an animated
 * preview loaded by Glide. Each bound row gets a DetailClickListener that reads context and items
 * back from this adapter when clicked.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.NetUtils;

import asn.ark.miband6.R;
import asn.ark.miband6.models.SingleViewModel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailHolder> {
    public Context context;
    public ArrayList<SingleViewModel> items;

    @Override
    public void onBindViewHolder(@NonNull DetailHolder holder, final int position) {
        //set downloads
        String strDownloads = items.get(position).getDownloads().toString();

        holder.downloadsView.setText(strDownloads);

        String lang = items.get(position).getLanguage();

        // Only the first character is uppercased, e.g. "english" becomes "English"; a non-null
        // value must have at least one character for substring(0, 1).
        if (lang != null) {
            lang = lang.substring(0, 1).toUpperCase() + lang.substring(1);
        }

        holder.languageView.setText(lang);

        holder.sizeView.setText(items.get(position).getSizeNew() + " KB");
        // Takes the first five characters, so getDateAdded() must be non-null and at least five
        // characters long.
        holder.dateView.setText(items.get(position).getDateAdded().substring(0, 5));


        String gifURL = NetUtils.baseUrl + "animated/" + items.get(position).getAnimatedFileName();
        // Glide shows the bundled loadgif drawable as a thumbnail until the remote animation at
        // gifURL has loaded.
        Glide
                .with(context).load(gifURL)
                // Load the placeholder.
                .thumbnail(
                        Glide
                                .with(context)
                                .load(R.drawable.loadgif))
                .into(holder.gifView);


        // The listener keeps this bind's position, which stays right as long as rows are rebound
        // after any reorder or removal in items.
        holder.itemLayout.setOnClickListener(new DetailClickListener(this, position));


    }

    @NonNull
    @Override
    public DetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.primary_screen_view, parent, false);
        return new DetailHolder(itemView);
    }

    public DetailAdapter(Context context, ArrayList<SingleViewModel> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DetailHolder extends RecyclerView.ViewHolder {
        public ImageView gifView;
        public TextView languageView;
        public TextView downloadsView;
        public TextView dateView;
        public TextView sizeView;
        public ConstraintLayout itemLayout;
        public ImageView downloadIcon;

        public DetailHolder(@NonNull View itemView) {
            super(itemView);

            gifView = itemView.findViewById(R.id.real_show_gif);
            languageView = itemView.findViewById(R.id.show_language);
            downloadsView = itemView.findViewById(R.id.show_downloads);
            dateView = itemView.findViewById(R.id.show_date);
            sizeView = itemView.findViewById(R.id.show_size);
            itemLayout = itemView.findViewById(R.id.layout);
            downloadIcon = itemView.findViewById(R.id.downloadIcon);

            //hide the download icon
            downloadIcon.setVisibility(View.GONE);
        }
    }
}
