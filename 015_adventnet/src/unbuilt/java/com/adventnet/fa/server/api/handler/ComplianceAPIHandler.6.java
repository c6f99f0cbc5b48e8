package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.ruleAdministration.RuleAdministrationUtil;
import com.adventnet.fa.server.rules.CheckPointRuleMgmtUtil;
import com.adventnet.fa.server.rules.DeviceCommandParser;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.PaloaltoRuleMgmtUtil;
import com.adventnet.fa.server.rules.SonicwallRuleMgmtUtil;
import com.adventnet.fa.server.rules.SophosRuleMgmtUtil;
import com.adventnet.fa.server.rules.SophosXGRuleMgmtUtil;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

public class ComplianceAPIHandler extends DefaultApiHandler {

    private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());
    String nSupportedList = "3COM,Check Point,Unknown (WELF),Netscreen Native,WatchGuard Firewall";
    Pattern p = Pattern.compile("Every\\s([\\d]+)\\s([^\\s]+)\\s([\\d]+)\\sHrs\\s([\\d]+)\\sMin");
    Pattern cmPattern = Pattern.compile("Every\\s+([\\d]+)\\s+([^\\s]+)\\s+([\\d]+)\\s+Hrs\\s+([\\d]+)\\s+Min\\s+For\\s+(.*)");
    private String[] rptFor = new String[]{"Previous Week", "Last 7 Days", "Previous Month", "Last 30 Days"};
    DeviceConnection dCon = DeviceConnection.getInstance();
    DeviceCommandParser dcp = DeviceCommandParser.getInstance();
    String supportedDevicesForRules = dcp.getSupportedDevForRules();
    String supportedDevicesForConfig = dcp.getSupportedDevicesForConfig();
    List<String> apiSupportedDevicesForRules = Arrays.asList("Check Point", "Sophos XG", "Sophos", "Paloalto","SonicWall","FortiGate","Firepower");
    List<String> apiSupportedDevicesForConfig = Arrays.asList("Check Point", "Sophos XG", "Sophos", "Paloalto","SonicWall","FortiGate","Firepower");
    List<String> fwaSecurityAuditSupportedDevList = Arrays.asList(fwaSecurityAuditSupportedDev);

    /**
     * Fills the form map for the device form, reading the request for isRuleAdmin, isProfBased and
     * resName. A non-null frid means one existing device or profile is being edited and its stored
     * settings are loaded. A null frid means no device is chosen yet, so the device list comes
     * from resName or from the user's assigned devices. Keys are written to both form and
     * dynaForm, which refer to the same map.
     */
    private void populateFields(Object frid, HttpServletRequest request, Map form) throws Exception {
    	Map dynaForm = form;
        String deviceName = null;
        boolean setRptFormat = false;
        Long rId = null;
        String isRuleAdmin = request.getParameter("isRuleAdmin");
        String ipAddr = null;
        String displayName = null;
        if (frid != null) {
            // frid may be of any type. It is turned into a Long through its string form, for
            // example Integer 5 becomes "5" and then 5L.
            Long id = new Long("" + frid);
            boolean isProfileBased = false;
            // An explicit isProfBased parameter takes precedence over the stored ISPROFILEBASED
            // flag.
            if (request.getParameter("isProfBased") != null) {
                isProfileBased = "true".equals(request.getParameter("isProfBased"));
            } else {
                DataObject ddDO = this.getDeviceDetailsDO(id);
                if (ddDO.containsTable("DeviceDetails")) {
                    isProfileBased = Boolean.valueOf(String.valueOf(ddDO.getFirstValue("DeviceDetails", "ISPROFILEBASED")));
                }
                if(ddDO != null)
                {
                    rId = (Long) ddDO.getFirstValue("DeviceDetails", "RID");
                }
            }
            if (isProfileBased) {
                form.put("type", "dProf");
                form.put("disableAll", "true");
                form.put("isProfileBased", "true");
            }
            Long deviceProfileID = id;
            // Profile-based entries load the profile DO. If it has a DIPToResourcesMapping row,
            // that DIPID is used for the profile details instead of frid.
            DataObject doo = !isProfileBased ? dCon.getDO(new Long("" + frid)) : dCon.getProfileDO(id, true);
            if (isProfileBased && doo.getTableNames().contains("DIPToResourcesMapping")) {
                deviceProfileID = (Long) doo.getFirstValue("DIPToResourcesMapping", "DIPID");
            }
            this.setDeviceProfileDetails(deviceProfileID, form, !isProfileBased);
            deviceName = (String) doo.getFirstValue("Resources", "RESOURCENAME");
            String dispName = (String) doo.getFirstValue("Resources", "DISPLAYNAME");
            String deviceType = (String) doo.getFirstValue("Resources", "VENDOR_TYPE");
            if ("true".equalsIgnoreCase(isRuleAdmin)) {
                dynaForm.put("protoList", populateProtoList(deviceType, true));
            } else {
                dynaForm.put("protoList", populateProtoList(deviceType, false));
            }

            // indexOf on the parser's device string is also a substring test. Either that string
            // or the API list enables the option.
            dynaForm.put("fetchRule",
                    (supportedDevicesForRules.indexOf(deviceType) > -1 || apiSupportedDevicesForRules.contains(deviceType)));
            dynaForm.put("changeMgmt",
                    (supportedDevicesForConfig.indexOf(deviceType) > -1 || apiSupportedDevicesForConfig.contains(deviceType)));
            dynaForm.put("securityAdt", true);
            // This is a substring test on a comma-separated string, not an exact match on a list
            // entry. securityAdt can end up true, a "not supported" message string, or false.
            if (!nSupportedList.contains(deviceType)) {
                dynaForm.put("securityAdt", bundle.getString("DC.NotSupported"));
            } else if (supportedDevicesForConfig.indexOf(deviceType) == -1) {
                //Priority of this should be low compared to the above if
                dynaForm.put("securityAdt", false);

            }

            String ip = (String) doo.getFirstValue("Resources", "IPADDRESS");
            dynaForm.put("selectedDeviceName", deviceName);
            dynaForm.put("deviceIP", ip);
            String cmd = this.dcp.getCommand(deviceType.trim());
            cmd = (cmd != null) ? cmd : "<Enter Valid Command>";
            dynaForm.put("command", cmd);
            // Populate Host List and Field Information
            if ("true".equalsIgnoreCase(isRuleAdmin)) {

                List vdomList = FAServerUtil.getVdomDevicesList();
                // For a VDOM device with resName given, the list shows the requested virtual
                // device rather than the stored resource.
                if (vdomList.contains(ip) && request.getParameter("resName") != null) {
                    String device = request.getParameter("resName");
                    Long vRid = (Long) com.adventnet.la.LaCacheManager.getInstance().getFirewallId(device);
                    String disName = com.adventnet.la.LaCacheManager.getInstance().getDisplayName(vRid);
                    List resourceNames = new ArrayList();
                    resourceNames.add(Arrays.asList(device, disName));
                    dynaForm.put("deviceList", resourceNames);
                } else {
                    List resourceNames = new ArrayList();
                    resourceNames.add(Arrays.asList(deviceName, dispName));
                    dynaForm.put("deviceList", resourceNames);
                }
            } else {
                List resourceNames = new ArrayList();
                resourceNames.add(Arrays.asList(deviceName, dispName));
                dynaForm.put("deviceList", resourceNames);
            }
            Map deviceNameAndType = new HashMap();
            deviceNameAndType.put(deviceName, deviceType);
            dynaForm.put("deviceVsTypeList", deviceNameAndType);


            // MODE must be non-null here, because it is unboxed through toString.
            String devRuleMode = ((Integer) doo.getFirstValue("DeviceDetails", "MODE")).toString();
            // MODE 0 maps to "file", MODE 100 to "api", and any other value to "device". For
            // example, MODE 2 gives "device".
            devRuleMode = !devRuleMode.equals("0") ? (!devRuleMode.equals("100") ? "device" : "api") : "file";
            dynaForm.put("fetchFrom", devRuleMode );
            if ("Check Point".equals(deviceType) && deviceName != null) {
                final Pattern VALID_IPV4_PATTERN = Pattern.compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$", Pattern.CASE_INSENSITIVE);

                Matcher m1 = VALID_IPV4_PATTERN.matcher(deviceName);
                if(m1.matches())
                {
                    dynaForm.put( "isCPCEFSetup" , Boolean.TRUE );
                }
            }
            if(devRuleMode.equalsIgnoreCase("api"))
            {
                String webServerPath = null;
                String domain = null;
                String userName = null;
                String password = null;
                String apiToken = null;
                if("Check Point".equals(deviceType))
                {
                    Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rId);
                    webServerPath = apiProps.getProperty("webServerPath");
                    domain = apiProps.getProperty("domain");
                    userName = apiProps.getProperty("userName");
                    password = apiProps.getProperty("password");
                }
                else if("Sophos XG".equals(deviceType))
                {
                    Properties apiProps = SophosXGRuleMgmtUtil.getRuleMgmtApiDetails(rId);
                    webServerPath = apiProps.getProperty("webServerPath");
                    userName = apiProps.getProperty("userName");
                    password = apiProps.getProperty("password");
                }
                else if("Sophos".equals(deviceType))
                {
                    Properties apiProps = SophosRuleMgmtUtil.getRuleMgmtApiDetails(rId);
                    webServerPath = apiProps.getProperty("webServerPath");
                        if ( apiProps.containsKey( "userName" ) )
                    {
                        userName = apiProps.getProperty("userName");
                    }
                        if ( apiProps.containsKey( "password" ) )
                    {
                        password = apiProps.getProperty("password");
                    }
                    if ( apiProps.containsKey( "apiToken" ) )
                        {
                        apiToken = apiProps.getProperty("apiToken");
                        }
                }
                else if("Paloalto".equals(deviceType))
                {
                    Properties apiProps = PaloaltoRuleMgmtUtil.getRuleMgmtApiDetails(rId);
                    webServerPath = apiProps.getProperty("webServerPath");
                    userName = apiProps.getProperty("userName");
                    password = apiProps.getProperty("password");
                    if ( apiProps.containsKey( "apiToken" ) )
                    {
                        apiToken = apiProps.getProperty("apiToken");
                    }
                }
                else if("SonicWall".equals(deviceType))
                {
                    Properties apiProps = SonicwallRuleMgmtUtil.getRuleMgmtApiDetails(rId);
                    webServerPath = apiProps.getProperty("webServerPath");
                    userName = apiProps.getProperty("userName");
                    password = apiProps.getProperty("password");
                }
                else if("FortiGate".equals(deviceType))
                {
                    Properties apiProps = SonicwallRuleMgmtUtil.getRuleMgmtApiDetails(rId);
                    webServerPath = apiProps.getProperty("webServerPath");
                    userName = apiProps.getProperty("userName");
                    password = apiProps.getProperty("password");
                }
                else if("Firepower".equals(deviceType))
                {
                    Properties apiProps = SonicwallRuleMgmtUtil.getRuleMgmtApiDetails(rId);
                    webServerPath = apiProps.getProperty("webServerPath");
                    userName = apiProps.getProperty("userName");
                    password = apiProps.getProperty("password");
                }

                dynaForm.put( "webServerPath" , webServerPath );
                // The user name and an empty password are sent only outside rule administration.
                // The stored password is never put into the form here.
                if ( !"true".equalsIgnoreCase( isRuleAdmin ) )
                {
                    dynaForm.put( "userName" , userName );
                    dynaForm.put( "password" , "" );
                }

                // A domain of "-" or "" is treated as unset, and the key is left out.
                if(domain != null && !"-".equals(domain) && !"".equals(domain))
                {
                    dynaForm.put("domain" , domain);
                }
            }
            else if(devRuleMode.equalsIgnoreCase("device") && "Check Point".equals(deviceType))
            {
                Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rId);
                String mgmtServerIp = apiProps.getProperty("webServerPath");
                String domain = apiProps.getProperty("domain");
                String mgmtLoginUserName = apiProps.getProperty("userName");
                apiProps.getProperty("password");
                String mgmtUserName = apiProps.getProperty("keyname");
                apiProps.getProperty("value");

                dynaForm.put("mgmtServerIp", mgmtServerIp);
                if(domain != null && !"-".equals(domain))
                {
                    dynaForm.put("domain", domain);
                }
                dynaForm.put("mgmtLoginUserName", mgmtLoginUserName);
                // Both password fields are always sent empty.
                dynaForm.put("mgmtLoginPassword", "");
                dynaForm.put("mgmtUserName", mgmtUserName);
                dynaForm.put("mgmtPassword", "");
            }

            boolean fetchRules = Boolean.valueOf(String.valueOf(doo.getFirstValue("DeviceDetails", "FETCH_RULES")));
            // These casts unbox directly, so null GEN_COMP_RPT or GEN_CONF_MGMT_RPT values would
            // throw. FETCH_RULES goes through String.valueOf, so null there becomes false.
            boolean genCompRpt = (Boolean) (doo.getFirstValue("DeviceDetails", "GEN_COMP_RPT"));
            boolean genConfMgmtRpt = (Boolean) (doo.getFirstValue("DeviceDetails", "GEN_CONF_MGMT_RPT"));

            List deviceRuleOptions = new ArrayList();
            // In rule administration the choices are built from the CLI and API support lists.
            // Otherwise the only choice is the device's current mode.
            if ("true".equals(isRuleAdmin)) {


            	if (RuleAdministrationUtil.getInstance().cliBasedAdministrationSupportedFWList.contains(deviceType)) {
                    Map tempMap = new HashMap();
                    tempMap.put("key", "device");
                    tempMap.put("value", "CLI");

                    deviceRuleOptions.add(tempMap);
                }
            	if (RuleAdministrationUtil.getInstance().apiBasedAdministrationSupportedFWList.contains(deviceType)) {
                    Map tempMap = new HashMap();
                    tempMap.put("key", "api");
                    tempMap.put("value", "API");
                    deviceRuleOptions.add(tempMap);
                }

            } else {
                Map tempMap = new HashMap();
                tempMap.put("key", devRuleMode);
                // The option key keeps the raw mode, because it is put before this reassignment.
                // From here on devRuleMode holds a display label, so the checks below compare
                // against the label, and "API" still matches "api" ignoring case.
                devRuleMode = !devRuleMode.equals("file") ? (!devRuleMode.equals("api") ? bundle.getString("Raw.CLI") :"API" ) : bundle.getString("ImportLogFile.LocalFile");
                tempMap.put("value", devRuleMode);
                deviceRuleOptions.add(tempMap);
            }

            dynaForm.put("deviceRuleOptionList", deviceRuleOptions);
            dynaForm.put("deviceType", deviceType);
            dynaForm.put("deviceCommand", cmd);
            Map resourceIpAddress = new HashMap();
            resourceIpAddress.put(deviceName, ip);
            dynaForm.put("deviceIPs", resourceIpAddress);
            String tableName = isProfileBased ? "DIPCredentials" : "DeviceCredentials";
            LOGGER.log(Level.FINE, " Inside PopulateValue() in EDIT MODE ::::::: DO is ::::::::::::::::   " + doo);
            boolean profileValueOverridden = (Boolean) doo.getFirstValue("DeviceDetails", "PROF_VAL_OVERWRITTEN");

            // With no credential rows and no overridden profile values, the form falls back to
            // local file import, unless the mode is api.
            if (!doo.getTableNames().contains(tableName) && ! profileValueOverridden) {
                if (!"api".equalsIgnoreCase(devRuleMode)) {
                    form.put("showFromFile", "true");
                    dynaForm.put("fetchFrom", "file");
                }
            } else {
                if (!"api".equalsIgnoreCase(devRuleMode)) {
                    dynaForm.put("fetchFrom", "device");
                }
                this.populateCredentialFields(doo, form, tableName, false);
                // The device-level credentials are populated after the profile ones. The names of
                // the overridden credentials are also collected into attributesOverwritten.
                if (isProfileBased && profileValueOverridden) {
                    //there may be some attributes which are overwritten. Populate those value to dynaform too
                    this.populateCredentialFields(doo, form, "DeviceCredentials", false);
                    Iterator itr = doo.getRows("DeviceCredentials");
                    List sb = new ArrayList();
                    while (itr.hasNext()) {
                        Row r = (Row) itr.next();
                        String key = (String) r.get("CREDENTIAL_NAME");
                        sb.add(key);
                    }
                    form.put("attributesOverwritten", sb);

                }
            }
            if (form.containsKey("mgmtIp"))
            {
                // A management IP found among the credential fields replaces the device IP shown.
                form.put("deviceIP", form.get("mgmtIp"));
            }
            dynaForm.put("schedule", "Ones");
            if (doo.getTableNames().contains("DDSchedules")) {
                String scheduleDescription = (String) doo.getFirstValue("DDSchedules", "DESCRIPTION");
                // The whole description must match, for example "Every 1 Mon 10 Hrs 30 Min", which
                // gives day 1, hour 10 and minute 30. Group 2 is not used. If there is no match,
                // the schedule stays "Ones".
                Matcher m = this.p.matcher(scheduleDescription);
                if (m.matches()) {
                    String day = m.group(1);
                    String hour = m.group(3);
                    String min = m.group(4);
                    dynaForm.put("selectedDay", day);
                    dynaForm.put("selectedHour", hour);
                    dynaForm.put("selectedMinute", min);
                    dynaForm.put("schedule", "Periodic");
                    form.put("schedule", "Periodic");
                }
            }
            form.put("fetchRules", fetchRules);
            dynaForm.put("genConfMgmtRpt", genConfMgmtRpt);
            dynaForm.put("genCompRpt", genCompRpt);

            if (doo.getTableNames().contains("DDNotifications")) {
                String toMailId = (String) doo.getFirstValue("DDNotifications", "TO_ADDRESS");
                if (toMailId != null) {
                    String[] mailIds = toMailId.split("##");
                    String notiMail = mailIds[0].toString();
                    String scheduleMail = mailIds[1].toString();

                    LOGGER.log(Level.FINE, "FetchRulesAction .... while populating...notimail-->" + notiMail + "scheduleMail-->" + scheduleMail);

                    notiMail = !"-".equals(notiMail) ? notiMail : "";
                    scheduleMail = !"-".equals(scheduleMail) ? scheduleMail : "";

                    dynaForm.put("NotiMailId", notiMail);
                    dynaForm.put("ScheduleMailId", scheduleMail);
                }

                String toNumber = (String) doo.getFirstValue("DDNotifications", "TO_NUMBER");
                dynaForm.put("toNumber", toNumber);

                String alertType = (String) doo.getFirstValue("DDNotifications", "ALERTTYPE");
                dynaForm.put("notifyType", alertType);
            }
            if (doo.getTableNames().contains("ChangeMgmtSchedules")) {
                String scheduleDescription = (String) doo.getFirstValue("ChangeMgmtSchedules", "DESCRIPTION");
                // This is the same form with a trailing report period. For example, "Every 1 Mon
                // 10 Hrs 30 Min For Previous Week" puts "Previous Week" into selRptOption.
                Matcher m = this.cmPattern.matcher(scheduleDescription);
                if (m.matches()) {
                    String day = m.group(1);
                    String hour = m.group(3);
                    String min = m.group(4);
                    String rptFor = m.group(5);
                    dynaForm.put("selectedCMDay", day);
                    dynaForm.put("selectedCMHour", hour);
                    dynaForm.put("selectedCMMinute", min);
                    dynaForm.put("selRptOption", rptFor);
                }
            }
            if (doo.getTableNames().contains("ChangeMgmt2RptConfig")) {
                String rptFormat = (String) doo.getFirstValue("ChangeMgmt2RptConfig", "REPORTFORMAT");
                dynaForm.put("reportType", rptFormat);
                setRptFormat = true;
            }

            Integer fetchMode = (Integer) doo.getFirstValue("DeviceDetails", "MODE");
            form.put("fetchMode", fetchMode.toString());

            // This runs after the checks on nSupportedList, so devices in the security audit list
            // always end with securityAdt set to true.
            if (fwaSecurityAuditSupportedDevList.contains(deviceType)){
		        dynaForm.put("securityAdt", true);
		    }

        } else {
            Long userID = getUserId(request);
            long rIDs[] = FwUtil.getUserCompleteDeviceArray(userID);
            long[] deviceRuleExistsRIDs = FwUtil.getDeviceRuleExistsResArray();

            if (request.getParameter("resName") != null) {
                String resName = request.getParameter("resName");
                String dispName = (String) FwaApiUtil.getValFromResTable("RESOURCENAME", resName, "DISPLAYNAME");
                String vendor = (String) FwaApiUtil.getValFromResTable("RESOURCENAME", resName, "VENDOR_TYPE");
                String ip = (String) FwaApiUtil.getValFromResTable("RESOURCENAME", resName, "IPADDRESS");
                Long rid = (Long) FwaApiUtil.getValFromResTable("RESOURCENAME", resName, "RESOURCEID");
                // Netfilter resources have their actual device type resolved by resource id.
                vendor = vendor.equals("Netfilter") ? getDeviceTypeFor(rid) : vendor;

                // Check Point API details are tried first. When they return null, the cached
                // webServerPath for the rid is used if present.
                Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rid);
                if(apiProps != null)
                {
                    String webServerPath = apiProps.getProperty("webServerPath");
                    dynaForm.put("webServerPath" , webServerPath);
                }
                else if(DeviceConnection.ridVsWebServerPathDetails.containsKey(rid))
                {
                    String webServerPath = DeviceConnection.ridVsWebServerPathDetails.get(rid);
                    dynaForm.put("webServerPath" , webServerPath);
                }

                ipAddr = ip;
                dynaForm.put("dispName", dispName);
                displayName = dispName;
                if ("true".equals(isRuleAdmin)) {
                    this.getResDetailsForRuleAdmin(dispName, vendor, ip, dynaForm, resName);
                } else {
                    this.getResDetails(dispName, vendor, ip, dynaForm, resName);
                }
                if ("Check Point".equals(vendor) && resName != null) {
                    final Pattern VALID_IPV4_PATTERN = Pattern.compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
                            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
                            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
                            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$", Pattern.CASE_INSENSITIVE);

                    Matcher m1 = VALID_IPV4_PATTERN.matcher(resName);
                    if(m1.matches())
                    {
                        dynaForm.put( "isCPCEFSetup" , "true" );
                    }

                }

 		    List resourceNames = new ArrayList();
                resourceNames.add(Arrays.asList(resName, dispName));
                dynaForm.put("deviceList", resourceNames);
                if (fwaSecurityAuditSupportedDevList.contains(vendor)){
		    dynaForm.put("securityAdt", true);
		}

            } else {
                this.getProfileBasedDeviceRuleRIDs();
                SelectQueryImpl resSQL = new SelectQueryImpl(new Table("Resources"));
                resSQL.addSelectColumn(new Column("Resources", "*"));
                // 8 = IN, 9 = NOT IN, 0 = EQUAL
                Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, 8);

                if ("true".equals(isRuleAdmin)) {
                    assignedResources = assignedResources.and(new Criteria(new Column("Resources", "RESOURCEID"), deviceRuleExistsRIDs, 8));
                } else {
                    assignedResources = assignedResources.and(new Criteria(new Column("Resources", "RESOURCEID"), deviceRuleExistsRIDs, 9));
                }
                    Criteria firewallAsTypeAlone = new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall", 0);
                // Physical devices are those whose PHYSICALDEVIP is empty or null. Only licensed
                // firewalls with LIC_STATUS 1 are included.
                Criteria physicalDevicesAlone = new Criteria(new Column("Resources", "PHYSICALDEVIP"), "", 0);
                Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"), new Long("1"), 0);
                physicalDevicesAlone = physicalDevicesAlone.or(new Criteria(new Column("Resources", "PHYSICALDEVIP"), null, 0));
                resSQL.setCriteria(assignedResources.and(firewallAsTypeAlone).and(licenseCrit).and(physicalDevicesAlone));
                DataObject resDO = DataAccess.get(resSQL);
                List resourceNames = new ArrayList();
                if (!resDO.isEmpty()) {
                    Iterator itr = resDO.getRows("Resources");
                    // The list holds every matching row, but the detail fields are filled from the
                    // first row only.
                    Row resRow = resDO.getFirstRow("Resources");
                    while (itr.hasNext()) {
                        Row r = (Row) itr.next();
                        String resName = (String) r.get("RESOURCENAME");
                        String dispName = (String) r.get("DISPLAYNAME");
                        resourceNames.add(Arrays.asList(resName, dispName));
                    }

                    if ("true".equals(isRuleAdmin)) {
                        this.getResDetailsForRuleAdmin(resRow.get("DISPLAYNAME") + "", resRow.get("VENDOR_TYPE") + "", resRow.get("IPADDRESS") + "", dynaForm, resRow.get("RESOURCENAME") + "");
                    } else {
                        this.getResDetails(resRow.get("DISPLAYNAME") + "", resRow.get("VENDOR_TYPE") + "", resRow.get("IPADDRESS") + "", dynaForm, resRow.get("RESOURCENAME") + "");
                    }
                    if ("Check Point".equals(resRow.get("VENDOR_TYPE")) && resRow.get("RESOURCENAME") != null) {
                        final Pattern VALID_IPV4_PATTERN = Pattern.compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
                                + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
                                + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
                                + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$", Pattern.CASE_INSENSITIVE);

                        Matcher m1 = VALID_IPV4_PATTERN.matcher((String) resRow.get("RESOURCENAME"));
                        if(m1.matches())
                        {
                            dynaForm.put( "isCPCEFSetup" , "true" );
                        }

                    }

                    String vendor = (String) resRow.get("VENDOR_TYPE");
                    if (fwaSecurityAuditSupportedDevList.contains(vendor)){
		        dynaForm.put("securityAdt", true);
		    }
                }
                dynaForm.put("deviceList", resourceNames);
            }
        }
        dynaForm.put("supportedDevicesForConfig", supportedDevicesForConfig);
        dynaForm.put("supportedDevicesForRules", supportedDevicesForRules);

        // This joins the list with commas, for example "Check Point,Sophos XG,Sophos,...". The key
        // is set only if the list is non-empty.
        StringBuffer apiConfigSupportdList = null ;
        for (int count =0; count < apiSupportedDevicesForConfig.size(); count++ ) {
            if ( apiConfigSupportdList == null ) {
                apiConfigSupportdList = new StringBuffer(apiSupportedDevicesForConfig.get(count));
            } else {
                apiConfigSupportdList.append(",").append(apiSupportedDevicesForConfig.get(count));
            }
        }
        if ( apiConfigSupportdList != null ) {
            dynaForm.put("apiSupportedDevicesForConfig", apiConfigSupportdList.toString());
        }

        StringBuffer apiSupportdList = null ;
        for (int count =0; count < apiSupportedDevicesForRules.size(); count++ ) {
            if ( apiSupportdList == null ) {
                apiSupportdList = new StringBuffer(apiSupportedDevicesForRules.get(count));
            } else {
                apiSupportdList.append(",").append(apiSupportedDevicesForRules.get(count));
            }
        }
        if ( apiSupportdList != null ) {
            dynaForm.put("apiSupportedDevicesForRules", apiSupportdList.toString());
        }

        dynaForm.put("nSupportedList", nSupportedList);
        // If no report format was stored, pdf is the default.
        if (!setRptFormat) {
            dynaForm.put("reportType", "pdf");
        }
        List vdomList = FAServerUtil.getVdomDevicesList();
        int vdomListSize = vdomList.size();
        if (vdomListSize > 0) {
            List sb = new ArrayList();
            for (int i = 0; i < vdomListSize; i++) {
                String vdomIP = (String) vdomList.get(i);
                sb.add(vdomIP);
            }
            dynaForm.put("vdomDevList", sb);
        }
        // ipAddr is set only on the resName path, so in edit mode this replacement does not
        // happen. For a VDOM IP, the physical device's name and base display name replace the
        // selected ones.
        if (vdomList.contains(ipAddr)) {
            String baseDeviceName = FAServerUtil.getPhysicalDeviceName(ipAddr);
            if (baseDeviceName != null) {
                dynaForm.put("selectedDeviceName", baseDeviceName);
                displayName = getBaseDevDispName(displayName);
                dynaForm.put("dispName", displayName);
            }
        }
    }

}
