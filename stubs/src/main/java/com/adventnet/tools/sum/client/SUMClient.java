/*
 * Stand-in for the maker's smart update client (com.adventnet.tools.sum.client), a host tool that
 * no registry serves and that is not rebuilt here: it asks the Central Server for its product and
 * build (SumWrapperServlet) and reports whether this installation already matches it; applying a
 * patch is the update manager's work, which this installation does not have.
 */
package com.adventnet.tools.sum.client;

import java.io.ObjectInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

public class SUMClient {
    public static final int GUI_MODE = 1;
    public static final int COMMANDLINE_MODE = 2;
    private final String server;
    private final int port;
    private final String rootDir;

    public SUMClient(String server, int port, int mode, String rootDir, String confDir, String country, String language) {
        this.server = server;
        this.port = port;
        this.rootDir = rootDir;
    }

    /** True when the Central Server's build is this installation's. */
    public boolean doSmartUpdate() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http", server, port, "/servlets/com.me.opmanager.extranet.remote.operations.server.fe.SumWrapperServlet").openConnection();
        c.setRequestMethod("POST");
        Properties central;
        try (ObjectInputStream in = new ObjectInputStream(c.getInputStream())) {
            central = (Properties) in.readObject();
        }
        com.adventnet.tools.sum.common.api.UpdateManagerAPIImpl local = new com.adventnet.tools.sum.common.api.UpdateManagerAPIImpl();
        Properties p = new Properties();
        p.put("RootDir", rootDir);
        local.init(p);
        String patch = local.getCurrentPatchVersion();
        return central.getProperty("patchVersion", "").equals(patch == null ? "" : patch);
    }
}
