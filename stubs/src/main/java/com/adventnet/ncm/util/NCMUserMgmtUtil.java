/*
 * Stand-in for the maker's network configuration manager (com.adventnet.ncm.util), which no registry
 * serves: its user helpers, over this product's AaaLogin table.
 */
package com.adventnet.ncm.util;

import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class NCMUserMgmtUtil {
    private static final NCMUserMgmtUtil INSTANCE = new NCMUserMgmtUtil();

    public static NCMUserMgmtUtil getInstance() {
        return INSTANCE;
    }

    public String getLoginName(Long userId) throws Exception {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select NAME from AaaLogin where USER_ID = ?")) {
            ps.setLong(1, userId);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }
}
