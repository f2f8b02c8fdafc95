package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import editorui.BaseActivity;
import helpers.BitmapUtils;
import shared.BitmapHolder;

/**
 * Beauty (editor tool 16): finds the face in sourceBitmap with the platform face detector, stores
 * the face points and box for EyeEditorActivity, opens it and hands its saved image back.
 */
public class BeautyActivity extends BaseActivity {
    /** Face points (PointF): 0-10 the jaw, 11-16 and 17-22 the eyes (corner, upper lid, corner, lower lid). */
    public static ArrayList faceLandmarks = new ArrayList();
    /** Face boxes, 4 ints each: left, top, right, bottom. */
    public static int[] faceRects = new int[0];
    /**
     * Must be set before this screen starts. If it is null, the screen ends at once with the
     * no-face message.
     */
    public static Bitmap sourceBitmap;
    /**
     * Request code for EyeEditorActivity. onActivityResult ignores every other code.
     */
    public static final int REQUEST_EYES = 16;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sourceBitmap == null) {
            noFace();
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Bitmap fitted = sourceBitmap;
        // Only an image larger than the screen in either dimension is shrunk; smaller images are
        // used as they are.
        if (fitted.getWidth() > dm.widthPixels || fitted.getHeight() > dm.heightPixels) {
            fitted = BitmapUtils.resizeBitmap(fitted, dm.widthPixels, dm.heightPixels);
        }
        // EyeEditorActivity gets the image as a file path, not a bitmap. PNG is lossless, so the
        // quality of 100 has no effect.
        File file = new File(getCacheDir(), "beauty_source.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            fitted.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // A failed write is reported as no face and ends the screen.
            noFace();
            return;
        }
        // The same fitted bitmap is written to the file and searched, so the face points match the
        // pixels of the saved file.
        new FaceDetectTask(fitted, file.getAbsolutePath()).execute();
    }

    /** Looks for the face off the UI thread, then opens the eye editor or gives up. */
    public final class FaceDetectTask extends AsyncTask<Void, Void, Boolean> {
        public final Bitmap bitmap;
        public final String path;

        public FaceDetectTask(Bitmap bitmap, String path) {
            this.bitmap = bitmap;
            this.path = path;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return detectFace(bitmap);
        }

        @Override
        protected void onPostExecute(Boolean found) {
            // The screen may have finished while detection ran; in that case nothing is started.
            if (isFinishing()) {
                return;
            }
            if (found) {
                startActivityForResult(new Intent(BeautyActivity.this, EyeEditorActivity.class).putExtra("imagePath", path), REQUEST_EYES);
            } else {
                noFace();
            }
        }
    }

    /** Fills faceLandmarks and faceRects from the most confident face; false when there is none. */
    public static boolean detectFace(Bitmap bitmap) {
        // FaceDetector needs an even width, so an odd last column is dropped; a width of 1081
        // becomes 1080.
        int w = bitmap.getWidth() & ~1, h = bitmap.getHeight();
        if (w < 2 || h < 2) {
            return false;
        }
        // findFaces accepts only RGB_565 bitmaps, so a cropped copy is made in that format.
        Bitmap rgb565 = Bitmap.createBitmap(bitmap, 0, 0, w, h).copy(Bitmap.Config.RGB_565, false);
        FaceDetector.Face[] faces = new FaceDetector.Face[1];
        // There is room for one face only, so at most one face is found.
        int count = new FaceDetector(w, h, 1).findFaces(rgb565, faces);
        if (count == 0 || faces[0] == null) {
            return false;
        }
        PointF mid = new PointF();
        faces[0].getMidPoint(mid);
        // Only the eye midpoint and the eye distance are used. Every point and the box below are
        // derived from them.
        setFace(mid, faces[0].eyesDistance(), w, h);
        return true;
    }

    /** The face points and box of a frontal face with the given eye midpoint and eye distance d. */
    public static void setFace(PointF mid, float d, int w, int h) {
        ArrayList points = new ArrayList();
        // jaw: 11 points on the lower half of an ellipse around the face
        for (int i = 0; i <= 10; i++) {
            // a goes from 0 to pi in 10 steps. With d = 100 and mid (200, 300), the points run
            // from (100, 330) through the chin at (200, 460) to (300, 330).
            double a = Math.PI * i / 10;
            points.add(new PointF(mid.x - (float) Math.cos(a) * d, mid.y + 0.3f * d + (float) Math.sin(a) * 1.3f * d));
        }
        // The eye with the smaller x is added first, so 11-16 is that eye and 17-22 the other.
        // Each eye center lies d/2 from the midpoint.
        addEye(points, mid.x - d / 2f, mid.y, d);
        addEye(points, mid.x + d / 2f, mid.y, d);
        faceLandmarks = points;
        // The box is clamped to the bitmap. With d = 100 and mid (200, 300), it is 100, 200, 300,
        // 460, so its bottom edge meets the chin point.
        faceRects = new int[]{
                Math.max(0, (int) (mid.x - d)), Math.max(0, (int) (mid.y - d)),
                Math.min(w, (int) (mid.x + d)), Math.min(h, (int) (mid.y + 1.6f * d))};
    }

    private static void addEye(ArrayList points, float cx, float cy, float d) {
        // The order is corner, upper lid left to right, corner, lower lid right to left. The eye
        // is 0.6 d wide, reaching 0.1 d above and 0.08 d below center.
        points.add(new PointF(cx - 0.3f * d, cy));
        points.add(new PointF(cx - 0.1f * d, cy - 0.1f * d));
        points.add(new PointF(cx + 0.1f * d, cy - 0.1f * d));
        points.add(new PointF(cx + 0.3f * d, cy));
        points.add(new PointF(cx + 0.1f * d, cy + 0.08f * d));
        points.add(new PointF(cx - 0.1f * d, cy + 0.08f * d));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_EYES) {
            return;
        }
        // Only result code 100 with non-null data counts. Any other result, or a file that does
        // not decode, is treated as failure.
        Bitmap edited = resultCode == 100 && data != null ? BitmapFactory.decodeFile(data.getStringExtra("filePath")) : null;
        if (edited == null) {
            noFace();
            return;
        }
        // The image is passed back through BitmapHolder; the intent carries only a done marker.
        BitmapHolder.bitmap = edited;
        Intent intent = new Intent();
        intent.putExtra("MESSAGE", "done");
        setResult(RESULT_OK, intent);
        finish();
    }

    /** No face (or nothing saved): says so and closes without a result. */
    public void noFace() {
        Toast.makeText(this, "Could not find face...", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
