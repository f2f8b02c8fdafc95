package com.PeldaTro.PoliceDress.EditorForWomen;

import android.graphics.Bitmap;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuitProbeTest {
    @Test
    public void probe() {
        Bitmap photo = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 320; y++) for (int x = 0; x < 240; x++) photo.setPixel(x, y, x < 120 ? Color.RED : Color.BLUE);
        try {
            Bitmap b = SuitBlur.blurBitmap(RuntimeEnvironment.getApplication(), photo, 10);
            System.out.println("PROBE " + Integer.toHexString(b.getPixel(119, 10)) + " " + Integer.toHexString(b.getPixel(121, 10)) + " same=" + (b == photo));
        } catch (Throwable t) { System.out.println("PROBE threw " + t); }
    }
}
