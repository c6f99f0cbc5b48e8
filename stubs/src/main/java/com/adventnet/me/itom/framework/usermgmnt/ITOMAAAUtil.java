/*
 * Stand-in for the maker's IT operations framework (com.adventnet.me.itom.framework.usermgmnt),
 * which no registry serves: a permission is answered from the user's roles (AaaRole): adminAccess
 * is the Administrator's, operatorAccess the Administrator's and the Operator's, any other one every
 * known user's.
 */
package com.adventnet.me.itom.framework.usermgmnt;

import com.adventnet.me.opmanager.server.util.APIThreadLocal;
import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.Properties;

public class ITOMAAAUtil {
    public static boolean checkUserPermission(long userId, String permission) {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select r.NAME from AaaUser u left join AaaLogin l on l.USER_ID = u.USER_ID"
                + " left join AaaAccount a on a.LOGIN_ID = l.LOGIN_ID left join AaaAuthorizedRole ar on ar.ACCOUNT_ID = a.ACCOUNT_ID"
                + " left join AaaRole r on r.ROLE_ID = ar.ROLE_ID where u.USER_ID = ?")) {
            ps.setLong(1, userId);
            try (ResultSet rs = ps.executeQuery()) {
                boolean known = false;
                while (rs.next()) {
                    known = true;
                    String role = rs.getString(1);
                    if ("Administrator".equals(role) || ("operatorAccess".equals(permission) && "Operator".equals(role))) return true;
                }
                return known && !"adminAccess".equals(permission) && !"operatorAccess".equals(permission);
            }
        } catch (Exception e) {
            return false;
        }
    }

    /** The check for the user of the API request served on this thread (false with none). */
    public static boolean checkUserPermission(String permission) {
        Object user = APIThreadLocal.get();
        return user instanceof Properties && checkUserPermission(Long.parseLong(((Properties) user).getProperty("USERID")), permission);
    }

    public static boolean checkUserHasAnyPermission(List<String> permissions) {
        for (String p : permissions) if (checkUserPermission(p)) return true;
        return false;
    }

    /** The login name of the first account made (the administrator the install creates). */
    public static String getSuperAdminUserName() {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select NAME from AaaLogin order by USER_ID limit 1");
             ResultSet rs = ps.executeQuery()) {
            return rs.next() ? rs.getString(1) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
