/*
 * Copies each file from central/ into conf/, overwriting only on a fresh start, and returns the
 * copied names.
 */
package com.me.opmanager.extranet.remote.communication.fw.probe;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

/** Stands in for the download from the Central server: copies its files in central/ into conf/. */
public final class SPPConfDownload {

    public static SPPConfDownload getInstance() {
        return new SPPConfDownload();
    }

    public ArrayList<String> downLoadFromNOC(final boolean freshStart) {
        final ArrayList<String> copied = new ArrayList<>();
        for (final File file : new File("central").listFiles()) {
            final File target = new File("conf", file.getName());
            if (freshStart || !target.exists()) {
                try {
                    Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (final IOException ex) {
                    throw new UncheckedIOException(ex);
                }
                copied.add(file.getName());
            }
        }
        return copied;
    }
}
