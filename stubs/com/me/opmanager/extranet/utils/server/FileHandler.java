package com.me.opmanager.extranet.utils.server;

import java.io.File;

/** Stands in for the host server's file handler. */
public final class FileHandler {

    public static void initializerForStaticBlock(final int role) {
        new File("conf").mkdirs();
    }
}
