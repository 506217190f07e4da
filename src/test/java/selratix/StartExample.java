package selratix;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches the engine's activity under Robolectric, which inits the four modules, then
 * resumes, pauses and destroys it, printing the log to the console.
 */
public class StartExample extends KoreHost {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		start();
		host.pause().stop().destroy();
	}
}
