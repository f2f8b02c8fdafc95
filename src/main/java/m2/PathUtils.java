package m2;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/** Point-list helpers for the eye outlines (points are PointF). */
public class PathUtils {
    /**
     * Inserts two points on each segment (closing one included), pushed off the straight line by
     * a fifth of the segment's height: up on leftward segments, down on rightward ones (always
     * down when alwaysDown is set).
     */
    public static List smoothPoints(boolean alwaysDown, List points) {
        ArrayList<PointF> out = new ArrayList<>();
        int n = points.size();
        for (int i = 0; i < n; i++) {
            PointF a = (PointF) points.get(i);
            // Wraps to the first point, so the closing segment is smoothed too. An empty list
            // gives an empty result.
            PointF b = (PointF) points.get((i + 1) % n);
            out.add(a);
            // A fifth of the segment's vertical rise, so flat segments get no offset. E.g.
            // a=(0,0), b=(30,10): offset 2, giving inserted points (10,5.33) and (20,8.67).
            float offset = Math.abs(b.y - a.y) * 20f / 100f;
            if (!alwaysDown && b.x < a.x) {
                offset = -offset;
            }
            for (int k = 1; k <= 2; k++) {
                float t = k / 3f;
                out.add(new PointF(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t + offset));
            }
        }
        return out;
    }

    /**
     * The under-eye area: from the first corner down and along the lower lid mirrored below itself
     * (twice the lid height), up to the middle corner and back along the lower lid.
     */
    public static List outlinePoints(List eye) {
        if (eye == null || eye.isEmpty()) {
            return null;
        }
        int n = eye.size();
        PointF first = (PointF) eye.get(0);
        // The corner at index n/2 splits the outline. The points after it form the lower lid.
        PointF middle = (PointF) eye.get(n / 2);
        ArrayList<PointF> lid = new ArrayList<>();
        for (int i = n / 2 + 1; i < n; i++) {
            lid.add((PointF) eye.get(i));
        }
        float lidHeight = 0f;
        for (PointF p : lid) {
            // Adds each lid point's offset from the corners' mean y. The average of these is the
            // lid height, and an empty lid gives 0.
            lidHeight += p.y - (first.y + middle.y) / 2f;
        }
        lidHeight = lid.isEmpty() ? 0f : Math.abs(lidHeight / lid.size());
        ArrayList<PointF> out = new ArrayList<>();
        out.add(first);
        out.add(new PointF(first.x, first.y + lidHeight));
        for (int i = lid.size() - 1; i >= 0; i--) {
            PointF p = lid.get(i);
            out.add(new PointF(p.x, p.y + 2f * lidHeight));
        }
        out.add(new PointF(middle.x, middle.y + lidHeight));
        out.add(middle);
        out.addAll(lid);
        // Smoothed with alwaysDown set, so every bulge points down.
        return smoothPoints(true, out);
    }
}
