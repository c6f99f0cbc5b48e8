/*
 * Receives notifications for module ID 2606 from SPPNOCHandler and acts on the HashMap each one
 * carries, picked by its OperationType entry. Type 1 passes the whole map to
 * NCMEEDeviceTemplateListener, type 2 deletes database rows matching a Criteria from the map, and
 * other types are ignored. The single instance registers itself when first built, and shutDown
 * drops that registration under the same ID.
 */
package com.me.opmanager.itomee.ncm.probe;

import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;
import com.me.opmanager.itomee.ncm.common.NCMEEDeviceTemplateListener;

import java.util.HashMap;

public class NCMEEReportsListener implements ModuleListener {
	
	public static final String OPERATION_TYPE_STRING = "OperationType";
	public static final String DATA_OBJECT_STRING = "DataObject";
	public static final String MAP_OBJECT_STRING = "MapObject";
	public static final String ADDITIONAL_PARAMETERS_STRING = "AdditionalParameters";
	public static final String DATA_CRI_STRING = "Criteria";
	
	public static final int OPERATION_ADD_CUST_REPORTS = 1;
	public static final int OPERATION_DELETE_COMPLIANCE_RELATED = 2;
	
	private static NCMEEReportsListener instance = null;
	
	
	private NCMEEReportsListener() {
		this.registerForResponse();
	}

	/**
	 * Synchronized so that concurrent first calls build, and so register, only one listener.
	 */
	public static synchronized NCMEEReportsListener getInstance() {
		if (instance == null) {
			instance = new NCMEEReportsListener();
		}
		return instance;
	}
	
	private void registerForResponse() {
		try {
			SPPNOCHandler.getInstance().registerForNotification(2606, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void setRequest(DataObject dataObject) {
		HashMap<String, Object> notifyMap = (HashMap<String, Object>) dataObject.getObjectData();
		// The map must hold an Integer under OperationType, because a missing value fails unboxing
		// before any case runs.
		int operationType = (Integer) notifyMap.get(OPERATION_TYPE_STRING);
		
		switch (operationType) {
		case OPERATION_ADD_CUST_REPORTS: {
			NCMEEDeviceTemplateListener.getInstance().handleAddUpdateOfTable(notifyMap);
			break;
		}
		
		case OPERATION_DELETE_COMPLIANCE_RELATED: {
			this.handleDeleteComplianceRelated(notifyMap);
			break;
		}
		
		default:
			break;
		}
	}
	
	private void handleDeleteComplianceRelated(HashMap<String, Object> notifyMap) {
		try {
			// Any failure in the cast or the delete is printed and dropped, so the caller is not
			// told.
			Criteria cri = (Criteria) notifyMap.get(DATA_CRI_STRING);
			DataAccess.delete(cri);
		}catch(Exception e ) {
			e.printStackTrace();
		}
	}

	@Override
	public int getModuleID() {
		return 2606;
	}

	@Override
	public void shutDown() {
		SPPNOCHandler.getInstance().deRegister(2606);
	}

}
