/*
 * Keeps the authentication keys that probes use, loading them from the EEPIKDetails table into two
 * in-memory maps: one keyed by region name and one keyed by the region's managed object ID. New
 * keys come from ITOMSecurityUtil, are inserted into the table and then cached. Validation checks
 * a region's or probe's cached key and falls back to one installation key, which is stored in the
 * same table under the region name "installationKey". A single instance is built lazily, and its
 * constructor loads the table before it decides whether a new installation key is needed. Deleting
 * a region removes its row and both map entries.
 */
package com.me.opmanager.extranet.remote.communication.fw.noc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.management.transaction.PreparedStatementWrapper;
import com.adventnet.me.itom.framework.ITOMSecurityUtil;
import com.adventnet.me.opmanager.server.util.MODBUtil;
import com.adventnet.nms.util.FileConstants;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;

import java.io.File;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ProbeAuthenticationHandler {

	/**
	 * Region name to key; the "installationKey" row is never put here.
	 */
	private Map authKeys;
	/**
	 * Managed object ID to key, filled from the join at load time or from MODBUtil when a key is
	 * cached later.
	 */
	private Map probeIDauthKeys;

	private static ProbeAuthenticationHandler authObject = null;

	private int idToGetAuthKeys = -1;

	/**
	 * Empty until a stored installation key is loaded or a new one is generated.
	 */
	private String installationKey = "";

	private int idToStoreAuthKey=-1;
	private int idToDeleteAuthKey = -1;

	private static String tableName = "EEPIKDetails";

	private ProbeAuthenticationHandler() {
		authKeys = new HashMap<String,String>();
		probeIDauthKeys = new HashMap<Long,String>();
		try {
			idToGetAuthKeys = NmsUtil.relapi.getPreparedStatementID("SELECT " +
					"REGIONID,AUTHKEY,MOID FROM "+tableName+" EEPIK LEFT JOIN MANAGEDOBJECT MO on MO.NAME=EEPIK.REGIONID");

			idToStoreAuthKey = NmsUtil.relapi.getPreparedStatementID("Insert INTO " +tableName+" VAlUES(? , ?)");
			idToDeleteAuthKey = NmsUtil.relapi.getPreparedStatementID("Delete From " +tableName+" where REGIONID = ?");

			// Loading runs first so that a stored installation key fills installationKey, and
			// setInstallationKey then creates and stores a new key only when none was found. Any
			// exception is printed and construction still completes, so the maps may be left
			// empty.
			intializeAuthKey();
			setInstallationKey();
			deleteMigrationPropertyFile();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized so that threads arriving together on first use share a single instance.
	 */
	public static synchronized ProbeAuthenticationHandler getInstance() {

		if(authObject == null)
			authObject = new ProbeAuthenticationHandler();					

		return authObject;
	}	
	public void setInstallationKey()
	{
		// The new key is persisted as an ordinary row whose REGIONID is "installationKey", which
		// intializeAuthKey later reads back.
		if(installationKey.equals("")){
			installationKey = ITOMSecurityUtil.getInstance().getSecureRandomKey();
			updateAuthDB("installationKey",installationKey);
		}
	}


	private  void deleteMigrationPropertyFile(){
		try{
			File file = new File(FileConstants.CONF_DIR+"MigrationKey.properties");
			if(file.exists()){
				file.delete();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	public String getInstallationKey()
	{
		return installationKey;
	}
	/**
	 * Rows with a null region or key are skipped, and the first key read for a region is kept if a
	 * region repeats.
	 */
	public void intializeAuthKey(){

		String regionName = null;
		String authKey = null;
		DataObject dataObj;
		Iterator it;
		Row eePIKRow;
		try{
			SelectQueryImpl sq = new SelectQueryImpl(new Table("EEPIKDetails"));
			sq.addSelectColumn(new Column("EEPIKDetails", "*"));
			sq.addSelectColumn(new Column("MANAGEDOBJECT", "*"));
			sq.addJoin(new Join("EEPIKDetails","MANAGEDOBJECT",new String[]{"REGIONID"},
					new String[]{"NAME"},Join.LEFT_JOIN));
			dataObj = DataAccess.get(sq);
			if(!dataObj.isEmpty()){
				it = dataObj.getRows("EEPIKDetails");
				while(it.hasNext()){
					eePIKRow = (Row)it.next();
					regionName = (String)eePIKRow.get("REGIONID");
					authKey = (String)eePIKRow.get("AUTHKEY");
					if(regionName != null && authKey != null
							&& authKeys.containsKey(regionName) == false && !regionName.equals("installationKey")){
						authKeys.put(
								regionName,
								authKey);
						Row moidRow = dataObj.getRow("MANAGEDOBJECT", eePIKRow);
						// With the left join a region with no managed object may give a null row
						// here; such a region is then kept out of the probe map only.
						if(moidRow != null){
							probeIDauthKeys.put((Long)moidRow.get("MOID"), authKey);
						}
					}
					else if(regionName != null && authKey != null && regionName.equals("installationKey")){
						installationKey = authKey;
					}

				}	
			}

		}
		catch(Exception ex){
			ex.printStackTrace();
		}		
	}

	/**
	 * Returns null when the region already has a cached key or the insert fails. In migration mode
	 * nothing is kept, so a second call for the same region returns a different key.
	 */
	public String generateProbeAuthKey(String regionId,boolean isEssentialMigration) {		

		String key=null;
		if(authKeys.containsKey(regionId))
		{
			return null;
		}
		key = ITOMSecurityUtil.getInstance().getSecureRandomKey();

		if(isEssentialMigration){//Should not update the authentication key in DB and Map.
			return key;
		}
		if(!storeAuthKey(regionId,key)){
			return null;
		}
		updateAuthCache(regionId,key);
		return key;		
	}

	/**
	 * An existing entry is never overwritten. The probe map key is the managed object ID that
	 * MODBUtil gives for the region name.
	 */
	public void updateAuthCache(String regionId,String authKey){
		if(authKeys.containsKey(regionId) ==false){
			authKeys.put(regionId,authKey);
			probeIDauthKeys.put(MODBUtil.getInstance().getMoID(regionId),authKey);
		}
	}

	public void updateAuthDB(String regionId,String authKey){
		storeAuthKey(regionId,authKey);
	}

	/**
	 * Any exception from the insert is printed and reported as false, and updateAuthDB ignores
	 * that result.
	 */
	private boolean storeAuthKey(String regionId,String authKey){
		try {
			DataObject dataObj = DataAccess.constructDataObject();
			Row row = new Row("EEPIKDetails");
			row.set(
					"REGIONID",
					regionId);
			row.set(
					"AUTHKEY",
					authKey);
			dataObj.addRow(row);
			DataAccess.add(dataObj);		
		} catch(Exception ex){
			ex.printStackTrace();
			return false;
		}
		return true;
	}
	/*
	 * Return true if the key is valid
	 * Return null if the region is known but its key does not match
	 * Return false if the region is unknown and the key is not the installation key
	 */

	public Boolean validateAuthKey(String regionID,String authKey){
		// A known region never falls back to the installation key. If region "r1" holds "k1", then
		// "k1" gives true and the installation key gives null.
		if(authKeys.containsKey(regionID))
		{
			if(authKeys.get(regionID).equals(authKey))
				return true;
			else
				return null;
		}
		else{
			if(installationKey.equals(authKey)){
				return true;
			}
			else{
				return false;
			}
		}

	}

	/**
	 * Unlike the region form, a mismatch for a known probe ID gives plain false, so it can't be
	 * told apart from an unknown probe with the wrong key.
	 */
	public boolean validateAuthKey(long probeID,String authKey)
	{
		if(probeIDauthKeys.containsKey(probeID))
		{
			return probeIDauthKeys.get(probeID).equals(authKey);
		}
		else
		{
			if(installationKey.equals(authKey)){
				return true;
			}
			return false;
		}
	}

	public boolean isRegionExists(String regionID)
	{
		return authKeys.containsKey(regionID);
	}

	public void deleteRegion(String regionID){		
		// The cache entries are removed only once the row delete has succeeded.
		PreparedStatementWrapper wrapper = null;
		try{										
			wrapper = NmsUtil.relapi.fetchPreparedStatement(idToDeleteAuthKey);
			PreparedStatement stmtToDeleteRegion = wrapper.getPreparedStatement();
			stmtToDeleteRegion.setString(1,regionID);
			stmtToDeleteRegion.execute();
			authKeys.remove(regionID);
			// The ID is looked up again and boxed as a Long, so it matches the Long keys stored in
			// probeIDauthKeys.
			probeIDauthKeys.remove(Long.valueOf(MODBUtil.getInstance().getMoID(regionID)));
			DistributedLogManager.DISTOUT.log("Central server Authentication key for "+regionID+" was deleted",3);
		}
		catch(Exception exp){
			DistributedLogManager.DISTOUT.log("Central server Authentication key for "+regionID+" was not deleted",3);
			exp.printStackTrace();	
		}
		finally{
			NmsUtil.relapi.returnPreparedStatement(wrapper);
		}			
	}

	/**
	 * Returns null for a region that has no cached key.
	 */
	public String getAuthKeyForRegion(String regionID){
		if(isRegionExists(regionID)){
			return (String)authKeys.get(regionID);
		}
		return null;
	}
}
