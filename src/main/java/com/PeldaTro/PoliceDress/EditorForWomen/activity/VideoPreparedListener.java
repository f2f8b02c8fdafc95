package com.PeldaTro.PoliceDress.EditorForWomen.activity;

import android.media.MediaPlayer;

/**
 * Empty callback; registering it adds no behaviour on prepare.
 */
public final class VideoPreparedListener implements  MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Nothing to do once the video is prepared
    }
}
