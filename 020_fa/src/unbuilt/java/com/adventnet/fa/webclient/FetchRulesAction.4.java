package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.upload.FormFile;

/**
 * Struts action that records a fetch request for one device: a DeviceDetails row plus FileDetails,
 * DeviceCredentials, profile mapping and notification rows, all keyed by the DDID of that new row.
 */
public class FetchRulesAction extends Action {

    private static final Logger LOGGER = Logger.getLogger(FetchRulesAction.class.getName());
    /**
     * Credential field names read from the form in device mode; in profile mode an overridden
     * attribute is stored only if its name is in this list.
     */
    private String[] keys = new String[]{"loginName", "password", "prompt", "enableUserName", "enablePassword", "enablePrompt", "port", "loginPrompt", "passwordPrompt", "enableUserPrompt", "enablePasswordPrompt", "command", "protocol", "deviceTypeInfo", "adminPriv", "bannerInput", "bannerPrompt", "enableCommand"};
    /**
     * The selected device value carries a type suffix after this separator; only the part before
     * it is the device name.
     */
    private String typeSeparator = "|_|";

    /**
     * Builds and persists the rows for one fetch request and returns the stored DataObject. Any
     * exception is logged and rethrown, so nothing past the failing step is written in the same
     * call.
     */
    private DataObject addDetails(ActionForm form, HttpServletRequest request) throws Exception {
        DataObject doo = null;
        try {
            DynaActionForm dynaForm = (DynaActionForm) form;

            doo = DataAccess.constructDataObject();
            String device = (String) dynaForm.get("selectedDeviceName");
            // Throws if the separator is missing, because indexOf returns -1 and substring(0, -1)
            // fails.
            device = device.substring(0, device.indexOf(typeSeparator));
            String ipAddress = LaCacheManager.getInstance().getResourceIp(device);

            List vdomList = FAServerUtil.getVdomDevicesList();
            // The IP is looked up before any change made below, so the VDOM check uses the address
            // the device had before this request.
            boolean isVdom = vdomList.contains(ipAddress);
            String frmRequest = (String) dynaForm.get("deviceIP");
            Long id = (Long) LaCacheManager.getInstance().getFirewallId(device);

            // When the user typed a different IP, the cache and the Resources table are both moved
            // to it; a null deviceIP throws here.
            if (!frmRequest.equals(ipAddress)) {
                LaCacheManager.getInstance().updateIpToResource(frmRequest, device);
                updateResourceIPAddress(frmRequest, id);
            }

            if ("true".equals(request.getParameter("isProfBased"))) {
                Long deviceProfileSelected = (Long) dynaForm.get("associatedDeviceProfileName");
                // A missing profile id becomes -1, which means no profile was chosen and the
                // normal fetch path is used.
                deviceProfileSelected = deviceProfileSelected != null ? deviceProfileSelected.longValue() : -1L;
                if (deviceProfileSelected.compareTo(-1L) != 0) {
                    // Profile-based import builds its own rows and returns early, so none of the
                    // file or credential handling below runs.
                    return handleImportOfDeviceProfile(id, deviceProfileSelected, dynaForm, request, isVdom, ipAddress);
                }
            }
            // Below String will have either File Mode or Device Mode.
            String fetchFrom = (String) dynaForm.get("fetchFrom");
            // The form value read just above is always replaced by this request parameter.
            fetchFrom = request.getParameter("temp_fetchFrom");
            // This tells whether the comparison file need to be generated or not.
            Boolean genCompReport = "true".equals(request.getParameter("genCompRpt")) ? Boolean.TRUE : Boolean.FALSE;
            Boolean genConfMgmtReport = "changeMgmt".equals(request.getParameter("genConfMgmtRpt")) ? Boolean.TRUE : Boolean.FALSE;
            LOGGER.log(Level.FINE, " FetchRulesAction :: Value of GEN_COMP_RPT is :::::: " + genCompReport);
            Boolean devRules = "true".equals(request.getParameter("devRules")) ? Boolean.TRUE : Boolean.FALSE;
            // Throws NumberFormatException if fetchMode is missing or not a number, before any row
            // is added.
            int fetchMode = new Integer(request.getParameter("fetchMode")).intValue();
            // We need to set the below flag, in case Multi vdom detected
            fetchMode = "device".equals(fetchFrom) ? isVdom ? 4 : fetchMode : 0;

            // creating the DeviceDetails Row
            Row fetchRules = new Row("DeviceDetails");
            fetchRules.set("RID", id);
            fetchRules.set("MODE", new Integer(fetchMode)); // No I18N
            fetchRules.set("STATUS", new Integer(0));
            fetchRules.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
            // If need to generate the comparison file, set the flag as TRUE , otherwise FALSE
            fetchRules.set("GEN_COMP_RPT", genCompReport);
            fetchRules.set("GEN_CONF_MGMT_RPT", genConfMgmtReport);

            fetchRules.set("FETCH_RULES", devRules);
            LOGGER.log(Level.FINE, " FetchRulesAction :::: DeviceDetails ROW is :::::::: {0} ", fetchRules);
            boolean rptProfileAdded = false;

            // Adding the details of the user entered device to the DeviceDetails table
            doo.addRow(fetchRules);
            // Read right after addRow so child rows can reference the DeviceDetails key before
            // DataAccess.add persists the whole object.
            Object fk = fetchRules.get("DDID");
            // Adding the details of the user entered device to the FileDetails table
            if ("device".equals(fetchFrom)) {
                String hostname = request.getRemoteHost();
                Row r = new Row("FileDetails");
                r.set("DDID", fk);
                r.set("HOSTNAME", hostname);
                FormFile file = null;
                // FileDetails is only written for modes 2 and 3; any other device-mode value adds
                // no file row. The row is added even when the upload is empty, just without a file
                // name.
                if (fetchMode == 2) {
                    file = (FormFile) dynaForm.get("ruleFile");
                    // Throws if the form has no uploaded file for this field, since file is used
                    // without a null check.
                    if (file.getFileSize() > 0) {
                        r.set("FILE_NAME", file.getFileName());
                    }
                    doo.addRow(r);
                } else if (fetchMode == 3) {
                    file = (FormFile) dynaForm.get("configFile");
                    if (file.getFileSize() > 0) {
                        r.set("CONFIG_FILE_NAME", file.getFileName());
                    }
                    doo.addRow(r);
                }

                // Adding user entered Credentials to the DeviceCredentials table
                int size = keys.length;

                // Null form values are skipped inside populateDC, so only credentials the user
                // supplied become rows.
                for (int i = 0; i < size; i++) {
                    String key = keys[i];
                    String value = (String) dynaForm.get(key);

                    populateDC(key, value, doo, fk);
                }

                // The DataObject is replaced by the persisted one, so DDID values read afterwards
                // are the stored keys.
                doo = DataAccess.add(doo);


                /*
                 * If the Multi VDOM is detected, then the resource IDs of the
                 * associated VDOM resources have to be added for the new DDID
                 */
                String vdomRIDs = "";
                if (isVdom) {
                    // Must run after DataAccess.add so the DDID is the persisted value.
                    Long ddid = (Long) doo.getFirstValue("DeviceDetails", "DDID");
                    vdomRIDs = FAServerUtil.getIPResMap(ipAddress);
                    // Expects a comma-separated list of numeric resource ids; an empty or
                    // non-numeric entry throws NumberFormatException after the main rows are
                    // already stored.
                    String[] temp = vdomRIDs.split(",");
                    List vdomRIDList = new ArrayList();

                    for (int j = 0; j < temp.length; j++) {
                        String tt = temp[j];
                        Long resourceID = new Long(tt);
                        vdomRIDList.add(resourceID);
                    }
                    FAServerUtil.addResListForDDID(ddid, vdomRIDList);
                }

                // Change-management notifications and scheduling need the persisted DDID, so they
                // come after the add.
                if(genConfMgmtReport) {
                    String alertType = request.getParameter("notifyType");
                    populateDDNotifications(form, doo, alertType);
                    addChangeMgmtScheduledReporting(form, doo, request);
                }
            } else {
                String hostname = request.getRemoteHost();
                Row r = new Row("FileDetails");
                r.set("DDID", fk);
                r.set("HOSTNAME", hostname);
                FormFile file = (FormFile) dynaForm.get("ruleFileName");

                // In file mode either upload may be absent, so both are null-checked and a
                // FileDetails row is stored even with no file names.
                if (file != null && (file.getFileSize() > 0)) {
                    r.set("FILE_NAME", file.getFileName());
                }

                file = (FormFile) dynaForm.get("configFileName");

                if (file != null && (file.getFileSize() > 0)) {
                    r.set("CONFIG_FILE_NAME", file.getFileName());
                }

                doo.addRow(r);
                doo = DataAccess.add(doo);
            }

        } catch (Exception dExp) {
            LOGGER.log(Level.INFO, " Error: Unable to add the DO.");
            dExp.printStackTrace();
            throw dExp;
        }
        return doo;
    }

    /**
     * Returns the id of the first building-block group with this name, or 0 when the lookup fails.
     */
    private Long getRBBGID(String rbbgName) {
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
            sql.addSelectColumn(new Column("ReportBuildingBlockGroup", "*"));
            Criteria crit = new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), rbbgName, 0);
            sql.setCriteria(crit);
            DataObject rbbgDO = DataAccess.get(sql);
            Long rbbgId = (Long) rbbgDO.getFirstValue("ReportBuildingBlockGroup", "RBBGID");
            return rbbgId;
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return new Long(0L);
    }

    /**
     * Sets the stored IP of one resource; a null IP or id only logs and changes nothing.
     */
    private void updateResourceIPAddress(String ip, Long resourceID) throws Exception {
        if ((ip == null) || (resourceID == null)) {
            LOGGER.log(Level.INFO, "WARNING: IP Address from request is NULL OR Device ID is NULL");
            return;
        }
        UpdateQueryImpl uq = new UpdateQueryImpl("Resources");
        uq.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), resourceID, 0));
        uq.setUpdateColumn("IPADDRESS", new String(ip));
        DataAccess.update(uq);
    }

    /**
     * Stores a profile-based fetch: a DeviceDetails row flagged ISPROFILEBASED, one
     * DIPToResourcesMapping row per resource, and credential rows only for attributes the user
     * overrode. Exceptions are printed and swallowed, so the caller may get an unsaved or partly
     * built object.
     */
    private DataObject handleImportOfDeviceProfile(Long rid, Long deviceProfileSelected, DynaActionForm dynaForm, HttpServletRequest request, Boolean isVdom, String ip) {
        DataObject toReturn = null;
        try {
            toReturn = new WritableDataObject();
            String overriddenAttributes = request.getParameter("attributesOverwritten");

            LOGGER.log(Level.FINE, " FetchRulesAction.handleImportOfDeviceProfile(), Changed attributes are {0}", overriddenAttributes);
            String[] arrayOfOverriddenAttributes = null;
            arrayOfOverriddenAttributes = overriddenAttributes != null && !"".equals(overriddenAttributes) ? overriddenAttributes.split(",") : null;
            // -1 marks "nothing overridden"; it makes the credential loop below run zero times and
            // PROF_VAL_OVERWRITTEN false.
            int length = arrayOfOverriddenAttributes != null ? arrayOfOverriddenAttributes.length : -1;

            LOGGER.log(Level.FINE, " FetchRulesAction.handleImportOfDeviceProfile() LENGTH IS :::::::::::::: {0} ", Integer.valueOf(length));

            boolean isOverRidden = length > 0;
            boolean isVirtualFW = isVdom;
            // Profile imports always use mode 1, or 4 for a VDOM device, whatever the request's
            // fetchMode.
            int fetchMode = isVirtualFW ? 4 : 1;

            Row dDetails = new Row("DeviceDetails");
            dDetails.set("RID", rid);
            dDetails.set("MODE", new Integer(fetchMode));
            dDetails.set("STATUS", new Integer(0));
            dDetails.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
            dDetails.set("ISPROFILEBASED", Boolean.TRUE);
            dDetails.set("PROF_VAL_OVERWRITTEN", isOverRidden ? Boolean.TRUE : Boolean.FALSE);
            Boolean genCompReport = "true".equals(request.getParameter("genCompRpt")) ? Boolean.TRUE : Boolean.FALSE;
            Boolean genConfMgmtReport = "changeMgmt".equals(request.getParameter("genConfMgmtRpt")) ? Boolean.TRUE : Boolean.FALSE;
            Boolean devRules = "true".equals(request.getParameter("devRules")) ? Boolean.TRUE : Boolean.FALSE;
            LOGGER.log(Level.FINE, " FetchRulesAction :: Value of GEN_COMP_RPT is :::::: " + genCompReport);
            LOGGER.log(Level.FINE, " FetchRulesAction :: Value of genConfMgmtReport is :::::: " + genConfMgmtReport);
            dDetails.set("GEN_COMP_RPT", genCompReport);
            dDetails.set("GEN_CONF_MGMT_RPT", genConfMgmtReport);
            dDetails.set("FETCH_RULES", devRules);
            toReturn.addRow(dDetails);


            /*
             * Need to add a new row in DIPToResourcesMapping table for each VDOM, in case of isVdom = true.
             * */
            List resList = new ArrayList();
            if (isVirtualFW) {
                String ridsAssociated = FAServerUtil.getIPResMap(ip);
                LOGGER.log(Level.FINE, "FetchRulesAction:handleImportOfDeviceProfile()::::ridsAssociated from getIPResMap is::: " + ridsAssociated);
                String[] rIDs = ridsAssociated.split(",");
                // Arrays.asList gives a fixed-size list; it is only iterated here, never added to.
                resList = Arrays.asList(rIDs);
            } else {
                resList.add(rid.toString());
            }

            Iterator itr = resList.iterator();
            while (itr.hasNext()) {
                String resID = (String) itr.next();
                // Each id must parse as a long; for a VDOM device every resource behind the IP
                // gets its own mapping row to the same DDID and profile.
                Long rID = new Long(resID);
                Row dipToResMap = new Row("DIPToResourcesMapping");
                dipToResMap.set("RID", rID);
                dipToResMap.set("DDID", dDetails.get("DDID"));
                dipToResMap.set("DIPID", deviceProfileSelected);
                dipToResMap.set("ShowAllDev", Boolean.FALSE);
                toReturn.addRow(dipToResMap);

            }
            for (int i = 0; i < length; i++) {

                String name = arrayOfOverriddenAttributes[i];
                // Names are filtered against the known credential keys, so arbitrary form
                // properties are never read or stored as credentials.
                if (!Arrays.asList(keys).contains(name)) {
                    LOGGER.log(Level.INFO, "FetchRulesAction.handleImportOfDeviceProfile() ignoring unknown credential attribute {0}", name);
                    continue;
                }
                String value = (String) dynaForm.get(name);
                Row dc = new Row("DeviceCredentials");
                dc.set("DDID", dDetails.get("DDID"));
                dc.set("CREDENTIAL_NAME", name);
                dc.set("CREDENTIAL_VALUE", value);
                toReturn.addRow(dc);
            }

            // Notifications and VDOM resource links need the DDID assigned here, so they run after
            // this add.
            toReturn = DataAccess.add(toReturn);
            if(genConfMgmtReport) {
                String alertType = request.getParameter("notifyType");
                populateDDNotifications(dynaForm, toReturn, alertType);
                addChangeMgmtScheduledReporting(dynaForm, toReturn, request);
            }

            if (isVirtualFW) {
                Long ddid = (Long) toReturn.getFirstValue("DeviceDetails", "DDID");

                String vdomRIDs = FAServerUtil.getIPResMap(ip);

                String[] temp = vdomRIDs.split(",");
                List vdomRIDList = new ArrayList();

                for (int j = 0; j < temp.length; j++) {
                    String tt = temp[j];
                    Long resourceID = new Long(tt);
                    vdomRIDList.add(resourceID);
                }

                FAServerUtil.addResListForDDID(ddid, vdomRIDList);

            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return toReturn;
    }

    /**
     * Stores credentials against DeviceCredentials keyed by DDID.
     */
    private void populateDC(String key, Object value, DataObject doo, Object fk) {
        String tableName = "DeviceCredentials";
        String columnName = "DDID";

        populateDC(key, value, doo, fk, tableName, columnName);

    }

    /**
     * Adds one name/value credential row to the given table under the given foreign key column. A
     * null value is logged and no row is added; a row-building failure is logged and skipped, so
     * other credentials still get added.
     */
    private void populateDC(String key, Object value, DataObject doo, Object fk, String tableName, String columnName) {

        if (value == null) {
            LOGGER.log(Level.INFO, "Error: Value argument is NULL !!");
            return;
        }
        try {
            Row devCrd = new Row(tableName);
            devCrd.set(columnName, fk);
            devCrd.set("CREDENTIAL_NAME", key);
            devCrd.set("CREDENTIAL_VALUE", value);
            doo.addRow(devCrd);
        } catch (Exception exp) {
            LOGGER.log(Level.INFO, "Error: while creating DeviceCredentials Row object !!");
            exp.printStackTrace();
        }
    }

    /**
     * Sets up notifications for the DeviceDetails row in doo. A missing or "undefined" alert type
     * means none, and the rows go into a fresh DataObject so doo itself is not stored again.
     */
    private void populateDDNotifications(ActionForm form, DataObject doo, String alertType) {

        DynaActionForm dynaForm = (DynaActionForm) form;

        try {
            List ddIds = new ArrayList();
            if (alertType == null || "undefined".equals(alertType)) {
                return;
            }
            Long frid = (Long) doo.getFirstValue("DeviceDetails", "DDID");
            ddIds.add(frid);
            populateDDNotifications(form, new WritableDataObject(), ddIds, alertType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one DDNotifications row per DDID and stores them. Empty mail addresses become "-" and
     * keep ENABLED false; ENABLED is true only when a notification mail was given.
     */
    private void populateDDNotifications(ActionForm form, DataObject doo, List ddIds, String alertType) {

        DynaActionForm dynaForm = (DynaActionForm) form;

        try {

            String notiMail = (String) dynaForm.get("NotiMailId");

            String scheduleMail = (String) dynaForm.get("ScheduleMailId");
            String toNo = (String) dynaForm.get("toNumber");
            String mailIds = null;

            Boolean enabled = Boolean.FALSE;
            // Alert types are matched by substring, so one type may enable both mail and sms
            // handling.
            if (alertType.indexOf("Mail") > -1) {
                LOGGER.log(Level.FINE, " FetchRulesAction .... inside alertype is mail::::{0} ", alertType);
                if ((notiMail == null || "".equals(notiMail))) {
                    notiMail = "-";
                } else {
                    enabled = Boolean.TRUE;
                }
                scheduleMail = ((scheduleMail == null || "".equals(scheduleMail)) ? "-" : scheduleMail);

                LOGGER.log(Level.FINE, "FetchRulesAction .... the notimail is mail::::" + notiMail + "####schedulemail is:::" + scheduleMail);

                // Notification and schedule addresses share one column, joined by "##"; for
                // example "a@x##-" when no schedule mail is set.
                mailIds = notiMail + "##" + scheduleMail;

            }
            if (alertType.indexOf("sms") > -1) {
                toNo = ((toNo == null || "".equals(toNo)) ? "-" : toNo);
            }

            // This compares references, not text; a "-" set above is the same literal constant, so
            // only an empty sms number with no mail skips the insert.
            if ((mailIds != null) || toNo != "-") {
                Iterator itr = ddIds.iterator();
                while (itr.hasNext()) {
                    Long ddID = (Long) itr.next();
                    Row ddNotify = new Row("DDNotifications");
                    ddNotify.set("DDID", ddID);
                    ddNotify.set("TO_ADDRESS", mailIds);
                    ddNotify.set("TO_NUMBER", toNo);
                    ddNotify.set("ENABLED", enabled);
                    ddNotify.set("ALERTTYPE", alertType);
                    doo.addRow(ddNotify);
                }
                DataAccess.add(doo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void populateCredentialFields(DataObject doo, ActionForm form, String tableName) throws Exception {
        populateCredentialFields(doo, form, tableName, false);
    }

    /**
     * Copies stored credentials back into the form. For display, passwords become one '*' per
     * character; in save mode the form value is kept unless it is still that masked string, which
     * means the stored password was left unchanged.
     */
    private void populateCredentialFields(DataObject doo, ActionForm form, String tableName, boolean isSaveMode) throws Exception {
        DynaActionForm dynaForm = (DynaActionForm) form;
        Iterator itr = doo.getRows(tableName);   // Gets the credentials pertaining to specific device.
        while (itr.hasNext()) {
            Row dcrow = (Row) itr.next();
            String key = (String) dcrow.get("CREDENTIAL_NAME");
            String value = (String) dcrow.get("CREDENTIAL_VALUE");
            if (key == null) {
                continue;
            }
            String valueFrmRequest = (String) dynaForm.get(key);
            // Password values are masked in the log.
            LOGGER.log(Level.FINE, "FetchRulesAction.populateCredentialFields() . KEY IS :::::: " + key + "  VALUE frm DB IS ::::::: " + (key.endsWith("assword") ? "****" : value) + " and value in request is ::::::: " + (key.endsWith("assword") ? "****" : valueFrmRequest));
            if (key.endsWith("assword")) {
                if (isSaveMode) {
                    // A null stored password throws here.
                    String encryptedValue = value.replaceAll(".", "*");
                    String frmRequest = (String) dynaForm.get(key);
                    value = encryptedValue.equals(frmRequest) ? value : frmRequest;
                } else {
                    value = value.replaceAll(".", "*");
                }
            } else {
                if ("protocol".equals(key)) {
                    // The protocol is also copied into selectedProtocol so the form shows the
                    // chosen one.
                    value = !isSaveMode ? value : value.equals(valueFrmRequest) ? value : valueFrmRequest;
                    dynaForm.set("selectedProtocol", value);
                } else if (isSaveMode) {
                    // In save mode every other field takes the form value, even when it is null.
                    value = valueFrmRequest;
                }
            }
            LOGGER.log(Level.FINE, "FetchRulesAction.populateCredentialFields() Finally KEY IS :::::: " + key + " VALUE is ::::::::::: " + (key.endsWith("assword") ? "****" : value));
            dynaForm.set(key, value);
        }
    }

    /**
     * Schedules the stored DeviceDetails row for the selected device, using the same name suffix
     * stripping as addDetails.
     */
    private void addSchedule(ActionForm form, DataObject doo) throws Exception {
        DynaActionForm dynaForm = (DynaActionForm) form;
        List deviceNameList = new ArrayList();
        List ddIds = new ArrayList();
        String device = (String) dynaForm.get("selectedDeviceName");
        device = device.substring(0, device.indexOf(typeSeparator));
        deviceNameList.add(device);

        Long frid = (Long) doo.getFirstValue("DeviceDetails", "DDID");
        ddIds.add(frid);
        addSchedule(form, doo, deviceNameList, ddIds);
    }

}
