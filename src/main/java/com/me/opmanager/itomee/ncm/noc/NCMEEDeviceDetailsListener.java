/*
 * Receives remote notifications registered under module ID 2600, reads a HashMap payload and
 * dispatches on its integer OperationType to handlers that write device, credential, EOL,
 * compliance, config-version and sync data through DataAccess. Before dispatch, setRequest copies
 * the sender's region ID into the map under regionId, and handlers read that value as the probe
 * name. The listener is a singleton that registers itself when it is constructed. shutDown
 * deregisters it and clears the instance, so a later getInstance builds and registers a new one.
 * Most handlers catch and print their exceptions, so a failed write is not reported back, and many
 * then push a grid refresh through NCMPushNotificationUtil.
 */
package com.me.opmanager.itomee.ncm.noc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.ncm.api.NCMPushNotificationUtil;
import com.adventnet.ncm.api.RESTApiQueryUtil;
import com.adventnet.ncm.api.impl.InventoryRESTApiModule;
import com.adventnet.ncm.devicemgmt.utils.DeviceMgmtUtils;
import com.adventnet.ncm.ncmee.NCMEEDataCollector;
import com.adventnet.ncm.ncmee.NCMEEUtil;
import com.adventnet.ncm.util.EOLUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;

/**
 * The string constants are keys of the notification map and of its nested maps, and the int
 * constants are the OperationType codes that setRequest switches on.
 */
public class NCMEEDeviceDetailsListener implements ModuleListener {
    public static final String OPERATION_TYPE_STRING = "OperationType";
    public static final String RESOURCE_OBJECT_STRING = "ResourceObject";
    public static final String ADDITIONAL_PARAMETERS_STRING = "AdditionalParameters";
    /**
     * Keys of the ResourceObject map read by handleEOLStatusUpdate; each either maps to a
     * persistence DataObject or is absent and skipped.
     */
    public static final String EOL_ADD_OBJECT_STRING = "EOL_ADD_OBJECT";
    public static final String EOL_UPDATE_OBJECT_STRING = "EOL_UPDATE_OBJECT";
    public static final String EOL_DELETE_OBJECT_STRING = "EOL_DELETE_OBJECT";
    public static final String NOT_EOL_ADD_OBJECT_STRING = "NOT_EOL_ADD_OBJECT";
    public static final String NOT_EOL_UPDATE_OBJECT_STRING = "NOT_EOL_UPDATE_OBJECT";
    public static final String NOT_EOL_DELETE_OBJECT_STRING = "EOL_DELETE_OBJECT";
    /**
     * Keys of the ResourceObject map for the edit-device operation, where the update object is
     * applied before the add object.
     */
    public static final String DEV_EDIT_ADD_OBJECT_STRING = "DEV_EDIT_ADD_OBJECT";
    public static final String DEV_EDIT_UPDATE_OBJECT_STRING = "DEV_EDIT_UPDATE_OBJECT";
    /**
     * Keys looked up inside an AdditionalParameters map by handleNewVersion and handleSyncCall.
     */
    public static final String FILE_CONTENT_STRING = "FILE_CONTENT";
    public static final String IS_ADD_OPERATION = "IS_ADD";
    public static final String SYNC_ID = "SYNC_ID";
    /**
     * Codes 4 and 5 are not defined here, so such a value, like any other unlisted code, reaches
     * the default branch and is ignored.
     */
    public static final int OPERATION_ADD_DEVICE = 1;
    public static final int OPERATION_DELETE_DEVICE = 2;
    public static final int OPERATION_ADD_OR_UPDATE_CRED = 3;
    public static final int OPERATION_EOL_STATUS_UPDATE = 6;
    public static final int OPERATION_ADD_COMPLIANCE_DETAILS = 7;
    public static final int OPERATION_DELETE_COMPLIANCE_DETAILS = 8;
    public static final int OPERATION_LAST_OPERATION_DETAILS = 9;
    public static final int OPERATION_UPDATE_QUERY = 10;
    public static final int OPERATION_UPDATE_SYSOID = 11;
    public static final int OPERATION_EDIT_DEVICE_DETAILS = 12;
    public static final int OPERATION_ADD_NEW_VERSION = 13;
    public static final int OPERATION_SYNC_CALL = 14;
    public static final int OPERATION_ADD_OR_UPDATE_REST_CRED = 15;
    /**
     * Stays set until shutDown clears it; getInstance is synchronized so two first calls at once
     * create a single instance.
     */
    private static NCMEEDeviceDetailsListener instance = null;

    /**
     * Private, so instances come only from getInstance; constructing the instance is what
     * registers it for delivery.
     */
    private NCMEEDeviceDetailsListener() {
        registerForResponse();
    }

    public static synchronized NCMEEDeviceDetailsListener getInstance() {
        if (instance == null) {
            instance = new NCMEEDeviceDetailsListener();
        }
        return instance;
    }

    /**
     * Uses the same ID that getModuleID returns and shutDown deregisters; a registration failure
     * is only printed, leaving an instance that exists but receives nothing.
     */
    private void registerForResponse() {
        try {
            SPPNOCHandler.getInstance().registerForNotification(2600, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequest(DataObject dataObject) {
        // The payload map is changed in place by the regionId put below; a payload of another type
        // throws ClassCastException out of setRequest.
        HashMap<String, Object> notifyMap = (HashMap<String, Object>) dataObject.getObjectData();
        String regionId = dataObject.getRegionID();
        // When the region ID is null the regionId key stays absent, and the handlers that read it
        // get null as the probe name.
        if (regionId != null) {
            notifyMap.put("regionId", regionId);
        }
        // Casting to int unboxes an Integer: a missing OperationType throws NullPointerException
        // and a value of another type throws ClassCastException, both before any handler runs.
        int operationType = (int) notifyMap.get(OPERATION_TYPE_STRING);
        switch (operationType) {
            case OPERATION_ADD_DEVICE:
                handleAddDevice(notifyMap);
                break;
            case OPERATION_DELETE_DEVICE:
                handleDeleteDevice(notifyMap);
                break;
            case OPERATION_ADD_OR_UPDATE_CRED:
                handleCredentials(notifyMap);
                break;
            case OPERATION_EOL_STATUS_UPDATE:
                handleEOLStatusUpdate(notifyMap);
                break;
            // Both compliance codes share one handler, which branches on the code it is given.
            case OPERATION_ADD_COMPLIANCE_DETAILS:
            case OPERATION_DELETE_COMPLIANCE_DETAILS:
                handleComplianceStatusUpdate(notifyMap, operationType);
                break;
            case OPERATION_LAST_OPERATION_DETAILS:
                handleLastOpertionUpdate(notifyMap);
                break;
            case OPERATION_UPDATE_QUERY:
                // The ResourceObject is a ready-built UpdateQuery executed as received; any
                // failure is printed and dropped.
                try {
                    UpdateQuery query = (UpdateQuery)notifyMap.get(RESOURCE_OBJECT_STRING);
                    DataAccess.update(query);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case OPERATION_UPDATE_SYSOID:
                handleSysOIDUpdate(notifyMap);
                break;
            case OPERATION_EDIT_DEVICE_DETAILS:
                handleEditDeviceDetails(notifyMap);
                break;
            case OPERATION_ADD_NEW_VERSION:
                handleNewVersion(notifyMap);
                break;
            case OPERATION_SYNC_CALL:
                handleSyncCall(notifyMap);
                break;
            case OPERATION_ADD_OR_UPDATE_REST_CRED:
            	handleRestCredentials(notifyMap);
            	break;
            default:
                break;
        }
    }

    /**
     * The sync ID goes back to the probe in a separate try, so the probe hears back even when the
     * add or update failed; if the failure came before syncID was read, -1 is sent.
     */
    private void handleSyncCall(final HashMap<String, Object> notifyMap) {
        long syncID = -1;
        String probeName = null;
        try {
            com.adventnet.persistence.DataObject dObj = (com.adventnet.persistence.DataObject) notifyMap.get(RESOURCE_OBJECT_STRING);
            HashMap<String, Object> additionalMap = (HashMap<String, Object>) notifyMap.get(ADDITIONAL_PARAMETERS_STRING);
            // IS_ADD chooses between inserting the received rows and updating existing ones.
            boolean isAdd = (boolean) additionalMap.get(IS_ADD_OPERATION);
            probeName = (String) notifyMap.get("regionId");
            syncID = (Long) additionalMap.get(SYNC_ID);
            if(isAdd) {
                DataAccess.add(dObj);
            }
            else {
                DataAccess.update(dObj);
            }
            NCMPushNotificationUtil.getInstance().crudAlertInstantlyNCMGrid("ADD", "NCMDevices", true);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        try {
            NCMEEDataCollector.getInstance().sendSyncIDBackToProbe(probeName, syncID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only DataAccessException is caught, so a null FILE_CONTENT (the ByteArrayInputStream
     * constructor throws NullPointerException) or a wrong cast propagates out through setRequest.
     */
    private void handleNewVersion(final HashMap<String, Object> notifyMap) {
        try {
            com.adventnet.persistence.DataObject dObj = (com.adventnet.persistence.DataObject) notifyMap.get(RESOURCE_OBJECT_STRING);
            HashMap<String, Object> map = (HashMap<String, Object>) notifyMap.get(ADDITIONAL_PARAMETERS_STRING);
            byte[] fileContents = (byte[]) map.get(FILE_CONTENT_STRING);
            InputStream contentsStream = new ByteArrayInputStream(fileContents);
            // The raw bytes are wrapped in a stream and set on the NCMVersion FILE_CONTENTS column
            // before the rows are added.
            dObj.set("NCMVersion", "FILE_CONTENTS", contentsStream);
            DataAccess.add(dObj);
            Long fileID = (Long) map.get("FILE_ID");
            // Without FILE_ID only the version is added; with it, the matching
            // NCMConfigFileMaxVersion row gets the MAX_VERSION_ID passed in. This runs after the
            // add, so a failed add skips it.
            if(fileID != null) {
                UpdateQuery query = new UpdateQueryImpl("NCMConfigFileMaxVersion");
                query.setCriteria(new Criteria(new Column("NCMConfigFileMaxVersion", "FILE_ID"), fileID, QueryConstants.EQUAL));
                query.setUpdateColumn("MAX_VERSION_ID", map.get("MAX_VERSION_ID"));
                DataAccess.update(query);
            }
        } catch (DataAccessException e) {
            e.printStackTrace();
        }
    }

    private void handleEditDeviceDetails(final HashMap<String, Object> notifyMap) {
        try {
            HashMap map = (HashMap) notifyMap.get(RESOURCE_OBJECT_STRING);
            // The update runs first; if it throws, the add object is never written.
            com.adventnet.persistence.DataObject dObj = (com.adventnet.persistence.DataObject) map.get(DEV_EDIT_UPDATE_OBJECT_STRING);
            DataAccess.update(dObj);
            dObj = (com.adventnet.persistence.DataObject) map.get(DEV_EDIT_ADD_OBJECT_STRING);
            DataAccess.add(dObj);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSysOIDUpdate(final HashMap<String, Object> notifyMap) {
        try {
            // The received rows are inserted with DataAccess.add; any failure is printed and
            // dropped.
            com.adventnet.persistence.DataObject dObj = (com.adventnet.persistence.DataObject) notifyMap.get(RESOURCE_OBJECT_STRING);
            DataAccess.add(dObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleLastOpertionUpdate(final HashMap<String, Object> notifyMap) {
        try {
            com.adventnet.persistence.DataObject dObj = (com.adventnet.persistence.DataObject) notifyMap.get(RESOURCE_OBJECT_STRING);
            // Here AdditionalParameters is itself the Boolean add flag, not a map as in
            // handleSyncCall; true inserts and false updates.
            boolean isAdd = (boolean)notifyMap.get(ADDITIONAL_PARAMETERS_STRING);
            if(isAdd) {
                DataAccess.add(dObj);
            }
            else {
                DataAccess.update(dObj);
            }
            NCMPushNotificationUtil.getInstance().crudAlertInstantlyNCMGrid("ADD", "NCMDevices", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleComplianceStatusUpdate(final HashMap<String, Object> notifyMap, final int operationType) {
        try {
            Row compRow = (Row) notifyMap.get(RESOURCE_OBJECT_STRING);
            if(operationType == OPERATION_ADD_COMPLIANCE_DETAILS) {
                // For the add code the received Row is passed to DataAccess.get. If the result
                // holds NCMResourceCompStatus, every column of the received row is copied onto its
                // first row, which is then updated; otherwise the received row is added.
                com.adventnet.persistence.DataObject dObj = DataAccess.get("NCMResourceCompStatus", compRow);
                if(dObj.containsTable("NCMResourceCompStatus")) {
                    Row tempRow = dObj.getFirstRow("NCMResourceCompStatus");
                    for(Object column: compRow.getColumns()) {
                        String columnName = (String) column;
                        tempRow.set(columnName, compRow.get(columnName));
                    }
                    dObj.updateRow(tempRow);
                    DataAccess.update(dObj);
                }
                else {
                    dObj.addRow(compRow);
                    DataAccess.add(dObj);
                }
            }
            else if(operationType == OPERATION_DELETE_COMPLIANCE_DETAILS) {
                // The delete code removes the received row directly, without loading anything
                // first.
                DataAccess.delete(compRow);
            }
            NCMPushNotificationUtil.getInstance().crudAlertInstantlyNCMGrid("ADD", "ManagedStateHolder", false);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null ResourceObject map is not checked here: each map.get inside the tries below then
     * throws, is caught and printed, and the grid notification still goes out.
     */
    private void handleEOLStatusUpdate(final HashMap<String, Object> notifyMap) {
        HashMap<String, Object> map = (HashMap<String, Object>) notifyMap.get(RESOURCE_OBJECT_STRING);
        com.adventnet.persistence.DataObject dObj = null;
        // Each step has its own try, so one failing write does not stop the later ones. The order
        // is: the EOL_DELETE_OBJECT entry passed to update, then the EOL add and update objects,
        // then the not-EOL add and update objects.
        try {
            dObj = (com.adventnet.persistence.DataObject) map.get(EOL_DELETE_OBJECT_STRING);
            if(dObj !=null) {
                DataAccess.update(dObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dObj = (com.adventnet.persistence.DataObject) map.get(EOL_DELETE_OBJECT_STRING);
            if(dObj !=null) {
                DataAccess.update(dObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dObj = (com.adventnet.persistence.DataObject) map.get(EOL_ADD_OBJECT_STRING);
            if(dObj !=null) {
                DataAccess.add(dObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dObj = (com.adventnet.persistence.DataObject) map.get(EOL_UPDATE_OBJECT_STRING);
            if(dObj !=null) {
                DataAccess.update(dObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dObj = (com.adventnet.persistence.DataObject) map.get(NOT_EOL_ADD_OBJECT_STRING);
            if(dObj !=null) {
                DataAccess.add(dObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dObj = (com.adventnet.persistence.DataObject) map.get(NOT_EOL_UPDATE_OBJECT_STRING);
            if(dObj !=null) {
                DataAccess.update(dObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent once after all steps, even if every step failed.
        NCMPushNotificationUtil.getInstance().crudAlertInstantlyNCMGrid("ADD", "ManagedStateHolder", false);
    }

    private void handleCredentials(final HashMap<String, Object> notifyMap) {
        // ResourceObject holds resource IDs as strings. They are converted to Long outside the
        // try, so anything getLongArray throws is not caught here.
        String[] resourceIds = (String[]) notifyMap.get(RESOURCE_OBJECT_STRING);
        Long[] res = RESTApiQueryUtil.getInstance().getLongArray(resourceIds);
        try {
            // Marks every listed device's credentials as valid (true).
            DeviceMgmtUtils.getInstance().updateCredentialValidity(res, true);
            NCMPushNotificationUtil.getInstance().crudAlertInstantlyNCMGrid("ADD", "ManagedStateHolder", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void handleRestCredentials(HashMap<String, Object> notifyMap) {
    	// AdditionalParameters is a Boolean delete flag. True deletes all DeviceRESTCredStatus
    	// rows whose RESOURCEID is in the array with one IN criterion; false adds one row per ID
    	// with STATUS true in a single DataAccess.add.
    	Long[] resourceIds = (Long[]) notifyMap.get(RESOURCE_OBJECT_STRING);
    	boolean isDelete = (boolean) notifyMap.get(ADDITIONAL_PARAMETERS_STRING);
    	try {
    		if(isDelete) {
				DataAccess.delete(new Criteria(new Column("DeviceRESTCredStatus", "RESOURCEID"), resourceIds, QueryConstants.IN));
    		}
    		else {
    			com.adventnet.persistence.DataObject dObj = new WritableDataObject();
    			// Each Long is unboxed, so a null element throws NullPointerException, which the
    			// DataAccessException catch does not handle.
    			for(long resource: resourceIds) {
    				Row row = new Row("DeviceRESTCredStatus");
    				row.set("RESOURCEID", resource);
        			row.set("STATUS", true);
        			dObj.addRow(row);
        		}
				DataAccess.add(dObj);
    		}
			NCMPushNotificationUtil.getInstance().crudAlertInstantlyNCMGrid("ADD", "ManagedStateHolder", false);
		} catch (DataAccessException e) {
			e.printStackTrace();
		}
    }

    private void handleDeleteDevice(final HashMap<String, Object> notifyMap) {
        HashMap map = (HashMap)notifyMap.get(RESOURCE_OBJECT_STRING);
        // These reads are outside the try: a missing AdditionalParameters map throws
        // NullPointerException out through setRequest.
        HashMap<String,Object> additionalParams = (HashMap<String,Object>)notifyMap.get(ADDITIONAL_PARAMETERS_STRING);
        StringBuilder builder = (StringBuilder)additionalParams.get("BUILDER");
        long userId=1;
        try {
            // Starts at 3001 so local removal still runs when inventory deletion is skipped. That
            // happens when BUILDER is null or empty or none of the three NmsUtil flags is set, and
            // also when deleteDevice throws.
            int result = 3001;
            InventoryRESTApiModule inventoryModule = new InventoryRESTApiModule();
            if((builder !=null)&&(builder.length()>0) && (NmsUtil.isNCM || NmsUtil.isNetFlow || NmsUtil.isNetFlowDE)){
                try {
                    result = inventoryModule.deleteDevice(userId, builder.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Results 3001 and 5051 both remove the device through removeDevice and drop its
            // DEVICE_IDS from the probe map. For example, a result of 5051 removes it, while any
            // other code leaves it in place.
            if((3001 == result) || (5051 == result)) {
                inventoryModule.removeDevice(map);
                NCMEEUtil.getInstance().removeDevicesFromProbeMap((Long[])map.get("DEVICE_IDS"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleAddDevice(final HashMap<String, Object> notifyMap) {
        // Rows are added first. Only if they include NCMResource is the first row's RESOURCEID,
        // for example 42, turned into "42", mapped to the sending probe, and parsed back to 42L
        // for the EOL calls.
        com.adventnet.persistence.DataObject dObj = (com.adventnet.persistence.DataObject) notifyMap.get(RESOURCE_OBJECT_STRING);
        try {
            DataAccess.add(dObj);
            if(dObj.containsTable("NCMResource")) {
                Row resRow = dObj.getFirstRow("NCMResource");
                String resourceId = String.valueOf(resRow.get("RESOURCEID"));
                String probeName = (String) notifyMap.get("regionId");
                NCMEEUtil.getInstance().addDeviceToProbeMap(resourceId, probeName);
                // A present AdditionalParameters value is taken as the sysOID for updateEOLData,
                // and a present but null value does nothing further. Only when the key is absent
                // does defineEOLNotEOLAndPutInRespectiveTable classify the device.
                if(notifyMap.containsKey(ADDITIONAL_PARAMETERS_STRING)) {
                    String sysOID = (String) notifyMap.get(ADDITIONAL_PARAMETERS_STRING);
                    if(sysOID != null) {
                        EOLUtil.updateEOLData(Long.parseLong(resourceId), sysOID);
                    }
                }
                else {
                    EOLUtil.defineEOLNotEOLAndPutInRespectiveTable(Long.parseLong(resourceId));
                }
            }
            // The grid refresh runs even when the added rows held no NCMResource.
            NCMPushNotificationUtil.getInstance().crudAlertInstantlyNCMGrid("ADD", "NCMDevices", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getModuleID() {
        return 2600;
    }

    @Override
    public void shutDown() {
        SPPNOCHandler.getInstance().deRegister(2600);
        instance = null;
    }
}
