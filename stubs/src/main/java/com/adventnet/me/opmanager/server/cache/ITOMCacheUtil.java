/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.cache),
 * which no registry serves: cached lookups; "apicache" finds the user of an API key (a key cached
 * in OpManagerCache, else the ApiKey table).
 */
package com.adventnet.me.opmanager.server.cache;

import com.adventnet.me.opmanager.server.util.OpManagerAPICache;
import com.adventnet.me.opmanager.server.util.OpManagerCache;
import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class ITOMCacheUtil {
    private static final ITOMCacheUtil INSTANCE = new ITOMCacheUtil();

    public static ITOMCacheUtil getInstance() {
        return INSTANCE;
    }

    public Object get(String cache, String key) {
        if (!"apicache".equals(cache) || key == null) return null;
        Object cached = OpManagerCache.getInstance().get(cache, key);
        if (cached != null) return cached;
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select USER_ID from ApiKey where APIKEY = ?")) {
            ps.setString(1, key);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? new OpManagerAPICache(rs.getLong(1)) : null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
