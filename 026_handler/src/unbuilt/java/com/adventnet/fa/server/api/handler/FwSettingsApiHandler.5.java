package com.adventnet.fa.server.api.handler;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwJsonUtil;
import com.adventnet.fa.server.api.FwSettingsUtil;
import com.adventnet.fa.server.api.util.FWAInventoryUtil;
import com.adventnet.fa.server.dataCollection.DeviceManager;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.enterprise.EnterpriseStartUpUtil;
import com.adventnet.la.enterprise.FwaEEReqValidator;
import com.adventnet.la.enterprise.startup.StartUPUtil;
import com.adventnet.me.opmanager.server.api.APIError;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.me.opmanager.extranet.remote.communication.di.probe.RegionalLicenseListener;
import com.me.opmanager.extranet.utils.common.LicenseQueryUtil;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles firewall settings API requests: protocol and protocol group deletion, managing and
 * unmanaging firewall licenses, and device deletion. Each public handler writes its own response
 * and turns exceptions into a failure message instead of throwing them.
 */
public class FwSettingsApiHandler extends DefaultApiHandler
{
	private static final Logger LOGGER = Logger.getLogger(FwSettingsApiHandler.class.getName());
	FwJsonUtil jsonUtil = FwJsonUtil.getInstance();
	
	 APIUtil apiUtil = APIUtil.getInstance();
    
    
    public void deleteProtocolGroupData(FWAApiRequestParams params,HttpServletRequest request,HttpServletResponse response){
    	try{
	        String pgName = null;
	        String status = null;
	        boolean result;
	        String dataJson = "";
	        FwJsonUtil jsonUtil = this.jsonUtil;
	        HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
	        pgName = (String)requestParams.get("pgName");
	        
	            try{
	                // move the group's protocols to the "Unassigned" group before deleting it
	                List protocols = FwUtil.fetchProtocols(pgName);
	                int size = protocols.size();
	                String[] selectedProtos = new String[size];
	                for(int i = 0; i < size; i++) {
	                    String name = (String) protocols.get(i);
	                    selectedProtos[i] = name;
	                }
	                Long othersId = FwUtil.getGroupId("Unassigned");
	                FwUtil.updateProtocols(selectedProtos, othersId);
	            }
	            catch(DataAccessException dExp){
	                dExp.printStackTrace();
	            }
	            // The reported status reflects only the group deletion, not the protocol move.
	            status = "success";
	            result = FwSettingsUtil.deleteProtocolAndGroupData("ProtocolGroups","PROTOCOL_GROUP",pgName);
	            if(!result){
	                status = "fail";
	            }else{
	                FWAAudit.getInstance().putAudit("webclient.audit.fwa.deleteProtocolGroup", null, "webclient.audit.fwa.deleteProtocolGroup", 3, pgName);
	            }
	            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("protocol_groups_delete");
	            String stResult = jsonUtil.getActionStatus("delete", status, "Protocol Groups");
	            dataJson = jsonUtil.keyMessToJSON("message", stResult);
	            params.resp.sendResponse(response, dataJson);
	        }catch(Exception ee){
	        	LOGGER.log(Level.INFO, "<<<< deleteProtocolGroupData >>>> Exception occurred while deleting ProtocolGroup for OPM ######");
	            ee.printStackTrace();
	            APIError.sendResponse(request, response,0,"Problem while deleting ProtocolGroup");
	        }
    }
    
    public void deleteProtocolData(FWAApiRequestParams params,HttpServletRequest request,HttpServletResponse response){
    	try{
	        String protocol1 =null;
	        String status=null;
	        FwJsonUtil jsonUtil=this.jsonUtil;
	        String dataJson = "";
	        HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
	        protocol1 = (String)requestParams.get("protoName");
	        status = "success";
	        boolean result = FwSettingsUtil.deleteProtocolAndGroupData("Protocols","PROTOCOL_NAME",protocol1);
	        if(!result){
	            status = "fail";
	        }
	        String result1 = jsonUtil.getActionStatus("delete", status, "Protocol");
	        dataJson = jsonUtil.keyMessToJSON("message", result1);
	        // The audit entry is written whatever the delete result was.
	        FWAAudit.getInstance().putAudit("webclient.audit.fwa.deleteProtocol", null, "webclient.audit.fwa.deleteProtocol", 3, protocol1);
	        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("protocol_delete");
	        params.resp.sendResponse(response, dataJson);
       }catch(Exception ee){
    	   LOGGER.log(Level.INFO, "<<<< deleteProtocolData >>>> Exception occurred while deleting Protocol for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response,0,"Problem while deleting Protocol");
        }
    } 
    
    public void manageFirewall(final FWAApiRequestParams params,HttpServletRequest request,HttpServletResponse response) 
    {
		String actionType = request.getParameter("action");
		String selectedDevices = request.getParameter("devIdList");	
		
		// When collDevIdList is given, it replaces devIdList. If it is an empty array,
		// deleteCharAt(-1) throws, and the caught exception leaves devIdList in place.
		if(request.getParameter("collDevIdList") != null){
			try{
				JSONArray jsonArray = new JSONArray(request.getParameter("collDevIdList"));
				ArrayList<String> devIDList = new ArrayList<>();
				StringBuffer buf = new StringBuffer();
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject j = (JSONObject) jsonArray.get(i);
					buf.append(j.getString("rid")+",");
				}
				selectedDevices = buf.deleteCharAt(buf.length() - 1).toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    	boolean manageFwa = Boolean.parseBoolean(actionType);
    	boolean isSuccess = true;
    	FirewallLicenseManager fwaLic = FirewallLicenseManager.getInstance();
    	// This count is read before any license update and is what the response reports as
    	// licCount.
    	int licCount = fwaLic.getLicenseCount();
		long licStatusVal = 1;
		String message;
		if(manageFwa){
			message = "webclient.fwa.managefirewall.success";
		}
		else{
			message = "webclient.fwa.unmanagefirewall.success";
			licStatusVal = 0;
		}
		try{
			String successStatus = "";
			// On a collector server no result is checked, so only an exception marks the request
			// as failed.
			if(StartUPUtil.getInstance().isCollectorServer()){
				fwaLic.updateCollLicStatus(selectedDevices, licStatusVal);
			}else{
				if(manageFwa){
					successStatus = fwaLic.getLicenseUpdateResult(selectedDevices,licStatusVal);
					// For manage, only "fail" and "more" count as failure. Any other result counts
					// as success.
					if("fail".equals(successStatus)){
						message = "webclient.fwa.managefirewall.failure";
						isSuccess = false;
					}
					else if("more".equals(successStatus)){
						message = "webclient.fwa.managefirewall.failure.moredev";
						isSuccess = false;
					}
				}
				else{
					successStatus = fwaLic.getLicenseUpdateResult(selectedDevices,licStatusVal);
					// For unmanage, anything other than "success" counts as failure.
					if(!"success".equals(successStatus)){
						message = "webclient.fwa.unmanagefirewall.failure";
						isSuccess = false;			
					}
				}
			}
			// This runs whether the update succeeded or not.
			fwaLic.resetDeviceLicense();
			if(isSuccess){
				// A null device list throws here. That is caught below and reported as a failure.
				StringTokenizer sToken = new StringTokenizer(selectedDevices,",");
				while(sToken.hasMoreTokens()){
					Long resID = new Long(sToken.nextToken());
					String resourceName = (String) LaCacheManager.getInstance().getResourceName(new Long(resID));
					if(manageFwa){
						FWAAudit.getInstance().putAudit("webclient.audit.fwa.editDevice", resourceName, "webclient.audit.fwa.manage", 1, resourceName);       			
					}
					else{
						FWAAudit.getInstance().putAudit("webclient.audit.fwa.editDevice", resourceName, "webclient.audit.fwa.unmanage", 1, resourceName);       			
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			if(manageFwa)
			{
				message = "webclient.fwa.managefirewall.failure";
				isSuccess = false;	
			}
			else
			{
				message = "webclient.fwa.unmanagefirewall.failure";
				isSuccess = false;	
			}
		}
        // If anything in this block throws, the exception is only printed and no response is sent.
        try{
	      if(NmsUtil.getServerRole()==2){
	      	int requestId = LicenseQueryUtil.getInstance().getRequestId();
	        RegionalLicenseListener.getInstance().sendLicenseDataToNOC(9, requestId, 12);
	      }              
	      OpManagerUtil.getInstance().setFirewallInSession(request.getSession());
	        // The change is pushed to collectors only from the admin server and only after
	        // success.
	        if(StartUPUtil.getInstance().isAdminServer() && isSuccess)
	        {
	        	updateLicMgmtToCollector(request, response);
	        }
			if(manageFwa){
			    FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("license_management_device_manage");	
			}else{
	        	FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("license_management_device_unmanage");       
			}
			HashMap resultMap =  new HashMap();
			resultMap.put("isSuccess", isSuccess);
			resultMap.put("licCount", licCount);
			resultMap.put("message", message);
			
			JSONObject jsonData = apiUtil.mapToJSONObject(resultMap) ;
			params.resp.sendResponse(params.response, jsonData.toString());
      }catch(Exception e)
      {
         	e.printStackTrace();
      }
    }
    
    private void updateFirewallLicStatusSession(HttpServletRequest request) 
    {
        try 
        {
			FirewallLicenseManager fwaLic = FirewallLicenseManager.getInstance();
            int managedDevices = LicenseQueryUtil.getManagedFWADeviceCount();
            int licenseDevices = fwaLic.getLicenseCount();
            String deviceCountExceeded="false";
            // The flag becomes "true" only when managed devices strictly exceed the license count.
            // Equal counts stay "false".
            if (managedDevices>licenseDevices) 
            {
                deviceCountExceeded = "true";
            }
			HttpSession session = request.getSession();
            session.setAttribute("ISFWADEVICE_COUNT_EXCEEDED", deviceCountExceeded);
            if(StartUPUtil.getInstance().isAdminServer())
            {
            	session.setAttribute("ISFWAENTERPRISEDEVICE_COUNT_EXCEEDED", deviceCountExceeded);
            }
        } catch (Exception ex) 
        {
        	LOGGER.log(Level.WARNING, "<<<< updateFirewallLicStatusSession >>>> Exception while updating license param in session ######");
            ex.printStackTrace();
        }
    }
    
    private void updateLicMgmtToCollector(HttpServletRequest request,HttpServletResponse response)
    {
    	try{
	    	// This attribute is set before processReq. Exceptions are swallowed so the caller
	    	// still sends its own response.
	    	request.setAttribute("licMgmtUpdate", "licUpdate");
	    	FwaEEReqValidator.getInstance().processReq(request, response);
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
    }

 	public void deleteFirewall(final FWAApiRequestParams params,HttpServletRequest request,HttpServletResponse response) throws Exception
 	{
		String message = "webclient.fwa.deletefirewall.success";
		Map resultMap =  new HashMap();
		try{
			Long ccStartId = EnterpriseStartUpUtil.isConvertedCollector()?EnterpriseStartUpUtil.getCollectorStartID():0l;
			String idList = request.getParameter("resIdList");
			String nameList = request.getParameter("resNameList");
			
			if(request.getParameter("collDevIdList") != null){
				try
				{
				    JSONArray jsonArray = new JSONArray(request.getParameter("collDevIdList"));
				    StringBuffer ridBuf = new StringBuffer();
				    StringBuffer resNameBuf = new StringBuffer();
				    for (int i = 0; i < jsonArray.length(); i++)
				    {
				    	JSONObject j = (JSONObject) jsonArray.get(i);
				    	ridBuf.append(j.getString("rid")+",");
				    	resNameBuf.append(j.getString("resName")+",");
				    }
				    // An empty collDevIdList array makes deleteCharAt(-1) throw. The exception is
				    // caught and the resIdList and resNameList parameters stay in use.
				    idList = ridBuf.deleteCharAt(ridBuf.length() - 1).toString();
				    nameList = resNameBuf.deleteCharAt(resNameBuf.length() - 1).toString();
				}catch (Exception e) {
				    e.printStackTrace();
				}
			}
			Long rid = 0l;			
			if(idList!=null && !"".equals(idList)){
				String[] ids = idList.split(",");
				String[] names = nameList.split(",");
				DeviceManager dman = DeviceManager.getInstance();
				String resname; 
				SelectQuery resQuery;
				Criteria c1;
				DataObject resObj;
				// An exception on any id stops the loop. Ids already processed stay deleted, and
				// the whole request is reported as failed.
				for(int i=0;i<ids.length;i++){
					rid = new Long(ids[i]);
					// converted collectors offset their resource ids by the collector start id
					rid = ccStartId>0?rid-ccStartId:rid;
					// The resource row is read after the profile is deleted but before
					// deleteResourceFromDB removes it, so this order keeps the name available for
					// the audit.
					dman.deleteProfile(rid);
					resQuery = new SelectQueryImpl(new Table("Resources"));
					resQuery.addSelectColumn(new Column("Resources","*"));
					c1 = new Criteria(new Column("Resources","RESOURCEID"),rid,0);
					resQuery.setCriteria(c1);
					resObj = DataAccess.get(resQuery);
					resname = (String)resObj.getFirstValue("Resources","RESOURCENAME");
					FWAInventoryUtil.getInstance().deleteResourceFromDB(rid.toString(), resname, null);
					FWAAudit.getInstance().putAudit("webclient.audit.fwa.deleteDevice", resname, "webclient.audit.fwa.deleted", 1, resname);
				}
				
			}
			FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("license_management_device_delete");
    		resultMap.put("statusMsg", bundle.getString("ImportAction.DeleteMess"));
    		resultMap.put("isSuccess", true);		
    		resultMap.put("message", NmsUtil.GetString(message));
			if(NmsUtil.getServerRole()==2)
			{
				int requestId = LicenseQueryUtil.getInstance().getRequestId();
				RegionalLicenseListener.getInstance().sendLicenseDataToNOC(9, requestId, 12);
			}
			OpManagerUtil.getInstance().setFirewallInSession(request.getSession());
			if(StartUPUtil.getInstance().isAdminServer())
			{
				updateLicMgmtToCollector(request, response);
			}
		}catch(Exception e){	
			e.printStackTrace();
			message="webclient.fwa.deletefirewall.failure";
    		resultMap.put("statusMsg", bundle.getString("ResourceDeleteError"));
    		resultMap.put("isSuccess", false);		
    		resultMap.put("message", NmsUtil.GetString(message));
		}
		 JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
		 params.resp.sendResponse(params.response, jsonData.toString());
    }	
 	
 	public void deleteUnparsedRecords(FWAApiRequestParams params,HttpServletRequest request,HttpServletResponse response) throws Exception{
		
 		String message = "ImportAction.DeleteMess";
 		Map resultMap =  new HashMap();
 		try{
	 		String resourceId = request.getParameter("resourceId");
			String resName = request.getParameter("resourceName");
			String unParse = request.getParameter("unParsedResource");
	 		// unParsedResource is passed through unchanged; deleteResourceFromDB decides what it
	 		// means.
	 		FWAInventoryUtil.getInstance().deleteResourceFromDB(resourceId, resName, unParse);
			resultMap.put("isSuccess", true);
			resultMap.put("statusMsg", bundle.getString(message));
 		}catch(Exception e){
 			e.printStackTrace();
 			message = "ManualDNS.Delete.Fail";
 			resultMap.put("statusMsg", bundle.getString(message));
 			resultMap.put("isSuccess", false);
 		}
 		 JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
 		 params.resp.sendResponse(params.response, jsonData.toString());
 	}
 	
 	
    private boolean isMainDeviceExists(String ip)
    {
        try
        {
            Criteria crt = new Criteria(new Column("Resources", "IPADDRESS"), ip, 0);
            // Only rows with an empty PHYSICALDEVIP count as a main device.
            crt = crt.and(new Criteria(new Column("Resources", "PHYSICALDEVIP"), "", 0));
            DataObject doo = DataAccess.get("Resources", crt);
            if(!doo.isEmpty())
            {
                return true;
            }
            return false;
        }
        catch (Exception ee)
        {
            ee.printStackTrace();
            // A failed lookup reports true, so callers treat the device as already present.
            return true;
        }

    }
    
    public void executeQuery(String query,String tableName){
    	Connection con=null;
    	Statement stmt=null;
    	RelationalAPI relAPI;
    	// DBType defaults to "mysql" here, so an unset property counts as not MSSQL. The Postgres
    	// check below has no default, so an unset property falls to the MySQL-style statements.
    	boolean isMssql = "mssql".equals(System.getProperty("DBType","mysql"));
    	String disableFK=" set FOREIGN_KEY_CHECKS = 0",enableFK=" set FOREIGN_KEY_CHECKS = 1";
    	String disableConstraint = "exec sp_MSforeachtable 'ALTER TABLE ? NOCHECK CONSTRAINT ALL'";
		String enableConstraint ="exec sp_MSforeachtable 'ALTER TABLE ? CHECK CONSTRAINT ALL'";
		String disableTrigger ="exec sp_MSforeachtable 'ALTER TABLE ? DISABLE TRIGGER ALL'";
		String enableTrigger ="exec sp_MSforeachtable 'ALTER TABLE ? ENABLE TRIGGER ALL'";
		boolean isPostgres = "postgres".equals(System.getProperty("DBType"));
		// On Postgres only the user triggers of tableName are switched off. On the other databases
		// tableName is not used.
		if(isPostgres) {
			disableFK=" ALTER TABLE "+tableName+ " DISABLE TRIGGER USER";
			enableFK=" ALTER TABLE "+tableName+ " ENABLE TRIGGER USER";
		}
    	try{
			 relAPI= RelationalAPI.getInstance();
			 con = relAPI.getConnection();
			 stmt = con.createStatement();
			 // On MSSQL sp_MSforeachtable changes every table in the database, not only the one
			 // being written, and the change outlasts the connection. That is why the finally
			 // block must re-enable constraints and triggers.
			 if(isMssql){
			   stmt.execute(disableConstraint);
			   stmt.execute(disableTrigger);
			 }else{
				 stmt.execute(disableFK);
			 }
			 // Any failure here is only printed, so the caller cannot tell whether the query ran.
			 stmt.execute(query);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Re-enabling runs on the same statement even when the query failed. MySQL
			// FOREIGN_KEY_CHECKS is per session and has to be restored on this connection before
			// it is closed.
			if(stmt!=null)
			try {
				 if(isMssql){
				   // CHECK CONSTRAINT turns the constraints back on without validating rows
				   // written while they were off.
				   stmt.execute(enableConstraint);
				   stmt.execute(enableTrigger);
				 }else{
					 stmt.execute(enableFK);
				 }
			} catch (Exception e) {
				e.printStackTrace();
			}
			try{
				if (stmt != null) {
					stmt.close();
				}
				if (con != null) {
					con.close();
				}
			}catch(Exception ee){
				ee.printStackTrace();
			}
		}
    }
    
}
