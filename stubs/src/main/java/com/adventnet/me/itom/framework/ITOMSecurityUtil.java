/*
 * Stand-in for the maker's IT operations framework (com.adventnet.me.itom.framework), which no
 * registry serves: random keys, the keys shared between servers (conf/ExternalAuthKeys.properties
 * of the product home, "<product>.<name>=<key>") and encryption of a text with a key (AES of the
 * key's SHA-256, Base64 text).
 */
package com.adventnet.me.itom.framework;

import com.adventnet.nms.util.PureUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ITOMSecurityUtil {
    private static final ITOMSecurityUtil INSTANCE = new ITOMSecurityUtil();
    private final SecureRandom random = new SecureRandom();

    public static ITOMSecurityUtil getInstance() {
        return INSTANCE;
    }

    /** 32 random hex characters. */
    public String getSecureRandomKey() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    public String getExternalAuthKey(String product, String name) {
        Properties p = new Properties();
        File f = new File(PureUtils.rootDir + "conf" + File.separator + "ExternalAuthKeys.properties");
        try (InputStream in = new FileInputStream(f)) {
            p.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + f, e);
        }
        return p.getProperty(product + "." + name);
    }

    /** A random 128-bit key in Base64. */
    public String getBase64RandomKey() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return Base64.getEncoder().encodeToString(b);
    }

    public String encryptWithKey(String key, String text) {
        try {
            byte[] k = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher c = Cipher.getInstance("AES");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
