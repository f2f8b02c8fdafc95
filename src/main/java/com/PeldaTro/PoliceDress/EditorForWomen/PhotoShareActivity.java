/*
 * onCreate wires the views, two tabbed pagers of background and frame fragments, and one card per
 * editing tool. Tapping a card writes a code into AppState.selectedFeature and restarts Getphoto
 * in a fresh task. onClick handles the preview, like and share views. Sharing goes through
 * saveBitmap, which writes a PNG to shared storage and returns a content Uri. loadRewardedAd runs
 * at create time and keeps the latest loaded ad, or null, in the public rewardedAd field. The back
 * key and the home view both open a confirmation dialog instead of closing the screen.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import helpers.AdRequestFactory;
import helpers.DialogViews;
import common.AppState;
import common.BgLandscapeFragment;
import common.BgPortraitFragment;
import common.FrameLandscapeFragment;
import common.FramePortraitFragment;
import common.TabSetupTask;

/**
 * Share screen shown after editing. It previews AppState.savedBitmap, saves and shares it, and
 * sends the user back to Getphoto with AppState.selectedFeature set for the tool card they tap.
 */
public class PhotoShareActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These are static, so every instance shares them, and each onCreate overwrites them with the
     * views from the newest layout before giving each one its click listener.
     */
    public static CardView ssqCard;
    public static CardView artCard;
    public static CardView sketchBgCard;
    public static CardView splashPicCard;
    public static CardView neonCard;
    public static CardView dripCard;
    public static CardView motionCard;
    public static CardView blurCard;
    public static CardView mirrorCard;
    public static CardView frameCard;
    public static CardView squareBgCard;
    public static CardView wingsCard;
    public static CardView bodyCard;
    public static CardView adjustCard;
    public static CardView filterCard;
    public static CardView overlayCard;
    public static CardView paintCard;
    public static CardView mosaicCard;
    /**
     * Tab strip and pager for the background pages; onCreate binds the two through a posted
     * TabSetupTask.
     */
    public CustomTabLayout bgTabLayout;
    public ViewPager bgPager;
    /**
     * Tab strip and pager for the frame pages, bound the same way as the background pair.
     */
    public CustomTabLayout frameTabLayout;
    public ViewPager framePager;
    /**
     * Null until a load succeeds, and set back to null when a load fails; it is public, so other
     * objects can read or clear it, and any reader must check for null.
     */
    public RewardedAd rewardedAd;
    /**
     * Tab titles for the two pagers, filled in onCreate; the title at index i labels page i, so
     * the order must match the order in which the fragments are added.
     */
    public final ArrayList<String> bgTitles = new ArrayList<>();
    public final ArrayList<String> frameTitles = new ArrayList<>();

    /**
     * Writes bitmap as a PNG named name into Pictures/Fernhill. It returns a MediaStore Uri on API
     * 29 and up, or a FileProvider Uri below that. Any failure to create, compress or write throws
     * IOException.
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap, @NonNull String name) throws IOException {
        boolean saved = false;
        // The stream is opened in one of the two branches and closed in the finally block below,
        // whichever branch ran.
        OutputStream fos = null;
        Uri imageUri;
        // imageFile stays null on the MediaStore branch; the check after the write uses this to
        // tell which branch ran.
        File imageFile = null;//create a file to write bitmap data
        // From API 29 on, the write goes through a MediaStore record instead of a file path, and
        // RELATIVE_PATH places the image under Pictures/Fernhill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            // DISPLAY_NAME gets the name without an extension; the MIME type marks the record as a
            // PNG.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Fernhill");
            ContentResolver resolver = context.getContentResolver();
            imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert returns null when the provider cannot create the row; turning that into an
            // IOException gives callers a single failure type.
            if (imageUri == null)
                throw new IOException("Failed to create new MediaStore record.");
            fos = resolver.openOutputStream(imageUri);
        } else {
            // Below API 29 the bitmap is written straight into the public Pictures/Fernhill
            // folder.
            String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "Fernhill";
            File dir = new File(imagesDir);
            // mkdir creates only the last folder level and its result is ignored; if the folder
            // still does not exist, the FileOutputStream constructor throws FileNotFoundException,
            // which is an IOException.
            if (!dir.exists())
                dir.mkdir();
            // Only on this branch does the name get a ".png" suffix, so IMG_ plus a timestamp
            // becomes IMG_<timestamp>.png.
            imageFile = new File(dir, name + ".png");
            fos = new FileOutputStream(imageFile);
            // Stays null until the FileProvider Uri is built after the write.
            imageUri = null;
        }
        // The finally block closes the stream even when compress returns false or throws.
        try {
            // PNG is lossless, so the quality value 100 is ignored; compress reports an encoding
            // failure by returning false, which is turned into an IOException here.
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            if (!saved) {
                // Handle saving exceptions
                throw new IOException("Failed to save bitmap." );
            }
            fos.flush();
        } finally {
            if (fos != null)
                fos.close();
        }
        // Only the legacy branch sets imageFile, so this block runs only below API 29.
        if (imageFile != null) {
            // Add the image to the system gallery
            MediaScannerConnection.scanFile(context, new String[] {imageFile.toString()}, null, null);
            // getUriForFile needs a provider declared with exactly this authority whose paths
            // cover the file; otherwise it throws IllegalArgumentException, which is not an
            // IOException.
            imageUri = FileProvider.getUriForFile(context, "com.PeldaTro.PoliceDress.EditorForWomen", imageFile);
        }
        return imageUri;
    }

    /**
     * Starts an asynchronous load using the ad unit id in R.string.rewardin and returns at once;
     * rewardedAd changes only when one of the callbacks fires, and each result replaces whatever
     * was stored before.
     */
    public final void loadRewardedAd() {
        RewardedAd.load(
                this,
                getString(R.string.rewardin),
                AdRequestFactory.create(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        PhotoShareActivity.this.rewardedAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing on failure means a stale ad is never left in the field after a
                        // failed reload.
                        PhotoShareActivity.this.rewardedAd = null;
                    }
                }
        );
    }

    /**
     * Does not call super, so the back key never closes the screen directly; it shows a
     * confirmation dialog built from R.layout.exit1.
     */
    @Override
    public final void onBackPressed() {
        Dialog dialog = new Dialog(this);
        // A window feature must be requested before setContentView; once content is set, the
        // request is refused.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit1);
        // Fills in the prompt text and returns the confirm button
        TextView button = (TextView) DialogViews.setBackgroundAndFind(Color.TRANSPARENT,
                DialogViews.setTextAndGetWindow((TextView) dialog.findViewById(R.id.textView),
                        "Do you want to go to home page?", Gravity.CENTER, dialog), dialog, R.id.button);
        // Confirming opens Getphoto as the only activity of a fresh task.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling first keeps the dialog window from outliving the activity that
                // finishes below.
                dialog.cancel();
                Intent intent = new Intent(PhotoShareActivity.this, Getphoto.class);
                // NEW_TASK together with CLEAR_TASK finishes every activity in the existing task
                // before Getphoto starts, so pressing back in Getphoto cannot return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                PhotoShareActivity.this.finish();
            }
        });
        // The second button only logs and cancels, which leaves the user on this screen.
        dialog.findViewById(R.id.button1).setOnClickListener(new CancelDialogClickListener(dialog));
        dialog.show();
    }

    /**
     * Dispatches on the clicked view's id; a null view, or any id other than the three cases, does
     * nothing.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        Uri imageUri = null;
        if (view != null) {
            switch (view.getId()) {
                // Opens the edited file in an external viewer; the activity must be started with
                // an "imagePath" extra, since new File(null) throws NullPointerException.
                case R.id.image_view_preview:
                    Intent intent2 = new Intent();
                    intent2.setAction(android.content.Intent.ACTION_VIEW);
                    // Uses the same authority as saveBitmap, so the file must lie under one of
                    // that provider's configured paths.
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.PeldaTro.PoliceDress.EditorForWomen", new File(getIntent().getStringExtra("imagePath")));
                    intent2.setDataAndType(uri, "image/*");
                    // These grants let the viewer app read and write through the Uri without
                    // holding its own storage permission.
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivity(intent2);
                    return;
                // Closes this screen and returns to whatever activity is below it in the task.
                case R.id.imageViewlike:
                    finish();
                    return;
                case R.id.linear_layout_share_more:
                    // AppState.savedBitmap is the same bitmap shown in the preview on create.
                    Bitmap bitmap = AppState.savedBitmap;
                    // Save it in a file
                    File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + File.separator + "Fernhill" + File.separator + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
                    try {
                        // mkdirs creates DCIM/Fernhill as needed; createNewFile then makes the
                        // empty file, and its false result when the file already exists is
                        // ignored.
                        dir.getParentFile().mkdirs();
                        dir.createNewFile();
                        FileOutputStream fos = new FileOutputStream(dir);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The timestamp is formatted again here, so this name can differ from the
                        // DCIM copy's name by one second if the clock ticks between the two calls.
                        imageUri = saveBitmap(this, bitmap, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // If saving failed, imageUri stays null and the chooser still opens, sharing
                    // only the store-link text.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("image/png");
                    // The read grant lets the receiving app open the content Uri (MediaStore or FileProvider).
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The text is the Play Store link built from this package name, sent along
                    // with the image.
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // createChooser shows the app picker, titled "Choose an app", on every share
                    // instead of reusing a default handler.
                    this.startActivity(Intent.createChooser(sharingIntent, "Choose an app"));
                    return;
            }
        }
    }

    /**
     * Order matters here: the window feature and the fullscreen flag are set before
     * setContentView, the preview is filled from AppState.savedBitmap, and the ad load starts
     * before the views are looked up and wired.
     */
    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Calling this after setContentView throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share_photo);
        ((ImageView) findViewById(R.id.image_view_preview)).setImageBitmap(AppState.savedBitmap);
        // The ad loads in the background while the rest of onCreate runs.
        loadRewardedAd();
        AppState.imageLoaded = true;

        // Each id must exist in activity_share_photo; a missing id returns null, and the
        // setOnClickListener call below then throws NullPointerException.
        blurCard = findViewById(R.id.blur);
        splashPicCard = findViewById(R.id.splashpic);
        sketchBgCard = findViewById(R.id.sketchbg);
        neonCard = findViewById(R.id.neon);
        dripCard = findViewById(R.id.drip);
        frameCard = findViewById(R.id.fram);
        squareBgCard = findViewById(R.id.squarebg);
        wingsCard = findViewById(R.id.wings);
        artCard = findViewById(R.id.art);
        motionCard = findViewById(R.id.motion);
        ssqCard = findViewById(R.id.ssq);
        mirrorCard = findViewById(R.id.mirr);
        bodyCard = findViewById(R.id.body);
        adjustCard = findViewById(R.id.adjust);
        filterCard = findViewById(R.id.filter);
        overlayCard = findViewById(R.id.overlay);
        paintCard = findViewById(R.id.paint);
        mosaicCard = findViewById(R.id.mosaic);

        bgTabLayout = findViewById(R.id.tabLayout);
        bgPager = findViewById(R.id.pager);
        frameTabLayout = findViewById(R.id.tabLayout1);
        framePager = findViewById(R.id.pager1);

        // Home goes through onBackPressed, so it shows the same confirmation dialog as the back
        // key.
        findViewById(R.id.imageViewHome).setOnClickListener(v -> onBackPressed());

        // The surrounding spaces are part of the title text shown on each tab.
        bgTitles.add("             Portrait Bg`s             ");
        bgTitles.add("             Landscape Bg`s            ");

        frameTitles.add("           Portrait Frames          ");
        frameTitles.add("          Landscape Frames           ");

        // Background
        BackgroundPagerAdapter adapter = new BackgroundPagerAdapter(getSupportFragmentManager());
        // Index 0 adds the portrait page and index 1 adds the landscape page, each with the title
        // at the same index, which keeps fragments and titles parallel. Entries past index 1 add
        // nothing, so with three titles the pager would still have two pages.
        for (int i = 0; i < bgTitles.size() ; i++) {

            if (i==0) {
                adapter.fragments.add(new BgPortraitFragment());
                adapter.titles.add(bgTitles.get(i));
            }
            if(i==1){
                adapter.fragments.add(new BgLandscapeFragment());
                adapter.titles.add(bgTitles.get(i));
            }

        }
        // The first call runs before the adapter is set and is then replaced by the list size, 2
        // here; with two pages, any limit of 1 or more keeps both fragments alive while swiping.
        bgPager.setOffscreenPageLimit(2);
        bgPager.setAdapter(adapter);
        bgPager.setOffscreenPageLimit(bgTitles.size());

        // post queues TabSetupTask on the main thread, so it runs after onCreate returns, when the
        // pager already has its adapter.
        bgTabLayout.post(new TabSetupTask(bgTabLayout, bgPager));

        // Frame
        FramePagerAdapter adapterf = new FramePagerAdapter(getSupportFragmentManager());
        // Same pattern as the background loop: portrait frames at index 0 and landscape frames at
        // index 1.
        for (int i = 0; i < frameTitles.size() ; i++) {
            if (i==0) {
                adapterf.fragments.add(new FramePortraitFragment());
                adapterf.titles.add(frameTitles.get(i));
            }
            if(i==1){
                adapterf.fragments.add(new FrameLandscapeFragment());
                adapterf.titles.add(frameTitles.get(i));
            }
        }
        // Same limit handling as bgPager: first 2, then frameTitles.size(), which is also 2.
        framePager.setOffscreenPageLimit(2);
        framePager.setAdapter(adapterf);
        framePager.setOffscreenPageLimit(frameTitles.size());

        // Posts messages to be run on the main thread
        frameTabLayout.post(new TabSetupTask(frameTabLayout, framePager));

        // Each tool card writes its own code into AppState.selectedFeature before restarting
        // Getphoto; for example, mirror writes 1, blur 2, splashPic 3, sketchBg 29, frame 17 and
        // mosaic 24. The codes do not follow card order, so copy the exact value when adding or
        // changing a card.
        mirrorCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.selectedFeature =1;
                // The application context is not an activity, so starting from it needs
                // FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK then finishes this screen and the rest of the
                // old task.
                Intent intent = new Intent(getApplicationContext(), Getphoto.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        blurCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.selectedFeature =2;
                Intent intent = new Intent(getApplicationContext(), Getphoto.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        splashPicCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.selectedFeature =3;
                Intent intent = new Intent(getApplicationContext(), Getphoto.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        sketchBgCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.selectedFeature =29;
                Intent intent = new Intent(getApplicationContext(), Getphoto.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        neonCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.selectedFeature =6;
                Intent intent = new Intent(getApplicationContext(), Getphoto.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        dripCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.selectedFeature =7;
                Intent intent = new Intent(getApplicationContext(), Getphoto.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        frameCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.selectedFeature =17;
                Intent intent = new Intent(getApplicationContext(), Getphoto.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        squareBgCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.selectedFeature =9;
                Intent intent = new Intent(getApplicationContext(), Getphoto.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        wingsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.selectedFeature =11;
                Intent intent = new Intent(getApplicationContext(), Getphoto.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        artCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.selectedFeature =12;
                Intent intent = new Intent(getApplicationContext(), Getphoto.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        motionCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.selectedFeature =14;
                Intent intent = new Intent(getApplicationContext(), Getphoto.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        ssqCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.selectedFeature =15;
                Intent intent = new Intent(getApplicationContext(), Getphoto.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        bodyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.selectedFeature =19;
                Intent intent = new Intent(getApplicationContext(), Getphoto.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        adjustCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.selectedFeature =20;
                Intent intent = new Intent(getApplicationContext(), Getphoto.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        overlayCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.selectedFeature =22;
                Intent intent = new Intent(getApplicationContext(), Getphoto.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        paintCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.selectedFeature =23;
                Intent intent = new Intent(getApplicationContext(), Getphoto.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);;
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        mosaicCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.selectedFeature =24;
                Intent intent = new Intent(getApplicationContext(), Getphoto.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // Filter is the only card without an inline listener; SecondFilterLockClickListener
        // receives this activity and handles the tap.
        filterCard.setOnClickListener(new SecondFilterLockClickListener(this));
    }

    /**
     * Only forwards to the superclass, so nothing stored by this screen is cleared here.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Pager adapter over two parallel lists that onCreate fills; list order is page order.
     */
    public static final class BackgroundPagerAdapter extends FragmentStatePagerAdapter {
        // Variables
        public final ArrayList fragments = new ArrayList();
        public final ArrayList titles = new ArrayList();

        // Functions
        public final int getCount() {
            // The page count comes from fragments alone, so titles needs at least as many entries,
            // or getPageTitle throws IndexOutOfBoundsException.
            return fragments.size();
        }

        @NonNull
        public final Fragment getItem(int position) {
            // The lists are raw, so each element is cast, and a wrong element type fails with
            // ClassCastException only when that page is requested; the same stored instance is
            // returned on every call, never a new Fragment.
            return (Fragment) fragments.get(position);
        }

        public final CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }

        // Constructor
        public BackgroundPagerAdapter(FragmentManager fragmentManager) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED;
            // the other page, kept alive by the offscreen limit, stays at STARTED.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }
    }

    /**
     * Same structure and rules as BackgroundPagerAdapter, holding the portrait and landscape frame
     * pages.
     */
    public static final class FramePagerAdapter extends FragmentStatePagerAdapter {
        // Variables
        public final ArrayList fragments = new ArrayList();
        public final ArrayList titles = new ArrayList();

        // Functions
        public final int getCount() {
            return fragments.size();
        }

        @NonNull
        public final Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        public final CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }

        // Constructor
        public FramePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }
    }
}
