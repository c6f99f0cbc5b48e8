package com.adventnet.fa.server.api.handler;

import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.fa.server.rules.PaloaltoRuleMgmtUtil;
import com.adventnet.i18n.I18N;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.ncm.api.NCMClientPropsUtil;
import com.adventnet.netflow.api.APIError;
import com.adventnet.persistence.DataObject;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONObject;
import org.json.XML;

public class ComplianceAPIHandler extends DefaultApiHandler{
	
	private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());
	private EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();	
	DeviceConnection dCon = DeviceConnection.getInstance();
	
	FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
	
	
	public void getDiffdetails(FWAApiRequestParams params,HttpServletRequest req,HttpServletResponse res ) throws Exception{
        String rIdStr = params.request.getParameter("rID");
        Long rId = new Long(rIdStr);
        Map processedMap = new  HashMap();
        String version1 = null;
        String version2 = null;            
        String configType1 = null, configType2 = null;
        boolean isConfigFetched = false;
        int lineCount=0;
        String view = params.request.getParameter("viewType");
        boolean listVersions = true;
        
        if("specificDiff".equals(view)) {  /*Specific comparison*/
            listVersions = false;   /*There is no need to send list of versions*/
            version1 = params.request.getParameter("version1");
            version2 = params.request.getParameter("version2");
            configType1 = params.request.getParameter("configType1");
            configType2 = params.request.getParameter("configType2");
        }
        
        else if("latest".equals(view)){       /*Latest comparison*/
            Long version = configMgmt.getMaxConfigVersion(rId, "running");
            if (version > 1) {
                version1 = String.valueOf(version-1);
                version2 = String.valueOf(version);
                configType1 = "running";
                configType2 = "running";
            }
        }
        
        else if ("changeList".equals(view)){ 
            /*Compare from change list*/
            version2 = params.request.getParameter("selVersion");
            Long version = new Long(version2);
            version1 = String.valueOf((version.intValue()-1));
            configType1 =  configType2 = params.request.getParameter("configType");
        }
          
        else if ("conflict".equals(view)){ 
            /*Conflict comparison*/
            DataObject conflictDO = getConflictDO(rId);
            if(conflictDO != null) {
	            version1 = ((Long)conflictDO.getFirstValue("StartupRunningConflict","STARTUP_VNO")).toString();
	            version2 = ((Long)conflictDO.getFirstValue("StartupRunningConflict","RUNNING_VNO")).toString();
	            configType1 =  "startup";
	            configType2 = "running";
            }
        }
        
        else{   
            /*Comparison with new upload. : (fw will actually upload the new config)*/
            String resourceName = (String)LaCacheManager.getInstance().getResourceName(rId);
            Hashtable newRunningDetails = configMgmt.insertIfDiffExists(resourceName, "Unknown", rId, "-");       /*-- Insert into DB if there is a diff b/w the new and the latest uploaded running --*/
            isConfigFetched = true;
            if(newRunningDetails != null) {       /*New upload has been done and differs from the latest uploaded running*/
                Long maxVersion = (Long) newRunningDetails.get("MAXVERSION");
                version1 = String.valueOf(maxVersion-1);
                version2 = String.valueOf(maxVersion);
                configType1 = "running";
                configType2 = "running";
            }
            
            else {      /*No change in Firewall Configuration. So fetching the links of last modification*/
            	processedMap.put("statusMsg", "Currently No changes in Firewall Configuration. Have a look at the last modifications");
            	processedMap.put("isSuccess", (boolean)true);
            	Long version = configMgmt.getMaxConfigVersion(rId, "running");  
            	if (version != null && version > 1){
                    version1 = String.valueOf(version-1);
                    version2 = String.valueOf(version);
                    configType1 = "running";
                    configType2 = "running";
                }
            }
        }
        
        if (version1 != null && version2 != null) {
            DataObject dObj1 = getDO(new Long(version1), rId, configType1);
			DataObject dObj2 = getDO(new Long(version2), rId, configType2); 
			
			 	String changedBy = (String)dObj1.getFirstValue("ConfigVersions","CHANGED_BY");
	        	String changedOn = ((Timestamp)dObj1.getFirstValue("ConfigVersions","MODIFIED_TIME")).toString();
	        	
	        	processedMap.put("file1_configType", configType1);
	        	processedMap.put("file1_versionNo", version1);
	        	processedMap.put("file1_changedBy", changedBy);
	        	processedMap.put("file1_createdOn", changedOn);	        	

	        if ( listVersions ) {
	        	processedMap.put("resourceName", LaCacheManager.getInstance().getResourceName(rId));
	              Map resultMap = new HashMap();
	        	  resultMap = getVersions(configType1, rId);
	        	  processedMap.put("leftVersions", resultMap.get("versions"));
                  processedMap.put("leftVersionsBackupTime", resultMap.get("versionsTimeList"));
                  processedMap.put("rightVersions", resultMap.get("versions"));
                  processedMap.put("rightVersionsBackupTime", resultMap.get("versionsTimeList"));
	        }

	        	changedBy = (String)dObj2.getFirstValue("ConfigVersions","CHANGED_BY");
	        	changedOn = ((Timestamp)dObj2.getFirstValue("ConfigVersions","MODIFIED_TIME")).toString();
	        	
	        	processedMap.put( "file2_configType", configType2);
	        	processedMap.put( "file2_versionNo", version2);
	        	processedMap.put( "file2_changedBy", changedBy);
	        	processedMap.put( "file2_createdOn", changedOn);
           
        		Map map1 = new HashMap();
        		map1.put("VERSION_NO", version1);
  				map1.put("CONFIG_TYPE", configType1);
  				
        		Map map2 = new HashMap();
        		map2.put("VERSION_NO", version2);
        		map2.put("CONFIG_TYPE", configType2);
        		
        		String lineno = params.request.getParameter("lineNo")==null?"0":params.request.getParameter("lineNo");
                lineCount = Integer.parseInt(lineno);
        		
        		Map diffDetailsMap = getDiffDetailsMap(rId, map1, map2, lineCount);
        		processedMap.put("diffArray", diffDetailsMap.get("diffArray"));
        		
        		try
	       		 {
	     		    String diffAlone = params.request.getParameter("diffAlone");
	     		    String startIndex = params.request.getParameter("start");
	     		    String offsetIndex = params.request.getParameter("offset");
	     		    
       		    	if(diffAlone != null  && Boolean.valueOf(diffAlone))
	     		    {
	     		    	List left = (List)diffDetailsMap.get("diffLeft");
	     		    	List right = (List)diffDetailsMap.get("diffRight");
	     		    	
	     		    	if(left != null && right != null)
	     		    	{
	     		    		LOGGER.log(Level.SEVERE, "if(left != null && right != null) "+diffAlone);
	     		    		if(startIndex != null && offsetIndex != null)
	     		    		{
	     		    		  int position = 0;
	     		    		  boolean found = false;
	     		    		  int start = Integer.parseInt(startIndex);
	     		    		  int offset = Integer.parseInt(offsetIndex);
	     		    		  if(start != -1)
	     		    		  {
	     		    			while(position < left.size() && !found)
		     		    		  {
		     		    			  Map row = (Map)left.get(position ++);
		     		    			  int index = (Integer)row.get("rowCount");
		     		    			  if(index == start)
		     		    			  {
		     		    				  found = true;
		     		    			  } 
		     		    		  }
	     		    		  }
	     		    		  else
	     		    		  {
	     		    			  found = true;
	     		    		  }
	     		    		 
	     		    		  if(found)
	     		    		  {
	     		    			  if((position+offset) > left.size())
	     		    			  {
	     		    				  offset = left.size();
	     		    			  }
	     		    			  else
	     		    			  {
	     		    			  	  offset = position+offset;
	     		    			  }
	     		    			  
	     		    			  processedMap.put("LEFT_DIFF", left.subList(position, offset));
		     		    		  processedMap.put("RIGHT_DIFF", right.subList(position, offset));
	     		    		  }
	     		    		  else
	     		    		  {
	     		    			  processedMap.put("LEFT_DIFF", new ArrayList());
	     		    			  processedMap.put("RIGHT_DIFF", new ArrayList());
	     		    		  }
	     		    		}
	     		    		else
	     		    		{
	     		    			processedMap.put("LEFT_DIFF", left);
	     		    			processedMap.put("RIGHT_DIFF", right);
	     		    		}
	     		    	}	     		    
	     		    }
	     		    else  
	     		    {
	     		    	String nextIndex = params.request.getParameter("nextIndex");
	     		    	List left = (List)diffDetailsMap.get("allLeft");
		     		    List right = (List)diffDetailsMap.get("allRight");
	     		    	// fetch only a slice of the rows if start and offset are passed
	     		    	if(startIndex != null && offsetIndex != null)
	     		    	{
	     		    		int start = Integer.parseInt(startIndex);
	     		    		int offset = Integer.parseInt(offsetIndex);
	     		    		if(start < 0)
	     		    		{
	     		    			start = 0;
	     		    		}
	     		    		if(start >= left.size()) // if requested start is beyond the array
	     		    		{
	     		    			processedMap.put("LEFT_DIFF", new ArrayList());
	     		    			processedMap.put("RIGHT_DIFF", new ArrayList());
	     		    		}
	     		    		
	     		    	   if((start+offset) > left.size())
	 		    			  {
	 		    				  offset = left.size();
	 		    			  }
	 		    			  else
	 		    			  {
	 		    			  	  offset = start+offset;
	 		    			  }	     		    		 

	     		    	    if(nextIndex != null) 	     		    	    
	     		    	    {
	     		    	    	processedMap.put("nextIndex", nextIndex);
	     		    	    	int nextInd = Integer.parseInt(nextIndex);
	     		    	    	
	     		    	    	if(nextInd < left.size())
	     		    	    	{
	     		    	    		  while(nextInd > offset)
		     		    	    	{
	     		    	    			offset = offset+100;
	     		    	    			if(offset > left.size())
	     		    	    			{
	     		    	    				offset = left.size();
	     		    	    				break;
	     		    	    			}
		     		    	    	}
	     		    	    	}
	     		    	    }
	     		    	    processedMap.put("LEFT_DIFF", left.subList(start, offset));
			     		    processedMap.put("RIGHT_DIFF", right.subList(start, offset));
	     		    	} 	     		    	
	     		 	   else
		     		   {
		     		    	processedMap.put("LEFT_DIFF", left);
			     		    processedMap.put("RIGHT_DIFF", right);
		     		   }
	     		    }
	     		    processedMap.putAll(diffDetailsMap);
	       		 }
	       		 catch(Exception e)
	       		 {
	       			 LOGGER.log(Level.SEVERE,"Error while procssing diff details", e);
	       			 List left = (List)diffDetailsMap.get("diffLeft");
	     		     List right = (List)diffDetailsMap.get("diffRight");
	     		     processedMap.put("LEFT_DIFF", left);
		     		 processedMap.put("RIGHT_DIFF", right);
	       		 }
	       			
        		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(processedMap);
        		String resourceName = (String)LaCacheManager.getInstance().getResourceName(new Long(rIdStr));
        		FWAAudit.getInstance().putAudit("webclient.audit.fwa.fetchConfiguration", resourceName, "webclient.audit.fwa.fetchConfig", 2, resourceName);
        		
        		if(isConfigFetched)
        		{
        			FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("device_rule_ondemand_fetch_config");
        		}
        		else
        		{
        			FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("changemgmt_view_diff_rpt");
        		}
        		
				params.resp.sendResponse(params.response,jsonData.toString(), req);
				return;
        }
        else
        {
        	processedMap.put("statusMsg", I18N.getMsg("jsp.commonstr.NoConfig", new Object[]{}));
        	processedMap.put("isSuccess", false);
        	JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(processedMap);
    		params.resp.sendResponse(params.response,jsonData.toString());
        }           
	}
	
	public Map getDiffDetailsMap(Long resourceId, Map leftConfig, Map rightConfig, int lineCount) throws Exception
	{
		Map resultMap = new HashMap();
		boolean orderChanged = false, finaryFormat = false;
		String leftConfigType = (String) leftConfig.get("CONFIG_TYPE");
		String rightConfigType = (String) rightConfig.get("CONFIG_TYPE");
		String leftVersionNumber = (String) leftConfig.get("VERSION_NO");
		String rightVersionNumber = (String) rightConfig.get("VERSION_NO");
		Long leftConfId = new Long(leftVersionNumber);
		Long rightConfId = new Long(rightVersionNumber);
		DataObject configDO = FwConfigMgmt.getInstance().getLatestConfigFromDB(leftConfId, "running", resourceId);
		InputStream dbConfigDataStream = (InputStream) configDO.getFirstValue("ConfigVersions", "FILE_CONTENTS");
		String configData = new String();
		if (dbConfigDataStream != null) {
			Writer writer1 = new StringWriter();
			char[] buffer1 = new char[1024];		
			try {
				Reader reader1 = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8"));
				int n;
				while ((n = reader1.read(buffer1)) != -1) {
					writer1.write(buffer1, 0, n);			
				}			
			} finally {
				dbConfigDataStream.close();				
			}
			configData = writer1.toString();
		}		
		configData = decryptionObj.decryptLog(configData);		
		String deviceType = getDeviceTypeFor(resourceId);		
		if(DeviceConnection.jsonConfigDevicesList.contains(deviceType) && configData != null && configData.startsWith("{")) {
			JSONObject jsonFileObject = new JSONObject(configData);
			configData = "<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n<ConfigData>"+XML.toString(jsonFileObject)+"</ConfigData>";
			configData = PaloaltoRuleMgmtUtil.prettyXMLData(configData);
		}
		byte prevVerContents[] =  configData.getBytes();
				
		configDO = FwConfigMgmt.getInstance().getLatestConfigFromDB(rightConfId, "running", resourceId);
		dbConfigDataStream = (InputStream) configDO.getFirstValue("ConfigVersions", "FILE_CONTENTS");
		configData = "";
		if (dbConfigDataStream != null) {
			Writer writer1 = new StringWriter();
			char[] buffer1 = new char[1024];		
			try {
				Reader reader1 = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8"));
				int n;
				while ((n = reader1.read(buffer1)) != -1) {
					writer1.write(buffer1, 0, n);			
				}			
			} finally {
				dbConfigDataStream.close();				
			}
			configData = writer1.toString();
		}		
		configData = decryptionObj.decryptLog(configData);		
		if(DeviceConnection.jsonConfigDevicesList.contains(deviceType) && configData != null && configData.startsWith("{")) {
			JSONObject jsonFileObject = new JSONObject(configData);
			configData = "<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n<ConfigData>"+XML.toString(jsonFileObject)+"</ConfigData>";
			configData = PaloaltoRuleMgmtUtil.prettyXMLData(configData);
		}
		byte currentVerContents[] =  configData.getBytes();
	    
        String personality = getDeviceTypeFor(resourceId);
        HashMap diffMap = configMgmt.getDiff(prevVerContents, currentVerContents, personality);
        diffMap = FwConfigMgmt.getContextSpecificDiff(diffMap, personality,lineCount);
        
        Vector file1Contents = (Vector)diffMap.get("firstFile");
        Vector file2Contents = (Vector)diffMap.get("secondFile");
        Vector firstDiff = (Vector)diffMap.get("firstDiff");
        Vector secondDiff = (Vector)diffMap.get("secondDiff");
        boolean isFilesDiffers= false;
        String diff1=null, diff2=null;
        int counter = 0,  diffArraySize=0;
        int i;
        for(i=0; i<firstDiff.size(); i++){
            diff1 = (String)firstDiff.get(i);
            diff2 = (String)secondDiff.get(i);
            if(!diff1.equals(diff2) || !diff1.equals(new String("0"))){

                isFilesDiffers = true;
                diffArraySize++;
            }
        }
        
        
        String diffLimit = NCMClientPropsUtil.getInstance().getClientPropertyValue("NCM_DIFF_LIMIT");
        int limit = (diffLimit != null)?Integer.valueOf(diffLimit):2500;
        List allContentLeft = new ArrayList();
        List allContentRight = new ArrayList();
        
        List diffContentLeft = new ArrayList();
        List diffContentRight = new ArrayList();
        int addedCount = 0, modifiedCount = 0, deltedCount=0;
        List diff_array= new ArrayList();
        i=0;
        for (Object rowData : file1Contents) {            
        	String val = (String)firstDiff.elementAt(i);
        	String styleClass = getStyleClass(val);
        	rowData = (rowData != null) & rowData.equals("")? " ":rowData;
        	String rowId = "DIFF1_"+(i+1);
        	int rowCount = (i+1);
        	allContentLeft.add(getRowMap(styleClass, rowId, rowCount, rowData));        	
        	i++;
        }
        
          
        i=0;
        for (Object rowData : file2Contents) {         
            String val = (String)secondDiff.elementAt(i);
            String styleClass = getStyleClass(val);
            rowData = (rowData != null) & rowData.equals("")? " ":rowData;
            String rowId = "DIFF2_"+(i+1);
            int rowCount = (i+1);
            allContentRight.add(getRowMap(styleClass, rowId, rowCount, rowData));            
            i++;
        }
            	        
        if (isFilesDiffers) {
            Vector showStatus = (Vector) diffMap.get("showStatus");            
            for(int j=0;j<showStatus.size();j++) {
                String showData = String.valueOf(showStatus.get(j));
                if(showData.length() > 2) {
                    String val = (String)firstDiff.get(j);
                    String styleClass = getStyleClass(val);
                    String rowData = (String)file1Contents.get(j);
                    rowData = (rowData != null) &  rowData.equals("") ? " " : rowData;
                    boolean populateScript =!styleClass.equals("diffNormalLine");
                    val = (String)secondDiff.elementAt(j);
                    populateScript = populateScript || val.equals("3") || val.equals("2") || val.equals("1");
                    if(populateScript){
                      diff_array.add( j+1);
                    }
                    
                    if("diffModifiedLine".equals(styleClass)){
                    	modifiedCount++;
                    }
                    else if("diffDeletedLine".equals(styleClass)){
                    	deltedCount++;
                    }
                    else if("diffNewLine".equals(styleClass)){
                    	addedCount++;
                    }
                    
                    diffContentLeft.add(getRowMap(styleClass, "", (j+1), rowData));
                }
            }                       
            for(int j=0;j<showStatus.size();j++) {
                String showData = String.valueOf(showStatus.get(j));
                
                if(showData.length() > 2) {
                    String val = (String)secondDiff.get(j);
                    String styleClass = getStyleClass(val);
                    String rowData = (String)file2Contents.get(j);
                    rowData = (rowData != null) &  rowData.equals("") ? " " : rowData;
                    diffContentRight.add(getRowMap(styleClass, "", (j+1), rowData));
                    
                    if("diffDeletedLine".equals(styleClass)){
                    	deltedCount++;
                    }
                    else if("diffNewLine".equals(styleClass)){
                    	addedCount++;
                    }
                }
            }           
            resultMap.put("diffLeft", diffContentLeft);
            resultMap.put("diffRight", diffContentRight);
        } 
        else {            
            resultMap.put("noDiff", (boolean)true);            
        }
        resultMap.put("diffArray", diff_array);
        resultMap.put("allLeft", allContentLeft);
        resultMap.put("allRight", allContentRight);
        
        if(diffArraySize  > limit){
        	resultMap.put("diffLimitExceeds", (boolean)true);
        	 resultMap.put("diffLimitMsg", I18N.getMsg("jsp.commonstr.DiffLimit", new Object[]{diffArraySize}));
        	// too many differences: drop the row contents from the result
        	resultMap.remove("diffLeft");
            resultMap.remove("diffRight");
            resultMap.remove("allLeft");
            resultMap.remove("allRight");
        }
        
        resultMap.put("modifiedCount", getCountInK(modifiedCount));
        resultMap.put("deltedCount", getCountInK(deltedCount));
        resultMap.put("addedCount", getCountInK(addedCount));    
        return resultMap;
	}
	
	public static String getCountInK(int count){
		if(count > 1000){
			return ((count/1000))+"K";
		}
		return count+"";
	}
	
	public void getRawConfig(FWAApiRequestParams params,HttpServletRequest request,HttpServletResponse res ) throws Exception {
        APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        String deviceId = request.getParameter("DEVICEID");
        Map resultMap= new HashMap();
        try{
            String responseData = null;
            Long rid = new Long(deviceId);
            Long latestVersion = FwConfigMgmt.getInstance().getMaxConfigVersion(rid,"running");
            
            if(latestVersion > 0){
                DataObject configDO = FwConfigMgmt.getInstance().getLatestConfigFromDB(latestVersion,"running",rid);
                InputStream dbConfigDataStream = (InputStream) configDO.getFirstValue("ConfigVersions","FILE_CONTENTS");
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
                    responseData = writer1.toString();
                }
                EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
                responseData=decryptionObj.decryptLog(responseData);
                responseData.replaceAll("\\n","<br>");
            }
            else{
                responseData = bundle.getString("CompTab.NotConfigureMsgForReadOnly");
            }
            resultMap.put("RawConfig", responseData);
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response,jsonData.toString());
        }
        catch(Exception ee){
            ee.printStackTrace();
            APIError.sendResponse(request,res,0,"Problem while fetching Firewall Device Config.");
        }

    }

}
