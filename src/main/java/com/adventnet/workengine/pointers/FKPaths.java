package com.adventnet.workengine.pointers;

import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.ForeignKeyColumnDefinition;
import com.adventnet.db.persistence.metadata.ForeignKeyDefinition;
import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.PrimaryKeyDefinition;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.workengine.util.PersistenceUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Builds Fk_Paths rows (a path is a chain of Fk_Pointers from an origin table to a destination
 * table) and links each path to its pointers through Pointers_In_Path rows, where PATH_INDEX gives
 * the position of the pointer in the chain, starting at 1.
 */
public class FKPaths
{

  /**
   * Holds no data in the methods below; it is never read or written here.
   */
  private static List backUpList = new ArrayList();

  /**
  * This method constructs fk paths
  * @param newPointerList The list of new pointers
  */
  public static void constructFKPaths( List newPointerList ) throws DataAccessException, MetaDataException
  {

// Add all FK pointers to Path

  	Hashtable pathToPointerTable = FKPaths.addAllFKPointersAsPaths( newPointerList );
  	// The length-1 paths for the new pointers are stored first; the pathToPointerTable built here
  	// is also passed to each extension step below to look up the pointer's own path link.
  	FKPaths.addAllFKPathsToDB( pathToPointerTable );


// getting all possible paths for newly created pointers in the DB

  	Hashtable originAsDestVersusNewPath = FKPaths.getPathsPointingToOrigin( newPointerList );
  	// The four lookups take each new pointer's origin and destination table names as keys. Each
  	// result maps the pointer DataObject to the matching stored paths.
  	Hashtable originAsOrgVersusNewPath = FKPaths.getPathsPointingFromOrigin( newPointerList );
  	Hashtable destinationAsOriginVersusNewPath = FKPaths.getPathsPointingFromDestination( newPointerList );
  	Hashtable destinationAsDestVersusNewPath = FKPaths.getPathsPointingToDestination( newPointerList );
  	// Each extension result is stored as soon as it is built, and is also kept as a list, because
  	// the two combine steps at the end join these lists in memory.
  	List originAsDestReturnList = FKPaths.addPathForNewDestForOrigAsDest( originAsDestVersusNewPath, pathToPointerTable );
  	FKPaths.addAllFKPathsToDB( originAsDestReturnList );
  	List destinationAsOrgReturnList = FKPaths.addPathForNewOrigForDestAsOrig( destinationAsOriginVersusNewPath, pathToPointerTable );
  	FKPaths.addAllFKPathsToDB( destinationAsOrgReturnList );
  	List originAsOrgReturnList = FKPaths.addPathForNewDestForOrigAsOrig( originAsOrgVersusNewPath, pathToPointerTable );
  	FKPaths.addAllFKPathsToDB( originAsOrgReturnList );
  	List destinationAsDestReturnList = FKPaths.addPathForNewOrigForDestAsDest( destinationAsDestVersusNewPath, pathToPointerTable );
  	FKPaths.addAllFKPathsToDB( destinationAsDestReturnList );

// Combining the possible paths

  	List combinedList = FKPaths.combineFKPaths( originAsDestReturnList, destinationAsOrgReturnList );
  	FKPaths.addAllFKPathsToDB( combinedList );

  	// Joins in the other direction: the destination-side path comes first and the origin-side path
  	// is appended after it.
  	List combinedList1 = FKPaths.combineFKPathsReverse( originAsOrgReturnList, destinationAsDestReturnList );
  	FKPaths.addAllFKPathsToDB( combinedList1 );
  }

  /**
  * Create other possible combinations when the destination origin becomes equal to origin table name
  * @param originalReturnList A Datalist of  paths that exist in the table currently where one of the pointers is a new pointer
  	and is linked as origin for e.g. a1- a pointer where we have added a new pointer a2 such that origin_new table
  	is equal to destination_old table. And another from destination side
  	e.g b1- where we have added a new pointer b2 such that destination_old is equal to origin_new table.
  * @param compReturnList A Datalist of  paths that exist in the table currently where one of the pointers is again a new
  	pointer and is linked as destination
  */
  private static List combineFKPaths( List originalReturnList, List compReturnList)
  	throws DataAccessException
  {
  	// Each pair whose tables meet yields one new DataObject, so the result can grow to the product
  	// of the two list sizes.
  	List resultList = new ArrayList();
  	// Collects the POINTER_IDs already placed from first paths so that a pointer shared by both
  	// paths is linked only once. The list is cleared for each pair of this call.
  	List tempList = new ArrayList();
  	Iterator it = originalReturnList.iterator();
  	while( it.hasNext())
  	{
  		DataObject originalObject = (DataObject)it.next();
  		Row pathRow = originalObject.getFirstRow( "Fk_Paths" );
  		String originTableName = ( String ) pathRow.get("PATH_ORIGIN_TABLE");
  		String destTableName = ( String ) pathRow.get( "PATH_DESTINATION_TABLE" );
  		Integer length = ( Integer ) pathRow.get( "PATH_LENGTH" );

  		Iterator compIterator = compReturnList.iterator();
  		while( compIterator.hasNext())
  		{
  			DataObject compObject = (DataObject)compIterator.next();
  			Row compPathRow = compObject.getFirstRow( "Fk_Paths");
  			String destinationTableName = ( String ) compPathRow.get( "PATH_DESTINATION_TABLE" );
  			String origTableName = ( String ) compPathRow.get( "PATH_ORIGIN_TABLE" );
  			Integer compLength = ( Integer ) compPathRow.get("PATH_LENGTH");

//when destTableName of original path equals origTableName of comp path
  			if( origTableName.equalsIgnoreCase( destTableName ))
  			{
  				tempList.clear();
  				Row newPathRow = new Row( "Fk_Paths" );
  				newPathRow.set("PATH_ORIGIN_TABLE", originTableName);
  				newPathRow.set( "PATH_DESTINATION_TABLE", destinationTableName );
  				// The length is the sum of both parts. For example, a path of length 2 joined with
  				// one of length 3 gives length 5.
  				newPathRow.set( "PATH_LENGTH", new Integer( length.intValue() + compLength.intValue()));

  				DataObject newPath = PersistenceUtil.getPersistence().constructDataObject();
  				newPath.addRow( newPathRow );

// adding the pointers in the first path
  				Iterator pointersInPath = originalObject.getRows( "Pointers_In_Path" );
  				while( pointersInPath.hasNext() )
  				{
  					Row nextPointerInPath = (Row) pointersInPath.next();
  					Row newPointerPathRow = new Row( "Pointers_In_Path" );
  					// Every link row takes the PATH_ID of the new Fk_Paths row in the same
  					// DataObject, so both are added together by one persistence add.
  					newPointerPathRow.set( "PATH_ID", newPathRow.get( "PATH_ID" ));
  					newPointerPathRow.set( "POINTER_ID", nextPointerInPath.get( "POINTER_ID" ));
  					// First-path pointers keep their own indices, because this path forms the
  					// front of the joined chain.
  					newPointerPathRow.set( "PATH_INDEX", nextPointerInPath.get( "PATH_INDEX" ));
  					newPath.addRow( newPointerPathRow );
  					tempList.add( nextPointerInPath.get("POINTER_ID"));
  				}

// adding the pointers of the comp path that are not already added

				Iterator compPointers = compObject.getRows( "Pointers_In_Path" );

				while( compPointers.hasNext() )
				{
					Row compPointerInPath = ( Row ) compPointers.next();
					Row newCompPointerPathRow = new Row( "Pointers_In_Path" );
					newCompPointerPathRow.set( "PATH_ID", newPathRow.get( "PATH_ID" ));
					// A pointer found in tempList is skipped, so no link row is added for it.
					if( tempList.contains( compPointerInPath.get("POINTER_ID")))
					{
					}
					else
					{
						newCompPointerPathRow.set( "POINTER_ID", compPointerInPath.get( "POINTER_ID" ));
						// Comp-path pointers are shifted by the first path's length, because
						// this path forms the tail of the joined chain.
						newCompPointerPathRow.set( "PATH_INDEX", new Integer( length.intValue() + (((Integer) compPointerInPath.get( "PATH_INDEX" )).intValue())));
						newPath.addRow( newCompPointerPathRow );
					}
				}
				resultList.add( newPath );
			}
  		} // while loop  for iterating reverse list
  	}// while loop
  	return resultList;
  }

  /**
  * Create other possible combinations when the destination of the comp path becomes equal to the origin of the original path.
  * @param originalReturnList A Datalist of  paths that exist in the table currently where one of the pointers is a new pointer
  	and is linked as origin for e.g. a1- a pointer where we have added a new pointer a2 such that origin_new table
  	is equal to destination_old table. And another from destination side
  	e.g b1- where we have added a new pointer b2 such that destination_old is equal to origin_new table.
  * @param compReturnList A Datalist of  paths that exist in the table currently where one of the pointers is again a new
  	pointer and is linked as destination
  */

  private static List combineFKPathsReverse( List originalReturnList, List compReturnList )
  	throws DataAccessException
  {
  	// Same pairing as combineFKPaths, but the comp path is the front part and the original path is
  	// the tail.
  	List resultList = new ArrayList();
  	List tempList = new ArrayList();

  	Iterator it = originalReturnList.iterator();

  	while( it.hasNext())
  	{
  		DataObject originalObject = (DataObject)it.next();
  		Row pathRow = originalObject.getFirstRow( "Fk_Paths" );
  		String originTableName = ( String ) pathRow.get("PATH_ORIGIN_TABLE");
  		String destTableName = ( String ) pathRow.get( "PATH_DESTINATION_TABLE" );
  		Integer length = ( Integer ) pathRow.get( "PATH_LENGTH" );

  		Iterator compIterator = compReturnList.iterator();
  		while( compIterator.hasNext())
  		{
  			DataObject compObject = (DataObject)compIterator.next();
  			Row compPathRow = compObject.getFirstRow( "Fk_Paths");
  			String destinationTableName = ( String ) compPathRow.get( "PATH_DESTINATION_TABLE" );
  			String origTableName = ( String ) compPathRow.get( "PATH_ORIGIN_TABLE" );
  			Integer compLength = ( Integer ) compPathRow.get("PATH_LENGTH");
// when destinationTableName of comp path equals originTableName of original path
  			if( destinationTableName.equalsIgnoreCase( originTableName ) )
  			{
  				tempList.clear();
  				Row newPathRow = new Row( "Fk_Paths" );
  				// The joined path runs from the comp path's origin to the original path's
  				// destination.
  				newPathRow.set("PATH_ORIGIN_TABLE", origTableName );
  				newPathRow.set( "PATH_DESTINATION_TABLE", destTableName );
  				newPathRow.set( "PATH_LENGTH", new Integer(length.intValue()+compLength.intValue()));

  				DataObject newPath = PersistenceUtil.getPersistence().constructDataObject();
  				newPath.addRow( newPathRow );

// adding the pointers in the first path
  				Iterator pointersInPath = originalObject.getRows( "Pointers_In_Path" );
  				while( pointersInPath.hasNext() )
  				{
  					Row nextPointerInPath = ( Row ) pointersInPath.next();
  					Row newPointerPathRow = new Row( "Pointers_In_Path" );
  					newPointerPathRow.set( "PATH_ID", newPathRow.get("PATH_ID") );
  					newPointerPathRow.set( "POINTER_ID", nextPointerInPath.get("POINTER_ID"));
  					// Original pointers are shifted by the comp path's length. For example,
  					// with length 2, indices 1 and 2 become 3 and 4.
  					newPointerPathRow.set( "PATH_INDEX", new Integer( compLength.intValue() + (((Integer) nextPointerInPath.get("PATH_INDEX")).intValue())));
  					newPath.addRow( newPointerPathRow );
  					tempList.add( nextPointerInPath.get("POINTER_ID"));
  				}

// adding the pointers of the comp path that are not already added
				Iterator compPointers = compObject.getRows( "Pointers_In_Path" );
				while( compPointers.hasNext() )
				{
					Row compPointerInPath = ( Row ) compPointers.next();
					Row newCompPointerPathRow = new Row( "Pointers_In_Path" );
					newCompPointerPathRow.set( "PATH_ID", newPathRow.get( "PATH_ID" ));
					if( tempList.contains( compPointerInPath.get("POINTER_ID")))
					{
					}
					else
					{
						newCompPointerPathRow.set( "POINTER_ID", compPointerInPath.get( "POINTER_ID" ));
						newCompPointerPathRow.set( "PATH_INDEX", compPointerInPath.get( "PATH_INDEX" ));
						newPath.addRow( newCompPointerPathRow );
					}
				}
				resultList.add(newPath);
  			}
  		} // while loop for iterating through the reverselist
  	}// while loop for iterating through the cartesian list
  	return resultList;
  }

  /**
  * @param pointerList list of pointers on which new paths have to be added
  */

  private static Hashtable getPathsPointingToOrigin( List pointerList) throws DataAccessException
  {
  	// The result maps each pointer DataObject to a DataObject, so a pointer listed twice keeps
  	// only the last lookup.
  	Hashtable newPointerVersusOldPath = new Hashtable();

  	Iterator it = pointerList.iterator();
  	while( it.hasNext() ) // iterate through each pointer
  	{
  		DataObject nextPointer = ( DataObject ) it.next();
  		Row nextPointerRow = nextPointer.getFirstRow( "Fk_Pointers" );
  		String sourceTableName = ( String )nextPointerRow.get( "POINTER_ORIGIN_TABLE" );

  		List names = new ArrayList();
  		names.add("Fk_Paths");
  		names.add("Pointers_In_Path");

  		// Finds stored paths that end at this pointer's origin table. These paths can be extended
  		// by the pointer at their tail.
  		Criteria criteria = new Criteria( Column.getColumn("Fk_Paths", "PATH_DESTINATION_TABLE"), sourceTableName, QueryConstants.EQUAL );
  		// Uses the cached persistence for the read; rows are later written through the non-cached
  		// persistence.
  		DataObject pathDO = PersistenceUtil.getCachedPersistence().get( names, criteria );
  		newPointerVersusOldPath.put(nextPointer, pathDO);
  	}

  	return newPointerVersusOldPath;
  }

/**
* After the new paths are obtained this method extends the paths ending at the origin table of each newly
* created pointer by that pointer
* @param originVersusNewPath Paths whose destination tables are equal to the origin tables of the newly created pointers
* @param pointerPathTable relationship of pointers with their paths
*/
  private static List addPathForNewDestForOrigAsDest( Hashtable originVersusNewPath, Hashtable pointerPathTable) throws DataAccessException
  {
  	// For each path ending at a new pointer's origin table, this builds a copy that is one step
  	// longer and ends at the pointer's destination.
  	List resultList = new ArrayList();

  	Enumeration keys = originVersusNewPath.keys();
  	while( keys.hasMoreElements() ) // iterate through each pointer and path
  	{
  		DataObject originalObject = (DataObject)keys.nextElement();
  		DataObject pathObject = (DataObject)originVersusNewPath.get( originalObject );
  		Row pointerRow = originalObject.getFirstRow( "Fk_Pointers");
  		String destTableName = ( String ) pointerRow.get("POINTER_DESTINATION_TABLE");

  		// Requires an entry for every key in originVersusNewPath; a missing entry makes
  		// pointerPath null and fails on the next line.
  		DataObject pointerPath = ( DataObject )pointerPathTable.get(originalObject);
  		Row pointerPathRow = pointerPath.getFirstRow("Pointers_In_Path");
  		Long pointerID = (Long)pointerPathRow.get("POINTER_ID");
  		Integer pointerPathIndex = (Integer)pointerPathRow.get("PATH_INDEX");

  		// A pointer with no matching stored paths yields no new paths.
  		if( pathObject != null )
  		{
  			Iterator it = pathObject.getRows( "Fk_Paths" );

  			while( it.hasNext() ) // iterate through each path
  			{
  				Row nextPathRow = ( Row )it.next();
  				String tableName = ( String ) nextPathRow.get("PATH_ORIGIN_TABLE");
  				Integer length = ( Integer ) nextPathRow.get("PATH_LENGTH");
// A new path is constructed

  				Row newPathRow = new Row( "Fk_Paths" );
  				newPathRow.set( "PATH_ORIGIN_TABLE", tableName );
  				newPathRow.set( "PATH_DESTINATION_TABLE", destTableName );
  				// For example, an old path of length 2 becomes length 3.
  				newPathRow.set( "PATH_LENGTH", new Integer( length.intValue()+1 ));

  				Row newPointerPathRow = new Row("Pointers_In_Path");
  				newPointerPathRow.set( "PATH_ID", newPathRow.get("PATH_ID"));
  				newPointerPathRow.set("POINTER_ID", pointerID );
  				// The new pointer goes last, at index length + 1; with old length 2 it takes index
  				// 3.
  				newPointerPathRow.set("PATH_INDEX", new Integer(length.intValue()+1));


  				DataObject newPointerInPath = PersistenceUtil.getPersistence().constructDataObject();
  				newPointerInPath.addRow( newPathRow );
  				newPointerInPath.addRow( newPointerPathRow );

// Iterating through all the pointers that exist in the old path
  				Iterator pathPointers = pathObject.getRows( "Pointers_In_Path", nextPathRow);

  				while( pathPointers.hasNext() )
  				{
  					Row thisPointerPathRow = ( Row ) pathPointers.next();
  					Integer oldIndex = ( Integer )thisPointerPathRow.get("PATH_INDEX");
  					Row anotherPointerPathRow = new Row("Pointers_In_Path");
  					anotherPointerPathRow.set( "PATH_ID", newPathRow.get("PATH_ID"));
  					anotherPointerPathRow.set( "POINTER_ID", thisPointerPathRow.get("POINTER_ID"));
  					anotherPointerPathRow.set( "PATH_INDEX", oldIndex );
  					newPointerInPath.addRow( anotherPointerPathRow );
  				}

				resultList.add( newPointerInPath );

  			}
  		}// if loop
  	}// while loop
  	return resultList;
  }

  /**
  * @param pointerList list of pointers on which new paths have to be added
  */

  private static Hashtable getPathsPointingFromDestination( List pointerList ) throws DataAccessException
  {
  	// The map is keyed by the pointer DataObject in the same way as getPathsPointingToOrigin.
  	Hashtable newPointerVersusOldPath = new Hashtable();

  	Iterator it = pointerList.iterator();
  	while( it.hasNext() ) // iterating through the pointers in the list
  	{
  		DataObject nextPointer = ( DataObject ) it.next();
  		Row nextPointerRow = nextPointer.getFirstRow( "Fk_Pointers" );
  		String destinationTableName = ( String )nextPointerRow.get( "POINTER_DESTINATION_TABLE" );

  		List names = new ArrayList();
  		names.add("Fk_Paths");
  		names.add("Pointers_In_Path");

  		// Finds stored paths that start at this pointer's destination table, so the pointer can be
  		// put in front of them.
  		Criteria criteria = new Criteria( Column.getColumn("Fk_Paths", "PATH_ORIGIN_TABLE"), destinationTableName, QueryConstants.EQUAL );
  		DataObject addPathDO = PersistenceUtil.getCachedPersistence().get( names, criteria );
  		newPointerVersusOldPath.put( nextPointer, addPathDO );
  	}

  	return newPointerVersusOldPath;
  }

  /**
  * Prepends each newly created pointer to the paths starting at its destination table
  * @param destinationVersusNewPath Paths whose origin tables are equal to the destination tables of the newly created pointers
  * @param pointerToPath relationship of pointers with their paths
  */
  private static List addPathForNewOrigForDestAsOrig( Hashtable destinationVersusNewPath, Hashtable pointerToPath )
  	throws DataAccessException
  {
  	// For each path starting at a new pointer's destination table, this builds a copy that starts
  	// at the pointer's origin and is one step longer.
  	List resultList = new ArrayList();

  	Enumeration keys = destinationVersusNewPath.keys();
  	while( keys.hasMoreElements() ) // iterate through each pointer and path
  	{
  		DataObject destinationObject = ( DataObject )keys.nextElement();
  		Row pointerRow = destinationObject.getFirstRow( "Fk_Pointers" );
  		// Requires an entry in pointerToPath for every key; otherwise the next line fails.
  		DataObject pointerObject = ( DataObject ) pointerToPath.get( destinationObject );
  		Row pointerPathRow = pointerObject.getFirstRow( "Pointers_In_Path" );
  		String originTableName = ( String ) pointerRow.get( "POINTER_ORIGIN_TABLE" );
  		Long pointerID = ( Long )pointerPathRow.get( "POINTER_ID" );
  		Integer pointerPathIndex = ( Integer )pointerPathRow.get( "PATH_INDEX" );
  		DataObject pathObject = ( DataObject )destinationVersusNewPath.get( destinationObject );

  		if( pathObject != null )
  		{
  			Iterator it = pathObject.getRows( "Fk_Paths" );

  			while( it.hasNext() ) // iterate through each path
  			{
  				Row nextPathRow = ( Row )it.next();
  				String tableName = ( String ) nextPathRow.get("PATH_DESTINATION_TABLE");
  				Integer length = ( Integer ) nextPathRow.get("PATH_LENGTH");
// A new path is constructed

  				Row newPathRow = new Row( "Fk_Paths" );
  				newPathRow.set( "PATH_ORIGIN_TABLE", originTableName );
  				newPathRow.set( "PATH_DESTINATION_TABLE", tableName );
  				newPathRow.set( "PATH_LENGTH", new Integer( length.intValue()+1 ));

  				Row newPointerPathRow = new Row("Pointers_In_Path");
  				newPointerPathRow.set( "PATH_ID", newPathRow.get("PATH_ID"));
  				newPointerPathRow.set( "POINTER_ID", pointerID );
  				// The new pointer is placed first, at index 1.
  				newPointerPathRow.set( "PATH_INDEX", new Integer( 1 ));

  				DataObject newPointerInPath = PersistenceUtil.getPersistence().constructDataObject();
  				newPointerInPath.addRow( newPathRow );
  				newPointerInPath.addRow( newPointerPathRow );

// Iterating through all the pointers that exist in the old path
  				Iterator pathPointers = pathObject.getRows( "Pointers_In_Path", nextPathRow );

  				while( pathPointers.hasNext() )
  				{
  					Row thisPointerPathRow = ( Row ) pathPointers.next();
  					Integer oldIndex = ( Integer )thisPointerPathRow.get("PATH_INDEX");
  					Row anotherPointerPathRow = new Row("Pointers_In_Path");
  					anotherPointerPathRow.set( "PATH_ID", newPathRow.get("PATH_ID"));
  					anotherPointerPathRow.set( "POINTER_ID", thisPointerPathRow.get("POINTER_ID"));
  					// Old pointers move back by one. For example, indices 1 and 2 become 2 and 3.
  					anotherPointerPathRow.set( "PATH_INDEX", new Integer( oldIndex.intValue() + 1 ));
  					newPointerInPath.addRow( anotherPointerPathRow );
  				}

  				resultList.add( newPointerInPath );
  			}
  		}// if loop
  	}// while loop
  	return resultList;
  }

  /**
* @param pointerList list of pointers on which new paths have to be added
*/

  private static Hashtable getPathsPointingFromOrigin( List pointerList ) throws DataAccessException
  {
  	// Keyed by the pointer DataObject; a null value means no paths were found.
  	Hashtable newPointerVersusOldPath = new Hashtable();

  	Iterator it = pointerList.iterator();
  	while( it.hasNext() ) // iterating through the pointers in the list
  	{
  		DataObject nextPointer = ( DataObject ) it.next();
  		Row nextPointerRow = nextPointer.getFirstRow( "Fk_Pointers" );
  		String sourceTableName = ( String )nextPointerRow.get( "POINTER_ORIGIN_TABLE" );
  		String destTableName = ( String ) nextPointerRow.get("POINTER_DESTINATION_TABLE");

  		List names = new ArrayList();
  		names.add("Fk_Paths");
  		names.add("Pointers_In_Path");

  		Criteria criteria = new Criteria( Column.getColumn("Fk_Paths", "PATH_ORIGIN_TABLE"), sourceTableName, QueryConstants.EQUAL );
  		// Selects paths from the pointer's origin table, excluding those whose destination equals
  		// the pointer's destination table.
  		Criteria combinedCriteria = criteria.and( new Criteria( Column.getColumn("Fk_Paths", "PATH_DESTINATION_TABLE"), destTableName, QueryConstants.NOT_EQUAL ));
  		DataObject pathDO = PersistenceUtil.getCachedPersistence().get( names, combinedCriteria );
  		newPointerVersusOldPath.put( nextPointer, pathDO );
  	}

  	return newPointerVersusOldPath;
  }

  /**
  * @param originVersusNewPath Paths starting at the origin tables of the newly created pointers
  */

  private static List addPathForNewDestForOrigAsOrig( Hashtable originVersusNewPath, Hashtable pointerPathTable)
  	throws DataAccessException, MetaDataException
  {
  	// For each new pointer, this builds a pointer from its destination table back to its origin
  	// table, or finds an existing one, and puts it in front of the stored paths that start at the
  	// origin table.
  	List resultList = new ArrayList();
  	Hashtable pathToPointerTable = new Hashtable();
  	Enumeration keys = originVersusNewPath.keys();
  	while( keys.hasMoreElements() ) // iterate through each pointer
  	{
  		DataObject originalObject = ( DataObject )keys.nextElement();
  		DataObject pathObject = ( DataObject )originVersusNewPath.get( originalObject );

  		Row pointerRow = originalObject.getFirstRow( "Fk_Pointers");
  		String destTableName = ( String ) pointerRow.get("POINTER_DESTINATION_TABLE");
  		String origTableName = ( String ) pointerRow.get( "POINTER_ORIGIN_TABLE" );

  		DataObject pointerPath = ( DataObject ) pointerPathTable.get( originalObject );
  		Row pointerPathRow = pointerPath.getFirstRow( "Pointers_In_Path" );
  		Long pointerID = ( Long )pointerPathRow.get( "POINTER_ID" );
  		Integer pointerPathIndex = ( Integer )pointerPathRow.get( "PATH_INDEX" );

  		DataObject temp = PersistenceUtil.getPersistence().constructDataObject();
  		List addedList = new ArrayList();
// Checking whether a pointer from destTableName to origTableName already exists
  		Criteria criteria = new Criteria( Column.getColumn("Fk_Pointers", "POINTER_ORIGIN_TABLE"), destTableName, QueryConstants.EQUAL );
  		Criteria combinedCriteria = criteria.and( new Criteria( Column.getColumn("Fk_Pointers", "POINTER_DESTINATION_TABLE"), origTableName, QueryConstants.EQUAL ));
  		List names = new ArrayList();
  		names.add("Fk_Pointers");
  		temp = PersistenceUtil.getCachedPersistence().get( names, combinedCriteria );

// If the destTableName and originTableName are related in Fk_Pointers table

  		if( temp.containsTable( "Fk_Pointers" ))
  		{
// return the list of pointer so that pointersInPath for pointers can be added
  			addedList.add( temp );
  		}
  		else
  		{
  		// Throws MetaDataException if the origin table's definition cannot be read.
  		TableDefinition tableDef = MetaDataUtil.getTableDefinitionByName( origTableName );
// retrieving all foreign keys defined in the table
  		List fkList = tableDef.getForeignKeyList();
  		// With no foreign keys, addedList stays empty and the new paths below get no link row at
  		// index 1.
  		if( fkList != null )
  		{
  			// Only foreign keys of origTableName that point at destTableName produce pointers; see
  			// createFKPointer.
  			List returnList = FKPaths.createFKPointer( origTableName, destTableName, fkList );
  			addedList = FKPaths.addFKPointersToDB( returnList );
  		}

  		// Newly created reverse pointers get their own length-1 paths, which are stored at once.
  		pathToPointerTable = FKPaths.addAllFKPointersAsPaths( addedList );
  		FKPaths.addAllFKPathsToDB( pathToPointerTable );
  		}

  		if( pathObject != null )
  		{
  			Iterator it = pathObject.getRows( "Fk_Paths" );
  			while( it.hasNext() ) // iterate through each path
  			{
  				DataObject newPointerInPath = PersistenceUtil.getPersistence().constructDataObject();
  				Row nextPathRow = ( Row )it.next();
  				String tableName = ( String ) nextPathRow.get("PATH_DESTINATION_TABLE");
  				Integer length = ( Integer ) nextPathRow.get("PATH_LENGTH");
// A new path is constructed

  				Row newPathRow = new Row( "Fk_Paths" );
  				// The new path starts at destTableName, reached through the reverse pointer, and
  				// ends where the old path ends.
  				newPathRow.set("PATH_ORIGIN_TABLE", destTableName );
  				newPathRow.set( "PATH_DESTINATION_TABLE", tableName );
  				newPathRow.set( "PATH_LENGTH", new Integer( length.intValue()+1 ));

  				newPointerInPath.addRow( newPathRow );

// Adding the pointers that are constructed as pointerInPath
  				Iterator addedIterator = addedList.iterator();

// addedList contains the list of DataObject of pointers that are created
  				while( addedIterator.hasNext() )
  				{
  					DataObject addedObject = ( DataObject ) addedIterator.next();
  					Iterator addedRows = addedObject.getRows("Fk_Pointers");
  					while( addedRows.hasNext() )
  					{
  						Row newPointerRow = ( Row )addedRows.next();
  						Row newPointerPathRow = new Row("Pointers_In_Path");
  						newPointerPathRow.set( "PATH_ID", newPathRow.get("PATH_ID"));
  						newPointerPathRow.set( "POINTER_ID", newPointerRow.get( "POINTER_ID" ));
  						// Every reverse pointer found or created is linked at index 1. When more
  						// than one foreign key matches, several pointers share index 1 in the same
  						// path.
  						newPointerPathRow.set( "PATH_INDEX", new Integer( 1 ));

  						newPointerInPath.addRow( newPointerPathRow );
  					}
  				}

// Iterating through all the pointers that exist in the old path
  				Iterator pathPointers = pathObject.getRows( "Pointers_In_Path", nextPathRow );
  				while( pathPointers.hasNext() )
  				{
  					Row thisPointerPathRow = ( Row )pathPointers.next();
  					Integer oldIndex = ( Integer )thisPointerPathRow.get( "PATH_INDEX" );

  					Row anotherPointerPathRow = new Row("Pointers_In_Path");
  					anotherPointerPathRow.set( "PATH_ID", newPathRow.get("PATH_ID"));
  					anotherPointerPathRow.set( "POINTER_ID", thisPointerPathRow.get("POINTER_ID"));
  					// Old pointers move back by one, behind the reverse pointer at index 1.
  					anotherPointerPathRow.set( "PATH_INDEX", new Integer( oldIndex.intValue() + 1 ));

  					newPointerInPath.addRow( anotherPointerPathRow );
  				}
  				resultList.add( newPointerInPath );
  			}
  		}// if loop
  	}// while loop for iterating through keys of Hashtable
  	return resultList;
  }

  /**
  * @param pointerList list of pointers on which new paths have to be added
  */

  private static Hashtable getPathsPointingToDestination( List pointerList)  throws DataAccessException
  {
  	// Keyed by the pointer DataObject, like the other lookups.
  	Hashtable newPointerVersusOldPath = new Hashtable();

  	Iterator it = pointerList.iterator();
  	while( it.hasNext() ) // iterating through the pointers in the list
  	{
  		DataObject nextPointer = ( DataObject ) it.next();
  		Row nextPointerRow = nextPointer.getFirstRow( "Fk_Pointers" );
  		String destinationTableName = ( String )nextPointerRow.get( "POINTER_DESTINATION_TABLE" );
  		String sourceTableName = ( String ) nextPointerRow.get( "POINTER_ORIGIN_TABLE" );

  		List names = new ArrayList();
  		names.add("Fk_Paths");
  		names.add("Pointers_In_Path");

  		Criteria criteria = new Criteria( Column.getColumn("Fk_Paths", "PATH_DESTINATION_TABLE"), destinationTableName, QueryConstants.EQUAL );
  		// Selects paths ending at the pointer's destination table, excluding those that start at
  		// the pointer's origin table.
  		Criteria combinedCriteria = criteria.and( new Criteria( Column.getColumn("Fk_Paths", "PATH_ORIGIN_TABLE"), sourceTableName, QueryConstants.NOT_EQUAL ));
  		DataObject addPathDO = PersistenceUtil.getCachedPersistence().get( names, combinedCriteria );
  		newPointerVersusOldPath.put( nextPointer, addPathDO );
  	}

  	return newPointerVersusOldPath;
  }

  /**
  * @param originVersusNewPath Paths ending at the destination tables of the newly created pointers
  */
  private static List addPathForNewOrigForDestAsDest( Hashtable originVersusNewPath, Hashtable pointerPathTable)
  	throws DataAccessException, MetaDataException
  {
  	// For each new pointer, this finds or creates a reverse pointer from its destination table to
  	// its origin table and appends it to the stored paths that end at the destination table.
  	List resultList = new ArrayList();

  	Enumeration keys = originVersusNewPath.keys();
  	while( keys.hasMoreElements() ) // iterate through each pointer and path
  	{
  		DataObject originalObject = (DataObject)keys.nextElement();
  		DataObject pathObject = (DataObject)originVersusNewPath.get( originalObject );
  		Row pointerRow = originalObject.getFirstRow( "Fk_Pointers" );
  		String originTableName = ( String ) pointerRow.get("POINTER_ORIGIN_TABLE");
  		String destTableName = ( String ) pointerRow.get( "POINTER_DESTINATION_TABLE" );

  		DataObject pointerPath = ( DataObject )pointerPathTable.get(originalObject);
  		Row pointerPathRow = pointerPath.getFirstRow("Pointers_In_Path");
  		Long pointerID = (Long)pointerPathRow.get("POINTER_ID");
  		Integer pointerPathIndex = (Integer)pointerPathRow.get("PATH_INDEX");

		List addedList = new ArrayList();


  		// Searches for an existing pointer from destTableName to originTableName.
  		Criteria criteria = new Criteria( Column.getColumn("Fk_Pointers", "POINTER_ORIGIN_TABLE"), destTableName, QueryConstants.EQUAL );
		Criteria combinedCriteria = criteria.and( new Criteria( Column.getColumn("Fk_Pointers", "POINTER_DESTINATION_TABLE"), originTableName, QueryConstants.EQUAL ));
		List names = new ArrayList();
		names.add("Fk_Pointers");
		DataObject temp = PersistenceUtil.getCachedPersistence().get( names, combinedCriteria );
		Row pointRow = null;
		// If the destTableName and originTableName are related in Fk_Pointers table
		if( temp.containsTable( "Fk_Pointers" ))
  		{
// return the list of pointer so that pointersInPath for pointers can be added
			addedList.add( temp );
		}
		else
		{
  			// Throws MetaDataException if the table definition cannot be read.
  			TableDefinition tableDef = MetaDataUtil.getTableDefinitionByName( originTableName );

// retrieving all foreign keys defined in the table
  			List fkList = tableDef.getForeignKeyList();
  			if( fkList != null )
  			{
  				// Only foreign keys of originTableName that refer to destTableName become
  				// pointers.
  				List returnList = FKPaths.createFKPointer( originTableName, destTableName, fkList );
  				addedList = FKPaths.addFKPointersToDB( returnList );
  			}

  			// Each created reverse pointer is also stored as its own length-1 path.
  			Hashtable pathToPointerTable = FKPaths.addAllFKPointersAsPaths( addedList );

			FKPaths.addAllFKPathsToDB( pathToPointerTable );
		}

  		if( pathObject != null )
  		{
  			Iterator it = pathObject.getRows( "Fk_Paths" );
  			while( it.hasNext() ) // iterate through each path
  			{
  				DataObject newPointerInPath = PersistenceUtil.getPersistence().constructDataObject();
  				Row nextPathRow = ( Row )it.next();
  				String tableName = ( String ) nextPathRow.get("PATH_ORIGIN_TABLE");
  				Integer length = ( Integer ) nextPathRow.get("PATH_LENGTH");
// A new path is constructed

  				Row newPathRow = new Row( "Fk_Paths" );
  				newPathRow.set("PATH_ORIGIN_TABLE", tableName );
  				// The extended path now ends at the new pointer's origin table, reached through
  				// the reverse pointer.
  				newPathRow.set( "PATH_DESTINATION_TABLE", originTableName );
  				newPathRow.set( "PATH_LENGTH", new Integer( length.intValue()+1 ));

  				newPointerInPath.addRow( newPathRow );

// Adding the pointers that are constructed as pointerInPath
  				Iterator addedIterator = addedList.iterator();

// addedList contains the list of DataObject of pointers that are created
  				while( addedIterator.hasNext() )
  				{
  					DataObject addedObject = ( DataObject ) addedIterator.next();
  					Iterator addedRows = addedObject.getRows("Fk_Pointers");

  					while( addedRows.hasNext() )
  					{
  						Row newPointerRow = ( Row )addedRows.next();
  						Row newPointerPathRow = new Row("Pointers_In_Path");

  						newPointerPathRow.set( "PATH_ID", newPathRow.get("PATH_ID"));
  						newPointerPathRow.set( "POINTER_ID", newPointerRow.get( "POINTER_ID" ));
  						// Reverse pointers go last, at index length + 1. For example, with an old
  						// length of 2 they take index 3.
  						newPointerPathRow.set( "PATH_INDEX", new Integer( length.intValue() + 1 ));

  						newPointerInPath.addRow( newPointerPathRow );
  					}
  				}

// Iterating through all the pointers that exist in the old path
  				Iterator pathPointers = pathObject.getRows( "Pointers_In_Path", nextPathRow );
  				while( pathPointers.hasNext() )
  				{
  					Row thisPointerPathRow = ( Row )pathPointers.next();
  					Integer oldIndex = ( Integer )thisPointerPathRow.get( "PATH_INDEX" );

  					Row anotherPointerPathRow = new Row("Pointers_In_Path");
  					anotherPointerPathRow.set( "PATH_ID", newPathRow.get("PATH_ID"));
  					anotherPointerPathRow.set( "POINTER_ID", thisPointerPathRow.get("POINTER_ID"));
  					// Old pointers keep their indices because the appended pointer comes after
  					// them.
  					anotherPointerPathRow.set( "PATH_INDEX", oldIndex );

  					newPointerInPath.addRow( anotherPointerPathRow );
  				}

 				resultList.add( newPointerInPath );
  			}
  		}// if loop
  	}// while loop for iterating through Hashtable
  	return resultList;
  }

/**
* adds paths for every FK defined with the single pointer
* @param ptrList contains list of new pointers added for which paths have to be created
*/
private static Hashtable addAllFKPointersAsPaths( List ptrList ) throws DataAccessException
{
	// Keyed by the pointer DataObject. Callers later look up a pointer's single-step path with the
	// same object.
	Hashtable pointerPathTable = new Hashtable();

	Iterator it = ptrList.iterator();
	while( it.hasNext())
	{
		DataObject fkPointer = ( DataObject )it.next();
		Row tempRow = fkPointer.getFirstRow( "Fk_Pointers" );
		Row fkPathRow = new Row( "Fk_Paths" );
		fkPathRow.set( "PATH_ORIGIN_TABLE", tempRow.get( "POINTER_ORIGIN_TABLE" ));
		fkPathRow.set( "PATH_DESTINATION_TABLE", tempRow.get( "POINTER_DESTINATION_TABLE" ));
		// A single pointer forms a path of length 1, with the pointer at index 1.
		fkPathRow.set( "PATH_LENGTH", new Integer( 1 ));
		Row pointersInPath = FKPaths.addPointerToPath( fkPathRow, tempRow.get("POINTER_ID"), new Integer( 1 ));
		DataObject pointerPath = PersistenceUtil.getPersistence().constructDataObject();
		pointerPath.addRow( fkPathRow );
		pointerPath.addRow( pointersInPath );

		pointerPathTable.put( fkPointer, pointerPath );
	}
	return pointerPathTable;
}

  /**
  * Creates the Pointers_In_Path row linking a pointer to the given path
  */

  private static Row addPointerToPath( Row fkPathRow, Object pointerID, Object pathIndex )
  	throws DataAccessException
  {
  	// PATH_ID is read from the given path row, so the path row must be in the same DataObject when
  	// both are added.
  	Row pointersInPath = new Row( "Pointers_In_Path" );

  	pointersInPath.set( "POINTER_ID", pointerID );
  	pointersInPath.set( "PATH_ID", fkPathRow.get( "PATH_ID" ));
  	pointersInPath.set( "PATH_INDEX", pathIndex );
  	return pointersInPath;
  }

  /**
   * Returns a new list holding all of xList followed by all of yList; neither input is changed.
   * Every element is cast to DataObject.
   */
  private static List mergeList( List xList, List yList )
  	throws DataAccessException
  {
  	List newList = new ArrayList();
  	Iterator it = xList.iterator();
	while( it.hasNext())
	{
		DataObject dao = (DataObject)it.next();
		newList.add( dao );
	}

  	Iterator its = yList.iterator();
	while( its.hasNext())
	{
		DataObject daos = ( DataObject )its.next();
		newList.add( daos );
	}
  	return newList;
  }

  /**
  * This method adds the path to DB
  * @param finalList List of new paths to be added.
  */

  private static void addAllFKPathsToDB( List finalList )  throws DataAccessException
  {
  	// Adds each DataObject separately, so a failure partway leaves the earlier ones stored.
  	Iterator it = finalList.iterator();
  	while( it.hasNext())
  	{
  		DataObject daos = (DataObject)it.next();
  		PersistenceUtil.getPersistence().add( daos );
  	}
  }

  private static void addAllFKPathsToDB( Hashtable finalList )  throws DataAccessException
  {
  	// Hashtable order is not defined, so the order in which the paths are added is not fixed.
  	Enumeration en = finalList.elements();
  	while( en.hasMoreElements())
  	{
  		DataObject daos = (DataObject)en.nextElement();
  		PersistenceUtil.getPersistence().add( daos );
  	}
  }

  /**
   * Adds one Pointer_Fk_Attributes row per foreign key column of origTableName whose foreign key
   * refers to destTableName, then stores newPointerInPath.
   */
  private static void constructFKAttributes( String destTableName, String origTableName, Row pointerRow, DataObject newPointerInPath)
  	throws DataAccessException
  {
  	TableDefinition tableDef = null;
  	try{
  			tableDef = MetaDataUtil.getTableDefinitionByName( origTableName );
  	}catch( MetaDataException me )
  	{
  		// A metadata failure is rethrown wrapped in a DataAccessException.
  		throw new DataAccessException( me );
  	}
  	List fkList = tableDef.getForeignKeyList();
  	if( fkList != null )
  	{
  		Iterator itt = fkList.iterator();
        while( itt.hasNext())
        {
            ForeignKeyDefinition fkDefinition = (ForeignKeyDefinition)itt.next();
            List fkColumns = fkDefinition.getForeignKeyColumns();
            String referenceTableName = fkDefinition.getMasterTableName();
            Iterator its = fkColumns.iterator();
            while( its.hasNext())
            {
                ForeignKeyColumnDefinition fkColumnDef = (ForeignKeyColumnDefinition)its.next();
                ColumnDefinition localColumnDefinition = fkColumnDef.getLocalColumnDefinition();
                ColumnDefinition referenceColumnDefinition = fkColumnDef.getReferencedColumnDefinition();
                String localColumnName = localColumnDefinition.getColumnName();
                String referenceColumnName = referenceColumnDefinition.getColumnName();
			// The master table name is compared ignoring case. Columns of foreign keys that refer
			// to other tables are skipped.
			if( destTableName.equalsIgnoreCase( referenceTableName ))
			{
						Row fkToPointer = new Row( "Pointer_Fk_Attributes" );
						fkToPointer.set( "POINTER_ID", pointerRow.get("POINTER_ID"));
						fkToPointer.set( "FK_ATTRIBUTE", referenceColumnName);
						// FK_ATTRIBUTE holds the referenced (master) column and FK_REF_ATTRIBUTE
						// holds the local column.
						fkToPointer.set( "FK_REF_ATTRIBUTE", localColumnName );
						newPointerInPath.addRow( fkToPointer );
			}
            }
        }
        PersistenceUtil.getPersistence().add( newPointerInPath );
   }
  }
 /**
  * Returns one unsaved pointer DataObject for each foreign key of tableName whose master table is
  * destTableName. The names are compared case-sensitively here.
  */
 public static List createFKPointer(String tableName, String destTableName, List fkList ) throws DataAccessException
    {
    		List fkPointerList = new ArrayList();
    		Iterator it = fkList.iterator();
    		while( it.hasNext() )
    		{
    			ForeignKeyDefinition fkDef = (ForeignKeyDefinition)it.next();
    			String originTable = fkDef.getSlaveTableName();
    			String destinationTable = fkDef.getMasterTableName();
    			Row fkRow = null;
    			DataObject pointerObject = null;
    			// Foreign keys that do not match leave pointerObject null and are not added to the
    			// list.
    			if ( originTable.equals(tableName) && destTableName.equals( destinationTable))
    			{
					fkRow = new Row( "Fk_Pointers");
					// The pointer runs from the master table to the slave table, which is the
					// reverse of the foreign key's own direction.
					fkRow.set( "POINTER_ORIGIN_TABLE", destinationTable );
					fkRow.set( "POINTER_DESTINATION_TABLE", originTable );
					pointerObject = PersistenceUtil.getPersistence().constructDataObject();
					pointerObject.addRow( fkRow );
					pointerObject = FKPaths.constructPointerFKAttributes( fkDef, pointerObject, fkRow );
				}
				if(pointerObject != null)
				{
					fkPointerList.add(pointerObject);
				}
		}
		return fkPointerList;
	}

/**
* Adds the Pointer_Fk_Attributes rows of an FK to the pointer and marks the pointer unique when the local column
* is the only primary key column or is unique.
* @param fkDef Definition of an FK of a table
* @param pointerObject Pointer against which FK has to be added
* @param pointerRow Row of pointer in Fk_Pointers table against which FKs constructed in Pointer_Fk_Attributes table
*/
    public static DataObject constructPointerFKAttributes(ForeignKeyDefinition fkDef, DataObject pointerObject, Row pointerRow)
    									throws DataAccessException
    {
    	// Adds one attribute row per foreign key column, so a composite key gives several rows for
    	// the same pointer.
    	List fkColumns = fkDef.getForeignKeyColumns();
		Iterator its = fkColumns.iterator();
		while( its.hasNext())
		{
			ForeignKeyColumnDefinition fkColumnDef = (ForeignKeyColumnDefinition)its.next();
			ColumnDefinition localColumnDefinition = fkColumnDef.getLocalColumnDefinition();
			ColumnDefinition referenceColumnDefinition = fkColumnDef.getReferencedColumnDefinition();
			String localColumnName = localColumnDefinition.getColumnName();
			String referenceColumnName = referenceColumnDefinition.getColumnName();
			Row fkToPointer = new Row( "Pointer_Fk_Attributes" );
			fkToPointer.set( "POINTER_ID", pointerRow.get("POINTER_ID"));
			fkToPointer.set( "FK_ATTRIBUTE", referenceColumnName);
			fkToPointer.set( "FK_REF_ATTRIBUTE", localColumnName );
			pointerObject.addRow( fkToPointer );
			try
			{
				TableDefinition tableDef = MetaDataUtil.getTableDefinitionByName( localColumnDefinition.getTableName() );
				PrimaryKeyDefinition pkDefinition = tableDef.getPrimaryKey();
				List pkList = pkDefinition.getColumnList();
				// A key column makes the pointer unique only when it is the single primary key
				// column or is itself unique.
				if( localColumnDefinition.isKey() )
					{
						// pkList is read only in this branch, but getPrimaryKey is called for
						// every column.
						if( pkList.size() == 1 || localColumnDefinition.isUnique())
						{
							// IS_POINTER_UNIQUE is only ever set to true here; it is never
							// cleared.
							pointerRow.set( "IS_POINTER_UNIQUE", new Boolean( true ));
							pointerObject.updateRow( pointerRow );
						}
					}
				else if( localColumnDefinition.isUnique())
					{
						pointerRow.set( "IS_POINTER_UNIQUE", new Boolean( true ));
						pointerObject.updateRow( pointerRow );
					}
			}
			catch( MetaDataException me)
			{
				// A metadata failure is rethrown wrapped in a DataAccessException.
				throw new DataAccessException( me );
			}
		}
		return pointerObject;
}

    /**
     * Returns the DataObjects given back by the add calls, in input order, so callers read the
     * stored POINTER_IDs from the result and not from the input list.
     */
    public static List addFKPointersToDB( List pointerList) throws DataAccessException
    {
        List addedFKPointersList = new ArrayList();
		Iterator it = pointerList.iterator();
        while( it.hasNext())
        {
        	DataObject toBeAdded = PersistenceUtil.getPersistence().add( ( DataObject ) it.next());
            addedFKPointersList.add( toBeAdded );
        }
    	return addedFKPointersList;
    }
}
