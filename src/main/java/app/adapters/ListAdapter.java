/*
 * Binds each SingleViewModel in shows to a primary_screen_view row, showing its downloads,
 * language, size, date and animated preview. Rows are inflated in onCreateViewHolder, their views
 * are looked up once in ListHolder, and the views are refilled in onBindViewHolder whenever a
 * position is shown. Clicks go to a ListClickListener, which reads context and shows from this
 * adapter, so both fields must stay set.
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

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListHolder> {
    public Context context;
    public ArrayList<SingleViewModel> shows;

    @Override
    public void onBindViewHolder(@NonNull ListHolder holder, final int position) {
        //set downloads
        String strDownloads = shows.get(position).getDownloads().toString();

        holder.downloadsView.setText(strDownloads);

        String lang = shows.get(position).getLanguage();

        // A null language is passed through unchanged; otherwise the first letter is uppercased,
        // e.g. "french" becomes "French", which needs at least one character.
        if (lang != null) {
            lang = lang.substring(0, 1).toUpperCase() + lang.substring(1);
        }

        holder.languageView.setText(lang);

        holder.sizeView.setText(shows.get(position).getSizeNew() + " KB");
        // Shows only the first five characters of getDateAdded(), which must therefore hold at
        // least five.
        holder.dateView.setText(shows.get(position).getDateAdded().substring(0, 5));

        String gifURL = NetUtils.baseUrl + "animated/" + shows.get(position).getAnimatedFileName();
        // The bundled loadgif drawable stands in as a thumbnail while Glide fetches the remote
        // animation.
        Glide
                .with(context).load(gifURL)
                // Load the placeholder.
                .thumbnail(
                        Glide
                                .with(context)
                                .load(R.drawable.loadgif))
                .into(holder.gifView);


        holder.itemLayout.setOnClickListener(new ListClickListener(this, position));


    }

    @NonNull
    @Override
    public ListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.primary_screen_view, parent, false);
        return new ListHolder(itemView);
    }

    public ListAdapter(Context context, ArrayList<SingleViewModel> shows) {
        this.context = context;
        this.shows = shows;

    }

    @Override
    public int getItemCount() {
        return shows.size();
    }

    public class ListHolder extends RecyclerView.ViewHolder {
        public ImageView gifView;
        public TextView languageView;
        public TextView downloadsView;
        public TextView dateView;
        public TextView sizeView;
        public ConstraintLayout itemLayout;
        public ImageView downloadIcon;

        /**
         * Runs once per inflated row, so hiding downloadIcon here keeps it hidden for every item
         * this holder later shows.
         */
        public ListHolder(@NonNull View itemView) {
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
