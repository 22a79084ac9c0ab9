package com.me.opmanager.extranet.utils.common;

import com.adventnet.me.opmanager.utils.OpManagerLogger;

/** Stands in for the host server's smart update. */
public final class SmartUpdateManager {

    public static void UpdateProtocol(final String protocol) {
        OpManagerLogger.DISTOUT.log("Smart update protocol: " + protocol, 3);
    }
}
