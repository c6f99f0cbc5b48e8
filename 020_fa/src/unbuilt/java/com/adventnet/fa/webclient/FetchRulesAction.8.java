package com.adventnet.fa.webclient;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.rules.DeviceCommandParser;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.DynaActionForm;

public class FetchRulesAction extends Action {

    private static final Logger LOGGER = Logger.getLogger(FetchRulesAction.class.getName());

    private String[] rptFor = {"Previous Week", "Last 7 Days", "Previous Month", "Last 30 Days"};

    private DeviceConnection dCon = null;

    private DeviceCommandParser dcp = null;

    private String typeSeparator = "|_|";

    private String typeCommand = "|:|";

    Pattern p = Pattern.compile("Every\\s([\\d]+)\\s([^\\s]+)\\s([\\d]+)\\sHrs\\s([\\d]+)\\sMin");

    Pattern cmPattern = Pattern.compile("Every\\s+([\\d]+)\\s+([^\\s]+)\\s+([\\d]+)\\s+Hrs\\s+([\\d]+)\\s+Min\\s+For\\s+(.*)");

    String supportedDevicesForRules = "";

    String supportedDevicesForConfig = "";

    String supportedDevicesForTFTP = "";

    String supportedDevicesForSCP = "";

    String nSupportedList = "Cisco,3COM,Check Point,FortiGate,Unknown (WELF),Netscreen Native,WatchGuard Firewall,Netfilter,SonicWall";

    ResourceBundle bundle = ProductBundle.getInstance().getBundle();

    /**
     * Deletes every row of the table whose column matches the criteria under the given condition
     * code, so a loose criteria value can remove many rows at once.
     */
    private void removeRow(String tableName, String columnName, Object criteria, int condition)
            throws DataAccessException, RemoteException {
        LOGGER.log(Level.FINE,
                "Parameters passed are TableName <--> "
                + tableName
                + " ColumnName <-->"
                + columnName
                + " Criteria <--> "
                + criteria);
        Criteria crt = new Criteria(new Column(tableName, columnName), criteria, condition);
        FAServerUtil.getPersistence().delete(crt);
    }

    private void handleAdd(ActionForm form, HttpServletRequest request) throws Exception {
        DataObject added = addDetails(form, request);
        boolean genCompReport = "true".equals(request.getParameter("genCompRpt"));
        boolean devRules = "true".equals(request.getParameter("devRules"));
        String schedule = (String) ((DynaActionForm) form).get("schedule");
        // A schedule row is stored only when the user asked for a compliance report or device
        // rules and picked the periodic option; a one-time fetch has no schedule.
        if ((genCompReport || devRules) && "Periodic".equals(schedule)) {
            addSchedule(form, added);
        }
        updateStatus(added, 0, null);
        String device = (String) ((DynaActionForm) form).get("selectedDeviceName");
        fetchRules(added, device, form);
    }

    private void populateFields(Object frid, HttpServletRequest request, ActionForm form) throws Exception {
        DynaActionForm dynaForm = (DynaActionForm) form;
        String deviceName = null;
        boolean setRptFormat = false;
        // A non-null id means edit mode, where the form is filled from the stored entry; a null id
        // means add mode, where the form lists every device the user may pick.
        if (frid != null) {
            // The id arrives as an arbitrary object and is parsed through its string form, so a
            // value that is not numeric throws NumberFormatException.
            Long id = new Long("" + frid);
            boolean isProfileBased = "true".equals(request.getParameter("isProfBased"));
            if (isProfileBased) {
                request.setAttribute("type", "dProf");
                request.setAttribute("disableAll", "true");
                request.setAttribute("isProfileBased", "true");
            }
            Long deviceProfileID = id;
            // For a profile-based entry the id names a device profile, not a device, so a
            // different lookup is used.
            DataObject doo = !isProfileBased
                    ? dCon.getDO(new Long("" + frid))
                    : dCon.getProfileDO(id, true);
            // When the profile is mapped to resources, the profile id from the mapping row takes
            // the place of the request id for the profile drop-down.
            if (isProfileBased && doo.getTableNames().contains("DIPToResourcesMapping")) {
                deviceProfileID = (Long) doo.getFirstValue("DIPToResourcesMapping", "DIPID");
            }
            // Direct device entries get a "NONE" option preselected, since they need not belong to
            // any profile.
            setDeviceProfileDetails(deviceProfileID, (DynaActionForm) form, !isProfileBased);
            deviceName = (String) doo.getFirstValue("Resources", "RESOURCENAME");
            String dispName = (String) doo.getFirstValue("Resources", "DISPLAYNAME");
            String deviceType = (String) doo.getFirstValue("Resources", "VENDOR_TYPE");
            String ip = (String) doo.getFirstValue("Resources", "IPADDRESS");
            String deviceNameWithType = deviceName + typeSeparator + deviceType;
            dynaForm.set("deviceName", deviceNameWithType);
            dynaForm.set("selectedDeviceName", deviceNameWithType);
            dynaForm.set("deviceIP", ip);
            // The type is trimmed before the lookup because stored vendor types may carry padding;
            // when the parser knows no command for the type, a visible placeholder is shown
            // instead.
            String cmd = dcp.getCommand(deviceType.trim());
            cmd = cmd != null ? cmd : "<Enter Valid Command>";
            dynaForm.set("command", cmd);
            List<String> resourceNames = new ArrayList<String>();
            resourceNames.add(dispName);
            dynaForm.set("deviceList", resourceNames);
            List<String> deviceNameAndType = new ArrayList<String>();
            deviceNameAndType.add(deviceNameWithType);
            dynaForm.set("deviceVsTypeList", deviceNameAndType);
            String devRuleMode = ((Integer) doo.getFirstValue("DeviceDetails", "MODE")).toString();
            // A stored mode of 0 means the rules come from a file; every other mode value means
            // they come from the device.
            devRuleMode = devRuleMode.equals("0") ? "file" : "device";
            dynaForm.set("fetchFrom", devRuleMode);
            List<String> deviceRuleOptions = new ArrayList<String>();
            deviceRuleOptions.add(devRuleMode);
            dynaForm.set("deviceRuleOptionList", deviceRuleOptions);
            devRuleMode = devRuleMode.equals("file")
                    ? bundle.getString("ImportLogFile.LocalFile")
                    : bundle.getString("Raw.RESOURCE");
            List<String> deviceRuleLabelOptions = new ArrayList<String>();
            deviceRuleLabelOptions.add(devRuleMode);
            dynaForm.set("deviceRuleOptionLabelList", deviceRuleLabelOptions);
            StringBuffer deviceTypeToCommand = new StringBuffer();
            deviceTypeToCommand.append(deviceType + typeCommand + cmd + typeSeparator);
            dynaForm.set("deviceTypeToCmd", deviceTypeToCommand.toString());
            StringBuffer resourceIpAddress = new StringBuffer();
            resourceIpAddress.append(deviceName + typeSeparator + ip + ",");
            dynaForm.set("deviceIPs", resourceIpAddress.toString());
            String tableName = isProfileBased ? "DIPCredentials" : "DeviceCredentials";
            LOGGER.log(
                    Level.FINE,
                    " Inside PopulateValue() in EDIT MODE ::::::: DO is ::::::::::::::::   " + doo);
            boolean profileValueOverridden = (Boolean) doo.getFirstValue("DeviceDetails", "PROF_VAL_OVERWRITTEN");
            // With no credential rows and no overridden profile values there is nothing to log in
            // with, so the form falls back to fetching from a file.
            if (!doo.getTableNames().contains(tableName) && !profileValueOverridden) {
                request.setAttribute("showFromFile", "true");
                dynaForm.set("fetchFrom", "file");
            } else {
                dynaForm.set("fetchFrom", "device");
                populateCredentialFields(doo, form, tableName);
                // Overridden profile values are stored as device credentials, so those are loaded
                // on top of the profile's own values.
                if (isProfileBased && profileValueOverridden) {
                    populateCredentialFields(doo, form, "DeviceCredentials");
                    Iterator itr = doo.getRows("DeviceCredentials");
                    StringBuffer sb = null;
                    while (itr.hasNext()) {
                        Row r = (Row) itr.next();
                        String key = (String) r.get("CREDENTIAL_NAME");
                        // Builds a comma-separated list of the overridden credential names, for
                        // example "user,password"; the attribute is left unset when there are
                        // none.
                        sb = sb == null ? new StringBuffer(key) : sb.append("," + key);
                    }
                    if (sb != null) {
                        request.setAttribute("attributesOverwritten", sb.toString());
                    }
                }
            }
            // The form defaults to a one-time schedule and switches to periodic only when a stored
            // description matches the expected pattern.
            dynaForm.set("schedule", "Ones");
            request.setAttribute("schedule", "Ones");
            if (doo.getTableNames().contains("DDSchedules")) {
                String scheduleDescription = (String) doo.getFirstValue("DDSchedules", "DESCRIPTION");
                // The pattern expects text like "Every 1 Day 10 Hrs 30 Min" with single spaces;
                // group 2, the unit, is not used. Text that does not match leaves the schedule as
                // one-time.
                Matcher m = p.matcher(scheduleDescription);
                if (m.matches()) {
                    String day = m.group(1);
                    String hour = m.group(3);
                    String min = m.group(4);
                    dynaForm.set("selectedDay", day);
                    dynaForm.set("selectedHour", hour);
                    dynaForm.set("selectedMinute", min);
                    dynaForm.set("schedule", "Periodic");
                    request.setAttribute("schedule", "Periodic");
                }
            }
            if ("t".equals(request.getParameter("fre"))) {
                request.setAttribute("fre", "true");
            }
            if ("t".equals(request.getParameter("gcm"))) {
                dynaForm.set("genConfMgmtRpt", "changeMgmt");

                if (doo.getTableNames().contains("DDNotifications")) {
                    // Stored as "<notification mail>##<schedule mail>", with "-" for an empty entry
                    String toMailId = (String) doo.getFirstValue("DDNotifications", "TO_ADDRESS");
                    if (toMailId != null) {
                        // Both halves must be present. A value with no "##" separator makes
                        // mailIds[1] throw ArrayIndexOutOfBoundsException.
                        String[] mailIds = toMailId.split("##");
                        String notiMail = mailIds[0].toString();
                        String scheduleMail = mailIds[1].toString();
                        LOGGER.log(Level.FINE, "FetchRulesAction .... while populating...notimail-->" + notiMail + "scheduleMail-->" + scheduleMail);
                        notiMail = !"-".equals(notiMail) ? notiMail : "";
                        scheduleMail = !"-".equals(scheduleMail) ? scheduleMail : "";
                        dynaForm.set("NotiMailId", notiMail);
                        dynaForm.set("ScheduleMailId", scheduleMail);
                    }
                    String toNumber = (String) doo.getFirstValue("DDNotifications", "TO_NUMBER");
                    dynaForm.set("toNumber", toNumber);
                    String alertType = (String) doo.getFirstValue("DDNotifications", "ALERTTYPE");
                    dynaForm.set("notifyType", alertType);
                }
                if (doo.getTableNames().contains("ChangeMgmtSchedules")) {
                    String scheduleDescription = (String) doo.getFirstValue("ChangeMgmtSchedules", "DESCRIPTION");
                    // Unlike the rule schedule, this pattern allows runs of whitespace and takes
                    // everything after "For" as the report period, for example "Every 2 Day 3 Hrs
                    // 0 Min For Last 7 Days".
                    Matcher m = cmPattern.matcher(scheduleDescription);
                    if (m.matches()) {
                        String day = m.group(1);
                        String hour = m.group(3);
                        String min = m.group(4);
                        String rptFor = m.group(5);
                        dynaForm.set("selectedCMDay", day);
                        dynaForm.set("selectedCMHour", hour);
                        dynaForm.set("selectedCMMinute", min);
                        dynaForm.set("selRptOption", rptFor);
                    }
                }
                if (doo.getTableNames().contains("ChangeMgmt2RptConfig")) {
                    String rptFormat = (String) doo.getFirstValue("ChangeMgmt2RptConfig", "REPORTFORMAT");
                    dynaForm.set("reportType", rptFormat);
                    // Remembers that a stored format was loaded, so the "pdf" default further down
                    // does not overwrite it.
                    setRptFormat = true;
                }
            }
            Integer fetchMode = (Integer) doo.getFirstValue("DeviceDetails", "MODE");
            request.setAttribute("fetchMode", fetchMode.toString());
        } else {
            Long userID = (Long) request.getSession().getAttribute("USER_ID");
            long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);
            Object[] existingProfileIPs = getProfileBasedDeviceRuleRIDs();
            SelectQueryImpl resSQL = new SelectQueryImpl(new Table("Resources"));
            resSQL.addSelectColumn(new Column("Resources", "*"));
            // Condition codes: 8 restricts to the ids in the array, 9 excludes the listed values,
            // and 0 tests for equality.
            Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, 8);
            Criteria firewallAsTypeAlone =
                    new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall", 0);
            Criteria physicalDevicesAlone = new Criteria(new Column("Resources", "PHYSICALDEVIP"), "", 0);
            Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"), new Long("1"), 0);
            // Only physical devices are listed, meaning rows whose physical device IP is empty or
            // null.
            physicalDevicesAlone =
                    physicalDevicesAlone.or(new Criteria(new Column("Resources", "PHYSICALDEVIP"), null, 0));
            if (existingProfileIPs != null) {
                // Leave out devices whose IP is already mapped to a device profile
                Criteria alreadyProfileExistDevs =
                        new Criteria(new Column("Resources", "IPADDRESS"), existingProfileIPs, 9);
                resSQL.setCriteria(assignedResources
                        .and(firewallAsTypeAlone)
                        .and(licenseCrit)
                        .and(physicalDevicesAlone)
                        .and(alreadyProfileExistDevs));
            } else {
                resSQL.setCriteria(
                        assignedResources.and(firewallAsTypeAlone).and(licenseCrit).and(physicalDevicesAlone));
            }
            DataObject resDO = DataAccess.get(resSQL);
            Iterator itr = resDO.getRows("Resources");
            List<String> resNameAndType = new ArrayList<String>();
            StringBuffer resourceIpAddress = new StringBuffer();
            List<String> resourceNames = new ArrayList<String>();
            StringBuffer deviceTypeToCommand = new StringBuffer();
            boolean firstTime = true;
            String reqDispName = request.getParameter("displayName");
            // A requested display name turns off the first-device default, so only the matching
            // device is preselected. If nothing matches, no device is selected at all.
            if (reqDispName != null) {
                // A virtual domain's display name is mapped to its physical device, which is the
                // one shown in this list.
                reqDispName = getBaseDevDispName(reqDispName);
                firstTime = false;
            }
            while (itr.hasNext()) {
                Row r = (Row) itr.next();
                String resName = (String) r.get("RESOURCENAME");
                String dispName = (String) r.get("DISPLAYNAME");
                resourceNames.add(dispName);
                String type = (String) r.get("VENDOR_TYPE");
                String ip = (String) r.get("IPADDRESS");
                resourceIpAddress.append(resName + typeSeparator + ip + ",");
                String cmd = dcp.getCommand(type.trim());
                cmd = cmd != null ? cmd : "<Enter Valid Command>";
                String resNameWithType = resName + typeSeparator + type;
                resNameAndType.add(resNameWithType);
                deviceTypeToCommand.append(type + typeCommand + cmd + typeSeparator);
                // Select the first device, or the one matching the requested display name
                if (!firstTime && ((reqDispName == null) || !dispName.equals(reqDispName))) {
                    continue;
                }
                firstTime = false;
                dynaForm.set("deviceName", resNameWithType);
                dynaForm.set("selectedDeviceName", resNameWithType);
                dynaForm.set("deviceIP", ip);
                request.setAttribute("ipAddress", ip);
                dynaForm.set("command", cmd);
            }
            dynaForm.set("deviceList", resourceNames);
            dynaForm.set("deviceVsTypeList", resNameAndType);
            dynaForm.set("deviceTypeToCmd", deviceTypeToCommand.toString());
            dynaForm.set("deviceIPs", resourceIpAddress.toString());
            List<String> deviceRuleOptions = new ArrayList<String>();
            deviceRuleOptions.add("device");
            deviceRuleOptions.add("file");
            dynaForm.set("deviceRuleOptionList", deviceRuleOptions);
            List<String> deviceRuleLabelOptions = new ArrayList<String>();
            deviceRuleLabelOptions.add(bundle.getString("Raw.RESOURCE"));
            deviceRuleLabelOptions.add(bundle.getString("ImportLogFile.LocalFile"));
            dynaForm.set("deviceRuleOptionLabelList", deviceRuleLabelOptions);
            dynaForm.set("fetchFrom", "device");
        }
        dynaForm.set("supportedDevicesForConfig", supportedDevicesForConfig);
        dynaForm.set("supportedDevicesForRules", supportedDevicesForRules);
        dynaForm.set("nSupportedList", nSupportedList);
        populateProtocolInformation(dynaForm);
        initializeScheduleValues(dynaForm);
        initializeCMScheduleValues(dynaForm);
        List<String> timeCritOptions = new ArrayList<String>();
        List<String> timeCritOptionsLabel = new ArrayList<String>();
        // The bound of 4 must stay equal to the length of rptFor. Each entry is also used as part
        // of its resource-bundle key.
        for (int j = 0; j < 4; j++) {
            String tt = rptFor[j];
            timeCritOptions.add(tt);
            timeCritOptionsLabel.add(bundle.getString("Device.Rule." + tt));
        }
        dynaForm.set("rptingOptions", timeCritOptions);
        dynaForm.set("rptingOptionsLabel", timeCritOptionsLabel);
        if (!setRptFormat) {
            dynaForm.set("reportType", "pdf");
        }
        List vdomList = FAServerUtil.getVdomDevicesList();
        int vdomListSize = vdomList.size();
        if (vdomListSize > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < vdomListSize; i++) {
                String vdomIP = (String) vdomList.get(i);
                sb.append(vdomIP);
                if (i != (vdomListSize - 1)) {
                    sb.append(",");
                }
            }
            dynaForm.set("vdomDevList", sb.toString());
        }
    }

    /**
     * Returns the display name of the physical device that shares the IP of a virtual-domain
     * entry. In every other case, including errors, the name passed in is returned unchanged.
     */
    private String getBaseDevDispName(String reqDispName) {
        try {
            Criteria crit = new Criteria(new Column("Resources", "DISPLAYNAME"), reqDispName, 0);
            DataObject doo = DataAccess.get("Resources", crit);
            if (doo.isEmpty()) {
                return reqDispName;
            }
            String ip = (String) doo.getFirstValue("Resources", "IPADDRESS");
            List vdomList = FAServerUtil.getVdomDevicesList();
            if (!vdomList.contains(ip)) {
                return reqDispName;
            }
            crit = new Criteria(new Column("Resources", "IPADDRESS"), ip, 0);
            crit = crit.and(new Criteria(new Column("Resources", "PHYSICALDEVIP"), "", 0));
            doo = DataAccess.get("Resources", crit);
            if (doo.isEmpty()) {
                return reqDispName;
            }
            return (String) doo.getFirstValue("Resources", "DISPLAYNAME");
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return reqDispName;
    }

    /**
     * Returns each distinct IP mapped to a device profile. It returns null on error, and the
     * caller then skips the exclusion filter.
     */
    private Object[] getProfileBasedDeviceRuleRIDs() {
        ResultSet rs = null;
        Connection con = null;
        Statement stmt = null;
        try {
            String query =
                    "Select IPADDRESS from Resources inner join DIPToResourcesMapping on Resources.RESOURCEID=DIPToResourcesMapping.RID group by Resources.IPADDRESS";
            RelationalAPI relAPI = RelationalAPI.getInstance();
            con = relAPI.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(query);
            List<String> dipToIPList = new ArrayList<String>();
            // executeQuery does not return null, so when there are no rows this returns an empty
            // array, not null.
            if (rs != null) {
                while (rs.next()) {
                    String ipAddress = rs.getString(1);
                    dipToIPList.add(ipAddress);
                }
                return dipToIPList.toArray();
            } else {
                LOGGER.log(
                        Level.FINE,
                        "FetchRulesAction.getProfileBasedDeviceRuleRIDs() ResultSet is empty..returning null...");
                return null;
            }
        } catch (Exception ee) {
            ee.printStackTrace();
            return null;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (con != null) {
                    con.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    private void populateProtocolInformation(DynaActionForm dForm) {
        List<String> protocolList = new ArrayList<String>();
        protocolList.add("TELNET");
        protocolList.add("SSH");
        dForm.set("protocolList", protocolList);
        dForm.set("supportedDevicesForTFTP", supportedDevicesForTFTP);
        dForm.set("supportedDevicesForSCP", supportedDevicesForSCP);
    }

    private void setDeviceProfileDetails(Long dipid, DynaActionForm dForm, boolean setNoneAsSelected)
            throws DataAccessException {
        SelectQueryImpl deviceInfoProfileSQL = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
        deviceInfoProfileSQL.addSelectColumn(new Column("DeviceInfoProfiles", "*"));
        DataObject deviceProfilesDO = DataAccess.get(deviceInfoProfileSQL);
        // With no profile id, the first profile in the list is selected.
        boolean selectFirst = dipid == null;
        Long associatedProfileID = null;
        List<Long> idHolder = new ArrayList<Long>();
        List<String> nameHolder = new ArrayList<String>();
        // With no profiles stored, only the "NONE" entry is offered, and no selected profile is
        // set.
        if (deviceProfilesDO.isEmpty()) {
            LOGGER.log(Level.FINE, "FetchRulesAction.populateValuesForAssociationScreen() DeviceInfoProfiles DO is EMPTY");
            nameHolder.add(" --NONE-- ");
            idHolder.add(-1L);
            dForm.set("deviceInfoProfileNameList", nameHolder);
            dForm.set("deviceInfoProfileIDList", idHolder);
            return;
        } else if (setNoneAsSelected) {
            nameHolder.add(" --NONE-- ");
            idHolder.add(-1L);
        }
        Iterator itr = deviceProfilesDO.getRows("DeviceInfoProfiles");
        while (itr.hasNext()) {
            Row dipRow = (Row) itr.next();
            Long id = (Long) dipRow.get("DIPID");
            String name = (String) dipRow.get("PROFILENAME");
            if (!selectFirst) {
                // Keeps the id that equals dipid; if no profile matches, the selection stays null.
                associatedProfileID = dipid != null && (id.compareTo(dipid) == 0) ? id : associatedProfileID;
            }
            idHolder.add(id);
            nameHolder.add(name);
        }
        // -1 is the id of the "NONE" entry added above.
        Long deviceInfoProfileID =
                setNoneAsSelected
                        ? -1L
                        : (selectFirst
                                ? (Long) idHolder.get(0)
                                : associatedProfileID);
        dForm.set("deviceInfoProfileNameList", nameHolder);
        dForm.set("deviceInfoProfileIDList", idHolder);
        dForm.set("associatedDeviceProfileName", deviceInfoProfileID);
        LOGGER.log(
                Level.FINE,
                " FetchRulesAction.setDeviceProfileDetails() .... Selected device name is ::::: {0}",
                deviceInfoProfileID);
    }
}
