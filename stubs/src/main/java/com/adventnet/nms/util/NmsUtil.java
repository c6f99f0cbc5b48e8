/*
 * Stand-in for the host platform's utilities (NmsUtil): the product home (AIM_ROOT, ending in a
 * separator), the language, and its message strings, read from
 * server/conf/MessageResources.properties under the product home; a key without a text is
 * returned as it is.
 */
package com.adventnet.nms.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class NmsUtil {
    public static String AIM_ROOT = new File(System.getProperty("server.dir", ".")).getAbsolutePath() + File.separator;
    public static String language = "en";
    private static Properties messages;

    public static synchronized String GetString(String key) {
        if (messages == null) {
            messages = new Properties();
            File f = new File(AIM_ROOT, "server/conf/MessageResources.properties");
            if (f.isFile()) {
                try (InputStream in = new FileInputStream(f)) {
                    messages.load(in);
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot read " + f, e);
                }
            }
        }
        return messages.getProperty(key, key);
    }
}
