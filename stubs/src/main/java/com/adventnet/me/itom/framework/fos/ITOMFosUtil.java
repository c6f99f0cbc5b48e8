// Stand-in for the host's failover framework (ITOM framework, fos): this server runs alone, so its
// shared folder is the product home (server.dir).
package com.adventnet.me.itom.framework.fos;

public class ITOMFosUtil {
    private static final ITOMFosUtil INSTANCE = new ITOMFosUtil();

    public static ITOMFosUtil getInstance() {
        return INSTANCE;
    }

    public String getSharedPathOrHomeDir() {
        return System.getProperty("server.dir", ".");
    }
}
