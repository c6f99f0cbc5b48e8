/*
 * Translates filter criteria and display column names into condition codes, negation prefixes and
 * field names. getLuceneCondition and getLuceneConditionForServer reset, then set, two instance
 * fields, the condition code and the startsWith flag. getNumberCondition() and startsWith() only
 * read those fields, so they report on the most recent criterion call and must follow the call
 * they belong to. The column methods keep no state.
 */
package com.adventnet.la;

public class RawColumnConverter {

    /**
     * True after starts with, contains, ends with and their negations.
     */
    private boolean startsWith = false;
    /**
     * Code from the last criterion call; "1" before any call and after each reset.
     */
    private String numberCondition = "1";

    public RawColumnConverter() {
    }

    /**
     * Returns "NOT " for negated criteria and null otherwise, setting the code as a side effect.
     * "not ends with" gives "NOT ", code "12" and startsWith true. An unknown criterion returns
     * null with code "1", the same as "is".
     */
    public String getLuceneCondition(String criteria) {
        startsWith = false;
        numberCondition = "1";
        if ("is".equals(criteria) || "=".equals(criteria)) {
            numberCondition = "1";
            return null; // No I18N
        } else if ("starts with".equals(criteria)) {
            numberCondition = "3";
            startsWith = true;
            return null;
        } else if ("contains".equals(criteria)) {
            startsWith = true;
            numberCondition = "4";
            return null;
        } else if ("ends with".equals(criteria)) {
            numberCondition = "11";
            startsWith = true;
            return null;
        } else if ("isn't".equals(criteria) || "!=".equals(criteria)) {
            numberCondition = "2";
            return "NOT ";
        } else if ("not starts with".equals(criteria) || "!=".equals(criteria)) {
            numberCondition = "10";
            startsWith = true;
            return "NOT ";
        } else if ("not contains".equals(criteria) || "!=".equals(criteria)) {
            numberCondition = "7";
            startsWith = true;
            return "NOT ";
        } else if ("not ends with".equals(criteria) || "!=".equals(criteria)) {
            numberCondition = "12";
            startsWith = true;
            return "NOT ";
        }
        return null;
    }
    /**
     * Only "=" is positive; any other value, null included, returns "NOT" with no trailing space
     * and code "2".
     */
    public String getLuceneConditionForServer(String criteria) {
        startsWith = false;
        numberCondition = "1";
        if ("=".equals(criteria)) {
            numberCondition = "1";
            return null; // No I18N
        } 
        numberCondition = "2";
        return "NOT";
    }

    /**
     * Always "4", the code "contains" sets, whatever the last call was.
     */
    public String getStartsWithNumberCondition() {
        return "4";
    }

    public String getNumberCondition() {
        return numberCondition;
    }

    /**
     * Calls getLuceneCondition only for its side effect; the returned prefix is dropped, so "not
     * contains" gives just "7".
     */
    public String getNumberCondition(String criteria) {
        getLuceneCondition(criteria);
        return numberCondition;
    }
    /**
     * Gives "1" only for "=" and "2" for anything else.
     */
    public String getNumberConditionForServer(String criteria) {
        getLuceneConditionForServer(criteria);
        return numberCondition;
    }

    public boolean startsWith() {
        return startsWith;
    }

    /**
     * Most names match exactly, but any name starting with Received, Sent or Duration matches by
     * prefix. Unknown names give an empty string, not null. A null name throws
     * NullPointerException at the first startsWith test.
     */
    public String getLuceneColumn(String columnNames) {
        if ("Severity".equals(columnNames)) {
            return "PRI";
        } else if ("Protocol".equals(columnNames)) {
            return "LEARNME";
        } else if ("Source".equals(columnNames)) {
            return "SRC";
        } else if ("Destination".equals(columnNames)) {
            return "DST";
        } else if (columnNames.startsWith("Received")) {
            return "RCVD";
        } else if (columnNames.startsWith("Sent")) {
            return "SENT";
        } else if ("URL".equals(columnNames)) {
            return "REQUEST";
        } else if ("Status".equals(columnNames)) {
            return "STATUS";
        } else if ("User".equals(columnNames)) {
            return "USER";
        } else if ("FileName".equals(columnNames)) {
            return "FILENAME";
        } else if ("Rule".equals(columnNames)) {
            return "RULE";
        } else if ("VPN".equals(columnNames)) {
            return "VPN";
        } else if ("Virus".equals(columnNames) || "Attack".equals(columnNames)) {
            return "VIRUS";
        } else if ("Protocol Identifier".equals(columnNames)) {
            return "LEARNME";
        } else if ("Message".equals(columnNames)) {
            return "MSG";
        } else if (columnNames.startsWith("Duration")) {
            return "DURATION";
        } else if ("Record Type".equals(columnNames)) {
            return "TYPE";
        } else if ("Time".equals(columnNames)) {
            return "TIME";
        } else if ("Device".equals(columnNames)) {
            return "RESOURCE";
        } else if ("StartTime".equals(columnNames)) {
            return "STARTTIME";
        }
        else if ("INHOST_NAME".equals(columnNames)) {
            return "SRC";
        }
        else if ("EXTHOST_NAME".equals(columnNames)) {
            return "DST";
        }
        else if ("PRIORITY_NAME".equals(columnNames)) {
            return "PRI";
        }
        else if ("USERNAME".equals(columnNames)) {
            return "USER";
        }
        else if ("PROTOCOL_NAME".equals(columnNames)) {
            return "PROTOCOL";
        }
        else if ("AuthUser".equals(columnNames)) {
            return "AUTHUSER";
        }
        else if ("Bytes".equals(columnNames)) {
            return "BYTES";
        }
        else if ("Category".equals(columnNames)) {
            return "CATEGORY";
        }
        else if ("VPN Group".equals(columnNames)) {
            return "GROUP_VPN";
        }
        else if ("Port".equals(columnNames)) {
            return "PORT_INFO";
        }
        return "";
    }

    /**
     * Maps five table names to fields and returns null for any other, unlike getLuceneColumn's
     * empty string.
     */
    public String getLuceneColumnFromTableName(String tableName) {
        if ("Protocols".equals(tableName)) {
            return "PROTOCOL";
        } else if ("InternalHosts".equals(tableName)) {
            return "SRC";
        } else if ("ExternalHosts".equals(tableName)) {
            return "DST";
        } else if ("Priorities".equals(tableName)) {
            return "PRI";
        } else if ("AuthUsers".equals(tableName)) {
            return "USER";
        }
        return null;
    }
}
