/*
 * Receives notifications for module ID 700 from SPPNOCHandler and carries out the database change
 * each map describes, picked by its OperationType. Depending on the type, it adds or updates a
 * persistence DataObject, deletes rows by a Criteria, or runs an UpdateQuery. Type 9 hands the
 * data to synSPMProbeData, which adds probe switch configurations not known locally along with
 * their resource and summary rows. Each handled case catches and logs its own exceptions. The
 * single instance registers when first built, and shutDown removes it under the same ID.
 */
package com.me.opmanager.itomee.oputils.probe;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.Row;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class OpUtilsSPMListener implements ModuleListener {

    private static Logger logger = Logger.getLogger("OpUtilsAPI");
	public static final String OPERATION_TYPE_STRING = "OperationType";
	public static final String DATA_OBJECT_STRING = "DataObject";
	public static final String MAP_OBJECT_STRING = "MapObject";
	public static final String DATA_OBJECT_CRITERIA = "Criteria";
	
	public static final int OPERATION_ADD = 1;
	public static final int OPERATION_UPDATE = 2;
	public static final int OPERATION_DELETE_SWITCH = 3;
	public static final int OPERATION_DATA_OBJECT = 4;
	public static final int SPM_TREE_GROUP_ADD_NEW = 5;
	public static final int SPM_TREE_GROUP_UPDATE = 6;
	public static final int SPM_TREE_GROUP_DELETE = 7;
	public static final int OPERATION_UPDATE_QUERY = 8;
    public static final int OPERATION_DATAMIGRATION = 9;
	private static OpUtilsSPMListener instance = null;

	/**
	 * Building the instance subscribes it, so getInstance must be called once before notifications
	 * arrive.
	 */
	private OpUtilsSPMListener() {
		this.registerForResponse();
	}

	/**
	 * Synchronized so that only one instance is built and registered.
	 */
	public static synchronized OpUtilsSPMListener getInstance() {
		if (instance == null) {
			instance = new OpUtilsSPMListener();
		}
		return instance;
	}

	private void registerForResponse() {
		try {
            logger.log(Level.WARNING, "OputilsSPMListener.java  Oputils registerForResponse method called  ");
			SPPNOCHandler.getInstance().registerForNotification(700, this);
		} catch (Exception e) {
			// A failed registration is only printed, and the unregistered instance is still
			// returned.
			e.printStackTrace();
		}
	}


     @Override
     public void setRequest(DataObject dataObject) {
         logger.log(Level.WARNING, "OputilsSPMListener.java  Oputils SPM setRequest dataObject " + dataObject);
         HashMap<String, Object> notifyMap = (HashMap<String, Object>) dataObject.getObjectData();
         // The map must hold an Integer under OperationType, because a missing value fails
         // unboxing before any case runs.
         int operationType = ((Integer) notifyMap.get(OPERATION_TYPE_STRING)).intValue();

         // There is no default branch, so an operation type without a case here does nothing.
         switch (operationType) {
             case OPERATION_ADD: {
                 try {
                     logger.log(Level.WARNING, "OputilsSPMListener.java  Oputils SPM setRequest add " + (com.adventnet.persistence.DataObject) notifyMap.get(DATA_OBJECT_STRING));
                     // Every row in the incoming object is written as new, and a failure is logged
                     // and the case ends.
                     DataAccess.add((com.adventnet.persistence.DataObject) notifyMap.get(DATA_OBJECT_STRING));
                 }
                 catch (Exception exx) {
                     logger.log(Level.WARNING, "OputilsSPMListener.java setRequest   Oputils SPM add  sException  " + exx);
                 }
                 break;
             }

             case OPERATION_UPDATE: {
                 try {
                     logger.log(Level.WARNING, "OputilsSPMListener.java  Oputils SPM setRequest update " + (com.adventnet.persistence.DataObject) notifyMap.get(DATA_OBJECT_STRING));
                     DataAccess.update((com.adventnet.persistence.DataObject) notifyMap.get(DATA_OBJECT_STRING));
                 }
                 catch (Exception exx) {
                     logger.log(Level.WARNING, "OputilsSPMListener.java setRequest Oputils SPM Update sException  " + exx);
                 }
                 break;
             }
     
             case OPERATION_DELETE_SWITCH: {
                 try {
                     logger.log(Level.WARNING, "OputilsSPMListener.java  Oputils SPM setRequest Criteria " + (Criteria)notifyMap.get(DATA_OBJECT_CRITERIA));                                           
                     // Deletes the rows matched by the Criteria stored under the Criteria key.
                     DataAccess.delete((Criteria)notifyMap.get(DATA_OBJECT_CRITERIA));
                 }
                 catch (Exception exx) {
                     logger.log(Level.WARNING, "OputilsSPMListener.java setRequest Oputils SPM Delete Switch sException  " + exx);
                 }
                 break;
             }

              case OPERATION_UPDATE_QUERY: {
                 try {
                     logger.log(Level.WARNING, "OputilsSPMListener.java  Oputils SPM setRequest update query " + (UpdateQuery) notifyMap.get(DATA_OBJECT_STRING));                                           
                     // In this case the DataObject key holds an UpdateQuery, which is run directly
                     // instead of writing a row set.
                     UpdateQuery updateDO = (UpdateQuery)notifyMap.get(DATA_OBJECT_STRING);
                     DataAccess.update(updateDO);
                 }
                 catch (Exception exx) {
                     logger.log(Level.WARNING, "OputilsSPMListener.java setRequest Oputils SPM Update sException  " + exx);
                 }
                 break;
             }
             case OPERATION_DATAMIGRATION: {
                 try {
                     logger.log(Level.WARNING, "OputilsSPMListener.java  Oputils SPM probe data migration" + (com.adventnet.persistence.DataObject)notifyMap.get(DATA_OBJECT_STRING));                                           
                     synSPMProbeData((com.adventnet.persistence.DataObject)notifyMap.get(DATA_OBJECT_STRING));
                 }
                 catch (Exception exx) {
                     logger.log(Level.WARNING, "OputilsSPMListener.java setRequest Oputils SPM probe data migration  " + exx);
                 }
                 break;
             }

         }
     }
	
	@Override
	public int getModuleID() {
		return 700;
	}

	@Override
	public void shutDown() {
		SPPNOCHandler.getInstance().deRegister(700);
	}

    /**
     * Merges probe data into the local database. Each probe SPMInputConfig row whose CONFIG_ID is
     * not found locally is added, together with the probe's OpUtilsResources, IPResources and
     * SNMPResources rows for its SWITCH_ID and its SPMSummary row. Everything is then written in
     * one update.
     */
    private void  synSPMProbeData(com.adventnet.persistence.DataObject probeData)
    {
        try{
           logger.log(Level.WARNING, "OpUtilsSPMListener.java  synSPMProbeData method called");
           com.adventnet.persistence.DataObject dataObj=null;
           SelectQuery selectQuery = new SelectQueryImpl(new Table("SPMInputConfig"));
            // Inner joins keep only local configurations that have both IPResources and
            // OpUtilsResources rows. The left joins also bring in their SNMPResources and
            // SPMSummary rows where those exist, so every row of these tables tied to a loaded
            // config is in dataObj.
            selectQuery.addJoin(new Join("SPMInputConfig", "IPResources", new String[]{"SWITCH_ID"}, new String[]{"RESOURCEID"}, Join.INNER_JOIN));
            selectQuery.addJoin(new Join("IPResources", "OpUtilsResources", new String[]{"RESOURCEID"}, new String[]{"RESOURCEID"}, Join.INNER_JOIN));
            selectQuery.addJoin(new Join("SPMInputConfig", "SNMPResources", new String[]{"SWITCH_ID"}, new String[]{"RESOURCEID"}, Join.LEFT_JOIN));
            selectQuery.addJoin(new Join("SPMInputConfig", "SPMSummary", new String[]{"CONFIG_ID"}, new String[]{"CONFIG_ID"}, Join.LEFT_JOIN));
            selectQuery.addSelectColumn(new Column("SPMInputConfig", "*"));
            selectQuery.addSelectColumn(new Column("OpUtilsResources", "*"));
            selectQuery.addSelectColumn(new Column("IPResources", "*"));
            selectQuery.addSelectColumn(new Column("SNMPResources", "*"));
            selectQuery.addSelectColumn(new Column("SPMSummary", "*"));
            dataObj = DataAccess.get(selectQuery);
            logger.log(Level.WARNING, "OpUtilsSPMListener.java  synSPMProbeData existing dataObject " + dataObj);
            // When the probe sends no SPMInputConfig rows, nothing is written, because the update
            // sits inside this branch.
            if(probeData.size("SPMInputConfig")>0){
                Iterator itr=probeData.getRows("SPMInputConfig");            
                while(itr.hasNext()){
                    Row switchRow = (Row)itr.next();
                    // Configs are matched by CONFIG_ID only, and any probe config whose CONFIG_ID
                    // is already loaded is skipped whole, including its resources and summary.
                    Row existRow=dataObj.getRow("SPMInputConfig",new Criteria(new Column("SPMInputConfig","CONFIG_ID"),switchRow.get("CONFIG_ID"),QueryConstants.EQUAL));
                    if(existRow==null){
                      // SWITCH_ID is used as the RESOURCEID key for all three resource tables, the
                      // same pairing the local query joins on.
                      Object resourceid = switchRow.get("SWITCH_ID");                  
                      Row oputilsRes=probeData.getRow("OpUtilsResources",new Criteria(new Column("OpUtilsResources", "RESOURCEID"), resourceid, QueryConstants.EQUAL));
                      Row ipRes=probeData.getRow("IPResources",new Criteria(new Column("IPResources", "RESOURCEID"), resourceid, QueryConstants.EQUAL));
                      Row snmpRes=probeData.getRow("SNMPResources",new Criteria(new Column("SNMPResources", "RESOURCEID"), resourceid, QueryConstants.EQUAL));
                      Row spmUsmmay=probeData.getRow("SPMSummary",new Criteria(new Column("SPMSummary", "CONFIG_ID"), switchRow.get("CONFIG_ID"), QueryConstants.EQUAL));
                      logger.log(Level.WARNING, "OpUtilsSPMListener.java  synSPMProbeData new row added " + switchRow);
                      // Resource rows are added only if isNewRow finds them neither in dataObj nor
                      // in the database, because one resource may already be stored or may be
                      // shared by several probe configs.
                      if(oputilsRes!=null && isNewRow(dataObj, "OpUtilsResources", resourceid)){
                          dataObj.addRow(oputilsRes);
                      }
                      if(ipRes!=null && isNewRow(dataObj, "IPResources", resourceid)){
                          dataObj.addRow(ipRes);
                      }
                      // The config row itself is always added at this point, after the resource
                      // rows that share its SWITCH_ID.
                      dataObj.addRow(switchRow);
                      if(snmpRes!=null && isNewRow(dataObj, "SNMPResources", resourceid)){
                      dataObj.addRow(snmpRes);
                      }
                      // The summary row is added without a new-row check, because it is keyed by a
                      // CONFIG_ID that was just found to be absent locally.
                      if(spmUsmmay!=null){
                          dataObj.addRow(spmUsmmay);
                      }
                    }                    
                }
                logger.log(Level.WARNING, "OpUtilsSPMListener.java  synSPMProbeData new dataObj " + dataObj);
                 // An exception anywhere in the loop, including from isNewRow, jumps to the catch,
                 // so nothing from the batch is written.
                 DataAccess.update(dataObj);
            }
        }catch(Exception exx){
           logger.log(Level.WARNING, "OpUtilsSPMListener.java setRequest   migrationIPAMData  sException  " + exx);
        }
    }

    /**
     * Returns true only if no row with this RESOURCEID is in dataObj and the database has none
     * either. Checking dataObj covers rows added earlier in the same batch. For example, if two
     * new probe configs share SWITCH_ID 5, the first adds OpUtilsResources row 5, and for the
     * second this returns false. The database query covers stored resources whose configs were not
     * loaded by the join.
     */
    private boolean isNewRow(com.adventnet.persistence.DataObject dataObj, String table, Object resourceid) throws Exception
    {
        Criteria crit = new Criteria(new Column(table, "RESOURCEID"), resourceid, QueryConstants.EQUAL);
        return dataObj.getRow(table, crit) == null && DataAccess.get(table, crit).isEmpty();
    }
}
