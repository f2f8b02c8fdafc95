package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

import editorui.BaseActivity;
import imagefx.ImageEffects;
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
        resultBitmap = ImageEffects.mosaic(sourceBitmap, progress + 2);
        imageView.setImageBitmap(resultBitmap);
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
