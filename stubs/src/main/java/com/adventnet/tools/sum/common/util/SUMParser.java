/*
 * Stand-in for the maker's smart update manager (com.adventnet.tools.sum.common.util): its
 * settings, <home>/<conf>/SmartUpdate.properties (SmartUpdateForClient=true turns smart updates of
 * probes on).
 */
package com.adventnet.tools.sum.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class SUMParser {
    private static final SUMParser INSTANCE = new SUMParser();

    public static SUMParser getInstance() {
        return INSTANCE;
    }

    public boolean isSmartUpdateForClient() {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(new File(new File(SUMUtil.home, SUMUtil.confDir), "SmartUpdate.properties"))) {
            p.load(in);
        } catch (Exception e) {
            return false;
        }
        return Boolean.parseBoolean(p.getProperty("SmartUpdateForClient"));
    }
}
