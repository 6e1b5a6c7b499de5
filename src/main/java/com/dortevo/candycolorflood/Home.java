/*
 * Builds the game's start menu entirely in code, placing every view in one RelativeLayout at
 * positions computed as fractions of the screen's pixel width and height, with text sizes scaled
 * by the smaller of width/1080 and height/1920. The menu has three stages that share one layout:
 * the main buttons, a board-size panel for one player or for play against the bot, and a
 * custom-size row revealed under that panel. Stages switch by toggling visibility with bounce
 * animations rather than by changing screens. The players field, set when a mode is chosen,
 * travels with the board size in the Intent that starts MainActivity, while best results stored in
 * the "levels" preferences are reloaded into the size panel on every resume.
 */
package com.dortevo.candycolorflood;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

public class Home extends Activity {

	/**
	 * Every view is created in onCreate, not inflated; small, medium and large pair with a record
	 * view and appear only for one player, while small2, medium2 and large2 are the full-width
	 * versions shown for play against the bot.
	 */
	Button play,singlePlayer,multiPlayer, small, small2, medium, medium2, large, large2, help, rateApp, custom, levels;
	/**
	 * animBounce and animBounce1 are paired with making views visible and animBounce2 and
	 * animBounce3 with hiding them; animBounce4 runs once on the logo at start, and animBounce5
	 * and animBounce6 hide and re-show the bottom banner.
	 */
	Animation animBounce,animBounce1, animBounce2, animBounce3, animBounce4,animBounce5,animBounce6,animBounce7;
	/**
	 * The logo's visibility doubles as the menu state: visible means the main menu is showing,
	 * invisible means a size panel is, which onBackPressed relies on.
	 */
	ImageView logo;
	/**
	 * Banners filling the top and bottom fifth of the screen; down is hidden while the custom-size
	 * row occupies its area.
	 */
	ImageView top,down;
	/**
	 * 1 after Single Player, 2 after Play with Bot; sent as the "players" extra by every launch
	 * button and used by onBackPressed to pick which size buttons to hide.
	 */
	int players = 1;
	/**
	 * Width and height entry fields for a custom board, read only by the Play button's handler.
	 */
	EditText input,input2;
	TextView widthText,heightText;
	/**
	 * Show the stored best value for each board size beside the one-player buttons; filled in
	 * onResume, not onCreate.
	 */
	TextView medium_record,small_record,large_record;
	/**
	 * Opened in onCreate, which the lifecycle always runs before the first onResume that reads it.
	 */
	SharedPreferences levelsInfo;
	
	
	@Override
	public void onResume(){
		super.onResume();
		// onResume follows onCreate, so the record views and preferences already exist; it also
		// runs on return from a game, so a new record shows without rebuilding the menu. A missing
		// key reads as 0.
		medium_record.setText(String.valueOf(levelsInfo.getInt("medium", 0)));
		small_record.setText(String.valueOf(levelsInfo.getInt("small", 0)));
		large_record.setText(String.valueOf(levelsInfo.getInt("large", 0)));
	}

	@Override
	public void onBackPressed(){
		// An invisible logo means a size panel is open, so Back returns to the main menu; on the
		// main menu Back finishes the activity.
		if(logo.getVisibility()==View.INVISIBLE){
			// Levels is shown only by the Single Player handler, hence the visibility check rather
			// than an unconditional hide.
			if(levels.getVisibility() == View.VISIBLE){
				levels.startAnimation(animBounce3);
				levels.setVisibility(View.INVISIBLE);
			}
			// players decides which set of size buttons is on screen; the record views belong only
			// to the one-player set.
			if(players==1){
				small.startAnimation(animBounce3);
				small.setVisibility(View.INVISIBLE);
				small_record.startAnimation(animBounce3);
				small_record.setVisibility(View.INVISIBLE);
				medium.startAnimation(animBounce3);
				medium.setVisibility(View.INVISIBLE);
				medium_record.startAnimation(animBounce3);
				medium_record.setVisibility(View.INVISIBLE);
				large.startAnimation(animBounce3);
				large.setVisibility(View.INVISIBLE);
				large_record.startAnimation(animBounce3);
				large_record.setVisibility(View.INVISIBLE);
			}
			else{
				small2.startAnimation(animBounce3);
				small2.setVisibility(View.INVISIBLE);
				medium2.startAnimation(animBounce3);
				medium2.setVisibility(View.INVISIBLE);
				large2.startAnimation(animBounce3);
				large2.setVisibility(View.INVISIBLE);
			}
			
			custom.startAnimation(animBounce3);
			custom.setVisibility(View.INVISIBLE);
			logo.startAnimation(animBounce);
			logo.setVisibility(View.VISIBLE);
			singlePlayer.startAnimation(animBounce);
			singlePlayer.setVisibility(View.VISIBLE);
			help.startAnimation(animBounce);
			help.setVisibility(View.VISIBLE);
			multiPlayer.startAnimation(animBounce);
			multiPlayer.setVisibility(View.VISIBLE);
			rateApp.startAnimation(animBounce);
			rateApp.setVisibility(View.VISIBLE);
			// The custom-size row is hidden without animation whether or not it was showing.
			widthText.setVisibility(View.INVISIBLE);
			heightText.setVisibility(View.INVISIBLE);
			input.setVisibility(View.INVISIBLE);
			input2.setVisibility(View.INVISIBLE);
			play.setVisibility(View.INVISIBLE);
			// The banner is hidden only by Customize, so it is animated back just in that case; a
			// pending Customize timer then finds it visible and keeps the inputs hidden.
			if(down.getVisibility()==View.INVISIBLE){
				down.startAnimation(animBounce6);
				down.setVisibility(View.VISIBLE);
			}
		}
		else
			finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		RelativeLayout rl; 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_home);
		animBounce = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce);
		animBounce1 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce1);
		animBounce2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce2);
		animBounce3 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce3);
		animBounce4 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce4);
		animBounce5 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce5);
		animBounce6 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce6);
		animBounce7 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce7);
		//Screen Resolution
		DisplayMetrics metrics = new DisplayMetrics();
		// Raw pixel size of the default display; every position and size below is a fraction of
		// these two numbers.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Double height = (double) metrics.heightPixels;
		Double width = (double) metrics.widthPixels;

		
		// scale factor relative to a 1080x1920 layout
	    float ratio1 =(float) (width / 1080);
	    float ratio2 =(float) (height / 1920);
	    // The smaller ratio keeps text fitting both ways: on 1080x2340 ratio1 is 1.0 and ratio2
	    // about 1.22, so ratio is 1.0 and button text is 60 px; on 720x1280 both are about 0.667,
	    // giving 40 px.
	    float ratio=ratio1;
	    if(ratio1>ratio2){
	    	ratio=ratio2;
	    }
		
		//Layout
		rl=findViewById(R.id.Relative1);	
		rl.setBackgroundColor(getResources().getColor(R.color.Home_Background));
		
		
		// The same private file onResume reads; it holds the per-size records and the "levels"
		// value.
		levelsInfo = getSharedPreferences("levels", MODE_PRIVATE);
		SharedPreferences.Editor editor = levelsInfo.edit();
		
		// A missing key reads as 0, so the first launch stores 1 while later launches leave any
		// stored value alone; apply writes in the background.
		if(levelsInfo.getInt("levels", 0)==0){
			editor.putInt("levels", 1);
			editor.apply();
		}
		
		//Values
		float headingS = 0.3f;
		float panelS = 0.4f;
		float space = 0.044f;
		float space_players = 0.14f/2.1f;
		
		//TOP and DOWN BANNERS
		
		
		top=new ImageView(this);
		top.setBackgroundDrawable(getResources().getDrawable(R.drawable.top));
		// Top banner: full width, 0.2 of the height, at the top-left corner.
		LayoutParams params = new LayoutParams((int)(1.0*width),(int)(panelS*height/2));
		params.leftMargin = 0;
		params.topMargin = 0;
		rl.addView(top,params);
		
		down=new ImageView(this);
		down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
		LayoutParams params1 = new LayoutParams((int)(1.0*width),(int)(panelS*height/2));
		params1.leftMargin = 0;
		// 0.2h + 0.6h = 0.8h, so the bottom banner of height 0.2h ends exactly at the screen's
		// bottom edge, leaving the middle 0.6h for the menus.
		params1.topMargin = (int)(panelS*height/2 +0.6f*height);
		rl.addView(down,params1);

		
		//LOGO
		logo=new ImageView(this);
		logo.setBackgroundDrawable(getResources().getDrawable(R.drawable.logo));
		// Logo height is 0.18h and width 0.18h/0.5 = 0.36h, a 2:1 box centred horizontally under
		// the top banner; on 1080x1920 that is 691x345 px at left margin 194.
		LayoutParams params2 = new LayoutParams(((int)(((headingS*height)*0.6f/0.5))),(int) (headingS*height*0.6f));
		params2.leftMargin = (int)((width-(((headingS*height)*0.6f/0.5)))/2);
		params2.topMargin = (int) (panelS*height/2);
		rl.addView(logo,params2);
		
		//BUTTON SINGLE PLAYER
		singlePlayer=new Button(this);
		singlePlayer.setText("Single Player");
		singlePlayer.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		singlePlayer.setTextColor(Color.WHITE);
		singlePlayer.setBackgroundResource(R.drawable.buttons_menu);
		LayoutParams params3 = new LayoutParams((int)(0.6*width),(int)(height*0.6f*0.12f));
		params3.leftMargin = (int)(0.20*width);
		// Main buttons are 0.072h tall and start below the logo at 0.2h + 0.18h + 0.0264h =
		// 0.4064h; each later one adds a button height plus the same 0.0264h gap, giving 0.5048h,
		// 0.6032h and 0.7016h, so Rate App ends at 0.7736h, above the bottom banner.
		params3.topMargin = (int)(panelS*height/2+height*0.0+headingS * height*0.6f+0.6f*space*height);
		singlePlayer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hides the main menu and shows the one-player panel, including Levels and the
				// record views.
				players=1;
				logo.startAnimation(animBounce2);
				logo.setVisibility(View.INVISIBLE);
				singlePlayer.startAnimation(animBounce2);
				singlePlayer.setVisibility(View.INVISIBLE);
				help.startAnimation(animBounce2);
				help.setVisibility(View.INVISIBLE);
				multiPlayer.startAnimation(animBounce2);
				multiPlayer.setVisibility(View.INVISIBLE);
				rateApp.startAnimation(animBounce2);
				rateApp.setVisibility(View.INVISIBLE);
				levels.startAnimation(animBounce1);
				levels.setVisibility(View.VISIBLE);
				small.startAnimation(animBounce1);
				small.setVisibility(View.VISIBLE);
				small_record.startAnimation(animBounce1);
				small_record.setVisibility(View.VISIBLE);
				medium.startAnimation(animBounce1);
				medium.setVisibility(View.VISIBLE);
				medium_record.startAnimation(animBounce1);
				medium_record.setVisibility(View.VISIBLE);
				large.startAnimation(animBounce1);
				large.setVisibility(View.VISIBLE);
				large_record.startAnimation(animBounce1);
				large_record.setVisibility(View.VISIBLE);
				custom.startAnimation(animBounce1);
				custom.setVisibility(View.VISIBLE);
			}
		});
		rl.addView(singlePlayer,params3);
		
		//BUTTON PLAY WITH BOT
		multiPlayer=new Button(this);
		multiPlayer.setText("Play with Bot");
		multiPlayer.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		multiPlayer.setTextColor(Color.WHITE);
		multiPlayer.setBackgroundResource(R.drawable.buttons_menu);
		LayoutParams params4 = new LayoutParams((int)(0.6*width),(int)(height*0.6f*0.12f));
		params4.leftMargin = (int)(0.20*width);
		params4.topMargin = (int)(panelS*height/2+height*0.0+headingS * height*0.6f+2*space*0.6f*height+0.072f*height);
		multiPlayer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Like Single Player, but shows the full-width size buttons without records or
				// Levels.
				players=2;
				logo.startAnimation(animBounce2);
				logo.setVisibility(View.INVISIBLE);
				singlePlayer.startAnimation(animBounce2);
				singlePlayer.setVisibility(View.INVISIBLE);
				help.startAnimation(animBounce2);
				help.setVisibility(View.INVISIBLE);
				multiPlayer.startAnimation(animBounce2);
				multiPlayer.setVisibility(View.INVISIBLE);
				rateApp.startAnimation(animBounce2);
				rateApp.setVisibility(View.INVISIBLE);
				small2.startAnimation(animBounce1);
				small2.setVisibility(View.VISIBLE);
				medium2.startAnimation(animBounce1);
				medium2.setVisibility(View.VISIBLE);
				large2.startAnimation(animBounce1);
				large2.setVisibility(View.VISIBLE);
				custom.startAnimation(animBounce1);
				custom.setVisibility(View.VISIBLE);
			}
		});
		rl.addView(multiPlayer,params4);
    
		
		//BUTTON HELP
		help=new Button(this);
		help.setText("Help");
		help.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		help.setTextColor(Color.WHITE);
		help.setBackgroundResource(R.drawable.buttons_menu);
		LayoutParams params5 = new LayoutParams((int)(0.6*width),(int)(height*0.6f*0.12f));
		params5.leftMargin = (int)(0.20*width);
		params5.topMargin = (int)(panelS*height/2+height*0.0+headingS * height*0.6f+3*space*0.6f*height+0.144f*height);
		rl.addView(help,params5);
		
		help.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Home.this, Help.class));
			}
		});
		
		//BUTTON RATE APP
		rateApp=new Button(this);
		rateApp.setText("Rate App");
		rateApp.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		rateApp.setTextColor(Color.WHITE);
		rateApp.setBackgroundResource(R.drawable.buttons_menu);
		LayoutParams params6 = new LayoutParams((int)(0.6*width),(int)(height*0.6f*0.12f));
		params6.leftMargin = (int)(0.20*width);
		params6.topMargin = (int)(panelS*height/2+height*0.0+headingS * height*0.6f+4*space*0.6f*height+0.216f*height);
		rateApp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					// Opens the store page for this package; if no app handles the market scheme,
					// startActivity throws ActivityNotFoundException and the toast reports it
					// instead of the app crashing.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				} catch (ActivityNotFoundException anfe) {
					Toast.makeText(getApplicationContext(), "Unable to find Google Play app.", Toast.LENGTH_LONG).show();
				}
			}
		});
		rl.addView(rateApp,params6);
		
		
		//level button
		levels=new Button(this);
		levels.setText("Levels");
		levels.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		levels.setTextColor(Color.WHITE);
		levels.setBackgroundResource(R.drawable.buttons_menu);
		LayoutParams params7 = new LayoutParams((int)(0.6*width),(int)(height*0.6f*0.12f));
		params7.leftMargin = (int)(0.20*width);
		// Panel rows use a gap of space_players*0.6h, about 0.04h: Levels sits at 0.24h, and each
		// row below steps by 0.072h + 0.04h = 0.112h, so Small, Medium, Large and Customize start
		// at 0.352h, 0.464h, 0.576h and 0.688h.
		params7.topMargin = (int)(panelS*height/2+1*space_players*0.6f*height);
		levels.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Home.this,Levels.class));
			}
		});
		rl.addView(levels,params7);
		
		//SMALL BUTTON
		small=new Button(this);
		small.setText("Small");
		small.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		small.setTextColor(Color.WHITE);
		small.setBackgroundResource(R.drawable.buttons_menu);
		// One-player size buttons are 0.46w wide from 0.2w so the 0.13w record view at 0.67w fits
		// beside them, ending at 0.8w like the full-width buttons.
		LayoutParams params8 = new LayoutParams((int)(0.46*width),(int)(height*0.6f*0.12f));
		params8.leftMargin = (int)(0.20*width);
		params8.topMargin = (int)(panelS*height/2+height*0.6f*0.12f+2*space_players*0.6f*height);
		small.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Home.this,MainActivity.class);
				// Small is an 8x8 board with difficulty 1; every launch from this screen sends
				// level 0.
				myIntent.putExtra("players",players);
				myIntent.putExtra("width",8);
				myIntent.putExtra("height",8);
				myIntent.putExtra("difficulty",1);
				myIntent.putExtra("level",0);
				startActivity(myIntent);
			}
		});
		rl.addView(small,params8);
		
		small2=new Button(this);
		small2.setText("Small");
		small2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		small2.setTextColor(Color.WHITE);
		small2.setBackgroundResource(R.drawable.buttons_menu);
		// The bot-mode copy spans the full 0.6w because it has no record view; its click sends the
		// same 8x8 extras.
		LayoutParams params9 = new LayoutParams((int)(0.6*width),(int)(height*0.6f*0.12f));
		params9.leftMargin = (int)(0.20*width);
		params9.topMargin = (int)(panelS*height/2+height*0.6f*0.12f+2*space_players*0.6f*height);
		small2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Home.this,MainActivity.class);
				myIntent.putExtra("players",players);
				myIntent.putExtra("width",8);
				myIntent.putExtra("height",8);
				myIntent.putExtra("difficulty",1);
				myIntent.putExtra("level",0);
				startActivity(myIntent);
			}
		});
		rl.addView(small2,params9);

		small_record=new TextView(this);
		// Record cells have no text until onResume fills them.
		small_record.setBackgroundResource(R.drawable.buttons_menu_normal);
		small_record.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		small_record.setGravity(Gravity.CENTER);
		small_record.setTextColor(Color.WHITE);
		LayoutParams params10 = new LayoutParams((int)(0.13*width),(int)(height*0.6f*0.12f));
		params10.leftMargin = (int)(0.67*width);
		params10.topMargin = (int)(panelS*height/2+height*0.6f*0.12f+2*space_players*0.6f*height);
		rl.addView(small_record, params10);
		
		//MEDIUM BUTTON
		medium=new Button(this);
		medium.setText("Medium");
		medium.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		medium.setTextColor(Color.WHITE);
		medium.setBackgroundResource(R.drawable.buttons_menu);
		LayoutParams params11 = new LayoutParams((int)(0.46*width),(int)(height*0.6f*0.12f));
		params11.leftMargin = (int)(0.20*width);
		params11.topMargin = (int)(panelS*height/2+2*height*0.6f*0.12f+3*space_players*0.6f*height);
		medium.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Home.this,MainActivity.class);
				myIntent.putExtra("players",players);
				// Medium is 12x12 with difficulty 2.
				myIntent.putExtra("width",12);
				myIntent.putExtra("height",12);
				myIntent.putExtra("difficulty",2);
				myIntent.putExtra("level",0);
				startActivity(myIntent);
			}
		});
		rl.addView(medium,params11);
		
		medium2=new Button(this);
		medium2.setText("Medium");
		medium2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		medium2.setTextColor(Color.WHITE);
		medium2.setBackgroundResource(R.drawable.buttons_menu);
		LayoutParams params12 = new LayoutParams((int)(0.6*width),(int)(height*0.6f*0.12f));
		params12.leftMargin = (int)(0.20*width);
		params12.topMargin = (int)(panelS*height/2+2*height*0.6f*0.12f+3*space_players*0.6f*height);
		medium2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Home.this,MainActivity.class);
				myIntent.putExtra("players",players);
				myIntent.putExtra("width",12);
				myIntent.putExtra("height",12);
				myIntent.putExtra("difficulty",2);
				myIntent.putExtra("level",0);
				startActivity(myIntent);
			}
		});
		rl.addView(medium2,params12);
		
		medium_record=new TextView(this);
		medium_record.setBackgroundResource(R.drawable.buttons_menu_normal);
		medium_record.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		medium_record.setGravity(Gravity.CENTER);
		medium_record.setTextColor(Color.WHITE);
		LayoutParams params13 = new LayoutParams((int)(0.13*width),(int)(height*0.6f*0.12f));
		params13.leftMargin = (int)(0.67*width);
		params13.topMargin = (int)(panelS*height/2+2*height*0.6f*0.12f+3*space_players*0.6f*height);
		rl.addView(medium_record, params13);
		
		
		//LARGE BUTTON 
		large=new Button(this);
		large.setText("Large");
		large.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		large.setTextColor(Color.WHITE);
		large.setBackgroundResource(R.drawable.buttons_menu);
		LayoutParams params14 = new LayoutParams((int)(0.46*width),(int)(height*0.6f*0.12f));
		params14.leftMargin = (int)(0.20*width);
		params14.topMargin = (int)(panelS*height/2+3*height*0.6f*0.12f+4*space_players*0.6f*height);
		large.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Home.this,MainActivity.class);
				myIntent.putExtra("players",players);
				// Large is 16x16 with difficulty 3.
				myIntent.putExtra("width",16);
				myIntent.putExtra("height",16);
				myIntent.putExtra("difficulty",3);
				myIntent.putExtra("level",0);
				startActivity(myIntent);
			}
		});
		rl.addView(large,params14);
		
		large2=new Button(this);
		large2.setText("Large");
		large2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		large2.setTextColor(Color.WHITE);
		large2.setBackgroundResource(R.drawable.buttons_menu);
		LayoutParams params15 = new LayoutParams((int)(0.6*width),(int)(height*0.6f*0.12f));
		params15.leftMargin = (int)(0.20*width);
		params15.topMargin = (int)(panelS*height/2+3*height*0.6f*0.12f+4*space_players*0.6f*height);
		large2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Home.this,MainActivity.class);
				myIntent.putExtra("players",players);
				myIntent.putExtra("width",16);
				myIntent.putExtra("height",16);
				myIntent.putExtra("difficulty",3);
				myIntent.putExtra("level",0);
				startActivity(myIntent);
			}
		});
		rl.addView(large2,params15);
		
		large_record=new TextView(this);
		large_record.setBackgroundResource(R.drawable.buttons_menu_normal);
		large_record.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		large_record.setGravity(Gravity.CENTER);
		large_record.setTextColor(Color.WHITE);
		LayoutParams params16 = new LayoutParams((int)(0.13*width),(int)(height*0.6f*0.12f));
		params16.leftMargin = (int)(0.67*width);
		params16.topMargin = (int)(panelS*height/2+3*height*0.6f*0.12f+4*space_players*0.6f*height);
		rl.addView(large_record, params16);
		
		//CUSTOM BUTTON 
		custom=new Button(this);
		custom.setText("Customize");
		custom.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		custom.setTextColor(Color.WHITE);
		custom.setBackgroundResource(R.drawable.buttons_menu);
		LayoutParams params17 = new LayoutParams((int)(0.6*width),(int)(height*0.6f*0.12f));
		params17.leftMargin = (int)(0.20*width);
		params17.topMargin = (int)(panelS*height/2+4*height*0.6f*0.12f+5*space_players*0.6f*height);
		custom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Acts only while the banner is visible, so repeated taps during or after the
				// reveal do not start another timer.
				if(down.getVisibility()!=View.INVISIBLE){
					down.startAnimation(animBounce5);				
					down.setVisibility(View.INVISIBLE);
					
					// show the custom size inputs once the banner has moved away
					new CountDownTimer(500,500){
						@Override
						public void onFinish() {
							// If Back has closed the menu since (the banner is back), the inputs stay hidden.
							if(down.getVisibility()!=View.INVISIBLE)
								return;
							widthText.setVisibility(View.VISIBLE);
							heightText.setVisibility(View.VISIBLE);
							input.setVisibility(View.VISIBLE);
							input2.setVisibility(View.VISIBLE);
							play.setVisibility(View.VISIBLE);
						}
						@Override
						public void onTick(long millisUntilFinished) {
						}
			}.start();
				}
			}
		});
		rl.addView(custom,params17);

		widthText=new TextView(this);
		widthText.setTextColor(getResources().getColor(R.color.Button_Background));
		widthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45*ratio);
		widthText.setText("Width");
		// This second call sets the size in effect, 50*ratio px, which getTextSize returns when
		// the input fields are placed below.
		widthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (50.0*ratio));
		widthText.setGravity(Gravity.CENTER);
		// Three columns 0.25w wide, separated by gaps of 0.0625w: labels and fields at 0.0625w and
		// 0.375w, Play at 0.6875w, ending at 0.9375w.
		LayoutParams params18 = new LayoutParams((int)(0.25*width),(int)(0.06*height));
		params18.leftMargin = (int)(width*0.25/4);
		// The label row starts at 0.2h + 0.36h + 0.24h = 0.8h, inside the bottom banner's area,
		// which is why Customize hides the banner first.
		params18.topMargin = (int)(panelS*height/2+5*height*0.6f*0.12f+6*space_players*0.6f*height);
		rl.addView(widthText, params18);

		heightText=new TextView(this);
		heightText.setTextColor(getResources().getColor(R.color.Button_Background));
		heightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45*ratio);
		heightText.setText("Height");
		heightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (50.0*ratio));
		heightText.setGravity(Gravity.CENTER);
		LayoutParams params19 = new LayoutParams((int)(0.25*width),(int)(0.06*height));
		params19.leftMargin = (int)(width*0.25/4+width*0.25+width*0.25/4);
		params19.topMargin = (int)(panelS*height/2+5*height*0.6f*0.12f+6*space_players*0.6f*height);
		rl.addView(heightText, params19);

		input=new EditText(this);
		// A numeric input type asks for a number keyboard; the Play handler still copes with empty
		// or overlong text.
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setBackgroundColor(Color.WHITE);
		input.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (60.0*ratio));
		input.setGravity(Gravity.CENTER);
		LayoutParams params20 = new LayoutParams((int)(0.25*width),(int)(0.07*height));
		params20.leftMargin = (int)(width*0.25/4);
		// Fields sit below the label by its text size in pixels plus another gap, so at ratio 1.0
		// they start 0.84h + 50 px down.
		params20.topMargin = (int)(panelS*height/2+5*height*0.6f*0.12f+widthText.getTextSize()+7*space_players*0.6f*height);
		rl.addView(input,params20);
		
		input2=new EditText(this);
		input2.setInputType(InputType.TYPE_CLASS_NUMBER);
		input2.setBackgroundColor(Color.WHITE);
		input2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (60.0*ratio));
		input2.setGravity(Gravity.CENTER);
		LayoutParams params21 = new LayoutParams((int)(0.25*width),(int)(0.07*height));
		params21.leftMargin = (int)(width*0.25/4+width*0.25+width*0.25/4);
		params21.topMargin = (int)(panelS*height/2+5*height*0.6f*0.12f+widthText.getTextSize()+7*space_players*0.6f*height);
		rl.addView(input2,params21);
		
		play=new Button(this);
		play.setText("Play");
		play.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45*ratio);
		play.setTextColor(Color.WHITE);
		play.setBackgroundResource(R.drawable.buttons_menu);
		LayoutParams params22 = new LayoutParams((int)(0.25*width),(int)(0.07*height));
		params22.leftMargin = (int)(width*0.25/4+width*0.25*2+width*0.25/4*2);
		params22.topMargin = (int)(panelS*height/2+5*height*0.6f*0.12f+widthText.getTextSize()+7*space_players*0.6f*height);
		play.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int w;
				int h;
				// An empty field, or a number too long for an int, becomes 0, which the range check
				// below then rejects.
				try{
					if(input.getText().toString().equals(""))
						w=0;
					else
						w=Integer.parseInt(input.getText().toString());
					if(input2.getText().toString().equals(""))
						h=0;
					else
						h=Integer.parseInt(input2.getText().toString());
				}catch(NumberFormatException e){
					// A failure in either field zeroes both values, so the dialog appears even if
					// the other entry was valid.
					w=0;
					h=0;
				}
				
				// Both sides must lie in 5 to 20 inclusive: 5x20 starts a game, while 4x10 or
				// 21x10 shows the dialog.
				if(w<5||w>20||h<5||h>20)
				{
					new AlertDialog.Builder(Home.this)
				    .setMessage("Incorrect values! [5-20]")
				    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				        // The dialog only informs; Ok dismisses it and the entered text stays in
				        // place for correction.
				        public void onClick(DialogInterface dialog, int which) { 
				        }
				     })
				     .show();
				}
				else{
					Intent myIntent = new Intent(Home.this,MainActivity.class);
					myIntent.putExtra("players",players);
					myIntent.putExtra("width",w);
					myIntent.putExtra("height",h);
					// Custom boards send difficulty 0, unlike the 1 to 3 sent by the fixed sizes.
					myIntent.putExtra("difficulty",0);
					myIntent.putExtra("level",0);
					startActivity(myIntent);					
				}
			}
		});
		rl.addView(play,params22);
		
		// Only the logo animates at start; the main buttons appear without animation.
		logo.startAnimation(animBounce4);

		// Views are visible by default, so every panel and custom-row view is hidden here, leaving
		// just the main menu, banners and logo on screen.
		levels.setVisibility(View.INVISIBLE);
		small.setVisibility(View.INVISIBLE);
		small2.setVisibility(View.INVISIBLE);
		small_record.setVisibility(View.INVISIBLE);
		medium.setVisibility(View.INVISIBLE);
		medium2.setVisibility(View.INVISIBLE);
		medium_record.setVisibility(View.INVISIBLE);
		large.setVisibility(View.INVISIBLE);
		large2.setVisibility(View.INVISIBLE);
		large_record.setVisibility(View.INVISIBLE);
		custom.setVisibility(View.INVISIBLE);
		widthText.setVisibility(View.INVISIBLE);
		heightText.setVisibility(View.INVISIBLE);
		input.setVisibility(View.INVISIBLE);
		input2.setVisibility(View.INVISIBLE);
		play.setVisibility(View.INVISIBLE);
	}
}
