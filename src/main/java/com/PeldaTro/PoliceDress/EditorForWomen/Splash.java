/*
 * Launch screen. It shows a title in an asset font and a progress bar that ProgressRunnable fills
 * from a background thread through handler. After 3000 ms it posts NavigateRunnable, which may
 * show the application's ad before opening Slideview1. Back presses are ignored while it is up.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Splash extends AppCompatActivity {
    /**
     * Created with the activity on the main thread, so runnables posted to it by the background
     * thread run on the UI thread.
     */
    public final Handler handler = new Handler();
    public TextView title;
    public ProgressBar pbar;
    /**
     * Seeded from the bar's initial value in onCreate and raised by 2 up to 100 by
     * ProgressRunnable.
     */
    public int progress = 0;

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        this.title = findViewById(R.id.textt);
        this.title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Bauhaus 93 Regular.ttf"));
        // Turns off all StrictMode thread-policy checks for the main thread from here on.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        this.pbar = findViewById(R.id.pBar);
        Application application = getApplication();
        // The counter continues from whatever progress the layout gives the bar, not necessarily
        // 0.
        this.progress = this.pbar.getProgress();
        new Thread(new ProgressRunnable(this)).start();
        // The 3000 ms delay is independent of the progress thread, so navigation can start before
        // the bar is full.
        new Handler().postDelayed(new NavigateRunnable(this, application), 3000);
    }
}
