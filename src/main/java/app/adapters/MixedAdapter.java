/*
 * Shows a primary-screen list whose first row is a fixed tile for building a custom watch face,
 * followed by one row per SingleViewModel in items. getItemViewType maps position 0 to view type 1
 * and every other position to type 2. onCreateViewHolder inflates the tile or an item row for that
 * type, and onBindViewHolder casts the holder back by the same type. Item rows are shifted by one
 * against items, and each carries an inline click handler that starts SingleWatchFaceActivity with
 * its entry, while the tile goes through listener.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.PrimaryScreenCallback;
import app.settings.NetUtils;

import asn.ark.miband6.R;
import asn.ark.miband6.activites.CustomWatchFace;
import asn.ark.miband6.activites.PrimaryScreenCustomFaceCallback;
import asn.ark.miband6.activites.SingleWatchFaceActivity;
import asn.ark.miband6.models.SingleViewModel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MixedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<SingleViewModel> items;
    /**
     * Used only by the tile's click handler.
     */
    public PrimaryScreenCallback listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int p) {
        // Dispatching on the holder's own view type keeps each cast in line with the holder
        // onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case 1: {
                CustomFaceHolder customFaceHolder = (CustomFaceHolder) holder;
                // The tile shows no data; binding only attaches its click handler.
                customFaceHolder.customContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //open the custom watch face builder from the primary screen
                        PrimaryScreenCustomFaceCallback callback = (PrimaryScreenCustomFaceCallback) listener;
                        // listener must be a PrimaryScreenCustomFaceCallback, or this cast throws
                        // on click. Its screen starts CustomWatchFace.
                        callback.screen.startActivity(new Intent(callback.screen, CustomWatchFace.class));
                    }
                });
                break;
            }
            case 2: {
                // Position 0 is always the tile, so row p shows items.get(p - 1).
                ItemHolder itemHolder = (ItemHolder) holder;
                //set downloads
                String strDownloads = items.get(p - 1).getDownloads().toString();

                itemHolder.downloadsView.setText(strDownloads);

                String lang = items.get(p - 1).getLanguage();

                // First character uppercased, e.g. "english" becomes "English"; a non-null value
                // needs at least one character.
                if (lang != null) {
                    lang = lang.substring(0, 1).toUpperCase() + lang.substring(1);
                }

                itemHolder.languageView.setText(lang);

                itemHolder.sizeView.setText(items.get(p - 1).getSizeNew() + " KB");
                // Shows the first five characters of the date, so it must be non-null and at least
                // that long.
                itemHolder.dateView.setText(items.get(p - 1).getDateAdded().substring(0, 5));


                String gifURL = NetUtils.baseUrl + "animated/" + items.get(p - 1).getAnimatedFileName();

                // loadgif stands in as the thumbnail until the animation loads.
                Glide.with(context).load(gifURL)
                        .thumbnail(Glide.with(context).load(R.drawable.loadgif))
                        .into(itemHolder.gifView);

                // The handler captures p, so a click at p = 3 opens items.get(2), the entry shown
                // in that row.
                itemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(context, SingleWatchFaceActivity.class);
                        i.putExtra("object", items.get(p - 1));
                        Log.d("setting", "onClick: " + items.get(p - 1).getSize());
                        context.startActivity(i);
                    }
                });
            }
        }

    }


    public MixedAdapter(Context context, ArrayList<SingleViewModel> items, PrimaryScreenCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        // One row more than items for the tile: 3 items give 4 rows, and an empty list still shows
        // the tile alone.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 1;
        return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a view type other than 1 or 2, which getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        View itemView;
        switch (viewType) {
            case 1: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_primary_screen_to_custom_watch_face, parent, false);
                holder = new CustomFaceHolder(itemView);
                break;
            }
            case 2: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.primary_screen_view, parent, false);
                holder = new ItemHolder(itemView);
                break;
            }
        }
        return holder;
    }

    /**
     * Leaves downloadIcon as the layout defines it, unlike holders that hide it.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView gifView;
        public TextView languageView;
        public TextView downloadsView;
        public TextView dateView;
        public TextView sizeView;
        public ConstraintLayout itemLayout;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            gifView = itemView.findViewById(R.id.real_show_gif);
            languageView = itemView.findViewById(R.id.show_language);
            downloadsView = itemView.findViewById(R.id.show_downloads);
            dateView = itemView.findViewById(R.id.show_date);
            sizeView = itemView.findViewById(R.id.show_size);
            itemLayout = itemView.findViewById(R.id.layout);
        }
    }

    /**
     * Static since it needs nothing from the adapter; only the container is kept, as the tile's
     * click target.
     */
    public static class CustomFaceHolder extends RecyclerView.ViewHolder {
        public RelativeLayout customContainer;

        public CustomFaceHolder(@NonNull View itemView) {
            super(itemView);
            TextView buildText = itemView.findViewById(R.id.text_build_custom);
            ImageView buildIcon = itemView.findViewById(R.id.build_icon);
            customContainer = itemView.findViewById(R.id.build_custom_watch_view_container);
        }
    }
}
