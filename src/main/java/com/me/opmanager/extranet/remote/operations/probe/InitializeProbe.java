/*
 * Brings a probe server up against the Central server at startup. If the NOC property check fails,
 * the process exits with status 0. Otherwise initialize runs these steps in order: it sets the
 * update protocol (except on collector servers), checks the identity-check failure count, loads
 * proxy details, initializes file handling and runs the connection check. It then blocks until the
 * region is registered and SPPRegionalSession reports the probe started, and finally downloads
 * configuration files from the Central server. The halt flag on SPPRegionalSession is static state
 * shared with that session class.
 */
package com.me.opmanager.extranet.remote.operations.probe;

import com.adventnet.management.log.SystemUtil;
import com.adventnet.me.opmanager.utils.OpManagerLogger;
import com.adventnet.nfaee.util.NFAEEUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.start.checks.StartupCheckHandler;
import com.me.opmanager.extranet.remote.communication.fw.EEProxyServerUtil;
import com.me.opmanager.extranet.remote.communication.fw.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPConfDownload;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPRegionalSession;
import com.me.opmanager.extranet.remote.operations.common.InitializeServerRoleIfc;
import com.me.opmanager.extranet.remote.services.probe.DistributedProbeUtil;
import com.me.opmanager.extranet.utils.common.SmartUpdateManager;
import com.me.opmanager.extranet.utils.server.FileHandler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class InitializeProbe implements InitializeServerRoleIfc {

    private static final Logger LOGGER = Logger.getLogger("STARTUPLOG");

    public InitializeProbe() {
    }

    @Override
    public void initialize() {
        // A false result leads to the else branch, which prints a message and ends the JVM.
        final boolean processStatus = NOCServerCommAPI.getInstance().checkNOCProperties();
        if (processStatus) {
            final String protocol = NOCServerCommAPI.getInstance().getNOCProtocol();
            if (!NFAEEUtil.getInstance().isCollectorServer()) {
                // Any protocol other than "http" (case-insensitive), such as "HTTPS" or "ftp",
                // maps to "https".
                SmartUpdateManager.UpdateProtocol(protocol.equalsIgnoreCase("http") ? "http" : "https");
            }
            
            // This runs before the proxy and connection steps, so the halt flag is already decided
            // when they run.
            doProbeRestartCountCheck();

            doProxyCheck();

            FileHandler.initializerForStaticBlock(2);

            doConnectionCheck();

            // Polls every 2 seconds with no timeout and prints a waiting line each round; an
            // interrupt is swallowed, so the loop keeps waiting.
            while (!NOCServerCommAPI.getInstance().isRegionRegistered()) {
                try {
                    Thread.sleep(2000);
                    SystemUtil.cout.println(NmsUtil.GetString("DMS is waiting for registration from the Central Server."));
                } catch (final InterruptedException ex) {
                }
            }
            SystemUtil.cout.println(NmsUtil.GetString("DMS has successfully registered with the Central Server."));

            // Only reached after registration, this waits in 1-second steps, again without a
            // timeout, for the static probeStarted flag.
            while (!SPPRegionalSession.probeStarted) {
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {

                }
            }

            // The fresh-start flag is passed through to the download, and the returned file list
            // is only logged.
            final ArrayList<String> fileList = SPPConfDownload.getInstance().downLoadFromNOC(NOCServerCommAPI.getInstance().isFreshStart());
            OpManagerLogger.DISTERR.log("Files downloaded from Central Server are : " + fileList, 4);
        }
        else {
            SystemUtil.cout.println("Attempts to registed DMS with Central Server failed.");
            System.exit(0);
        }
    }

    /**
     * If the distributed probe has crossed more than allowed ID-check failures
     * as per the configured threshold, disable central communication until the
     * probe is restarted or the central configuration is re-entered.
     */
    private void doProbeRestartCountCheck() {
        final Properties props = DistributedProbeUtil.readIdCheckFailureCount();
        final int count = DistributedProbeUtil.getIdCheckFailureCount(props);
        final int maxFailures = DistributedProbeUtil.getMaxConsecutiveIdCheckFailures();
        // The comparison is strict: with a maximum of 3, a count of 3 keeps communication on and a
        // count of 4 halts it.
        if (count > maxFailures) {
            SPPRegionalSession.haltCommunication = true;
            OpManagerLogger.DISTERR.log(MessageFormat.format("Probe halted communication with the Central server: {0} consecutive identity-check (ID request) failures, more than the allowed {1} ({2}). Failures: {3}. Restart the probe or update the Central details (Settings > Probe) to retry.", count, maxFailures, "ee_probe_idcheck_max_failures", DistributedProbeUtil.getIdCheckFailures(props)), 1);
        }
        // This tests the flag rather than the branch above, so a halt that was set before this
        // call also resets the stored count.
        if (SPPRegionalSession.haltCommunication) {
            DistributedProbeUtil.resetIdCheckFailureCount("communication halted");
        }
    }

    /**
     * To detect whether the probe startup is fresh or not.
     * 
     * @return of string of boolean data represents the probe is fresh or not
     */
    public String isFreshStart() {
        // Yields the text "true" or "false".
        return Boolean.toString(NOCServerCommAPI.getInstance().isFreshStart());
    }

    /**
     * Startup check of the probe: on a fresh start only logs, otherwise runs
     * the probe validity check against the Central server.
     */
    public void doConnectionCheck() {
        LOGGER.log(Level.INFO, "Probe Startup Connection Check");

        // On a fresh start this only logs; the validity check runs only on later starts.
        if (NOCServerCommAPI.getInstance().isFreshStart()) {
            try {
                OpManagerLogger.DISTOUT.log("Probe Fresh start :: Checking the Central Rechability ", 3);
            } catch (Exception ex) {
                OpManagerLogger.DISTERR.fail("Exception while checking the Central Rechability :: ", ex);
            }
        }
        else {
            try {
                OpManagerLogger.DISTOUT.log("Probe startup :: Probe valid check ", 3);
                StartupCheckHandler.getInstance().doProbeStartupCheck("EE_PROBE_VALID_CHECK", null);
            } catch (final Exception ex) {
                OpManagerLogger.DISTERR.fail("Exception while checking the Probe validity :: ", ex);
            }

        }
    }

    public void doProxyCheck() {
        //Load Proxy Details
        LOGGER.log(Level.INFO, "Load Proxy server details if exists");
        // Called only to create or load the singleton; the returned instance is discarded.
        EEProxyServerUtil.getInstance();
    }

}
