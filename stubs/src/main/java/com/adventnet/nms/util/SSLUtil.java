/*
 * Stand-in for the host's SSL set-up utility, which no registry serves: points the JSSE trust
 * store settings at the product trust store when it exists.
 */
package com.adventnet.nms.util;

import com.adventnet.me.opmanager.certificate.OPMCertificateManager;
import java.io.File;

public class SSLUtil {

    public static void loadSSLUtil() {
        OPMCertificateManager m = OPMCertificateManager.getInstance();
        if (new File(m.getTrustStorePath()).isFile()) {
            System.setProperty("javax.net.ssl.trustStore", m.getTrustStorePath());
            System.setProperty("javax.net.ssl.trustStorePassword", m.getTrustStorePass());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
    }
}
