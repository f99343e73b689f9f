/*
 * Checks the app's entry path: the splash screen starts the home screen, though not at once, and
 * each home button starts its own screen. Buttons and screens are matched by index through two
 * parallel arrays, and one button starts nothing and shows a toast instead.
 */
package com.elrinex.satswaminarayan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartJobTest extends JobTestSupport {

	@Test
	public void splashOpensHomeAfterTwoSeconds() throws Exception {
		offline();
		Splesh2 splash = Robolectric.buildActivity(Splesh2.class).setup().get();
		assertTrue("the manifest names the app class", splash.getApplication() instanceof GlobalPlayer);
		// Nothing is started right after setup, so the hand-over must come later; waitFor polls
		// with peek, which leaves the intent queued for the get that follows.
		assertNull(shadowOf(splash).getNextStartedActivity());
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachHomeButtonOpensItsScreen() throws Exception {
		serve("INSERT INTO OPT_LIVE VALUES ('Daily at 7 pm');");
		MainActivity home = launch(MainActivity.class);
		// buttons and screens are parallel arrays: the button at index i must start the screen at
		// index i, so both keep the same length and order when a button is added.
		int[] buttons = { R.id.Button11, R.id.Button10, R.id.Button03, R.id.Button08, R.id.Button07,
				R.id.Button05, R.id.Button09, R.id.Button02, R.id.button1, R.id.Button01, R.id.Button06 };
		Class<?>[] screens = { SwamiActivity.class, DailyDarshanFirst.class, VideoKatha.class,
				OtherPhoto.class, AudioFirst.class, Mobile.class, GameClass.class, WebView1.class,
				ContactUs.class, TelecastTime.class, VideoFirst.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			// getNextStartedActivity takes the intent off the queue, so each pass sees only the
			// intent from its own click.
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			open(next);
		}
		// Button04 is left out of the arrays because it must start no screen and only show this
		// toast text.
		home.findViewById(R.id.Button04).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals("Comming Soon", ShadowToast.getTextOfLatestToast());
	}
}
