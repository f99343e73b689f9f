package com.elrinex.satswaminarayan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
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

	private int answerImage(Activity finalPage) {
		return shadowOf(((ImageView) finalPage.findViewById(R.id.imgAns)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void firstQuizShowsTheAnswerOfFourAnswers() {
		Activity last = round(R.id.btn_Charnarvind, true, false, true, true);
		assertEquals(com.britera.Final_page.class, last.getClass());
		assertEquals(R.drawable.ans13, answerImage(last));
	}

	@Test
	public void secondQuizShowsTheAnswerOfFourAnswers() {
		Activity last = round(R.id.btn_selection, false, true, true, false);
		assertEquals(com.jalnelix.game2.Final_page.class, last.getClass());
		assertEquals(R.drawable.newans6, answerImage(last));
	}

	@Test
	public void unansweredHomeAndBackRules() {
		Activity last = round(R.id.btn_Charnarvind, true, true, true, true);
		assertEquals(R.drawable.ans15, answerImage(last));
		last.findViewById(R.id.btnHomefinal).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(last).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", com.britera.StaticDataClass.sec_hana);
		assertEquals("a cleared answer gives the default image", R.drawable.ans0,
				answerImage(launch(com.britera.Final_page.class)));

		Activity second = round(R.id.btn_selection, true, true, true);
		second.findViewById(R.id.btnhome).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", com.jalnelix.game2.StaticDataClass.sec_hana);
		assertEquals("a page left unanswered gives the default image", R.drawable.newans0,
				answerImage(launch(com.jalnelix.game2.Final_page.class)));

		last = round(R.id.btn_selection, true, true, true, true);
		last.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("", com.jalnelix.game2.StaticDataClass.fif_hana);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(GameClass.class.getName(), shadowOf(last).getNextStartedActivity().getComponent().getClassName());
	}
}
