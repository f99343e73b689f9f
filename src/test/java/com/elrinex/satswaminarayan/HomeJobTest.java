/*
 * Checks the home screen and the screens it opens. This covers the header MainActivity loads from
 * And_Header, the settings popup, touch counting for the interstitial, the back key, the repeating
 * alarm and its notification, the donation and contact pages, and the live katha page. Tests that
 * need data call serve first, and the others call offline before launching so the home screen
 * takes its no-connection path. Native graphics mode lets the downloaded header image decode to a
 * real bitmap whose width can be checked.
 */
package com.elrinex.satswaminarayan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrinex.satswaminarayan.notification.AlarmManagerBroadcastReceiver;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobTest extends JobTestSupport {

	@Test
	public void imageHeaderLoadsFromTheUploadFolder() throws Exception {
		// The file goes under the media root as Header/top.png, which the service serves under
		// /Upload, matching the name in the 'Image' row.
		upload("Header/top.png", PNG);
		serve("INSERT INTO And_Header VALUES ('Image', 'top.png');");
		MainActivity home = launch(MainActivity.class);
		ImageView header = home.findViewById(R.id.iv_header);
		// The image arrives off the main thread, so waitFor polls until a 2-pixel-wide bitmap is
		// shown.
		waitFor(() -> header.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth() == 2);
		assertEquals(View.VISIBLE, header.getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.txtheader).getVisibility());
	}

	@Test
	public void headerRules() throws Exception {
		// The screen applies both rows in order, so the later Text row wins: it shows its text and
		// hides the image view.
		serve("INSERT INTO And_Header VALUES ('Image', 'old.png'), ('Text', 'Jay Jalnelix Utsav');");
		MainActivity home = launch(MainActivity.class);
		TextView text = home.findViewById(R.id.txtheader);
		assertEquals("the last row wins", "Jay Jalnelix Utsav", text.getText().toString());
		assertEquals(View.VISIBLE, text.getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.iv_header).getVisibility());

		offline();
		launch(MainActivity.class);
		assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aServiceThatDoesNotAnswerLeavesTheHeaderAndTheTimeAlone() throws Exception {
		// The tables exist, but the service is stopped before launch, so every request fails. The
		// header keeps app_name and the telecast time stays empty.
		serve("");
		service.stop();
		// Set to null so the @After hook does not stop the service a second time.
		service = null;
		MainActivity home = launch(MainActivity.class);
		assertEquals(home.getString(R.string.app_name), text(home.findViewById(R.id.txtheader)));
		TelecastTime live = launch(TelecastTime.class);
		assertEquals("", live.tv_telecasttime.getText().toString());
	}

	@Test
	public void settingsPopupSharesTheAppAndOpensMoreApps() {
		offline();
		MainActivity home = launch(MainActivity.class);
		home.findViewById(R.id.iv_setting).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		popup.findViewById(R.id.tv_share).performClick();
		// Sharing goes through a chooser, so the share intent is the chooser's EXTRA_INTENT, whose
		// text is the app's store link.
		Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=com.elrinex.satswaminarayan",
				share.getStringExtra(Intent.EXTRA_TEXT));
		home.findViewById(R.id.iv_setting).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_moreapp).performClick();
		assertEquals("https://play.google.com/store/search?q=SATJalnelix",
				shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void touchesBackKeyAndAlarm() throws Exception {
		offline();
		MainActivity home = launch(MainActivity.class);
		// ad_open is static and outlives a single activity, so it is reset before the touches are
		// counted.
		MainActivity.ad_open = 0;
		// 29 touches raise the counter to 29. The 30th loads the interstitial and sets the counter
		// back to 0.
		for (int i = 1; i < 30; i++) {
			home.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		}
		assertEquals(29, MainActivity.ad_open);
		home.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("the 30th touch loads the interstitial and starts counting again", 0, MainActivity.ad_open);

		// Back on the home screen starts the launcher (CATEGORY_HOME) instead of closing the
		// activity.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

		AlarmManager alarms = home.getSystemService(AlarmManager.class);
		// Launching home schedules an alarm that repeats every 60000 ms, one minute. Firing its
		// PendingIntent by hand posts the notification under NOTIFICATION_ID, and that
		// notification opens MainActivity.
		assertEquals(60000, shadowOf(alarms).peekNextScheduledAlarm().getIntervalMs());
		shadowOf(alarms).peekNextScheduledAlarm().operation.send();
		idle();
		NotificationManager nm = home.getSystemService(NotificationManager.class);
		android.app.Notification posted = shadowOf(nm).getNotification(AlarmManagerBroadcastReceiver.NOTIFICATION_ID);
		assertEquals("Jay Jalnelix", posted.extras.getString(android.app.Notification.EXTRA_TITLE));
		assertEquals(MainActivity.class.getName(),
				shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void donationAndContactUsOpenTheirPagesUnderTheHeader() {
		offline();
		MainActivity home = launch(MainActivity.class);
		home.findViewById(R.id.Button02).performClick();
		WebView1 donation = (WebView1) follow(home);
		// Donation opens WebView1 with the donation URL and header. Its home button starts
		// MainActivity and also finishes the page.
		assertEquals("http://www.sitehost.example/mpay/MDonation.aspx", shadowOf(donation.webView).getLastLoadedUrl());
		assertEquals("Donation", text(donation.findViewById(R.id.txtheader)));
		donation.findViewById(R.id.btnhome).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(donation).getNextStartedActivity().getComponent().getClassName());
		assertTrue(donation.isFinishing());

		home.findViewById(R.id.button1).performClick();
		ContactUs contact = (ContactUs) follow(home);
		assertEquals("Contact Us", text(contact.findViewById(R.id.txtheader)));
		// The contact texts carry URL spans. TextView04 has a tel: link, TextView07 a mailto:
		// link, and TextView09 exactly one link within its first 100 characters.
		assertEquals("tel:+12025550100", ((Spanned) ((TextView) contact.findViewById(R.id.TextView04)).getText())
				.getSpans(0, 100, URLSpan.class)[0].getURL());
		assertEquals("mailto:info@sitehost.example", ((Spanned) ((TextView) contact.findViewById(R.id.TextView07))
				.getText()).getSpans(0, 100, URLSpan.class)[0].getURL());
		assertEquals(1, ((Spanned) ((TextView) contact.findViewById(R.id.TextView09)).getText())
				.getSpans(0, 100, URLSpan.class).length);
		int[] icons = { R.id.btnyou, R.id.btnfb, R.id.btntw };
		String[] pages = { "https://www.youtube.com/user/example_channel", "https://www.facebook.com/example_page",
				"https://twitter.com/example_account" };
		// Each social icon opens WebView1 on its own page, and that page's back button only
		// finishes it.
		for (int i = 0; i < icons.length; i++) {
			contact.findViewById(icons[i]).performClick();
			WebView1 page = (WebView1) follow(contact);
			assertEquals(pages[i], shadowOf(page.webView).getLastLoadedUrl());
			page.findViewById(R.id.btnback).performClick();
			assertTrue(page.isFinishing());
		}
		// A plain click on the phone text view starts no activity.
		contact.findViewById(R.id.TextView04).performClick();
		assertEquals(null, shadowOf(contact).getNextStartedActivity());
	}

	@Test
	public void liveKathaShowsTheTimeOpensTheLivePageAndCyclesItsInterstitial() throws Exception {
		// The stored time holds HTML, which the screen renders, so the shown text has no <b> tags.
		serve("INSERT INTO OPT_LIVE VALUES ('Every day at <b>7 pm</b>');");
		MainActivity home = launch(MainActivity.class);
		home.findViewById(R.id.Button01).performClick();
		TelecastTime live = (TelecastTime) follow(home);
		assertEquals("Every day at 7 pm", live.tv_telecasttime.getText().toString());
		live.btn_go_telecast.performClick();
		TeleCastWebView page = (TeleCastWebView) follow(live);
		assertEquals("https://www.facebook.com/example_page", shadowOf(page.webView).getLastLoadedUrl());
		assertEquals("Live Katha", text(page.findViewById(R.id.txtheader)));

		// Only a shown interstitial starts the five-minute timer, whose end loads (and so shows) the next.
		shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(4));
		// At four minutes a task is still pending: the five-minute timer started when the first
		// interstitial was shown.
		assertTrue("the first interstitial was loaded and shown at the start",
				shadowOf(getMainLooper()).getNextScheduledTaskTime().compareTo(Duration.ZERO) > 0);
		// One minute and one second more passes the timer's end. The next interstitial loads and
		// shows, so a new timer is pending again.
		shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(1));
		assertTrue("loaded and shown again five minutes later, so the timer runs again",
				shadowOf(getMainLooper()).getNextScheduledTaskTime().compareTo(Duration.ZERO) > 0);
		// Destroying TelecastTime, which runs this cycle, must leave nothing scheduled, even after
		// six more minutes.
		assertCycleEndsWith(live);
	}
}
