/*
 * Builds an XML summary of a device config file by searching it for lines that open given element
 * tags, without parsing the file as a whole. getForcepointConfigData runs one external text search
 * per tag through executeCommand and pools the matching lines into interface, network, service and
 * policy groups. It passes each group through getFormatedStringValues, which keeps only
 * generic_import_export elements that open and close on one line. Each non-empty group becomes a
 * section under a ConfigDetails root, and the result is pretty-printed by
 * PaloaltoRuleMgmtUtil.prettyXMLData.
 */
package com.adventnet.fa.server.rules;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.apache.commons.lang.StringUtils;

public class ForcepointRuleMgmtUtil {
    
    /**
     * getForcepointConfigData Returns config string by parsing the unsupported format of config file
     * @param configFile 
     * @param configFilePath
     * @return configObj
     */
    public static String getForcepointConfigData(String configFile, String configFilePath) {

        StringBuilder configObj = new StringBuilder();
        try {

            //gathering all interface object values
            StringBuilder ifaceObj = new StringBuilder();
            // Each search value ends in a space, so it matches an element name followed by
            // attributes: "<group " finds a group element with attributes but not a tag such as
            // group_x. The file argument is searched from the folder given as the third argument.
            String ifaceObjData = executeCommand("<interface_zone ", configFile, configFilePath);
            if (ifaceObjData != null && !"".equals(ifaceObjData)) {
                // executeCommand already ends each line with a newline, so this adds a blank line
                // between results; the blank line is dropped later because it holds no element.
                ifaceObj.append(ifaceObjData).append("\n");
            }

            ifaceObjData = executeCommand("<fw_single_interface ", configFile, configFilePath);
            if (ifaceObjData != null && !"".equals(ifaceObjData)) {
                ifaceObj.append(ifaceObjData).append("\n");
            }

            //gathering all network object values
            StringBuilder netObj = new StringBuilder();
            String netObjData = executeCommand("<network ", configFile, configFilePath);
            if (netObjData != null && !"".equals(netObjData)) {
                netObj.append(netObjData).append("\n");
            }

            netObjData = executeCommand("<host ", configFile, configFilePath);
            if (netObjData != null && !"".equals(netObjData)) {
                netObj.append(netObjData).append("\n");
            }

            netObjData = executeCommand("<address_range ", configFile, configFilePath);
            if (netObjData != null && !"".equals(netObjData)) {
                netObj.append(netObjData).append("\n");
            }

            netObjData = executeCommand("<dhcp_server ", configFile, configFilePath);
            if (netObjData != null && !"".equals(netObjData)) {
                netObj.append(netObjData).append("\n");
            }

            netObjData = executeCommand("<domain_name ", configFile, configFilePath);
            if (netObjData != null && !"".equals(netObjData)) {
                netObj.append(netObjData).append("\n");
            }

            netObjData = executeCommand("<group ", configFile, configFilePath);
            if (netObjData != null && !"".equals(netObjData)) {
                netObj.append(netObjData).append("\n");
            }

            //gathering all service object values
            StringBuilder serviceObj = new StringBuilder();
            String serviceObjData = executeCommand("<service_tcp ", configFile, configFilePath);
            if (serviceObjData != null && !"".equals(serviceObjData)) {
                serviceObj.append(serviceObjData).append("\n");
            }

            serviceObjData = executeCommand("<service_udp ", configFile, configFilePath);
            if (serviceObjData != null && !"".equals(serviceObjData)) {
                serviceObj.append(serviceObjData).append("\n");
            }

            serviceObjData = executeCommand("<tcp_service_group ", configFile, configFilePath);
            if (serviceObjData != null && !"".equals(serviceObjData)) {
                serviceObj.append(serviceObjData).append("\n");
            }

            serviceObjData = executeCommand("<gen_service_group ", configFile, configFilePath);
            if (serviceObjData != null && !"".equals(serviceObjData)) {
                serviceObj.append(serviceObjData).append("\n");
            }

            //gathering all policy object values
            StringBuilder policyObj = new StringBuilder();
            String policyObjData = executeCommand("<fw_policy ", configFile, configFilePath);
            if (policyObjData != null && !"".equals(policyObjData)) {
                policyObj.append(policyObjData).append("\n");
            }

            // Only generic_import_export elements survive this step, so a group whose matched
            // lines hold none is left out of the XML below.
            String ifaceValues = getFormatedStringValues(ifaceObj.toString());
            String netObjValues = getFormatedStringValues(netObj.toString());
            String serviceObjValues = getFormatedStringValues(serviceObj.toString());
            String policyObjValues = getFormatedStringValues(policyObj.toString());
            
            configObj.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\n");
            configObj.append("<ConfigDetails>").append("\n");
            // Sections appear in a fixed order and an empty group yields no tag; with no matches
            // at all, the output is just the declaration and an empty ConfigDetails root.
            if (ifaceValues != null && !"".equals(ifaceValues)) {
                configObj.append("<CustomInterfaceDetails>").append("\n");
                configObj.append(ifaceValues).append("\n");
                configObj.append("</CustomInterfaceDetails>").append("\n");
            }
            
            if (netObjValues != null && !"".equals(netObjValues)) {
                configObj.append("<CustomNetworkDetails>").append("\n");
                configObj.append(netObjValues).append("\n");
                configObj.append("</CustomNetworkDetails>").append("\n");
            }
            
            if (serviceObjValues != null && !"".equals(serviceObjValues)) {
                configObj.append("<CustomServiceDetails>").append("\n");
                configObj.append(serviceObjValues).append("\n");
                configObj.append("</CustomServiceDetails>").append("\n");
            }
            
            if (policyObjValues != null && !"".equals(policyObjValues)) {
                configObj.append("<CustomPolicyDetails>").append("\n");
                configObj.append(policyObjValues).append("\n");
                configObj.append("</CustomPolicyDetails>").append("\n");
            }
            
            configObj.append("</ConfigDetails>");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The regex matches a backslash followed by n, so two-character escape sequences inside
        // the extracted text become real line breaks before formatting; for example, the text a\nb
        // becomes two lines, a and b.
        return PaloaltoRuleMgmtUtil.prettyXMLData(configObj.toString().replaceAll("\\\\n", "\n"));
    }
    
    /**
     * executeCommand Searches the config file for the given value using findstr or grep
     * @param searchValue string to search in config file
     * @param searchDir config file path
     * @param executionFolder folder for execution of command
     * @return matching lines of the config file
     */
    private static String executeCommand(String searchValue, String searchDir, String executionFolder) {
        
        StringBuilder sb = new StringBuilder();
        try {
            ProcessBuilder builder = new ProcessBuilder();
            
            // findstr with /L and /C: takes the whole value, trailing space included, as one
            // literal string. grep takes it as a basic regular expression, which for these tag
            // values matches literally, and -a makes it read binary data as text.
            boolean isWindows = System.getProperty("os.name").toLowerCase().startsWith("windows");
            if(isWindows){
                    builder.command(System.getenv("SystemRoot") + File.separator + "system32" + File.separator + "findstr.exe", "/L", "/C:" + searchValue, searchDir);
            }else{
                    builder.command("grep", "-a", searchValue, searchDir);
            }
            // The child process runs in executionFolder, so a relative searchDir is resolved
            // against that folder.
            builder.directory(new File(executionFolder));
            Process process = builder.start();

            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            try {
                String line;
                // Output is read to the end before waitFor, so the child never stalls on a full
                // output pipe. The exit code is not read, so a search with no match and one that
                // fails both give an empty result.
                while ((line = br.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                process.waitFor();
            } finally {
                br.close();
                process.getOutputStream().close();
                process.getErrorStream().close();
                process.destroy();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sb.toString();
    }
    

    /**
     * getFormatedStringValues Returns formatted config string from the given input
     * @param outputValue to be formatted
     * @return formatedObj mutated config string
     */
    public static String getFormatedStringValues(String outputValue) {
        
        // A null input gives an empty string; each kept element ends with a newline, and every
        // other line is dropped.
        StringBuilder formatedObj = new StringBuilder();
        String outputLine;
        try {
            new StringUtils();
            if (outputValue != null) {
                String[] dataArray = outputValue.split("\n");
                for (int k = 0; k < dataArray.length; k++) {
                    outputLine = dataArray[k];
                    // Only the text between the tags is kept, so anything else on the line is
                    // lost: a line such as <host
                    // name="h1"><generic_import_export>X</generic_import_export></host> becomes
                    // <generic_import_export>X</generic_import_export>.
                    if (outputLine.contains("<generic_import_export>")) {
                        // Takes the text between the first opening tag and the next closing tag;
                        // when the closing tag is on another line the matched line holds only part
                        // of the element, which would break the XML, so it is left out.
                        outputLine = StringUtils.substringBetween(outputLine, "<generic_import_export>", "</generic_import_export>");
                        if (outputLine != null) {
                            formatedObj.append("<generic_import_export>").append(outputLine).append("</generic_import_export>").append("\n");
                        }
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return formatedObj.toString();
    }

}
