package com.adventnet.fa.server.api;

import com.adventnet.db.api.RelationalAPI;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Counts how often the client uses each feature: one row a statistic name in FWAClientStatistics,
 * added at its first use and incremented at each later one.
 */
public class FWAUserTracker {
    private static final Logger LOGGER = Logger.getLogger(FWAUserTracker.class.getName());
    private static FWAUserTracker tracker = null;

    public static synchronized FWAUserTracker getInstance() {
        if (tracker == null) {
            tracker = new FWAUserTracker();
        }
        return tracker;
    }

    public void addOrIncrementFWAClientStatistics(String propertyName) {
        try (Connection c = RelationalAPI.getInstance().getConnection();
             PreparedStatement ps = c.prepareStatement("INSERT INTO FWAClientStatistics (PROPERTY_NAME, PROPERTY_COUNT) VALUES (?, 1) "
                     + "ON CONFLICT (PROPERTY_NAME) DO UPDATE SET PROPERTY_COUNT = FWAClientStatistics.PROPERTY_COUNT + 1")) {
            ps.setString(1, propertyName);
            ps.executeUpdate();
        } catch (Exception e) {
            LOGGER.log(Level.FINE, "Could not count the client statistic " + propertyName, e);
        }
    }
}
