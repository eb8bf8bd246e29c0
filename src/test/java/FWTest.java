/*
 * Boots FW in a headless emulator on a daemon thread, then drives it through the emulator's
 * display access. It presses commands, polls the current screen, and checks the Java Sound mixers
 * for playback. The tests share one running MIDlet and run in name order, so each test starts from
 * the screen the previous one left.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Runs FW in the emulator once; the tests follow the user from the list to Play, Stop and Exit.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FWTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		Thread t = new Thread(() -> Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "FW"}));
		// Daemon, so the emulator thread never keeps the JVM alive once the tests end.
		t.setDaemon(true);
		t.start();
		await(() -> FW.L != null && FW.L.size() == 3 && shown() == FW.L);
	}

	interface Cond
	{
		boolean ok();
	}

	static void await(Cond c) throws Exception
	{
		// Polls up to 100 times at 100 ms, about ten seconds. The final assertTrue turns a timeout
		// into a test failure.
		for(int i = 0; i < 100 && !c.ok(); i++)
		{
			Thread.sleep(100);
		}
		assertTrue(c.ok());
	}

	static Displayable shown()
	{
		return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
	}

	static void press(Command c)
	{
		MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(c, shown());
	}

	static boolean playing()
	{
		// True if any source line on any mixer is running. This counts any sound in the JVM, not
		// only this app's player.
		for(Mixer.Info i : AudioSystem.getMixerInfo())
		{
			for(Line l : AudioSystem.getMixer(i).getSourceLines())
			{
				if(l instanceof DataLine && ((DataLine) l).isRunning())
				{
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void a_listShowsThreeSounds()
	{
		List l = (List) shown();
		assertEquals("Select a sound", l.getTitle());
		assertEquals("15kHz - 5kHz mod.", l.getString(0));
		assertEquals("20kHz - 5kHz mod.", l.getString(1));
		assertEquals("25kHz - 5kHz mod.", l.getString(2));
	}

	@Test
	public void b_playLoopsUntilStop() throws Exception
	{
		List l = (List) shown();
		l.setSelectedIndex(0, true);
		press(M.play);
		await(() -> shown() == M.T && playing());
		press(M.stop);
		// Stop must lead to a different List from the one used to start playback.
		await(() -> shown() instanceof List && shown() != l);
		assertFalse(playing());
	}

	@Test
	public void c_exitEndsTheMidlet() throws Exception
	{
		press(M.exitcmd);
		await(() -> !(MIDletBridge.getCurrentMIDlet() instanceof FW));
	}

	@Test
	public void d_stepThatCannotBeDoneFails()
	{
		// An unknown content type makes open fail. The test checks only that open does not report
		// success with -1.
		assertNotEquals(-1, P.open("/pisk15-5.mp3", "audio/x-none"));
	}
}
