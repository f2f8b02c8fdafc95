/*
 * Decides on a filter card tap whether the filter is still locked, judged only by whether the
 * filterlock view on the PhotoShareActivity is visible. When locked, it builds a rewardads dialog
 * with a transparent background and a prompt text. Its watch button is wired to
 * FourthWatchVideoClickListener and its close icon to NoAdsClickListener. When unlocked, it starts
 * Getphoto in a fresh task.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.AppState;
import helpers.DialogViews;

/**
 * Filter card click. While filterlock is visible, it offers a rewarded ad;
 * otherwise it goes straight to Getphoto.
 */
public final class SecondFilterLockClickListener implements View.OnClickListener {
    public final PhotoShareActivity activity;

    @Override
    public void onClick(View view) {
        AppState.selectedFeature =21;
        if (this.activity.findViewById(R.id.filterlock).getVisibility() == View.VISIBLE) {
            Dialog dialog = new Dialog(this.activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rewardads);
            // Fills in the prompt text and returns the watch button
            RelativeLayout button = (RelativeLayout) DialogViews.setTextAndFind((TextView) DialogViews.setBackgroundAndFind(Color.TRANSPARENT,
                    dialog.getWindow(), dialog, R.id.textView), "Watch Video Ad to unlock feature.", Gravity.CENTER, dialog,
                    R.id.yes);
            ImageView close = dialog.findViewById(R.id.close);
            button.setOnClickListener(new FourthWatchVideoClickListener(this, dialog));
            close.setOnClickListener(new NoAdsClickListener(dialog));
            dialog.show();
        } else {
            Intent intent = new Intent(this.activity.getApplicationContext(), Getphoto.class);
            // Together, NEW_TASK and CLEAR_TASK start Getphoto in a cleared task, so the
            // activities under it, this one included, are finished and back does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.activity.startActivity(intent);
        }
    }

    public SecondFilterLockClickListener(PhotoShareActivity activity) {
        this.activity = activity;
    }
}
