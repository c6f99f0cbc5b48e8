/*
 * Holds one vendor's policy parsing rules in three maps keyed by the names used in the rules file,
 * and keeps one list, shared by all instances, of every format built. The loader creates a format
 * for each device type, fills it through the package-private setters, and then appends it to the
 * shared list. The parsers pick a format and read it through the fixed-name getters. Each
 * expression getter reads the text map and each pattern getter reads the compiled map, and both
 * maps are filled by the same setter. The getters only return data after the setters have run, so
 * a format read before loading finishes has no expressions and no rules.
 */
package com.adventnet.fa.server.rules;

import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * The policy parsing rules of one firewall vendor, loaded by FWAPolicyParserRulesLoader from
 * server/conf/FirewallPolicyParserRules.xml. A format holds named expressions (with their compiled
 * patterns) that find where a section of the configuration starts, and named lists of parser rules
 * that take the fields out of the section's lines. A name the file does not define gives a null
 * expression and an empty rule list.
 */
public class FirewallPolicyFormat {

    /**
     * Static, so every instance and every caller sees the same list. Nothing here clears it or
     * checks device types, so two formats with the same device type would both stay in it.
     */
    private static Vector<FirewallPolicyFormat> fwaPolicyParserRules = new Vector<FirewallPolicyFormat>();

    /**
     * Set only by the constructor. There is no setter, so a format's device type cannot change
     * after it is created.
     */
    private String deviceType = null;
    /**
     * The raw regex text is kept next to its compiled form because callers such as matchPattern
     * and matchObjStartPattern take both. matchObjStartPattern compiles the text itself only when
     * the pattern it is given is null.
     */
    private HashMap<String, String> expressions = new HashMap<String, String>();
    /**
     * Uses the same keys as expressions. The two maps stay in step only because setExpression is
     * the one writer.
     */
    private HashMap<String, Pattern> patterns = new HashMap<String, Pattern>();
    /**
     * Each list is stored as it is given, in file order. Rule order matters, because
     * executeParserRuleList and executeParserRuleListAndGetResultMap stop at the first rule that
     * matches a line.
     */
    private HashMap<String, Vector<FirewallPolicyParserRule>> parserRules = new HashMap<String, Vector<FirewallPolicyParserRule>>();

    public FirewallPolicyFormat(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * The formats of every vendor, in file order.
     */
    public static Vector<FirewallPolicyFormat> getFWAPolicyParserRules() {
        // This is the shared vector itself, not a copy, so anything a caller adds or removes is
        // seen everywhere.
        return fwaPolicyParserRules;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    /**
     * Package-private, so only code in this package, in practice the loader, fills a format. The
     * text is stored before it is compiled, so a regex that fails to compile leaves text under the
     * name with no pattern. The loader then stops at its catch, which logs the error. Calling this
     * again with the same name, such as "End", replaces both the text and the pattern.
     */
    void setExpression(String name, String expression) {
        expressions.put(name, expression);
        patterns.put(name, Pattern.compile(expression));
    }

    /**
     * A later Parser-Rules element with the same name replaces the earlier list instead of adding
     * to it.
     */
    void setParserRules(String name, Vector<FirewallPolicyParserRule> rules) {
        parserRules.put(name, rules);
    }

    /**
     * An unknown name gives a new empty vector that is never stored. Callers can therefore loop
     * over the result without a null check, but anything they add to it is lost. A known name
     * gives the stored vector itself.
     */
    private Vector<FirewallPolicyParserRule> rules(String name) {
        Vector<FirewallPolicyParserRule> rules = parserRules.get(name);
        return (rules != null) ? rules : new Vector<FirewallPolicyParserRule>();
    }
    /**
     * Unlike the rule getters below, the expression and pattern getters have no default. A name
     * missing from the file gives null, and callers that pass that null to matchPattern or
     * matchObjStartPattern depend on how those methods handle it.
     */
    public String getASAMultiNATStartExpression() { return expressions.get("ASAMultiNATStart"); }
    public Pattern getASAMultiNATStartPattern() { return patterns.get("ASAMultiNATStart"); }
    public String getASANameObjectStartExpression() { return expressions.get("ASANameObjectStart"); }
    public Pattern getASANameObjectStartPattern() { return patterns.get("ASANameObjectStart"); }
    public String getASASourceNATStartExpression() { return expressions.get("ASASourceNATStart"); }
    public Pattern getASASourceNATStartPattern() { return patterns.get("ASASourceNATStart"); }
    public String getAccessListConfigStartExpression() { return expressions.get("AccessListConfigStart"); }
    public Pattern getAccessListConfigStartPattern() { return patterns.get("AccessListConfigStart"); }
    public String getDAPRecordStartExpression() { return expressions.get("DAPRecordStart"); }
    public Pattern getDAPRecordStartPattern() { return patterns.get("DAPRecordStart"); }
    public String getDynamicNATConfigStartExpression() { return expressions.get("DynamicNATConfigStart"); }
    public Pattern getDynamicNATConfigStartPattern() { return patterns.get("DynamicNATConfigStart"); }
    /**
     * The FortiGate section parsers check this after the element and name rules fail on a line,
     * and they stop reading the section when it matches.
     */
    public String getEndExpression() { return expressions.get("End"); }
    public Pattern getEndPattern() { return patterns.get("End"); }
    public String getEndDecideExpression() { return expressions.get("EndDecide"); }
    public Pattern getEndDecidePattern() { return patterns.get("EndDecide"); }
    public String getGroupPolicyStartExpression() { return expressions.get("GroupPolicyStart"); }
    public Pattern getGroupPolicyStartPattern() { return patterns.get("GroupPolicyStart"); }
    public String getHTTPConfigStartExpression() { return expressions.get("HTTPConfigStart"); }
    public Pattern getHTTPConfigStartPattern() { return patterns.get("HTTPConfigStart"); }
    public String getIPPoolConfigStartExpression() { return expressions.get("IPPoolConfigStart"); }
    public Pattern getIPPoolConfigStartPattern() { return patterns.get("IPPoolConfigStart"); }
    public String getInterfaceStartExpression() { return expressions.get("InterfaceStart"); }
    public Pattern getInterfaceStartPattern() { return patterns.get("InterfaceStart"); }
    public String getNTPConfigStartExpression() { return expressions.get("NTPConfigStart"); }
    public Pattern getNTPConfigStartPattern() { return patterns.get("NTPConfigStart"); }
    public String getNetObjGroupStartExpression() { return expressions.get("NetObjGroupStart"); }
    public Pattern getNetObjGroupStartPattern() { return patterns.get("NetObjGroupStart"); }
    public String getNetObjStartExpression() { return expressions.get("NetObjStart"); }
    public Pattern getNetObjStartPattern() { return patterns.get("NetObjStart"); }
    public String getPixInterfaceIPStartExpression() { return expressions.get("PixInterfaceIPStart"); }
    public Pattern getPixInterfaceIPStartPattern() { return patterns.get("PixInterfaceIPStart"); }
    /**
     * parseAndProcessPolicyObjects skips lines until this matches, and only then applies the
     * rule-name and rule-element lists.
     */
    public String getPolicyStartExpression() { return expressions.get("PolicyStart"); }
    public Pattern getPolicyStartPattern() { return patterns.get("PolicyStart"); }
    public String getSNMPConfigStartExpression() { return expressions.get("SNMPConfigStart"); }
    public Pattern getSNMPConfigStartPattern() { return patterns.get("SNMPConfigStart"); }
    public String getSSHConfigStartExpression() { return expressions.get("SSHConfigStart"); }
    public Pattern getSSHConfigStartPattern() { return patterns.get("SSHConfigStart"); }
    public String getServiceObjGroupStartExpression() { return expressions.get("ServiceObjGroupStart"); }
    public Pattern getServiceObjGroupStartPattern() { return patterns.get("ServiceObjGroupStart"); }
    public String getServiceObjStartExpression() { return expressions.get("ServiceObjStart"); }
    public Pattern getServiceObjStartPattern() { return patterns.get("ServiceObjStart"); }
    public String getSiteToSiteVPNStartExpression() { return expressions.get("SiteToSiteVPNStart"); }
    public Pattern getSiteToSiteVPNStartPattern() { return patterns.get("SiteToSiteVPNStart"); }
    public String getStaticNATConfigStartExpression() { return expressions.get("StaticNATConfigStart"); }
    public Pattern getStaticNATConfigStartPattern() { return patterns.get("StaticNATConfigStart"); }
    public String getStaticNATObjGroupStartExpression() { return expressions.get("StaticNATObjGroupStart"); }
    public Pattern getStaticNATObjGroupStartPattern() { return patterns.get("StaticNATObjGroupStart"); }
    public String getStaticNATObjStartExpression() { return expressions.get("StaticNATObjStart"); }
    public Pattern getStaticNATObjStartPattern() { return patterns.get("StaticNATObjStart"); }
    public String getStaticRouteConfigStartExpression() { return expressions.get("StaticRouteConfigStart"); }
    public Pattern getStaticRouteConfigStartPattern() { return patterns.get("StaticRouteConfigStart"); }
    public String getSyslogConfigStartExpression() { return expressions.get("SyslogConfigStart"); }
    public Pattern getSyslogConfigStartPattern() { return patterns.get("SyslogConfigStart"); }
    public String getTelnetConfigStartExpression() { return expressions.get("TelnetConfigStart"); }
    public Pattern getTelnetConfigStartPattern() { return patterns.get("TelnetConfigStart"); }
    public String getTunnelGroupStartExpression() { return expressions.get("TunnelGroupStart"); }
    public Pattern getTunnelGroupStartPattern() { return patterns.get("TunnelGroupStart"); }
    public String getUserAccessConfigStartExpression() { return expressions.get("UserAccessConfigStart"); }
    public Pattern getUserAccessConfigStartPattern() { return patterns.get("UserAccessConfigStart"); }

    /**
     * Each getter looks up the Parser-Rules name given in its call. A name the file does not
     * define gives an empty list, so a line checked against it matches nothing.
     */
    public Vector<FirewallPolicyParserRule> getACLInterfaceConfigParserRules() { return rules("ACLInterfaceConfig"); }
    public Vector<FirewallPolicyParserRule> getASAInterfaceElementsParserRules() { return rules("ASAInterfaceElements"); }
    public Vector<FirewallPolicyParserRule> getASAInterfaceNameParserRules() { return rules("ASAInterfaceName"); }
    public Vector<FirewallPolicyParserRule> getASAMultiNATConfigParserRules() { return rules("ASAMultiNATConfig"); }
    public Vector<FirewallPolicyParserRule> getASANameObjectConfigParserRules() { return rules("ASANameObjectConfig"); }
    public Vector<FirewallPolicyParserRule> getASASourceNATConfigParserRules() { return rules("ASASourceNATConfig"); }
    public Vector<FirewallPolicyParserRule> getASASourceNATObjNameParserRules() { return rules("ASASourceNATObjName"); }
    public Vector<FirewallPolicyParserRule> getDAPRecordConfigParserRules() { return rules("DAPRecordConfig"); }
    public Vector<FirewallPolicyParserRule> getDefaultStaticRouteConfigParserRules() { return rules("DefaultStaticRouteConfig"); }
    public Vector<FirewallPolicyParserRule> getDynamicNATConfigParserRules() { return rules("DynamicNATConfig"); }
    public Vector<FirewallPolicyParserRule> getGroupPolicyConfigParserRules() { return rules("GroupPolicyConfig"); }
    public Vector<FirewallPolicyParserRule> getHTTPConfigParserRules() { return rules("HTTPConfig"); }
    public Vector<FirewallPolicyParserRule> getICMPObjectGroupElementsParserRules() { return rules("ICMPObjectGroupElements"); }
    public Vector<FirewallPolicyParserRule> getICMPObjectGroupNameParserRules() { return rules("ICMPObjectGroupName"); }
    public Vector<FirewallPolicyParserRule> getIPPoolConfigParserRules() { return rules("IPPoolConfig"); }
    /**
     * For interface blocks, the FortiGate parser tries this list before
     * getInterfaceNameParserRules. A line that both lists would match is therefore handled as an
     * element of the current interface.
     */
    public Vector<FirewallPolicyParserRule> getInterfaceElementsParserRules() { return rules("InterfaceElements"); }
    public Vector<FirewallPolicyParserRule> getInterfaceNameParserRules() { return rules("InterfaceName"); }
    public Vector<FirewallPolicyParserRule> getNTPConfigParserRules() { return rules("NTPConfig"); }
    public Vector<FirewallPolicyParserRule> getNetworkObjectElementsParserRules() { return rules("NetworkObjectElements"); }
    public Vector<FirewallPolicyParserRule> getNetworkObjectGroupElementsParserRules() { return rules("NetworkObjectGroupElements"); }
    public Vector<FirewallPolicyParserRule> getNetworkObjectGroupNameParserRules() { return rules("NetworkObjectGroupName"); }
    public Vector<FirewallPolicyParserRule> getNetworkObjectNameParserRules() { return rules("NetworkObjectName"); }
    /**
     * The detection rules here and on the next line are looked up like any other list. If the file
     * leaves them out, they come back empty.
     */
    public Vector<FirewallPolicyParserRule> getObjectGroupTypeDetectionParserRules() { return rules("ObjectGroupTypeDetection"); }
    public Vector<FirewallPolicyParserRule> getObjectTypeDetectionParserRules() { return rules("ObjectTypeDetection"); }
    public Vector<FirewallPolicyParserRule> getPIXInterfaceDetailsParserRules() { return rules("PIXInterfaceDetails"); }
    public Vector<FirewallPolicyParserRule> getPIXInterfaceIPDetailsParserRules() { return rules("PIXInterfaceIPDetails"); }
    public Vector<FirewallPolicyParserRule> getProtocolObjectGroupElementsParserRules() { return rules("ProtocolObjectGroupElements"); }
    public Vector<FirewallPolicyParserRule> getProtocolObjectGroupNameParserRules() { return rules("ProtocolObjectGroupName"); }
    /**
     * parseAndProcessPolicyObjects tries these element rules before getRuleNameParserRules on
     * every line. A RULENAME match then stores the previous rule and starts a new one.
     */
    public Vector<FirewallPolicyParserRule> getRuleElementsParserRules() { return rules("RuleElements"); }
    public Vector<FirewallPolicyParserRule> getRuleNameParserRules() { return rules("RuleName"); }
    /**
     * parseAndProcessSnmpConfig fetches this list again for every line of its section. Each call
     * returns the same stored vector, so the repeated lookup costs only a map read.
     */
    public Vector<FirewallPolicyParserRule> getSNMPConfigParserRules() { return rules("SNMPConfig"); }
    public Vector<FirewallPolicyParserRule> getSSHConfigParserRules() { return rules("SSHConfig"); }
    public Vector<FirewallPolicyParserRule> getServiceObjectElementsParserRules() { return rules("ServiceObjectElements"); }
    public Vector<FirewallPolicyParserRule> getServiceObjectGroupElementsParserRules() { return rules("ServiceObjectGroupElements"); }
    public Vector<FirewallPolicyParserRule> getServiceObjectGroupNameParserRules() { return rules("ServiceObjectGroupName"); }
    public Vector<FirewallPolicyParserRule> getServiceObjectNameParserRules() { return rules("ServiceObjectName"); }
    public Vector<FirewallPolicyParserRule> getSiteToSiteVPNConfigParserRules() { return rules("SiteToSiteVPNConfig"); }
    public Vector<FirewallPolicyParserRule> getStaticNATConfigParserRules() { return rules("StaticNATConfig"); }
    public Vector<FirewallPolicyParserRule> getStaticNATObjectElementsParserRules() { return rules("StaticNATObjectElements"); }
    public Vector<FirewallPolicyParserRule> getStaticNATObjectGroupElementsParserRules() { return rules("StaticNATObjectGroupElements"); }
    public Vector<FirewallPolicyParserRule> getStaticNATObjectGroupNameParserRules() { return rules("StaticNATObjectGroupName"); }
    public Vector<FirewallPolicyParserRule> getStaticNATObjectNameParserRules() { return rules("StaticNATObjectName"); }
    public Vector<FirewallPolicyParserRule> getStaticRouteConfigParserRules() { return rules("StaticRouteConfig"); }
    public Vector<FirewallPolicyParserRule> getSyslogLoggingConfigParserRules() { return rules("SyslogLoggingConfig"); }
    public Vector<FirewallPolicyParserRule> getTelnetConfigParserRules() { return rules("TelnetConfig"); }
    public Vector<FirewallPolicyParserRule> getTunnelGroupConfigParserRules() { return rules("TunnelGroupConfig"); }
    /**
     * The user access parser masks the password line it gets from these rules before writing it
     * out, so the groups defined here decide which part of the line is hidden.
     */
    public Vector<FirewallPolicyParserRule> getUserAccessConfigParserRules() { return rules("UserAccessConfig"); }
}
