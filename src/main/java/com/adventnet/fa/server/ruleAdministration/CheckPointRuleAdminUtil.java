package com.adventnet.fa.server.ruleAdministration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Check Point side of rule administration: mgmt_cli commands (lists as "members.1 a members.2 b")
 * and Web API bodies (lists as JSON arrays) filled from the request, local change rows, and the
 * JSON answers of mgmt_cli.
 */
public class CheckPointRuleAdminUtil {

    private static CheckPointRuleAdminUtil cru = null;
    private static final List<String> LIST_PARAMS = Arrays.asList("membersList", "sourceList", "destinationList", "serviceList", "applicationList", "fromZoneList", "toZoneList");

    public static synchronized CheckPointRuleAdminUtil getInstance() {
        if (cru == null) {
            cru = new CheckPointRuleAdminUtil();
        }
        return cru;
    }

    /** Comma separated lists become "key.1 a key.2 b" for mgmt_cli, a JSON array for the Web API. */
    public static HashMap getCommandValueData(Properties reqParams, HashMap dataMap, String mode, String type, String actionType) {
        for (String param : LIST_PARAMS) {
            Object value = dataMap.get(param);
            if (value instanceof String && !((String) value).startsWith("[") && !((String) value).contains(".1 ")) {
                String key = "membersList".equals(param) ? "members" : param.replace("List", "");
                JSONArray array = new JSONArray();
                StringBuilder sb = new StringBuilder();
                for (String member : ((String) value).split(",")) {
                    if (member.trim().length() > 0) {
                        array.put(member.trim());
                        sb.append(sb.length() > 0 ? " " : "").append(key).append('.').append(array.length()).append(" \"").append(member.trim()).append('"');
                    }
                }
                dataMap.put(param, "API".equals(mode) ? array.toString() : sb.toString());
            }
        }
        return dataMap;
    }

    public static JSONObject updateCommands(JSONObject commandsObj, HashMap valueMap, JSONArray typeBasedParamsList, String mode) {
        return PaloaltoRuleAdminUtil.updateCommands(commandsObj, valueMap, typeBasedParamsList, mode);
    }

    public static Properties getLocalTableData(HashMap valueMap, String type, String actionType) {
        Properties props = PaloaltoRuleAdminUtil.getLocalTableData(valueMap, type, actionType);
        for (String key : new String[] {"ruleSrc", "ruleDst", "service", "application", "srcIface", "dstIface", "objAddress"}) {
            if (props.containsKey(key)) {
                props.put(key, getMemberFormatedData(props.getProperty(key), key));
            }
        }
        return props;
    }

    /** mgmt_cli answers (with --format json) are a JSON object after the echoed command: that object. */
    public static String getCLIOutputCommandResultValue(String messageData) {
        if (messageData == null) {
            return null;
        }
        int start = messageData.indexOf('{');
        int end = messageData.lastIndexOf('}');
        return start >= 0 && end > start ? messageData.substring(start, end + 1) : messageData;
    }

    /** Member lists ("members.1 a members.2 b" or a JSON array) to the comma separated form the screens show. */
    public static String getMemberFormatedData(String details, String key) {
        if (details == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        if (details.trim().startsWith("[")) {
            JSONArray array = new JSONArray(details.trim());
            for (int i = 0; i < array.length(); i++) {
                Object member = array.get(i);
                sb.append(i > 0 ? "," : "").append(member instanceof JSONObject ? ((JSONObject) member).optString("name") : member.toString());
            }
            return sb.toString();
        }
        Matcher m = Pattern.compile("\\w+\\.\\d+\\s+\"?([^\"\\s]+)\"?").matcher(details);
        while (m.find()) {
            sb.append(sb.length() > 0 ? "," : "").append(m.group(1));
        }
        return sb.length() > 0 ? sb.toString() : details;
    }

    /** The CLI answer without the echoed command and the expert/clish prompts. */
    public static String getUpdatedCLIOutput(String messageData) {
        if (messageData == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        String[] lines = messageData.split("\r?\n");
        for (int i = 1; i < lines.length; i++) {
            if (lines[i].trim().length() > 0 && !lines[i].trim().matches("\\[\\S+@\\S+[^\\]]*\\]#\\s*|\\S+>\\s*")) {
                sb.append(lines[i]).append("\n");
            }
        }
        return sb.toString().trim();
    }

    public static JSONObject updateShowCommands(JSONObject showCmdObj, JSONObject dataObj, String mode, String type, String subType) {
        return PaloaltoRuleAdminUtil.updateShowCommands(showCmdObj, dataObj, mode, type, subType);
    }

    /** A deleted object is added again; an edited one is edited back to its stored values. */
    public static JSONObject updatedRevertHandlingJsonObject(JSONObject dataObj, String changeType) {
        dataObj.put("changeType", "delete".equals(changeType) ? "add" : changeType);
        for (String param : LIST_PARAMS) {
            if (dataObj.has(param)) {
                dataObj.put(param, getMemberFormatedData(dataObj.get(param).toString(), param));
            }
        }
        return dataObj;
    }
}
