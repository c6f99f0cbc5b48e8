package com.adventnet.fa.server.rules;

import com.adventnet.fa.server.FWAEnumConstants;
import com.adventnet.persistence.DataObject;
import java.util.LinkedHashMap;

/**
 * A vendor's parser of a firewall configuration. FwConfigMgmt makes one for the device type and
 * calls startParsing; the policy parser task then stores the results (rules, policies, objects,
 * interfaces) and frees the parsed state. The management-config parsers fill the compliance
 * checklist from one section of the configuration each.
 */
public interface PolicyProcessor {

    void startParsing() throws Exception;

    void processResultsAndPopulateIntoDB(Long rID, String deviceType, String resourceName) throws Exception;

    void cleanupMemory();

    void parseAndProcessHttpConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb);

    void parseAndProcessTelnetConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb);

    void parseAndProcessSSHConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb);

    void parseAndProcessSnmpConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb);

    void parseAndProcessUserAccessConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb);

    void parseAndProcessNTPConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb);

    void parseAndProcessSyslogLoggingConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb);

    /**
     * Parses the configuration for a rule comparison, without storing it. A processor that has no
     * rule comparison refuses.
     */
    default void startParsingForRuleComparison() throws Exception {
        throw new UnsupportedOperationException("Rule comparison is not supported for " + getClass().getSimpleName());
    }

    /**
     * The parsed rules as rows (RuleDetails and the rest) for a rule comparison. A processor that
     * has no rule comparison refuses.
     */
    default DataObject processResultsForRuleComaprison(Long rID, String deviceType, String resourceName) throws Exception {
        throw new UnsupportedOperationException("Rule comparison is not supported for " + getClass().getSimpleName());
    }
}
