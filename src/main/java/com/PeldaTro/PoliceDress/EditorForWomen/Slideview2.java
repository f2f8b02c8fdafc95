/*
 * Gallery screen. It shows the twenty bundled drawables in imageIds in a two-column staggered grid
 * inside a MarqueeRecyclerView, with back and next buttons. Next starts the ad flow:
 * AdClickListener shows a loading dialog, and AdCountDownTimer waits delayMillis, then shows
 * mInterstitialAd if it is set. AdCallback or the timer then opens Getphoto and finishes this
 * activity. loadAd keeps mInterstitialAd filled: it is called in onCreate, when an ad is shown,
 * when one fails to show, and on the no-ad path. The static current is set to each instance as it
 * is created.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

import helpers.AdRequestFactory;
import helpers.ImageAdapter;
import helpers.ImageItem;
import helpers.WelcomeTouchListener;

public class Slideview2 extends AppCompatActivity {
    /**
     * Assigned in onCreate after items1 is filled and before the adapter is built, so it points to
     * the most recently created instance.
     */
    public static Slideview2 current;
    /**
     * Array order is grid order: each id becomes an ImageItem whose first argument is its index, 0
     * to 19.
     */
    public final int[] imageIds = {
            R.drawable.walls61,
            R.drawable.walls62,
            R.drawable.walls63,
            R.drawable.walls64,
            R.drawable.st01,
            R.drawable.f3,
            R.drawable.f4,
            R.drawable.st02,
            R.drawable.st03,
            R.drawable.st04,
            R.drawable.f5,
            R.drawable.f6,
            R.drawable.st05,
            R.drawable.st06,
            R.drawable.walls75,
            R.drawable.walls76,
            R.drawable.walls77,
            R.drawable.walls78,
            R.drawable.walls79,
            R.drawable.walls80,
    };
    public ImageAdapter adapter1;
    public ArrayList<ImageItem> items1;
    public MarqueeRecyclerView rv_welcome;
    /**
     * Time in milliseconds between tapping next and the ad-or-navigate decision in
     * AdCountDownTimer.onFinish.
     */
    public final long delayMillis = 600;
    /**
     * Null until a load succeeds and reset to null when one fails; AdCountDownTimer uses it to
     * choose between showing the ad and navigating directly.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Written only by AdClickListener, which cancels the previous timer before replacing it.
     */
    public CountDownTimer countDownTimer;

    /**
     * Each call starts an independent load. Whichever callback arrives last decides
     * mInterstitialAd, so a failure can clear an ad stored by an earlier successful call.
     */
    public final void loadAd() {
        InterstitialAd.load(this, getResources().getString(R.string.inter_id), AdRequestFactory.create(), new InterstitialAdLoadCallback() {
            @Override
            public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                Slideview2.this.mInterstitialAd = interstitialAd;
            }

            @Override
            public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Slideview2.this.mInterstitialAd = null;
            }
        });
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_slideview2);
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
        // Same permission handling as Slideview1: request code 1003, and creation continues
        // without waiting for the answer.
        if (!granted) {
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", "android.permission.CAMERA"}, 1003);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 1003);
            }
        }
        // Loading starts before the views are built, to give the ad the longest possible time
        // before the user taps next.
        loadAd();

        TextView next = findViewById(R.id.next);
        LinearLayout backpress = findViewById(R.id.backbtn);
        this.items1 = new ArrayList<>();
        this.rv_welcome = findViewById(R.id.rv_welcome);

        //Add Images to recycle view
        if (this.items1.size() >= this.imageIds.length) {
            this.items1.clear();
        }
        // Builds one ImageItem per drawable, giving 20 items in imageIds order.
        for (int i = 0; i < this.imageIds.length; i++) {
            int imageId = this.imageIds[i];
            Log.d("contdada " + i, "k:asasas " + imageId);
            ImageItem imageItem = new ImageItem(i, imageId);
            this.items1.add(imageItem);
        }
        current = this;
        this.adapter1 = new ImageAdapter(this, this.items1);
        // Vertical orientation, so the span count of 2 means two columns.
        this.rv_welcome.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        MarqueeRecyclerView marqueeRecyclerView = this.rv_welcome;
        // Both marquee settings are assigned before the adapter is attached below.
        marqueeRecyclerView.scrollSpeed = 10;
        marqueeRecyclerView.scrollInterval = 20;
        marqueeRecyclerView.addOnItemTouchListener(new WelcomeTouchListener());
        // AlphaInAnimationAdapter wraps the real adapter so items fade in. setFirstOnly(true)
        // animates an item only the first time it is bound, over 1000 ms, with an overshoot
        // tension of 0.9.
        AnimationAdapter animationAdapter = new AlphaInAnimationAdapter(this.adapter1);
        animationAdapter.setFirstOnly(true);
        animationAdapter.setDuration(1000);
        animationAdapter.setInterpolator(new OvershootInterpolator(0.9f));
        this.rv_welcome.setAdapter(animationAdapter);

        backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing only this activity returns to Slideview1, which was left on the back
                // stack.
                Slideview2.this.finish();
            }
        });

        // Next goes through the ad flow instead of starting Getphoto directly.
        next.setOnClickListener(new AdClickListener(this));
    }
}
