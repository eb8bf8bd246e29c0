import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class M extends Canvas implements Runnable
{
	public static Random RNG;
	public static Image I;
	public static M T;
	public static Graphics G;
	public M()
	{
	}
	/**
	 * Copies the whole off-screen image to the top-left corner, so anything drawn through G shows
	 * only after a repaint.
	 */
	public void paint(Graphics g)
	{
		g.drawImage(M.I, 0, 0, Graphics.TOP|Graphics.LEFT);
	}
	public void run()
	{
		R();
	}
	public void keyPressed(int k)
	{
		// KC keeps the last key pressed, while KP holds the current key until release sets it back
		// to 0.
		M.KC = k;
		M.KP = k;
	}
	public void keyReleased(int k)
	{
		M.KP = 0;
	}
	public static int[] IC;
	public static int KC, KP;
	public static int pisk15, pisk20, pisk25;
	public static javax.microedition.lcdui.Command clicked, exitcmd, play, stop;

	public static void clear()
	{
		M.G.setColor(255, 255, 255);
		M.G.fillRect(0, 0, I.getWidth(), I.getHeight());
		// Resets the colour to black so that later drawString calls show on the white fill.
		M.G.setColor(0, 0, 0);
	}
	public static void printerror()
	{
		javax.microedition.lcdui.Display.getDisplay(FW.fw).setCurrent(M.T);
		FW.CD = M.T;
		// Drawn at y 20, below the "Opening file..." line at y 0, which stays visible because
		// clear is not called on failure.
		M.G.drawString("Error loading file...", 0, 20, Graphics.TOP|Graphics.LEFT);
		M.T.repaint();
		M.T.serviceRepaints();
	}
	public static void playpisk15()
	{
		// Each P step counts as success only when it returns -1; any other value shows the error
		// and skips the remaining steps.
		if(P.open("/pisk15-5.mp3", "audio/mpeg") != -1)
		{
			printerror();
			return;
		}
		// A loop count of -1 asks for playback to repeat until stopped.
		if(P.setLoopCount(-1) != -1)
		{
			printerror();
			return;
		}
		if(P.start() != -1)
		{
			printerror();
			return;
		}
		clear();
		M.G.drawString("Playing 15kHz - 5kHz mod.", 0, 0, Graphics.TOP|Graphics.LEFT);
		M.T.repaint();
		M.T.serviceRepaints();
	}
	public static void playpisk20()
	{
		if(P.open("/pisk20-5.mp3", "audio/mpeg") != -1)
		{
			printerror();
			return;
		}
		if(P.setLoopCount(-1) != -1)
		{
			printerror();
			return;
		}
		if(P.start() != -1)
		{
			printerror();
			return;
		}
		clear();
		M.G.drawString("Playing 20kHz - 5kHz mod.", 0, 0, Graphics.TOP|Graphics.LEFT);
		M.T.repaint();
		M.T.serviceRepaints();
	}
	public static void playpisk25()
	{
		if(P.open("/pisk25-5.mp3", "audio/mpeg") != -1)
		{
			printerror();
			return;
		}
		if(P.setLoopCount(-1) != -1)
		{
			printerror();
			return;
		}
		if(P.start() != -1)
		{
			printerror();
			return;
		}
		clear();
		M.G.drawString("Playing 25kHz - 5kHz mod.", 0, 0, Graphics.TOP|Graphics.LEFT);
		M.T.repaint();
		M.T.serviceRepaints();
	}
	public static void R()
	{
		try
		{
			M.RNG = new Random();
			M.IC = new int[25];

			M.pisk15 = 0;
			M.pisk20 = 0;
			M.pisk25 = 0;

			// Empty-label commands give these fields non-null values before the loop replaces
			// them.
			M.play = new javax.microedition.lcdui.Command("", javax.microedition.lcdui.Command.SCREEN, 1);
			M.stop = new javax.microedition.lcdui.Command("", javax.microedition.lcdui.Command.SCREEN, 1);

			M.clicked = new javax.microedition.lcdui.Command("", javax.microedition.lcdui.Command.SCREEN, 1);
			M.exitcmd = new javax.microedition.lcdui.Command("", javax.microedition.lcdui.Command.SCREEN, 1);

			do
			{
				M.clear();
				M.T.repaint();
				M.T.serviceRepaints();
				// A new list is built on each pass, so the previous selection is not kept.
				FW.L = new javax.microedition.lcdui.List("Select a sound", javax.microedition.lcdui.Choice.IMPLICIT);
				javax.microedition.lcdui.Display.getDisplay(FW.fw).setCurrent(FW.L);
				FW.CD = FW.L;
				FW.L.setCommandListener(FW.fw);

				// append returns each entry's position, so pisk15, pisk20 and pisk25 become 0, 1
				// and 2, which are later matched against getSelectedIndex.
				M.pisk15 = FW.L.append("15kHz - 5kHz mod.", null);
				M.pisk20 = FW.L.append("20kHz - 5kHz mod.", null);
				M.pisk25 = FW.L.append("25kHz - 5kHz mod.", null);

				M.play = new javax.microedition.lcdui.Command("Play", javax.microedition.lcdui.Command.OK, 1);
				FW.CD.addCommand(M.play);

				M.exitcmd = new javax.microedition.lcdui.Command("Exit", javax.microedition.lcdui.Command.EXIT, 2);
				FW.CD.addCommand(M.exitcmd);

				do
				{
					Thread.sleep(100);
					// Reading and then nulling FW.LC uses up each command once, so an old Play
					// cannot re-trigger on the next pass.
					M.clicked = FW.LC;
					FW.LC = null;

					if(M.clicked == M.exitcmd)
					{
						// The app is being destroyed; park this thread for good
						FW.fw.destroyApp(true);
						Thread.currentThread().join();
						Thread.sleep(1000);
					}
				} while(M.clicked != M.play);

				FW.CD.removeCommand(M.play);
				// The canvas becomes current before the file is opened so the status text can be
				// seen.
				javax.microedition.lcdui.Display.getDisplay(FW.fw).setCurrent(M.T);
				FW.CD = M.T;
				M.G.drawString("Opening file...", 0, 0, Graphics.TOP|Graphics.LEFT);
				Thread.sleep(1);
				M.T.repaint();
				M.T.serviceRepaints();

				if(FW.L.getSelectedIndex() == M.pisk15)
				{
					playpisk15();
				}
				if(FW.L.getSelectedIndex() == M.pisk20)
				{
					playpisk20();
				}
				if(FW.L.getSelectedIndex() == M.pisk25)
				{
					playpisk25();
				}

				M.stop = new javax.microedition.lcdui.Command("Stop", javax.microedition.lcdui.Command.SCREEN, 1);
				FW.CD.addCommand(M.stop);

				do
				{
					Thread.sleep(100);
					M.clicked = FW.LC;
					FW.LC = null;

					if(M.clicked == M.exitcmd)
					{
						FW.fw.destroyApp(true);
						Thread.currentThread().join();
						Thread.sleep(1000);
					}
				} while(M.clicked != M.stop);

				// A new Stop command is added on each pass, so removing it here keeps them from
				// piling up on the canvas.
				FW.CD.removeCommand(M.stop);
				P.close();
			} while(M.clicked != M.exitcmd);

			FW.fw.destroyApp(true);
		}
		catch(Throwable t)
		{
			// rethrow always throws, so this throw only ends the path.
			throw M.<RuntimeException>rethrow(t);
		}
	}
	// Rethrows any throwable unchanged without declaring it
	private static <E extends Throwable> RuntimeException rethrow(Throwable t) throws E
	{
		throw (E) t;
	}
}
