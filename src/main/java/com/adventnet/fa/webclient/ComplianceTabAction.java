/*
 * Serves the compliance tab for firewall devices as a Struts action, choosing one of four paths
 * from request parameters. A "policyReport" request forwards with the device's policy list. A
 * "parseConfig" or "parseRulesAndConfig" request fetches data from the device over a CLI session,
 * waits for policy processing, and writes a JSON result straight to the response. Any other
 * request loads the user's or collector's licensed firewall resources through getDO, builds
 * separator-joined strings and a JSON summary of them, sets attributes for one selected device,
 * and forwards to "success". Methods share only the separator, the supported-type list and the
 * message bundle held in fields.
 */
package com.adventnet.fa.webclient;

import com.adventnet.cli.CLISession;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.DynamicLocks;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.rules.DeviceCommandParser;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.FWAPolicyParserRulesLoader;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.enterprise.EnterpriseStartUpUtil;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instance fields are only read, never reassigned, by the methods below.
 */
public class ComplianceTabAction extends Action 
{
	/**
	 * Branches are tested in a fixed order: policyReport first, then parseConfig, then
	 * parseRulesAndConfig, and the device listing last. Both parse branches write JSON themselves
	 * and return findForward(null) instead of naming a view.
	 */
	@SuppressWarnings({ "static-access", "unchecked" })
	public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception 
			{
		// Only the presence of the property matters, so any value, even "false", marks this as the
		// admin server.
		boolean isAdminServer = (System.getProperty("isAdminServer") != null);
		String fromAdminServer = request.getParameter("fromAdminServer");
		String policyParsingSupportedDevices = FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices();
		// Set before any branch is chosen, so every forward sees this attribute.
		request.setAttribute("policyParsingSupportedDevices",policyParsingSupportedDevices);
		JSONObject dashboardJSON = new JSONObject();

		if("policyReport".equals(request.getParameter("reportType")))
		{
			String resourceID = request.getParameter("rid");
			// Null when the device has no policies or the lookup fails; the view then gets a null
			// attribute.
			String policyNames = this.getFirewallPolicyNames(resourceID);
			
			request.setAttribute("firewallPolicyNames", policyNames);

			String selFirewallPolicyIDs = request.getParameter("policyID");
			String selFirewallPolicyNames = request.getParameter("selPolicyNames");
			// Selected names are passed on only together with selected IDs; names without IDs are
			// ignored.
			if(selFirewallPolicyIDs != null)
			{
				request.setAttribute("selectedFirewallPolicyIDs", selFirewallPolicyIDs);
				request.setAttribute("selectedFirewallPolicyNames", selFirewallPolicyNames);
			}
			return mapping.findForward("policyReport");
		}

		if("true".equals(request.getParameter("parseConfig")))
		{
			String resourceID = request.getParameter("rid");
			String resourceName = request.getParameter("resourceName");
			String deviceType = request.getParameter("deviceType");
			// This conversion sits outside the try, so a missing or non-numeric rid makes execute
			// throw instead of returning JSON.
			Long rID = new Long(resourceID);
			JSONObject responseJSON = null;
			String changeMgmtEnabled = request.getParameter("gcm");

			boolean isVdom= false;
			Properties prop= null;
			// Index 0 holds the virtual-device flag and index 1 the connection properties, as
			// filled by getFetchDetails. The call is outside the try, so a lookup failure also
			// escapes execute.
			Vector fetchDetails= this.getFetchDetails(rID);
			if(!fetchDetails.isEmpty()) {
				isVdom= (Boolean)fetchDetails.get(0);
				prop= (Properties)fetchDetails.get(1) ;
			}

			try
			{
				// Fetch failures already come back as JSON with an "error" key; this catch covers
				// any other exception and swaps in a generic update error.
				responseJSON  = handleConfigParsing(rID,  resourceName,  deviceType,  changeMgmtEnabled, isVdom,prop);				
			}
			catch(Exception ee)
			{
				ee.printStackTrace();
                responseJSON = new JSONObject();
                String errStringToDisplay=bundle.getString("CompTab.ConfigDataUpdateError");
                responseJSON.put("error", errStringToDisplay);
			}
			response.getWriter().write(responseJSON.toString());
			return mapping.findForward(null);
		}

		if("true".equals(request.getParameter("parseRulesAndConfig")))
		{
			String resourceID = request.getParameter("rid");
			String resourceName = request.getParameter("resourceName");
			String deviceType = request.getParameter("deviceType");
			Long rID = new Long(resourceID);
			JSONObject responseJSON = null;
			JSONObject ruleParseJSON = null;
			JSONObject configParseJSON = null;
			String changeMgmtEnabled = request.getParameter("gcm");
			String fetchRulesEnabled = request.getParameter("fr");
			String ddid = request.getParameter("ddid");

			boolean isVdom= false;
			Properties prop= null;
			Vector fetchDetails= this.getFetchDetails(rID);
			if(!fetchDetails.isEmpty()) {
				isVdom= (Boolean)fetchDetails.get(0);
				prop= (Properties)fetchDetails.get(1) ;
			}

			try
			{
				// The rule fetch runs only when "fr" is "true". Its failure is recorded but does
				// not stop config parsing. Example: if the rule fetch fails and config parsing
				// succeeds, the client still receives the rule-fetch error, because that error
				// takes priority below.
				if("true".equals(fetchRulesEnabled))
				{
					try
					{
						// ddid is parsed inside this call, so a missing ddid surfaces as the
						// rule-fetch error.
						handleRuleFetchAndParsing(rID, ddid,isVdom,prop);
					}
					catch(Exception exp)
					{
						exp.printStackTrace();
						ruleParseJSON = new JSONObject();
                        String errStringToDisplay=bundle.getString("CompTab.UnUsedDataUpdateError");
                        ruleParseJSON.put("error", errStringToDisplay);
					}
				}
				configParseJSON = handleConfigParsing(rID, resourceName, deviceType, changeMgmtEnabled,isVdom,prop);
				if(ruleParseJSON != null && ruleParseJSON.has("error"))
				{
					responseJSON = ruleParseJSON;
				}
				else
				{
					responseJSON = configParseJSON;
				}
			}
			catch(Exception ee)
			{
				ee.printStackTrace();
                responseJSON = new JSONObject();
                String errStringToDisplay=bundle.getString("CompTab.ConfigDataUpdateError");
                responseJSON.put("error", errStringToDisplay);
			}
			response.getWriter().write(responseJSON.toString());
			return mapping.findForward(null);
		}

		// The accumulators below hold entries of the form name, separator, value. Entries are
		// split by "," for IPs and by "&&" for DDIDs and report IDs; the trailing delimiter is
		// trimmed after the loop.
		List resNameAndType = new ArrayList();
		List resourceNames = new ArrayList();

		StringBuffer resourceIpAddress = new StringBuffer();
		StringBuffer resNameAndDDID = new StringBuffer();
		StringBuffer resNameAndRptID = new StringBuffer();

		// Stays true only when neither the request nor the session names a device, in which case
		// the first resource row becomes the selected one.
		boolean firstTime = true;
		List vdomList =  FAServerUtil.getVdomDevicesList();
		Long cid = null;
		
		// The admin server needs a collector ID. The request parameter wins over the session's
		// "CID". With neither, getDO returns null and the placeholder path at the end runs.
		if(isAdminServer) {
			String cidStr = request.getParameter("collectorSelected");
			if(cidStr != null) {
				cid = new Long(cidStr);
			}
			else{
				cid = (Long)request.getSession().getAttribute("CID");
			}
			if(cid == null) {
				request.setAttribute("noCollectors", "true");
			}
		}
		// Scopes the remembered device to the collector. Example: collector 5 uses the session key
		// "5displayName", so each collector keeps its own selection.
		String sessionResParamName = (cid != null) ? cid.toString()+"displayName" : "displayName";
		String reqDispName = request.getParameter("displayName");
		HttpSession session = request.getSession();
		String sessionDispName = (String)session.getAttribute(sessionResParamName);
		// A display name in the request overrides the stored one and is then saved, so the next
		// visit without the parameter reselects the same device.
		if((reqDispName == null) && (sessionDispName != null)) {
			reqDispName = sessionDispName;
		}
		if(reqDispName != null) {
			session.setAttribute(sessionResParamName, reqDispName);
		}
		if(reqDispName != null) {
			firstTime = false;
		}

		Boolean boolObj = (isAdminServer) ? Boolean.TRUE : Boolean.FALSE;
		DataObject dObj  = this.getDO(request,boolObj,cid);
		if((dObj != null) && (!dObj.isEmpty()))
		{
			Iterator itr= dObj.getRows("Resources");
			if(isAdminServer)
			{
				// On the admin server the virtual list is rebuilt from the loaded rows: the IPs of
				// resources whose PHYSICALDEVIP is "" or a single space.
				vdomList = this.populateVirtualFirewallList(dObj);
			}

			Row r = null;
			String deviceDetail= null;

			ArrayList<String> resList = new ArrayList<String>();
			ArrayList<JSONObject> resDetailsList = new ArrayList<JSONObject>();
			// Counts devices that pass the selection test, so only the first of them sets
			// selectedDevice.
			int i = 0;

			while(itr.hasNext())
			{
				boolean isVdom= false;
				JSONObject deviceDetailsObj = new JSONObject();
				JSONObject deviceSpecificJSONObj = new JSONObject();

				r = (Row)itr.next();
				String resName = (String) r.get("RESOURCENAME");
				String dispName = (String) r.get("DISPLAYNAME");
				resourceNames.add(dispName);
				String type = (String)r.get("VENDOR_TYPE");
				String ip = (String)r.get("IPADDRESS");
				if(vdomList.contains(ip))
				{
					isVdom= true;
				}
				// Example: display name fw1 with type T adds "fw1|_|T" to resNameAndType and
				// "fw1|_|" plus its IP and a comma here.
				resourceIpAddress.append(dispName+typeSeparator+ip+",");
				String resNameWithType = dispName+typeSeparator+type;
				resNameAndType.add(resNameWithType);

				String rptID = "";
				// Null when the device has no report configuration; rptID then stays "", and the
				// device is left out of resNameAndRptID.
				Row rptCnfgRow = dObj.getRow("ResourcesToReportConfig", r);
				if(rptCnfgRow != null)
				{
					Long reportID = (Long)rptCnfgRow.get("REPORTID");
					rptID = reportID.toString();
					resNameAndRptID.append(dispName+typeSeparator+rptID+"&&");
					deviceDetail = rptID;
					deviceDetailsObj.put("REPORTID", deviceDetail);
				}

				Long resID = (Long) r.get("RESOURCEID");
				// For a converted collector viewed from the admin server, IDs below the
				// collector's start ID are shifted by it. Example: start 1000 and resID 5 give
				// 1005, while 1200 stays 1200; a start of 0 or less never shifts. The shifted ID
				// is used for getDDRow and the "rid" attribute too.
				if(("true".equals(fromAdminServer)) && (EnterpriseStartUpUtil.isConvertedCollector()))
				{
					long enterpriseId = EnterpriseStartUpUtil.getCollectorStartID();
					if((resID < enterpriseId)&&(enterpriseId > 0))
					{
						resID = resID+enterpriseId;
					}
				}
				deviceDetail= resID.toString();
				deviceDetailsObj.put("RID", deviceDetail);

				deviceDetail= resName;
				deviceDetailsObj.put("RESOURCENAME", deviceDetail);
				deviceDetail= dispName;
				deviceDetailsObj.put("DISPLAYNAME", deviceDetail);
				deviceDetail= type;
				deviceDetailsObj.put("DEVICETYPE", deviceDetail);

				Row ddRow = null;
				// Virtual firewalls have their DeviceDetails row looked up through the mapping
				// table or the physical device, not taken from the joined rows.
				if(isVdom)
				{
					ddRow = this.getDDRow(resID,ip);
				}
				else{
					ddRow = dObj.getRow("DeviceDetails",r);
				}

				String frid = null;
				if(ddRow != null)
				{
					Long ddid = (Long)ddRow.get("DDID");
					frid = ddid.toString();
					resNameAndDDID.append(dispName+typeSeparator+frid+"&&");
					deviceDetail= frid;
					deviceDetailsObj.put("DDID", deviceDetail);
				}

				// Selects the first row when nothing was requested, otherwise the row whose
				// display name equals the requested one. Clearing firstTime keeps later rows from
				// also being selected on a first visit.
				if((firstTime) || ( (reqDispName != null) && (dispName.equals(reqDispName))) ) {
					firstTime = false;

					Row ddNotiRow = dObj.getRow("DDNotifications",ddRow);
					Row ddFileDetailsRow = dObj.getRow("FileDetails",ddRow);

					String rid = resID.toString();
					request.setAttribute("rid", rid);
					request.setAttribute("type", type);
					request.setAttribute("rName", resName);
					request.setAttribute("device", dispName);
					request.setAttribute("reportID", rptID);

					if(frid != null)
					{
						request.setAttribute("frid", frid);
					}

					Object val = null;

					if(ddRow != null)
					{
						val = ddRow.get("STATUS");
						if(val != null)
						{
							request.setAttribute("status", val.toString());
						}
						val = ddRow.get("ERRORSTRING");
						if(val != null)
						{
							request.setAttribute("error", val.toString());
						}

						val = ddRow.get("LAST_UPDATED_ON");
						if(val != null)
						{
							request.setAttribute("updatedOn", val.toString());
						}

						val = ddRow.get("MODE");
						if(val != null)
						{
							request.setAttribute("mode", val.toString());
							deviceDetail = val.toString();
							deviceDetailsObj.put("MODE",deviceDetail);
						}

						val = ddRow.get("ISPROFILEBASED");
						if(val != null)
						{
							request.setAttribute("isProfileBased", val.toString());
							deviceDetail = val.toString();
							deviceDetailsObj.put("ISPROFILEBASED",deviceDetail);
						}

						val = ddRow.get("GEN_COMP_RPT");
						if(val != null)
						{
							request.setAttribute("genComplianceReport", val.toString());
						}

						val = ddRow.get("GEN_CONF_MGMT_RPT");
						if(val != null)
						{
							request.setAttribute("genConfigMgmt", val.toString());
							// Stored as the raw column value, unlike the other details, which are
							// stored as strings.
							deviceDetailsObj.put("GCM",val);
						}

						val = ddRow.get("FETCH_RULES");
						if(val != null)
						{
							request.setAttribute("fetchRules", val.toString());						
						}
					}

					if(i == 0)
					{
						dashboardJSON.put("selectedDevice", dispName);
					}

					i++;

					if(ddNotiRow != null)
					{
						val = ddNotiRow.get("ENABLED");
						if(val != null)
						{
							request.setAttribute("notiStatus", val.toString());
						}
					}

					if(ddFileDetailsRow != null)
					{
						val = ddFileDetailsRow.get("FILE_NAME");
						if(val != null)
						{
							request.setAttribute("ruleFileName", val.toString());
						}
					}
				}
				// Each device is wrapped as an object keyed by its display name, e.g. {"fw1":
				// {...}}, inside the deviceDetails array.
				deviceSpecificJSONObj.put(dispName, deviceDetailsObj);
				resList.add(dispName);
				resDetailsList.add(deviceSpecificJSONObj);
			}

			// An explicit non-empty parameter replaces selectedDevice even if no row carried that
			// display name.
			String displayName = request.getParameter("displayName");
			if((displayName != null) && (!"".equals(displayName)))
			{
				dashboardJSON.put("selectedDevice", displayName);
			}

			JSONArray resJSONArray = new JSONArray(resList);
			dashboardJSON.put("device", resJSONArray);

			JSONArray resDetailsJSONArray = new JSONArray(resDetailsList);
			dashboardJSON.put("deviceDetails", resDetailsJSONArray);

			request.setAttribute("deviceDetailsJSON", dashboardJSON);
			request.setAttribute("deviceList", resourceNames);
			request.setAttribute("deviceVsTypeList", resNameAndType);

			// Removes only the final delimiter. Example: "a|_|x,b|_|y," becomes "a|_|x,b|_|y".
			String resourceIpAddressStr = (resourceIpAddress.length() > 0)?resourceIpAddress.substring(0, resourceIpAddress.lastIndexOf(",")):"";
			String resNameAndDDIDStr = (resNameAndDDID.length() > 0)?resNameAndDDID.substring(0, resNameAndDDID.lastIndexOf("&&")):"";
			String resNameAndRptIDStr = (resNameAndRptID.length() > 0)?resNameAndRptID.substring(0, resNameAndRptID.lastIndexOf("&&")):"";

			request.setAttribute("deviceIPs", resourceIpAddressStr);
			request.setAttribute("deviceAndDDIDList", resNameAndDDIDStr);
			request.setAttribute("deviceAndRptIDList", resNameAndRptIDStr);
			request.setAttribute("reportRBBGIDList", this.getReportRBBGIDList(boolObj));
			// The admin server passes report group names; a local server passes the looked-up
			// numeric ID, which is 0 when the lookup throws.
			if(isAdminServer)
			{
				request.setAttribute("pdfReportRBBGID", "Compliance Tab Change Mgmt PDF Report");
			}
			else
			{
				request.setAttribute("pdfReportRBBGID", (this.getRBBGID("Compliance Tab Change Mgmt PDF Report").toString()));
			}
			request.setAttribute("nSupportedList", nSupportedList);
			DeviceCommandParser dcp = DeviceCommandParser.getInstance();
			String changeMgmtSupportedList = dcp.getSupportedDevicesForConfig();

			request.setAttribute("changeMgmtSupportedList", changeMgmtSupportedList);
			return mapping.findForward("success");
		}
		// With no devices, a "dummy" entry keeps the lists non-empty, and deviceDetailsJSON is set
		// to null.
		resourceNames.add("dummy");
		resNameAndType.add("dummy");
		request.setAttribute("deviceList", resourceNames);
		request.setAttribute("deviceVsTypeList", resNameAndType);
		request.setAttribute("deviceIPs", resourceIpAddress.toString());
		request.setAttribute("deviceAndDDIDList", resNameAndDDID.toString());
		request.setAttribute("deviceAndRptIDList", resNameAndRptID.toString());
		request.setAttribute("deviceDetailsJSON", null);
		return mapping.findForward("success");
			}
	
	/**
	 * Sets isReorderDetails when any ReorderDetails row exists for rid, and isUnresolvedAvailable
	 * when any RuleDetails row for rid has IS_UNRESOLVED_DATA true. An exception is only printed,
	 * so the flags set before it stay in place.
	 */
	@SuppressWarnings("unchecked")
	private void updateReorderDdetails(JSONObject dashboardJSON,String rid)
	{
		try
		{
			SelectQueryImpl sql = new SelectQueryImpl(new Table("ReorderDetails"));
			sql.addSelectColumn(new Column("ReorderDetails", "*"));

			Criteria c = new Criteria(new Column("ReorderDetails", "RID"),rid,QueryConstants.EQUAL);
			sql.setCriteria(c);

			DataObject reorderObj = DataAccess.get(sql);
			if((reorderObj != null)&&(!reorderObj.isEmpty()))
			{
				dashboardJSON.put("isReorderDetails",true);
			}
			else
			{
				dashboardJSON.put("isReorderDetails",false);
			}

			sql = new SelectQueryImpl(new Table("RuleDetails"));
			sql.addSelectColumn(new Column("RuleDetails", "*"));

			Criteria  c1 = new Criteria(new Column("RuleDetails", "RID"),rid,QueryConstants.EQUAL);
			Criteria  c2 = c1.and(new Criteria(new Column("RuleDetails", "IS_UNRESOLVED_DATA"), Boolean.TRUE, QueryConstants.EQUAL));
			sql.setCriteria(c2);

			DataObject ruleObj = DataAccess.get(sql);
			if((ruleObj != null)&&(!ruleObj.isEmpty()))
			{
				dashboardJSON.put("isUnresolvedAvailable",true);
			}
			else
			{
				dashboardJSON.put("isUnresolvedAvailable",false);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Has two modes. Without change management it opens a CLI session, reads the running
	 * configuration with the device type's compliance commands, and blocks until policy processing
	 * finishes. With change management it asks for a diff insertion and waits only if this thread
	 * was marked as pending. Both modes return {"success":"success"} or {"error": message}.
	 */
	private JSONObject handleConfigParsing(Long rID, String resourceName,String deviceType,String changeMgmtEnabled , boolean isVdom , Properties prop ) throws Exception
	{
		DeviceConnection dCon = DeviceConnection.getInstance();
		DeviceCommandParser dcp = DeviceCommandParser.getInstance();
		FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
		JSONObject responseJSON = new JSONObject();
		

		if(!"true".equals(changeMgmtEnabled))
		{
			String configData = null;
			CLISession cli= null;

			try
			{
				cli= dCon.createSession(prop);
				List complianceCmds = null ;
				if (isVdom) {
					String vdomName =(String) LaCacheManager.getInstance().getResourceName(rID);
					// For virtual devices the shared properties gain a vdomName entry, and the
					// virtual command set and flag are used.
					prop.put("vdomName", vdomName);
					complianceCmds = dcp.getVdomRunningComplianceCommands(deviceType);
					configData = dCon.reteriveConfigurationData(prop,"auto",complianceCmds, rID,"running",Boolean.TRUE,cli, Boolean.TRUE);
				}
				else{
					complianceCmds= dcp.getRunningComplianceCommands(deviceType);
					configData = dCon.reteriveConfigurationData(prop,"auto",complianceCmds, rID,"running",Boolean.TRUE,cli, Boolean.FALSE);		
				}
			}
			catch(Exception ee)
			{
				ee.printStackTrace();
                String errStringToDisplay=bundle.getString("CompTab.ConfigFetchError");
                responseJSON.put("error", errStringToDisplay);
                return responseJSON;
			}
			finally
			{
				// Runs on every exit, including the early return from the catch, so the session is
				// released after a failed fetch.
				dCon.cleanUp(cli, rID);
			}

			if(configData != null)
			{
				String currentThreadName = Thread.currentThread().getName();
				// The thread is registered before processing starts, so the wait loop below sees
				// it as pending until processing clears it. Waiters and notifiers meet on a lock
				// keyed by thread name.
				FAServerUtil.addToPolicyParsingThreadWaitList(currentThreadName);
				configMgmt.initiatePolicyProcessing(rID, deviceType, configData, "running", new Long("0"), currentThreadName, true);
				Object lock=DynamicLocks.getLockFor(currentThreadName);
				synchronized(lock)
				{
					// Re-checks the condition after each wakeup, so a wakeup that arrives before
					// processing ends simply waits again.
					while(FAServerUtil.shouldWaitTillPolicyParsing(currentThreadName))
						lock.wait();
				}
				responseJSON.put("success", "success");
			}
			else
			{
                String errStringToDisplay=bundle.getString("CompTab.ConfigFetchError");
                responseJSON.put("error", errStringToDisplay);
			}
		}
		else
		{	
			String currentThreadName = Thread.currentThread().getName();

			// "Unknown" is passed as the second argument, and the thread name lets the wait check
			// below find this request.
			configMgmt.insertIfDiffExists(resourceName,"Unknown", rID, currentThreadName);

			// The thread is removed from the wait list only on this branch, after it has waited.
			if(FAServerUtil.shouldWaitTillPolicyParsing(currentThreadName))
			{
				Object lock=DynamicLocks.getLockFor(currentThreadName);
				synchronized(lock)
				{
					while(FAServerUtil.shouldWaitTillPolicyParsing(currentThreadName))
						lock.wait();
				}
				FAServerUtil.removeFromPolicyParsingThreadWaitList(currentThreadName);
			}
			responseJSON.put("success", "success");
		}
		return responseJSON;
	}

	/**
	 * Collects the details needed to connect to a device. For virtual devices the credentials
	 * are taken from the device details found for the device's IP address.
	 * @param	rID RESOURCEID of the device
	 * @return whether the device is virtual (index 0) and its connection properties (index 1)
	 */

	private Vector getFetchDetails(Long rID) throws Exception 
	{
		FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
		DeviceConnection dCon = DeviceConnection.getInstance();
		Vector configFetchDetails= new Vector();
		String ip = (String) LaCacheManager.getInstance().getResourceIp(rID);
		boolean isVdom = FAServerUtil.getVdomDevicesList().contains(ip);
		Long tempRID = rID;
		// For a virtual device, the DeviceDetails row of a resource sharing its IP supplies the
		// RID, so credentials come from that record. If nothing matches, the device's own RID is
		// kept.
		if (isVdom) {
			SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
			sql.addSelectColumn(new Column("DeviceDetails", "*"));
			Join devRuleToRes = new Join("DeviceDetails","Resources",new String[]{"RID"},new String[]{"RESOURCEID"},Join.INNER_JOIN);
			sql.addJoin(devRuleToRes);
			sql.addSelectColumn(new Column("Resources", "*"));
			sql.setCriteria(new Criteria(new Column("Resources","IPADDRESS"),ip,QueryConstants.EQUAL)); 
			DataObject tempDO = DataAccess.get(sql);
			if(!tempDO.isEmpty()) {
				tempRID = (Long) tempDO.getFirstValue("DeviceDetails", "RID");
			}
		}
		boolean isProfileBased = Boolean.parseBoolean(configMgmt.isProfBased(tempRID));
		DataObject dObj = (isProfileBased) ? configMgmt.getProfileDO(tempRID)  : configMgmt.getDO(tempRID);
		// Profile-based devices keep credentials in DIPCredentials, others in DeviceCredentials;
		// the table must match the DataObject loaded above.
		String tableName= isProfileBased?"DIPCredentials":"DeviceCredentials";
		Properties prop = dCon.getPropertiesFromDO(dObj, tableName);
		// Logs only the property keys, not their values.
		LOGGER.fine("@@ComplianceTabAction::: inside getConfigFetchDetails method::::properties from DO is:::" + (prop != null ? prop.keySet() : null));
		configFetchDetails.add(isVdom);                     //Index 0
		configFetchDetails.add(prop);                       //Index 1

		return configFetchDetails;
	}
	/**
	 * Joins the device's policies as ID, separator, name, with "&&" between entries. Example:
	 * policies 3 "A" and 7 "B" give "3|_|A&&7|_|B". Returns null when there are no rows or when an
	 * exception is caught.
	 */
	private String getFirewallPolicyNames(String resourceID)
	{
		String toReturn = null;
		try
		{
			Long rID = new Long(resourceID);
			Criteria crit = new Criteria(new Column("PolicyDetails", "RID"), rID,QueryConstants.EQUAL);
			
			DataObject doo = DataAccess.get("PolicyDetails", crit);
			Iterator itr = doo.getRows("PolicyDetails", crit);
			while(itr.hasNext())
			{
				String temp = "";
				Row row = (Row) itr.next();
				temp = ((Long)row.get("POLICYID")).toString();
				temp = temp + "|_|" + (String)row.get("POLICYNAME");
				toReturn = (toReturn != null) ? toReturn+"&&"+temp : temp;
			}
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
		}
		return toReturn;
	}

	/**
	 * Collects the IPADDRESS of every resource in the given rows whose PHYSICALDEVIP is "" or " ".
	 * An exception leaves the list holding whatever was collected before it.
	 */
	private List populateVirtualFirewallList(DataObject doo) {
		List collVdomList =new ArrayList();

		try
		{
			Iterator itr = null;
			Row row = null;
			Criteria crit = new Criteria(new Column("Resources", "PHYSICALDEVIP"),"",QueryConstants.EQUAL);

			crit = crit.or( new Criteria(new Column("Resources", "PHYSICALDEVIP"),	" ",QueryConstants.EQUAL));
			itr= doo.getRows("Resources", crit);
			while(itr.hasNext())
			{
				row = (Row) itr.next();
				collVdomList.add((String)row.get("IPADDRESS"));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return collVdomList ;
	}

	/**
	 * Resolves a virtual device's DeviceDetails row in two ways. First it looks up a DDID mapped
	 * to the RID; failing that, it finds a resource with the same IP and an empty PHYSICALDEVIP
	 * and uses that resource's RID. Returns null when neither is found or on error.
	 */
	private Row getDDRow(Long resID, String ip) 
	{
		try
		{
			Criteria crit = new Criteria(new Column("DIPToResourcesMapping", "RID"), resID,QueryConstants.EQUAL);
			Object ddidObj = this.getFromDB("DIPToResourcesMapping", crit, "DDID");

			if(ddidObj != null)
			{
				crit = new Criteria(new Column("DeviceDetails", "DDID"), (Long)ddidObj,QueryConstants.EQUAL);
				return (Row) this.getFromDB("DeviceDetails", crit, null);
			}
			else
			{
				Criteria ipCrit = new Criteria(new Column("Resources", "IPADDRESS"), ip,QueryConstants.EQUAL);
				crit = ipCrit.and( new Criteria(new Column("Resources","PHYSICALDEVIP"),	"",QueryConstants.EQUAL));
				Long baseRID = (Long) this.getFromDB("Resources", crit, "RESOURCEID");
				if(baseRID == null)
				{
					return null;
				}
				crit = new Criteria(new Column("DeviceDetails","RID"), baseRID,QueryConstants.EQUAL);
				return (Row) this.getFromDB("DeviceDetails", crit, null);
			}
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the first value of reqCol, or the whole first row when reqCol is null, and null for
	 * an empty result; callers cast to match.
	 */
	private Object getFromDB(String tableName, Criteria crit, String reqCol) throws Exception 
	{
		DataObject doo = DataAccess.get(tableName, crit);
		if (!doo.isEmpty()) 
		{
			if (reqCol != null)
				return doo.getFirstValue(tableName, reqCol);
			else
				return doo.getFirstRow(tableName);
		} 
		else
			return null;
	}
	private String getReportRBBGIDList(Boolean isAS)
	{
		boolean isAdminServer=isAS.booleanValue();
		StringBuffer reportRBBGIDList = new StringBuffer();

		String compRptID= (isAdminServer) ? "Compliance Tab Rules Report" : (this.getRBBGID("Compliance Tab Rules Report").toString());
		String changeMgmtRptID= (isAdminServer) ? "Compliance Tab Change Mgmt Report" :	(this.getRBBGID("Compliance Tab Change Mgmt Report").toString());

		reportRBBGIDList.append("policyView"+typeSeparator+compRptID);
		reportRBBGIDList.append(",");
		reportRBBGIDList.append("changeMgmt"+typeSeparator+changeMgmtRptID);
		reportRBBGIDList.append(",");
		reportRBBGIDList.append("All"+typeSeparator+compRptID+"@@"+changeMgmtRptID);
		return reportRBBGIDList.toString();
	}

	/**
	 * Looks up a report group ID by name and returns 0 if the query throws.
	 */
	private Long getRBBGID(String rbbgName)
	{
		try
		{
			SelectQueryImpl sql  = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
			sql.addSelectColumn(new Column("ReportBuildingBlockGroup", "*"));

			Criteria crit = new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"),rbbgName,QueryConstants.EQUAL);
			sql.setCriteria(crit);

			DataObject rbbgDO = DataAccess.get(sql);
			Long rbbgId = (Long)rbbgDO.getFirstValue("ReportBuildingBlockGroup", "RBBGID");

			return rbbgId;
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
			return new Long(0);
		}
	}

	/**
	 * Returns null when an admin server has no collector or when no resource IDs apply. Otherwise
	 * it loads licensed "Firewall" resources among those IDs together with their related detail
	 * and report rows.
	 */
	private DataObject getDO(HttpServletRequest request,Boolean isAS,Long cid) throws Exception 
	{
		boolean isAdminServer=isAS.booleanValue();
		// True only when isAdminServer is also true, so the checks below in effect follow
		// isAdminServer.
		boolean isDistributedDemo = ("true".equals(System.getProperty("isDemo", "false")) && isAdminServer)? true : false;

		Long userID = (Long)request.getSession().getAttribute("USER_ID");

		if(((isAdminServer || isDistributedDemo) && (cid == null)))
		{
			return null;
		}

		// A local server uses the user's own device list, and an admin server uses the collector's
		// devices filtered by the user's view.
		long rIDs[] = (!isAdminServer && !isDistributedDemo)?FwUtil.getUserCompleteDeviceArray(userID):this.getCollectorBasedRIDs(request, cid);

		if(rIDs == null || rIDs.length < 1)
		{
			return null;
		}

		SelectQueryImpl resSQL  = new SelectQueryImpl(new Table("Resources"));
		resSQL.addSelectColumn(new Column("Resources", "*"));

		Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, 8);
		Criteria firewallAsTypeAlone = new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall",0);
		Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"),new Long("1"),0);

		resSQL.setCriteria(assignedResources.and(firewallAsTypeAlone).and(licenseCrit));

		Join join1  = new Join("Resources","DeviceDetails",new String[]{"RESOURCEID"},new String[]{"RID"},1);
		resSQL.addJoin(join1);
		resSQL.addSelectColumn(new Column("DeviceDetails", "*"));

		Join join2  = new Join("Resources","ResourcesToReportConfig",new String[]{"RESOURCEID"},new String[]{"RESOURCEID"},2);
		resSQL.addJoin(join2);
		resSQL.addSelectColumn(new Column("ResourcesToReportConfig", "*"));

		// FileDetails and DDNotifications are joined only on a local server, so the notification
		// and rule-file attributes stay unset on the admin server.
		if((!isAdminServer)&&(!isDistributedDemo))
		{
			Join join3  = new Join("DeviceDetails","FileDetails",new String[]{"DDID"},new String[]{"DDID"},1);
			resSQL.addJoin(join3);
			resSQL.addSelectColumn(new Column("FileDetails", "*"));

			Join join4  = new Join("DeviceDetails","DDNotifications",new String[]{"DDID"},new String[]{"DDID"},1);
			resSQL.addJoin(join4);
			resSQL.addSelectColumn(new Column("DDNotifications", "*"));
		}

		DataObject resDO = DataAccess.get(resSQL);

		return resDO;
	}

	/**
	 * Administrators get every resource of the collector. Other users are limited by their
	 * UserResourceView entry: "1=1" means all of the collector's resources, and any other value is
	 * turned into a device array. When no view row exists, all collector resources are returned; a
	 * query failure returns an empty array, which makes getDO return null.
	 */
	private long[] getCollectorBasedRIDs(HttpServletRequest request, Long cid)
	{
		String userType = (String)request.getSession().getAttribute("USER_TYPE");
		if("Administrator".equals(userType))
		{
			return FwUtil.getCollectorBasedResIDs(cid);
		}
		try
		{
			Long userId = (Long)request.getSession().getAttribute("USER_ID");
			SelectQuery query = new SelectQueryImpl(new Table("UserResourceView"));
			query.addSelectColumn(new Column("UserResourceView", "*"));
			Criteria crit1 = new Criteria(new Column("UserResourceView", "USER_ID"), (Object) userId, QueryConstants.EQUAL);
			query.setCriteria(crit1);
			DataObject resultDO = DataAccess.get(query);
			if (resultDO.containsTable("UserResourceView"))
			{
				String completeDevice = (String)resultDO.getFirstRow("UserResourceView").get("VIEW_RESOURCE");
				if ("1=1".equals(completeDevice))
				{
					return FwUtil.getCollectorBasedResIDs(cid);
				}
				else
				{
					long[] deviceArray = FwUtil.getUserDeviceArray(completeDevice);
					return deviceArray;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new long[0];
		}
		return FwUtil.getCollectorBasedResIDs(cid);
	}

	private static final Logger LOGGER = Logger.getLogger(ComplianceTabAction.class.getName());

	/**
	 * Placed between a name and its value in every joined string this action builds.
	 */
	private String typeSeparator = "|_|";
	/**
	 * Comma-separated device type names, forwarded unchanged as the "nSupportedList" attribute.
	 */
	String nSupportedList="Cisco,3COM,Check Point,FortiGate,Unknown (WELF),Netscreen Native,WatchGuard Firewall,Netfilter,SonicWall";
    /**
     * Source of the localized error messages placed in the JSON responses.
     */
    ResourceBundle bundle = ProductBundle.getInstance().getBundle();
	/**
	 * Opens a CLI session and fetches rule descriptions, filling rulesVsHash as a side effect. It
	 * then stores both maps under the RID and the parsed DDID. Any failure is rethrown to the
	 * caller, and the session is always cleaned up. Because ddid is parsed after the fetch, a bad
	 * ddid fails only once the device has already been read.
	 */
	private void handleRuleFetchAndParsing(Long rID, String ddid,boolean isVdom,Properties prop) throws Exception 
	{

		Map rulesVsHash = new HashMap();
		DeviceConnection dCon = DeviceConnection.getInstance();
		CLISession cli = null;
		
		try
		{
			cli= dCon.createSession(prop);
			Map rulesVsDesc = dCon.fetchFromDevice(prop,rID,rulesVsHash,cli,isVdom);
			Long frid = Long.parseLong(ddid);
			dCon.updateDB(rID, frid , rulesVsDesc, rulesVsHash);
		}
		catch(Exception ee)
		{
			throw ee;
		}
		finally
		{
			dCon.cleanUp(cli,rID);
		}
	}
}
