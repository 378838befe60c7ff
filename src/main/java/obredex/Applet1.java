/*
 * Lets the user draw four values at random, with replacement, from a ten-by-five grid whose
 * columns hold the values 1 to 5. For each sample it shows the values and their mean, plus two
 * average squared deviations: one about the sample mean and one about the fixed value 3. Each draw
 * click colours the drawn grid entries red, updates running averages of both quantities over all
 * samples so far, appends the new values to two text areas and repaints. paint renders the grid
 * and both formulas, filled in with the current numbers, into an offscreen image. Reset clears all
 * of this state.
 */
package obredex;

import RVLS.Utility;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.util.Random;

import symantec.itools.lang.Context;

public class Applet1 extends Applet
 {

	public void init()
	{
		Context.setApplet(this);
		//{{INIT_CONTROLS
		setLayout(null);
		setSize(580,460);
		button1 = new java.awt.Button();
		button1.setLabel("Draw 4 numbers");
		button1.setBounds(35,122,130,20);
		add(button1);
		label1 = new java.awt.Label("Mean of 4 numbers:",Label.CENTER);
		label1.setBounds(195,134,110,16);
		add(label1);
		wrappingLabel1 = new symantec.itools.awt.WrappingLabel();
		try {
			wrappingLabel1.setText("The entire population of 50 numbers is shown to the right.  The population mean is 3 and the variance is 2.");
		} catch (java.beans.PropertyVetoException e) {}
		wrappingLabel1.setBounds(25,25,300,30);
		add(wrappingLabel1);
		wrappingLabel2 = new symantec.itools.awt.WrappingLabel();
		try {
			wrappingLabel2.setText("Click the following button to draw 4 numbers from the population.");
		} catch (java.beans.PropertyVetoException e) {}
		wrappingLabel2.setBounds(25,70,300,40);
		add(wrappingLabel2);
		textArea1 = new java.awt.TextArea("",0,0,TextArea.SCROLLBARS_VERTICAL_ONLY);
		textArea1.setBounds(480,185,80,100);
		add(textArea1);
		textArea2 = new java.awt.TextArea("",0,0,TextArea.SCROLLBARS_VERTICAL_ONLY);
		textArea2.setBounds(480,305,80,100);
		add(textArea2);
		button2 = new java.awt.Button();
		button2.setLabel("Reset");
		button2.setBounds(260,435,80,20);
		button2.setVisible(false);
		add(button2);
		//}}

		for (int i=0; i<10; i++)
			for (int j=0; j<5; j++)
				color[i][j]=Color.black;
		// Four read-only fields for the drawn values, spaced 44 pixels apart at x = 24, 68, 112,
		// 156.
		for (int i=0; i<4; i++)
		{draw[i] = new TextField();
		 draw[i].setBounds(24+44*i,150,20,20);
		 draw[i].setEditable(false);
		 draw[i].setForeground(Color.red);
		 add(draw[i]);
		}
		//mean
		draw[4]= new TextField();
		draw[4].setBounds(225,150,50,20);
		draw[4].setEditable(false);
		draw[4].setForeground(Color.red);
		add(draw[4]);
		r=new Random();

		//{{REGISTER_LISTENERS
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
		button2.addActionListener(lSymAction);
		//}}
	}
	/**
	 * Indices 0 to 3 hold the drawn values and index 4 holds their mean; paint treats empty text
	 * in draw[0] as meaning that no sample exists yet.
	 */
	TextField[] draw=new TextField[5];

	//{{DECLARE_CONTROLS
	java.awt.Button button1;
	java.awt.Button button2;
	java.awt.Label label1;
	symantec.itools.awt.WrappingLabel wrappingLabel1;
	symantec.itools.awt.WrappingLabel wrappingLabel2;
	java.awt.TextArea textArea1;
	java.awt.TextArea textArea2;
	//}}
	Color[][] color=new Color[10][5];
	/**
	 * Maps a random index from 0 to 4 onto the values 1 to 5.
	 */
	int[] num={1,2,3,4,5};
	int[] choosen=new int[4];
	double mean,ssample,spop;
	/**
	 * Running averages of sd1 and sd2 over the n samples drawn since start or reset.
	 */
	double grandsd1=0,grandsd2=0;
	Random r;

	/**
	 * sd1 is the squared deviation about the sample mean, sd2 about 3; both are divided by the
	 * sample size, 4.
	 */
	double sd1,sd2;
	int n=0;

	public void paint(Graphics g)
	{
		int xOffset = 300, yOffset = 35;
		int xstep,ystep;
		String s[]={" 1 "," 2 "," 3 "," 4 "," 5 "};

		// A fresh offscreen image is built on every paint and copied in a single drawImage call,
		// so the screen never shows a half-drawn frame.
		Image offscreenImg = createImage(
			getSize().width, getSize().height );
		Graphics offscreenG = offscreenImg.getGraphics();

		offscreenG.setFont(new Font("Courier", Font.PLAIN, 12));
		FontMetrics fm = offscreenG.getFontMetrics();

		int slength=fm.stringWidth(" 1 ");
		// Splits the 300-pixel grid width into six equal gaps around five labels; if a label is 21
		// pixels wide, (300-105)/6 = 32.5 and rint gives 32.
		xstep=(int)Math.rint((300-5*slength)/6.0);
		ystep=fm.getAscent()+4;
		for (int i=0; i<10; i++)
		{
			xOffset=300;
			for (int j=0; j<5; j++)
			{
				offscreenG.setColor(color[i][j]);
				offscreenG.drawString(s[j], xOffset+xstep*(j+1), yOffset+ystep*i);
				xOffset+=slength;
			}
		}
		offscreenG.setColor(Color.black);
		// Moves the baseline below the ten grid rows plus a 56-pixel gap, where the first formula
		// goes.
		yOffset+=ystep*10;
		yOffset+=60-4;
		xOffset=35;
		// These four lines draw a summation sign, 7 pixels wide and 9 tall, whose bottom stroke
		// rests on the baseline.
		offscreenG.drawLine(xOffset, yOffset-9, xOffset+7, yOffset-9);
		offscreenG.drawLine(xOffset, yOffset-9, xOffset+6, yOffset-5);
		offscreenG.drawLine(xOffset, yOffset, xOffset+6, yOffset-5);
		offscreenG.drawLine(xOffset, yOffset, xOffset+7, yOffset);

		offscreenG.drawString("(X-M)", xOffset+6, yOffset);
		xOffset+=6+fm.stringWidth("(X-M)");

		// After the superscript come a fraction bar under the numerator, n centred beneath it, and
		// two short lines forming an equals sign.
		draw_sup(offscreenG,"2",xOffset,yOffset);
		offscreenG.drawLine(35, yOffset+4, xOffset, yOffset+4);
		offscreenG.drawString("n", (35+xOffset)/2, yOffset+fm.getAscent()+2+2+4);
		offscreenG.drawLine(xOffset+4, yOffset+2, xOffset+10, yOffset+2);
		offscreenG.drawLine(xOffset+4, yOffset+6, xOffset+10, yOffset+6);

		int xstart=xOffset+10+4, ystart=yOffset;
		// Right-aligns the mean label so it ends 2 pixels left of the text areas at x=480; it is
		// sized from grandsd1 but also reused for the grandsd2 label.
		int meanX=480 - fm.stringWidth("mean="+Utility.format(grandsd1,2))-2;
		if (!draw[0].getText().equals(""))
		{
			for (int i=0; i<4; i++)
			{
			  // Each term is a drawn value minus the two-decimal mean, followed by a superscript 2
			  // and 5 extra pixels; a plus sign goes between terms but not after the fourth.
			  String item="("+choosen[i]+"-"+Utility.format(mean,2)+")";
			  offscreenG.drawString(item,xstart,ystart);
			  xstart+=fm.stringWidth(item);
			  draw_sup(offscreenG,"2",xstart,ystart);
			  xstart+=5;
			  if (i!=3)
			  {
			  	offscreenG.drawString("+",xstart,ystart);
			  	xstart+=fm.stringWidth("+");
			  }
			}

			offscreenG.drawLine(xOffset+10+4, yOffset+4, xstart, yOffset+4);
			offscreenG.drawString("4", (xOffset+10+4+xstart)/2, yOffset+fm.getAscent()+2+2+4);
			offscreenG.drawLine(xstart+4, yOffset+2, xstart+10, yOffset+2);
			offscreenG.drawLine(xstart+4, yOffset+6, xstart+10, yOffset+6);

			// sd1 is printed with full double precision, unlike the two-decimal mean.
			offscreenG.drawString(""+sd1, xstart+10+4, yOffset+2+2+4);
			offscreenG.drawString("mean="+Utility.format(grandsd1,2), meanX, 280);
		}

		// The second formula sits 120 pixels below the first.
		yOffset+=60+4;
		xOffset=35;
		yOffset+=60-4;
		offscreenG.drawLine(xOffset, yOffset-9, xOffset+7, yOffset-9);
		offscreenG.drawLine(xOffset, yOffset-9, xOffset+6, yOffset-5);
		offscreenG.drawLine(xOffset, yOffset, xOffset+6, yOffset-5);
		offscreenG.drawLine(xOffset, yOffset, xOffset+7, yOffset);

		offscreenG.drawString("(X-\u00b5)", xOffset+6, yOffset);
		xOffset+=6+fm.stringWidth("(X-\u00b5)");
		draw_sup(offscreenG,"2",xOffset,yOffset);
		offscreenG.drawLine(35, yOffset+4, xOffset, yOffset+4);
		offscreenG.drawString("n", (35+xOffset)/2, yOffset+fm.getAscent()+2+2+4);
		offscreenG.drawLine(xOffset+4, yOffset+2, xOffset+10, yOffset+2);
		offscreenG.drawLine(xOffset+4, yOffset+6, xOffset+10, yOffset+6);

		xstart=xOffset+10+4; ystart=yOffset;

		if (!draw[0].getText().equals(""))
		{
			for (int i=0; i<4; i++)
			{
			  // Same expansion as above, but about the fixed value 3 instead of the sample mean.
			  String item="("+choosen[i]+"-"+Utility.format(3.0,2)+")";
			  offscreenG.drawString(item,xstart,ystart);
			  xstart+=fm.stringWidth(item);
			  draw_sup(offscreenG,"2",xstart,ystart);
			  xstart+=5;
			  if (i!=3)
			  {
			  	offscreenG.drawString("+",xstart,ystart);
			  	xstart+=fm.stringWidth("+");
			  }
			}

			offscreenG.drawLine(xOffset+10+4, yOffset+4, xstart, yOffset+4);
			offscreenG.drawString("4", (xOffset+10+4+xstart)/2, yOffset+fm.getAscent()+2+2+4);
			offscreenG.drawLine(xstart+4, yOffset+2, xstart+10, yOffset+2);
			offscreenG.drawLine(xstart+4, yOffset+6, xstart+10, yOffset+6);

			offscreenG.drawString(""+sd2, xstart+10+4, yOffset+2+2+4);
			offscreenG.drawString("mean="+Utility.format(grandsd2,2), meanX, 400);

			if (n==1)
				offscreenG.drawString("Total "+n+" sample", 35, 435);
			else
				offscreenG.drawString("Total "+n+" samples", 35, 435);
		}

		// offscreenG is disposed only after the image has been copied to the screen.
		g.drawImage(offscreenImg, 0, 0, this);
		offscreenG.dispose();
	}

	/**
	 * Skipping the default background clear is enough here, because paint covers the whole area
	 * with the offscreen image.
	 */
	public void update (Graphics g)
	{
		paint(g);
	}

	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == button1)
				button1_ActionPerformed(event);
			else if (object == button2)
				button2_ActionPerformed(event);
		}
	}

	void button1_ActionPerformed(java.awt.event.ActionEvent event)
	{
		int r1;
		// Clears the previous sample's red marks before drawing again.
		for (int i=0; i<10; i++)
			for (int j=0; j<5; j++)
				color[i][j]=Color.black;

		for (int i=0; i<4; i++)
		{
		// nextDouble lies in [0,1), so the index runs from 0 to 4 and each value is equally likely
		// whatever was drawn before.
		choosen[i]=num[(int)(r.nextDouble()*5)];
		draw[i].setText(" "+choosen[i]+" ");
		// mark a random, not yet marked entry of the drawn value in the population grid
		do
			r1=(int)(r.nextDouble()*10);
		while (!color[r1][choosen[i]-1].equals(Color.black));
		// The value is already fixed at this point; the marking only affects the display, and
		// because a column has ten entries and at most four are drawn, a black entry always
		// remains.
		color[r1][choosen[i]-1]=Color.red;
		}
		mean=CalMean(choosen);
		sd1=CalS1(choosen);
		sd2=CalS2(choosen);
		// Incremental mean (old*n + new)/(n+1); for example, an old average of 1.5 over n=2 and a
		// new value of 3 give (3+3)/3 = 2.0.
		grandsd1=(grandsd1*n+sd1)/(n+1);
		grandsd2=(grandsd2*n+sd2)/(n+1);
		n++;
		repaint();
		draw[4].setText("   "+Utility.format(mean,2));
		// The newline goes before every entry except the first, so the list has no leading blank
		// line.
		if (n == 1)
			textArea1.append(""+sd1);
		else
			textArea1.append("\n"+sd1);
		if (n == 1)
			textArea2.append(""+sd2);
		else
			textArea2.append("\n"+sd2);

		button2.setVisible(true);
	}

    /**
     * Reads the field mean rather than computing its own, so CalMean's result must already be
     * stored there; for 1,2,3,5 with mean 2.75 this gives 8.75/4 = 2.1875.
     */
    public double CalS1(int[] input)
    {
		double s1=0;
		for (int i=0; i<input.length; i++)
			s1+=(input[i]-mean)*(input[i]-mean);
		return s1/input.length;
    }

    /**
     * For 1,2,3,5 the squared deviations about 3 sum to 9, so the result is 2.25.
     */
    public double CalS2(int[] input)
    {
		double s2=0;
		for (int i=0; i<input.length; i++)
			s2+=(input[i]-3)*(input[i]-3);
		return s2/input.length;
    }

    /**
     * An empty array gives 0/0, which is NaN.
     */
    public double CalMean(int[] input)
    {
		double mean=0;
		for (int i=0; i<input.length; i++)
			mean+=input[i];
		mean/=input.length;
		return mean;
    }

    /**
     * Draws s in 8-point Courier raised 5 pixels, then restores 12-point Courier, which is the
     * font paint uses.
     */
    void draw_sup(Graphics g, String s, int x, int y)
    {
    	g.setFont(new Font("Courier", Font.PLAIN, 8));
		g.drawString(s,x,y-5);
    	g.setFont(new Font("Courier", Font.PLAIN, 12));
    }

    /**
     * Same as draw_sup, but lowered 5 pixels.
     */
    void draw_sub(Graphics g, String s, int x, int y)
    {
    	g.setFont(new Font("Courier", Font.PLAIN, 8));
		g.drawString(s,x,y+5);
    	g.setFont(new Font("Courier", Font.PLAIN, 12));
    }

	/**
	 * Clearing draw[0] hides both filled-in formulas, and zeroing n makes the next sample restart
	 * both running averages.
	 */
	void button2_ActionPerformed(java.awt.event.ActionEvent event)
	{
		n=0;
		grandsd1=0;
		grandsd2=0;
		textArea1.setText("");
		textArea2.setText("");
		for (int i=0; i<5; i++)
			draw[i].setText("");
		for (int i=0; i<10; i++)
			for (int j=0; j<5; j++)
				color[i][j]=Color.black;
		repaint();
		button2.setVisible(false);
	}
}
