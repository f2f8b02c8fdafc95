package com.PeldaTro.PoliceDress.EditorForWomen.activity;

import android.media.MediaPlayer;

/**
 * Empty callback; playback simply stops at the end.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Nothing to do when playback completes
    }
}
