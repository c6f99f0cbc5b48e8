package com.adventnet.fa.server.rules;

import com.adventnet.fa.server.FWAEnumConstants;

/**
 * Names one group of a policy parser rule: the group number and the parser key its text is stored
 * under.
 */
public class FirewallPolicyParserRuleAttribute {
    private FWAEnumConstants.ParserKeys groupName = null;
    private int groupNumber = 0;

    public FirewallPolicyParserRuleAttribute(FWAEnumConstants.ParserKeys groupName, int groupNumber) {
        this.groupName = groupName;
        this.groupNumber = groupNumber;
    }

    public FWAEnumConstants.ParserKeys getGroupName() { return this.groupName; }

    public int getGroupNumber() { return this.groupNumber; }
}
