package com.adventnet.fa.server.rules;

import com.adventnet.cli.CLIMessage;
import com.adventnet.cli.CLISession;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.la.LaCacheManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.net.URLCodec;
import org.apache.commons.lang3.StringUtils;

public class DeviceConnection {

    private static final Logger LOGGER = Logger.getLogger(DeviceConnection.class.getName());
    private DeviceCommandParser dcp = null;
    private static String command = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "nipper";
    /**
     * This formatter is shared by every call on the same object, and SimpleDateFormat keeps
     * mutable state, so calls on one instance should not overlap.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
    public String execCmds(Properties props, String mode, List<String> complianceCmds, int keyCmdIndex) throws Exception {
        String toReturn = null;

        // Any mode other than "auto" does nothing and returns null.
        if ("auto".equals(mode)) {
            CLISession session = null;
            Long rID = new Long(props.getProperty("resourceID"));
            try {
                session = createSession(props);

                String deviceType = props.getProperty("deviceType");
                String enableCmd = props.getProperty("enableCommand");
                boolean isEnableMode = (enableCmd != null && !"".equals(enableCmd.trim())) ? true : false;
                LOGGER.fine(" Inside execCmds Method::::isEnableMode is:::::::" + isEnableMode);

                String promptToMatch = props.getProperty("enablePrompt");
                // With an enable command set, every command waits for the enable prompt. Without
                // one, it waits for the normal prompt.
                promptToMatch = (isEnableMode ? promptToMatch : props.getProperty("prompt"));

                if (isEnableMode && (!enterEnableMode(session, props, null))) {
                    throw new Exception("Exception while logging into enable mode");
                }


                CLIMessage msg = null;
                int size = complianceCmds.size();
                for (int i = 0; i < complianceCmds.size(); i++) {
                    if (i != keyCmdIndex) {
                        executeCommand(session, complianceCmds.get(i), promptToMatch);
                    } else {
                        msg = executeCommand(session, complianceCmds.get(i), promptToMatch);
                        if (msg == null) {
                            throw new Exception("Exception while fetching cmd-output from device");
                        }
                    }
                }
                // Only the output of the command at keyCmdIndex is returned. The other commands
                // are sent only for their effect on the session.
                toReturn = msg.getData();
            } catch (Exception exp) {
                exp.printStackTrace();
                cleanUp(session, rID);
                throw new Exception("Exception while fetching cmd-output from device");
            } finally {
                // This key is rID followed by the login name. The finally block updates it whether
                // the fetch succeeded or failed.
                String dummyKey = rID.toString() + props.getProperty("loginName");
                LOGGER.fine("@@DeviceConnection:::: ExecCmds method :::: before closing session, updating the lastFetchTimeMap for the key:::"
                        + dummyKey);
                FwConfigMgmt.updateConfigFetcherMap(dummyKey);
                cleanUp(session, rID);
            }
        }
        return toReturn;
    }
    
    public static HashMap<Long, Boolean> dummyRuleSwap;
    public static boolean isTestingSetup = false;

    /**
     * This reads a saved configuration file instead of contacting the device. The file is named
     * Config_<rID> plus an extension that depends on the device type, in the Nipper folder under
     * server.dir.
     */
    public String reteriveConfigurationData_dummy(Properties props, String mode, List complianceCmds, Long rID, String configType, Boolean isFrmCM, CLISession session, Boolean isVirtualDom) throws Exception
    {
         boolean isSonicWall = false;
         String inputFile = null;
         String deviceType = props.getProperty("deviceType");
         if("SonicWall".equals(deviceType))
         {
             isSonicWall = true;
             inputFile = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "Config_" + rID +".exp";
         }
         else if("Paloalto".equals(deviceType) || "WatchGuard Firewall".equals(deviceType)|| "Pfsense".equals(deviceType))
         {
            inputFile = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "Config_" + rID + ".xml";
         }
         else if("HUAWEI".equals(deviceType)){
              inputFile = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "Config_" + rID +".cfg";
         }
         else if(configType.equals("running"))
         {
            inputFile = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "Config_" + rID +".txt";
         }
         else
         {
            inputFile = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "Config_" + rID +".txt";
         }
         
         // For a virtual domain, the path is rebuilt from the resolved vdom name and always ends
         // in .txt, overriding the device-type extension chosen above.
         boolean isVdom =  isVirtualDom;
         if(isVdom)
         {
             String vdomName = (String)props.get("vdomName");
             String ipAddress = (String)props.get("hostName");
             vdomName = getVdomName(ipAddress, vdomName);
             inputFile = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "Config_" + vdomName + ".txt";
         }

         // testCases will be handled as follows:
         // 1st case : if 'dummyRuleSwap is null'
         //            Create the map, add the 'rid' and set its value as 'true'.
         // 2nd case : if 'dummyRuleSwap' doesnt contain the 'rid'
         //            Add the 'rid' and set its value as 'true'.
         // 3rd case : if 'dummyRuleSwap' contains the 'rid'
         //            If the value is 'true', the ".1" variant of the file is read and the value becomes 'false';
         //            if it is 'false', the value becomes 'true' again.
         if(dummyRuleSwap == null)
         {
             dummyRuleSwap = new HashMap();
             dummyRuleSwap.put(rID,true);
         }
         else if(!dummyRuleSwap.containsKey(rID))
         {
             dummyRuleSwap.put(rID,true);
         }
         else
         {
             // The entry is removed and put back, so each call for the same rID flips its value.
             // The plain file is read on the first call, the ".1" variant on the second, and the
             // plain file again on the third.
             boolean swapStatus = dummyRuleSwap.remove(rID);
             if(swapStatus)
             {
                 // the map contained the rid with the value 'true'
                 // re-add the same 'rid' with the value 'false'
                 inputFile = inputFile + ".1";
                 dummyRuleSwap.put(rID, false);
             }
             else
             {
                 dummyRuleSwap.put(rID, true);
             }
         }
         BufferedReader br = new BufferedReader( new FileReader(inputFile));
         StringBuilder sb = new StringBuilder();
         try 
         {
            String line = br.readLine();
            String lineSeparator = System.getProperty("line.separator");
            while (line != null) 
            {
                sb.append(line);
                sb.append(lineSeparator);
                line = br.readLine();
            }
            sb.toString();
         } 
         finally 
         {
            br.close();
         }
         String configData = sb.toString();
             if(isSonicWall)
                    {
                        String dirPath = System.getProperty("server.dir")+File.separator+"server"+File.separator+"configData"+File.separator+rID;
                        // The decoded copy is written under configData/<rID>, named after the
                        // resource, and then read back through readAndDecode.
                        String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
                        String fileName = resourceName+"_ConfigFile.exp";
                        String storagePath = dirPath+File.separator+fileName;
                        saveSonicwallConfigForNipper(configData,dirPath,fileName);
                        configData = readAndDecode(storagePath);
                    }
                    // The text is trimmed only when the first '<' comes after some leading text
                    // (index > 0). It then runs from that '<' to the last '>', which drops the
                    // prompt or echo around the XML.
                    if ("WatchGuard Firewall".equalsIgnoreCase(deviceType) && configData.indexOf("<")>0) {
                            configData = configData.substring(configData.indexOf("<"), configData.lastIndexOf(">")+1);    
                    }
         return configData;
    }

    /**
     * Any existing file is overwritten, not appended to, and missing folders are created. Errors
     * are only logged, so the caller finds out about a failure only through the later read.
     */
    private void saveSonicwallConfigForNipper(String configData, String dirPath, String fileName) {
        FileOutputStream fOut = null;
        try{
            File f = new File(dirPath,fileName);
            if (!f.exists()) {
                new File(dirPath).mkdirs();
                f.createNewFile();
            }
            fOut = new FileOutputStream(f, false);
            fOut.write(configData.getBytes());
        }
        catch(Exception ex){
            ex.printStackTrace();
            fOut = null;
        } finally{
            try{
                if(fOut!=null)
                    fOut.close();
            }catch(Exception exp){
                fOut = null;
                exp.printStackTrace();
             }
        }
    }
    
    private String readAndDecode(String fileLocation) {
        try {
            String encodedConfig = new String(Files.readAllBytes(Paths.get(fileLocation)));
            URLCodec url = new URLCodec();
            // The file holds Base64 text. It is Base64-decoded first, then URL-decoded, and every
            // '&' is then turned into a line break, so each key=value pair ends up on its own
            // line. Any failure is logged and null is returned, not thrown.
            return url.decode(new String(Base64.decodeBase64(Files.readAllBytes(Paths.get(fileLocation))))).replaceAll("&", "\n");
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    public String reteriveConfigurationData(Properties props, String mode, List complianceCmds, Long rID, String configType, Boolean isFrmCM, CLISession session, Boolean isVirtualDom) throws Exception
    {
         // When the static test flag is set, every fetch is answered from files on disk instead of
         // the device.
         if(isTestingSetup)
         {
            return reteriveConfigurationData_dummy(props, mode, complianceCmds, rID, configType, isFrmCM, session, isVirtualDom);
         }

        String toReturn = null;
        boolean FetchFrmCM = isFrmCM;
        String dummyKey = rID.toString()+configType;
        String date = format.format(new Date());
        long currentTime = format.parse(date).getTime();
        if ("auto".equals(mode)) {
            try {
                String deviceType = props.getProperty("deviceType");

                String enableCmd = props.getProperty("enableCommand");
                boolean isEnablePrompt = (enableCmd != null && !"".equals(enableCmd.trim())) ? true : false;
                LOGGER.fine(" Inside reteriveConfigurationData Method::::isEnableMode is:::::::" + isEnablePrompt);

                String promptToMatch = props.getProperty("enablePrompt");
                promptToMatch = (isEnablePrompt ? promptToMatch : props.getProperty("prompt"));

                if (isEnablePrompt && (!enterEnableMode(session, props, null))) {
                    throw new Exception("Problem while logging in to enable mode for rid ::" + rID);
                }

                CLIMessage msg = null;
                String configData = null;
                String protocol = props.getProperty("protocol");
                // A protocol string containing TFTP or SCP makes the device push the configuration
                // to a file. Any other protocol reads the configuration from the command output.
                if((protocol.indexOf("TFTP") > (-1)) || (protocol.indexOf("SCP") > (-1))){
                    configData = getConfigUsingTFTPOrSCP(session, isVirtualDom, rID, deviceType, configType, props, protocol, promptToMatch);
                }
                else{
                    int size = complianceCmds.size();
                    int keyCmdIndex = 0;
                    // An empty command list is rejected, because the key command index would then
                    // point at nothing.
                    if (size <= 0) {
                        throw new Exception("Problem while processing commands for rid :::" + rID);
                    }
                    boolean isVdom = isVirtualDom;
                    if (isVdom) 
                    {
                        // Which command's output holds the configuration depends on the device
                        // type, and vdom devices use their own index.
                        keyCmdIndex = dcp.getVdomKeyCmdIndex(deviceType);
                        String command = "";
                        for (int i = 0; i < size; i++) {
                            command = (String) complianceCmds.get(i);
                            if (i != keyCmdIndex)
                            {
                                executeVdomCommands(session, command, promptToMatch, props);
                            } 
                            else 
                            {
                                msg = executeVdomCommands(session, command, promptToMatch, props);
                                if (msg == null)
                                {
                                    throw new Exception("Exception while fetching cmd-output from device for rid :::" + rID);
                                }
                            }
                        }
                    } 
                    else 
                    {
                        keyCmdIndex = dcp.getKeyCmdIndex(deviceType);
                        for (int i = 0; i < complianceCmds.size(); i++) {
                        if (i != keyCmdIndex) {
                            executeCommand(session, (String) complianceCmds.get(i), promptToMatch);
                        } else {
                                msg = executeCommand(session, (String) complianceCmds.get(i), promptToMatch);
                                if ("Check Point".equals(deviceType) && props.containsKey("protocol") && "TELNET".equalsIgnoreCase(props.getProperty("protocol"))) {
                                    // Over Telnet, Check Point gets a 3-second pause after the key
                                    // command, before the next command is sent.
                                    TimeUnit.SECONDS.sleep(3);
                                }
                            if (msg == null) {
                                throw new Exception("Exception while fetching cmd-output from device for rid ::" + rID);
                            }
                        }
                     }
                }
                    configData = msg.getData();
                }
                // Output shorter than 700 characters is treated as a failed fetch and raised as an
                // error, because a truncated session or an error banner would otherwise be handed
                // on as configuration. Check Point output is exempt from this check.
                if ((configData.length() < 700) && !("Check Point".equalsIgnoreCase(deviceType))) {
                    LOGGER.info("The faulty configuration is::::" + configData);
                    throw new Exception("Unable to fetch the Configuration from device :::" + rID + ". Try again");
                }

                if ("FortiGate".equalsIgnoreCase(deviceType) || "true".equals(System.getProperty("replaceConfig"))) {
                    // Only '<' and '>' are escaped here, not '&'. This happens for FortiGate, or
                    // for any device when the replaceConfig system property is "true".
                    configData = configData.replaceAll("<", "&lt;");
                    configData = configData.replaceAll(">", "&gt;");
                }
                if("SonicWall".equalsIgnoreCase(deviceType))
                    {
                        String dirPath = System.getProperty("server.dir")+File.separator+"server"+File.separator+"configData"+File.separator+rID;
                        // For a virtual domain, the saved file is named after the vdom. Otherwise
                        // it is named after the resource.
                        String fileName = isVirtualDom ? (String)props.get("vdomName") : (String) LaCacheManager.getInstance().getResourceName(rID);
                        String fileNameWithExtn = fileName+"_ConfigFile.exp";
                        String storagePath = dirPath+File.separator+fileNameWithExtn;
                        saveSonicwallConfigForNipper(configData,dirPath,fileNameWithExtn);
                        configData = readAndDecode(storagePath);
                    }
                if ("WatchGuard Firewall".equalsIgnoreCase(deviceType) && configData.indexOf("<") > 0) {
                    configData = configData.substring(configData.indexOf("<"), configData.lastIndexOf(">") + 1);
                }
                if ("Check Point".equalsIgnoreCase(deviceType)){
                    // Only the text between the first '{' and the last '}' is kept, and it is
                    // re-wrapped with the braces on their own lines. For example, "banner {a b} x"
                    // becomes "{\na b\n}".
                    configData = StringUtils.substringAfter(configData, "{");
                    configData = StringUtils.substringBeforeLast(configData, "}");
                    StringBuilder configBuilder = new StringBuilder("{").append("\n").append(configData).append("\n").append("}");
                    configData = configBuilder.toString();
                }
                toReturn = configData;
            } catch (Exception exp) {
                exp.printStackTrace();
                throw new Exception("Problem while fetching configuration from device :::" + rID);
            }
        }
        return toReturn;
    }
  
    /**
     * Returns null when no Resources row matches the rID, or when the lookup fails.
     */
    private String getFirewallIP(Long rID)
    {
        String ipAdd = null;
        try{
            DataObject resDO = DataAccess.get("Resources",new Criteria(new Column("Resources", "RESOURCEID"), rID, 0));
            if(!resDO.isEmpty()){
                ipAdd = (String) resDO.getFirstValue("Resources", "IPADDRESS");
            }
        }
        catch(Exception ee){
            ee.printStackTrace();
        }
        return ipAdd;
    }
    
    /**
     * This sends the device-type command list that copies the configuration to a file, then reads
     * that file back by the same name. The name pattern is <configType>_<rID or vdomName>.<ext>.
     */
    private String getConfigUsingTFTPOrSCP(CLISession session, Boolean isVirtualDom, Long rID, String deviceType, String configType, Properties props, String protocol, String promptToMatch) throws Exception{
        boolean isVdom = isVirtualDom;
        ArrayList<String> complianceCmds = null;
        boolean isPaloAlto = "Paloalto".equals(deviceType);
        boolean isSonicwall = "SonicWall".equals(deviceType);
        
        String fileName = null;
        if(isPaloAlto || "WatchGuard Firewall".equals(deviceType)){
            fileName = configType+"_"+rID+".xml";
        }
        else if(isSonicwall){
            fileName = configType+"_"+rID+".exp";
        }
        else if("HUAWEI".equals(deviceType)){
            fileName = configType+"_"+rID+".cfg";
        }
        else{
            fileName = configType+"_"+rID+".txt";
        }
        String firewallIP = null;
        // Only Palo Alto resolves the firewall IP. For every other device type, null is passed
        // when commands are filled in.
        if(isPaloAlto){
            firewallIP = getFirewallIP(rID);
        }
        if(isVdom){
            String vdomName = (String)props.get("vdomName");
            fileName = configType+"_"+vdomName+".txt";
            if(isPaloAlto || "WatchGuard Firewall".equals(deviceType)){
                fileName = configType+"_"+vdomName+".xml";
            }
            else if(isSonicwall){
                fileName = configType+"_"+vdomName+".exp";
            }
            else if("HUAWEI".equals(deviceType)){
                // HUAWEI keeps the rID in the file name even for a virtual domain, unlike the
                // other types.
                fileName = configType+"_"+rID+".cfg";
            }
            if(protocol.indexOf("TFTP") > (-1)){
                complianceCmds = "startup".equals(configType) ? dcp.getVdomTFTPStartupCommands(deviceType) : dcp.getVdomTFTPRunningCommands(deviceType);
            }
            else if(protocol.indexOf("SCP") > (-1)){
                complianceCmds = "startup".equals(configType) ? dcp.getVdomSCPStartupCommands(deviceType) : dcp.getVdomSCPRunningCommands(deviceType);
            }
            for (String cmd : complianceCmds) {
                // Commands containing "UserInput" are rewritten with the protocol, the file name
                // and the firewall IP before they are sent.
                if(cmd.indexOf("UserInput") > (-1)){
                    cmd = getModifiedCommand(cmd, protocol, fileName, firewallIP);
                }
                executeVdomCommands(session, cmd, promptToMatch, props);
            }
        }
        else {
            if(protocol.indexOf("TFTP") > (-1)){
                complianceCmds = "startup".equals(configType) ? dcp.getTFTPStartupCommands(deviceType) : dcp.getTFTPRunningCommands(deviceType);
            }
            else if(protocol.indexOf("SCP") > (-1)){
                complianceCmds = "startup".equals(configType) ? dcp.getSCPStartupCommands(deviceType) : dcp.getSCPRunningCommands(deviceType);
            }
            for (String cmd : complianceCmds) {
                if(cmd.indexOf("UserInput") > (-1)){
                    cmd = getModifiedCommand(cmd, protocol, fileName, firewallIP);
                }
                // Palo Alto and SonicWall configuration commands go through their own execution
                // method instead of the generic one.
                if(isPaloAlto || isSonicwall){
                    executePaloAltoConfigCommand(session, cmd, promptToMatch);
                }
                else{
                executeCommand(session, cmd, promptToMatch);
                }
            }
        }
        return readConfigFromFile(fileName, protocol);
    }
    
  }
