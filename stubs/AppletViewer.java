// Stand-in applet host, in place of the JDK's old appletviewer: creates the applet named by the
// first argument, shows it in a Frame, calls init() and start(), and stop() and destroy() when
// the window is closed.
import java.applet.Applet;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AppletViewer
{
	public static void main(String[] args) throws Exception
	{
		Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		Frame frame = new Frame(args[0]);
		frame.add(applet);
		applet.init();
		applet.start();
		frame.pack(); // the applet's own size from init(), plus the frame's insets
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				applet.stop();
				applet.destroy();
				frame.dispose();
				System.exit(0);
			}
		});
		frame.setVisible(true);
	}
}
