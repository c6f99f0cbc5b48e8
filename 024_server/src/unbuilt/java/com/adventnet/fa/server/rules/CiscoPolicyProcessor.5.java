package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.FWAEnumConstants;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Cisco implementation of PolicyProcessor: each parseAndProcess method scans one config section,
 * rebuilds one checklist entry for rID and versionNo, and logs and swallows any exception, so a
 * failure leaves the entry as it was or already deleted.
 */
public class CiscoPolicyProcessor implements PolicyProcessor {

    ResourceBundle bundle = ProductBundle.getInstance().getBundle();
    private Long rID = null;
    private String deviceType = "Cisco";
    private Long versionNo = null;
    private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;

    /**
     * This method will process SSHConfig and populate config compliance check
     * list.
     *
     * @param configData Configuration Data.
     * @param fpf RuleFile Instance.
     * @param parseResults Parseresults map
     * @param sb Buffer collecting the SSH config lines found.
     */
    @Override
    public void parseAndProcessSSHConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
        sb.setLength(0);

        BufferedReader reader = null;
        try {
            int startIndex = configData.indexOf("\nssh ");
            if (startIndex > -1) {
                String startExpression = fpf.getSSHConfigStartExpression();
                Pattern startPattern = fpf.getSSHConfigStartPattern();
                boolean matches = false;
                String strLine;
                // Starting at the first "\nssh " skips the earlier part of the config; a match on
                // the very first line (no leading newline) is not found, and nothing is parsed.
                String configToBeProcessed = configData.substring(startIndex);//whole Config should not be transfered to the Buffer reader.
                reader = new BufferedReader(new StringReader(configToBeProcessed));
                while ((strLine = reader.readLine()) != null) {
                    strLine = strLine.trim();
                    matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (matches) {
                        String strToProcess = strLine;
                        Vector<FirewallPolicyParserRule> sshConfigPR = fpf.getSSHConfigParserRules();
                        Iterator<FWAEnumConstants.ParserKeys> itr = null;
                        // Lookahead loop: the rules are run on the previous line (strToProcess)
                        // while strLine already holds the next one, so the last line of the config
                        // is read but never parsed.
                        while ((strLine = reader.readLine()) != null) {
                            strLine = strLine.trim();
                            // parseResults is shared and not cleared here; executeParserRule
                            // decides what the map holds after each call, and the empty check
                            // below relies on that.
                            executeParserRuleListAndGetResultMap(strToProcess, sshConfigPR, parseResults);
                            // An empty result ends the section: the first line no rule matches
                            // stops the scan.
                            if (parseResults.isEmpty()) {
                                break;
                            } else {
                                itr = parseResults.keySet().iterator();
                                while (itr.hasNext()) {
                                    FWAEnumConstants.ParserKeys key = itr.next();
                                    String value = parseResults.get(key);
                                    if (key == FWAEnumConstants.ParserKeys.SSHACCESSCONFIGLINE) {
                                        sb.append(value);
                                    }
                                    // A "<br>" is appended for every key, not only for
                                    // SSHACCESSCONFIGLINE, so several keys from one line leave
                                    // consecutive separators in sb.
                                    sb.append("<br>");
                                }
                            }
                            strToProcess = strLine;
                        }
                        // Only the first block that matches the start pattern is processed; later
                        // matching lines are ignored.
                        break;
                    }
                }
            }
            // Section 3 is the SSH checklist item.
            Long genericSectionID = new Long(3);
            String sshServerData = policyProcessorUtilityObject.removeLastDelimeter(sb, "<br>");
            // Data counts as present only if what remains after removing the trailing delimiter is
            // non-blank.
            boolean dataExists = sshServerData == null || "".equals(sshServerData.trim()) ? false : true;
            // The status stored when data exists comes from the checklist table; it may be null
            // when no decider is set or the lookup fails.
            String statusIfData = getDefaultCheckListItemStatus(genericSectionID);
            String statusToBeInDB = null;
            if (!dataExists) {
                sshServerData = bundle.getString("SSH_NOT_CONFIGURED");
                statusToBeInDB = "UserCall";
            } else {
                statusToBeInDB = statusIfData;
            }
            // Delete then add replaces the single entry for this rule file and section; if add
            // throws, the entry stays deleted.
            policyProcessorUtilityObject.deleteConfigCheckListEntry(rID, genericSectionID);
            policyProcessorUtilityObject.addConfigCheckListEntry(rID, genericSectionID, sshServerData, statusToBeInDB, versionNo);
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * This method is to get default status decider of check list item <code>
     * Query : select STATUS_DECIDER from "FWAConfigCheckListDetails" where
     * GENERIC_SECTION_ID=genericSectionID;</code>.
     *
     * @param genericSectionID GenericSection ID
     * @return the trimmed status decider, or null if none is set or on error
     */
    public String getDefaultCheckListItemStatus(Long genericSectionID) {
        try {
            // Comparison code 0 is taken as equality, matching the query in the method comment.
            Criteria crit = new Criteria(
                    new Column("FWAConfigCheckListDetails", "GENERIC_SECTION_ID"),
                    genericSectionID, 0);
            DataObject complianceCheckListSectionDO = DataAccess.get(
                    "FWAConfigCheckListDetails", crit);
            if (complianceCheckListSectionDO.isEmpty()) {
                return null;
            }
            String defaultStatus = (String) complianceCheckListSectionDO.getFirstValue(
                    "FWAConfigCheckListDetails", "STATUS_DECIDER");
            // A null STATUS_DECIDER throws here; the catch turns that into a null return.
            defaultStatus = defaultStatus.trim();
            // A blank decider is reported as null, the same as a missing row.
            defaultStatus = "".equals(defaultStatus) ? null : defaultStatus;
            return defaultStatus;
        } catch (Exception ee) {
            ee.printStackTrace();
            return null;
        }
    }

    /**
     * This method will process UserAccessConfig and populate config compliance
     * check list.
     *
     * @param configData Configuration Data.
     * @param fpf RuleFile Instance.
     * @param parseResults Parseresults map.
     */
    @Override
    public void parseAndProcessUserAccessConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
        sb.setLength(0);
        BufferedReader reader = null;
        try {
            int startIndex = configData.indexOf("\nusername ");
            if (startIndex > -1) {
                String startExpression = fpf.getUserAccessConfigStartExpression();
                Pattern startPattern = fpf.getUserAccessConfigStartPattern();
                boolean matches = false;
                String strLine;
                String configToBeProcessed = configData.substring(startIndex);//whole Config should not be transfered to the Buffer reader.
                reader = new BufferedReader(new StringReader(configToBeProcessed));
                while ((strLine = reader.readLine()) != null) {
                    strLine = strLine.trim();
                    matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (matches) {
                        String strToProcess = strLine;
                        Vector<FirewallPolicyParserRule> userAccessConfigPR = fpf.getUserAccessConfigParserRules();
                        Iterator<FWAEnumConstants.ParserKeys> itr = null;
                        while ((strLine = reader.readLine()) != null) {
                            strLine = strLine.trim();
                            // Unlike the SSH and NTP loops there is no empty-result break, so
                            // scanning runs to the end of the config and every non-matching line
                            // still adds "<br>" for each key left in parseResults.
                            executeParserRuleListAndGetResultMap(strToProcess, userAccessConfigPR, parseResults);
                            itr = parseResults.keySet().iterator();
                            while (itr.hasNext()) {
                                FWAEnumConstants.ParserKeys key = itr.next();
                                String value = parseResults.get(key);
                                if (key == FWAEnumConstants.ParserKeys.USERACCESSCONFIGLINE) {
                                    sb.append(value);
                                }
                                sb.append("<br>");
                            }
                            strToProcess = strLine;
                        }
                        break;
                    }
                }
            }
            // Section 5 is the user access checklist item.
            Long genericSectionID = new Long(5);
            String userAccessServerData = policyProcessorUtilityObject.removeLastDelimeter(sb, "<br>");
            String status = null;
            if (userAccessServerData == null || "".equals(userAccessServerData.trim())) {
                userAccessServerData = bundle.getString("UserAccess_NOT_CONFIGURED");
                // This "Pass" is overwritten on the next line; the stored status is always
                // "UserCall".
                status = "Pass";
            }
            status = "UserCall";
            policyProcessorUtilityObject.deleteConfigCheckListEntry(rID, genericSectionID);
            policyProcessorUtilityObject.addConfigCheckListEntry(rID, genericSectionID, userAccessServerData, status, versionNo);
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * This method will process NTP configuration and populate ntp config
     * compliance check list.
     *
     * @param configData Configuration Data.
     * @param fpf RuleFile Instance.
     */
    @Override
    public void parseAndProcessNTPConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
        sb.setLength(0);

        String ntpAuthConfigLine = null;
        String ntpAuthKeyID = null;
        String ntpTrustedKeyConfigLine = null;
        String ntpTrustedKeyID = null;
        String ntpServerConfigLine = null;
        String ntpServerTrustedKeyID = null;

        boolean isTrusted = false;
        boolean isAuthName = false;

        BufferedReader reader = null;
        try {

            // The NTP section is found by its first "\nntp " line, the same way as the SSH
            // section.
            int startIndex = configData.indexOf("\nntp ");
            if (startIndex > -1) {
                String startExpression = fpf.getNTPConfigStartExpression();
                Pattern startPattern = fpf.getNTPConfigStartPattern();
                boolean matches = false;
                String strLine;
                String configToBeProcessed = configData.substring(startIndex);//whole Config should not be transfered to the Buffer reader.
                reader = new BufferedReader(new StringReader(configToBeProcessed));
                while ((strLine = reader.readLine()) != null) {
                    strLine = strLine.trim();
                    matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (matches) {
                        String strToProcess = strLine;
                        Vector<FirewallPolicyParserRule> ntpConfigPR = fpf.getNTPConfigParserRules();
                        Iterator<FWAEnumConstants.ParserKeys> itr = null;
                        while ((strLine = reader.readLine()) != null) {
                            strLine = strLine.trim();
                            executeParserRuleListAndGetResultMap(strToProcess, ntpConfigPR, parseResults);
                            if (parseResults.isEmpty()) {
                                break;
                            } else {
                                itr = parseResults.keySet().iterator();
                                while (itr.hasNext()) {
                                    FWAEnumConstants.ParserKeys key = itr.next();
                                    String value = parseResults.get(key);

                                    switch (key) {
                                        case NTPAUTHCONFIGLINE:
                                            ntpAuthConfigLine = value;
                                            break;
                                        case NTPAUTHKEYID:
                                            ntpAuthKeyID = value;
                                            isTrusted = true;
                                            // Lines whose key id already contains "*" are left as
                                            // they are; otherwise every match of the id is
                                            // replaced by "x". The id is used as a regex, so
                                            // characters like "." match more than themselves.
                                            if (ntpAuthConfigLine != null && ntpAuthKeyID != null && ntpAuthKeyID.indexOf("*") < 0) {
                                                // Example: with key id 5, "ntp authentication-key 5
                                                // md5 secret 7" becomes "ntp authentication-key x
                                                // md5 secret x", because every "5" is replaced.
                                                ntpAuthConfigLine = ntpAuthConfigLine.replaceAll(ntpAuthKeyID, "x");
                                            }

                                            // the key name case appends the line itself
                                            if (!parseResults.containsKey(FWAEnumConstants.ParserKeys.NTPAUTHKEYNAME)) {
                                                sb.append(ntpAuthConfigLine);
                                            }
                                            break;
                                        case NTPAUTHKEYNAME:
                                            isAuthName = true;
                                            isTrusted = true;
                                            if (ntpAuthConfigLine != null && value != null && !"".equals(value.trim()) && value.indexOf("*") < 0) {
                                                // The key name is replaced with "xxxxx" so the
                                                // stored text does not contain it; this builds on
                                                // any key id masking done earlier for the same line.
                                                ntpAuthConfigLine = ntpAuthConfigLine.replaceAll(value, "xxxxx");
                                            }
                                            // Appended even when ntpAuthConfigLine is null, which
                                            // writes the text "null".
                                            sb.append(ntpAuthConfigLine);
                                            break;
                                        case NTPTRUSTEDKEYCONFIGLINE:
                                            ntpTrustedKeyConfigLine = value;
                                            break;
                                        case NTPTRUSTEDKEYID:
                                            isTrusted = true;
                                            ntpTrustedKeyID = value;
                                            if (ntpTrustedKeyConfigLine != null && ntpTrustedKeyID != null && ntpTrustedKeyID.indexOf("*") < 0) {
                                                // Mask the trusted key id in the same way as the
                                                // auth key id.
                                                ntpTrustedKeyConfigLine = ntpTrustedKeyConfigLine.replaceAll(ntpTrustedKeyID, "x");
                                            }
                                            sb.append(ntpTrustedKeyConfigLine);
                                            break;
                                        case NTPSERVERCONFIGLINE:
                                            ntpServerConfigLine = value;
                                            break;
                                        case NTPSERVERTRUSTEDKEYID:
                                            ntpServerTrustedKeyID = value;
                                            if (ntpServerConfigLine != null && ntpServerTrustedKeyID != null && ntpServerTrustedKeyID.indexOf("*") < 0) {
                                                ntpServerConfigLine = ntpServerConfigLine.replaceAll(" " + ntpServerTrustedKeyID + " ", " x ");
                                            }
                                            sb.append(ntpServerConfigLine);
                                            break;
                                        case NTPCONFIGLINE:
                                            sb.append(value);
                                            break;
                                        default:
                                            break;
                                    }
                                    // One "<br>" per key, including keys that append nothing, so
                                    // the stored text may have extra separators.
                                    sb.append("<br>");
                                }
                            }
                            strToProcess = strLine;
                        }
                        break;
                    }
                }
            }

            // The trailing "<br>" is kept here, unlike in the SSH and user access sections.
            String ntpServerData = sb.toString();
            String dataToPutInToDB = null;
            String status = null;
            if (!"".equals(ntpServerData.trim())) {
                dataToPutInToDB = ntpServerData;
                // Any NTP data counts as a pass; missing trust or an unnamed auth key only adds a
                // recommendation and does not change the status.
                status = "Pass";
                StringBuilder dbDataSB = new StringBuilder();
                // isTrusted is set by any key id, key name or trusted key id; isAuthName only by a
                // key name, so the else branch means key ids without a named authentication key.
                if (!isTrusted) {
                    dbDataSB.append(dataToPutInToDB);
                    dbDataSB.append("<br>");
                    dbDataSB.append("<strong>");
                    dbDataSB.append(bundle.getString("NTP_Recommendation_String"));
                    dbDataSB.append("</strong>");
                    dbDataSB.append("<br>");
                    dbDataSB.append(bundle.getString("NTP_NO_TRUSTED_KEY_ID"));
                    dbDataSB.append("<br>");
                    dbDataSB.append("ntp authenticate");
                    dbDataSB.append("<br>");
                    dbDataSB.append("ntp trusted-key <key_id>");
                    dbDataSB.append("<br>");
                    dbDataSB.append("ntp authentication-key <key_id> md5 <key>");
                    dbDataSB.append("<br>");
                    dbDataSB.append("ntp server <ip_address> [key key_id] [source interface_name] [prefer]");
                    dataToPutInToDB = dbDataSB.toString();
                } else if (!isAuthName) {
                    dbDataSB.append(dataToPutInToDB);
                    dbDataSB.append("<br>");
                    dbDataSB.append("<strong>");
                    dbDataSB.append(bundle.getString("NTP_Recommendation_String"));
                    dbDataSB.append("</strong>");
                    dbDataSB.append("<br>");
                    dbDataSB.append(bundle.getString("NTP_NO_AUTH_KEY"));
                    dbDataSB.append("<br>");
                    dbDataSB.append("ntp authenticate");
                    dbDataSB.append("<br>");
                    dbDataSB.append("ntp trusted-key <key_id>");
                    dbDataSB.append("<br>");
                    dbDataSB.append("ntp authentication-key <key_id> md5 <key>");
                    dbDataSB.append("<br>");
                    dbDataSB.append("ntp server <ip_address> [key key_id] [source interface_name] [prefer]");
                    dataToPutInToDB = dbDataSB.toString();
                }

            } else {
                status = "UserCall";
                dataToPutInToDB = bundle.getString("No_NTP_Generic_Messsage");
                // The generic message names another vendor; it is rewritten with deviceType for
                // this device.
                dataToPutInToDB = dataToPutInToDB.replaceAll("FortiGate", deviceType);
                StringBuilder dbDataSB = new StringBuilder();
                dbDataSB.append(dataToPutInToDB);
                // No "<br>" is placed between the message and the first command, so the message
                // text must end with its own separator.
                dbDataSB.append("ntp authenticate");
                dbDataSB.append("<br>");
                dbDataSB.append("ntp trusted-key <key_id>");
                dbDataSB.append("<br>");
                dbDataSB.append("ntp authentication-key <key_id> md5 <key>");
                dbDataSB.append("<br>");
                dbDataSB.append("ntp server <ip_address> [key key_id] [source interface_name] [prefer]");
                dataToPutInToDB = dbDataSB.toString();
            }
            // Section 6 is the NTP checklist item.
            Long genericSectionID = new Long(6);
            policyProcessorUtilityObject.deleteConfigCheckListEntry(rID, genericSectionID);
            policyProcessorUtilityObject.addConfigCheckListEntry(rID, genericSectionID, dataToPutInToDB, status, versionNo);
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * This method will process Syslog Configuration and populate config
     * compliance check list.
     *
     * @param configData Configuration Data.
     * @param fpf RuleFile Instance.
     * @param parseResults Parseresults map.
     *
     */
    @Override
    public void parseAndProcessSyslogLoggingConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {

        // Unlike the other methods, sb is neither cleared nor used here; the result is built only
        // from the logging flag and severity.
        BufferedReader reader = null;
        try {
            boolean isLoggingEnable = false;
            String severity = null;

            int startIndex = configData.indexOf("\nlogging ");
            if (startIndex > -1) {
                String startExpression = fpf.getSyslogConfigStartExpression();
                Pattern startPattern = fpf.getSyslogConfigStartPattern();
                boolean matches = false;
                String strLine;
                String configToBeProcessed = configData.substring(startIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));
                while ((strLine = reader.readLine()) != null) {
                    strLine = strLine.trim();
                    matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (matches) {
                        String strToProcess = strLine;
                        Vector<FirewallPolicyParserRule> syslogLoggingConfigPR = fpf.getSyslogLoggingConfigParserRules();
                        Iterator<FWAEnumConstants.ParserKeys> itr = null;
                        while ((strLine = reader.readLine()) != null) {
                            strLine = strLine.trim();
                            executeParserRuleListAndGetResultMap(strToProcess, syslogLoggingConfigPR, parseResults);
                            // LOGENABLE and LOGSEVERITY may come from different lines; the last
                            // severity seen wins.
                            itr = parseResults.keySet().iterator();
                            if (parseResults.isEmpty()) {
                                break;
                            } else {
                                while (itr.hasNext()) {
                                    FWAEnumConstants.ParserKeys key = itr.next();
                                    String value = parseResults.get(key);

                                    if (key == FWAEnumConstants.ParserKeys.LOGENABLE) {
                                        isLoggingEnable = true;
                                    } else if (key == FWAEnumConstants.ParserKeys.LOGSEVERITY) {
                                        severity = value;
                                    }
                                }
                            }
                            strToProcess = strLine;
                        }
                        break;
                    }
                }
            }
            // Section 8 is the logging checklist item.
            Long genericSectionID = new Long(8);
            // Without a LOGENABLE match the result is "Fail" even if a severity was parsed.
            String status = "Fail";
            String data = bundle.getString("No_Logging_Messsage");
            if (isLoggingEnable) {
                status = "Pass";
                data = bundle.getString("Logging_Enabled");

                if (severity != null) {
                    // The severity text is mapped to a number by getPriorityFrmMem; a non-numeric
                    // result makes parseInt throw, and the catch then skips the checklist update.
                    String severityNumber = policyProcessorUtilityObject.getPriorityFrmMem(severity);
                    int sev = Integer.parseInt(severityNumber);
                    // Levels 0 to 3 count as too low and fail; 4 and above pass. Example: severity
                    // "3" gives Fail with Change_Logging_Severity, "6" gives Pass.
                    if (sev < 4) {
                        status = "Fail";
                        data = bundle.getString("Change_Logging_Severity");
                    } else {
                        data = bundle.getString("Logging_Enabled_With_Severity");
                    }
                    // severity is used as a regex replacement, so a "$" or "\" in it would be read
                    // as a group reference or escape.
                    data = data.replaceAll("<data>", severity);
                }
            }
            policyProcessorUtilityObject.deleteConfigCheckListEntry(rID, genericSectionID);
            policyProcessorUtilityObject.addConfigCheckListEntry(rID, genericSectionID, data, status, versionNo);
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Tries rules in order and stops at the first one executeParserRule reports as matched, so
     * earlier rules take priority over later ones. What ends up in parseResults depends entirely
     * on executeParserRule.
     */
    private void executeParserRuleListAndGetResultMap(String data, Vector<FirewallPolicyParserRule> parserRules, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults) throws Exception {
        for (FirewallPolicyParserRule rule : parserRules) {
            String expression = rule.getRegex();
            ArrayList<FirewallPolicyParserRuleAttribute> attributes = rule.getAttributes();
            Pattern pattern = rule.getPattern();
            boolean patternMatched = policyProcessorUtilityObject.executeParserRule(data, expression, attributes, pattern, parseResults);
            if (patternMatched) {
                break;
            }
        }
    }
}
