/*
 * A missing failure file counts as zero, the limit defaults to 3, and a reset deletes the file.
 */
package com.me.opmanager.extranet.remote.services.probe;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

/** Stands in for the host server's record of identity-check failures. */
public final class DistributedProbeUtil {

    private static final String FILE = "conf/IdCheckFailure.properties";

    public static Properties readIdCheckFailureCount() {
        final Properties props = new Properties();
        try (FileReader in = new FileReader(FILE)) {
            props.load(in);
        } catch (final IOException ex) {
        }
        return props;
    }

    public static int getIdCheckFailureCount(final Properties props) {
        return Integer.parseInt(props.getProperty("count", "0"));
    }

    public static int getMaxConsecutiveIdCheckFailures() {
        return Integer.getInteger("ee_probe_idcheck_max_failures", 3);
    }

    public static String getIdCheckFailures(final Properties props) {
        return props.getProperty("failures", "");
    }

    public static void resetIdCheckFailureCount(final String reason) {
        new File(FILE).delete();
    }
}
