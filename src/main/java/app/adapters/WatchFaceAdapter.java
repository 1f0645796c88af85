/*
 * Binds watch face models into a RecyclerView. Each row shows the model's language and size text,
 * a lock icon for locked faces and an animated preview that Glide loads from NetUtils.baseUrl.
 * Taps go to SingleWatchFaceClickListener, which reads the model back from watchFaces and reaches
 * the owning activity by casting listener to AdapterCallbackOwner.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import asn.ark.miband6.R;
import asn.ark.miband6.models.SingleViewModel;

import app.settings.NetUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class WatchFaceAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Shared with SingleWatchFaceClickListener, which indexes it by the bound position.
     */
    public ArrayList<SingleViewModel> watchFaces;
    public WatchFaceClickListener listener;

    public WatchFaceAdapter(Context context, ArrayList<SingleViewModel> watchFaces, WatchFaceClickListener listener) {
        this.context = context;
        this.watchFaces = watchFaces;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.primary_screen_view, viewGroup, false);
        return new WatchFaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        WatchFaceViewHolder holder = (WatchFaceViewHolder) viewHolder;
        // Values go by field, not by name: the language fills downloadsText, and the size with a "
        // KB" suffix fills languageText. The date and size views are cleared on every bind.
        holder.downloadsText.setText(watchFaces.get(i).getLanguage());
        holder.languageText.setText(watchFaces.get(i).getSizeNew() + " KB");
        holder.dateText.setText("");
        holder.sizeText.setText("");
        // Set on both branches so a recycled holder never keeps another face's lock state.
        holder.lockIcon.setVisibility(watchFaces.get(i).isLocked() ? View.VISIBLE : View.GONE);

        // The address is the base URL, then "animated/", then the model's file name. For example,
        // a file name x gives baseUrl + "animated/x".
        String address = NetUtils.baseUrl + "animated/" + watchFaces.get(i).getAnimatedFileName();
        // Load the animated preview, with the loading gif as thumbnail
        Glide
                .with(context)
                .load(address)
                .thumbnail(Glide.with(context).load(R.drawable.loadgif))
                .into(holder.gifView);
        // Captures i, so a tap acts on whatever watchFaces holds at that index at click time.
        holder.layout.setOnClickListener(new SingleWatchFaceClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return watchFaces.size();
    }

    public class WatchFaceViewHolder extends RecyclerView.ViewHolder {

        public ImageView gifView;
        public ImageView lockIcon;
        public TextView languageText;
        public TextView downloadsText;
        public TextView dateText;
        public TextView sizeText;
        public ConstraintLayout layout;
        public ImageView downloadIcon;

        public WatchFaceViewHolder(View itemView) {
            super(itemView);
            gifView = (ImageView) itemView.findViewById(R.id.real_show_gif);
            lockIcon = (ImageView) itemView.findViewById(R.id.lock_image);
            languageText = (TextView) itemView.findViewById(R.id.show_language);
            downloadsText = (TextView) itemView.findViewById(R.id.show_downloads);
            dateText = (TextView) itemView.findViewById(R.id.show_date);
            sizeText = (TextView) itemView.findViewById(R.id.show_size);
            layout = (ConstraintLayout) itemView.findViewById(R.id.layout);
            downloadIcon = (ImageView) itemView.findViewById(R.id.downloadIcon);
            // Hidden once when the holder is created; binding never shows it again.
            downloadIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Empty marker type; SingleWatchFaceClickListener casts it to AdapterCallbackOwner.
     */
    public interface WatchFaceClickListener {
    }

}
