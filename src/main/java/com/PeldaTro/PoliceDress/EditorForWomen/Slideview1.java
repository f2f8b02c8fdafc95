/*
 * Screen opened after the splash. It checks, and if needed requests, camera access plus either
 * media permissions (Android 13+) or storage permissions. It starts an interstitial load, fetches
 * an image list over HTTP with Volley, and sets up a horizontal two-row staggered grid. The ad
 * load and the image request both finish asynchronously, in helper callbacks that are given this
 * activity. recyclerView and items are assigned before the request is queued. The next button
 * opens Slideview2 without finishing this screen.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

import helpers.AdRequestFactory;
import helpers.ImagesErrorListener;
import helpers.ImagesRequest;
import helpers.ImagesResponseListener;
import helpers.InterstitialLoadCallback;

public class Slideview1 extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;
    /**
     * Endpoint requested once on each onCreate to get the list of images for the grid.
     */
    public final String imageUrl = "https://apps.example/Promo/get_appimages.php";
    public ArrayList items;
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_slideview1);
        int sdkInt = Build.VERSION.SDK_INT;
        // Media permissions on Android 13+, storage permissions before that
        boolean granted = sdkInt >= Build.VERSION_CODES.TIRAMISU
                ? ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_AUDIO") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
                : ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
        // If any permission in the set for this API level is missing, the whole set is requested
        // with code 1003. The request is asynchronous, so onCreate continues and builds the screen
        // whatever the user answers.
        if (!granted) {
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", "android.permission.CAMERA"}, 1003);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 1003);
            }
        }
        this.recyclerView = findViewById(R.id.recycler_view);
        // The ad id comes from string resources; the result arrives later in
        // InterstitialLoadCallback, which receives this activity.
        InterstitialAd.load(this, getResources().getString(R.string.inter_id), AdRequestFactory.create(), new InterstitialLoadCallback(this));
        // Created before the request below is queued, so it already exists when any response
        // arrives.
        this.items = new ArrayList<>();
        TextView next = findViewById(R.id.next);
        ImageView imageView = findViewById(R.id.mainimg);

        // With HORIZONTAL orientation the span count means rows, so the images sit in two rows and
        // scroll sideways.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        // Lets the layout manager move items between the two rows to close gaps left by items of
        // different sizes.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        this.recyclerView.setLayoutManager(staggeredGridLayoutManager);

        ImagesRequest jsonArrayRequest = new ImagesRequest(imageUrl, new ImagesResponseListener(this), new ImagesErrorListener());

        // Add the request to the queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
        // This activity stays on the back stack, so finishing Slideview2 returns here.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Slideview1.this, Slideview2.class));
            }
        });

    }

}
