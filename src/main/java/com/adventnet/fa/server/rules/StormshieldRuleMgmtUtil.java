package com.adventnet.fa.server.rules;

import java.util.Map;

/**
 * Stormshield configuration over CLI: the outputs of the configuration commands make the
 * configuration (each under a "# command" line, in command order), and its filter rules (the
 * lines of the [Filter] sections whose action is pass, block, drop, reset or nat) are the rules.
 */
public class StormshieldRuleMgmtUtil {

    public static String getStormshieldConfigData(Map<String, String> outputs) {
        StringBuilder config = new StringBuilder();
        for (Map.Entry<String, String> e : outputs.entrySet()) {
            config.append("# ").append(e.getKey()).append("\n").append(e.getValue().trim()).append("\n");
        }
        return config.toString();
    }

    public String getStormshieldRuleDetails(String configData) {
        StringBuilder rules = new StringBuilder();
        boolean inFilter = false;
        for (String line : configData.split("\n")) {
            String l = line.trim();
            if (l.startsWith("[")) {
                inFilter = l.toLowerCase().startsWith("[filter");
            } else if (inFilter && l.matches("(?i)(off\\s+)?(pass|block|drop|reset|nat)\\b.*")) {
                rules.append(l).append("\n");
            }
        }
        return rules.length() == 0 ? null : rules.toString();
    }
}
