/*
 * Holds one process-wide count of probes, shared through a lazily created instance.
 * increamentRequestedProbe raises it by one and decreamentRequestCount lowers it by one.
 */
package com.me.opmanager.itomee.fw.sum.pdm.central;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * How many probes the Central Server is sending a PPM to at once.
 */
public class CentralPPMDownloadManager {

    private static CentralPPMDownloadManager handle = null;
    /**
     * An AtomicInteger, so raises and lowers from different threads are not lost. Nothing here
     * stops the count from going below zero.
     */
    private final AtomicInteger requestedProbes = new AtomicInteger();

    public static synchronized CentralPPMDownloadManager getInstance() {
        if (handle == null) {
            handle = new CentralPPMDownloadManager();
        }
        return handle;
    }

    public void increamentRequestedProbe() {
        requestedProbes.incrementAndGet();
    }

    public void decreamentRequestCount() {
        requestedProbes.decrementAndGet();
    }
}
