/*
 * Keeps gesture state in fields: the last raw finger position for panning, and the finger distance
 * and view scale taken when the second finger lands for pinching. The state belongs to the
 * listener, not to a view, so every view it is set on shares these fields.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.view.MotionEvent;
import android.view.View;

/** Pans the touched view with one finger and pinch-scales it with two. */
public class ZoomTouchListener implements View.OnTouchListener {
    private float lastX, lastY, startDistance, startScale = 1f;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves; view-relative
                // coordinates would shift under the finger with each translation.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                startScale = v.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    // The scale is relative to the pinch start and clamped to 0.5 to 8. With
                    // startScale 2, fingers going from 100 px to 300 px apart give 6, and going to
                    // 500 px apart gives 10, which is clamped to 8.
                    float scale = Math.max(0.5f, Math.min(8f, startScale * distance(event) / startDistance));
                    v.setScaleX(scale);
                    v.setScaleY(scale);
                } else if (event.getPointerCount() == 1) {
                    v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                    v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                }
                // Kept current during pinches too, so each pan delta is measured from the previous
                // event.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Zero blocks pinch scaling until a new second finger sets a fresh start distance,
                // and it keeps the scale formula from dividing by zero.
                startDistance = 0;
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
