/*
 * Builds the home screen. In onCreate it requests media and camera permissions, starts a consent
 * update and, when stored consent allows, initializes the ads SDK and loads banner, rewarded and
 * interstitial ads. It then indexes device images by folder, clears the cache directory and
 * applies the saved language. Depending on AppState, it may open the editor or the gallery.
 * Finally it wires the feature cards, five list-backed tab pagers, one images pager and an
 * overflow menu. The loaded ads, gallery maps and many views sit in public or static fields, which
 * the listener classes reach through the activity they are given.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import gallery.GalleryImage;
import prefs.PrefsStore;
import storage.StoragePaths;
import helpers.AdRequestFactory;
import common.AppState;
import common.TabSetupTask;
import ui.ConsentErrorListener;
import ui.ConsentUpdateListener;
import ui.ImagesFragment;
import ui.MainTabFragment;
import ui.OnSecondTabFragment;
import ui.OnTabFragment;
import ui.SecondTabFragment;
import ui.UpdateInfoCallback;

public class Getphoto extends AppCompatActivity {

    /**
     * Static reference to the most recently created activity, replaced on each onCreate and kept
     * until reassigned.
     */
    public static Getphoto instance;

    public CustomTabLayout secondTabLayout;
    public ViewPager secondPager;

    public CustomTabLayout onSecondTabLayout;
    public ViewPager onSecondPager;

    public ViewPager thirdPager;

    public final long delayMs = 700;
    private ArrayList<String> imagePaths = new ArrayList<>();

    public CustomTabLayout mainTabLayout;
    public ViewPager mainPager;

    public CustomTabLayout onTabLayout;
    public ViewPager onPager;


    /**
     * Holds the banner; getAdSize reads its width, so it must be assigned before the size is
     * computed.
     */
    public RelativeLayout adContainer;
    public AdView bannerAd;


    public final ArrayList<String> onSecondTitles = new ArrayList<>();
    public final ArrayList<String> onTitles = new ArrayList<>();

    public final ArrayList<String> suitTitles = new ArrayList<>();
    public final ArrayList<String> mainTitles = new ArrayList<>();
    public final ArrayList<String> secondTitles = new ArrayList<>();

    private ArrayList<String> names = new ArrayList<String>();
    /**
     * Bucket ids in first-seen order of the path-descending image query, without duplicates; stays
     * null when onCreate skips indexing.
     */
    public ArrayList<String> bucketIds;
    /**
     * Maps each bucket id to its non-GIF images in query order; every id in bucketIds has an entry
     * here, and no other ids appear.
     */
    public HashMap<String,ArrayList<GalleryImage>> bucketImages;
    /**
     * Assigned early in onCreate; both ad loaders dereference it, so they can only run after that
     * assignment.
     */
    public ConsentInformation consentInfo;
    /**
     * Request code sent with the permission request in requestAppPermissions.
     */
    public final int permissionRequestCode = 1003;
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);



    /**
     * Static like the cards below, so it keeps referring to the last inflated view until the next
     * onCreate assigns it again.
     */
    public static ImageView imageView ;

    /**
     * All assigned from the layout in onCreate, after which each card gets its own click listener
     * built with this activity.
     */
    public static CardView profileCard , beautyCard , neonCard , dripCard , pixlabCard , squareBgCard ,
            bgChangeCard , wingsCard ,artCard , splashBgCard , motionCard , ssqCard , frameCard ,bodyCard , adjustCard , filterCard,
            overlayCard  ,paintCard , mosaicCard , sketchBgCard ,splashSqCard , splashPicCard , mirrorCard , blurCard;

    /**
     * Created in onCreate and used there once to fetch update info.
     */
    public AppUpdateManager appUpdateManager;

    public LinearLayout overflowMenu;

    public CustomTabLayout suitTabLayout;
    public ViewPager suitPager;

    /**
     * Latest loaded rewarded ad, or null after a failed load; it keeps its previous value while a
     * load is still in flight.
     */
    public RewardedAd rewardedAd;

    /**
     * Latest loaded interstitial, or null after a failed load; like rewardedAd, it is replaced
     * only when a load callback fires.
     */
    public InterstitialAd interstitialAd;

    public CountDownTimer countDownTimer;

    /**
     * Starts an asynchronous load and returns at once; the callback later stores the ad or clears
     * the field on failure, so rewardedAd may be null whenever it is read.
     */
    public final void loadRewardedAd() {
        // No ad is requested before consent allows it; ConsentUpdateListener starts the first.
        if (!consentInfo.canRequestAds()) return;
        RewardedAd.load(
                this,
                getString(R.string.rewardin),
                AdRequestFactory.create(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        rewardedAd = null;
                    }
                });
    }

    /**
     * Works like loadRewardedAd with the interstitial unit id; each call starts a fresh load whose
     * callback overwrites interstitialAd.
     */
    public final void loadInterstitialAd() {
        // No ad is requested before consent allows it; ConsentUpdateListener starts the first.
        if (!consentInfo.canRequestAds()) return;
        InterstitialAd.load(
                this,
                getString(R.string.inter_id), // ID الإعلان البيني
                AdRequestFactory.create(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The toast appears only for this request code with RESULT_OK; every result still reaches
        // super first, and other results do nothing more here.
        if (requestCode == 0x43ac && resultCode == RESULT_OK) {
            Toast.makeText(this, "Update Success", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Replaces the default back action with a confirmation dialog; super is not called, so
     * pressing back never finishes the activity directly.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(Getphoto.this);
        // A transparent background leaves only the custom layout visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.appclose);
        TextView textView = dialog.findViewById(R.id.textView);
        textView.setText("Do you want to exit this app?");
        textView.setGravity(Gravity.CENTER);
        // Back also cancels the dialog without exiting.
        dialog.setCancelable(true);
        TextView exitButton = dialog.findViewById(R.id.button);
        TextView cancelButton = dialog.findViewById(R.id.button1);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exit runs in sequence: finish the task and this activity, send the task to the
                // back, then kill the process and exit the VM.
                finishAndRemoveTask();
                finish();
                dialog.cancel();
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                dialog.cancel();
            }
        });
        // Cancel is handled by CancelDialogClickListener, which is handed this dialog.
        cancelButton.setOnClickListener(new CancelDialogClickListener(dialog));
        dialog.show();
    }

    /**
     * Returns false at the first permission not granted. API 33 and up checks the three media read
     * permissions plus camera; older versions check storage read and write plus camera.
     */
    private boolean hasPermissions() {
        String[] perms = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                ? new String[]{
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.CAMERA
        }
                : new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * Requests the same set that hasPermissions checks; the answer arrives asynchronously, so
     * onCreate continues with whatever is already granted.
     */
    private void requestAppPermissions() {
        String[] perms = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                ? new String[]{
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.CAMERA
        }
                : new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        ActivityCompat.requestPermissions(this, perms, permissionRequestCode);
    }

    // Adaptive banner width in dp, falling back to the window width before layout
    private AdSize getAdSize() {
        // getCurrentWindowMetrics exists from API 30; older devices read the display size.
        Rect bounds = new Rect();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = getWindowManager().getCurrentWindowMetrics().getBounds();
        } else {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            bounds.set(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        // In onCreate the container has not been laid out yet, so its width is 0 and the window
        // width is used. Example: a 1080 px window at density 2.75 gives (int)(1080 / 2.75) = 392
        // dp.
        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0f) {
            adWidthPixels = bounds.width();
        }
        float density = getResources().getDisplayMetrics().density;
        int adWidth = (int) (adWidthPixels / density);
        // The SDK picks a banner height suited to that dp width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_getpic);



        // The request only starts here, so on a first launch before the user answers, gallery
        // indexing below finds no read permission and is skipped.
        if (!hasPermissions()) {
            requestAppPermissions();
        }


        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .build();

        // Consent info is fetched before any ad call, because the ad loaders and banner load all
        // check canRequestAds on it.
        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        // The consent update runs asynchronously and its result goes to the listeners. The
        // canRequestAds checks below only see consent that was already stored, so on a first
        // launch they can be false here; ConsentUpdateListener then starts the ads.
        consentInfo.requestConsentInfoUpdate(this, params, new ConsentUpdateListener(this), new ConsentErrorListener(0));

        // getAndSet(true) returns the previous value, so initialize runs only for the first check
        // that finds the flag false; later checks see true.
        if (consentInfo.canRequestAds() && !adsInitialized.getAndSet(true)) {
            MobileAds.initialize(this);
        }

        instance = this;

        adContainer = findViewById(R.id.bads);
        // The banner view is created in code and added to the bads container rather than inflated
        // from the layout.
        bannerAd = new AdView(this);
        adContainer.addView(bannerAd);
        bannerAd.setAdUnitId(getString(R.string.banner_id));

        // Must come after adContainer is assigned, because getAdSize reads the container's width.
        AdSize adSize = getAdSize();

        bannerAd.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        if (consentInfo.canRequestAds()) bannerAd.loadAd(adRequest);

        // Filled only once per process; a later onCreate keeps the first SharedPreferences
        // instance stored in this static field.
        if (PrefsStore.sharedPreferences == null) {
            SharedPreferences preferences = getSharedPreferences("shared_file", MODE_PRIVATE);
            PrefsStore.sharedPreferences = preferences;
        }

        // On API 26 and up, a hidden StrictMode method is invoked by reflection so that file URI
        // exposure does not crash; any failure is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        PreferenceManager.getDefaultSharedPreferences(this);
        // The gallery is indexed only below API 23 or when read access is granted. Otherwise
        // bucketIds and bucketImages stay null, so readers must allow for that.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            bucketIds = new ArrayList<String>();
            bucketImages = new HashMap<String,ArrayList<GalleryImage>>();
            // Rows come sorted by file path descending; bucket_display_name and bucket_id group
            // the images by folder.
            Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "bucket_display_name", "bucket_id", "datetaken", "_data"}, null, null, "_data DESC");
            // An empty result skips the loop, leaving both collections empty but non-null.
            if (query.moveToFirst()) {
                int nameColumn = query.getColumnIndex("bucket_display_name");
                int idColumn = query.getColumnIndex("bucket_id");
                String bucketId = query.getString(idColumn);
                do {
                    GalleryImage bucketImage = new GalleryImage();
                    bucketImage.path = query.getString(query.getColumnIndex("_data"));
                    // Paths ending in .gif are skipped and create no bucket. Example: rows a.jpg
                    // and b.gif in bucket 7 give bucketIds [7] and one image under 7.
                    if (!bucketImage.path.endsWith(".gif")) {
                        String bucketName = query.getString(nameColumn);
                        bucketId = query.getString(idColumn);
                        if (!bucketIds.contains(bucketId)) {
                            bucketIds.add(bucketId);
                        }
                        ArrayList<GalleryImage> images = bucketImages.get(bucketId);
                        if (images == null) {
                            images = new ArrayList<GalleryImage>();
                        }
                        bucketImage.bucketName = bucketName;
                        images.add(bucketImage);
                        // The put is needed the first time a bucket is seen, when images is a new
                        // list not yet in the map; later puts store the same list again.
                        bucketImages.put(bucketId, images);
                    }
                } while (query.moveToNext());
            }
            query.close();
            // The app directory is created only on this indexed path, so it may not exist when
            // indexing was skipped.
            File file = StoragePaths.appDirectory;
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        // Both calls come after consentInfo is assigned, which each method dereferences before
        // loading.
        loadRewardedAd();
        loadInterstitialAd();

        appUpdateManager = AppUpdateManagerFactory.create(this);

        Task<AppUpdateInfo> updateInfoTask = appUpdateManager.getAppUpdateInfo();
        // The update check runs asynchronously; only a successful result reaches
        // UpdateInfoCallback, which is told to use the immediate update type.
        UpdateInfoCallback updateInfoCallback = new UpdateInfoCallback(this, AppUpdateType.IMMEDIATE);
        updateInfoTask.addOnSuccessListener(updateInfoCallback);

        SharedPreferences sh = getApplicationContext().getSharedPreferences("AppLangPref", MODE_PRIVATE);
        sh.edit();
        // The language code is stored under the key en; a missing or empty value falls back to
        // English.
        String LangName = sh.getString("en", "");
        if(LangName.equals("")){
            LangName = "en";
        }
        Log.d("Support",LangName+"");
        Locale locale = new Locale(LangName);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Only resources resolved after this call pick up the new locale; the layout was already
        // inflated earlier in onCreate.
        conf.locale = locale;
        res.updateConfiguration(conf, dm);

        overflowMenu = findViewById(R.id.overmenu);

        // An empty VM policy turns off every VM check, including the file URI exposure check that
        // the reflection above also disables.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // Deletes the whole cache directory tree; any exception is swallowed, and the boolean
        // result is ignored, so a partial delete goes unreported.
        try{
            File cacheDir = getCacheDir();
            if(cacheDir != null)
                deleteRecursive(cacheDir);
        } catch (Exception e){

        }
        // These only request finalization and collection; the runtime decides whether anything
        // actually runs.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();


        // A non-zero selectedFeature opens the editor when a bitmap is already picked, and the
        // gallery otherwise. startActivity does not stop the rest of onCreate, so setup below
        // still runs.
        if(AppState.selectedFeature != 0){
            if(AppState.pickedBitmap != null){
                startActivity(new Intent(getApplicationContext(), PhotoEditorActivity.class));
            } else{
                this.startActivity(new Intent(this, GalleryActivity.class));
            }
        }

        imageView = findViewById(R.id.img);
        // Taps on the top image go to ChangePhotoClickListener, built with this activity.
        imageView.setOnClickListener(new ChangePhotoClickListener(this));

        profileCard = findViewById(R.id.profile);
        beautyCard = findViewById(R.id.beauty);
        neonCard = findViewById(R.id.neon);
        dripCard = findViewById(R.id.drip);
        pixlabCard = findViewById(R.id.pixlab);
        squareBgCard = findViewById(R.id.squarebg);
        bgChangeCard = findViewById(R.id.bgchange);
        wingsCard = findViewById(R.id.wings);
        artCard = findViewById(R.id.art);
        splashBgCard = findViewById(R.id.splashbg);
        motionCard = findViewById(R.id.motion);
        ssqCard = findViewById(R.id.ssq);
        frameCard = findViewById(R.id.fram);
        bodyCard = findViewById(R.id.body);
        adjustCard = findViewById(R.id.adjust);
        filterCard = findViewById(R.id.filter);
        overlayCard = findViewById(R.id.overlay);
        paintCard = findViewById(R.id.paint);
        mosaicCard = findViewById(R.id.mosaic);
        sketchBgCard = findViewById(R.id.sketchbg);
        splashSqCard = findViewById(R.id.splashsq);
        splashPicCard = findViewById(R.id.splashpic);
        mirrorCard = findViewById(R.id.mirr);
        blurCard = findViewById(R.id.blur1);


        // Each unlocked value that matches one of the six checks hides that card's lock view.
        // Other values change nothing, and a duplicate just hides the same view again.
        for (Integer i : AppState.unlockedFeatures) {
            if(i==1){
                findViewById(R.id.proflock).setVisibility(View.GONE);
            }
            if(i==6){
                findViewById(R.id.beautylock).setVisibility(View.GONE);
            }
            if(i==12){
                findViewById(R.id.filterlock).setVisibility(View.GONE);
            }
            if(i==18){
                findViewById(R.id.pixlock).setVisibility(View.GONE);
            }
            if(i==24){
                findViewById(R.id.bgclock).setVisibility(View.GONE);
            }
            if(i==31){
                findViewById(R.id.sbglock).setVisibility(View.GONE);
            }
        }

        mainTabLayout = findViewById(R.id.tabLayout);
        mainPager = findViewById(R.id.pager);

        //Second
        secondTabLayout = findViewById(R.id.tabLayout1);
        secondPager = findViewById(R.id.pager1);

        suitTabLayout = findViewById(R.id.suittabLayout);
        suitPager = findViewById(R.id.suitpager);

        thirdPager = findViewById(R.id.pager3);

        onTabLayout = findViewById(R.id.ontabLayout);
        onPager = findViewById(R.id.onpager);

        //Second
        onSecondTabLayout = findViewById(R.id.ontabLayout1);
        onSecondPager = findViewById(R.id.onpager1);

        // Every title is made only of spaces, so the tabs show blank labels; each titles list gets
        // two entries.
        String suitTab = "                            ";
        suitTitles.add(suitTab);

        String subTab = "                             ";
        suitTitles.add(subTab);

        String mainTab = "                          ";
        mainTitles.add(mainTab);

        String subTab1 = "                          ";
        mainTitles.add(subTab1);

        String sdTab = "                      ";
        secondTitles.add(sdTab);

        String subTab2 = "                     ";
        secondTitles.add(subTab2);

        String OnTabTitle = "              ";
        onTitles.add(OnTabTitle);

        String onTabTitle = "             ";
        onTitles.add(onTabTitle);

        String sonTabTitle = "       ";
        onSecondTitles.add(sonTabTitle);

        String sonTabTitle1 = "       ";
        onSecondTitles.add(sonTabTitle1);

        // The loops below add only index 0, so each list-backed adapter has one page even though
        // its titles list holds two.
        SuitPagerAdapter sAdapter = new SuitPagerAdapter(getSupportFragmentManager());

        // ✅ أضف أول عنصر فقط
        for (int s = 0; s < suitTitles.size(); s++) {
            if (s == 0) {
                Fragment pFragment = new SuitTabFragment();
                String tabTitle = suitTitles.get(s);

                sAdapter.addFragment(pFragment, tabTitle);
            }
        }

        // The limit is set again after setAdapter to the titles size, 2, which still exceeds the
        // single page present.
        suitPager.setOffscreenPageLimit(2);

        suitPager.setAdapter(sAdapter);
        suitPager.setOffscreenPageLimit(suitTitles.size());


        // Posted so TabSetupTask runs on the UI thread after this setup finishes, with the tab
        // layout and its pager.
        suitTabLayout.post(new TabSetupTask(suitTabLayout, suitPager));


        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());

        // ✅ أضف أول عنصر فقط
        for (int i = 0; i < mainTitles.size(); i++) {
            if (i == 0) {
                Fragment fragment = new MainTabFragment();
                String tabTitle = mainTitles.get(i);

                adapter.addFragment(fragment, tabTitle);
            }
        }

        mainPager.setOffscreenPageLimit(2);
        mainPager.setAdapter(adapter);
        mainPager.setOffscreenPageLimit(mainTitles.size());

        mainTabLayout.post(new TabSetupTask(mainTabLayout, mainPager));


        SecondPagerAdapter sdAdapter = new SecondPagerAdapter(getSupportFragmentManager());

        // ✅ أضف أول عنصر فقط
        for (int s = 0; s < secondTitles.size(); s++) {
            if (s == 0) {
                Fragment sFragment = new SecondTabFragment();
                String tabTitle = secondTitles.get(s);

                sdAdapter.addFragment(sFragment, tabTitle);
            }
        }

        secondPager.setOffscreenPageLimit(2);
        secondPager.setAdapter(sdAdapter);
        secondPager.setOffscreenPageLimit(secondTitles.size());

        secondTabLayout.post(new TabSetupTask(secondTabLayout, secondPager));


        // This pager needs no fragments added; its adapter always reports one page.
        ImagesPagerAdapter iAdapter = new ImagesPagerAdapter(getSupportFragmentManager());
        thirdPager.setAdapter(iAdapter);


        OnPagerAdapter ontAdapter = new OnPagerAdapter(getSupportFragmentManager());

        // ✅ أضف أول عنصر فقط
        for (int o = 0; o < onTitles.size(); o++) {
            if (o == 0) {
                Fragment tFragment = new OnTabFragment();
                String tabTitle = onTitles.get(o);

                ontAdapter.addFragment(tFragment, tabTitle);
            }
        }

        onPager.setOffscreenPageLimit(2);
        onPager.setAdapter(ontAdapter);
        onPager.setOffscreenPageLimit(onTitles.size());

        onTabLayout.post(new TabSetupTask(onTabLayout, onPager));

        OnSecondPagerAdapter sontAdapter = new OnSecondPagerAdapter(getSupportFragmentManager());

        // ✅ أضف أول عنصر فقط
        for (int l = 0; l < onSecondTitles.size(); l++) {
            if (l == 0) {
                Fragment nFragment = new OnSecondTabFragment();
                String tabTitle = onSecondTitles.get(l);

                sontAdapter.addFragment(nFragment, tabTitle);
            }
        }
        onSecondPager.setOffscreenPageLimit(2);
        onSecondPager.setAdapter(sontAdapter);
        onSecondPager.setOffscreenPageLimit(onSecondTitles.size());

        onSecondTabLayout.post(new TabSetupTask(onSecondTabLayout, onSecondPager));


        // The popup is rebuilt on every tap from the activity_main_drawer menu and anchored to the
        // overflow view.
        overflowMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(Getphoto.this, overflowMenu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.activity_main_drawer, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();

                        // Each handled item starts an external intent and returns true; any other
                        // id falls through to the activity's default item handling.
                        if (id == R.id.menu_rate) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(
                                            "http://play.google.com/store/apps/details?id=" + Getphoto.this.getPackageName())));
                            return true;
                        }  if (id == R.id.menu_share) {
                            // Shares a text message containing the store link built from this
                            // package name.
                            startActivity(new Intent("android.intent.action.SEND").setType("text/plain")
                                    .putExtra(
                                            "android.intent.extra.TEXT",
                                            "Hi! I found out a cool Application to edit photos on Android. You can download it free.\nhttp://play.google.com/store/apps/details?id=" + Getphoto.this.getPackageName()) );
                            return true;
                        }  if (id == R.id.menu_more) {
                            // FLAG_ACTIVITY_MULTIPLE_TASK lets the viewer open in a task separate
                            // from this app.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(Veev1.moreAppsUrl)).addFlags( Intent.FLAG_ACTIVITY_MULTIPLE_TASK));
                            return true;
                        }
                        return Getphoto.super.onOptionsItemSelected(item);
                    }
                });
                popup.show();
            }
        });



        // Each card's behavior lives in its own listener class, each constructed with this
        // activity.
        findViewById(R.id.editphoto).setOnClickListener(new EditPhotoClickListener(this));
        mirrorCard.setOnClickListener(new MirrorClickListener(this));
        bodyCard.setOnClickListener(new AdGateClickListener(this));
        adjustCard.setOnClickListener(new SaveGateClickListener(this));
        filterCard.setOnClickListener(new FilterLockClickListener(this));
        overlayCard.setOnClickListener(new AdCounterAltClickListener(this));
        paintCard.setOnClickListener(new AdCounterThirdClickListener(this));
        mosaicCard.setOnClickListener(new EditGateClickListener(this));
        sketchBgCard.setOnClickListener(new ShareGateClickListener(this));
        splashSqCard.setOnClickListener(new AdCounterClickListener(this));
        blurCard.setOnClickListener(new AdCounterSecondClickListener(this));
        splashPicCard.setOnClickListener(new CounterAdClickListener(this));
        profileCard.setOnClickListener(new ProfLockClickListener(this));
        neonCard.setOnClickListener(new SequenceAdClickListener(this));
        dripCard.setOnClickListener(new StepAdClickListener(this));
        pixlabCard.setOnClickListener(new PixLockClickListener(this));
        squareBgCard.setOnClickListener(new EditorAdClickListener(this));
        bgChangeCard.setOnClickListener(new UnlockFeatureClickListener(this));
        wingsCard.setOnClickListener(new SecondEditorAdClickListener(this));
        artCard.setOnClickListener(new ThirdEditorAdClickListener(this));
        splashBgCard.setOnClickListener(new FeatureLockClickListener(this));
        motionCard.setOnClickListener(new InterstitialClickListener(this));
        ssqCard.setOnClickListener(new SecondInterstitialClickListener(this));
        beautyCard.setOnClickListener(new BeautyLockClickListener(this));
        frameCard.setOnClickListener(new ThirdInterstitialClickListener(this));
    }
    /**
     * Deletes depth-first: children first, then the directory itself. It stops and returns false
     * at the first child that fails, so later children stay; null, or a path that is neither
     * directory nor file, also returns false.
     */
    public final boolean deleteRecursive(File m) {
        if (m != null && m.isDirectory()) {
            String[] children = m.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursive(new File(m, children[i]))) {
                    return false;
                }
            }
            return m.delete();
        } else if (m == null || !m.isFile()) {
            return false;
        } else {
            return m.delete();
        }
    }

    /**
     * Backs a pager with fragment instances added before setAdapter. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed and the others stay
     * at most started.
     */
    public static final class SuitPagerAdapter extends FragmentStatePagerAdapter {

        public final ArrayList<Fragment> mFragmentList = new ArrayList<>();
        public final ArrayList<String> mFragmentTitleList = new ArrayList<>();


        public SuitPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }


        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than creating one; a position past the list
            // throws IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }


        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appends to both lists together so each position maps to its fragment and title; adding
         * after setAdapter would need notifyDataSetChanged before the pager shows it.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

    }

    /**
     * Same list-backed structure as SuitPagerAdapter; onCreate feeds it one MainTabFragment.
     */
    public static final class MainPagerAdapter extends FragmentStatePagerAdapter {

        public final ArrayList<Fragment> mFragmentList = new ArrayList<>();
        public final ArrayList<String> mFragmentTitleList = new ArrayList<>();


        public MainPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }


        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }


        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

    }

    /**
     * Same list-backed structure as SuitPagerAdapter; onCreate feeds it one SecondTabFragment.
     */
    public static final class SecondPagerAdapter extends FragmentStatePagerAdapter {

        public final ArrayList<Fragment> mFragmentList = new ArrayList<>();
        public final ArrayList<String> mFragmentTitleList = new ArrayList<>();


        public SecondPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }


        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }


        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

    }

    /**
     * A non-static inner class, so each instance holds a reference to this activity; its page
     * count is fixed at one.
     */
    public final class ImagesPagerAdapter extends FragmentStatePagerAdapter {

        public final int count = 1;

        @SuppressLint("WrongConstant")
        public ImagesPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // Returns total number of pages
            return count;
        }

        /**
         * Builds a new ImagesFragment on every call, unlike the list-backed adapters, which return
         * stored instances.
         */
        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns a new fragment for the given position
            return new ImagesFragment();

        }

        /**
         * The title is a fixed literal rather than an entry from a list.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the page title

            return "Images";

        }
    }

    /**
     * Same list-backed structure as SuitPagerAdapter; onCreate feeds it one OnTabFragment.
     */
    public static final class OnPagerAdapter extends FragmentStatePagerAdapter {

        public final ArrayList<Fragment> mFragmentList = new ArrayList<>();
        public final ArrayList<String> mFragmentTitleList = new ArrayList<>();


        public OnPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }


        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }


        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

    }

    /**
     * Same list-backed structure as SuitPagerAdapter; onCreate feeds it one OnSecondTabFragment.
     */
    public static final class OnSecondPagerAdapter extends FragmentStatePagerAdapter {

        public final ArrayList<Fragment> mFragmentList = new ArrayList<>();
        public final ArrayList<String> mFragmentTitleList = new ArrayList<>();


        public OnSecondPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }


        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }


        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

    }
}
