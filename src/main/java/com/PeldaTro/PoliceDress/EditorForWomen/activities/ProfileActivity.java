/*
 * Builds the profile-picture tool. prepare crops the centred square and blurs it once. Each bar
 * change then copies the blurred square and paints a white disc and a round crop of the sharp
 * square onto it. The result is square, with a side equal to the photo's shorter side.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.SeekBar;

import helpers.BitmapUtils;

/**
 * Profile picture (editor tool 4): the centre square of the photo, with a sharp round portrait
 * (white ring) over its blurred copy; the bar sets the circle's size.
 */
public class ProfileActivity extends EffectToolActivity {
    public static Bitmap sourceBitmap;

    public Bitmap square;
    public Bitmap blurred;

    @Override
    protected Bitmap source() {
        return sourceBitmap;
    }

    @Override
    protected String title() {
        return "PROFILE";
    }

    @Override
    protected void prepare(Bitmap source) {
        int side = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the crop. For example, 800x600 gives side 600 starting at x 100, y 0.
        square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        blurred = BitmapUtils.blur(square, Math.max(2, side / 40));
    }

    @Override
    protected void setUpBar(SeekBar seekBar) {
        seekBar.setMax(70);
        seekBar.setProgress(50);
    }

    /** Circle diameter = (30 + progress) % of the side. */
    @Override
    protected Bitmap effect(int progress) {
        int side = square.getWidth();
        // The diameter is (30 + progress)% of the side, so the radius is half that. Progress 50 on
        // side 600 gives 600*80/200 = 240.
        float radius = side * (30 + progress) / 200f;
        Bitmap result = blurred.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        ring.setColor(Color.WHITE);
        // The ring is a larger white disc drawn first. The photo circle then covers all of it
        // except an outer band of at least 2 pixels.
        canvas.drawCircle(side / 2f, side / 2f, radius + Math.max(2f, side / 50f), ring);
        Paint photo = new Paint(Paint.ANTI_ALIAS_FLAG);
        photo.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(side / 2f, side / 2f, radius, photo);
        return result;
    }
}
