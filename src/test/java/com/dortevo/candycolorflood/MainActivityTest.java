/*
 * Plays whole games on boards written as rows of colour digits. The tests check move counts, the
 * bot's choices, the end messages and what is written to the "levels" preferences. game replaces
 * the board that onCreate made and runs begin again, so the corners are claimed on known colours.
 * end reads the final dialog and closes it.
 */
package com.dortevo.candycolorflood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Starts a game with its caller's extras, then sets its board from rows of colour indexes in
	 * Position's order (0 Pink to 5 Purple), each row a line across, and starts it again.
	 */
	static MainActivity game(int players, int difficulty, int level, String... rows) {
		// The width is the first row's length and the height the row count, so all rows must be
		// the same length.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("players", players).putExtra("width", rows[0].length()).putExtra("height", rows.length)
				.putExtra("difficulty", difficulty).putExtra("level", level);
		MainActivity game = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		for (int y = 0; y < rows.length; y++)
			for (int x = 0; x < rows[y].length(); x++) {
				Position p = game.board[x][y];
				p.color = MainActivity.colors[rows[y].charAt(x) - '0'];
				p.image = MainActivity.images[rows[y].charAt(x) - '0'];
				// Clears the ownership that onCreate's own begin gave out.
				p.play = 0;
			}
		// Claims the corners again on the new colours and redraws.
		game.begin();
		return game;
	}

	static SharedPreferences levelsInfo() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("levels", 0);
	}

	/** The end message's text; its Ok closes the game. */
	static String end(MainActivity game) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String text = shadowOf(dialog).getMessage().toString();
		// Ok calls finish, which the next lines confirm.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
		return text;
	}

	/** Alone on the Small board, striped in columns, seven moves flood it. */
	@Test
	public void alone() {
		// Columns alternate Pink and Blue.
		String[] stripes = Collections.nCopies(8, "01010101").toArray(new String[0]);
		// No record, a lower one and a higher one.
		int[][] records = {{0, 7}, {5, 5}, {9, 7}};
		for (int[] record : records) {
			levelsInfo().edit().putInt("small", record[0]).commit();
			MainActivity game = game(1, 1, 0, stripes);
			// Each tap takes the next column's colour, so the area grows by one column per move: 7
			// moves for 8 columns.
			for (int x = 1; x < 8; x++)
				game.cells[x][0].performClick();
			// Column 7 is Blue, the last colour taken, so the far corner shows candy2.
			assertEquals(R.drawable.candy2, shadowOf(game.cells[0][7].getDrawable()).getCreatedFromResId());
			assertEquals("Moves: 7", game.movesText.getText().toString());
			assertEquals("Flooded in 7 moves!", end(game));
			assertEquals(record[1], levelsInfo().getInt("small", 0));
		}
	}

	/** Level 1 won opens level 2 in Levels; its 29 moves used up open nothing. */
	@Test
	public void level() {
		// Level 1 allows 29 moves.
		String[] board = {"01010", "01010", "01010", "01013", "01012"};
		MainActivity game = game(1, 0, 1, board);
		for (int i = 0; i < 29; i++)
			game.cells[4][3 + i % 2].performClick();
		assertEquals("Moves: 29/29", game.movesText.getText().toString());
		assertEquals("Out of moves! Level 1 needs 29 moves at most.", end(game));
		// A lost level writes nothing.
		assertEquals(0, levelsInfo().getInt("levels", 0));

		game = game(1, 0, 1, board);
		// Four taps flood both striped colours. Then Green takes (4,3) and Yellow takes (4,4): 6
		// moves in all.
		for (int x = 1; x < 5; x++)
			game.cells[x][0].performClick();
		game.cells[4][3].performClick();
		game.cells[4][4].performClick();
		assertEquals("Level 1 done in 6 moves!", end(game));
		// A new Levels reads the 2 that the win stored.
		Levels levels = Robolectric.buildActivity(Levels.class).setup().get();
		assertTrue(levels.findViewById(2).isClickable());
		assertFalse(levels.findViewById(3).isClickable());
	}

	/** The bot takes the colour that adds most, the first on a tie; the end names the winner. */
	@Test
	public void bot() {
		// The bot starts on the Purple (4,4) and the Purple (3,4) joined to it.
		MainActivity game = game(2, 1, 0, "01111", "11111", "11143", "11143", "11255");
		game.cells[1][0].performClick();
		// Yellow adds one cell, Green and White two each: Green comes first.
		assertEquals(2, game.board[4][2].play);
		// Green has taken (4,3) and (4,2), and the bot's area now shows Green.
		assertEquals(MainActivity.colors[3], game.board[4][4].color);
		assertEquals(0, game.board[3][2].play);
		// The player's corner plus all 17 Blue cells.
		assertEquals(18, game.count(1));
		game.cells[2][4].performClick();
		// Yellow gives the player (2,4). The bot then takes the two White cells, which leaves none
		// free, so the game ends at 19 to 6.
		assertEquals("You win! You own 19 cells, the bot 6.", end(game));
	}

	/** The player's own colour does nothing; only free cells joined to the area are taken. */
	@Test
	public void rules() {
		// Pink is only the player's corner, while Purple rings the board from the bot's corner.
		MainActivity game = game(2, 0, 0, "05555", "53335", "35335", "33335", "33335");
		// A tap on the player's own colour: no move is counted and the bot does not reply.
		game.cells[0][0].performClick();
		assertEquals(0, game.moves);
		assertEquals(MainActivity.colors[5], game.board[4][4].color);

		// A bot cell still lends its colour. The player turns Purple and takes the free (0,1). The
		// bot's (1,0) stays the bot's, and the enclosed Purple (1,2) is not joined.
		game.cells[1][0].performClick();
		assertEquals(1, game.moves);
		assertEquals(1, game.board[0][1].play);
		assertEquals(2, game.board[1][0].play);
		assertEquals(0, game.board[1][2].play);
		// The bot's reply recolours only its own area, so the player's corner stays Purple.
		assertEquals(MainActivity.colors[5], game.board[0][0].color);
	}
}
