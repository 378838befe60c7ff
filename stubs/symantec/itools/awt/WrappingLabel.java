// Stand-in for the GUI builder runtime's WrappingLabel, which no registry serves: a heavyweight
// AWT component (the applet's own paint() does not paint lightweight children) that paints its
// text wrapped at the spaces to its own width, line under line, in its own 10 pt font so that
// the applet's intro texts read whole in the boxes it gives them.
package symantec.itools.awt;

import java.awt.Canvas;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.beans.PropertyVetoException;

public class WrappingLabel extends Canvas
{
	String text = "";

	public WrappingLabel()
	{
		setFont(new Font("Dialog", Font.PLAIN, 10));
	}

	public void setText(String text) throws PropertyVetoException
	{
		this.text = text;
		repaint();
	}

	public void paint(Graphics g)
	{
		FontMetrics fm = g.getFontMetrics();
		int y = fm.getAscent();
		String line = "";
		for (String word : text.split(" "))
		{
			String longer = line.isEmpty() ? word : line + " " + word;
			if (!line.isEmpty() && fm.stringWidth(longer) > getWidth())
			{
				g.drawString(line, 0, y);
				y += fm.getHeight();
				longer = word;
			}
			line = longer;
		}
		g.drawString(line, 0, y);
	}
}
