/*
 * Generates the stored SQL for one report. generate loads the report's configuration and building
 * blocks in one query keyed by reportId and runs createGenSQL over those blocks. It then follows
 * drill-down links through getDrillObject to collect more blocks and groups, and runs createGenSQL
 * over them too. Each block passes through addMappingRow and handleSQL, where a QueryHandler
 * loaded by class name rewrites the SQL against the report's filters. The resulting mapping rows
 * gather in one DataObject, and generate deletes the report's earlier ReportConfigToRBBMapping
 * rows before writing it.
 */
package com.adventnet.la;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.Persistence;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;


public class SQLGenerator {


	private static final Logger LOGGER = Logger.getLogger(SQLGenerator.class.getName());
	/**
	 * Used when a block's HANDLER column is null; the class is loaded by reflection, so it needs a
	 * public no-argument constructor and must implement QueryHandler.
	 */
	private static String default_handler = "com.adventnet.la.QueryHandlerImpl";
	private Long reportId = null;;
	private Map sqlCtxt = null;

	public SQLGenerator (int reportId, Map sqlCtxt) {
		this(new Long(reportId), sqlCtxt);
	}

	/**
	 * Returns null when the lookup fails, so a later call on the result throws and generate's
	 * catch returns null.
	 */
	private Persistence getPersistence(){
		try{
			return (Persistence) BeanUtil.lookup("Persistence");
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
			return null;
		}
	}

	/** Set for the service checklist reports, whose SQL is generated again after a checklist change. */
	private boolean checklistCrt = false;

	public void setChecklistCrt(boolean checklistCrt) {
		this.checklistCrt = checklistCrt;
	}

	/**
	 * The context map is kept by reference and passed to every handler call.
	 */
	public SQLGenerator (Long reportId, Map sqlCtxt) {
		this.sqlCtxt = sqlCtxt;
		this.reportId = reportId;
	}

	public DataObject generate() {
		DataObject dobj = null;
		DataObject generateObj = null;
		DataObject totalObj = null;

		try{
			Persistence persistence = getPersistence();

			Row row = new Row("ReportConfig");
			row.set("REPORTID",reportId);

			List tableNames = new ArrayList();
			tableNames.add("Filters");
			tableNames.add("FilterToLAExpression");
			tableNames.add("LAExpression");
			tableNames.add("ReportConfigToFilters");
			tableNames.add("ReportConfig");
			tableNames.add("ReportConfigToRBBGMapping");
			tableNames.add("ReportBuildingBlockGroup");
			tableNames.add("ReportBuildingBlock");
			tableNames.add("ReportBuildingBlockParams");
			tableNames.add("RBBGraphOptions");

			// There is one flag per table, in the same order as tableNames, so the two lists must
			// stay aligned when a table is added.
			boolean boolArray[] = {false,false,false,false,false,false,false,false,true,true};
			SelectQuery sq  = QueryConstructor.get(tableNames, boolArray, QueryConstructor.formCriteria(row));

			RelationalAPI.getInstance();

			dobj = persistence.get(sq);
			generateObj = persistence.constructDataObject();
			// First pass: the report's own blocks, with the report itself also acting as the
			// filter source.
			this.createGenSQL(dobj,dobj,generateObj); 
			
			// This is the accumulator that getDrillObject fills through every level of recursion
			// and then returns.
			DataObject result = getPersistence().constructDataObject();
			Set rbbSet = new HashSet();
			Set rbbgSet = new HashSet(); 
			// Seeding with the report's own groups and blocks stops the drill walk from refetching them.
			this.fillRbbgSet(dobj, rbbgSet); 
			Iterator rbbIter = dobj.getRows("ReportBuildingBlock");
			while(rbbIter.hasNext()){
				rbbSet.add(((Row)rbbIter.next()).get("RBBNAME"));
			}
			
			DataObject drillObj = getDrillObject(dobj,result,rbbgSet,rbbSet); 
			
			// Second pass: drill blocks are rewritten with the report's own filters (dobj), not
			// with anything from drillObj.
			this.createGenSQL(drillObj,dobj,generateObj);

			Column col = new Column("ReportConfigToRBBMapping","REPORTID");
			Criteria criteria = new Criteria(col,reportId,QueryConstants.EQUAL);
			// This removes the report's ReportConfigToRBBMapping rows so that update writes only
			// the newly generated set.
			persistence.delete(criteria);
			persistence.update(generateObj);
			return generateObj;
		}
		catch(Exception excep){
				// Any failure, including a failed lookup, makes generate return null.
				LOGGER.log(Level.FINER," Exception while getting handle for PersistenceService {0}",excep);
				excep.printStackTrace();
			return null;
		}
		
	}
	
	private void fillRbbgSet(DataObject dobj, Set rbbgSet) throws Exception{
		Iterator iter = dobj.getRows("ReportBuildingBlockGroup");
		while(iter.hasNext()){
			Row row = (Row)iter.next();
			String name = (String)row.get("RBBGNAME");
			rbbgSet.add(name);
		}
	}
	
	
	private void createGenSQL (DataObject dobj,DataObject filterObject,DataObject generateObj) throws Exception {

		// Each block adds one ReportConfigToRBBMapping row, plus one ReportConfigToRBBPMapping row
		// per parameter.
		Iterator it = dobj.getRows("ReportBuildingBlock");
		while(it.hasNext())
		{
			Row row = (Row)it.next();
			String rbbname = (String)row.get("RBBNAME");
						
			addMappingRow(row ,generateObj,dobj,filterObject);
			
		}
	}
	
	// Recursively collects the building blocks and groups reachable through drill-down links
	private DataObject getDrillObject(DataObject dobj,DataObject result,Set rbbgSet, Set rbbSet) throws Exception{
		// Each graph-option row can give both a linked block and a linked group, and both are
		// followed.
		Iterator iter = dobj.getRows("RBBGraphOptions");
		while(iter.hasNext()){
			Row row = (Row)iter.next();
			String rbb = (String)row.get("LINKINGRBBNAME");
			String rbbName = (String)row.get("RBBNAME");
			if( rbb != null && !rbbSet.contains(rbb) ){
				// A block already in the set was visited before and is skipped. This stops
				// infinite recursion on cyclic links. This row's group link is still followed.
				rbbSet.add(rbb);
				ArrayList tableNames = new ArrayList();
				tableNames.add("ReportBuildingBlock");
				tableNames.add("ReportBuildingBlockParams");
				tableNames.add("RBBGraphOptions");
				 
				Criteria crit = new Criteria (new Column("ReportBuildingBlock","RBBNAME"),rbb,QueryConstants.EQUAL);
				boolean boolArray[] = {false,true,true};
				SelectQuery sel = QueryConstructor.get(tableNames,boolArray,crit);
				DataObject temp  = getPersistence().get(sel);
				// An empty fetch means the name matched nothing, so nothing is merged and the
				// recursion stops on that branch.
				if(temp.getTableNames().size() > 0){
				  	result.merge(temp);
				  	getDrillObject(temp,result,rbbgSet,rbbSet); 
				}	
					
			
			}
			String rbbg = (String)row.get("LINKINGRBBGNAME");
			rbbName= (String)row.get("RBBNAME"); 
			if(rbbg != null ){
				// Set.add returns false for a group already collected or seeded, which prevents
				// refetching it and looping on cycles.
				if(!rbbgSet.add(rbbg)){continue;  }
				ArrayList tableNames = new ArrayList();
				tableNames.add("ReportBuildingBlockGroup");
				tableNames.add("ReportBuildingBlock");
				tableNames.add("ReportBuildingBlockParams");
				tableNames.add("RBBGraphOptions");
				
				
				Criteria crit = new Criteria (new Column("ReportBuildingBlockGroup","RBBGNAME"),rbbg,QueryConstants.EQUAL);
				boolean boolArray[] = {false,false,true,true};
				SelectQuery sel = QueryConstructor.get(tableNames,boolArray,crit);
				DataObject temp  = getPersistence().get(sel);
				if(temp.getTableNames().size() > 0){
				  	result.merge(temp);
				  	getDrillObject(temp,result,rbbgSet,rbbSet); 
				}	
			}
		}
		return result;
	}

	
	/**
	 * Exceptions are printed and swallowed per block, so later blocks still run; the block row is
	 * added before its parameters, so a failing parameter leaves the block row in generateObj.
	 */
	private void addMappingRow(Row row ,DataObject generateObj,DataObject dobj,DataObject filterObject) {
		try{
			String rbbname = (String)row.get("RBBNAME");
			// A null SQLSTRING throws here and ends up in the catch below.
			StringBuffer  sql= new StringBuffer((String)row.get("SQLSTRING"));
			
			String handlerClass = (String)row.get("HANDLER");			
			if(handlerClass == null) {
				handlerClass = default_handler;
			}
			sql = handleSQL(sql,filterObject,sqlCtxt,handlerClass );
			Row modRBBRow = new Row("ReportConfigToRBBMapping");
			modRBBRow.set("REPORTID",reportId);
			modRBBRow.set("RBBNAME",rbbname);
			modRBBRow.set("GENSQL",sql.toString());
			generateObj.addRow(modRBBRow);
                        // Passing the block row limits the iteration to the parameter rows joined
                        // to that block.
                        Iterator itr = dobj.getRows("ReportBuildingBlockParams",row);
                        while(itr.hasNext()) {
                                Row paramRow = (Row)itr.next();
                                StringBuffer paramSQL = new StringBuffer((String)paramRow.get("PARAMSQL"));
				paramSQL = handleSQL(paramSQL,filterObject,sqlCtxt,handlerClass );
                                Row modParamRow = new Row("ReportConfigToRBBPMapping");
                                modParamRow.set("REPORTID",reportId);
                                modParamRow.set("RBBNAME",(String)paramRow.get("RBBNAME"));
                                modParamRow.set("PARAMSQL",paramSQL.toString());
                                generateObj.addRow(modParamRow);
                        }
		}
		catch(Exception ee) {
			ee.printStackTrace();
		}
	}


	// Union queries are split so the handler processes each part separately
	private StringBuffer handleSQL(StringBuffer sql,DataObject obj,Map sqlCtxt,String handlerClass) throws Exception {

		// A new handler instance is created for every SQL string.
		QueryHandler handler =(QueryHandler)Class.forName(handlerClass).newInstance();
			String unionString = LaUtil.containsUnion(sql.toString());
			// A null result means no union was found, so the whole statement goes to the handler
			// once.
			if(unionString == null){
				return handler.handleSQL(sql,obj,sqlCtxt);
			}
			else{
				
                                // Example: "A UNION B" with separator "UNION" sends A and B to the
                                // handler separately and rejoins them as "A' UNION B'", with
                                // single spaces around the separator.
                                Vector sqls = LaUtil.getInstance().tokenize(sql.toString(), unionString, false);
				StringBuffer result = new StringBuffer();
				for(int i=0;i<sqls.size();i++){
					if(i > 0){
						result.append(" ");
						result.append(unionString);
						result.append(" ");
					}
					StringBuffer tempBuffer = new StringBuffer(sqls.get(i).toString());
					tempBuffer = handler.handleSQL(tempBuffer,obj,sqlCtxt);
					result.append(tempBuffer);
				}
				return result;
			}
	}
	/**
	 * For each block, looks up a block named with the suffix "_Total" (Top_Hosts gives
	 * Top_Hosts_Total) and merges the results; on an exception it returns whatever has been merged
	 * so far.
	 */
	private DataObject getTotalDataObject(DataObject obj) throws Exception {
		DataObject totalObj = getPersistence().constructDataObject();
		try{
			Iterator rbbgIter = obj.getRows("ReportBuildingBlock");
			Persistence persistence = getPersistence();
			while(rbbgIter.hasNext()){
				Row row = (Row)rbbgIter.next();
				String rbbName  = (String)row.get("RBBNAME");
				
				ArrayList tableNames = new ArrayList();
				tableNames.add("ReportBuildingBlock");
				Criteria crit = new Criteria (new Column("ReportBuildingBlock","RBBNAME"),rbbName+"_Total",QueryConstants.EQUAL);
				boolean boolArray[] = {false};
				SelectQuery sel = QueryConstructor.get(tableNames,boolArray,crit);
				DataObject result = persistence.get(sel);
				if(totalObj == null){
					totalObj = result;
				}
				else{
					totalObj.merge(result);
				}
			}
			return totalObj;
		}
		catch(Exception ee){
			ee.printStackTrace();
			return totalObj;
		}
	}
}
