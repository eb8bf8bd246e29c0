/*
 * Holds one shared media Player. open loads a resource stream and realizes it, and setLoopCount
 * and start act on that same player. If open fails, those later calls fail too and return 0.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class P
{
	public static Player p;
	// Each step answers -1 when it worked and 0 when it failed.
	public static int open(String r, String t)
	{
		try
		{
			P.p = Manager.createPlayer(P.class.getResourceAsStream(r), t);
			P.p.realize();
			return -1;
		}
		catch(Exception e)
		{
			return 0;
		}
	}
	public static int setLoopCount(int n)
	{
		try
		{
			P.p.setLoopCount(n);
			return -1;
		}
		catch(Exception e)
		{
			return 0;
		}
	}
	public static int start()
	{
		try
		{
			P.p.start();
			return -1;
		}
		catch(Exception e)
		{
			return 0;
		}
	}
	public static void close()
	{
		// The null check lets close run before any open, or twice in a row.
		if(P.p != null)
		{
			P.p.close();
			P.p = null;
		}
	}
}
