/*
 * Keeps a transitive closure of a parent/child relation held in a configured table. Each table row
 * becomes a Relations row, and each chain of relations is stored as a Paths row with
 * Relations_In_Path rows giving the relation at each position. createTransClosure rebuilds
 * everything: it deletes old relations and their paths, turns table rows into relations, then
 * builds one-step paths and extends them round by round through combinePaths until a round adds
 * nothing. updateTransClosure does the same work incrementally for added and deleted rows, one row
 * at a time. The query methods read back paths, their nodes, weights, direct parents and children,
 * and ancestor or descendant trees. Static fields carry the current view and weight operator from
 * the configuration readers to the path writers, and hold the tree being built across recursive
 * calls.
 */
package com.adventnet.workengine.util;

import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Implements transitive closure operator
 *
 */
public class TransClosureUtil { 
      private static Logger out = Logger.getLogger(WorkEngineUtil.class.getName());
      /**
       * Overwritten for each Trans_Closure_Operator row read, so after a call it holds the view
       * handled last.
       */
      private static Long transViewid = null;
      /**
       * Holds -1 when the current view has no weight row; otherwise it holds the operator code
       * that calculatePathWeight passes on. createTransClosure builds relations for every view
       * before it builds any path, so the code left by the last configured view is the one in
       * force while paths are stored.
       */
      private static int weightAggOpr = -1;
      /**
       * root, ancestorRoot and parNode live across calls. Each top-level getDescendents or
       * getAncestors call starts a new tree.
       */
      private static DefaultMutableTreeNode root = null;
      private static DefaultMutableTreeNode ancestorRoot = null;
      /**
       * The tree node that the next recursive getAncestors or getDescendents call attaches its new
       * node under; each loop restores it after recursing, so sibling nodes share one parent.
       */
      private static DefaultMutableTreeNode parNode = null;
      
      
      /**
       * Creates Transitive Closure
       */
      public static void createTransClosure() throws DataAccessException, MetaDataException
      {
          // Deleting first also removes every Paths row that used an old relation, so the rebuild
          // below does not extend paths built on relations that no longer exist.
          deleteExistingRelations(); // All existing Relations are deleted
          List relationList = createTransClosureRelation(); // Relation List is constructed first, since all paths are related to this list
          constructTransClosurePaths(relationList); // Based on the Relations contained in RelationList, paths are constructed
      }
      /**
       * Returns the list of DataObjects pointing to Relations
       */
      public static List createTransClosureRelation() throws DataAccessException, MetaDataException{
          // Collects the DataObject returned by each add. Later steps read RELATION_ID,
          // SOURCE_NODE and DESTINATION_NODE from these returned objects.
          List addedRelationList = new ArrayList();
          String sourceNode,destinationNode;
          DataObject transObj = PersistenceUtil.getTransClosureConfig();
          out.log(Level.FINE,"Transitive Closure Configuration is ",transObj);
          // One row per configured closure, each naming a view and the input relvar whose table
          // supplies the edges.
          Iterator transRowIter = transObj.getRows("Trans_Closure_Operator");

          while(transRowIter.hasNext())
          {
              Row transRow = (Row)transRowIter.next();
               transViewid = (Long)transRow.get("VIEW_ID");
              Long inputrelvarid = (Long)transRow.get("INPUT_RELVAR_ID");
              // Finds the table mapped to the input relvar; the first matching Relvars_To_Tables
              // row supplies TABLE_NAME.
              SelectQuery relvarquery = new SelectQueryImpl(Table.getTable("Relvars_To_Tables"));
		// A null table with "*" selects every column of the queried table.
		Column rcc = Column.getColumn(null, "*");
		relvarquery.addSelectColumn( rcc );
              Column rc = Column.getColumn("Relvars_To_Tables","RELVAR_ID");
              Criteria ct = new Criteria(rc,inputrelvarid,QueryConstants.EQUAL);
              relvarquery.setCriteria(ct);
              Row relVarToTable = PersistenceUtil.getCachedPersistence().get(relvarquery).getRow("Relvars_To_Tables");
              String tableName = (String) relVarToTable.get("TABLE_NAME");
              // SOURCE_ATTRIBUTE and DESTINATION_ATTRIBUTE name columns of the input table that
              // hold node IDs; their values are cast to Long below.
              DataObject transAtttribObj = PersistenceUtil.getTransClosureAttributes(transViewid);
			  Row attribRow = transAtttribObj.getRow("Trans_Closure_Attributes");
			  sourceNode = (String) attribRow.get("SOURCE_ATTRIBUTE");
			  destinationNode = (String) attribRow.get("DESTINATION_ATTRIBUTE");
              // No criteria is set, so every row of the input table becomes a relation.
              SelectQuery query = new SelectQueryImpl(Table.getTable(tableName));
			  Column cc = Column.getColumn(tableName, "*");
			  query.addSelectColumn( cc );
              DataObject relationDO = PersistenceUtil.getCachedPersistence().get(query);
			  DataObject dob = null;
			  String weightAttrib = null;
			  
			  // Only the weight row for this view is used. Without one, weightAggOpr is set to -1,
			  // so addAllPathsToDB does not compute a path weight.
			  Row weightRow = transObj.getRow("Trans_Closure_Weights",new Criteria(Column.getColumn("Trans_Closure_Weights","VIEW_ID"),transViewid,QueryConstants.EQUAL));
			  if(weightRow != null)
			  {
				  weightAttrib = (String) weightRow.get("WEIGHT_ATTRIBUTE");
				  // The stored Integer is unboxed into the int code kept in the static field.
				  weightAggOpr = ((Integer)((Integer)weightRow.get("AGGREGATION_OPERATOR")).intValue()).intValue();
			  }
			  else
				  weightAggOpr = -1;
			  out.log(Level.FINE,"Relation to be constructed for ",relationDO);
			  Iterator relationRowIter = relationDO.getRows(tableName);
			  
			  // Each input row is stored as its own Relations row in a fresh DataObject, so each
			  // add persists exactly one relation.
			  while(relationRowIter.hasNext())
			  {
				  Row relationRow = (Row)relationRowIter.next();
                  dob = PersistenceUtil.getPersistence().constructDataObject();
                  Row relRow = new Row("Relations");
                  // fillValues stores the child column as SOURCE_ATTRIBUTE and the parent column
                  // as DESTINATION_ATTRIBUTE, so relations point from child to parent. For
                  // example, a row with child 5 and parent 9 gives SOURCE_NODE 5 and
                  // DESTINATION_NODE 9.
                  relRow.set("SOURCE_NODE",(Long) relationRow.get(sourceNode));
                  relRow.set("DESTINATION_NODE",(Long)relationRow.get(destinationNode));
				  if(weightAttrib != null)
				  {
					  // Only set when the view has a weight row; the column value must be an
					  // Integer or the cast fails.
					  relRow.set("RELATION_WEIGHT",(Integer)relationRow.get(weightAttrib));
				  }
				  dob.addRow(relRow);
				  if(dob != null )
				  {
                      DataObject transRelationDO =  PersistenceUtil.getPersistence().add(dob);                    
                      addedRelationList.add(transRelationDO);
                  }
			  	}
          }
          
          // Entries follow the order of configuration rows, then the order of input table rows
          // within each.
          return addedRelationList;
      } 
      /**
       * Based on the list of DataObjects containing Relations pointing to new source nodes, this function recomputes all related paths and adds them to database.
       * @param newRelationList The list of incremental Relations (pointing to new source nodes) DataObjects
       */
      public static void constructTransClosurePaths(List newRelationList) throws DataAccessException, MetaDataException{
          out.log(Level.FINE,"Paths to be constructed for ",newRelationList);
          Hashtable pathToRelationTable = addAllRelationsAsPaths(newRelationList); // Here all the new relations are added as single paths to database, having path length as 1 and containing a single relation path in Relations_In_Path
          // These one-step paths are the fixed right-hand list that every later combinePaths round
          // extends with. They are stored before the lookup of paths ending at each new source, so
          // that lookup, which reads the Paths table, can see them as well.
          List originalList = addAllPathsToDB(pathToRelationTable);
          
          Hashtable originAsDestVersusNewPath = getPathsPointingToOrigin(newRelationList); // This hashtable contains as keys DataObjects containing new relations along with old paths pointing to the new relation's source node as their destination node.
          List originAsDestReturnList = addPathForNewDestForOrigAsDest(originAsDestVersusNewPath,pathToRelationTable); // The function returns a list of DataObjects which contains Relations_In_Path added to the new Relation and added to old paths
          addAllPathsToDB(originAsDestReturnList); // Now the added Relations_In_Path is added as Paths in database
          // Each round joins the paths made in the previous round with one-step paths whose source
          // equals their destination, which gives paths one relation longer. For example, path X→A
          // plus new relation A→B gives X→B of length 2; if B→C is also new, the next round gives
          // X→C of length 3. The loop ends when a round produces no paths.
          while(originAsDestReturnList.size() > 0)
          {
	      List combinedList = combinePaths(originAsDestReturnList,originalList); // The function returns the new list by combining existing paths.
	      addAllPathsToDB(combinedList);
	      originAsDestReturnList = combinedList;
          }
      }
      /**
       * Joins each path of the first list with each path of the second list that starts where the
       * first one ends. The joined path runs from the first path's source to the second path's
       * destination, and its length is the sum of both lengths. The first path's relations keep
       * their indexes and the second path's relations are numbered after them. For example, a
       * first path holding indexes 1 and 2, joined with a one-step path, gives the joined relation
       * index 3 and length 3. The new paths are only returned; the caller stores them.
       */
      private static List combinePaths(List originalReturnList,List compReturnList) throws DataAccessException
      {
          out.log(Level.FINE,"Combining Paths List1 ",originalReturnList);
          out.log(Level.FINE,"Combining Paths List2 ",compReturnList);
          List s = new ArrayList();
          List tempList = new ArrayList();
	  Iterator it = originalReturnList.iterator();
	  while(it.hasNext())
	  {
		DataObject originalObject = (DataObject)it.next();
		Row pathRow = originalObject.getFirstRow("Paths");
		Long originnode = (Long)pathRow.get("PATH_SOURCE_NODE");
		Long destnode = (Long)pathRow.get("PATH_DESTINATION_NODE");
		Integer length = (Integer)pathRow.get("PATH_LENGTH");
		
		Iterator its = compReturnList.iterator();
		while(its.hasNext())
		{
                     DataObject compObject = (DataObject)its.next();
                     Row compPathRow = compObject.getFirstRow("Paths");
                     Long destinationnode = (Long)compPathRow.get("PATH_DESTINATION_NODE");
                     Long orignode = (Long)compPathRow.get("PATH_SOURCE_NODE");
                     Integer compLength = (Integer)compPathRow.get("PATH_LENGTH");

                     // Only an exact node match joins two paths; when nothing matches, the first
                     // path adds nothing to the result.
                     if(orignode.longValue() ==  destnode.longValue())
                     {
			 Row newPathRow = new Row("Paths");
			 newPathRow.set("PATH_SOURCE_NODE",originnode);
			 newPathRow.set("PATH_DESTINATION_NODE",destinationnode);
			 newPathRow.set("PATH_LENGTH",new Integer(length.intValue() + compLength.intValue()));
                         DataObject newPath = PersistenceUtil.getPersistence().constructDataObject();
                         newPath.addRow(newPathRow);
                         // Starts at 1 and is raised once per relation copied from the first path,
                         // so it ends one past that path's relation count.
                         int pathIndex = 1;
                                                                     
			Iterator pip = originalObject.getRows("Relations_In_Path");
			while(pip.hasNext())
			{
                 Row nextRelationInPath = (Row)pip.next();
                 Row newRelationPathRow = new Row("Relations_In_Path");
                 // Each Relations_In_Path row is tied to the new Paths row through that row's
                 // PATH_ID value.
                 newRelationPathRow.set("PATH_ID",newPathRow.get("PATH_ID"));
                 newRelationPathRow.set("RELATION_ID",nextRelationInPath.get("RELATION_ID"));
                 // Relations of the first path keep the positions they already had.
                 newRelationPathRow.set("PATH_INDEX",nextRelationInPath.get("PATH_INDEX"));
                 newPath.addRow(newRelationPathRow);
                 tempList.add(nextRelationInPath.get("RELATION_ID"));
                 pathIndex++;
			}
			Iterator pop = compObject.getRows("Relations_In_Path");
			while(pop.hasNext())
			{
                 Row compRelationInPath = (Row)pop.next();
                 Row newCompRelationPathRow = new Row("Relations_In_Path");
                 newCompRelationPathRow.set("PATH_ID",newPathRow.get("PATH_ID"));
                 newCompRelationPathRow.set("RELATION_ID",compRelationInPath.get("RELATION_ID"));
                 // Relations of the second path are renumbered to follow the first path's
                 // relations.
                 newCompRelationPathRow.set("PATH_INDEX",new Integer(pathIndex++));
                 newPath.addRow(newCompRelationPathRow);
			}
            s.add(newPath);			                                                             
		 }
	  }
	 }
	 return s;
    }
    
    
    /**
     * Stores each path DataObject. When a weight operator is active, PATH_WEIGHT is first computed
     * from the path's relations and written into its Paths row.
     */
    private static void addAllPathsToDB(List finalList) throws DataAccessException
    {
        out.log(Level.FINE,"List to be added as Path into database is  ",finalList);
        Iterator it = finalList.iterator();
        while(it.hasNext()) 
		{
            DataObject daos = (DataObject)it.next();
            Row updRow = daos.getRow("Paths");
            try
			{
                if(weightAggOpr != -1)
				{
                    updRow.set("PATH_WEIGHT",calculatePathWeight(daos));
                    
				}
                // An exception while computing or setting the weight is printed and skipped; the
                // add below sits outside the try, so the path is stored even then, without a
                // computed weight.
                daos.updateRow(updRow);
            }
            catch(Exception e)
            {
				e.printStackTrace();
			}
            PersistenceUtil.getPersistence().add(daos);
        }
    
    }
    /**
     * Stores the one-step paths exactly as built: their weight was already copied from
     * RELATION_WEIGHT, so no aggregation runs here. The returned list follows Hashtable
     * enumeration order, not the order of the input relations.
     */
    private static List addAllPathsToDB(Hashtable finalList) throws DataAccessException
    {
        List orgList = new ArrayList();
        out.log(Level.FINE,"Hashtable to be added as Path into database is  ",finalList);
        Enumeration en = finalList.elements();
        while(en.hasMoreElements())
        {
                DataObject daos = (DataObject)en.nextElement();
                PersistenceUtil.getPersistence().add(daos);
                orgList.add(daos);
        }
        return orgList;
    }
        
    
    
     private static Hashtable addAllRelationsAsPaths(List ptrList) throws DataAccessException{
         // Keyed by the relation DataObject itself, so the later lookups by that same object find
         // its one-step path.
         Hashtable RelationPathTable = new Hashtable();          //Builds a Path of length 1 for every relation in the list, along with its Relations_In_Path row
     out.log(Level.FINE,"Relations to be added as Path into database is  ",ptrList);
    	Iterator it = ptrList.iterator();
        while(it.hasNext()) 
		{ 
                             DataObject relation = (DataObject)it.next();
			     Row tempRow = relation.getFirstRow("Relations");
			     
			     Row PathRow = new Row("Paths");
			     PathRow.set("PATH_SOURCE_NODE",tempRow.get("SOURCE_NODE"));
			     PathRow.set("PATH_DESTINATION_NODE",tempRow.get("DESTINATION_NODE"));
			     PathRow.set("PATH_LENGTH",new Integer(1));
			     // A one-step path's weight is the relation's own weight; it is null when the view
			     // has no weight attribute.
			     PathRow.set("PATH_WEIGHT",tempRow.get("RELATION_WEIGHT"));
			     
	                     // Index 1 because the relation is the only step of this path.
	                     Row RelationsInPath = addRelationToPath(PathRow,tempRow.get("RELATION_ID"),new Integer(1));
                             DataObject RelationPath = PersistenceUtil.getPersistence().constructDataObject();
	                     RelationPath.addRow(PathRow);
                             RelationPath.addRow(RelationsInPath);		        
	                     
                             RelationPathTable.put(relation,RelationPath);
        }
     
        return RelationPathTable;
     }
	
	/**
	 * Builds a Relations_In_Path row that places a relation at the given index of a path, linked
	 * by the path row's PATH_ID. The row is only returned; the caller adds it to a DataObject.
	 */
	private static Row addRelationToPath(Row PathRow,Object RelationID,Object pathIndex) throws DataAccessException
	{
		Row RelationsInPath = new Row("Relations_In_Path");
		RelationsInPath.set("RELATION_ID",RelationID);
		RelationsInPath.set("PATH_ID",PathRow.get("PATH_ID"));
		RelationsInPath.set("PATH_INDEX",pathIndex);
		return RelationsInPath;
	}
	/**
	 * For each new relation, loads the stored paths that end at its source node, keyed by the
	 * relation DataObject. For example, for relation B→C it loads every path whose destination is
	 * B.
	 */
	private static Hashtable getPathsPointingToOrigin(List RelationList) throws DataAccessException {
     Hashtable newRelationVersusOldPath = new Hashtable();
    	Iterator it = RelationList.iterator();
        while(it.hasNext()) 
		{
		    DataObject nextRelation = (DataObject)it.next();
		    Row nextRelationRow = nextRelation.getFirstRow("Relations");
			Long sourcenode = (Long)nextRelationRow.get("SOURCE_NODE");
			List names = new ArrayList();
            names.add("Paths");
            names.add("Relations_In_Path"); 		   	
            Criteria ct = new Criteria(Column.getColumn("Paths","PATH_DESTINATION_NODE"),sourcenode,QueryConstants.EQUAL);
			// Both tables are fetched so that each Paths row can later be followed to its own
			// Relations_In_Path rows.
			DataObject pathDO = PersistenceUtil.getCachedPersistence().get(names,ct);
			newRelationVersusOldPath.put(nextRelation,pathDO);
        }
        return newRelationVersusOldPath;
    }    
    
    
    /**
     * Appends each new relation to every stored path that ends at the relation's source. The new
     * path keeps the old source, takes the relation's destination, has length one greater, and
     * puts the relation at the last index. For example, path X→A of length 2 (indexes 1 and 2)
     * plus relation A→B gives X→B of length 3, with the new relation at index 3.
     */
    private static List addPathForNewDestForOrigAsDest(Hashtable originVersusNewPath,Hashtable RelationPathTable) throws DataAccessException {
     
     List s = new ArrayList();  
    	
    Enumeration en = originVersusNewPath.keys();
    while(en.hasMoreElements())
    {
    	DataObject originalObject = (DataObject)en.nextElement();
    	DataObject pathObject = (DataObject)originVersusNewPath.get(originalObject);
    	Row RelationRow = originalObject.getFirstRow("Relations");
  		Long destnode = (Long)RelationRow.get("DESTINATION_NODE");
    			// The relation's ID is taken from its one-step path built earlier, which is why
    			// both tables share the same relation keys.
    			DataObject RelationPath = (DataObject)RelationPathTable.get(originalObject);
				Row RelationPathRow = RelationPath.getFirstRow("Relations_In_Path");
                Long RelationID = (Long)RelationPathRow.get("RELATION_ID");
                Integer RelationPathIndex = (Integer)RelationPathRow.get("PATH_INDEX");
    		
    	// When no path was loaded for this relation, it produces no new paths.
    	if(pathObject != null)
    	{
    		Iterator it = pathObject.getRows("Paths");
			while(it.hasNext()) {
			 Row nextPathRow = (Row)it.next();
  		     Long node = (Long)nextPathRow.get("PATH_SOURCE_NODE");
			 Integer length = (Integer)nextPathRow.get("PATH_LENGTH");
				Row newPathRow = new Row("Paths");
				newPathRow.set("PATH_SOURCE_NODE",node);
				newPathRow.set("PATH_DESTINATION_NODE",destnode);
				newPathRow.set("PATH_LENGTH",new Integer(length.intValue() + 1));
                
                Row newRelationPathRow = new Row("Relations_In_Path");
                newRelationPathRow.set("PATH_ID",newPathRow.get("PATH_ID"));
                newRelationPathRow.set("RELATION_ID",RelationID);
                newRelationPathRow.set("PATH_INDEX",new Integer(length.intValue() + 1));
                DataObject newRelationInPath = PersistenceUtil.getPersistence().constructDataObject();
                newRelationInPath.addRow(newPathRow);
                newRelationInPath.addRow(newRelationPathRow);
                
	                        // Passing the Paths row limits the iteration to the Relations_In_Path
	                        // rows that belong to that path.
	                        Iterator itts = pathObject.getRows("Relations_In_Path",nextPathRow);
	                          while(itts.hasNext()) {
	   	                                              Row thisRelationPathRow = (Row)itts.next();
	                                                      Integer oldIndex = (Integer)thisRelationPathRow.get("PATH_INDEX");
	                                                      
	                                                      Row anotherRelationPathRow = new Row("Relations_In_Path");
	                                                      anotherRelationPathRow.set("PATH_ID",newPathRow.get("PATH_ID"));
	                                                      anotherRelationPathRow.set("RELATION_ID",thisRelationPathRow.get("RELATION_ID"));
	                                                      // Old relations keep their positions because the new
	                                                      // relation is appended after them.
	                                                      anotherRelationPathRow.set("PATH_INDEX",oldIndex);
	                                                      
                                                          newRelationInPath.addRow(anotherRelationPathRow);
	                                                     }
                 s.add(newRelationInPath);
				}
		}
    }
    return s;
    }

    

    
/**
 * Loads each relation named in the path's Relations_In_Path rows, one query per relation, and
 * collects its RELATION_WEIGHT as a Long. The list is then aggregated with the operator in
 * weightAggOpr. For example, weights 2, 5 and 3 give the list [2, 5, 3], and the operator code
 * decides the single result. The result is narrowed back to an Integer.
 */
private static Integer calculatePathWeight(DataObject pathDO) throws DataAccessException, MetaDataException
{
    List value = new ArrayList();
    Long result = null;
    Iterator pathItr = pathDO.getRows("Relations_In_Path");
    while(pathItr.hasNext())
    {
        Row relRow = (Row)pathItr.next();
        Long relId = (Long)relRow.get("RELATION_ID");
        Column rc = Column.getColumn("Relations","RELATION_ID");
        Criteria ct = new Criteria(rc,relId,QueryConstants.EQUAL);
        Row relTable = PersistenceUtil.getAllTransRelation(ct).getRow("Relations");
        // Every relation on the path needs a non-null RELATION_WEIGHT, because the value is cast
        // and unboxed.
        value.add(new Long(((Integer)relTable.get("RELATION_WEIGHT")).longValue())); 
    }
    
    try
    {
    result = WorkEngineUtil.evaluateIntegralAggOperator(weightAggOpr, value);
    }
    catch(Exception e)
    {
    	// An exception from the evaluation is printed, and result keeps its initial value.
    	e.printStackTrace();
    }
    return new Integer(result.intValue()); 
}
    
    
    
    
     /**
      * Returns the DataObject containing path between source and destination node
      */

     public static DataObject getPaths(Long sourceNode,Long destinationNode) throws DataAccessException{
         
         // Several stored paths can join the same two nodes, so the returned DataObject may hold
         // more than one Paths row.
         out.log(Level.FINE,"Path DO to be obtained for source {0} and destination {1} ",new Object[]{sourceNode,destinationNode});
		 Column c =Column.getColumn("Paths","PATH_SOURCE_NODE");
         Criteria ct = new Criteria(c,sourceNode,QueryConstants.EQUAL);
		 Criteria ct2 = ct.and(Column.getColumn("Paths","PATH_DESTINATION_NODE"),destinationNode,QueryConstants.EQUAL);
		 DataObject pathDO = PersistenceUtil.getAllTransPath(ct2);
         out.log(Level.FINE,"Path DO obtained is  ",pathDO);
		 return pathDO;
     } 
     /**
      * Returns the DataObject containing shortest path between source and destination node
      */

     public static DataObject getShortestPath(Long sourceNode,Long destinationNode) throws DataAccessException{
		List value = new ArrayList();
		Long result = null;
		DataObject shortestPathDO = null;
		Column c =Column.getColumn("Paths","PATH_SOURCE_NODE");
        Criteria ct = new Criteria(c,sourceNode,QueryConstants.EQUAL);
		Criteria ct2 = ct.and(Column.getColumn("Paths","PATH_DESTINATION_NODE"),destinationNode,QueryConstants.EQUAL);
		DataObject pathDO = PersistenceUtil.getAllTransPath(ct2);
		Iterator itss = pathDO.getRows("Paths");
		while(itss.hasNext())
		{
			Row nextRow = (Row)itss.next();
			Object rowVal = nextRow.get("PATH_LENGTH");
			if(rowVal != null)
			{
              value.add(new Long(((Integer)rowVal).longValue()));
			}
		}
		try
		{  	
    	// The operator code is fixed here; its result becomes an equality filter on PATH_LENGTH.
    	result = WorkEngineUtil.evaluateIntegralAggOperator(58, value);
		Criteria ct3 = ct2.and(Column.getColumn("Paths","PATH_LENGTH"),result,QueryConstants.EQUAL);
        shortestPathDO = PersistenceUtil.getAllTransPath(ct3);
        }
        catch(Exception e)
        {
			e.printStackTrace();
		}
     return shortestPathDO;
     }
	 /**
      * Returns the DataObject containing longest path between source and destination node
      */

     public static DataObject getLongestPath(Long sourceNode,Long destinationNode) throws DataAccessException{
		List value = new ArrayList();
		Long result = null;
		DataObject longestPathDO = null;
		Column c =Column.getColumn("Paths","PATH_SOURCE_NODE");
        Criteria ct = new Criteria(c,sourceNode,QueryConstants.EQUAL);
		Criteria ct2 = ct.and(Column.getColumn("Paths","PATH_DESTINATION_NODE"),destinationNode,QueryConstants.EQUAL);
		DataObject pathDO = PersistenceUtil.getAllTransPath(ct2);
		Iterator itss = pathDO.getRows("Paths");
		while(itss.hasNext())
		{
			Row nextRow = (Row)itss.next();
			Object rowVal = nextRow.get("PATH_LENGTH");
			if(rowVal != null)
			{
              value.add(new Long(((Integer)rowVal).longValue()));
			}
		}
		try
		{  	
    	result = WorkEngineUtil.evaluateIntegralAggOperator(57, value);
		Criteria ct3 = ct2.and(Column.getColumn("Paths","PATH_LENGTH"),result,QueryConstants.EQUAL);
       longestPathDO = PersistenceUtil.getAllTransPath(ct3);
        }
        catch(Exception e)
        {
			e.printStackTrace();
		}
     return longestPathDO;
     }     
	/**
      * Returns the DataObject containing shortest weight path between source and destination node
      */

     public static DataObject getShortestWeightPath(Long sourceNode,Long destinationNode) throws DataAccessException{
		List value = new ArrayList();
		Long result = null;
		DataObject shortestPathDO = null;
		Column c =Column.getColumn("Paths","PATH_SOURCE_NODE");
        Criteria ct = new Criteria(c,sourceNode,QueryConstants.EQUAL);
		Criteria ct2 = ct.and(Column.getColumn("Paths","PATH_DESTINATION_NODE"),destinationNode,QueryConstants.EQUAL);
		DataObject pathDO = PersistenceUtil.getAllTransPath(ct2);
		Iterator itss = pathDO.getRows("Paths");
		while(itss.hasNext())
		{
			Row nextRow = (Row)itss.next();
			Object rowVal = nextRow.get("PATH_WEIGHT");
			if(rowVal != null)
			{
              value.add(new Long(((Integer)rowVal).longValue()));
			}
		}
		try
		{  	
    	result = WorkEngineUtil.evaluateIntegralAggOperator(58, value);
		Criteria ct3 = ct2.and(Column.getColumn("Paths","PATH_WEIGHT"),result,QueryConstants.EQUAL);
        shortestPathDO = PersistenceUtil.getAllTransPath(ct3);
        }
        catch(Exception e)
        {
			e.printStackTrace();
		}
     return shortestPathDO;
     }
	 	 /**
      * Returns the DataObject containing longest weight path between source and destination node
      */

     public static DataObject getLongestWeightPath(Long sourceNode,Long destinationNode) throws DataAccessException{
		List value = new ArrayList();
		Long result = null;
		DataObject longestPathDO = null;
		Column c =Column.getColumn("Paths","PATH_SOURCE_NODE");
        Criteria ct = new Criteria(c,sourceNode,QueryConstants.EQUAL);
		Criteria ct2 = ct.and(Column.getColumn("Paths","PATH_DESTINATION_NODE"),destinationNode,QueryConstants.EQUAL);
		DataObject pathDO = PersistenceUtil.getAllTransPath(ct2);
		Iterator itss = pathDO.getRows("Paths");
		while(itss.hasNext())
		{
			Row nextRow = (Row)itss.next();
			Object rowVal = nextRow.get("PATH_WEIGHT");
			if(rowVal != null)
			{
              value.add(new Long(((Integer)rowVal).longValue()));
			}
		}
		try
		{  	
    	result = WorkEngineUtil.evaluateIntegralAggOperator(57, value);
		Criteria ct3 = ct2.and(Column.getColumn("Paths","PATH_WEIGHT"),result,QueryConstants.EQUAL);
        longestPathDO = PersistenceUtil.getAllTransPath(ct3);
        }
        catch(Exception e)
        {
			e.printStackTrace();
		}
     return longestPathDO;
     }
     
      /**
       * Returns the list of node IDs present in path
       */
     
     public static List getPathNodes(Long pathId) throws DataAccessException{
		List s = new ArrayList();
    
		Column c =Column.getColumn("Relations_In_Path","PATH_ID");
		Criteria ct = new Criteria(c,pathId,QueryConstants.EQUAL);
		DataObject relInPath = PersistenceUtil.getAllTransRelationInPath(ct);
		Iterator itr = relInPath.getRows("Relations_In_Path");
		while(itr.hasNext())
		{
			Row relInPathRow = (Row)itr.next();
			Long relId = (Long)relInPathRow.get("RELATION_ID");
			int pathIndex = ((Integer)relInPathRow.get("PATH_INDEX")).intValue();
			Row relRow = PersistenceUtil.getAllTransRelation(new Criteria(Column.getColumn("Relations","RELATION_ID"),relId,QueryConstants.EQUAL)).getFirstRow("Relations");
			if(pathIndex == 1)
			{
				s.add((Long)relRow.get("SOURCE_NODE"));
				s.add((Long)relRow.get("DESTINATION_NODE"));
			}
			else
			{
				s.add((Long)relRow.get("DESTINATION_NODE"));
			}
		}
		return s;
    }
     
     /**
      * Returns the weight of path
      */
     
     public static int getPathWeight(Long pathId) throws DataAccessException
     {
       Column c =Column.getColumn("Paths","PATH_ID");
       Criteria ct = new Criteria(c,pathId,QueryConstants.EQUAL);
       DataObject pathDO = PersistenceUtil.getAllTransPath(ct);
       // Reads the first matching Paths row; PATH_WEIGHT must be non-null for the cast and
       // unboxing to succeed.
       return ((Integer)pathDO.getFirstRow("Paths").get("PATH_WEIGHT")).intValue();
     }
     
        /**
      * Returns the length of path 
      */
     
     public static int getPathLength(Long pathId) throws DataAccessException
     {
       Column c =Column.getColumn("Paths","PATH_ID");
       Criteria ct = new Criteria(c,pathId,QueryConstants.EQUAL);
       DataObject pathDO = PersistenceUtil.getAllTransPath(ct);
       // Reads the first matching Paths row; the path must exist and have a PATH_LENGTH.
       return ((Integer)pathDO.getFirstRow("Paths").get("PATH_LENGTH")).intValue();
     }
     
     /**
      * Returns the list of child node IDs of node
      */
     
     public static List getChildren(Long sourceNode) throws DataAccessException{
		List s = new ArrayList();
		Column c =Column.getColumn("Relations","DESTINATION_NODE");
		Criteria ct = new Criteria(c,sourceNode,QueryConstants.EQUAL);
		
		DataObject rel = PersistenceUtil.getAllTransRelation(ct);
		Iterator itr = rel.getRows("Relations");
		while(itr.hasNext())
		{
			Row relRow = (Row)itr.next();
			s.add((Long)relRow.get("SOURCE_NODE"));
		}
    return s;
    }
	
	/**
      * Returns the list of parent node IDs of node
      */
     
     public static List getParent(Long sourceNode) throws DataAccessException{
		List s = new ArrayList();
    
		Column c =Column.getColumn("Relations","SOURCE_NODE");
		Criteria ct = new Criteria(c,sourceNode,QueryConstants.EQUAL);
    
        DataObject rel = PersistenceUtil.getAllTransRelation(ct);
		Iterator itr = rel.getRows("Relations");
		while(itr.hasNext())
		{
			Row relRow = (Row)itr.next();
			s.add((Long)relRow.get("DESTINATION_NODE"));
		}
		return s;
    }
	
	/**
      * Returns the DefaultMutableTreeNode containing ancestor information
      */
     
     public static DefaultMutableTreeNode getAncestors(Long sourceNode) throws DataAccessException{
		// Only the outermost call sees a null ancestorRoot. Nested calls reuse the shared tree and
		// attach their node under parNode.
		boolean topCall = (ancestorRoot == null);
		if(ancestorRoot == null)
		{
			ancestorRoot =  new DefaultMutableTreeNode(sourceNode);
			parNode = ancestorRoot;
		}
		else
		{
			DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(sourceNode);
                                                parNode.add(childNode);
			childNode.setParent(parNode);
			parNode = childNode;
		}     	
		Column c =Column.getColumn("Relations","SOURCE_NODE");
		Criteria ct = new Criteria(c,sourceNode,QueryConstants.EQUAL);

                // The whole Relations configuration is loaded on each call, then filtered in
                // memory by the criteria.
                DataObject returnDO = PersistenceUtil.getAllTransRelationConfiguration();
		Iterator returnIterator = returnDO.getRows("Relations",ct);
		while(returnIterator.hasNext())
		{
			DefaultMutableTreeNode currentNode = parNode;
			Row r =  (Row)returnIterator.next();
			Long childVal =( Long)r.get("DESTINATION_NODE");
			getAncestors(childVal);
                     	// Restores parNode after the recursive call, so the next parent of this
                     	// node attaches beside the previous one and not beneath it.
                     	parNode = currentNode;
        }
		DefaultMutableTreeNode ancestorTree = ancestorRoot;
		if(topCall)
			ancestorRoot = null;
		return ancestorTree;
     }

     
      /**
      * Returns the DefaultMutableTreeNode containing descendent information
      */
     
     public static DefaultMutableTreeNode getDescendents(Long sourceNode) throws DataAccessException{
		boolean topCall = (root == null);
		if(root == null)
		{
			root =  new DefaultMutableTreeNode(sourceNode);
			parNode = root;
		}
		else
		{
			DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(sourceNode);
                                                parNode.add(childNode);
			childNode.setParent(parNode);
			parNode = childNode;
		}     	
		Column c =Column.getColumn("Relations","DESTINATION_NODE");
		Criteria ct = new Criteria(c,sourceNode,QueryConstants.EQUAL);

    DataObject returnDO = PersistenceUtil.getAllTransRelationConfiguration();
		Iterator returnIterator = returnDO.getRows("Relations",ct);
		while(returnIterator.hasNext())
		{
			DefaultMutableTreeNode currentNode = parNode;
			Row r =  (Row)returnIterator.next();
			Long childVal =( Long)r.get("SOURCE_NODE");
			getDescendents(childVal);
                     	// Restores parNode after recursing, so sibling children share the same
                     	// tree parent.
                     	parNode = currentNode;
        }
			DefaultMutableTreeNode descendentTree = root;
			if(topCall)
				root = null;
			return descendentTree;
     }
    
      
      /**
       * Removes all existing relations from database
       */
 private static void deleteExistingRelations() throws DataAccessException {
    	DataObject delRel = PersistenceUtil.getAllTransRelationConfiguration();
	deleteExistingRelations(delRel);
        
        
    }

    /**
     * For each relation, finds the Relations_In_Path rows that use it and deletes each Paths row
     * they belong to by PATH_ID. Only then is the relation row itself deleted.
     */
    private static void deleteExistingRelations(DataObject delRel) throws DataAccessException {
	Iterator delRowItr = delRel.getRows("Relations");
	while(delRowItr.hasNext())
	{       
              Row itRow = (Row)delRowItr.next();
              Long RelID = (Long)itRow.get("RELATION_ID");
              Column c =Column.getColumn("Relations_In_Path","RELATION_ID");
              Criteria ct = new Criteria(c,RelID,QueryConstants.EQUAL);
    	      DataObject relinPath = PersistenceUtil.getAllTransRelationInPath(ct);
              Iterator relinPathIter = relinPath.getRows("Relations_In_Path");
              while(relinPathIter.hasNext())
              {
                        Long pathID = (Long)((Row)relinPathIter.next()).get("PATH_ID");
                        PersistenceUtil.getPersistence().delete(new Criteria(Column.getColumn("Paths", "PATH_ID"), pathID, QueryConstants.EQUAL));
              }
              PersistenceUtil.getPersistence().delete(itRow);
            
        }
    }

	/**
	 * Removes every relation touching any listed node, whether as source or destination, along
	 * with the paths that use it.
	 */
	private static void deleteExistingRelations(String[] delList) throws DataAccessException {
	Column column1 = Column.getColumn("Relations","SOURCE_NODE");
	// IN against the string array matches any listed node ID.
	Criteria criteria1 = new Criteria(column1,delList,QueryConstants.IN);
	Column column2 = Column.getColumn("Relations","DESTINATION_NODE");
	Criteria criteria2 = new Criteria(column2,delList,QueryConstants.IN);
	Criteria crit = criteria1.or(criteria2);
         out.log(Level.FINE,"Criteria to delete is  {0}",new Object[]{crit});
	// Deletes the matching relations along with every path that used them; the next line then
	// deletes by the same criteria.
	deleteExistingRelations(PersistenceUtil.getAllTransRelation(crit));
	PersistenceUtil.getPersistence().delete(crit);   
    }
    
    
 //Returns the destination nodes of relations that are not the source node of any relation
 
     public static List getAllRootNodes() throws DataAccessException{
        List s = new ArrayList();
		DataObject rel = PersistenceUtil.getAllTransRelationConfiguration();
		Iterator rowItr = rel.getRows("Relations");
		while(rowItr.hasNext()) {
                    Row itRow = (Row)rowItr.next();
                    Long relId = (Long)itRow.get("DESTINATION_NODE");
                    Column c =Column.getColumn("Relations","SOURCE_NODE");
		    Criteria ct = new Criteria(c,relId,QueryConstants.EQUAL);
                    DataObject relCrit = PersistenceUtil.getAllTransRelation(ct);
                    if(!relCrit.containsTable("Relations"))
                    {
			if(!s.contains(relId))
				s.add(relId);
                    }                    
        }
	return s;
        }

    
 /**
  * Builds the configuration that createTransClosureRelation and updateTransClosure later read: a
  * relvar mapped to the input table, a second relvar and a view for the closure, the closure
  * operator row, the attribute row, and an optional weight row. Every row goes into one DataObject
  * stored by a single add, whose result is returned. It does not build relations or paths itself.
  */
 public static DataObject fillValues(String tableName,String childAttrib, String parentAttrib,String weightAttribute, int weightOperator) throws DataAccessException,MetaDataException
    {
        
    	out.log(Level.FINE,"fill Values called with args {0}, {1}, {2},{3}, {4} ",new Object[]{tableName,childAttrib,parentAttrib,weightAttribute,new Integer(weightOperator)});
        // Adds Datastorage which is used in further calls
        DataObject transDO = PersistenceUtil.getPersistence().constructDataObject();

        Row relvarRow = new Row("Relvars");
        relvarRow.set("RELVAR_NAME",tableName);
        transDO.addRow(relvarRow);

	    Row relvarsToTableRow = new Row("Relvars_To_Tables");
        // Linked rows take their IDs from rows already added to the same DataObject, before
        // anything is stored.
        relvarsToTableRow.set("RELVAR_ID",relvarRow.get("RELVAR_ID"));
        relvarsToTableRow.set("TABLE_NAME",tableName);
    	transDO.addRow(relvarsToTableRow);

        // The view name is made from the current time in milliseconds.
        String viewName = "transview" + System.currentTimeMillis();

    	Row relvarRow2 = new Row("Relvars");
        relvarRow2.set("RELVAR_NAME",viewName);
        transDO.addRow(relvarRow2);

        Row viewRow = new Row("Views");
        viewRow.set("VIEW_NAME",viewName);
        viewRow.set("DESCRIPTION","desc");
    	transDO.addRow(viewRow);

    	Row relvarToViewRow = new Row("Relvars_To_Views");
        relvarToViewRow.set("VIEW_ID",viewRow.get("VIEW_ID"));
        relvarToViewRow.set("RELVAR_ID",relvarRow2.get("RELVAR_ID"));
    	transDO.addRow(relvarToViewRow);

        Row transOperatorRow = new Row("Trans_Closure_Operator");
        transOperatorRow.set("VIEW_ID",viewRow.get("VIEW_ID"));
        transOperatorRow.set("INPUT_RELVAR_ID",relvarRow.get("RELVAR_ID"));

        transDO.addRow(transOperatorRow);

        Row transAttribRow = new Row("Trans_Closure_Attributes");
        transAttribRow.set("VIEW_ID",viewRow.get("VIEW_ID"));
        // The child column becomes SOURCE_ATTRIBUTE and the parent column DESTINATION_ATTRIBUTE,
        // so the stored relations point from child to parent.
        transAttribRow.set("SOURCE_ATTRIBUTE",childAttrib);
        transAttribRow.set("DESTINATION_ATTRIBUTE",parentAttrib);

        transDO.addRow(transAttribRow);		
		
		  // Without a weight attribute no weight row is stored, and weightOperator is ignored.
		  if(weightAttribute != null)
		  {
			   Row transWeightRow = new Row("Trans_Closure_Weights");
			   transWeightRow.set("VIEW_ID",viewRow.get("VIEW_ID"));
			   transWeightRow.set("WEIGHT_ATTRIBUTE",weightAttribute);
			   transWeightRow.set("AGGREGATION_OPERATOR",new Integer(weightOperator));
			   transWeightRow.set("ALIASED_OUTPUT_NAME",weightAttribute);
			    transDO.addRow(transWeightRow);
		  }

    return PersistenceUtil.getPersistence().add(transDO);
    }
    
	
	/**
	 * Deletions run before additions, so relations touching a deleted node are gone before new
	 * rows are linked in.
	 */
	public static void updateTransClosure(DataObject addedDO,String[] deletedList) throws DataAccessException,MetaDataException {
		out.log(Level.FINE,"updateTransClosure called with args added DO as ",addedDO);
		out.log(Level.FINE,"updateTransClosure called with args deleted DO as ",deletedList);
		if(deletedList != null)
		{
			deleteExistingRelations(deletedList);
		}
		if(addedDO != null)
		{
			// Only the first table of addedDO is read. The closure operator row whose input relvar
			// matches that table supplies the view, attributes and weight settings.
			String relvarName = addedDO.getTableNames().get(0);
			Object relvarId = PersistenceUtil.getIDByNameForRelvar(relvarName);
				DataObject transObj = PersistenceUtil.getTransClosureConfig(); 
 				// Finds the closure operator row whose input relvar matches the added table and
 				// reads its view into the shared transViewid.
 				transViewid = (Long)transObj.getRow("Trans_Closure_Operator",new Criteria(Column.getColumn("Trans_Closure_Operator","INPUT_RELVAR_ID"),relvarId,QueryConstants.EQUAL)).get("VIEW_ID");
				DataObject transAtttribObj = PersistenceUtil.getTransClosureAttributes(transViewid);
				Row attribRow = transAtttribObj.getRow("Trans_Closure_Attributes");
				String sourceNode = (String) attribRow.get("SOURCE_ATTRIBUTE");
				String destinationNode = (String) attribRow.get("DESTINATION_ATTRIBUTE");
						 
				String weightAttrib = null;
				Row weightRow = transObj.getRow("Trans_Closure_Weights",new Criteria(Column.getColumn("Trans_Closure_Weights","VIEW_ID"),transViewid,QueryConstants.EQUAL));
				if(weightRow != null)
				{
					weightAttrib = (String) weightRow.get("WEIGHT_ATTRIBUTE");
					weightAggOpr = ((Integer)((Integer)weightRow.get("AGGREGATION_OPERATOR")).intValue()).intValue();
				}
				else
					weightAggOpr = -1;
						DataObject dob = null;
						// Each added row is inserted as one relation and its paths are updated
						// right away, so every later row sees the paths made for the earlier ones.
						Iterator relationRowIter = addedDO.getRows(relvarName);
						while(relationRowIter.hasNext())
                {
                    // A new list per row means updateTransClosurePaths always receives a single
                    // relation here.
                    List updatedRelationList = new ArrayList();
                    Row relationRow = (Row) relationRowIter.next();
                    dob = PersistenceUtil.getPersistence().constructDataObject();
                    Row relRow = new Row("Relations");
                relRow.set("SOURCE_NODE",(Long) relationRow.get(sourceNode));
                relRow.set("DESTINATION_NODE",(Long)relationRow.get(destinationNode));
				if(weightAttrib != null)
				  {
					  relRow.set("RELATION_WEIGHT",(Integer)relationRow.get(weightAttrib));
				  }
				dob.addRow(relRow);
				if(dob != null )
				{
                    DataObject updTransRelationDO =  PersistenceUtil.getPersistence().add(dob);                    
                    updatedRelationList.add(updTransRelationDO);
                }
                updateTransClosurePaths(updatedRelationList);
			}
		}
		
	}
	
	/**
	 * Mirror of constructTransClosurePaths. Here each new relation is prepended to stored paths
	 * that start at its destination, and also appended to stored paths ending at its source.
	 */
	public static void updateTransClosurePaths(List newRelationList) throws DataAccessException,MetaDataException {
          Hashtable pathToRelationTable = addAllRelationsAsPaths(newRelationList); // Here all the new relations are added as single paths to database, having path length as 1 and containing a single relation path in Relations_In_Path
          // The one-step paths are kept as the right-hand list for combinePaths below.
          List originalList = addAllPathsToDB(pathToRelationTable);
          
          Hashtable DestAsOriginVersusNewPath = getPathsPointingToDestination(newRelationList); // This hashtable contains as keys DataObjects containing new relations along with old paths starting at the new relation's destination node.
          List DestAsOriginReturnList = addPathForNewDestForDestAsOrig(DestAsOriginVersusNewPath,pathToRelationTable); // The function returns a list of DataObjects which contains Relations_In_Path added to the new Relation and added to old paths
          addAllPathsToDB(DestAsOriginReturnList); // Now the added Relations_In_Path is added as Paths in database
          // Repeats the joining rounds of constructTransClosurePaths, starting from the paths that
          // begin at the new relation, until a round adds nothing.
          while(DestAsOriginReturnList.size() > 0)
          {
	      List combinedList = combinePaths(DestAsOriginReturnList,originalList); // The function returns the new list by combining existing paths.
	      addAllPathsToDB(combinedList);
	      DestAsOriginReturnList = combinedList;
          }
          // After the prepended paths, the relation is also appended to paths that end at its
          // source. These results are stored directly, with no further combining rounds. For
          // example, with new relation B→C and stored paths C→D and A→B, the step above gives B→D
          // and this step gives A→C.
          Hashtable originAsDestVersusNewPath = getPathsPointingToOrigin(newRelationList);
          addAllPathsToDB(addPathForNewDestForOrigAsDest(originAsDestVersusNewPath,pathToRelationTable));
        }
        
        /**
         * For each new relation, loads the stored paths that start at its destination node,
         * together with their Relations_In_Path rows, keyed by the relation DataObject. The local
         * named sourcenode holds DESTINATION_NODE.
         */
        private static Hashtable getPathsPointingToDestination(List RelationList) throws DataAccessException {
			Hashtable newRelationVersusOldPath = new Hashtable();
    		Iterator it = RelationList.iterator();
			while(it.hasNext()) 
			{
		    DataObject nextRelation = (DataObject)it.next();
		    Row nextRelationRow = nextRelation.getFirstRow("Relations");
			Long sourcenode = (Long)nextRelationRow.get("DESTINATION_NODE");
			List names = new ArrayList();
            names.add("Paths");
            names.add("Relations_In_Path"); 		   	
            Criteria ct = new Criteria(Column.getColumn("Paths","PATH_SOURCE_NODE"),sourcenode,QueryConstants.EQUAL);
			DataObject pathDO = PersistenceUtil.getCachedPersistence().get(names,ct);
			newRelationVersusOldPath.put(nextRelation,pathDO);
			}
        return newRelationVersusOldPath;
		}
		
	/**
	 * Prepends each new relation to every stored path that starts at the relation's destination.
	 * The new path runs from the relation's source to the old destination, has length one greater,
	 * puts the relation at index 1, and shifts each old relation up by one. For example, relation
	 * B→C and path C→E with indexes 1 and 2 give B→E of length 3, with B→C at index 1 and the old
	 * relations at 2 and 3.
	 */
	private static List addPathForNewDestForDestAsOrig(Hashtable originVersusNewPath,Hashtable RelationPathTable) throws DataAccessException {
     
     List s = new ArrayList();  
    	
    Enumeration en = originVersusNewPath.keys();
	while(en.hasMoreElements())
    {
    	DataObject originalObject = (DataObject)en.nextElement();
    	DataObject pathObject = (DataObject)originVersusNewPath.get(originalObject);
    	Row RelationRow = originalObject.getFirstRow("Relations");
  		Long sourcenode = (Long)RelationRow.get("SOURCE_NODE");
    			DataObject RelationPath = (DataObject)RelationPathTable.get(originalObject);
				Row RelationPathRow = RelationPath.getFirstRow("Relations_In_Path");
                Long RelationID = (Long)RelationPathRow.get("RELATION_ID");
                Integer RelationPathIndex = (Integer)RelationPathRow.get("PATH_INDEX");
    		
    	// When no paths were loaded for this relation, it produces no new paths.
    	if(pathObject != null)
    	{
    		Iterator it = pathObject.getRows("Paths");
			while(it.hasNext()) {
			 Row nextPathRow = (Row)it.next();
  		     Long node = (Long)nextPathRow.get("PATH_DESTINATION_NODE");
			 Integer length = (Integer)nextPathRow.get("PATH_LENGTH");
				Row newPathRow = new Row("Paths");
				newPathRow.set("PATH_SOURCE_NODE",sourcenode);
				newPathRow.set("PATH_DESTINATION_NODE",node);
				newPathRow.set("PATH_LENGTH",new Integer(length.intValue() + 1));
                
                Row newRelationPathRow = new Row("Relations_In_Path");
                newRelationPathRow.set("PATH_ID",newPathRow.get("PATH_ID"));
                newRelationPathRow.set("RELATION_ID",RelationID);
                newRelationPathRow.set("PATH_INDEX",new Integer(1));
                DataObject newRelationInPath = PersistenceUtil.getPersistence().constructDataObject();
                newRelationInPath.addRow(newPathRow);
                newRelationInPath.addRow(newRelationPathRow);
                
	                        Iterator itts = pathObject.getRows("Relations_In_Path",nextPathRow);
	                          while(itts.hasNext()) {
	   	                                              Row thisRelationPathRow = (Row)itts.next();
	                                                      Integer oldIndex = (Integer)thisRelationPathRow.get("PATH_INDEX");
	                                                      
	                                                      Row anotherRelationPathRow = new Row("Relations_In_Path");
	                                                      anotherRelationPathRow.set("PATH_ID",newPathRow.get("PATH_ID"));
	                                                      anotherRelationPathRow.set("RELATION_ID",thisRelationPathRow.get("RELATION_ID"));
	                                                      // Old positions move up by one to make room for the
	                                                      // prepended relation at index 1.
	                                                      anotherRelationPathRow.set("PATH_INDEX",new Integer(oldIndex.intValue() + 1));
	                                                      
                                                          newRelationInPath.addRow(anotherRelationPathRow);
	                                                     }
                 s.add(newRelationInPath);
				}
		}
    }
    return s;
    }
}
