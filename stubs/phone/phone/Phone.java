// Stand-in for the phone: starts the Game activity under Robolectric as Android's launcher would,
// then plays gestures, one a line, from the file named by -Dphone.script or from standard input:
// "down X Y", "move X Y", "up X Y" (percent of the screen), "wait SECONDS", "back"; "#" starts a
// comment. After each line it prints the line, the scene that shows, and any toast shown or activity
// started. The game's System.exit ends the run with the game's status.
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velvatec.kidney.surgeon.Game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Phone {
	private static final long FRAME_MILLIS = 17;
	private Game game;
	private long downTime;
	private int toastsSeen;

	public static void main(String[] args) {
		if (args.length > 0) {
			System.setProperty("phone.script", args[0]);
		}
		Result result = JUnitCore.runClasses(Phone.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Starts the game as the launcher would. */
	public Game start() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		game = Robolectric.buildActivity(Game.class, launch).setup().get();
		return game;
	}

	@Test
	public void play() throws Exception {
		start();
		report("start");
		String script = System.getProperty("phone.script");
		BufferedReader in = script == null ? new BufferedReader(new InputStreamReader(System.in))
				: Files.newBufferedReader(Paths.get(script));
		for (String line; (line = in.readLine()) != null;) {
			String gesture = line.replaceAll("#.*", "").trim();
			if (!gesture.isEmpty()) {
				perform(gesture);
				report(gesture);
			}
		}
	}

	/** Sends one gesture to the activity, as a finger or key would, and lets the game run. */
	public void perform(String gesture) {
		String[] words = gesture.split("\\s+");
		switch (words[0]) {
		case "down":
		case "move":
		case "up":
			touch(words[0], Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			break;
		case "wait":
			idle((long) (Double.parseDouble(words[1]) * 1000));
			break;
		case "back":
			game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			idle(FRAME_MILLIS);
			break;
		default:
			throw new IllegalArgumentException("Unknown gesture: " + gesture);
		}
	}

	private void touch(String kind, float x, float y) {
		View screen = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		int[] origin = new int[2];
		screen.getLocationInWindow(origin);
		long now = SystemClock.uptimeMillis();
		int action = kind.equals("down") ? MotionEvent.ACTION_DOWN
				: kind.equals("move") ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action, origin[0] + x / 100 * screen.getWidth(),
				origin[1] + y / 100 * screen.getHeight(), 0);
		game.dispatchTouchEvent(event);
		event.recycle();
		idle(FRAME_MILLIS);
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void report(String gesture) {
		System.out.println(gesture);
		System.out.println("  scene: " + game.getEngine().getScene().getClass().getSimpleName());
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		for (Intent started; (started = shadowOf(game).getNextStartedActivity()) != null;) {
			System.out.println("  started: " + describe(started));
		}
		System.out.flush();
	}

	private static String describe(Intent intent) {
		if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
			return "chooser \"" + intent.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\" of "
					+ describe(intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class));
		}
		Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
		return intent.getAction() + (intent.getData() == null ? "" : " " + intent.getData())
				+ (intent.getType() == null ? "" : " " + intent.getType()) + (stream == null ? "" : " " + stream);
	}
}
