/*
 * Shows a full-screen VideoView with a media controller and starts it at once on the file named by
 * the "videoPath" extra, so the screen begins playing as soon as it is created.
 */
package com.lorvibex.lovephotovideos;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the finished video, the file in extra "videoPath".
 */
public class VideoPlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoView videoView = new VideoView(this);
		setContentView(videoView);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoPath(getIntent().getStringExtra("videoPath"));
		videoView.start();
	}
}
