package com.adventnet.fa.server.rules;
import com.adventnet.fa.server.FWAEnumConstants;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Reads FortiGate configuration sections (network objects, groups, NAT objects,
 * services and policies) and passes each line through the parser rules.
 */
public class FortiGatePolicyProcessor implements PolicyProcessor {

    private RuleObject currentRuleObject = null;
    private String currentPolicyName = null;
    private String deviceType = "FortiGate";
    private String resourceName = null;
    private LinkedHashMap<String, Vector<RuleObject>> policyObjMap = null;
    private static final Logger LOGGER = Logger.getLogger(FortiGatePolicyProcessor.class.getName());
    private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
    private FirewallPolicyFormat fpf = null;

    /**
     * To process Network Objects
     *
     * @throws Exception
     */
    public void parseAndProcessNetworkObjects(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception {
        BufferedReader reader = null;
        try {
            // The search includes the leading newline so that only a line beginning with this text
            // matches. The first such line wins, so any longer keyword that starts with this text
            // and appears earlier would be taken instead.
            int startIndex = configData.indexOf("\nconfig firewall address");
            if (startIndex > -1) {
                // Step past the newline so the block starts at "config". Otherwise the first line
                // read would be empty and the start-pattern check would fail.
                startIndex++;
                // The block ends at the next top-level "config" line. If no such line follows,
                // endIndex becomes -2 after the decrement and substring throws, which surfaces as
                // the wrapped processing exception below.
                int endIndex = configData.indexOf("\nconfig ", startIndex);
                endIndex--;
                String startExpression = fpf.getNetObjStartExpression();
                Pattern startPattern = fpf.getNetObjStartPattern();
                String endExpression = fpf.getEndExpression();
                Pattern endPattern = fpf.getEndPattern();
                boolean patternMatched = false;
                String strLine;
                String configToBeProcessed = configData.substring(startIndex, endIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));
                // An empty block is accepted silently. A non-empty block must open with the start
                // line, or the whole section is rejected.
                if ((strLine = reader.readLine()) != null) {
                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (!patternMatched) {
                        throw new Exception("Problem while processing Network Objects for the firewall " + resourceName + " of " + deviceType + " Vendor..");
                    } else {
                        Vector<FirewallPolicyParserRule> netObjNamePR = fpf.getNetworkObjectNameParserRules();
                        Vector<FirewallPolicyParserRule> netObjElementsPR = fpf.getNetworkObjectElementsParserRules();
                        // Each line tries the element rules first, then the name rules, then the
                        // end pattern. Lines that match none of them are skipped, and reading
                        // stops at the first end line.
                        while ((strLine = reader.readLine()) != null) {
                            patternMatched = executeParserRuleList(strLine, netObjElementsPR, "netObjElements", resultMap);
                            if (!patternMatched) {
                                patternMatched = executeParserRuleList(strLine, netObjNamePR, "netObjName", resultMap);
                                if (!patternMatched) {
                                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, endExpression, endPattern);
                                    if (patternMatched) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                LOGGER.log(Level.INFO, "No Network Objects for the firewall " + resourceName + " of " + deviceType + " Vendor..");
            }
        } catch (Exception exp) {
            // Every failure, including a substring out of range, is rethrown with this message and
            // the original cause attached.
            throw new Exception("Problem while processing Network Objects for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                // An exception from close replaces any exception already propagating from the try
                // block.
                throw ee;
            }
        }
    }

    /**
     * To process Network Object Groups
     *
     * @throws Exception
     */
    public void parseAndProcessNetworkObjectGroups(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception {

        BufferedReader reader = null;
        try {
            // The same section cutting as for network objects applies here: the section ends one
            // character before the newline of the next "config" line.
            int startIndex = configData.indexOf("\nconfig firewall addrgrp");
            if (startIndex > -1) {
                startIndex++;
                int endIndex = configData.indexOf("\nconfig ", startIndex);
                endIndex--;
                String startExpression = fpf.getNetObjGroupStartExpression();
                Pattern startPattern = fpf.getNetObjGroupStartPattern();
                String endExpression = fpf.getEndExpression();
                Pattern endPattern = fpf.getEndPattern();
                boolean patternMatched = false;
                String strLine;
                String configToBeProcessed = configData.substring(startIndex, endIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));
                // The block must open with the group start line, or the section is rejected.
                if ((strLine = reader.readLine()) != null) {
                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (!patternMatched) {
                        throw new Exception("Problem while processing Network Objects Groups for the firewall " + resourceName + " of " + deviceType + " Vendor..");
                    } else {
                        Vector<FirewallPolicyParserRule> netObjGroupNamePR = fpf.getNetworkObjectGroupNameParserRules();
                        Vector<FirewallPolicyParserRule> netObjGroupElementsPR = fpf.getNetworkObjectGroupElementsParserRules();
                        // Element rules take precedence over name rules, so a line matching both
                        // is handled as an element.
                        while ((strLine = reader.readLine()) != null) {
                            patternMatched = executeParserRuleList(strLine, netObjGroupElementsPR, "netObjGroupElements", resultMap);
                            if (!patternMatched) {
                                patternMatched = executeParserRuleList(strLine, netObjGroupNamePR, "netObjGroupName", resultMap);
                                if (!patternMatched) {
                                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, endExpression, endPattern);
                                    if (patternMatched) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                LOGGER.log(Level.INFO, "No Network Object Groups for the firewall " + resourceName + " of " + deviceType + " Vendor..");
            }
        } catch (Exception exp) {
            throw new Exception("Problem while processing Network Objects Groups for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                throw ee;
            }
        }
    }

    /**
     * To process Static NAT Objects
     *
     * @throws Exception
     */
    public void parseAndProcessStaticNATObjects(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception {
        BufferedReader reader = null;
        try {
            // A prefix search, so the first "config firewall vip..." line that appears is the one
            // taken.
            int startIndex = configData.indexOf("\nconfig firewall vip");
            if (startIndex > -1) {
                startIndex++;
                int endIndex = configData.indexOf("\nconfig ", startIndex);
                endIndex--;
                String startExpression = fpf.getStaticNATObjStartExpression();
                Pattern startPattern = fpf.getStaticNATObjStartPattern();
                String endExpression = fpf.getEndExpression();
                Pattern endPattern = fpf.getEndPattern();
                boolean patternMatched = false;
                String strLine;
                String configToBeProcessed = configData.substring(startIndex, endIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));
                if ((strLine = reader.readLine()) != null) {
                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (!patternMatched) {
                        throw new Exception("Problem while processing Static NAT Objects for the firewall " + resourceName + " of " + deviceType + " Vendor..");
                    } else {
                        Vector<FirewallPolicyParserRule> staticNATObjNamePR = fpf.getStaticNATObjectNameParserRules();
                        Vector<FirewallPolicyParserRule> staticNATObjElementsPR = fpf.getStaticNATObjectElementsParserRules();
                        while ((strLine = reader.readLine()) != null) {
                            // Element rules are tried before name rules, and the end pattern is
                            // checked last.
                            patternMatched = executeParserRuleList(strLine, staticNATObjElementsPR, "staticNATObjElements", resultMap);
                            if (!patternMatched) {
                                patternMatched = executeParserRuleList(strLine, staticNATObjNamePR, "staticNATObjName", resultMap);
                                if (!patternMatched) {
                                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, endExpression, endPattern);
                                    if (patternMatched) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                LOGGER.log(Level.INFO, "No Static NAT Objectsfor the firewall " + resourceName + " of " + deviceType + " Vendor..");
            }
        } catch (Exception exp) {
            throw new Exception("Problem while processing Static NAT Objects for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                throw ee;
            }
        }
    }

    /**
     * To process Static NAT Objects Groups
     *
     * @throws Exception
     */
    public void parseAndProcessStaticNATObjectGroups(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception {

        InputStream is = null;
        BufferedReader reader = null;
        try {
            // The first line starting with this text begins the group section.
            int startIndex = configData.indexOf("\nconfig firewall vipgrp");
            if (startIndex > -1) {
                startIndex++;
                int endIndex = configData.indexOf("\nconfig ", startIndex);
                endIndex--;
                String startExpression = fpf.getStaticNATObjGroupStartExpression();
                Pattern startPattern = fpf.getStaticNATObjGroupStartPattern();
                String endExpression = fpf.getEndExpression();
                Pattern endPattern = fpf.getEndPattern();
                boolean patternMatched = false;
                String strLine;
                String configToBeProcessed = configData.substring(startIndex, endIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));
                if ((strLine = reader.readLine()) != null) {
                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (!patternMatched) {
                        throw new Exception("Problem while processing Static NAT Objects Groups for the firewall " + resourceName + " of " + deviceType + " Vendor..");
                    } else {
                        Vector<FirewallPolicyParserRule> staticNATObjGroupNamePR = fpf.getStaticNATObjectGroupNameParserRules();
                        Vector<FirewallPolicyParserRule> staticNATObjGroupElementsPR = fpf.getStaticNATObjectGroupElementsParserRules();
                        // Element rules are tried before name rules, and reading stops at the
                        // first end line.
                        while ((strLine = reader.readLine()) != null) {
                            patternMatched = executeParserRuleList(strLine, staticNATObjGroupElementsPR, "staticNATObjGroupElements", resultMap);
                            if (!patternMatched) {
                                patternMatched = executeParserRuleList(strLine, staticNATObjGroupNamePR, "staticNATObjGroupName", resultMap);
                                if (!patternMatched) {
                                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, endExpression, endPattern);
                                    if (patternMatched) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                LOGGER.log(Level.INFO, "No Static NAT Object Groups for the firewall " + resourceName + " of " + deviceType + " Vendor..");
            }
        } catch (Exception exp) {
            throw new Exception("Problem while processing Static NAT Objects Groups for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                throw ee;
            }
        }
    }

    /**
     * To process Service Objects
     *
     * @throws Exception
     */
    public void parseAndProcessServiceObjects(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception {

        // The first match may be any section whose header starts with this text.
        int startIndex = configData.indexOf("\nconfig firewall service");
        if (startIndex > -1) {
            startIndex++;
            int endIndex = configData.indexOf("\nconfig ", startIndex);
            endIndex--;
            // The loop continues only while both bounds are positive. Setting both to -1 ends it,
            // as does a section with no following "config" line.
            while (startIndex > 0 && endIndex > 0) {
                String configToBeProcessed = configData.substring(startIndex, endIndex);
                parseAndProcessServiceObjectBlock(resultMap, configToBeProcessed);
                // The remaining text is cut from two characters before the previous block's end.
                // This keeps the next section's leading newline, which the searches below require.
                startIndex = endIndex - 1;
                configData = configData.substring(startIndex);
                // After the first block, an explicit-web service section is looked for before a
                // plain service section.
                startIndex = configData.indexOf("\nconfig firewall service explicit-web");
                if (startIndex > -1) {
                    startIndex++;
                    endIndex = configData.indexOf("\nconfig ", startIndex);
                    endIndex--;
                } else {
                    // The trailing newline makes this match only the exact plain header, not
                    // longer headers such as a group header.
                    startIndex = configData.indexOf("\nconfig firewall service\n");
                    if (startIndex > -1) {
                        startIndex++;
                        endIndex = configData.indexOf("\nconfig ", startIndex);
                        endIndex--;
                    } else {
                        // No further service section exists, so both bounds are set to -1 to end
                        // the loop.
                        startIndex = -1;
                        endIndex = -1;
                    }
                }
            }
        } else {
            LOGGER.log(Level.INFO, "No Service Objects for the firewall " + resourceName + " of " + deviceType + " Vendor..");
        }
    }

    /**
     * To process Service Object blocks
     *
     * @throws Exception
     */
    public void parseAndProcessServiceObjectBlock(LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap, String configToBeProcessed) throws Exception {
        BufferedReader reader = null;
        try {
            String startExpression = fpf.getServiceObjStartExpression();
            Pattern startPattern = fpf.getServiceObjStartPattern();
            String endExpression = fpf.getEndExpression();
            Pattern endPattern = fpf.getEndPattern();
            boolean patternMatched = false;
            String strLine;
            reader = new BufferedReader(new StringReader(configToBeProcessed));
            if ((strLine = reader.readLine()) != null) {
                // The start line is checked with matchObjStartPattern, unlike the other sections.
                patternMatched = matchObjStartPattern(strLine, startExpression, startPattern);
                if (!patternMatched) {
                    throw new Exception("Problem while processing Service Objects for the firewall " + resourceName + " of " + deviceType + " Vendor..");
                } else {
                    Vector<FirewallPolicyParserRule> serviceObjNamePR = fpf.getServiceObjectNameParserRules();
                    Vector<FirewallPolicyParserRule> serviceObjElementsPR = fpf.getServiceObjectElementsParserRules();
                    while ((strLine = reader.readLine()) != null) {
                        // Element rules are tried before name rules, and the block ends at the
                        // first end line.
                        patternMatched = executeParserRuleList(strLine, serviceObjElementsPR, "serviceObjElements", resultMap);
                        if (!patternMatched) {
                            patternMatched = executeParserRuleList(strLine, serviceObjNamePR, "serviceObjName", resultMap);
                            if (!patternMatched) {
                                patternMatched = policyProcessorUtilityObject.matchPattern(strLine, endExpression, endPattern);
                                if (patternMatched) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception exp) {
            throw new Exception("Problem while processing Service Objects for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                throw ee;
            }
        }
    }

    /**
     * To process Service Object Groups
     *
     * @throws Exception
     */
    public void parseAndProcessServiceObjectGroups(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception {

        BufferedReader reader = null;
        try {
            // The first line starting with this text begins the service group section.
            int startIndex = configData.indexOf("\nconfig firewall service group");
            if (startIndex > -1) {
                startIndex++;
                int endIndex = configData.indexOf("\nconfig ", startIndex);
                endIndex--;
                String startExpression = fpf.getServiceObjGroupStartExpression();
                Pattern startPattern = fpf.getServiceObjGroupStartPattern();
                String endExpression = fpf.getEndExpression();
                Pattern endPattern = fpf.getEndPattern();
                boolean patternMatched = false;
                String strLine;
                String configToBeProcessed = configData.substring(startIndex, endIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));
                if ((strLine = reader.readLine()) != null) {
                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (!patternMatched) {
                        throw new Exception("Problem while processing Service Objects Groups for the firewall " + resourceName + " of " + deviceType + " Vendor..");
                    } else {
                        Vector<FirewallPolicyParserRule> serviceObjGroupNamePR = fpf.getServiceObjectGroupNameParserRules();
                        Vector<FirewallPolicyParserRule> serviceObjGroupElementsPR = fpf.getServiceObjectGroupElementsParserRules();
                        // Element rules are tried before name rules, and unmatched lines are
                        // ignored.
                        while ((strLine = reader.readLine()) != null) {
                            patternMatched = executeParserRuleList(strLine, serviceObjGroupElementsPR, "serviceObjGroupElements", resultMap);
                            if (!patternMatched) {
                                patternMatched = executeParserRuleList(strLine, serviceObjGroupNamePR, "serviceObjGroupName", resultMap);
                                if (!patternMatched) {
                                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, endExpression, endPattern);
                                    if (patternMatched) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                LOGGER.log(Level.INFO, "No Service Object Groups for the firewall " + resourceName + " of " + deviceType + " Vendor..");
            }
        } catch (Exception exp) {
            throw new Exception("Problem while processing Service Objects Groups for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                throw ee;
            }
        }
    }

    /**
     * To process Policy Objects
     *
     * @throws Exception
     */
    public void parseAndProcessPolicyObjects(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception {
        BufferedReader reader = null;
        // All rules are stored under one policy named after the resource, e.g. resource "fw1"
        // gives "fw1_Policy".
        String defaultPolicyName = resourceName + "_Policy";
        String policyName = defaultPolicyName;
        try {
            int startIndex = configData.indexOf("\nconfig firewall policy");
            if (startIndex > -1) {
                startIndex++;
                int endIndex = configData.indexOf("\nconfig ", startIndex);
                endIndex--;
                String startExpression = fpf.getPolicyStartExpression();
                Pattern startPattern = fpf.getPolicyStartPattern();
                String endExpression = fpf.getEndExpression();
                Pattern endPattern = fpf.getEndPattern();
                boolean patternMatched = false;
                String strLine;
                String configToBeProcessed = configData.substring(startIndex, endIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));
                // Skip lines until the policy start line, parse that block, then store the last rule
                while (true) {
                    // If no start line is found before the block ends, nothing is parsed and no
                    // map entry is created here.
                    if ((strLine = reader.readLine()) != null) {
                        patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                        if (!patternMatched) {
                            continue;
                        }
                        Vector<FirewallPolicyParserRule> ruleObjNamePR = fpf.getRuleNameParserRules();
                        Vector<FirewallPolicyParserRule> ruleObjElementsPR = fpf.getRuleElementsParserRules();
                        Vector<RuleObject> ruleObjList = new Vector<RuleObject>();
                        // The list is registered before parsing, so a policy with no rules still
                        // appears in the map.
                        policyObjMap.put(policyName, ruleObjList);
                        currentPolicyName = policyName;
                        while ((strLine = reader.readLine()) != null) {
                            patternMatched = executeParserRuleList(strLine, ruleObjElementsPR, "ruleObjElements", resultMap);
                            if (!patternMatched) {
                                patternMatched = executeParserRuleList(strLine, ruleObjNamePR, "ruleObjName", resultMap);
                                if (!patternMatched) {
                                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, endExpression, endPattern);
                                    if (patternMatched) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // The last rule built during parsing is appended after the loop. The map is
                    // not touched when currentRuleObject is null.
                    if (currentRuleObject != null) {
                        // Removing and re-inserting the entry moves this key to the end of the
                        // LinkedHashMap's insertion order.
                        Vector<RuleObject> ruleObjList = policyObjMap.remove(currentPolicyName);
                        if (ruleObjList == null) {
                            // A new list is created when no entry exists for the current policy
                            // name.
                            ruleObjList = new Vector<RuleObject>();
                        }
                        ruleObjList.add(currentRuleObject);
                        policyObjMap.put(currentPolicyName, ruleObjList);
                    }
                    // Exit after one pass, whether or not a policy block was found.
                    break;
                }
            } else {
                LOGGER.log(Level.INFO, "No Firewall Policies for the firewall " + resourceName + " of " + deviceType + " Vendor..");
            }
        } catch (Exception exp) {
            throw new Exception("Problem while processing Policy Objects for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                throw ee;
            }
        }
    }

}
