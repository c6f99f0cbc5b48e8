/*
 * Declares the serializable contract through which one workflow's stored configuration is read
 * piece by piece, mostly as persistence-layer DataObjects and Rows looked up by Long ID or by an
 * ID plus a term name. An implementation is tied to one workflow template through the template ID
 * accessors, and is filled through initWFFromDB and the initExpressionFromDB overloads. Many
 * lookups come in pairs: an int-returning personality method for an ID, and a Row-returning
 * specific lookup for the same ID and a term name. Class loading is exposed through
 * getClassForName next to a settable ClassLoaderUtil.
 */
package com.adventnet.workengine.configuration;

import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.util.ClassLoaderUtil;

import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;

/**
 * Interface to initialise and maintain the state of different parts of the 
 * WorkFlow
 */
public interface WorkFlowStructure extends java.io.Serializable{

	/**
	 * The template ID is a primitive long, so unlike the boxed Long IDs passed to the lookups
	 * below it can never be null.
	 */
	public long getWorkFlowTemplateID();
	public void setWorkFlowTemplateID(long workFlowTemplateID);

	/**
	 * Two overloads load expressions: this one by a single ID, the next from a raw List whose
	 * element type the signature leaves open.
	 */
	public void initExpressionFromDB( Long expressionID) throws DataAccessException ;

	public void initExpressionFromDB( List dobList) throws DataAccessException ;

	/**
	 * Declares both DataAccessException and WorkEngineException, so callers must handle a
	 * persistence failure and an engine-level failure as separate cases.
	 */
	public void initWFFromDB() throws DataAccessException, WorkEngineException ;

	public DataObject getWorkFlowTemplate() ;

	public Row getRule(Long ruleID) ;

	/**
	 * Takes a whole Row rather than an ID; the paired tables lookup below takes the same kind of
	 * Row.
	 */
	public Row getDataObjectVariableColumnsRow(Row dataSetVarRow) throws DataAccessException ;

	public Row getDataObjectVariableTablesRow(Row dataSetVarRow) throws DataAccessException ;

	public List getBooleanExpToTerms(Long booleanExpID) ;

	public List getRulesToStatements(Long rulesID) ;

	/**
	 * Maps a task template name to its primitive long ID, the reverse direction of the ID-based
	 * task template lookups.
	 */
	public long getIDByNameForTaskTemplate(String taskTemplateName) ;

	public DataObject getConcatenatedTaskTemplate(Long expressionID) throws DataAccessException ;

	public Row getBooleanExpressions(Long expressionID) ;

	/**
	 * Unlike the other specific lookups, this one starts from an already fetched expression Row
	 * instead of an expression ID.
	 */
	public Row getSpecificBooleanExpression(Row expressionRow,String termName) throws DataAccessException ;

	public Row getSpecificRelVars(Long expressionID, String termName) throws DataAccessException ;

	public Row getSpecificViews(Long expressionID, String termName) throws DataAccessException ;

	public Row getNumericExpression(Long expressionID) ;

	public Row getSpecificNumericExpression(Long expressionID, String termName) throws DataAccessException ;

	public Row getStringExpression(Long expressionID) ;

    public Row getSpecificStringExpression(Long expressionID, String termName) throws DataAccessException ;

	public Row getSpecificDateExpression(Long expressionID, String termName) throws DataAccessException ; 

	public Row getSpecificTaskTemplate( Long taskTemplateID, String termName) throws DataAccessException ;

	/**
	 * Each personality method returns a plain int for the given ID and declares no checked
	 * exception, unlike the pattern-expression ones further down.
	 */
	public int getBooleanPersonality(Long expressionID) ;

	public int getNumericPersonality(Long expressionID) ;

	public int getStringPersonality(Long expressionID) ;

	public int getExpressionPersonality(Long expressionID) ;

	public int getRelVarPersonality(Long expressionID) ;

	public int getViewsPersonality(Long expressionID) ;

	public int getTaskTemplatePersonality(Long termID) ;

	public int getWorkFlowUnitPersonality(Long workFlowUnitID) ; 

	public int getDatePersonality(Long expressionID) ;

	public List getTemplateVariables() throws DataAccessException ; 

	public List getTemplateConstants() throws DataAccessException ;

	public Iterator getAllRelVars(String linkName) throws DataAccessException ;
	
	public Iterator getRelVars(String linkName,Row columnRow) throws DataAccessException ;

	/**
	 * Returns a raw SortedMap, so entries come back in the map's key order; it takes the same link
	 * and table name pair as doesPathExist below.
	 */
	public SortedMap getPathBasedOnLength(String linkName, String tableName) throws DataAccessException ;

	public Iterator getAllPointersInPath(Row replaceViewRow) throws DataAccessException ;
	
	public boolean doesPathExist(String linkName, String tableName) throws DataAccessException ;
	
	public DataObject getPointerConfiguration(Row linkConfigRow) throws DataAccessException ;

	public DataObject getCreateTaskTemplate(Long taskTemplateID) throws DataAccessException ;

	public DataObject getUpdateTaskTemplate(Long taskTemplateID) throws DataAccessException ;

	public DataObject getDeleteTaskTemplate(Long taskTemplateID) throws DataAccessException ;

	public DataObject getUpdDataObjTaskTemplate(Long taskTemplateID) throws DataAccessException ;

	public DataObject getUpdateTemplateVariableTaskTemplate(Long taskTemplateID) throws DataAccessException ;

	/**
	 * Filters by a query Criteria rather than by ID and returns an Iterator over the matches.
	 */
	public Iterator getTemplatesToRelVars(Criteria criteria) throws DataAccessException ; 
	
	public List getDataObjectList() ;

	public DataObject getTaskConstants(Long taskConstantsID) throws DataAccessException ;

	public Long getWorkFlowUnitID(Long termID) ; 

	/**
	 * The next and current statement lookups take the same pair of IDs, a workflow unit and the
	 * current unit.
	 */
	public Long getNextStatementID(Long workFlowUnitID, Long currentUnitID) throws DataAccessException ; 

	public Long getStatementID(Long workFlowUnitID, Long currentUnitID) throws DataAccessException ;

	public DataObject getSpecificViewObject(Long viewsID,String qualifiedColumnName) throws DataAccessException ;

	public DataObject getStaticEmailTaskTemplate(Long taskTemplateID) throws DataAccessException ;

	public Row getMailServerDetails(Long mailServerDetailsID) throws DataAccessException ;

	public Row getEmailMessageDetails(Long emailMessageDetailsID) throws DataAccessException ;

	public DataObject getEmailAttachments(Long emailMessageDetailsID) throws DataAccessException ;

	/**
	 * Resolves a class by name and surfaces a missing class as ClassNotFoundException rather than
	 * DataAccessException.
	 */
	public Class getClassForName(String className) throws ClassNotFoundException ;

	public void setClassLoaderUtil(ClassLoaderUtil classLoaderUtil) ; 

	public ClassLoaderUtil getClassLoaderUtil() ;

	/**
	 * Returns the merged configuration as one DataObject and may fail with DataAccessException.
	 */
	public DataObject mergeAll() throws DataAccessException ;

	public void setSystemVariables(DataObject sysVarDO) throws DataAccessException ;

	public DataObject getPrintTaskTemplate(Long printTaskTemplateID) throws DataAccessException ; 

	/**
	 * The pattern, class, quantifier and user-defined lookups all declare DataAccessException,
	 * including their personality methods.
	 */
	public int getPatternExpressionPersonality(Long patternExpID) throws DataAccessException ;

	public Row getSpecificPatternExpression(Long patternExpID, String termName) throws DataAccessException ;

	public int getParentClassPersonality(Long parentClassID) throws DataAccessException ;

	public Row getSpecificParentClassExpr(Long parentClassID, String termName) throws DataAccessException ;
	
	public int getCharachterClassPersonality(Long charClassID) throws DataAccessException ;
	
	public Row getSpecificCharachterClass(Long charClassID,String termName) throws DataAccessException ;
	
	public int getUserDefPersonality(Long userDefID) throws DataAccessException ;
	
	public Row getSpecificUserDefClass(Long userDefID,String termName) throws DataAccessException ;
	
	public int getUserDefExprPersonality(Long userDefExprID) throws DataAccessException ;
	
	public Row getSpecificUserDefClassExpr(Long userDefExprID,String termName) throws DataAccessException ;
	
	public int getQuantifierPersonality(Long quantifierID) throws DataAccessException ;
	
	public Row getSpecificQuantifier(Long quantifierID,String termName) throws DataAccessException ;
	
	/**
	 * These three checks answer with a boolean for a pattern expression ID; the quantifier check
	 * also takes a type and a count as strings.
	 */
	public boolean checkQuotationExists(Long patternExpID) throws DataAccessException ;

	public boolean checkBoundaryMatchersExists(Long patternExpID) throws DataAccessException ;

	public boolean checkQuantifierExists(Long patternExpID, String quantifierType, String quantifierCount) throws DataAccessException ;

	public DataObject getWorkFlowTask(Long workFlowTaskID) throws DataAccessException ;

	public List getDataObjectVariables() throws DataAccessException ;

	/**
	 * The object accessors from here to the end declare no checked exception and return whole
	 * DataObjects.
	 */
	public DataObject getExpressionObject() ;

	public DataObject getBooleanExpObject() ;

	public DataObject getNumericExpObject() ;

	public DataObject getStringExpObject() ;

	public DataObject getDateExpObject() ;

	public DataObject getRuleObject() ;
	
	public DataObject getTaskTemplateObject() ;

	public DataObject getStatementObject() ;
	
}
