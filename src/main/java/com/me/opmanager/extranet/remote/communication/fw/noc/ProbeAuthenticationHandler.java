/*
 * Keeps the keys probes present to the Central Server: one key per region, loaded from the
 * EEPIKDetails table at construction and cached in two maps (by region name and by MOID) that
 * share the same ProbeAuthenticator objects, plus one installation key stored in the same table
 * under the REGIONID value "installationKey". getInstance builds the single instance on first use;
 * its constructor registers a delete statement, loads the region keys, writes a fresh installation
 * key and, on a matching central server, starts a timer that rewrites that key every configured
 * period. validateAuthKey accepts a cached region's own key, or the current installation key for a
 * region with no cached key. Region keys are changed in the table and in the caches together
 * through updateAuthDB, updateAuthCache and deleteRegion.
 */
package com.me.opmanager.extranet.remote.communication.fw.noc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.management.transaction.PreparedStatementWrapper;
import com.adventnet.me.itom.framework.ITOMSecurityUtil;
import com.adventnet.me.itom.framework.usermgmnt.ITOMAAAUtil;
import com.adventnet.me.opmanager.server.util.MODBUtil;
import com.adventnet.nms.util.FileConstants;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.calvodex.server.pns.PNSProvider;
import com.me.opmanager.extranet.remote.communication.fw.EESettingsHandler;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;

import java.io.File;
import java.sql.PreparedStatement;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpSession;
import javax.websocket.Session;

import org.json.JSONObject;

public class ProbeAuthenticationHandler{

    /**
     * Region name to its authenticator; used by validateAuthKey(String, String), isRegionExists
     * and getAuthKeyForRegion, and never holds the installation key row.
     */
    private Map<String,ProbeAuthenticator> authKeys;
    /**
     * The same authenticator objects keyed by the region's MOID, used when a request carries a
     * probe ID instead of a region name.
     */
    private Map<Long,ProbeAuthenticator> probeIDauthKeys;
    private static ProbeAuthenticationHandler authObject = null;
	private Timer installationKeyTimer = null;
	private TimerTask installationKeyRegeneration = null;
	/**
	 * Regeneration period in milliseconds, read from the EE_INSTALLATION_KEY_TIMER setting; stays
	 * -1 if the constructor fails before reading it.
	 */
	private long installationKeyTimePeriod = -1;
	/**
	 * Holds the absolute time, in epoch milliseconds, when the installation key is next due to
	 * change (now plus the period, set by setInstallationKey); -1 until a key has been set.
	 */
	private long timeLeftForRegeneration = -1l;
	/**
	 * Id of the prepared DELETE by REGIONID statement held by the relational API; deleteRegion
	 * fetches the statement by this id.
	 */
	private int idToDeleteAuthKey = -1;
	private static String tableName = "EEPIKDetails";

    private ProbeAuthenticationHandler(){
        authKeys = new HashMap<String,ProbeAuthenticator>();
        probeIDauthKeys = new HashMap<Long,ProbeAuthenticator>();
        try{
            // Registered once here so that each deleteRegion call can fetch and return the same
            // statement instead of building SQL.
            idToDeleteAuthKey = NmsUtil.relapi.getPreparedStatementID("Delete From " +tableName+ " where REGIONID = ?");
        // A missing or non-numeric setting throws here, and the catch below then skips every later
        // step, leaving empty caches and no installation key written.
        installationKeyTimePeriod = Long.parseLong(EESettingsHandler.getInstance().getPropertyVal("EE_INSTALLATION_KEY_TIMER"));
        // The caches must be filled before any request is validated, since validation reads only
        // the maps and the installation key.
        intializeAuthKey();
        // Each construction writes a new installation key; it must run before startPIKeyTimer,
        // because the timer's first run is scheduled at the due time this call sets.
        setInstallationKey() ;
		// Only a central server (role 1) of the OPMEE or NCMEE editions rotates the key on a
		// timer; elsewhere it changes only through regenerateProbeInstallationKey.
		if(NmsUtil.getServerRole()==1 && (NmsUtil.isOPMEE || NmsUtil.isNCMEE)){
            startPIKeyTimer();
        }
        deleteMigrationPropertyFile();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that concurrent first callers build one instance, whose constructor does the
     * database work above.
     */
    public static synchronized ProbeAuthenticationHandler getInstance()
    {
        if(authObject == null)
        	authObject = new ProbeAuthenticationHandler();
        return authObject;
    }
    
    /**
     * Cancelling a Timer ends its thread for good, so startPIKeyTimer has to build a new Timer
     * after this.
     */
    private void stopInstallationKeyTimer(){
		 installationKeyRegeneration.cancel();
		 installationKeyTimer.cancel();
	}

    /**
     * Restarts the period from now: old timer stopped, new key and due time written, new timer
     * started. The timer is restarted even when the key could not be written, and the caller then
     * gets the exception.
     */
    public String regenerateProbeInstallationKey() throws Exception {
        stopInstallationKeyTimer();
        String apiKey = setInstallationKey();
        startPIKeyTimer();
        if(apiKey == null){
            throw new Exception("Probe Installation Key was not regenerated");
        }
        DistributedLogManager.DISTOUT.log("Probe Installation Key Regenerated Successfully" , 3);
        return apiKey;
    }

    /**
     * Generates a random key and stores it in the installationKey row, inserting the row through
     * updateAuthDB when the query finds none and updating it in place otherwise. A null query
     * result skips the write but still returns the key. Any exception, including one from the UI
     * notification after the write, makes the method return null.
     */
    private String setInstallationKey() {
        String installationKey = "";
        try
        {
            installationKey = ITOMSecurityUtil.getInstance().getSecureRandomKey();
            DataObject installationKeyDO = getInstallationKeyFromDB();
            if(installationKeyDO != null){
            	if(installationKeyDO.isEmpty()){
            		updateAuthDB("installationKey",installationKey);
            	}else{
            		Row installationKeyRow = installationKeyDO.getRow(tableName);
            		installationKeyRow.set("AUTHKEY",installationKey);
            		installationKeyDO.updateRow(installationKeyRow);
            		DataAccess.update(installationKeyDO);
            	}
            }
            // The next due time; getProbeKeyTimer counts down to it and startPIKeyTimer schedules
            // its first run at it.
            timeLeftForRegeneration = System.currentTimeMillis() + installationKeyTimePeriod;
            updateApiKeyInUI();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            installationKey = null;
        }
        return installationKey;
    }
    
    private void startPIKeyTimer(){
		// Each call makes a new timer thread with this name, which stopInstallationKeyTimer
		// cancels later.
		installationKeyTimer = new Timer("Opmee_PIKeyGenerator");
	    installationKeyRegeneration = new TimerTask() {
         @Override
	        public void run(){
		    	setInstallationKey();
		    	DistributedLogManager.DISTOUT.log("New Probe Installation Key Generated" , 4);
	        }
	    };
		// First run at the stored due time, then again every period after each run; for example a
		// period of 86,400,000 ms rewrites the key about once a day.
		installationKeyTimer.schedule(installationKeyRegeneration, new Date(timeLeftForRegeneration) , installationKeyTimePeriod );
	}

    /**
     * Time left until the next regeneration as HH:MM:SS, or null when no due time is set or it has
     * passed. Example: 3,725,000 ms left gives hours 1, minutes 62 - 60 = 2, seconds 3725 - 3720 =
     * 5, so "01:02:05".
     */
    public String getProbeKeyTimer(){
	    long difference;
	    String timeStatus=null;
	    if(timeLeftForRegeneration != -1l && timeLeftForRegeneration >= System.currentTimeMillis()){
	    	difference = timeLeftForRegeneration - System.currentTimeMillis();
	    	long hours = TimeUnit.MILLISECONDS.toHours(difference);
	    	long minutes = TimeUnit.MILLISECONDS.toMinutes(difference) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(difference));
	    	long seconds = TimeUnit.MILLISECONDS.toSeconds(difference) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(difference));
		    timeStatus = timerFormat(hours)+":"+timerFormat(minutes)+":"+timerFormat(seconds); //in hours : mins : secs
	    }
	    return timeStatus;
	}
    
    /**
     * Pads a single digit with a leading zero, so 7 gives "07" and 12 stays "12"; three digits,
     * such as 100 hours, are left as they are.
     */
    private static String timerFormat(long val){
	    return (((val >= 10) ? (val+"") : ("0"+val))); //if val >= 10 -> val else "0"+val
    }
    
    /**
     * Pushes {"liveUpdateProbeInstallationKey":{"isRegenerated":true}} to each open push session
     * whose logged-in user has the enterpriseSettingsWrite permission; the key itself is not sent.
     */
    private void updateApiKeyInUI(){
    	JSONObject json = new JSONObject();
    	json.put("isRegenerated",true);
    	
    	for (Object o : PNSProvider.getAllSessions().values()) {
				HttpSession httpSession = (HttpSession) ((Session) o).getUserProperties().get("httpSession");
			    // The userId attribute is stored as a String and parsed to a long here; sessions
			    // with no userId are skipped.
			    if(httpSession.getAttribute("userId") != null && ITOMAAAUtil.checkUserPermission(Long.parseLong((String)httpSession.getAttribute("userId")),"enterpriseSettingsWrite")){
			    	JSONObject notifObj = new JSONObject();
			    	notifObj.put("liveUpdateProbeInstallationKey", json);
			        PNSProvider.sendToSession((Session) o, notifObj.toString());
			    }
        }	
    }
    
    /**
     * Integer division truncates to whole minutes: 5,400,000 ms gives "90 mins" and 90,000 ms
     * gives "1 mins".
     */
    public String getInstallationKeyTimePeriod(){
		return ((installationKeyTimePeriod)/(60*1000)+" mins");
	}
    
    /**
     * Removes MigrationKey.properties from the conf directory when present; a failure is only
     * printed.
     */
    private void deleteMigrationPropertyFile(){
        try{
            File file = new File(FileConstants.CONF_DIR+"MigrationKey.properties");
            if(file.exists()){
                file.delete();
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the installation key from the table on every call instead of caching it, so
     * validateAuthKey queries the database for each region it has not cached. Returns an empty
     * string when there is no row or the read fails.
     */
    public String getInstallationKey(){
        String installationKey="";
        try
        {
            DataObject installationKeyDO = getInstallationKeyFromDB();
            if(installationKeyDO == null || installationKeyDO.isEmpty()){
            	return installationKey;
            } else{
            	Row installationKeyRow = installationKeyDO.getRow(tableName); 
                return (String) installationKeyRow.get("AUTHKEY");
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return installationKey;
    }

    /**
     * Loads region keys from EEPIKDetails rows that have a MANAGEDOBJECT whose NAME equals the
     * REGIONID. Rows with a null column, the installationKey row and regions already cached are
     * skipped, so for a repeated region the first row read wins.
     */
    private void intializeAuthKey(){
        String regionName = null;
        String authKey = null;
        Row eePIKRow=null;
        try{
            SelectQueryImpl sq = new SelectQueryImpl(new Table("EEPIKDetails"));
            sq.addSelectColumn(new Column("EEPIKDetails","*"));
            sq.addSelectColumn(new Column("MANAGEDOBJECT","*"));
            sq.addJoin(new Join("EEPIKDetails","MANAGEDOBJECT",new String[]{"REGIONID"},new String[]{"NAME"},Join.INNER_JOIN));
            DataObject dataObj = DataAccess.get(sq);
            if(!dataObj.isEmpty())
            {
                Iterator rowIterator= dataObj.getRows("EEPIKDetails");
                while(rowIterator.hasNext())
                {
                    eePIKRow = (Row)rowIterator.next();
                    regionName = (String)eePIKRow.get("REGIONID");
                    authKey = (String)eePIKRow.get("AUTHKEY");
                    if(regionName !=null && authKey != null && !authKeys.containsKey(regionName.toString()) && !regionName.equals("installationKey")){
                    	 Row moidRow = dataObj.getRow("MANAGEDOBJECT", eePIKRow);
                         // a region with no managed object is kept out of the probe map only
                         long probeID = moidRow == null ? -1 : (Long) moidRow.get("MOID");
                         ProbeAuthenticator authenticator = new ProbeAuthenticator(regionName,probeID,authKey);
                         authKeys.put(regionName.toString(),authenticator);
                         if(moidRow != null)
                             probeIDauthKeys.put(probeID,authenticator);
                    }
                }
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Returns a new key for a region that has none, or null when the region already has a key or
     * the insert fails. For an essential migration the key is only returned, neither stored nor
     * cached.
     */
    public String generateProbeAuthKey(String regionId, boolean isEssentialMigration){
        if(authKeys.containsKey(regionId)){
            return null;
        }
        String key = ITOMSecurityUtil.getInstance().getSecureRandomKey();
        if(isEssentialMigration){
        	return key;
        }
        // The database is written before the cache, so a failed insert leaves the cache unchanged.
        if(!updateAuthDB(regionId,key)){
            return null;
        }
        updateAuthCache(regionId ,key);
        return key;
    }

    /**
     * Adds an entry only when the region is missing, so an existing region's key is never replaced
     * here; the MOID is looked up from the region name.
     */
    public void updateAuthCache(String regionId ,String authKey){
        if(!authKeys.containsKey(regionId)){
        	long probeID =MODBUtil.getInstance().getMoID(regionId) ;
        	ProbeAuthenticator authenticator = new ProbeAuthenticator(regionId,probeID,authKey);
        	authKeys.put(regionId,authenticator );
            probeIDauthKeys.put(MODBUtil.getInstance().getMoID(regionId) , authenticator);
        }
    }
    
    /**
     * Selects only the row whose REGIONID is the literal "installationKey", the row that
     * setInstallationKey writes.
     */
    private DataObject getInstallationKeyFromDB() throws DataAccessException{
		SelectQuery sq = new SelectQueryImpl(new Table(tableName));
    	sq.addSelectColumn(new Column(tableName, "*"));
    	sq.setCriteria(new Criteria(new Column(tableName,"REGIONID"), "installationKey", QueryConstants.EQUAL));
    	return DataAccess.get(sq);
    }

    /**
     * Always inserts a new row through DataAccess.add rather than updating one; returns false when
     * the insert throws.
     */
    public boolean updateAuthDB(String regionId,String authKey){
        try
        {
            DataObject dataObj = DataAccess.constructDataObject();
            Row row = new Row("EEPIKDetails");
            row.set("REGIONID",regionId);
            row.set("AUTHKEY",authKey);
            dataObj.addRow(row);
            DataAccess.add(dataObj);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Three outcomes, which RegionalListener maps to different responses: TRUE for a cached region
     * with its own key, null (from ProbeAuthenticator) for a cached region with another key, and
     * TRUE or FALSE for an uncached region depending on whether the key equals the current
     * installation key. A cached region cannot fall back to the installation key.
     */
    public Boolean validateAuthKey(String regionID, String authKey){
    	 if(authKeys.containsKey(regionID)) {
             return authKeys.get(regionID).validateAuthKey(authKey);
         } else if(getInstallationKey().equals(authKey)) {
            return true;
         } else {
             return false;
         }
    }

    /**
     * Both the probe ID and the key must match; an unknown probe ID gives false.
     */
    public boolean validateAuthKey(long probeID, String authKey){
        ProbeAuthenticator authenticator = probeIDauthKeys.get(probeID);
        return authenticator != null && authenticator.validateAuthKey(probeID,authKey);
    }
    
    public boolean isRegionExists(String regionID){
    	return authKeys.containsKey(regionID);
    }

    /**
     * Deletes the region's row, then drops both cache entries; if the delete throws, the caches
     * keep the region. The pooled statement is handed back in finally either way.
     */
    public void deleteRegion(String regionID){
    	PreparedStatementWrapper wrapper = null;
    	try{
    		wrapper = NmsUtil.relapi.fetchPreparedStatement(idToDeleteAuthKey); 
    		PreparedStatement stmtToDeleteRegion = wrapper.getPreparedStatement();
    		stmtToDeleteRegion.setString(1,regionID);
    		stmtToDeleteRegion.execute();
    		authKeys.remove(regionID);
    		probeIDauthKeys.remove(MODBUtil.getInstance().getMoID(regionID));
    		DistributedLogManager.DISTOUT.log("Central server Authentication key for " + regionID + " was deleted" , 3);
    	}catch(Exception exp){
    		DistributedLogManager.DISTOUT.log("Central server Authentication key for " + regionID + " was not deleted" , 3);
    		exp.printStackTrace();
    	}finally {
    		NmsUtil.relapi.returnPreparedStatement(wrapper);
    	}
    }
    
    /**
     * Null for a region with no cached key.
     */
    public String getAuthKeyForRegion(String regionID){
    	if(isRegionExists(regionID)){
    		return authKeys.get(regionID).authKey;
    	}
    	return null;
    }

    /**
     * One region's key with the region name and MOID it belongs to.
     */
    private class ProbeAuthenticator{

        private String regionID;
        private long probeID;
        private String authKey;

        public ProbeAuthenticator(String regionID,long probeID,String authKey){
            this.regionID=regionID;
            this.probeID=probeID;
            this.authKey = authKey;
        }

        /**
         * Returns null rather than false on a mismatch, so the caller can tell a wrong key for a
         * known region from an unknown region.
         */
        public Boolean validateAuthKey(String authKey){
            if(this.authKey.equals(authKey)){
                return true;
            }else{
                return null;
            }
        }

        public boolean validateAuthKey(long probeID,String authKey){
            if((this.probeID == probeID) && this.authKey.equals(authKey)){
                return true;
            }else{
                return false;
            }
        } 
        
        /**
         * Masks the object so that logging an authenticator never prints its key.
         */
        @Override
        public String toString(){
        	return "******";
        }
    }
}
