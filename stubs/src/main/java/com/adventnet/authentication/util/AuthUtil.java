/*
 * Stand-in for the maker's authentication framework: the credential of the user on this thread,
 * password digests (MD5 of the password's and the salt's UTF-8 bytes, written as lower-case hex),
 * the ids of the named services, profiles and roles, new user accounts and the audit of sign-ins
 * (table AaaAuditRecord). Its string encryption is the maker's own and is not reproduced here, so
 * encryptString and decryptString are refused.
 */
package com.adventnet.authentication.util;

import com.adventnet.authentication.Credential;
import com.adventnet.authentication.internal.WritableCredential;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Properties;

public final class AuthUtil {
    private static final ThreadLocal<Credential> CREDENTIAL = new ThreadLocal<Credential>();

    private AuthUtil() {
    }

    public static Credential getUserCredential() { return CREDENTIAL.get(); }

    public static void setUserCredential(Credential credential) { CREDENTIAL.set(credential); }

    public static String encryptString(String value) {
        throw new UnsupportedOperationException("the maker's authentication framework is not available");
    }

    public static String decryptString(String value) {
        throw new UnsupportedOperationException("the maker's authentication framework is not available");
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
        return (Long) DataAccess.get(table, new Criteria(new Column(table, "NAME"), name, 0)).getFirstValue(table, idColumn);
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
