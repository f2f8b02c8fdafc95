/*
 * Runs the main photo editor screen. It loads a picture, shows it in a PhotoEditorView, and lets
 * the user open one tool panel at a time from a horizontal tools list. currentMode records which
 * panel is open. Opening a panel slides the tools list away, shows the panel and re-anchors the
 * photo wrapper above it; most close and save paths undo this and set currentMode back to 1.
 * Heavier work runs in AsyncTask subclasses that show the loading overlay first. Tools built as
 * separate activities get the bitmap through static fields and report back to onActivityResult
 * under request code 900.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.PeldaTro.PoliceDress.EditorForWomen.ColorsView;
import com.PeldaTro.PoliceDress.EditorForWomen.ColorsView1;
import com.PeldaTro.PoliceDress.EditorForWomen.Editor.PhotoEditorView;
import com.PeldaTro.PoliceDress.EditorForWomen.PhotoShareActivity;
import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.PeldaTro.PoliceDress.EditorForWomen.adapters.RecyclerTabLayout;
import com.PeldaTro.PoliceDress.EditorForWomen.adapters.StickerTabAdapter;
import com.PeldaTro.PoliceDress.EditorForWomen.landView;
import com.PeldaTro.PoliceDress.EditorForWomen.landframes;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import imageutil.BitmapRotation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import helpers.AdRequestFactory;
import common.AppState;
import helpers.AddStickerClickListener;
import helpers.AddTextClickListener;
import helpers.DiscardExitListener;
import helpers.DismissDialogListener;
import helpers.ExitClickListener;
import helpers.NeonClickListener;
import helpers.PaintClickListener;
import helpers.SaveClickListener;
import helpers.SavePaintRunnable;
import helpers.SaveShareClickListener;

import editorui.AdjustSeekListener;
import editorui.BaseActivity;
import editorui.BrushSizeListener;
import editorui.CompareTouchListener;
import editorui.EraserSizeListener;
import editorui.FilterIntensityListener;
import editorui.FilterResultCallback;
import editorui.KeyboardHeightObserver;
import editorui.OverlayIntensityListener;
import editorui.ShowEditorRunnable;
import editorui.StickerAlphaListener;
import editorui.StickerPagerAdapter;
import editorui.StickerResultCallback;

import org.wysaid.common.SharedContext;
import org.wysaid.nativePort.CGEImageHandler;

import alignment.AlignIconEvent;
import callbacks.BitmapCallback;
import callbacks.EffectCallback;
import callbacks.ToolCallback;
import editing.EditEvent;
import effects.BlurEffect;
import enums.ModeOrdinal;
import exif.ExifReader;
import files.ImageSaver;
import flipping.FlipIconEvent;
import fragments.EditBitmapFragment;
import fragments.EffectFragment;
import fragments.FrameFragment;
import fragments.MirrorFragment;
import fragments.MosaicFragment;
import fragments.OptionsFragment;
import fragments.RatioFragment;
import fragments.SaturationSquareBackgroundFragment;
import fragments.SaturationSquareFragment;
import fragments.SketchSquareBackgroundFragment;
import fragments.SketchSquareFragment;
import fragments.SplashFragment;
import fragments.TextFragment;
import gestures.ZoomIconEvent;
import imagefx.ImageEffects;
import keyboard.KeyboardLayoutListener;
import keyboard.KeyboardPopup;
import keyboard.ShowPopupTask;
import listadapters.AdjustAdapter;
import listadapters.ColorAdapter;
import listadapters.FilterAdapter;
import listadapters.OptionAdapter;
import listadapters.OverlayAdapter;
import listadapters.ToolsAdapter;
import photoeditor.BitmapCaptureCallback;
import photoeditor.BrushChangeListener;
import photoeditor.BrushView;
import photoeditor.EditorController;
import photoeditor.OnPhotoEditorListener;
import photoeditor.TextStickerItem;
import photoeditor.TextStyle;
import presets.FilterPresets;
import presets.OverlayPresets;
import shared.BitmapHolder;
import stickers.DeleteIconEvent;
import stickers.StickerIcon;
import storage.BitmapStore;
import editor.ViewType;
import timber.log.Timber;

/**
 * The activity is the callback for the fragments and adapters it opens. Each fragment created
 * below gets this activity as its listener, so its results come back into this class rather than
 * into a separate handler object.
 */
@SuppressLint("StaticFieldLeak")
public class PhotoEditorActivity extends BaseActivity implements OnPhotoEditorListener, MosaicFragment.Callback,
        FrameFragment.Callback, SketchSquareFragment.Callback,
        SaturationSquareFragment.Callback, View.OnClickListener, EffectFragment.Callback, OptionAdapter.Callback,
        OptionsFragment.Callback, ToolCallback, SketchSquareBackgroundFragment.Callback, RatioFragment.Callback,
        SplashFragment.Callback, EditBitmapFragment.Callback, ToolsAdapter.Callback, EffectCallback, BitmapCallback,
        SaturationSquareBackgroundFragment.Callback {
    public TextView addTextButton;

    /**
     * Built in onCreate around photoEditorView with this activity as its listener. Code here
     * reaches into it for the brush view, the added-view list used by brush undo, the image filter
     * view, and the parent view whose filter effect the panels set and reset.
     */
    public EditorController editorController;
    public AdjustAdapter adjustAdapter;

    public RecyclerView adjustRecycler;
    public RecyclerView toolsRecycler;
    public RecyclerView filterRecycler;
    public RecyclerView overlayRecycler;
    public RecyclerView brushColorRecycler;

    /**
     * Holds the current bitmap, the sticker list, and the image history list with its
     * historyIndex, which onClick reads and changes directly. onCreate makes it invisible until an
     * image has been set.
     */
    public PhotoEditorView photoEditorView;

    public TextView sizeValueText;
    public TextView eraserValueText;

    public SeekBar brushSizeSeekBar;
    public SeekBar eraserSizeSeekBar;

    /**
     * Paint and neon mode buttons. setupPaintTools gives the paint button the selected background
     * and the neon button the unselected one, and tints both with the text colour.
     */
    public ImageView paintView;
    public ImageView neonView;
    /**
     * Set by loadRewardedAd when an ad arrives and set back to null when a load fails, so null
     * means no rewarded ad is ready.
     */
    public RewardedAd rewardedAd;

    /**
     * Compare buttons for the adjust, filter and overlay panels. All three share
     * compareTouchListener, start hidden, become visible only while their panel is open, and are
     * hidden again when that panel is saved or closed.
     */
    public ImageView compareAdjustView;
    public ImageView compareFilterView;
    public ImageView compareOverlayView;

    /**
     * Like rewardedAd, this is null until loadInterstitialAd succeeds and is reset to null when a
     * load fails.
     */
    public InterstitialAd interstitialAd;

    public RelativeLayout stickerSaveLayout;
    public RelativeLayout saveTextLayout;

    public SeekBar filterSeekBar;
    public SeekBar overlaySeekBar;
    public SeekBar stickerAlphaSeekBar;

    public SeekBar adjustSeekBar;

    public ConstraintLayout rootLayout;
    public ConstraintLayout adjustLayout;
    public ConstraintLayout filterLayout;
    public ConstraintLayout overlayLayout;
    public ConstraintLayout stickerLayout;
    public ConstraintLayout paintLayout;
    /**
     * The top save bar. It is hidden while a panel with its own save button is open, and
     * showSaveControls brings it back.
     */
    public ConstraintLayout saveControlLayout;

    public RelativeLayout photoWrapper;
    public RelativeLayout textPanel;
    public RelativeLayout recyclerLayout;
    /**
     * Full-screen overlay toggled by setLoading. onCreate makes it visible before any image
     * exists.
     */
    public RelativeLayout loadingLayout;

    public LinearLayout stickerListLayout;
    public LinearLayout sizeLayout;
    public LinearLayout eraserLayout;

    /**
     * When no panel is open, constrainPhotoAboveTools puts the bottom of the photo wrapper on this
     * guideline. paintGuideline has the same role while the paint panel is up.
     */
    public Guideline guideline;
    public Guideline paintGuideline;
    /**
     * slideUp loads this again on every call, so it always holds the animation of the last panel
     * shown.
     */
    public Animation slideUpAnimation;

    public ImageEditorView pendingAction;
    /**
     * The last dialog opened by showTextDialog. Each call replaces it.
     */
    public TextFragment textFragment;

    public ImageView addStickerButton;

    /**
     * showEditorDelayed passes this value to ShowEditorRunnable.
     */
    public static final int defaultValue = 0;

    /**
     * Filter list thumbnails. LoadFilterTask clears this list and refills it on a worker thread,
     * one per preset for the first 36 presets. Backing out of the filter panel clears it again.
     */
    public final ArrayList filterBitmaps = new ArrayList<>();
    /**
     * Overlay list thumbnails. LoadOverlayTask fills this list with one entry for each of the
     * first 31 presets. Backing out of the overlay panel clears it.
     */
    public final ArrayList overlayBitmaps = new ArrayList<>();

    /**
     * The open panel. Values set in this class are 1 for none (the start value and the value after
     * most closes and saves), 2 for painting, 11 for the filter list, 16 for the adjust panel and
     * 17 for the overlay list. applyFilter picks its intensity from this value, and onBackPressed
     * returns at once when it is 0.
     */
    public int currentMode = 1;

    /**
     * Created with this activity as its callback and set on toolsRecycler in onCreate.
     */
    public final ToolsAdapter toolAdapter = new ToolsAdapter(this);
    /**
     * Created in onCreate. onResume posts the task that shows it and onPause dismisses it, so it
     * is shown only while the activity is in the foreground.
     */
    public KeyboardPopup keyboardPopup;

    @SuppressLint("ClickableViewAccessibility")
    public final CompareTouchListener compareTouchListener;
    public final long delayMillis;

    /**
     * Runs before onCreate and sets the final fields. registerForActivityResult may only be called
     * before the activity reaches the started state, so the call has to be made here. The launcher
     * it returns is not kept and its callback ignores the result. The startActivityForResult calls
     * in this class still deliver their results to onActivityResult.
     */
    public PhotoEditorActivity() {
        new InitHook();
        compareTouchListener = new CompareTouchListener(this);
        delayMillis = 1000L;
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });
    }

    /**
     * This puts paint back to its defaults: the first colour is selected, brush size is 20, the
     * eraser controls are gone, the paint button is highlighted instead of neon, and draw mode
     * is 1.
     */
    public final void setupPaintTools() {
        // The colour list scrolls back to the start so the preselected first colour is in view.
        this.brushColorRecycler.setVisibility(View.VISIBLE);
        this.brushColorRecycler.scrollToPosition(0);
        // The adapter is read back from the recycler and only touched when it is present.
        // notifyDataSetChanged redraws every swatch so the old selection loses its highlight.
        ColorAdapter colorAdapter = (ColorAdapter) this.brushColorRecycler.getAdapter();
        if (colorAdapter != null) {
            colorAdapter.selectedPosition = 0;
        }
        if (colorAdapter != null) {
            colorAdapter.notifyDataSetChanged();
        }
        this.recyclerLayout.setVisibility(View.VISIBLE);
        this.sizeLayout.setVisibility(View.VISIBLE);
        this.eraserLayout.setVisibility(View.GONE);
        this.neonView.setBackgroundResource(R.drawable.background_unslelected);
        this.paintView.setBackgroundResource(R.drawable.background_selected_color);
        this.neonView.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        this.paintView.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        // The draw mode is set on the brush view before brush drawing is switched on.
        // setProgress(20) notifies BrushSizeListener only when the bar held a different value, so
        // if it already reads 20 the listener is not called again.
        this.editorController.brushDrawingView.setDrawMode(1);
        this.editorController.setBrushDrawingMode(true);
        this.brushSizeSeekBar.setProgress(20);
    }

    /**
     * Writes AppState.savedBitmap as a PNG into the gallery, so a caller must set savedBitmap
     * first; SaveTask and SaveAndShareTask do so on their worker thread. On Android 10 (Q) and
     * later it inserts a MediaStore row under DCIM/PhotoLab and streams the bitmap into it. On
     * older versions it writes a file under a PhotoLab folder at the external storage root and
     * asks the media scanner to index it. Only the older-version branch returns a path; every
     * other path logs and returns null. Both shown callers ignore the return value.
     */
    public final String saveToGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver contentResolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            String separator = File.separator;
            // The display name is IMG_ followed by the local time in yyyyMMdd_HHmmss form, so two
            // saves in the same second get the same name.
            contentValues.put("_display_name", separator + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
            contentValues.put("mime_type", "image/png");
            contentValues.put("relative_path",
                    Environment.DIRECTORY_DCIM + separator + "PhotoLab");
            try {
                Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                // Android ignores the quality argument of 100 for PNG, which is lossless. An
                // IOException while writing is only printed, and the method then falls through to
                // the log line.
                AppState.savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, openOutputStream);
                openOutputStream.flush();
                openOutputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } else {
            // mkdirs runs only when the folder does not exist yet. If the folder can neither be
            // found nor created, the write is skipped and control falls to the log line and the
            // null return.
            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "PhotoLab");
            if (folder.exists() || folder.mkdirs()) {
                File imageFile = new File(folder.getPath() + File.separator + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
                Log.e("PATH", imageFile.getAbsolutePath());
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                    AppState.savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (FileNotFoundException e3) {
                    Log.e("GREC", e3.getMessage(), e3);
                } catch (IOException e4) {
                    Log.e("GREC", e4.getMessage(), e4);
                }
                // The scan asks the system to index the new file so gallery apps can list it.
                // MediaScanListener only logs the result.
                MediaScannerConnection.scanFile(this, new String[]{imageFile.getAbsolutePath()}, (String[]) null, new MediaScanListener());
                return imageFile.getAbsolutePath();
            }
        }
        Log.d("MyCameraApp", "failed to create directory");
        return null;
    }

    /**
     * Requests one rewarded ad, using the unit id from the rewardin string resource. The answer
     * arrives later in the callback, which overwrites rewardedAd either way. onCreate calls this
     * once, before any other setup.
     */
    public final void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardin), AdRequestFactory.create(), new RewardedAdLoadCallback() {
            @Override
            public final void onAdLoaded(@NonNull RewardedAd ad) {
                PhotoEditorActivity.this.rewardedAd = ad;
            }

            @Override
            public final void onAdFailedToLoad(@NonNull LoadAdError e1) {
                PhotoEditorActivity.this.rewardedAd = null;
            }
        });
    }

    /**
     * Requests one interstitial ad, using the inter_id string resource. onCreate calls this near
     * the end of its setup, and the callback replaces interstitialAd with the new ad or with null.
     */
    public final void loadInterstitialAd() {
        InterstitialAd.load(this, this.getString(R.string.inter_id), AdRequestFactory.create(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(@NonNull InterstitialAd interstitialAd1) {
                        PhotoEditorActivity.this.interstitialAd = interstitialAd1;
                    }

                    @Override
                    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        PhotoEditorActivity.this.interstitialAd = null;
                    }
                });
    }

    /**
     * The window ignores all touches while loading. Every call with true needs a later call with
     * false, or the screen stays blocked.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.loadingLayout.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the item's intensity into bar progress by multiplying it by the bar's max and
     * truncating. For example, intensity 0.5 with max 100 gives 50, and 0.999 gives 99. When the
     * value changes, AdjustSeekListener is notified the same way as for a drag.
     */
    public final void applyAdjustProgress(AdjustAdapter.AdjustItem item) {
        Log.d("XXXXXXXX", "onAdjustSelected " + item.intensity + " " + this.adjustSeekBar.getMax());
        this.adjustSeekBar.setProgress((int) (item.intensity * (float) this.adjustSeekBar.getMax()));
    }

    /**
     * Handles two request codes: 123 for an image the user picked, and 900 for every tool activity
     * this screen starts. Results for any other code are ignored after the super call.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 123) {
            // Any other result for request 123, including a cancelled pick, finishes the editor.
            if (resultCode == RESULT_OK) {
                try {
                    // A null intent, or a stream BitmapFactory cannot decode (decodeStream then
                    // returns null and getWidth throws), ends in the catch below. The catch shows
                    // the error toast and does not finish the screen.
                    InputStream inputStream = getContentResolver().openInputStream(intent.getData());
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    final float width = bitmap.getWidth();
                    final float height = bitmap.getHeight();
                    // scale says how many times the longer side exceeds 1280. A 4000x3000 image
                    // gives max(3.125, 2.34) = 3.125 and is resized to 1280x960. A 1000x800 image
                    // gives 0.78 and is kept as is. Passing false to createScaledBitmap turns off
                    // bilinear filtering during the resize.
                    final float scale = Math.max(width / 1280.0f, height / 1280.0f);
                    if (scale > 1.0f) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width / scale), (int) (height / scale), false);
                    }
                    // decodeStream used up the first stream, so EXIF is read from a new one.
                    inputStream = getContentResolver().openInputStream(intent.getData());
                    // When rotateBitmap hands back a different bitmap, nothing references the
                    // unrotated one any more, so it is recycled to free its pixel memory at once.
                    Bitmap rotated = BitmapRotation.rotateBitmap(bitmap, new ExifReader(inputStream).getOrientation());
                    inputStream.close();
                    if (rotated != bitmap) {
                        bitmap.recycle();
                        bitmap = rotated;
                    }
                    this.photoEditorView.setImageSource(bitmap);
                    showEditorDelayed();
                } catch (Exception e) {
                    e.printStackTrace();
                    // one shared toast per activity instance
                    Reference contextRef = EditEvent.contextRef;
                    // The static toast is rebuilt only when nothing is stored yet or a different
                    // activity is stored. The WeakReference keeps the static field from holding a
                    // destroyed activity alive.
                    if (contextRef == null || contextRef.get() != this) {
                        EditEvent.contextRef = new WeakReference(this);
                        EditEvent.toast = Toast.makeText((Context) EditEvent.contextRef.get(), "", Toast.LENGTH_LONG);
                        EditEvent.toast.setDuration(Toast.LENGTH_LONG);
                    }
                    if (EditEvent.contextRef.get() != null) {
                        Toast toast = EditEvent.toast;
                        if (toast != null) {
                            toast.setText("Error: Can not open image");
                            EditEvent.toast.show();
                        }
                    }
                }
            } else {
                finish();
            }
        } else if (requestCode == 900 && intent != null && intent.getStringExtra("MESSAGE").equals("done")
                && BitmapHolder.bitmap != null) {
            // Reached only for request 900 when the intent carries a MESSAGE extra equal to done
            // and a tool has left a bitmap in BitmapHolder. ScaleBitmapTask caps that bitmap at
            // 1280 pixels on its longer side before it becomes the image. Any other request 900
            // result leaves the image unchanged.
            new ScaleBitmapTask().execute(new Bitmap[]{BitmapHolder.bitmap});
        }
    }

    /**
     * Closes whatever panel is open and returns to the tools list. The switch uses the ordinal
     * that ModeOrdinal.ordinal returns for currentMode, not currentMode itself. The first group of
     * ordinals opens the exit confirmation dialog, and ordinals not listed reach the inherited
     * back handling. An exception thrown while the panels are switched is caught and printed, so a
     * failed close leaves the screen as it is.
     */
    @Override
    public final void onBackPressed() {
        int mode = this.currentMode;
        // A mode of 0 makes back do nothing at all.
        if (mode == 0) {
            return;
        }
        try {
            switch (ModeOrdinal.ordinal(mode)) {
                case 0:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 9:
                case 11:
                case 12:
                case 13:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                    this.showExitDialog();
                    break;
                // Leaves painting. Brush drawing is switched off, the photo is anchored back on
                // the tools guideline, and only then does finishBrush run on the controller.
                case 1:
                    this.slideDown(this.paintLayout);
                    this.slideUp(this.toolsRecycler);
                    this.saveControlLayout.setVisibility(View.VISIBLE);
                    this.editorController.setBrushDrawingMode(false);
                    this.constrainPhotoAboveTools();
                    this.editorController.finishBrush();
                    this.showSaveControls();
                    this.currentMode = 1;
                    this.showEditorDelayed();
                    break;
                // Backing out of text mode throws away every sticker that was not saved. Text
                // becomes part of the image only through the image_view_save_text button, which
                // bakes it in with ApplyStickerTask. The handled sticker is cleared and the view
                // locked again.
                case 8:
                    if (!this.photoEditorView.getStickers().isEmpty()) {
                        this.photoEditorView.getStickers().clear();
                        this.photoEditorView.setHandlingSticker(null);
                    }
                    this.slideDown(this.saveTextLayout);
                    this.textPanel.setVisibility(View.GONE);
                    this.photoEditorView.setHandlingSticker(null);
                    this.slideUp(this.toolsRecycler);
                    this.photoEditorView.setLocked(true);
                    this.showSaveControls();
                    this.constrainPhotoAboveTools();
                    this.currentMode = 1;
                    this.showEditorDelayed();
                    break;
                // Cancelling filters sets the live filter effect back through the controller's
                // parent view and drops the thumbnails. The filter list adapter is told that its
                // data changed, and the compare button is hidden.
                case 10:
                    this.slideDown(this.filterLayout);
                    this.slideUp(this.toolsRecycler);
                    this.showSaveControls();
                    this.editorController.parentView.setFilterEffect("");
                    this.compareFilterView.setVisibility(View.GONE);
                    this.filterBitmaps.clear();
                    if (this.filterRecycler.getAdapter() != null) {
                        this.filterRecycler.getAdapter().notifyDataSetChanged();
                    }
                    this.constrainPhotoAboveTools();
                    this.currentMode = 1;
                    this.showEditorDelayed();
                    break;
                // Back in sticker mode has three outcomes. With no stickers, the panel closes.
                // With stickers and the add button showing, the stickers are discarded and the
                // panel closes. Otherwise only the sticker list is swapped for the add button and
                // currentMode stays as it is, so a second back press takes the middle path and
                // discards the stickers.
                case 14:
                    if (this.photoEditorView.getStickers().size() <= 0) {
                        this.stickerListLayout.setVisibility(View.VISIBLE);
                        this.slideUp(this.toolsRecycler);
                        this.slideDown(this.stickerLayout);
                        this.addStickerButton.setVisibility(View.GONE);
                        this.photoEditorView.setHandlingSticker(null);
                        this.photoEditorView.setLocked(true);
                        this.stickerSaveLayout.setVisibility(View.GONE);
                        this.showSaveControls();
                        this.currentMode = 1;
                    } else if (this.addStickerButton.getVisibility() == View.VISIBLE) {
                        this.photoEditorView.getStickers().clear();
                        this.addStickerButton.setVisibility(View.GONE);
                        this.slideUp(this.toolsRecycler);
                        this.slideDown(this.stickerLayout);
                        this.photoEditorView.setHandlingSticker(null);
                        this.stickerListLayout.setVisibility(View.VISIBLE);
                        this.stickerSaveLayout.setVisibility(View.GONE);
                        this.showSaveControls();
                        this.currentMode = 1;
                    } else {
                        this.stickerListLayout.setVisibility(View.GONE);
                        this.addStickerButton.setVisibility(View.VISIBLE);
                    }
                    this.constrainPhotoAboveTools();
                    this.showEditorDelayed();
                    break;
                // Closing adjust without saving sets the filter effect back, so the previewed
                // adjustment is not kept.
                case 15:
                    this.editorController.parentView.setFilterEffect("");
                    this.compareAdjustView.setVisibility(View.GONE);
                    this.slideDown(this.adjustLayout);
                    this.slideUp(this.toolsRecycler);
                    this.showSaveControls();
                    this.constrainPhotoAboveTools();
                    this.currentMode = 1;
                    this.showEditorDelayed();
                    break;
                // Closing overlays without saving resets the filter effect, clears the overlay
                // thumbnails and refreshes the adapter that LoadOverlayTask set on the overlay
                // list.
                case 16:
                    this.editorController.parentView.setFilterEffect("");
                    this.compareOverlayView.setVisibility(View.GONE);
                    this.overlayBitmaps.clear();
                    this.slideUp(this.toolsRecycler);
                    this.slideDown(this.overlayLayout);
                    this.showSaveControls();
                    this.constrainPhotoAboveTools();
                    this.overlayRecycler.getAdapter().notifyDataSetChanged();
                    this.currentMode = 1;
                    this.showEditorDelayed();
                    break;
                // Ordinals with no case here reach the inherited back behaviour.
                default:
                    super.onBackPressed();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches the panel buttons by view id. Ids not listed return without doing anything.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each close button shows the save bar and then runs the same code as the back key, so
            // closing by button and by back stays the same.
            case R.id.closeSticker:
            case R.id.imageViewClosePaint:
            case R.id.image_view_close_adjust:
            case R.id.image_view_close_filter:
            case R.id.image_view_close_overlay:
            case R.id.image_view_close_text:
                showSaveControls();
                onBackPressed();
                return;
            // Brush redo takes the most recently undone stroke group and moves it back. Each of
            // its strokes returns to drawnPaths, the whole group goes back onto undoStack, and the
            // view redraws. Because groups stay together, one tap can restore several strokes at
            // once.
            case R.id.imageViewPaintRedo: {
                BrushView brushView = editorController.brushDrawingView;
                if (brushView != null) {
                    Stack<List<BrushView.Stroke>> redoStack = brushView.redoStack;
                    if (!redoStack.empty()) {
                        List<BrushView.Stroke> strokes = redoStack.pop();
                        for (BrushView.Stroke stroke : strokes) {
                            brushView.drawnPaths.push(stroke);
                        }
                        brushView.undoStack.push(strokes);
                        brushView.invalidate();
                    }
                    // If a change listener is set, it is cast to EditorController and told about
                    // the brush view through onViewAdded.
                    BrushChangeListener changeListener = brushView.changeListener;
                    if (changeListener != null) {
                        ((EditorController) changeListener).onViewAdded(brushView);
                    }
                    redoStack.empty();
                }
                return;
            }
            // Brush undo pops the latest stroke group, keeps it on redoStack so redo can restore
            // it, removes its strokes from drawnPaths and redraws.
            case R.id.imageViewPaintUndo: {
                BrushView brushView = editorController.brushDrawingView;
                if (brushView != null) {
                    Stack<List<BrushView.Stroke>> undoStack = brushView.undoStack;
                    if (!undoStack.empty()) {
                        List<BrushView.Stroke> strokes = undoStack.pop();
                        brushView.redoStack.push(strokes);
                        brushView.drawnPaths.removeAll(strokes);
                        brushView.invalidate();
                    }
                    // The controller's addedViews list is rolled back by one as well. The newest
                    // view is taken off the list and kept in redoViews. A BrushView stays attached
                    // and only loses the strokes removed above; any other kind of view is removed
                    // from parentView.
                    BrushChangeListener changeListener = brushView.changeListener;
                    if (changeListener != null) {
                        EditorController controller = (EditorController) changeListener;
                        ArrayList addedViews = controller.addedViews;
                        if (addedViews.size() > 0) {
                            View removedView = (View) addedViews.remove(addedViews.size() - 1);
                            if (!(removedView instanceof BrushView)) {
                                controller.parentView.removeView(removedView);
                            }
                            controller.redoViews.add(removedView);
                        }
                        // These log lines run only when the controller has a listener. No listener
                        // method is called here.
                        if (controller.listener != null) {
                            Log.d("PhotoEditorActivity",
                                    "onRemoveViewListener() called with: numberOfAddedViews = [" + addedViews.size() + "]");
                            int size = addedViews.size();
                            Log.d("PhotoEditorActivity",
                                    "onRemoveViewListener() called with: viewType = [" + ViewType.BRUSH_DRAWING
                                            + "], numberOfAddedViews = [" + size + "]");
                        }
                    }
                    undoStack.empty();
                }
                return;
            }
            // Steps forward through the image history. With 3 entries and historyIndex 1, redo
            // shows history[2] and sets the index to 2. At index 2 the test 3 < 3 fails, so
            // nothing changes.
            case R.id.imageViewRedo: {
                PhotoEditorView editorView = photoEditorView;
                Log.d("TAG", "redo: " + editorView.historyIndex);
                int next = editorView.historyIndex + 1;
                ArrayList history = editorView.history;
                if (next < history.size()) {
                    editorView.setImageSourceUndoRedo((Bitmap) history.get(++editorView.historyIndex));
                }
                return;
            }
            // onClick runs on the UI thread, so runOnUiThread runs SavePaintRunnable at once,
            // after input has been blocked. That means the runnable finishes before the save bar
            // is shown and currentMode is reset.
            case R.id.imageViewSavePaint:
                setLoading(true);
                runOnUiThread(new SavePaintRunnable(this, 1));
                showSaveControls();
                currentMode = 1;
                return;
            // Steps back while historyIndex is above 0. For example, from index 2 undo shows
            // history[1]. At index 0 nothing happens, so the first entry is the floor.
            case R.id.imageViewUndo: {
                PhotoEditorView editorView = photoEditorView;
                Log.d("TAG", "undo: " + editorView.historyIndex);
                int index = editorView.historyIndex;
                if (index > 0) {
                    ArrayList history = editorView.history;
                    index--;
                    editorView.historyIndex = index;
                    editorView.setImageSourceUndoRedo((Bitmap) history.get(index));
                }
                return;
            }
            // execute calls onPreExecute at once on this thread, so input is blocked before the
            // panel comes down. The GL capture and the new image source follow later, when the
            // task's background step ends.
            case R.id.image_view_save_adjust:
                new ApplyFilterTask().execute(new Void[0]);
                compareAdjustView.setVisibility(View.GONE);
                slideDown(adjustLayout);
                slideUp(toolsRecycler);
                showSaveControls();
                constrainPhotoAboveTools();
                showEditorDelayed();
                currentMode = 1;
                return;
            // Filter save follows the same order as adjust save: the capture task starts first,
            // then the panel is hidden and the photo anchored back on the tools guideline.
            case R.id.image_view_save_filter:
                new ApplyFilterTask().execute(new Void[0]);
                compareFilterView.setVisibility(View.GONE);
                slideDown(filterLayout);
                slideUp(toolsRecycler);
                showSaveControls();
                constrainPhotoAboveTools();
                showEditorDelayed();
                currentMode = 1;
                return;
            // Overlay save works like filter save. The overlay preview is baked into the image by
            // the same ApplyFilterTask.
            case R.id.image_view_save_overlay:
                new ApplyFilterTask().execute(new Void[0]);
                slideDown(overlayLayout);
                slideUp(toolsRecycler);
                compareOverlayView.setVisibility(View.GONE);
                showSaveControls();
                constrainPhotoAboveTools();
                showEditorDelayed();
                currentMode = 1;
                return;
            // The handled sticker is cleared and the view locked before the capture starts.
            // Stickers are baked into the bitmap only when there is at least one; with none, the
            // text panel simply closes.
            case R.id.image_view_save_text:
                photoEditorView.setHandlingSticker(null);
                photoEditorView.setLocked(true);
                saveTextLayout.setVisibility(View.GONE);
                if (!photoEditorView.getStickers().isEmpty()) {
                    new ApplyStickerTask().execute(new Void[0]);
                }
                constrainPhotoAboveTools();
                slideDown(textPanel);
                slideUp(toolsRecycler);
                showSaveControls();
                showEditorDelayed();
                currentMode = 1;
                return;
            // Saving stickers first hides the save bar and the add button, then bakes in any
            // stickers. slideDown hides each of the three sticker layouts without animation.
            case R.id.saveSticker:
                photoEditorView.setHandlingSticker(null);
                photoEditorView.setLocked(true);
                stickerSaveLayout.setVisibility(View.GONE);
                addStickerButton.setVisibility(View.GONE);
                if (!photoEditorView.getStickers().isEmpty()) {
                    new ApplyStickerTask().execute(new Void[0]);
                }
                showEditorDelayed();
                constrainPhotoAboveTools();
                slideDown(stickerListLayout);
                slideDown(stickerLayout);
                slideDown(stickerSaveLayout);
                slideUp(toolsRecycler);
                showSaveControls();
                currentMode = 1;
                return;
            default:
                return;
        }
    }

    /**
     * Builds the whole screen. It binds the views and wires their listeners, sets up the sticker
     * icons and the horizontal lists, creates the EditorController, loads the image, and finally
     * opens the tool chosen before this screen started, as stored in AppState.selectedFeature. The
     * image is set up before that last step because several tool branches read
     * photoEditorView.getCurrentBitmap().
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature has to run before setContentView, or the platform throws. The
        // full-screen flag hides the status bar for this window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_editor);
        loadRewardedAd();
        this.loadingLayout = (RelativeLayout) findViewById(R.id.relative_layout_loading);
        // The loading overlay starts visible and the editor view invisible until an image has
        // been set.
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.stickerListLayout = (LinearLayout) findViewById(R.id.linear_layout_wrapper_sticker_list);
        this.photoEditorView = (PhotoEditorView) findViewById(R.id.photo_editor_view);
        this.photoEditorView.setVisibility(View.INVISIBLE);
        this.toolsRecycler = (RecyclerView) findViewById(R.id.recycler_view_tools);
        this.eraserLayout = (LinearLayout) findViewById(R.id.linearLayoutEraser);
        this.sizeLayout = (LinearLayout) findViewById(R.id.linearLayoutSize);
        this.paintGuideline = (Guideline) findViewById(R.id.guidelinePaint);
        this.sizeValueText = (TextView) findViewById(R.id.textViewSizeValue);
        this.eraserValueText = (TextView) findViewById(R.id.textViewEraserValue);
        this.recyclerLayout = (RelativeLayout) findViewById(R.id.linearLayoutRecycler);
        this.guideline = (Guideline) findViewById(R.id.guideline);
        this.filterRecycler = (RecyclerView) findViewById(R.id.recycler_view_filter);
        this.overlayRecycler = (RecyclerView) findViewById(R.id.recycler_view_overlay);
        this.adjustRecycler = (RecyclerView) findViewById(R.id.recycler_view_adjust);
        this.rootLayout = (ConstraintLayout) findViewById(R.id.constraint_layout_root_view);
        this.filterLayout = (ConstraintLayout) findViewById(R.id.constraint_layout_filter);
        this.overlayLayout = (ConstraintLayout) findViewById(R.id.constraint_layout_overlay);
        this.adjustLayout = (ConstraintLayout) findViewById(R.id.constraint_layout_adjust);
        this.stickerLayout = (ConstraintLayout) findViewById(R.id.constraint_layout_sticker);
        this.stickerSaveLayout = (RelativeLayout) findViewById(R.id.relativeLayoutSaveSticker);
        this.saveTextLayout = (RelativeLayout) findViewById(R.id.relativeLayoutSaveText);
        ViewPager viewPager = (ViewPager) findViewById(R.id.sticker_viewpaper);
        this.filterSeekBar = (SeekBar) findViewById(R.id.seekbar_filter);
        this.overlaySeekBar = (SeekBar) findViewById(R.id.seekbar_overlay);
        this.stickerAlphaSeekBar = (SeekBar) findViewById(R.id.seekbarStickerAlpha);
        this.stickerAlphaSeekBar.setVisibility(View.GONE);
        this.paintLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutPaint);
        this.brushColorRecycler = (RecyclerView) findViewById(R.id.recycler_view_brush_color);
        this.photoWrapper = (RelativeLayout) findViewById(R.id.relative_layout_wrapper_photo);
        this.paintView = (ImageView) findViewById(R.id.imageViewPaint);
        this.neonView = (ImageView) findViewById(R.id.imageViewNeon);
        this.brushSizeSeekBar = (SeekBar) findViewById(R.id.seekbarBrushSize);
        this.eraserSizeSeekBar = (SeekBar) findViewById(R.id.seekbarEraserSize);
        ImageView saveFinalButton = (ImageView) findViewById(R.id.imageViewSaveFinal);
        ImageView saveButton = (ImageView) findViewById(R.id.imageViewSave);
        this.saveControlLayout = (ConstraintLayout) findViewById(R.id.constraint_save_control);
        // The save button and the save-and-share button each get their own listener object, built
        // with this activity.
        saveButton.setOnClickListener(new SaveClickListener(this, 3));
        saveFinalButton.setOnClickListener(new SaveShareClickListener(this, 3));
        this.compareAdjustView = (ImageView) findViewById(R.id.image_view_compare_adjust);
        // One touch listener serves all three compare buttons. They start hidden and are shown
        // only when their panel opens.
        this.compareAdjustView.setOnTouchListener(this.compareTouchListener);
        this.compareAdjustView.setVisibility(View.GONE);
        this.compareFilterView = (ImageView) findViewById(R.id.image_view_compare_filter);
        this.compareFilterView.setOnTouchListener(this.compareTouchListener);
        this.compareFilterView.setVisibility(View.GONE);
        this.compareOverlayView = (ImageView) findViewById(R.id.image_view_compare_overlay);
        this.compareOverlayView.setOnTouchListener(this.compareTouchListener);
        this.compareOverlayView.setVisibility(View.GONE);
        findViewById(R.id.image_view_exit).setOnClickListener(new ExitClickListener(this, 2));
        this.paintView.setOnClickListener(new PaintClickListener(this, 1));
        this.neonView.setOnClickListener(new NeonClickListener(this, 3));
        this.eraserSizeSeekBar.setOnSeekBarChangeListener(new EraserSizeListener(this));
        this.brushSizeSeekBar.setOnSeekBarChangeListener(new BrushSizeListener(this));
        this.stickerAlphaSeekBar.setOnSeekBarChangeListener(new StickerAlphaListener(this));
        this.addStickerButton = (ImageView) findViewById(R.id.imageViewAddSticker);
        this.addStickerButton.setVisibility(View.GONE);
        this.addStickerButton.setOnClickListener(new AddStickerClickListener(this, 4));
        this.addTextButton = (TextView) findViewById(R.id.addNewText);
        this.textPanel = (RelativeLayout) findViewById(R.id.relativeLayoutText);
        this.addTextButton.setOnClickListener(new AddTextClickListener(this, 2));
        this.adjustSeekBar = (SeekBar) findViewById(R.id.seekbar_adjust);
        this.adjustSeekBar.setOnSeekBarChangeListener(new AdjustSeekListener(this));
        // Six sticker icons are built. Each gets a drawable, an int, a name and an icon event
        // object. ROTATE uses a ZoomIconEvent, the same event class as ZOOM. setIcons receives
        // them in the order remove, zoom, flip, edit, rotate, align.
        Drawable removeDrawable = ContextCompat.getDrawable(this, R.drawable.ic_outline_close);
        StickerIcon removeIcon = new StickerIcon(removeDrawable, 0, "REMOVE");
        removeIcon.iconEvent = new DeleteIconEvent();
        Drawable zoomDrawable = ContextCompat.getDrawable(this, R.drawable.ic_outline_scale);
        StickerIcon zoomIcon = new StickerIcon(zoomDrawable, 3, "ZOOM");
        zoomIcon.iconEvent = new ZoomIconEvent();
        Drawable flipDrawable = ContextCompat.getDrawable(this, R.drawable.ic_outline_flip);
        StickerIcon flipIcon = new StickerIcon(flipDrawable, 1, "FLIP");
        flipIcon.iconEvent = new FlipIconEvent();
        Drawable rotateDrawable = ContextCompat.getDrawable(this, R.drawable.ic_outline_rotate);
        StickerIcon rotateIcon = new StickerIcon(rotateDrawable, 3, "ROTATE");
        rotateIcon.iconEvent = new ZoomIconEvent();
        Drawable editDrawable = ContextCompat.getDrawable(this, R.drawable.ic_outline_edit);
        StickerIcon editIcon = new StickerIcon(editDrawable, 1, "EDIT");
        // EditEvent is also the class whose static toast fields onActivityResult reuses for its
        // error message.
        editIcon.iconEvent = new EditEvent();
        Drawable alignDrawable = ContextCompat.getDrawable(this, R.drawable.ic_outline_center);
        StickerIcon alignIcon = new StickerIcon(alignDrawable, 2, "ALIGN_HORIZONTALLY");
        alignIcon.iconEvent = new AlignIconEvent();
        this.photoEditorView.setIcons(Arrays.asList(new StickerIcon[]{removeIcon, zoomIcon, flipIcon, editIcon, rotateIcon, alignIcon}));
        // The editor view starts with a black background, unlocked, with showIcons on.
        // postInvalidate schedules a redraw so these settings show.
        this.photoEditorView.setBackgroundColor(Color.BLACK);
        this.photoEditorView.setLocked(false);
        this.photoEditorView.showIcons = true;
        this.photoEditorView.postInvalidate();
        this.photoEditorView.stickerActionListener = new StickerActionListener(this);
        this.filterSeekBar.setOnSeekBarChangeListener(new FilterIntensityListener(this));
        this.overlaySeekBar.setOnSeekBarChangeListener(new OverlayIntensityListener(this));
        getWindowManager().getDefaultDisplay().getSize(new Point());
        // The sticker pager and the tab strip share one ViewPager. The tab strip gets its own
        // StickerTabAdapter over that pager, built with the application context.
        viewPager.setAdapter(new StickerPagerAdapter(this));
        RecyclerTabLayout recyclerTabLayout = (RecyclerTabLayout) this.findViewById(R.id.recycler_tab_layout);
        Context applicationContext = this.getApplicationContext();
        recyclerTabLayout.setUpWithAdapter(new StickerTabAdapter(viewPager, applicationContext));
        recyclerTabLayout.setPositionThreshold(0.5f);
        recyclerTabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.mcolor));
        loadInterstitialAd();
        // Before Android O the soft input mode is set to adjust nothing, so the keyboard neither
        // resizes nor pans this layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // Every list here scrolls horizontally. The filter and overlay lists get their adapters
        // later, from LoadFilterTask and LoadOverlayTask, once their thumbnails have been
        // rendered.
        toolsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        toolsRecycler.setAdapter(this.toolAdapter);
        toolsRecycler.setHasFixedSize(true);

        filterRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterRecycler.setHasFixedSize(true);

        overlayRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        overlayRecycler.setHasFixedSize(true);

        new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        adjustRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adjustRecycler.setHasFixedSize(true);
        // The adjust adapter made here is what the adjust list shows unless tool 20 later swaps in
        // a fresh one.
        adjustAdapter = new AdjustAdapter(getApplicationContext(), this);
        adjustRecycler.setAdapter(adjustAdapter);

        brushColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        brushColorRecycler.setHasFixedSize(true);
        brushColorRecycler.setAdapter(new ColorAdapter(this.getApplicationContext(), this));

        // The controller is built from a Builder that holds this activity and the editor view.
        // Setting listener to this activity sends the editor's OnPhotoEditorListener callbacks
        // here.
        EditorController.Builder builder = new EditorController.Builder(this, this.photoEditorView);
        this.editorController = new EditorController(builder);
        this.editorController.listener = this;
        // The stored keyboard height is reset to 0 on every create.
        SharedPreferences.Editor edit = getApplicationContext().getSharedPreferences("APP_EDITOR", MODE_PRIVATE).edit();
        edit.putInt("height_of_keyboard", 0);
        edit.apply();

        // The keyboard popup gets its height observer right after it is created; onResume and
        // onPause show and dismiss it.
        this.keyboardPopup = new KeyboardPopup(this);
        this.keyboardPopup.observers.add(new KeyboardHeightObserver(this));

        // AppState.editBitmap takes precedence. Only when it is null is the path in the
        // SELECTED_PHOTOS extra decoded, on a worker thread. With neither an edit bitmap nor
        // extras, no image is set here.
        Bitmap sourceBitmap = AppState.editBitmap;
        if (sourceBitmap == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                new LoadPhotoTask().execute(new String[]{extras.getString("SELECTED_PHOTOS")});
            }
        } else {
            this.photoEditorView.setImageSource(sourceBitmap);
            showEditorDelayed();
        }
        // open the tool that was chosen before this screen started
        int tool = AppState.selectedFeature;
        // Each branch resets selectedFeature to 0 before opening its tool, so a request is used once.
        // Tools that run as separate activities get their input bitmap in a static field first and
        // are started with request code 900.
        if (tool == 1) {
            // Tool 1 blurs the image on a worker thread and then opens MirrorFragment with both
            // bitmaps. A selectedFeature of 0, or any value not matched below, opens no tool.
            AppState.selectedFeature = 0;
            new BlurTask().execute(new Void[0]);
        } else if (tool == 2) {
            AppState.selectedFeature = 0;
            // Tools 2 and 3 hand the bitmap over through BitmapHolder, the same static field that
            // onActivityResult reads back for request 900.
            BitmapHolder.bitmap = this.photoEditorView.getCurrentBitmap();
            startActivityForResult(new Intent(this, BlurActivity.class), 900);
        } else if (tool == 3) {
            AppState.selectedFeature = 0;
            BitmapHolder.bitmap = this.photoEditorView.getCurrentBitmap();
            startActivityForResult(new Intent(this, SplashActivity.class), 900);
        } else if (tool == 4) {
            AppState.selectedFeature = 0;
            // Tools 4, 6, 7, 8, 10, 11 and 14 go through tasks that clear the shared mask and
            // cutout in BitmapStore before they start their activity.
            new ProfileTask().execute(new Void[0]);
        } else if (tool == 5) {
            AppState.selectedFeature = 0;
            // Tools 5 and 19 open the same EditBitmapFragment with the current bitmap and this
            // activity as callback.
            EditBitmapFragment.open(this, this.photoEditorView.getCurrentBitmap(), this);
        } else if (tool == 6) {
            AppState.selectedFeature = 0;
            new NeonTask().execute(new Void[0]);
        } else if (tool == 7) {
            AppState.selectedFeature = 0;
            new DripTask().execute(new Void[0]);
        } else if (tool == 8) {
            AppState.selectedFeature = 0;
            new PixlabTask().execute(new Void[0]);
        } else if (tool == 9) {
            AppState.selectedFeature = 0;
            // Tool 9 opens SplashFragment with the original bitmap and a lightly blurred copy.
            new SplashEffectTask().execute(new Void[0]);
        } else if (tool == 10) {
            AppState.selectedFeature = 0;
            new BgChangeTask().execute(new Void[0]);
        } else if (tool == 11) {
            AppState.selectedFeature = 0;
            new WingTask().execute(new Void[0]);
        } else if (tool == 12) {
            AppState.selectedFeature = 0;
            // Tools 12 and 16 pass the bitmap through the target activity's own static
            // sourceBitmap field instead of BitmapHolder.
            ArtActivity.sourceBitmap = this.photoEditorView.getCurrentBitmap();
            startActivityForResult(new Intent(this, ArtActivity.class), 900);
        } else if (tool == 13) {
            AppState.selectedFeature = 0;
            new SaturationSquareBackgroundTask().execute(new Void[0]);
        } else if (tool == 14) {
            AppState.selectedFeature = 0;
            new MotionTask().execute(new Void[0]);
        } else if (tool == 15) {
            AppState.selectedFeature = 0;
            new SketchSquareTask().execute(new Void[0]);
        } else if (tool == 16) {
            AppState.selectedFeature = 0;
            BeautyActivity.sourceBitmap = this.photoEditorView.getCurrentBitmap();
            startActivityForResult(new Intent(this, BeautyActivity.class), 900);
        } else if (tool == 17) {
            AppState.selectedFeature = 0;
            new FrameTask().execute(new Void[0]);
        } else if (tool == 18) {
            AppState.selectedFeature = 0;
            // Tools 18 and 22 both open the overlay list. The save bar is hidden first because the
            // overlay panel has its own save button.
            hideSaveControls();
            new LoadOverlayTask().execute(new Void[0]);
        } else if (tool == 19) {
            AppState.selectedFeature = 0;
            EditBitmapFragment.open(this, this.photoEditorView.getCurrentBitmap(), this);
        } else if (tool == 20) {
            // Tool 20 waits 2000 ms before opening the adjust panel. selectedFeature keeps the
            // value 20 until the runnable runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    AppState.selectedFeature = 0;
                    PhotoEditorActivity activity = PhotoEditorActivity.this;
                    activity.currentMode = 16;
                    activity.hideSaveControls();
                    activity.showEditorDelayed();
                    activity.compareAdjustView.setVisibility(View.VISIBLE);
                    // A fresh adapter replaces the one made in onCreate. Its first item's
                    // intensity moves the adjust bar through applyAdjustProgress. The adapter's
                    // listener is cast to this activity, so it has to be the activity passed to
                    // the constructor.
                    AdjustAdapter newAdapter = activity.adjustAdapter = new AdjustAdapter(activity.getApplicationContext(), activity);
                    activity.adjustRecycler.setAdapter(newAdapter);
                    AdjustAdapter adapter = activity.adjustAdapter;
                    AdjustAdapter.AdjustItem item = (AdjustAdapter.AdjustItem) adapter.items.get(0);
                    ((PhotoEditorActivity) adapter.listener).applyAdjustProgress(item);
                    EditorController controller = activity.editorController;
                    // The adapter's combined config string goes straight to the controller's
                    // filter view, so the preview shows the adjust settings before any slider
                    // moves.
                    String filterConfig = activity.adjustAdapter.buildFilterConfig();
                    controller.imageFilterView.setFilterWithConfig(filterConfig);
                    // This pins the photo between the screen edges and above the adjust panel.
                    ConstraintSet constraints = new ConstraintSet();
                    constraints.clone(activity.rootLayout);
                    constraints.connect(activity.photoWrapper.getId(), ConstraintSet.LEFT, activity.rootLayout.getId(), ConstraintSet.LEFT);
                    constraints.connect(activity.photoWrapper.getId(), ConstraintSet.BOTTOM, activity.adjustLayout.getId(), ConstraintSet.TOP);
                    constraints.connect(activity.photoWrapper.getId(), ConstraintSet.RIGHT, activity.rootLayout.getId(), ConstraintSet.RIGHT);
                    constraints.applyTo(activity.rootLayout);
                    activity.slideUp(activity.adjustLayout);
                    activity.slideDown(activity.toolsRecycler);
                }
            }, 2000L);
        } else if (tool == 21) {
            AppState.selectedFeature = 0;
            new LoadFilterTask().execute(new Void[0]);
        } else if (tool == 22) {
            AppState.selectedFeature = 0;
            hideSaveControls();
            new LoadOverlayTask().execute(new Void[0]);
        } else if (tool == 23) {
            AppState.selectedFeature = 0;
            // Tool 23 opens painting directly. currentMode becomes 2, setupPaintTools restores the
            // paint defaults, the save bar is hidden and the photo is anchored above the paint
            // guideline. The draw mode is set to 1 once more after the layout switch.
            this.currentMode = 2;
            this.setupPaintTools();
            this.showEditorDelayed();
            this.editorController.setBrushDrawingMode(true);
            this.slideDown(this.toolsRecycler);
            this.slideUp(this.paintLayout);
            this.saveControlLayout.setVisibility(View.GONE);
            this.constrainPhotoAbovePaint();
            this.editorController.brushDrawingView.setDrawMode(1);
        } else if (tool == 24) {
            AppState.selectedFeature = 0;
            new MosaicTask().execute(new Void[0]);
        } else if (tool == 25) {
            AppState.selectedFeature = 0;
            BitmapHolder.bitmap = this.photoEditorView.getCurrentBitmap();
            // Tools 25 to 28 each hand the bitmap over through BitmapHolder and start their screen
            // with request code 900.
            startActivityForResult(new Intent(this, ColorsView.class), 900);
        } else if (tool == 26) {
            AppState.selectedFeature = 0;
            BitmapHolder.bitmap = this.photoEditorView.getCurrentBitmap();
            startActivityForResult(new Intent(this, landView.class), 900);
        } else if (tool == 27) {
            AppState.selectedFeature = 0;
            BitmapHolder.bitmap = this.photoEditorView.getCurrentBitmap();
            startActivityForResult(new Intent(this, ColorsView1.class), 900);
        } else if (tool == 28) {
            AppState.selectedFeature = 0;
            BitmapHolder.bitmap = this.photoEditorView.getCurrentBitmap();
            startActivityForResult(new Intent(this, landframes.class), 900);
        } else if (tool == 29) {
            AppState.selectedFeature = 0;
            // Tools 13, 15, 29 and 30 build an effect version of the bitmap on a worker thread and
            // open the matching square sketch or saturation fragment.
            new SketchSquareBackgroundTask().execute(new Void[0]);
        } else if (tool == 30) {
            AppState.selectedFeature = 0;
            new SaturationSquareTask().execute(new Void[0]);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs when the activity leaves the foreground and dismisses the keyboard height popup.
     * onResume shows it again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        KeyboardPopup popup = this.keyboardPopup;
        Timber.d("onPause");
        popup.popupView.getViewTreeObserver().removeOnGlobalLayoutListener(new KeyboardLayoutListener(popup));
        popup.dismiss();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Finds the content view through the popup's activity and stores it as the popup's parent.
     * ShowPopupTask is posted rather than run at once, so it waits in the view's queue until the
     * hierarchy is attached. If no content view is found, null is stored as the parent and nothing
     * is posted.
     */
    @Override
    public final void onResume() {
        super.onResume();
        KeyboardPopup popup = this.keyboardPopup;
        Timber.d("onResume");
        View view = popup.activity.findViewById(android.R.id.content);
        popup.parentView = view;
        if (view != null) {
            view.post(new ShowPopupTask(popup));
        }
    }

    /**
     * Opens a TextFragment dialog that starts with the text Test in white, and keeps it in
     * textFragment. The listener is attached after show is called; show only schedules the
     * fragment transaction, so the listener is set before the dialog appears.
     */
    public final void showTextDialog() {
        int mode = TextFragment.textMode;
        int color = ContextCompat.getColor(this, R.color.white);
        Bundle bundle = new Bundle();
        bundle.putString("extra_input_text", "Test");
        bundle.putInt("extra_color_code", color);
        TextFragment fragment = new TextFragment();
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "TextFragment");
        this.textFragment = fragment;
        fragment.textListener = new TextFragment.TextListener() {
            // Cancelling while no sticker exists leaves text mode through onBackPressed. If
            // stickers exist, the text panel stays open so they can still be saved.
            @Override
            public final void onCancel() {
                PhotoEditorActivity activity = PhotoEditorActivity.this;
                if (activity.photoEditorView.getStickers().isEmpty()) {
                    activity.onBackPressed();
                }
            }

            // Each confirmed style becomes a new TextStickerItem on the editor. It joins the image
            // only when the text save button runs ApplyStickerTask.
            @Override
            public final void onDone(TextStyle style) {
                PhotoEditorActivity activity = PhotoEditorActivity.this;
                activity.photoEditorView.addSticker(new TextStickerItem(activity.getApplicationContext(), style));
            }
        };
    }

    /**
     * Makes the view visible and plays the slide_up animation on it. The animation is loaded again
     * on each call. The listener set after the animation starts has empty callbacks.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        this.slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        view.startAnimation(this.slideUpAnimation);
        this.slideUpAnimation.setAnimationListener(new SlideUpAnimationListener());
    }

    /**
     * Hides the view at once, without animation. GONE also frees the view's layout space, so
     * constraints that point at it resolve again.
     */
    public void slideDown(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Shows the top save bar; hideSaveControls below hides it.
     */
    public final void showSaveControls() {
        this.saveControlLayout.setVisibility(View.VISIBLE);
    }

    public final void hideSaveControls() {
        this.saveControlLayout.setVisibility(View.GONE);
    }

    /**
     * This stretches the photo wrapper across root and puts its bottom on the top of the tools
     * guideline.
     */
    public final void constrainPhotoAboveTools() {
        ConstraintSet cSet = new ConstraintSet();
        cSet.clone(this.rootLayout);
        cSet.connect(this.photoWrapper.getId(), ConstraintSet.LEFT, this.rootLayout.getId(), ConstraintSet.LEFT);
        cSet.connect(this.photoWrapper.getId(), ConstraintSet.BOTTOM, this.guideline.getId(), ConstraintSet.TOP);
        cSet.connect(this.photoWrapper.getId(), ConstraintSet.RIGHT, this.rootLayout.getId(), ConstraintSet.RIGHT);
        cSet.applyTo(this.rootLayout);
    }

    /**
     * Works like constrainPhotoAboveTools, except that the photo wrapper's bottom goes to
     * paintGuideline. It is used while the paint panel is up.
     */
    public final void constrainPhotoAbovePaint() {
        ConstraintSet cSet = new ConstraintSet();
        cSet.clone(this.rootLayout);
        cSet.connect(this.photoWrapper.getId(), ConstraintSet.LEFT, this.rootLayout.getId(), ConstraintSet.LEFT);
        cSet.connect(this.photoWrapper.getId(), ConstraintSet.BOTTOM, this.paintGuideline.getId(), ConstraintSet.TOP);
        cSet.connect(this.photoWrapper.getId(), ConstraintSet.RIGHT, this.rootLayout.getId(), ConstraintSet.RIGHT);
        cSet.applyTo(this.rootLayout);
    }

    /**
     * Queues ShowEditorRunnable on the editor view to run 300 ms later. Each call queues its own
     * runnable, and nothing here cancels one queued earlier.
     */
    public final void showEditorDelayed() {
        photoEditorView.postDelayed(new ShowEditorRunnable(this, defaultValue), 300L);
    }

    public final void showExitDialog() {
        // The dialog is not cancelable, so back and outside touches do nothing; only Cancel or
        // Discard closes it. The dialog is centred and its background is transparent.
        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        dialog.setContentView(R.layout.dialog_exit);
        TextView cancelText = dialog.findViewById(R.id.textViewCancel);
        TextView discardText = dialog.findViewById(R.id.textViewDiscard);
        // Cancel gets a DismissDialogListener that holds the dialog. Discard gets a
        // DiscardExitListener that holds both this activity and the dialog.
        cancelText.setOnClickListener(new DismissDialogListener(dialog, 1));
        discardText.setOnClickListener(new DiscardExitListener(this, dialog, 1));
        dialog.show();
    }

    /**
     * Only a share request has an effect here. It saves on a worker thread and then opens the
     * share screen. onSave(false) returns without saving anything.
     */
    @Override
    public final void onSave(boolean share) {
        if (!share) {
            return;
        }

        new SaveAndShareTask().execute(new Void[0]);
    }

    /**
     * The one way an effect dialog hands its result back: the bitmap becomes the new image (and
     * history entry) and the editor returns to idle.
     */
    public void onEffectResult(Bitmap bitmap) {
        this.photoEditorView.setImageSource(bitmap);
        this.currentMode = 1;
        showEditorDelayed();
    }

    /**
     * Sets the named effect on the controller's parent view, then resets the filter bar to 50 and
     * the overlay bar to 70. Each setProgress notifies its bar's listener when the value changes.
     * The GL intensity is set last, to match the open panel: 0.7 in overlay mode (17), 0.5 in
     * filter mode (11), and unchanged in any other mode.
     */
    public final void applyFilter(String filterName) {
        this.editorController.parentView.setFilterEffect(filterName);
        this.filterSeekBar.setProgress(50);
        this.overlaySeekBar.setProgress(70);
        int mode = this.currentMode;
        if (mode == 17) {
            this.photoEditorView.getGLSurfaceView().setFilterIntensity(0.7f);
        } else if (mode == 11) {
            this.photoEditorView.getGLSurfaceView().setFilterIntensity(0.5f);
        }
    }

    static final class InitHook {
    }

    /**
     * All three callbacks are empty, so attaching this listener does not change how a slide plays.
     */
    static final class SlideUpAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Logs the scanned path and the content URI the scanner returned, nothing more.
     */
    static final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public void onScanCompleted(String path, Uri uri) {
            Log.i("ExternalStorage", "Scanned " + path + ":");
            StringBuilder sb = new StringBuilder();
            sb.append("-> uri=");
            sb.append(uri);
            Log.i("ExternalStorage", sb.toString());
        }
    }

    /**
     * Saves the current image twice: through ImageSaver on a worker thread, then into the gallery
     * with saveToGallery on the UI thread in onPostExecute. The loading overlay covers the whole
     * run and is released before the result toast.
     */
    public final class SaveTask extends AsyncTask {
        @Override
        protected final void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected final Object doInBackground(Object[] objArr) {
            PhotoEditorActivity activity = PhotoEditorActivity.this;
            String path;
            try {
                // savedBitmap is set here because saveToGallery, called later in onPostExecute,
                // reads it.
                AppState.savedBitmap = activity.photoEditorView.getCurrentBitmap();
                // The timestamp uses the English locale, so the digits stay ASCII whatever the
                // device language. Only an IOException turns into a null path; other exceptions
                // are not caught here.
                path = ImageSaver.saveBitmap(activity, activity.photoEditorView.getCurrentBitmap(),
                        new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date())).getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                path = null;
            }
            return path;
        }

        @Override
        protected final void onPostExecute(Object obj) {
            String path = (String) obj;
            PhotoEditorActivity.this.setLoading(false);
            // A null path shows the failure toast. The gallery copy is written only after the
            // ImageSaver write has succeeded.
            if (path == null) {
                Toast.makeText(PhotoEditorActivity.this.getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
            } else {
                PhotoEditorActivity.this.saveToGallery();
                Toast.makeText(PhotoEditorActivity.this.getApplicationContext(), "Saved Successfully", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Does the same save as SaveTask, then opens PhotoShareActivity with imagePath set to the
     * ImageSaver file, not the gallery copy. On failure it shows the error toast and stays on the
     * editor.
     */
    public final class SaveAndShareTask extends AsyncTask {
        @Override
        protected final void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected final Object doInBackground(Object[] objArr) {
            PhotoEditorActivity activity = PhotoEditorActivity.this;
            String absolutePath;
            try {
                AppState.savedBitmap = activity.photoEditorView.getCurrentBitmap();
                absolutePath = ImageSaver.saveBitmap(activity, activity.photoEditorView.getCurrentBitmap(),
                        new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date())).getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                absolutePath = null;
            }
            return absolutePath;
        }

        @Override
        protected final void onPostExecute(Object path) {
            PhotoEditorActivity.this.setLoading(false);
            final String absolutePath = (String) path;
            if (absolutePath == null) {
                Toast.makeText(PhotoEditorActivity.this.getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
                return;
            } else {
                PhotoEditorActivity.this.saveToGallery();
            }
            Intent intent = new Intent(PhotoEditorActivity.this, PhotoShareActivity.class);
            intent.putExtra("imagePath", absolutePath);
            PhotoEditorActivity.this.startActivity(intent);
        }
    }

    /**
     * Decodes the file path passed in from onCreate, caps the longer side at 1280 and applies the
     * EXIF rotation, all on a worker thread. Any failure returns null, and onPostExecute passes
     * that value to setImageSource as it is.
     */
    public final class LoadPhotoTask extends AsyncTask {
        @Override
        protected final Object doInBackground(Object[] objArr) {
            String[] paths = (String[]) objArr;
            Context context = PhotoEditorActivity.this;
            Bitmap rotated;
            try {
                // The path is wrapped as a file Uri, so one Uri serves both the decode and the
                // separate EXIF stream.
                Uri fromFile = Uri.fromFile(new File(paths[0]));
                Bitmap decoded = MediaStore.Images.Media.getBitmap(context.getContentResolver(), fromFile);
                float width = decoded.getWidth();
                float height = decoded.getHeight();
                float max = Math.max(width / 1280.0f, height / 1280.0f);
                if (max > 1.0f) {
                    decoded = Bitmap.createScaledBitmap(decoded, (int) (width / max), (int) (height / max), false);
                }
                // getBitmap offers no stream to reuse, so EXIF is read from a new stream opened on
                // the same Uri and closed afterwards.
                InputStream exifStream = context.getContentResolver().openInputStream(fromFile);
                rotated = BitmapRotation.rotateBitmap(decoded, new ExifReader(exifStream).getOrientation());
                exifStream.close();
                if (rotated != decoded) {
                    // Same rule as in onActivityResult: the unrotated bitmap is recycled only when
                    // the rotation produced a new one.
                    decoded.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
                rotated = null;
            }
            return rotated;
        }

        @Override
        protected final void onPostExecute(Object obj) {
            Bitmap b = (Bitmap) obj;
            PhotoEditorActivity.this.photoEditorView.setImageSource(b);
            showEditorDelayed();
        }

        @Override
        protected final void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }
    }

    /**
     * Used by tool 1. It blurs the current bitmap with BlurEffect (argument 5.0) on a worker
     * thread, then hands the original and the blurred copy to MirrorFragment with this activity as
     * listener. Input is unblocked before the fragment is shown.
     */
    public final class BlurTask extends AsyncTask {
        @Override
        protected final Object doInBackground(Object[] objArr) {
            return BlurEffect.blur(PhotoEditorActivity.this.photoEditorView.getCurrentBitmap(), 5.0f);
        }

        @Override
        protected final void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected final void onPostExecute(Object obj) {
            Bitmap b = (Bitmap) obj;
            PhotoEditorActivity.this.setLoading(false);
            Bitmap currentBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            MirrorFragment mirrorFragment = new MirrorFragment();
            mirrorFragment.sourceBitmap = currentBitmap;
            mirrorFragment.blurredBitmap = b;
            mirrorFragment.listener = PhotoEditorActivity.this;
            mirrorFragment.show(PhotoEditorActivity.this.getSupportFragmentManager(), "MirrorFragment");
        }
    }

    /**
     * Used by tool 4. No work runs in the background. onPreExecute blocks input, and onPostExecute
     * on the UI thread clears the stored mask and cutout, gives the current bitmap to
     * ProfileActivity through both its static field and BitmapStore, starts it with request 900,
     * and releases the overlay.
     */
    public final class ProfileTask extends AsyncTask {
        @Override
        protected final Object doInBackground(Object[] objArr) {
            return null;
        }

        @Override
        protected final void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected final void onPostExecute(Object obj) {
            BitmapStore.setMaskBitmap(PhotoEditorActivity.this, null);
            BitmapStore.setCutoutBitmap(PhotoEditorActivity.this, null);
            ProfileActivity.sourceBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            BitmapStore.setSourceBitmap(PhotoEditorActivity.this, PhotoEditorActivity.this.photoEditorView.getCurrentBitmap());
            PhotoEditorActivity.this.startActivityForResult(new Intent(PhotoEditorActivity.this, ProfileActivity.class), 900);
            PhotoEditorActivity.this.setLoading(false);
        }
    }

    /**
     * Used by tool 10. It runs the same launch sequence as ProfileTask, for BgChangeActivity.
     */
    public final class BgChangeTask extends AsyncTask {
        @Override
        protected final Object doInBackground(Object[] objArr) {
            return null;
        }

        @Override
        protected final void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected final void onPostExecute(Object obj) {
            BitmapStore.setMaskBitmap(PhotoEditorActivity.this, null);
            BitmapStore.setCutoutBitmap(PhotoEditorActivity.this, null);
            BgChangeActivity.sourceBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            BitmapStore.setSourceBitmap(PhotoEditorActivity.this, PhotoEditorActivity.this.photoEditorView.getCurrentBitmap());
            PhotoEditorActivity.this.startActivityForResult(new Intent(PhotoEditorActivity.this, BgChangeActivity.class), 900);
            PhotoEditorActivity.this.setLoading(false);
        }
    }

    /**
     * Used by tool 7. It runs the same launch sequence as ProfileTask, for DripActivity.
     */
    public final class DripTask extends AsyncTask {
        @Override
        protected final Object doInBackground(Object[] objArr) {
            return null;
        }

        @Override
        protected final void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected final void onPostExecute(Object obj) {
            BitmapStore.setMaskBitmap(PhotoEditorActivity.this, null);
            BitmapStore.setCutoutBitmap(PhotoEditorActivity.this, null);
            DripActivity.sourceBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            BitmapStore.setSourceBitmap(PhotoEditorActivity.this, PhotoEditorActivity.this.photoEditorView.getCurrentBitmap());
            PhotoEditorActivity.this.startActivityForResult(new Intent(PhotoEditorActivity.this, DripActivity.class), 900);
            PhotoEditorActivity.this.setLoading(false);
        }
    }

    /**
     * Used by tool 14. It runs the same launch sequence as ProfileTask, for Motion.
     */
    public final class MotionTask extends AsyncTask {
        @Override
        protected final Object doInBackground(Object[] objArr) {
            return null;
        }

        @Override
        protected final void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected final void onPostExecute(Object obj) {
            BitmapStore.setMaskBitmap(PhotoEditorActivity.this, null);
            BitmapStore.setCutoutBitmap(PhotoEditorActivity.this, null);
            Motion.sourceBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            BitmapStore.setSourceBitmap(PhotoEditorActivity.this, PhotoEditorActivity.this.photoEditorView.getCurrentBitmap());
            PhotoEditorActivity.this.startActivityForResult(new Intent(PhotoEditorActivity.this, Motion.class), 900);
            PhotoEditorActivity.this.setLoading(false);
        }
    }

    /**
     * Used by tool 17. It works like BlurTask but blurs with ImageEffects.blur and opens
     * FrameFragment, and it releases the overlay only after the fragment is shown.
     */
    public final class FrameTask extends AsyncTask {
        @Override
        protected final Object doInBackground(Object[] objArr) {
            return ImageEffects.blur(PhotoEditorActivity.this.photoEditorView.getCurrentBitmap(), 5.0f);
        }

        @Override
        protected final void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected final void onPostExecute(Object obj) {
            Bitmap b = (Bitmap) obj;
            Bitmap currentBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            FrameFragment frameFragment = new FrameFragment();
            frameFragment.sourceBitmap = currentBitmap;
            frameFragment.blurredBitmap = b;
            frameFragment.listener = PhotoEditorActivity.this;
            frameFragment.show(PhotoEditorActivity.this.getSupportFragmentManager(), "FrameFragment");
            PhotoEditorActivity.this.setLoading(false);
        }
    }

    /**
     * Used by tools 18 and 22. It renders one small preview per overlay preset on a worker thread,
     * then opens the overlay panel with those previews.
     */
    public final class LoadOverlayTask extends AsyncTask {
        @Override
        protected final Object doInBackground(Object[] objArr) {
            // The list is cleared first, so reopening the overlay panel does not append a second
            // set.
            PhotoEditorActivity.this.overlayBitmaps.clear();
            ArrayList overlays = PhotoEditorActivity.this.overlayBitmaps;
            // Previews are rendered from a 100x100 centre-cropped thumbnail of the current bitmap
            // rather than from the full image.
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(PhotoEditorActivity.this.photoEditorView.getCurrentBitmap(), 100, 100);
            ArrayList arrayList = new ArrayList<>();
            // A GL context is created and made current on this worker thread before the handler is
            // built from the thumbnail. It is released once every preview exists.
            SharedContext glContext = SharedContext.create();
            glContext.makeCurrent();
            CGEImageHandler handler = new CGEImageHandler();
            handler.initWithBitmap(thumbnail);
            OverlayPresets.Preset[] presets = OverlayPresets.presets;
            // The loop covers exactly the first 31 presets, so OverlayPresets.presets must hold at
            // least 31 entries. Each pass sets one preset's config on the same handler, processes
            // it, and keeps the result bitmap.
            for (int i = 0; i < 31; i++) {
                handler.setFilterWithConfig(presets[i].config);
                handler.processFilters();
                arrayList.add(handler.getResultBitmap());
            }
            glContext.release();
            // The finished previews are added to the shared list in one call, after all GL work is
            // done.
            overlays.addAll(arrayList);
            return null;
        }

        @Override
        protected final void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        /**
         * Sets the overlay adapter with the previews and the full preset list, and swaps the tools
         * list for the overlay panel. It enters mode 17, shows the compare button and sets the
         * overlay bar to 100. Then it pins the photo between the screen edges and above the
         * overlay panel.
         */
        @Override
        protected final void onPostExecute(Object obj) {
            PhotoEditorActivity.this.overlayRecycler.setAdapter(new OverlayAdapter(PhotoEditorActivity.this.overlayBitmaps, PhotoEditorActivity.this, PhotoEditorActivity.this.getApplicationContext(), Arrays.asList(OverlayPresets.presets)));
            PhotoEditorActivity.this.slideDown(PhotoEditorActivity.this.toolsRecycler);
            PhotoEditorActivity.this.slideUp(PhotoEditorActivity.this.overlayLayout);
            PhotoEditorActivity.this.currentMode = 17;
            PhotoEditorActivity.this.compareOverlayView.setVisibility(View.VISIBLE);
            PhotoEditorActivity.this.overlaySeekBar.setProgress(100);
            PhotoEditorActivity.this.setLoading(false);
            ConstraintSet cSet = new ConstraintSet();
            cSet.clone(PhotoEditorActivity.this.rootLayout);
            cSet.connect(PhotoEditorActivity.this.photoWrapper.getId(), ConstraintSet.LEFT, PhotoEditorActivity.this.rootLayout.getId(), ConstraintSet.LEFT);
            cSet.connect(PhotoEditorActivity.this.photoWrapper.getId(), ConstraintSet.BOTTOM, PhotoEditorActivity.this.overlayLayout.getId(), ConstraintSet.TOP);
            cSet.connect(PhotoEditorActivity.this.photoWrapper.getId(), ConstraintSet.RIGHT, PhotoEditorActivity.this.rootLayout.getId(), ConstraintSet.RIGHT);
            cSet.applyTo(PhotoEditorActivity.this.rootLayout);
            PhotoEditorActivity.this.showEditorDelayed();
        }
    }

    /**
     * Used by tool 11. It runs the same launch sequence as ProfileTask, for WingActivity.
     */
    public final class WingTask extends AsyncTask {
        @Override
        protected final Object doInBackground(Object[] objArr) {
            return null;
        }

        @Override
        protected final void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected final void onPostExecute(Object obj) {
            BitmapStore.setMaskBitmap(PhotoEditorActivity.this, null);
            BitmapStore.setCutoutBitmap(PhotoEditorActivity.this, null);
            WingActivity.sourceBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            BitmapStore.setSourceBitmap(PhotoEditorActivity.this, PhotoEditorActivity.this.photoEditorView.getCurrentBitmap());
            PhotoEditorActivity.this.startActivityForResult(new Intent(PhotoEditorActivity.this, WingActivity.class), 900);
            PhotoEditorActivity.this.setLoading(false);
        }
    }

    /**
     * Used by tool 21. It works like LoadOverlayTask, but over the first 36 filter presets, which
     * FilterPresets.presets must hold. It opens the filter panel in mode 11 with the filter bar at
     * 100.
     */
    public final class LoadFilterTask extends AsyncTask {
        @Override
        protected final Object doInBackground(Object[] objArr) {
            PhotoEditorActivity.this.filterBitmaps.clear();
            ArrayList filters = PhotoEditorActivity.this.filterBitmaps;
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(PhotoEditorActivity.this.photoEditorView.getCurrentBitmap(), 100, 100);
            ArrayList arrayList = new ArrayList<>();
            SharedContext glContext = SharedContext.create();
            glContext.makeCurrent();
            CGEImageHandler handler = new CGEImageHandler();
            handler.initWithBitmap(thumbnail);
            FilterPresets.Preset[] presets = FilterPresets.presets;
            for (int i = 0; i < 36; i++) {
                handler.setFilterWithConfig(presets[i].config);
                handler.processFilters();
                arrayList.add(handler.getResultBitmap());
            }
            glContext.release();
            filters.addAll(arrayList);
            // The logged size counts the previews added by this run, because the list was cleared
            // at the start.
            Log.d("XXXXXXXX", "LoadFilterBitmap " + filters.size());
            return null;
        }

        @Override
        protected final void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected final void onPostExecute(Object obj) {
            PhotoEditorActivity.this.filterRecycler.setAdapter(new FilterAdapter(PhotoEditorActivity.this.filterBitmaps, PhotoEditorActivity.this, PhotoEditorActivity.this.getApplicationContext(), Arrays.asList(FilterPresets.presets)));
            PhotoEditorActivity.this.slideDown(PhotoEditorActivity.this.toolsRecycler);
            PhotoEditorActivity.this.slideUp(PhotoEditorActivity.this.filterLayout);
            PhotoEditorActivity.this.currentMode = 11;
            PhotoEditorActivity.this.compareFilterView.setVisibility(View.VISIBLE);
            PhotoEditorActivity.this.filterSeekBar.setProgress(100);
            ConstraintSet cSet = new ConstraintSet();
            cSet.clone(PhotoEditorActivity.this.rootLayout);
            cSet.connect(PhotoEditorActivity.this.photoWrapper.getId(), ConstraintSet.LEFT, PhotoEditorActivity.this.rootLayout.getId(), ConstraintSet.LEFT);
            cSet.connect(PhotoEditorActivity.this.photoWrapper.getId(), ConstraintSet.BOTTOM, PhotoEditorActivity.this.filterLayout.getId(), ConstraintSet.TOP);
            cSet.connect(PhotoEditorActivity.this.photoWrapper.getId(), ConstraintSet.RIGHT, PhotoEditorActivity.this.rootLayout.getId(), ConstraintSet.RIGHT);
            cSet.applyTo(PhotoEditorActivity.this.rootLayout);
            PhotoEditorActivity.this.setLoading(false);
            PhotoEditorActivity.this.showEditorDelayed();
        }
    }

    /**
     * Used by tool 24. It builds a mosaic version and a blurred version (argument 8.0) of the
     * current bitmap, in that order. onPostExecute relies on index 0 being the mosaic and index 1
     * the blur.
     */
    public final class MosaicTask extends AsyncTask {
        @Override
        protected final Object doInBackground(Object[] objArr) {
            ArrayList arrayList = new ArrayList<>();
            arrayList.add(ImageEffects.mosaic(PhotoEditorActivity.this.photoEditorView.getCurrentBitmap()));
            arrayList.add(ImageEffects.blur(PhotoEditorActivity.this.photoEditorView.getCurrentBitmap(), 8.0f));
            return arrayList;
        }

        @Override
        protected final void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected final void onPostExecute(Object obj) {
            List list = (List) obj;
            Bitmap bitmap = (Bitmap) list.get(0);
            Bitmap bitmap2 = (Bitmap) list.get(1);
            MosaicFragment mosaicFragment = new MosaicFragment();
            mosaicFragment.mosaicBitmap = bitmap;
            mosaicFragment.blurredBitmap = bitmap2;
            mosaicFragment.listener = PhotoEditorActivity.this;
            mosaicFragment.show(PhotoEditorActivity.this.getSupportFragmentManager(), "MosaicFragment");
            PhotoEditorActivity.this.setLoading(false);
        }
    }

    /**
     * Used by tool 6. It runs the same launch sequence as ProfileTask, for NeonActivity.
     */
    public final class NeonTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            return null;
        }

        @Override
        protected void onPostExecute(Object obj) {
            BitmapStore.setMaskBitmap(PhotoEditorActivity.this, null);
            BitmapStore.setCutoutBitmap(PhotoEditorActivity.this, null);
            NeonActivity.sourceBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            BitmapStore.setSourceBitmap(PhotoEditorActivity.this, PhotoEditorActivity.this.photoEditorView.getCurrentBitmap());
            PhotoEditorActivity.this.startActivityForResult(new Intent(PhotoEditorActivity.this, NeonActivity.class), 900);
            PhotoEditorActivity.this.setLoading(false);
        }
    }

    /**
     * Used by tool 8. It runs the same launch sequence as ProfileTask, for PixlabActivity.
     */
    public final class PixlabTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            return null;
        }

        @Override
        protected void onPostExecute(Object obj) {
            BitmapStore.setMaskBitmap(PhotoEditorActivity.this, null);
            BitmapStore.setCutoutBitmap(PhotoEditorActivity.this, null);
            PixlabActivity.sourceBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            BitmapStore.setSourceBitmap(PhotoEditorActivity.this, PhotoEditorActivity.this.photoEditorView.getCurrentBitmap());
            PhotoEditorActivity.this.startActivityForResult(new Intent(PhotoEditorActivity.this, PixlabActivity.class), 900);
            PhotoEditorActivity.this.setLoading(false);
        }
    }

    /**
     * Blurs the current bitmap with BlurEffect (argument 5.0) on a worker thread, then opens
     * RatioFragment with the original and the blurred copy, with this activity as listener.
     */
    public final class RatioTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            return BlurEffect.blur(PhotoEditorActivity.this.photoEditorView.getCurrentBitmap(), 5.0f);
        }

        @Override
        protected void onPostExecute(Object obj) {
            Bitmap b = (Bitmap) obj;
            PhotoEditorActivity.this.setLoading(false);
            PhotoEditorActivity photoEditorActivity = PhotoEditorActivity.this;
            Bitmap currentBitmap = photoEditorActivity.photoEditorView.getCurrentBitmap();
            RatioFragment ratioFragment = new RatioFragment();
            ratioFragment.sourceBitmap = currentBitmap;
            ratioFragment.blurredBitmap = b;
            ratioFragment.listener = photoEditorActivity;
            ratioFragment.show(PhotoEditorActivity.this.getSupportFragmentManager(), "RatioFragment");
        }
    }

    /**
     * Used by tool 13. It puts the current bitmap and a saturation version of it in a list, then
     * opens SaturationSquareBackgroundFragment with both bitmaps and showPreview on.
     */
    public final class SaturationSquareBackgroundTask extends AsyncTask {
        /**
         * The only constructor sets this to true. doInBackground adds the second bitmap and
         * onPostExecute reads index 1 under the same test, so the list holds a second entry
         * exactly when one is read.
         */
        public final boolean withPreview;

        public SaturationSquareBackgroundTask() {
            this.withPreview = true;
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            Bitmap currentBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            ArrayList arrayList = new ArrayList<>();
            arrayList.add(currentBitmap);
            if (this.withPreview) {
                arrayList.add(ImageEffects.saturation(currentBitmap));
            }
            return arrayList;
        }

        @Override
        protected void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected void onPostExecute(Object obj) {
            List list = (List) obj;
            if (this.withPreview) {
                Bitmap bitmap = (Bitmap) list.get(0);
                Bitmap bitmap2 = (Bitmap) list.get(1);
                SaturationSquareBackgroundFragment fragment = new SaturationSquareBackgroundFragment();
                fragment.sourceBitmap = bitmap;
                fragment.effectBitmap = bitmap2;
                fragment.listener = PhotoEditorActivity.this;
                fragment.showPreview = true;
                fragment.show(PhotoEditorActivity.this.getSupportFragmentManager(), "SaturationSquareBackgroundFragment");
            }
            PhotoEditorActivity.this.setLoading(false);
        }
    }

    /**
     * Used by tool 30. It builds the same two-bitmap list as SaturationSquareBackgroundTask but
     * opens SaturationSquareFragment.
     */
    public final class SaturationSquareTask extends AsyncTask {
        public final boolean withPreview;

        public SaturationSquareTask() {
            this.withPreview = true;
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            Bitmap currentBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            ArrayList arrayList = new ArrayList<>();
            arrayList.add(currentBitmap);
            if (this.withPreview) {
                arrayList.add(ImageEffects.saturation(currentBitmap));
            }
            return arrayList;
        }

        @Override
        protected void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected void onPostExecute(Object obj) {
            List list = (List) obj;
            if (this.withPreview) {
                Bitmap bitmap = (Bitmap) list.get(0);
                Bitmap bitmap2 = (Bitmap) list.get(1);
                SaturationSquareFragment fragment = new SaturationSquareFragment();
                fragment.sourceBitmap = bitmap;
                fragment.effectBitmap = bitmap2;
                fragment.listener = PhotoEditorActivity.this;
                fragment.showPreview = true;
                fragment.show(PhotoEditorActivity.this.getSupportFragmentManager(), "SaturationSquareFragment");
            }
            PhotoEditorActivity.this.setLoading(false);
        }
    }

    /**
     * Used by tool 29. It builds a list of the current bitmap and a sketch version of it, and
     * opens SketchSquareBackgroundFragment with both.
     */
    public final class SketchSquareBackgroundTask extends AsyncTask {
        public final boolean withPreview;

        public SketchSquareBackgroundTask() {
            this.withPreview = true;
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            Bitmap currentBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            ArrayList arrayList = new ArrayList<>();
            arrayList.add(currentBitmap);
            if (this.withPreview) {
                arrayList.add(ImageEffects.sketch(currentBitmap));
            }
            return arrayList;
        }

        @Override
        protected void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected void onPostExecute(Object obj) {
            List list = (List) obj;
            if (this.withPreview) {
                Bitmap bitmap = (Bitmap) list.get(0);
                Bitmap bitmap2 = (Bitmap) list.get(1);
                SketchSquareBackgroundFragment fragment = new SketchSquareBackgroundFragment();
                fragment.sourceBitmap = bitmap;
                fragment.effectBitmap = bitmap2;
                fragment.listener = PhotoEditorActivity.this;
                fragment.showPreview = true;
                fragment.show(PhotoEditorActivity.this.getSupportFragmentManager(), "SketchSquareBackgroundFragment");
            }
            PhotoEditorActivity.this.setLoading(false);
        }
    }

    /**
     * Used by tool 15. It builds the same original-and-sketch list, and opens
     * SketchSquareFragment.
     */
    public final class SketchSquareTask extends AsyncTask {
        public final boolean withPreview;

        public SketchSquareTask() {
            this.withPreview = true;
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            Bitmap currentBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            ArrayList arrayList = new ArrayList<>();
            arrayList.add(currentBitmap);
            if (this.withPreview) {
                arrayList.add(ImageEffects.sketch(currentBitmap));
            }
            return arrayList;
        }

        @Override
        protected void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected void onPostExecute(Object obj) {
            List list = (List) obj;
            if (this.withPreview) {
                Bitmap bitmap = (Bitmap) list.get(0);
                Bitmap bitmap2 = (Bitmap) list.get(1);
                SketchSquareFragment fragment = new SketchSquareFragment();
                fragment.sourceBitmap = bitmap;
                fragment.effectBitmap = bitmap2;
                fragment.listener = PhotoEditorActivity.this;
                fragment.showPreview = true;
                fragment.show(PhotoEditorActivity.this.getSupportFragmentManager(), "SketchSquareFragment");
            }
            PhotoEditorActivity.this.setLoading(false);
        }
    }

    /**
     * Used by tool 9. It pairs the current bitmap with a BlurEffect copy (argument 2.5) and opens
     * SplashFragment with showPreview on.
     */
    public final class SplashEffectTask extends AsyncTask {
        public final boolean withPreview;

        public SplashEffectTask() {
            this.withPreview = true;
        }

        @Override
        protected void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            Bitmap currentBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            ArrayList arrayList = new ArrayList<>();
            arrayList.add(currentBitmap);
            if (this.withPreview) {
                arrayList.add(BlurEffect.blur(currentBitmap, 2.5f));
            }
            return arrayList;
        }

        @Override
        protected void onPostExecute(Object obj) {
            List list = (List) obj;
            if (this.withPreview) {
                Bitmap bitmap = (Bitmap) list.get(0);
                Bitmap bitmap2 = (Bitmap) list.get(1);
                SplashFragment splashFragment = new SplashFragment();
                splashFragment.sourceBitmap = bitmap;
                splashFragment.effectBitmap = bitmap2;
                splashFragment.listener = PhotoEditorActivity.this;
                splashFragment.showPreview = true;
                splashFragment.show(PhotoEditorActivity.this.getSupportFragmentManager(), "SplashFragment");
            }
            PhotoEditorActivity.this.setLoading(false);
        }
    }

    /**
     * Bakes the live GL preview into a plain bitmap. A capture is requested from the GL surface,
     * and this worker thread then checks every 100 ms until FilterResultCallback fills the shared
     * slot.
     */
    public final class ApplyFilterTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            // A one-element array gives the callback a slot it can write and this method can read,
            // because a local variable captured by another object cannot be reassigned.
            final Bitmap[] bitmapArr = {null};
            PhotoEditorView photoEditorView = PhotoEditorActivity.this.photoEditorView;
            FilterResultCallback resultCallback = new FilterResultCallback(bitmapArr);
            // A capture is requested only while the GL surface is visible.
            if (photoEditorView.glSurfaceView.getVisibility() == View.VISIBLE) {
                BitmapCaptureCallback captureCallback = new BitmapCaptureCallback(resultCallback);
                photoEditorView.glSurfaceView.getResultBitmap(captureCallback);
            }
            // wait until the GL thread has delivered the filtered bitmap
            while (bitmapArr[0] == null) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return bitmapArr[0];
        }

        /**
         * The captured bitmap becomes the image source, the filter effect is then reset, and input
         * is released.
         */
        @Override
        protected void onPostExecute(Object obj) {
            Bitmap bitmap = (Bitmap) obj;
            PhotoEditorActivity.this.photoEditorView.setImageSource(bitmap);
            PhotoEditorActivity.this.photoEditorView.setFilterEffect("");
            PhotoEditorActivity.this.setLoading(false);
        }
    }

    /**
     * Bakes the stickers into the image. The controller's saveAsBitmap renders the editor into a
     * bitmap that StickerResultCallback stores, and once that bitmap is the new source the live
     * stickers are cleared.
     */
    public final class ApplyStickerTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            // The GL surface is made fully transparent for the capture, and onPostExecute sets it
            // back to 1.
            PhotoEditorActivity.this.photoEditorView.getGLSurfaceView().setAlpha(0.0f);
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            final Bitmap[] bitmapArr = {null};
            // The outer loop calls saveAsBitmap again only when that call throws. The inner loop
            // checks every 100 ms for the callback's result.
            while (bitmapArr[0] == null) {
                try {
                    PhotoEditorActivity.this.editorController.saveAsBitmap(new StickerResultCallback(bitmapArr));
                    while (bitmapArr[0] == null) {
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception ignored) {
                    // try capturing again
                }
            }
            return bitmapArr[0];
        }

        /**
         * The stickers are cleared only after the baked bitmap has been set, and the GL surface is
         * made opaque again before input is released.
         */
        @Override
        protected void onPostExecute(Object obj) {
            Bitmap bitmap = (Bitmap) obj;
            PhotoEditorActivity.this.photoEditorView.setImageSource(bitmap);
            PhotoEditorActivity.this.photoEditorView.getStickers().clear();
            PhotoEditorActivity.this.photoEditorView.getGLSurfaceView().setAlpha(1.0f);
            PhotoEditorActivity.this.setLoading(false);
            PhotoEditorActivity.this.showEditorDelayed();
        }
    }

    /**
     * Caps a tool result at 1280 pixels on its longer side. For example, a 2560x1440 result gives
     * max(2.0, 1.125) = 2.0 and becomes 1280x720. A bitmap already within bounds is passed on as
     * the same object, and any exception yields null, which onPostExecute still passes to
     * setImageSource.
     */
    public final class ScaleBitmapTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            Bitmap[] bitmapArr = (Bitmap[]) objArr;
            Bitmap bitmap;
            try {
                bitmap = bitmapArr[0];
                float width = (float) bitmap.getWidth();
                float height = (float) bitmap.getHeight();
                float max = Math.max(width / 1280.0f, height / 1280.0f);
                if (max > 1.0f) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width / max), (int) (height / max), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Object obj) {
            Bitmap bitmap = (Bitmap) obj;
            PhotoEditorActivity.this.photoEditorView.setImageSource(bitmap);
            showEditorDelayed();
        }
    }

}
