/*
 * Stand-in for the maker's network configuration manager (com.adventnet.ncm.api.impl), which no registry serves:
 * its settings: schedules that use a configlet template (NCMSchedule,
 * TEMPLATE_ID) are disabled when the template changes.
 */
package com.adventnet.ncm.api.impl;

import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.util.HashMap;

public class SettingsRESTApiModule {
    public void disableSchedulesUsingCT(String templateId, HashMap params) throws Exception {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("update NCMSchedule set ENABLED = false where TEMPLATE_ID = ?")) {
            ps.setString(1, templateId);
            ps.executeUpdate();
        }
    }
}
