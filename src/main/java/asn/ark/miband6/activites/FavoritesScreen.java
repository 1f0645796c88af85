/*
 * Shows the watch faces the user has liked in a two-column grid, read from the Liked preferences
 * file as a Gson-encoded list. An empty-state animation and text appear when that list is empty.
 * onCreate wires the views and ads and does a first load. onStart repeats the load and attaches a
 * fresh SizeAdapter, so likes changed on another screen appear when the user comes back. prefs and
 * listType are set in onCreate and reused by onStart, which the lifecycle runs after it.
 */
package asn.ark.miband6.activites;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.AdManager;
import app.adapters.SizeAdapter;

import asn.ark.miband6.R;
import asn.ark.miband6.customview.CustomGridLayoutManager;
import asn.ark.miband6.models.SingleViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FavoritesScreen extends AppCompatActivity {

    public FrameLayout bannerAd;
    public RecyclerView recycler;
    public ArrayList<SingleViewModel> likedFaces;
    public SharedPreferences prefs;
    public Type listType;
    public SizeAdapter adapter;
    public LottieAnimationView notFoundLottie;
    public TextView notFoundText;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites_screen);
        AdManager adManager = new AdManager(this);
        TextView textSpace = findViewById(R.id.banner_text_space);
        // The text space gets full width and a height equal to what AdManager.getAdWidth returns,
        // holding room where the banner sits.
        textSpace.setLayoutParams(
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, adManager.getAdWidth(this)));
        bannerAd = findViewById(R.id.banner_ad);
        recycler = findViewById(R.id.favsRecyler);
        notFoundLottie = findViewById(R.id.notFoundLottieFavs);
        notFoundText = findViewById(R.id.notFoundTextFavs);
        backButton = findViewById(R.id.backButtonFavs);
        Gson gson = new Gson();
        // When g.t.a.m(this) returns true the banner container is hidden and no banner is
        // requested.
        if (g.t.a.m(this)) {
            bannerAd.setVisibility(View.GONE);
        } else {
            adManager.loadBanner();
        }
        prefs = getSharedPreferences("Liked", MODE_PRIVATE);
        String list = prefs.getString("Liked", "");
        Type typeToken = new TypeToken<ArrayList<SingleViewModel>>() {}.getType();
        listType = typeToken;
        // An empty stored string means nothing has been liked yet, so an empty list is used
        // instead of parsing.
        likedFaces = list.length() == 0 ? new ArrayList<>() : gson.fromJson(list, typeToken);
        // The empty-state animation and text are shown only when no faces are liked.
        if (likedFaces.size() > 0) {
            notFoundLottie.setVisibility(View.GONE);
            notFoundText.setVisibility(View.GONE);
        } else {
            notFoundLottie.setVisibility(View.VISIBLE);
            notFoundText.setVisibility(View.VISIBLE);
        }
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(this, 2);
        recycler.setLayoutManager(gridLayoutManager);
        adapter = new SizeAdapter(this, likedFaces);
        recycler.setAdapter(adapter);

        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        Gson gson = new Gson();
        String list = prefs.getString("Liked", "");
        // Rereading here picks up likes added or removed while this screen was in the background;
        // on first launch it repeats the load just done in onCreate.
        likedFaces = list.length() == 0 ? new ArrayList<>() : gson.fromJson(list, listType);
        if (likedFaces.size() > 0) {
            notFoundLottie.setVisibility(View.GONE);
            notFoundText.setVisibility(View.GONE);
        } else {
            notFoundLottie.setVisibility(View.VISIBLE);
            notFoundText.setVisibility(View.VISIBLE);
        }
        // A new adapter is built from the fresh list, while the adapter field keeps the one
        // created in onCreate.
        SizeAdapter adapter = new SizeAdapter(this, likedFaces);
        recycler.setAdapter(adapter);
    }
}
