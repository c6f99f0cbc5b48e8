/*
 * Holds one unresolved value, its formatted replacement and its type; the resolve helpers read
 * only the formatted value through getFormatterValue.
 */
package com.adventnet.fa.server.ruleReorder;

/**
 * This class is to handle the unresolve details.
 * 
 * 
 */

public class UnresolvedRule {

    private String unresolvedValue = null;
    private String formattedValue = null;
    private String type;

    public UnresolvedRule(final String value, final String result, final String type) {
        this.unresolvedValue = value;
        this.formattedValue = result;
        this.type = type;

    }

    public String getUnresolvedValue() {
        return this.unresolvedValue;
    }

    public String getType() {
        return this.type;
    }

    public String getFormatterValue() {
        return this.formattedValue;
    }

    @Override
    public String toString() {
        // Renders as "value::type::formatted", with "null" shown for unset parts.
        return this.unresolvedValue + "::" + this.type + "::" + this.formattedValue;
    }
}
