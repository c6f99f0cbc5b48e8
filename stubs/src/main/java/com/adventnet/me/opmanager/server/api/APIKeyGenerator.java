/*
 * Stand-in for the maker's network monitoring product's REST API layer
 * (com.adventnet.me.opmanager.server.api): stores the key with which a probe calls this server.
 */
package com.adventnet.me.opmanager.server.api;

import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;

public class APIKeyGenerator {
    public void addProbeAPIKey(String probeName, String key) throws Exception {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("insert into ProbeApiKey (PROBENAME, APIKEY) values (?, ?)")) {
            ps.setString(1, probeName);
            ps.setString(2, key);
            ps.executeUpdate();
        }
    }

    public void updateProbeAPIKey(String probeName, String key) throws Exception {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("update ProbeApiKey set APIKEY = ? where PROBENAME = ?")) {
            ps.setString(1, key);
            ps.setString(2, probeName);
            ps.executeUpdate();
        }
    }
}
