/*
 * Robolectric tests of the photo screens, driven from rows given to serve. They cover the activity
 * grid, its dated sub-grid, the gallery with its download button, the album list leading to the
 * gallery, and the no-data text on each list when nothing matches. JobTestSupport's helpers launch
 * screens, tap rows and open the intents they start.
 */
package com.elrinex.satswaminarayan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

public class ActivityPhotoJobTest extends JobTestSupport {

	@Test
	public void activityToDatedGridToGalleryDownload() throws Exception {
		// Only p2.jpg is uploaded, so downloading p1 must fail and p2 must succeed.
		upload("Activity/SubImage/Maxp2.jpg", PNG);
		serve("INSERT INTO MST_ACTIVITY VALUES ('a.png', 'Utsav', '1'), ('b.png', 'Sabha', '2');"
				+ "INSERT INTO AActivity VALUES ('2', 'x.png', 'Ravi Sabha', '16/08/2015', '21'),"
				+ " ('1', 'y.png', 'Janmashtami', '12/08/2015', '11');"
				+ "INSERT INTO SubPhoto VALUES ('21', 'p1.jpg'), ('21', 'p2.jpg'), ('11', 'p3.jpg');");
		SwamiActivity activity = launch(SwamiActivity.class, "activityname", "Activity");
		GridView grid = activity.findViewById(R.id.gridactivity);
		assertEquals(2, grid.getAdapter().getCount());
		tap(grid, 0);
		Intent dated = shadowOf(activity).getNextStartedActivity();
		// The first cell is the row whose third column is 2, Sabha, so the grid lists rows in
		// descending order of that value.
		assertEquals("rows in descending order", "2", dated.getStringExtra("reference"));
		assertEquals("Sabha", dated.getStringExtra("activityname"));

		Activity days = open(dated);
		GridView dayGrid = days.findViewById(R.id.gridactivity);
		// Only the AActivity row with reference 2 belongs to Sabha, so the dated grid holds one
		// day.
		assertEquals(1, dayGrid.getAdapter().getCount());
		View cell = dayGrid.getAdapter().getView(0, null, dayGrid);
		assertEquals("16/08/2015", text(cell.findViewById(R.id.tv_date)));
		tap(dayGrid, 0);
		Intent album = shadowOf(days).getNextStartedActivity();
		// The dated cell passes its last column, 21, on to the gallery, which then finds the two
		// SubPhoto rows with that key.
		assertEquals("21", album.getStringExtra("datewisereference"));
		assertEquals("Ravi Sabha", album.getStringExtra("activityname"));

		JalnelixGalleryView gallery = (JalnelixGalleryView) open(album);
		assertEquals("Ravi Sabha", text(gallery.tv_header));
		ViewPager pager = gallery.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		MediaStoreOfOldApps mediaStore = new MediaStoreOfOldApps();
		// The media store provider is replaced before downloading so the insert of the saved file
		// can be inspected.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
		gallery.btn_download.performClick();
		idle();
		// The pager starts on page 0, p1.jpg, which was never uploaded: the failure toast shows
		// and nothing is added to the media store.
		assertEquals("p1.jpg is not on the server", "Download failed", ShadowToast.getTextOfLatestToast());
		assertNull(mediaStore.uri);

		pager.setCurrentItem(1);
		idle();
		// Page index 1 is recorded as 2 by ViewPagerAdapter.setPrimaryItem.
		assertEquals("1-based index of the shown page", 2, GlobalPlayer.pagerposition);
		gallery.btn_download.performClick();
		idle();
		// The file is written byte for byte under the external storage JalneLix/Activity folder
		// with the image's own name. Its path is registered in the media store's external images
		// table.
		File saved = new File(Environment.getExternalStorageDirectory(), "JalneLix/Activity/p2.jpg");
		assertArrayEquals(PNG, Files.readAllBytes(saved.toPath()));
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaStore.uri);
		assertEquals(saved.getPath(), mediaStore.values.getAsString(MediaStore.MediaColumns.DATA));
	}

	/** The host's media store refuses file paths, as it does for new apps; this app targets 22. */
	static class MediaStoreOfOldApps extends ContentProvider {
		Uri uri;
		ContentValues values;

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			this.uri = uri;
			this.values = values;
			return uri;
		}

		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri uri) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void photoAlbumsOpenTheirGallery() throws Exception {
		serve("INSERT INTO Photodata VALUES ('1', 'm.png', 'Mandir', '31'), ('1', 'n.png', 'Murti', '32');"
				+ "INSERT INTO SubPhoto VALUES ('31', 'm1.jpg'), ('32', 'n1.jpg'), ('32', 'n2.jpg'), ('32', 'n3.jpg');");
		OtherPhoto photo = launch(OtherPhoto.class, "activityname", "Photo");
		ListView albums = photo.findViewById(R.id.videolist);
		assertEquals(2, albums.getAdapter().getCount());
		// Row 1 is Murti, whose Aref 32 has three SubPhoto images, so the gallery shows three
		// pages.
		tap(albums, 1);
		Intent album = shadowOf(photo).getNextStartedActivity();
		assertEquals(JalnelixGalleryView.class.getName(), album.getComponent().getClassName());
		assertEquals("32", album.getStringExtra("datewisereference"));
		JalnelixGalleryView gallery = (JalnelixGalleryView) open(album);
		assertEquals("Murti", text(gallery.tv_header));
		assertEquals(3, ((ViewPager) gallery.findViewById(R.id.viewpager)).getAdapter().getCount());
	}

	@Test
	public void emptyListsShowNoData() throws Exception {
		// The seeded rows match none of the launched screens: there are no MST_ACTIVITY or
		// Photodata rows, and reference 9 matches neither the AActivity row nor the SubPhoto row.
		serve("INSERT INTO AActivity VALUES ('1', 'y.png', 'Janmashtami', '12/08/2015', '11');"
				+ "INSERT INTO SubPhoto VALUES ('11', 'p3.jpg');");
		Activity[] screens = { launch(SwamiActivity.class), launch(OtherPhoto.class),
				launch(SwamiActivitydatewiseimage.class, "reference", "9"),
				launch(JalnelixGalleryView.class, "datewisereference", "9") };
		for (Activity screen : screens) {
			assertEquals(screen.getClass().getSimpleName(), View.VISIBLE,
					screen.findViewById(R.id.tv_nodatafound).getVisibility());
		}
	}
}
