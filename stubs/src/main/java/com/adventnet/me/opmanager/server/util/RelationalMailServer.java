/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.util),
 * which no registry serves: the mail server settings, from the server parameters MAIL_SERVER,
 * MAIL_PORT, MAIL_FROM and MAIL_TO; null when no mail server is set.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.nms.util.NmsUtil;

import java.util.Properties;

public class RelationalMailServer {
    private static final RelationalMailServer INSTANCE = new RelationalMailServer();

    public static RelationalMailServer getInstance() {
        return INSTANCE;
    }

    public Properties getMailServerSettings(int id) {
        String server = NmsUtil.getParameter("MAIL_SERVER");
        if (server == null) return null;
        Properties p = new Properties();
        p.setProperty("servername", server);
        p.setProperty("port", NmsUtil.getParameter("MAIL_PORT") == null ? "25" : NmsUtil.getParameter("MAIL_PORT"));
        p.setProperty("fromemailid", String.valueOf(NmsUtil.getParameter("MAIL_FROM")));
        p.setProperty("emailid", String.valueOf(NmsUtil.getParameter("MAIL_TO")));
        return p;
    }
}
