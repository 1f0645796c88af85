/*
 * Bottom navigation handler for the single watch face screen. FavouriteMenu toggles isFavourite,
 * adds or removes the current model in likedWatchFaces and swaps the heart icon, while backMenu
 * calls onBackPressed. Every selection returns true.
 */
package app.callbacks;

import android.view.MenuItem;

import asn.ark.miband6.R;
import asn.ark.miband6.activites.SingleWatchFaceActivity;
import asn.ark.miband6.models.SingleViewModel;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class FavouriteMenuListener implements BottomNavigationView.OnNavigationItemSelectedListener{

    public final SingleWatchFaceActivity activity;

    public FavouriteMenuListener(SingleWatchFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.FavouriteMenu:
                if(activity.isFavourite){
                    activity.isFavourite=false;
                    SingleViewModel obj = null;
                    // Favourites are matched by animated file name rather than by object identity;
                    // if several entries match, the last one found is removed.
                    for (SingleViewModel watchFaceModel : activity.likedWatchFaces) {
                        if(activity.watchFaceModel.getAnimatedFileName().equals(watchFaceModel.getAnimatedFileName())){
                            obj = watchFaceModel;
                        }
                    }
                    activity.likedWatchFaces.remove(obj);
                    item.setIcon(AppCompatResources.getDrawable(activity,
                            R.drawable.baseline_favorite_border_white_18));

                }
                else {
                    activity.isFavourite=true;
                    // Inserting at index 0 puts the newest favourite first.
                    activity.likedWatchFaces.add(0,activity.watchFaceModel);
                    item.setIcon(AppCompatResources.getDrawable(activity,
                            R.drawable.baseline_favorite_white_18));
                }
                break;
            case R.id.backMenu:
                activity.onBackPressed();
                break;

        }
        // Returns true for any item, including ids not handled above.
        return true;
    }
}
