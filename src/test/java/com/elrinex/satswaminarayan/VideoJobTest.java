/*
 * Drives the video screens with the rows given to serve: the Video Katha grid to its detail list
 * and the video player, the other-video grid through categories and thumbnails to the YouTube
 * player, and each list screen's no-data label. Rows are linked by reference columns, so each test
 * puts rows with other references beside the matching ones, proving that only the tapped item's
 * rows are shown.
 */
package com.elrinex.satswaminarayan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class VideoJobTest extends JobTestSupport {

	@Test
	public void videoKathaListToDetailToPlayer() throws Exception {
		// AVideokathaDetail's first column refers to AVideokatha's third: tapping Vachanamrut (51)
		// must list only its two parts in the order inserted, leaving out the 52 row, so index 1
		// is Part 2 and its v2.mp4 URL must reach the player.
		serve("INSERT INTO AVideokatha VALUES ('v.png', 'Vachanamrut', '51'), ('w.png', 'Shikshapatri', '52');"
				+ "INSERT INTO AVideokathaDetail VALUES ('51', 'http://media.example/Upload/Video/v1.mp4', 'Part 1'),"
				+ " ('52', 'http://media.example/Upload/Video/w1.mp4', 'Other'),"
				+ " ('51', 'http://media.example/Upload/Video/v2.mp4', 'Part 2');");
		VideoKatha katha = launch(VideoKatha.class, "activityname", "Video Katha");
		GridView grid = katha.findViewById(R.id.gridactivity);
		assertEquals(2, grid.getAdapter().getCount());
		tap(grid, 0);
		VideoKathaDetail detail = (VideoKathaDetail) follow(katha);
		assertEquals("Vachanamrut", text(detail.tv_header));
		ListView list = detail.findViewById(R.id.videolist);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Part 2", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
		tap(list, 1);
		VideoViewActivity player = (VideoViewActivity) follow(detail);
		assertEquals("http://media.example/Upload/Video/v2.mp4", shadowOf(player.videoView).getVideoURIString());
		assertCycleEndsWith(detail);
	}

	@Test
	public void otherVideoCategoriesToYouTubePlayer() throws Exception {
		// TNS_VIDEO's first column refers to MST_OVIDEO's third, and TNS_VIDEOG's first to
		// TNS_VIDEO's third. Utsav (61) has subcategories 71 and 72; tapping index 1 must pass ref
		// 72, whose one video id reaches the player. The rows under 71 and under 61 must not show.
		serve("INSERT INTO MST_OVIDEO VALUES ('m.png', 'Utsav', '61'), ('n.png', 'Sabha', '62');"
				+ "INSERT INTO TNS_VIDEO VALUES ('61', 'c.png', '71'), ('61', 'e.png', '72'), ('62', 'd.png', '73');"
				+ "INSERT INTO TNS_VIDEOG VALUES ('72', 'g.png', 'Ab-3_xYz9Q0'), ('71', 'h.png', 'Other'),"
				+ " ('61', 'i.png', 'Parent');");
		VideoFirst first = launch(VideoFirst.class, "activityname", "Other Video");
		GridView grid = first.findViewById(R.id.gridactivity);
		assertEquals(2, grid.getAdapter().getCount());
		tap(grid, 0);
		Activity category = follow(first);
		assertEquals("Utsav", category.getIntent().getStringExtra("activityname"));
		GridView categories = category.findViewById(R.id.gridactivity);
		assertEquals(2, categories.getAdapter().getCount());
		tap(categories, 1);
		Activity videos = follow(category);
		assertEquals("the tapped category's own videos", "72", videos.getIntent().getStringExtra("ref"));
		GridView thumbnails = videos.findViewById(R.id.gridactivity);
		assertEquals(1, thumbnails.getAdapter().getCount());
		tap(thumbnails, 0);
		OpenYouTubePlayerActivity player = (OpenYouTubePlayerActivity) follow(videos);
		// The player gets the video id as a ytv: URI and loads that id's YouTube watch page in its
		// WebView.
		assertEquals("ytv://Ab-3_xYz9Q0", player.getIntent().getDataString());
		assertEquals("https://www.youtube.com/watch?v=Ab-3_xYz9Q0", shadowOf(player.webView).getLastLoadedUrl());
	}

	@Test
	public void emptyListsShowNoData() throws Exception {
		// The only rows given carry references 51 and 61, and the top-level tables get none, so no
		// screen launched here, with reference 9 where it takes one, has a row to show.
		serve("INSERT INTO AVideokathaDetail VALUES ('51', 'http://media.example/v1.mp4', 'Part 1');"
				+ "INSERT INTO TNS_VIDEO VALUES ('61', 'c.png', 'Janmashtami');"
				+ "INSERT INTO TNS_VIDEOG VALUES ('61', 'g.png', 'abc');");
		Activity[] screens = { launch(VideoKatha.class), launch(VideoFirst.class),
				launch(VideoKathaDetail.class, "Aref", "9"), launch(VideoCategory.class, "Aref", "9"),
				launch(JalnelixVideo.class, "ref", "9") };
		for (Activity screen : screens) {
			// The screen's class name is the assertion message, so a failure names the screen that
			// still showed rows.
			assertEquals(screen.getClass().getSimpleName(), View.VISIBLE,
					screen.findViewById(R.id.tv_nodatafound).getVisibility());
		}
	}
}
