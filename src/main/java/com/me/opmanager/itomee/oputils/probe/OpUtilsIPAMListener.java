/*
 * Receives notifications for module ID 701 from SPPNOCHandler and applies the persistence
 * DataObject in each map's DataObject entry to the local database, picked by the map's
 * OperationType. Types 1 and 2 write it as an insert or an update, and type 4 merges one
 * IPAMSummary row and one SubNetwork row. Type 6 hands it to migrationIPAMData, which adds probe
 * subnets not already stored. Each of these cases catches and logs its own exceptions, so a failed
 * write never reaches the caller. The single instance registers itself when first built, and
 * shutDown removes it under the same ID.
 */
package com.me.opmanager.itomee.oputils.probe;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.Row;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class OpUtilsIPAMListener implements ModuleListener {

    private static Logger logger = Logger.getLogger("OpUtilsAPI");
	public static final String OPERATION_TYPE_STRING = "OperationType";
	public static final String DATA_OBJECT_STRING = "DataObject";
	public static final String MAP_OBJECT_STRING = "MapObject";
	public static final String DATA_OBJECT_CRITERIA = "Criteria";
	public static final int OPERATION_ADD = 1;
	public static final int OPERATION_UPDATE = 2;
	public static final int OPERATION_DELETE = 3;
	public static final int OPERATION_ADD_UPDATE = 4;
	public static final int OPERATION_UPDATE_BY_UPDATEQUERY = 5;
    public static final int OPERATION_DATAMIGRATION = 6;
	private static OpUtilsIPAMListener instance = null;


	/**
	 * Building the instance is what subscribes it, so getInstance must be called once before
	 * notifications can arrive.
	 */
	private OpUtilsIPAMListener() {
		this.registerForResponse();
	}

	/**
	 * Synchronized so that only one instance is built and registered.
	 */
	public static synchronized OpUtilsIPAMListener getInstance() {
		if (instance == null) {
			instance = new OpUtilsIPAMListener();
		}
		return instance;
	}

	private void registerForResponse() {
		try {
				SPPNOCHandler.getInstance().registerForNotification(701, this);
		} catch (Exception e) {
			// A failed registration is only printed, and the unregistered instance is still
			// returned.
			e.printStackTrace();
		}
	}

	 @Override
	 public void setRequest(DataObject dataObject) {
        logger.log(Level.WARNING, "OpUtilsIPAMListener.java  Oputils ipam setRequest dataObject " + dataObject);
        HashMap<String, Object> notifyMap = (HashMap<String, Object>) dataObject.getObjectData();
        // The map must hold an Integer under OperationType, because a missing value fails unboxing
        // before any case runs.
        int operationType = ((Integer) notifyMap.get(OPERATION_TYPE_STRING)).intValue();
        switch (operationType) {

            case OPERATION_ADD: {
                try {
                    logger.log(Level.WARNING, "OpUtilsIPAMListener.java  Oputils ipam setRequest OPERATION_ADD " + (com.adventnet.persistence.DataObject) notifyMap.get(DATA_OBJECT_STRING));
                    // Every row in the incoming object is written as new, and a failure is logged
                    // and the case ends.
                    DataAccess.add((com.adventnet.persistence.DataObject) notifyMap.get(DATA_OBJECT_STRING));
                }
                catch (Exception exx) {
                    logger.log(Level.WARNING, "OpUtilsIPAMListener.java setRequest   Oputils ipam sException  " + exx);
                }
                break;
            }

            case OPERATION_UPDATE: {
                try {
                    logger.log(Level.WARNING, "OpUtilsIPAMListener.java  Oputils ipam setRequest OPERATION_UPDATE " + (com.adventnet.persistence.DataObject) notifyMap.get(DATA_OBJECT_STRING));
                    DataAccess.update((com.adventnet.persistence.DataObject) notifyMap.get(DATA_OBJECT_STRING));
                }
                catch (Exception exx) {
                    logger.log(Level.WARNING, "OpUtilsIPAMListener.java setRequest Oputils ipam sException  " + exx);
                }
                break;
            }

            case OPERATION_ADD_UPDATE: {
                try {
                    logger.log(Level.WARNING, "OpUtilsIPAMListener.java  Oputils ipam setRequest OPERATION_ADD_UPDATE " + (com.adventnet.persistence.DataObject) notifyMap.get(DATA_OBJECT_STRING));
                    com.adventnet.persistence.DataObject dataobj = (com.adventnet.persistence.DataObject) notifyMap.get(DATA_OBJECT_STRING);
                    String ipamST = "IPAMSummary";
                    // Only the first IPAMSummary row of the incoming object is used. If there is
                    // none, row is null, row.get throws, and the case ends in the catch with
                    // nothing written.
                    Row row = dataobj.getFirstRow(ipamST);
                    logger.log(Level.WARNING, "OpUtilsIPAMListener.java IPAMSummary row  " + row);
                    Criteria subCri = new Criteria(new Column(ipamST, "NETID"), row.get("NETID"), QueryConstants.EQUAL);
                    // Fetches the local IPAMSummary rows with the same NETID, only to choose
                    // between update and insert.
                    com.adventnet.persistence.DataObject localDO = DataAccess.get(ipamST, subCri);
                    logger.log(Level.WARNING, "OpUtilsIPAMListener.java  localDO  " + localDO);
                    logger.log(Level.WARNING, "OpUtilsIPAMListener.java  localDO size " + localDO.size(ipamST));
                    com.adventnet.persistence.DataObject dataobj1 = DataAccess.constructDataObject();
                    // Example: if the lookup for NETID 12 reports any size other than -1, the
                    // probe row goes into the fresh DataObject as an update; otherwise it goes in
                    // as an insert. Building a fresh object keeps the fetched rows out of the
                    // write.
                    if (localDO.size(ipamST) != -1) {
                        dataobj1.updateRow(row);
                    }
                    else {
                        dataobj1.addRow(row);
                    }
                    // The first SubNetwork row is always applied as an update, whatever happened
                    // with the summary row, and both rows go out in the single update call below.
                    dataobj1.updateRow(dataobj.getRow("SubNetwork"));
                    logger.log(Level.WARNING, "OpUtilsIPAMListener.java final dataobj1  " + dataobj1);
                    DataAccess.update(dataobj1);
                }
                catch (Exception exx) {
                    logger.log(Level.WARNING, "OpUtilsIPAMListener.java setRequest   Oputils ipam sException  " + exx);
                }
                break;
            }
            case OPERATION_DATAMIGRATION: {
                try {
                    logger.log(Level.WARNING, "OpUtilsIPAMListener.java setRequest  IPAM probe data migration ");
                    logger.log(Level.WARNING, "OpUtilsIPAMListener.java  Oputils ipam setRequest OPERATION_ADD " + (com.adventnet.persistence.DataObject) notifyMap.get(DATA_OBJECT_STRING));
                    // The whole incoming DataObject is merged by migrationIPAMData, whose own
                    // failures are logged there.
                    migrationIPAMData((com.adventnet.persistence.DataObject) notifyMap.get(DATA_OBJECT_STRING));
                }
                catch (Exception exx) {
                    logger.log(Level.WARNING, "OpUtilsIPAMListener.java setRequest    IPAM probe data migrationm sException  " + exx);
                }
                break;
            }
            default:
                break;
        }
	 }
	
	@Override
	public int getModuleID() {
		return 701;
	}

	@Override
	public void shutDown() {
		SPPNOCHandler.getInstance().deRegister(701);
	}

    /**
     * Adds each probe SubNetwork row whose NETWORKADDRESS is not already stored, together with the
     * probe's IPAMSummary row for it, and writes all additions in one update. Rows that already
     * exist locally are left as they are.
     */
    private void migrationIPAMData(com.adventnet.persistence.DataObject probeData)
    {
        try{
            logger.log(Level.WARNING, "OpUtilsIPAMListener.java migrationIPAMData method called " );
            com.adventnet.persistence.DataObject dataObj=null;
            SelectQuery query = new SelectQueryImpl(new Table("SubNetwork"));

            try {
               // The inner join by NETID loads only local subnets that have an IPAMSummary row, so
               // only those count as existing in the check below.
               query.addJoin(new Join("SubNetwork", "IPAMSummary", new String[] { "NETID" }, new String[] { "NETID" }, Join.INNER_JOIN));
               query.addSelectColumn(new Column("SubNetwork", "*"));
               query.addSelectColumn(new Column("IPAMSummary", "*"));
               dataObj = DataAccess.get(query);
               logger.log(Level.WARNING, "OpUtilsIPAMListener.java migrationIPAMData existing ipam dataobject  "+dataObj );
               // When the probe sends no SubNetwork rows, the method stops after the load and
               // writes nothing, because the update sits inside this branch.
               if(probeData.size("SubNetwork")>0){
                 Iterator itr=probeData.getRows("SubNetwork");
                 while(itr.hasNext()){
                   Row subnetRow=(Row)itr.next();
                   // The match is on NETWORKADDRESS, not NETID. For example, a probe subnet with
                   // address A and NETID 7 is skipped when a loaded local subnet has address A and
                   // NETID 3.
                   Row existRow=dataObj.getRow("SubNetwork", new Criteria(new Column("SubNetwork","NETWORKADDRESS"),subnetRow.get("NETWORKADDRESS"),QueryConstants.EQUAL));
                   if(existRow==null){
                     dataObj.addRow(subnetRow);
                     // The summary is found in the probe data by the probe's NETID, and a subnet
                     // without one is still added on its own.
                     Row subnetSummary=probeData.getRow("IPAMSummary", new Criteria(new Column("IPAMSummary","NETID"),subnetRow.get("NETID"),QueryConstants.EQUAL));
                     if(subnetSummary!=null){
                     dataObj.addRow(subnetSummary);
                   }
                   logger.log(Level.WARNING,"OpUtilsIPAMListener.java migrationIPAMData New row added  " + subnetRow );
                 }
                }
                // A single update writes the loaded rows together with every row added in the
                // loop.
                DataAccess.update(dataObj);
              }
            }
            catch (Exception ex) {
                // The inner handler catches failures from the query, the merge and the write, and
                // the outer one catches anything thrown before them.
                logger.log(Level.WARNING, "Exception due to migrationIPAMData Select Query{0}", ex);
            }
            
        }catch(Exception exx){
            logger.log(Level.WARNING, "OpUtilsIPAMListener.java setRequest   migrationIPAMData  sException  " + exx);
        }
        
    }
}
