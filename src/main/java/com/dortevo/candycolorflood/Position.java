/*
 * One board cell holding a random candy. The constructor draws 0 to 5 and sets a matching color
 * and drawable, so the two always agree.
 */
package com.dortevo.candycolorflood;

public class Position
{
	//Candy color
	public int color;
	
	//Candy image
	public int image;
	
	public int play;
	
	public boolean checked;

	public Position()
	{
		switch(randomNum(0, 5))
		{
			case 0:
				this.color = R.color.Pink;
				this.image = R.drawable.candy1;
				break;
			case 1:
				this.color = R.color.Blue;
				this.image = R.drawable.candy2;
				break;
			case 2:
				this.color = R.color.Yellow;
				this.image = R.drawable.candy3;
				break;
			case 3:
				this.color = R.color.Green;
				this.image = R.drawable.candy4;
				break;
			case 4:
				this.color = R.color.White;
				this.image = R.drawable.candy5;
				break;
			case 5:
				this.color = R.color.Purple;
				this.image = R.drawable.candy6;
				break;
		}
		
		this.play = 0;
		this.checked = false;
	}
	
	public int randomNum(int min, int max)
	{
		// Math.random lies in [0, 1), so scaling by the range size and flooring gives min to max
		// inclusive, here 0 to 5.
		return (int) Math.floor((Math.random() * (max - min + 1)) + min);	
	}
}
