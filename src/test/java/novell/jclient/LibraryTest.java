/*
 * Checks that loading the library prints a version banner and passes its version check, and that
 * initialize and cleanup keep a balanced counter. The banner is captured once in @BeforeAll by
 * swapping System.out, and restoring it in finally keeps output working even if loading throws.
 */
package novell.jclient;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Loading, checking, starting and stopping the library. Creates no context, so the count is its own. */
class LibraryTest
{
    static String banner;

    @BeforeAll
    static void load()
    {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush puts the banner in the buffer as soon as it is printed.
        System.setOut(new PrintStream(captured, true));
        try {
            JClient.loadLibrary();
        } finally {
            System.setOut(out);
        }
        banner = captured.toString();
    }

    @Test
    void loadsAndPassesTheVersionCheck()
    {
        assertTrue(banner.contains("JClient 4.03.0200-4.3.200."), banner);
        assertTrue(JClient.isSound());
        assertTrue(JClient.jclientLevels().endsWith("DClient Revision: 4.3.200"));
    }

    @Test
    void initializeAndCleanupBalance()
    {
        // The count starts at 0 because this class creates no context; two initialize calls take
        // it to 2 and two cleanups back to 0.
        assertEquals(0, JClient.initCount);
        JClient.initialize();
        JClient.initialize();
        assertEquals(2, JClient.initCount);
        JClient.cleanup();
        JClient.cleanup();
        assertEquals(0, JClient.initCount);

        // A cleanup with nothing left to undo throws and leaves the count at 0 rather than going
        // negative.
        assertThrows(RuntimeException.class, JClient::cleanup);
        assertEquals(0, JClient.initCount);
    }
}
