// Stand-in for the host configuration manager's (NCM) client settings: each setting is the system
// property of its name, absent when not set.
package com.adventnet.ncm.api;

public class NCMClientPropsUtil {
    private static final NCMClientPropsUtil INSTANCE = new NCMClientPropsUtil();

    public static NCMClientPropsUtil getInstance() {
        return INSTANCE;
    }

    public String getClientPropertyValue(String name) {
        return System.getProperty(name);
    }
}
