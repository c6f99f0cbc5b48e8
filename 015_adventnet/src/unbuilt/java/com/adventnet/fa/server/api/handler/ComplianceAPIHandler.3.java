package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.i18n.I18N;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.ncm.api.RESTApiQueryUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class ComplianceAPIHandler extends DefaultApiHandler
{

	private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());

	private HashMap<String,String> serviceToPortMap = new HashMap();

	public void deleteDIP(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// The user is looked up from the apiKey parameter; userID is parsed here but not used
		// below.
		Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
		Map resultMap = new HashMap();
		Long userID  = Long.valueOf(prop.getProperty("USERID"));

		ArrayList profileList = null;
		try {
			List<Long> ddidToDelList = new ArrayList();
			List ids = RESTApiQueryUtil.getInstance().getAsLongList(request.getParameter("dipid"));

			// Profile names are fetched before any delete so the audit entries can still name the
			// removed profiles.
			profileList = getCredentialProfileName(ids);
			
			// If no ids are given, nothing is deleted, no response fields are set and the response
			// is an empty JSON object, but the statistic is still counted.
			if(ids != null && ids.size() > 0) {
				Criteria crt = null;
				Column column = new Column("DeviceInfoProfiles", "DIPID");

				// All requested DIPIDs are joined with OR into a single criteria, so one query
				// covers every profile.
				for(int i=0; i<ids.size(); i++){
					Criteria c = new Criteria(column, ids.get(i), 0);
					if(crt == null){
						crt = c;
					} else {
						crt = crt.or(c);
					}
				}
				
				if(crt != null)
				{
					SelectQueryImpl sql = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
					sql.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
					sql.addSelectColumn(new Column("DeviceInfoProfiles", "*"));
					String[] jCols = {"DIPID"};
					// The join type 1 makes every selected DIPToResourcesMapping row carry its
					// profile row.
					Join j1 = new Join("DIPToResourcesMapping", "DeviceInfoProfiles",jCols, jCols, 1);
					sql.addJoin(j1);
					sql.setCriteria(crt);
					DataObject dobj = DataAccess.get(sql);

					Long ddid = null ;
					if(!dobj.isEmpty())
					{
						// The set removes DDIDs that several mappings share before the delete
						// criteria is built.
						Set<Long> ddidSet = new HashSet();
						Criteria crit =null;
						Iterator itr = dobj.getRows("DIPToResourcesMapping");
						while(itr.hasNext())
						{
							Row ddRow = (Row)itr.next();
							ddid = (Long) ddRow.get("DDID");
							ddidSet.add(ddid);
						}
						Iterator<Long> iter = ddidSet.iterator();
						while(iter.hasNext())
						{
							ddid = iter.next();
							ddidToDelList.add(ddid);
							Criteria tempCrit = new Criteria(new Column("DeviceDetails", "DDID"),ddid,0);
							if(crit == null){
								crit = tempCrit;
							} else {
								crit = crit.or(tempCrit);
							}
						}
						if(crit != null)
						{
							FAServerUtil.getPersistence().delete(crit);
						}
					}

					// The profile rows are deleted after the DeviceDetails rows found through the
					// mapping, and the DDIDs are dropped from the in-memory map only after both
					// deletes have run.
					FAServerUtil.getPersistence().delete(crt);

					/* Remove from DDID TO Resource Map*/
					removeFromDDIDToResMap(ddidToDelList);
					
					resultMap.put("statusMsg", I18N.getMsg("ncm.SharedProfileDeleteSuccess", new Object[0]));
					resultMap.put("isSuccess", true);

					/*
					 * Audit
					 */
					for(int i=0;i<profileList.size();i++) {
						String profileName = (String)profileList.get(i);
						FWAAudit.getInstance().putAudit("webclient.audit.fwa.deleteCredentialProfileData", null, "webclient.audit.fwa.deleteCridenProfile", 3, profileName);
					}
				}
			}
		} catch (Exception exp) {
			resultMap.put("statusMsg",I18N.getMsg("ncm.SharedProfileDeleteFailure", new Object[0]));
			resultMap.put("isSuccess", false);
			LOGGER.log(Level.SEVERE,"Error in deleting credential profile.",exp);
		}

		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("credential_profile_delete");
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}

	public void getObjectDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		String objName = request.getParameter("objName");
		String rid = request.getParameter("rId");
		String isSRCObj = request.getParameter("isSRCObj");

		try {
			JSONObject jsonData = this.getObjectDetailsStatic(objName,rid,isSRCObj);
			params.resp.sendResponse(params.response, jsonData.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@SuppressWarnings("unchecked")
	public ArrayList getCompleteObjectDetails(String rid) throws Exception 
	{
		ArrayList objList = new ArrayList();
		Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), new Long(rid), 0);
		DataObject dObj = DataAccess.get("FirewallObjects", crit);
		if(!dObj.isEmpty()) {
			Iterator itr = dObj.getRows("FirewallObjects");
			while(itr.hasNext()) {
				Row r = (Row) itr.next();
				String objectName = (String) r.get("NAME");
				String objValue = (String) r.get("VALUE_IN_CONFIG");

				Map objDetail = new HashMap();
				objDetail.put("objName",objectName);

				if(objValue != null) {
					// The &nbsp; markup is turned into spaces and the " |_| " joiner into " and "
					// for display.
					objValue=objValue.replaceAll("&nbsp;", " ");
					objValue=objValue.replaceAll(" \\|_\\| ", " and ");
				} else {
					objValue = "";
				}

				// Each row gives one entry whose objDetail lists the trimmed lines of
				// VALUE_IN_CONFIG; a null value becomes a single empty line.
				String [] objs = (objValue.indexOf("<br>") > -1)?objValue.split("<br>"):objValue.split("\n");
				List grpObjList = new ArrayList();
				for(String obj :objs) {
					grpObjList.add(obj.trim());
				}
				objDetail.put("objDetail",grpObjList);
				objList.add(objDetail);
			}
		}
		return objList;
	}

	
	@SuppressWarnings("unchecked")
	public JSONObject getObjectDetailsStatic(String objName, String rid, String isSRCObj) throws Exception 
	{
		String deviceType = ComplianceAPIHandler.getDeviceTypeFor(new Long(rid));

		List objList = new ArrayList();

		String value = null;
		
		Criteria crit = new Criteria(new Column("FirewallObjects", "NAME"), objName, 0);
		crit = crit.and(new Criteria(new Column("FirewallObjects", "RID"), new Long(rid), 0));
		DataObject dObj = DataAccess.get("FirewallObjects", crit);

		// A name with no FirewallObjects row may be a service name, so it is looked up upper-cased
		// in serviceToPortMap.
		if(dObj.isEmpty() && this.serviceToPortMap != null) {
			value = this.serviceToPortMap.get(objName.toUpperCase());
		}
		
		if(!dObj.isEmpty() || value != null) 
		{
			Map objMap = new HashMap();
			String objValue = null;
			if(value != null) {
				objValue = value;
			} else {
				objValue = (String) dObj.getFirstValue("FirewallObjects", "TO_DISPLAY");

				// For Sophos devices VALUE_IN_CONFIG is shown in place of TO_DISPLAY.
				if(deviceType.equals("Sophos XG") || deviceType.equals("Sophos")){
					objValue = (String)dObj.getFirstValue("FirewallObjects", "VALUE_IN_CONFIG");
				}

				
			}
			if(objValue != null) {
				objValue = objValue.replaceAll("&nbsp;", " ");
				objValue = objValue.replaceAll(" \\|_\\| ", " and ");

				// Source port objects are shown with srcPort in place of dstPort
				if("true".equals(isSRCObj)) {
					objValue = objValue.replaceAll("dstPort", "srcPort");
				}
			} else {
				objValue = "";
			}
			// Matches lines that start with whitespace; these are read as members of the group
			// header above them.
			Pattern pat= Pattern.compile("^(\\s+)\\S+");		

			// Values saved with <br> separators are split on those, and all others are split on
			// newlines.
			String [] objs = (objValue.indexOf("<br>") > -1)?objValue.split("<br>"):objValue.split("\n");
			boolean isGroup = false;
			List grpObjList = null;
			for(String obj : objs) 
			{
				Matcher mat = pat.matcher(obj);
				// A line containing "(Group):" begins a new group; the text after ": " becomes its
				// first member, and the header, with its colons removed, becomes the key. For
				// example "Web (Group): http" gives the key "Web (Group)" with the member "http".
				if(obj.indexOf("(Group):") > -1)
				{
					grpObjList = new ArrayList();
					String[]  grpObj= obj.trim().split(": ");
					if(grpObj.length > 1 && grpObj[1] != null)
					{
						grpObjList.add(new JSONObject().put("objDet",grpObj[1].trim()));
					}
					objMap.put(grpObj[0].trim().replaceAll(":",""),grpObjList);
				}
				else if(mat.find() && grpObjList != null) 
				{
					grpObjList.add(new JSONObject().put("objDet",obj.trim()));
				}
				else 
				{
					// A line that is neither indented nor a group header ends the current group,
					// so indented lines after it are not added to that group.
					grpObjList = null;
					objList.add(new JSONObject().put("objName",obj.trim()));
				}
			}
			// Each group is added after the plain objects, as an entry whose name is the header
			// and whose subGridData lists the members; objMap is a HashMap, so groups come out in
			// no fixed order.
			Set<Map.Entry> entrySet= objMap.entrySet();
			for(Map.Entry entry:entrySet)
			{
				Map temp = new HashMap();
				temp.put("objName",entry.getKey());
				temp.put("subGridData", new JSONArray((List)entry.getValue()));
				objList.add(temp);
			}
		}

		JSONObject jsonData = new JSONObject().put("ObjDetails", objList);
		return jsonData;
	}




	private void removeFromDDIDToResMap(List ddidToDelList)
	{
		for(int i=0 ; i < ddidToDelList.size() ; i++)
		{
			Long ddid = (Long)ddidToDelList.get(i);
			FAServerUtil.removeResListForDDID(ddid);
		}
	}

	private void updateResourceIPAddress(String ip, Long resourceID) throws Exception
	{
		// The update runs only when both values are present; otherwise only a warning is logged.
		if(ip != null && resourceID != null)
		{
			UpdateQueryImpl uq = new UpdateQueryImpl("Resources");
			uq.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), resourceID, 0));
			uq.setUpdateColumn("IPADDRESS", new String(ip));
			DataAccess.update(uq);
			return;
		}
		LOGGER.log(Level.INFO, "WARNING: IP Address from request is NULL OR Device ID is NULL");
	}

	/**
	 * Registers configuration change notifications for the device held in doo.
	 */
	private void populateDDNotifications(Map form, DataObject doo, String alertType) 
	{
		try
		{
			List ddIds = new ArrayList();
			// Notifications are registered only for a real alert type; null or the string
			// "undefined" skips them.
			if(alertType !=null && !"undefined".equals(alertType))
			{
				Long frid = (Long)doo.getFirstValue("DeviceDetails", "DDID");
				ddIds.add(frid);
				DataObject ddDO_wr = new WritableDataObject();
				populateDDNotifications(form, ddDO_wr, ddIds, alertType);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addChangeMgmtScheduledReporting(Map form, DataObject doo, HttpServletRequest request) throws Exception
	{
		List deviceNameList = new ArrayList();
		List ddIds = new ArrayList();
		String device = request.getParameter("selectedDeviceName");
		deviceNameList.add(device);
		Long frid = (Long)doo.getFirstValue("DeviceDetails", "DDID");
		ddIds.add(frid);
	}   

	/**
	 *
	 * @param rid
	 * @param deviceProfileSelected
	 * @param dynaForm
	 * @param request
	 * @param isVdom
	 * @param ip
	 * @return DataObject
	 */
	private DataObject handleImportOfDeviceProfile(Long rid, Long deviceProfileSelected, Map dynaForm, HttpServletRequest request, Boolean isVdom, String ip)
	{

		DataObject toReturn = null;
		try{
			toReturn = new WritableDataObject();

			String overriddenAttributes = request.getParameter("attributesOverwritten");
			LOGGER.log(Level.FINE," FetchRulesAction.handleImportOfDeviceProfile(), Changed attributes are {0}", overriddenAttributes);
			String [] arrayOfOverriddenAttributes = (overriddenAttributes!=null && !"".equals(overriddenAttributes))?overriddenAttributes.split(","):null;
			// The value is -1 when no attributes are listed, so the copy loop below does not run
			// and isOverRidden stays false.
			int length = (arrayOfOverriddenAttributes!=null)?arrayOfOverriddenAttributes.length:-1;
			LOGGER.log(Level.FINE," FetchRulesAction.handleImportOfDeviceProfile() LENGTH IS :::::::::::::: {0} ",length);
			boolean isOverRidden = (length >0 )?true:false;
			boolean isVirtualFW = isVdom.booleanValue();
			// Virtual firewalls are saved with MODE 4 and all others with MODE 1.
			int fetchMode = (isVirtualFW)?4:1;
			Row dDetails = new Row("DeviceDetails");
			dDetails.set("RID", rid);
			dDetails.set("MODE", new Integer(fetchMode));
			dDetails.set("STATUS", new Integer(0));
			dDetails.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
			dDetails.set("ISPROFILEBASED", Boolean.TRUE);
			dDetails.set("PROF_VAL_OVERWRITTEN",(isOverRidden)?Boolean.TRUE:Boolean.FALSE);

			// Explicit defaults keep GEN_COMP and notification values in DeviceDetails from being null

			Boolean genCompReport = ("true".equals(request.getParameter("genCompRpt")))?Boolean.TRUE:Boolean.FALSE;
			Boolean genConfMgmtReport = ("true".equals(request.getParameter("genConfMgmtRpt")))?Boolean.TRUE:Boolean.FALSE;
			Boolean devRules = ("true".equals(request.getParameter("devRules")))?Boolean.TRUE:Boolean.FALSE;
			LOGGER.log(Level.FINE, " FetchRulesAction :: Value of GEN_COMP_RPT is :::::: "+genCompReport);
			LOGGER.log(Level.FINE, " FetchRulesAction :: Value of genConfMgmtReport is :::::: "+genConfMgmtReport);

			dDetails.set("GEN_COMP_RPT", genCompReport);
			dDetails.set("GEN_CONF_MGMT_RPT", genConfMgmtReport);
			dDetails.set("FETCH_RULES", devRules);
			// DeviceDetails is inserted on its own first so that its DDID exists before the
			// mapping and credential rows that refer to it are built.
			DataObject toReturnData = new WritableDataObject();
			toReturnData.addRow(dDetails);
			DataAccess.add(toReturnData);

			List resList = new ArrayList();
			if(isVirtualFW)
			{
				// DDID is read back from the row after DataAccess.add, on the assumption that the
				// insert has filled in the generated key; before the insert it would not be set.
				Long ddid =(Long)dDetails.get("DDID");
				resList = FAServerUtil.getResForDDID(ddid);
				// A null result means the DDID is not in the cached map yet, so the map is rebuilt
				// once and the lookup is tried again.
				if(resList == null)
				{
					FAServerUtil.populateDDIDToResMap();
					resList = FAServerUtil.getResForDDID(ddid);
				}
			}
			else
			{
				resList.add(rid);
			}

			Iterator itr = resList.iterator();
			while(itr.hasNext())
			{
				Long rID = (Long) itr.next();
				Row dipToResMap = new Row("DIPToResourcesMapping");
				dipToResMap.set("RID", rID);
				dipToResMap.set("DDID", dDetails.get("DDID"));
				dipToResMap.set("DIPID", deviceProfileSelected);
				dipToResMap.set("ShowAllDev", Boolean.FALSE);
				toReturn.addRow(dipToResMap);
			}

			Long associatedProfileID = new Long(-1);
			if(request.getParameter("associatedDeviceProfileName") != null)
			{
				associatedProfileID = Long.valueOf(request.getParameter("associatedDeviceProfileName"));
			}
			for (int i =0 ;i < length;i++ )
			{
				String name = arrayOfOverriddenAttributes[i];
				String value = request.getParameter(name);
				// A password field that comes back as the five-asterisk mask was not edited, so
				// the stored value is copied from the associated profile; with no associated
				// profile (-1) the mask itself is saved.
				if (name.endsWith("assword") && "*****".equals(value) && associatedProfileID != -1)
				{
					value = getDIPDetails(associatedProfileID, name);
				}

				// The command attribute is never stored as a credential row.
				if(!"command".equalsIgnoreCase(name))
				{
					Row dc = new Row("DeviceCredentials");
					dc.set("DDID", dDetails.get("DDID"));
					dc.set("CREDENTIAL_NAME",name);
					dc.set("CREDENTIAL_VALUE",value);
					toReturn.addRow(dc);
				}
			}

			// The management IP from the form is saved as one more credential row named mgmtIp.
			if(dynaForm.containsKey("mgmtIp"))
			{
				String value = dynaForm.get("mgmtIp").toString();
				Row dc = new Row("DeviceCredentials");
				dc.set("DDID", dDetails.get("DDID"));
				dc.set("CREDENTIAL_NAME","mgmtIp");
				dc.set("CREDENTIAL_VALUE",value);
				toReturn.addRow(dc);
			}

			DataAccess.add(toReturn);
			// The DeviceDetails row is added only after DataAccess.add, so it is not inserted a
			// second time but can still be read back through getFirstValue by
			// populateDDNotifications and the virtual firewall lookup below.
			toReturn.addRow(dDetails);

			// Notifications are set up only when configuration management reports were requested.
			if(genConfMgmtReport)
			{
				String alertType = request.getParameter("notifyType");
				populateDDNotifications(dynaForm, toReturn, alertType);
			}

			if(isVirtualFW)
			{
				Long ddid =(Long)toReturn.getFirstValue("DeviceDetails", "DDID");
				List vdomRIDList = FAServerUtil.getResForDDID(ddid);
				if(vdomRIDList == null)
				{
					FAServerUtil.populateDDIDToResMap();
					vdomRIDList = FAServerUtil.getResForDDID(ddid);
				}
			}
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
		}
		return toReturn;
	}
	
	/**
	 * Credentials default to the DeviceCredentials table, keyed by DDID.
	 */
	private void populateDC(String key, Object value, DataObject doo, Object fk) {
		String tableName = "DeviceCredentials"; String columnName = "DDID";
		populateDC(key, value, doo, fk, tableName, columnName);
	}

}
