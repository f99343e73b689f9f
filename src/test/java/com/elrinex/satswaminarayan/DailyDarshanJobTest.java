/*
 * Drives the daily darshan screens end to end against the web service that serve starts. The
 * service is seeded with three TNS_DARSHAN rows: two mandirs dated today and one older date for
 * the first mandir. The first test walks from the mandir grid to the image screen for today's date
 * and then to the gallery pager. The second starts offline, reconnects, picks dates through the
 * date picker and checks that a date with no row shows the no-image message. Each screen comes
 * from launch, open or follow, which idle the main looper after setup, so the screen's background
 * loads have run before each assertion.
 */
package com.elrinex.satswaminarayan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class DailyDarshanJobTest extends JobTestSupport {

	/**
	 * Each row is (mandir, timestamp, three image names). CURRENT_TIMESTAMP puts two rows on
	 * today's date, so the grid gets one cell per mandir and today's screen finds j1 to j3. The
	 * fixed 2024-03-05 row is reached only by picking that date.
	 */
	private static final String TWO_MANDIRS_TWO_DATES =
			"INSERT INTO TNS_DARSHAN VALUES ('Jalnelix', CURRENT_TIMESTAMP, 'j1.jpg', 'j2.jpg', 'j3.jpg'),"
			+ " ('Gadhada', CURRENT_TIMESTAMP, 'g1.jpg', 'g2.jpg', 'g3.jpg'),"
			+ " ('Jalnelix', TIMESTAMP '2024-03-05 10:00:00', 'o1.jpg', 'o2.jpg', 'o3.jpg');";

	@Test
	public void mandirGridToTodaysImagesToGallery() throws Exception {
		serve(TWO_MANDIRS_TWO_DATES);
		DailyDarshanFirst first = launch(DailyDarshanFirst.class, "activityname", "Daily Darshan");
		GridView grid = first.findViewById(R.id.gridactivity);
		assertEquals("one cell per mandir", 2, grid.getAdapter().getCount());
		// The grid's click starts the next screen with the mandir in the srno extra, so the
		// started intent is read back and opened here.
		tap(grid, 0);
		Intent chosen = shadowOf(first).getNextStartedActivity();
		assertEquals("Jalnelix", chosen.getStringExtra("srno"));

		DailyDarshan darshan = (DailyDarshan) open(chosen);
		assertEquals("Jalnelix", text(darshan.tv_header));
		// The date button shows day/month/year with no zero padding, so 5 March 2024 reads
		// 5/3/2024.
		assertEquals(new SimpleDateFormat("d/M/yyyy").format(new Date()), text(darshan.btn_selectdate));
		// An image path is the Upload/DDUpload folder plus Max before the stored name, so j1.jpg
		// becomes .../Maxj1.jpg.
		assertEquals("http://darshan.example/Upload/DDUpload/Maxj1.jpg", darshan.imgpath1);
		assertEquals(View.VISIBLE, darshan.iv_img3.getVisibility());

		// Tapping the second image passes all three paths and the tapped index, so the pager
		// starts at item 1, not 0.
		darshan.iv_img2.performClick();
		DailyDarshanGalleryView gallery = (DailyDarshanGalleryView) follow(darshan);
		assertEquals("Jalnelix", text(gallery.tv_header));
		ViewPager pager = gallery.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("opened on the tapped image", 1, pager.getCurrentItem());
		assertEquals(View.GONE, gallery.btn_download.getVisibility());
		assertEquals(Arrays.asList("http://darshan.example/Upload/DDUpload/Maxj1.jpg",
				"http://darshan.example/Upload/DDUpload/Maxj2.jpg", "http://darshan.example/Upload/DDUpload/Maxj3.jpg"),
				gallery.getIntent().getStringArrayListExtra("imgpath"));
	}

	@Test
	public void pickedDateReloadsAndAMissingDateShowsNoImage() throws Exception {
		serve(TWO_MANDIRS_TWO_DATES);
		offline();
		DailyDarshan darshan = launch(DailyDarshan.class, "srno", "Jalnelix", "Activityname", "Jalnelix");
		assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
		ConnectivityManager cm = darshan.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		darshan.btn_selectdate.performClick();
		ShadowDatePickerDialog picker = shadowOf((android.app.DatePickerDialog) ShadowDialog.getLatestDialog());
		// onDateSet months start at zero, so (2024, 2, 5) is 5 March 2024, the date of the o1 row,
		// shown as 5/3/2024.
		picker.getOnDateSetListenerCallback().onDateSet(null, 2024, 2, 5);
		idle();
		assertEquals("5/3/2024", text(darshan.btn_selectdate));
		assertEquals("http://darshan.example/Upload/DDUpload/Maxo1.jpg", darshan.imgpath1);

		// 6 March has no row for this mandir, so the screen shows the no-image text and hides the
		// images.
		picker.getOnDateSetListenerCallback().onDateSet(null, 2024, 2, 6);
		idle();
		assertEquals("No Image Found", text(darshan.tv_nodatafound));
		assertEquals(View.VISIBLE, darshan.tv_nodatafound.getVisibility());
		assertEquals(View.GONE, darshan.iv_img1.getVisibility());

		// Launched with only srno, this screen still loads today's Gadhada row.
		DailyDarshan other = launch(DailyDarshan.class, "srno", "Gadhada");
		assertEquals("another mandir's row on the same date", "http://darshan.example/Upload/DDUpload/Maxg1.jpg",
				other.imgpath1);
	}
}
