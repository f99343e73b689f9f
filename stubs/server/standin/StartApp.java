/*
 * The start command (README): the stand-in web service with the sample data, then the app as a
 * user starts it, under Robolectric as its host. The splash passes into the home screen, whose
 * header loads from And_Header; the texts on screen are printed and a screenshot goes to
 * target/home.png.
 */
package standin;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrinex.satswaminarayan.MainActivity;
import com.elrinex.satswaminarayan.R;
import com.elrinex.satswaminarayan.Splesh2;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		String sql = new String(Files.readAllBytes(Paths.get("stubs/sample/schema.sql")), "UTF-8")
				+ new String(Files.readAllBytes(Paths.get("stubs/sample/sample.sql")), "UTF-8");
		WebServiceStandIn service = WebServiceStandIn.start(sql, new File("stubs/sample/media"));
		try {
			Activity splash = Robolectric.buildActivity(Splesh2.class).setup().get();
			Intent next = null;
			for (int i = 0; i < 300 && next == null; i++) {
				Thread.sleep(10);
				shadowOf(getMainLooper()).idle();
				next = shadowOf(splash).getNextStartedActivity();
			}
			MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
			View progress = home.findViewById(R.id.progbar);
			for (int i = 0; i < 1000 && (i < 20 || progress.getVisibility() == View.VISIBLE); i++) {
				Thread.sleep(10);
				shadowOf(getMainLooper()).idle();
			}
			View screen = home.getWindow().getDecorView();
			System.out.println("On screen:");
			printTexts(screen);
			Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(shot));
			new File("target").mkdirs();
			try (FileOutputStream out = new FileOutputStream("target/home.png")) {
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: target/home.png");
		} finally {
			service.stop();
		}
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
