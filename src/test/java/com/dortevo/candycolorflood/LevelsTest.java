/*
 * Robolectric tests of the Levels screen, whose buttons use the level number as their view id.
 * Levels up to the stored "levels" value are clickable and the rest are locked, both on first
 * launch and after a return. Tapping an open level starts a single-player game sized for that
 * level.
 */
package com.dortevo.candycolorflood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

	/** Levels 1 to the stored "levels" are open, the rest locked; a tap starts the level. */
	@Test
	public void levels() {
		Home home = HomeTest.home();
		// Stored before the menus open, so Levels reads 3.
		home.getSharedPreferences("levels", 0).edit().putInt("levels", 3).commit();
		home.singlePlayer.performClick();
		home.levels.performClick();
		Levels levels = HomeTest.start(Levels.class, HomeTest.next(home));
		for (int k = 1; k <= 20; k++)
			assertEquals(k <= 3, levels.findViewById(k).isClickable());
		// Level 4 is the first locked one, so it shows the locked background.
		assertEquals(R.drawable.buttons_locked, shadowOf(levels.findViewById(4).getBackground()).getCreatedFromResId());
		Button last = levels.findViewById(20);
		assertEquals("Level 20", last.getText().toString());
		HomeTest.assertReachable(last);

		levels.findViewById(3).performClick();
		Intent game = HomeTest.next(levels);
		assertEquals(3, game.getIntExtra("level", 0));
		// Level 3 starts a 5 by 5 board.
		assertEquals(5, game.getIntExtra("width", 0));
		assertEquals(5, game.getIntExtra("height", 0));
		assertEquals(1, game.getIntExtra("players", 0));
		assertEquals(0, game.getIntExtra("difficulty", -1));
		HomeTest.start(MainActivity.class, game);
	}

	/** On first launch only level 1 is open; a level won since is open on return. */
	@Test
	public void firstLaunch() {
		Home home = HomeTest.home();
		// Nothing is stored yet, so only level 1 should be open.
		ActivityController<Levels> controller = Robolectric.buildActivity(Levels.class, new Intent(home, Levels.class)).setup();
		Levels levels = controller.get();
		assertTrue(levels.findViewById(1).isClickable());
		assertFalse(levels.findViewById(2).isClickable());
		levels.getSharedPreferences("levels", 0).edit().putInt("levels", 2).commit();
		// A full return to the foreground, which makes Levels read the stored value again.
		controller.pause().stop().restart().start().resume();
		// The count stays at 21 after the return, so the screen is not built twice over.
		assertEquals(21, ((ViewGroup) levels.findViewById(R.id.Relative2)).getChildCount());
		assertTrue(levels.findViewById(2).isClickable());
	}
}
