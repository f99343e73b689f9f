package com.elrinex.satswaminarayan;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;

/**
 * Target of the player notification's buttons. Its "DO" extra (play, pause, forward, backward)
 * acts on the shared player as AudioActivity's buttons do; it shows nothing and finishes.
 */
public class HelperActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String todo = getIntent().getStringExtra("DO");
		MediaPlayer player = GlobalPlayer.mediaPlayer;
		if ("play".equals(todo)) {
			if (!player.isPlaying()) {
				// A new source is prepared off the UI thread and AudioActivity's onPrepared starts
				// it; a player that already holds the track refuses the source and resumes.
				try {
					player.setDataSource(GlobalPlayer.Audiourl.get(GlobalPlayer.audioposition));
					player.prepareAsync();
				} catch (Exception e) {
					player.start();
				}
			}
		} else if ("pause".equals(todo)) {
			if (player.isPlaying()) {
				player.pause();
			}
		} else if ("forward".equals(todo) || "backward".equals(todo)) {
			player.stop();
			player.reset();
			int size = GlobalPlayer.Audiourl.size();
			int step = "forward".equals(todo) ? 1 : size - 1;
			GlobalPlayer.audioposition = (GlobalPlayer.audioposition + step) % size;
			AudioActivity.audiourl1 = GlobalPlayer.Audiourl.get(GlobalPlayer.audioposition);
			try {
				player.setDataSource(AudioActivity.audiourl1);
				player.prepareAsync();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		new Mynotification(this);
		if (AudioActivity.tv_audiotitle != null) {
			AudioActivity.tv_audiotitle.setText(GlobalPlayer.Audiotitle.get(GlobalPlayer.audioposition));
		}
		finish();
	}
}
