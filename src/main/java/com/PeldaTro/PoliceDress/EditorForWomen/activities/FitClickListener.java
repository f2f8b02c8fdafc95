/*
 * Resets the shared drawing view to zoom scale 1 and recomputes the brush size from the size
 * slider before fitting and redrawing; with scale 1, progress 20 gives a brush size of 30.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.draw.SplashView;

public final class FitClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        SplashView drawing = SplashActivity.drawingView;
        drawing.scale = 1.0f;
        drawing.brushSize = ((float) (SplashActivity.sizeSeekBar.getProgress() + 10)) / SplashActivity.drawingView.scale;
        SplashActivity.drawingView.fitToScreen();
        SplashActivity.drawingView.redraw();
    }
}
