/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.certificate),
 * which no registry serves: trusts the certificate a server at a URL presents, by adding it to the
 * trust store of the product home (conf/opm.truststore) that this JVM then uses.
 */
package com.adventnet.me.opmanager.certificate;

import com.adventnet.nms.util.PureUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class OPMCertificateManager {
    private static final OPMCertificateManager INSTANCE = new OPMCertificateManager();
    private static final char[] PASSWORD = "opmtrust".toCharArray();

    public static OPMCertificateManager getInstance() {
        return INSTANCE;
    }

    public String getTrustStorePath() {
        return PureUtils.rootDir + "conf" + File.separator + "opm.truststore";
    }

    public String getTrustStorePass() {
        return new String(PASSWORD);
    }

    public boolean trustCertificateFromURL(String url, boolean persist) throws Exception {
        return trustCertificateFromURL(url, persist, false);
    }

    public synchronized boolean trustCertificateFromURL(String url, boolean persist, boolean viaProxy) throws Exception {
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, new TrustManager[]{new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] c, String a) {
            }

            public void checkServerTrusted(X509Certificate[] c, String a) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        HttpsURLConnection c = (HttpsURLConnection) new URL(url).openConnection();
        c.setSSLSocketFactory(ctx.getSocketFactory());
        c.setHostnameVerifier((h, s) -> true);
        c.connect();
        Certificate[] chain = c.getServerCertificates();
        c.disconnect();
        File f = new File(getTrustStorePath());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        if (f.isFile()) {
            try (InputStream in = new FileInputStream(f)) {
                ks.load(in, PASSWORD);
            }
        } else {
            ks.load(null, PASSWORD);
        }
        for (int i = 0; i < chain.length; i++) ks.setCertificateEntry(new URL(url).getHost() + "-" + i, chain[i]);
        if (persist) {
            try (OutputStream out = new FileOutputStream(f)) {
                ks.store(out, PASSWORD);
            }
            System.setProperty("javax.net.ssl.trustStore", f.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        }
        return chain.length > 0;
    }
}
