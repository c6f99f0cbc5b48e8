/*
 * Builds an encrypted export of a device's rule configuration, laid out by the reorder result.
 * generateConfig loads and decrypts the config text, either from the latest running ConfigVersions
 * row or from a saved RuleConfig file, and splits it into per-rule blocks keyed by a
 * device-specific rule name. It then maps each ReorderDetails row's REORDERPK to the block for its
 * rule. The result is wrapped with the device type, encrypted and written to
 * RuleConfigJSON_<rID>.csv beside the saved config. The rID and deviceType fields are set by
 * generateConfig and read by the helpers it calls.
 */
package com.adventnet.fa.server.ruleReorder;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generating JSON configData based on user selection for export
 */
public class ExportRuleReorder {

    private static final Logger LOGGER = Logger.getLogger(ExportRuleReorder.class.getName());
    Long rID;
    String deviceType;

    /**
     * Initiating generation based on user DataObject
     *
     * @param rID
     * @param deviceType
     * @param isChangeMgmtEnable
     */
    public void generateConfig(Long rID, String deviceType, Boolean isChangeMgmtEnable) {
        // Each call overwrites these fields, which the helpers read instead of taking parameters.
        this.rID = rID;
        this.deviceType = deviceType;
        String configData = null;
        if (isChangeMgmtEnable) {
            // A null result here goes on to parsing, which throws inside the parser's own catch,
            // leaving the map empty so the export carries no rule blocks.
            configData = getFromDB();
        } else {
            configData = getFromFile();
            if (configData == null) {
                LOGGER.log(Level.SEVERE, "Unable to read saved rule configuration for rid::" + rID);
                return;
            }
        }

        /**
         * LinkedHashMap to hold the each rule name and its config data, which is used to hold the rule names and its configuration*
         */
        LinkedHashMap<String, String> ruleNameToConfigMap = new LinkedHashMap<String, String>();

        //Call parsing of logic based on device type
        doRuleParsing(configData, ruleNameToConfigMap);

        //Build JSON data based on user selection
        JSONObject reorderedConfigJSON = getOrderedConfigJSON(ruleNameToConfigMap);
        // Null means the ReorderDetails data could not be read; nothing is written.
        if (reorderedConfigJSON == null) {
            LOGGER.log(Level.SEVERE, "Unable to build reorder data for rid::" + rID);
            return;
        }

        //Encrypting the file content
        JSONObject exportJSON = new JSONObject();
        try {
            exportJSON.put("deviceType", deviceType);
            exportJSON.put("reorderedConfigJSON", reorderedConfigJSON);
            // The JSON holds deviceType and reorderedConfigJSON, which maps each REORDERPK to its
            // rule's config text.
            configData = exportJSON.toString();
            EncryptionAPI encryptionObj = EncryptionAPI.getEncryptionObj();
            // The whole JSON text is encrypted as one string; write failures from writeIntoFile
            // escape as RuntimeException, since only JSONException is caught here.
            configData = encryptionObj.encryptLog(configData);
            writeIntoFile(configData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reading the saved config from file incase ChangeMgmt disabled
     *
     * @return configData
     */
    private String getFromFile() {
        // Reads <server.dir>/server/configData/<rID>/RuleConfig_<rID>.csv, in the same directory
        // that writeIntoFile writes to.
        String filePath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData" + File.separator + rID + File.separator + "RuleConfig_" + rID + ".csv";
        try {
            BufferedReader br = new BufferedReader(new FileReader(filePath));
            StringBuilder sb = new StringBuilder();
            try {
                String line = br.readLine();
                // Lines are rejoined with the platform separator, so on Windows each ends in
                // "\r\n"; the FortiGate parser strips such control characters, and the Cisco and
                // SRX patterns still match because "." stops before "\r".
                String lineSeparator = System.getProperty("line.separator");
                while (line != null) {
                    sb.append(line);
                    sb.append(lineSeparator);
                    line = br.readLine();
                }
            } finally {
                br.close();
            }

            // The whole file, separators included, is decrypted as one string; any read or decrypt
            // failure returns null.
            EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
            return decryptionObj.decryptLog(sb.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writing the generated JSON into file
     *
     * @param reorderedConfig
     */
    private void writeIntoFile(String reorderedConfig) {
        try {
            String dirPath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData" + File.separator + rID;
            File fileDirPath = new File(dirPath);
            if (!fileDirPath.exists()) {
                fileDirPath.mkdirs();
            }
            String filePath = dirPath + File.separator + "RuleConfigJSON_" + rID + ".csv";
            File file = new File(filePath);
            // Deleting first means the append-mode writer below starts from an empty file rather
            // than adding to an earlier export.
            if(file.exists()){
                file.delete();
            }
            BufferedWriter fw = new BufferedWriter(new FileWriter(filePath, true));
            PrintWriter pw = new PrintWriter(fw, true);
            pw.write(reorderedConfig);
            pw.close();
            // PrintWriter records I/O errors instead of throwing them, so checkError after close
            // is the only sign that the write failed.
            if (pw.checkError()) {
                throw new IOException("Unable to write " + filePath);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
            throw new RuntimeException(ee);
        }
    }
    /**
     * Building JSON for configuration which have to be exported
     * 
     * @param ruleNameToConfigMap
     * @return 
     */
    private JSONObject getOrderedConfigJSON(LinkedHashMap<String, String> ruleNameToConfigMap) {
        DataObject dObj;
        try {
        	dObj = RuleReorderUtilityClass.getInstance().getExportDataFromReorder(rID);
        	// For Cisco the identifier is "POLICYNAME@@RULENAME", e.g. "outside_in" and "3" give
        	// "outside_in@@3", matching ciscoRuleParsing's keys; other device types use RULENAME
        	// alone.
        	Iterator itr = dObj.getRows("ReorderDetails");
            Row row = null;
            String lineIdentifier = "";            
            JSONObject ruleJSON = new JSONObject();
            while (itr.hasNext()){
                row = (Row) itr.next();
                if("Cisco".equals(deviceType)){
                    lineIdentifier = ((String)row.get("POLICYNAME")) +"@@";
                }
                lineIdentifier = lineIdentifier + ((String)row.get("RULENAME"));
                // org.json's put with a null value stores no key, so a row with no matching config
                // block is left out of the JSON.
                ruleJSON.put(String.valueOf((Long)row.get("REORDERPK")), ruleNameToConfigMap.get(lineIdentifier));
                lineIdentifier = "";
            }
            return ruleJSON;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including getExportDataFromReorder returning null, ends here as null after
        // the stack trace.
        return null;
    }
    /**
     * Parsing the rule specific to Device
     * @param configData
     * @param ruleNameToConfigMap
     */
    private void doRuleParsing(String configData, LinkedHashMap<String, String> ruleNameToConfigMap) {
        // Device types other than these three leave the map empty, so every rule is left out of
        // the export.
        if ("FortiGate".equals(deviceType)) {
            fortiGateRuleParsing(configData, ruleNameToConfigMap);
        } else if ("Cisco".equals(deviceType)) {
            ciscoRuleParsing(configData, ruleNameToConfigMap);
        } else if ("SRX Log Format".equals(deviceType)) {
            srxRuleParsing(configData, ruleNameToConfigMap);
        }
    }
    
    /**
     * Retrieving live configuration from database incase ChangeMgmt is enabled
     *
     * @return
     */
    private String getFromDB() {
        // Only the highest version of the "running" configuration is read.
        Long latestVersion = FwConfigMgmt.getInstance().getMaxConfigVersion(rID, "running");

        SelectQueryImpl sql = new SelectQueryImpl(new Table("ConfigVersions"));
        sql.addSelectColumn(new Column("ConfigVersions", "*"));

        Criteria c = new Criteria(new Column("ConfigVersions", "RID"), rID, QueryConstants.EQUAL);
        Criteria c1 = new Criteria(new Column("ConfigVersions", "VERSION_NO"), latestVersion, QueryConstants.EQUAL);
        c = c.and(c1);
        sql.setCriteria(c);

        try {
            DataObject dObj = DataAccess.get(sql);
            if (dObj == null || dObj.isEmpty()) {
                LOGGER.log(Level.INFO,"Cant able to retrieve latest configuration for rid::" + rID);
                return null;
            } else {
                InputStream dbConfigDataStream = (InputStream) dObj.getFirstValue("ConfigVersions", "FILE_CONTENTS");
                String configData = new String();

                // FILE_CONTENTS is read as UTF-8 in 1024-character chunks; a null stream leaves
                // configData empty, and that empty text still goes to decryption.
                if (dbConfigDataStream != null) {
                    Writer writer1 = new StringWriter();
                    char[] buffer1 = new char[1024];
                    try {
                        Reader reader1 = new BufferedReader(
                                new InputStreamReader(dbConfigDataStream, "UTF-8"));
                        int n;
                        while ((n = reader1.read(buffer1)) != -1) {
                            writer1.write(buffer1, 0, n);
                        }
                    } finally {
                        dbConfigDataStream.close();
                    }
                    configData = writer1.toString();
                }
                
                EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
                configData = decryptionObj.decryptLog(configData);

                return configData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parsing logic for Cisco devices to fetch the policy, line number. line
     * number+1 to categorize rule name and its configuration
     *
     * @param configData
     * @param map
     */
    private void ciscoRuleParsing(String configData, LinkedHashMap<String, String> map) {
        String PATTERN;
        try {
            // Only lines that start with "access-list" and have deny or permit after the name, an
            // optional line number and an optional "extended" match; remark lines do not.
            PATTERN = "^access-list\\s+(\\S+)\\s+(?:line\\s+(\\d+)\\s+)?(?:(extended)\\s+)?(deny|permit).*";
            Pattern R = Pattern.compile(PATTERN);
            String[] configFile = configData.split("\n");
            // Rule names are the 1-based position of a line within its policy, not the device's
            // "line" number, which is captured but not used.
            int ruleName = 1;
            String policyName = "";
            for (String val : configFile) {
                Matcher m = R.matcher(val);
                if (m.find()) {
                    // Numbering restarts whenever the policy name changes, so a policy's lines
                    // must be contiguous; lines for outside_in, outside_in, dmz give
                    // outside_in@@1, outside_in@@2 and dmz@@1.
                    if (!policyName.equals(m.group(1))) {
                        policyName = m.group(1);
                        ruleName = 1;
                    }
                    map.put(policyName +"@@" +ruleName, val + "\n");
                    ruleName += 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parsing logic for SRX devices to fetch the zone pair and rule name to
     * categorize rule name and its configuration
     *
     * @param configData
     * @param map
     */
    private void srxRuleParsing(String configData, LinkedHashMap<String, String> map) {
        String PATTERN;
        try {
            // Both "set" and "deactivate" lines for a policy match; group 4 is the policy name,
            // and the zone pair is not part of the key.
            PATTERN = "^(?:set|(deactivate))\\s+security\\s+policies\\s+from-zone\\s+(\\S+)\\s+to-zone\\s+(\\S+)\\s+policy\\s+(\\S+)\\s*((?:match\\s+(?:source-address\\s+(\\S+)|destination-address\\s+(\\S+)|application\\s+(\\S+)))|(then\\s+(?:(permit|deny)|(log)\\s)))*";
            Pattern R = Pattern.compile(PATTERN);
            String ruleName = "";
            StringBuilder description = new StringBuilder();
            String[] configFile = configData.split("\n");
            for (String val : configFile) {
                Matcher m = R.matcher(val);
                if (m.find()) {
                    // Consecutive lines with the same policy name build one block, each followed
                    // by a blank line; a block is stored when the name changes, and the last one
                    // after the loop.
                    if (!ruleName.equals(m.group(4))) {
                        map.put(ruleName, description.toString());
                        ruleName = m.group(4);
                        description = new StringBuilder();
                    }
                    description.append(val);
                    description.append("\n\n");
                }
            }
            map.put(ruleName, description.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parsing logic for FortiGate devices to fetch the block based on 'edit'
     * and its corresponding number to categorize rule name and its
     * configuration
     *
     * @param configData
     * @param map
     */
    private static void fortiGateRuleParsing(String configData, LinkedHashMap<String, String> map) {
        String PATTERN;
        try {
            // Matches an indented edit line and captures its name without surrounding quotes, so
            // an indented edit "12" line gives 12.
            PATTERN = "^(\\s+)edit\\s\\\"?([^\\\"]+)\\\"?$"; //Getting rulenumber and whole line for parsing on FortiGate devices
            Pattern R = Pattern.compile(PATTERN);
            String[] configFile = configData.split("\n");
            // endOfRule tracks edit nesting depth: an edit at depth 0 starts a new rule, deeper
            // edits stay inside the current rule's text, and "next" lowers the depth.
            int endOfRule = 0;
            boolean start = false;
            String ruleName = null;
            StringBuilder description = new StringBuilder();
            for (String val : configFile) {
                // Control characters such as "\r" are removed first so the exact matches on "end"
                // and "config firewall policy" work.
                val = val.replaceAll("\\p{Cntrl}", "");
                if (start) {
                    // Only an unindented "end" closes the policy section and saves the last rule;
                    // indented "end" lines of nested blocks stay in the text, and without such a
                    // line the last rule is never stored.
                    if (val.equals("end")) {
                        map.put(ruleName, description.toString());
                        break;
                    } else {
                        Matcher m = R.matcher(val);
                        if (m.find()) {
                            // "    edit 5" at depth 0 names rule 5 and sets depth 1, its set lines
                            // are appended, "    next" returns to depth 0, and the following "
                            // edit 6" stores rule 5's text before starting rule 6.
                            if (ruleName != null && endOfRule == 0) {
                                map.put(ruleName, description.toString());
                                description = new StringBuilder();
                            }
                            if (endOfRule == 0) {
                                ruleName = m.group(2);
                            }
                            description.append(val);
                            description.append("\n");
                            endOfRule += 1;
                        } else {
                            // Only a line that is exactly "next", apart from surrounding
                            // whitespace, lowers the depth.
                            if (val.trim().equals("next")) {
                                endOfRule -= 1;
                            }
                            description.append(val);
                            description.append("\n");
                        }
                    }
                } else if (val.equals("config firewall policy")) {
                    // Lines before "config firewall policy" are ignored, and only the first policy
                    // section is parsed, since "end" breaks out of the loop.
                    start = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
