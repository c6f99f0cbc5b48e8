/*
 * Fetches a Cisco device's rule listing over a CLI session, rebuilds its header line, and turns it
 * into per-rule hit counts stored in the repository store's rule map. fetchRuleDetails must run
 * before generateHitCount: it leaves the formatted text in the rules field, and generateHitCount
 * throws IllegalStateException while that field is null. Parsing takes the "rhc" parser rule from
 * DeviceCommandParser's Cisco configuration and adds up counts for lines naming the same policy
 * and rule. It then refills ruleMap with the matched rules first, in the order their lines
 * appeared, followed by every other rule with a hit count of zero.
 */
package com.adventnet.fa.server.ruleReorder;

import com.adventnet.cli.CLISession;
import com.adventnet.fa.server.rules.DeviceCommandParser;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.pe.Attribute;
import com.adventnet.la.util.pe.ParserRule;
import com.adventnet.persistence.DataObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Creates hit count for Cisco device
 */
public class CiscoRuleDetailsFetcher extends RuleDetailsFetcher {

    /**
     * Supplies the device ID, resource ID and the profile and VDOM flags read by fetchRuleDetails.
     */
    private DeviceDetailsFetcher ddf;
    private DeviceConnection dCon;
    private Long rID;
    /**
     * Formatted CLI output handed from fetchRuleDetails to generateHitCount; null when fetching
     * failed or has not run.
     */
    private String rules;
    private static final Logger LOGGER = Logger.getLogger(CiscoRuleDetailsFetcher.class.getName());

    public CiscoRuleDetailsFetcher(Long rID, DeviceDetailsFetcher ddf) {
        this.rID = rID;
        this.ddf = ddf;
    }

    //Fetching rules
    @Override
    public void fetchRuleDetails() {
        // The device ID selects the credential record, and rid names the resource for the VDOM
        // lookup and session cleanup; log lines use the rID field instead, which the constructor
        // sets separately.
        Long id = ddf.getDDID();
        Long rid = ddf.getrID();
        dCon = DeviceConnection.getInstance();
        CLISession session = null;
        try {
            boolean isProfileBased = ddf.isProfileBased();
            // Profile-based devices read credentials through their profile's data object and the
            // DIPCredentials table, others through DeviceCredentials.
            DataObject doo = isProfileBased ? dCon.getProfileDO(id, true) : dCon.getDO(id);
            String tableName = isProfileBased ? "DIPCredentials" : "DeviceCredentials";
            Properties props = dCon.getPropertiesFromDO(doo, tableName);

            //For VDOM based
            String vdomName = (String) LaCacheManager.getInstance().getResourceName(rid);
            // Properties is a Hashtable, which rejects a null value, so a resource with no cached
            // name throws here and ends in the catch below.
            props.put("vdomName", vdomName);

            session = dCon.createSession(props);
            // this.rules stays null when any step before this fails, and generateHitCount then
            // fails the reorder.
            this.rules = dCon.fetchRules(props, session, ddf.isVdom());

            //Formatting the returned rules in to expected format
            this.rules = formatRuleString(rules, props);

            LOGGER.log(Level.INFO,"Fetching rules has been done for rid::" + rID);
        } catch (Exception ex) {
            LOGGER.log(Level.INFO,"Problem in Fetching rules for rid::" + rID);
            ex.printStackTrace();
        } finally {
            // Runs even when createSession failed, in which case cleanUp receives a null session.
            dCon.cleanUp(session, rid);
        }
    }

    /**
     * Reformats the rules received from CLI if it has empty lines.
     *
     * @param rules
     * @param props
     * @return
     */
    private String formatRuleString(String rules, Properties props) {
        // A failed fetch passes null straight through.
        if (rules == null) {
            return null;
        }

        //Validating line entries
        String strs[] = rules.split("\n");
        int length = strs.length;
        if (length > 0) { /*Checking for valid line entries*/

            StringBuffer output = new StringBuffer();
            String command = props.getProperty("command");
            String device = props.getProperty("hostName");
            String prompt = props.getProperty("enablePrompt");

            // An empty or missing enable prompt falls back to the plain prompt.
            prompt = prompt != null && !"".equals(prompt) ? prompt : props.getProperty("prompt");

            // The header rebuilds the echoed command line, e.g. hostName "fw1", enablePrompt "#"
            // and command "show access-list" give "fw1#show access-list"; all three values must be
            // present, since trim is called on each.
            output.append(device.trim());
            output.append(prompt.trim());
            output.append(command.trim());
            output.append("\n");

            // Starting at 1 drops the first line of device output, which the header above
            // replaces.
            for (int i = 1; i < length; i++) {
                String line = strs[i];

                // Only lines that are exactly empty are dropped; a line of spaces passes and
                // becomes empty after trim.
                if (line != null && !"".equals(line)) {
                    output.append(line.trim());
                    output.append("\n");
                }
            }

            rules = output.toString();
        }

        return rules;
    }

    //Generating hit count for rules
    @Override
    public void generateHitCount() {
        LOGGER.log(Level.FINER,"Hit Count Generation started for rid::" + rID );
        actualMethod();
        LOGGER.log(Level.FINER,"Hit Count Generation done for rid::" + rID );
    }

    private void actualMethod() {
        // Stops generateHitCount when fetchRuleDetails has not produced any rules.
        if (this.rules == null) {
            throw new IllegalStateException("No rules fetched for rid::" + rID);
        }
        parseRules(this.rules);
    }

    @SuppressWarnings("unused")
    private void fileMethod() {
        try {
            String inPath = "C:\\Users\\sample-user\\Documents\\LOG\\ASARules.txt";
            BufferedReader file = new BufferedReader(new FileReader(inPath));
            String val = "";
            ArrayList<String> entries = new ArrayList<String>();
            while ((val = file.readLine()) != null) {
                entries.add(val);
            }

            val = join(entries.iterator(), "\n");

            parseRules(val);
            file.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the elements with the separator; a null iterator gives null, no elements give "", and
     * one element gives its toString with no separator.
     */
    public String join(Iterator<?> iterator, String separator) {
        // handle null, zero and one elements before building a buffer
        if (iterator == null) {
            return null;
        }

        if (!iterator.hasNext()) {
            return "";
        }

        Object first = iterator.next();
        if (!iterator.hasNext()) {
            return (first).toString();
        }

        // two or more elements
        StringBuilder buf = new StringBuilder(256); // Java default is 16, probably too
        // small
        if (first != null) {
            buf.append(first);
        }
        // Null elements are skipped but their separators are kept, so "a", null, "b" joined with
        // "," gives "a,,b".
        while (iterator.hasNext()) {
            if (separator != null) {
                buf.append(separator);
            }
            Object obj = iterator.next();
            if (obj != null) {
                buf.append(obj);
            }
        }

        return buf.toString();
    }

    private Map parseRules(String rules) {
    	// Without a Cisco configuration no hit counts are set and ruleMap is left untouched.
    	Map configs = DeviceCommandParser.getInstance().getConfigForType("Cisco");
    	if(configs == null)
    	{
    		LOGGER.warning("Error: Unable to fetch parser configurations for device type cisco");
    		return null;
    	}
        // The "rhc" rule's attributes are read by position: first the policy-name group, then the
        // rule-name group, then the hit-count group.
        ParserRule rnHC = (ParserRule)configs.get("rhc");
        Pattern ruleHitCount = rnHC.getPattern(); 
        
        String[] rulesArray = rules.split("\n");
        int length = rulesArray.length;

        ArrayList list = rnHC.getAttributes();
        ArrayList<String> policyRuleIDList = new ArrayList<String>();
        ArrayList<Long> hitCountList = new ArrayList<Long>();

        int index = 0;

        for (int i = 0; i < length; i++) {

            String str = rulesArray[i];

            if (str == null) {
                continue;
            }
            str = str.trim();

            Matcher m = ruleHitCount.matcher(str);
            
            // find lets the pattern match anywhere in the trimmed line; a hit-count group that is
            // not a number makes Long.parseLong throw out of generateHitCount.
            boolean matches = m.find();
            if (matches) {
                Attribute atr = (Attribute)list.get(0);
                String policyName = m.group(atr.getGroupNumber());
                atr = (Attribute)list.get(1);
                String ruleName = m.group(atr.getGroupNumber());
                atr = (Attribute)list.get(2);
                Long hitCount = Long.parseLong(m.group(atr.getGroupNumber()));
                // The "policy$rule" key must match the keys of the store's ruleNameMap, which is
                // used below to find each rule's ID.
                String policyRuleID = policyName+"$"+ruleName;

                // Two parallel lists keep first-seen order; a repeated key adds to its earlier
                // count in place, so counts 5 and 7 for the same policy and rule become one entry
                // of 12.
                if (policyRuleIDList.contains(policyRuleID)) {
                    index = policyRuleIDList.indexOf(policyRuleID);
                    hitCount = hitCount + hitCountList.get(index);
                    hitCountList.remove(index);
                    hitCountList.add(index, hitCount);
                } else {
                    policyRuleIDList.add(policyRuleID);
                    hitCountList.add(hitCount);
                }
            }
        }

        Long ruleID = null;
        Rule rule = null;
        // Under the Map contract, removing a key from this keySet view removes the entry from
        // ruleMap, so after the loop below only rules without a hit-count line remain in it.
        Set<Long> allRules = ReorderRepo.repoStore.get().ruleMap.keySet();
        LinkedHashMap<Long, Rule> clonedRuleMap = new LinkedHashMap<Long, Rule>();

        boolean test = false;

        if (test) {
            Set<String> ruleMapSet = ReorderRepo.repoStore.get().ruleNameMap.keySet();
            Random ranNum = new Random();
            int hc = 0;
            int hitZero = 0;
            for (String policy : ruleMapSet) {
                ruleID = ReorderRepo.repoStore.get().ruleNameMap.get(policy);
                rule = ReorderRepo.repoStore.get().ruleMap.get(ruleID);

                if (hitZero == 2) {
                    hc = 0;
                    hitZero = 0;
                } else {
                    hc = ranNum.nextInt(ruleMapSet.size() + 50);
                    hitZero++;
                }

                rule.setHitCount(hc);
                clonedRuleMap.put(ruleID, rule);
                allRules.remove(ruleID);
            }
        } else {
            for (int i = 0; i < policyRuleIDList.size(); i++) {
                ruleID = ReorderRepo.repoStore.get().ruleNameMap.get(policyRuleIDList.get(i));
                rule = ReorderRepo.repoStore.get().ruleMap.get(ruleID);
                // intValue keeps only the low 32 bits, so a summed count above Integer.MAX_VALUE
                // wraps to a negative number.
                rule.setHitCount(hitCountList.get(i).intValue());
                clonedRuleMap.put(ruleID, rule);
                allRules.remove(ruleID);
            }
        }

        // Rules never seen in the output are appended after the matched ones with a hit count of
        // zero.
        for (Long r : allRules) {
            rule = ReorderRepo.repoStore.get().ruleMap.get(r);
            rule.setHitCount(0);
            clonedRuleMap.put(r, rule);
        }

        // Refilling from clonedRuleMap inserts the matched rules in output order, then the rest.
        ReorderRepo.repoStore.get().ruleMap.clear();
        ReorderRepo.repoStore.get().ruleMap.putAll(clonedRuleMap);
        clonedRuleMap = null;

        // The result lives only in ruleMap; the returned map is always null.
        return null;
    }
}
