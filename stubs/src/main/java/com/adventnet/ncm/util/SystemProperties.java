/*
 * Stand-in for the maker's network configuration manager (com.adventnet.ncm.util), which no registry serves:
 * its system settings (NCMSystemProperties, PROPNAME and PROPVAL), the names
 * of its custom columns among them.
 */
package com.adventnet.ncm.util;

import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.util.Map;

public class SystemProperties {
    private static final SystemProperties INSTANCE = new SystemProperties();

    public static SystemProperties getInstance() {
        return INSTANCE;
    }

    public void put(Map<String, String> config) {
        try {
            store(config);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot store the settings " + config.keySet(), e);
        }
    }

    private void store(Map<String, String> config) throws Exception {
        for (Map.Entry<String, String> e : config.entrySet()) {
            try (PreparedStatement del = NmsUtil.relapi.getPreparedStatement("delete from NCMSystemProperties where PROPNAME = ?");
                 PreparedStatement ins = NmsUtil.relapi.getPreparedStatement("insert into NCMSystemProperties (PROPNAME, PROPVAL) values (?, ?)")) {
                del.setString(1, e.getKey());
                del.executeUpdate();
                ins.setString(1, e.getKey());
                ins.setString(2, e.getValue());
                ins.executeUpdate();
            }
        }
    }

    public void setCustomColumnNames(String c1, String c2, String c3) {
        put(Map.of("CUSTOM_COLUMN_1", String.valueOf(c1), "CUSTOM_COLUMN_2", String.valueOf(c2), "CUSTOM_COLUMN_3", String.valueOf(c3)));
    }

    public void setTagCustomColumnNames(String c1, String c2, String c3) {
        put(Map.of("TAG_CUSTOM_COLUMN_1", String.valueOf(c1), "TAG_CUSTOM_COLUMN_2", String.valueOf(c2), "TAG_CUSTOM_COLUMN_3", String.valueOf(c3)));
    }
}
