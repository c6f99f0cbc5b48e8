package com.adventnet.fa.server.rules;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * One policy parser rule: a regular expression, compiled once, and the attributes that name its
 * groups.
 */
public class FirewallPolicyParserRule {
    private String regex = null;
    private Pattern pattern = null;
    private ArrayList<FirewallPolicyParserRuleAttribute> attributes = new ArrayList<FirewallPolicyParserRuleAttribute>();

    public FirewallPolicyParserRule(String regex) {
        this.regex = regex;
        this.pattern = Pattern.compile(regex);
    }

    public String getRegex() { return this.regex; }

    public Pattern getPattern() { return this.pattern; }

    public ArrayList<FirewallPolicyParserRuleAttribute> getAttributes() { return this.attributes; }
}
