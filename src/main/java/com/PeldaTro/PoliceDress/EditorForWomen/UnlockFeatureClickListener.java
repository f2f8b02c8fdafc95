/*
 * Handles taps on the feature guarded by the bgclock view, recording feature 10 first. While
 * bgclock is visible, a tap opens a transparent rewardads dialog whose yes view starts
 * ThirdWatchVideoClickListener and whose close icon gets a DialogCloseClickListener. Once
 * RewardedAdDismissCallback hides bgclock, taps go straight to PhotoEditorActivity with the picked
 * bitmap, or to GalleryActivity. Unlike the editor ad listeners, this one leaves
 * AppState.clickCount untouched.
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

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import common.AppState;
import dialogs.DialogFactory;
import helpers.DialogViews;

public final class UnlockFeatureClickListener implements View.OnClickListener {

    public final Getphoto activity;

    public UnlockFeatureClickListener(Getphoto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Set in both branches, including when the tap only opens the reward dialog.
        AppState.selectedFeature = 10;

        // While the lock icon is visible, the feature needs a rewarded ad first
        if (activity.findViewById(R.id.bgclock).getVisibility() == View.VISIBLE) {
            Dialog dialog = DialogFactory.createDialog(activity, Window.FEATURE_NO_TITLE, R.layout.rewardads);

            // The view returned by the chained helpers is cast to RelativeLayout, so the R.id.yes
            // view in the rewardads layout must be one, or a ClassCastException is thrown.
            RelativeLayout watch = (RelativeLayout) DialogViews.setTextAndFind((TextView) DialogViews.setBackgroundAndFind(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.textView), "Watch Video Ad to unlock feature.", Gravity.CENTER, dialog, R.id.yes);
            ImageView close = dialog.findViewById(R.id.close);

            // This listener is passed in, and RewardedAdDismissCallback later reaches the activity
            // through watchListener.unlockListener.activity to hide bgclock.
            watch.setOnClickListener(new ThirdWatchVideoClickListener(this, dialog));
            close.setOnClickListener(new DialogCloseClickListener(dialog));

            // Shown only after both click listeners are attached.
            dialog.show();
        }
        else
        {
            // The picked bitmap is handed to the editor through the shared editBitmap field in
            // AppState.
            if (AppState.pickedBitmap != null) {
                AppState.editBitmap = AppState.pickedBitmap;
                Intent intent = new Intent(activity.getApplicationContext(), PhotoEditorActivity.class);
                activity.startActivity(intent);
            }
            else activity.startActivity(new Intent(activity, GalleryActivity.class));
        }
    }
}
