/*
 * Stores VACM view tree families, each a view name paired with one MIB subtree plus mask, type,
 * storage type and status, either in an in-memory Hashtable of per-view VacmViewTreeEntry objects
 * or, when the database flag is set, as rows of a database table. Every public operation checks
 * dbFlag and takes one of the two paths. In database mode, rows are read back through the private
 * getEntry(Hashtable, ResultSet) helper, which regroups them by view name into throwaway tables.
 * Writes go through addEntry and removeEntry, which accept a call only when its spin value equals
 * the shared spinLock counter. setDBOperations must run before any database-mode call.
 */
package com.adventnet.snmp.snmp2.vacm;

import com.adventnet.utils.DatabaseOperations;
import com.adventnet.utils.DatabaseTableParams;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

//Table to maintain the set of view trees that make up views. Each view tree is comprised of view subtrees of MIB objects
public class VacmViewTreeTable
{
	//Column numbers used by the table when the database flag is set
	//Combination of viewName and subTree form the primary key.
    static final int VIEWNAME = 0;		
    /**
     * The SUBTREE column holds the OID as text with a dot before each arc, as built by
     * getOidString.
     */
    static final int SUBTREE = 1;

	/**
	 * These column numbers are read only by the row reader getEntry(Hashtable, ResultSet); insert
	 * statements rely on the table's column order instead.
	 */
	static final int MASK = 2;
	static final int TYPE = 3;
	static final int STORAGETYPE = 4;
	static final int STATUS = 5;

	/**
	 * In-memory store used when dbFlag is false, keyed by VacmViewTreeEntry.getKey of the view
	 * name; each value's familyVector holds that view's families. It is the only thing serialize
	 * and deSerialize touch.
	 */
	Hashtable familyTable = new Hashtable();

    private DatabaseOperations dbOps = null;
    private DatabaseTableParams vvtParams = null;
	private boolean dbFlag = false;
	/**
	 * Default name only; setDBOperations overwrites it with the name from the table parameters.
	 */
	private String tableName = "VACMVIEWTREEFAMILYTABLE";
	/**
	 * Static, so one counter is shared by every instance; each accepted write increments it, so a
	 * caller passing an older value is refused.
	 */
	static int spinLock;

    VacmViewTreeTable()
    {
    }

	//Add an entry to the table maintaining the lexicographically sorted order of subTrees
	public synchronized boolean addEntry(VacmFamilyEntry familyEntry, byte[] familyViewName,  int spin)
    {
		boolean addStatus = false;
       
    	// A stale spin or a null argument returns false without touching anything. The counter is
    	// bumped before the add is tried, so it advances even when the add is refused as a
    	// duplicate.
    	if ((spin == VacmViewTreeTable.spinLock) && (familyViewName != null) && (familyEntry != null))
    	{
    		spinLock++;
			
    			if (dbFlag == true)
    			{
    				if (dbOps != null)
    				{
    					try
						{
							// View name bytes become a String with the platform charset, the same
							// conversion used by getEntry, getInsertString and removeEntry, so the
							// SQL values match.
							String viewName = new String(familyViewName);
							String subTree = getOidString(familyEntry.familySubTree);
							// An existing row for this exact view and subtree makes the add return
							// false instead of inserting a second row.
							VacmViewTreeEntry familyEntry1 = getEntry(viewName, subTree);
		   					
							if (familyEntry1 == null)
		   					{
		   						//Entry does not exist. So insert
								String dbString = getInsertString(familyEntry);
								// If the lookup or insert throws SQLException, the catch below
								// swallows it and addStatus stays false.
								dbOps.updateDB(dbString);
		   						addStatus = true;
		   					}
						}
						catch(SQLException e)
		   				{
		   					// Exception while inserting the information
		   				}
    				}
    			}
    			else
    			{
    				// Memory mode: an unknown view gets a new VacmViewTreeEntry seeded with this
    				// family, while a known view goes through addToSortedList, which refuses an
    				// equal entry.
    				VacmViewTreeEntry v3ViewTreeFamilyEntry = getEntry(familyViewName);

					if (v3ViewTreeFamilyEntry == null)	//Does not exist
    				{
    					v3ViewTreeFamilyEntry = new VacmViewTreeEntry(familyViewName);
					
    					//Add the entry
						v3ViewTreeFamilyEntry.addElement(familyEntry);
						Object key = VacmViewTreeEntry.getKey(familyViewName);
						familyTable.put(key, v3ViewTreeFamilyEntry);
    					addStatus = true;
    				}
					else
					{
						addStatus = addToSortedList(v3ViewTreeFamilyEntry, familyEntry);
				   	}
				}
    	}
    	return addStatus;
    }

	//Sorting is done lexicographically based on the subtree present in the family entry
    private boolean addToSortedList(VacmViewTreeEntry	viewTreeFamilyEntry, VacmFamilyEntry familyEntry)
	{
		boolean	couldAdd = false;
		VacmFamilyEntry	entry;
		int	i = 0;

		//Track the insertion point in a vector which holds all the entries for one View of the View based Access Model
		//Do a linear search.
		for (Enumeration familyEntries = viewTreeFamilyEntry.familyVector.elements(); familyEntries.hasMoreElements();)
		{
			entry = (VacmFamilyEntry)familyEntries.nextElement();
			
			//Same entry can be added only once. Check for ViewName and subTree
			if (entry.equals(familyEntry))
			{
				//Familyentry already added for this view.
				//Its an error to add the same familyviewname and familytree more than once
				return false;
			}
						
			// The new entry goes just before the first existing entry for which
			// compareLexicographically returns a positive value; if none does, it is appended
			// after the loop.
			if (familyEntry.compareLexicographically(entry.familySubTree) > 0)
			{
				// Position of the current entry, so the insert places the new one in front of it.
				i = viewTreeFamilyEntry.familyVector.indexOf(entry);

				//Insert accessELEMENT at current location
				viewTreeFamilyEntry.familyVector.insertElementAt((Object)familyEntry, i);
				
				couldAdd = true;
				break;
			}
        }

		if (!couldAdd)
		{
			// Reached when no existing entry compared as smaller, including when the vector is
			// empty.
			viewTreeFamilyEntry.familyVector.addElement((Object)familyEntry);
		}
	
		//Return true when added, false when could not add.
		return true;
	}

    public void deSerialize(ObjectInputStream in)
	{					
		// On any failure the message is logged and familyTable keeps its previous contents,
		// because the assignment never completes.
		try
        {
			familyTable = (Hashtable)in.readObject();
        }
        catch (Exception e)
	    {
    	    SnmpVacm.logErrorMessage("Exception occurred during serialization");
        }
    }

	/**
	 * Returns a view entry holding only the row that matches this view and subtree, or null when
	 * there is no such row or the query fails. Both values have single quotes doubled before going
	 * into the SQL text.
	 */
	private VacmViewTreeEntry getEntry(String viewName, String oidSubTree)
	{
		VacmViewTreeEntry result = null;

		String dbQuery = null;

		dbQuery = "SELECT * FROM " + tableName + " WHERE " +
				vvtParams.getColumnName(0) + " = '" + escapeLiteral(viewName) +
				"' AND " + vvtParams.getColumnName(1) + " = '" + escapeLiteral(oidSubTree) +
				"'";

		try
		{
			ResultSet rs = dbOps.queryDB(dbQuery);
			Hashtable tmpFamilyTable = new Hashtable();

			//There can only be one entry for a (view and subtree)
			if (rs.next())
			{
				getEntry(tmpFamilyTable, rs);

				// The temporary table is keyed by the view name String, not by
				// VacmViewTreeEntry.getKey as familyTable is.
				result = (VacmViewTreeEntry) tmpFamilyTable.get(viewName);
			}
		}
		catch (SQLException e)
		{
			result = null;
		}
		return result;
	}

	//The key is assumed to unique in the database
	private void getEntry(Hashtable tmpFamilyTable, ResultSet rs)
	{
		// Turns one result row into a VacmFamilyEntry and appends it to that view's entry in
		// tmpFamilyTable, creating the view entry on first sight, so repeated calls over one
		// ResultSet group rows by view name. Any exception, such as a non-numeric type, storage
		// type or status column, drops the row silently.
		VacmFamilyEntry familyEntry = null;
		try
		{
			String viewName = rs.getString(vvtParams.getColumnName(VIEWNAME));

			VacmViewTreeEntry viewEntry = (VacmViewTreeEntry)
				tmpFamilyTable.get(viewName);

			if (viewEntry == null)
			{
				viewEntry = new VacmViewTreeEntry(viewName.getBytes());
			}
			int[] subTree = getSubTree(rs.getString(vvtParams.getColumnName(SUBTREE)));
			familyEntry = new VacmFamilyEntry(viewName.getBytes(), subTree);

			//Set the payload
			familyEntry.familyMask = (rs.getString(vvtParams.getColumnName(MASK))).getBytes();
			familyEntry.familyType = Integer.parseInt(rs.getString(vvtParams.getColumnName(TYPE)));
			familyEntry.storageType = Integer.parseInt(rs.getString(vvtParams.getColumnName(STORAGETYPE)));
			familyEntry.familyStatus = Integer.parseInt(rs.getString(vvtParams.getColumnName(STATUS)));

			viewEntry.addElement(familyEntry);
			tmpFamilyTable.put(viewName, viewEntry);
		}
		catch (Exception e)
		{
			familyEntry = null;
		}
	}


	//Lookup is done by the view name only
	public VacmViewTreeEntry getEntry(byte[] familyViewName)
    {
    	// In database mode each call rebuilds the entry from every row for the view, so changes to
    	// the returned object are not written back, and a failed query returns null. In memory
    	// mode the stored entry itself is returned.
    	VacmViewTreeEntry viewTreeEntry = null;

    	if (familyViewName != null)
    	{
    		if (dbFlag == true)
	    	{
    			if (dbOps != null)
	    		{	
					String viewName = new String(familyViewName);
					
					String dbQuery = null;

					dbQuery = "SELECT * FROM " + tableName + " WHERE " +
						vvtParams.getColumnName(0) + " = '" + escapeLiteral(viewName) + "'";

					try
					{
						ResultSet rs = dbOps.queryDB(dbQuery);
						Hashtable viewTreeFamilyTable = new Hashtable( );

						while (rs.next()) 
						{
							getEntry(viewTreeFamilyTable, rs);
						}

						return (VacmViewTreeEntry) viewTreeFamilyTable.get(viewName);
		    		}
			        catch (SQLException e) {}
				}	
			}
    		else
    		{
  				Object key = VacmViewTreeEntry.getKey(familyViewName);
   				viewTreeEntry = (VacmViewTreeEntry)familyTable.get(key);
    		}
    	}
    	return viewTreeEntry;
    }

	public Enumeration getEnumeration()
	{
		// Enumerates VacmViewTreeEntry values, one per view. Database mode returns a fresh
		// snapshot built from every row, which is empty if dbOps is null or the query fails.
		// Memory mode enumerates the live familyTable.
		Enumeration familyEntryEnumeration = null;
		if (dbFlag == true)
		{
			Hashtable viewTreeFamilyTable = new Hashtable( );

			if (dbOps != null)
			{	
				try
				{
					String dbQuery = null;

					dbQuery = "SELECT * FROM " + tableName;

					ResultSet rs = dbOps.queryDB(dbQuery);

					while (rs.next()) 
					{
						getEntry(viewTreeFamilyTable, rs);
					}
				}
				catch (SQLException e) {}
			}

			familyEntryEnumeration = viewTreeFamilyTable.elements();
		}
		else
		{
			familyEntryEnumeration = familyTable.elements();
		}

		return familyEntryEnumeration;
	}

	private String getInsertString(VacmFamilyEntry vacmFamilyEntry)
	{
   		// Values follow the table's column order: view name, subtree, mask, type, storage type and
   		// status, with numbers quoted too. For example, view all, subtree {1,3,6}, mask text m,
   		// type 1, storage 3 and status 1 give VALUES('all','.1.3.6','m','1','3','1').
   		StringBuffer sBuf = new StringBuffer("INSERT INTO ");
		sBuf.append(tableName + " VALUES(");
		sBuf.append("'" + escapeLiteral(new String(vacmFamilyEntry.familyViewName)));
		sBuf.append("','" + escapeLiteral(getOidString(vacmFamilyEntry.familySubTree)));
		sBuf.append("','" + escapeLiteral(new String(vacmFamilyEntry.familyMask)));
		sBuf.append("','" + vacmFamilyEntry.familyType);
		sBuf.append("','" + vacmFamilyEntry.storageType);
		sBuf.append("','" + vacmFamilyEntry.familyStatus);
		sBuf.append("')");
	
		return sBuf.toString(); 
	}

	private static String escapeLiteral(String value)
	{
		// Doubles every single quote so the value stays inside one quoted SQL literal; for
		// example, it's becomes it''s.
		StringBuffer sBuf = new StringBuffer();
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == '\'')
			{
				sBuf.append('\'');
			}
			sBuf.append(c);
		}
		return sBuf.toString();
	}

	private String getOidString(int[] oid)
	{
   		// Puts a dot before each arc, so {1,3,6} becomes .1.3.6.
   		StringBuffer sBuf = new StringBuffer();
   		for (int i=0; i < oid.length; i++)
   		{
   			sBuf.append("." + oid[i]);
   		}
	
		return sBuf.toString(); 
	}

	public int getSpinLock()
    {
    	// This is the value addEntry and removeEntry expect as their spin argument.
    	return spinLock;
    }

	private int[] getSubTree(String oidSubTree)
	{
    	// Inverse of getOidString: splitting .1.3.6 on dots yields three tokens and {1,3,6},
    	// because the leading dot produces no empty token. A non-numeric arc makes parseInt throw,
    	// and the method then returns null.
    	int[] result = null;
    	int i = 0;

    	try
    	{
    		StringTokenizer subTreeStr = new StringTokenizer(oidSubTree,".");
    		result = new int[subTreeStr.countTokens()];

    		while ((subTreeStr.hasMoreTokens()))
    		{
        		String oidElement = subTreeStr.nextToken();
        		result[i++] = Integer.parseInt(oidElement);
    		}
    	}
    	catch (Exception e)
    	{
    		result = null;
    	}
      	return result;
    }

	public void removeAllEntries()
	{
   		// Database mode deletes every row and ignores a failed statement; memory mode empties
   		// familyTable.
   		if (dbFlag == true)
	   	{
    		String dbQuery = null;

	   		if (dbOps != null)
    		{	
    			try
				{
					dbQuery = "DELETE FROM " + tableName;
		   			dbOps.updateDB(dbQuery);
				}
				catch(SQLException e)
				{
				}
			}
		}
		else
		{
			familyTable.clear();
		}
	}

    public synchronized boolean removeEntry(VacmFamilyEntry familyEntry,byte[] familyViewName, int spin)
    {
    	boolean removeStatus = false;
    	// Same spin check as addEntry, with the counter bumped before the removal is tried.
    	if ((spin == spinLock) && (familyEntry != null) && (familyViewName != null))
    	{
    		spinLock++;

    		VacmViewTreeEntry familyTableEntry;
    		 if (dbFlag == true)
    		{
    		 	if (dbOps != null)
    		 	{	
    		 		try
    		 		{
						StringBuffer dbQuery = new StringBuffer("DELETE FROM ");

		    			dbQuery.append(tableName + " WHERE ");
		    			dbQuery.append(vvtParams.getColumnName(0) + " = ");
		    			dbQuery.append("'" + escapeLiteral(new String(familyViewName))+"' AND ");
		    			dbQuery.append(vvtParams.getColumnName(1) + " = ");
		    			dbQuery.append("'" + escapeLiteral(getOidString(familyEntry.familySubTree))+"'");

    		 			dbOps.updateDB(dbQuery.toString());

						// Set once the DELETE runs without an exception, whether or not a row
						// matched.
						removeStatus = true;
    				}
		     		catch(SQLException e)
    		 		{
						//Could not remove the entry. So return false
    		 		}
    			}
    		}
    		else
    		{
				familyTableEntry = getEntry(familyViewName);

				//Unknown view, nothing to remove
				if (familyTableEntry == null)
				{
					return false;
				}

	    		Vector familyVector = familyTableEntry.familyVector;
    	
		    	for (Enumeration entries = familyVector.elements(); entries.hasMoreElements(); ) 
		    	{
	    			VacmFamilyEntry entry = (VacmFamilyEntry)entries.nextElement();

    				// Uses the same equals test that addToSortedList uses to reject duplicates.
    				if (familyEntry.equals(entry))
    				{
    					familyTableEntry.familyVector.removeElement(entry);
    					removeStatus = true;

    					//If its the only entry in the familyTable, remove the view
    					if (familyTableEntry.familyVector.size() == 0)
    					{
    						// Once an emptied view is dropped, getEntry returns null for it and a
    						// later addEntry recreates the view.
    						familyTable.remove(VacmViewTreeEntry.getKey(familyViewName));
    					}
    				}
    			}
    		}
    	}
    	return removeStatus;
    }

	
	public void serialize(ObjectOutputStream out)
    {
		try
        {
        	// Only the in-memory familyTable is written; database rows are not part of the stream.
        	out.writeObject(familyTable);
        }
        catch (IOException e)
        {
        	SnmpVacm.logErrorMessage("Exception occurred during serialization");
        }
    }

	void setDBOperations(DatabaseOperations dbops)
	{
        dbOps = dbops;
        // Supplies the column names and table name that every database-mode query uses. Those
        // paths dereference vvtParams, so this must run before them.
        vvtParams = dbOps.getTableParams(5);
        tableName = vvtParams.getTableName();
	}

	void setV3DatabaseFlag(boolean dbf)
	{
        // Chooses the database or in-memory path for every later call. The two stores are
        // separate, so switching copies no entries.
        dbFlag = dbf;
	}
}
