/*
 * Stand-in for the maker's authentication framework: the credential of the user on this thread,
 * password digests (MD5 of the password's and the salt's UTF-8 bytes, written as lower-case hex),
 * the ids of the named services, profiles and roles, new user accounts and the audit of sign-ins
 * (table AaaAuditRecord), and a string encryption of the stand-in's own (not the maker's): AES-GCM
 * under a key made at random on first use and kept in conf/authentication.key of the product home.
 */
package com.adventnet.authentication.util;

import com.adventnet.authentication.Credential;
import com.adventnet.authentication.internal.WritableCredential;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AuthUtil {
    private static final ThreadLocal<Credential> CREDENTIAL = new ThreadLocal<Credential>();

    private AuthUtil() {
    }

    public static Credential getUserCredential() { return CREDENTIAL.get(); }

    public static void setUserCredential(Credential credential) { CREDENTIAL.set(credential); }

    /** Base64 of a random IV and the cipher text; an empty or null string stays as it is. */
    public static String encryptString(String value) {
        if (value == null || value.isEmpty()) return value;
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        byte[] enc = crypt(Cipher.ENCRYPT_MODE, iv, value.getBytes(StandardCharsets.UTF_8), 0);
        byte[] out = Arrays.copyOf(iv, iv.length + enc.length);
        System.arraycopy(enc, 0, out, iv.length, enc.length);
        return Base64.getEncoder().encodeToString(out);
    }

    /** The string encryptString made under this product home's key. */
    public static String decryptString(String value) {
        if (value == null || value.isEmpty()) return value;
        byte[] in = Base64.getDecoder().decode(value.trim());
        return new String(crypt(Cipher.DECRYPT_MODE, Arrays.copyOf(in, 12), in, 12), StandardCharsets.UTF_8);
    }

    private static synchronized byte[] crypt(int mode, byte[] iv, byte[] data, int offset) {
        File keyFile = new File(System.getProperty("server.home", System.getProperty("server.dir", ".")), "conf/authentication.key");
        try {
            if (!keyFile.isFile()) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(128);
                keyFile.getParentFile().mkdirs();
                Files.write(keyFile.toPath(), Base64.getEncoder().encode(generator.generateKey().getEncoded()));
            }
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(mode, new SecretKeySpec(Base64.getDecoder().decode(Files.readAllBytes(keyFile.toPath())), "AES"), new GCMParameterSpec(128, iv));
            return c.doFinal(data, offset, data.length - offset);
        } catch (Exception e) {
            throw new IllegalArgumentException("Unable to " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + " with " + keyFile, e);
        }
    }

    public static byte[] convertToByteArray(String s) { return s.getBytes(StandardCharsets.UTF_8); }

    public static String convertToString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    public static String getEncryptedPassword(String password, String salt) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(convertToByteArray(password));
        md.update(convertToByteArray(salt));
        return convertToString(md.digest());
    }

    public static String getLocalHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            return "localhost";
        }
    }

    public static Credential transform(WritableCredential w) {
        return new Credential(w.getLoginName(), w.getRoles());
    }

    public static DataObject constructAuditRecordDO(String loginName, String service, String host, String status, String operation, Properties prop) throws DataAccessException {
        Row r = new Row("AaaAuditRecord");
        r.set("LOGIN_NAME", loginName);
        r.set("SERVICE_NAME", service);
        r.set("HOST", host);
        r.set("STATUS", status);
        r.set("OPERATION", operation);
        r.set("AUDITTIME", System.currentTimeMillis());
        DataObject d = DataAccess.constructDataObject();
        d.addRow(r);
        return d;
    }

    public static void createAuditRecord(DataObject auditRecord, Properties prop) throws DataAccessException {
        DataAccess.add(auditRecord);
    }

    public static Long getServiceId(String name) throws DataAccessException { return idOf("AaaService", "SERVICE_ID", name); }

    public static Long getAccountProfileId(String name) throws DataAccessException { return idOf("AaaAccAdminProfile", "ACCOUNTPROFILE_ID", name); }

    public static Long getPasswordProfileId(String name) throws DataAccessException { return idOf("AaaPasswordProfile", "PASSWDPROFILE_ID", name); }

    public static Long getRoleId(String name) throws DataAccessException { return idOf("AaaRole", "ROLE_ID", name); }

    private static Long idOf(String table, String idColumn, String name) throws DataAccessException {
        return (Long) DataAccess.get(table, new Criteria(new Column(table, "NAME"), name, QueryConstants.EQUAL)).getFirstValue(table, idColumn);
    }

    /**
     * Adds a user built as AaaUser, AaaLogin, AaaAccount and AaaPassword rows (with their link
     * rows): links the login to the user and the account to the login, stores the password as its
     * salted digest and adds the rows that mark user, account and password active.
     */
    public static void createUserAccount(DataObject userDO) throws Exception {
        Row user = userDO.getFirstRow("AaaUser");
        Row login = userDO.getFirstRow("AaaLogin");
        Row account = userDO.getFirstRow("AaaAccount");
        Row password = userDO.getFirstRow("AaaPassword");
        long now = System.currentTimeMillis();
        login.set("USER_ID", user.get("USER_ID"));
        account.set("LOGIN_ID", login.get("LOGIN_ID"));
        account.set("CREATEDTIME", now);
        String salt = String.valueOf(now);
        password.set("PASSWORD", getEncryptedPassword((String) password.get("PASSWORD"), salt));
        password.set("SALT", salt);
        password.set("CREATEDTIME", now);
        Row userStatus = new Row("AaaUserStatus");
        userStatus.set("USER_ID", user.get("USER_ID"));
        userStatus.set("UPDATEDTIME", now);
        userDO.addRow(userStatus);
        Row accountStatus = new Row("AaaAccountStatus");
        accountStatus.set("ACCOUNT_ID", account.get("ACCOUNT_ID"));
        accountStatus.set("EXPIREAT", -1L);
        accountStatus.set("UPDATEDTIME", now);
        userDO.addRow(accountStatus);
        Row passwordStatus = new Row("AaaPasswordStatus");
        passwordStatus.set("PASSWORD_ID", password.get("PASSWORD_ID"));
        passwordStatus.set("UPDATEDTIME", now);
        userDO.addRow(passwordStatus);
        DataAccess.add(userDO);
    }
}
