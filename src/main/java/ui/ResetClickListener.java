/*
 * Click handler that restyles the splash screen's mode buttons so only Color looks selected. It
 * then hides the colour panel and resets the canvas through SplashUpdateRunnable.
 */
package ui;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.SplashActivity;

/** Reset of the colour splash screen: all grey again, refitted, Color mode, history cleared. */
public final class ResetClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final int selector;

    public ResetClickListener(SplashActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        SplashActivity a = this.activity;
        a.colorButton.setBackgroundResource(R.drawable.background_selected_color);
        for (ImageView v : new ImageView[]{a.grayButton, a.manualButton, a.zoomButton}) {
            v.setBackgroundResource(R.drawable.background_unslelected);
        }
        // All four icons get the same text-colour tint, selected or not; only the background shows
        // which mode is chosen.
        for (ImageView v : new ImageView[]{a.colorButton, a.grayButton, a.manualButton, a.zoomButton}) {
            v.setColorFilter(ContextCompat.getColor(a, R.color.text_color));
        }
        a.colorsLayout.setVisibility(View.GONE);
        // run is called directly, so the canvas reset happens inside this click, after the
        // styling.
        new SplashUpdateRunnable(a).run();
    }
}
