/*
 * Feeds a RecyclerView from a list of SingleViewModel items, inflating primary_screen_view per row
 * and filling in the download count, language, size, date and an animated Glide preview.
 * ShowViewHolder looks up the row's views once, and onBindViewHolder rereads the item at its
 * position each time a row is bound. The list is held by reference, so edits to it appear only
 * after the adapter is notified.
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

import asn.ark.miband6.R;
import asn.ark.miband6.models.SingleViewModel;

import app.settings.NetUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ShowListAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<SingleViewModel> shows;

    public ShowListAdapter(Context context, ArrayList<SingleViewModel> shows) {
        this.context = context;
        this.shows = shows;
    }

    public class ShowViewHolder extends RecyclerView.ViewHolder{

        public TextView languageView,downloadsView,dateView,sizeView;
        public ImageView gifView;
        public ConstraintLayout itemLayout;


        public ShowViewHolder(@NonNull View itemView) {
            super(itemView);
            gifView = itemView.findViewById(R.id.real_show_gif);
            languageView=itemView.findViewById(R.id.show_language);
            downloadsView=itemView.findViewById(R.id.show_downloads);
            dateView=itemView.findViewById(R.id.show_date);
            sizeView=itemView.findViewById(R.id.show_size);
            itemLayout=itemView.findViewById(R.id.layout);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.primary_screen_view, parent, false);
        return new ShowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ShowViewHolder viewHolder = (ShowViewHolder) holder;
        viewHolder.downloadsView.setText(shows.get(position).getDownloads().toString());

        // For "english" the label becomes "English". A null language is shown as is, and a
        // non-null one needs at least one character for charAt(0).
        String lang=shows.get(position).getLanguage();
        // capitalize the first letter of the language name
        if(lang!=null)
            lang=String.valueOf(lang.charAt(0)).toUpperCase()+String.valueOf(lang.substring(1));
        viewHolder.languageView.setText(lang);
        viewHolder.sizeView.setText(shows.get(position).getSizeNew()+" KB");
        // getDateAdded must return at least five characters, or substring(0,5) throws.
        viewHolder.dateView.setText(shows.get(position).getDateAdded().substring(0,5));

        String url=NetUtils.baseUrl+"animated/"+shows.get(position).getAnimatedFileName();
        // The loadgif drawable shows as a thumbnail until the file at baseUrl plus "animated/"
        // plus the animated file name has loaded.
        Glide.with(context).load(url).thumbnail(Glide.with(context).load(R.drawable.loadgif)).into(viewHolder.gifView);

        // Each bind makes a fresh listener with the current position, so a recycled row does not
        // keep the position of the item it showed before.
        viewHolder.itemLayout.setOnClickListener(new SizeClickListener(this,position));

    }

    @Override
    public int getItemCount() {
        return shows.size();
    }
}
