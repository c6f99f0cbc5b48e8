/*
 * Stand-in for the maker's authentication framework (its older account utility), which no
 * registry serves: the ids of named services, profiles, roles and accounts, new accounts, and a
 * changed password, over the same tables as AuthUtil.
 */
package com.adventnet.authentication.util;

import com.adventnet.authentication.PasswordException;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

public final class AuthenticationUtil {
    private AuthenticationUtil() {
    }

    public static Long getServiceId(String name) throws Exception { return AuthUtil.getServiceId(name); }

    public static Long getAccountProfileId(String name) throws Exception { return AuthUtil.getAccountProfileId(name); }

    public static Long getPasswordProfileId(String name) throws Exception { return AuthUtil.getPasswordProfileId(name); }

    public static Long getRoleId(String name) throws Exception { return AuthUtil.getRoleId(name); }

    public static void createUserAccount(DataObject userDO) throws Exception { AuthUtil.createUserAccount(userDO); }

    /** The account of the login name for the service; null when there is none. */
    public static Long getAccountId(String loginName, String service) throws Exception {
        return (Long) AuthDBUtil.getAccountDO(loginName, service).getFirstValue("AaaAccount", "ACCOUNT_ID");
    }

    /** Stores the new password's salted digest on the account of the login name for the service. */
    public static void changePassword(String loginName, String service, String password) throws Exception {
        DataObject account = AuthDBUtil.getAccountDO(loginName, service);
        Row row = account.getFirstRow("AaaPassword");
        if (row == null || password == null || password.isEmpty()) throw new PasswordException("Cannot set the password of " + loginName);
        String salt = String.valueOf(System.currentTimeMillis());
        row.set("PASSWORD", AuthUtil.getEncryptedPassword(password, salt));
        row.set("SALT", salt);
        account.updateRow(row);
        DataAccess.update(account);
    }
}
