/*
 * A FrameLayout that adds no behaviour, only passing context and XML attributes to the parent
 * constructor.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class DripFrameLayout extends FrameLayout {
    public DripFrameLayout(@NonNull Context context, @NonNull AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
