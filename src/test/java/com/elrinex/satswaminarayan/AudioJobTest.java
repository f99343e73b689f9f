/*
 * Robolectric tests of the audio screens. They cover choosing a katha title, and playing, pausing
 * and skipping tracks from the screen and from the player notification. They also cover playing
 * again after a phone call stopped playback, saving rows' tracks with a progress notice, and the
 * empty list with the back key. Each test waits on the main looper for the emulated stream to
 * prepare.
 */
package com.elrinex.satswaminarayan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

public class AudioJobTest extends JobTestSupport {

	/**
	 * Prefix of each track's URL; files uploaded under Download/File are served from it.
	 */
	private static final String FILES = "http://media.example/Upload/Download/File/";

	/**
	 * The host's player needs each track's length and its time to prepare (a slow stream), and to
	 * refuse calls as a device's does.
	 */
	@Before
	public void describeTracks() {
		// EMULATE makes calls in a wrong player state behave as on a device instead of failing the
		// test.
		ShadowMediaPlayer.setCreateListener((player, shadow) ->
				shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		for (String track : new String[] { "k1.mp3", "k2.mp3", "k3.mp3" }) {
			// Each track lasts 10000 ms and takes 1000 ms to prepare, the delay that prepared()
			// waits out.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FILES + track),
					new ShadowMediaPlayer.MediaInfo(10000, 1000));
		}
	}

	private AudioActivity kathaList() throws Exception {
		// Three TNS_DOWN rows belong to cata 41, inserted as k2, k1, k3; the screen lists them as
		// Katha 1, 2, 3, which the row taps below rely on.
		serve("INSERT INTO TNS_DTITLE VALUES ('2', 't.png', 'Katha Parayan', '41'), ('1', 't.png', 'Kirtan', '42');"
				+ "INSERT INTO TNS_DOWN VALUES ('2', '41', 'k2.mp3', 'Katha 2'), ('2', '41', 'k1.mp3', 'Katha 1'),"
				+ " ('2', '41', 'k3.mp3', 'Katha 3'), ('1', '42', 'x.mp3', 'Kirtan 1');");
		return launch(AudioActivity.class, "cata", "41", "activityname", "Katha Parayan");
	}

	/** Lets the player finish preparing the stream. */
	private void prepared() {
		// One second equals the preparation delay set in describeTracks.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private void assertPlayerHolds(String track) {
		assertEquals(DataSource.toDataSource(FILES + track), shadowOf(GlobalPlayer.mediaPlayer).getDataSource());
	}

	@Test
	public void kathaListPlaysTheTappedTrack() throws Exception {
		AudioActivity player = kathaList();
		AudioFirst first = launch(AudioFirst.class, "activityname", "Audio");
		first.btn_katha.performClick();
		Audio titles = (Audio) follow(first);
		GridView grid = titles.findViewById(R.id.gridactivity);
		// The katha button narrows the two TNS_DTITLE rows to one cell, whose cata 41 is passed
		// on.
		assertEquals(1, grid.getAdapter().getCount());
		tap(grid, 0);
		assertEquals("41", shadowOf(titles).getNextStartedActivity().getStringExtra("cata"));

		ListView list = player.findViewById(R.id.list);
		assertEquals(3, list.getAdapter().getCount());
		tap(list, 1);
		// Row 1 is Katha 2; tapping it sets the title and posts the player notification before
		// anything plays.
		assertEquals("Katha 2", text(AudioActivity.tv_audiotitle));
		assertNotNull(shadowOf(player.getSystemService(NotificationManager.class)).getNotification(GlobalPlayer.NOTIFICATION_ID));
		long tapped = SystemClock.uptimeMillis();
		player.findViewById(R.id.ib_playpause).performClick();
		// The clock has not moved during the click, so preparing did not block; the play button
		// stays disabled until the stream is ready.
		assertEquals("the stream is prepared off the UI thread", tapped, SystemClock.uptimeMillis());
		assertTrue("play waits for the stream", !player.findViewById(R.id.ib_playpause).isEnabled());
		prepared();
		assertTrue(GlobalPlayer.mediaPlayer.isPlaying());
		assertPlayerHolds("k2.mp3");
		// Five seconds is half of a 10000 ms track, so progress should sit near 50 of 100; the
		// window of 40 to 60 absorbs timer drift.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		int progress = ((android.widget.SeekBar) player.findViewById(R.id.audio_seek)).getProgress();
		assertTrue("seek bar follows: " + progress, progress >= 40 && progress <= 60);
		player.findViewById(R.id.ib_playpause).performClick();
		assertTrue(!GlobalPlayer.mediaPlayer.isPlaying());

		MediaPlayer previous = GlobalPlayer.mediaPlayer;
		tap(list, 0);
		// Choosing another row releases the old MediaPlayer, which ends in the END state.
		assertEquals("another track releases the last player", ShadowMediaPlayer.State.END, shadowOf(previous).getState());
	}

	@Test
	public void playAfterACallStoppedTheTrackPlaysAgain() throws Exception {
		AudioActivity player = kathaList();
		tap((ListView) player.findViewById(R.id.list), 0);
		player.findViewById(R.id.ib_playpause).performClick();
		prepared();
		// A ringing call must stop playback; the next play then prepares the same track again and
		// plays it.
		shadowOf(player.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertTrue(!GlobalPlayer.mediaPlayer.isPlaying());
		player.findViewById(R.id.ib_playpause).performClick();
		prepared();
		assertTrue(GlobalPlayer.mediaPlayer.isPlaying());
		assertPlayerHolds("k1.mp3");
	}

	@Test
	public void forwardAndBackWrapRoundAndLoadTheNextTrack() throws Exception {
		AudioActivity player = kathaList();
		tap((ListView) player.findViewById(R.id.list), 2);
		player.findViewById(R.id.ib_playpause).performClick();
		prepared();
		// Forward from the last of three wraps: (2 + 1) % 3 = 0, Katha 1.
		player.findViewById(R.id.ib_forward).performClick();
		prepared();
		assertEquals(0, GlobalPlayer.audioposition);
		assertEquals("Katha 1", text(AudioActivity.tv_audiotitle));
		assertPlayerHolds("k1.mp3");
		assertTrue(GlobalPlayer.mediaPlayer.isPlaying());
		// Backward from 0 wraps to the last, (0 + 2) % 3 = 2, Katha 3; the new source is already
		// set before preparing finishes.
		player.findViewById(R.id.ib_backward).performClick();
		assertEquals(2, GlobalPlayer.audioposition);
		assertEquals("Katha 3", text(AudioActivity.tv_audiotitle));
		assertPlayerHolds("k3.mp3");
	}

	/** Clicks a button of the posted player notification and opens the screen that it starts. */
	private HelperActivity clickNotification(int button) {
		Application app = RuntimeEnvironment.getApplication();
		Notification posted = shadowOf(app.getSystemService(NotificationManager.class))
				.getNotification(GlobalPlayer.NOTIFICATION_ID);
		// The notification's RemoteViews are inflated into a throwaway frame so one of its buttons
		// can be clicked; the started intent is then opened as HelperActivity.
		posted.contentView.apply(app, new FrameLayout(app)).findViewById(button).performClick();
		return (HelperActivity) open(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void notificationButtonsActOnThePlayer() throws Exception {
		AudioActivity player = kathaList();
		tap((ListView) player.findViewById(R.id.list), 0);
		// HelperActivity finishes in onCreate, and play from the notification starts the tapped
		// track once prepared.
		assertTrue(clickNotification(R.id.ib_play).isFinishing());
		prepared();
		assertTrue(GlobalPlayer.mediaPlayer.isPlaying());
		assertPlayerHolds("k1.mp3");
		clickNotification(R.id.ib_pause);
		assertTrue(!GlobalPlayer.mediaPlayer.isPlaying());
		clickNotification(R.id.ib_backward);
		assertEquals("Katha 3", text(AudioActivity.tv_audiotitle));
		assertPlayerHolds("k3.mp3");
		clickNotification(R.id.ib_forward);
		prepared();
		assertEquals("Katha 1", text(AudioActivity.tv_audiotitle));
		assertTrue(GlobalPlayer.mediaPlayer.isPlaying());
	}

	private void download(ListView list, int row) {
		list.getAdapter().getView(row, null, list).findViewById(R.id.btn_audiodownload).performClick();
	}

	private String downloadNotice(Activity player) {
		// Reads the text of the notification posted under id 15292, the download progress notice.
		Notification progress = shadowOf(player.getSystemService(NotificationManager.class)).getNotification(15292);
		return progress.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	@Test
	public void rowDownloadsSaveTheirOwnTrackAndTellAFailure() throws Exception {
		// 5000 bytes with a nonzero last byte, so a truncated copy would fail the comparison.
		byte[] track = new byte[5000];
		track[4999] = 7;
		upload("Download/File/k3.mp3", track);
		upload("Download/File/k1.mp3", PNG);
		AudioActivity player = kathaList();
		ListView list = player.findViewById(R.id.list);
		List<Runnable> waiting = new ArrayList<>();
		// Both download tasks are held until after both clicks, then run back to back, so each
		// must have captured its own row's file and title at click time.
		ShadowPausedAsyncTask.overrideExecutor(waiting::add);
		download(list, 2);
		download(list, 0);
		waiting.forEach(Runnable::run);
		idle();
		File folder = new File(Environment.getExternalStorageDirectory(), "JalneLix/AudioKatha");
		assertArrayEquals(track, Files.readAllBytes(new File(folder, "Katha 3.mp3").toPath()));
		assertArrayEquals(PNG, Files.readAllBytes(new File(folder, "Katha 1.mp3").toPath()));
		// The notice shows the state of the last finished download.
		assertEquals("100% complete", downloadNotice(player));

		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		download(list, 1);
		idle();
		// k2.mp3 was never uploaded: the notice reports failure and no Katha 2 file is left
		// behind.
		assertEquals("k2.mp3 is not on the server", "Download failed", downloadNotice(player));
		assertTrue(!new File(folder, "Katha 2.mp3").exists());
	}

	@Test
	public void emptyListAndBackKey() throws Exception {
		// No rows at all, so cata 99 and srno 9 both list nothing.
		serve("");
		AudioActivity player = launch(AudioActivity.class, "cata", "99");
		assertEquals(View.VISIBLE, player.findViewById(R.id.tv_nodatafound).getVisibility());
		// Back on the player screen starts AudioFirst and finishes this one.
		player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(AudioFirst.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
		assertTrue(player.isFinishing());
		Audio titles = launch(Audio.class, "srno", "9");
		assertEquals(View.VISIBLE, titles.findViewById(R.id.tv_nodatafound).getVisibility());
	}
}
