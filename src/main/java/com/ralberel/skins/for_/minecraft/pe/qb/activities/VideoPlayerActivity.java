/*
 * Builds a VideoView in code as the whole content, gives it a MediaController for the controls,
 * and starts the URI taken from the intent.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video at the "videoLink" extra, with the platform's playback controls.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        MediaController controller = new MediaController(this);
        // Anchoring places the controls over the video view.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoLink")));
        // Called before the video is prepared; the view begins playback once it is.
        videoView.start();
    }
}
