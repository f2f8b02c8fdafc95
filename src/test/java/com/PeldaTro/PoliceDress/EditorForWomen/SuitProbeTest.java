package com.PeldaTro.PoliceDress.EditorForWomen;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import shared.BitmapHolder;
import common.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuitProbeTest {
    static void snap(Activity a, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View d = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/suit-h/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void probe() throws Exception {
        Bitmap photo = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 320; y++) for (int x = 0; x < 240; x++) photo.setPixel(x, y, x < 120 ? Color.RED : Color.BLUE);
        BitmapHolder.bitmap = photo;
        ColorsView1 a = Robolectric.buildActivity(ColorsView1.class).setup().get();
        a.findViewById(R.id.b5).performClick();
        a.findViewById(R.id.stickers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.stickerRecycler.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        snap(a, "colors");
        AppState.editBitmap = photo;
        snap(Robolectric.buildActivity(SuitBlur.class).setup().get(), "blur");
        Const.mBitmap = photo; Const.frame = android.graphics.BitmapFactory.decodeResource(a.getResources(), R.drawable.f1);
        snap(Robolectric.buildActivity(SuitErase.class).setup().get(), "erase");
    }
}
