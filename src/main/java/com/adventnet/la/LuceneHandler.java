package com.adventnet.la;

import com.adventnet.persistence.DataObject;

import java.util.Map;

/**
 * The query handler of the raw log search block (Raw_Search_Result): turns the search as
 * FASearchAction writes it, "devices|match|criteria|log type criteria|log types", into a query of
 * the log index. The devices are the RESOURCE names; match "1" wants every criterion, "0" any, and
 * none (the basic search) makes the criteria the words of the text; a criterion is
 * FIELD:condition:value with RawColumnConverter's condition codes (1 is, 2 isn't, 3 starts with,
 * 4 contains, 11 ends with, 10, 7 and 12 their negations; the value "null" stands for no value).
 * The raw page's search box (sTerm of the report context) narrows the search to its words too.
 * The log index keeps no log type, so LOGTYPE criteria narrow nothing.
 */
public class LuceneHandler implements QueryHandler {

    public StringBuffer handleSQL(StringBuffer query, DataObject doo, Map reportContext) {
        String[] parts = query.toString().split("\\|", -1);
        StringBuffer out = new StringBuffer();
        if (parts[0].trim().length() > 0) {
            out.append("+RESOURCE:(");
            String[] devices = parts[0].split(",");
            for (int i = 0; i < devices.length; i++) {
                out.append(i > 0 ? " OR " : "").append(quote(devices[i].trim()));
            }
            out.append(") ");
        }
        if (parts.length > 2) {
            if (parts[1].length() == 0) {
                appendText(out, parts[2]);
            } else {
                appendCriteria(out, parts[2], "1".equals(parts[1]));
            }
        }
        for (int i = 3; i < parts.length; i++) {
            appendCriteria(out, parts[i], false);
        }
        appendText(out, (String) reportContext.get("sTerm"));
        return out.length() == 0 ? new StringBuffer("*:*") : out;
    }

    private void appendText(StringBuffer out, String text) {
        if (text != null && text.trim().length() > 0) {
            out.append("+MESSAGE:(").append(escape(text.trim())).append(") ");
        }
    }

    private void appendCriteria(StringBuffer out, String criteria, boolean all) {
        StringBuffer group = new StringBuffer();
        String[] list = criteria.split(",");
        for (int i = 0; i < list.length; i++) {
            String[] c = list[i].split(":", 3);
            if (c.length < 3 || "LOGTYPE".equals(c[0])) {
                continue;
            }
            group.append(all ? "+" : "").append("(").append(clause(c[0], c[1], c[2])).append(") ");
        }
        if (group.length() > 0) {
            out.append("+(").append(group).append(") ");
        }
    }

    private String clause(String field, String condition, String value) {
        boolean not = "2".equals(condition) || "10".equals(condition) || "7".equals(condition) || "12".equals(condition);
        String match;
        if ("null".equals(value)) {
            match = field + ":*";
            not = !not;
        } else if ("3".equals(condition) || "10".equals(condition)) {
            match = field + ":" + escape(value).replace(" ", "\\ ") + "*";
        } else if ("4".equals(condition) || "7".equals(condition)) {
            match = field + ":*" + escape(value).replace(" ", "\\ ") + "*";
        } else if ("11".equals(condition) || "12".equals(condition)) {
            match = field + ":*" + escape(value).replace(" ", "\\ ");
        } else {
            match = field + ":" + quote(value);
        }
        return not ? "*:* -" + match : match;
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String escape(String value) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if ("\\+-!():^[]\"{}~*?|&/".indexOf(ch) >= 0) {
                sb.append('\\');
            }
            sb.append(ch);
        }
        return sb.toString();
    }
}
