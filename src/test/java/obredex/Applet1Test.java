/*
 * These tests drive Applet1 through its two buttons and check what it shows against values
 * recomputed from its own draw labels. They check the four drawn values and their mean, the red
 * cells counted per column, and the two spread estimates. They also check the averaging across
 * draws, and that the second button resets everything. Each test gets a fresh applet, and close()
 * disposes of its frame.
 */
package obredex;

import static org.junit.Assert.*;

import RVLS.Utility;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Runs the applet as its host joins it: in a displayable Frame, init(), buttons pressed through
// the applet's own listener. Needs a display (xvfb-run).
public class Applet1Test
{
	Frame frame = new Frame();
	Applet1 applet = new Applet1();

	@Before public void open()
	{
		frame.add(applet);
		frame.addNotify();
		applet.init();
	}

	@After public void close()
	{
		frame.dispose();
	}

	void press(Button button)
	{
		// dispatchEvent runs the button's listeners on the calling thread before returning, so the
		// assertions that follow see the applet's updated state.
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
	}

	void paint()
	{
		// The off-screen image only gives paint() a Graphics to draw on; the tests check only that
		// painting does not throw.
		applet.paint(new BufferedImage(580, 460, BufferedImage.TYPE_INT_RGB).getGraphics());
	}

	/**
	 * This assumes at least ten rows in color and compares with equals, so only exactly Color.red
	 * counts.
	 */
	int reds(int column)
	{
		int count = 0;
		for (int i=0; i<10; i++)
			if (applet.color[i][column].equals(Color.red))
				count++;
		return count;
	}

	void assertCleared()
	{
		assertFalse(applet.button2.isVisible());
		for (int i=0; i<5; i++)
			assertEquals("", applet.draw[i].getText());
		for (int j=0; j<5; j++)
			assertEquals(0, reds(j));
	}

	@Test public void opensEmpty()
	{
		assertCleared();
		paint();
	}

	@Test public void drawShowsSampleAndEstimates()
	{
		press(applet.button1);
		int[] drawn = new int[4];
		int[] perValue = new int[5];
		double sum = 0, s1 = 0, s2 = 0;
		for (int i=0; i<4; i++)
		{
			// trim() drops any padding around the number before parsing.
			drawn[i] = Integer.parseInt(applet.draw[i].getText().trim());
			assertTrue(drawn[i] >= 1 && drawn[i] <= 5);
			perValue[drawn[i]-1]++;
			sum += drawn[i];
		}
		double mean = sum/4;
		// s1 spreads around the sample mean and s2 around 3, each divided by 4: for 1,2,3,4 they
		// give 5/4=1.25 and 6/4=1.5.
		for (int v : drawn)
		{
			s1 += (v-mean)*(v-mean);
			s2 += (v-3)*(v-3);
		}
		// Locale.ROOT keeps the decimal point a '.' under any default locale.
		assertEquals(String.format(Locale.ROOT, "   %.2f", mean), applet.draw[4].getText());
		for (int j=0; j<5; j++)
			assertEquals(perValue[j], reds(j));
		assertEquals(""+s1/4, applet.textArea1.getText());
		assertEquals(""+s2/4, applet.textArea2.getText());
		assertTrue(applet.button2.isVisible());

		press(applet.button1);
		// The limit of -1 keeps trailing empty strings, so a trailing newline would give three
		// parts and fail.
		String[] list1 = applet.textArea1.getText().split("\n", -1);
		String[] list2 = applet.textArea2.getText().split("\n", -1);
		assertEquals(2, list1.length);
		assertEquals(2, list2.length);
		assertEquals(2, applet.n);
		assertEquals((Double.parseDouble(list1[0])+Double.parseDouble(list1[1]))/2, applet.grandsd1, 1e-9);
		assertEquals((Double.parseDouble(list2[0])+Double.parseDouble(list2[1]))/2, applet.grandsd2, 1e-9);
		paint();
	}

	@Test public void resetClearsAll()
	{
		press(applet.button1);
		press(applet.button1);
		press(applet.button2);
		assertCleared();
		assertEquals("", applet.textArea1.getText());
		assertEquals("", applet.textArea2.getText());
		assertEquals(0, applet.n);
		assertEquals(0, applet.grandsd1, 0);
		assertEquals(0, applet.grandsd2, 0);

		press(applet.button1);
		assertEquals(""+applet.sd1, applet.textArea1.getText());
		assertEquals(""+applet.sd2, applet.textArea2.getText());
	}

	@Test public void estimatesAndFormat()
	{
		int[] sample = {1, 2, 3, 4};
		applet.mean = applet.CalMean(sample);
		assertEquals(2.5, applet.mean, 0);
		assertEquals(1.25, applet.CalS1(sample), 0);
		assertEquals(1.5, applet.CalS2(sample), 0);
		// 2.46875 has 8 as its third decimal, so half-up rounding gives 2.47.
		assertEquals("2.47", Utility.format(2.46875, 2));
		assertEquals("3.00", Utility.format(3.0, 2));
	}
}
