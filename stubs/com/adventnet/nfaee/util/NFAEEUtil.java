package com.adventnet.nfaee.util;

/** Stands in for the host server's role utilities. */
public final class NFAEEUtil {

    public static NFAEEUtil getInstance() {
        return new NFAEEUtil();
    }

    public boolean isCollectorServer() {
        return Boolean.getBoolean("collector.server");
    }
}
