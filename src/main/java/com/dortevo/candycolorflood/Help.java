/*
 * Builds a full-screen help page in code. After loading the layout, it measures the display and
 * derives a text scale. It then appends three captions and three board images to one
 * RelativeLayout, placing each by absolute left and top margins. A running top margin carries the
 * vertical position from one view to the next, so each view's place depends on every step above
 * it.
 */
package com.dortevo.candycolorflood;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class Help extends Activity{
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The no-title feature must be requested before setContentView adds content, or the window
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.help);
        
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        Double h = (double) dm.heightPixels;
        Double w = (double) dm.widthPixels;
        
        // These are scale factors against a 1080 by 1920 design, and the smaller is kept so that
        // text sized for that design fits both ways. On a 1080 by 2340 screen, ratio1 is 1.0 and
        // ratio2 is about 1.22, so ratio is 1.0 and captions are 60 px.
        float ratio1 = (float)(w/1080);
        float ratio2 = (float)(h/1920);
        float ratio;
        
        if(ratio1 > ratio2)
        {
        	ratio = ratio2;
        }
        
        else
        {
        	ratio = ratio1;
        }
        
		RelativeLayout rl = findViewById(R.id.Relative3);
		rl.setBackgroundColor(getResources().getColor(R.color.Home_Background));
		
		// This is the running vertical offset in pixels. Each compound += below narrows the double
		// sum back to int, truncating at every step.
		int top_margin_loop = (int)(h*.02);
		
		TextView second_text = new TextView(this);
		second_text.setText("This is your starting board:");	
		second_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		LayoutParams params5 = new RelativeLayout.LayoutParams((int)(w*.94),(int)(h*.08));
		params5.leftMargin = (int)(w*.03);
		params5.topMargin = top_margin_loop;
		rl.addView(second_text, params5);
		
		// This moves down by another 6% of the height, so the first image starts at 8% of the
		// screen height.
		top_margin_loop = (int)(top_margin_loop + h*.04 + h*.02);
		
		ImageView first_image = new ImageView(this);
		first_image.setBackgroundDrawable(getResources().getDrawable(R.drawable.h1));
		// The image is 40% of the screen height tall and 0.744 of that wide, which keeps a fixed
		// aspect, and the left margin centres it. With w 1080 and h 2340 the image is 696 by 936
		// px with a left margin of 191.
		LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(h*.4*.744),(int)(h*.4));
		layoutParams.leftMargin = (int)((w-(h*.4*.744))/2);
		layoutParams.topMargin = top_margin_loop;
		rl.addView(first_image, layoutParams);
		
		// This advances past the 40% image plus a 2% gap.
		top_margin_loop += h*.42;
		
		TextView third_text = new TextView(this);
		third_text.setText("Your initial candy is orange, there is one brown and one pink candy next to it so you pick brown or pink, now you have two pink candy's:");	
		third_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		LayoutParams params = new RelativeLayout.LayoutParams((int)(w*.94),(int)(h*.15));
		params.leftMargin = (int)(w*.03);
		params.topMargin = top_margin_loop;
		rl.addView(third_text, params);
		
		// This advances by the caption's 15% box height.
		top_margin_loop += h*.15;
		
		ImageView second_image = new ImageView(this);
		second_image.setBackgroundDrawable(getResources().getDrawable(R.drawable.h2));
		LayoutParams layoutParams3 = new RelativeLayout.LayoutParams((int)(h*.4*.744),(int)(h*.4));
		layoutParams3.leftMargin = (int)((w-(h*.4*.744))/2);
		layoutParams3.topMargin = top_margin_loop;
		rl.addView(second_image, layoutParams3);
		
		top_margin_loop += h*.42;
		
		TextView fourth_text = new TextView(this);
		fourth_text.setText("You can pick blue,brown, or green candy they all will yield a gain of one, so you went with brown:");	
		fourth_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		LayoutParams params2 = new RelativeLayout.LayoutParams((int)(w*.94),(int)(h*.12));
		params2.leftMargin = (int)(w*.03);
		params2.topMargin = top_margin_loop;
		rl.addView(fourth_text, params2);
		
		// This advances 15% although this caption's box is only 12% tall, leaving a 3% gap before
		// the next image.
		top_margin_loop += h*.15;
		
		ImageView third_image = new ImageView(this);
		third_image.setBackgroundDrawable(getResources().getDrawable(R.drawable.h3));
		LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((int)(h*.4*.744),(int)(h*.4));
		layoutParams2.leftMargin = (int)((w-(h*.4*.744))/2);
		layoutParams2.topMargin = top_margin_loop;
		rl.addView(third_image, layoutParams2);
		
		top_margin_loop += h*.42;

		// The closing caption goes below the third image at the offset accumulated above.
		TextView first_text = new TextView(this);
		first_text.setText("The objective of the game is to flood the entire board with the same candy.");	
		first_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		LayoutParams params3 = new RelativeLayout.LayoutParams((int)(w*.94),(int)(h*.08));
		params3.leftMargin = (int)(w*.03);
		params3.topMargin = top_margin_loop;
		rl.addView(first_text, params3);
	}
}
