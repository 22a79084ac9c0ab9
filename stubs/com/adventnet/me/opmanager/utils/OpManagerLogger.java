/*
 * Prints to standard output, or to standard error for DISTERR; the level argument is ignored.
 */
package com.adventnet.me.opmanager.utils;

/** Stands in for the host server's logs of the distributed servers. */
public final class OpManagerLogger {

    public static final OpManagerLogger DISTOUT = new OpManagerLogger(false);

    public static final OpManagerLogger DISTERR = new OpManagerLogger(true);

    private final boolean error;

    private OpManagerLogger(final boolean error) {
        this.error = error;
    }

    public void log(final String message, final int level) {
        (error ? System.err : System.out).println(message);
    }

    public void fail(final String message, final Throwable ex) {
        System.err.println(message + ex);
    }
}
