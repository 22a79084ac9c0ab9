package com.me.opmanager.extranet.remote.communication.fw.probe;

/** Stands in for the host server's session of the probe with the Central server. */
public final class SPPRegionalSession {

    public static volatile boolean probeStarted;

    public static volatile boolean haltCommunication;
}
