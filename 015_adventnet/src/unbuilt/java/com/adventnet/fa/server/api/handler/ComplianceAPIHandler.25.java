package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.enterprise.EnterpriseStartUpUtil;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONObject;

/**
 * API handler for compliance features. Among others it generates and sends security
 * audit and compliance reports, exports device configuration to a file, and moves
 * checkpoint property data between plain and encrypted files.
 */
public class ComplianceAPIHandler extends DefaultApiHandler {
    List<String> fwaSecurityAuditSupportedDevList = Arrays.asList(fwaSecurityAuditSupportedDev);
    private static final String HOME_DIR = ITOMFosUtil.getInstance().getSharedPathOrHomeDir();
    private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());
    private EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
    FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
    EncryptionAPI encryptionObj = EncryptionAPI.getEncryptionObj();
    String nSupportedList = "3COM,Check Point,Unknown (WELF),Netscreen Native,WatchGuard Firewall";

    public void getSecurityAudit(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        long[] rIDs = FwUtil.getUserCompleteDeviceArray(getUserId(request));
        Long rID = new Long(request.getParameter("rID"));

        Map resultMap = new HashMap();
        SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources")); // NO I18N
        // Both conditions are combined with and, so a row comes back only when the requested rID
        // is matched together with the user's complete device array; an empty result is reported
        // as NO_DEVICE_FOUND below.
        Criteria ridCrit = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, 8).and(new Column("Resources", "RESOURCEID"), rID, 0); // NO I18N
        dipToResourcesSQL.setCriteria(ridCrit);
        dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
        String [] j1Cols = {"RESOURCEID"};
        String[] j2Cols = {"RID"};
        Join j1 = new Join("Resources", "DeviceDetails", j1Cols, j2Cols, 1);
        dipToResourcesSQL.addJoin(j1);
        dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
        dipToResourcesSQL.addSelectColumn(new Column("DeviceDetails", "*"));
        DataObject resourcesToDIP = DataAccess.get(dipToResourcesSQL);
        //Resources table rows
        if (resourcesToDIP.isEmpty()) {
            resultMap.put("LOAD_REPORT", false);
            resultMap.put("ERROR_TYPE", "NO_DEVICE_FOUND");
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());
            return ;
        }
        Row resRow = resourcesToDIP.getFirstRow("Resources");
        String displayName = (String) resRow.get("DISPLAYNAME");
        String resourceName = (String) resRow.get("RESOURCENAME");
        String devType = (String)resRow.get("VENDOR_TYPE");
        resultMap.put("displayName", displayName);
        resultMap.put("resourceName", resourceName);
        resultMap.put("devType", devType);
        
        if ("Check Point".equalsIgnoreCase(devType)) {
        	DeviceConnection.getInstance();
            // For Check Point devices the gateway name, when one is known, replaces RESOURCENAME,
            // so every report path built below uses the gateway name. A null gateway name keeps
            // the Resources value.
            String tmpResName = DeviceConnection.getGatewayName(rID);
            if (tmpResName != null) {
            	resourceName = tmpResName;
            }
        }
        String compRptType = request.getParameter("compRptType");
        // Reports live under <home>/server/configData/<rID>/<name>_<kind>.<ext>. For example, rID
        // 42 and name fw1 give configData/42/fw1_ComplianceReport.html.
        String baseStoreDir = HOME_DIR + File.separator + "server";
        String policyReportName = baseStoreDir + File.separator + "configData" + File.separator + rID + File.separator + resourceName + "_ComplianceReport.html";
        String policyReportPdfName = baseStoreDir + File.separator + "configData" + File.separator + rID + File.separator + resourceName + "_ComplianceReport.pdf";
        // This relative path is what the client receives as FILE_PATH. It is built from
        // resourceName only, so it does not follow the displayName fallback used further down.
        String returnFileName = "../../server/configData/" + rID + "/" + resourceName + "_ComplianceReport.html";
        String pdfFileName = resourceName + "_ComplianceReport.pdf";
        // Any compRptType other than analyzeConfig or securityAudit, including null, keeps the
        // ComplianceReport names.
        if ("analyzeConfig".equals(compRptType)) {
            policyReportName = baseStoreDir + File.separator + "configData" + File.separator + rID + File.separator + resourceName + "_ConfigAnalysisReport.html";
            returnFileName = "../../server/configData/" + rID + "/" + resourceName + "_ConfigAnalysisReport.html";
            policyReportPdfName = baseStoreDir + File.separator + "configData" + File.separator + rID + File.separator + resourceName + "_ConfigAnalysisReport.pdf";
            pdfFileName = resourceName + "_ConfigAnalysisReport.pdf";
        } else if ("securityAudit".equals(compRptType)) {
            policyReportName = baseStoreDir + File.separator + "configData" + File.separator + rID + File.separator + resourceName + "_SecurityAuditReport.html";
            returnFileName = "../../server/configData/" + rID + "/" + resourceName + "_SecurityAuditReport.html";
            policyReportPdfName = baseStoreDir + File.separator + "configData" + File.separator + rID + File.separator + resourceName + "_SecurityAuditReport.pdf";
            pdfFileName = resourceName + "_SecurityAuditReport.pdf";
        }
        // The PDF flag is set from the file on disk only; a missing PDF just leaves
        // IS_PDF_FILE_AVAILABLE and PDF_FILE_NAME out of the response.
        File testFile = new File(policyReportPdfName);
        if (testFile.exists()) {
            resultMap.put("IS_PDF_FILE_AVAILABLE", true);
            resultMap.put("PDF_FILE_NAME", pdfFileName);
        }
       try{
            // findPolicyReportFileAndSend returns the path when the file exists and null when it
            // does not.
            policyReportName = findPolicyReportFileAndSend(rID,resourceName,policyReportName,compRptType,request,response);

            if (policyReportName == null) {
                // Second attempt: the ComplianceReport file named after displayName. This runs for
                // every report type, not only the compliance one.
                policyReportName = baseStoreDir + File.separator + "configData" + File.separator + rID + File.separator + displayName + "_ComplianceReport.html";
                policyReportName = findPolicyReportFileAndSend(rID,resourceName,policyReportName,compRptType,request,response);
            }
        	if (policyReportName != null) {
             	resultMap.put("LOAD_REPORT", true);
             	resultMap.put("FILE_PATH", returnFileName);
            	// The whole HTML file is read into memory with the platform default charset and
            	// sent back in the content field.
            	resultMap.put("content",new String(Files.readAllBytes(Paths.get(policyReportName))));
                JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("security_audit_rpt_export");
                params.resp.sendResponse(params.response, jsonData.toString(),request);
                return ;
            }
            // When no report is found, the method does not return here. It goes on to the device
            // checks below, which may overwrite ERROR_TYPE.
            resultMap.put("LOAD_REPORT", false);
            resultMap.put("ERROR_TYPE", "NO_REPORT_FOUND");
       }catch(Exception e){
           e.printStackTrace();
       }
        //DeviceDetails table row
        if (!resourcesToDIP.containsTable("DeviceDetails")) {
           resultMap.put("LOAD_REPORT", false);
           resultMap.put("ERROR_TYPE", "CREDENTIAL_NOT_SUPPLIED");
           JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
           params.resp.sendResponse(params.response, jsonData.toString());
	       return ;
        }
	    Row ddRow = resourcesToDIP.getFirstRow("DeviceDetails");
	    // These casts unbox the column values directly, so a null GEN_COMP_RPT or STATUS throws
	    // here.
	    boolean genCompRpt = (Boolean) ddRow.get("GEN_COMP_RPT");
	    int status = (Integer) ddRow.get("STATUS");
	    resultMap.put("ddid", ddRow.get("DDID"));
	    resultMap.put("genCompRpt", genCompRpt);
	    resultMap.put("status", status);
            resultMap.put("gen_conf_mgmt_rpt", ddRow.get("GEN_CONF_MGMT_RPT"));
        resultMap.put("fetch_rules",ddRow.get("FETCH_RULES"));
	    // A device type is accepted if it appears either in the comma-separated nSupportedList or
	    // in fwaSecurityAuditSupportedDevList. The match is exact and case-sensitive.
	    String[] nipperDevs = nSupportedList.split(",");
	    List nipperDevList = Arrays.asList(nipperDevs);
	    DeviceConnection deviceConnection = DeviceConnection.getInstance();
	    boolean nipperInitialized = deviceConnection.isNipperInitialized();
	    // The initialization check runs before the device type check. An uninitialized engine
	    // therefore reports NIPPER_NOT_INITIALIZED even for device types that are not supported.
	    if(!nipperInitialized) {
	        resultMap.put("LOAD_REPORT", false);
	        resultMap.put("ERROR_TYPE", "NIPPER_NOT_INITIALIZED");
	        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
	        params.resp.sendResponse(params.response, jsonData.toString());
	        return;
        }
	    if (!nipperDevList.contains(devType) && !fwaSecurityAuditSupportedDevList.contains(devType)) {
	    resultMap.put("LOAD_REPORT", false);
       resultMap.put("ERROR_TYPE", "NIPPER_NOT_SUPPORTED");
       JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
       params.resp.sendResponse(params.response, jsonData.toString());
       return ;
	    }
       // Reached only when no report file exists. The map still carries LOAD_REPORT false with
       // NO_REPORT_FOUND, plus the device flags, so the client can decide what to offer.
       JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
       params.resp.sendResponse(params.response, jsonData.toString(),request);
    }
    /**
     * Sets the named boolean column to TRUE on the DeviceDetails row whose DDID equals frid.
     * Failures are printed and swallowed, so callers get no signal.
     */
    private void updateReportInDB(Long frid,String colName){
            try{
              UpdateQueryImpl updateQuery = new UpdateQueryImpl("DeviceDetails");
              updateQuery.setCriteria( new Criteria( new Column("DeviceDetails", "DDID"), frid, 0 ) );
              updateQuery.setUpdateColumn(colName,Boolean.TRUE);
              DataAccess.update( updateQuery );
             } catch ( Exception exp ) {
                exp.printStackTrace();
             }
   }


     /**
      * Returns policyReportName unchanged if the file exists, otherwise null. Exceptions are
      * printed and then rethrown to the caller.
      */
     private String findPolicyReportFileAndSend(Long rID, String resourceName, String policyReportName,String compRptType,HttpServletRequest request,HttpServletResponse response) throws Exception{
         String returnFileName = null;
         try{
            String resourceID = rID.toString();
            // On a converted collector, resourceID is rebased by subtracting the collector start
            // ID; it is kept only when the result is positive. For example, a start ID of 1000 and
            // an rID of 1042 give 42.
            if(EnterpriseStartUpUtil.isConvertedCollector()){
                long enterpriseId = EnterpriseStartUpUtil.getCollectorStartID();
                enterpriseId = Long.parseLong(resourceID) - enterpriseId;
                if(enterpriseId > 0){
                    resourceID = enterpriseId+"";
                }
            }
            File file = new File(policyReportName);
            if( !file.exists() ) {
                return null;
            }
          returnFileName  = policyReportName;
        }catch(Exception exp){
            exp.printStackTrace();
            throw exp;
        }

        return returnFileName;
     }

    /**
     * Closes the reader quietly; null is allowed and close errors are only printed.
     */
    private void closeReaderObj(BufferedReader reader) {
        try{
            if (reader != null){
                reader.close();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void closeWriterObj(BufferedWriter writer) {
        try{
            if (writer != null){
                writer.close();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Byte copy of aIn to aOut in 1 KB chunks. aOut is truncated first, and read or write errors
     * are printed rather than thrown.
     */
    private static void copy(File aIn, File aOut) {

        FileInputStream is = null;
        FileOutputStream os = null;

        try {
            is = new FileInputStream(aIn);
            os = new FileOutputStream(aOut);
            byte[] buffer = new byte[1024];
            int i;
            while ((i = is.read(buffer)) != -1) {
                os.write(buffer, 0, i);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        } finally {
            try {
                is.close();
                os.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Merges plain entries from checkpoint.properties into checkpoint_encrypted.properties.
     * baseLocation must end with a separator because the file names are appended directly.
     * Afterwards the plain file is left empty, and checkpoint_unencrypted.properties holds the
     * decrypted merged content.
     */
    private void loadDetailsIntoPropFile(String baseLocation) {

        try {
            String propFileLocation = baseLocation + "checkpoint.properties";
            String encFileLocation = baseLocation + "checkpoint_encrypted.properties";
            String decFileLocation = baseLocation + "checkpoint_unencrypted.properties";
            File propsFile = new File(propFileLocation);
            File encFile = new File(encFileLocation);
            File decFile = new File(decFileLocation);

            if (encFile.exists()) {
                String record = null;
                boolean needToEncrypt = false;
                EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
                // The decrypted file is always recreated empty before decryption, so stale content
                // from an earlier run cannot mix into the merge.
                if (!decFile.exists()) {
                    decFile.createNewFile();
                } else {
                    decFile.delete();
                    decFile.createNewFile();
                }
                decryptionObj.decryptFile(encFile, decFile);

                boolean empty = false;
                // Only an existing zero-length properties file counts as empty. A missing file is
                // not empty, so the FileReader below throws and the whole merge stops at the outer
                // catch.
                if (propsFile.exists() && propsFile.length() == 0) {
                    empty = true;
                }
                if (!empty) {
                    BufferedReader reader = new BufferedReader(new FileReader(propFileLocation));
                    // Append mode keeps the freshly decrypted entries and adds the plain lines
                    // after them.
                    BufferedWriter writer = new BufferedWriter(new FileWriter(decFileLocation, true));
                    while (reader != null) {
                        record = reader.readLine();
                        if (record != null) {
                            writer.write(record);
                            writer.newLine();
                        } else {
                            closeReaderObj(reader);
                            reader = null;
                        }
                    }
                    writer.flush();
                    closeReaderObj(reader);
                    closeWriterObj(writer);
                    // Truncating the plain file means its entries now exist only in the encrypted
                    // file, which is why re-encryption must follow.
                    FileWriter propFileWriter = new FileWriter(propFileLocation);
                    propFileWriter.write("", 0, 0);
                    propFileWriter.flush();
                    try {
                        propFileWriter.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    needToEncrypt = true;
                }
                // The encrypted file is rebuilt from the merged decrypted file only when new lines
                // were appended; otherwise it is left as it was.
                if (needToEncrypt) {
                    encFile.delete();
                    encFile.createNewFile();
                    EncryptionAPI encryptionObj = EncryptionAPI.getEncryptionObj();
                    encryptionObj.encryptFile(decFile, encFile);
                }
            } else {
                // First run with no encrypted file: the plain file is copied, emptied, and its
                // content encrypted into a new encrypted file.
                if (!decFile.exists()) {
                    decFile.createNewFile();
                }
                copy(propsFile, decFile);
                FileWriter propFileWriter = new FileWriter(propFileLocation);
                propFileWriter.write("", 0, 0);
                propFileWriter.flush();
                try {
                    propFileWriter.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                EncryptionAPI encryptionObj = EncryptionAPI.getEncryptionObj();
                encFile.createNewFile();
                encryptionObj.encryptFile(decFile, encFile);
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void exportConfigTofile(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse res) throws Exception {

        String resID = request.getParameter("rID");
        Long rID = new Long(resID);
        long[] rIDs = FwUtil.getUserCompleteDeviceArray(getUserId(request));
        // Export is allowed only for a device in the user's complete device array; a null array
        // denies access.
        boolean deviceAccessible = false;
        if (rIDs != null) {
            for (long userRID : rIDs) {
                if (userRID == rID.longValue()) {
                    deviceAccessible = true;
                    break;
                }
            }
        }
        if (!deviceAccessible) {
            Map deniedMap = new HashMap();
            deniedMap.put("statusMsg", bundle.getString("exportConfigFailedString"));
            deniedMap.put("isSuccess", false);
            JSONObject deniedJson = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(deniedMap);
            params.resp.sendResponse(params.response, deniedJson.toString());
            return;
        }
        String displayName = FACacheManager.getInstance().getDisplayName(rID);
        Map resultMap  = new HashMap();
        boolean isSuccess = true;
        String statusMsg = "Successfully Updated";
        try{
            Long maxVersion = configMgmt.getMaxConfigVersion(rID,"running");
            DataObject confDo = configMgmt.getLatestConfigFromDB(maxVersion,"running",rID);
            // FILE_CONTENTS is read as a UTF-8 stream into a string. A null stream leaves
            // dbConfigData null, and nothing is written, yet the reply still says success.
            InputStream dbConfigDataStream =(InputStream) confDo.getFirstValue("ConfigVersions","FILE_CONTENTS");
            String dbConfigData = null;
            if(dbConfigDataStream != null){
                Writer writer = new StringWriter();
                char[] buffer = new char[1024];
                try {
                    Reader reader  = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8"));
                    int n;
                    while ((n = reader.read(buffer)) != -1) {
                        writer.write(buffer, 0, n);
                    }
                } catch(Exception ee) {
                    ee.printStackTrace();
                        statusMsg = bundle.getString("exportConfigFailedString");;
                        isSuccess = false;
                } finally {
                        dbConfigDataStream.close();
                }
                dbConfigData = writer.toString();

            }

            if(dbConfigData != null){
                EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
                // Stored configuration is encrypted, so it is decrypted before being written out
                // as plain text.
                dbConfigData =decryptionObj.decryptLog(dbConfigData);
                String destDir = "";
                FileWriter fileWriter = null;
                try{
                    destDir = HOME_DIR + File.separator+"server";
                    File newTextFileDir = new File(destDir+File.separator+"configData"+File.separator+rID);
                    if(!newTextFileDir.exists())
                        newTextFileDir.mkdirs();
                    // Target is configData/<rID>/<displayName>_configuration.txt, and an existing
                    // file is overwritten.
                    destDir = destDir+File.separator+"configData"+File.separator+rID+File.separator+displayName+"_configuration.txt";
                    File newTextFile = new File(destDir);
                    fileWriter = new FileWriter(newTextFile);

                    fileWriter.write(dbConfigData);
                    fileWriter.close();
                    String successString= bundle.getString("exportConfigSuccessString");
                    // The success message shows the full server-side path after an HTML line
                    // break.
                    successString=successString+ "<br>"+destDir ;
                    statusMsg = successString;
                }catch(Exception ex){
                    statusMsg = bundle.getString("exportConfigFailedString");;
                    isSuccess = false;
                    ex.printStackTrace();
                }finally{
                    try{
                        fileWriter.close();
                    }catch(IOException ex){
                        ex.printStackTrace();
                    }
                }
            }
        }catch(Exception ee){
            LOGGER.log(Level.SEVERE, "Error due to ", ee);
            statusMsg = bundle.getString("exportConfigFailedString");;
            isSuccess = false;
        }

        resultMap.put("statusMsg",statusMsg);
        resultMap.put("isSuccess",isSuccess);
        String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
        // The audit entry and usage statistic are recorded whether the export succeeded or failed.
        FWAAudit.getInstance().putAudit("webclient.audit.fwa.exportConfiguration",resourceName,"webclient.audit.fwa.exportConfig",1,resourceName);
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("device_rule_export_config");
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

}
