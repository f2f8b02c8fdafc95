/*
 * Lets the user pick a photo from a scanned gallery grid, a bundled sample image or a new camera
 * shot, and passes it to another screen through static fields in AppState. onStart shows a
 * progress dialog and runs ImageScanTask on a new thread; uiHandler dismisses the dialog and shows
 * either the grid or the empty-state layout. A camera shot goes through captureUriFor,
 * startActivityForResult with request 1888, and then decodeCapture, which cuts the photo to about
 * two million pixels and turns it upright. Picks end in dispatchPicked, which reads
 * AppState.target and pendingTarget to choose where the bitmap goes.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import colorpicker.ColorPickerDialog;
import common.AppState;
import common.ImageScanTask;
import gallery.GalleryAdapter;
import gallery.GalleryImage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GalleryActivity extends AppCompatActivity {
    /**
     * Static, so it holds the title view of the most recently created instance; showGalleryGrid
     * writes to it.
     */
    public static TextView titleText;
    public ArrayList<GalleryImage> galleryImages;
    public ProgressDialog loadingDialog;
    public ImageView previewImage;
    public GalleryAdapter gridAdapter;
    public GridView gridView;
    /**
     * Created on the main thread by the field initializer, so this no-argument Handler binds to
     * the main looper, and messages sent to it from any thread run where views may be touched.
     */
    public final Handler uiHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            // Every message first closes any open loading dialog, so a new scan or a finished one
            // never leaves two dialogs stacked.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            // What 0 restarts a scan exactly as onStart does; what 1 means the scan is over and
            // galleryImages is filled.
            if (message.what == 0) {
                loadingDialog = ProgressDialog.show(GalleryActivity.this, "Loading Gallery", "Get Images ... ...");
                new Thread(new ImageScanTask(GalleryActivity.this)).start();
            } else if (message.what == 1) {
                // With no images the grid keeps its old adapter and emptyStateLayout is shown
                // instead.
                if (galleryImages.size() == 0) {
                    emptyStateLayout.setVisibility(View.VISIBLE);
                    permissionLayout.setVisibility(View.GONE);
                } else {
                    gridView.setAdapter(gridAdapter);
                }
            }
        }
    };
    /**
     * 1 means the grid is showing, 0 any other view; back presses and showGalleryGrid act only on
     * 0.
     */
    public int viewMode = 1;
    public LinearLayout buttonsLayout;
    /**
     * Null until the camera button builds a capture intent; onActivityResult decodes a result only
     * when it is set.
     */
    public Uri captureUri;
    /**
     * Recycles the input bitmap, so callers must use only the returned copy afterwards.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return rotated;
    }

    /**
     * The Uri the camera writes its shot to: from API 24 one from the app's FileProvider, below
     * that the file's own Uri, since decodeCapture reads the EXIF from its path there.
     */
    public static Uri captureUriFor(Context context, File file) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, "com.PeldaTro.PoliceDress.EditorForWomen", file) : Uri.fromFile(file);
    }

    /**
     * Reads the camera's capture: over about two million pixels it is cut to about two million
     * and turned upright by its EXIF orientation. Null when it can't be read. GalleryActivity's
     * camera button and CamActivity both use it.
     */
    public static Bitmap decodeCapture(Context context, Uri captureUri) {
        Bitmap bitmap = null;
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(captureUri);
            // The InputStream constructor of ExifInterface is used only above API 23; below that
            // the Uri's path is read, which captureUriFor supplies as a plain file Uri.
            int orientation = (Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? new ExifInterface(inputStream)
                    : new ExifInterface(captureUri.getPath())).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
            // loads no pixels. ExifInterface has already read the first stream, so the bounds
            // pass reads a fresh one, closed here, and another is opened for the real decode.
            boundsOptions.inJustDecodeBounds = true;
            inputStream.close();
            inputStream = context.getContentResolver().openInputStream(captureUri);
            BitmapFactory.decodeStream(inputStream, null, boundsOptions);
            inputStream.close();
            // Smallest scale at which the photo holds at most about two million pixels
            int scale = 1;
            // For a 4000x3000 photo (12M pixels): scale 2 gives 3M, still too many, and scale 3
            // gives about 1.33M, so the loop stops at 3.
            while (1.0 / Math.pow(scale, 2.0) * (boundsOptions.outWidth * boundsOptions.outHeight) > 2E06) {
                scale++;
            }
            // The bounds pass has already consumed its stream, so another stream is needed for
            // the pixel decode.
            InputStream imageStream = context.getContentResolver().openInputStream(captureUri);
            if (scale > 1) {
                BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
                // One step below the loop's scale, so the decode lands above the target and the
                // exact resize below brings it down; for 4000x3000 this decodes at 2000x1500.
                sampleOptions.inSampleSize = scale - 1;
                Bitmap decoded = BitmapFactory.decodeStream(imageStream, null, sampleOptions);
                int height = decoded.getHeight();
                // Height that keeps the aspect ratio at two million pixels: for 2000x1500,
                // sqrt(2E06 / 1.333) is about 1224.7, and the width becomes 1224.7 / 1500 * 2000,
                // truncated to 1632.
                double targetHeight = Math.sqrt(2E06 / ((double) decoded.getWidth() / height));
                decoded = Bitmap.createScaledBitmap(decoded, (int) (targetHeight / height * decoded.getWidth()), (int) targetHeight, true);
                // Turn the photo upright according to its EXIF orientation
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    bitmap = rotateBitmap(decoded, 180);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    bitmap = rotateBitmap(decoded, 90);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    bitmap = rotateBitmap(decoded, 270);
                } else {
                    System.gc();
                    bitmap = decoded;
                }
            } else {
                // At or under the limit the photo is decoded at full size and given no EXIF turn.
                bitmap = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
            }
        } catch (IOException e) {
            // An unreadable photo leaves the picked bitmap empty
        }

        return bitmap;
    }

    /**
     * Static like titleText, so uiHandler and onCreate of the latest instance share the same two
     * layouts.
     */
    public static LinearLayout permissionLayout;
    public static LinearLayout emptyStateLayout;

    /**
     * Only acts when viewMode is 0: it shows the buttons again, sets a new adapter over the same
     * galleryImages and sets viewMode back to 1.
     */
    public final void showGalleryGrid() {
        if (viewMode == 0) {
            buttonsLayout.setVisibility(View.VISIBLE);
            viewMode = 1;
            titleText.setText("Gallery");
            GalleryAdapter galleryAdapter = new GalleryAdapter(this, null, galleryImages);
            gridAdapter = galleryAdapter;
            ((GridView) findViewById(R.id.gridview)).setAdapter(galleryAdapter);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1888 matches the request code used by the camera button. captureUri is set only when
        // the photo folder exists or could be created.
        if (requestCode == 1888 && resultCode == RESULT_OK && captureUri != null) {
            dispatchPicked(decodeCapture(this, captureUri));
        }
    }

    /**
     * Hands a picked photo (camera, sample image or grid tap) on to the screen AppState.target
     * names, or to the editor, and closes the gallery.
     */
    public final void dispatchPicked(Bitmap bitmap) {
        // Stored before branching, so every target reads the same bitmap from AppState.
        AppState.pickedBitmap = bitmap;
        // Targets 1 to 4 each pick a screen; pendingTarget equal to target means the bitmap is an
        // overlay or result, otherwise it becomes that screen's background.
        if (AppState.target == 1) {
            if (AppState.pendingTarget == 1) {
                // prepare runs after the bitmap is set and before show, so the dialog is built
                // from the newly picked image.
                Bitmap overlay = AppState.overlayBitmap = AppState.pickedBitmap;
                ColorPickerDialog colorPickerDialog = ColorsView.colorPickerDialog;
                colorPickerDialog.bitmap = overlay;
                colorPickerDialog.prepare();
                ColorsView.colorPickerDialog.show();
                // Both markers go back to 0, so the next pick with no new target falls through to
                // the photo editor.
                AppState.pendingTarget = 0;
                AppState.target = 0;
            } else {
                AppState.target = 0;
                AppState.editBitmap = AppState.pickedBitmap;
                ColorsView.backImage.setImageBitmap(AppState.editBitmap);
                ColorsView.cameraLayout.setVisibility(View.GONE);
            }
            finish();
        } else if (AppState.target == 2) {
            if (AppState.pendingTarget == 2) {
                // Unlike target 1, this writes the bitmap through the ColorPickerDialog class,
                // then prepares ColorsView1's dialog.
                ColorPickerDialog.bitmap = AppState.overlayBitmap = AppState.pickedBitmap;
                ColorsView1.colorPickerDialog.prepare();
                ColorsView1.colorPickerDialog.show();
                AppState.pendingTarget = 0;
                AppState.target = 0;
            } else {
                AppState.target = 0;
                AppState.editBitmap = AppState.pickedBitmap;
                ColorsView1.backImage.setImageBitmap(AppState.editBitmap);
                ColorsView1.cameraLayout.setVisibility(View.GONE);
            }
            finish();
        } else if (AppState.target == 3) {
            // Here only a result with MESSAGE "done" is set for the caller; the bitmap itself is
            // left in AppState.pickedBitmap.
            if (AppState.pendingTarget == 3) {
                Intent intent2 = new Intent(this, landframes.class);
                intent2.putExtra("MESSAGE", "done");
                setResult(RESULT_OK, intent2);
                AppState.pendingTarget = 0;
                AppState.target = 0;
            } else {
                // Reaches the static views of landframes directly, so that screen must already
                // have created them.
                AppState.editBitmap = AppState.pickedBitmap;
                AppState.target = 0;
                landframes.cameraLayout.setVisibility(View.GONE);
                landframes.backImage.setImageBitmap(AppState.editBitmap);
            }
            finish();
        } else if (AppState.target == 4) {
            if (AppState.pendingTarget == 4) {
                Intent intent3 = new Intent(this, landView.class);
                intent3.putExtra("MESSAGE", "done");
                setResult(RESULT_OK, intent3);
                AppState.pendingTarget = 0;
                AppState.target = 0;
            } else {
                AppState.target = 0;
                AppState.editBitmap = AppState.pickedBitmap;
                landView.backImage.setImageBitmap(AppState.editBitmap);
                landView.cameraLayout.setVisibility(View.GONE);
            }
            finish();
        } else {
            // Any other target value opens PhotoEditorActivity on AppState.editBitmap.
            AppState.editBitmap = AppState.pickedBitmap;
            startActivity(new Intent(getApplicationContext(), PhotoEditorActivity.class));
        }
        finish();
    }

    @Override
    public final void onBackPressed() {
        // In any view other than the grid, back returns to the grid instead of closing the
        // activity.
        if (viewMode == 0) {
            showGalleryGrid();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gallery);
        // Static fields are set here, before anything reads them in uiHandler.
        permissionLayout = findViewById(R.id.main);
        emptyStateLayout = findViewById(R.id.main1);

            previewImage=findViewById(R.id.img);
            boolean accessPermissionAvailable;

            // From API 33 the media-type permissions replace storage access; all listed
            // permissions, camera included, must be granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                accessPermissionAvailable = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED&&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED&&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            } else {
                accessPermissionAvailable = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED;
            }

            // With every permission granted the main layout shows; if any is missing, the main1
            // layout shows instead.
            if (accessPermissionAvailable) {permissionLayout.setVisibility(View.VISIBLE);emptyStateLayout.setVisibility(View.GONE);
            } else {emptyStateLayout.setVisibility(View.VISIBLE);permissionLayout.setVisibility(View.GONE);}

        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundled dummy drawable is decoded at its resource size and sent through the
                // same path as a camera shot.
                dispatchPicked(BitmapFactory.decodeResource(getResources(),R.drawable.dummy));
            }
        });
        buttonsLayout = findViewById(R.id.llShowButtons);
        buttonsLayout.setVisibility(View.VISIBLE);
        // ImageLoader is a process-wide singleton, so it is set up only the first time any
        // instance starts.
        if (!ImageLoader.getInstance().isInited()) ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).build());
        titleText = findViewById(R.id.gname);
        findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The shot always goes to the same profile_img.jpg in Pictures/IMG_FOLDER, so each
                // capture overwrites the previous one.
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        "IMG_FOLDER");
                try {
                    // Without a folder for the photo no capture intent is built
                    if (!folder.exists() && !folder.mkdirs()) {
                        intent = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (intent != null) {
                    // Set before the camera starts so onActivityResult can read the file the
                    // camera writes to.
                    captureUri = captureUriFor(GalleryActivity.this, new File(folder.getPath() + File.separator + "profile_img.jpg"));
                    // "output" is the key of MediaStore.EXTRA_OUTPUT, which tells the camera app
                    // where to save the full-size image.
                    intent.putExtra("output", captureUri);
                    startActivityForResult(intent, 1888);
                }
            }
        });
        // Both back buttons go through onBackPressed, so they follow the same viewMode rule as the
        // system back key.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.back1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Has the public void (View) shape that a layout's onClick attribute needs.
     */
    public void btnCancelSelectedImages(View view) {
        showGalleryGrid();
    }

    @Override
    public final void onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        if (gridView == null) {
            gridView = findViewById(R.id.gridview);
        }
        // Runs on every start, including a return from the camera, so the gallery is scanned again
        // each time.
        loadingDialog = ProgressDialog.show(this, "Loading Gallery", "Get Images ... ...");
        new Thread(new ImageScanTask(this)).start();
        super.onStart();
    }

    @Override
    public final void onStop() {
        try {
            // Exceptions from clearing the cache are only printed, so the activity still stops
            // normally.
            if (gridAdapter != null) {
                gridAdapter.clearCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
