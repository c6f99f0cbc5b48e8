/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.util),
 * which no registry serves: the id of a user of the web client (AaaLogin table of the
 * authentication framework); -1 when unknown.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class MickeyLiteUtil {
    public static long getUserId(String loginName) {
        return getUserId(loginName, null);
    }

    public static long getUserId(String loginName, String domainName) {
        String sql = "select USER_ID from AaaLogin where NAME = ?" + (domainName == null ? "" : " and DOMAINNAME = ?");
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement(sql)) {
            ps.setString(1, loginName);
            if (domainName != null) ps.setString(2, domainName);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getLong(1) : -1;
            }
        } catch (Exception e) {
            return -1;
        }
    }
}
