package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.la.LaCacheManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.DynaActionForm;

public class FetchRulesAction extends Action {
	private static final Logger LOGGER = Logger.getLogger(FetchRulesAction.class.getName());

	private String rptFor[] = new String[] { "Previous Week", "Last 7 Days", "Previous Month", "Last 30 Days" };
	private DeviceConnection dCon = null;
	private ArrayList<String> nonProfBasedConfiguredDevices = new ArrayList<String>();
	private HashMap<String, Long> nonProfBasedDDIDToIPMap = new HashMap<String, Long>();
	Pattern p = Pattern.compile("Every\\s([\\d]+)\\s([^\\s]+)\\s([\\d]+)\\sHrs\\s([\\d]+)\\sMin");
	Pattern cmPattern = Pattern
			.compile("Every\\s+([\\d]+)\\s+([^\\s]+)\\s+([\\d]+)\\s+Hrs\\s+([\\d]+)\\s+Min\\s+For\\s+(.*)");
	ArrayList supportedDeviceTypes = new ArrayList();

	private void populateValuesForAssociationScreen(HttpServletRequest request, HttpServletResponse response,
			ActionForm form) throws Exception {
		DynaActionForm dForm = (DynaActionForm) form;

		// dipid is taken from the request parameter, else from the request
		// attribute, else from the form
		String dipid = request.getParameter("dipid");
		Long dipidFrmDForm = (Long) dForm.get("associatedDeviceProfileName");
		// The dipid is taken in this order: the request parameter, then the request attribute,
		// then the form value. An empty parameter counts as absent.
		dipid = (dipid == null || "".equals(dipid)) ? ((String) request.getAttribute("dipid")) : dipid;
		dipid = ((dipid == null) && (dipidFrmDForm != null)) ? dipidFrmDForm.toString() : dipid;
		boolean selectFirst = ((dipid == null) || ("".equals(dipid)));

		Long selectedDIPID = (selectFirst) ? null : new Long(dipid);
		setDeviceProfileDetails(selectedDIPID, dForm, false);

		// when no dipid was given, take the one chosen into the form
		selectedDIPID = (selectedDIPID == null) ? (Long) dForm.get("associatedDeviceProfileName") : selectedDIPID;

		// checkbox to show the vdoms
		Boolean showAllVdoms = wannaShowAllVdoms(selectedDIPID);

		// IDs that will be associated or disassociated with selectedDIPID
		List lhsNameHolder = new ArrayList();
		List lhsIDHolder = new ArrayList();
		List rhsNameHolder = new ArrayList();
		List rhsIDHolder = new ArrayList();

		List vdomList = FAServerUtil.getVdomDevicesList();

		dForm.set("LHSSourceIds", lhsIDHolder);
		dForm.set("LHSSourceNames", lhsNameHolder);
		dForm.set("RHSSourceNames", rhsNameHolder);
		dForm.set("RHSSourceIds", rhsIDHolder);

		Long userID = (Long) request.getSession().getAttribute("USER_ID");
		long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);

		// These fields are per-instance state that getConfiguredVdoms refills, so they have to be
		// cleared before each call. Otherwise entries from an earlier request would still be
		// there.
		nonProfBasedConfiguredDevices.clear();
		nonProfBasedDDIDToIPMap.clear();

		// This must run before the left hand side loop, because it fills
		// nonProfBasedConfiguredDevices and nonProfBasedDDIDToIPMap, which that loop reads.
		ArrayList configuredVdoms = getConfiguredVdoms(userID);

		SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources"));
		Criteria ridCrit = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, QueryConstants.IN);

		// check for supported device types
		Criteria supportedFormats = new Criteria(new Column("Resources", "VENDOR_TYPE"),
				supportedDeviceTypes.toArray(), QueryConstants.IN);
		Criteria resCrit = ridCrit.and(supportedFormats);

		if (!showAllVdoms) {
			// right hand side should show FG-100 only if it is the physical
			// device
			Criteria physicalDevicesAlone = new Criteria(new Column("Resources", "PHYSICALDEVIP"), "",
					QueryConstants.EQUAL);
			physicalDevicesAlone = physicalDevicesAlone
					.or(new Criteria(new Column("Resources", "PHYSICALDEVIP"), null, QueryConstants.EQUAL));

			// right hand side should show VDOM0 alone if it is profile based
			Criteria resIPCrit = new Criteria(new Column("Resources", "IPADDRESS"), configuredVdoms.toArray(),
					QueryConstants.IN);

			// A resource is kept if it is physical or its IP is already configured in
			// DeviceDetails.
			Criteria temp = physicalDevicesAlone.or(resIPCrit);

			resCrit = resCrit.and(temp);
		}
		dipToResourcesSQL.setCriteria(resCrit);

		// Join to get the rowset with all/associated devices details with their
		// credentials,device type if present
		Join join = new Join("Resources", "DIPToResourcesMapping", new String[] { "RESOURCEID" },
				new String[] { "RID" }, Join.LEFT_JOIN);
		dipToResourcesSQL.addJoin(join);
		dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
		dipToResourcesSQL.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
		String[] j1Cols = { "DDID" };

		Join j1 = new Join("DIPToResourcesMapping", "DeviceDetails", j1Cols, j1Cols, Join.LEFT_JOIN);
		Join j2 = new Join("DeviceDetails", "DDSchedules", j1Cols, j1Cols, Join.LEFT_JOIN);
		Join j3 = new Join("DeviceDetails", "DDNotifications", j1Cols, j1Cols, Join.LEFT_JOIN);
		Join j4 = new Join("DeviceDetails", "ChangeMgmtSchedules", j1Cols, j1Cols, Join.LEFT_JOIN);
		Join j5 = new Join("DeviceDetails", "ChangeMgmt2RptConfig", j1Cols, j1Cols, Join.LEFT_JOIN);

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
		// When no resource matches, the form keeps the empty lists set above and no request
		// attributes are set.
		if (resourcesToDIP.isEmpty()) {
			LOGGER.log(Level.INFO,
					"FetchRulesAction.populateValuesForAssociationScreen() resourcesToDIP DO is EMPTY !!! ");
			return;
		}

		String genCompRpt = "false";
		String genConfMgmtRpt = "false";
		String fetchRules = "false";
		String showAllVdomDevs = "false";
		boolean firstTimeCheck = true;

		List splittedDOs = ((WritableDataObject) resourcesToDIP).getDataObjects();
		LOGGER.log(Level.FINE,
				"FetchRulesAction.populateValuesForAssociationScreen() List of splitted DO's is ::::::::::::::::: "
						+ splittedDOs);

		int size = splittedDOs.size();
		for (int i = 0; i < size; i++) {
			DataObject dobj = (DataObject) splittedDOs.get(i);
			if (dobj.isEmpty()) {
				continue;
			}

			boolean belongsTo = false;
			if (dobj.getTableNames().contains("DIPToResourcesMapping")) {
				// The selected DIPID
				Long currentDIPID = (Long) dobj.getFirstValue("DIPToResourcesMapping", "DIPID");
				// With no selected profile, no mapped row counts as belonging, so mapped devices
				// go to neither side.
				belongsTo = (selectedDIPID != null) ? (selectedDIPID.compareTo(currentDIPID) == 0) : false;
				if (belongsTo) {
					if (!showAllVdoms) {
						Long rid = (Long) dobj.getFirstValue("Resources", "RESOURCEID");
						String ip = (String) dobj.getFirstValue("Resources", "IPADDRESS");
						String dispName = (String) dobj.getFirstValue("Resources", "DISPLAYNAME");
						// A vdom of a profile that hides vdoms is listed only if a DeviceDetails
						// row links this exact RID to the selected profile. Otherwise the row is
						// skipped.
						if (vdomList.contains(ip)) {
							SelectQuery query = new SelectQueryImpl(new Table("DeviceDetails"));
							query.addSelectColumn(new Column("DeviceDetails", "*"));
							query.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
							Join ttJoin = new Join("DeviceDetails", "DIPToResourcesMapping", new String[] { "DDID" },
									new String[] { "DDID" }, Join.INNER_JOIN);
							Criteria crit = new Criteria(new Column("DIPToResourcesMapping", "DIPID"), selectedDIPID,
									QueryConstants.EQUAL);
							crit = crit.and(new Criteria(new Column("DeviceDetails", "RID"), rid, QueryConstants.EQUAL));
							query.addJoin(ttJoin);
							query.setCriteria(crit);

							DataObject doo = DataAccess.get(query);
							if (doo.isEmpty()) {
								continue;
							}
							rhsNameHolder.add(dispName);
							rhsIDHolder.add(rid);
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
					// The report checkboxes come from the first belonging row that has
					// DeviceDetails. Later rows do not override them.
					if (firstTimeCheck) {
						// gen curr conf mgmt check
						if (dobj.containsTable("DeviceDetails")) {
							// These casts assume the flags are non-null. A null GEN_COMP_RPT,
							// GEN_CONF_MGMT_RPT or FETCH_RULES would throw here.
							genCompRpt = ((Boolean) dobj.getFirstValue("DeviceDetails", "GEN_COMP_RPT")).toString();
							genConfMgmtRpt = ((Boolean) dobj.getFirstValue("DeviceDetails", "GEN_CONF_MGMT_RPT"))
									.toString();
							fetchRules = ((Boolean) dobj.getFirstValue("DeviceDetails", "FETCH_RULES")).toString();
							showAllVdomDevs = showAllVdoms.toString();
							firstTimeCheck = false;
						}
					}
				}
			}
			// devices without a profile mapping go to the left hand side
			else {
				String displayName = (String) dobj.getFirstValue("Resources", "DISPLAYNAME");
				Long resourceID = (Long) dobj.getFirstValue("Resources", "RESOURCEID");
				String ip = (String) dobj.getFirstValue("Resources", "IPADDRESS");

				// A vdom that is configured without a profile is offered on the left only if it is
				// not already one of the resources tied to its DDID. When getResForDDID returns
				// null, the device is left out entirely.
				if (nonProfBasedConfiguredDevices.contains(ip)) {
					if (vdomList.contains(ip)) {
						Long ddid = nonProfBasedDDIDToIPMap.get(ip);
						List associatedRIDs = FAServerUtil.getResForDDID(ddid);
						if (associatedRIDs != null) {
							if (!associatedRIDs.contains(resourceID)) {
								lhsNameHolder.add(displayName);
								lhsIDHolder.add(resourceID);
							}
						}
					} else {
						lhsNameHolder.add(displayName);
						lhsIDHolder.add(resourceID);
					}
				} else {
					lhsNameHolder.add(displayName);
					lhsIDHolder.add(resourceID);
				}
			}
		}

		LOGGER.log(Level.FINE, " FetchRulesAction Size of rhsNameHolder is :::: " + rhsNameHolder.size());
		// The schedule and notification fields are filled only when at least one device is on the
		// right hand side.
		if (rhsNameHolder.size() > 0) {
			LOGGER.log(Level.FINE, " FetchRulesAction details of rhsIDHolder is ::::::: " + rhsIDHolder);
			Row crtRow = new Row("Resources");
			crtRow.set("RESOURCEID", (Long) rhsIDHolder.get(0));

			dForm.set("schedule", "Ones");
			request.setAttribute("schedule", "Ones");
			// The schedule, notification and report settings are taken only from the first device
			// on the right hand side, so all devices of one profile are treated as sharing them.
			DataObject tempDO = resourcesToDIP.getDataObject(resourcesToDIP.getTableNames(), crtRow);
			Iterator itr = tempDO.getRows("DDSchedules");
			// schedule related decissions
			if (itr.hasNext()) {
				Row ddScheduleRow = (Row) itr.next();
				String description = (String) ddScheduleRow.get("DESCRIPTION");

				// The description must match the whole pattern, for example "Every 2 Days 10 Hrs
				// 30 Min", which gives day 2, hour 10 and minute 30. Group 2, the unit word, is
				// not kept. When there is no match, the schedule stays "Ones".
				Matcher m = p.matcher(description);

				if (m.matches()) {
					String day = m.group(1);
					String hour = m.group(3);
					String min = m.group(4);
					dForm.set("selectedDay", day);
					dForm.set("selectedHour", hour);
					dForm.set("selectedMinute", min);
					dForm.set("schedule", "Periodic");
					request.setAttribute("schedule", "Periodic");
				}
			}
			// conf mgmt report schedule related
			itr = tempDO.getRows("ChangeMgmtSchedules");
			if (itr.hasNext()) {
				Row scheduleCMRow = (Row) itr.next();
				String description = (String) scheduleCMRow.get("DESCRIPTION");
				// This is like the device schedule pattern, but it allows runs of whitespace and
				// needs a trailing "For <option>". In "Every 1 Week 9 Hrs 0 Min For Last 7 Days",
				// group 5 is "Last 7 Days".
				Matcher m = cmPattern.matcher(description);
				if (m.matches()) {
					String day = m.group(1);
					String hour = m.group(3);
					String min = m.group(4);
					String rptFor = m.group(5);
					dForm.set("selectedCMDay", day);
					dForm.set("selectedCMHour", hour);
					dForm.set("selectedCMMinute", min);
					dForm.set("selRptOption", rptFor);
				}

			}

			// conf mgmt report configuration
			itr = tempDO.getRows("ChangeMgmt2RptConfig");
			if (itr.hasNext()) {
				Row cm2RptConfigRow = (Row) itr.next();
				String rptFormat = (String) cm2RptConfigRow.get("REPORTFORMAT");
				dForm.set("reportType", rptFormat);
			}
			// notification related
			itr = tempDO.getRows("DDNotifications");
			if (itr.hasNext()) {
				Row notificationRow = (Row) itr.next();
				String toMailId = (String) notificationRow.get("TO_ADDRESS");
				if (toMailId != null) {
					String[] mailIds = toMailId.split("##");
					String notiMail = mailIds[0].toString();
					String scheduleMail = mailIds[1].toString();
					// A stored "-" marks an empty address slot and is shown as an empty field in
					// the form.
					notiMail = (!"-".equals(notiMail)) ? notiMail : "";
					scheduleMail = (!("-".equals(scheduleMail))) ? scheduleMail : "";
					dForm.set("NotiMailId", notiMail);
					dForm.set("ScheduleMailId", scheduleMail);
				}
				String toNumber = (String) notificationRow.get("TO_NUMBER");
				dForm.set("toNumber", toNumber);
				String alertType = (String) notificationRow.get("ALERTTYPE");
				dForm.set("notifyType", alertType);
			}
			request.setAttribute("genCompRptChecked", genCompRpt);
			request.setAttribute("genChangeMgmtRptChecked", genConfMgmtRpt);
			request.setAttribute("fetchRules", fetchRules);
			request.setAttribute("showAllVdoms", showAllVdomDevs);
		}
	}

	/**
	 * This returns the IPs of the user's supported resources that have DeviceDetails. As a side
	 * effect, it records the non-profile-based ones and their DDIDs in the instance fields.
	 */
	private ArrayList getConfiguredVdoms(Long userID) throws Exception {

		ArrayList configuredVdoms = new ArrayList();

		long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);

		SelectQueryImpl ddToResSQL = new SelectQueryImpl(new Table("Resources"));

		Criteria ridCrit = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, QueryConstants.IN);
		// check for supported device types
		Criteria supportedFormats = new Criteria(new Column("Resources", "VENDOR_TYPE"),
				supportedDeviceTypes.toArray(), QueryConstants.IN);
		Criteria resCrit = ridCrit.and(supportedFormats);

		ddToResSQL.setCriteria(resCrit);
		Join join = new Join("Resources", "DeviceDetails", new String[] { "RESOURCEID" }, new String[] { "RID" },
				Join.INNER_JOIN);
		ddToResSQL.addJoin(join);
		ddToResSQL.addSelectColumn(new Column("Resources", "*"));
		ddToResSQL.addSelectColumn(new Column("DeviceDetails", "*"));
		DataObject resourcesToDD = DataAccess.get(ddToResSQL);
		if (!resourcesToDD.isEmpty()) {
			Iterator itr = resourcesToDD.getRows("Resources");
			while (itr.hasNext()) {
				Row resRow = (Row) itr.next();
				String ipAddress = (String) resRow.get("IPADDRESS");
				configuredVdoms.add(ipAddress);
			}
			itr = resourcesToDD.getRows("DeviceDetails");
			while (itr.hasNext()) {
				Row ddRow = (Row) itr.next();
				Boolean isProfBased = (Boolean) ddRow.get("ISPROFILEBASED");
				// Unboxing means a null ISPROFILEBASED would throw here.
				if (!isProfBased) {
					Long rid = (Long) ddRow.get("RID");
					Long ddid = (Long) ddRow.get("DDID");
					String ip = (String) LaCacheManager.getInstance().getResourceIp(rid);
					nonProfBasedConfiguredDevices.add(ip);
					// If two devices share an IP, the later DDID replaces the earlier one.
					nonProfBasedDDIDToIPMap.put(ip, ddid);
				}
			}
		}
		return configuredVdoms;
	}

	/**
	 * When the profile has no mapping rows, this returns FALSE. Otherwise it returns the
	 * ShowAllDev value of the first mapping row, which may be null.
	 */
	private Boolean wannaShowAllVdoms(Long selectedDIPID) throws Exception {
		SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
		Criteria dipCriteria = new Criteria(new Column("DIPToResourcesMapping", "DIPID"), selectedDIPID,
				QueryConstants.EQUAL);
		dipToResourcesSQL.setCriteria(dipCriteria);
		dipToResourcesSQL.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
		DataObject dobj = DataAccess.get(dipToResourcesSQL);
		if (dobj.isEmpty()) {
			LOGGER.log(Level.INFO, "FetchRulesAction.wannaShowAllVdoms() dobj is EMPTY !!! ");
			return Boolean.FALSE;
		}
		Boolean showAllVdoms = (Boolean) dobj.getFirstValue("DIPToResourcesMapping", "ShowAllDev");
		return showAllVdoms;
	}

	/**
	 * Fills the form with the details of the device profile whose dipid is
	 * given in the request, for editing it.
	 * 
	 * @param request
	 * @param response
	 * @param form
	 * @throws Exception
	 */
	private void handleDeviceProfileEdit(HttpServletRequest request, HttpServletResponse response, ActionForm form)
			throws Exception {

		DynaActionForm dynaForm = (DynaActionForm) form;
		String dipid = request.getParameter("dipid");
		request.setAttribute("mode", "edit");
		// new Long throws NumberFormatException if dipid is missing or not numeric.
		DataObject profileInfo = dCon.getProfileDO(new Long(dipid));
		request.setAttribute("dipid", dipid);

		// get protocols, selected and not selected with display name
		populateProtocolInformation(dynaForm);

		// set all the profile details to form
		String profileName = (String) profileInfo.getFirstValue("DeviceInfoProfiles", "PROFILENAME");
		String profileDesc = (String) profileInfo.getFirstValue("DeviceInfoProfiles", "DESCRIPTION");
		dynaForm.set("deviceInfoProfileName", profileName);
		if (profileDesc != null) {
			dynaForm.set("deviceInfoProfileDesc", profileDesc);
		}
		// get credential details
		populateCredentialFields(profileInfo, form, "DIPCredentials");

		// supportedDeviceTypes is an instance field that getDevTypeToCmd is passed, and the same
		// list is then put on the form.
		getDevTypeToCmd(dynaForm, supportedDeviceTypes);
		dynaForm.set("supportedDeviceTypes", supportedDeviceTypes);

	}

	private void setProfileNameList(HttpServletRequest request) {
		try {
			SelectQueryImpl profileList = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
			profileList.addSelectColumn(new Column("DeviceInfoProfiles", "*"));
			DataObject dobj = DataAccess.get(profileList);
			Iterator itr = dobj.getRows("DeviceInfoProfiles");
			StringBuffer sb = null;
			while (itr.hasNext()) {
				Row r = (Row) itr.next();
				String profileName = (String) r.get("PROFILENAME");
				// This builds a comma-separated list, for example "A,B,C". When there are no
				// profiles, the attribute is not set.
				sb = (sb == null) ? new StringBuffer(profileName) : sb.append("," + profileName);
			}
			if (sb != null) {
				request.setAttribute("createdProfileNameList", sb.toString());
			}
		} catch (Exception dExp) {
			dExp.printStackTrace();
		}

	}
}
