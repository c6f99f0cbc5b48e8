package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.ComlianceScheduleUtility;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.rules.FWAPolicyParserRulesLoader;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler {

    private EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();

    private static final String CONFIGDATA_DIR = ITOMFosUtil.getInstance().getSharedPathOrHomeDir()+File.separator+"server"+File.separator+"configData"+File.separator;

    ComlianceScheduleUtility csu = ComlianceScheduleUtility.getInstance();
      
    public void lastGen(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception{
        try{
            JSONObject jsonData = getlastGenReport(request);
            params.resp.sendResponse(params.response,jsonData.toString(),request);
        }catch(Exception ee){
            ee.printStackTrace();
            JSONObject errorJson = new JSONObject();
            String errStringToDisplay = ee.getMessage();
            // getMessage is often null, for example for a NullPointerException. The fallback chain
            // guarantees the client always receives a non-empty error text.
            if(errStringToDisplay==null){
                errStringToDisplay = ee.toString();
                if(errStringToDisplay==null){
                     errStringToDisplay = bundle.getString("CompTab.TryAgain");
                }
            }
            errorJson.put("error", errStringToDisplay);
            // The error path uses the two-argument sendResponse overload, while the success path
            // also passes the request.
            params.resp.sendResponse(params.response,errorJson.toString());
        }
    }


    /**
     * Builds the data for the compliance view of one resource, identified by the rID request
     * parameter. The response omits the report fields and carries LOAD_REPORT false when the
     * device has no DeviceDetails row and no VDOM DDID.
     */
    public JSONObject getlastGenReport(HttpServletRequest request) throws Exception{
        Map map = new HashMap();
        try{
            String policyParsingSupportedDevices = FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices();
            Long latestConfigVersionNo = new Long(-1);
            Long cid = null;
            String resID = request.getParameter("rID");
            Long rID = null;
            // A missing or empty rID leaves rID null. A non-numeric value throws
            // NumberFormatException, which the outer catch absorbs.
            if(resID != null && !"".equals(resID)){
                rID = new Long(resID);
            }
            String ipAddress = (String) LaCacheManager.getInstance().getResourceIp(rID);
            List vdomList = FAServerUtil.getVdomDevicesList();
            boolean isVdom = vdomList.contains(ipAddress);

            SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources"));
            Criteria ridCrit = new Criteria(new Column("Resources","RESOURCEID"),rID,0);
            dipToResourcesSQL.setCriteria(ridCrit);

            String[] j1Cols = { "RESOURCEID" };
            String[] j2Cols = { "RID" };
            // Resources is joined to DeviceDetails with join type 1 and to ResourcesToReportConfig
            // with type 2. Whether DeviceDetails rows appear is therefore checked below with
            // containsTable rather than assumed.
            Join j1 = new Join("Resources","DeviceDetails",j1Cols,j2Cols,1);
            dipToResourcesSQL.addJoin(j1);

            Join join = new Join("Resources", "ResourcesToReportConfig", new String[] { "RESOURCEID" }, new String[] { "RESOURCEID" }, 2);
            dipToResourcesSQL.addJoin(join);

            dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
            dipToResourcesSQL.addSelectColumn(new Column("ResourcesToReportConfig", "*"));
            dipToResourcesSQL.addSelectColumn(new Column("DeviceDetails", "*"));
            
            DataObject resourcesToDIP = DataAccess.get(dipToResourcesSQL);
            Row resRow = resourcesToDIP.getFirstRow("Resources");
            String displayName = (String) resRow.get("DISPLAYNAME");
            String resourceName = (String) resRow.get("RESOURCENAME");

            map.put("displayName",displayName);
            map.put("resourceName",resourceName);            
            map.put("VENDOR_TYPE",resRow.get("VENDOR_TYPE"));
            Row reportRow = resourcesToDIP.getFirstRow("ResourcesToReportConfig");
            Long reportId = (Long) reportRow.get("REPORTID");
            map.put("REPORTID",reportId);

            String ddid = null;
            boolean isDDtableAvailable = resourcesToDIP.containsTable("DeviceDetails");

            // A VDOM device can lack its own DeviceDetails row, so its DDID is looked up
            // separately. A non-VDOM device without the row gets no DDID.
            if(!isDDtableAvailable && isVdom){
                ddid = FAServerUtil.getDdidForVdomRes(rID);
            }

            // With no DeviceDetails row and no VDOM DDID, the credentials are treated as not
            // supplied and the report is not loaded.
            if(!isDDtableAvailable && ddid==null){
                map.put("LOAD_REPORT",false);
                map.put("ERROR_TYPE","CREDENTIAL_NOT_SUPPLIED");
            }else{

            if(isDDtableAvailable){
                Row ddRow = resourcesToDIP.getFirstRow("DeviceDetails");
                map.put("DDID",ddRow.get("DDID")); 
            }else{
                map.put("DDID",new Long(ddid));
            }


            String complianceReportName = request.getParameter("reportName");
            // The "PCI DSS" report is stored in the folder "PCI_DSS". Every other report name is
            // used as the folder name unchanged.
            String folderName = ("PCI DSS").equals(complianceReportName) ? "PCI_DSS": complianceReportName;
            String inputFile = CONFIGDATA_DIR+resourceName+"_JSON.txt";

            boolean isEncrypted = false;

            File fileAvil = new File(inputFile);
            if(!fileAvil.exists()){
                // The plain JSON file directly under configData takes priority. Only when it is
                // absent is the encrypted copy under configData/<rID>/<folder>/ used, and
                // isEncrypted is set only if that copy exists.
                inputFile = CONFIGDATA_DIR + rID + "" + File.separator + folderName + "" + File.separator +resourceName+"_JSON.enc";
                
                fileAvil = new File(inputFile);
                // Canonical paths resolve ".." and symbolic links, so a resourceName or reportName
                // that climbs out of this resource's directory fails this check and the read is
                // refused before any file is opened.
                if(!isInsideDir(new File(CONFIGDATA_DIR + rID), fileAvil)){
                    throw new FileNotFoundException(inputFile);
                }
                if(fileAvil.exists()){
                    isEncrypted = true;
                }    
            }
             
            // If neither file exists, this throws, the catch below swallows it, and the caller
            // gets only the fields gathered so far.
            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(inputFile), "UTF8"));

            StringBuilder sb = new StringBuilder();
            try { 
                String line = br.readLine(); 
                while (line != null) { 
                    sb.append(line); 
                    sb.append("\n"); 
                    line = br.readLine(); 
                }
            } finally {
                br.close();
            }
            // Only the .enc copy goes through decryptLog. The plain file is parsed as JSON
            // directly.
            if(isEncrypted){
                String decryptStr = decryptionObj.decryptLog(sb.toString());
                map.put("resultJSONObject",new JSONObject(decryptStr));
            }else{
               map.put("resultJSONObject",new JSONObject(sb.toString()));
            }

            ArrayList<String> reportList = new ArrayList<String>();
            reportList.add(bundle.getString("CompTab.PolicyOverview"));
            reportList.add(bundle.getString("CompTab.ChangeMgmt"));
            reportList.add(bundle.getString("FireTop.Compliance"));
            reportList.add(bundle.getString("PolicyTab.Anomaly"));

            JSONArray reportsJSONArray = new JSONArray(reportList);
            map.put("reports",reportsJSONArray);
            JSONObject userInputJSON = new JSONObject();
            userInputJSON.put("netSuggest",csu.getActiveInterfaceJSONArray(rID));
            Criteria crit = new Criteria(new Column("ComplianceUserInputs","RID"),rID,0);
            DataObject userInputDO = DataAccess.get("ComplianceUserInputs",crit);
            if(!userInputDO.isEmpty()){
                HashMap<String,String> userInputMap = new HashMap<String,String>();
                userInputMap.put("LAN",(String)userInputDO.getFirstValue("ComplianceUserInputs","LAN_INTERFACE")); 
                userInputMap.put("WAN",(String)userInputDO.getFirstValue("ComplianceUserInputs","WAN_INTERFACE")); 
                userInputMap.put("DMZ",(String)userInputDO.getFirstValue("ComplianceUserInputs","DMZ_INTERFACE")); 
                userInputMap.put("PCI Zone",(String)userInputDO.getFirstValue("ComplianceUserInputs","PCIZone_INTERFACE")); 
                userInputMap.put("Service Allowed",(String)userInputDO.getFirstValue("ComplianceUserInputs","SERVICES_ALLOWED"));

                String inputInfo = null;
                List<String> inputList = null;
                JSONArray inputJSONArray = null;
                // Each stored interface or service value is a comma-separated list and is sent as
                // a JSON array under its label. A null column leaves its label out, so only
                // netSuggest is always present.
                for(Map.Entry<String,String> mapEntry : userInputMap.entrySet()){
                    inputInfo = mapEntry.getValue();
                    if(inputInfo != null){
                        inputList = Arrays.asList(inputInfo.split(","));
                        inputJSONArray = new JSONArray(inputList);
                        userInputJSON.put(mapEntry.getKey(),inputJSONArray);
                    }            
                }

            }
            map.put("netWorkDetails",userInputJSON);
        

            ArrayList<String> widgetList = new ArrayList<>();
            widgetList.add("PCI DSS");
            widgetList.add("SANS");
            widgetList.add("NIST");
            widgetList.add("ISO");
            widgetList.add("NERC-CIP");           
            widgetList.add("SOX");
            widgetList.add("HIPAA");
            widgetList.add("GDPR");
            JSONArray widgetJSONArray = new JSONArray(widgetList);        
            map.put("allWidgets",widgetJSONArray);
            map.put("filter","Fail");
            latestConfigVersionNo = getLatestConfigVersionNo(rID, displayName);
            map.put("latestConfigVersion",latestConfigVersionNo);

            String displayGraph = FirewallConstants.getDisplayCompPercSetting();
            map.put("displayGraph",displayGraph);

            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();  
            String endDate = dateFormat.format(cal.getTime());
            map.put("todaysDate",endDate);            
            // The parameters are concatenated without URL encoding, so a report name containing a
            // space, such as "PCI DSS", goes into the link as it is.
            String pdfUrl = "exportReport.do?eeFwd=true&FORMAT=pdf&rpt=Compliance&compType="+complianceReportName+"&reportId="+reportId+"&rId="+resID+"&reportName="+complianceReportName+"&resourceName="+resourceName;
            map.put("pdfUrl",pdfUrl);
            map.put("policyParsingSupportedDevices",policyParsingSupportedDevices);

            map.put("isTrailLicense",false);
            }
            
        }catch(Exception e){
            e.printStackTrace();
        }
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(map);
        return jsonData;
    }

    /**
     * Returns true only when target resolves to a path strictly below base. Base itself, without a
     * trailing separator, never matches.
     */
    private static boolean isInsideDir(File base, File target) throws IOException {
        // The trailing separator stops a sibling directory sharing the prefix from matching. With
        // base "configData/12", the path "configData/123/x" does not start with "configData/12/"
        // and is rejected.
        String basePath = base.getCanonicalPath() + File.separator;
        return target.getCanonicalPath().startsWith(basePath);
    }

    
}
