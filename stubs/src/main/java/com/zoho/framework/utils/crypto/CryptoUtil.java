/*
 * Stand-in for the maker's framework crypto utility, which no registry serves. It encrypts and
 * decrypts stored passwords with AES-GCM under a key taken from the setting crypto.key (system
 * property); the text form is Base64 of IV and cipher text. The host's second argument names its
 * scheme; the stand-in has one.
 */
package com.zoho.framework.utils.crypto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    public static String encrypt(String plain, int type) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        byte[] ct = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + ct.length).put(iv).put(ct).array());
    }

    public static String decrypt(String encrypted, int type) throws Exception {
        byte[] all = Base64.getDecoder().decode(encrypted.trim());
        byte[] plain = cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(all, 12)).doFinal(all, 12, all.length - 12);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, byte[] iv) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256")
                .digest(System.getProperty("crypto.key", "security").getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return c;
    }
}
