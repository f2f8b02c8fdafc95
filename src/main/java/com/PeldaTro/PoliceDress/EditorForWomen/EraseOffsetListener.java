/*
 * Sends every progress change of its seek bar straight to the shared editor view as the erase
 * offset, whatever mode the view is in. Touch start and stop do nothing.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

public final class EraseOffsetListener implements OnSeekBarChangeListener
{
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
      SuitBlur.editView.setEraseOffset(progress);
  }

  public final void onStartTrackingTouch(SeekBar seekBar) {}

  public final void onStopTrackingTouch(SeekBar seekBar) {}
}
