/*
 * Stand-in for the host product's notification layer (com.adventnet.me.opmanager.server.util), which
 * no registry serves. The host's notification templates are its NotificationProfile rows; a
 * template is valid for a user that exists when that template exists.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.me.itom.framework.usermgmnt.ITOMAAAUtil;
import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class NotificationUtil {
    public static boolean isNotificationTemplateValid(long templateId, Long userId) {
        if (userId == null || !ITOMAAAUtil.checkUserPermission(userId, "notificationTemplate")) {
            return false;
        }
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select 1 from NotificationProfile where PROFILEID = ?")) {
            ps.setLong(1, templateId);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next();
            }
        } catch (Exception e) {
            return false;
        }
    }
}
