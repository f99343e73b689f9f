/*
 * Plays the two four-question quizzes reached from GameClass, clicking yes or no page by page, and
 * checks which answer image the final page shows for a given run of answers. Each quiz keeps its
 * answers in static fields of its own StaticDataClass. The tests check that going home or
 * confirming exit empties those fields, and that a final page launched afresh afterwards falls
 * back to the default image. The back helper covers the exit prompt that a final page shows
 * instead of closing at once.
 */
package com.elrinex.satswaminarayan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class GamesJobTest extends JobTestSupport {

	/** From GameClass through the quiz's pages, answering ha (true) or na (false); the last page. */
	private Activity round(int gameButton, boolean... answers) {
		GameClass games = launch(GameClass.class, "activityname", "Games");
		games.findViewById(gameButton).performClick();
		Activity page = follow(games);
		page.findViewById(R.id.btn_start).performClick();
		page = follow(page);
		for (boolean ha : answers) {
			page.findViewById(ha ? R.id.btnHa : R.id.btnNa).performClick();
			page = follow(page);
		}
		return page;
	}

	/** Presses and releases the back key, as a user does; answers the exit prompt's button. */
	private void back(Activity page, int button) {
		// Sends down and then up, as a real press does, so the page's handler gets the key
		// whichever of the two events it acts on.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse("the exit prompt keeps the page open", page.isFinishing());
		// Idling after the button click runs the prompt's action, such as finishing the page and
		// starting GameClass, so it can be asserted.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	private int answerImage(Activity finalPage) {
		// getCreatedFromResId gives the drawable resource the answer image was loaded from, so
		// each run of answers maps to one resource id.
		return shadowOf(((ImageView) finalPage.findViewById(R.id.imgAns)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void firstQuizShowsTheAnswerOfFourAnswers() {
		// Yes, no, yes, yes on the first quiz ends on its Final_page with ans13.
		Activity last = round(R.id.btn_Charnarvind, true, false, true, true);
		assertEquals(com.britera.Final_page.class, last.getClass());
		assertEquals(R.drawable.ans13, answerImage(last));
		// No on the exit prompt leaves the final page open.
		back(last, DialogInterface.BUTTON_NEGATIVE);
		assertFalse("No keeps the page", last.isFinishing());
	}

	@Test
	public void secondQuizShowsTheAnswerOfFourAnswers() {
		Activity last = round(R.id.btn_selection, false, true, true, false);
		assertEquals(com.jalnelix.game2.Final_page.class, last.getClass());
		assertEquals(R.drawable.newans6, answerImage(last));
	}

	@Test
	public void unansweredHomeAndBackRules() {
		// With all yes the page shows ans15. Its home button then returns to MainActivity and
		// empties sec_hana, so a Final_page launched on its own shows ans0.
		Activity last = round(R.id.btn_Charnarvind, true, true, true, true);
		assertEquals(R.drawable.ans15, answerImage(last));
		last.findViewById(R.id.btnHomefinal).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(last).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", com.britera.StaticDataClass.sec_hana);
		assertEquals("a cleared answer gives the default image", R.drawable.ans0,
				answerImage(launch(com.britera.Final_page.class)));

		// Three answers stop on the last question of the second quiz. Its home button also clears
		// the stored answer, which leaves newans0.
		Activity second = round(R.id.btn_selection, true, true, true);
		second.findViewById(R.id.btnhome).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", com.jalnelix.game2.StaticDataClass.sec_hana);
		assertEquals("a page left unanswered gives the default image", R.drawable.newans0,
				answerImage(launch(com.jalnelix.game2.Final_page.class)));

		last = round(R.id.btn_selection, true, true, true, true);
		// Yes on the exit prompt clears fif_hana, finishes the page and starts GameClass again.
		back(last, DialogInterface.BUTTON_POSITIVE);
		assertEquals("", com.jalnelix.game2.StaticDataClass.fif_hana);
		assertTrue(last.isFinishing());
		assertEquals(GameClass.class.getName(), shadowOf(last).getNextStartedActivity().getComponent().getClassName());
	}
}
