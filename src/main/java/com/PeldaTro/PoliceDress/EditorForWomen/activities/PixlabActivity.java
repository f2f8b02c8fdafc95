package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

import editorui.BaseActivity;
import shared.BitmapHolder;

/** Pixel lab (editor tool 8): the photo pixelated in square blocks; the bar sets the block size. */
public class PixlabActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    public static Bitmap sourceBitmap;

    public ImageView imageView;
    public Bitmap resultBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect_tool);
        if (sourceBitmap == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.textViewEffectTitle)).setText("PIXLAB");
        imageView = findViewById(R.id.imageViewEffect);
        SeekBar seekBar = findViewById(R.id.seekBarEffect);
        seekBar.setMax(48);
        seekBar.setProgress(12);
        seekBar.setOnSeekBarChangeListener(this);
        render(seekBar.getProgress());

        findViewById(R.id.imageViewEffectSave).setOnClickListener(v -> {
            BitmapHolder.bitmap = resultBitmap;
            Intent intent = new Intent();
            intent.putExtra("MESSAGE", "done");
            setResult(RESULT_OK, intent);
            finish();
        });
        findViewById(R.id.imageViewEffectClose).setOnClickListener(v -> finish());
    }

    /** Each block of (progress + 2) pixels takes its mean colour. */
    public void render(int progress) {
        resultBitmap = pixelate(sourceBitmap, progress + 2);
        imageView.setImageBitmap(resultBitmap);
    }

    public static Bitmap pixelate(Bitmap src, int block) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        for (int by = 0; by < h; by += block) {
            for (int bx = 0; bx < w; bx += block) {
                int ex = Math.min(w, bx + block), ey = Math.min(h, by + block);
                long a = 0, r = 0, g = 0, b = 0;
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        int c = px[y * w + x];
                        a += c >>> 24; r += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF;
                    }
                }
                int n = (ex - bx) * (ey - by);
                int mean = (int) ((a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n));
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        px[y * w + x] = mean;
                    }
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        render(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
