package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler {

	private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());
	private ArrayList<String> nonProfBasedConfiguredDevices = new ArrayList<String>();
	private HashMap<String, Long> nonProfBasedDDIDToIPMap = new HashMap<String, Long>();
	DeviceConnection dCon = DeviceConnection.getInstance();



	private void handleEdit(Map form,HttpServletRequest request) throws Exception {
		DataObject doo = null;
		DataObject added = null;
		try {
			Map dForm = form;
			String frid = (String)request.getParameter("ddid");
			boolean isProfileBased = "true".equals(request.getParameter("isProfBased"));
			LOGGER.log(Level.FINER, " FetchRulesAction.handleEdit() isProfileBased attribute value is ::::::: " + isProfileBased);

			Long associatedProfileID = new Long(-1);
			if(request.getParameter("associatedDeviceProfileName") != null) {
				associatedProfileID = Long.valueOf((String)request.getParameter("associatedDeviceProfileName"));
			}
			doo = !isProfileBased ? dCon.getDO(new Long(frid)) : dCon.getProfileDO(new Long(frid),true);
			doo = (doo != null && !doo.isEmpty()) ? doo :dCon.getDO(new Long(frid));
			LOGGER.log(Level.FINE, "DataObject is :::::::::::::: " + doo);
			boolean previouslyIsProfileBased = (Boolean) doo.getFirstValue("DeviceDetails", "ISPROFILEBASED");
			if(!previouslyIsProfileBased && isProfileBased) {
				LOGGER.log(Level.INFO, " Inside code portion of deleting and re-adding the DeviceDetails information");

				// Removing the row from DeviceDetails.
				String tableName = "DeviceDetails";
				removeRow(tableName, "DDID", new Long(frid), 0);

				// Removing the cached resource list of this ddid.
				FAServerUtil.removeResListForDDID(new Long(frid));

				handleAdd(form, request);

				// The device is added again, nothing more to edit.
				return;

			} else {

				boolean deleteAndAdd = true;
				if(isProfileBased) {
					boolean previouslyOverwritten = (boolean)doo.getFirstValue("DeviceDetails","PROF_VAL_OVERWRITTEN");
					Long previouslyAssociatedProfile = (Long)doo.getFirstValue("DIPToResourcesMapping","DIPID");

					deleteAndAdd = !(associatedProfileID.compareTo(previouslyAssociatedProfile) == 0) ? true : false;
				}

				boolean isConfigFetchReq = true;
				if(form.containsKey("isConfigFetchReq") && "false".equals(form.get("isConfigFetchReq"))){
					deleteAndAdd = false;
					isConfigFetchReq = false;
				}

				if (deleteAndAdd) {

					String tableName = isProfileBased ? "DIPCredentials" : "DeviceCredentials";
					populateCredentialFields(doo,form,tableName,true);
					tableName = "DeviceDetails";
					removeRow(tableName, "DDID", frid, 0);

					// Removing the cached resource list of this ddid.
					FAServerUtil.removeResListForDDID(new Long(frid));

					handleAdd(form,request);

				} else if(!isConfigFetchReq) {

					Iterator dcRowsItr = doo.getRows("DeviceCredentials");
					while(dcRowsItr.hasNext()){
						Row dcRow = (Row)dcRowsItr.next();
						String name = (String)dcRow.get("CREDENTIAL_NAME");
						if(form.containsKey(name)) {
							dcRow.set("CREDENTIAL_VALUE", (String)form.get(name));
							doo.updateRow(dcRow);
						}
					}
					DataAccess.update(doo);

				}else {

					Long ddID = (Long)doo.getFirstValue("DeviceDetails", "DDID");
					String overriddenAttributes = request.getParameter("attributesOverwritten");
					LOGGER.log(Level.FINE, " Inside handleEdit() Changed attributes are " + overriddenAttributes);
					String[] arrayOfOverriddenAttributes = (overriddenAttributes!=null && !"".equals(overriddenAttributes))?overriddenAttributes.split(","):null;
					int length = -1;
					if (arrayOfOverriddenAttributes != null) {
						length = arrayOfOverriddenAttributes.length;
					}
					if(length > 0) {
						List modifiedAttributes = Arrays.asList(arrayOfOverriddenAttributes);
						Iterator dcRowsItr = doo.getRows("DeviceCredentials");
						while(dcRowsItr.hasNext()) {
							Row dcRow = (Row)dcRowsItr.next();
							String name = (String) dcRow.get("CREDENTIAL_NAME");
							if(!modifiedAttributes.contains(name)) {
								dcRowsItr.remove();
							}
						}
					} else {
						Criteria overriddenAttributesCrt = new Criteria(new Column("DeviceCredentials", "DDID"), ddID, 0);
						DataAccess.delete(overriddenAttributesCrt);
					}

					// --------------------------------------------Start Edit of DeviceDetails-------------------------------------------------

					Boolean genCompReport = "true".equals(request.getParameter("genCompRpt"))?Boolean.TRUE:Boolean.FALSE;
					String devType = request.getParameter("devType");
					if(genCompReport && ("SonicWall".equals(devType) && ("api".equals(request.getParameter("fetchFrom")) || "SSH".equals(request.getParameter("protocol"))) || "WatchGuard Firewall".equals(devType) && DeviceConnection.skipComplianceGeneration)) {
						// No compliance report for SonicWall fetched via API or SSH, nor for WatchGuard Firewall when skipComplianceGeneration is set
						genCompReport = false;
					}

					Boolean genConfMgmtReport = "true".equals(request.getParameter("genConfMgmtRpt"))?Boolean.TRUE:Boolean.FALSE;
					Boolean devRules = "true".equals(request.getParameter("devRules"))?Boolean.TRUE:Boolean.FALSE;
					Row ddRow = (Row) doo.getFirstRow("DeviceDetails");
					ddRow.set("GEN_COMP_RPT", genCompReport);
					ddRow.set("GEN_CONF_MGMT_RPT", genConfMgmtReport);
					ddRow.set("FETCH_RULES", devRules);
					ddRow.set("PROF_VAL_OVERWRITTEN", length > 0?Boolean.TRUE:Boolean.FALSE);
					doo.updateRow(ddRow);

					for(int i=0; i<length; i++) {
						String key = arrayOfOverriddenAttributes[i];
						key = key.trim();
						String valueFrmRequest = request.getParameter(key);
						key = "selectedProtocol".equals(key) ? "protocol" :key;

						// Look up the current value of this attribute in the DataBase
						String valueFrmDB = null;
						Row rowInDB = null;
						try {
							Row criteriaRow = new Row("DeviceCredentials");
							criteriaRow.set("DDID", ddID);
							criteriaRow.set("CREDENTIAL_NAME", key);
							rowInDB = doo.getRow("DeviceCredentials", criteriaRow);
							valueFrmDB = (rowInDB != null) ? (String)rowInDB.get("CREDENTIAL_VALUE") : null;
						} catch(DataAccessException e) {}
						// Add a missing attribute, set the value only where the request value differs from the database value
						if (valueFrmDB==null) {
							if(!"command".equalsIgnoreCase(key)) {
								Row r = new Row("DeviceCredentials");
								r.set("DDID", ddID);
								r.set("CREDENTIAL_NAME", key);
								r.set("CREDENTIAL_VALUE", valueFrmRequest);
								doo.addRow(r);
							}
						} else {
							if(key.endsWith("assword")) {
								String encryptedValue = valueFrmDB.replaceAll(".", "*"); 
								if (!encryptedValue.equals(valueFrmRequest)) {
								    rowInDB.set("CREDENTIAL_VALUE", valueFrmRequest);
								}
							} else if(!valueFrmDB.equals(valueFrmRequest.trim())) {
								rowInDB.set("CREDENTIAL_VALUE", valueFrmRequest);
							}
							doo.updateRow(rowInDB);
						}
					}

					if(form.containsKey("deviceIP")) {
						String value = form.get("deviceIP").toString();
						Row criteriaRow = new Row("DeviceCredentials");
						criteriaRow.set("DDID", ddID);
						criteriaRow.set("CREDENTIAL_NAME", "mgmtIp");
						Row rowInDB = doo.getRow("DeviceCredentials", criteriaRow);
						String valueFrmDB = (rowInDB != null) ? (String)rowInDB.get("CREDENTIAL_VALUE") : null;
						if (valueFrmDB==null) {
							Row r = new Row("DeviceCredentials");
							r.set("DDID", ddID);
							r.set("CREDENTIAL_NAME", "mgmtIp");
							r.set("CREDENTIAL_VALUE", value);
							doo.addRow(r);
						} else {
							rowInDB.set("CREDENTIAL_VALUE", value);
							doo.updateRow(rowInDB);
						}
					}
					added = DataAccess.update(doo);

					// -------------------------------------------End Edit of DeviceDetails--------------------------------------------------

					// --------------------------------------------- Add/edit details of DDSchedules ----------------------------------------
					Criteria deleteSchedule = new Criteria(new Column("DDSchedules", "DDID"), ddID, 0);
					DataAccess.delete(deleteSchedule);
					String schedule = request.getParameter("schedule");
					if((genCompReport || devRules) && "Periodic".equals(schedule)) {
						// Add schedule
						addSchedule(form, added);
					}
					// --------------------------------------------- End of edit/add details of DDSchedules ----------------------------------------

					// --------------------------------------------- Add/edit details of DDNotifications ----------------------------------------
					Criteria deleteNotification = new Criteria(new Column("DDNotifications", "DDID"), ddID, 0);
					DataAccess.delete(deleteNotification);
					Criteria deleteCM2RptCnfgSchedule = new Criteria(new Column("ChangeMgmt2RptConfig", "DDID"), ddID, 0);
					DataAccess.delete(deleteCM2RptCnfgSchedule);
					// Delete the ChangeMgmtSchedules entry of this device
					Criteria deleteCMSchedule = new Criteria(new Column("ChangeMgmtSchedules", "DDID"), ddID, 0);
					DataAccess.delete(deleteCMSchedule);
					if(genConfMgmtReport) {
						String alertType = request.getParameter("notifyType");
						populateDDNotifications(form, added, alertType);
					}
					// --------------------------------------------- End of edit/add details of DDNotifications ----------------------------------------

					// setting status
					updateStatus(added, 0, null);

					// Fetch the configuration of the selected device
					String device = request.getParameter("selectedDeviceName");
					fetchRules(added, device, form);
				}
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		} finally {
			try {
				if(added != null) {
					DataAccess.update(added);
				}
			} catch(Exception exp) {
				exp.printStackTrace();
			}
		}
	}

	
	/**
	 * Method to add or edit the Device Info Profile and send the result as JSON
	 *
	 * @param params
	 * @param request
	 * @param response
	 *
	 * @throws Exception
	 */
	public void addOrEditDIP(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception{
		Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
		Map resultMap = new HashMap();
		Long userID = Long.valueOf(prop.getProperty("USERID"));
		Long dipId = addOrEditDeviceProfile(request);
		if(dipId!=null && dipId>0) {
			resultMap.put("statusMsg", NmsUtil.GetString("webclient.fwa.credential.update.success"));
			resultMap.put("dipId", dipId);
			resultMap.put("isSuccess", true);
			String profileName = request.getParameter("deviceInfoProfileName");
			resultMap.put("profName", profileName);
			boolean isAdd = (String)request.getParameter("dipid") == null;
			if(isAdd) {
            	FWAAudit.getInstance().putAudit("webclient.audit.fwa.addCredentialProfileData", null, "webclient.audit.fwa.addCridenProfile", 3, profileName);
            	FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("credential_profile_add");
			} else {
            	FWAAudit.getInstance().putAudit("webclient.audit.fwa.editCredentialProfileData", null, "webclient.audit.fwa.editCridenProfile", 3, profileName);
            	FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("credential_profile_edit");
			}
		} else {
			resultMap.put("statusMsg", NmsUtil.GetString("webclient.fwa.credential.update.failed"));
			resultMap.put("isSuccess", false);
		}
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}


	/**
	 * Method to populate Virtual Domains in Association screen
	 *
	 * @param params
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void populateVDoms(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		Map resultMap = new HashMap();
		try{
			String dipid = request.getParameter("dipID");
			String showVdoms = request.getParameter("showVdoms");
			Long selectedDIPID = new Long(dipid);
			Long userID = getUserId(request);
			long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);
			nonProfBasedConfiguredDevices.clear();
			nonProfBasedDDIDToIPMap.clear(); 
			List supportedDeviceTypes = getCompleteSupportedDevices();
			ArrayList configuredVdoms = getConfiguredVdoms(userID, supportedDeviceTypes);
			SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources"));
			Criteria ridCrit = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, 8);
			Criteria supportedFormats = new Criteria(new Column("Resources", "VENDOR_TYPE"), supportedDeviceTypes.toArray(), 8);
			Criteria resCrit = ridCrit.and(supportedFormats);
			if("false".equals(showVdoms)) {
				Criteria physicalDevicesAlone = new Criteria(new Column("Resources", "PHYSICALDEVIP"), "", 0);
				physicalDevicesAlone =  physicalDevicesAlone.or(new Criteria(new Column("Resources", "PHYSICALDEVIP"), null, 0));
				Criteria resIPCrit = new Criteria(new Column("Resources", "IPADDRESS"), configuredVdoms.toArray(), 8);
				Criteria temp = physicalDevicesAlone.or(resIPCrit);
				resCrit = resCrit.and(temp);
			}

			dipToResourcesSQL.setCriteria(resCrit);
			Join join = new Join("Resources", "DIPToResourcesMapping", new String[] {
						"RESOURCEID"
					}, new String[] {
					"RID"
				}, 1);
			dipToResourcesSQL.addJoin(join);
			dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
			dipToResourcesSQL.addSelectColumn(new Column("DIPToResourcesMapping", "*"));

			String[] j1Cols = {
				"DDID"
			};
			Join j1 = new Join("DIPToResourcesMapping", "DeviceDetails", j1Cols, j1Cols, 1);
			Join j2 = new Join("DeviceDetails", "DDSchedules", j1Cols, j1Cols, 1);
			Join j3 = new Join("DeviceDetails", "DDNotifications", j1Cols, j1Cols, 1);
			Join j4 = new Join("DeviceDetails", "ChangeMgmtSchedules", j1Cols, j1Cols, 1);
			Join j5 = new Join("DeviceDetails", "ChangeMgmt2RptConfig", j1Cols, j1Cols, 1);
			dipToResourcesSQL.addJoin(j1);
			dipToResourcesSQL.addJoin(j2);
			dipToResourcesSQL.addJoin(j3);
			dipToResourcesSQL.addJoin(j4);
			dipToResourcesSQL.addJoin(j5);
			dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
			dipToResourcesSQL.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
			dipToResourcesSQL.addSelectColumn(new Column("DeviceDetails", "*"));
			dipToResourcesSQL.addSelectColumn(new Column("DDSchedules", "*"));
			dipToResourcesSQL.addSelectColumn(new Column("DDNotifications", "*"));
			dipToResourcesSQL.addSelectColumn(new Column("ChangeMgmtSchedules", "*"));
			dipToResourcesSQL.addSelectColumn(new Column("ChangeMgmt2RptConfig", "*"));

			DataObject resourcesToDIP = DataAccess.get(dipToResourcesSQL);
			if(resourcesToDIP.isEmpty()) {
				LOGGER.log(Level.INFO, "FetchRulesAction.populateVDomsInAssociationScreen() resourcesToDIP DO is EMPTY !!! ");
				return;
			}

			List splittedDOs = ((WritableDataObject)resourcesToDIP).getDataObjects();
			LOGGER.log(Level.FINE, "FetchRulesAction.populateVDomsInAssociationScreen() List of splitted DO's is ::::::::::::::::: " + splittedDOs);
			int size = splittedDOs.size();
			List lhsNameHolder = new ArrayList();
			List lhsIDHolder = new ArrayList();
			List rhsNameHolder = new ArrayList();
			List rhsIDHolder = new ArrayList();
			List vdomList = FAServerUtil.getVdomDevicesList();
			for(int i=0; i<size; i++) {
				DataObject dobj = (DataObject)splittedDOs.get(i);
				if(dobj.isEmpty()) {
					continue;
				}

				boolean belongsTo = false;
				if(dobj.getTableNames().contains("DIPToResourcesMapping")) {
					Long currentDIPID = (Long)dobj.getFirstValue("DIPToResourcesMapping", "DIPID");
					belongsTo = (selectedDIPID != null) ? selectedDIPID.compareTo(currentDIPID)==0 : false;
					if(belongsTo) {
						if("false".equals(showVdoms)) {
							Long rid = (Long)dobj.getFirstValue("Resources","RESOURCEID");
							String ip = (String)dobj.getFirstValue("Resources","IPADDRESS");
							String dispName = (String)dobj.getFirstValue("Resources","DISPLAYNAME");
							if(vdomList.contains(ip)) {
								SelectQuery query = new SelectQueryImpl(new Table("DeviceDetails"));
								query.addSelectColumn(new Column("DeviceDetails","*"));
								query.addSelectColumn(new Column("DIPToResourcesMapping","*"));
								Join ttJoin = new Join("DeviceDetails","DIPToResourcesMapping",new String[]{"DDID"},new String[]{"DDID"},2);
								Criteria crit = new Criteria(new Column("DIPToResourcesMapping","DIPID"),selectedDIPID,0);
								crit = crit.and(new Criteria(new Column("DeviceDetails","RID"),rid,0));
								query.addJoin(ttJoin);
								query.setCriteria(crit);
								DataObject doo = DataAccess.get(query);
								if(!doo.isEmpty()){
									rhsNameHolder.add(dispName);
									rhsIDHolder.add(rid);
								}
							} else {
								rhsNameHolder.add(dispName);
								rhsIDHolder.add(rid);
							}
						} else {
							String displayName = (String) dobj.getFirstValue("Resources", "DISPLAYNAME");
							Long resourceID = (Long) dobj.getFirstValue("Resources", "RESOURCEID");
							rhsNameHolder.add(displayName);
							rhsIDHolder.add(resourceID);
						}
					}
				} else {
					String displayName = (String)dobj.getFirstValue("Resources", "DISPLAYNAME");
					Long resourceID = (Long)dobj.getFirstValue("Resources", "RESOURCEID");
					String resID = resourceID.toString();
					String ip = (String)dobj.getFirstValue("Resources", "IPADDRESS");
					if(nonProfBasedConfiguredDevices.contains(ip)) {
						// A VDom of a configured non-profile based device is listed only if its ddid is not yet associated with it
						if(vdomList.contains(ip)) {
							Long ddid = nonProfBasedDDIDToIPMap.get(ip);
							List associatedRIDs = FAServerUtil.getResForDDID(ddid);
							if(associatedRIDs != null && !associatedRIDs.contains(resourceID)) {
								lhsNameHolder.add(displayName);
								lhsIDHolder.add(resID);
							}
						} else {	
							lhsNameHolder.add(displayName);
							lhsIDHolder.add(resID);
						}
					} else {	
						lhsNameHolder.add(displayName);
						lhsIDHolder.add(resID);
					}
				}
			}
			resultMap.put("LHSSourceIds", lhsIDHolder);
			resultMap.put("LHSSourceNames", lhsNameHolder);
			resultMap.put("RHSSourceNames", rhsNameHolder);
			resultMap.put("RHSSourceIds", rhsIDHolder);
		} catch(Exception e) {
			resultMap.put("error", true);
		}
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}

}
