package com.adventnet.fa.server.ruleAdministration;

import java.util.HashMap;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sophos XG side of rule administration: the XML API request bodies filled from the request
 * (lists as repeated elements, services as port ranges), local change rows, and the service
 * details stored with an object.
 */
public class SophosXGRuleAdminUtil {

    private static SophosXGRuleAdminUtil sxru = null;
    private static final String[][] LIST_TAGS = {{"membersList", "Host"}, {"sourceList", "Network"}, {"destinationList", "Network"}, {"serviceList", "Service"}};

    public static synchronized SophosXGRuleAdminUtil getInstance() {
        if (sxru == null) {
            sxru = new SophosXGRuleAdminUtil();
        }
        return sxru;
    }

    /** Comma separated lists become repeated elements; "portDetails" (a JSON array of ranges) becomes ServiceDetail elements. */
    public static HashMap getCommandValueData(Properties reqParams, HashMap dataMap, String mode, String type, String actionType) {
        for (String[] list : LIST_TAGS) {
            Object value = dataMap.get(list[0]);
            if (value instanceof String && !((String) value).contains("<")) {
                StringBuilder sb = new StringBuilder();
                for (String member : ((String) value).split(",")) {
                    if (member.trim().length() > 0) {
                        sb.append('<').append(list[1]).append('>').append(member.trim()).append("</").append(list[1]).append('>');
                    }
                }
                dataMap.put(list[0], sb.toString());
            }
        }
        if (dataMap.get("portDetails") instanceof String && ((String) dataMap.get("portDetails")).startsWith("[")) {
            JSONArray ports = new JSONArray((String) dataMap.get("portDetails"));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ports.length(); i++) {
                JSONObject port = ports.getJSONObject(i);
                sb.append("<ServiceDetail><SourcePort>").append(port.optString("sourcePort", "1:65535")).append("</SourcePort><DestinationPort>")
                        .append(port.optString("destinationPort")).append("</DestinationPort><Protocol>").append(port.optString("protocol", "TCP"))
                        .append("</Protocol></ServiceDetail>");
            }
            dataMap.put("serviceDetails", sb.toString());
        }
        return dataMap;
    }

    public static JSONObject updateCommands(JSONObject commandsObj, HashMap valueMap, JSONArray typeBasedParamsList, String mode) {
        return PaloaltoRuleAdminUtil.updateCommands(commandsObj, valueMap, typeBasedParamsList, mode);
    }

    public static Properties getLocalTableData(HashMap valueMap, String type, String actionType) {
        Properties props = PaloaltoRuleAdminUtil.getLocalTableData(valueMap, type, actionType);
        if (valueMap.get("rawProtocolWithPortDetails") != null) {
            props.put("objDetails", valueMap.get("rawProtocolWithPortDetails"));
        }
        for (String key : props.stringPropertyNames()) {
            if (props.getProperty(key).contains("</")) {
                props.put(key, props.getProperty(key).replaceAll("</\\w+><\\w+>", ",").replaceAll("<[^>]+>", ""));
            }
        }
        return props;
    }

    public static JSONObject updateShowCommands(JSONObject showCmdObj, JSONObject dataObj, String mode, String type, String subType) {
        return PaloaltoRuleAdminUtil.updateShowCommands(showCmdObj, dataObj, mode, type, subType);
    }

    /**
     * The port details stored with a service ("TCP:1:65535:443,UDP:1:65535:53": protocol, source
     * range, destination port) as the JSON array of ranges that getCommandValueData takes.
     */
    public static JSONArray getFormattedServiceData(String valueInConfig) {
        JSONArray ports = new JSONArray();
        for (String detail : valueInConfig.split(",")) {
            String[] parts = detail.trim().split(":");
            if (parts.length >= 2) {
                JSONObject port = new JSONObject();
                port.put("protocol", parts[0].toUpperCase());
                port.put("destinationPort", parts[parts.length - 1]);
                if (parts.length >= 4) {
                    port.put("sourcePort", parts[1] + ":" + parts[2]);
                }
                ports.put(port);
            }
        }
        return ports;
    }

    /** A deleted object is added again; an edited one is edited back to its stored values. */
    public static JSONObject updatedRevertHandlingJsonObject(JSONObject dataObj, String changeType) {
        dataObj.put("changeType", "delete".equals(changeType) ? "add" : changeType);
        return dataObj;
    }
}
