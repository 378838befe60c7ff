// Stand-in for the GUI builder runtime's Context, which no registry serves: it only keeps the
// applet that the applet hands it in init().
package symantec.itools.lang;

import java.applet.Applet;

public class Context
{
	static Applet applet;

	public static void setApplet(Applet a)
	{
		applet = a;
	}
}
