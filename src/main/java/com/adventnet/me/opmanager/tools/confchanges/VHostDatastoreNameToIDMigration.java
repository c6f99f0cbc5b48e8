/*
 * Renames datastore threshold objects between a name form "<moid>_DS_<datastore name>_<threshold>"
 * and an ID form "<moid>_DS_<datastore id>_<threshold>". executeUpdate goes from name to ID and
 * executeRevert goes from ID to name. Each entry point sets logPrefix, then uses retrieveESXList
 * to stop early when no ESX host exists. It then reads datastore thresholds ordered by datastore
 * and threshold name and builds UPDATE statements for PolledData.THRESHOLDLIST and
 * ThresholdObjects.NAME. executeQueryList runs those statements one by one on a single Statement.
 */
package com.adventnet.me.opmanager.tools.confchanges;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class VHostDatastoreNameToIDMigration implements DBMigrationIfc
{
	
	/**
	 * Fixed once per instance from the database type; it picks the quoted or unquoted ORDER BY
	 * form in both migrations.
	 */
	private boolean isPgSql=DBConnection.getInstance().getDatabaseType().equalsIgnoreCase("POSTGRESQL");
    /**
     * Static, so it is shared by all instances; it is only appended to and is read only for its
     * size.
     */
    private static List<Long> esxHostIDList = new ArrayList(10);
    /**
     * Set by executeUpdate or executeRevert before any query, so every log line names the running
     * direction.
     */
    private String logPrefix = "";
    
	/**
	 * Turns ID-form names back into name form, but only when at least one ESX host is found.
	 */
	@Override
	public void executeRevert(Hashtable params)
	{
		logPrefix = "VMware Revert (Datatore ID to NAME)";
		if(retrieveESXList()==-1)
		{
			return;
		}
		performDatastoreIDToNameMigration();
	}
    
	@Override
	public void executeUpdate(Hashtable params)
	{
		logPrefix = "VMware Migrate (Datatore NAME to ID)";
		if(retrieveESXList()==-1)
		{
			return;
		}
		performDatastoreNameToIDMigration();	
	}
    
    /**
     * Returns -1 when the host list is still empty after loading and 0 otherwise; rows come from
     * retrieveFromDB, which returns an empty list rather than null on failure.
     */
    private int retrieveESXList()
    {
        // Only managed objects with MO_ID > 0 and TYPE 'ESXServer' count as hosts.
        String qry = "select ENTITY_ID AS \"ENTITY_ID\" from VIEntityMOMap join ManagedObject on MO_ID = MOID and MO_ID > 0 and TYPE = 'ESXServer'";
        List<Map> hostList = retrieveFromDB(qry);
        if(hostList.size() > 0)
        {
            for(Map<String,Long> hostRow:hostList)
            {
                esxHostIDList.add(hostRow.get("ENTITY_ID"));
            }
        }
        if(esxHostIDList.size() == 0)
        {
            System.out.println(logPrefix+" : No VMware Host added, skipping migration.");
			return -1;
        }
		return 0;
    }
	
	/**
	 * Builds the name-to-ID renames; for example MO_ID 5, datastore "ds1", id 42 and threshold
	 * "CPU" give "5_DS_ds1_CPU" to "5_DS_42_CPU".
	 */
	private void performDatastoreNameToIDMigration()
	{
		String threshObjQry = "SELECT MO_ID AS \"MO_ID\", THRESHOLDNAME AS \"THRESHOLDNAME\", DATASTORE_NAME AS \"DATASTORE_NAME\", VDATASTORE_ID AS \"VDATASTORE_ID\" FROM ( SELECT DATASTORE_NAME, VDATASTORE_ID, MO_ID, VHostProps.VHOST_ID, THRESHOLDNAME FROM VDatastoreProps JOIN VHostProps ON VDatastoreProps.VHOST_ID = VHostProps.vhost_id JOIN VIEntityMOMap ON VHostProps.VHOST_ID=VIEntityMOMap.ENTITY_ID JOIN VIThreshold ON VDatastoreProps.VDATASTORE_ID=VIThreshold.ENTITY  JOIN VIThresholdTemplate ON VIThreshold.THRESHOLDOID=VIThresholdTemplate.THRESHOLDOID WHERE VIThreshold.TYPE='Datastore' ) AS dsthreshDetail ";
		// The selected columns are aliased in quoted upper case, and PostgreSQL folds unquoted
		// identifiers to lower case, so the ORDER BY there must quote them.
		if(isPgSql)
		{
			   threshObjQry+=" ORDER BY \"VDATASTORE_ID\" , \"THRESHOLDNAME\" ";
		}
		else
		{
			threshObjQry+=" ORDER BY VDATASTORE_ID , THRESHOLDNAME ";
		}
		List<Map> availableThreshObjs = retrieveFromDB(threshObjQry);
		HashMap<String, String> threshReplaceMap = new HashMap();
		HashMap<String, String> nameReplaceMap = new HashMap();
		if(availableThreshObjs!=null && availableThreshObjs.size()>0 )
		{
    		// -1 acts as a "no datastore yet" marker, so the first row always starts a new list.
    		Long prevId=-1L;
    		Long currId= -1L;
    		String oldThreshList = "";
    		String newThreshList = "";
    		for(int i=0;i<availableThreshObjs.size();i++)
    		{
    			Map row = availableThreshObjs.get(i);
				currId = (Long) row.get("VDATASTORE_ID");
    			String thresholdName = (String)row.get("THRESHOLDNAME");
				Long moid = (Long) row.get("MO_ID");
    			String dsName = (String) row.get("DATASTORE_NAME");
    			String oldName = moid + "_DS_"  + dsName	+ "_" +thresholdName;
    			String newName = moid + "_DS_"  + currId          + "_" +thresholdName;
    			nameReplaceMap.put(oldName, newName);
    			// rows are ordered by datastore, so thresholds of the same datastore are joined into one comma separated list
    			if(currId.equals(prevId))
    			{
    				// The shorter key is dropped before extending, so only the full list per
    				// datastore remains: thresholds A then B of datastore 42 leave one key
    				// "5_DS_ds1_A,5_DS_ds1_B".
    				threshReplaceMap.remove(oldThreshList);
    				oldThreshList+=","+oldName;
    				newThreshList+=","+newName;
    				threshReplaceMap.put(oldThreshList, newThreshList);
    			}
    			else
    			{
    				oldThreshList=oldName;
    				newThreshList=newName;
    				threshReplaceMap.put(oldThreshList, newThreshList);
    				prevId=currId;
    			}
    			
    		}
		}
		String threshUpdQry = "";
		List<String> qryList = new ArrayList<String>();
		// Each map entry yields one statement for the whole THRESHOLDLIST, and each threshold
		// name yields one statement for its ThresholdObjects row.
		for(String oldList : threshReplaceMap.keySet())
		{
			String newList = threshReplaceMap.get(oldList);
			// The WHERE compares the whole THRESHOLDLIST, so a PolledData row changes only if its
			// list equals the full sorted, comma-joined list of its datastore.
			String updQry1 = "UPDATE PolledData SET THRESHOLDLIST = '"+escapeSql(newList)+"' WHERE THRESHOLDLIST = '"+escapeSql(oldList)+"'";
			qryList.add(updQry1);
		}
		for(String oldName : nameReplaceMap.keySet())
		{
			// Each ThresholdObjects row is matched by its exact old name, independently of the
			// list updates.
			String updQry2 = "UPDATE ThresholdObjects SET NAME = '"+escapeSql(nameReplaceMap.get(oldName))+"' WHERE NAME = '"+escapeSql(oldName)+"'";
			qryList.add(updQry2);
		}
		executeQueryList(qryList);
   	}
	
	/**
	 * Mirrors the forward migration with old and new swapped: "5_DS_42_CPU" becomes "5_DS_ds1_CPU"
	 * for MO_ID 5, datastore "ds1" and id 42.
	 */
	private void performDatastoreIDToNameMigration()
	{
		String threshObjQry = "SELECT MO_ID AS \"MO_ID\", THRESHOLDNAME AS \"THRESHOLDNAME\", DATASTORE_NAME AS \"DATASTORE_NAME\", VDATASTORE_ID AS \"VDATASTORE_ID\" FROM ( SELECT DATASTORE_NAME, VDATASTORE_ID, MO_ID, VHostProps.VHOST_ID, THRESHOLDNAME FROM VDatastoreProps JOIN VHostProps ON VDatastoreProps.VHOST_ID = VHostProps.vhost_id JOIN VIEntityMOMap ON VHostProps.VHOST_ID=VIEntityMOMap.ENTITY_ID JOIN VIThreshold ON VDatastoreProps.VDATASTORE_ID=VIThreshold.ENTITY  JOIN VIThresholdTemplate ON VIThreshold.THRESHOLDOID=VIThresholdTemplate.THRESHOLDOID WHERE VIThreshold.TYPE='Datastore' ) AS dsthreshDetail ";
		if(isPgSql)
		{
			threshObjQry+=" ORDER BY \"VDATASTORE_ID\" , \"THRESHOLDNAME\" ";
		}
		else
		{
			threshObjQry+=" ORDER BY VDATASTORE_ID , THRESHOLDNAME ";
		}
		List<Map> availableThreshObjs = retrieveFromDB(threshObjQry);
		HashMap<String, String> threshReplaceMap = new HashMap();
		HashMap<String, String> nameReplaceMap = new HashMap();
		if(availableThreshObjs!=null && availableThreshObjs.size()>0 )
		{
    		Long prevId=-1L;
    		Long currId= -1L;
    		String oldThreshList = "";
    		String newThreshList = "";
			
    		for(int i=0;i<availableThreshObjs.size();i++)
    		{
    			Map row = availableThreshObjs.get(i);
				currId = (Long) row.get("VDATASTORE_ID");
    			String thresholdName = (String)row.get("THRESHOLDNAME");
				Long moid = (Long) row.get("MO_ID");
    			String dsName = (String) row.get("DATASTORE_NAME");
    			// The ID form is now the one searched for, so rows must already hold the names
    			// that the forward migration wrote.
    			String oldName = moid + "_DS_"  + currId          + "_" +thresholdName;
    			String newName = moid + "_DS_"  + dsName	+ "_" +thresholdName;
    			nameReplaceMap.put(oldName, newName);
    			if(currId.equals(prevId))
    			{
    				threshReplaceMap.remove(oldThreshList);
    				oldThreshList+=","+oldName;
    				newThreshList+=","+newName;
    				threshReplaceMap.put(oldThreshList, newThreshList);
    			}
    			else
    			{
    				oldThreshList=oldName;
    				newThreshList=newName;
    				threshReplaceMap.put(oldThreshList, newThreshList);
    				prevId=currId;
    			}
    			
    		}
		}
		String threshUpdQry = "";
		List<String> qryList = new ArrayList<String>();
		for(String oldList : threshReplaceMap.keySet())
		{
			String newList = threshReplaceMap.get(oldList);
			String updQry1 = "UPDATE PolledData SET THRESHOLDLIST = '"+escapeSql(newList)+"' WHERE THRESHOLDLIST = '"+escapeSql(oldList)+"'";
			
			qryList.add(updQry1);
		}
		for(String oldName : nameReplaceMap.keySet())
		{
			String updQry2 = "UPDATE ThresholdObjects SET NAME = '"+escapeSql(nameReplaceMap.get(oldName))+"' WHERE NAME = '"+escapeSql(oldName)+"'";
			qryList.add(updQry2);
		}
		executeQueryList(qryList);
   	}
	
	// doubles single quotes so the value can be placed inside an SQL string literal
	private static String escapeSql( String value )
	{
		return value.replace("'", "''");
	}
	
	 /**
	  * Returns one map per row, keyed by column label; SQL NULLs are left out, so a missing key
	  * means NULL. On any exception it logs the error and returns the rows read so far.
	  */
	 private List<Map> retrieveFromDB( String query )
    {
        List<Map> resultList = new ArrayList<Map>();
        Statement st = null;
        ResultSet rs = null;
        try
        {
            st = DBConnection.getInstance().getStatement();
            rs = st.executeQuery( query );
            
            System.out.println(logPrefix+" : retrieveFromDB query : "+query );
            ResultSetMetaData metaData = rs.getMetaData();
            int columnCount = metaData.getColumnCount();
            
            while( rs.next() )
            {
                Map colVsVal = new HashMap();
                for ( int i = 1 ; i <= columnCount ; i++ )
                {
                    // The label is the AS alias, which is why the queries alias every column to
                    // the exact key used in the maps.
                    String columnName = metaData.getColumnLabel( i );
                    Object value = rs.getObject( i );
                    if( value != null )
                    {
                        colVsVal.put( columnName, value );
                    }
                }
                if( columnCount > 0 )
                {
                    resultList.add( colVsVal );
                }
            }
            
        }
        catch ( Exception e )
        {
            System.err.println( logPrefix +": Exception occured while retrieving from DB for : " + query + "\n " +e.getMessage() );
            return resultList;
        }
        finally
        {
            closeResultSetAndStatement(rs, st);
        }
        
        return resultList;
    }   
     
    /**
     * Each statement runs separately: a failing one is logged and the loop goes on, and statements
     * that already ran are not undone.
     */
    private void executeQueryList( List<String> qryList )
    {
        Statement st = null;
        String  qry = null;
        try
        {
            st = DBConnection.getInstance().getStatement();
            for ( int i = 0; i < qryList.size(); i++ )
            {
                qry = qryList.get( i );
                try
                {
                    st.execute( qry );
                    System.out.println( logPrefix + ": Executed Query :: "+ qry);
                }
                catch ( Exception e )
                {
                    System.err.println( logPrefix + ": Exception occured on executing query : " + qry + "\n : " + e.getMessage() );
                }
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        finally
        {
            closeResultSetAndStatement(null,st);
        }
    }
      
    
    /**
     * Either argument may be null; a failure while closing is only logged and never thrown.
     */
    public void closeResultSetAndStatement( ResultSet rs, Statement st )
    {
        try
        {
            if ( st != null )
            {
                st.close();
            }
            if ( rs != null )
            {
                rs.close();
            }
        }
        catch ( Exception ee )
        {
        	System.err.println( logPrefix + ": Exception occured on closing resultsetAndStatment :" + ee.getMessage() );
        }
        
    }
     
}
