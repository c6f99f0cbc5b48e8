/*
 * Stand-in for the maker's authentication framework: a user's account for a service (login,
 * account, service, profile, password with its status, bad sign-ins, roles) read from the Aaa
 * tables, and the credential made from it.
 */
package com.adventnet.authentication.util;

import com.adventnet.authentication.Credential;
import com.adventnet.authentication.internal.WritableCredential;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class AuthDBUtil {
    private static final Logger LOGGER = Logger.getLogger(AuthDBUtil.class.getName());
    private static final List<String> ACCOUNT_TABLES = Arrays.asList("AaaLogin", "AaaAccount", "AaaService", "AaaAccAdminProfile",
            "AaaAccPassword", "AaaPassword", "AaaPasswordStatus", "AaaAccBadLoginStatus", "AaaAuthorizedRole", "AaaRole");
    /** the tables an account may lack rows of */
    private static final boolean[] OPTIONAL = {false, false, false, true, true, true, true, true, true, true};

    private AuthDBUtil() {
    }

    /** The account of the login name for the service (any service when null); empty when none. */
    public static DataObject getAccountDO(String loginName, String service) throws Exception {
        Criteria c = new Criteria(new Column("AaaLogin", "NAME"), loginName, QueryConstants.EQUAL);
        if (service != null) c = c.and(new Criteria(new Column("AaaService", "NAME"), service, QueryConstants.EQUAL));
        return DataAccess.get(QueryConstructor.get(ACCOUNT_TABLES, OPTIONAL, c));
    }

    public static WritableCredential constructCredential(DataObject accountDO) throws Exception {
        List<String> roles = new ArrayList<String>();
        for (Iterator it = accountDO.getRows("AaaRole"); it.hasNext(); ) roles.add((String) ((Row) it.next()).get("NAME"));
        return new WritableCredential((String) accountDO.getFirstValue("AaaLogin", "NAME"), roles);
    }

    /** The credential of the login name's account for the service; null when it cannot be read. */
    public static Credential constructCredential(String loginName, String service) {
        try {
            DataObject account = getAccountDO(loginName, service);
            return account.containsTable("AaaAccount") ? AuthUtil.transform(constructCredential(account)) : null;
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Cannot read the account of " + loginName, e);
            return null;
        }
    }
}
