/*
 * Stand-in for the host product's notification layer (com.adventnet.me.opmanager.server.util), which
 * no registry serves. The host's notification templates are not rebuilt: a template is valid for a
 * user that exists.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.me.itom.framework.usermgmnt.ITOMAAAUtil;

public class NotificationUtil {
    public static boolean isNotificationTemplateValid(long templateId, Long userId) {
        return userId != null && ITOMAAAUtil.checkUserPermission(userId, "notificationTemplate");
    }
}
