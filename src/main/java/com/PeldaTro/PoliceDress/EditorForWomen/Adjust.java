/*
 * Previews and applies brightness, contrast and saturation to the image in ColorsView1.backImage.
 * All three bars share one listener that rebuilds result from the untouched source with every
 * bar's current value, so changes never stack; done copies result into backImage only while
 * AppState.adjustCaller is non-zero and then clears it.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import common.AppState;

/**
 * Brightness, contrast and saturation of the photo of the calling suit screen (AppState.adjustCaller);
 * done writes the result back to its backImage.
 */
public class Adjust extends AppCompatActivity {
    private Bitmap source;
    private Bitmap result;
    private ImageView preview;
    private SeekBar brightnessBar, contrastBar, saturationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust);
        preview = findViewById(R.id.adjustImage);
        brightnessBar = findViewById(R.id.sbBrightness);
        contrastBar = findViewById(R.id.sbContrast);
        saturationBar = findViewById(R.id.sbSaturation);
        // ColorsView, landView and landframes share ColorsView1's backImage.
        source = ((BitmapDrawable) ColorsView1.backImage.getDrawable()).getBitmap();
        // Until a bar moves, result is the original, so done without changes writes the same
        // bitmap back.
        result = source;
        preview.setImageBitmap(source);
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 100 on a bar is neutral: brightness 0, contrast 1.0, saturation 1.0;
                // all bars are read fresh whichever one moved.
                result = apply(source, brightnessBar.getProgress() - 100, contrastBar.getProgress() / 100f,
                        saturationBar.getProgress() / 100f);
                preview.setImageBitmap(result);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        brightnessBar.setOnSeekBarChangeListener(listener);
        contrastBar.setOnSeekBarChangeListener(listener);
        saturationBar.setOnSeekBarChangeListener(listener);
        findViewById(R.id.adjustBack).setOnClickListener(v -> finish());
        findViewById(R.id.adjustDone).setOnClickListener(v -> {
            if (AppState.adjustCaller != 0) {
                ColorsView1.backImage.setImageBitmap(result);
                AppState.adjustCaller = 0;
            }
            finish();
        });
    }

    /** brightness: -100..100 (added, in percent of 255); contrast and saturation: factors, 1 = unchanged. */
    static Bitmap apply(Bitmap src, int brightness, float contrast, float saturation) {
        // Saturation is set first and the contrast matrix is post-concatenated, so colours are
        // desaturated before contrast and brightness act.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        // The 128 term pivots contrast on mid-grey: contrast 1.5 with brightness 0 gives offset
        // -64, so channel 128 stays 128 while 200 becomes 300 - 64 = 236; brightness 50 adds 127.5
        // more.
        float offset = brightness * 255f / 100f + 128f * (1f - contrast);
        ColorMatrix contrastMatrix = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0});
        matrix.postConcat(contrastMatrix);
        // Drawn into a new bitmap of the same size, so source keeps its pixels for the next bar
        // change.
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }
}
