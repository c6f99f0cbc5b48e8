/*
 * Stand-in for the maker's network monitoring product (com.calvodex.opmanager.virtual.xen.util),
 * which no registry serves: the pool master of a Xen entity, kept as the user property xenMaster of
 * the object with that MOID; null when unknown.
 */
package com.calvodex.opmanager.virtual.xen.util;

import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.io.StringReader;
import java.util.Properties;

public class XenUtil {
    private static final XenUtil INSTANCE = new XenUtil();

    public static XenUtil getInstance() {
        return INSTANCE;
    }

    public String getXenMaster(long entityID) {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select USERPROPERTIES from ManagedObject where MOID = ?")) {
            ps.setLong(1, entityID);
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next() || rs.getString(1) == null) return null;
                Properties p = new Properties();
                p.load(new StringReader(rs.getString(1)));
                return p.getProperty("xenMaster");
            }
        } catch (Exception e) {
            return null;
        }
    }
}
