/*
 * Stand-in for the maker's IT operations framework (com.adventnet.me.itom.framework.usermgmnt),
 * which no registry serves: this product's users (AaaUser) have no finer permissions, so a known
 * user holds every permission.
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
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select 1 from AaaUser where USER_ID = ?")) {
            ps.setLong(1, userId);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next();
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
