/*
 * Serves the collector side of an enterprise sync: sync() picks an action from a command word and
 * writes marker-delimited text sections to the caller's output stream. A data sync runs three
 * phases in a fixed order (deletes, inserts, updates) and then writes a fresh random sequence id.
 * Deletes and updates come from a listener that is subscribed to persistence events at
 * construction. Inserts walk the table and column pairs read from TablesToSync.xml and export rows
 * between a per-table cruncher pointer and the table's current maximum id. deleteSyncData removes,
 * in one transaction, the rows of each synced table whose ids fall inside a collector's id block.
 */
package com.adventnet.la.enterprise.dc;

import HTTPClient.Codecs;

import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.api.FwaApiDBUtil;
import com.adventnet.la.enterprise.EnterpriseException;
import com.adventnet.la.enterprise.EnterpriseStartUpUtil;
import com.adventnet.la.ssh.SSHUtils;
import com.adventnet.la.ssh.ScpFileUploader;
import com.adventnet.la.util.TransactionHandler;
import com.adventnet.mfw.message.Messenger;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.persistence.xml.Xml2DoConverter;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DefaultDataSynchronizer implements DataSync {

	
	private static final Logger LOGGER = Logger
	.getLogger(DefaultDataSynchronizer.class.getName());
	

	/**
	 * Built from tableList in the constructor. The same instance is also handed to SyncUtil, so
	 * the listener and SyncUtil share the recorded delete and update queries.
	 */
	protected DeleteUpdateNotificationListener duListener = null;
	
	/**
	 * Replaced by the parsed XML in loadTableNamesToSync. If parsing fails it stays this empty
	 * object, and the insert and delete loops then find no rows.
	 */
	private DataObject tablesToSync  = new WritableDataObject();
	/**
	 * Holds the value at column index 1 of each SystemConfigurations row. Because it is a set, a
	 * table listed twice appears once.
	 */
	private HashSet  tableList  = new HashSet();
	/**
	 * Export directory for the per-table temporary files. The constructor replaces it for Postgres
	 * and converts backslashes to forward slashes.
	 */
	private String dirLoc =System.getProperty("server.dir")+ File.separator +"server" + File.separator + "tmp";
	private boolean isPostgres =  "postgres".equals(System.getProperty("DBType"));
	/**
	 * syncData(out) walks this array in order, so the stream always carries the delete section
	 * first, then the insert section, then the update section.
	 */
	private String[] dataSyncHierarchy = {"delete","insert","update"};
	protected DataRetriver dataRetriver;
	private SyncUtil sUtil = null;
	/**
	 * Maps a table to the id column that deleteSyncData uses in place of the CONF_VALUE configured
	 * for it. It is static, so all instances share the two entries filled below.
	 */
	private static HashMap exclTablesMap =   new HashMap();
	
	/**
	 * Empty here. deleteSyncData skips these tables only when getCentralArchiveStatus() is true,
	 * and both are protected so a subclass can supply them.
	 */
	protected ArrayList exclTablesList = new ArrayList();
	private TransactionHandler txn =  null;
	/**
	 * generateSeq writes to this file only if it already exists.
	 */
	private File enterpriseFileLoc =  new File(System.getProperty("server.dir"),"enterprise.txt");
	static{
		
		
		exclTablesMap.put("LAAlertAudit", "NF_ID");
		exclTablesMap.put("AnomalyAudit", "AF_ID");
		
		
		
	}
	
	
	/**
	 * Tables are loaded before SyncUtil is populated and before the listener is built, because
	 * both use them. Any exception is logged and swallowed, which can leave sUtil, duListener or
	 * txn null for the methods that use them later.
	 */
	public DefaultDataSynchronizer( DataRetriver dataRetriver ){
		
		try{
			
			this.dataRetriver = dataRetriver;
			if(isPostgres){
				dirLoc = System.getProperty("db.home");
				// If db.home contains "../pgsql", the directory becomes <server.dir>/pgsql/data.
				// Otherwise "/data" is appended, so "/opt/db" becomes "/opt/db/data".
				int pglocate  = dirLoc.indexOf("../pgsql");
				dirLoc = pglocate >-1?System.getProperty("server.dir")+"/pgsql/data":dirLoc+"/data";
			}
			
			// The regex "\\\\" matches one backslash, so "C:\srv\tmp" becomes "C:/srv/tmp", which
			// matches the "/" used to build file names in sendDataToServer.
			dirLoc = dirLoc.replaceAll("\\\\","/");
			loadTableNamesToSync();
			sUtil = SyncUtil.getInstance();
			sUtil.populateInitialValues(tablesToSync);
			sUtil.loadCruncherPointerFrmDB();
			duListener = new DeleteUpdateNotificationListener(tableList);
			// Subscribing here lets deletes and updates be recorded as they happen, ready for the
			// next syncDeletes or syncUpdates.
			Messenger.subscribe("PersistenceTopic", duListener, true, null);
			sUtil.setDUListener(duListener);
			txn =  TransactionHandler.getInstance();
		}catch(Exception exp){
			
			LOGGER.log(Level.INFO,"WARNING: Exception while initializing DataSynchronizer !!");
			exp.printStackTrace();
		}
		
		
	}
	
	
	/**
	 * Any parse or read error is only printed. tableList then keeps the names added before the
	 * failure and tablesToSync may stay empty.
	 */
	private void loadTableNamesToSync(){
		
		try{
		String fileLoc =  System.getProperty("server.dir") + File.separator + "server" + File.separator + "conf" + File.separator +"TablesToSync.xml";
		tablesToSync = Xml2DoConverter.transform(fileLoc); 
		LOGGER.log(Level.FINER," TablesToSync is " + tablesToSync);
		Iterator itr = tablesToSync.getRows("SystemConfigurations");
		Row r =null;
		String tableName =null;
		
		while( itr.hasNext()){
			
			r = (Row) itr.next();
			tableName = (String) r.get(1);
			tableList.add( tableName );
			
		}
		
		
		
		}catch(Exception exp){
			
			exp.printStackTrace();
		}
		
	}
	
	
	/**
	 * Records isDeleted=true in enterprise.txt. Nothing is written to the output stream for the
	 * "del" command.
	 */
	private void saveDeletedInfo(){
		
		Properties eProps = new Properties();
		eProps.setProperty("isDeleted", "true");
		EnterpriseStartUpUtil.saveStartIDInEntepriseTxtFile(eProps, enterpriseFileLoc, "isDeleted");
		
	}
	
	/**
	 * Dispatches on the command word. Any word not matched below raises EnterpriseException, and
	 * the license check is logged before it runs.
	 */
	public void sync( String toProcess , String addlParam , OutputStream out )throws EnterpriseException{
		
		if("sData".equals(toProcess)){
		
			syncData( out);	
		}else if("apikey".equals(toProcess)){
			getApikey( addlParam, out );
		}else if("rPtr".equals(toProcess)){
			
			clearAndUpdate( out );
		}else if("del".equals(toProcess)){
			
			saveDeletedInfo();
		}else if("archive".equals(toProcess)){
			
			syncArchive( out );
		}else if("mstat".equals(toProcess)){
			
			LOGGER.log(Level.INFO,"License count check from colletor to admin server");
			getLicStatus( out );
		}
		else{
			
			throw new EnterpriseException("Problem while syncing, Unknow entity "+toProcess + " passed for syncing");
		}
		
	}
	
	/**
	 * Writes a start marker and then the key for the given user, with no trailing newline. A
	 * failed lookup or write becomes an EnterpriseException.
	 */
	private void getApikey(String user,OutputStream out) throws EnterpriseException{
		try{
		out.write("\nkey=Start\n".getBytes());
		out.write(FwaApiDBUtil.getInstance().getApikeyForUser(user).getBytes());
		}catch(Exception exp){
			throw new EnterpriseException("Error occured while getting apikey",exp);
		}
		
	}
	
	/**
	 * Sends "status1" when the license manager reports true and "status0" otherwise,
	 * Base64-encoded after the collReq line.
	 */
	private void getLicStatus( OutputStream out )throws EnterpriseException{
		
		try{
			boolean isManage = FirewallLicenseManager.getInstance().getCSNewDeviceLicStatus();
			String devLicStat = isManage?"status1":"status0";
			out.write("collReq=devLicStat\n".getBytes());
			out.write(Codecs.base64Encode(devLicStat).getBytes());
		
			
		}catch(Exception exp){
			throw new EnterpriseException("Error occured while getting license status",exp);
		}
	}
	
	
	/**
	 * A failure in any phase throws, so the later phases and the sequence id are not written. The
	 * sequence is written only after all three phases succeed.
	 */
	private void syncData( OutputStream out) throws EnterpriseException{
		
		String toSync = null;
		int length = dataSyncHierarchy.length;
		
		for( int i=0; i<length ; i++){
			
			toSync =  dataSyncHierarchy[i];
			syncData( out , toSync );
		}
		
		

		//write the seq to the output stream
		try{
			
			generateSeq(out);
			
		}catch(Exception e){
			e.printStackTrace();
			
			throw new EnterpriseException("Exception occured while generating seq ",e);
		}
		
	}
	
	
	/**
	 * A phase name not matched here does nothing. All three names in dataSyncHierarchy are
	 * matched.
	 */
	private void syncData( OutputStream out , String toProcess ) throws EnterpriseException{
		
		
		try{
		if("delete".equals(toProcess)){
			
			syncDeletes( out );
		}else if("insert".equals(toProcess)){
			
			syncInserts( out );
		}else if("update".equals(toProcess)){
			
			syncUpdates( out );
		}
		
		}catch(Exception exp ){
			throw new EnterpriseException("Error occuried while syncing data",exp);
		}
		
		
	}
	
	private void syncDeletes( OutputStream out ) throws Exception{
		
		out.write("deleteSQLsProcessing=Start\n".getBytes());
		// Argument 1 asks the listener for its delete queries. syncUpdates passes 2 for update
		// queries, between matching Start and Completed markers.
		duListener.writeQueryList( 1, out);
		out.write("deleteSQLsProcessing=Completed\n".getBytes());
		
	}
	
	private void syncUpdates( OutputStream out ) throws Exception{
		
		out.write("updateSQLsProcessing=Start\n".getBytes());
		duListener.writeQueryList( 2, out);
		out.write("updateSQLsProcessing=Completed\n".getBytes());
		
	}
	
/**
 * generateSeq() returns null when enterprise.txt is absent, and then no seq section is written.
 */
private void generateSeq(OutputStream out)throws Exception{
		
		String seq =  generateSeq();
		
		if(seq != null){
			
			out.write("seq=Start\n".getBytes());
			out.write(seq.getBytes());
		}
		
	}
	
	/**
	 * Always writes the completion flag. Checksums of the archived files follow only when
	 * ScpFileUploader reports the transfer complete.
	 */
	private void syncArchive(OutputStream out) throws EnterpriseException{
		
		
		try{
			out.write("centralArchiveProcessing=Start\n".getBytes());
			out.write(("isScpfileTransferComplete="+ScpFileUploader.isScpfileTransferComplete+"\n").getBytes());
			if(ScpFileUploader.isScpfileTransferComplete){
				out.write(SSHUtils.getChecksumValues(SSHUtils.getArchivedFileDO()).getBytes());
			}
			out.write("centralArchiveProcessing=Completed\n".getBytes());
			
		}catch(Exception exp ){
			throw new EnterpriseException("Error occuried while syncing archive",exp);
		}
		
		
	}
	
	
	/**
	 * Each table is tried on its own. A failure is printed, the pointer value read before the
	 * attempt is written back, and the loop moves to the next table. Only stream errors outside
	 * the loop reach the caller.
	 */
	private void syncInserts( OutputStream out ) throws Exception{
		
		
		try{
			
			out.write("insertSQLsProcessing=Start\n".getBytes());
			
			if( tablesToSync.getTableNames().size() == 0){
				out.write("insertSQLsProcessing=Completed\n".getBytes());
			}
			
			Iterator itr  = tablesToSync.getRows("SystemConfigurations");
			String tableName =null;
			String columnName= null;
			Row r = null;
			long cruncherPointer = 0L;
			
			while( itr.hasNext()){
				try{
				r = (Row) itr.next();
				
				// CONF_NAME gives the table and CONF_VALUE gives the id column that the cruncher
				// pointer and max id are measured on.
				tableName = (String) r.get("CONF_NAME");
				columnName = (String) r.get("CONF_VALUE");
				cruncherPointer= sUtil.getCruncherPointer( tableName );
				syncTables( tableName ,  columnName , cruncherPointer, out);
				
				}catch(Exception exp){
					exp.printStackTrace();
					
					sUtil.updateCruncherPointer(tableName, cruncherPointer);
				}
			}
			
			out.write("insertSQLsProcessing=Completed\n".getBytes());
		}catch(Exception exp){
			
			exp.printStackTrace();
			throw exp;
		}
		
	}
	
	
	/**
	 * Exports the id range to <dirLoc>/<table>.txt and pushes that file to the stream. The finally
	 * block deletes the file whether the push succeeded or not, and failures are rethrown
	 * unchecked to syncTables.
	 */
	private void sendDataToServer(String  tableName , String columnName ,long[] range,  OutputStream out){
	
		String fileName =  dirLoc + "/" + tableName + ".txt";
		
		LOGGER.log(Level.FINER,"sendDataToServer() TableName <->" +tableName + " columnName <-> "+ columnName + " fileName  is " + fileName);
		
		try{
			
				// Failures inside handleSelectDataToOutfile are rethrown, so pushData is not called
				// for a file that is missing or partial.
				handleSelectDataToOutfile( tableName,  columnName , range, fileName );
			
			sUtil.pushData(tableName, fileName, out);
			
		}catch(Exception exp){
			
			exp.printStackTrace();
			throw new RuntimeException(exp);
			
		}finally{
			
			sUtil.deleteTheFile(fileName);
		}
		
		
	} 
	
	/**
	 * Runs every delete on one statement inside one transaction. Any failure rolls back all
	 * deletes and is rethrown as EnterpriseException, and the statement and connection are closed
	 * in either case.
	 */
	public void deleteSyncData( String[] cidArr )throws EnterpriseException{
		
		Connection con =  null;
		Statement stmt = null;
		try{
		DataObject dobj =  getCollectorDO( cidArr );
		// getCollectorDO returns null when its query throws, which ends up here as a rolled-back
		// transaction.
		if( dobj == null ){
			throw new EnterpriseException("Problem while fetching collector details");
		}
		Iterator itr  =  tablesToSync.getRows("SystemConfigurations");
		
		Row row = null;
		txn.begin();
		con =  RelationalAPI.getInstance().getConnection();
		stmt =  con.createStatement();
		boolean isCentralArchiveEnabled  =  getCentralArchiveStatus();
		while( itr.hasNext() ){
			
			row =  (Row) itr.next();
			String tableName =  (String) row.get("CONF_NAME");
			String columnName =  (String) row.get("CONF_VALUE");
			
			StringBuffer completeString =  new StringBuffer(" delete from ");
			completeString.append(tableName);
			completeString.append(" where ");
			
			// With the base getCentralArchiveStatus() returning false, this skip never happens in
			// this class.
			if(exclTablesList.contains(tableName) && isCentralArchiveEnabled)
				continue;
			
			if(exclTablesMap.containsKey(tableName)){
				columnName =  (String) exclTablesMap.get(tableName);
				
			}
			
			// A null criteria means no matching collector rows or a failure while reading them, so
			// that table is left untouched.
			String crit =  getDeleteCriteria( dobj ,tableName , columnName ) ;
			if (crit == null)
				continue;
			try{
			completeString.append( crit );
			LOGGER.log(Level.FINE,
					" Modified :::: DefaultDataSynchronizer.deleteSyncData() Delete " +
					"QUERY formed is ::::::::::::::::::::{0} ",completeString.toString() ); 
			int returnRows =stmt.executeUpdate(completeString.toString());
			LOGGER.log(Level.FINE,
					" DefaultDataSynchronizer.deleteSyncData() Total Rows delete/update is ::::::::::: "+returnRows );
			}catch(Exception e){
				e.printStackTrace();
				throw e;
			}
			
			
		}
		
		LOGGER.log(Level.FINE," Executed all statements. Now commiting them.");
		txn.commit();
		}catch(Exception e){
			e.printStackTrace();
			try{
				txn.rollback();
			}catch(Exception exp ){
				
				LOGGER.log(Level.WARNING,"Problem while rolling back the transaction");
				exp.printStackTrace();
			}
			throw new EnterpriseException(e);
		}finally{
			
			
			try{
				if( stmt!= null)
				stmt.close();
				if( con!= null)
				con.close();
			}catch(Exception exp ){
				
				con =null;
				stmt = null;
			}
		}
	}
	
	
	/**
	 * OR-joins one id range per collector. For start ids 1000000000 and 2000000000 the result is "
	 * ( T.C >= 1000000000 and T.C <= 1999999999 )  OR  ( T.C >= 2000000000 and T.C <= 2999999999 )
	 * ".
	 */
	private String getDeleteCriteria( DataObject dobj , String tableName ,String columnName ){
		
		String FinalCrit =null;
		StringBuffer finalCrit = null;
		try{
		Iterator itr =  dobj.getRows("Collectors");
		Row cRow = null;
		Long startID = null;
		String crit =  null;
		while( itr.hasNext() ){
			
			cRow  = (Row) itr.next();
			startID  =  (Long) cRow.get("START_ID");
			crit = getCriteria( tableName , columnName , startID );
			// The first pass creates an empty buffer. Each later pass appends " OR " before the
			// next range is added.
			finalCrit  =  finalCrit == null?new StringBuffer():finalCrit.append(" OR ");
			finalCrit.append(crit);
		}
		FinalCrit = finalCrit!=null?finalCrit.toString():null;
		}catch(Exception e){
			e.printStackTrace();
		}
		LOGGER.log(Level.FINE," DefaultDataSynchronizer.getDeleteCriteria() final delete criteria is :::::::::::::{0} ",FinalCrit);
		return FinalCrit;
	}
	
	/**
	 * Builds an inclusive block of 1,000,000,000 ids starting at startID. For startID 5 the block
	 * is 5 through 1000000004.
	 */
	private String getCriteria( String tableName , String columnName , Long startID){
		
		Long endID =  new Long((startID.longValue() +  999999999));
		String criteriaColumn = tableName+"."+columnName;
		StringBuffer finalCriteria =  new StringBuffer(" ( ");
		finalCriteria.append(criteriaColumn);
		finalCriteria.append(" >= ");
		finalCriteria.append(startID);
		finalCriteria.append(" and ");
		finalCriteria.append(criteriaColumn);
		finalCriteria.append(" <= ");
		finalCriteria.append(endID);
		finalCriteria.append(" ) ");
		LOGGER.log(Level.FINER," DefaultDataSynchronizer.getCriteria() Value of Criteria returned is ::::::::::::::: {0} ",finalCriteria.toString());
		return finalCriteria.toString();
		
	}
	
	/**
	 * Selects all columns of the Collectors rows whose CID is in cidArr. It returns null if the
	 * query throws.
	 */
	private DataObject getCollectorDO( String[] cidArr ){
		
		DataObject dobj =  null;
		
		try{
			SelectQueryImpl  sql =  new SelectQueryImpl( new Table("Collectors"));
			sql.addSelectColumn(new Column("Collectors", "*"));
			// 8 is the IN comparator
			Criteria crit = new Criteria(new Column("Collectors", "CID"), cidArr, QueryConstants.IN);
			sql.setCriteria(crit);
			dobj =  DataAccess.get(sql);
		}catch( Exception e ){
			e.printStackTrace();
		}
		
		
		return dobj;
		
		
		
	}
	
	
	/**
	 * Clears the in-memory pointers first, then runs SyncUtil's clear queries through the data
	 * retriever.
	 */
	public void clearCruncherDetails()throws EnterpriseException{
		
		
		sUtil.clearCruncherDetailsFromMmy(tablesToSync);
		
		dataRetriver.executeQueries(sUtil.getCruncherPtrClearQueryList());
		
	}
	
/**
 * "cleared" is written only after the clear succeeds. An EnterpriseException from the clear passes
 * straight through.
 */
private void clearAndUpdate( OutputStream out)throws EnterpriseException{
		
		try{
		clearCruncherDetails();
		out.write("cleared".getBytes());
		}catch( IOException ioExp ){
			
			ioExp.printStackTrace();
			throw new EnterpriseException(ioExp.getMessage(),ioExp);
		}
	}
	
	
	/**
	 * A max id of -1 means no new rows. The pointer is then stored unchanged and a no-data message
	 * is pushed. Otherwise, for pointer 100 and max id 250, the range {100,250} is exported and
	 * the pointer becomes 250.
	 */
	public void syncTables( String tableName , String columnName , long cruncherPointer, OutputStream out )throws Exception{
		
		//call getMaxID()
		
		
		LOGGER.log(Level.FINER,"TableName is " + tableName + "  columnName is " + columnName);
		
		long maxID  = dataRetriver.getMAXIDFor( tableName , columnName, cruncherPointer);
		
		if((long)-1 ==  maxID){
			LOGGER.log(Level.FINER,"No Additional Rows added to "+tableName+" hence returning");
			
			sUtil.updateCruncherPointer(tableName, cruncherPointer);
			sUtil.pushNoDataMsg(tableName, out);
			return;
		}
		
		long[] range  =  {cruncherPointer,maxID};
		
		LOGGER.log(Level.FINER,"DefaultDataSynchronizer Cruncher Pointer is " + cruncherPointer);
		
		
		sendDataToServer(tableName, columnName, range, out);
		
		// The pointer moves to maxID only after sendDataToServer returns. That method rethrows
		// its exceptions, so the pointer does not move when the export or push failed.
		sUtil.updateCruncherPointer(tableName, maxID);
		
	}
	
	
	
/**
 * Like syncTables, but the caller supplies the range and the new pointer. After the push the
 * pointer is set to maxCount, and -1 means nothing new.
 */
public void syncSpecialTables( String tableName , String columnName ,long[] range, long cruncherPointer,long maxCount, OutputStream out )throws Exception{
		
		LOGGER.log(Level.FINER,"TableName is " + tableName + "  columnName is " + columnName);
		
		if((long)-1 ==  maxCount){
			LOGGER.log(Level.FINER,"No Additional Rows added to "+tableName+" hence returning");
			
			sUtil.updateCruncherPointer(tableName, cruncherPointer);
			sUtil.pushNoDataMsg(tableName, out);
			return;
		}
		LOGGER.log(Level.FINER,"DefaultDataSynchronizer Cruncher Pointer is " + cruncherPointer);
		
		
		sendDataToServer(tableName, columnName, range, out);
		
		sUtil.updateCruncherPointer(tableName, maxCount);
		
	}
	
/**
 * Protected hook for the export step. Any exception is rethrown unchecked, so sendDataToServer
 * skips the push.
 */
protected void handleSelectDataToOutfile(String  tableName , String columnName ,long[] range,  String fileName ){
		
	
		try{
			dataRetriver.selectDataToOutfile( tableName,  columnName ,  range,  fileName );
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
				
			
		
	}
	
	/**
	 * Returns false here. A subclass can override it so that deleteSyncData skips the tables in
	 * exclTablesList.
	 */
	protected boolean getCentralArchiveStatus(){
		
		return false;
	}
	
	/**
	 * Each call creates a new id, stores it encrypted as UID in enterprise.txt and returns it in
	 * plain form. If saving fails after the id is made, the id is still returned.
	 */
	private String generateSeq(){
		String uid =  null;
		if(enterpriseFileLoc.exists()){
		
		try{
			uid =  getRegId();
			
			Properties prop =  EnterpriseStartUpUtil.getInstallProperties(enterpriseFileLoc);
			prop.put("UID", AuthUtil.encryptString(uid));
			EnterpriseStartUpUtil.saveStartIDInEntepriseTxtFile(prop, enterpriseFileLoc, "UID");
		}catch(Exception e){
			e.printStackTrace();
		}
		}
		
		return uid;
	}
	
	/**
	 * Turns 16 SecureRandom bytes into 32 uppercase hex digits, high nibble first. For byte 0xAF,
	 * b1=10 gives 'A' and b2=15 gives 'F'.
	 */
	private String getRegId(){
		byte[] random = new byte[16];
		StringBuilder buffer = new StringBuilder();
		Random randomSource = new SecureRandom();
		randomSource.nextBytes(random);
		byte b1 = 0;
		byte b2 = 0;
		int j=0;
		for(j= 0; j < random.length; j++) {
			// The mask is applied before the shift so that a negative byte's sign bits do not leak
			// in. For 0xAF (-81), -81 & 0xf0 is 0xA0, and shifting right by 4 gives 10.
			b1 = (byte) ((random[j] & 0xf0) >> 4);
			b2 = (byte) (random[j] & 0xf);
			if (b1< 10) {
				buffer.append((char) ('0' + b1));
			} else {
				buffer.append((char) ('A' + (b1- 10)));
			}
			if (b2< 10) {
				buffer.append((char) ('0' + b2));
			} else {
				buffer.append((char) ('A' + (b2- 10)));
			}
		}
		return buffer.toString();
	}
	
	
}
