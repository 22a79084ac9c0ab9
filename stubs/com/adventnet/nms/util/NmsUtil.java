package com.adventnet.nms.util;

/** Stands in for the host server's translations: none are installed. */
public final class NmsUtil {

    public static String GetString(final String key) {
        return key;
    }
}
