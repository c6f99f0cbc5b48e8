/*
 * Background thread that resolves host names for the addresses recorded in User_Vs_Protocol_Hr.
 * getInstance returns one shared instance; the first resumeAutoDNSThread call starts it and later
 * calls wake it early. While enabled through setAutoDNSStatus, each cycle collects source and
 * destination addresses, hands each one to DNSResolverThread, and then waits up to 30 minutes.
 * uph_id holds the highest row id seen, so the first cycle takes the busiest pairs and later
 * cycles read only newer rows.
 */
package com.adventnet.la.util;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AutoDNSThread extends Thread{

	
	/**
	 * This flag keeps start from being called twice, which Thread rejects with
	 * IllegalThreadStateException.
	 */
	private boolean threadStarted = false;
	/**
	 * Checked at every cycle; when it is false the thread stays alive but only waits.
	 */
	private boolean runAutoDNS = false;
	private Object syncObj = new Object();
	private static AutoDNSThread autoDNSThread = null;
	private DNSResolverThread dnsThread = DNSResolverThread.getInstance();
	/**
	 * MAX over an empty table is SQL NULL, which getLong reads as 0, so the next cycle runs the
	 * initial query again.
	 */
	private long uph_id = 0;
	
	/**
	 * This method resumes the AutoDNS Thread. If this thread has not been started, it will start the thread.
	 */
	public void resumeAutoDNSThread(){
		if(!threadStarted)	{
			this.start();
			threadStarted = true;
		}	
		else {
			synchronized(syncObj) {
				// notify only wakes the thread if it is already waiting; a notify sent mid-cycle
				// has no effect, and the next wait runs the full interval.
				syncObj.notify();
			}
		}
	}

	public static synchronized  AutoDNSThread getInstance(){
		if(autoDNSThread == null){
			autoDNSThread = new AutoDNSThread();
			autoDNSThread.setName("AutoDNSThread");
		}
		return autoDNSThread;

	}

	public void setAutoDNSStatus(boolean status){
		this.runAutoDNS = status;
	}
	
	public void run()
	{
		while(true)
		{
			try{
				if(runAutoDNS)
				{
				   Set autoDNSList = getLatestAutoDNSList();
				   List dnsList = new ArrayList();
				   // The set has already removed duplicates, so an address seen as both SRC and
				   // DEST is resolved only once.
				   dnsList.addAll(autoDNSList);
				   int size = dnsList.size();
				   if (size>0)
				   {
				     for (int i = 0; i < size ; i++)
				     {
				     	String ipaddress =(String) dnsList.get(i);
				     	dnsThread.getDNSName(ipaddress, true);
				     }
				   }
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
			finally
			{
				try {
					synchronized(syncObj) {
						// Running this in finally makes failed cycles pause too; wait releases
						// syncObj while it sleeps.
						syncObj.wait(1800000);  //30min
					}
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
	
	
	private Set getLatestAutoDNSList()
	{
		Set autoDNSList = new HashSet();
		String query = null;
		if(uph_id == 0) {
			// A query stored as the AutoDNSQuery building block takes precedence. The fallbacks
			// take the 500 SRC/DEST pairs with the most total bytes, using TOP on SQL Server and
			// LIMIT elsewhere.
			query = getQueryFromDB();
			if(query == null) {
				if("mssql".equals(System.getProperty("DBType"))) {
					query = "select TOP 500 SRC,DEST,sum(TOTAL_BYTES) as TOTAL from User_Vs_Protocol_Hr group by SRC,DEST order by TOTAL DESC";
				}
				else {
					query = "select SRC,DEST,sum(TOTAL_BYTES) as TOTAL from User_Vs_Protocol_Hr group by SRC,DEST order by TOTAL DESC limit 500";
				}
			}
		}
		else {
			query = "select DISTINCT SRC,DEST from User_Vs_Protocol_Hr where UPH_ID >"+uph_id;
		}
		Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
		try {
			conn = RelationalAPI.getInstance().getConnection();			
			stmt = conn.createStatement();
			rs = stmt.executeQuery(query);
			while(rs.next())
			{
				String src = rs.getString(1);
				String dst = rs.getString(2);

				autoDNSList.add(src);
				autoDNSList.add(dst);

			}
	
			
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		rs =null;
		// The same Statement is reused. If the connection failed above, stmt is null, this throws,
		// and uph_id keeps its old value.
		query = "select MAX(UPH_ID) from User_Vs_Protocol_Hr";
		try
        {
            rs = stmt.executeQuery(query);
            if(rs.next())
            {
                uph_id = rs.getLong(1);
            }
        }
		catch(Exception e) {
			e.printStackTrace();
		}
			
		finally{
            try{
                if(rs!=null){rs.close();}
                if(stmt!=null){stmt.close();}
                if(conn!=null){conn.close();}                    
            }catch(Exception e){}
        }		
				
		return autoDNSList;
	}
	
	private String getQueryFromDB() {
		String query = null;
		try {
			SelectQueryImpl sql = new SelectQueryImpl (new Table("ReportBuildingBlock"));
			Criteria crt = new Criteria( new Column("ReportBuildingBlock","RBBNAME"), "AutoDNSQuery",QueryConstants.EQUAL);
			Column col = new Column ("ReportBuildingBlock","*");
			sql.addSelectColumn(col);
			sql.setCriteria(crt);

			DataObject doo = DataAccess.get(sql);
			// If the lookup fails or finds no row, the exception is printed and null is returned,
			// so the caller falls back to its built-in query.
			Row row = doo.getFirstRow("ReportBuildingBlock");
			query = (String)row.get("SQLSTRING");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return query;
	}
	
	
}
