/*
 * Parse find callback for PrimaryScreen. On success each returned ParseObject becomes a
 * SingleViewModel appended to screen.watchFaces, the empty-state views are toggled and the adapter
 * is refreshed. On failure the error is toasted. Both paths remove every "Multi" entry from
 * results and hide loadingView.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import asn.ark.miband6.activites.PrimaryScreen;
import asn.ark.miband6.models.SingleViewModel;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoadWatchFacesCallback implements FindCallback<ParseObject> {
    public final PrimaryScreen screen;
    public final ArrayList results;

    public LoadWatchFacesCallback(PrimaryScreen screen, ArrayList results) {
        this.screen = screen;
        this.results = results;
    }

    @Override
    public void done(List<ParseObject> ob1, ParseException e1) {
        if (e1 == null) {
            for (int ii=0;ii<ob1.size();ii++){
                ParseObject object1 = ob1.get(ii);
                SingleViewModel model = new SingleViewModel(object1);
                // Appends without clearing, so models from earlier loads stay in the list.
                screen.watchFaces.add(model);
            }
            // Removing a singleton collection drops every occurrence of "Multi", not just the
            // first.
            results.removeAll(Collections.singleton("Multi"));
            // Tests the whole list rather than this batch, so an empty result after earlier loads
            // still hides the empty state.
            if (screen.watchFaces.size()==0){
                screen.emptyAnimation.setVisibility(View.VISIBLE);
                screen.emptyText.setVisibility(View.VISIBLE);
            }
            else {
                screen.emptyAnimation.setVisibility(View.GONE);
                screen.emptyText.setVisibility(View.GONE);
            }
            screen.watchFaceAdapter.notifyDataSetChanged();
        }
        else {
            Toast.makeText(screen,e1.getMessage(),Toast.LENGTH_SHORT).show();
            results.removeAll(Collections.singleton("Multi"));
        }
        screen.loadingView.setVisibility(View.GONE);
    }
}
