/*
 * Walks the app from its launcher intent as a first-time user would. Each screen is built through
 * setup, and the looper idles 4 s so timers fire. Any screen started next is opened; if none was
 * started, a view with id "next" is tapped and the looper idles 2 s more. The walk ends after six
 * steps, when no next screen appears, or when there is no next button. The last screen's decor
 * view is then drawn into a PNG and its path printed.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): runs the launcher through the real manifest, lets its timers run,
 * taps "next" on each intro screen as a new user would, prints each screen it reaches and writes a
 * PNG of the last one to target/start-screen.png. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the activity the manifest marks as launcher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = open(intent);
        // Six steps bound the walk even if screens keep starting one another.
        for (int step = 0; step < 6 && screen != null; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
            Intent next = nextScreen(screen);
            if (next == null) {
                // The id is looked up by name at run time; 0 means the app has no such id, and the
                // walk stops.
                int id = screen.getResources().getIdentifier("next", "id", context.getPackageName());
                View button = id == 0 ? null : screen.findViewById(id);
                if (button == null) break;
                button.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
                next = nextScreen(screen);
            }
            if (next == null) break;
            screen = open(next);
        }
        View root = screen.getWindow().getDecorView();
        // Math.max(1, …) keeps the bitmap at least 1x1, since createBitmap throws for a zero size.
        Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File out = new File("target/start-screen.png");
        // target is resolved against the working directory and created if missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture of " + screen.getClass().getSimpleName() + ": " + out.getAbsolutePath());
    }

    /** The next screen started, skipping the permission requests. */
    private static Intent nextScreen(Activity screen) {
        Intent next;
        do {
            next = shadowOf(screen).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class named in the intent's component is loaded by reflection and cast to an
        // Activity type.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Screen: " + type.getSimpleName());
        return activity;
    }
}
