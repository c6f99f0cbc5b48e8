/*
 * Stand-in for the host NetFlow product's HighPerf (CStore) helper, which no registry serves: the
 * lowest HighPerf version this installation takes is HIGHPERF_SUPPORTED_VERSION in
 * conf/netflow/nfa.properties.
 */
package com.adventnet.netflow.cstore;

import com.adventnet.nms.util.FileConstants;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class CstoreUtil {
    private static final CstoreUtil INSTANCE = new CstoreUtil();

    public static CstoreUtil getInstance() { return INSTANCE; }

    public String getHighPerfSupportedVersionToInstall() {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(FileConstants.CONF_DIR + "netflow/nfa.properties")) {
            p.load(in);
        } catch (java.io.IOException e) {
            System.err.println("Cannot read nfa.properties: " + e.getMessage());
        }
        return p.getProperty("HIGHPERF_SUPPORTED_VERSION");
    }
}
