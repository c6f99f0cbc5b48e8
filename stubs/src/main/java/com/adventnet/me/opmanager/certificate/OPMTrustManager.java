/*
 * Stand-in for the host's trust manager, which no registry serves: trusts what the product trust
 * store (OPMCertificateManager's) holds, read when the instance is made.
 */
package com.adventnet.me.opmanager.certificate;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class OPMTrustManager implements X509TrustManager {

    private final X509TrustManager delegate;

    private OPMTrustManager(X509TrustManager delegate) {
        this.delegate = delegate;
    }

    public static OPMTrustManager getInstance() {
        try {
            OPMCertificateManager m = OPMCertificateManager.getInstance();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            if (new File(m.getTrustStorePath()).isFile()) {
                try (FileInputStream in = new FileInputStream(m.getTrustStorePath())) {
                    ks.load(in, m.getTrustStorePass().toCharArray());
                }
            } else {
                ks.load(null, null);
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            return new OPMTrustManager((X509TrustManager) tmf.getTrustManagers()[0]);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
