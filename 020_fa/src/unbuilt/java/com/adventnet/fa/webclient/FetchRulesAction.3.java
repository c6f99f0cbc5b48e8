package com.adventnet.fa.webclient;

import com.adventnet.cli.CLISession;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.rules.DeviceCommandParser;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.FWAPolicyParserRulesLoader;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.enterprise.EnterpriseStartUpUtil;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class FetchRulesAction extends Action {

	private static final Logger LOGGER = Logger.getLogger(FetchRulesAction.class.getName());
	private String[] rptFor = {"Previous Week", "Last 7 Days", "Previous Month", "Last 30 Days"};
	private DeviceConnection dCon = null;
	private DeviceCommandParser dcp = null;
	private FwConfigMgmt configMgmt=null;
	private String typeSeparator = "|_|";
	private String typeCommand = "|:|";
	
	private EncryptionAPI encryptionObj = null;

	String supportedDevicesForRules = "";
	String supportedDevicesForConfig = "";
	String nSupportedList = "Cisco,3COM,Check Point,FortiGate,Unknown (WELF),Netscreen Native,WatchGuard Firewall,Netfilter,SonicWall";

	List<String> policyParsingSupportedDevicesList = Arrays.asList(FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices().split(","));

	ArrayList supportedDeviceTypes = new ArrayList();

	ResourceBundle bundle = ProductBundle.getInstance().getBundle();

	/**
	* loadDetailsIntoPropFile - moves the records of checkpoint.properties into
	* checkpoint_encrypted.properties (through checkpoint_unencrypted.properties) and empties checkpoint.properties.
	* @param baseLocation directory prefix of the property files
	*/
	private void loadDetailsIntoPropFile(String baseLocation) {
		try {
			
			String propFileLocation =  baseLocation+ "checkpoint.properties";
			String encFileLocation = baseLocation + "checkpoint_encrypted.properties";				
			String decFileLocation = baseLocation + "checkpoint_unencrypted.properties";
			
			File propsFile = new File(propFileLocation);
			File encFile = new File(encFileLocation);			
			File decFile = new File(decFileLocation);
			
			// checkpoint_encrypted.properties exists 
	
			if(encFile.exists())
			{
				boolean needToEncrypt = false;
				EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
				// decFile persists the decrypt contents
				if (!decFile.exists())	// if the file don't exist
					decFile.createNewFile();
				else
				{
					decFile.delete();
					decFile.createNewFile();	
				}
				decryptionObj.decryptFile(encFile,decFile);
	
				// A missing checkpoint.properties leaves empty false, so the reader below is
				// opened on a file that does not exist, throws, and the whole method stops in the
				// outer catch.
				boolean empty = false;	
				if (propsFile.exists())
					empty = (propsFile.length() == 0);
	
				if(!empty)
				{
					BufferedReader reader = new BufferedReader(new FileReader(propFileLocation));
					// The writer appends (second argument true) so the decrypted records already
					// in checkpoint_unencrypted.properties are kept and the new ones follow them.
					BufferedWriter writer = new BufferedWriter(new FileWriter(decFileLocation,true));
					String record;
	
					// The loop ends only when readLine returns null and the reader is closed and
					// set to null; the later closeReaderObj call then receives null and does
					// nothing.
					while(reader != null)
					{
						record = reader.readLine();
						if(record != null)
						{
							writer.write(record);
							writer.newLine();
						}
						else
						{
							closeReaderObj(reader);
							reader = null;
						}	
					}
					writer.flush();
					closeReaderObj(reader);
					closeWriterObj(writer);
	
					// making checkpoint.properties empty
					FileWriter propFileWriter = new FileWriter(propFileLocation);  
					propFileWriter.write("", 0, 0);
					propFileWriter.flush();
					try
					{
						propFileWriter.close();
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
					needToEncrypt = true;
				}
				if(needToEncrypt)	// add the new records to checkpoint_encrypted.properties
				{
					// The encrypted file is deleted and recreated so encryptFile writes into an
					// empty file rather than after the old ciphertext.
					encFile.delete();
					encFile.createNewFile();
					EncryptionAPI encryptionObj = EncryptionAPI.getEncryptionObj();
					encryptionObj.encryptFile(decFile,encFile);
				}
			}	
			else	// encrypted file don't exist. it's a new file.
			{
				if (!decFile.exists())	// if the file don't exist
				{
					decFile.createNewFile();
				}
	
				// copying contents of checkpoint.properties into checkpoint_unencrypted.properties
				copy(propsFile, decFile);
				// making checkpoint.properties empty
				FileWriter propFileWriter = new FileWriter(propFileLocation);  
				propFileWriter.write("", 0, 0);
				propFileWriter.flush();
				try
				{
					propFileWriter.close();
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
				EncryptionAPI encryptionObj = EncryptionAPI.getEncryptionObj();
				encFile.createNewFile();
				encryptionObj.encryptFile(decFile,encFile);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	private void closeReaderObj(BufferedReader reader)
	{
		try
		{
			if (reader != null)
				reader.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void closeWriterObj(BufferedWriter writer)
	{
		try
		{
			if(writer != null)
				writer.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Copies the file in 1024-byte chunks, truncating the target. If either stream fails to open,
	 * the finally block hits a null and the stream that did open is left unclosed; that exception
	 * is caught and printed.
	 */
	private static void copy(File propsFile, File decFile) {
		FileInputStream is=null;
		FileOutputStream os=null;

		try {
		    is = new FileInputStream(propsFile);
		    os = new FileOutputStream(decFile);
		    byte[] b = new byte[1024];
		    int i;
		    while ((i =is.read(b)) != -1) 
		    {
		        os.write(b, 0, i);
		    }
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
		}
		finally {
		      try{
		    	  is.close(); 
		    	  os.close();
		      }
		      catch(Exception ex)
		      {	 
		    	  ex.printStackTrace();
		      }
		 }
	}
	/**
	 * A device type is kept only if it appears in all three comma-separated lists: rules, config
	 * and nSupportedList. Matching is exact and case-sensitive, and values are not trimmed. Every
	 * call appends to supportedDeviceTypes, so repeat calls add duplicates.
	 */
	private void getCompleteSupportedDevices(){
		String[] ruleDevs = supportedDevicesForRules.split(",");
		String[] configDevs = supportedDevicesForConfig.split(",");
		String[] nipperDevs = nSupportedList.split(",");
	
		List configDevList = Arrays.asList(configDevs);
		List nipperDevList = Arrays.asList(nipperDevs);
	
		String devType = "";
		
		for(int i=0;i<ruleDevs.length;i++){
			devType = ruleDevs[i];
			if(configDevList.contains(devType) && nipperDevList.contains(devType))
				supportedDeviceTypes.add(devType);
		}
	
	}
	/**
	* getDevTypeToCmd - method to fetch the Device Type with its Respective Command. 
	*  Iterate through the supported list and get the command for each deviceType
	* @param dynaForm
	* @param supportedDeviceTypes
	*/

	private void getDevTypeToCmd(DynaActionForm dynaForm,ArrayList supportedDeviceTypes){

		String devType = "";
		String cmd = "";
		
		StringBuffer deviceTypeToCommand = new StringBuffer();
		int length = supportedDeviceTypes.size();
		for(int i=0;i<length;i++){
			devType = (String)supportedDeviceTypes.get(i);
			cmd = dcp.getCommand(devType.trim());
			deviceTypeToCommand.append(devType+typeCommand+cmd+typeSeparator); 
		}
		dynaForm.set("deviceTypeToCmd",deviceTypeToCommand.toString());
	}

	private void updateRules(HttpServletRequest request, HttpServletResponse response, ActionForm form)
	{
		
		String dName = request.getParameter("dName"); 
		try
		{
			String id = request.getParameter("frid");
			String deviceType = request.getParameter("deviceType");
			String rules = (String)((DynaActionForm) form).get("ruleString");
			String resourceId = request.getParameter("rid");
            
			Long frid = new Long(id);
			Long rID = new Long(resourceId);
			// The rules are parsed before the old DeviceRules rows for this RID are deleted, so a
			// parse failure leaves the stored rules untouched. A failure in updateDB after the
			// delete leaves the device with no rules.
			Map rulesVsDescriptionMap = dCon.parseRules(rules,deviceType,rID);
			
			DataAccess.delete(new Criteria(new Column("DeviceRules","RID"),rID,0));
			
			dCon.updateDB(rID,frid,rulesVsDescriptionMap);
			
			
			UpdateQueryImpl u = new UpdateQueryImpl("DeviceDetails");
			u.setCriteria(new Criteria(new Column("DeviceDetails", "DDID"), frid, 0));
			u.setUpdateColumn("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
			DataAccess.update(u);
			
			request.setAttribute("status", "Successfully Updated");
		}	
		catch(Exception exp)
		{
			exp.printStackTrace();
			request.setAttribute("status", "Updated Failed");
		}
		request.setAttribute("dName",dName);
	}
		
		/**
		 * Sets the given DeviceDetails column to TRUE for the row whose DDID is the "id"
		 * parameter. A missing or non-numeric id throws on the Long conversion and is reported as
		 * "Updated Failed".
		 */
		private void updateReportInDB(HttpServletRequest request, String colName)
		{
		try
		{
			String id = request.getParameter("id");
			Long frid = new Long(id);
				UpdateQueryImpl u = new UpdateQueryImpl("DeviceDetails");
				u.setCriteria(new Criteria(new Column("DeviceDetails", "DDID"), frid, 0));
				u.setUpdateColumn(colName, Boolean.TRUE);
				DataAccess.update(u);
			}	
			catch(Exception exp)
			{
				exp.printStackTrace();
			request.setAttribute("status", "Updated Failed");
			}
		}
	
		private void handleGenComplianceRequest(HttpServletRequest request, HttpServletResponse response) throws Exception
		{
		String fetchType = request.getParameter("fType");
		String frid = request.getParameter("id");
		String report = request.getParameter("report");
		boolean isVdom = "true".equals(request.getParameter("isVdom"));
		// report=last only serves an existing report file; it throws instead of regenerating one.
		if("last".equals(report))
        {
			try{
				findComplianceFileAndSend(request, response, true);
				return;
			}catch(Exception exp){
				throw exp;
			}
		}
		if("auto".equals(fetchType))
        {
		FileOutputStream fOut = null;
		CLISession session = null;
		Long rID = null;
		Properties props = null;	
		try
        {
		 	boolean isProfileBased = "true".equals(request.getParameter("isProfBased"));
            Long id = new Long(frid);
            
            // Credentials come from the profile's DIPCredentials table when it is present in the
            // data object, otherwise from DeviceCredentials.
            DataObject doo = isProfileBased ? dCon.getProfileDO(id, true):dCon.getDO(id);
            List tableNames = doo.getTableNames();
            String tableName = tableNames.contains("DIPCredentials") ? "DIPCredentials" : "DeviceCredentials";
            props = dCon.getPropertiesFromDO(doo,tableName);
            
            //get devicetype
    		String deviceType = (String)props.get("deviceType");
    		List complianceCmds = dcp.getRunningComplianceCommands(deviceType);

            String resourceID =request.getParameter("resID");
            rID = new Long(resourceID);
            String resourceName = (String )LaCacheManager.getInstance().getResourceName(rID);
            if(isVdom)
            {
            	props.put("vdomName", resourceName);
            	// For a VDOM the resource name is passed as vdomName, and the VDOM-specific
            	// command list replaces the one chosen above.
            	complianceCmds = dcp.getVdomRunningComplianceCommands(deviceType);
            }

            session = dCon.createSession(props);
            String configData = dCon.reteriveConfigurationData(props, fetchType, complianceCmds, rID, "running", Boolean.FALSE,session, isVdom);
             
            String genCM = request.getParameter("genCM");
            // Policy processing runs here only when genCM is not "true" and the device type is in
            // the policy-parsing list.
            if(!"true".equals(genCM)){
				if(policyParsingSupportedDevicesList.contains(deviceType))
				{
					LOGGER.info("FetchRulesAction:::: At OnDemand Compliance report for non import type...and change mgmt is not configured, before handling policy processing....");
					configMgmt.initiatePolicyProcessing(rID,deviceType, configData, "running", new Long("0"),null,true);                                                           
				}
            }	    
            

             String dirPath=System.getProperty("jboss.server.home.dir")+File.separator+"configData"+File.separator+resourceID;
             String fileName = resourceName+"_"+"ConfigFile.txt";  
             String storagePath=dirPath+File.separator+fileName;
				File f = new File(dirPath,fileName);
				if (!f.exists())
	    		{
	    			LOGGER.log(Level.INFO," DeviceConnection: File does not exists ... creating new one .... !! ");
	    			new File (dirPath).mkdirs();
	         		f.createNewFile();
	     		}
				// The config file is overwritten, not appended, so the compliance report is
				// generated from this fetch only.
				fOut = new FileOutputStream(f,false);	
				fOut.write(configData.getBytes());
				if(fOut != null)
				{
					fOut.close();
				}

			String compRptType = request.getParameter("compRptType");
			String compFileName="";
			if(compRptType != null){
				compFileName = dCon.generateComplianceReport(storagePath,rID,compRptType);
			}
			else{
            	compFileName = dCon.generateComplianceReport(storagePath,rID);
			}
            readAndSend(compFileName,resourceName,response,compRptType);
				
			// Only the temporary analysis or audit reports are deleted after sending; the default
			// compliance report file is left in place.
			if(compRptType != null){
				File compRptFile = new File(compFileName);
				compRptFile.delete();
			}
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			request.setAttribute("errorMsg", "Unable to locate the file");
			throw exp;
		}
		finally
        {
			// The finally block assumes props and rID were set. If loading the data object fails
			// before that, props is null and this line throws a NullPointerException that replaces
			// the original exception.
			if(props.getProperty("resourceID")!=null){
				rID = new Long(props.getProperty("resourceID"));
			}
			// The fetch-time key is the resource ID followed directly by loginName, with no
			// separator. For example, 12 and "admin" give "12admin".
			String dummyKey=rID.toString()+props.getProperty("loginName");
			LOGGER.fine("@@FetchRulesAction:::: Ondemand compliance..... before closing session, updating the lastFetchTimeMap for the key:::"+dummyKey);
			FwConfigMgmt.updateConfigFetcherMap(dummyKey);
        	dCon.cleanUp(session,rID);
	
        	try
    		{
        		if(fOut != null)
        			fOut.close();
    		}
    		catch(Exception exp)
    		{
    			fOut = null;
    			exp.printStackTrace();
    		}
		}
	  }
	else if("file".equals(fetchType))
	{
		findComplianceFileAndSend(request,response,false);
	}
	else
	{
		response.setHeader("Compliance_Error", "Problem: Unable to process the request type.");
	}
 }
		
	/**
	 * This method is used to find the compliance report file and send to the client
	 * @param  request
	 * @param  response
	 * @param  isLast, if this is true, while locating the file if it not found, an exception is 
	 *						thrown, else the compliance report is generated again from the stored configuration file
	 */
	private void findComplianceFileAndSend(HttpServletRequest request, HttpServletResponse response, boolean isLast) throws Exception
	{
		try
        {
			String resourceID =request.getParameter("resID");
			if(EnterpriseStartUpUtil.isConvertedCollector()){
				// On a converted collector the collector start ID is subtracted from the resource
				// ID, and the result is used only when it is positive. For example, with start
				// 10000 the ID 10005 becomes 5, while the ID 42 stays 42.
				long enterpriseId = EnterpriseStartUpUtil.getCollectorStartID();
				enterpriseId = Long.parseLong(resourceID) - enterpriseId;
				if(enterpriseId > 0)
					resourceID = enterpriseId+"";
			}
            String resourceName = (String )LaCacheManager.getInstance().getResourceName(new Long (resourceID));
		  	String reportFile = System.getProperty("server.dir")+File.separator+"server"+File.separator+"configData"+File.separator+resourceID+File.separator+resourceName+"_ComplianceReport.html";
  		  	File file = new File(reportFile);
    	    if(file.exists())
  		  	{
			    readAndSend(reportFile,resourceName,response,null);
		  	}
		  	else
		  	{
				// When isLast is true, a missing report is an error. Otherwise the report is
				// regenerated from the CONFIG_FILE_NAME stored in FileDetails for the "id"
				// parameter.
				if(isLast) throw new Exception("Unable to locate Compliance Report");
				String ddid = request.getParameter("id");
                SelectQueryImpl sql = new SelectQueryImpl(new Table("FileDetails"));
                sql.addSelectColumn(new Column("FileDetails","*"));
                sql.setCriteria(new Criteria(new Column("FileDetails","DDID"), new Long(ddid),0));
				DataObject dobj = DataAccess.get(sql);
                String configurationFile = (String) dobj.getFirstValue("FileDetails","CONFIG_FILE_NAME");
				String outputFileName = dCon.generateComplianceReport(configurationFile,new Long (resourceID));
				readAndSend(outputFileName,resourceName,response,null);
			}
		}
		catch(Exception exp)
        {
			exp.printStackTrace();
			request.setAttribute("errorMsg", "Unable to locate the file");
			throw exp;
		}
	}

	/**
	* This method is used to find the policy report file and send to the client
	* @param rID
	* @param resourceName
	* @param policyReportName
	* @param compRptType
	* @param request 
	* @param response
	*/
	private void findPolicyReportFileAndSend(Long rID, String resourceName, String policyReportName, String compRptType, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		try
        {
			// resourceID is adjusted for converted collectors here but is not used afterwards; the
			// file is located by policyReportName alone.
			String resourceID =rID.toString();
			if(EnterpriseStartUpUtil.isConvertedCollector()){
				long enterpriseId = EnterpriseStartUpUtil.getCollectorStartID();
				enterpriseId = Long.parseLong(resourceID) - enterpriseId;
				if(enterpriseId > 0)
					resourceID = enterpriseId+"";
			}
			File file = new File(policyReportName);
    	    if(file.exists())
  		  	{
			    readAndSend(policyReportName,resourceName,response, compRptType);
		  	}
		  	else
		  	{
				throw new Exception("Unable to locate Policy Report");
			}
		}
		catch(Exception exp)
        {
			exp.printStackTrace();
			request.setAttribute("errorMsg", "Unable to locate the file");
			throw exp;
	    }
	}

	/**
	 * This method reads the given file and writes to the outputstream brought from response
	 * @param  fileName
	 * @param  resourceName
	 * @param  response
	 * @param  compRptType
	 */
	private void readAndSend(String fileName,String resourceName, HttpServletResponse response, String compRptType)
	{
  		FileInputStream fIn=null;
		try
		{
			// The download name depends on compRptType: "analyzeConfig" gives
			// ConfigAnalysisReport, any other non-null value gives SecurityAuditReport, and null
			// gives ComplianceReport.
			String rptName = (compRptType!=null)?(compRptType.equals("analyzeConfig")?"ConfigAnalysisReport":"SecurityAuditReport"):"ComplianceReport";
			response.setContentType("text/html;charset=UTF-8");
			response.setHeader("Pragma", "public");
			response.setHeader("Content-Disposition","attachment; filename="+resourceName+"_"+rptName+".html");
			response.setHeader("Cache-Control","no-store,no-cache,must-revalidate");
			OutputStream out = response.getOutputStream();
			byte []toRead = new byte[1024];
			
			int read;
			fIn = new FileInputStream(fileName);
			// An empty file sets the status header to "error" but still sends an empty attachment.
			// Headers are set only while the response is not yet committed.
			if(fIn.available() <=0)
			{
				response.setHeader("status","error");

			}
			while((read = (fIn.read(toRead))) >0)
			{
				out.write(toRead, 0, read);
			}
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
		}
		finally
		{
			try
			{
				if(fIn != null)
				fIn.close();
			}
			catch(Exception e)
			{
				fIn = null;
				e.printStackTrace();
			}
		}
		return;
	}

	/**
	* method to return the schedule values for the given type
	* (1 - days, 2 - hours, 4 - days with a leading "-", others - minutes)
	* @param type
	* @return list of values
	*/
	private List getScheduleFieldValue(int type)
	{
		List toReturn = new ArrayList();
		int startIndex = -1;
		int endIndex = -1;
		if(type == 1)
		{
			startIndex = 1;
			endIndex = 32;
		}
		else if(type == 4)
		{
			toReturn.add("-");
			endIndex = 32;
			startIndex = 1;
		}
		else if(type == 2)
		{
			startIndex = 0;
			endIndex = 24;
		}
		else
		{
			for(int i = 0; i < 6; i++)
			{
				toReturn.add("" + (i*10));
			}
			return toReturn;
		}

		for(int i = startIndex; i < endIndex; i++)
			toReturn.add("" + i);
		return toReturn;
	}


	/**
	* method to add the values to DynaActionForm for Schedules
	* @param DynaActionForm
	* @return DynaActionForm
	*/
	private DynaActionForm initializeScheduleValues(DynaActionForm dynaForm)
	{
		dynaForm.set("availableDays", getScheduleFieldValue(1));
		dynaForm.set("availableHours", getScheduleFieldValue(2));
		dynaForm.set("availableMinutes", getScheduleFieldValue(3));
		return dynaForm;
	}

	/**
	* method to add the values to DynaActionForm for Change Management Schedules
	* @param DynaActionForm
	* @return DynaActionForm
	*/
	public DynaActionForm initializeCMScheduleValues(DynaActionForm dynaForm)
	{
		dynaForm.set("availableCMDays", getScheduleFieldValue(4));
		dynaForm.set("availableCMHours", getScheduleFieldValue(2));
		dynaForm.set("availableCMMinutes", getScheduleFieldValue(3));
		return dynaForm;
	}

	private ActionForward handleProfileAddOrEdit(HttpServletRequest request, HttpServletResponse response, 
													ActionForm form, ActionMapping mapping, boolean add) throws Exception
	{
		DynaActionForm dynaForm = (DynaActionForm)form;
		Long dipid = addOrEditDeviceProfile(request, response, form, add);
		
		LOGGER.log(Level.FINE," FetchRulesAction .... inside add portion of device profile ... !! ");
		// The new profile ID is exposed as the dipid attribute only when adding; for an edit,
		// dipid is not set.
		if(dipid != null && add)
		{
			request.setAttribute("dipid", dipid+"");
		}

		// request coming from the device profile pop-up
		String fromPopUp = request.getParameter("pm");
		if("true".equals(fromPopUp))
		{
			if("true".equals(request.getParameter("if")))
			{
				request.setAttribute("if","true");
			}
			LOGGER.log(Level.FINE," FetchRulesAction.handleProfileAddOrEdit() ProfileID is :::::::::: {0} ", dipid);
			request.setAttribute("status", "added");
			request.setAttribute("profileName", (String)dynaForm.get("deviceInfoProfileName"));
			request.setAttribute("profileID", dipid);
			getDevTypeToCmd(dynaForm,supportedDeviceTypes);
			dynaForm.set("supportedDeviceTypes",supportedDeviceTypes);
			return mapping.findForward("dProfPopUp");
		}
		String forwardTo = request.getParameter("forwardTo");
		if("associate".equals(forwardTo))
		{
			populateValuesForAssociationScreen(request,response,form);
			initializeScheduleValues(dynaForm);
			initializeCMScheduleValues(dynaForm);
			String tt = null;
			List timeCritOptions = new ArrayList();
			List timeCritOptionsLabel = new ArrayList();
			// The first four rptFor values are used as option values, and their labels come from
			// the bundle key "Device.Rule." followed by the value. A missing key throws
			// MissingResourceException.
			for (int j=0;j< 4;j++) 
			{ 
				tt = rptFor[j];
				timeCritOptions.add(tt);
				timeCritOptionsLabel.add(bundle.getString("Device.Rule."+tt));
			}
			dynaForm.set("rptingOptions", timeCritOptions);
			dynaForm.set("rptingOptionsLabel", timeCritOptionsLabel);
			dynaForm.set("reportType","pdf");
			return mapping.findForward("mapDIP");
		}
		return mapping.findForward("listDIP");
	}
}
