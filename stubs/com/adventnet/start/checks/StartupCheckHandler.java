package com.adventnet.start.checks;

import com.adventnet.me.opmanager.utils.OpManagerLogger;

/** Stands in for the host server's startup checks, which run on the Central server. */
public final class StartupCheckHandler {

    public static StartupCheckHandler getInstance() {
        return new StartupCheckHandler();
    }

    public void doProbeStartupCheck(final String check, final Object data) throws Exception {
        OpManagerLogger.DISTOUT.log("Startup check " + check + " done", 3);
    }
}
