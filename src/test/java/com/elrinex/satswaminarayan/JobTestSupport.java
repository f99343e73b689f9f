package com.elrinex.satswaminarayan;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.WebServiceStandIn;

/**
 * Starts the stand-in web service with a test's own SQL and media, launches screens as the app
 * does, and runs their background tasks to the end.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestSupport {
	/** A 2 x 2 PNG image. */
	protected static final byte[] PNG = java.util.Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR42mM4kSIHRAwQCgAmzgUpVPzHagAAAABJRU5ErkJggg==");

	@Rule
	public TemporaryFolder media = new TemporaryFolder();
	protected WebServiceStandIn service;

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopService() throws Exception {
		if (service != null) {
			service.stop();
		}
	}

	/** Starts the service with the sample's tables and the given rows. */
	protected void serve(String rows) throws Exception {
		String schema = new String(Files.readAllBytes(new File("stubs/sample/schema.sql").toPath()), "UTF-8");
		service = WebServiceStandIn.start(schema + rows, media.getRoot());
	}

	/** Writes a media file that the service serves as /Upload/path. */
	protected File upload(String path, byte[] bytes) throws Exception {
		File file = new File(media.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), bytes);
		return file;
	}

	protected void offline() {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
	}

	protected <T extends Activity> T launch(Class<T> screen, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** Launches the screen that an activity started, as the system would. */
	protected Activity follow(Activity from) {
		return open(shadowOf(from).getNextStartedActivity());
	}

	protected Activity open(Intent next) {
		Activity activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
		idle();
		return activity;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps a row of a list or grid as a user does. */
	protected void tap(android.widget.AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	protected String text(android.view.View view) {
		return ((android.widget.TextView) view).getText().toString();
	}

	protected void idle() {
		shadowOf(getMainLooper()).idle();
	}

	/** Once the screen is closed, no timer is left to load another interstitial. */
	protected void assertCycleEndsWith(Activity screen) {
		new android.app.Instrumentation().callActivityOnDestroy(screen);
		shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMinutes(6));
		org.junit.Assert.assertEquals(java.time.Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
	}

	/** Runs the main looper until the condition holds, as loads on other threads finish. */
	protected void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}
}
