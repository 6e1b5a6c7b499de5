/*
 * Shows a level picker of twenty buttons in two columns, unlocked up to the highest level stored
 * in private preferences. onCreate measures the screen and fills the size fields and the
 * preferences handle that onResume reads. onResume then rebuilds the whole grid, so it relies on
 * onCreate having run first. Tapping an unlocked button starts MainActivity for that level.
 */
package com.dortevo.candycolorflood;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

public class Levels extends Activity {

	SharedPreferences levelsInfo;
	int level;
	int top_margin_final;
	Double w, h;
	float ratio1, ratio2, ratio;
	/**
	 * This is the gap between rows, 2% of the screen height, which is also the height of the
	 * closing white bar.
	 */
	float space;
	int left_margin;

	@Override
	public void onResume() {
		super.onResume();
		RelativeLayout rl = findViewById(R.id.Relative2);
		// The buttons are built anew on each resume, so that a level won since shows open.
		rl.removeAllViews();
		int accumulate = 1;
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 2; j++) {
				final Button button = new Button(this);
				button.setId(accumulate);
				// Cell width splits the screen width, minus three side margins, between two
				// columns. Row height lets six rows and seven gaps fill the screen height, so ten
				// rows run past the screen. On 1080 by 1920, left_margin is 32, space is 38.4,
				// cells are 492 by 275 and column 1 starts at 556.
				LayoutParams params = new RelativeLayout.LayoutParams(
						(int) ((w - left_margin * 3) / 2.0),
						(int) ((h - 7 * space) / 6.0));
				params.leftMargin = (int) (left_margin + (((w - left_margin * 3) / 2.0) + left_margin)
						* j);
				params.topMargin = (int) (space + (((h - 7 * space) / 6.0) + space)
						* i);
				// This is the bottom edge of the current row. After the loop it holds the bottom
				// of row 9, where the white bar is drawn.
				top_margin_final = (int) (space + (((h - 7 * space) / 6.0) + space)
						* i + (h - 7 * space) / 6.0);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent myIntent = new Intent(Levels.this,
								MainActivity.class);
						// The button id, 1 to 20, is the level number passed on. The board is
						// always 5 by 5, one player, difficulty 0.
						myIntent.putExtra("level", button.getId());
						myIntent.putExtra("difficulty", 0);
						myIntent.putExtra("width", 5);
						myIntent.putExtra("height", 5);
						myIntent.putExtra("players", 1);
						startActivity(myIntent);
					}
				});
				button.setText("Level " + accumulate);
				button.setGravity(Gravity.CENTER);
				button.setTextSize(TypedValue.COMPLEX_UNIT_PX, 95 * ratio);
				button.setTextColor(Color.WHITE);

				// A missing key reads as 0, which leaves every level locked.
				level = levelsInfo.getInt("levels", 0);
				if (level >= accumulate) {
					button.setBackgroundResource(R.drawable.buttons_menu);
				} else {
					button.setBackgroundResource(R.drawable.buttons_locked);
					// setOnClickListener above makes the view clickable, so disabling has to come
					// after it to keep locked buttons inert.
					button.setClickable(false);
				}
				rl.addView(button, params);
				accumulate++;
			}
		}
		// A screen-wide white bar, one gap tall, sits under the last row.
		Button line = new Button(this);
		line.setBackgroundColor(Color.WHITE);
		LayoutParams l = new RelativeLayout.LayoutParams((int) (w * 1),
				(int) (space));
		l.leftMargin = 0;
		l.topMargin = top_margin_final;
		rl.addView(line, l);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.levels);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		h = (double) dm.heightPixels;
		w = (double) dm.widthPixels;

		ratio1 = (float) (w / 1080);
		ratio2 = (float) (h / 1920);

		if (ratio1 > ratio2) {
			ratio = ratio2;
		}

		else {
			ratio = ratio1;
		}

		space = (float) (h * .02);

		levelsInfo = getSharedPreferences("levels", MODE_PRIVATE);
		
		left_margin = (int) (w * .03);
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
