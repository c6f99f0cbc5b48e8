/*
 * Copies WLC conversation flow data into per-SSID aggregate tables and creates the tables and
 * metadata rows those aggregates need. Table setup calls createTableInstance, then runs
 * drop-and-recreate DDL whose $$template_TblName$$ placeholder executeGivenQry fills, then adds a
 * row to WlcMetaTable or WlcTopStatsMetaTable with the table's start and end index. The dump runs
 * on a WlcSSIDDataDump thread. That thread lists finished conversation tables across WLC
 * dataspaces, gives each new SSID an id, creates a matching SSID table and copies grouped traffic
 * into it. After each table it stores progress in the WLC_SSID_DUMP system property so a later run
 * can resume. SSID ids come from static maps and a static counter, which all instances share.
 */
package com.adventnet.me.opmanager.operations.server;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.netflow.flow.util.NetFlowUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Most methods open their own pooled connection and close it before returning. Nearly every
 * failure is logged and swallowed, so callers learn of errors only through null, 0 or false
 * results.
 */
public class NFAWlcSSIDDataMigration{
	
	/**
	 * Lazily created single instance, returned by getInstance.
	 */
	private static NFAWlcSSIDDataMigration nfaWlcSSIDDataMigration = null;
	/**
	 * Messages are logged under the logger named for NFAPatchChangesForPostProcessor, so they
	 * appear with that class's output rather than under this class's name.
	 */
	private static final Logger LOGGER = Logger.getLogger(NFAPatchChangesForPostProcessor.class.getName());
	/**
	 * Returns the shared instance and creates it on first use. A second null check inside the
	 * class lock stops two threads that both saw null from each building their own instance.
	 */
	public static NFAWlcSSIDDataMigration getInstance(){
		if(nfaWlcSSIDDataMigration != null) {
			return nfaWlcSSIDDataMigration;
		}
		else{
			synchronized(NFAWlcSSIDDataMigration.class){
				if(nfaWlcSSIDDataMigration == null) {
					nfaWlcSSIDDataMigration=new NFAWlcSSIDDataMigration();
				}
			}
		}
		return nfaWlcSSIDDataMigration;
	}
	
	/**
	 * Returns each distinct DATASPACE of routers whose WLC_STATUS is 1; GROUP BY collapses
	 * duplicates. The list is empty when no router matches and null when the query throws.
	 */
	public ArrayList getWlcDataspace(){
    	Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs=null;
		try{
			ArrayList dataSpace=new ArrayList();
			con = RelationalAPI.getInstance().getConnection();
			stmt=con.prepareStatement("select DATASPACE from NetFlow_Router where WLC_STATUS=1 group by DATASPACE");
			rs=stmt.executeQuery();
			while(rs.next()){
				dataSpace.add(rs.getString(1));
			}
			LOGGER.info("getWlcDataspace======"+dataSpace);
			return dataSpace;
		}catch (Exception e) {
			LOGGER.info("getWlcDataspace======\n"+e.getMessage());
			e.printStackTrace();
		}finally{
			try {
				if(stmt != null) {
					stmt.close();
				}
				if(con != null) {
					con.close();
				}
				if(rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
    
    /**
     * Maps LOOKUP_TABLENAME to TABLE_NAME for WlcConversation tables in the given dataspaces. With
     * isCurrent it returns only rows whose END_INDEX is -1. Otherwise it returns the other rows in
     * ascending START_INDEX order, which the LinkedHashMap keeps for WlcSSIDDataDump.run. Returns
     * null on any exception, including an empty or null dataspace list.
     */
    public HashMap getConvTables(boolean isCurrent,ArrayList dataSpace){
		LOGGER.info("getConvTables======");
    	Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs=null;
		try{
			HashMap tables=new LinkedHashMap();
			
			con = RelationalAPI.getInstance().getConnection();
			// Builds the IN list by hand. For example, ["A","B"] gives 'A','B'. An empty list
			// throws at get(0), which the catch turns into a null result.
			String ds="'"+(String)dataSpace.get(0)+"'";
			for(int i=1;i<dataSpace.size();i++){
				ds+=",'"+dataSpace.get(i)+"'";
			}
			LOGGER.info("queryyy===select LOOKUP_TABLENAME from WlcMetaTable where (END_INDEX = -1) AND (DATASPACE IN ("+ds+")) AND (TABLE_NAME LIKE '%WlcConversation%') ");
			
			if(isCurrent){
				stmt=con.prepareStatement("select LOOKUP_TABLENAME,TABLE_NAME from WlcMetaTable where (END_INDEX = -1) AND (DATASPACE IN ("+ds+")) AND (TABLE_NAME LIKE '%WlcConversation%') ");
				rs=stmt.executeQuery();
			}else{
				stmt=con.prepareStatement("select LOOKUP_TABLENAME,TABLE_NAME from WlcMetaTable where (END_INDEX NOT IN (-1)) AND (DATASPACE IN ("+ds+")) AND (TABLE_NAME LIKE '%WlcConversation%') order by START_INDEX asc");
				rs=stmt.executeQuery();
			}
			
			
			while(rs.next()){
				// A duplicate lookup name overwrites the earlier value but keeps its first
				// position in iteration order.
				tables.put(rs.getString(1),rs.getString(2));
			}
			LOGGER.info("getConvTables======"+tables);
			
			return tables;
		}catch (Exception e) {
			LOGGER.info("getConvTables======\n"+e.getMessage());
			e.printStackTrace();
		}finally{
			try {
				if(stmt != null) {
					stmt.close();
				}
				if(con != null) {
					con.close();
				}
				if(rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
    

	/**
	 * SSID name to id cache used when isPPM is true; the NetFlowUtil map plays the same role
	 * otherwise. dumpToSSIDAggTables iterates whichever map matches its flag.
	 */
	public static HashMap<String,Integer> ssidHash=new HashMap<String,Integer>();
	/**
	 * Last id handed out by addToSSIDTable; 0 means it has not yet been loaded from IDGen.
	 */
	public static Integer unqID=0;
    /**
     * Reads each distinct WIRELESS_SSID of the table and gives an id to each SSID not already in
     * the selected cache. isPPM picks this class's map and insert routine, or NetFlowUtil's. An
     * insert that returns 0 leaves the SSID uncached, so a later call tries it again.
     */
    public void uniqueSSIDs(String tableName,boolean isPPM){
		LOGGER.info("uniqueSSIDs======"+isPPM+"======"+tableName);
    	Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs=null;
		try{
			ArrayList dataSpace=new ArrayList();
			con = RelationalAPI.getInstance().getConnection();
			stmt=con.prepareStatement("select WIRELESS_SSID from "+tableName+" group by WIRELESS_SSID");
			rs=stmt.executeQuery();
			Integer index=0;
			while(rs.next()){
				if(isPPM&&!ssidHash.containsKey(rs.getString(1))){
					index=addToSSIDTable(rs.getString(1));
					if(index!=0){
						ssidHash.put(rs.getString(1),index);
						LOGGER.info("ssidHash======"+ssidHash);
					}
				}else if(!isPPM&&!NetFlowUtil.ssidHash.containsKey(rs.getString(1))){
					index=NetFlowUtil.getInstance().addToSSIDTable(rs.getString(1));
					if(index!=0){
						NetFlowUtil.ssidHash.put(rs.getString(1),index);
						LOGGER.info("ssidHash======"+ssidHash);
					}
				}
			}
		}catch (Exception e) {
			LOGGER.info("uniqueSSIDs======\n"+e.getMessage());
			e.printStackTrace();
		}finally{
			try {
				if(stmt != null) {
					stmt.close();
				}
				if(con != null) {
					con.close();
				}
				if(rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
    /**
     * Creates an IDGen row and a NetFlow_SSID row with the same new id in one DataAccess.add. On
     * first use the counter is seeded from max(UNQ_ID). If the max is 41, the counter becomes 42,
     * both rows get 42 and 42 is returned. An empty IDGen yields max 0, so the first id is 1.
     */
    private Integer addToSSIDTable(String ssid){
        if(unqID==0){
            unqID=getID("select max(UNQ_ID) from IDGen");
        }
		Integer unqID1=unqID;
        unqID=unqID+1;
		LOGGER.info("addToSSIDTable======"+unqID);
		LOGGER.info("Inserting ssid Info of "+ssid+" to DB");
    	try{
    		DataObject dataObject=DataAccess.constructDataObject();
			Row idGenRecord=new Row("IDGen");
			idGenRecord.set("UNQ_ID",unqID);
			dataObject.addRow(idGenRecord);
			// The SSID row's first column takes the id read back from the IDGen row in the same
			// DataObject, not the counter directly.
			Object ssidID=dataObject.getFirstRow("IDGen").get("UNQ_ID");

			Row ssidRecord=new Row("NetFlow_SSID");
			ssidRecord.set(1, ssidID);
			ssidRecord.set(2, ssid);
			LOGGER.info("Inserting row to ssid Table"+ssidRecord);
			dataObject.addRow(ssidRecord);
			DataAccess.add(dataObject);
    	}
		catch(Exception e){
		LOGGER.info("addToSSIDTable======"+e.getMessage());
			e.printStackTrace();
			return 0;
    	}
    	// The incremented counter is returned only when the insert succeeded; a failure returns 0.
    	// Callers therefore treat any non-zero value as success.
    	return unqID;
    }
    /**
     * Runs a one-column query and returns the first row's value as an int. It returns 0 when there
     * is no row, when the value is SQL NULL (getInt maps NULL to 0) or when the query fails.
     * Callers that add to the result, such as max+1, start from 1 on an empty table.
     */
    private Integer getID(String qry) {
		LOGGER.info("getMaxID======");
		Integer id=0;
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			ArrayList tempList = new ArrayList();
			con = RelationalAPI.getInstance().getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(qry);
			if(rs.next()){
				id = rs.getInt(1);
			}
		} catch (Exception e) {
			LOGGER.info("getID======\n"+e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
				if (con != null) {
					con.close();
				}
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return id;
	}
    
	/**
	 * For each dataspace, creates the ten WlcSSID In/Out templates and replaces their schema with
	 * explicit DDL. 10Min tables get only summed OCTETS; coarser tables also get
	 * MIN/MAX/AVG_OCTETS. Each table's meta row copies START_INDEX from the conversation table of
	 * the same interval and dataspace, and its end index of -1 marks it current.
	 */
	public void createSSIDAggTables(ArrayList ds,boolean isMssql) {
		LOGGER.info("createSSIDAggTables======");
		String[] lookUpTable = {"WlcSSIDIn10Min","WlcSSIDInHourly","WlcSSIDIn6Hour","WlcSSIDIn24Hour","WlcSSIDInWeekly",
				"WlcSSIDOut10Min","WlcSSIDOutHourly","WlcSSIDOut6Hour","WlcSSIDOut24Hour","WlcSSIDOutWeekly"};
		
		String qry = "drop table  $$template_TblName$$;CREATE TABLE  $$template_TblName$$ (ID bigint NOT NULL,APMAC_ID bigint NOT NULL,WIRELESS_SSID varchar(50) NOT NULL,OCTETS bigint NOT NULL,COLLECTION_TIME datetime NOT NULL,SSID_ID bigint NOT NULL, PRIMARY KEY  (ID));CREATE INDEX $$template_TblName$$_IDX0 ON $$template_TblName$$ (APMAC_ID);CREATE INDEX $$template_TblName$$_IDX1 ON $$template_TblName$$ ( SSID_ID )";
		
		String qry1 = "drop table  $$template_TblName$$;CREATE TABLE  $$template_TblName$$ (ID bigint NOT NULL,APMAC_ID bigint NOT NULL,WIRELESS_SSID varchar(50) NOT NULL,OCTETS bigint NOT NULL,MIN_OCTETS bigint NOT NULL,MAX_OCTETS bigint NOT NULL,AVG_OCTETS bigint NOT NULL,COLLECTION_TIME datetime NOT NULL,SSID_ID bigint NOT NULL, PRIMARY KEY  (ID));CREATE INDEX $$template_TblName$$_IDX0 ON $$template_TblName$$ (APMAC_ID);CREATE INDEX $$template_TblName$$_IDX1 ON $$template_TblName$$ ( SSID_ID )";
		
		
		try {
			for(int j=0;j<ds.size();j++){
				for(int i=0;i<lookUpTable.length;i++){
					LOGGER.info("create======"+lookUpTable[i]);
					DataAccess.createTableInstance(lookUpTable[i], (String)ds.get(j),null);
					if(lookUpTable[i].contains("10Min")){
						executeGivenQry(qry,lookUpTable[i]+"_"+(String)ds.get(j),isMssql);
					}else{
						executeGivenQry(qry1,lookUpTable[i]+"_"+(String)ds.get(j),isMssql);
					}
					// Maps WlcSSIDInHourly with dataspace X to WlcConversationInHourly_X.
					// getStartIndex returns null when no such meta row exists, and that null is
					// then written as the start index.
					Long sIndex=getStartIndex(lookUpTable[i].replace("SSID", "Conversation")+"_"+(String)ds.get(j));
					addNewRowInMetaTable((String)ds.get(j),lookUpTable[i],"WlcMetaTable",sIndex,Long.valueOf(-1));
				}
			}
		} catch (Exception e) {
			LOGGER.info("createSSIDAggTables======"+e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates every WLC template for the fixed dataspace WSG0 and adds a WlcMetaTable row for
	 * each, with the current time in milliseconds as the start index. Only the WlcConversation
	 * tables get their schema replaced by the DDL below. Any exception stops the loop, so later
	 * templates get no table or row.
	 */
	public void createSSIDGroupAggTables() {
		LOGGER.info("createSSIDAggTables======");
		String[] lookUpTable = {"WlcConversationIn10Min","WlcConversationInHourly","WlcConversationIn6Hour","WlcConversationIn24Hour","WlcConversationInWeekly",
				"WlcConversationOut10Min","WlcConversationOutHourly","WlcConversationOut6Hour","WlcConversationOut24Hour","WlcConversationOutWeekly",
				"WlcApplicationIn10Min","WlcApplicationInHourly","WlcApplicationIn6Hour","WlcApplicationIn24Hour","WlcApplicationInWeekly",
				"WlcApplicationOut10Min","WlcApplicationOutHourly","WlcApplicationOut6Hour","WlcApplicationOut24Hour","WlcApplicationOutWeekly",
				"WLCSrcIfIn10Min","WLCSrcIfInHourly","WLCSrcIfIn6Hour","WLCSrcIfIn24Hour","WLCSrcIfInWeekly",
				"WLCSrcIfOut10Min","WLCSrcIfOutHourly","WLCSrcIfOut6Hour","WLCSrcIfOut24Hour","WLCSrcIfOutWeekly",
				"WLCDstIfIn10Min","WLCDstIfInHourly","WLCDstIfIn6Hour","WLCDstIfIn24Hour","WLCDstIfInWeekly",
				"WLCDstIfOut10Min","WLCDstIfOutHourly","WLCDstIfOut6Hour","WLCDstIfOut24Hour","WLCDstIfOutWeekly","WlcSSIDIn10Min",
				"WlcSSIDInHourly","WlcSSIDIn6Hour","WlcSSIDIn24Hour","WlcSSIDInWeekly",
				"WlcSSIDOut10Min","WlcSSIDOutHourly","WlcSSIDOut6Hour","WlcSSIDOut24Hour","WlcSSIDOutWeekly"};
		String qry = "drop table  $$template_TblName$$;CREATE TABLE  $$template_TblName$$ (ID bigint NOT NULL,APMAC_ID bigint NOT NULL,APMAC varchar(50) NOT NULL,CLIENTIP varbinary(16) NOT NULL,CLIENTMAC varchar(50) NOT NULL,NBAR_APP_ID bigint NOT NULL,WIRELESS_SSID varchar(50) NOT NULL,OCTETS bigint NOT NULL,IP_DSCP_OUT int  NOT NULL, IP_DSCP int  NOT NULL ,COLLECTION_TIME datetime NOT NULL, PRIMARY KEY  (ID));CREATE INDEX $$template_TblName$$_IDX0 ON $$template_TblName$$ (APMAC  );CREATE INDEX $$template_TblName$$_IDX1 ON $$template_TblName$$ ( CLIENTMAC );CREATE INDEX $$template_TblName$$_IDX2 ON $$template_TblName$$ ( CLIENTIP )";
		String qry1 = "drop table  $$template_TblName$$;CREATE TABLE  $$template_TblName$$ (ID bigint NOT NULL,APMAC_ID bigint NOT NULL,APMAC varchar(50) NOT NULL,CLIENTIP varbinary(16) NOT NULL,CLIENTMAC varchar(50) NOT NULL,NBAR_APP_ID bigint NOT NULL,WIRELESS_SSID varchar(50) NOT NULL,OCTETS bigint NOT NULL,MIN_OCTETS bigint NOT NULL,MAX_OCTETS bigint NOT NULL,AVG_OCTETS bigint NOT NULL,IP_DSCP_OUT int  NOT NULL, IP_DSCP int  NOT NULL ,COLLECTION_TIME datetime NOT NULL, PRIMARY KEY  (ID));CREATE INDEX $$template_TblName$$_IDX0 ON $$template_TblName$$ (APMAC  );CREATE INDEX $$template_TblName$$_IDX1 ON $$template_TblName$$ ( CLIENTMAC );CREATE INDEX $$template_TblName$$_IDX2 ON $$template_TblName$$ ( CLIENTIP )";
		
		
		try {
				for(int i=0;i<lookUpTable.length;i++){
					LOGGER.info("create======"+lookUpTable[i]);
					DataAccess.createTableInstance(lookUpTable[i], "WSG0",null);
					if(lookUpTable[i].contains("WlcConversation")){
						if(lookUpTable[i].contains("10Min")){
							// The DDL column types follow the database in use.
							executeGivenQry(qry,lookUpTable[i]+"_"+"WSG0",NetFlowUtil.dbType==1);
						}else{
							executeGivenQry(qry1,lookUpTable[i]+"_"+"WSG0",NetFlowUtil.dbType==1);
						}
					}
					addNewRowInMetaTable("WSG0",lookUpTable[i],"WlcMetaTable",System.currentTimeMillis(),Long.valueOf(-1));
				}
		} catch (Exception e) {
			LOGGER.info("createSSIDAggTables======"+e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Same scheme for the top-stats templates under WSG0. Only the TopWlcConversation tables get
	 * the DDL, and all rows go to WlcTopStatsMetaTable.
	 */
	public void createSSIDGroupTopStatsTables() {
		LOGGER.info("createSSIDTopStatsTables======");
		String[] lookUpTable = {"TopWlcApplicationIn","TopWlcApplicationOut",
				"TopWlcConversationIn","TopWlcConversationOut"};
		String qry = "drop table  $$template_TblName$$;CREATE TABLE  $$template_TblName$$ (ID bigint NOT NULL,RID bigint NOT NULL,CLIENTIP varbinary(16) NOT NULL,CLIENTMAC varchar(50) NOT NULL,APMAC varchar(50) NOT NULL,NBAR_APP_ID bigint NOT NULL,WIRELESS_SSID varchar(50) NOT NULL,OCTETS bigint NOT NULL,IP_DSCP_OUT int  NOT NULL, IP_DSCP int  NOT NULL ,COLLECTION_TIME datetime NOT NULL, PRIMARY KEY  (ID));CREATE INDEX $$template_TblName$$_IDX0 ON $$template_TblName$$ (APMAC  );CREATE INDEX $$template_TblName$$_IDX1 ON $$template_TblName$$ ( CLIENTMAC );CREATE INDEX $$template_TblName$$_IDX2 ON $$template_TblName$$ ( CLIENTIP )";
		
		
		try {
			for(int i=0;i<lookUpTable.length;i++){
				LOGGER.info("create======"+lookUpTable[i]);
				DataAccess.createTableInstance(lookUpTable[i], "WSG0",null);
				if(lookUpTable[i].contains("TopWlcConversation")){
					executeGivenQry(qry,lookUpTable[i]+"_"+"WSG0",NetFlowUtil.dbType==1);
				}
				addNewRowInMetaTable("WSG0",lookUpTable[i],"WlcTopStatsMetaTable",System.currentTimeMillis(),Long.valueOf(-1));
			}
		} catch (Exception e) {
			LOGGER.info("createSSIDTopStatsTables======"+e.getMessage());
			e.printStackTrace();
		}
	}
    
    /**
     * Returns true only when WlcMetaTable has a WlcConversationIn10Min row. A missing row and a
     * failed query, such as when the table does not exist, both return false.
     */
    public boolean isWlcMetaTableExist(){
    	LOGGER.info("isWlcMetaTable======");
    	Connection con = null;
		Statement stmt = null;
		ResultSet rs=null;
		try{
			con = RelationalAPI.getInstance().getConnection();
			stmt=con.createStatement();
			rs=stmt.executeQuery("select * from WlcMetaTable where TABLE_NAME='WlcConversationIn10Min'");
			if(rs.next()){
				LOGGER.info("isWlcMetaTable======true");
				return true;
			}else{
				LOGGER.info("isWlcMetaTable======false");
				return false;
			}
		}catch (Exception e) {
			LOGGER.info("isWlcMetaTable exp======\n"+e.getMessage());
			e.printStackTrace();
		}finally{
			try {
				if(stmt != null) {
					stmt.close();
				}
				if(con != null) {
					con.close();
				}
				if(rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
    }
    
	/**
	 * Runs a statement after two text rewrites. First each $$template_TblName$$ becomes
	 * replaceStr, so a template yields names such as WlcSSIDIn10Min_X and WlcSSIDIn10Min_X_IDX0.
	 * Second, when isMssql is false, every "datetime" becomes "timestamp" across the whole text.
	 * Callers running DML pass null and true so their SQL is left unchanged.
	 */
	public void executeGivenQry(String qry,String replaceStr,boolean isMssql) {
		if(qry == null || qry.length() == 0) {
			return;
		}
		if(replaceStr!=null){
			qry=qry.replaceAll("\\$\\$template_TblName\\$\\$",replaceStr);
		}
		if(!isMssql){
			qry=qry.replaceAll("datetime", "timestamp");
		}
		LOGGER.info("executeGivenQry======"+qry+"==="+isMssql);
		Connection con = null;
		Statement stmt = null;
		try {
			con = RelationalAPI.getInstance().getConnection();
			stmt = con.createStatement();
			// The templates hold several statements separated by semicolons, all sent in this one
			// executeUpdate call. If the leading drop fails, the catch below logs the error and
			// nothing after it in this call runs here.
			stmt.executeUpdate(qry);
		} catch (Exception ex) {
			LOGGER.info("executeGivenQry======"+qry+"\n"+ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (Exception ex) {
				LOGGER.info("executeGivenQry======"+qry+"\n"+ex.getMessage());
				ex.printStackTrace();
			}
		}
	}
        
    
    /**
     * Adds one meta row. Column 1 holds the template name, 2 and 3 the start and end index, and 4
     * the physical name template_instance. For WlcTopStatsMetaTable the instance goes in column 6.
     * Other meta tables get 0 in column 5, the position addEntryInMetaTable fills with the
     * archived id, and the instance in column 7.
     */
    public void addNewRowInMetaTable(String instanceid,String templatable,String metaTableName,Long sIndex,Long eIndex) {
		LOGGER.info("addNewRowInMetaTable======"+instanceid+"============"+templatable+"============"+metaTableName);
		if(metaTableName == null || metaTableName.length() == 0) {
			return;
		}
		try {
			DataObject metaDataObj=DataAccess.constructDataObject();
			String tblname=templatable+"_"+instanceid;
			Row metaTblRecord=new Row(metaTableName);
			metaTblRecord.set(1, templatable);
			metaTblRecord.set(2, sIndex);
			metaTblRecord.set(3, eIndex);
			metaTblRecord.set(4, tblname);
			if("WlcTopStatsMetaTable".equalsIgnoreCase(metaTableName)){
				metaTblRecord.set(6,instanceid);
			}else{
				metaTblRecord.set(5, 0L);
				metaTblRecord.set(7, instanceid);
			}
			metaDataObj.addRow(metaTblRecord);
			DataAccess.add(metaDataObj);
		}catch (Exception exception) {
			exception.printStackTrace();
		}
	}
    
    /**
     * For each cached SSID, inserts one aggregated row per APMAC_ID, SSID and COLLECTION_TIME from
     * convTbl into ssidTbl. The row carries max(ID), summed octets and the SSID's cached id as a
     * literal. Tables with 10M in their name receive only the OCTETS sum; others also sum MIN, MAX
     * and AVG. SSIDs missing from the selected map are not copied.
     */
    public void dumpToSSIDAggTables(String convTbl,String ssidTbl,boolean isPPM){
    	Set<String> keys;
    	if(isPPM){
    		keys=ssidHash.keySet();
    	}else{
    		keys=NetFlowUtil.ssidHash.keySet();
    	}
    	for(String key:keys){
    		Integer ssid_id=null;
    		if(isPPM){
    			ssid_id=ssidHash.get(key);
    		}else{
    			ssid_id=(Integer)NetFlowUtil.ssidHash.get(key);
    		}
    		// SSID names are free text; quotes are doubled for the SQL literal
    		String ssidLiteral=key.replace("'", "''");
    		String qry=null;
    		// The column list must match the DDL used for ssidTbl: 10Min tables have no
    		// MIN/MAX/AVG columns.
    		if(ssidTbl.contains("10M")){
    			qry="insert into "+ssidTbl+" select  max(ID),APMAC_ID,WIRELESS_SSID,sum(OCTETS) as summ,COLLECTION_TIME as cTime,"+ssid_id+" as SSID_ID from "+convTbl+" where WIRELESS_SSID='"+ssidLiteral+"'  group by APMAC_ID ,WIRELESS_SSID, COLLECTION_TIME";
    		}else{
    			qry="insert into "+ssidTbl+" select  max(ID),APMAC_ID,WIRELESS_SSID,sum(OCTETS) as summ,sum(MIN_OCTETS) as minsumm,sum(MAX_OCTETS) as maxsumm,sum(AVG_OCTETS) as avgsumm,COLLECTION_TIME as cTime,"+ssid_id+" as SSID_ID from "+convTbl+" where WIRELESS_SSID='"+ssidLiteral+"'  group by APMAC_ID ,WIRELESS_SSID, COLLECTION_TIME";
    		}
    		executeGivenQry(qry,null,true);
    	}
    }
    
    /**
     * Copies ARCHIVED_ID from the conversation table's meta row to the SSID table's row; a missing
     * row gives 0. For 10Min tables it also seeds SeqGenState at max(ID)+301. For example, a max
     * of 1000 stores 1301, and an empty table stores 301.
     */
    public void updateArchivedId(String convTbl,String ssidTbl){
    	Integer arcId=getID("select ARCHIVED_ID from WlcMetaTable where LOOKUP_TABLENAME='"+convTbl+"'");
    	LOGGER.info("updateArchivedId======"+arcId+"======"+ssidTbl);
    	this.executeGivenQry("update WlcMetaTable set ARCHIVED_ID="+arcId+" where LOOKUP_TABLENAME='"+ssidTbl+"'", null, true);
    	if(ssidTbl.contains("10Min")){
    		Integer maxId=getID("select max(ID) from "+ssidTbl);
    		LOGGER.info("updateArchivedId======"+maxId+"======"+ssidTbl);
    		updateSeqGen(ssidTbl,maxId+301);
    	}
    }
    
    /**
     * Inserts a new SeqGenState row rather than updating one, so it assumes no row yet exists for
     * tblName.
     */
    private void updateSeqGen(String tblName,Integer maxId){
    	LOGGER.info("updateSeqGen======"+maxId+"======"+tblName);
    	this.executeGivenQry("insert into SeqGenState values ('"+tblName+"',"+maxId+")", null, true);
    }

    /**
     * Adds the WLC_SSID_DUMP property with value '0' and id max(PROP_ID)+1; a max of 57 gives id
     * 58. The value '0' matches what WlcSSIDDataDump.run treats as starting from the first table.
     */
    public void insertSysProp(){
		Integer maxId=getID("select max(PROP_ID) from SYSTEM_PROPERTIES");
		this.executeGivenQry("insert into SYSTEM_PROPERTIES values ("+(maxId+1)+",'Application','WLC_SSID_DUMP','0')", null, true);
    }
    
    /**
     * Stores dump progress in the property. dumpData writes each finished lookup table name, and
     * run writes "1" when the loop ends.
     */
    public void updateSysProp(String message){
    	this.executeGivenQry("update SYSTEM_PROPERTIES set PARAMVALUE='"+message+"' where PARAMETER='WLC_SSID_DUMP'", null, true);
    }
    
    /**
     * Registers NetFlow_SSID in CollectorBackUpConfig with id max(ID)+1 and 0 in the last column;
     * isSSIDEntryExist checks for this row.
     */
    public void insertCollBackup(){
		Integer maxId=getID("select max(ID) from CollectorBackUpConfig");
		this.executeGivenQry("insert into CollectorBackUpConfig values ("+(maxId+1)+",'NetFlow_SSID',0)", null, true);
    }
    
    /**
     * Returns the WLC_SSID_DUMP value: '0', a lookup table name or "1", as written by the methods
     * above. Returns null if the property is missing or the query fails.
     */
    public String checkSSIDDumpStatus(){
    	LOGGER.info("checkSSIDDumpStatus======");
    	Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs=null;
		String res=null;
		try{
			ArrayList dataSpace=new ArrayList();
			con = RelationalAPI.getInstance().getConnection();
			stmt=con.prepareStatement("select PARAMVALUE from System_Properties where PARAMETER='WLC_SSID_DUMP'");
			rs=stmt.executeQuery();
			if(rs.next()){
				res=rs.getString(1);
			}
			LOGGER.info("checkSSIDDumpStatus======"+res);
			return res;
		}catch (Exception e) {
			LOGGER.info("checkSSIDDumpStatus exp======\n"+e.getMessage());
			e.printStackTrace();
		}finally{
			try {
				if(stmt != null) {
					stmt.close();
				}
				if(con != null) {
					con.close();
				}
				if(rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
    }
    
    /**
     * Each call starts a separate thread and returns at once; tblName is "0" to start from the
     * beginning or the last dumped lookup table name to resume.
     */
    public void startSSIDDump(String tblName){
    	new Thread(new WlcSSIDDataDump(tblName)).start();
	}
    
    /**
     * Returns START_INDEX for a lookup table name. Returns null when no row matches or the query
     * fails, and 0 when the column is SQL NULL.
     */
    public Long getStartIndex(String tName){
    	LOGGER.info("getStartIndex======"+tName);
    	Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs=null;
		Long res=null;
		try{
			ArrayList dataSpace=new ArrayList();
			con = RelationalAPI.getInstance().getConnection();
			stmt=con.prepareStatement("select START_INDEX from WlcMetaTable where LOOKUP_TABLENAME='"+tName+"'");
			rs=stmt.executeQuery();
			if(rs.next()){
				res=rs.getLong(1);
			}
			LOGGER.info("getStartIndex======"+res);
			return res;
		}catch (Exception e) {
			LOGGER.info("getStartIndex exp======\n"+e.getMessage());
			e.printStackTrace();
		}finally{
			try {
				if(stmt != null) {
					stmt.close();
				}
				if(con != null) {
					con.close();
				}
				if(rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
    }
    
    /**
     * Returns true only if CollectorBackUpConfig holds a NetFlow_SSID row; false on no row or
     * error.
     */
    public boolean isSSIDEntryExist(){
    	LOGGER.info("isSSIDEntryExist======");
    	Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs=null;
		try{
			con = RelationalAPI.getInstance().getConnection();
			stmt=con.prepareStatement("select * from CollectorBackUpConfig where TABLE_NAME='NetFlow_SSID'");
			rs=stmt.executeQuery();
			if(rs.next()){
				LOGGER.info("isSSIDEntryExist======true");
				return true;
			}else{
				LOGGER.info("isSSIDEntryExist======false");
				return false;
			}
		}catch (Exception e) {
			LOGGER.info("isSSIDEntryExist exp======\n"+e.getMessage());
			e.printStackTrace();
		}finally{
			try {
				if(stmt != null) {
					stmt.close();
				}
				if(con != null) {
					con.close();
				}
				if(rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
    }
    
    /**
     * Inner class so it can call the enclosing instance's helpers. Its DDL templates have no
     * leading drop, unlike createSSIDAggTables, so they expect the target table not to exist yet.
     */
    public class WlcSSIDDataDump implements Runnable{
		String tblName;
		String qry = "CREATE TABLE  $$template_TblName$$ (ID bigint NOT NULL,APMAC_ID bigint NOT NULL,WIRELESS_SSID varchar(50) NOT NULL,OCTETS bigint NOT NULL,COLLECTION_TIME datetime NOT NULL,SSID_ID bigint NOT NULL, PRIMARY KEY  (ID));CREATE INDEX $$template_TblName$$_IDX0 ON $$template_TblName$$ (APMAC_ID);CREATE INDEX $$template_TblName$$_IDX1 ON $$template_TblName$$ ( SSID_ID )";
		String qry1 = "CREATE TABLE  $$template_TblName$$ (ID bigint NOT NULL,APMAC_ID bigint NOT NULL,WIRELESS_SSID varchar(50) NOT NULL,OCTETS bigint NOT NULL,MIN_OCTETS bigint NOT NULL,MAX_OCTETS bigint NOT NULL,AVG_OCTETS bigint NOT NULL,COLLECTION_TIME datetime NOT NULL,SSID_ID bigint NOT NULL, PRIMARY KEY  (ID));CREATE INDEX $$template_TblName$$_IDX0 ON $$template_TblName$$ (APMAC_ID);CREATE INDEX $$template_TblName$$_IDX1 ON $$template_TblName$$ ( SSID_ID )";
		/**
		 * Logs to the com.adventnet.netflow logger rather than this class's LOGGER.
		 */
		private Logger nfLogger=Logger.getLogger("com.adventnet.netflow");
		public WlcSSIDDataDump(String tName){
			this.tblName=tName;
		}
		@Override
		public void run(){
			try{
				nfLogger.info("WLC SSID data dump thread started......"+tblName);
				ArrayList dataSpace=NFAWlcSSIDDataMigration.getInstance().getWlcDataspace();
				HashMap convTables=NFAWlcSSIDDataMigration.getInstance().getConvTables(false,dataSpace);
				Set<String> keys=convTables.keySet();
				if("0".equalsIgnoreCase(tblName)){
					for(String key:keys){
						dumpData(key,(String)convTables.get(key));
					}
				}else{
					// resume with the tables after the last one already dumped
					int tFlag=0;
					// tFlag turns on at the table named in tblName, which was already dumped, and
					// that table is skipped. With keys A, B, C and tblName B, only C is dumped. If
					// no key matches, nothing is dumped, yet the status still becomes "1".
					for(String key:keys){
						if(tFlag==1||tblName.equalsIgnoreCase(key)){
							if(tblName.equalsIgnoreCase(key)){
								tFlag=1;
								continue;
							}
							dumpData(key,(String)convTables.get(key));
						}
					}
				}
				NFAWlcSSIDDataMigration.this.updateSysProp("1");
				nfLogger.info("SSID data dump over!!!");
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		/**
		 * The order matters. uniqueSSIDs fills NetFlowUtil.ssidHash before dumpToSSIDAggTables
		 * reads it. The SSID table and its meta row come next, then the data, and progress is
		 * saved last so a resume restarts at the next table. Each "Conv" in the lookup name
		 * becomes "SSID" to form the target table name.
		 */
		private void dumpData(String tblName,String tName){
			nfLogger.info("Going to dump===="+tblName);
			NFAWlcSSIDDataMigration.this.uniqueSSIDs(tblName,false);
			// tbl[3], the fourth underscore-separated part of the lookup name, is stored as the
			// meta row's dataspace. A name with fewer parts throws here, and the rest of this
			// table's steps are skipped.
			String[] tbl=tblName.split("_");
	    	try{
		    	if(tblName.contains("10M")){
		    		NFAWlcSSIDDataMigration.this.executeGivenQry(qry,tblName.replace("Conv", "SSID"),NetFlowUtil.dbType==1);
		    	}else{
		    		NFAWlcSSIDDataMigration.this.executeGivenQry(qry1,tblName.replace("Conv", "SSID"),NetFlowUtil.dbType==1);
		    	}
		    	// The SSID meta row copies start index, end index and archived id from the
		    	// conversation table's meta row.
		    	Long index[]=getIndex(tblName);
		    	addEntryInMetaTable(tName.replace("Conversation", "SSID"), tblName.replace("Conv", "SSID"),"WlcMetaTable",tbl[3],index[0],index[1],index[2]);
		    	NFAWlcSSIDDataMigration.this.dumpToSSIDAggTables(tblName,tblName.replace("Conv", "SSID"),false);
		    	NFAWlcSSIDDataMigration.this.updateSysProp(tblName);
	    	}catch(Exception e){
	    		nfLogger.info("Going to dump exception===="+tblName+e.getMessage());
	    		e.printStackTrace();
	    	}
		}
	
		 /**
		  * Returns START_INDEX, END_INDEX and ARCHIVED_ID for a lookup table name. The array is
		  * returned even when no row matches or the query fails, leaving null entries that are
		  * then stored as-is.
		  */
		 private Long[] getIndex(String tName){
			nfLogger.info("getEndIndex======");
	    	Connection con = null;
			PreparedStatement stmt = null;
			ResultSet rs=null;
			Long res[]=new Long[3];
			try{
				ArrayList dataSpace=new ArrayList();
				con = RelationalAPI.getInstance().getConnection();
				stmt=con.prepareStatement("select START_INDEX,END_INDEX,ARCHIVED_ID from WlcMetaTable where LOOKUP_TABLENAME='"+tName+"'");
				rs=stmt.executeQuery();
				if(rs.next()){
					res[0]=rs.getLong(1);
					res[1]=rs.getLong(2);
					res[2]=rs.getLong(3);
				}
				nfLogger.info("getEndIndex======"+res[0]+"======"+res[1]+"======"+res[2]);
				return res;
			}catch (Exception e) {
				nfLogger.info("getEndIndex exp======\n"+e.getMessage());
				e.printStackTrace();
			}finally{
				try {
					if(stmt != null) {
						stmt.close();
					}
					if(con != null) {
						con.close();
					}
					if(rs != null) {
						rs.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return res;
		}
		
	    
		/**
		 * Like addNewRowInMetaTable, but column 5 takes the copied archived id instead of 0, and
		 * column 6 is left unset.
		 */
		private void addEntryInMetaTable(String tName,String lookupTname,String metaTableName,String dSpace,Long sIndex,Long eIndex,Long archID) {
			nfLogger.info("addEntryInMetaTable======"+tName+"============"+lookupTname+"============"+metaTableName);
			if(metaTableName == null || metaTableName.length() == 0) {
				return;
			}
			try {
				DataObject metaDataObj=DataAccess.constructDataObject();
				Row metaTblRecord=new Row(metaTableName);
				metaTblRecord.set(1, tName);
				metaTblRecord.set(2, sIndex);
				metaTblRecord.set(3, eIndex);
				metaTblRecord.set(4, lookupTname);
				metaTblRecord.set(5, archID);
				metaTblRecord.set(7, dSpace);
				metaDataObj.addRow(metaTblRecord);
				DataAccess.add(metaDataObj);
			}catch (Exception ex) {
				nfLogger.info("addEntryInMetaTable exp======\n"+ex.getMessage());
				ex.printStackTrace();
			}
		}
    }
}
