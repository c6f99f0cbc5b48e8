package com.adventnet.la.ssh;

/**
 * The upload of a collector's archived files to the central archive over SCP: whether the last
 * transfer is complete, after which the collector sends the files' checksums to the admin server.
 */
public class ScpFileUploader {
    public static boolean isScpfileTransferComplete = false;
}
