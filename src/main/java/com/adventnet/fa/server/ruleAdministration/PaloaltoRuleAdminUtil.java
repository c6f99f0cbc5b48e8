/*
 * Turns a rule administration request into PAN-OS commands and reads the device's replies.
 * getCommandValueData rewrites comma lists into CLI bracket or API member form, updateCommands
 * drops template parts that have no value, and handleMemberDeleteCommands adds deletes for members
 * an edit removed. getMemberFormatedData turns both list forms back into comma form for local
 * rows, reverts and screens. The remaining methods use regular expressions to parse CLI text or
 * API XML into JSON: change summaries, config diffs, job ids and job results.
 */
package com.adventnet.fa.server.ruleAdministration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Palo Alto side of rule administration: fills the PAN-OS CLI and XML API command templates of
 * FirewallRuleAdministrationCommands.json, keeps the local change rows, and reads the device's
 * answers to show, validate and commit (job ids, commit scope, config diffs).
 */
public class PaloaltoRuleAdminUtil {

    /**
     * Created lazily by getInstance; every other method is static, so the instance carries no
     * state.
     */
    private static PaloaltoRuleAdminUtil pru = null;
    private static final Pattern PLACEHOLDER = Pattern.compile("<@(\\w+)@>");
    /**
     * Group 1 is one member's text; an element that holds further tags does not match.
     */
    private static final Pattern MEMBER = Pattern.compile("<member>([^<]*)</member>");
    /** Request parameters that carry lists; PAN-OS takes them as "[ a b ]" on the CLI and as member elements in the API. */
    private static final List<String> LIST_PARAMS = Arrays.asList("membersList", "sourceList", "destinationList", "serviceList", "applicationList", "fromZoneList", "toZoneList");

    /**
     * Synchronized so that concurrent first calls still share one instance.
     */
    public static synchronized PaloaltoRuleAdminUtil getInstance() {
        if (pru == null) {
            pru = new PaloaltoRuleAdminUtil();
        }
        return pru;
    }

    /** Writes the comma separated lists of the request in the form the mode's commands take. */
    public static HashMap getCommandValueData(Properties reqParams, HashMap dataMap, String mode, String type, String actionType) {
        // Each list parameter given as a plain string is rewritten in place in dataMap.
        // Non-strings and values that already hold member tags are left untouched, so a second API
        // pass changes nothing.
        for (String param : LIST_PARAMS) {
            Object value = dataMap.get(param);
            if (value instanceof String && !((String) value).contains("<member>")) {
                StringBuilder sb = new StringBuilder();
                // Blank entries from doubled or trailing commas are skipped, and each member is
                // trimmed.
                for (String member : ((String) value).split(",")) {
                    if (member.trim().length() > 0) {
                        sb.append("API".equals(mode) ? "<member>" + member.trim() + "</member>" : member.trim() + " ");
                    }
                }
                // Example: "a, b" gives <member>a</member><member>b</member> in API mode and "[ a
                // b ]" in any other mode, where the builder's trailing space sits before the
                // closing bracket.
                dataMap.put(param, "API".equals(mode) ? sb.toString() : "[ " + sb + "]");
            }
        }
        return dataMap;
    }

    /** Drops the template parts whose values the request does not give: CLI commands, or API elements. */
    public static JSONObject updateCommands(JSONObject commandsObj, HashMap valueMap, JSONArray typeBasedParamsList, String mode) {
        // Works on a copy made by reparsing the JSON text, so the caller's template object is not
        // changed.
        JSONObject updated = new JSONObject(commandsObj.toString());
        // CLI templates are whole commands. A command is kept only when every placeholder in it
        // has a non-empty value, so no command is sent with an unfilled <@...@>.
        if ("CLI".equals(mode)) {
            JSONArray kept = new JSONArray();
            JSONArray commands = commandsObj.getJSONArray("commandsList");
            for (int i = 0; i < commands.length(); i++) {
                if (allValuesGiven(commands.getString(i), valueMap)) {
                    kept.put(commands.getString(i));
                }
            }
            updated.put("commandsList", kept);
        } else if (commandsObj.has("data")) {
            String data = commandsObj.getString("data");
            Matcher m = PLACEHOLDER.matcher(data);
            // The matcher walks the original body while data is rewritten, so each placeholder is
            // checked once even after earlier removals.
            while (m.find()) {
                if (!hasValue(valueMap, m.group(1))) {
                    // Removes the whole element whose only content is the missing placeholder,
                    // e.g. <description><@desc@></description>; placeholders inside other text or
                    // attributes stay.
                    data = data.replaceAll("<(\\w[\\w-]*)><@" + m.group(1) + "@></\\1>", "");
                }
            }
            updated.put("data", data);
        }
        return updated;
    }

    /**
     * True when the command has no placeholders or all of them have values.
     */
    static boolean allValuesGiven(String command, HashMap valueMap) {
        Matcher m = PLACEHOLDER.matcher(command);
        while (m.find()) {
            if (!hasValue(valueMap, m.group(1))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null and the empty string both count as missing; any other value, including whitespace,
     * counts as given.
     */
    private static boolean hasValue(HashMap valueMap, String param) {
        return valueMap.get(param) != null && !"".equals(valueMap.get(param));
    }

    /** The row of the local change tables (LocalFirewallObjects or LocalRuleDetails) for this request. */
    public static Properties getLocalTableData(HashMap valueMap, String type, String actionType) {
        // type and changeType are always set; the other keys only when the request carries a
        // value.
        Properties props = new Properties();
        props.put("type", type);
        props.put("changeType", actionType);
        if (valueMap.get("user") != null) {
            props.put("user", valueMap.get("user"));
        }
        // Pairs of row key and request key. Several request keys feed objName, and the containsKey
        // check keeps the first one found, so a service group name wins over a service name, which
        // wins over the address names.
        String[][] names = {{"objName", "serviceGroupName"}, {"objName", "serviceName"}, {"objName", "addressGroupName"}, {"objName", "addressName"},
            {"ruleName", "ruleName"}, {"protocol", "protocol"}, {"ruleAction", "ruleAction"}, {"objAddress", "IpSubnetMask"},
            {"ruleSrc", "sourceList"}, {"ruleDst", "destinationList"}, {"service", "serviceList"}, {"application", "applicationList"},
            {"srcIface", "fromZoneList"}, {"dstIface", "toZoneList"}};
        for (String[] name : names) {
            if (!props.containsKey(name[0]) && hasValue(valueMap, name[1])) {
                // Member and bracket lists are flattened to comma form, e.g. "[ a b ]" becomes
                // "a,b".
                props.put(name[0], getMemberFormatedData(valueMap.get(name[1]).toString()));
            }
        }
        // A group name key decides the type even if its value is empty. Otherwise the request's
        // serviceType is used, then networkType, and no objType is set when both are absent.
        String objType = valueMap.containsKey("serviceGroupName") ? "serviceGroup" : valueMap.containsKey("addressGroupName") ? "networkGroup"
                : (String) (valueMap.containsKey("serviceType") ? valueMap.get("serviceType") : valueMap.get("networkType"));
        if (objType != null) {
            props.put("objType", objType);
        }
        if (hasValue(valueMap, "destinationPort")) {
            props.put("objDetails", valueMap.get("destinationPort"));
        }
        return props;
    }

    /**
     * An edit sets lists anew, but PAN-OS adds to a list on set: members dropped from the list are
     * deleted one by one before the set commands.
     */
    public static JSONObject handleMemberDeleteCommands(Long rId, String mode, Properties localDataProps, JSONObject finallCommandsList, HashMap dataMap) {
        // No existing object id means an add: nothing can have been removed, so the commands go
        // back unchanged.
        if (!dataMap.containsKey("existingObjId")) {
            return finallCommandsList;
        }
        String type = (String) localDataProps.get("type");
        HashMap existing = new HashMap();
        // Fills existing with the stored list values of the object being edited, so they can be
        // compared with the new ones.
        RuleAdministrationUtil.populateExistingObjData(existing, type, (Long) dataMap.get("existingObjId"), "Paloalto");
        String name = (String) ("ruleObject".equals(type) ? localDataProps.get("ruleName") : localDataProps.get("objName"));
        JSONArray delCommands = new JSONArray();
        for (String param : LIST_PARAMS) {
            // A list absent from either the stored object or the request is not compared, so an
            // edit that leaves out a list deletes none of its members.
            if (existing.get(param) == null || dataMap.get(param) == null) {
                continue;
            }
            // Both sides are flattened to comma form first, so a stored member list and a request
            // bracket list compare member by member.
            List<String> now = Arrays.asList(getMemberFormatedData(dataMap.get(param).toString()).split(","));
            for (String old : getMemberFormatedData(existing.get(param).toString()).split(",")) {
                // Example: stored sourceList a,b,c and new a,c yield one delete for b, e.g.
                // "delete rulebase security rules R1 source b" on the CLI.
                if (old.length() > 0 && !now.contains(old)) {
                    // Rules use the element mapped in RULE_LIST_KEYS, serviceObject means a
                    // service group's members, and any other type is treated as an address group's
                    // static list.
                    String where = "ruleObject".equals(type) ? "rulebase security rules " + name + " " + RULE_LIST_KEYS.get(param)
                            : ("serviceObject".equals(type) ? "service-group " + name + " members" : "address-group " + name + " static");
                    String path = "ruleObject".equals(type) ? "rulebase/security/rules/entry[@name='" + name + "']/" + RULE_LIST_KEYS.get(param)
                            : ("serviceObject".equals(type) ? "service-group/entry[@name='" + name + "']/members" : "address-group/entry[@name='" + name + "']/static");
                    // The API form is a config delete request whose xpath ends at the member with
                    // that text.
                    delCommands.put("CLI".equals(mode) ? "delete " + where + " " + old
                            : "type=config&action=delete&xpath=/config/devices/entry/vsys/entry/" + path + "/member[text()='" + old + "']");
                }
            }
        }
        // On the CLI the deletes are placed before the existing set commands so the removal runs
        // first. In API mode they go into a separate memberDelCommandsArray and the command list
        // is left as it is.
        if ("CLI".equals(mode)) {
            JSONArray commands = finallCommandsList.getJSONArray("commandsList");
            for (int i = 0; i < commands.length(); i++) {
                delCommands.put(commands.get(i));
            }
            finallCommandsList.put("commandsList", delCommands);
        } else {
            finallCommandsList.put("memberDelCommandsArray", delCommands);
        }
        return finallCommandsList;
    }

    /**
     * Maps each request list name to a PAN-OS rule element name, e.g. sourceList to source and
     * fromZoneList to from. The static block below fills it when the class initializes.
     */
    private static final HashMap<String, String> RULE_LIST_KEYS = new HashMap<String, String>();
    static {
        String[] keys = {"sourceList", "source", "destinationList", "destination", "serviceList", "service", "applicationList", "application",
            "fromZoneList", "from", "toZoneList", "to", "membersList", "members"};
        for (int i = 0; i < keys.length; i += 2) {
            RULE_LIST_KEYS.put(keys[i], keys[i + 1]);
        }
    }

    /** Member lists back to the comma separated form the screens show. */
    public static HashMap getMemberFormatedData(HashMap valueMap) {
        // Rewrites each list parameter in place; non-string values are left as they are.
        for (String param : LIST_PARAMS) {
            if (valueMap.get(param) instanceof String) {
                valueMap.put(param, getMemberFormatedData((String) valueMap.get(param)));
            }
        }
        return valueMap;
    }

    public static String getMemberFormatedData(String details) {
        // Member form: the members are joined with commas, e.g.
        // <member>a</member><member>b</member> gives a,b.
        if (details.contains("<member>")) {
            StringBuilder sb = new StringBuilder();
            Matcher m = MEMBER.matcher(details);
            while (m.find()) {
                sb.append(sb.length() > 0 ? "," : "").append(m.group(1));
            }
            return sb.toString();
        }
        String list = details.trim();
        // CLI bracket form: the brackets are dropped and the whitespace-separated members joined,
        // so "[ a b ]" gives a,b and "[ ]" gives an empty string.
        if (list.startsWith("[") && list.endsWith("]")) {
            return String.join(",", list.substring(1, list.length() - 1).trim().split("\\s+"));
        }
        // Anything else, such as a list already in comma form, is returned as it came.
        return details;
    }

    /** The CLI answer without the echoed command, the prompts and the "[edit]" context lines. */
    public static String getUpdatedCLIOutput(String messageData) {
        if (messageData == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        String[] lines = messageData.split("\r?\n");
        // Starts at the second line, since the first holds the echoed command.
        for (int i = 1; i < lines.length; i++) {
            String line = lines[i].trim();
            // Prompt lines look like user@host> or user@host#; kept lines keep their leading
            // spaces.
            if (line.length() > 0 && !line.startsWith("[edit") && !line.matches("\\S+@\\S+[>#]\\s*")) {
                sb.append(lines[i]).append("\n");
            }
        }
        return sb.toString().trim();
    }

    /** Fills the show command templates with the values of the change. */
    public static JSONObject updateShowCommands(JSONObject showCmdObj, JSONObject dataObj, String mode, String type, String subType) {
        if (showCmdObj == null) {
            return null;
        }
        // A template carries either a commandsList array or an XML data string; the array is
        // filled as JSON text and parsed back.
        String key = showCmdObj.has("commandsList") ? "commandsList" : "data";
        String text = fill(showCmdObj.get(key).toString(), dataObj);
        showCmdObj.put(key, "commandsList".equals(key) ? new JSONArray(text) : text);
        // API templates also carry placeholders in the url.
        if (showCmdObj.has("url")) {
            showCmdObj.put("url", fill(showCmdObj.getString("url"), dataObj));
        }
        return showCmdObj;
    }

    static String fill(String template, JSONObject dataObj) {
        Matcher m = PLACEHOLDER.matcher(template);
        StringBuffer sb = new StringBuffer();
        // Placeholders with no key in dataObj are written back unchanged; quoteReplacement keeps
        // any $ and backslashes in values literal.
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(dataObj.has(m.group(1)) ? dataObj.get(m.group(1)).toString() : m.group()));
        }
        return m.appendTail(sb).toString();
    }

    /** A deleted object is added again; an edited one is edited back to its stored values. */
    public static JSONObject updatedRevertHandlingJsonObject(JSONObject dataObj, String changeType) {
        // Reverting a delete means adding the object again; add and edit keep their change type.
        dataObj.put("changeType", "delete".equals(changeType) ? "add" : changeType);
        for (String param : LIST_PARAMS) {
            // Stored lists are flattened to the comma form a request carries.
            if (dataObj.has(param)) {
                dataObj.put(param, getMemberFormatedData(dataObj.get(param).toString()));
            }
        }
        return dataObj;
    }

    /**
     * "show config list change-summary" prints one line per changed object under a header:
     * owner, admins, type, name, action (and the location). Each line becomes one change.
     */
    public static JSONArray getCommitScopeDetailsForCli(String remarks) {
        JSONArray changes = new JSONArray();
        if (remarks == null) {
            return changes;
        }
        // Each line is split on whitespace. Lines with fewer than five columns, dashed rules and
        // the header starting with owner are skipped.
        for (String line : remarks.split("\r?\n")) {
            String[] cols = line.trim().split("\\s+");
            if (cols.length >= 5 && !line.contains("----") && !"owner".equalsIgnoreCase(cols[0])) {
                // Columns map as owner, admins, type, name, action, e.g. "admin none address web1
                // add" gives name web1, type address and action add; a sixth location column is
                // ignored.
                changes.put(change(cols[3], cols[2], cols[4], cols[0], cols[1]));
            }
        }
        return changes;
    }

    private static JSONObject change(String name, String type, String action, String owner, String otherAdmins) {
        JSONObject change = new JSONObject();
        change.put("name", name);
        change.put("type", type);
        change.put("action", action);
        change.put("owner", owner);
        change.put("otherAdmins", otherAdmins);
        return change;
    }

    /** The API's change summary: one entry element per change. */
    public static JSONArray getCommitScopeDetailsForAPI(String completeOutput) {
        JSONArray changes = new JSONArray();
        // A null answer gives an empty array. DOTALL lets an entry span lines, and the reluctant
        // match ends each entry at its first closing tag.
        Matcher m = Pattern.compile("<entry[^>]*>(.*?)</entry>", Pattern.DOTALL).matcher(completeOutput == null ? "" : completeOutput);
        while (m.find()) {
            String entry = m.group(1);
            // Fields missing from an entry come back as empty strings.
            changes.put(change(tag(entry, "name"), tag(entry, "type"), tag(entry, "action"), tag(entry, "owner"), tag(entry, "other-admins")));
        }
        return changes;
    }

    private static String tag(String xml, String name) {
        // Matches the element with or without attributes; the first occurrence wins.
        Matcher m = Pattern.compile("<" + name + "(?:\\s[^>]*)?>(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        if (!m.find()) {
            return "";
        }
        // Member lists are flattened to comma form; other content is trimmed.
        return m.group(1).contains("<member>") ? getMemberFormatedData(m.group(1)) : m.group(1).trim();
    }

    /** "show config diff" prints a unified diff: "-" lines are the running config's, "+" lines the candidate's. */
    public static JSONArray getCommitPreviewDiffDetailsForCli(String remarks) {
        JSONArray changes = new JSONArray();
        if (remarks == null) {
            return changes;
        }
        for (String line : remarks.split("\r?\n")) {
            // The +++ and --- file header lines are excluded, and context lines without a sign are
            // skipped.
            if ((line.startsWith("+") || line.startsWith("-")) && !line.startsWith("+++") && !line.startsWith("---")) {
                JSONObject change = new JSONObject();
                change.put("action", line.startsWith("+") ? "add" : "delete");
                // The sign is removed, e.g. "+ set address web1" gives action add and line "set
                // address web1".
                change.put("line", line.substring(1).trim());
                changes.put(change);
            }
        }
        return changes;
    }

    /** Line by line comparison of the saved and the candidate configuration. */
    public static JSONObject getCommitPreviewDiffDetailsForApi(String savedConfig, String candidateConfig, String deviceType) {
        List<String> saved = lines(savedConfig);
        List<String> candidate = lines(candidateConfig);
        JSONArray removed = new JSONArray();
        JSONArray added = new JSONArray();
        // Lines are compared as sets: a line found in both configs counts as unchanged, so moved
        // or repeated lines produce no entry.
        for (String line : saved) {
            if (!candidate.contains(line)) {
                removed.put(line);
            }
        }
        for (String line : candidate) {
            if (!saved.contains(line)) {
                added.put(line);
            }
        }
        JSONObject result = new JSONObject();
        result.put("deviceType", deviceType);
        result.put("oldConfig", removed);
        result.put("newConfig", added);
        return result;
    }

    private static List<String> lines(String text) {
        List<String> list = new ArrayList<String>();
        if (text != null) {
            // Adjacent tags are split onto separate lines so the XML compares element by element;
            // blank lines are dropped and the rest trimmed.
            for (String line : text.replaceAll(">\\s*<", ">\n<").split("\r?\n")) {
                if (line.trim().length() > 0) {
                    list.add(line.trim());
                }
            }
        }
        return list;
    }

    /** "validate partial ..." answers "Validate job enqueued with jobid 12". */
    public static int getValidateCommitJobIdForCli(String remarks) {
        Matcher m = Pattern.compile("jobid\\s+(\\d+)", Pattern.CASE_INSENSITIVE).matcher(remarks == null ? "" : remarks);
        // 0 means no job id was found.
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    /** The API answers a validate or commit with &lt;job&gt;12&lt;/job&gt;. */
    public static int getValidateCommitJobIdForApi(String output) {
        Matcher m = Pattern.compile("<job>(\\d+)</job>").matcher(output == null ? "" : output);
        // 0 means no job element was found.
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    /** "show jobs id N" prints the job line (Enqueued, Dequeued, ID, Type, Status, Result, Completed) and its details. */
    public static JSONObject getValidateCommitForCli(String remarks) {
        JSONObject result = new JSONObject();
        // Matches the job row's id, type, status, result and completion time, e.g. "12 Validate
        // FIN OK 10:01:02".
        Matcher m = Pattern.compile("\\b\\d+\\s+\\w+\\s+(FIN|ACT|PEND)\\s+(OK|FAIL|PEND)\\s+(\\S+)").matcher(remarks == null ? "" : remarks);
        boolean found = m.find();
        // Only a finished job with result OK counts as success; a missing row gives false.
        result.put("status", found && "FIN".equals(m.group(1)) && "OK".equals(m.group(2)));
        // The remarks are the text after the matched row, i.e. the job details, or the whole
        // answer when no row matched.
        result.put("remarks", remarks == null ? "" : remarks.substring(found ? m.end() : 0).trim());
        return result;
    }

    public static JSONObject getValidateCommitForApi(String output) {
        Properties props = getCommitStatusForApi(output);
        JSONObject result = new JSONObject();
        // Both flags must be true, and statusVal is not read here. A null answer gives false and
        // empty remarks.
        result.put("status", Boolean.TRUE.equals(props.get("progressStatus")) && Boolean.TRUE.equals(props.get("resultStatus")));
        result.put("remarks", props.getProperty("details", ""));
        return result;
    }

    /** The job of a "show jobs" answer: done (status FIN), succeeded (result OK) and answered with status="success". */
    public static Properties getCommitStatusForApi(String output) {
        Properties props = new Properties();
        if (output == null) {
            return props;
        }
        // The first status element holds the job state; the response's status attribute is a
        // separate match, read below as statusVal.
        props.put("progressStatus", "FIN".equals(tag(output, "status")));
        props.put("resultStatus", Pattern.compile("<result>\\s*OK\\s*</result>").matcher(output).find());
        props.put("statusVal", output.contains("status=\"success\""));
        // The inner tags of the details element become spaces, and whitespace collapses to single
        // spaces, giving one line of text.
        String details = tag(output, "details").replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim();
        if (details.length() > 0) {
            props.put("details", details);
        }
        return props;
    }
}
