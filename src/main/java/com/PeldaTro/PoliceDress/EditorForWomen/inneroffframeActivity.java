/*
 * Lets the user choose one of two suit drawables. The chosen suit is decoded, stored in
 * AppState.effectBitmap, shown on ColorsView1's static effectImage if that view exists, and the
 * screen then closes. The back button closes without changing anything.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import common.AppState;

/** Suit picker of the suit screens: the chosen suit becomes the overlay (AppState.effectBitmap). */
public class inneroffframeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inneroffframe);
        findViewById(R.id.frame1).setOnClickListener(v -> pick(R.drawable.f1));
        findViewById(R.id.frame2).setOnClickListener(v -> pick(R.drawable.f2));
        findViewById(R.id.frameBack).setOnClickListener(v -> finish());
    }

    private void pick(int resId) {
        // The drawable is decoded again on each pick. Storing the result in AppState lets screens
        // opened later read the same suit.
        Bitmap suit = BitmapFactory.decodeResource(getResources(), resId);
        AppState.effectBitmap = suit;
        // effectImage is static and may be null when no ColorsView1 screen has set it.
        if (ColorsView1.effectImage != null) {
            ColorsView1.effectImage.setImageBitmap(suit);
        }
        finish();
    }
}
