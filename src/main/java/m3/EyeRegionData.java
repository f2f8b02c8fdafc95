package m3;

import android.graphics.Rect;

import java.util.List;

/** Face points (PointF) and the face box the eye editor works from. */
public class EyeRegionData {
    public List points;
    public Rect bounds;

    public EyeRegionData(List landmarks, int[] r) {
        this.points = landmarks;
        // r is read as left, top, right, bottom and needs at least four entries.
        this.bounds = new Rect(r[0], r[1], r[2], r[3]);
    }
}
