/*
 * Passes the seek bar's progress to the shared editor view as its circle spacing, but only while
 * that view is in mode 0 or unerase mode. In any other mode, moving the bar changes nothing.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.util.Log;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import editor.BlurCanvasView;

public final class CircleSpaceListener implements OnSeekBarChangeListener
{
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
      if ((SuitBlur.editView.getMode() == 0) || (SuitBlur.editView.getMode() == BlurCanvasView.UNERASE_MODE))
    {
        SuitBlur.editView.setCircleSpace(progress);
        Log.e("OFFSET", progress + "");
    }
  }

  public final void onStartTrackingTouch(SeekBar seekBar) {}

  public final void onStopTrackingTouch(SeekBar seekBar) {}
}
