/*
 * Plays a video full screen, with standard playback controls, from a path string passed in the
 * "PathVideo" intent extra. The prepared and completion listeners it attaches both do nothing.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

public class VideoPlayerActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call and the fullscreen
        // flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video_player);

        VideoView mVideoView = (VideoView) findViewById(R.id.videoView);

        String path = getIntent().getStringExtra("PathVideo");

        // Any exception during setup, such as one from parsing the path or setting the URI, is
        // only printed, and the screen stays open without playback.
        try {
            MediaController mediaController = new MediaController(this);
            // Anchoring places the control bar over the video view.
            mediaController.setAnchorView(mVideoView);
            // Parse the video path passed in the intent
            Uri videoURI = Uri.parse(path);

            mVideoView.setMediaController(mediaController);
            mVideoView.setVideoURI(videoURI);

            mVideoView.start();
            mVideoView.setOnPreparedListener(new VideoPreparedListener());
            mVideoView.setOnCompletionListener(new VideoCompletionListener());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
