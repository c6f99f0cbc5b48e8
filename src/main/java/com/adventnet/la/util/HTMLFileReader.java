package com.adventnet.la.util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Map;

/**
 * Builds a notification mail from its HTML template under html/mail in the product home. Each
 * %name% in the template is replaced by the map's value for name.
 */
public class HTMLFileReader {

    public static final int change_Mgmt_MAIL_INDEX = 1;
    public static final int change_Mgmt_ContextBased_MAIL_INDEX = 2;
    public static final int ANOMALY_MAIL_INDEX = 3;

    /** Index 7 is the status alert mail (scheduled backups and rule expiry). */
    private static final String[] TEMPLATES = { null, "ConfigChange.html", "ConfigChangeContextBased.html", "AnomalyAlert.html", null, null, null, "StatusAlert.html" };

    public static String getMailContent(int index, Map map) throws Exception {
        File template = new File(System.getProperty("server.dir"), "html" + File.separator + "mail" + File.separator + TEMPLATES[index]);
        String content = new String(Files.readAllBytes(template.toPath()), StandardCharsets.UTF_8);
        for (Iterator itr = map.entrySet().iterator(); itr.hasNext(); ) {
            Map.Entry entry = (Map.Entry) itr.next();
            content = content.replace("%" + entry.getKey() + "%", String.valueOf(entry.getValue()));
        }
        return content;
    }
}
