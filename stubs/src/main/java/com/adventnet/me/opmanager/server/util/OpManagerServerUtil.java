/*
 * Stand-in for the host product's server utilities (OpManagerServerUtil): the host's system
 * settings, of which this program sets none.
 */
package com.adventnet.me.opmanager.server.util;

import java.util.Properties;

public class OpManagerServerUtil {
    public static Properties systemSettingsProps = new Properties();
}
