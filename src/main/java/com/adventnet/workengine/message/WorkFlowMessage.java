/*
 * Holds the run-time state of a workflow: template metadata loaded from DataObjects, the values
 * tasks set for template variables, template constants, and data-object variables built up from
 * table rows. The initialize methods fill maps keyed by template name, plus the ID-to-name map
 * that getNameByID uses to turn a template ID into that key. The typed setters check each
 * variable's declared VARIABLE_TYPE and write into templateVariableOutputList. getTemplateData
 * reads from that list and falls back to constants. Data-object variables are stored as Rows under
 * keys of the form "variable:table:index", and getInMemoryDO assembles them into a new DataObject,
 * copying foreign-key values from related rows. clear empties the stored values and constants but
 * keeps the loaded variable definitions.
 */
package com.adventnet.workengine.message;

import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.ForeignKeyColumnDefinition;
import com.adventnet.db.persistence.metadata.ForeignKeyDefinition;
import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.personality.PersonalityConfigurationUtil;
import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.util.PersistenceUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Serializable, so the contents of all the tables below belong to its serialized form.
 */
public class WorkFlowMessage implements Cloneable ,Serializable
{
	/**
	 * Template name to (variable name to definition Row carrying VARIABLE_TYPE). Both
	 * initializeTemplateVariables and initializeDataObjectVariables write into it.
	 */
	private Hashtable templateVariableList = new Hashtable();
	/**
	 * Template name to (SEQUENCE_ID to variable name); variables with sequence -1 are not entered.
	 */
	private Hashtable templateSequenceList = new Hashtable();
	/**
	 * Template ID to template name, read by getNameByID and by most lookups that take a Long
	 * template ID.
	 */
	private  Hashtable templateVariableIDList = new Hashtable();
	/**
	 * Template name to (constant name to VALUE).
	 */
	private Hashtable templateConstantList = new Hashtable();
	/**
	 * Template ID to template name for constants, read only by getTemplateConstants(Long).
	 */
	private Hashtable templateConstantIDList = new Hashtable();
	/**
	 * Template name to run-time values: a scalar, a Vector for indexed writes, or a Row under a
	 * "variable:table:index" key for data-object variables.
	 */
	private Hashtable templateVariableOutputList = new Hashtable();
	/**
	 * Template name to (variable name to DataObj_Variables row), the source of PERSONALITY_NAME in
	 * getInMemoryDO.
	 */
	private Hashtable templateDataObjList=new Hashtable();
	/**
	 * Template name to (variable name to Criteria) for data objects registered as existing.
	 */
	private Hashtable dataObjList=new Hashtable();
	/**
	 * Template name to (variable name to DataObject) stored by addTempDataObject.
	 */
	private Hashtable dataObjOutList = new Hashtable();
	/**
	 * Template name to variable name to table name to Row.
	 */
	private Hashtable tableRowInDOHash=new Hashtable();
	/**
	 * Template ID to (variable to value); separate from the name-keyed maps and untouched by
	 * clear.
	 */
	private Hashtable wfTemplateHash = new Hashtable();
	/**
	 * "template:variable" to Boolean; true at load, then set by addDataObject or forced to false
	 * by addTempDataObject.
	 */
	private Hashtable isNewList = new Hashtable();
	/**
	 * "template:variable" to ("table:index" to Vector of column names).
	 */
	private Hashtable dataObjColumnList = new Hashtable();
	/**
	 * "template:variable" to (table name to Vector of TABLE_ARRAY_INDEX values).
	 */
	private Hashtable dataObjVariableList=new Hashtable();
	/**
	 * Template ID to workflow instance ID, independent of the single instanceID field.
	 */
	private Hashtable instanceMap = new Hashtable();
	/**
	 * Stays null until the first addUserView call.
	 */
	private DataObject userView = null;
	private ObjectStore objectStore = null;
	private Long instanceID = null;
	/**
	 * Stays -1 until setTemplateID; read only when a setWorkFlowTemplateVariable call finds wfName
	 * null.
	 */
	private long templateID = -1;
	/**
	 * Used as the template name by every setWorkFlowTemplateVariable overload.
	 */
	private String wfName = null;
	
	public WorkFlowMessage()
	{
		 // clear calls getObjectStore().clear(), so the store has to exist from the start.
		 objectStore = new ObjectStore();
	}
	
	public void setWorkFlowName(String wfName)
	{
		this.wfName = wfName;
	}
	
	public String getWorkFlowName()
	{
		return wfName;
	}
	public void setWorkFlowInstanceID(Long instanceID)
	{
		this.instanceID = instanceID;	
	}
	public Long getWorkFlowInstanceID()
	{
		return instanceID;	
	}
	/**
	 * Each DataObject in the list holds one Templates row with its Template_Variables rows.
	 * Templates seen again add to their existing maps, and a repeated variable name replaces the
	 * earlier definition.
	 */
	public void initializeTemplateVariables(List templatesList)throws DataAccessException
	{

		Iterator it = templatesList.iterator();
		while(it.hasNext())
		{
			DataObject dob = (DataObject)it.next();
			Row templates=dob.getFirstRow("Templates");
			String templateName=(String)templates.get("NAME");
			Long templateID=(Long)templates.get("TEMPLATE_ID");
			templateVariableIDList.put(templateID,templateName);
			Iterator its=dob.getRows("Template_Variables");
			while(its.hasNext())
			{
				Row templateVariables=(Row)its.next();
				// The stored definition is the Template_Variables row that getFirstRow returns for
				// the iterated row, not the iterated row itself.
				Row templateData=dob.getFirstRow("Template_Variables",templateVariables);
				Integer seqID=(Integer)templateVariables.get("SEQUENCE_ID");
				// A new inner map is only reachable after the put on the outer table further down,
				// which runs on every pass.
				Hashtable v=(Hashtable)templateVariableList.get(templateName);
				if(v!=null)
				{
					v.put(templateVariables.get("VARIABLE_NAME"),templateData);	
					
				}
				else 
				{
					v=new Hashtable();
					v.put(templateVariables.get("VARIABLE_NAME"),templateData);
				}
				Hashtable vv=(Hashtable)templateSequenceList.get(templateName);
				if(vv!=null)
				{
					// Sequence -1 marks a variable without a position. It still gets a definition,
					// but getVariableName can never return it.
					if(seqID.intValue() != -1)
					{
						vv.put(seqID,templateVariables.get("VARIABLE_NAME"));	
					}				
				}
				else
				{
					vv=new Hashtable();
					if(seqID.intValue() != -1)
					{
						vv.put(seqID,templateVariables.get("VARIABLE_NAME"));
					}			
				}
				// Both puts run for every variable, so a template that has variables always has a
				// sequence map, even an empty one.
				templateVariableList.put(templateName,v);
				templateSequenceList.put(templateName,vv);
			}
		}
	}
	/**
	 * Each DataObject adds its Template_Data definitions to templateVariableList, then loads each
	 * DataObj_Variables row with its tables and columns. Example: variable "v" of template "T"
	 * using table "A" at index 0 with columns X and Y yields "T:v" -> {A:[0]} in
	 * dataObjVariableList and "T:v" -> {"A:0":[X,Y]} in dataObjColumnList.
	 */
	public void initializeDataObjectVariables(List dataObjectVarList)throws DataAccessException
	{

		Iterator it = dataObjectVarList.iterator();
		while(it.hasNext())
		{
			DataObject dob = (DataObject)it.next();
			Row templates=dob.getFirstRow("Templates");
			String templateName=(String)templates.get("NAME");
			Long templateID=(Long)templates.get("TEMPLATE_ID");
			templateVariableIDList.put(templateID,templateName);
			Iterator its=dob.getRows("Template_Data");
			while(its.hasNext())
			{
				Row templateVariables=(Row)its.next();
				Row templateData=dob.getFirstRow("Template_Data",templateVariables);
				Hashtable v=(Hashtable)templateVariableList.get(templateName);
				if(v!=null)
				{
					v.put(templateVariables.get("VARIABLE_NAME"),templateData);	
					
				}
				else 
				{
					v=new Hashtable();
					v.put(templateVariables.get("VARIABLE_NAME"),templateData);
				}
				templateVariableList.put(templateName,v);
			}

			Iterator its1=dob.getRows("DataObj_Variables");
			while(its1.hasNext())
			{
				Row templateDataObjVar=(Row)its1.next();
				String personalityName    		=(String)templateDataObjVar.get("PERSONALITY_NAME");
				String variableName 			=(String)templateDataObjVar.get("VARIABLE_NAME");
			
				Hashtable v=(Hashtable)templateDataObjList.get(templateName);
				if(v!=null)
				{
					v.put(templateDataObjVar.get("VARIABLE_NAME"),templateDataObjVar);	
					
				}
				else 
				{
					v=new Hashtable();
					v.put(templateDataObjVar.get("VARIABLE_NAME"),templateDataObjVar);
				}
				templateDataObjList.put(templateName,v);
				// A data-object variable starts out marked as new. addDataObject or
				// addTempDataObject later changes the flag.
				String newKey = templateName+":"+variableName;
				isNewList.put(newKey,new Boolean(true));
				

				// Only the DataObj_Var_Tables rows related to this variable row are visited.
				Iterator itcs = dob.getRows("DataObj_Var_Tables",templateDataObjVar);
				
				while(itcs.hasNext())
				{
					Row dataObjVarTable = (Row)itcs.next();
					String tableName = (String)dataObjVarTable.get("TABLE_NAME");
					Integer tableIndex = (Integer)dataObjVarTable.get("TABLE_ARRAY_INDEX");
					String varKey = templateName+":"+variableName;
					Hashtable dataObjIndexList = (Hashtable)dataObjVariableList.get(varKey);
					if (dataObjIndexList == null) {
						dataObjIndexList = new Hashtable();		
					}
					// One table listed at indexes 0 and 1 collects both in a single Vector, in
					// load order. Duplicate indexes are kept.
					Vector indexVec = (Vector)dataObjIndexList.get(tableName);
					if (indexVec != null) {
									indexVec.add(tableIndex);
								  }
					else {
											indexVec = new Vector();
											indexVec.add(tableIndex);
								  }
					dataObjIndexList.put(tableName,indexVec);
					dataObjVariableList.put(varKey,dataObjIndexList);
								
					Hashtable tempList = (Hashtable)dataObjColumnList.get(varKey);
					if(tempList == null){
						tempList = new Hashtable();
					}
					Iterator itts = dob.getRows("DataObj_Var_Columns",dataObjVarTable);
					while(itts.hasNext())
					{
						Row dataObjVarColumn = (Row)itts.next();
						String columnName 			= (String)dataObjVarColumn.get("COLUMN_NAME");
						 // Keying by both table and index keeps separate column lists for the same
						 // table at two indexes.
						 String columnKey = tableName+":"+tableIndex;
						Vector vv = (Vector)tempList.get(columnKey);
						if(vv != null)
						{
							vv.add(columnName);
							}
						else
						{
							vv = new Vector();
							vv.add(columnName);
						}
						tempList.put(columnKey,vv);
					}
					dataObjColumnList.put(varKey,tempList);

				}

			} 
		}
	}
	/**
	 * Constants are indexed by their own ID map. A later constant of the same name replaces the
	 * earlier one, and a null VALUE makes Hashtable.put throw NullPointerException.
	 */
	public void initializeTemplateConstants(List templatesList )throws DataAccessException
	{
		Iterator it = templatesList.iterator();
		while(it.hasNext())
		{
			DataObject dob = (DataObject)it.next();
			Row templates=dob.getFirstRow("Templates");
			String templateName=(String)templates.get("NAME");
			Long templateID=(Long)templates.get("TEMPLATE_ID");
			templateConstantIDList.put(templateID,templateName);
			Iterator its=dob.getRows("Template_Constants");
			while(its.hasNext())
			{
				Row templateConstants=(Row)its.next();
				Hashtable v=(Hashtable)templateConstantList.get(templateName);
				if(v!=null)
				{
					v.put(templateConstants.get("CONSTANT_NAME"),templateConstants.get("VALUE"));	
					
				}
				else 
				{
					v=new Hashtable();
					v.put(templateConstants.get("CONSTANT_NAME"),templateConstants.get("VALUE"));
				}
				templateConstantList.put(templateName,v);
			}
		}
	}

	/**
	 * Returns null when the template ID is not loaded or the variable has no tables.
	 */
	private Hashtable getTableList(Long templateID,String variableName) {
		String templateName=getNameByID(templateID);
		String varKey = templateName+":"+variableName;
		return (Hashtable)dataObjVariableList.get(varKey);
	}
	private Hashtable getColumnList(Long templateID,String variableName) {
		String templateName=getNameByID(templateID);
		String varKey = templateName+":"+variableName;
		return (Hashtable)dataObjColumnList.get(varKey);
	}
	/**
	 * Removes every output entry whose key starts with "variable:", which are the data-object Rows
	 * stored as "variable:table:index". Values stored under the bare variable name stay. The
	 * template must already have an output map. Example: for "v", "v:A:0" is removed but "vx:A:0"
	 * and "v" stay.
	 */
	public void clearTemplateVariableOutputList(Long templateID,String variableName) {
		String templateName=getNameByID(templateID);
		Hashtable variableHash=(Hashtable)templateVariableOutputList.get(templateName);
		Hashtable tableList = getTableList(templateID,variableName);
		List list = new ArrayList();
		if (tableList != null) {
			for (Enumeration en=tableList.keys();en.hasMoreElements();) {
		String name = (String)en.nextElement();
		list.add(name);
		}
		}
		Enumeration en = variableHash.keys();
		while (en.hasMoreElements()) {
		String name = (String)en.nextElement();
				if(name.startsWith(variableName+":")) {
			variableHash.remove(name);
				}
		}
	}
	public com.adventnet.persistence.DataObject getInMemoryDO(Long templateID,String variableName) throws com.adventnet.persistence.DataAccessException,WorkEngineException {
		// With a null fetchedDO, every referenced constituent row has to be in the output list at
		// index -1.
		return getInMemoryDO(templateID,variableName,null) ;
	}

	/**
	 * Builds a fresh DataObject from the Rows set through setDataObjectVariable. It returns null
	 * when the variable has no tables, and otherwise a DataObject that may be empty. Table and
	 * index pairs with no stored Row are skipped.
	 */
	public com.adventnet.persistence.DataObject getInMemoryDO(Long templateID,String variableName,DataObject fetchedDO) throws com.adventnet.persistence.DataAccessException,WorkEngineException {

		DataObject newDO=PersistenceUtil.getPersistence().constructDataObject();
		Hashtable tableList = getTableList(templateID,variableName);
		if (tableList != null) {
			for (Enumeration en=tableList.keys();en.hasMoreElements();) {
			String tableName = (String)en.nextElement();
			Vector indexVector = (Vector)tableList.get(tableName);
			for(Iterator ind = indexVector.iterator();ind.hasNext();)
	{
		Integer index = (Integer)ind.next();
		Hashtable columnList = getColumnList(templateID,variableName);
			if (columnList != null) {
				// Reads the Row stored under "variable:table:index" in the template's output map.
				Row newRow=(Row)getTemplateData(templateID,variableName,tableName,index);
				if(newRow!=null)
				{
					TableDefinition tbn = null;
					try
					{
						tbn=MetaDataUtil.getTableDefinitionByName(tableName);
					}
					catch(MetaDataException mde)
					{
						throw new WorkEngineException("Not able to fetch the Table definition for "+tableName);
					}
					// The DataObj_Variables row comes from initializeDataObjectVariables and must
					// exist for this variable.
					Row dataObjRow = getDataObjectVariable(templateID,variableName);
		String personalityName = (String)dataObjRow.get("PERSONALITY_NAME");
		List constTableNames = null;
		try
		{
			// The personality's constituent tables decide which foreign keys get filled.
			constTableNames = PersonalityConfigurationUtil.getConstituentTables(personalityName);
		}
		catch(DataAccessException dae)
		{
			throw new WorkEngineException("Unable to fetch Constituent tables for the personality "+personalityName);
		}
		List fkList = tbn.getForeignKeyList();
		if(fkList != null)
		{
			for(int i=0;i<fkList.size();i++)
			{
				ForeignKeyDefinition fkdn = (ForeignKeyDefinition)fkList.get(i);
				List fkColumnsList = fkdn.getForeignKeyColumns();
				for(int j=0;j<fkColumnsList.size();j++)
				{
					ForeignKeyColumnDefinition fkcd = (ForeignKeyColumnDefinition) fkColumnsList.get(j);
					ColumnDefinition refColDefn = fkcd.getReferencedColumnDefinition();
					String tblName = refColDefn.getTableName();
					// Only foreign keys that point at a constituent table are copied; other
					// columns keep what was set.
					if(constTableNames.contains(tblName))
					{
						ColumnDefinition locColDefn = fkcd.getLocalColumnDefinition();
						String locColumnName = locColDefn.getColumnName();
						String refColumnName = refColDefn.getColumnName();
						// The referenced value comes from the row stored at index -1 for that
						// table, or else from fetchedDO's first row of it. Example: a B row whose
						// A_ID references A.ID gets A_ID set to the ID held in "v:A:-1".
						Row row = (Row)getTemplateData(templateID,variableName,tblName,new Integer(-1));
						if(row == null) 
							row = fetchedDO.getFirstRow(tblName);
						// newRow is the same object held in the output map, so the copied key
						// values remain on it after this call.
						newRow.set(locColumnName,row.get(refColumnName));
					}
				}
			}
		}
		newDO.addRow(newRow);
		}
		
	}
	}
	
	}
	return newDO;
	}
	return null;
}
	public Row getDataObjectVariable(String templateName,String variableName)
	{
		// Null names yield null rather than an exception.
		if(templateName==null|| variableName==null)return null;
		Hashtable tempHash=(Hashtable)templateDataObjList.get(templateName);
		if(tempHash!=null)return (Row)tempHash.get(variableName);
		else return null;
	}
	public Row getDataObjectVariable(Long templateID,String variableName)
	{
		String templateName=getNameByID(templateID);
		return getDataObjectVariable(templateName,variableName);
	}
	/**
	 * When isNew is false, stores the Criteria for later reads by getCriteriaExpression. A null
	 * criteria still registers the template map but adds no entry. The new-flag is recorded on
	 * every call, and a null isNew fails when it is unboxed for the comparison.
	 */
	public void addDataObject(Long templateID,String variableName,Criteria criteria,Boolean isNew) throws WorkEngineException
	{
		String templateName=getNameByID(templateID);
		if(isNew==false)
		{
			if(templateName==null|| variableName==null)
			{
				throw new WorkEngineException("The TemplateName or the VariableName is null");
			}
			Hashtable tempHash=(Hashtable)dataObjList.get(templateName);
			if(tempHash!=null)
			{
				if(criteria!=null)tempHash.put(variableName,criteria);
			}
			else
			{
				tempHash=new Hashtable();
				if(criteria!=null)tempHash.put(variableName,criteria);
			}
			dataObjList.put(templateName,tempHash);
		}
		String newKey = templateName+":"+variableName;
		isNewList.put(newKey,isNew);
	}
	/**
	 * Stores the fetched result and marks the variable as not new, so isDataObjectNew then returns
	 * false. A null result makes Hashtable.put throw NullPointerException.
	 */
	public void addTempDataObject(Long templateID,String variableName,DataObject result) throws WorkEngineException
	{
		String templateName=getNameByID(templateID);
		if(templateName==null|| variableName==null)
		{
			throw new WorkEngineException("The TemplateName or the VariableName is null");
		}
		Hashtable tempHash=(Hashtable)dataObjOutList.get(templateName);
		if(tempHash!=null)
		{

			tempHash.put(variableName,result);
		}
		else
		{
			tempHash=new Hashtable();
			tempHash.put(variableName,result);
		}
		dataObjOutList.put(templateName,tempHash);	
		String newKey = templateName+":"+variableName;
		isNewList.put(newKey,new Boolean(false));
	}
	public DataObject getTempDataObject(Long templateID,String variableName)
	{
		String templateName=getNameByID(templateID);
		if(templateName==null|| variableName==null)return null;
		Hashtable tempHash=(Hashtable)dataObjOutList.get(templateName);
		if(tempHash!=null)
		{
			return (DataObject)tempHash.get(variableName);
		}
		else return null;
	}
	

	/**
	 * Keeps one Row per template, variable and table; a second Row for the same table replaces the
	 * first. A null result makes Hashtable.put throw NullPointerException.
	 */
	public void addTempTableRowInDO(Long templateID,String variableName,String tableName,Row result) throws WorkEngineException
	{
		String templateName=getNameByID(templateID);
		if(templateName==null|| variableName==null||tableName==null)
		{
			throw new WorkEngineException("The TemplateName or the VariableName is null");
		}
		Hashtable tempHash=(Hashtable)tableRowInDOHash.get(templateName);
		if(tempHash!=null)
		{
			Hashtable tableRowHash=(Hashtable)tempHash.get(variableName);
			if(tableRowHash!=null)
			{
				tableRowHash.put(tableName,result);
			}
			else
			{
			 tableRowHash=new Hashtable();
			 tableRowHash.put(tableName,result);
			 tempHash.put(variableName,tableRowHash);
			}
		}
		else
		{
			Hashtable tableRowHash=new Hashtable();
			tableRowHash.put(tableName,result);
			tempHash=new Hashtable();
			tempHash.put(variableName,tableRowHash);
		}
		tableRowInDOHash.put(templateName,tempHash);
	}
	public Row getTempTableRowInDO(Long templateID,String variableName,String tableName)
	{
		String templateName=getNameByID(templateID);
		if(templateName==null||variableName==null)return null;
		Hashtable tempHash=(Hashtable)tableRowInDOHash.get(templateName);
		if(tempHash!=null)
		{
			Hashtable tableRowHash=(Hashtable)tempHash.get(variableName);
			if(tableRowHash!=null)
			{
				return (Row)tableRowHash.get(tableName);	
			}	
			else return null;
		}
		else return null;
	}
	/* SET METHODS */
	public void setWorkFlowTemplateVariable(String variableName,long value) throws WorkEngineException
	{	if(wfName==null)	
		{
			// The resolved name is kept in wfName, so later calls keep using it even if
			// setTemplateID changes afterwards.
			wfName=(String)templateVariableIDList.get(new Long(templateID));
		}
		Hashtable variableList=(Hashtable)templateVariableList.get(wfName);
		// The variable must be declared for the template, or the lookups below throw
		// NullPointerException.
		Row templateVariables=(Row)variableList.get(variableName);
		String type=(String)templateVariables.get("VARIABLE_TYPE");
		// Type names are compared without regard to case.
		if(type.equalsIgnoreCase("BIGINT"))
		{
			Hashtable p=(Hashtable)templateVariableOutputList.get(wfName);
			if(p!=null)
			{
				p.put(variableName,new Long(value));
			}
			else
			{
				p=new Hashtable();
				p.put(variableName,new Long(value));
			}
			templateVariableOutputList.put(wfName,p);
		}
		else
		{
			throw new WorkEngineException("Wrong DataType specified. The Template Variable should be of Type BIGINT ");
		}
	}

	public void setTemplateVariable(String templateName,String variableName,long value) throws WorkEngineException
	{
		// Index -1 selects the scalar form.
		setTemplateVariable(templateName,variableName,new Long(-1),value);	
	}


	/**
	 * Index -1 stores a scalar. Any other index goes through Vector.add(int,Object), which inserts
	 * and shifts later elements and throws ArrayIndexOutOfBoundsException past the current size.
	 * Example: writes to 0 then 1 give [a,b]; writing c to 0 again gives [c,a,b], not a
	 * replacement.
	 */
	public void setTemplateVariable(String templateName,String variableName,Long index,long value) throws WorkEngineException
	{

		Hashtable variableList=(Hashtable)templateVariableList.get(templateName);
		Row templateVariables=(Row)variableList.get(variableName);	
		String type=(String)templateVariables.get("VARIABLE_TYPE");
		if(type.equalsIgnoreCase("BIGINT"))
		{
			Hashtable p=(Hashtable)templateVariableOutputList.get(templateName);
			if(p!=null)
			{
				if(index.intValue()==-1)
				{
				p.put(variableName,new Long(value));
				}
				else
				{
					// If a scalar was stored earlier under this name, this cast throws
					// ClassCastException.
					Vector temp=(Vector)p.get(variableName);
					if(temp!=null)
					{
						temp.add(index.intValue(),new Long(value));	
					}
					else
					{
						temp=new Vector();
						temp.add(index.intValue(),new Long(value));	
					}
					p.put(variableName,temp);
				} 
			}
			else
			{
				p=new Hashtable();
				if(index.longValue()==-1)
				{
				p.put(variableName,new Long(value));
				}
				else
				{
					Vector temps=new Vector();
					temps.add(index.intValue(),new Long(value));
					p.put(variableName,temps);	
				} 
			}
			templateVariableOutputList.put(templateName,p);
		}
		else
		{
			throw new WorkEngineException("Wrong DataType specified. The Template Variable should be of Type BIGINT ");
		}
	}
	

	
	/**
	 * Same template resolution as the long overload. The BigDecimal is stored as given and
	 * accepted only for DECIMAL variables.
	 */
	public void setWorkFlowTemplateVariable(String variableName,BigDecimal value) throws WorkEngineException
	{	if(wfName==null)	
		{
			wfName=(String)templateVariableIDList.get(new Long(templateID));
		}
		Hashtable variableList=(Hashtable)templateVariableList.get(wfName);
		Row templateVariables=(Row)variableList.get(variableName);
		String type=(String)templateVariables.get("VARIABLE_TYPE");
		if(type.equalsIgnoreCase("DECIMAL"))
		{
			Hashtable p=(Hashtable)templateVariableOutputList.get(wfName);
			if(p!=null)
			{
				p.put(variableName,value);
			}
			else
			{
				p=new Hashtable();
				p.put(variableName,value);
			}
			templateVariableOutputList.put(wfName,p);
		}
		else
		{
			throw new WorkEngineException("Wrong DataType specified. The Template Variable should be of Type DECIMAL ");
		}
	}

	public void setTemplateVariable(String templateName,String variableName,BigDecimal value) throws WorkEngineException
	{

		setTemplateVariable(templateName,variableName,new Long(-1),value);
		
	}
	
	
	/**
	 * Same index rules as the long overload, storing the BigDecimal as given.
	 */
	public void setTemplateVariable(String templateName,String variableName,Long index,BigDecimal value) throws WorkEngineException
	{

		Hashtable variableList=(Hashtable)templateVariableList.get(templateName);
		Row templateVariables=(Row)variableList.get(variableName);	
		String type=(String)templateVariables.get("VARIABLE_TYPE");
		if(type.equalsIgnoreCase("DECIMAL"))
		{
			Hashtable p=(Hashtable)templateVariableOutputList.get(templateName);
			if(p!=null)
			{
				if(index.intValue() == -1)
				{
					p.put(variableName,value);
				}
				else
				{
					Vector temp =(Vector)p.get(variableName);
					if(temp!=null)
					{ 
						temp.add(index.intValue(),value);
					}
					else
					{
						temp = new Vector();
						temp.add(index.intValue(),value);
					}

					p.put(variableName,temp);
				}
			}
			else
			{
				p=new Hashtable();
				if(index.longValue()==-1)
				{
				p.put(variableName,value);
				}
				else
				{
					Vector temps = new Vector();
					temps.add(index.intValue(),value);
					p.put(variableName,temps);
				}
			}
			templateVariableOutputList.put(templateName,p);
		}
		else
		{
			throw new WorkEngineException("Wrong DataType specified. The Template Variable should be of Type DECIMAL ");
		}
	}
	
	

	/**
	 * Same template resolution as the long overload, but accepted only for INTEGER variables.
	 */
	public void setWorkFlowTemplateVariable(String variableName,int value) throws WorkEngineException
	{	if(wfName==null)	
		{
			wfName=(String)templateVariableIDList.get(new Long(templateID));
		}	

		Hashtable variableList=(Hashtable)templateVariableList.get(wfName);
		Row templateVariables=(Row)variableList.get(variableName);	
		String type=(String)templateVariables.get("VARIABLE_TYPE");
		if(type.equalsIgnoreCase("INTEGER"))
		{
			Hashtable p=(Hashtable)templateVariableOutputList.get(wfName);
			if(p!=null)
			{
				p.put(variableName,new Integer(value));
			}
			else
			{
				p=new Hashtable();
				p.put(variableName,new Integer(value));
			}
			templateVariableOutputList.put(wfName,p);
		}
		else
		{
			throw new WorkEngineException("Wrong DataType specified. The Template Variable should be of Type INTEGER ");
		}
	}
	/**
	 * Throws NullPointerException when the template or variable was not loaded.
	 */
	public String getTemplateVariableType(String templateName,String variableName)
	{

		Hashtable variableList=(Hashtable)templateVariableList.get(templateName);
		Row templateVariables=(Row)variableList.get(variableName);	
		return (String)templateVariables.get("VARIABLE_TYPE");
	}

	public void setTemplateVariable(String templateName,String variableName,int value) throws WorkEngineException
	{
		setTemplateVariable(templateName,variableName,new Long(-1),value);	
	}


	/**
	 * Same index rules as the long overload, boxing the value as Integer.
	 */
	public void setTemplateVariable(String templateName,String variableName, Long index,int value) throws WorkEngineException
	{

		Hashtable variableList=(Hashtable)templateVariableList.get(templateName);
		Row templateVariables=(Row)variableList.get(variableName);	
		String type=(String)templateVariables.get("VARIABLE_TYPE");
		if(type.equalsIgnoreCase("INTEGER"))
		{
			Hashtable p=(Hashtable)templateVariableOutputList.get(templateName);
			if(p!=null)
			{
				if(index.intValue()==-1)
				{
					p.put(variableName,new Integer(value));
				}
				else
				{
					Vector temp=(Vector)p.get(variableName);
					if(temp!=null)
					{
						temp.add(index.intValue(),new Integer(value));	
					}
					else
					{
						temp=new Vector();
						temp.add(index.intValue(),new Integer(value));	
					}
					p.put(variableName,temp);
				}
			}
			else
			{
				p=new Hashtable();
				if(index.intValue()==-1)
				{
					p.put(variableName,new Integer(value));
				}
				else
				{
					Vector temps=new Vector();
					temps.add(index.intValue(),new Integer(value));
					p.put(variableName,temps);	
				}
			} 
			templateVariableOutputList.put(templateName,p);
		}
		else
		{
			throw new WorkEngineException("Wrong DataType specified. The Template Variable should be of Type INTEGER ");
		}
	}

	public void setTemplateVariable(String templateName,String variableName,Timestamp value) throws WorkEngineException
	{
		setTemplateVariable(templateName,variableName,new Long(-1),value);	
	}


	/**
	 * Same index rules as the long overload. The case-insensitive match also accepts TIMESTAMP.
	 */
	public void setTemplateVariable(String templateName,String variableName,Long index,Timestamp value) throws WorkEngineException
	{

		Hashtable variableList=(Hashtable)templateVariableList.get(templateName);
		Row templateVariables=(Row)variableList.get(variableName);	
		String type=(String)templateVariables.get("VARIABLE_TYPE");
		if(type.equalsIgnoreCase("Timestamp"))
		{
			Hashtable p=(Hashtable)templateVariableOutputList.get(templateName);
			if(p!=null)
			{
				if(index.intValue()==-1)
				{
				p.put(variableName,value);
				}else
				{
					Vector temp=(Vector)p.get(variableName);
					if(temp!=null)
					{
						temp.add(index.intValue(),value);	
					}
					else
					{
						temp=new Vector();
						temp.add(index.intValue(),value);	
					}
					p.put(variableName,temp);
				} 
			}
			else
			{
				p=new Hashtable();
				if(index.longValue()==-1)
				{
					p.put(variableName,value);
				}
				else
				{
					Vector temps=new Vector();
					temps.add(index.intValue(),value);
					p.put(variableName,temps);
				}
			} 
			templateVariableOutputList.put(templateName,p);
		}
		else
		{
			throw new WorkEngineException("Wrong DataType specified. The Template Variable should be of Type INTEGER ");
		}
	}
	
	/**
	 * Same template resolution as the long overload, for Timestamp variables.
	 */
	public void setWorkFlowTemplateVariable(String variableName,Timestamp value) throws WorkEngineException
	{	if(wfName==null)	
		{
			wfName=(String)templateVariableIDList.get(new Long(templateID));
		}
		Hashtable variableList=(Hashtable)templateVariableList.get(wfName);
		Row templateVariables=(Row)variableList.get(variableName);
		String type=(String)templateVariables.get("VARIABLE_TYPE");
		if(type.equalsIgnoreCase("Timestamp"))
		{
			Hashtable p=(Hashtable)templateVariableOutputList.get(wfName);
			if(p!=null)
			{
				p.put(variableName,value);
			}
			else
			{
				p=new Hashtable();
				p.put(variableName,value);
			}
	
			templateVariableOutputList.put(wfName,p);
		}
		else
		{
			throw new WorkEngineException("Wrong DataType specified. The Template Variable should be of Type INTEGER ");
		}
	}
	/**
	 * Same template resolution as the long overload. Both STRING and PATTERN variables accept a
	 * String.
	 */
	public void setWorkFlowTemplateVariable(String variableName,String value) throws WorkEngineException
	{	if(wfName==null)	
		{
			wfName=(String)templateVariableIDList.get(new Long(templateID));
		}
		Hashtable variableList=(Hashtable)templateVariableList.get(wfName);
		Row templateVariables=(Row)variableList.get(variableName);
		String type=(String)templateVariables.get("VARIABLE_TYPE");
		if(type.equalsIgnoreCase("STRING") || type.equalsIgnoreCase("PATTERN"))
		{
			Hashtable p=(Hashtable)templateVariableOutputList.get(wfName);
			if(p!=null)
			{
				p.put(variableName,value);
			}
			else
			{
				p=new Hashtable();
				p.put(variableName,value);
			}

			templateVariableOutputList.put(wfName,p);
		}
		else
		{
			throw new WorkEngineException("Wrong DataType specified. The Template Variable should be of Type STRING ");
		}
	}
	public void setTemplateVariable(String templateName,String variableName,String value) throws WorkEngineException
	{

		setTemplateVariable(templateName,variableName,new Long(-1),value);	
	}


	/**
	 * Same index rules as the long overload, for STRING or PATTERN variables.
	 */
	public void setTemplateVariable(String templateName,String variableName,Long index,String value) throws WorkEngineException
	{

		Hashtable variableList=(Hashtable)templateVariableList.get(templateName);
		Row templateVariables=(Row)variableList.get(variableName);
		String type=(String)templateVariables.get("VARIABLE_TYPE");
		if(type.equalsIgnoreCase("STRING") || type.equalsIgnoreCase("PATTERN"))
		{
			Hashtable p=(Hashtable)templateVariableOutputList.get(templateName);
			if(p!=null)
			{
				if(index.intValue()==-1)
				{
					p.put(variableName,value);
				}else
				{
					Vector temp=(Vector)p.get(variableName);
					if(temp!=null)
					{
						temp.add(index.intValue(),value);	
					}
					else
					{
						temp=new Vector();
						temp.add(index.intValue(),value);	
					}
					p.put(variableName,temp);
				} 
			}
			else
			{
				p=new Hashtable();
				if(index.longValue()==-1)
				{
					p.put(variableName,value);
				}
				else
				{
					Vector temps=new Vector();
					temps.add(index.intValue(),value);
					p.put(variableName,temps);
				}
			}

			templateVariableOutputList.put(templateName,p);
		}
		else
		{
			throw new WorkEngineException("Wrong DataType specified. The Template Variable should be of Type STRING ");
		}
	}
	
	public void setTemplateVariable(String templateName,String variableName,boolean value) throws WorkEngineException
	{
		setTemplateVariable(templateName,variableName,new Long(-1),value);	
	}


	/**
	 * Same index rules as the long overload, boxing the value as Boolean.
	 */
	public void setTemplateVariable(String templateName,String variableName,Long index,boolean value) throws WorkEngineException
	{

		Hashtable variableList=(Hashtable)templateVariableList.get(templateName);
		Row templateVariables=(Row)variableList.get(variableName);
		String type=(String)templateVariables.get("VARIABLE_TYPE");
		if(type.equalsIgnoreCase("BOOLEAN"))
		{
			Hashtable p=(Hashtable)templateVariableOutputList.get(templateName);
			if(p!=null)
			{
				if(index.intValue()==-1)
				{
				p.put(variableName,new Boolean(value));
				}
				else
				{
					Vector temp=(Vector)p.get(variableName);
					if(temp!=null)
					{
						temp.add(index.intValue(),new Boolean(value));
					}
					else
					{
						temp=new Vector();
						temp.add(index.intValue(),new Boolean(value));
					} 
					p.put(variableName,temp);
				}
			}
			else
			{
				p=new Hashtable();
				if(index.intValue()==-1)
				{
					p.put(variableName,new Boolean(value));
				}
				else
				{
					Vector temps=new Vector();
					temps.add(index.intValue(),new Boolean(value));
					p.put(variableName,temps);
				} 
			}	
			templateVariableOutputList.put(templateName,p);
		}
		else
		{
			throw new WorkEngineException("Wrong DataType specified. The Template Variable should be of Type BOOLEAN ");
		}
	}

	/**
	 * When wfName is not set, it is resolved from templateID as in the other setters. A new
	 * inner map is registered only when it is created, which is enough because the existing map is
	 * changed in place.
	 */
	public void setWorkFlowTemplateVariable(String variableName,boolean value) throws WorkEngineException
	{	
		if(wfName==null)
		{
			wfName=(String)templateVariableIDList.get(new Long(templateID));
		}
		Hashtable variableList=(Hashtable)templateVariableList.get(wfName);
		Row templateVariables=(Row)variableList.get(variableName);
		String type=(String)templateVariables.get("VARIABLE_TYPE");
		if(type.equalsIgnoreCase("BOOLEAN"))
		{
			Hashtable p=(Hashtable)templateVariableOutputList.get(wfName);
			if(p!=null)
			{
				p.put(variableName,new Boolean(value));
			}
			else
			{
				p=new Hashtable();
				p.put(variableName,new Boolean(value));
				templateVariableOutputList.put(wfName,p);
			} 
		}
		else
		{
			throw new WorkEngineException("Wrong DataType specified. The Template Variable should be of Type BOOLEAN ");
		}
	}

	/**
	 * Sets one column of the Row kept under "variable:table:index", creating Row(tableName) on the
	 * first column written. Example: ("T","v","A",0,"X",5) stores a Row of A with X=5 under
	 * "v:A:0" in T's output map. The variable must be of type PERSONALITY.
	 */
	public void setDataObjectVariable(String templateName,String variableName,String tableName,Integer tableArrayIndex,String columnName,Object strValue) throws WorkEngineException
 	{
		Hashtable variableList=(Hashtable)templateVariableList.get(templateName);
		Row templateVariables=(Row)variableList.get(variableName);
		String type=(String)templateVariables.get("VARIABLE_TYPE");
		if(type.equalsIgnoreCase("PERSONALITY"))
		{
			String key=variableName+":"+tableName+":"+tableArrayIndex;
			Hashtable hash=(Hashtable)templateVariableOutputList.get(templateName);

		
			if(hash!=null)
			{
				// a value of the form "we.<table>.<column>" is resolved from this variable's row of that table
				if (strValue.toString().startsWith("we.")) {
					String colVal = strValue.toString();
					colVal = colVal.substring(3);
					// For "we.A.X" the remainder is "A.X", index is 1, the table is "A" and the
					// column is "X". The split is at the first dot, and a value with no dot makes
					// substring throw.
					int index = colVal.indexOf(".");
					String tbname = colVal.substring(0,index);
					String colname = colVal.substring(index+1);
					// The source row is the one stored at index -1 for the named table. The value
					// is read from the named column of that row. That row must exist.
					Row oRow = (Row)hash.get(variableName+":"+tbname+":-1");
					strValue = oRow.get(colname);
				}
				// Later writes to other columns under the same key update this same Row.
				Row p=(Row)hash.get(key);
				if(p!=null)
				{
					p.set(columnName,strValue);
				}
				else
				{
					p=new Row(tableName);
					p.set(columnName,strValue);		
					hash.put(key,p);
				}
			}
			else
			{	
				// On the first write for a template, the value is stored as given, without the
				// "we." resolution above.
				hash=new Hashtable();
				Row p=new Row(tableName);
				p.set(columnName,strValue);
				hash.put(key,p);
				templateVariableOutputList.put(templateName,hash);
			}
		}
		else
		{
			throw new WorkEngineException("Wrong DataType specified. The Template Variable should be of Type PERSONALITY ");	
		}
 	}
	/* SET METHODS - END */

	/* GET METHODS */
	public Object getTemplateData(String templateName,String variableName)
	{
		return getTemplateData(templateName,variableName,new Long(-1));	
	}

	/**
	 * Lookup order: built-in SYSTEM_CONSTANTS names, then run-time values, then template
	 * constants, and null if none match. A null template name returns null at once.
	 */
	public Object getTemplateData(String templateName,String variableName,Long index)
	{   
		if(templateName==null) return null;
		if(templateName.equalsIgnoreCase("SYSTEM_CONSTANTS"))
		{
			if(variableName.equalsIgnoreCase("CURRENT_TIME"))
			{
				return new Timestamp(System.currentTimeMillis());	
			}
			else if(variableName.equalsIgnoreCase("CURRENT_MONTH"))
			{
				Calendar currentCal=Calendar.getInstance();
				// Calendar.MONTH counts from zero, so January returns 0.
				return new Integer(currentCal.get(Calendar.MONTH));
			}
			else if(variableName.equalsIgnoreCase("CURRENT_YEAR"))
			{
				Calendar currCal=Calendar.getInstance();
				return new Integer(currCal.get(Calendar.YEAR));
			}
			else if(variableName.equalsIgnoreCase("CURRENT_DATE"))
			{
				Calendar currCal=Calendar.getInstance();
				// Calendar.DATE is the day of the month, from 1 to 31.
				return new Integer(currCal.get(Calendar.DATE));
			}
			else if(variableName.equalsIgnoreCase("SYSTEM_NAME")) 
			{
				try
				{
					InetAddress localAddress = InetAddress.getLocalHost();
					return localAddress.getHostName();
				}
				catch(Exception io)
				{
					// If the host name cannot be read, control falls through to the output-list
					// lookup below under the SYSTEM_CONSTANTS name.
					io.printStackTrace();
				}
			}
			else
			{
				// Other SYSTEM_CONSTANTS names come from its constants map, which must exist here.
				Hashtable ps1=(Hashtable)templateConstantList.get(templateName);
				if(ps1.containsKey(variableName))
				{
					Object templateConstant=ps1.get(variableName);
					if(templateConstant!=null)
					{
						return templateConstant;
					}
					else
					{
						return null;
					}
				}
				else
				{
					return null;
				}
			}
		}	
		Hashtable ps=(Hashtable)templateVariableOutputList.get(templateName);
		if(ps!=null &&(ps.containsKey(variableName)))
		{
			// Index -1 returns whatever is stored, which for an indexed variable is the whole
			// Vector. Other indexes use elementAt, which throws when out of range.
			if(index.intValue()==-1)
			{
				return ps.get(variableName);
			}
			else
			{
				Vector ht=(Vector)ps.get(variableName);
				return ht.elementAt(index.intValue());
			}
		}
		else
		{
		// Constants are consulted only when no run-time value exists under the name.
		Hashtable ps1=(Hashtable)templateConstantList.get(templateName);
		if(ps1!=null && ps1.containsKey(variableName))
		{
			Object templateConstant=ps1.get(variableName);
			if(templateConstant!=null)
			{
				return templateConstant;
			}
			else 
			{
				return null;
			}
		}
		else
		{
			return null;
		}
		}
	}

	/**
	 * Returns one column of the stored data-object Row, or null when no Row exists for that key.
	 */
	public Object getTemplateData(Long templateID,String variableName,String tableName,Integer arrayIndex,String columnName) throws WorkEngineException
	{
			String templateName=getNameByID(templateID);
			Hashtable ps=(Hashtable)templateVariableOutputList.get(templateName);
			// Same key form as setDataObjectVariable, for example "v:T:0"; the column is then
			// read from the stored Row.
			String keyName = variableName+":"+tableName+":"+arrayIndex;
			if(ps!=null &&(ps.containsKey(keyName)))
			{
				Row row = (Row)ps.get(keyName);	
				return row.get(columnName);
			}
			else
			{
				return null;
			}
	}
	/**
	 * Returns the whole Row; getInMemoryDO uses this with index -1 to find referenced rows.
	 */
	public Object getTemplateData(Long templateID,String variableName,String tableName,Integer arrayIndex) throws WorkEngineException
	{
			String templateName=getNameByID(templateID);
			Hashtable ps=(Hashtable)templateVariableOutputList.get(templateName);
			String keyName = variableName+":"+tableName+":"+arrayIndex;
			if(ps!=null &&(ps.containsKey(keyName)))
			{
				return ps.get(keyName);
			}
			else
			{
				return null;
			}
	}
	
	/**
	 * Returns null when no Criteria was registered for the template or variable.
	 */
	public Criteria getCriteriaExpression(Long templateID,String variableName)throws WorkEngineException
	{
		String templateName=getNameByID(templateID);
		String key=templateName+":"+variableName;
		if(dataObjList.containsKey(templateName))
		{
			Hashtable tempHash=(Hashtable)dataObjList.get(templateName);
			if(tempHash!=null)
			{
				return (Criteria)tempHash.get(variableName);
			}		
			else
			{
				return null;
			}
		}
		else
		{
			return null;
		}
	}


	/**
	 * Throws for variables never loaded or registered, so callers do not get a default flag.
	 */
	public boolean isDataObjectNew(Long templateID,String variableName)throws WorkEngineException
	{
		String templateName=getNameByID(templateID);
		String key=templateName+":"+variableName;
		if(isNewList.containsKey(key) )
		{
			return ((Boolean)(isNewList.get(key))).booleanValue();		
		}
		else
		{	
			throw new WorkEngineException("No such Template Data is defined ");
		}	
	}
	/**
	 * Returns null for unknown templates and for positions never loaded, including variables with
	 * sequence -1.
	 */
	public String getVariableName(Long templateID,Integer seqNO)
	{
		String templateName=getNameByID(templateID);
		if(templateName!=null)
		{
			Hashtable temp=(Hashtable)templateSequenceList.get(templateName);
			if(temp!=null)
			{
				return (String)temp.get(seqNO);
			}
			else
			{
				return null;
			}
		}
		return null;
	}

	public Hashtable getTemplateVariables(String templateName)
	{
		// Returns the stored inner map itself, so changes made by callers change this message.
		return (Hashtable)templateVariableOutputList.get(templateName);
	}
	
	public Hashtable getTemplateConstants(String templateName)
	{
		return (Hashtable)templateConstantList.get(templateName);
	}
	public Hashtable getTemplateVariables(Long templateID)
	{
		String templateName=(String)templateVariableIDList.get(templateID);
		return (Hashtable)templateVariableOutputList.get(templateName);
	}
	public Hashtable getTemplateConstants(Long templateID)
	{
		// Uses the constants ID map, which only initializeTemplateConstants fills.
		String templateName=(String)templateConstantIDList.get(templateID);
		return (Hashtable)templateConstantList.get(templateName);
	}
	public Object getTemplateData(Long templateID,String variableName) 
	{
		  return 	getTemplateData(templateID,variableName,new Long(-1));
	}
	
	public Object getTemplateData(Long templateID,String variableName,Long index) 
	{ 	
		String templateName=getNameByID(templateID);
		return getTemplateData(templateName,variableName,index);	
	}

	public String getNameByID(Long templateID)
	{
		// Returns null for IDs not loaded by initializeTemplateVariables or
		// initializeDataObjectVariables.
		return (String)templateVariableIDList.get(templateID);
	}
	
	public void setObjectStore(ObjectStore store)
	{
		objectStore = store;	
	}
	public ObjectStore getObjectStore()
	{
		return objectStore;	
	}
	/* GET METHODS END */
	
	public void setTemplateID(long templateID)
	{
		// Read only by setWorkFlowTemplateVariable, and only while wfName is null.
		this.templateID = templateID;	
	}
	public long getTemplateID()
	{
		return templateID;
	}
	public Object clone()
	{
		return null;
	}
	
	public void addWorkFlowInstanceID(Long templateID, Long wfInstanceID)
	{
		// One instance ID per template ID; a repeated template ID replaces the earlier one.
		instanceMap.put(templateID,wfInstanceID);	
	}
	public Long getWorkFlowInstanceID(Long templateID)
	{
		return (Long)instanceMap.get(templateID);
	}
	public Hashtable getWorkFlowInstanceMap()
	{
		// Returns the live map, not a copy.
		return instanceMap;	
	}
	/**
	 * The first call creates an empty DataObject and merges into it, and later calls merge into
	 * that same object.
	 */
	public void addUserView(DataObject view)  throws com.adventnet.persistence.DataAccessException{  
		if(userView != null )
		{
			userView.merge(view);		
		}	
		else
		{
			userView =  PersistenceUtil.getPersistence().constructDataObject();
			userView.merge(view);		
		}
	}
	public DataObject getUserView()
	{
		return userView;
	}
	/**
	 * Empties each template's output map and constant map but keeps their template-name keys.
	 * Definitions, ID maps, data-object metadata, flags, criteria, temporary results,
	 * wfTemplateHash, instanceMap and userView are unchanged. After this, getTemplateData returns
	 * null for constants until initializeTemplateConstants runs again.
	 */
	public void clear()
	{
		getObjectStore().clear();
		if(templateVariableOutputList != null)
		{  
			Enumeration it = templateVariableOutputList.keys();
			while(it.hasMoreElements())
			{
				String taskTemplateName = (String)it.nextElement();
				if(taskTemplateName != null)
				{
					Hashtable list = (Hashtable)templateVariableOutputList.get(taskTemplateName);
					if(list != null)
					{
						list.clear();	
					}
				}
			}
		}
        if(templateConstantList!=null)
        {
			Enumeration its=templateConstantList.keys();
			while(its.hasMoreElements())
			{
				String nextKey=(String)its.nextElement();
				Hashtable table= (Hashtable)templateConstantList.get(nextKey);
				if(table!=null)
				{
					table.clear();
				}
			}
        }
	}
	/**
	 * Values are keyed by template ID and live apart from the name-keyed maps, so clear does not
	 * remove them.
	 */
	public void setWFTaskTemplateVariable(Long templateID, String variable, Object value)
	{
		if(wfTemplateHash.get(templateID) != null)
		{
			Hashtable wfTemplateVariableHash = (Hashtable)wfTemplateHash.get(templateID);
			wfTemplateVariableHash.put(variable, value);
		}
		else
		{
			Hashtable wfTemplateVariableHash = new Hashtable();
			wfTemplateVariableHash.put(variable, value);
			wfTemplateHash.put(templateID, wfTemplateVariableHash);
		}	
	}
	public Object getWFTaskTemplateData(Long templateID, String variable,Long index)
	{
		// Returns null when nothing was set for the template ID.
		if(wfTemplateHash.get(templateID) != null)
		{
			Hashtable wfTemplateVariableHash = (Hashtable)wfTemplateHash.get(templateID);
			return wfTemplateVariableHash.get(variable);
		}	
		return null;
	}
}
