package com.PeldaTro.PoliceDress.EditorForWomen;

import android.view.View;

/** Takes clicks on SuitBlur's bars so they do not reach the view below. */
public final class BarsClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
