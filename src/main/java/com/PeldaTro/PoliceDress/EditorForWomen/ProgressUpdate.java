/*
 * Main-thread step that copies the splash screen's current progress counter into its ProgressBar.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

public final class ProgressUpdate implements Runnable {
    public final ProgressRunnable runnable;

    public ProgressUpdate(ProgressRunnable progressRunnable) {
        this.runnable = progressRunnable;
    }

    @Override
    public final void run() {
        Splash splash = runnable.splash;
        splash.pbar.setProgress(splash.progress);
    }
}
