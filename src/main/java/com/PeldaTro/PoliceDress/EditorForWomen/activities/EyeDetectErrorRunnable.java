/*
 * Runs when eye detection finds nothing: it reaches the activity through the task's view context,
 * shows a short toast and finishes that activity.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import android.app.Activity;
import android.widget.Toast;

/** Eye data missing: says so and closes the eye editor. */
public final class EyeDetectErrorRunnable implements Runnable {
    public final EyeEditorActivity.EyeDetectTask task;

    public EyeDetectErrorRunnable(EyeEditorActivity.EyeDetectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The cast only works if the view's context is itself an Activity.
        Activity activity = (Activity) task.view.getContext();
        Toast.makeText(activity, "Could not find eyes...", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
