package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.taskengine.Scheduler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.DynaActionForm;

public class FetchRulesAction extends Action{

    /**
     * <code>LOGGER</code> variable that holds the logger.
     */
    private static final Logger LOGGER = Logger.getLogger(FetchRulesAction.class.getName());
    private String[] keys = new String[]{"loginName", "password", "prompt", "enableUserName", "enablePassword",
        "enablePrompt", "port", "loginPrompt", "passwordPrompt", "enableUserPrompt", "enablePasswordPrompt", "command",
        "protocol", "deviceTypeInfo", "adminPriv", "bannerInput", "bannerPrompt","enableCommand"};

    private DeviceConnection dCon = null;

    private Long addOrEditDeviceProfile(HttpServletRequest request, HttpServletResponse response, ActionForm form, boolean isAdd) {
        Long toReturn = null;
        boolean shdUpdate = false;
        Row deviceProfileRow = null;
        String profileDescriptionFrmDB = null;
        Integer frmDB = null;
        String protocolFrmDB = null;
        Object dipPKValue = null;
        DynaActionForm dForm = (DynaActionForm) form;
        try {
            LOGGER.log(Level.FINE, " FetchRulesAction.addOrEditDeviceProfile() Value of isEdit attribute is :::: " + isAdd);
            String profileName = (String) dForm.get("deviceInfoProfileName");
            String profileDesc = (String) dForm.get("deviceInfoProfileDesc");
            String protocolInDP = (String) dForm.get("protocol");
            Long dipid = (!isAdd) ? new Long(request.getParameter("dipid")) : -1;
            DataObject deviceProfileDO = (!isAdd) ? dCon.getProfileDO(dipid) : new WritableDataObject();
            deviceProfileRow = (!isAdd) ? deviceProfileDO.getFirstRow("DeviceInfoProfiles") : new Row("DeviceInfoProfiles");
            profileDescriptionFrmDB = (!isAdd) ? (String) deviceProfileRow.get("DESCRIPTION") : null;
            frmDB = (Integer) ((!isAdd) ? deviceProfileDO.getFirstValue("DeviceInfoProfiles", "PROTOCOL") : null);
            protocolFrmDB = (frmDB != null) ? ((2 == frmDB.intValue()) ? "SSH" : "TELNET") : null;
            if (isAdd) {
                deviceProfileRow.set(2, profileName);
                deviceProfileRow.set(3, profileDesc);
                //1 for Telnet, 2 for SSH.
                deviceProfileRow.set(4, (protocolInDP != null && protocolInDP.indexOf("SSH") > -1) ? Integer.valueOf(2) : Integer.valueOf(1));
                deviceProfileDO.addRow(deviceProfileRow);
                dipPKValue = deviceProfileRow.get(1);
            } else {
                dipPKValue = deviceProfileRow.get(1);
                if (((profileDesc != null) ? (!profileDesc.equals(profileDescriptionFrmDB)) : (profileDescriptionFrmDB != null))) {
                    deviceProfileRow.set(3, profileDesc);
                    deviceProfileDO.updateRow(deviceProfileRow);
                    shdUpdate = true;
                }
                if (!protocolInDP.equals(protocolFrmDB)) {
                    deviceProfileRow.set(4, (protocolInDP != null && protocolInDP.indexOf("SSH") > -1) ? Integer.valueOf(2) : Integer.valueOf(1));
                    deviceProfileDO.updateRow(deviceProfileRow);
                    shdUpdate = true;
                }
            }
            int size = keys.length;
            for (int i = 0; i < size; i++) {
                String key = keys[i];
                String value = (String) dForm.get(key);
                if (isAdd) {
                    populateDC(key, value, deviceProfileDO, dipPKValue, "DIPCredentials", "DIPID");
                } else {
                    Row criteriaRow = new Row("DIPCredentials");
                    criteriaRow.set(1, dipPKValue);
                    criteriaRow.set(2, key);
                    Row r = deviceProfileDO.getRow("DIPCredentials", criteriaRow);
                    // password rows are not written to the log
                    LOGGER.log(Level.FINE, " FetchRulesAction.addOrEditDeviceProfile() Row is :::::::::::::: " + (key.endsWith("assword") ? key : r));
                    String valueFrmDB = (r != null) ? (String) r.get("CREDENTIAL_VALUE") : null;
                    if (valueFrmDB == null && "".equals(valueFrmDB) && value != null) {
                        Row newRow = new Row("DIPCredentials");
                        newRow.set(1, dipPKValue);
                        newRow.set(2, key);
                        newRow.set(3, value);
                        deviceProfileDO.addRow(newRow);
                        shdUpdate = true;
                    } else {
                        if (key.endsWith("assword")) {
                            // the form shows stored passwords masked; an unchanged mask keeps the stored value
                            String encryptedValue = (valueFrmDB != null) ? valueFrmDB.replaceAll(".", "*") : null;
                            value = (encryptedValue != null) ? ((encryptedValue.trim().equals(value)) ? valueFrmDB : value) : value;
                            r.set("CREDENTIAL_VALUE", value);
                            deviceProfileDO.updateRow(r);
                            shdUpdate = true;
                        } else {
                            if ((value != null && !value.equals(valueFrmDB)) || (value == null && valueFrmDB != null)) {
                                r.set("CREDENTIAL_VALUE", value);
                                deviceProfileDO.updateRow(r);
                                shdUpdate = true;
                            }
                        }
                    }
                }
            }
            LOGGER.log(Level.FINE, "FetchRulesAction.addOrEditDeviceProfile() Final profile row is ::::::::::::: " + deviceProfileRow);
            deviceProfileDO = ((!isAdd) && shdUpdate) ? DataAccess.update(deviceProfileDO) : (isAdd ? DataAccess.add(deviceProfileDO) : deviceProfileDO);
            toReturn = (isAdd) ? (Long) deviceProfileDO.getFirstValue("DeviceInfoProfiles", "DIPID") : null;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return toReturn;
    }

    public static Scheduler scheduler = null;

    public static Scheduler getScheduler() throws Exception {
        if (scheduler == null) {
            scheduler = (Scheduler) BeanUtil.lookup("Scheduler");
        }
        return scheduler;
    }

    public Long getTaskID(String taskName) throws Exception {
        DataObject taskDO = DataAccess.get("TaskEngine_Task", new Criteria(new Column("TaskEngine_Task", "TASK_NAME"), taskName, 2));
        Long taskID = null;
        Row taskEngTaskRow = taskDO.getRow("TaskEngine_Task", (Row) null);
        if (taskEngTaskRow != null) {
            taskID = (Long) taskEngTaskRow.get(1);
        }
        return taskID;
    }
}
