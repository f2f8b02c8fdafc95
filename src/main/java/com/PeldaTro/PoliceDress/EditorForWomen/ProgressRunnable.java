/*
 * Runs on a background thread started by Splash. It raises splash.progress by 2 every 100 ms until
 * the value reaches 100, and hands each step to the main thread through splash.handler. Starting
 * from 0, that is 50 steps, or about 5 seconds.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

public final class ProgressRunnable implements Runnable {
    public final Splash splash;

    public ProgressRunnable(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        while (true) {
            if (splash.progress < 100) {
                splash.progress += 2;
                // A ProgressBar must be updated on the UI thread; ProgressUpdate reads progress
                // when it runs, which may already be past the value that was current at post time.
                splash.handler.post(new ProgressUpdate(this));
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt is only printed and the loop carries on, so the thread ends
                    // only once progress reaches 100.
                    e.printStackTrace();
                }
            } else {
                return;
            }
        }
    }
}
