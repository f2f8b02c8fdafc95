package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

import editorui.BaseActivity;
import helpers.BitmapUtils;
import shared.BitmapHolder;

/**
 * Profile picture (editor tool 4): the centre square of the photo, with a sharp round portrait
 * (white ring) over its blurred copy; the bar sets the circle's size.
 */
public class ProfileActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    public static Bitmap sourceBitmap;

    public ImageView imageView;
    public Bitmap square;
    public Bitmap blurred;
    public Bitmap resultBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect_tool);
        if (sourceBitmap == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.textViewEffectTitle)).setText("PROFILE");
        int side = Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        square = Bitmap.createBitmap(sourceBitmap, (sourceBitmap.getWidth() - side) / 2, (sourceBitmap.getHeight() - side) / 2, side, side);
        blurred = BitmapUtils.blur(square, Math.max(2, side / 40));
        imageView = findViewById(R.id.imageViewEffect);
        SeekBar seekBar = findViewById(R.id.seekBarEffect);
        seekBar.setMax(70);
        seekBar.setProgress(50);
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

    /** Circle diameter = (30 + progress) % of the side. */
    public void render(int progress) {
        int side = square.getWidth();
        float radius = side * (30 + progress) / 200f;
        resultBitmap = blurred.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(resultBitmap);
        Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        ring.setColor(Color.WHITE);
        canvas.drawCircle(side / 2f, side / 2f, radius + Math.max(2f, side / 50f), ring);
        Paint photo = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(new Matrix());
        photo.setShader(shader);
        canvas.drawCircle(side / 2f, side / 2f, radius, photo);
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
