package com.adventnet.fa.server.api.handler;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

public class ComplianceAPIHandler extends DefaultApiHandler{
	private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());
	String supportedDevicesForTFTP = dcp.getSupportedDevForTFTP();
	String supportedDevicesForSCP = dcp.getSupportedDevForSCP();
	
	private void handleAdd(Map form, HttpServletRequest request) throws Exception {
		DataObject added = addDetails(form, request);
		boolean genCompReport = "true".equals(request.getParameter("genCompRpt"));
		boolean devRules = "true".equals(request.getParameter("devRules"));
		String schedule = request.getParameter("schedule");
		// A schedule is added only for periodic runs that generate a report or device rules.
		if((genCompReport || devRules) && "Periodic".equals(schedule)){
			addSchedule(form, added);
		}
		// Status is reset before the fetch so the fetch starts from status 0.
		updateStatus(added, 0, null);
		String device = request.getParameter("selectedDeviceName");
		boolean isConfigFetchReq = true;
		// Fetching is skipped only when the form explicitly holds the string "false"; a missing
		// key means fetch.
		if(form.containsKey("isConfigFetchReq") && "false".equals(form.get("isConfigFetchReq"))){
			isConfigFetchReq = false;
		}
		if(isConfigFetchReq){
			fetchRules(added, device, form);
		}
	}

		
	
	// For a VDOM device, returns the display name of the resource with the same IP and no physical device IP.
	private String getBaseDevDispName(String reqDispName){
		try{
			Criteria crit = new Criteria(new Column("Resources","DISPLAYNAME"),reqDispName,0);//NO I18N
			DataObject doo = DataAccess.get("Resources",crit);//NO I18N
			if(doo.isEmpty()){
				return reqDispName;
			}
			// Only the first matching row's IP is used when several resources share the display
			// name.
			String ip = (String)doo.getFirstValue("Resources","IPADDRESS");//NO I18N
			List vdomList = FAServerUtil.getVdomDevicesList();
			if(!vdomList.contains(ip)){
				return reqDispName;//not a VDOM device, so the name is returned as such
			}
			// The base device shares the VDOM's IP but has an empty PHYSICALDEVIP; if none
			// matches, the requested name is kept.
			crit = new Criteria(new Column("Resources","IPADDRESS"),ip,0);//NO I18N
			crit = crit.and(new Criteria(new Column("Resources","PHYSICALDEVIP"),"",0));//NO I18N
			doo = DataAccess.get("Resources",crit);//NO I18N
			if(doo.isEmpty()){
				return reqDispName;
			}
			return (String)doo.getFirstValue("Resources","DISPLAYNAME");//NO I18N
		}
		catch(Exception ee){
			ee.printStackTrace();
		}
		return reqDispName;
		
	}
	
	private Object[] getProfileBasedDeviceRuleRIDs(){
		ResultSet rs =  null;
		Connection con = null;
		// Closed in the finally block; the catch path falls through to the final return, so any
		// SQL failure yields null just like a null result set.
		Statement stmt = null;
		try{
			// Grouping by IPADDRESS returns each IP once, even when several resources with that IP
			// are mapped in DIPToResourcesMapping.
			String query = "Select IPADDRESS from Resources inner join DIPToResourcesMapping on Resources.RESOURCEID=DIPToResourcesMapping.RID group by Resources.IPADDRESS";//NO I18N
			RelationalAPI relAPI = RelationalAPI.getInstance();
			con = relAPI.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			List<String> dipToIPList = new ArrayList<String>();
			if(rs != null){
				while(rs.next()){
					String ipAddress = rs.getString(1);
					dipToIPList.add(ipAddress);
				}
				return dipToIPList.toArray();
			}
			else{
				// Reached only when executeQuery returns null; a query with no rows still returns
				// an empty array.
				LOGGER.log(Level.FINE,"FetchRulesAction.getProfileBasedDeviceRuleRIDs() ResultSet is empty..returning null...");//NO I18N
				return null;
			}
		}
		catch(Exception ee){
			ee.printStackTrace();
		}
		finally{
			try{
				if(rs != null){
					rs.close();
				}
				if(con != null){
					con.close();
				}
				if(stmt != null){
					stmt.close();
				}
			}
			catch(Exception ee){
				ee.printStackTrace();
			}
		}
		return null;
	}
	private void populateProtocolInformation(Map dForm){
		List protocolList = new ArrayList();
		protocolList.add("TELNET");
		protocolList.add("SSH");
		
		dForm.put("protocolList", protocolList);//NO I18N
		dForm.put("supportedDevicesForTFTP", supportedDevicesForTFTP);
		dForm.put("supportedDevicesForSCP", supportedDevicesForSCP);
	}
	
}
