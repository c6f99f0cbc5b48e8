/*
 * Extracts named fields from one log record into a caller-supplied Hashtable, using the regex
 * rules of the format at the given index in the ParserEngineContext. parseRecord first applies the
 * pre-parser rule learned for the host. It then either runs every parser rule or, when the format
 * disables applyAllRules, extracts a key with the key rules and runs only the rules registered
 * under that key. Each rule that matches copies its captured groups under their attribute names
 * and then adds the rule's fixed open attributes, so later matches overwrite earlier values for
 * the same name.
 */
package com.adventnet.la.util.pe;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecordParser {

    private static final Logger LOGGER = Logger.getLogger(RecordParser.class.getName());

    ParserEngineContext context = null;

    public RecordParser(ParserEngineContext context) {
        this.context = context;
    }

    /**
     * Returns false when the pre-parser step fails, and otherwise true if at least one parser rule
     * matched. In apply-all mode every rule runs even after a match, so unified keeps the fields
     * of all matching rules.
     */
    public boolean parseRecord(String data, int formatIndex, Hashtable unified, String host) {
        ParserRule rule;

        LogFormat format = context.getLogFormat(formatIndex);

        boolean result = false;

        boolean preParserResult = applyPreParserRules(data, format, host, unified);

        if (preParserResult == false) {
            return false;
        }

        if (format.applyAllRules()) {

            Vector parserRules = format.getParserRules();
            String expression;
            int rulesCount = parserRules.size();
            for (int i = 0; i < rulesCount; i++) {
                rule = (ParserRule) parserRules.elementAt(i);
                expression = rule.getRegex();
                String name = rule.getName();
                ArrayList attributes = rule.getAttributes();
                Pattern pattern = rule.getPattern();
                boolean lastExp = executeParserRule(data, expression, attributes, unified, pattern);
                if (lastExp) {
                    unified.putAll(rule.getOpenAttributes());
                }
                result = result || lastExp;
            }
        } else {
            result = dontApplyAllRules(data, format, unified);
        }
        return result;
    }

    /**
     * Applies the pre-parser rule learned for the host when the format has
     * pre-parser rules. Fails if no pre-parser rule has been learned for the
     * host.
     */
    private boolean applyPreParserRules(String data, LogFormat format, String host, Hashtable unified) {

        if (format.preParserRulesAvailable()) {
            ParserRule rule;
            int index = context.findPreFormatFromLearnings(host);
            // -2 means the host has no learned pre-parser index, so the record is rejected.
            if (index == -2) {
                return false;
            }
            rule = format.getPreParserRule(index);
            String expression = rule.getRegex();
            ArrayList attributes = rule.getAttributes();
            Pattern pattern = rule.getPattern();
            boolean result = executeParserRule(data, expression, attributes, unified, pattern);
            // Open attributes are merged whether or not the pre-parser regex matched, unlike the
            // parser rules below.
            unified.putAll(rule.getOpenAttributes());
            return result;
        } else {
            return true;
        }
    }

    /**
     * this is executed when the 'applyAllRules' attribute of the log format is
     * set to false;
     */
    private boolean dontApplyAllRules(String data, LogFormat format, Hashtable unified) {
        boolean result = false;
        List rulesList;
        String key = null;
        Vector keyRules = format.getKeyRules();
        int keyRuleCount = keyRules.size();
        for (int i = 0; i < keyRuleCount; i++) {
            ParserRule keyRule = format.getKeyRule(i);
            key = executeKeyRule(data, keyRule);
            if (key != null) {
                break;
            }
        }

        rulesList = null;

        if (key == null) {
            // without a key only the rules registered under "All" are applied
            rulesList = format.getParserRule("All");
        } else {
            rulesList = format.getParserRule(key);
        }

        if (rulesList == null) {
            rulesList = format.getParserRule("All");
        }

        if (rulesList == null) {
            return result;
        }

        ParserRule rule;
        Iterator iter = rulesList.iterator();
        while (iter.hasNext()) {
            rule = (ParserRule) iter.next();
            String expression = rule.getRegex();
            Pattern pattern = rule.getPattern();
            ArrayList attributes = rule.getAttributes();
            boolean tempResult = executeParserRule(data, expression, attributes, unified, pattern);
            if (tempResult == true) {
                result = true;
            }
            if (tempResult) {
                unified.putAll(rule.getOpenAttributes());
            }
            if ((result == true) && (!format.matchMultipleRules())) {
                return result;
            }
        }

        return result;
    }

    public void flush() {
    }

    /**
     * Returns the first non-null captured group among the rule's attributes, in attribute order,
     * as the key. When the rule has no attributes, the key comes from its PARSER_KEY open
     * attribute instead, so a match alone can select a fixed key.
     */
    private String executeKeyRule(String data, ParserRule rule) {
        String expression = rule.getRegex();
        Pattern p = rule.getPattern();

        // Compiles the regex when the rule holds no precompiled pattern, and logs each time it
        // does.
        if (p == null) {
            p = Pattern.compile(expression);
            LOGGER.log(Level.INFO, "RecordParser: Inside executeKeyRule() Compiling Pattern");
        }
        Matcher m = p.matcher(data);
        boolean found = m.find();
        if (!found) {

            LOGGER.log(Level.FINER, " UNABLE TO FIND KEY =={0} FOR DATA =={1}", new Object[]{expression, data});
            return null;
        }

        String result;
        ArrayList groups = rule.getAttributes();

        Iterator iter = groups.iterator();
        String groupName;

        Attribute attr;

        while (iter.hasNext()) {
            attr = (Attribute) iter.next();
            groupName = attr.getGroupName();
            result = m.group(attr.getGroupNumber().intValue());
            if (result != null) {
                return result;
            }
        }

        if ((groups == null) || (groups.size() == 0)) {
            //No attributes to lookup. So search for open attributes
            Hashtable openAttribute = new Hashtable();
            openAttribute = rule.getOpenAttributes();
            if ((openAttribute != null) && openAttribute.containsKey("PARSER_KEY")) {
                return (String) openAttribute.get("PARSER_KEY");
            }
        }
        return null;
    }

    /**
     * Returns whether the regex found a match anywhere in data, even when no attribute group
     * captured anything. For each attribute, the captured group is stored under its group name. A
     * group that did not take part in the match returns null and is skipped, so any value already
     * in unifiedOutput under that name is kept.
     */
    private boolean executeParserRule(String data, String expression, ArrayList groups, Hashtable unifiedOutput, Pattern p) {

        if (p == null) {
            p = Pattern.compile(expression);
            LOGGER.log(Level.INFO, "RecordParser: Inside executeParserRule() Compiling ParserRule ");
        }
        Matcher m = p.matcher(data);
        boolean found = m.find();
        if (found) {

            Iterator iter = groups.iterator();
            String groupName;
            String result;
            Attribute attr;

            while (iter.hasNext()) {
                attr = (Attribute) iter.next();
                groupName = attr.getGroupName();
                result = m.group(attr.getGroupNumber().intValue());

                if (result != null) {
                    // Hashtable rejects a null key, so an attribute without a group name throws
                    // here; the exception is logged and the remaining attributes are still
                    // processed.
                    try {
                        unifiedOutput.put(groupName, result);
                    } catch (Exception exp) {
                        LOGGER.log(Level.FINER, "Exception: executeParserRule  groupName is --> {0} Result is --> {1}", new Object[]{groupName, result});
                        exp.printStackTrace();
                    }
                }
            }
        }


        return found;
    }
}
