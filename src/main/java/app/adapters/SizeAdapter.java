/*
 * Binds SingleViewModel entries to primary_screen_view rows that show only size, capitalized
 * language and an animated preview, while the download and date fields are cleared. Rows are
 * created by onCreateViewHolder and SizeHolder and filled in onBindViewHolder, and each gets a
 * FavouriteClickListener built with this adapter and the row position.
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

public class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.SizeHolder> {
    public Context context;
    public ArrayList<SingleViewModel> shows;

    @Override
    public void onBindViewHolder(@NonNull SizeHolder holder, final int position) {
        // The size is shown as getSizeNew() followed by " KB" with no conversion, e.g. 512 gives
        // "512 KB".
        holder.sizeView.setText(shows.get(position).getSizeNew() + " KB");
        String lang = shows.get(position).getLanguage();

        // Uppercases just the first letter, e.g. "english" to "English"; a non-null value needs at
        // least one character.
        if (lang != null) {
            lang = lang.substring(0, 1).toUpperCase() + lang.substring(1);
        }

        holder.languageView.setText(lang);

        // Cleared on every bind so these two fields stay blank in this list.
        holder.downloadsView.setText("");
        holder.dateView.setText("");

        String gifURL = NetUtils.baseUrl + "animated/" + shows.get(position).getAnimatedFileName();
        Glide
                .with(context).load(gifURL)
                // Load the placeholder.
                .thumbnail(
                        Glide
                                .with(context)
                                .load(R.drawable.loadgif))
                .into(holder.gifView);


        // The position is fixed at bind time; each rebind replaces the listener with one for the
        // new position.
        holder.itemLayout.setOnClickListener(new FavouriteClickListener(this, position));


    }

    @NonNull
    @Override
    public SizeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.primary_screen_view, parent, false);
        return new SizeHolder(itemView);
    }

    public SizeAdapter(Context context, ArrayList<SingleViewModel> shows) {
        this.context = context;
        this.shows = shows;

    }

    @Override
    public int getItemCount() {
        return shows.size();
    }

    /**
     * Hides downloadIcon once per inflated row; binding never shows it again.
     */
    public class SizeHolder extends RecyclerView.ViewHolder {
        public ImageView gifView;
        public TextView languageView;
        public TextView downloadsView;
        public TextView dateView;
        public TextView sizeView;
        public ConstraintLayout itemLayout;
        public ImageView downloadIcon;

        public SizeHolder(@NonNull View itemView) {
            super(itemView);

            gifView = itemView.findViewById(R.id.real_show_gif);
            languageView = itemView.findViewById(R.id.show_language);
            sizeView = itemView.findViewById(R.id.show_size);
            dateView = itemView.findViewById(R.id.show_date);
            downloadsView = itemView.findViewById(R.id.show_downloads);
            itemLayout = itemView.findViewById(R.id.layout);
            downloadIcon = itemView.findViewById(R.id.downloadIcon);

            //hide the download icon
            downloadIcon.setVisibility(View.GONE);
        }
    }
}
