/*
 * Wipes a PostgreSQL-backed database while the server is stopped. reinitialize checks the shutdown
 * port and starts persistence from server.home/conf. If the catalogue table exists, it drops the
 * tables and then every sequence that getSequence's pg_class query lists. It returns 1 when the
 * server seems up or an error escapes, and 0 otherwise.
 */
package com.adventnet.la.pgsql;

import com.adventnet.db.adapter.DBAdapter;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.mfw.Server;
import com.adventnet.mfw.Starter;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.PersistenceInitializer;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PGReinitializeHandler extends Server{

	private static final Logger OUT = Logger.getLogger(PGReinitializeHandler.class.getName());
	/**
	 * relkind 'S' selects sequences; only relname is read, so the names carry no schema prefix.
	 */
	private final String sql = "SELECT c.relname FROM pg_class c WHERE c.relkind = 'S'";

	public PGReinitializeHandler(){
		OUT.log(Level.INFO, "Creating new Server instance");
	}

	public int reinitialize(boolean allTables)
	{
		Connection conn = null;
		try
		{
			// A false result means the server is treated as running and no tables are dropped; the
			// finally block still runs.
			if(!Starter.checkShutdownListenerPort())
			{
				System.out.println("\nServer seems to be running. Please shutdown server and then reinitialize\n");
				return 1;
			}
			String confFileDir = System.getProperty("server.home")+File.separator+"conf"+File.separator;
			PersistenceInitializer.initializeDB(confFileDir);
			RelationalAPI relAPI =  RelationalAPI.getInstance();
			conn =  relAPI.getConnection();
			DBAdapter adapter = relAPI.getDBAdapter();
			List tableNames = adapter.getTables(conn, adapter.getDefaultDB(conn));
			// The catalogue table is accepted in any of three letter cases; if none is present
			// nothing is dropped and 0 is returned.
			if(tableNames.contains("TableDetails") || tableNames.contains("tabledetails") || tableNames.contains("TABLEDETAILS")) 
			{
				PersistenceInitializer.initializeMickey(false);
				try
				{
					// No criteria are set on this update, and a failure here is ignored so the
					// drop still goes ahead.
					UpdateQuery uq=new UpdateQueryImpl("ServerStatus");
					uq.setUpdateColumn("STATUS", new java.lang.Integer(5));
					DataAccess.update(uq);
				}
				catch(Exception e){}

				// allTables=true passes onlyProductTables=false.
				boolean onlyProductTables=!allTables;
				adapter.dropAllTables(conn, onlyProductTables);
				// Sequences are dropped after the tables; failures inside dropSequence are only
				// logged and do not change the return value.
				dropSequence(conn);
			}
			else
			{
				System.out.println("\\nNo Tables found in the specified DB.");
				return 0;
			}
		}
		catch(Exception e){
			System.out.println("Problem while reinitializing the DB");
			// Only a message starting with the already-running text skips the stack trace; a null
			// message prints it.
			if(e.getMessage() == null || !e.getMessage().startsWith("Already Server seems to be running"))
			{
				e.printStackTrace();
			}
			return 1;
		}
		finally{
			try{
				if(conn!=null){
					conn.close();
				}
			}catch(Exception e){
				e.printStackTrace();
				OUT.log(Level.SEVERE, "Problem while closing the Database Connection..\\n");
			}
			try{
				// stopDB runs on every path, including the early returns, and its failure is
				// swallowed.
				PersistenceInitializer.stopDB();
			}
			catch(Exception e){}        
		}
		return 0;
	}

	/**
	 * Drops all sequences found in the database
	 */
	private void dropSequence(Connection conn)
	{
		try
		{                                
			// The copy gives a typed list, since getSequence returns a raw List.
			List<String> sequenceToDrop = new ArrayList<String>(getSequence(conn));
			List<String> sequenceNotDropped = new ArrayList<String>();
			Statement stmt = null;

			if(sequenceToDrop.size() > 0)              
			{
				String dropSequenceSQL = "DROP SEQUENCE ";
				stmt = conn.createStatement();
				for(String seqName : sequenceToDrop)
				{
					try{
						// The name is appended unquoted; a failed drop is recorded and the loop
						// moves on to the next name.
						stmt.executeUpdate(dropSequenceSQL+seqName);
						System.out.println("Dropped Sequence "+seqName);
					}catch (Exception exp) {
						sequenceNotDropped.add(seqName);
					}
				}
				stmt.close();
				if(sequenceNotDropped.size() > 0)
				{
					System.out.println("Error: Unable to drop following Sequence "+sequenceNotDropped);
				}
			}
		}
		catch(Exception exp)
		{
			OUT.log(Level.WARNING,"Exception occurred while dropping sequence in Postgres");
			exp.printStackTrace(); 
		}
	}

	/**
	 * Returns Sequence list
	 */

	private List getSequence(Connection conn){
		Statement stmt = null;
		List<String> sequenceNames = new ArrayList<>();
		ResultSet rs = null;
		try{
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			while(rs.next()){
				sequenceNames.add(rs.getString(1));
			}
		}catch (Exception exp) {
			// On failure the names read so far are returned, possibly none.
			System.out.println("Error: Reinitialize - Exception occurred while reteriving Sequence list in PGSQL");
		}finally{
			try {
				if (rs != null) { rs.close(); }
				if (stmt != null) { stmt.close(); }
			}catch (Exception exp) {
				rs = null;
				stmt = null;
			}
		}
		return sequenceNames;
	}
}
