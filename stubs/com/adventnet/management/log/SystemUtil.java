package com.adventnet.management.log;

import java.io.PrintStream;

/** Stands in for the host server's console output. */
public final class SystemUtil {

    public static final PrintStream cout = System.out;
}
