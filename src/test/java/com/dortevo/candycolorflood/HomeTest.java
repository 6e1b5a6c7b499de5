/*
 * Robolectric tests drive the Home menu through its buttons. They check which buttons are visible,
 * which extras each started game carries, and that the started activities open. Each test builds a
 * fresh Home. next pops the intent Home last started, so it is read straight after the click that
 * caused it. The helpers buttons, start, next and assertReachable are also used by the other test
 * classes.
 */
package com.dortevo.candycolorflood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric supplies the Android framework inside the JVM, so these activities run without a
 * device.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** The texts of the visible buttons, in the order the activity added them. */
	static List<String> buttons(Activity activity, int layout) {
		// Only Button children that are VISIBLE are listed, so a menu's hidden buttons drop out;
		// the order is the child order.
		List<String> texts = new ArrayList<>();
		ViewGroup group = activity.findViewById(layout);
		for (int i = 0; i < group.getChildCount(); i++)
			if (group.getChildAt(i) instanceof Button && group.getChildAt(i).getVisibility() == View.VISIBLE)
				texts.add(((Button) group.getChildAt(i)).getText().toString());
		return texts;
	}

	/** Starts the activity that the intent names, as Android does. */
	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// The intent's target is checked before building, so a wrong target fails here instead of
		// opening another activity.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup runs the activity through create, start and resume, so its views exist when the
		// test reads them.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Scrolls the page to its end and checks that the view is then on screen. */
	static void assertReachable(View view) {
		// Assumes the view sits in a layout whose parent is the ScrollView.
		ScrollView scroll = (ScrollView) view.getParent().getParent();
		// Runs the pending layout so that heights are known before they are compared.
		shadowOf(Looper.getMainLooper()).idle();
		// The content must be taller than the scroll view, or the reach check would prove nothing.
		assertTrue(scroll.getChildAt(0).getHeight() > scroll.getHeight());
		// Scrolling past the end stops at the furthest position.
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		// Together with the next check, the view's whole height must lie inside the visible
		// window.
		assertTrue(view.getBottom() <= scroll.getScrollY() + scroll.getHeight());
		assertTrue(view.getTop() >= scroll.getScrollY());
	}

	static Home home() {
		return Robolectric.buildActivity(Home.class).setup().get();
	}

	static Intent next(Activity activity) {
		// Returns and removes the next started intent, or null if none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The launch, and the README's start: Android's launch of the app prints the main menu. */
	@Test
	public void launch() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The activity class is taken from the manifest's launch intent rather than named, so this
		// follows whatever the launcher starts.
		Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		List<String> menu = buttons(home, R.id.Relative1);
		System.out.println("Main menu: " + menu);
		assertEquals(Arrays.asList("Single Player", "Play with Bot", "Help", "Rate App"), menu);
		// The cast holds only while the launcher activity is Home.
		assertEquals(View.VISIBLE, ((Home) home).logo.getVisibility());
		assertEquals(View.INVISIBLE, ((Home) home).small_record.getVisibility());
	}

	/** The single-player menu, and Back twice. */
	@Test
	public void singlePlayerMenu() {
		Home home = home();
		home.singlePlayer.performClick();
		assertEquals(Arrays.asList("Levels", "Small", "Medium", "Large", "Customize"), buttons(home, R.id.Relative1));
		assertEquals(View.VISIBLE, home.large_record.getVisibility());
		assertEquals(View.INVISIBLE, home.logo.getVisibility());
		// The first Back goes from the submenu to the main menu; only the second finishes Home.
		home.onBackPressed();
		assertEquals(Arrays.asList("Single Player", "Play with Bot", "Help", "Rate App"), buttons(home, R.id.Relative1));
		assertEquals(View.INVISIBLE, home.large_record.getVisibility());
		assertTrue(!home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	/** The bot menu, whose games start with players 2. */
	@Test
	public void botMenu() {
		Home home = home();
		home.multiPlayer.performClick();
		assertEquals(Arrays.asList("Small", "Medium", "Large", "Customize"), buttons(home, R.id.Relative1));
		assertEquals(View.INVISIBLE, home.small_record.getVisibility());
		// The bot's Medium button, whose board is 12 cells wide.
		home.medium2.performClick();
		Intent game = next(home);
		assertEquals(2, game.getIntExtra("players", 0));
		assertEquals(12, game.getIntExtra("width", 0));
		start(MainActivity.class, game);
	}

	/** Small, Medium and Large start their boards. */
	@Test
	public void presets() {
		Home home = home();
		home.singlePlayer.performClick();
		Button[] sizes = {home.small, home.medium, home.large};
		// For example, i = 1 is Medium: 12 by 12 with difficulty 2.
		for (int i = 0; i < 3; i++) {
			sizes[i].performClick();
			Intent game = next(home);
			assertEquals(1, game.getIntExtra("players", 0));
			assertEquals(8 + 4 * i, game.getIntExtra("width", 0));
			assertEquals(8 + 4 * i, game.getIntExtra("height", 0));
			assertEquals(i + 1, game.getIntExtra("difficulty", -1));
			assertEquals(0, game.getIntExtra("level", -1));
			// board[0].length is the board's height in cells.
			assertEquals(8 + 4 * i, start(MainActivity.class, game).board[0].length);
		}
	}

	/** Customize refuses an empty field and starts a 7 by 9 board. */
	@Test
	public void customGame() {
		Home home = home();
		home.singlePlayer.performClick();
		home.custom.performClick();
		// Lets whatever Customize schedules on the main looper in the next 500 ms run before play
		// is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.VISIBLE, home.play.getVisibility());
		// Only the first field is filled, so the second is still empty.
		home.input.setText("7");
		home.play.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Incorrect values! [5-20]", shadowOf(dialog).getMessage().toString());
		assertEquals(null, next(home));
		// A number too large for an int must be refused as well.
		home.input2.setText("99999999999");
		home.play.performClick();
		assertEquals(null, next(home));
		home.input2.setText("9");
		home.play.performClick();
		Intent game = next(home);
		// A custom board has difficulty 0, so it keeps no record.
		assertEquals(0, game.getIntExtra("difficulty", -1));
		MainActivity board = start(MainActivity.class, game);
		// board.length is the width and board[0].length the height.
		assertEquals(7, board.board.length);
		assertEquals(9, board.board[0].length);
	}

	/** Help's page scrolls to its last text. */
	@Test
	public void help() {
		Home home = home();
		home.help.performClick();
		Help help = start(Help.class, next(home));
		ViewGroup page = help.findViewById(R.id.Relative3);
		TextView last = (TextView) page.getChildAt(page.getChildCount() - 1);
		assertEquals("The objective of the game is to flood the entire board with the same candy.", last.getText().toString());
		assertReachable(last);
	}

	/** Rate App opens the store, or says that no store app is there. */
	@Test
	public void rate() {
		Home home = home();
		home.rateApp.performClick();
		Intent rate = next(home);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.dortevo.candycolorflood", rate.getDataString());
		// From here, starting an activity that nothing resolves fails, so the second click takes
		// the no-store path.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		home.rateApp.performClick();
		assertEquals("Unable to find Google Play app.", ShadowToast.getTextOfLatestToast());
	}

	/** The records are read again on each resume. */
	@Test
	public void records() {
		// The controller is kept so that the same Home can be paused and resumed.
		ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
		Home home = controller.get();
		assertEquals("0", home.small_record.getText().toString());
		// commit writes at once, before the resume reads the values.
		home.getSharedPreferences("levels", 0).edit().putInt("small", 12).putInt("large", 40).commit();
		controller.pause().resume();
		assertEquals("12", home.small_record.getText().toString());
		// medium was never written, so it shows the default 0.
		assertEquals("0", home.medium_record.getText().toString());
		assertEquals("40", home.large_record.getText().toString());
	}
}
