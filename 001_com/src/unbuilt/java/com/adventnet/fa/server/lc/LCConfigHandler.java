/*
 * Reads the firewall collection setup from persistence and turns it into running collectors.
 * loadConfiguration runs one query over DServers joined with SyslogCollectors and LeaServers and
 * caches the result in lcConfig. populateConfiguration walks that result and asks LCManager to add
 * a syslog fetcher for each SyslogCollectors row and to start LEA collection for each LeaServers
 * row. The remote persistence handle is looked up through JNDI and reused once found. getInstance
 * lazily creates one shared handler, and its constructor already runs the query.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.persistence.ejb.PersistenceRemote;
import com.adventnet.persistence.ejb.PersistenceRemoteHome;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * This class is used to load the configuration of the LogFetchers from the DB.
 */

public class LCConfigHandler
{
    private static final Logger LOGGER = Logger.getLogger(LCConfigHandler.class.getName());
	/**
	 * Cached remote persistence; it stays null after a failed lookup, so the next getPersistence
	 * call tries again.
	 */
	public PersistenceRemote persistence = null;
	
	/**
	 * Result of the last successful query; a failing query leaves the previous value, or null if
	 * none ever succeeded.
	 */
	DataObject lcConfig = null ;

	private static LCConfigHandler handler = null;

	/**
	 * Constructor which loads the configuration data from the DB.
	 */
	public LCConfigHandler ( )
	{
		loadConfiguration();
	}

	/**
	 * Creates the shared handler on the first call, which also runs the configuration query
	 * through the constructor.
	 */
	public static LCConfigHandler getInstance()
	{
		if (handler == null )
		{
			handler = new LCConfigHandler();
		}

		return handler;
	}

	void loadConfiguration ( )
	{
		
        // Formulating the Join Query

        Table ent = new Table("DServers");

        SelectQuery selectquery = new SelectQueryImpl(ent);

        // Selecting "*" on each table pulls every column of DServers and of both joined tables
        // into one result.
        Column selectAtt = new Column ( "DServers", "*");

        selectquery.addSelectColumn(selectAtt);

        selectAtt = new Column ( "LeaServers", "*");

        selectquery.addSelectColumn(selectAtt);

        selectAtt = new Column ( "SyslogCollectors", "*");

        selectquery.addSelectColumn(selectAtt);

        // Both joins match DSERVER_ID on each side; the trailing 1 is the join type passed to the
        // query library.
        selectquery.addJoin(new Join("DServers", "SyslogCollectors",new String [] {"DSERVER_ID"},new String [] {"DSERVER_ID"},1));

        selectquery.addJoin (new Join("DServers","LeaServers",new String [] { "DSERVER_ID"},new String [] {"DSERVER_ID"},1));
        
		// If the lookup failed, getPersistence returns null and the get call throws; the exception
		// is caught here and lcConfig keeps its old value.
		try
		{

            // Fetching the Data from the Persistence based on the above query

			lcConfig = getPersistence().get( selectquery );
		
		}
		catch ( Exception exc )
		{
			exc.printStackTrace();
		}
		LOGGER.log(Level.FINER," AFTER EXECUTING SELECT QUERY :: {0}",lcConfig);
	
	}

	/**
	 * Queries first if nothing is cached; if that also fails, lcConfig is still null and
	 * getDataObjects throws, which the outer catch prints, so nothing is added.
	 */
	void populateConfiguration ( )
	{
		
        // Adding LogCollectors to LCManager based on the information in the loaded data object

        if (lcConfig == null)
        {
            loadConfiguration();
        }

        try {
            // Assumes the result is a WritableDataObject; each contained data object is treated as
            // one server and read through its first DServers row.
            List dos = ((WritableDataObject) lcConfig).getDataObjects();
            for (Iterator dit = dos.iterator(); dit.hasNext();) {
                DataObject d = (DataObject) dit.next();
                Row fw = d.getFirstRow("DServers");
                String dServerName = (String)fw.get("DSERVER_NAME");
                String dServerIpAddress = (String)fw.get("DSERVER_IP");
                Object ds_id = fw.get("DSERVER_ID");
                
                // Reading the SyslogCollectors of the server
                
                Column dsCol = new Column("SyslogCollectors", "DSERVER_ID");
                Criteria dsCrit = new Criteria(dsCol, ds_id, 0);
                Iterator it = d.getRows("SyslogCollectors", dsCrit);
                        
                // Each syslog row becomes a fetcher keyed by its SYSLOGCOLLECTOR_ID; a null PORT
                // throws in intValue and, with no inner try, ends processing of all remaining
                // servers through the outer catch.
                while (it.hasNext())
                { 
                    Row syRow = (Row)it.next();  
                    Long sy_port = (Long)syRow.get("PORT");
                    Long sys_id = (Long)syRow.get("SYSLOGCOLLECTOR_ID");
                    LCManager.getInstance().addSyslogCollector(sys_id,sy_port.intValue());
                }
                
                // Reading LeaServers of the server
                
                dsCol = new Column("LeaServers", "DSERVER_ID");
                dsCrit = new Criteria(dsCol, ds_id, 0);
                it = d.getRows("LeaServers", dsCrit);
                // Unlike the syslog loop, each LEA row has its own try block, so a row with, for
                // example, a null LEA_PORT or RECEIVER_PORT is logged and the next row is still
                // processed.
                while (it.hasNext())
                { 
                    Row syRow = (Row)it.next();
                    // FIREWALL_NAME is read outside the inner try so the error log can name the
                    // firewall.
                    String fwName = (String)syRow.get("FIREWALL_NAME");
                    try {
                        String fwIpAddress = (String)syRow.get("FIREWALL_IP");
                        Long port = (Long)syRow.get("LEA_PORT");
                        String recIp = (String)syRow.get("RECEIVER_IP");
                        Long recPort = (Long)syRow.get("RECEIVER_PORT");
                        // Unboxing throws if AUTH_LOGIN is null; such a row is logged and skipped
                        // so the remaining servers are still started.
                        boolean auth = (Boolean)syRow.get("AUTH_LOGIN");
                        // With auth set, the firewall name selects a per-firewall config file in
                        // LCManager.
                        LCManager.getInstance().addLeaLogCollector(fwName,fwIpAddress,port.intValue(),recIp,recPort.intValue(),auth);        
                    } catch (Exception rowEx) {
                        LOGGER.log(Level.SEVERE, "Unable to start LEA server " + fwName, rowEx);
                    }
                }

            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
		
	}
	
	/**
	 * Returns the cached handle, or looks up "Persistence" through JNDI, narrows it to the home
	 * interface and creates the remote bean; any failure is printed and null is returned without
	 * caching.
	 */
	PersistenceRemote getPersistence ( ) 
	{
		if( persistence != null )
		{
			return persistence ;
		}

		try
		{
			InitialContext ic = new InitialContext();
			Object obj = ic.lookup("Persistence");
			PersistenceRemoteHome home = (PersistenceRemoteHome)(PortableRemoteObject.narrow(obj,PersistenceRemoteHome.class)) ;
			persistence =  home.create();
			return persistence;
		}
		catch( Exception me )
		{
			
			me.printStackTrace();
		}
		return null ;
	}
}
