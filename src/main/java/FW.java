/*
 * Starts the app once per MIDlet instance. It creates the M instance, an off-screen image of the
 * same size and that image's Graphics, and makes itself the M instance's command listener. It then
 * runs that instance on a new thread. Commands are only recorded here, in LC.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public class FW extends MIDlet implements CommandListener
{
	public static FW fw;
	public static Displayable CD;
	public static List L;
	/**
	 * Written on the event thread that calls commandAction. Volatile makes each write visible to
	 * other threads. Only the latest command is kept, so one pressed before the previous was read
	 * replaces it.
	 */
	public static volatile Command LC;
	public void startApp()
	{
		// Runs once per MIDlet: a startApp after pauseApp keeps the loop that is running.
		if(FW.fw != this)
		{
			FW.fw = this;
			M.T = new M();
			// The image takes the M instance's width and height, so it must be created after M.T
			// exists.
			M.I = Image.createImage(M.T.getWidth(), M.T.getHeight());
			M.G = M.I.getGraphics();
			M.T.setCommandListener(this);
			new Thread(M.T).start();
		}
	}
	public void pauseApp()
	{
	}
	public void destroyApp(boolean u)
	{
		notifyDestroyed();
	}
	public void commandAction(Command c, Displayable d)
	{
		FW.LC = c;
	}
}
