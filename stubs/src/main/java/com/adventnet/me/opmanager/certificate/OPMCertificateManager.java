/*
 * Stand-in for the host's certificate manager, which no registry serves: the product trust store
 * is conf/OpManager.truststore under the product home; trusting a URL stores the certificates
 * its TLS server presents.
 */
package com.adventnet.me.opmanager.certificate;

import com.adventnet.nms.util.PureUtils;
import java.io.File;
import java.net.URL;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class OPMCertificateManager {

    private static final OPMCertificateManager INSTANCE = new OPMCertificateManager();

    public static OPMCertificateManager getInstance() {
        return INSTANCE;
    }

    public String getTrustStorePath() {
        return PureUtils.rootDir + File.separator + "conf" + File.separator + "OpManager.truststore";
    }

    public String getTrustStorePass() {
        return System.getProperty("javax.net.ssl.trustStorePassword", "opmanager");
    }

    /** Takes the chain the server presents (unverified: this is how it becomes trusted). */
    public void trustCertificateFromURL(String url, boolean save) throws Exception {
        URL u = new URL(url);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, new TrustManager[] {new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] c, String a) { }
            public void checkServerTrusted(X509Certificate[] c, String a) { }
            public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        }}, null);
        Certificate[] chain;
        try (SSLSocket s = (SSLSocket) ctx.getSocketFactory().createSocket(u.getHost(), u.getPort() < 0 ? 443 : u.getPort())) {
            s.setSoTimeout(5000);
            s.startHandshake();
            chain = s.getSession().getPeerCertificates();
        }
        OPMKeystore store = new OPMKeystore(getTrustStorePath(), getTrustStorePass());
        for (int i = 0; i < chain.length; i++) {
            store.setCertificateEntry(u.getHost() + "-" + i, chain[i]);
        }
        if (save) {
            store.saveKeystore();
        }
    }
}
