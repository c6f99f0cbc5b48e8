/*
 * Receives settings-change notifications on module ID 2602 and applies each one to the local
 * database or to in-memory settings. A singleton registers itself with SPPNOCHandler when the
 * server role is 1, or with NOCServerCommAPI when the role is 2. setRequest reads an integer
 * operation code from the payload map and dispatches to a private handler. Most handlers take a
 * persistence DataObject or Criteria from fixed map keys, add, update or delete rows, and then
 * push a grid refresh. On role 1, several operations are also relayed to every other region after
 * being applied locally, and shutDown deregisters from the same handler chosen at registration.
 */
package com.me.opmanager.itomee.ncm.common;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.ncm.api.CLIConfigletUtil;
import com.adventnet.ncm.api.NCMPushNotificationUtil;
import com.adventnet.ncm.api.impl.SettingsRESTApiModule;
import com.adventnet.ncm.ncmee.NCMEEUtil;
import com.adventnet.ncm.util.NCMLookupUtil;
import com.adventnet.ncm.util.SystemProperties;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class NCMEESettingsListener implements ModuleListener {

    /**
     * Keys looked up in the notification map; the sending side must put values under these exact
     * strings or the handlers receive null.
     */
    public static final String OPERATION_TYPE_STRING = "OperationType";
    public static final String DATA_OBJECT_STRING = "DataObject";
    public static final String DATA_CRI_STRING = "Criteria";
    public static final String ADDITIONAL_PARAMETERS_STRING = "AdditionalParameters";

    /**
     * Operation codes carried under OperationType. Add/edit pairs reach shared handlers, which
     * tell them apart by passing 1 for add and 2 for edit.
     */
    public static final int OPERATION_ADD_CUST_COLUMN = 1;
    public static final int OPERATION_ADD_SHOW_COMMAND = 2;
    public static final int OPERATION_EDIT_SHOW_COMMAND = 3;
    public static final int OPERATION_DELETE_SHOW_COMMAND = 4;
    public static final int OPERATION_ADD_CONFIGLETS = 5;
    public static final int OPERATION_EDIT_CONFIGLETS = 6;
    public static final int OPERATION_ADD_CRITERIA = 7;
    public static final int OPERATION_EDIT_CRITERIA = 8;
    public static final int OPERATION_DELETE_CRITERIA = 9;
    public static final int OPERATION_ADD_LABEL = 10;
    public static final int OPERATION_EDIT_LABEL = 11;
    public static final int OPERATION_DELETE_LABEL = 12;
    public static final int OPERATION_SSL_DATA = 13;
    public static final int OPERATION_SYNC_RESPONSE = 14;
    public static final int OPERATION_ADD_SYSTEM_CONFIG = 15;
    public static final int OPERATION_EDIT_CUST_COLUMN = 16;
    public static final int OPERATION_ADD_ON_PROMOTION_LIC = 17;
    public static final int OPERATION_ADD_TAGS = 18;
    public static final int OPERATION_EDIT_TAGS = 19;
    public static final int OPERATION_DELETE_TAGS = 20;
    public static final int OPERATION_ADD_TAG_CUST_COLUMN = 21;

    /**
     * Created lazily by the synchronized getInstance, so only one listener registers for module
     * 2602 per process.
     */
    private static NCMEESettingsListener instance = null;

    /**
     * Registering from the constructor means the first getInstance call is what starts receiving
     * notifications.
     */
    private NCMEESettingsListener() {
        registerForResponse();
    }

    public static synchronized NCMEESettingsListener getInstance() {
        if (instance == null) {
            instance = new NCMEESettingsListener();
        }
        return instance;
    }

    /**
     * If the installation is not valid or the role is neither 1 nor 2, nothing is registered and
     * no notifications arrive. Exceptions are printed and swallowed, so construction still
     * completes.
     */
    private void registerForResponse() {
        try {
            if (NCMEEUtil.getInstance().isValidInstallation() && (1 == NmsUtil.getServerRole())) {
                SPPNOCHandler.getInstance().registerForNotification(2602, this);
            } else if (NCMEEUtil.getInstance().isValidInstallation() && (2 == NmsUtil.getServerRole())) {
                NOCServerCommAPI.getInstance().registerForNotification(2602, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the operation code; a code matching no case is silently ignored. On role 1
     * these are applied locally and then relayed to the other regions: show command add/edit,
     * configlet add/edit, criteria add/edit, tag add/edit and tag custom column. Deletes, labels
     * and the remaining operations are applied locally only.
     */
    @Override
    public void setRequest(DataObject dataObject) {

        // Central side is listening for data from the probe
        // probe is listening for the data from the Central
        HashMap<String, Object> notifyMap = (HashMap<String, Object>) dataObject.getObjectData();

        // Unboxing cast: a missing OperationType entry throws NullPointerException, and a
        // non-Integer value throws ClassCastException, before any handler runs.
        int operationType = (int) notifyMap.get(OPERATION_TYPE_STRING);

        switch (operationType) {
            case OPERATION_ADD_CUST_COLUMN: {
                handleAddCustColumn(notifyMap);
            }
            break;
            // Relay happens only after the local write, and it excludes the region the
            // notification came from, so the data does not echo back to its sender.
            case OPERATION_ADD_SHOW_COMMAND: {
                handleShowCommand(notifyMap, 1);
                if (1 == NmsUtil.getServerRole()) {
                    distributeData(dataObject, dataObject.getRegionID());
                }
            }
            break;
            case OPERATION_EDIT_SHOW_COMMAND: {
                handleShowCommand(notifyMap, 2);
                if (1 == NmsUtil.getServerRole()) {
                    distributeData(dataObject, dataObject.getRegionID());
                }
            }
            break;
            case OPERATION_DELETE_SHOW_COMMAND: {
                handleDeleteShowCommand(notifyMap);
            }
            break;
            case OPERATION_ADD_CONFIGLETS: {
                handleConfiglets(notifyMap, 1);
                if (1 == NmsUtil.getServerRole()) {
                    distributeData(dataObject, dataObject.getRegionID());
                }
            }
            break;
            case OPERATION_EDIT_CONFIGLETS: {
                handleConfiglets(notifyMap, 2);
                if (1 == NmsUtil.getServerRole()) {
                    distributeData(dataObject, dataObject.getRegionID());
                }
            }
            break;
            case OPERATION_ADD_CRITERIA: {
                handleCriteria(notifyMap, 1);
                if (1 == NmsUtil.getServerRole()) {
                    distributeData(dataObject, dataObject.getRegionID());
                }
            }
            break;
            case OPERATION_EDIT_CRITERIA: {
                handleCriteria(notifyMap, 2);
                if (1 == NmsUtil.getServerRole()) {
                    distributeData(dataObject, dataObject.getRegionID());
                }
            }
            break;
            case OPERATION_DELETE_CRITERIA: {
                handleDeleteCriteria(notifyMap);
            }
            break;
            // Label add and edit both reach the same add-or-update method in
            // NCMEEDeviceTemplateListener; only delete is handled here.
            case OPERATION_ADD_LABEL: {
                NCMEEDeviceTemplateListener.getInstance().handleAddUpdateOfTable(notifyMap);
            }
            break;
            case OPERATION_EDIT_LABEL: {
                NCMEEDeviceTemplateListener.getInstance().handleAddUpdateOfTable(notifyMap);
            }
            break;
            case OPERATION_DELETE_LABEL: {
                handleDeleteLabel(notifyMap);
            }
            break;
            // The sending region ID is passed so that role 1 can record the SSL choice per region.
            case OPERATION_SSL_DATA: {
                handleSSLData(notifyMap, dataObject.getRegionID());
            }
            break;
            case OPERATION_SYNC_RESPONSE: {
                handleSyncResponse(notifyMap);
            }
            break;
            case OPERATION_ADD_SYSTEM_CONFIG: {
                handleAddSystemConfig(notifyMap);
            }
            break;
            case OPERATION_EDIT_CUST_COLUMN: {
                handleEditCustColumn(notifyMap);
            }
            break;
            case OPERATION_ADD_ON_PROMOTION_LIC: {
                handleAddOnPromotionLicOnProbes(notifyMap);
            }
            break;
            case OPERATION_ADD_TAGS: {
                handleTag(notifyMap, 1);
                if (1 == NmsUtil.getServerRole()) {
                    distributeData(dataObject, dataObject.getRegionID());
                }
            }
            break;
            case OPERATION_EDIT_TAGS: {
                handleTag(notifyMap, 2);
                if (1 == NmsUtil.getServerRole()) {
                    distributeData(dataObject, dataObject.getRegionID());
                }
            }
            break;
            case OPERATION_DELETE_TAGS: {
                 handleDeleteTags(notifyMap);
            }
            break;
            case OPERATION_ADD_TAG_CUST_COLUMN: {
                handleTagCustomColumn(notifyMap);
                if (1 == NmsUtil.getServerRole()) {
                    distributeData(dataObject, dataObject.getRegionID());
                }
            }
            break;
        }
    }


    /**
     * Builds the setting name "is" + moduleName + "AddOnEnabled"; for "OpUtils" that is
     * "isOpUtilsAddOnEnabled". When no row exists, it inserts one with PROPVAL "true" and pushes
     * an enable property to OpManagerServerUtil. When the row already exists, only PROPVAL is set
     * to "true" and the system settings are not touched again.
     */
    private void handleAddOnPromotionLicOnProbes(HashMap<String, Object> notifyMap) {
        String moduleName = (String) notifyMap.get(DATA_OBJECT_STRING);
        try {
            // A null moduleName is concatenated as the text "null", giving "isnullAddOnEnabled";
            // the later null check only guards the equalsIgnoreCase call.
            Criteria criteria = new Criteria(new Column("SystemSettings", "PROPNAME"), "is" + moduleName + "AddOnEnabled", 0);
            com.adventnet.persistence.DataObject dobj = DataAccess.get("SystemSettings", criteria);
            if (dobj.isEmpty()) {
                Row row = new Row("SystemSettings");
                row.set("PROPNAME", "is" + moduleName + "AddOnEnabled");
                row.set("PROPVAL", "true");
                dobj.addRow(row);
                DataAccess.add(dobj);
                Properties sysProps = new Properties();
                sysProps.setProperty("enable" + moduleName + "Module", "true");
                // OpUtils is mapped to "enableIPAMModule" instead of "enableOpUtilsModule"; the
                // generic key is removed so that only one property is sent.
                if (moduleName != null && moduleName.equalsIgnoreCase("OpUtils")) {
                    sysProps.remove("enable" + moduleName + "Module");
                    sysProps.setProperty("enableIPAMModule", "true");
                }
                OpManagerServerUtil opmsUtil = new OpManagerServerUtil();
                opmsUtil.updateSystemSettings(sysProps);
            } else {
                UpdateQuery updateQuery = new UpdateQueryImpl("SystemSettings");
                updateQuery.setUpdateColumn("PROPVAL", "true");
                updateQuery.setCriteria(criteria);
                DataAccess.update(updateQuery);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload must be a String-to-String map; its entries are handed to SystemProperties.put
     * as a whole.
     */
    private void handleAddSystemConfig(HashMap<String, Object> notifyMap) {
        HashMap<String, String> config = (HashMap<String, String>) notifyMap.get(DATA_OBJECT_STRING);
        SystemProperties.getInstance().put(config);
    }

    /**
     * Writes the received DataObject back with an update; failures are printed and no grid refresh
     * is pushed.
     */
    private void handleEditCustColumn(HashMap<String, Object> notifyMap) {
        com.adventnet.persistence.DataObject dObj = (com.adventnet.persistence.DataObject) notifyMap.get(DATA_OBJECT_STRING);
        try {
            DataAccess.update(dObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload is unboxed to long, so a null or non-Long value throws before removeSyncCallID
     * is reached.
     */
    private void handleSyncResponse(HashMap<String, Object> notifyMap) {
        long syncID = (long) notifyMap.get(DATA_OBJECT_STRING);
        NCMEEUtil.removeSyncCallID(syncID);
    }

    /**
     * Role 1 stores the flag against the sending region; every other role sets its own central SSL
     * protocol flag.
     */
    private void handleSSLData(HashMap<String, Object> notifyMap, String regionID) {
        boolean enable = (boolean) notifyMap.get(DATA_OBJECT_STRING);

        if (NmsUtil.getServerRole() == 1) {
            NCMEEUtil.getInstance().setProbeSSLProtocol(enable, regionID);
        } else {
            NCMEEUtil.getInstance().setCentralSSLProtocol(enable);
        }
    }

    /**
     * Deletes whatever rows the received Criteria selects; unlike the criteria, show command and
     * tag deletes, no grid refresh is pushed.
     */
    private void handleDeleteLabel(HashMap<String, Object> notifyMap) {
        try {
            Criteria cri = (Criteria) notifyMap.get(DATA_CRI_STRING);
            DataAccess.delete(cri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the rows the sender selected, then tells the grid; if the delete throws, the refresh
     * is skipped.
     */
    private void handleDeleteCriteria(HashMap<String, Object> notifyMap) {
        try {
            Criteria cri = (Criteria) notifyMap.get(DATA_CRI_STRING);
            DataAccess.delete(cri);
            NCMPushNotificationUtil.getInstance().crudAlertInstantlyNCMGrid("DELETE", "CustExcludeCriteria");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any add_edit value other than 1 or 2 skips the database write but still pushes the refresh.
     * The refresh says "ADD" for both add and edit.
     */
    private void handleCriteria(HashMap<String, Object> notifyMap, int add_edit) {

        com.adventnet.persistence.DataObject dObj = (com.adventnet.persistence.DataObject) notifyMap.get(DATA_OBJECT_STRING);
        try {
            if (add_edit == 1) {
                DataAccess.add(dObj);
            } else if (add_edit == 2) {
                DataAccess.update(dObj);
            }
            NCMPushNotificationUtil.getInstance().crudAlertInstantlyNCMGrid("ADD", "CustExcludeCriteria");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The configlet text comes from AdditionalParameters["CONTENTS"]. It is upgraded through
     * CLIConfigletUtil and written into the first NCMTemplate row before the write. On edit,
     * schedules that use the template are disabled with TEMPLATE_ID from the same parameter map.
     * The grid refresh is pushed even when the write is skipped.
     */
    private void handleConfiglets(HashMap<String, Object> notifyMap, int add_edit) {

        com.adventnet.persistence.DataObject dObj = (com.adventnet.persistence.DataObject) notifyMap.get(DATA_OBJECT_STRING);
        try {
            // Both initial values are replaced a few lines later by the parameter map and the
            // unique-key list.
            List uniqueKeys = new ArrayList();
            Map map = new HashMap();
            map = (HashMap) notifyMap.get(ADDITIONAL_PARAMETERS_STRING);
            String contents = (String) map.get("CONTENTS");
            contents = CLIConfigletUtil.getInstance().upgradeConfiglet(contents);
            Row row = dObj.getFirstRow("NCMTemplate");
            row.set("TEMPLATE_CONTENTS", contents);
            // The row is written only when its TEMPLATE_NAME is absent from this list; for
            // example, an incoming "Backup" is skipped if the list already holds "Backup", for
            // edits as well as adds.
            uniqueKeys = NCMEEUtil.getInstance().getUniqueKeys("NCMTemplate", "TEMPLATE_NAME");

            if (!uniqueKeys.contains(row.get("TEMPLATE_NAME"))) {
                if (add_edit == 1) {
                    DataAccess.add(dObj);
                } else if (add_edit == 2) {
                    DataAccess.update(dObj);
                    // Runs only after a successful update, so a failed update leaves the schedules
                    // unchanged.
                    SettingsRESTApiModule settingsModule = new SettingsRESTApiModule();
                    settingsModule.disableSchedulesUsingCT((String) map.get("TEMPLATE_ID"), (HashMap) map);
                }
            }
            NCMPushNotificationUtil.getInstance().crudAlertInstantlyNCMGrid("ADD", "NCMTemplate", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The refresh is sent only if the delete returned without throwing.
     */
    private void handleDeleteShowCommand(HashMap<String, Object> notifyMap) {
        try {
            Criteria cri = (Criteria) notifyMap.get(DATA_CRI_STRING);
            DataAccess.delete(cri);
            NCMPushNotificationUtil.getInstance().crudAlertInstantlyNCMGrid("DELETE", "NCMShowCommands");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * add_edit 1 inserts the DataObject and 2 updates it; the refresh follows either way.
     */
    private void handleShowCommand(HashMap<String, Object> notifyMap, int add_edit) {
        com.adventnet.persistence.DataObject dObj = (com.adventnet.persistence.DataObject) notifyMap.get(DATA_OBJECT_STRING);
        try {
            if (add_edit == 1) {
                DataAccess.add(dObj);
            } else if (add_edit == 2) {
                DataAccess.update(dObj);
            }
            NCMPushNotificationUtil.getInstance().crudAlertInstantlyNCMGrid("ADD", "NCMShowCommands", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole custom-column table. Every existing row is deleted one at a time, then
     * the received DataObject is added. If the add throws after the deletes, the table is left
     * empty and only the stack trace is printed.
     */
    private void handleAddCustColumn(HashMap<String, Object> notifyMap) {

        com.adventnet.persistence.DataObject dObj = (com.adventnet.persistence.DataObject) notifyMap.get(DATA_OBJECT_STRING);
        try {
            SelectQuery queryImpl = new SelectQueryImpl(new Table("NCMCustomColumnDetails"));
            queryImpl.addSelectColumn(new Column("NCMCustomColumnDetails", "*"));
            Persistence persistence = NCMLookupUtil.getInstance().getPersistence();
            com.adventnet.persistence.DataObject dObject = persistence.get(queryImpl);
            Iterator itr = dObject.getRows("NCMCustomColumnDetails");
            while (itr.hasNext()) {
                DataAccess.delete("NCMCustomColumnDetails", (Row) itr.next());
            }
            DataAccess.add(dObj);
            // The three names are read from the first row of the received data, not from the
            // database, and are cached in SystemProperties.
            Row row = dObj.getFirstRow("NCMCustomColumnDetails");
            String columnName1 = (String) row.get("COLUMNNAME1");
            String columnName2 = (String) row.get("COLUMNNAME2");
            String columnName3 = (String) row.get("COLUMNNAME3");
            SystemProperties.getInstance().setCustomColumnNames(columnName1, columnName2, columnName3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same add/update pattern as show commands but on NCMTag rows; an exception from getFirstRow
     * or the write skips the refresh.
     */
    private void handleTag(HashMap<String, Object> notifyMap, int add_edit) {
        com.adventnet.persistence.DataObject dObj = (com.adventnet.persistence.DataObject) notifyMap.get(DATA_OBJECT_STRING);

        try {
            dObj.getFirstRow("NCMTag");
            if (add_edit == 1) {
                DataAccess.add(dObj);
            } else if (add_edit == 2) {
                DataAccess.update(dObj);
            }

            NCMPushNotificationUtil.getInstance().crudAlertInstantlyNCMGrid("ADD", "NCMTag", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Deletes the tag rows the sender's Criteria selects, then refreshes the tag grid.
     */
    private void handleDeleteTags(HashMap<String, Object> notifyMap){
         try {
            Criteria cri = (Criteria) notifyMap.get(DATA_CRI_STRING);
            DataAccess.delete(cri);
            NCMPushNotificationUtil.getInstance().crudAlertInstantlyNCMGrid("DELETE", "NCMTag");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
     /**
      * Mirrors handleAddCustColumn for tag custom columns: clear the table, add the received rows,
      * then cache the three names from the first row.
      */
     private void handleTagCustomColumn(HashMap<String, Object> notifyMap) {

        com.adventnet.persistence.DataObject dObj = (com.adventnet.persistence.DataObject) notifyMap.get(DATA_OBJECT_STRING);
        try {
            SelectQuery queryImpl = new SelectQueryImpl(new Table("NCMTagCustomColumnDetails"));
            queryImpl.addSelectColumn(new Column("NCMTagCustomColumnDetails", "*"));
            Persistence persistence = NCMLookupUtil.getInstance().getPersistence();
            com.adventnet.persistence.DataObject dObject = persistence.get(queryImpl);
            Iterator itr = dObject.getRows("NCMTagCustomColumnDetails");
            while (itr.hasNext()) {
                DataAccess.delete("NCMTagCustomColumnDetails", (Row) itr.next());
            }
            DataAccess.add(dObj);
            Row row = dObj.getFirstRow("NCMTagCustomColumnDetails");
            String columnName1 = (String) row.get("COLUMNNAME1");
            String columnName2 = (String) row.get("COLUMNNAME2");
            String columnName3 = (String) row.get("COLUMNNAME3");
            SystemProperties.getInstance().setTagCustomColumnNames(columnName1, columnName2, columnName3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relays on the same module ID this listener is registered for.
     */
    private void distributeData(DataObject dataObject, String regionID) {
        distributeData(dataObject, regionID, 2602);
    }

    /**
     * Sends the unchanged DataObject to each region from getRegionIds except regionID. With
     * regions R1, R2 and R3 and regionID R2, only R1 and R3 receive it. A null regionID matches
     * nothing, so every region is sent to. Because the try wraps the whole loop, a failed send
     * stops the remaining sends.
     */
    public static void distributeData(DataObject dataObject, String regionID, int dataTransferId) {
        try {
            List<String> probeRegion = NCMEEUtil.getInstance().getRegionIds();
            Iterator<String> iter = probeRegion.iterator();
            while (iter.hasNext()) {
                String probe = iter.next();
                if (!probe.equals(regionID)) {
                    SPPNOCHandler.getInstance().sendDataToPeer(probe, dataObject, dataTransferId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must match the ID used in registerForResponse and shutDown.
     */
    @Override
    public int getModuleID() {
        return 2602;
    }

    /**
     * Re-evaluates the same installation and role checks as registration, so it deregisters from
     * whichever handler those checks select now.
     */
    @Override
    public void shutDown() {
        if (NCMEEUtil.getInstance().isValidInstallation() && (1 == NmsUtil.getServerRole())) {
            SPPNOCHandler.getInstance().deRegister(2602);
        } else if (NCMEEUtil.getInstance().isValidInstallation() && (2 == NmsUtil.getServerRole())) {
            NOCServerCommAPI.getInstance().deRegister(2602);
        }
    }
}
