package com.adventnet.fa.server.rules;

import com.adventnet.cli.CLIMessage;
import com.adventnet.cli.CLISession;
import com.adventnet.cli.MaxConnectionException;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallStatusNotifier;
import com.adventnet.la.util.ProductBundle;
import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceConnection {

    private static final Logger LOGGER = Logger.getLogger(DeviceConnection.class.getName());
    /**
     * Starts as null. Every path past the test shortcut calls it, so it must be assigned before a
     * test runs.
     */
    private DeviceCommandParser dcp = null;
    /**
     * The local variables named command in the test method hide this field inside their blocks.
     */
    private static String command = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "nipper";
    /**
     * When true, the connection test returns a fixed success result without touching the device.
     */
    public static boolean isTestingSetup = false;

    /**
     * Runs the configuration and rule commands of the device as a connection test, either
     * as VDOM or plain commands, and collects the status and error details into a JSON result.
     */
    private JSONObject sendCommandForTestConnection(final CLISession cli, final Properties prop, final String deviceType, Boolean isVirtualDom) throws Exception {
    	ResourceBundle bundle = ProductBundle.getInstance().getBundle();
        boolean credentialStatus = false;
        // Shared by all loops. Each for loop resets it to 0, and it doubles as the index compared
        // with keyCmdIndex.
        int i = 0;
        JSONObject ouputObj = new JSONObject();
        LOGGER.fine("the devicetype is-->" + deviceType);
        // Unboxed before the try block, so a null argument throws NullPointerException straight to
        // the caller instead of returning a JSON result.
        boolean isVdom = isVirtualDom;
        boolean isRuleTested = false;
        int keyCmdIndex = 0, size = 0;

        // The test shortcut returns a fixed all-success result without using the CLI session. It
        // has no configError or ruleError keys.
        if(isTestingSetup) {
        	JSONArray configOutputArray = new JSONArray();
            JSONArray mainConfigOutputArray = new JSONArray();
            JSONArray mainRuleOutputArray = new JSONArray();
            JSONArray ruleOutputArray = new JSONArray();
            JSONObject json = new JSONObject();
            json.put("command", "testing command");
            json.put("status", "true");
            json.put("desc", "");
            configOutputArray.put(json);
            mainConfigOutputArray.put(json);
            ruleOutputArray.put(json);
            mainRuleOutputArray.put(json);
            ouputObj.put("completeConfigDetail", configOutputArray);
            ouputObj.put("configDetail", mainConfigOutputArray);
            ouputObj.put("configStatus", String.valueOf(true));
            ouputObj.put("ruleDetail", mainRuleOutputArray);
            ouputObj.put("completeRuleDetail", ruleOutputArray);
            ouputObj.put("ruleStatus", String.valueOf(true));
            ouputObj.put("credentialStatusStr", String.valueOf(true));
            return ouputObj;
        }

        // Timeout handling stays on unless this configuration is exactly "true", ignoring case. A
        // missing value keeps it on.
        String removeValidationTimeOut = FirewallStatusNotifier.getInstance().getStatusConfigurations("removeValidationTimeOut");
        boolean timeOutHandlReq = Boolean.TRUE;
        if( removeValidationTimeOut != null && "true".equalsIgnoreCase(removeValidationTimeOut)) {
        	timeOutHandlReq = Boolean.FALSE;
        }

        try {

            String promptToMatch = prop.getProperty("enablePrompt");
            // A non-blank enable prompt wins, because commands are expected to end at the
            // privileged prompt. Otherwise the plain prompt is used.
            promptToMatch = (promptToMatch != null && !"".equals(promptToMatch.trim())) ? promptToMatch : prop.getProperty("prompt");
            CLIMessage msg = null;
            String protocol = prop.getProperty("protocol");

            // The match is by case-sensitive substring, so any protocol value containing TFTP or
            // SCP uses the file-transfer path. TFTP is checked first below when both appear. A
            // missing protocol throws here and ends in the outer catch, leaving only ruleStatus
            // "noData" and credentialStatusStr in the result.
            if (protocol.indexOf("TFTP") > -1 || protocol.indexOf("SCP") > -1) {
                JSONArray configOutputArray = new JSONArray();
                JSONArray mainConfigOutputArray = new JSONArray();
                String configError = "";
                boolean fetchConfigStatus = true;
                // The resource ID has to be stored in the Properties as a Long object. Any other
                // type throws ClassCastException, which ends in the outer catch.
                Long rID = (Long) prop.get("resourceID");
                ArrayList<String> complianceCmds = null;

                boolean isPaloAlto = "Paloalto".equals(deviceType);
                boolean isSonicwall = "SonicWall".equals(deviceType);
                // configType is always "running" here, so the startup lookups below never run. For
                // example, resourceID 42 on a Paloalto gives running_42.xml, and on an unlisted
                // type gives running_42.txt.
                String configType = "running";
                String fileName = null;
                if (isPaloAlto || "WatchGuard Firewall".equals(deviceType)) {
                    fileName = configType + "_" + rID + ".xml";
                } else if (isSonicwall) {
                    fileName = configType + "_" + rID + ".exp";
                } else if("HUAWEI".equals(deviceType)) {
                    fileName = configType + "_" + rID + ".cfg";
                } else {
                    fileName = configType + "_" + rID + ".txt";
                }
                // Only Paloalto needs the firewall IP for command templates; other types pass null
                // to getModifiedCommand.
                String firewallIP = isPaloAlto ? this.getFirewallIP(rID) : null;

                if (isVdom) {
                    String vdomName = (String) prop.get("vdomName");
                    // For VDOM the VDOM name replaces the resource ID in the file name, so "root"
                    // gives running_root.txt. HUAWEI keeps the resource ID.
                    fileName = configType + "_" + vdomName + ".txt";
                    if (isPaloAlto || "WatchGuard Firewall".equals(deviceType)) {
                        fileName = configType + "_" + vdomName + ".xml";
                    } else if (isSonicwall) {
                        fileName = configType + "_" + vdomName + ".exp";
                    } else if ("HUAWEI".equals(deviceType)) {
                        fileName = configType + "_" + rID + ".cfg";
                    }
                    if(protocol.indexOf("TFTP") > -1) {
                        complianceCmds = "startup".equals(configType) ? dcp.getVdomTFTPStartupCommands(deviceType) : dcp.getVdomTFTPRunningCommands(deviceType);
                    } else if(protocol.indexOf("SCP") > -1) {
                        complianceCmds = "startup".equals(configType) ? dcp.getVdomSCPStartupCommands(deviceType) : dcp.getVdomSCPRunningCommands(deviceType);
                    }

                    boolean isTested = false;

                    // fetchConfigStatus is overwritten on every command, so configStatus reflects
                    // only the last command. configError is never cleared by a later success, so
                    // configStatus "true" can come with a non-empty configError. For example, if
                    // command 1 fails and command 2 succeeds, the result is status true with
                    // command 1's error.
                    for (String cmd : complianceCmds) {
                        JSONObject configOutput = new JSONObject();
                        String commandError = "";
                        // Templates containing "UserInput" are filled with the protocol, the
                        // transfer file name and the firewall IP before they run. The filled
                        // command is what gets reported.
                        if (cmd.indexOf("UserInput") > -1) {
                            cmd = this.getModifiedCommand(cmd, protocol, fileName, firewallIP);
                        }
                        configOutput.put("command", cmd);
                        msg = executeVdomCommands(cli, cmd, promptToMatch, prop, timeOutHandlReq);
                        isTested = true;
                        if (msg != null) {
                            // In this branch any reply at all, even one carrying an error, marks
                            // the credentials as working. The command and rule branches set
                            // credentialStatus only on a clean reply.
                            credentialStatus = true;
                            try {
                                String messageData = msg.getData();
                                // The order of the checks matters. A reply holding both "Error"
                                // and "Invalid syntax" reports the raw reply, not the bundle text.
                                // "assword:" matches both "Password:" and "password:", and treats
                                // a returned login prompt as a credential failure.
                                if (messageData != null && messageData.contains("Error")) {
                                    fetchConfigStatus = false;
                                    configError = messageData;
                                    commandError = messageData;
                                    configOutput.put("status", "false");
                                } else if (messageData != null && messageData.contains("Invalid syntax")) {
                                    fetchConfigStatus = false;
                                    configError = bundle.getString("TDC.invalidSyntax");
                                    commandError = bundle.getString("TDC.invalidSyntax");
                                    configOutput.put("status", "false");
                                }
								else if( messageData != null && messageData.contains( "Invalid input" ) ) {
                                    fetchConfigStatus = false;
                                    configError = bundle.getString( "TDC.invalidInput" );
                                    commandError = bundle.getString( "TDC.invalidInput" );
                                    configOutput.put( "status", "false" );
                                } else if (messageData != null && messageData.contains("assword:")) {
                                    fetchConfigStatus = false;
                                    configError = bundle.getString("TDC.loginIssue");
                                    commandError = configError;
                                    configOutput.put("status", "false");
                                } else {
                                    fetchConfigStatus = true;
                                    configOutput.put("status", "true");
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                fetchConfigStatus = false;
                                configError = bundle.getString("TDC.fileExportFailed");
                                commandError = configError;
                                configOutput.put("status", "false");
                            }
                        } else {
                            fetchConfigStatus = false;
                            configError = bundle.getString("TDC.foundNullValue");
                            commandError = configError;
                            configOutput.put("status", "false");
                        }
                        configOutput.put("desc", commandError);
                        configOutputArray.put(configOutput);
                        // Both arrays receive the same objects. In the file-transfer branches
                        // configDetail and completeConfigDetail are therefore identical, whereas
                        // the command branches keep only the key command in configDetail.
                        mainConfigOutputArray.put(configOutput);
                    }

                    ouputObj.put("completeConfigDetail", configOutputArray);
                    ouputObj.put("configDetail", mainConfigOutputArray);
                    // An empty command list leaves isTested false, so configStatus is "false"
                    // rather than the initial true.
                    if (isTested) {
                        ouputObj.put("configStatus", String.valueOf(fetchConfigStatus));
                    } else {
                        ouputObj.put("configStatus", String.valueOf(false));
                    }
                    ouputObj.put("configError", configError);

                    //rule testing
                    JSONArray ruleOutputArray = new JSONArray();
                    JSONArray mainRuleOutputArray = new JSONArray();
                    String ruleError = "";
                    boolean fetchRuleStatus = false;

                    List al = dcp.getVdomRuleCmds(deviceType);
                    size = al.size();
                    // Only the command at keyCmdIndex can set ruleStatus to true and only it is
                    // copied into ruleDetail. If the index lies outside 0..size-1, ruleStatus
                    // stays false and ruleDetail stays empty even when every command succeeds.
                    keyCmdIndex = dcp.getVdomKeyCmdIndex(deviceType);
                    // This local hides the static command field for the rest of the block.
                    String command = "";
                    for (i = 0; i < size; i++) {

                        isRuleTested = true;
                        String commandError = "";
                        command = (String) al.get(i);
                        JSONObject ruleOutput = new JSONObject();
                        ruleOutput.put("command", command);
                        try {
                            msg = executeVdomCommands(cli, command, promptToMatch, prop, timeOutHandlReq);
                            if (msg != null) {
                                String messageData = msg.getData();
                                if (messageData != null && messageData.contains("Error")) {
                                    commandError = messageData;
                                    // A reply with error text overwrites ruleError whatever the
                                    // index, while thrown exceptions below touch ruleError only
                                    // for the key command. So ruleError can describe a non-key
                                    // command while ruleStatus is true.
                                    ruleError = messageData;
                                    ruleOutput.put("status", "false");
                                } else if (messageData != null && messageData.contains("Invalid syntax")) {
                                    commandError = bundle.getString("TDC.invalidSyntax");
                                    ruleError = bundle.getString("TDC.invalidSyntax");
                                    ruleOutput.put("status", "false");
                                }
								else if( messageData != null && messageData.contains( "Invalid input" ) ) {
                                    commandError = bundle.getString( "TDC.invalidInput" );
                                    ruleError = bundle.getString( "TDC.invalidInput" );
                                    ruleOutput.put( "status", "false" );
                                } else {
                                    credentialStatus = true;
                                    if (i == keyCmdIndex) {
                                        fetchRuleStatus = true;
                                    }
                                    ruleOutput.put("status", "true");
                                }
                            } else {
                                commandError = bundle.getString("TDC.foundNullValue");
                                ruleError = bundle.getString("TDC.foundNullValue");
                                ruleOutput.put("status", "false");
                            }
                        } catch (MaxConnectionException mExp) {
                            commandError = mExp.getMessage();
                            if (i == keyCmdIndex) {
                                fetchRuleStatus = false;
                                ruleError = mExp.getMessage();
                            }
                            ruleOutput.put("status", "false");
                        } catch (Exception exp) {
                            commandError = exp.getMessage();
                            if (i == keyCmdIndex) {
                                fetchRuleStatus = false;
                                ruleError = exp.getMessage();
                            }
                            ruleOutput.put("status", "false");
                        }
                        // The summary entry copies the status already decided for this command, so
                        // it must be built after the try and catch above.
                        if (i == keyCmdIndex) {
                            JSONObject mainRuleOutput = new JSONObject();
                            mainRuleOutput.put("command", ruleOutput.get("command"));
                            mainRuleOutput.put("status", ruleOutput.get("status"));
                            mainRuleOutput.put("desc", commandError);
                            mainRuleOutputArray.put(mainRuleOutput);

                        }
                        ruleOutput.put("desc", commandError);
                        ruleOutputArray.put(ruleOutput);
                    }
                    ouputObj.put("ruleDetail", mainRuleOutputArray);
                    ouputObj.put("completeRuleDetail", ruleOutputArray);
                    ouputObj.put("ruleStatus", String.valueOf(fetchRuleStatus));
                    ouputObj.put("ruleError", ruleError);
                } else {


                    if(protocol.indexOf("TFTP") > -1) {
                        complianceCmds = "startup".equals(configType) ? dcp.getTFTPStartupCommands(deviceType) : dcp.getTFTPRunningCommands(deviceType);
                    } else if(protocol.indexOf("SCP") > -1) {
                        complianceCmds = "startup".equals(configType) ? dcp.getSCPStartupCommands(deviceType) : dcp.getSCPRunningCommands(deviceType);
                    }

                    boolean isTested = false;

                    for (String cmd : complianceCmds) {
                        JSONObject configOutput = new JSONObject();
                        String commandError = "";
                        if (cmd.indexOf("UserInput") > -1) {
                            cmd = this.getModifiedCommand(cmd, protocol, fileName, firewallIP);
                        }
                        configOutput.put("command", cmd);
                        // Paloalto and SonicWall configuration exports use their own execution
                        // routine; the other types use the generic one.
                        if (isPaloAlto || isSonicwall) {
                            msg = executePaloAltoConfigCommand(cli, cmd, promptToMatch, timeOutHandlReq);
                        } else {
                            msg = executeCommand(cli, cmd, promptToMatch, timeOutHandlReq);
                        }
                        isTested = true;
                        if (msg != null) {

                            try {
                                String messageData = msg.getData();
                                // As in the VDOM file branch, any reply counts as a successful
                                // login before its content is checked.
                                credentialStatus = true;
                                // Replies with "Error" alone keep the raw device text. The three
                                // specific messages are replaced by bundle texts so the user sees
                                // a readable cause.
                                if (messageData != null && ((messageData.contains("Error") || messageData.contains("Network is unreachable") || messageData.contains("lost connection") || messageData.contains("Invalid syntax")))) {
                                    fetchConfigStatus = false;
                                    configError = messageData;
                                    if (messageData.contains("Network is unreachable")) {
                                        // The bundle text takes the server IP as argument {0},
                                        // through MessageFormat.
                                        configError = MessageFormat.format(bundle.getString("TDC.networkUnreachable"), FAServerUtil.getServerIPAddress());
                                    } else if (messageData.contains("lost connection")) {
                                        configError = bundle.getString("TDC.lostConnection");
                                    } else if (messageData.contains("Invalid syntax")) {
                                        configError = bundle.getString("TDC.invalidSyntax");
                                    }
									else if( messageData.contains( "Invalid input" ) ) {
                                        configError = bundle.getString( "TDC.invalidInput" );
                                    }
                                    commandError = configError;

                                    configOutput.put("status", "false");
                                } else if (messageData != null && messageData.contains("assword:")) {
                                    fetchConfigStatus = false;
                                    configError = bundle.getString("TDC.loginIssue");
                                    commandError = configError;
                                    configOutput.put("status", "false");
                                } else {
                                    fetchConfigStatus = true;
                                    configOutput.put("status", "true");
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                fetchConfigStatus = false;
                                configError = bundle.getString("TDC.fileExportFailed");
                                commandError = configError;
                                configOutput.put("status", "false");
                            }
                        } else {
                            fetchConfigStatus = false;
                            configError = bundle.getString("TDC.foundNullValue");
                            commandError = configError;
                            configOutput.put("status", "false");
                        }
                        configOutput.put("desc", commandError);
                        configOutputArray.put(configOutput);
                        mainConfigOutputArray.put(configOutput);
                    }
                    ouputObj.put("completeConfigDetail", configOutputArray);
                    ouputObj.put("configDetail", mainConfigOutputArray);
                    if (isTested) {
                        ouputObj.put("configStatus", String.valueOf(fetchConfigStatus));
                    } else {
                        ouputObj.put("configStatus", String.valueOf(false));
                    }
                    ouputObj.put("configError", configError);

                    //rule testing
                    JSONArray ruleOutputArray = new JSONArray();
                    JSONArray mainRuleOutputArray = new JSONArray();
                    String ruleError = "";
                    boolean fetchRuleStatus = false;

                    List al = dcp.getRuleCmds(deviceType);
                    size = al.size();
                    keyCmdIndex = dcp.getKeyCmdIndex(deviceType);
                    String command = "";
                    for (i = 0; i < size; i++) {

                        isRuleTested = true;
                        JSONObject ruleOutput = new JSONObject();
                        String commandError = "";
                        command = (String) al.get(i);
                        ruleOutput.put("command", command);
                        try {
                            msg = executeCommand(cli, command, promptToMatch, timeOutHandlReq);
                            if( msg != null ) {

                                String messageData = msg.getData();
                                if (messageData != null && messageData.contains("Error")) {
                                    commandError = messageData;
                                    ruleError = messageData;
                                    ruleOutput.put("status", "false");
                                } else if (messageData != null && messageData.contains("Invalid syntax")) {
                                    commandError = bundle.getString("TDC.invalidSyntax");
                                    ruleError = bundle.getString("TDC.invalidSyntax");
                                    ruleOutput.put("status", "false");
                                }
								else if( messageData != null && messageData.contains( "Invalid input" ) ) {
                                    commandError = bundle.getString( "TDC.invalidInput" );
                                    ruleError = bundle.getString( "TDC.invalidInput" );
                                    ruleOutput.put( "status", "false" );
                                } else {
                                    credentialStatus = true;
                                    if (i == keyCmdIndex) {
                                        fetchRuleStatus = true;
                                    }
                                    ruleOutput.put("status", "true");
                                }
                            } else {
                                commandError = bundle.getString("TDC.foundNullValue");
                                ruleError = bundle.getString("TDC.foundNullValue");
                                ruleOutput.put("status", "false");
                            }
                        } catch (MaxConnectionException mExp) {
                            commandError = mExp.getMessage();
                            if (i == keyCmdIndex) {
                                fetchRuleStatus = false;
                                ruleError = mExp.getMessage();
                            }
                            ruleOutput.put("status", "false");
                        } catch (Exception exp) {
                            commandError = exp.getMessage();
                            if (i == keyCmdIndex) {
                                fetchRuleStatus = false;
                                ruleError = exp.getMessage();
                            }
                            ruleOutput.put("status", "false");
                        }
                        if (i == keyCmdIndex) {
                            JSONObject mainRuleOutput = new JSONObject();
                            mainRuleOutput.put("command", ruleOutput.get("command"));
                            mainRuleOutput.put("status", ruleOutput.get("status"));
                            mainRuleOutput.put("desc", commandError);
                            mainRuleOutputArray.put(mainRuleOutput);

                        }
                        ruleOutput.put("desc", commandError);
                        ruleOutputArray.put(ruleOutput);
                    }


                    ouputObj.put("ruleDetail", mainRuleOutputArray);
                    ouputObj.put("completeRuleDetail", ruleOutputArray);
                    ouputObj.put("ruleStatus", String.valueOf(fetchRuleStatus));
                    ouputObj.put("ruleError", ruleError);
                }
            } else if (isVdom) {

                // Here configuration success, like rule success, depends only on the command at
                // the VDOM key index.
                List al = dcp.getVdomRunningComplianceCommands(deviceType);
                size = al.size();
                // The same key index is read again for the rule list at 504, so one index has to
                // point at the deciding command in both the VDOM configuration list and the VDOM
                // rule list.
                keyCmdIndex = dcp.getVdomKeyCmdIndex(deviceType);
                String command = "";
                JSONArray configOutputArray = new JSONArray();
                JSONArray mainConfigOutputArray = new JSONArray();
                String configError = "";
                boolean fetchConfigStatus = false;
                for (i = 0; i < size; i++) {
                    JSONObject configOutput = new JSONObject();
                    String commandError = "";
                    command = (String) al.get(i);
                    configOutput.put("command", command);
                    try {
                    	msg = executeVdomCommands(cli, command, promptToMatch, prop, timeOutHandlReq);
                    	if (msg != null) {
                            String messageData = msg.getData();
                            if (messageData != null && messageData.contains("Error")) {
                                commandError = messageData;
                                configError = messageData;
                                configOutput.put("status", "false");
                            } else if (messageData != null && messageData.contains("Invalid syntax")) {
                                commandError = bundle.getString("TDC.invalidSyntax");
                                configError = bundle.getString("TDC.invalidSyntax");
                                configOutput.put("status", "false");
                            }
							else if( messageData != null && messageData.contains( "Invalid input" ) ) {
                                commandError = bundle.getString( "TDC.invalidInput" );
                                configError = bundle.getString( "TDC.invalidInput" );
                                configOutput.put( "status", "false" );
                            } else {
                                credentialStatus = true;
                                if (i == keyCmdIndex) {
                                    fetchConfigStatus = true;
                                }
                                configOutput.put("status", "true");
                            }
                        } else {
                            configError = bundle.getString("TDC.foundNullValue");
                            commandError = configError;
                            configOutput.put("status", "false");
                        }
                    } catch (MaxConnectionException mExp) {
                        commandError = mExp.getMessage();
                        if (i == keyCmdIndex) {
                            fetchConfigStatus = false;
                            configError = mExp.getMessage();
                        }
                        configOutput.put("status", "false");
                    } catch (Exception exp) {
                        commandError = exp.getMessage();
                        if (i == keyCmdIndex) {
                            fetchConfigStatus = false;
                            configError = exp.getMessage();
                        }
                        configOutput.put("status", "false");
                    }
                    if (i == keyCmdIndex) {
                        JSONObject mainConfigOutput = new JSONObject();
                        mainConfigOutput.put("command", configOutput.get("command"));
                        mainConfigOutput.put("status", configOutput.get("status"));
                        mainConfigOutput.put("desc", commandError);
                        mainConfigOutputArray.put(mainConfigOutput);

                    }
                    configOutput.put("desc", commandError);
                    configOutputArray.put(configOutput);
                }
                ouputObj.put("completeConfigDetail", configOutputArray);
                ouputObj.put("configDetail", mainConfigOutputArray);
                ouputObj.put("configStatus", String.valueOf(fetchConfigStatus));
                ouputObj.put("configError", configError);

                //rule testing
                JSONArray ruleOutputArray = new JSONArray();
                JSONArray mainRuleOutputArray = new JSONArray();
                String ruleError = "";
                boolean fetchRuleStatus = false;

                List al1 = dcp.getVdomRuleCmds(deviceType);
                size = al1.size();
                keyCmdIndex = dcp.getVdomKeyCmdIndex(deviceType);
                for (i = 0; i < size; i++) {
                    JSONObject ruleOutput = new JSONObject();
                    String commandError = "";
                    isRuleTested = true;
                    command = (String) al1.get(i);
                    ruleOutput.put("command", command);
                    try {
                        msg = executeVdomCommands(cli, command, promptToMatch, prop, timeOutHandlReq);
                        if (msg != null) {
                            String messageData = msg.getData();
                            if (messageData != null && messageData.contains("Error")) {
                                commandError = messageData;
                                ruleError = messageData;
                                ruleOutput.put("status", "false");
                            } else if (messageData != null && messageData.contains("Invalid syntax")) {
                                commandError = bundle.getString("TDC.invalidSyntax");
                                ruleError = bundle.getString("TDC.invalidSyntax");
                                ruleOutput.put("status", "false");
                            }
							else if( messageData != null && messageData.contains( "Invalid input" ) ) {
                                commandError = bundle.getString( "TDC.invalidInput" );
                                ruleError = bundle.getString( "TDC.invalidInput" );
                                ruleOutput.put( "status", "false" );
                            } else {
                                credentialStatus = true;
                                if (i == keyCmdIndex) {
                                    fetchRuleStatus = true;
                                }
                                ruleOutput.put("status", "true");
                            }
                        } else {
                            ruleError = bundle.getString("TDC.foundNullValue");
                            commandError = bundle.getString("TDC.foundNullValue");
                            ruleOutput.put("status", "false");
                        }
                    } catch (MaxConnectionException mExp) {
                        commandError = mExp.getMessage();
                        if (i == keyCmdIndex) {
                            fetchRuleStatus = false;
                            ruleError = mExp.getMessage();
                        }
                        ruleOutput.put("status", "false");
                    } catch (Exception exp) {
                        commandError = exp.getMessage();
                        if (i == keyCmdIndex) {
                            fetchRuleStatus = false;
                            ruleError = exp.getMessage();
                        }
                        ruleOutput.put("status", "false");
                    }
                    if (i == keyCmdIndex) {
                        JSONObject mainRuleOutput = new JSONObject();
                        mainRuleOutput.put("command", ruleOutput.get("command"));
                        mainRuleOutput.put("status", ruleOutput.get("status"));
                        mainRuleOutput.put("desc", commandError);
                        mainRuleOutputArray.put(mainRuleOutput);

                    }
                    ruleOutput.put("desc", commandError);
                    ruleOutputArray.put(ruleOutput);
                }
                ouputObj.put("completeRuleDetail", ruleOutputArray);
                ouputObj.put("ruleDetail", mainRuleOutputArray);
                ouputObj.put("ruleStatus", String.valueOf(fetchRuleStatus));
                ouputObj.put("ruleError", ruleError);
            } else {

                List al = dcp.getRunningComplianceCommands(deviceType);
                String mgmtPassword = null;

                // Check Point commands are templates. Those containing @@user@@ receive the
                // management user and password, and the domain if one was given. With no domain
                // key, everything from the first " domain " is dropped. For example, "x @@user@@ y
                // domain @@domain@@" becomes "x admin y". String.replace throws
                // NullPointerException on a null replacement, so user and password must be present
                // for such templates.
                if("Check Point".equals(deviceType)) {
                    new StringUtils();
                    String mgmtUserName = prop.getProperty("mgmtUserName");
                    mgmtPassword = prop.getProperty("mgmtPassword");
                    String domain = null;
                    // An empty domain value still counts as given and is substituted as an empty
                    // string, so " domain " stays in the command.
                    if (prop.containsKey("domain")) {
                        domain = prop.getProperty("domain");
                    }

                    // fill the management credentials into the command templates
                    List newCmds = new ArrayList<>();
                    for(i = 0; i < al.size(); i++) {
                        String cmd = (String) al.get(i);
                        if (cmd.contains("@@user@@")) {
                            cmd = cmd.replace("@@user@@", mgmtUserName);
                            cmd = cmd.replace("@@password@@", mgmtPassword);
                            if(domain != null) {
                                cmd = cmd.replace("@@domain@@", domain);
                            }
                            else {
                                cmd = StringUtils.substringBefore(cmd," domain ");
                            }

                        }
                        newCmds.add(cmd);
                    }
                    // Replaced before the size is read below; the substituted list has the same
                    // length and order, so key indexes still match.
                    al = newCmds;
                }

                size = al.size();
                // As with the VDOM branch, this index is used again for the rule list at 714. It
                // must be valid for both getRunningComplianceCommands and getRuleCmds of the
                // device type.
                keyCmdIndex = dcp.getKeyCmdIndex(deviceType);
                String command = "";
                JSONArray configOutputArray = new JSONArray();
                JSONArray mainConfigOutputArray = new JSONArray();
                String configError = "";
                boolean fetchConfigStatus = false;
                for (i = 0; i < size; i++) {
                    JSONObject configOutput = new JSONObject();
                    String commandError = "";
                    command = (String) al.get(i);
                    // The raw command, which may still hold the Check Point management password,
                    // is stored first. Every branch below puts the command again after masking, so
                    // any new branch must do the same or the password stays in the reported
                    // detail. Masking happens only after the command has run, so the device always
                    // receives the real password.
                    configOutput.put("command", command);
                    try {
                    	msg = executeCommand(cli, command, promptToMatch, timeOutHandlReq);
                        // Check Point over TELNET pauses three seconds after each command has
                        // returned, before the next one is sent.
                        if ("Check Point".equals(deviceType) && prop.containsKey("protocol")
                                && "TELNET".equalsIgnoreCase(prop.getProperty("protocol"))) {
                            TimeUnit.SECONDS.sleep(3L);
                        }
                    	if (msg != null) {
                            String messageData = msg.getData();
                            // hide the management password in the reported command
                            if ("Check Point".equals(deviceType) && mgmtPassword != null && command.contains(mgmtPassword)) {
                                command = command.replace(mgmtPassword, "*****");
                            }
                            if (messageData != null && messageData.contains("Error")) {
                                configOutput.put("command", command);
                                configOutput.put("status", "false");
                                commandError = messageData;
                            } else if (messageData != null && messageData.contains("Invalid syntax")) {
                                configOutput.put("command", command);
                                configOutput.put("status", "false");
                                commandError = bundle.getString("TDC.invalidSyntax");
                            }
							else if( messageData != null && messageData.contains( "Invalid input" ) ) {
                                configOutput.put("command", command);
                                configOutput.put( "status", "false" );
                                commandError = bundle.getString( "TDC.invalidInput" );
                            } else {
                                credentialStatus = true;
                                if (i == keyCmdIndex) {
                                    fetchConfigStatus = true;
                                }
                                configOutput.put("command", command);
                                configOutput.put("status", "true");
                            }
                        } else {
                            // Unlike the exception paths, a null reply overwrites configError for
                            // any command, not only the key command.
                            configError = bundle.getString("TDC.foundNullValue");
                            commandError = bundle.getString("TDC.foundNullValue");
                            if ("Check Point".equals(deviceType) && mgmtPassword != null && command.contains(mgmtPassword)) {
                                command = command.replace(mgmtPassword, "*****");
                            }
                            configOutput.put("command", command);
                            configOutput.put("status", "false");
                        }
                    } catch (MaxConnectionException mExp) {
                        commandError = mExp.getMessage();
                        if (i == keyCmdIndex) {
                            fetchConfigStatus = false;
                            configError = mExp.getMessage();
                        }
                        if ("Check Point".equals(deviceType) && mgmtPassword != null && command.contains(mgmtPassword)) {
                            command = command.replace(mgmtPassword, "*****");
                        }
                        configOutput.put("command", command);
                        configOutput.put("status", "false");
                    } catch (Exception exp) {
                        commandError = exp.getMessage();
                        if (i == keyCmdIndex) {
                            fetchConfigStatus = false;
                            configError = exp.getMessage();
                        }
                        if ("Check Point".equals(deviceType) && mgmtPassword != null && command.contains(mgmtPassword)) {
                            command = command.replace(mgmtPassword, "*****");
                        }
                        configOutput.put("command", command);
                        configOutput.put("status", "false");
                    }
                    if (i == keyCmdIndex) {
                        JSONObject mainConfigOutput = new JSONObject();
                        mainConfigOutput.put("command", configOutput.get("command"));
                        mainConfigOutput.put("status", configOutput.get("status"));
                        mainConfigOutput.put("desc", commandError);
                        mainConfigOutputArray.put(mainConfigOutput);

                    }
                    configOutput.put("desc", commandError);
                    configOutputArray.put(configOutput);
                }
                ouputObj.put("configDetail", mainConfigOutputArray);
                ouputObj.put("completeConfigDetail", configOutputArray);
                ouputObj.put("configStatus", String.valueOf(fetchConfigStatus));
                ouputObj.put("configError", configError);

                // For Check Point the configuration commands also stand for the rule test.
                // ruleStatus and ruleError mirror the configuration results, and no ruleDetail key
                // is set.
                if ("Check Point".equals(deviceType) ){

                    // the configuration commands also cover the rules
                    isRuleTested = true;
                    ouputObj.put("completeRuleDetail", configOutputArray);
                    ouputObj.put("ruleStatus", String.valueOf(fetchConfigStatus));
                    ouputObj.put("ruleError", configError);
                }
                else{
                    //rule testing
                    JSONArray ruleOutputArray = new JSONArray();
                    JSONArray mainRuleOutputArray = new JSONArray();
                    String ruleError = "";
                    boolean fetchRuleStatus = false;

                    List al1 = dcp.getRuleCmds(deviceType);
                    size = al1.size();
                    keyCmdIndex = dcp.getKeyCmdIndex(deviceType);
                    for (i = 0; i < size; i++) {
                        JSONObject ruleOutput = new JSONObject();
                        String commandError = "";
                        isRuleTested = true;
                        command = (String) al1.get(i);
                        ruleOutput.put("command", command);
                        try {
                            msg = executeCommand(cli, command, promptToMatch, timeOutHandlReq);
                            if (msg != null) {
                                String messageData = msg.getData();
                                if (messageData != null && messageData.contains("Error")) {
                                    commandError = messageData;
                                    ruleError = messageData;
                                    ruleOutput.put("status", "false");
                                } else if (messageData != null && messageData.contains("Invalid syntax")) {
                                    commandError = bundle.getString("TDC.invalidSyntax");
                                    ruleError = bundle.getString("TDC.invalidSyntax");
                                    ruleOutput.put("status", "false");
                                }
								else if( messageData != null && messageData.contains( "Invalid input" ) ) {
                                    commandError = bundle.getString( "TDC.invalidInput" );
                                    ruleError = bundle.getString( "TDC.invalidInput" );
                                    ruleOutput.put( "status", "false" );
                                } else {
                                    credentialStatus = true;
                                    if (i == keyCmdIndex) {
                                        fetchRuleStatus = true;
                                    }
                                    ruleOutput.put("status", "true");
                                }
                            } else {
                                ruleError = bundle.getString("TDC.foundNullValue");
                                commandError = bundle.getString("TDC.foundNullValue");
                                ruleOutput.put("status", "false");
                            }
                        } catch (MaxConnectionException mExp) {
                            commandError = mExp.getMessage();
                            if (i == keyCmdIndex) {
                                fetchRuleStatus = false;
                                ruleError = mExp.getMessage();
                            }
                            ruleOutput.put("status", "false");
                        } catch (Exception exp) {
                            commandError = exp.getMessage();
                            if (i == keyCmdIndex) {
                                fetchRuleStatus = false;
                                ruleError = exp.getMessage();
                            }
                            ruleOutput.put("status", "false");
                        }
                        if (i == keyCmdIndex) {
                            JSONObject mainRuleOutput = new JSONObject();
                            mainRuleOutput.put("command", ruleOutput.get("command"));
                            mainRuleOutput.put("status", ruleOutput.get("status"));
                            mainRuleOutput.put("desc", commandError);
                            mainRuleOutputArray.put(mainRuleOutput);

                        }
                        ruleOutput.put("desc", commandError);
                        ruleOutputArray.put(ruleOutput);
                    }
                    ouputObj.put("completeRuleDetail", ruleOutputArray);
                    ouputObj.put("ruleDetail", mainRuleOutputArray);
                    ouputObj.put("ruleStatus", String.valueOf(fetchRuleStatus));
                    ouputObj.put("ruleError", ruleError);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Only when no rule command ran, for example because the rule list was empty or an
        // exception came first, is ruleStatus replaced by "noData".
        if (!isRuleTested) {
            ouputObj.put("ruleStatus", "noData");
        }
        // Always written, including after a caught failure; false means no command produced a
        // reply that counted as a login.
        ouputObj.put("credentialStatusStr", String.valueOf(credentialStatus));
        return ouputObj;
    }
}
