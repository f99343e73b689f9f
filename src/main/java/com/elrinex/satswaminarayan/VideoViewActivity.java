/*
 * Fills the screen with a VideoView that streams the URI given in the videokatha extra and starts
 * playing at once.
 */
package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video of the "videokatha" extra.
 */
public class VideoViewActivity extends Activity {
	VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		videoView = new VideoView(this);
		setContentView(videoView);
		// The MediaController adds pause, seek and progress controls over the video.
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videokatha")));
		videoView.start();
	}
}
