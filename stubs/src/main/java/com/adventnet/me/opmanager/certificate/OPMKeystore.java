/*
 * Stand-in for the host's keystore helper, which no registry serves: a PKCS12 key store kept in
 * a file; a file that does not exist yet opens as an empty store.
 */
package com.adventnet.me.opmanager.certificate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Enumeration;

public class OPMKeystore {

    private final String path;
    private final char[] pass;
    private final KeyStore store;

    public OPMKeystore(String path, String pass) throws Exception {
        this.path = path;
        this.pass = pass.toCharArray();
        store = KeyStore.getInstance("PKCS12");
        if (new File(path).isFile()) {
            try (FileInputStream in = new FileInputStream(path)) {
                store.load(in, this.pass);
            }
        } else {
            store.load(null, this.pass);
        }
    }

    /** Null when the file cannot be opened with the password. */
    public static OPMKeystore openKeystoreFile(String path, String pass) {
        try {
            return new OPMKeystore(path, pass);
        } catch (Exception e) {
            return null;
        }
    }

    public Enumeration<String> getAliases() throws Exception {
        return store.aliases();
    }

    public boolean isKeyEntry(String alias) throws Exception {
        return store.isKeyEntry(alias);
    }

    public Key getKey(String alias) throws Exception {
        return store.getKey(alias, pass);
    }

    public Certificate[] getCertificateChain(String alias) throws Exception {
        return store.getCertificateChain(alias);
    }

    public Certificate getCertificate(String alias) throws Exception {
        return store.getCertificate(alias);
    }

    public void setKeyEntry(String alias, Key key, Certificate[] chain) throws Exception {
        store.setKeyEntry(alias, key, pass, chain);
    }

    public void setCertificateEntry(String alias, Certificate cert) throws Exception {
        store.setCertificateEntry(alias, cert);
    }

    public void saveKeystore() throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            store.store(out, pass);
        }
    }
}
