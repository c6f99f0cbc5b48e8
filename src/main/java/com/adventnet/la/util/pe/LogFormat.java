/*
 * Holds one log format's definition: its ID and name, the identity regexes that recognise it,
 * optional pre-parser rules, key rules and parser rules, and the handler classes that process
 * parsed output. setParserRules also builds a lookup from rule name to rules, so a key extracted
 * from a record can pick out the parser rules registered for it. The flag applyAllRules chooses
 * between running every parser rule and running only those found by key. The flag
 * matchMultipleRules decides whether that key-based run stops at the first rule that matches.
 */
package com.adventnet.la.util.pe;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class LogFormat {

    String id = null;

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }
    String name = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    /**
     * True by default, so every parser rule is applied unless the format turns this off.
     */
    boolean applyAllRules = true;

    public void setApplyAllRules(boolean value) {
        this.applyAllRules = value;
    }

    public boolean applyAllRules() {
        return applyAllRules;
    }
    /**
     * False by default, so in key mode matching stops after the first rule that matches.
     */
    boolean matchMultipleRules = false;

    public void setMatchMultipleRules(boolean value) {
        this.matchMultipleRules = value;
    }

    public boolean matchMultipleRules() {

        return matchMultipleRules;
    }
    Vector keyRuleVector = new Vector();

    public void setKeyRuleVector(Vector keyRules) {
        keyRuleVector = keyRules;
    }

    public Vector getKeyRules() {
        return keyRuleVector;
    }

    public boolean keyRulesAvailable() {
        if (keyRuleVector.size() > 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Throws ArrayIndexOutOfBoundsException for an index outside the key rule list.
     */
    public ParserRule getKeyRule(int index) {
        return (ParserRule) keyRuleVector.elementAt(index);
    }
    String vendor = null;

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
    String format = null;

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
    String description = null;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    Vector identityRules = new Vector();

    public Vector getIdentityRules() {
        return identityRules;
    }

    public void setIdentityRules(Vector identityRules) {
        this.identityRules = identityRules;
    }
    Vector parserRules = new Vector();
    Map parserRulesMap = new HashMap();
    Vector preParserRules = new Vector();

    public Vector getParserRules() {
        return parserRules;
    }

    /**
     * Keeps the list and registers each rule in parserRulesMap under every part of its comma
     * separated name. A part that starts with a digit and contains exactly one hyphen is read as
     * an inclusive numeric range, and each number in it becomes a key padded with zeros to the
     * width of the start; "08-11", for example, registers 08, 09, 10 and 11. Other parts, such as
     * "All" or "106023", are used unchanged as the key. The map is not cleared first, so a second
     * call adds to the entries of the first.
     */
    public void setParserRules(Vector parserRules) {

        this.parserRules = parserRules;
        for (int i = 0; i < this.parserRules.size(); i++) {
            ParserRule rule = (ParserRule) parserRules.elementAt(i);
            String[] array = (rule.getName()).split(",");
            for (int j = 0; j < array.length; j++) {
                String ruleName = array[j];
                boolean pixIds = true;
                if (ruleName != null)
                {
                    pixIds = Character.isDigit(ruleName.charAt(0));
                }
                // numeric names of the form "start-end" register the rule for every key in the range
                String[] hyphenArray = pixIds ? ruleName.split("-") : null;
                if ((hyphenArray != null) && (hyphenArray.length == 2)) {
                    int size = hyphenArray[0].length();
                    NumberFormat format = NumberFormat.getInstance();
                    // Allowing up to the longer width keeps end values wider than the start from
                    // being cut short; for example "98-100" gives 98, 99 and 100.
                    format.setMaximumIntegerDigits(Math.max(size, hyphenArray[1].length()));
                    format.setMinimumIntegerDigits(size);
                    format.setGroupingUsed(false);
                    // A non-numeric side, such as in "1-a", makes parseInt throw
                    // NumberFormatException out of this method.
                    int start = Integer.parseInt(hyphenArray[0]);
                    int end = Integer.parseInt(hyphenArray[1]);
                    for (int k = start; k <= end; k++) {
                        String kString = format.format(new Integer(k));
                        List list = (List) parserRulesMap.get(kString);
                        if (list == null) {
                            list = new ArrayList();
                            parserRulesMap.put(kString, list);
                        }
                        list.add(rule);
                    }
                } else {
                    List list = (List) parserRulesMap.get(ruleName);
                    if (list == null) {
                        list = new ArrayList();
                        parserRulesMap.put(ruleName, list);
                    }
                    list.add(rule);
                }
            }

        }
    }

    public void setPreParserRules(Vector parserRules) {
        this.preParserRules = parserRules;
    }

    public Vector getPreParserRules() {
        return preParserRules;
    }

    public boolean preParserRulesAvailable() {
        if (preParserRules.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public ParserRule getPreParserRule(int index) {
        return (ParserRule) preParserRules.elementAt(index);
    }

    /**
     * Returns null when no rule is registered under the name.
     */
    public List getParserRule(String ruleName) {

        return (List) parserRulesMap.get(ruleName);
    }
    Vector handlers = null;

    public void setHandlers(Vector handlers) {
        this.handlers = handlers;
    }

    public Vector getHandlers() {
        return handlers;
    }

    Vector handlerClasses = null;

    Vector handlerInstances = null;

    /**
     * Builds the handler classes and instances from handlers on the first call that leaves
     * handlerClasses non-null, and returns the same instances after that. The method is
     * synchronized so that concurrent first calls do not build them twice. Later calls to
     * setHandlers do not change the cached instances.
     */
    public synchronized Vector getHandlerInstances() {
        if (handlerClasses == null) {
            handlerClasses = ParserEngineUtility.getHandlerClasses(handlers);
            handlerInstances = ParserEngineUtility.getHandlerInstances(handlerClasses);
        }

        return handlerInstances;
    }
}
