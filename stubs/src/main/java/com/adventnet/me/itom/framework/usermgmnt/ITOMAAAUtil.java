/*
 * Stand-in for the maker's IT operations framework (com.adventnet.me.itom.framework.usermgmnt),
 * which no registry serves: this product's users (AaaUser) have no finer permissions, so a known
 * user holds every permission.
 */
package com.adventnet.me.itom.framework.usermgmnt;

import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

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
}
