/*
 * Runs an image editor screen that starts from the shared bitmap in Const.bmp_view, waits until
 * mainLayout has been measured, loads profile.png from disk, scales it to that height and hands it
 * to a BlurCanvasView added to the layout, while Const.frame is shown in the suits image. The tool
 * buttons switch that view between erase, magic, restore and zoom modes, and the seek bars and the
 * undo, redo and reset buttons pass settings and history calls to the same view. The back button
 * can save the edited image to external storage. The done button captures the composed layout into
 * Const.bmp_view and BitmapHolder before opening ColorsView, sometimes after an interstitial ad.
 * The remaining methods build image picker chooser intents and store a picked image URI in Const.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import editor.BlurCanvasView;
import shared.BitmapHolder;

/**
 * Editor screen for erasing, restoring and zooming a bitmap taken from Const.bmp_view, with
 * Const.frame laid over it in the suits view. Most editing state lives in mHoverView.
 */
public class SuitErase extends AppCompatActivity
{
    private static final int REQU_ACCOUNT = 112;
    /**
     * The undo, redo and reset buttons of this instance, assigned in onCreate.
     */
    public LinearLayout txtUndo, txtReset, txtRedo;
    public static String ADMOB_AD_UNIT_ID;
    public ApplicationManager applicationManager;
    /**
     * This is only created once the layout has been measured in setBitmapHeightAndWidth. Until
     * then the tool, undo, redo and seek bar listeners would dereference a null view, and most of
     * them are guarded only by Const.bmp_view != null.
     */
    BlurCanvasView mHoverView;
    Bitmap bitmap;
    /**
     * viewWidth and viewHeight are set to the screen width and the measured mainLayout height in
     * setBitmapHeightAndWidth. The two bar heights are density-scaled pixel values computed there.
     */
    int viewWidth, viewHeight, actionBarHeight, bottombarHeight;
    /**
     * Display density. The bar heights are multiplied by it, for example 110 * 2.0 = 220 px.
     */
    double mDensity;
    AppUtility appUtility;
    private Bitmap bitmap1;
    private RelativeLayout mainLayout,first;
    private ImageView sh, suits;
    /**
     * final_width is the width of the scaled bitmap, and image_height is mainLayout's measured
     * height taken on the first global layout pass.
     */
    int final_width = 0;
    int image_height = 0;
    private LinearLayout erase, magic, repair, zoom, undolayout, redolayout, l1, help, main1, main2, startimg;
    private SeekBar sbEraseSize, sbOffset, sbAutoErasePortion, sbShadeSize;
    /**
     * The back button offers the save dialog only while this is false.
     */
    boolean imagesaved = false;
    private String TAG;
    private String APP_KEY;
    /**
     * Length of the loading wait before the done button moves on, in milliseconds.
     */
    private long timerMilliseconds1 = 5000;
    private CountDownTimer countDownTimer;
    private String FALLBACK_USER_ID = "";
    private String placementId = "Interstitial";
    private String interstiaid;
    /**
     * Created and loaded in onCreate, then loaded again after each navigation, so a later tap on
     * done may find an ad ready.
     */
    private InterstitialAd interstitialAd;
    String id = "3", name = "Erase";
    /**
     * Holds the bitmap that imgsave writes, taken from Const.bmp_view at call time.
     */
    private Bitmap mBenzBmp1;

    public SuitErase()
    {
    }

    @SuppressLint({"NewApi", "ClickableViewAccessibility"})
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_erase2);

        // Loading starts here so that the ad has the whole editing session plus the 5 second wait
        // on done to become ready.
        interstitialAd = new InterstitialAd(this, getString(R.string.interstial));

        interstitialAd.loadAd();

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Nearly every handler below checks Const.bmp_view for null, so when Const.mBitmap is null
        // the editor view is never built and those handlers do nothing.
        Const.bmp_view = Const.mBitmap;

        // bitmap1 is set to the frame here and set again in setBitmapHeightAndWidth.
        bitmap1 = Const.frame;

        first = (RelativeLayout) findViewById(R.id.mainLayout1);

        erase = (LinearLayout) findViewById(R.id.erase);
        suits = (ImageView) findViewById(R.id.suits);
        suits.setImageBitmap(Const.frame);

        // Erase starts highlighted, which matches initTabLayout putting the view in mode 0 once it
        // is built.
        erase.setBackgroundResource(R.drawable.bgstickers);
        erase.setOnClickListener(new OnClickListener()
        {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v)
            {
                // Each tool click asks for garbage collection and empties the cache directory
                // before switching modes.
                freeMemory();
                deleteCache(getBaseContext());

                // Only one of the four tool buttons is highlighted at a time; a background
                // resource of 0 clears the others.
                erase.setBackgroundResource(R.drawable.bgstickers);
                magic.setBackgroundResource(0);
                repair.setBackgroundResource(0);
                zoom.setBackgroundResource(0);

                if (Const.bmp_view != null)
                {
                    // Clearing the listener removes any ZoomTouchListener left by the zoom tool,
                    // so touches reach the view's own handling again.
                    mHoverView.setOnTouchListener(null);
                    // Mode 0 is the erase mode. The offset seek bar acts only in this mode and in
                    // UNERASE_MODE, and both of them show the main1 panel.
                    mHoverView.switchMode(0);
                    main1.setVisibility(View.VISIBLE);
                    l1.setVisibility(View.VISIBLE);
                    main2.setVisibility(View.GONE);

                }
            }
        });
        magic = (LinearLayout) findViewById(R.id.magic);
        magic.setOnClickListener(new OnClickListener()
        {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v)
            {
                freeMemory();
                deleteCache(getBaseContext());

                magic.setBackgroundResource(R.drawable.bgstickers);
                erase.setBackgroundResource(0);
                repair.setBackgroundResource(0);
                zoom.setBackgroundResource(0);

                if (Const.bmp_view != null)
                {
                    mHoverView.setOnTouchListener(null);
                    // Magic mode shows the main2 panel, where the auto erase seek bar drives
                    // magicEraseBitmap.
                    mHoverView.switchMode(BlurCanvasView.MAGIC_MODE);
                    main2.setVisibility(View.VISIBLE);
                    l1.setVisibility(View.VISIBLE);
                    main1.setVisibility(View.GONE);
                    // Entering magic mode greys out undo and redo, whatever the view's history
                    // holds.
                    txtUndo.setEnabled(false);
                    txtUndo.setAlpha(0.5f);
                    txtRedo.setEnabled(false);
                    txtRedo.setAlpha(0.5f);

                }
            }
        });
        repair = (LinearLayout) findViewById(R.id.repair);
        repair.setOnClickListener(new OnClickListener()
        {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v)
            {
                freeMemory();
                deleteCache(getBaseContext());

                repair.setBackgroundResource(R.drawable.bgstickers);
                erase.setBackgroundResource(0);
                magic.setBackgroundResource(0);
                zoom.setBackgroundResource(0);

                if (Const.bmp_view != null)
                {
                    mHoverView.setOnTouchListener(null);
                    // Restore uses the same main1 panel as erase, so the size, offset and smooth
                    // bars all apply to it.
                    mHoverView.switchMode(BlurCanvasView.UNERASE_MODE);
                    main1.setVisibility(View.VISIBLE);
                    l1.setVisibility(View.VISIBLE);
                    main2.setVisibility(View.GONE);
                }
            }
        });
        zoom = (LinearLayout) findViewById(R.id.zoom);
        zoom.setOnClickListener(new OnClickListener()
        {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v)
            {
                freeMemory();
                deleteCache(getBaseContext());

                zoom.setBackgroundResource(R.drawable.bgstickers);
                erase.setBackgroundResource(0);
                magic.setBackgroundResource(0);
                repair.setBackgroundResource(0);

                if (Const.bmp_view != null)
                {
                    // Unlike the other tools, zoom keeps a touch listener, replacing it with
                    // ZoomTouchListener. It hides both panels but leaves the l1 bars as they were.
                    mHoverView.switchMode(BlurCanvasView.MOVING_MODE);
                    // BlurCanvasView.screencapt1 is a static flag on the view class and is set only
                    // by this tool.
                    BlurCanvasView.screencapt1 = BlurCanvasView.MOVING_MODE;
                    main1.setVisibility(View.GONE);
                    main2.setVisibility(View.GONE);

                    mHoverView.setOnTouchListener(new ZoomTouchListener());
                    // A snapshot of the current edit replaces the shared bitmap here, so the null
                    // checks in other handlers keep passing.
                    Const.bmp_view = mHoverView.save();
                    Const.viewstop = false;
                    Const.stop = true;

                }
            }
        });

        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        help = (LinearLayout) findViewById(R.id.help);
        sh = (ImageView) findViewById(R.id.sh);
        help.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // The help button toggles the frame overlay, and the icon shows which action the
                // next tap will perform.
                if (suits.getVisibility() == View.VISIBLE)
                {
                    suits.setVisibility(View.GONE);
                    sh.setImageResource(R.drawable.visi);

                }
                else
                {
                    suits.setVisibility(View.VISIBLE);
                    sh.setImageResource(R.drawable.hide);
                }
            }
        });

        appUtility = new AppUtility(SuitErase.this);

        // Installs a VM policy built from a new builder, which replaces the VM policy that was
        // active for the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            builder.detectFileUriExposure();
        }

        // txtUndo and undolayout are looked up by the same id, so they are the same view; the same
        // holds for txtRedo and redolayout.
        txtRedo = (LinearLayout) findViewById(R.id.redolayout);
        txtUndo = (LinearLayout) findViewById(R.id.undolayout);
        txtReset = (LinearLayout) findViewById(R.id.ireset);

        undolayout = (LinearLayout) findViewById(R.id.undolayout);
        redolayout = (LinearLayout) findViewById(R.id.redolayout);

        // Undo and redo start disabled because no edit exists yet.
        txtUndo.setEnabled(false);
        txtUndo.setAlpha(0.5f);
        txtRedo.setEnabled(false);
        txtRedo.setAlpha(0.5f);

        sbOffset = (SeekBar) findViewById(R.id.sb_Offset);
        sbEraseSize = (SeekBar) findViewById(R.id.sbEraseSize);
        sbShadeSize = (SeekBar) findViewById(R.id.sb_Smooth);
        sbAutoErasePortion = (SeekBar) findViewById(R.id.sb_AutoErasePortion);
        l1 = (LinearLayout) findViewById(R.id.bars);
        final ImageView seekid = (ImageView) findViewById(R.id.seekid);

        txtRedo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.e("TAG", "onClickRedo");
                // After a redo, both buttons are re-evaluated from the view's history, since one
                // redo can enable undo and use up the last redo step.
                mHoverView.redo();
                updateUndoButton();
                updateRedoButton();

            }
        });

        txtUndo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.e("TAG", "onClickUndo");
                mHoverView.undo();
                // This inline check applies the same rule that updateUndoButton applies again
                // below. updateRedoButton then enables redo once something has been undone.
                if (mHoverView.checkUndoEnable())
                {
                    Log.e("TAG", "if");
                    txtUndo.setEnabled(true);
                    txtUndo.setAlpha(1.0f);
                }
                else
                {
                    Log.e("TAG", "else");
                    txtUndo.setEnabled(false);
                    txtUndo.setAlpha(0.5f);
                }
                updateUndoButton();
                updateRedoButton();
            }
        });

        txtReset.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.e("TAG", "onClickRedo");
                if (Const.bmp_view != null)
                {
                    // setProgress fires a listener only when the value changes. If the size bar
                    // sat at 45, setting 30 calls setEraseOffset(30); if it was already 30,
                    // nothing fires.
                    mHoverView.reset();
                    txtUndo.setEnabled(false);
                    txtUndo.setAlpha(0.5f);
                    txtRedo.setEnabled(false);
                    txtRedo.setAlpha(0.5f);
                    sbAutoErasePortion.setProgress(0);
                    sbEraseSize.setProgress(30);
                    sbOffset.setProgress(0);
                    sbShadeSize.setProgress(0);
                }
            }
        });

        // Without a shared bitmap the layout listener is never registered, so mHoverView stays
        // null.
        if (Const.bmp_view != null)
        {
            initImageErase();
        }


        // This is the fallback image. initImageErase replaces it with profile.png when that file
        // can be read.
        bitmap = Const.bmp_view;

        final LinearLayout imgbackbuttton = (LinearLayout) findViewById(R.id.imgback);
        imgbackbuttton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The navigation flag is reset on every back tap, including taps that do nothing
                // else.
                Const.navtrack = 0;

                // When there is no image, or it counts as saved, the tap does nothing more and the
                // activity stays open.
                if (Const.bmp_view != null && !imagesaved)
                {
                    final Dialog dialog = new Dialog(SuitErase.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.exit);
                    TextView txt = (TextView) dialog.findViewById(R.id.textView);
                    txt.setText("Do you want to save this image ?");
                    txt.setGravity(Gravity.CENTER);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);

                    Button yes, no, cancel;
                    yes = (Button) dialog.findViewById(R.id.button);
                    no = (Button) dialog.findViewById(R.id.button1);
                    cancel = (Button) dialog.findViewById(R.id.button2);
                    yes.setOnClickListener(new OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            Const.tabsts = 0;
                            Const.okval = 1;

                            // imgsave reads Const.bmp_view, so the edit must be copied there
                            // before the call.
                            Bitmap edited = mHoverView.save();
                            Const.bmp_view = Bitmap.createBitmap(edited, 0, 0, edited.getWidth(), edited.getHeight());
                            String path = imgsave();
                            dialog.cancel();
                            // The dialog is already closed at this point. On failure the activity
                            // stays open, so the user can try again.
                            if (path == null)
                            {
                                Toast.makeText(SuitErase.this, "Could not save the image", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            finish();
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                        }
                    });
                    // Leaves the editor without writing anything.
                    no.setOnClickListener(new OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            imagesaved = false;
                            dialog.cancel();
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            finish();
                        }
                    });
                    cancel.setOnClickListener(new OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                }

            }
        });

        LinearLayout next = (LinearLayout) findViewById(R.id.done);
        next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                if (Const.bmp_view != null)
                {
                    Const.tabsts = 0;
                    Const.okval = 1;

                    // The drawing cache of first holds the frame overlay and the editor view as
                    // they are drawn together, so the result is the composed picture.
                    first.setDrawingCacheEnabled(true);
                    first.buildDrawingCache();

                    Bitmap bitmap = first.getDrawingCache();
                    // The copy is made before destroyDrawingCache, which frees the cached bitmap.
                    // A second copy is then stored in Const.bmp_view.
                    Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());

                    first.destroyDrawingCache();

                    Const.bmp_view = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight());
                    // ColorsView opens with the photo from BitmapHolder.
                    BitmapHolder.bitmap = Const.bmp_view;


                    // The ad wait and dialog are used only with a connection. Without one,
                    // ColorsView opens at once.
                    if (MainActivity.InternetConnection.checkConnection(SuitErase.this)) {
                        final Dialog addialog = new Dialog(SuitErase.this);
                        addialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        addialog.setContentView(R.layout.adsloading);
                        addialog.getWindow()
                                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        addialog.setCanceledOnTouchOutside(false);

                        // Cancelling any earlier timer keeps a single countdown, so ColorsView is
                        // started only once per tap.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // The 5000 ms timer shows a loading dialog. After it ends, the next screen
                        // opens either after the ad closes or fails, or at once if no ad has loaded.
                        // Without a connection the ad path is skipped entirely.
                        countDownTimer = new CountDownTimer(timerMilliseconds1, 50) {
                            // Ticks arrive every 50 ms and do nothing; only onFinish acts.
                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {

                                if (interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                    // The listener is set after show(). Navigation to ColorsView
                                    // happens in onInterstitialDismissed, which onError also
                                    // calls.
                                    interstitialAd.setAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {
                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            // This activity is not finished, so returning from
                                            // ColorsView comes back to this editor. The next ad
                                            // starts loading for later taps.
                                            Intent intent = new Intent(SuitErase.this, ColorsView.class);
                                            startActivity(intent);
                                            addialog.cancel();
                                            interstitialAd.loadAd();
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            // An ad error takes the same path as a dismissal, so
                                            // navigation and the dialog cleanup still happen.
                                            onInterstitialDismissed(ad);
                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {
                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {
                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad)
                                        {
                                        }
                                    });
                                } else {
                                    // No ad was ready after the wait, so this path navigates
                                    // directly and still asks for a new ad.
                                    Intent intent = new Intent(SuitErase.this, ColorsView.class);
                                    startActivity(intent);
                                    addialog.cancel();
                                    interstitialAd.loadAd();
                                }
                            }
                        };
                        countDownTimer.start();
                        addialog.show();
                    }else {
                        // Offline path: no dialog, no timer and no ad reload.
                        Intent intent = new Intent(SuitErase.this, ColorsView.class);
                        startActivity(intent);
                    }

                }
            }
        });

        seekid.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                if (Const.bmp_view != null)
                {
                    // The arrow toggles the l1 bars, and the icon points the way the bars will
                    // move next.
                    if (l1.getVisibility() == View.VISIBLE)
                    {
                        l1.setVisibility(View.GONE);
                        seekid.setImageResource(R.drawable.up1);

                    }
                    else
                    {
                        seekid.setImageResource(R.drawable.down1);
                        l1.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // These panels are looked up after the tool listeners that use them were registered. No
        // click can be delivered before onCreate returns, so they are set in time.
        main1 = (LinearLayout) findViewById(R.id.main1);
        main2 = (LinearLayout) findViewById(R.id.main2);

        sbOffset.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {

            @Override
            public void onStopTrackingTouch(SeekBar arg0)
            {

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0)
            {

            }

            @Override
            public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2)
            {
                if (Const.bmp_view == null) return;
                // Offset changes are ignored in magic modes and in zoom mode, so the value set in
                // one mode still applies on return only if the bar was moved while erase or
                // restore was active.
                if (mHoverView.getMode() == 0 || BlurCanvasView.UNERASE_MODE == mHoverView.getMode())
                {
                    mHoverView.setCircleSpace(arg1);
                    Log.e("OFFSET", arg1 + "");
                }
            }
        });

        sbEraseSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {

            @Override
            public void onStopTrackingTouch(SeekBar arg0)
            {

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0)
            {

            }

            @Override
            public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2)
            {
                if (Const.bmp_view == null) return;
                // The size bar's reset default of 30 becomes the erase offset through this call.
                mHoverView.setEraseOffset(arg1);

            }
        });
        sbShadeSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {

            @Override
            public void onStopTrackingTouch(SeekBar arg0)
            {

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0)
            {

            }

            @Override
            public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2)
            {
                if (Const.bmp_view == null) return;
                // The smooth bar's value goes straight to setEraseSmooth, and reset sets it back
                // to 0.
                mHoverView.setEraseSmooth(arg1);
            }
        });
        sbAutoErasePortion
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
                {

                    @Override
                    public void onStopTrackingTouch(SeekBar arg0)
                    {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar arg0)
                    {

                    }

                    @Override
                    public void onProgressChanged(SeekBar arg0, int arg1,
                                                  boolean arg2)
                    {
                        if (Const.bmp_view == null) return;

                        // The threshold is stored in every mode, but the bitmap is recomputed only
                        // in the two magic modes. Every progress step reruns the whole magic pass
                        // and then redraws.
                        mHoverView.setMagicThreshold(arg0.getProgress());

                        if (mHoverView.getMode() == BlurCanvasView.MAGIC_MODE)
                        {
                            mHoverView.magicEraseBitmap();
                        }
                        else if (mHoverView.getMode() == BlurCanvasView.MAGIC_MODE_RESTORE)
                        {
                            mHoverView.magicRestoreBitmap();
                        }
                        mHoverView.invalidateView();
                    }
                });
    }

    /**
     * Empties the app's private cache directory and ignores any failure.
     */
    public void deleteCache(Context context)
    {
        try
        {
            File dir = context.getCacheDir();
            deleteDir(dir);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Deletes depth first and returns true only if every entry and dir itself were removed. It
     * stops at the first failure and leaves the remaining entries. A null or missing path gives
     * false.
     */
    public boolean deleteDir(File dir)
    {
        if (dir != null && dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success)
                {
                    return false;
                }
            }
            return dir.delete();
        }
        else if (dir != null && dir.isFile())
        {
            return dir.delete();
        }
        else
        {
            return false;
        }
    }

    /**
     * These calls only ask the runtime to finalize and collect; they do not force memory to be
     * freed.
     */
    public void freeMemory()
    {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * The image is saved twice: once through MediaStore.insertImage and once as a JPEG at quality
     * 50 under AppUtility.photodir. The method returns the file path, or null if the directory
     * cannot be created or the file cannot be written.
     */
    public String imgsave()
    {
        freeMemory();
        deleteCache(getBaseContext());

        // The folder is AppUtility.photodir under the external storage root. If mkdirs fails, the
        // method returns null before any write.
        String state = Environment.getExternalStorageDirectory().toString();
        File file = new File(state, AppUtility.photodir);
        if (!file.exists())
        {
            if (!file.mkdirs())
            {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        // The name is IMG_ plus a yyyyMMdd_HHmmss timestamp, so two saves within the same second
        // produce the same file name.
        File mediaFile = new File(file.getPath() + File.separator + "IMG_"
                + timeStamp + ".jpg");
        Log.e("PATH", mediaFile.getAbsolutePath());

        mBenzBmp1 = Const.bmp_view;

        try {
            // The gallery copy is inserted first, and its returned URI is not used. The JPEG file
            // written next is the path this method returns.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    mBenzBmp1, "img", "img");
            FileOutputStream out = new FileOutputStream(mediaFile);
            // JPEG keeps no alpha channel, so erased transparent areas are not stored as
            // transparency in this file.
            mBenzBmp1.compress(Bitmap.CompressFormat.JPEG, 50, out);
            Toast t = Toast.makeText(SuitErase.this, "Saved Successfully..",
                    Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();

            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
            return null;
        } catch (IOException e) {
            // An IOException from compressing, flushing or closing returns null and skips the
            // media scan.
            Log.e("GREC", e.getMessage(), e);
            return null;
        }

        // The scan is asynchronous; the path is returned without waiting, and the callback only
        // logs.
        MediaScannerConnection.scanFile(SuitErase.this,
                new String[] { mediaFile.getAbsolutePath() }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });

        return mediaFile.getAbsolutePath();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Both orientations recreate the activity and differ only in the log. onCreate then
        // reloads from Const.mBitmap and disk, so edits held only in mHoverView do not carry over.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            recreate();
            Log.e("On Config Change", "LANDSCAPE");
        }
        else
        {
            recreate();
            Log.e("On Config Change", "PORTRAIT");
        }
    }

    /**
     * getCaptureImageOutputUri is called here only for its side effect, which is none, so its
     * result is discarded. If no gallery app resolves ACTION_GET_CONTENT, the chooser gets the
     * plain gallery intent.
     */
    public Intent getPickImageChooserIntentgallery()
    {
        getCaptureImageOutputUri();

        // Each gallery activity gets its own explicit intent with component and package set, so
        // the chooser can list it directly.
        List<Intent> allIntents = new ArrayList<Intent>();
        PackageManager packageManager = getPackageManager();

        // collect all gallery intents
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        List<ResolveInfo> listGallery = packageManager.queryIntentActivities(
                galleryIntent, 0);
        for (ResolveInfo res : listGallery)
        {
            Intent intent = new Intent(galleryIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName,
                    res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            allIntents.add(intent);
        }

        // use the documents UI as the main intent if present, otherwise the last one
        Intent mainIntent = allIntents.isEmpty() ? galleryIntent : allIntents.get(allIntents.size() - 1);
        for (Intent intent : allIntents)
        {
            if (intent.getComponent().getClassName()
                    .equals("com.android.documentsui.DocumentsActivity"))
            {
                mainIntent = intent;
                break;
            }
        }
        // The main intent is removed from the extras so it is not listed twice. When the list was
        // empty, this removal changes nothing.
        allIntents.remove(mainIntent);

        // Create a chooser from the main intent
        Intent chooserIntent = Intent.createChooser(mainIntent, "Select Source");

        // Add all other intents
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                allIntents.toArray(new Parcelable[allIntents.size()]));

        return chooserIntent;
    }

    /**
     * Camera variant of the chooser. The same empty-list rule applies: with no camera handler, the
     * chooser gets the plain capture intent.
     */
    public Intent getPickImageChooserIntent()
    {

        // Determine Uri of camera image to save.
        Uri outputFileUri = getCaptureImageOutputUri();

        // Each camera app gets an explicit copy of the capture intent.
        List<Intent> allIntents = new ArrayList<Intent>();
        PackageManager packageManager = getPackageManager();

        // collect all camera intents
        Intent captureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(
                captureIntent, 0);
        for (ResolveInfo res : listCam)
        {
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName,
                    res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            // EXTRA_OUTPUT is added only when a cache URI exists. Otherwise the camera app chooses
            // where the photo goes.
            if (outputFileUri != null)
            {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            }
            allIntents.add(intent);
        }

        // use the documents UI as the main intent if present, otherwise the last one
        Intent mainIntent = allIntents.isEmpty() ? captureIntent : allIntents.get(allIntents.size() - 1);
        for (Intent intent : allIntents)
        {
            if (intent.getComponent().getClassName()
                    .equals("com.android.documentsui.DocumentsActivity"))
            {
                mainIntent = intent;
                break;
            }
        }
        allIntents.remove(mainIntent);

        // Create a chooser from the main intent
        Intent chooserIntent = Intent.createChooser(mainIntent, "Select Source");

        // Add all other intents
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                allIntents.toArray(new Parcelable[allIntents.size()]));

        return chooserIntent;
    }

    /**
     * Returns the same file URI on every call, so the capture target and the URI later read back
     * by getPickImageResultUri agree. It is null when no external cache directory is available.
     */
    private Uri getCaptureImageOutputUri()
    {
        Uri outputFileUri = null;
        File getImage = getExternalCacheDir();
        if (getImage != null)
        {
            outputFileUri = Uri.fromFile(new File(getImage.getPath(),
                    " img.jpg"));

        }
        return outputFileUri;
    }

    /**
     * requestCode is not checked, so any successful result from any request updates Const.imguri.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {

            Uri imageUri = getPickImageResultUri(data);
            Const.imgsts = 4;
            Const.imguri = imageUri;

        }

    }

    /**
     * A result counts as a camera result when data is null, when it carries no data URI, or when
     * its action is ACTION_IMAGE_CAPTURE. For example, a gallery pick with a content URI and no
     * action returns that URI, while a capture with null data returns the cache file URI.
     */
    public Uri getPickImageResultUri(Intent data)
    {
        boolean isCamera = true;
        if (data != null && data.getData() != null)
        {
            String action = data.getAction();
            isCamera = action != null
                    && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return isCamera ? getCaptureImageOutputUri() : data.getData();
    }

    /**
     * Builds the editor only after mainLayout has a measured height, because that height sets the
     * image scale.
     */
    private void initImageErase()
    {
        freeMemory();
        deleteCache(getBaseContext());
        ViewTreeObserver vto = mainLayout.getViewTreeObserver();
        if (vto.isAlive())
        {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    // On API levels below JELLY_BEAN the callback body is skipped entirely, so the
                    // editor view is not created there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    {
                        // Removing the listener first makes this run once. Adding mHoverView later
                        // causes another layout pass, which would otherwise build a second view.
                        mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        image_height = mainLayout.getMeasuredHeight();
                        Log.e("TAG", "relative height view tree:==>" + image_height);

                        Log.e("TAG", "isAlive baaar");
                        // The cropfile extra is used as a directory path that holds profile.png.
                        if (getIntent().hasExtra("cropfile"))
                        {
                            {
                                try
                                {
                                    // With a "cropfile" extra, profile.png is read from that
                                    // directory. Otherwise it comes from the private imageDir. If
                                    // the file is missing, bitmap keeps Const.bmp_view from
                                    // onCreate.
                                    FileInputStream fis = new FileInputStream(new File(getIntent().getStringExtra("cropfile"), "profile.png"));
                                    bitmap = BitmapFactory.decodeStream(fis);
                                    fis.close();

                                }
                                catch (IOException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            Log.e("TAG", "bitmap height:===>" + bitmap.getHeight());
                            Log.e("TAG", "bitmap width:===>" + bitmap.getWidth());
                            setBitmapHeightAndWidth();
                        }
                        else
                        {
                            // Without the extra, profile.png is read from the app's private
                            // imageDir. If reading fails, bitmap keeps the value taken from
                            // Const.bmp_view.
                            try
                            {
                                ContextWrapper cw = new ContextWrapper(getApplicationContext());

                                File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);

                                FileInputStream fis = new FileInputStream(new File(directory, "profile.png"));


                                bitmap = BitmapFactory.decodeStream(fis);
                                fis.close();
                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                            setBitmapHeightAndWidth();
                        }
                    }
                }
            });
        }
    }

    /**
     * The field actionBarHeight and bottombarHeight are density-scaled, for example 110 and 60 at
     * density 3 give 330 and 180 px.
     */
    private void setBitmapHeightAndWidth()
    {
        mDensity = getResources().getDisplayMetrics().density;
        actionBarHeight = (int) (110 * mDensity);

        bottombarHeight = (int) (60 * mDensity);

        // Posting the work lets it run after the current layout traversal, once the measured sizes
        // are in place.
        mainLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                viewWidth = getResources().getDisplayMetrics().widthPixels;
                viewHeight = image_height;

                // This local shadows the field of the same name and holds the measured layout
                // height, which is the limit used below.
                int actionBarHeight = image_height;

                int bitmapHeight, bitmapWidth;
                bitmapWidth = DisplayMetricsHandler.getScreenWidth();
                // For example, with a screen width of 1080 and an 800x1200 bitmap, the height is
                // 1080 * 1200 / 800 = 1620 px.
                bitmapHeight = bitmapWidth * bitmap.getHeight()
                        / bitmap.getWidth();

                // keep the scaled height within the available layout height
                if (bitmapHeight <= actionBarHeight)
                {
                    Const.HEIGHT = bitmapHeight;
                }
                else
                {
                    Const.HEIGHT = actionBarHeight;
                }

                bitmap1 = Const.frame;


                // The width is derived from the final height to keep the aspect ratio: ceil(1500 *
                // 800 / 1200) = 1000 px.
                final_width = (int) Math.ceil((float) Const.HEIGHT
                        * bitmap.getWidth() / bitmap.getHeight());
                // Filtering is off, so scaling uses nearest-neighbour sampling.
                bitmap = Bitmap.createScaledBitmap(bitmap, final_width,
                        Const.HEIGHT, false);


                // The view receives both the scaled image size and the full view area. It fills
                // mainLayout's measured space, centred.
                mHoverView = new BlurCanvasView(SuitErase.this, bitmap,
                        final_width, Const.HEIGHT, viewWidth, viewHeight);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        viewWidth, viewHeight);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mHoverView.setLayoutParams(params);
                mainLayout.addView(mHoverView);

                // The view briefly enters magic mode and gets a circle space of 20, then
                // initTabLayout puts it in mode 0 for the erase tool.
                mHoverView.switchMode(BlurCanvasView.MAGIC_MODE);
                mHoverView.setCircleSpace(20);
                initTabLayout();
            }
        });
    }

    /**
     * Puts the view into the same state the erase tool sets, but without the memory cleanup or the
     * button highlight changes.
     */
    private void initTabLayout()
    {
        mHoverView.setOnTouchListener(null);
        mHoverView.switchMode(0);
        main1.setVisibility(View.VISIBLE);
        l1.setVisibility(View.VISIBLE);
        main2.setVisibility(View.GONE);

    }

    /**
     * Reads only the image bounds, without decoding pixels. For example, 3000x4000 gives 2 and
     * 4000x3000 gives 1. Any exception also gives 1.
     */
    private int getOrientation(Uri imageUri)
    {
        int orientation = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try
        {
            BitmapFactory.decodeFile(new File(
                    imageUri.getPath()).getAbsolutePath(), options);
            if (options.outHeight > options.outWidth)
            {
                orientation = 2;
            }
            else
            {
                orientation = 1;
            }
        }
        catch (Exception e)
        {
            return orientation;
        }
        return orientation;
    }

    /**
     * Enabled buttons are fully opaque and disabled ones drawn at half alpha. The same convention
     * is used for redo and throughout onCreate.
     */
    public void updateUndoButton() {

        if (mHoverView.checkUndoEnable()) {
            Log.e("TAG", "updateUndoButton if");
            txtUndo.setEnabled(true);
            txtUndo.setAlpha(1.0f);
        } else {
            Log.e("TAG", "updateUndoButton else");
            txtUndo.setEnabled(false);
            txtUndo.setAlpha(0.5f);
        }


    }

    public void updateRedoButton() {

        if (mHoverView.checkRedoEnable()) {
            Log.e("TAG", "updateRedoButton if");
            txtRedo.setEnabled(true);
            txtRedo.setAlpha(1.0f);

        } else {
            Log.e("TAG", "updateRedoButton else");
            txtRedo.setEnabled(false);
            txtRedo.setAlpha(0.5f);
        }

    }

    /**
     * Clearing the bundle after super drops the view and fragment state that super stored, so a
     * recreated activity starts fresh from Const and disk.
     */
    @Override
    public void onSaveInstanceState(Bundle new_state) {
        super.onSaveInstanceState(new_state);
        new_state.clear();
    }

    @Override
    protected void onDestroy()
    {
        // Cancelling the timer keeps onFinish from starting ColorsView or touching the dialog
        // after this activity is destroyed.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
