/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.util),
 * which no registry serves: the host's user details, read from its login table.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.db.api.RelationalAPI;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

public class UserUtil {
    private static final UserUtil INSTANCE = new UserUtil();

    public static UserUtil getInstance() {
        return INSTANCE;
    }

    /** USERID and USERNAME of a user; empty when there is no such user. */
    public Properties getUserDetailsForUserId(String userId) {
        Properties user = new Properties();
        try (Connection c = RelationalAPI.getInstance().getConnection();
             PreparedStatement ps = c.prepareStatement("SELECT USER_ID, NAME FROM AaaLogin WHERE USER_ID = ?")) {
            ps.setLong(1, Long.parseLong(userId));
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    user.setProperty("USERID", String.valueOf(rs.getLong(1)));
                    user.setProperty("USERNAME", rs.getString(2));
                }
            }
        } catch (java.sql.SQLException e) {
            java.util.logging.Logger.getLogger(UserUtil.class.getName()).log(java.util.logging.Level.WARNING, "Cannot read user " + userId, e);
        }
        return user;
    }
}
