/*
 * Static helpers that a server component uses to reach the surrounding network-management platform
 * and its relational store. Several getters block, polling every 50 or 200 ms with no timeout
 * until a platform API, the topology database or the startup modules are ready. Lookups and
 * statement IDs are cached in static fields on first use. Process-wide flags (initialized,
 * distributed, repair mode, DMS, failure threshold, probe status interval) are kept here as well.
 * The rest runs SQL for region (probe) rows: alert severity, network containers, failover status,
 * region IDs and inserting a region's ManagedObject row.
 */
package com.me.opmanager.extranet.utils.server;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.management.transaction.PreparedStatementWrapper;
import com.adventnet.nms.severity.SeverityAPI;
import com.adventnet.nms.severity.SeverityInfo;
import com.adventnet.nms.store.UserStorageAPI;
import com.adventnet.nms.store.relational.RelationalUtil;
import com.adventnet.nms.topodb.DBServer;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.topodb.TopoActionListener;
import com.adventnet.nms.topodb.TopoObserver;
import com.adventnet.nms.util.FileConstants;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureServerUtils;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.nms.util.RunProcessInterface;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.noc.DistributedNocUtil;
import com.me.opmanager.itomee.OpmeeHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

public class NmsWrapperUtil
{

/**
 * Filled by the first getUserStorageAPI call and returned as-is afterwards.
 */
private static UserStorageAPI storeApi = null;

/**
 * Set once every startup module reports initialized, so later waits return at once.
 */
private static boolean nms_started = false;
public static SeverityInfo sevInfo = null;
/**
 * A value of -1 means the pooled statement has not been registered yet; otherwise it holds the ID
 * the connection pool returned for the query text.
 */
private static int idToQueryEvent = -1;
private static int idToQueryAlert = -1;
private static int idToQueryMaxEventTime = -1;
private static boolean initialized = false;
private static boolean central_repair_mode = false;
public static SeverityInfo getSeverityInfo() 
{
	// Lazy lookup: if getInstance throws, or the API lookup gives null and the call fails, sevInfo
	// stays null and the next call tries again.
	if (sevInfo == null) 
	{
		SeverityAPI sevAPI = (SeverityAPI)NmsUtil.getAPI("SeverityAPI");
		try 
		{
			sevInfo = sevAPI.getInstance();
		} 
		catch (Exception ex) 
		{}			
	}
	return sevInfo;
}

public static void waitTillWebNMSModulesAreStarted() 
{
	if (nms_started)
	{
		return ;
	} 
	// Two phases, each polled every 50 ms with no timeout: first the global started flag, then
	// each registered run-process module in turn.
	while(!NmsUtil.webNMSModulesStarted) 
	{
		try 
		{
			Thread.sleep(50);
		} 
		catch (Exception ex) 
		{}			
	}
	Enumeration e = NmsUtil.runProcessModules.elements();
	while(e.hasMoreElements())
	{
		RunProcessInterface rpi = (RunProcessInterface)e.nextElement();
		while (!rpi.isInitialized())
		{
			try
			{
				Thread.sleep(50);
			}
			catch(Exception ex){}
		}
	}
	nms_started = true;
}

public static boolean isServerInitialized()
{
	return initialized;
}
public static void setIsServerInitialized(boolean init)
{
    initialized = init;
}
public static TopoAPI getTopoAPI()
{
	return DBServer.topodb;
}

public static UserStorageAPI getUserStorageAPI()
{
    // Polls every 200 ms until the platform registers the API, then caches it so later calls skip
    // the wait.
    if( storeApi == null )
    {
        while( ( storeApi = ( UserStorageAPI )NmsUtil.getAPI( "UserStorageAPI" ) ) == null )
        {
            try
            {
                Thread.sleep( 200 );
            }
            catch( InterruptedException ie )
            {
            }
        }
    }

    return storeApi;
}
/**
 * Waits for the topology database with no timeout; registration errors are printed.
 */
public static void registerWithTopoAPI(TopoObserver observer)
{
	TopoAPI topoAPI = null;

	// DBServer.topodb is read again on every pass, so the loop ends as soon as the topology
	// database is published.
	while ((topoAPI = getTopoAPI()) == null)
	{
		try
		{
			Thread.sleep(200);
		}
		catch(InterruptedException ie)
		{
		}
	}
	try
	{
		topoAPI.register(observer);
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
}

public static void registerWithTopoAPI(TopoActionListener listener)
{
	TopoAPI topoAPI = null;

	while ((topoAPI = getTopoAPI()) == null)
	{
		try
		{
			Thread.sleep(200);
		}
		catch(InterruptedException ie)
		{
		}
	}
	try
	{
		// Unlike the observer overload, an exception here is dropped without printing anything.
		topoAPI.register(listener);
	}
	catch(Exception e)
	{
	}
}

public static Object getAPI(String clsName)
{
	Object api = null;
	// Generic form of the same wait: it blocks until the named API is non-null and never returns
	// null.
	while ((api = NmsUtil.getAPI(clsName)) == null)
	{
		try
		{
			Thread.sleep(200);
		}
		catch(InterruptedException ie)
		{
		}
	}
	return api;
}

private static boolean distributed = false;
public static boolean isDistributed()
{
    return distributed;
}
public static void setDistributed(boolean dist)
{
    distributed = dist;
    return ;
}


public static ConnectionPool getConnectionPool()
{
    return ConnectionPool.getInstance();
}


public static void setCentralRepairMode(boolean repairMode)
{
	central_repair_mode = repairMode;
}

public static boolean isCentralRepairMode()
{
	return central_repair_mode;	
}


/**
 * Returns the SEVERITY of the first Alert row whose ENTITY matches, or -1 when there is no row or
 * any step fails. The statement is borrowed from the pool by ID and handed back in finally, so the
 * pool entry is reused and not leaked.
 */
public static int getSeverityForEntity(String entity){
	int severity = -1;
	ResultSet rs = null;
	ConnectionPool pool = NmsUtil.relapi.getConnectionPool();
	PreparedStatementWrapper wrapper = null;
	PreparedStatementWrapper wrapper1 =null;
	try{
		// The ID is registered on first use only; later calls reuse the same pooled statement.
		if(idToQueryAlert == -1){
			prepareAlertQueryStatement();			
		}
		wrapper = pool.fetchPreparedStatement(idToQueryAlert);
		PreparedStatement stmt = wrapper.getPreparedStatement();
		stmt.setString(1, entity);
		rs = stmt.executeQuery();
		if(rs.next()){
			severity = rs.getInt("SEVERITY");
		}
	}catch(Exception e){
		severity = -1;			
		e.printStackTrace();
	}finally{
		try{
			if(rs != null){
				rs.close();
			}
		}catch(Exception ea){			
		}
		pool.returnPreparedStatement(wrapper);
	}
	return severity;
}

private static void prepareAlertQueryStatement(){
	String query = "select SEVERITY from Alert where ENTITY = ?";
	idToQueryAlert = NmsUtil.relapi.getConnectionPool().getPreparedStatementID(query);
}

private static void prepareEventQueryStatement(){
	String maxTimeQuery = "select MAX(TTIME) from Event where ENTITY = ? ";
	idToQueryMaxEventTime = NmsUtil.relapi.getConnectionPool().getPreparedStatementID(maxTimeQuery);
	String query = "select SEVERITY from Event where ENTITY = ? and TTIME = ?";
	idToQueryEvent = NmsUtil.relapi.getConnectionPool().getPreparedStatementID(query);
}

public static Vector getContainersOfNetwork(String network)
{
    // Column names are resolved through RelationalUtil.getAlias, so the SQL follows whatever
    // physical names the store maps them to. The join keeps only parent nodes of this network's IP
    // addresses whose ManagedObject is a container.
    String sqlString = "select "+RelationalUtil.getAlias("PARENTNODE") +
        " from IpAddress, ManagedObject "+
        "where IpAddress."+RelationalUtil.getAlias("PARENTNODE") +
        " = ManagedObject."+ RelationalUtil.getAlias("NAME") +
        " and ManagedObject."+RelationalUtil.getAlias("ISCONTAINER") +" ='true'"+
        " and IpAddress."+RelationalUtil.getAlias("PARENTNET") + " = ?;";
    Vector containers = new Vector();
    ResultSet resultSet = null;
    PreparedStatement stmt = null;
    Connection con = null ;

    try
    {
		con = getConnectionPool().getConnection(); 
        stmt = con.prepareStatement( sqlString );
        stmt.setString( 1, network );
        resultSet = stmt.executeQuery();
        while ( resultSet.next() )
        {
            containers.addElement( resultSet.getString( 1 ) );
        }
        resultSet.close() ;
        stmt.close();
    }
    catch ( Exception e )
    {
        e.printStackTrace();
    }
    finally
    {
		try                                                         
		{                                                           
			if( resultSet != null ){ resultSet.close(); }           
			boolean isSolidDB = false;
			// For Solid or flowengine databases a connection in auto-commit mode still gets an
			// explicit commit after the read, before the statement is closed.
			String dbProduct = PureServerUtils.getDatabaseName().trim().toLowerCase();
			if (dbProduct.indexOf("solid") != -1 || dbProduct.indexOf("flowengine") != -1){
				isSolidDB = true;
			}			
			if (isSolidDB && con.getAutoCommit()){
				con.commit();
			}					
			if( stmt != null )                                     
			{                                                      
				stmt.close();
			}                         
		}                                                           
		catch( Exception e ){}                                      
    }
    return containers;
}

/**
 * Default idle times, returned unchanged when the caller passes zero or less.
 */
private static int idleTimeValues[] = {600,1200,1800,2400};
public static int[] getIdleTimeValues(int value)
{
	if (value > 0)
	{
		int idleTimeLength = idleTimeValues.length;
		int[] values = new int[idleTimeLength];
		for(int i = 0; i < idleTimeLength; i++)
		{
			// Fills a new array for each caller, leaving the shared defaults untouched; a value
			// of 300 gives 300, 600, 900, 1200. A value of zero or less returns the defaults.
			values[i] = (value + value * i); 
		}
		return values;
	}
	return idleTimeValues;
}

private static boolean isDMS = false;
public static void setIsDMS(boolean dms)
{
	isDMS = dms;
}
public static boolean isDMS()
{
	return isDMS;
}

public static String getBuildNumber()
{
	String buildNumber = null;
	// Parses lines of the form "KEY value", split at the first space, or at the first tab if there
	// is no space. Comment lines, blank lines and lines with neither separator are skipped. For
	// BUILD_NUMBER, empty or "NULL" values are ignored and the last valid one wins, so
	// "BUILD_NUMBER 1234" gives "1234". Null is returned if none is found or the file cannot be
	// read.
	String file = FileConstants.ABOUT_PROPERTIES;
	BufferedReader reader = null;
	try
	{
		File txtfile = new File(file);
		reader = new BufferedReader ( new InputStreamReader(new FileInputStream(txtfile)));
		String s = null;
		while ((s = reader.readLine()) != null)
		{
			if ( !s.startsWith("#") && !s.trim().equals("") )
			{
				int space  = s.indexOf(" ");
				if(space == -1)
				{
					space  = s.indexOf("\t");
				}
				if(space == -1)
				{
					continue;
				}
				String parameter = s.substring(0,space);
				String value = s.substring(space).trim();
				if ( value == null || value.equalsIgnoreCase("") || value.equalsIgnoreCase("NULL") ){ ; }
				else if ( parameter.equalsIgnoreCase("BUILD_NUMBER") )
				{
					buildNumber = value;
				}
			}
		}
	}
	catch (IOException e)
	{
		e.printStackTrace();
	}
	finally
	{
		try{if(reader != null) reader.close();}catch(IOException e){}
	}
	return buildNumber;
}


public static String smbFileFormat(String fileName) 
{
	if ( fileName.startsWith("smb:\\") ) 
	{
		fileName = fileName.replace('\\','/');
		fileName = fileName.replace("smb:/","smb://");
	}
	else 
	{
		fileName = fileName.replace('\\','/');
	}
	return fileName;
}

public static String smbFileFormatForDirectory(String dirName) 
{
	if ( dirName.startsWith("smb:\\") ) 
	{
		dirName = dirName.replace('\\','/');
		dirName = dirName.replace("smb:/","smb://");
		dirName = dirName.endsWith("/")?dirName:dirName+"/";
	}
	else 
	{
		dirName = dirName.replace('\\','/');
		dirName = dirName.endsWith("/")?dirName:dirName+"/";
	}
	return dirName;
}


public static long getProbeIDForUID(long id){
	// Keeps the block of ten billion that the ID falls in and adds 1: 25000000123 / 10000000000 =
	// 2, giving 20000000001.
	return (int)(id/10000000000L)*10000000000L+1; 
}

public static String getStateFolderPath()
{
	try
	{
		// Only server roles 1 and 2 consult STATE_FOLDER_PATH. Any other role, a missing parameter
		// or an exception falls back to the "state" folder under the root directory.
		switch (NmsUtil.getServerRole()) {
			case 1:
			case 2:
				String stateFolderPath = NmsUtil.getParameter("STATE_FOLDER_PATH");
				if(stateFolderPath != null){
					return stateFolderPath;
				}			
				break ;
		}
	} 
	catch (Exception ex){ex.printStackTrace();}
	
	return PureUtils.rootDir + "state";
}


public static boolean updateProbeNATSettings(String probeName, String serverRole){
	ResultSet rs = null;
	PreparedStatement ps = null;
	try{		
		//Made the existing active entry as SHUTDOWN
		ps = NmsUtil.relapi.getConnection().prepareStatement("SELECT * from FailOverDetails where ID=(SELECT mo.MOID " +
		" from RegionalServerInfo reg INNER JOIN ManagedObject mo" +
		" ON mo.TYPE='Region' AND mo.NAME = ? AND mo.NAME=reg.NAME) AND STATUS='ACTIVE'");
		ps.setString(1, probeName);
		rs = ps.executeQuery();
		// The shutdown runs only when an ACTIVE row exists for the region. The next update then
		// activates the row whose SERVERMODE equals serverRole, so the same row is shut down and
		// reactivated when it was already the active one.
		if(rs.next()){
			executeUpdate("UPDATE FailOverDetails SET STATUS='SHUTDOWN' where ID=(SELECT mo.MOID " +
		" from RegionalServerInfo reg INNER JOIN ManagedObject mo" +
		" ON mo.TYPE='Region' AND mo.NAME = ? AND mo.NAME=reg.NAME) AND STATUS='ACTIVE'", probeName);
		}
		String sqlQry = "UPDATE FailOverDetails SET STATUS='ACTIVE' where ID=(SELECT mo.MOID " +
				" from RegionalServerInfo reg INNER JOIN ManagedObject mo" +
				" ON mo.TYPE='Region' AND mo.NAME = ? AND mo.NAME=reg.NAME) AND SERVERMODE=?";		
		executeUpdate(sqlQry, probeName, serverRole);
		//Updating to cache
		DistributedNocUtil.getInstance().updateCache(5,probeName,"ACTIVE",serverRole);
	}catch(Exception e){
		e.printStackTrace();
		return false;
	}finally{
		try{if(rs != null) rs.close();}catch(Exception e){}
		if(ps != null){
			try{ps.close();}catch(Exception e){}
		}
	}
	return true;
}

/**
 * Binds each param as a string to positions 1..n in order. The statement is closed even when
 * execution throws, and the exception still reaches the caller.
 */
private static void executeUpdate(String query, String... params) throws Exception{
	PreparedStatement ps = NmsUtil.relapi.getConnection().prepareStatement(query);
	try{
		for(int i = 0; i < params.length; i++){
			ps.setString(i + 1, params[i]);
		}
		ps.executeUpdate();
	}finally{
		ps.close();
	}
}


/**
 * Failure threshold kept for the process, 1 until setFailureThreshold changes it.
 */
private static int consecutiveFailure = 1;
public static int getFailureThreshold()
{
	return consecutiveFailure;
}

/**
 * In role 1 the region rows are updated only when a stored value exists (non-zero) and differs;
 * update errors are logged.
 */
public static void setFailureThreshold(int failureCnt){
	consecutiveFailure = failureCnt;
	if(NmsUtil.getServerRole() == 1){		
		// getPreviousValue reads only the first region row, so the comparison is against that
		// row's stored value.
		int prevThreshold = getPreviousValue("mo.FAILURETHRESHOLD");
		if(prevThreshold != 0 && prevThreshold != consecutiveFailure){
			try{
			NmsUtil.relapi.execute("UPDATE ManagedObject SET FAILURETHRESHOLD="+failureCnt+" WHERE TYPE='Region'");
			}catch(Exception e){
				DistributedLogManager.DISTOUT.log("[NmsWrapperUtil] Error while updating failure threshold. "+e.getMessage(),3);
			}
		}
	}
}


/**
 * Probe status update interval; 60 until setProbeStatusUpdateInterval changes it.
 */
private static int probeStatusUpdateInterval = 60;
public static int getProbeStatusUpdateInterval()
{
	return probeStatusUpdateInterval;
}

public static void setProbeStatusUpdateInterval(int interval){
	probeStatusUpdateInterval = interval;	
	if(NmsUtil.getServerRole() == 1){
		int previousInterval = getPreviousValue("mo.POLLINTERVAL");
		if(previousInterval != 0 && probeStatusUpdateInterval != previousInterval){			
			// The DB update and the sends to every probe run on a separate thread, so the caller
			// does not wait on the network. The thread reads the interval when it runs, so it
			// sends the latest value.
			Thread updater = new Thread(){
				public void run()
					{					
					sendToAllProbes();						
				}
			};
			updater.start();
		}
	}
}

/**
 * The column name is pasted into the SQL as given, for example "mo.POLLINTERVAL". The int in the
 * first joined region row is returned, and 0 when there is no row or the query fails, which both
 * setters take to mean "no stored value".
 */
public static int getPreviousValue(String columnName){
	ResultSet rs = null;
	int interval = 0;
	try{
		String query = "select "+columnName+" from ManagedObject mo INNER JOIN RegionalServerInfo rsi ON rsi.NAME=mo.NAME" ;
		rs = NmsUtil.relapi.executeQuery(NmsUtil.relapi.getPreparedStatement(query));
		if(rs.next()){
			interval = rs.getInt(1);
		}
	}catch(Exception ex){
		DistributedLogManager.DISTOUT.log("[NmsWrapperUtil] Error while retriveing polling interval. "+ex.getMessage(),3);
	}finally{
		try{if(rs != null) rs.close();}catch(Exception e){}
	}
	return interval;
}

//To update all the exisiting regions with new polling interval
private static void sendToAllProbes(){
	try{
		Vector probeNames = OpmeeHandler.getInstance().getAllProbeNames();
		String query = "UPDATE ManagedObject SET POLLINTERVAL="+getProbeStatusUpdateInterval()+" WHERE TYPE='Region'";
		NmsUtil.relapi.execute(query);
		// One request map is shared by every send; each probe gets its own DataObject with its
		// region ID set to the probe name.
		Map request = new HashMap();
		request.put("requestType", 8);
		// the probe runs the same update on its own Region object (RegionalLicenseListener)
		request.put("query", query);
		Vector updateToBeSendList= (Vector)probeNames.clone();
		for(int i = 0;i<probeNames.size();i++){
			String probeName = (String)probeNames.get(i);
			request.put("interval", getProbeStatusUpdateInterval());
			DataObject dataObj = DataObjectUtil.getDataObject(request);
			dataObj.setRegionID(probeName);
			SPPNOCHandler.getInstance().sendDataToPeer(probeName, dataObj, 201, true);
		}
	}catch(Exception e){
		e.printStackTrace();
	}
}

public static Properties getRegionIDProps(String probeName){
	Properties p = new Properties();
	ResultSet rs = null;
	PreparedStatement ps = null;
	try{
		// Returns the region's MOID, SITEID and STARTID as decimal strings under moID, siteID and
		// startID. An unknown name or a failed query returns empty Properties.
		String query = "select MOID,SITEID,STARTID from ManagedObject mo INNER JOIN RegionalServerInfo rsi on mo.NAME=rsi.NAME where TYPE='Region' and mo.NAME = ?";
		ps = NmsUtil.relapi.getConnection().prepareStatement(query);
		ps.setString(1, probeName);
		rs = ps.executeQuery();
		if(rs.next()){
			long moId = rs.getLong(1);
			long siteId = rs.getLong(2);
			long startId = rs.getLong(3);
			p.setProperty("moID", moId+"");
			p.setProperty("siteID", siteId+"");
			p.setProperty("startID", startId+"");
		}
	}catch(Exception ex){
		DistributedLogManager.DISTOUT.log("[NmsWrapperUtil] Error while retriveing MO Props "+ex.getMessage(),3);
	}finally{
		try{if(rs != null) rs.close();}catch(Exception e){}
		if(ps != null){
			try{ps.close();}catch(Exception e){}
		}
	}
	return p;
}

public static Properties getRegionIDProperties(String probeName){
	Properties p = new Properties();
	ResultSet rs = null;
	PreparedStatement ps = null;
	try{
		// Here siteID comes from CUSTOMERID, reached through the customer-to-regional-server map
		// joined on STARTID. A region with no customer mapping therefore yields empty Properties.
		String query = "select STARTID , ci.CUSTOMERID from RegionalServerInfo rsi inner join CustomerToRegionalServerMap crm on rsi.STARTID=crm.REGIONALSERVERID inner join CustomerInfo ci on ci.CUSTOMERID = crm.CUSTOMERID where rsi.NAME = ?";
		ps = NmsUtil.relapi.getConnection().prepareStatement(query);
		ps.setString(1, probeName);
		rs = ps.executeQuery();
		if(rs.next()){
			long startId = rs.getLong(1);
			long siteId = rs.getLong(2);
			p.setProperty("siteID", siteId+"");
			p.setProperty("startID", startId+"");
		}
	}catch(Exception ex){
		DistributedLogManager.DISTOUT.log("[NmsWrapperUtil] Error while retriveing Props for Region "+ex.getMessage(),3);
	}finally{
		try{if(rs != null) rs.close();}catch(Exception e){}
		if(ps != null){
			try{ps.close();}catch(Exception e){}
		}
	}
	return p;
}

public static boolean insertRegionMo(String regionID){
	try{
		Properties regionProps = getRegionIDProperties(regionID);
		// With empty Properties, getProperty returns null and Long.parseLong throws
		// NumberFormatException; that is caught below and false is returned without inserting.
		long siteID = Long.parseLong(regionProps.getProperty("siteID"));
		long startID = Long.parseLong(regionProps.getProperty("startID"));
		return insertRegionMo(regionID, startID, siteID);
	}catch(Exception e){
		e.printStackTrace();
	}
	return false;
}

private static boolean insertRegionMo(String regionID, long probeID, long siteID){
	ResultSet rs = null;
	try{
	DistributedLogManager.DISTOUT.log("Inserting MO for Region "+regionID,3);
		// A positional INSERT, so the literal values must follow the ManagedObject column order.
		// The three ? marks are all bound to regionID, creation and modification times are two
		// separate currentTimeMillis readings, and probeID fills two columns before siteID.
		String query = "INSERT into ManagedObject  "+
				"values(?,?"+
				",'NULL','Region','true','5','1','0','300','"+
				System.currentTimeMillis()+"','"+
				System.currentTimeMillis()+"','usertest','"+
				"com.me.opmanager.extranet.remote.topo.server.noc.RegionalServerTester"+"',"+
					"'RegionalServerInfo',?,'NULL','false','false','false','1','"+probeID+"','"+probeID+"','"+siteID+"')";
		try{
			executeUpdate(query, regionID, regionID, regionID);
		}catch(Exception ex){
			DistributedLogManager.DISTERR.fail("Exception while inserting the MO for Region. ",ex);
		}
	}catch(Exception e){
		e.printStackTrace();
		return false;
	}finally{
		try{if(rs != null) rs.close();}catch(Exception e){}
	}
	return true;
}
}
