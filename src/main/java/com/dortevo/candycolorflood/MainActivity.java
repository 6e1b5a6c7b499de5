/*
 * Runs one flood game on a board whose size and mode come from the starting intent. onCreate reads
 * the extras, lays out a move counter and one square ImageView per cell, then calls begin to claim
 * the corners. Each tap goes to play, which recolours the player's area with fill and, against the
 * bot, scores every colour with a counting spread before the bot moves; show then redraws. All
 * state is the shared board of Position objects, where play is 0 for a free cell, 1 for the player
 * and 2 for the bot. Every walk over the board needs its checked flags cleared first, which the
 * three-argument spread does.
 */
package com.dortevo.candycolorflood;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

/**
 * The flood game. The player owns the top-left cell and floods from it by tapping a candy of
 * another colour; against the bot, the bot floods from the bottom-right cell in turn.
 */
public class MainActivity extends Activity {

	// Position's colours in its own order, each beside its candy. The bot tries them in this order.
	static final int[] colors = {R.color.Pink, R.color.Blue, R.color.Yellow, R.color.Green, R.color.White, R.color.Purple};
	/**
	 * images[c] is the candy for colors[c], and fill is always handed a matching pair, so each
	 * cell's image and colour stay in step.
	 */
	static final int[] images = {R.drawable.candy1, R.drawable.candy2, R.drawable.candy3, R.drawable.candy4, R.drawable.candy5, R.drawable.candy6};
	// The record kept for each preset board, by difficulty 1 to 3.
	static final String[] records = {"small", "medium", "large"};

	/**
	 * players is 1 or 2. width and height count cells. difficulty 1 to 3 marks a preset board and
	 * 0 any other. A level above 0 marks a level game.
	 */
	int players, width, height, difficulty, level;
	/**
	 * Counts only the player's moves that changed colour; the bot's replies are never counted.
	 */
	int moves = 0;
	// board[x][y] is the cell x across and y down.
	Position[][] board;
	/**
	 * Indexed like board; show copies each Position's image into the matching view.
	 */
	ImageView[][] cells;
	TextView movesText;
	/**
	 * Shared with the menus: "levels" holds the highest open level, and each preset name holds its
	 * best move count.
	 */
	SharedPreferences levelsInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

		Intent intent = getIntent();
		// With no extras the game is single player on an 8 by 8 board, with difficulty and level
		// 0, so nothing is recorded.
		players = intent.getIntExtra("players", 1);
		width = intent.getIntExtra("width", 8);
		height = intent.getIntExtra("height", 8);
		difficulty = intent.getIntExtra("difficulty", 0);
		level = intent.getIntExtra("level", 0);
		levelsInfo = getSharedPreferences("levels", MODE_PRIVATE);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For example, on a 720x1280 screen both ratios are 0.667, so the move count's 60 px text
		// becomes 40 px.
		Double h = (double) dm.heightPixels;
		Double w = (double) dm.widthPixels;
		// Text is sized against a 1080x1920 reference screen, by the smaller of the two ratios.
		float ratio = (float) Math.min(w / 1080, h / 1920);

		RelativeLayout rl = findViewById(R.id.Relative);
		rl.setBackgroundColor(getResources().getColor(R.color.Home_Background));

		movesText = new TextView(this);
		movesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60 * ratio);
		movesText.setTextColor(getResources().getColor(R.color.Button_Background));
		movesText.setGravity(Gravity.CENTER);
		// The counter runs from 2% to 12% of the height, which ends just above the board's top at
		// 13%.
		LayoutParams params = new LayoutParams((int) (1.0 * w), (int) (0.1 * h));
		params.topMargin = (int) (0.02 * h);
		rl.addView(movesText, params);

		// Square cells, as large as fit both 96% of the width and the 85% of the height below the
		// move count; the board is centred across.
		int cell = (int) Math.min(0.96 * w / width, 0.85 * h / height);
		// For example, 1080x1920 with 8x8 gives min(129.6, 204) = 129 px cells, and a left margin
		// of (1080 - 1032) / 2 = 24 px.
		board = new Position[width][height];
		cells = new ImageView[width][height];
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// begin reads the colour and image that each new Position already holds.
				board[x][y] = new Position();
				// Final copies, so each listener keeps its own cell's coordinates.
				final int i = x, j = y;
				cells[x][y] = new ImageView(this);
				cells[x][y].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						play(i, j);
					}
				});
				LayoutParams cellParams = new LayoutParams(cell, cell);
				cellParams.leftMargin = (int) ((w - cell * width) / 2 + x * cell);
				cellParams.topMargin = (int) (0.13 * h + y * cell);
				rl.addView(cells[x][y], cellParams);
			}
		}

		// Runs only after both arrays are fully built, because show writes every cell.
		begin();
	}

	/** Each side starts with its corner and the cells of the corner's colour joined to it. */
	void begin() {
		// Both corners are claimed before either area grows, so neither can take the other's.
		board[0][0].play = 1;
		if (players == 2)
			board[width - 1][height - 1].play = 2;
		// Filling with the corner's own colour leaves the corner as it is, but takes every free
		// cell of that colour joined to it.
		fill(1, board[0][0].color, board[0][0].image);
		if (players == 2)
			fill(2, board[width - 1][height - 1].color, board[width - 1][height - 1].image);
		show();
	}

	/** The player's move: the tapped cell's colour floods the player's area. */
	void play(int x, int y) {
		Position chosen = board[x][y];
		// Only the tapped colour matters, even for a cell of the bot's or one not joined. A tap on
		// the area's own colour counts no move and gets no bot reply.
		if (chosen.color == board[0][0].color)
			return;
		fill(1, chosen.color, chosen.image);
		moves++;
		// The bot replies only while free cells remain, so a move that takes the last one ends the
		// game without a bot move.
		if (players == 2 && count(0) > 0) {
			// The bot takes the colour, other than its own, that adds the most free cells; on a
			// tie the first in Position's order.
			int best = 0, most = -1;
			for (int c = 0; c < colors.length; c++) {
				// Only the bot's current colour is skipped, so the bot may pick the player's
				// colour.
				if (colors[c] == board[width - 1][height - 1].color)
					continue;
				// A counting walk that changes no ownership. most starts at -1, so even when every
				// gain is 0 the first allowed colour is chosen.
				int gain = spread(2, colors[c], false);
				if (gain > most) {
					best = c;
					most = gain;
				}
			}
			fill(2, colors[best], images[best]);
		}
		show();

		if (players == 2) {
			// A bot game ends only when no cell is free; it has no move limit.
			if (count(0) == 0) {
				int mine = count(1), bots = count(2);
				message((mine > bots ? "You win!" : mine < bots ? "The bot wins!" : "Draw!") + " You own " + mine + " cells, the bot " + bots + ".");
			}
		} else if (count(1) == width * height) {
			// One editor serves both branches and is applied once at the end.
			SharedPreferences.Editor editor = levelsInfo.edit();
			if (level > 0) {
				// The next level opens in Levels.
				if (levelsInfo.getInt("levels", 0) < level + 1)
					editor.putInt("levels", level + 1);
				message("Level " + level + " done in " + moves + " moves!");
			} else {
				// A stored 0 means no record yet.
				if (difficulty > 0) {
					// difficulty 1 maps to "small". For example, stored 9 and a win in 7 stores 7,
					// while a stored 5 stays.
					int record = levelsInfo.getInt(records[difficulty - 1], 0);
					if (record == 0 || moves < record)
						editor.putInt(records[difficulty - 1], moves);
				}
				message("Flooded in " + moves + " moves!");
			}
			editor.apply();
		} else if (level > 0 && moves >= allowed()) {
			// The win check runs first, so flooding on the last allowed move still wins. Here the
			// move count has reached the limit without a flood.
			message("Out of moves! Level " + level + " needs " + allowed() + " moves at most.");
		}
	}

	/**
	 * Gives every cell of owner the colour and image, then makes each free cell of that colour
	 * joined to the area the owner's.
	 */
	void fill(int owner, int color, int image) {
		// Recolouring the whole area keeps each corner in the area's current colour, and play and
		// the bot read that colour as their own.
		for (Position[] column : board)
			for (Position p : column)
				if (p.play == owner) {
					p.color = color;
					p.image = image;
				}
		// The count it returns is not needed here; only the taking matters.
		spread(owner, color, true);
	}

	/** The number of free cells of color joined to owner's area; take makes them owner's. */
	int spread(int owner, int color, boolean take) {
		// Without this reset, cells visited by an earlier walk, such as the bot's trial counts,
		// would block this one.
		for (Position[] column : board)
			for (Position p : column)
				p.checked = false;
		// The player always owns (0,0). The bot's corner is owned only when players is 2.
		if (owner == 1)
			return spread(0, 0, owner, color, take);
		return spread(width - 1, height - 1, owner, color, take);
	}

	/**
	 * A recursive flood fill, so its stack depth can grow with the number of cells reached, up to
	 * width*height.
	 */
	int spread(int x, int y, int owner, int color, boolean take) {
		if (x < 0 || y < 0 || x >= width || y >= height)
			return 0;
		Position p = board[x][y];
		// The owner's own cells are crossed whatever their colour; free cells only in color.
		if (p.checked || (p.play != owner && (p.play != 0 || p.color != color)))
			return 0;
		// Marked before recursing, so neighbours cannot send the walk back and forth forever.
		p.checked = true;
		int taken = 0;
		// Cells the owner already has add 0 but still let the walk pass through.
		if (p.play == 0) {
			taken = 1;
			if (take)
				p.play = owner;
		}
		// Thanks to checked, each reached free cell is counted once, even when several neighbours
		// lead to it.
		return taken + spread(x + 1, y, owner, color, take) + spread(x - 1, y, owner, color, take)
				+ spread(x, y + 1, owner, color, take) + spread(x, y - 1, owner, color, take);
	}

	/** The moves that a level allows, one fewer for each level up. */
	int allowed() {
		// For example, level 1 allows 29 moves and level 3 allows 27.
		return 30 - level;
	}

	/** The number of cells that owner has; 0 counts the free ones. */
	int count(int owner) {
		int n = 0;
		for (Position[] column : board)
			for (Position p : column)
				if (p.play == owner)
					n++;
		return n;
	}

	/**
	 * Redraws every cell, not only the changed ones. Level games show the limit, as in "Moves:
	 * 5/29".
	 */
	void show() {
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				cells[x][y].setImageResource(board[x][y].image);
		movesText.setText("Moves: " + moves + (level > 0 ? "/" + allowed() : ""));
	}

	// The game is over: Ok returns to the menu it came from.
	void message(String text) {
		// Not cancellable, so Back cannot close the dialog; only Ok ends the game.
		new AlertDialog.Builder(MainActivity.this)
			.setMessage(text)
			.setCancelable(false)
			.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			})
			.show();
	}
}
