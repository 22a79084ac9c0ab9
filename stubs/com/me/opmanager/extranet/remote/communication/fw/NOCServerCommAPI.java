package com.me.opmanager.extranet.remote.communication.fw;

import com.me.opmanager.extranet.remote.communication.fw.probe.SPPRegionalSession;

import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

/** Stands in for the host server's link to the Central server, read from conf/NOCServer.properties. */
public final class NOCServerCommAPI {

    private final Properties props = load("conf/NOCServer.properties");

    public static NOCServerCommAPI getInstance() {
        return new NOCServerCommAPI();
    }

    static Properties load(final String path) {
        final Properties props = new Properties();
        try (FileReader in = new FileReader(path)) {
            props.load(in);
        } catch (final IOException ex) {
        }
        return props;
    }

    public boolean checkNOCProperties() {
        return !props.getProperty("host", "").isEmpty() && !props.getProperty("protocol", "").isEmpty();
    }

    public String getNOCProtocol() {
        return props.getProperty("protocol");
    }

    public boolean isFreshStart() {
        return !props.containsKey("probe.id");
    }

    /**
     * The probe session starts once the Central server has registered the region.
     */
    public boolean isRegionRegistered() {
        SPPRegionalSession.probeStarted = props.containsKey("region");
        return SPPRegionalSession.probeStarted;
    }
}
