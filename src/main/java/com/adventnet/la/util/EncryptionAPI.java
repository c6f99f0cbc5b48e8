package com.adventnet.la.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the text the product stores (fetched configurations, logs) and decrypts it again. The
 * text becomes Base64 of a random IV followed by its AES-GCM cipher text. The key is read from
 * server/conf/encryption.key under the product home and made there, at random, on first use.
 */
public class EncryptionAPI {

    private static EncryptionAPI instance = null;

    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    private EncryptionAPI() throws Exception {
        File keyFile = new File(System.getProperty("server.dir"), "server" + File.separator + "conf" + File.separator + "encryption.key");
        if (!keyFile.exists()) {
            byte[] k = new byte[16];
            random.nextBytes(k);
            keyFile.getParentFile().mkdirs();
            Files.write(keyFile.toPath(), Base64.getEncoder().encode(k));
        }
        key = new SecretKeySpec(Base64.getDecoder().decode(Files.readAllBytes(keyFile.toPath())), "AES");
    }

    public static synchronized EncryptionAPI getEncryptionObj() {
        if (instance == null) {
            try {
                instance = new EncryptionAPI();
            } catch (Exception e) {
                throw new IllegalStateException("Unable to read the encryption key", e);
            }
        }
        return instance;
    }

    public static EncryptionAPI getDecryptionObj() {
        return getEncryptionObj();
    }

    public String encryptLog(String text) {
        try {
            byte[] iv = new byte[12];
            random.nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            byte[] enc = c.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + enc.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(enc, 0, out, iv.length, enc.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException("Unable to encrypt", e);
        }
    }

    public String decryptLog(String text) {
        try {
            byte[] in = Base64.getDecoder().decode(text.trim());
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, in, 0, 12));
            return new String(c.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("Unable to decrypt", e);
        }
    }

    /** The next encrypted record of a file written with encryptLog: its text is Base64, one record a line. */
    public static String readEncryptedLine(BufferedReader reader) throws IOException {
        return reader.readLine();
    }

    /** Writes the file's content encrypted (as encryptLog does for a text) to the other file. */
    public void encryptFile(File plain, File encrypted) throws IOException {
        Files.write(encrypted.toPath(), encryptLog(new String(Files.readAllBytes(plain.toPath()), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
    }

    /** Writes a file made by encryptFile back as its plain content. */
    public void decryptFile(File encrypted, File plain) throws IOException {
        Files.write(plain.toPath(), decryptLog(new String(Files.readAllBytes(encrypted.toPath()), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
    }
}
