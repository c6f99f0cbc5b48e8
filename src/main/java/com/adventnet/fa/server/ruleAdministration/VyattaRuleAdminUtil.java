package com.adventnet.fa.server.ruleAdministration;

import org.json.JSONArray;

/**
 * Rule administration helpers for Vyatta: an object's address or network entries, kept as a
 * JSON list, are shown as one comma-separated value.
 */
public class VyattaRuleAdminUtil {

    public static String getFormatedValue(JSONArray values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length(); i++) {
            if (sb.length() > 0) sb.append(",");
            sb.append(values.get(i).toString().trim());
        }
        return sb.toString();
    }
}
