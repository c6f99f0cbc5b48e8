package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FwaApiDBUtil;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.ruleAdministration.RuleAdministrationUtil;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.RawTableModel;
import com.adventnet.me.opmanager.server.util.UserUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler {

    private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());

    FwaApiDBUtil fwaDBUtil = FwaApiDBUtil.getInstance();

    /**
     *  This will order the deleted and added policy, rule and objects in the following order
     *  deletedRules > deletedPolicys > deletedObjectGroup > deletedObjects > addedObjects > addedObjectGroup > addedPolicys > addedRules.
     */

    /** This method returns the order in which the data have to push to the device
     * @param localObjId comma separated object / object group / policy ids
     * @param localRuleObjId comma separated rule object ids
     * @return ArrayList arranged List of entries of the form "type-id" (ruleObject, policyObject, others)
     */
    public static ArrayList getObjectPushDataOrder(String localObjId, String localRuleObjId) {
        ArrayList dataList = new ArrayList();
        try {
            List deletedPolicyList = new ArrayList();
            List deletedRuleList = new ArrayList();
            List deletedObjectList = new ArrayList();
            List deletedObjectGrpList = new ArrayList();
            List addedPolicyList = new ArrayList();
            List addedRuleList = new ArrayList();
            List addedObjectList = new ArrayList();
            List addedObjectGrpList = new ArrayList();
            List<String> localObjIdList = new ArrayList<>();
            List<String> localRuleObjIdList = new ArrayList<>();
            if (localObjId != null && !"".equals(localObjId)) {
                String[] localObjIdArray = localObjId.split(",");
                localObjIdList = Arrays.asList(localObjIdArray);
            }
            if (localRuleObjId != null && !"".equals(localRuleObjId)) {
                String[] localRuleObjIdArray = localRuleObjId.split(",");
                localRuleObjIdList = Arrays.asList(localRuleObjIdArray);
            }
            
            for(int i=0;i<localObjIdList.size();i++)
            {
                Long localObjIdValue = Long.valueOf(localObjIdList.get(i));
                RuleAdministrationUtil ruleAdminUtil = RuleAdministrationUtil.getInstance();
                JSONObject executionCommandObj = ruleAdminUtil.getExecutionCommandValue(localObjIdValue,"others");
                String changeType = executionCommandObj.get("changeType").toString();
                String subType = executionCommandObj.get("subType").toString();                
                if ("delete".equals(changeType)) {
                    if ("policyObject".equals(subType)) {
                        deletedPolicyList.add(localObjIdValue.toString());
                    } else if (subType.contains("Group")) {
                        deletedObjectGrpList.add(localObjIdValue.toString());
                    } else {
                        deletedObjectList.add(localObjIdValue.toString());
                    }
                } else {
                    if ("policyObject".equals(subType)) {
                        addedPolicyList.add(localObjIdValue.toString());
                    } else if (subType.contains("Group")) {
                        addedObjectGrpList.add(localObjIdValue.toString());
                    } else {
                        addedObjectList.add(localObjIdValue.toString());
                    }
                }                    
            }
            
            for(int i=0;i<localRuleObjIdList.size();i++)
            {
                Long localRuleIdValue = Long.valueOf(localRuleObjIdList.get(i));
                RuleAdministrationUtil ruleAdminUtil = RuleAdministrationUtil.getInstance();
                JSONObject executionCommandObj = ruleAdminUtil.getExecutionCommandValue(localRuleIdValue,"ruleObject");
                String changeType = executionCommandObj.get("changeType").toString();
                if (("delete").equals(changeType)) {
                    deletedRuleList.add(localRuleIdValue.toString());
                } else {
                    addedRuleList.add(localRuleIdValue.toString());
                }
            }
            Collections.sort(deletedPolicyList);
            Collections.sort(deletedRuleList);
            Collections.sort(deletedObjectList);
            Collections.sort(deletedObjectGrpList);
            Collections.sort(addedPolicyList);
            Collections.sort(addedRuleList);
            Collections.sort(addedObjectList);
            Collections.sort(addedObjectGrpList);

            for (int i = 0; i < deletedRuleList.size(); i++) {
                String deletedRuleId = (String) deletedRuleList.get(i);
                dataList.add("ruleObject" + "-" + deletedRuleId);
            }
            for (int i = 0; i < deletedPolicyList.size(); i++) {
                String deletedPolicyId = (String) deletedPolicyList.get(i);
                dataList.add("policyObject" + "-" + deletedPolicyId);
            }
            for (int i = 0; i < deletedObjectGrpList.size(); i++) {
                String deletedRuleId = (String) deletedObjectGrpList.get(i);
                dataList.add("others" + "-" + deletedRuleId);
            }
            for (int i = 0; i < deletedObjectList.size(); i++) {
                String deletedRuleId = (String) deletedObjectList.get(i);
                dataList.add("others" + "-" + deletedRuleId);
            }
            for (int i = 0; i < addedObjectList.size(); i++) {
                String deletedRuleId = (String) addedObjectList.get(i);
                dataList.add("others" + "-" + deletedRuleId);
            }
            for (int i = 0; i < addedObjectGrpList.size(); i++) {
                String deletedRuleId = (String) addedObjectGrpList.get(i);
                dataList.add("others" + "-" + deletedRuleId);
            }
            for (int i = 0; i < addedPolicyList.size(); i++) {
                String deletedPolicyId = (String) addedPolicyList.get(i);
                dataList.add("policyObject" + "-" + deletedPolicyId);
            }
            for (int i = 0; i < addedRuleList.size(); i++) {
                String deletedRuleId = (String) addedRuleList.get(i);
                dataList.add("ruleObject" + "-" + deletedRuleId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /** This methods returns the crediential value for the provided key name and profile ID
     * @param profileId DIPID
     * @param keyName Key value
     * @return Credentials value
     */
    public static String getDIPDetails(Long profileId,String keyName){
        String returnValue = "";
        try
        {
        	 SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
        	 sql.addSelectColumn(new Column("DeviceInfoProfiles", "*"));
        	 sql.addSelectColumn(new Column("DeviceInfoProfiles", "*"));
        	 String[] jCols = {"DIPID"};
        	 Join j = new Join("DeviceInfoProfiles","DIPCredentials",jCols,jCols,2);
        	 sql.addJoin(j);
        	 sql.addSelectColumn(new Column("DIPCredentials","*"));
        	 Criteria crit = new Criteria(new Column("DeviceInfoProfiles", "DIPID"), profileId, 0);
        	 crit = crit.and(new Criteria(new Column("DIPCredentials", "CREDENTIAL_NAME"), keyName, 0));
        	 sql.setCriteria(crit);
        	 DataObject dobj = DataAccess.get(sql);
        	 Iterator itr = dobj.getRows("DIPCredentials");
        	 while (itr.hasNext()){
        		 Row r = (Row) itr.next();
        		 returnValue = (String) r.get("CREDENTIAL_VALUE");
        	 }
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
        return returnValue;
    }
    
    private JSONObject getRawData(HttpServletRequest request){
		 JSONObject jsonParams = new JSONObject();
		 JSONObject jsonData = new JSONObject();
 		 List selectedColList = new ArrayList();
 		try{
 			String startDate = request.getParameter("startDate");
 			String endDate = request.getParameter("endDate");
 			jsonParams.put(startDate,startDate);
 			jsonParams.put(endDate,endDate);
 			JSONObject reportParams = new JSONObject();
         	reportParams.put("applyTimeCriteria", "true");
         	reportParams.put("startDate", startDate);
         	reportParams.put("endDate", endDate);
         	JSONArray criterias = new JSONArray("[{\"key\":\"Rule\",\"operator\":\"isn't\",\"value\":\"null\"},{\"key\":\"Rule\",\"operator\":\"isn't\",\"value\":\"default\"}]");
         	jsonParams.put("completeData","true");
         	jsonParams.put("type", "formatted");
         	jsonParams.put("matchStatus", "AND");
         	jsonParams.put("resolvedns", "false");
         	jsonParams.put("sLogType", "1,1,1,1,1");
         	jsonParams.put("reportParams", reportParams);
         	jsonParams.put("applyTimeCriteria","true");
         	jsonParams.put("dataType","raw");
         	jsonParams.put("_search","false");
         	jsonParams.put("logFormat", "s");
         	jsonParams.put("criteria", criterias);
         	Map reportCtxt = FwaApiUtil.getInstance().getDateObj(jsonParams);
             DataObject doo = getRawDataObject(request,criterias);
             reportCtxt.put("_DO", doo);
             reportCtxt.put("SelectColumns",selectedColList);
             RawTableModel data = new RawTableModel(reportCtxt);
             jsonData = data.getResultDataJson();
             LOGGER.log(Level.FINE, "jsonData "+jsonData);
         }catch(Exception nfe){
          nfe.printStackTrace();
      }
		return jsonData;
   }
    
    private DataObject getRawDataObject(HttpServletRequest request,JSONArray criterias){
    	DataObject doo = null;
    	String resourceID = request.getParameter("DEVICEID");
    	String selectedDevices = FACacheManager.getInstance().getDisplayName(new Long(resourceID));
    	 try{
             int crtCount= criterias.length();
             doo = DataAccess.constructDataObject();
             StringBuffer batchBuffer=new StringBuffer();
             if(selectedDevices!=null){
                 HashMap displayToResName=fwaDBUtil.getAllDevices("DISPLAYNAME", "RESOURCENAME");
                 String[] deviceList=selectedDevices.split(",");
                 int size=deviceList.length;
                 if(displayToResName.size()!=size){
                     for(int i=0;i<size;i++){
                         String name=deviceList[i].trim();
                         String resName=(String)displayToResName.get(name);
                         if(resName==null) resName=name;
                         batchBuffer.append(resName);
                         if(i<size-1) batchBuffer.append(",");
                         
                           Row resRow = new Row("LAExpression");
                           resRow.set("TABLE_NAME", "Resources");
                           resRow.set("COLUMN_NAME", "DISPLAYNAME");
                           resRow.set("COMPARATOR", "is");
                           resRow.set("VALUE", resName);
                           doo.addRow(resRow);
                     }

                 }
             }
             for(int i=0;i<crtCount;i++){
                 JSONObject obj=criterias.getJSONObject(i);
                 String columnNames = obj.getString("key");
                 String con = obj.getString("operator");
                 String val = obj.getString("value");

                 if(!val.trim().equals("")){
                     try {
                           Row r = new Row("LAExpression");
                           r.set("COLUMN_NAME", columnNames);
                           r.set("TABLE_NAME", columnNames);
                           r.set("COMPARATOR", con);
                           r.set("VALUE", val);
                           doo.addRow(r);
                       } catch (DataAccessException dExp) {
                           dExp.printStackTrace();
                       }
                 }
             }
             try {
                   Row r = new Row("LAExpression");
                   r.set("COLUMN_NAME", "adv_log_srch");
                   r.set("TABLE_NAME", "adv_log_srch");
                   r.set("COMPARATOR", "is");
                   r.set("VALUE", "LOGTYPE:1:s,LOGTYPE:1:lt");
                   doo.addRow(r);
               } catch (DataAccessException dExp) {
                   dExp.printStackTrace();
               }
             batchBuffer.append("|0|SRC:2:null,|LOGTYPE:1:s");

             Row row = new Row("ReportConfigToRBBMapping");
             row.set("GENSQL", batchBuffer.toString());
             row.set("RBBNAME", "Raw_Search_Result");

             try{
                 doo.addRow(row);
             }
             catch(Exception ee){
                 ee.printStackTrace();
             }

             int sqlType = 17;
             row = new Row("ReportBuildingBlock");
             row.set("RBBNAME", "Raw_Search_Result");
             row.set("SQLSTRING", "RESOURCE:SRC:LEARNME:DST:RULE:RULE_INDEX:STATUS");
             row.set("SQLTYPE", new Integer(sqlType));
             row.set("JASPERNAME", "report22_table.jasper");
             String handlerName = "com.adventnet.la.LuceneHandler";
             String title = bundle.getString("pdf_SrchResultTitle");
             row.set("HANDLER", handlerName);
             row.set("TITLE", title);
             try{
                 doo.addRow(row);
             }
             catch(Exception ee){
                 ee.printStackTrace();
             	}
         } catch (Exception e) {
           	e.printStackTrace();
        }
    	return doo;
    }
    

    public void vyattaSaveConfigChanges(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try{
    	Long rId = Long.parseLong(request.getParameter("rId"));
    	String deviceType = this.getDeviceTypeFor(rId);
    	String mode = request.getParameter("mode");
    	Properties subProps = null;
    	if(mode != null) {
    		subProps = new Properties();
    	    String key;
    		String value;
    		int size, i;
    	    long resourceId = 0L;
    	    for(i = 0, size = keys.length; i < size; i++) {
    	        key = keys[i];
    	        value = request.getParameter(key);
    	        if(value != null) {
    		    subProps.put(key, value);
    	        }
    	    }
			subProps.put("hostName", request.getParameter("deviceIP"));
			if(request.getParameter("devType") != null) {
			    subProps.put("deviceType", request.getParameter("devType"));
			} else {
			    subProps.put("deviceType", DeviceConnection.getInstance().getDeviceType(rId));
			}
			subProps.put("enableUsername", request.getParameter("enableUserName")+"");
    		String deviceName = request.getParameter("selectedDeviceName");
    		if(deviceName != null) {
    		    resourceId = (Long)LaCacheManager.getInstance().getFirewallId(deviceName);
    		} else if(subProps.containsKey("resourceID")) {
    		    resourceId = Long.parseLong((String) subProps.get("resourceID"));
    		}
    		subProps.put("resourceID", resourceId);		
    	}
        
    	String user = request.getParameter("user");
    	if (user == null) {
    	    user = UserUtil.getInstance()
    		    .getUserDetailsForUserId(this.getUserId(request) + "").getProperty("USERNAME");
    	}

		JSONObject resultObj = null;
		Properties inputProps = new Properties();

		if (request.getParameter("fwaUserName") != null) {
			inputProps.put("fwaUserName", request.getParameter("fwaUserName"));
		}
		if (request.getParameter("description") != null) {
			inputProps.put("description", request.getParameter("description"));
		}
		
		if (user != null) {
		    subProps.put("fwaUser", user);
		}

			RuleAdministrationUtil ruleAdminUtil = RuleAdministrationUtil.getInstance();
			
			JSONObject tempObj = ruleAdminUtil.vyattaSaveActionChanges(
					subProps, rId, deviceType, mode);
	    	if(tempObj != null) {
	    		resultObj = new JSONObject();
				// Vyatta implementation

				if (tempObj.has("status")) {
					String status = tempObj.get("status").toString();
					if ("true".equalsIgnoreCase(status)) {
						resultObj.put("status", true);
						resultObj.put("remarks", "Save command executed successfully.");
					} else {
						resultObj.put("status", false);						
					    String remarksStr = (String)tempObj.get("remarks");
    					String remarks[] = remarksStr.split("\n");
					    StringBuilder remarksBuilder = new StringBuilder();
					    for(int i = 1; i < remarks.length - 2; i++) {
							if(remarks[i] != null && ! "".equals(remarks[i])) {
						    	remarksBuilder.append(remarks[i]);
							}
						}
						resultObj.put("remarks", remarksBuilder.toString());
								    }
	    		} else {
	    			resultObj.put("status", false);
	    			resultObj.put("remarks", tempObj.get("remarks"));
				}

				if (tempObj.has("status")
						&& "true".equalsIgnoreCase(tempObj.get("status")
								.toString())) {
					resultObj.put("remarks", "Command executed successfully.");

				} else {
					resultObj.put("remarks",
									"Unable to execute the command. Commit status failed.");

				}
	    	}

			String fwUserName = "Unknown";
			if (request.getParameter("fwaUserName") != null) {
				fwUserName = request.getParameter("fwaUserName");
			}
			String source = FAServerUtil.getServerIPAddress();
    	String resourceName = (String) LaCacheManager.getInstance().getResourceName(rId);
    	DeviceConnection.getInstance().executeConfigFetcherThread(resourceName, fwUserName, rId, source);

		if (resultObj == null) {
			resultObj = new JSONObject();
			resultObj.put("result", "failure");
		}

		params.resp.sendResponse(response, resultObj);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    
    public void getRuleNameRange(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        JSONObject resultObj = new JSONObject();
        try{
	        Long rId = Long.parseLong(request.getParameter("rId"));
	        String policyName = request.getParameter("policyName");
	        String deviceType = this.getDeviceTypeFor(rId);
	        if(deviceType.equals("Vyatta") || deviceType.equals("FortiGate")) {
	        	SelectQueryImpl sql = new SelectQueryImpl(new Table("PolicyDetails"));
	        	Join ruleDetailJoin = new Join("PolicyDetails", "RuleDetails", new String[]{"POLICYID"}, new String[]{"POLICYID"}, 2);
	            sql.addJoin(ruleDetailJoin);
	            sql.addSelectColumn(new Column("PolicyDetails", "*"));
	            sql.addSelectColumn(new Column("RuleDetails", "*"));
	            
	            Criteria crit = new Criteria(new Column("PolicyDetails", "RID"), rId, 0);
	            if(deviceType.equals("Vyatta")) {
	            	crit = crit.and(new Criteria(new Column("PolicyDetails", "POLICYNAME"), policyName, 0));
	            }
	            sql.setCriteria(crit);
	            
	            SortColumn sortCol = new SortColumn(new Column("RuleDetails", "RULENAME"), true);
	            sql.addSortColumn(sortCol);
	            
	            String maxId = "1000000";
	            if(deviceType.equals("Vyatta")) {
	            	maxId = "9999";
	            }
	            DataObject dobj = DataAccess.get(sql);
	            if(! dobj.isEmpty()) {
	            	 Iterator ruleItr = dobj.getRows("RuleDetails");
	            	 JSONArray ruleNamesList = new JSONArray();
	            	 Row ruleRow = null;
	            	 Long ruleNum = new Long(0);
	            	 while (ruleItr.hasNext()){
	            		 ruleRow = (Row) ruleItr.next();
	            		 String ruleName = (String) ruleRow.get("RULENAME");
	            		 Long ruleNumTemp = Long.parseLong(ruleName);
	            		 if(ruleNumTemp > ruleNum) {
	            			 ruleNum = ruleNumTemp;
	            		 }
	            		 ruleNamesList.put(ruleNum);
	                }
	            	 if(ruleNum != 0)
	            	 {
	            		 resultObj.put("ruleNamesList", ruleNamesList);
	            		 resultObj.put("allowedRange", (ruleNum+1)+"-"+maxId);
	            	 }
	            	 else
	            	 {
	            		 resultObj.put("ruleNamesList", ruleNamesList);
	             		 resultObj.put("allowedRange", "1-"+maxId);
	            	 }
	            }
	            else
	            {
	            	JSONArray ruleNamesList = new JSONArray();
	            	resultObj.put("ruleNamesList", ruleNamesList);
            		resultObj.put("allowedRange", "1-"+maxId);
	            }
	        }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        
       params.resp.sendResponse(response, resultObj);
    }

    /**
     * Extracts the first zip entry whose name ends with the given file name.
     *
     * @param zipFilePath file path of the zip file
     * @param destDir output Directory to extract
     * @param fileNameToSearch file name suffix to match
     * @return true if a matching entry was extracted
     */
    private static boolean extractFileFromZip(String zipFilePath, String destDir, String fileNameToSearch) {
        boolean fileExtracted = false;
        File dir = new File(destDir);
        // create output directory if it doesn't exist
        if(!dir.exists()) dir.mkdirs();
        FileInputStream fis = null;
        ZipInputStream zis = null;
        FileOutputStream fos = null;
        //buffer for read and write data to file
        byte[] buffer = new byte[1024];
        try {
            fis = new FileInputStream(zipFilePath);
            zis = new ZipInputStream(fis);
            ZipEntry ze = null;
            String canonicalDestinationDirPath = dir.getCanonicalPath();

            while ((ze = zis.getNextEntry()) != null) {
                String fileName = ze.getName();
                if(fileName.endsWith(fileNameToSearch)) {
                    File newFile = new File(destDir + File.separator + fileNameToSearch);
                    String canonicalDestinationFile = newFile.getCanonicalPath();
                    if (!canonicalDestinationFile.startsWith(canonicalDestinationDirPath + File.separator)) {
                        throw new Exception("Entry is outside of the target directory : " + fileName);
                    }
                    fos = new FileOutputStream(newFile);

                    int len;
                    while ((len = zis.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    fileExtracted = true;
                    break;
                } else {
                    zis.closeEntry();
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if(fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileExtracted;
    }
}
