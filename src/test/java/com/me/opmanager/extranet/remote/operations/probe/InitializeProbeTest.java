/*
 * Tests InitializeProbe against the file-based stubs. Each test writes the conf/ and central/
 * files that the stubs read and captures standard output, where DISTOUT messages land. The tests
 * check three things: that initialize keeps waiting until the region is registered, that it halts
 * communication after too many identity-check failures, and that a fresh start runs no startup
 * check.
 */
package com.me.opmanager.extranet.remote.operations.probe;

import com.me.opmanager.extranet.remote.communication.fw.probe.SPPRegionalSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class InitializeProbeTest {

    /**
     * Setup points System.out here, so the stub logger's DISTOUT lines can be searched; the stub
     * looks up System.out at each call.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void setUp() throws IOException {
        // SPPConfDownload copies this file into conf/, where the first test expects it.
        write("central/Devices.xml", "<devices/>");
        write("conf/proxy.properties", "https.proxyHost=proxy.local");
        // Removes any copy left by an earlier run, so the assertion depends on this run's
        // download.
        new File("conf/Devices.xml").delete();
        System.setOut(new PrintStream(out, true));
    }

    private static void write(final String path, final String text) throws IOException {
        final File file = new File(path);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    @Test
    public void startsOnceTheRegionIsRegistered() throws Exception {
        write("conf/NOCServer.properties", "host=localhost\nprotocol=HTTP\nprobe.id=7");
        final InitializeProbe probe = new InitializeProbe();
        final Thread start = new Thread(probe::initialize);
        start.start();
        start.join(3000);
        // Without a region key, initialize must still be waiting after three seconds.
        assertTrue(start.isAlive());
        write("conf/NOCServer.properties", "host=localhost\nprotocol=HTTP\nprobe.id=7\nregion=1");
        start.join(10000);
        // Each NOCServerCommAPI instance rereads the file, so once region is added the waiting
        // call is expected to end within ten seconds.
        assertFalse(start.isAlive());
        assertTrue(new File("conf/Devices.xml").exists());
        assertTrue(out.toString().contains("Smart update protocol: http" + System.lineSeparator()));
        assertTrue(out.toString().contains("Startup check EE_PROBE_VALID_CHECK done"));
        assertEquals("proxy.local", System.getProperty("https.proxyHost"));
        // probe.id is present, so this is not a fresh start; the result is compared as the string
        // "false".
        assertEquals("false", probe.isFreshStart());
    }

    @Test
    public void haltsAfterMoreThanTheAllowedFailures() throws Exception {
        write("conf/NOCServer.properties", "host=localhost\nprotocol=tcp\nregion=1");
        // The flag is static and shared between tests, so it is cleared first.
        SPPRegionalSession.haltCommunication = false;
        write("conf/IdCheckFailure.properties", "count=3");
        new InitializeProbe().initialize();
        // A count of 3 equals the default limit of 3, so communication is not halted; a count of 4
        // exceeds it.
        assertFalse(SPPRegionalSession.haltCommunication);
        assertTrue(out.toString().contains("Smart update protocol: https"));
        write("conf/IdCheckFailure.properties", "count=4");
        new InitializeProbe().initialize();
        assertTrue(SPPRegionalSession.haltCommunication);
        // Halting also resets the count, which the stub does by deleting the file.
        assertFalse(new File("conf/IdCheckFailure.properties").exists());
    }

    @Test
    public void freshStartRunsNoStartupCheck() throws Exception {
        write("conf/NOCServer.properties", "host=localhost\nprotocol=https");
        final InitializeProbe probe = new InitializeProbe();
        // No probe.id key, so this is a fresh start.
        assertEquals("true", probe.isFreshStart());
        probe.doConnectionCheck();
        assertFalse(out.toString().contains("Startup check"));
    }
}
