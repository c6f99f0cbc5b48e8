/*
 * Loads the stored configuration of one workflow template into separate in-memory DataObjects, one
 * per group of tables, and then answers read-only lookups against them. initWFFromDB drives the
 * load: it fetches the statements, units, workflow definition and task templates. It then takes
 * IDs from each loaded batch and feeds them into the next fetch, recursing through boolean,
 * numeric, string, time and pattern expression trees and through relvar and view chains until a
 * pass turns up no more references. The lookup side searches the loaded rows. Row, list and
 * presence answers are cached in two Hashtables keyed by concatenated table, column and value
 * text, and the class only ever adds entries to them. A lookup made before loading finishes
 * therefore keeps its first answer. The personality methods probe tables in a fixed order and
 * return the integer code of the first table that holds the ID, or -1.
 */
package com.adventnet.workengine.configuration.internal;

import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.personality.PersonalityConfigurationUtil;
import com.adventnet.workengine.configuration.WorkFlowStructure;
import com.adventnet.workengine.util.ClassLoaderUtil;
import com.adventnet.workengine.util.PersistenceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Logger;

/**
 * Holds the persisted configuration of a workflow template (statements, units, task templates,
 * rules, expressions, relational variables, views and pattern expressions) and answers lookups
 * against it.
 */
public class WorkFlowStructureImpl implements WorkFlowStructure
{
	/**
	 * A value of -1 means the template is not yet identified; fetchWorkFlowStatements and
	 * fetchWorkFlow then resolve it from wfTemplateName before querying.
	 */
	private long wfTemplateID = -1;
	/**
	 * Passed to PersistenceUtil.getIDByNameForWFTemplate only while wfTemplateID is still -1.
	 */
	private String wfTemplateName = "";

	/**
	 * Each DataObject holds the rows of one group of tables. All of them start empty from the
	 * constructor. During loading, some fetchers assign a freshly fetched DataObject to a field,
	 * which discards anything merged into it earlier, while others merge new batches into the
	 * existing object. Lookups only see rows present here.
	 */
	private DataObject workFlow_Statements, workFlowUnit_PersDataObject, workFlow_PersDataObject, taskTemplate_PersDataObject, rule_PersDataObject, expression_PersDataObject, booleanExp_PersDataObject, numericExp_PersDataObject, stringExp_PersDataObject, dateExp_PersDataObject, relVars_PersDataObject, views_PersDataObject, pointer_PersDataObject, path_PersDataObject, mailServer_DataObject, attachment_DataObject, message_DataObject, statements, metaData_DataObject,patternExpr_PersDataObject, parentClass_PersDataObject,charClass_PersDataObject,userDef_CharClass_PersDataObject,userDef_CharClassExpr_persDataObject;

	private Logger out = Logger.getLogger(this.getClass().getName());
	private Hashtable taskConfTable = new Hashtable();
	/**
	 * Shared by getRowForGivenCriteria, getListForGivenCriteria and getRTTListForGivenCriteria.
	 * Each method builds its key from the table, column and value in its own order. The key never
	 * names which DataObject was searched, so two DataObjects queried with the same table, column
	 * and value share one entry.
	 */
	private Hashtable cachedRowData = new Hashtable();
	/**
	 * Holds the Boolean answers of both containsRow overloads, keyed by table + column + value
	 * text. A Long ID and a String with the same digits produce the same key, so the two overloads
	 * share entries.
	 */
	private Hashtable cachedInstanceOfValue = new Hashtable();
	private Hashtable extendedTaskConf = new Hashtable();
	private Hashtable methodCache = new Hashtable();
	/**
	 * Filled on the first call to getDataObjectList and returned unchanged afterwards.
	 */
	private List dataObjectList = null;

	/**
	 * Must be supplied through setClassLoaderUtil before getClassForName is called, because that
	 * method dereferences it directly.
	 */
	private ClassLoaderUtil tempClassLoaderUtil = null;

	/**
	* Constructor which constructs empty dataobjects for storing the  PersistenceUtil related information
	*/
	public WorkFlowStructureImpl()  throws DataAccessException
	{
		// Every group gets an empty DataObject up front. This gives the merge calls in the
		// fetchers a target and lets the lookups run even for groups that are never loaded.
		this.workFlow_Statements = PersistenceUtil.getPersistence().constructDataObject();
		this.workFlowUnit_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
		this.workFlow_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
		this.taskTemplate_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
		this.rule_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();

		//expression related objects
		this.expression_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
		this.booleanExp_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
		this.numericExp_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
		this.stringExp_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
		this.dateExp_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
		this.relVars_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
		this.views_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();

		//pointer related object
		this.pointer_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
		this.path_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();

		//emailtask related
		this.mailServer_DataObject = PersistenceUtil.getPersistence().constructDataObject();
		this.attachment_DataObject = PersistenceUtil.getPersistence().constructDataObject();
		this.message_DataObject = PersistenceUtil.getPersistence().constructDataObject();



		//statements
		this.statements = PersistenceUtil.getPersistence().constructDataObject();

		//pattern expression tables
		this.patternExpr_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
		this.parentClass_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
		this.charClass_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
		this.userDef_CharClass_PersDataObject = PersistenceUtil.getPersistence().constructDataObject();
		this.userDef_CharClassExpr_persDataObject = PersistenceUtil.getPersistence().constructDataObject();

		//Other lookup, Not tied to a task or task template, independant object.
		this.metaData_DataObject = PersistenceUtil.getPersistence().constructDataObject();



	}

	/** Method to set temp workflow template  ID
     * @param templateID
     */
	public void setWorkFlowTemplateID(long templateID){
		// Setting the ID before initWFFromDB makes both fetchers that check for -1 skip the lookup
		// by name.
		this.wfTemplateID = templateID;
	}

	/** Method to get temp workflow template  ID
     * @return templateID
     */
	public long getWorkFlowTemplateID(){
		return this.wfTemplateID;
	}

	/** Merges the given system variables into the workflow data object.
     * @param sysVariables
     * @throws DataAccessException
     */
	public void setSystemVariables(DataObject sysVariables) throws DataAccessException{

		// Call this after initWFFromDB. fetchWorkFlow assigns a new DataObject to
		// workFlow_PersDataObject, so rows merged in before the load would be dropped.
		this.workFlow_PersDataObject.merge(sysVariables);
	}

	/** Loads the expression with the given id and the expressions it refers to.
     * @param expressionID
     * @throws DataAccessException
     */
	public void initExpressionFromDB(Long expressionID) throws DataAccessException{

		// No database read happens for the Expressions row itself. A row holding only the ID is
		// enough, because fetchInitialExpressions reads just the EXPRESSION_ID column from the
		// object it is given.
		DataObject dataObject = PersistenceUtil.getPersistence().constructDataObject();

		Row expressionRow = new Row("Expressions");

		expressionRow.set("EXPRESSION_ID",expressionID);

		dataObject.addRow(expressionRow);

		// fetchInitialExpressions offers this one ID to the numeric, string, date, pattern and
		// boolean fetchers in turn. It then follows whatever the loaded rows reference.
		this.fetchInitialExpressions(dataObject);
	}


	/**
	 * Loads the expressions with the given ids and the expressions they refer to.
     * @param expressionIDs
     * @throws DataAccessException
     */
	public void initExpressionFromDB(List expressionIDs) throws DataAccessException{

		// An empty list leaves the object without rows. Every ID array built from it is then
		// empty, so fetchInitialExpressions loads nothing.
		DataObject dataObject = PersistenceUtil.getPersistence().constructDataObject();

		for(int i=0;i<expressionIDs.size();i++){

			Row expressionRow = new Row("Expressions");

			// The elements are read back through a Long cast in makeLongArrayFromTable, so they
			// should be Long values.
			expressionRow.set("EXPRESSION_ID",expressionIDs.get(i));

			dataObject.addRow(expressionRow);
		}


		this.fetchInitialExpressions(dataObject);
	}


	/**
	 * Loads the whole workflow configuration; the order of the calls matters.
     * @throws DataAccessException
     */
	public void initWFFromDB() throws DataAccessException{



		//Fetch Statements and its units and tasks.
		this.fetchWorkFlowStatements();
		// fetchStatements and fetchWorkFlowUnits read IDs out of workFlow_Statements, so
		// fetchWorkFlowStatements must run first. It is also the step that resolves a -1 template
		// ID from the name.
		this.fetchStatements();
		this.fetchWorkFlowUnits();
		this.fetchWorkFlow();
		// fetchTaskTemplates assigns a new taskTemplate_PersDataObject. Anything merged into that
		// object, such as the data object variable tables on the next line, must therefore come
		// after it. Every later step that scans task template tables for IDs also depends on it.
		this.fetchTaskTemplates();

		this.fetchDataObjVarTables();

		//find expressions based on tasks
		this.fetchExpressionFromTaskTemplates();
		// Both steps read from taskTemplate_PersDataObject. The first only collects Expressions
		// rows into expression_PersDataObject; those rows are expanded by type in the final step.
		this.fetchBooleanExpressionFromTaskTemplates();

		//find expressions based on rules
		this.fetchRulesToStatements();

		// Pointer and path configuration does not depend on the template ID. The final step reads
		// rule_PersDataObject, so it must follow fetchRulesToStatements. It also expands
		// everything gathered in expression_PersDataObject by the earlier steps.
		this.fetchPointers();

		//get initial views
		this.fetchInitialViews();

		// find boolean expressions and starts recursive search
		this.fetchInitialExpressionsFromBoolean(rule_PersDataObject);



	}

	/*this function will fetch workflow	statements	for	given template	ID*/
	private void fetchWorkFlowStatements()	throws	DataAccessException{
		// Same -1 check as in fetchWorkFlow. Whichever of the two runs first fixes the ID for the
		// rest of the load.
		if(this.wfTemplateID == -1){
			this.wfTemplateID =PersistenceUtil.getIDByNameForWFTemplate(this.wfTemplateName);
		}
		// Replaces the statements object wholesale, so a second load does not keep rows from the
		// first.
		this.workFlow_Statements = PersistenceUtil.getWorkFlowStatements(new Long(wfTemplateID));
	}

	/*this function will	fetch statement	for	statement ID*/
	private void fetchStatements() throws	DataAccessException{

		// makeLongArrayFromTable removes repeated IDs within the column. With no rows, statements
		// keeps its empty DataObject.
		Long[] statementID = makeLongArrayFromTable(this.workFlow_Statements, "Workflow_Statements", "STATEMENT_ID");

		if(statementID.length>0){

			this.statements = PersistenceUtil.getStatements(statementID);
		}
	}

	/*this function fetches the work flow units referenced by the work flow statements*/

	private void fetchWorkFlowUnits() throws DataAccessException{
		// get wfunitidlist

		Long[] wfUnitIDList = makeLongArrayFromTable(this.workFlow_Statements, "Workflow_Statements", "WORKFLOW_UNIT_ID");

		if(wfUnitIDList.length > 0){
			// Only runs when at least one unit ID exists; otherwise the empty object from the
			// constructor stays in place.
			workFlowUnit_PersDataObject = PersistenceUtil.getWorkFlowUnits_Pers(wfUnitIDList);
		}

	}

	/**
	 * Fetches the task templates of the workflow template along with their email, print
	 * and configuration details.
     * @throws DataAccessException
     */
	private void fetchTaskTemplates() throws DataAccessException{

		// The email and print helpers below scan this newly assigned object, so they must follow
		// the assignment.
		this.taskTemplate_PersDataObject  = PersistenceUtil.getTaskTemplate_Pers(this.wfTemplateID);

		this.fetchEmailTaskSubsidaries();

		this.fetchPrintTaskSubsidaries();

		// The TASK_TEMPLATE_ID values of the Task_Conf rows already loaded with the templates are
		// used to fetch the full configuration. That result is merged back into the same object.
		Long[] taskConfList = makeLongArrayFromTable(this.taskTemplate_PersDataObject, "Task_Conf", "TASK_TEMPLATE_ID");

		if(taskConfList.length>0){
			DataObject tempTaskConf = PersistenceUtil.getTaskConf(taskConfList);
			this.taskTemplate_PersDataObject.merge(tempTaskConf);
		}

	}

	/**
	 * Fetches the tables used to define the variables of data Object tasks.
     * @throws DataAccessException
     */
	private void fetchDataObjVarTables() throws DataAccessException{


		DataObject dataObj_Var_Tables_PersDataObject = PersistenceUtil.getDataObjVarTables_Pers(this.wfTemplateID);

		// The persistence call may return null, in which case nothing is merged.
		if(dataObj_Var_Tables_PersDataObject != null){
			this.taskTemplate_PersDataObject.merge(dataObj_Var_Tables_PersDataObject);
		}

	}


	/**
	 * Fetches the expressions used in print tasks.
     * @throws DataAccessException
     */
	private void fetchPrintTaskSubsidaries() throws DataAccessException{

		// Expressions used by print tasks go into expression_PersDataObject. There they are
		// expanded by type during the final step of initWFFromDB.
		Long[] expID= makeLongArrayFromTable(this.taskTemplate_PersDataObject, "Print_Task_Expr", "EXPRESSION_ID");

		if(expID.length > 0){

			DataObject tempExpObject = getAllExpressions(expID);
			this.expression_PersDataObject.merge(tempExpObject);
		}

	}

	/**
	 * Fetches messages, attachments and corresponding server details of used in email task.
     * @throws DataAccessException
     */
	private void fetchEmailTaskSubsidaries() throws DataAccessException{

		// Server, message and attachment IDs each come from their own column, with repeats removed
		// inside that column.
		Long[] serverIDList = makeLongArrayFromTable(this.taskTemplate_PersDataObject, "Email_Task", "SERVER_ID");

		Long[] messageIDList = makeLongArrayFromTable(this.taskTemplate_PersDataObject, "Email_Task", "MESSAGE_ID");
		Long[] attachmentIDList = makeLongArrayFromTable(this.taskTemplate_PersDataObject, "Email_Attachments", "ATTACHMENT_ID");

		DataObject temp_MailServer_DataObject = null;
		// A non-empty ID list replaces the whole field. An empty one leaves whatever the field
		// held, which on a first load is the empty object from the constructor.
		if(serverIDList.length>0){
			temp_MailServer_DataObject = PersistenceUtil.getMailServerDetails(serverIDList);
			this.mailServer_DataObject = temp_MailServer_DataObject;
		}
		DataObject temp_MessageDataObject_DataObject = null;
		if(messageIDList.length>0){
			temp_MessageDataObject_DataObject = PersistenceUtil.getMessageDetails(messageIDList);
			this.message_DataObject = temp_MessageDataObject_DataObject;
		}
		DataObject temp_AttachmentDataObject_DataObject = null;
		if(attachmentIDList.length>0){
			temp_AttachmentDataObject_DataObject = PersistenceUtil.getAttachmentDetails(attachmentIDList);
			this.attachment_DataObject = temp_AttachmentDataObject_DataObject;
		}

		// Reads the field, not the temporary, so when no message IDs were found it scans the
		// object left from before. That is normally the empty one.
		Long[] messageExpID1 = makeLongArrayFromTable(message_DataObject, "Email_Message", "SUBJECT_EXPR_ID");
		Long[] messageExpID2 = makeLongArrayFromTable(message_DataObject, "Email_Message", "MESSAGE_EXPR_ID");

		Long[] attachmentExpID1 = makeLongArrayFromTable(attachment_DataObject, "Attachment", "FILE_PATH_ID");
		Long[] attachmentExpID2 = makeLongArrayFromTable(attachment_DataObject, "Attachment", "FILE_TYPE_ID");

		// mergeArray only concatenates. If the subject column yields [4] and the message column
		// [4, 7], the request carries [4, 4, 7].
		Long[] messageExpID = mergeArray(messageExpID1, messageExpID2);
		messageExpID = mergeArray(messageExpID, attachmentExpID1);
		messageExpID = mergeArray(messageExpID, attachmentExpID2);

		if(messageExpID.length >0){

			DataObject tempExpObject = getAllExpressions(messageExpID);
			this.expression_PersDataObject.merge(tempExpObject);
		}


		// The from-address column is read here and again in fetchExpressionFromTaskTemplates; both
		// results merge into the same DataObject.
		Long[] toExpID1= makeLongArrayFromTable(this.taskTemplate_PersDataObject, "Email_To_Address", "TO_ADDRESS_EXPR_ID");
		Long[] ccExpID1= makeLongArrayFromTable(this.taskTemplate_PersDataObject, "Email_CC_Address", "CC_ADDRESS_EXPR_ID");
		Long[] fromExpID1= makeLongArrayFromTable(this.taskTemplate_PersDataObject, "Email_Task", "FROM_ADDRESS_EXPR_ID");

		Long[] toCCID = mergeArray(toExpID1, ccExpID1);
		toCCID = mergeArray(toCCID,fromExpID1);

		if(toCCID.length > 0){
			DataObject tempExpObject = getAllExpressions(toCCID);
			this.expression_PersDataObject.merge(tempExpObject);
		}

	}



	/**
	 * Fetches work flow definition from given template id
     * @throws DataAccessException
     */
	private void fetchWorkFlow() throws DataAccessException{

		// With the order used by initWFFromDB the ID was already resolved in
		// fetchWorkFlowStatements, so this branch only matters when the method is reached some
		// other way.
		if(this.wfTemplateID == -1){
			this.wfTemplateID =PersistenceUtil.getIDByNameForWFTemplate(this.wfTemplateName);
		}
		Long[] workFlowPersTempIDs = {new Long(this.wfTemplateID) };

		// Assigns a new object, which drops any rows earlier merged in through setSystemVariables.
		this.workFlow_PersDataObject = PersistenceUtil.getWorkFlow_Pers(workFlowPersTempIDs);

	}


	/**
	 * Fetches expressions referenced by task templates.
     * @throws DataAccessException
     */
	private void fetchExpressionFromTaskTemplates() throws DataAccessException{

		// Nine columns across the task template tables are concatenated into one request. All
		// results land in expression_PersDataObject, and fetchInitialExpressionsFromBoolean later
		// reads them back from there by EXPRESSION_ID.
		Long[] expressionIDList1 = makeLongArrayFromTable(this.taskTemplate_PersDataObject, "Cr_Row_Task_Template", "EXPRESSION_ID");
		Long[] expressionIDList2 = makeLongArrayFromTable(this.taskTemplate_PersDataObject, "Upd_Row_Task_Template", "EXPRESSION_ID");
		Long[] expressionIDList3 = makeLongArrayFromTable(this.taskTemplate_PersDataObject, "Update_Index_Vars", "EXPRESSION_ID");
		Long[] expressionIDList4 = makeLongArrayFromTable(this.taskTemplate_PersDataObject, "Email_Task", "FROM_ADDRESS_EXPR_ID");
		Long[] expressionIDList5 = makeLongArrayFromTable(this.taskTemplate_PersDataObject, "WF_Task_Variables", "EXPRESSION_ID");

		//for dataobject tasks
		Long[] expressionIDList6 = makeLongArrayFromTable(this.taskTemplate_PersDataObject, "Cr_DataObj_Task", "BOOLEAN_EXPRESSION_ID");

		Long[] expressionIDList7 = makeLongArrayFromTable(this.taskTemplate_PersDataObject, "Upd_DataObj_Var_Task", "VALUE_EXPRESSION_ID");

		Long[] expressionIDList8 = makeLongArrayFromTable(this.taskTemplate_PersDataObject, "Iter_Table_Task", "BOOLEAN_EXPRESSION_ID");

		Long[] expressionIDList9 = makeLongArrayFromTable(this.taskTemplate_PersDataObject, "Update_Index_Vars", "VAR_INDEX");


		Long[] expressionIDList = mergeArray(expressionIDList1, expressionIDList2);
		expressionIDList = mergeArray(expressionIDList, expressionIDList3);
		expressionIDList = mergeArray(expressionIDList, expressionIDList4);
		expressionIDList = mergeArray(expressionIDList, expressionIDList5);
		expressionIDList = mergeArray(expressionIDList, expressionIDList6);
		expressionIDList = mergeArray(expressionIDList, expressionIDList7);
		expressionIDList = mergeArray(expressionIDList, expressionIDList8);
		expressionIDList = mergeArray(expressionIDList, expressionIDList9);

		if(expressionIDList.length > 0){

			DataObject tempExpObject = getAllExpressions(expressionIDList);
			this.expression_PersDataObject.merge(tempExpObject);
		}
	}
	/**
	 * Fetches expressions related to String expressions.
	 * @param tempPersDataObject
     * @throws DataAccessException
     */

	private void fetchExpressionFromStringExpressions(DataObject tempPersDataObject) throws DataAccessException{

		// Called with the string rows just loaded, not the accumulated object, so only newly seen
		// references are followed. A null argument yields empty arrays and nothing is fetched.
		Long[] expressionID1 = makeLongArrayFromTable(tempPersDataObject, "Str_Expr_To_Str", "EXPRESSION_ID");

		//pattern expr related.
		Long[] expressionID2 = makeLongArrayFromTable(tempPersDataObject, "String_Matcher_Group", "BOOLEAN_REG_EXPR_ID");
		Long[] expressionID3 = makeLongArrayFromTable(tempPersDataObject, "Replace_Reg_Expr_Str", "PATTERN_EXPR_ID");

		Long[] expressionID4 = makeLongArrayFromTable(tempPersDataObject,"String_Template_Vars","STRING_INDEX");

		Long[] expressionIDList = mergeArray(expressionID1, expressionID2);
		expressionIDList =  mergeArray(expressionIDList, expressionID3);
		expressionIDList =  mergeArray(expressionIDList,expressionID4);

		if(expressionIDList.length > 0){
			// The loaded Expressions rows are merged into the string group and then expanded by
			// type through fetchInitialExpressions. That call can come back here, so the two
			// methods recurse until a pass finds no reference columns.
			DataObject temp_exp_PersDataObject = getAllExpressions(expressionIDList);
			this.stringExp_PersDataObject.merge(temp_exp_PersDataObject);
			this.fetchInitialExpressions(temp_exp_PersDataObject);
		}
	}
	/**
	 * Fetches expressions related to Numeric expressions.
	 * @param tempPersDataObject
     * @throws DataAccessException
     */

	private void fetchExpressionFromNumericExpressions(DataObject tempPersDataObject)throws DataAccessException{

		// The numeric counterpart of fetchExpressionFromStringExpressions. It covers integral and
		// decimal references, including pattern counters and template variable indexes.
		Long[] expressionID1 = makeLongArrayFromTable(tempPersDataObject, "Int_Expr_To_Int", "EXPRESSION_ID");

		//pattern expr related.
		Long[] expressionID2 = makeLongArrayFromTable(tempPersDataObject, "Start_End_Count", "BOOLEAN_REG_EXPR_ID");
		Long[] expressionID3 = makeLongArrayFromTable(tempPersDataObject, "Group_Count", "PATTERN_EXPR_ID");
		Long[] expressionID4 = makeLongArrayFromTable(tempPersDataObject, "Integral_Template_Vars", "INTEGRAL_INDEX");

		// for decimal templates
		Long[] expressionID5 = makeLongArrayFromTable(tempPersDataObject, "Decimal_Template_Vars", "DECIMAL_INDEX");
		Long[] expressionID6 = makeLongArrayFromTable(tempPersDataObject, "Decimal_Expr_To_Dc", "EXPRESSION_ID");


		Long[] expressionIDList = mergeArray(expressionID1, expressionID2);
		expressionIDList =  mergeArray(expressionIDList, expressionID3);
		expressionIDList =  mergeArray(expressionIDList,expressionID4);
		expressionIDList =  mergeArray(expressionIDList,expressionID5);
		expressionIDList =  mergeArray(expressionIDList,expressionID6);


		if(expressionIDList.length>0){

			// As with strings, the Expressions rows are expanded by fetchInitialExpressions. That
			// call can return to this method for the next level of references.
			DataObject temp_exp_PersDataObject = getAllExpressions(expressionIDList);
			this.numericExp_PersDataObject.merge(temp_exp_PersDataObject);
			this.fetchInitialExpressions(temp_exp_PersDataObject);
		}
	}
	/**
	 * Fetches expressions related to Time expressions.
	 * @param tempPersDataObject
     * @throws DataAccessException
     */
	private void fetchExpressionFromTimeExpressions(DataObject tempPersDataObject)throws DataAccessException{

		// Time expressions refer onward only through Time_Expr_To_Time and the template variable
		// index.
		Long[] expressionIDList1 = makeLongArrayFromTable(tempPersDataObject, "Time_Expr_To_Time", "EXPRESSION_ID");
		Long[] expressionIDList2 = makeLongArrayFromTable(tempPersDataObject, "Time_Template_Vars", "TIME_INDEX");
		Long[] expressionIDList = mergeArray(expressionIDList1, expressionIDList2);

		if(expressionIDList.length > 0){
			DataObject temp_exp_PersDataObject = getAllExpressions(expressionIDList);
			this.dateExp_PersDataObject.merge(temp_exp_PersDataObject);
			this.fetchInitialExpressions(temp_exp_PersDataObject);
		}
	}

	/**
	 * Fetches expressions related to pattern expressions.
	 * @param temp_PatternExpr_DataObject
     * @throws DataAccessException
     */
	private void fetchExpressionFromPatternExpression(DataObject temp_PatternExpr_DataObject)throws DataAccessException{
		// PATTERN_INDEX values are loaded directly as numeric expressions through the numeric
		// fixpoint loader, not through fetchInitialExpressions.
		Long[] expressionIDList = makeLongArrayFromTable(temp_PatternExpr_DataObject, "Pattern_Template_Vars", "PATTERN_INDEX");

		if(expressionIDList.length>0){

			DataObject temp_numericExp_PersDataObject = getNumericExpressionRecursively(expressionIDList);
			this.numericExp_PersDataObject.merge(temp_numericExp_PersDataObject);
		}
	}


	/**
	 * Fetches expressions specified in boolean expression referred by task templates.
     * @throws DataAccessException
     */
	private void fetchBooleanExpressionFromTaskTemplates() throws DataAccessException{

		// While-loop conditions enter the full boolean expansion in fetchExpressionsRecursively.
		// That expansion also pulls in the numeric, string, time, pattern and view data they
		// reference.
		Long[] booleanExpIDList = makeLongArrayFromTable(this.taskTemplate_PersDataObject, "While_Loop_Tasks", "BOOLEAN_EXPRESSION_ID");

		if(booleanExpIDList.length >0){
			fetchExpressionsRecursively(booleanExpIDList);
		}
	}

	/**
	 * Fetches rules/expressions to the given workflow template.
     * @throws DataAccessException
     */
	private void fetchRulesToStatements() throws DataAccessException{

		// Replaces the rule object. fetchInitialExpressionsFromBoolean later reads its
		// Rules_To_Statements rows.
		this.rule_PersDataObject  = PersistenceUtil.getRules_Pers(new Long(this.wfTemplateID)) ;
	}

	/**
	 * Fetches all the specifications of paths and FK pointers.
     * @throws DataAccessException
     */
	private void fetchPointers() throws DataAccessException{

		this.pointer_PersDataObject = PersistenceUtil.getAllPointerRelatedConfiguration();

		this.path_PersDataObject = PersistenceUtil.getAllPathRelatedConfiguration();
	}


	/**
	 * Fetches views referenced by task templates.
     * @throws DataAccessException
     */
	private void fetchInitialViews() throws DataAccessException{

		// The collected relvar IDs may repeat, because mergeArray keeps repeats across columns.
		// The recursive view fetch is called even when the list is empty and then loads nothing.
		Long[] relVarIDList1 = makeLongArrayFromTable(this.taskTemplate_PersDataObject, "Templates_To_Relvars", "RELVAR_ID");
		Long[] relVarIDList2 = makeLongArrayFromTable(this.taskTemplate_PersDataObject, "Iterat_Task_Template", "RELVAR_ID");
		Long[] relVarIDList3 = makeLongArrayFromTable(this.taskTemplate_PersDataObject, "Templates_To_Relvars", "RELVAR_ID");
		Long[] relVarIDList4 = makeLongArrayFromTable(this.taskTemplate_PersDataObject, "Print_Task_Relvar", "RELVAR_ID");

		Long[] relVarIDList = mergeArray(relVarIDList1, relVarIDList2);
		relVarIDList = mergeArray(relVarIDList, relVarIDList3);
		relVarIDList = mergeArray(relVarIDList, relVarIDList4);

		fetchViewsRecursively(relVarIDList);

	}


	/**
	 * Fetches views recursively until all the data required is set.
	 * @param relVarIDList
     * @throws DataAccessException
     */
	private void fetchViewsRecursively(Long[] relVarIDList) throws DataAccessException{

		// The method walks the relvar/view graph depth first. Relvars lead to their views through
		// Relvars_To_Views, and views lead to input relvars through selection, projection and both
		// join sides, which recurse. Selection conditions are sent to fetchExpressionsRecursively.
		// Each level scans only the batch it just loaded. For example, relvar 10 maps to view 20,
		// a selection over relvar 11 with condition 30; this loads 20, recurses on [11], then
		// expands [30]. There is no visited set, so stored view references must not loop back.
		DataObject temp_relVars_PersDataObject = null;
		if(relVarIDList.length>0){
			temp_relVars_PersDataObject = PersistenceUtil.getRelVar_Pers(relVarIDList);
			this.relVars_PersDataObject.merge(temp_relVars_PersDataObject);
		}


		// When the relvar list was empty the temporary stays null, and makeLongArrayFromTable
		// returns an empty array for a null DataObject. The chain below then does nothing.
		Long[] viewIDList = makeLongArrayFromTable(temp_relVars_PersDataObject, "Relvars_To_Views", "VIEW_ID");

		DataObject temp_views_PersDataObject = null;
		if(viewIDList.length>0){
			temp_views_PersDataObject = PersistenceUtil.getViews_Pers(viewIDList);
			this.views_PersDataObject.merge(temp_views_PersDataObject);
		}

		Long[] nextRelVarIDList1 = makeLongArrayFromTable(temp_views_PersDataObject, "Selection_Operator", "INPUT_RELVAR_ID");
		Long[] nextRelVarIDList2 = makeLongArrayFromTable(temp_views_PersDataObject, "Projection_Operator", "INPUT_RELVAR_ID");
		Long[] nextRelVarIDList3 = makeLongArrayFromTable(temp_views_PersDataObject, "Inner_Join_Tables", "FIRST_RELVAR_ID");
		Long[] nextRelVarIDList4 = makeLongArrayFromTable(temp_views_PersDataObject, "Inner_Join_Tables", "SECOND_RELVAR_ID");

		Long[] nextRelVarIDList = mergeArray(nextRelVarIDList1, nextRelVarIDList2);
		nextRelVarIDList = mergeArray(nextRelVarIDList, nextRelVarIDList3);
		nextRelVarIDList = mergeArray(nextRelVarIDList, nextRelVarIDList4);
		if(nextRelVarIDList.length > 0){
			fetchViewsRecursively(nextRelVarIDList);
		}

		Long[] nextBooleanExpID = makeLongArrayFromTable(temp_views_PersDataObject, "Selection_Operator", "SELECTION_EXPRESSION_ID");

		if(nextBooleanExpID.length > 0){
			fetchExpressionsRecursively(nextBooleanExpID);
		}


	}

	/**
	 * Starts from the boolean conditions attached to rule statements. It then expands the
	 * Expressions rows that earlier steps collected from task templates, email and print tasks.
	 */
	private void fetchInitialExpressionsFromBoolean(DataObject localRule_DataObject) throws DataAccessException{

		Long[] booleanExpIDList = makeLongArrayFromTable(localRule_DataObject, "Rules_To_Statements", "BOOLEAN_EXPRESSION_ID");

		fetchExpressionsRecursively(booleanExpIDList);

		fetchInitialExpressions(this.expression_PersDataObject);
	}

	/**
	 * Every ID found in the Expressions rows is offered to the numeric, string, date and pattern
	 * fetchers and, at the end, to the boolean expansion; the five arrays are read from the same
	 * column. The relvars referenced by the new rows are sent to the view walk. The new string,
	 * numeric and time rows are then searched for further Expressions references, which recurse
	 * back here. That recursion has no visited set, so stored references must not form a cycle.
	 */
	private void fetchInitialExpressions(DataObject localExp_DataObject) throws DataAccessException{

		DataObject temp_numericExp_PersDataObject = null;
		DataObject temp_stringExp_PersDataObject = null;
		DataObject temp_dateExp_PersDataObject = null;
		DataObject temp_patternExp_PersDataObject = null;


		Long[] booleanExpIDList = makeLongArrayFromTable(localExp_DataObject, "Expressions", "EXPRESSION_ID");


		Long[] numericExpIDList = makeLongArrayFromTable(localExp_DataObject, "Expressions", "EXPRESSION_ID");

		if(numericExpIDList.length > 0){
			// getNumericExpressionRecursively already merges each pass into
			// numericExp_PersDataObject; merging its final result again adds the same rows.
			temp_numericExp_PersDataObject = getNumericExpressionRecursively(numericExpIDList);
			this.numericExp_PersDataObject.merge(temp_numericExp_PersDataObject);
		}

		Long[] stringExpIDList = makeLongArrayFromTable(localExp_DataObject, "Expressions", "EXPRESSION_ID");
		if(stringExpIDList.length > 0){
			temp_stringExp_PersDataObject = getStringExpressionRecursively(stringExpIDList);
			this.stringExp_PersDataObject.merge(temp_stringExp_PersDataObject);
		}

		Long[] dateExpIDList = makeLongArrayFromTable(localExp_DataObject, "Expressions", "EXPRESSION_ID");
		if(dateExpIDList.length > 0){
			temp_dateExp_PersDataObject = getDateExpressionRecursively(dateExpIDList);
			this.dateExp_PersDataObject.merge(temp_dateExp_PersDataObject);
		}

		Long[] patternExpIDList = makeLongArrayFromTable(localExp_DataObject, "Expressions", "EXPRESSION_ID");
		if(patternExpIDList.length > 0){
			// fetchPatterns does not merge its result itself, so the merge here is what keeps the
			// pattern rows.
			temp_patternExp_PersDataObject = fetchPatterns(patternExpIDList);
			this.patternExpr_PersDataObject.merge(temp_patternExp_PersDataObject);

		}


		//get new relvarIDs and send it for process
		Long[] relVarIDList1 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Integral_Variables", "RELVAR_ID");
		Long[] relVarIDList2 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Integral_Agg_Vars", "RELVAR_ID");
		Long[] relVarIDList3 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Numeric_Rank_Vars", "RELVAR_ID");
		Long[] relVarIDList4 = makeLongArrayFromTable(temp_stringExp_PersDataObject, "String_Variables", "RELVAR_ID");
		Long[] relVarIDList5 = makeLongArrayFromTable(temp_dateExp_PersDataObject, "Time_Variables", "RELVAR_ID");
		Long[] relVarIDList6 = makeLongArrayFromTable(temp_dateExp_PersDataObject, "Time_Agg_Vars", "RELVAR_ID");
		Long[] relVarIDList7 = makeLongArrayFromTable(temp_patternExp_PersDataObject, "Pattern_Variables", "RELVAR_ID");

		//decimal
		Long[] relVarIDList8 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Decimal_Variables", "RELVAR_ID");
		Long[] relVarIDList9 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Decimal_Agg_Vars", "RELVAR_ID");


		Long[] relVarIDList = mergeArray(relVarIDList1, relVarIDList2);
		relVarIDList = mergeArray(relVarIDList, relVarIDList3);
		relVarIDList = mergeArray(relVarIDList, relVarIDList4);
		relVarIDList = mergeArray(relVarIDList, relVarIDList5);
		relVarIDList = mergeArray(relVarIDList, relVarIDList6);
		relVarIDList = mergeArray(relVarIDList, relVarIDList7);
		relVarIDList = mergeArray(relVarIDList, relVarIDList8);
		relVarIDList = mergeArray(relVarIDList, relVarIDList9);

		if(relVarIDList.length > 0){
			fetchViewsRecursively(relVarIDList);
		}

		// These null checks matter only for clarity, since the called methods also produce empty
		// arrays for null input.
		if(temp_stringExp_PersDataObject != null){
			this.fetchExpressionFromStringExpressions(temp_stringExp_PersDataObject);
		}
		if(temp_numericExp_PersDataObject != null){
			this.fetchExpressionFromNumericExpressions(temp_numericExp_PersDataObject);
		}
		if(temp_dateExp_PersDataObject != null){
			this.fetchExpressionFromTimeExpressions(temp_dateExp_PersDataObject);
		}



		// The boolean expansion runs last, after the other four kinds have been loaded for the
		// same IDs.
		if(booleanExpIDList.length > 0){
			fetchExpressionsRecursively(booleanExpIDList);
		}




	}

	/**
	 * Loads the pattern rows, then walks their parent class trees through Pattern_To_Char_Expr. It
	 * returns the pattern rows for the caller to merge and returns null for an empty list.
	 */
	private DataObject fetchPatterns(Long[] patternExprIDList)  throws DataAccessException{

		DataObject temp_PatternExpr_PersDataObject = null;

		if(patternExprIDList.length>0){

			temp_PatternExpr_PersDataObject = PersistenceUtil.getPatternExpression_Pers(patternExprIDList);
			Long[] parentExpIDList = makeLongArrayFromTable(temp_PatternExpr_PersDataObject, "Pattern_To_Char_Expr", "PARENT_EXPR_ID");

			fetchParentClassExpressionsRecursively(parentExpIDList);

		}

		return temp_PatternExpr_PersDataObject;
	}


	/**
	 * The parent class tree is walked depth first. Left and right operands of Class_Expr_Opr_Expr
	 * recurse into this method, and character class references move on to
	 * fetchCharachterClassExpressions. Each batch is merged into parentClass_PersDataObject before
	 * its children are followed.
	 */
	private void fetchParentClassExpressionsRecursively(Long[] parentExprIDList)  throws DataAccessException{

		DataObject temp_ParentClass_PersDataObject = null;
		Long[] exprOprExprList = null;

		if(parentExprIDList.length>0){

			temp_ParentClass_PersDataObject = PersistenceUtil.getParentClass_Pers(parentExprIDList);
			this.parentClass_PersDataObject.merge(temp_ParentClass_PersDataObject);

			// Only the rows just loaded are scanned, so each level follows the children of the
			// previous level alone.
			Long[] exprOprExprID1 = makeLongArrayFromTable(temp_ParentClass_PersDataObject, "Class_Expr_Opr_Expr", "LEFT_PATTERN_EXPR_ID");
			Long[] exprOprExprID2 = makeLongArrayFromTable(temp_ParentClass_PersDataObject, "Class_Expr_Opr_Expr", "RIGHT_PATTERN_EXPR_ID");
			exprOprExprList = mergeArray(exprOprExprID1, exprOprExprID2);

			Long[] charClassIDList = makeLongArrayFromTable(temp_ParentClass_PersDataObject, "Par_Char_Class_Expr", "CHAR_CLASS_EXPR_ID");

			if(exprOprExprList.length > 0) {

				fetchParentClassExpressionsRecursively(exprOprExprList);
			}

			fetchCharachterClassExpressions(charClassIDList);
		}

	}

	/**
	 * Loads character classes and passes any user-defined ones on. Together with the next two
	 * methods this forms a cycle: classes lead to user-defined classes, then to their expressions,
	 * then back to classes or user-defined classes.
	 */
	private void fetchCharachterClassExpressions(Long[] charClassExpIDList)  throws DataAccessException{

		DataObject temp_CharClass_PersDataObject = null;

		if(charClassExpIDList.length>0){

			temp_CharClass_PersDataObject = PersistenceUtil.getCharachterClass_Pers(charClassExpIDList);
			Long[] userDefCharClassIDList = null;
			this.charClass_PersDataObject.merge(temp_CharClass_PersDataObject);

			userDefCharClassIDList = makeLongArrayFromTable(temp_CharClass_PersDataObject, "User_Def_Char_Class", "CHAR_CLASS_EXPR_ID");
			fetchUserDefinedCharClass(userDefCharClassIDList);
		}
	}

	/**
	 * User-defined classes lead to their class expressions, keyed by the same CHAR_CLASS_EXPR_ID
	 * values.
	 */
	private void fetchUserDefinedCharClass(Long[] userDefCharClassIDList)  throws DataAccessException{

		DataObject temp_userDef_CharClass_PersDataObject = null;
		Long[] userDefCharClassExpIDList = null;

		if(userDefCharClassIDList.length>0){

			temp_userDef_CharClass_PersDataObject = PersistenceUtil.getUserDefinedCharClass_Pers(userDefCharClassIDList);
			this.userDef_CharClass_PersDataObject.merge(temp_userDef_CharClass_PersDataObject);

			userDefCharClassExpIDList = makeLongArrayFromTable(temp_userDef_CharClass_PersDataObject, "Udef_Char_Cls_Expr", "CHAR_CLASS_EXPR_ID");
			fetchUserDefinedCharClassExpr(userDefCharClassExpIDList);
		}
	}

	/**
	 * Operator expressions refer back to character classes, while range bounds refer back to
	 * user-defined classes. The recursion stops only when a batch holds no such rows.
	 */
	private void fetchUserDefinedCharClassExpr(Long[] userDefCharClassIDList)  throws DataAccessException{

		DataObject temp_UserDef_CharClassExpr_PersDataObject = null;

		if(userDefCharClassIDList.length>0){

			temp_UserDef_CharClassExpr_PersDataObject = PersistenceUtil.getUserDefinedCharClassExpr_Pers(userDefCharClassIDList);
			this.userDef_CharClassExpr_persDataObject.merge(temp_UserDef_CharClassExpr_PersDataObject);

			Long[] charClassExpID1 = makeLongArrayFromTable(temp_UserDef_CharClassExpr_PersDataObject, "Udef_Expr_Opr_Expr","LEFT_CLASS_EXPR_ID");
			Long[] charClassExpID2 = makeLongArrayFromTable(temp_UserDef_CharClassExpr_PersDataObject, "Udef_Expr_Opr_Expr","RIGHT_CLASS_EXPR_ID");

			Long[] charClassExpIDList =  mergeArray(charClassExpID1, charClassExpID2);


			Long[] rangeClassExpID1 = makeLongArrayFromTable(temp_UserDef_CharClassExpr_PersDataObject, "Udef_Class_Range","LEFT_CLASS_EXPR_ID");
			Long[] rangeClassExpID2 = makeLongArrayFromTable(temp_UserDef_CharClassExpr_PersDataObject, "Udef_Class_Range","RIGHT_CLASS_EXPR_ID");

			Long[] rangeClassExpIDList = mergeArray(rangeClassExpID1, rangeClassExpID2);

			// Range bounds are loaded before operator operands; both branches merge into different
			// fields, so the order only decides the recursion path.
			if(rangeClassExpIDList.length > 0){

				fetchUserDefinedCharClass(rangeClassExpIDList);
			}

			if(charClassExpIDList.length > 0) {
				fetchCharachterClassExpressions(charClassExpIDList);
			}
		}
	}

	/**
	 * The method expands a set of boolean expressions together with everything they depend on. It
	 * loads the boolean closure, then the numeric, string and time expressions named in its
	 * comparison rows. Next come the relvars those expressions use, with their views one level
	 * deep before handing deeper levels to fetchViewsRecursively. After that it loads the
	 * patterns, and finally any Expressions references inside the new string, numeric, time and
	 * pattern rows. Each group is merged into its field as soon as it is loaded.
	 */
	private void fetchExpressionsRecursively(Long[] booleanExpIDList) throws DataAccessException{

		DataObject temp_booleanExp_PersDataObject = null;

		//find Bool_Num_Comp_Const and Bool_Expr_Comp_Expr,and Bool_Num_Dataobj_Expr recursively
		//and extract numericExpressions
		if(booleanExpIDList.length>0){

			// Returns rows for the input IDs and every boolean sub-expression reachable through
			// composition, negation and term tables.
			temp_booleanExp_PersDataObject= getBooleanExpressionRecursively(booleanExpIDList);
			this.booleanExp_PersDataObject.merge(temp_booleanExp_PersDataObject);
		}

		//numeric Expressions
		Long[] numericExpIDList1 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Num_Comp_Const", "LEFT_EXPRESSION_ID");
		Long[] numericExpIDList2 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Expr_Comp_Expr", "LEFT_EXPRESSION_ID");
		Long[] numericExpIDList3 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Expr_Comp_Expr", "RIGHT_EXPRESSION_ID");
		Long[] numericExpIDList4 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Num_Dataobj_Expr", "NUMERIC_EXPRESSION_ID");

		// Template variable indexes of boolean expressions are loaded here as numeric expressions.
		Long[] numericExpIDList5 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Boolean_Template_Vars", "BOOLEAN_INDEX");

		Long[] numericExpIDList6 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Num_Comp_Decimal", "LEFT_EXPRESSION_ID");
		Long[] numericExpIDList7 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Decimal_Dataobj_Expr", "NUMERIC_EXPRESSION_ID");

		Long[] numericExpIDList = mergeArray(numericExpIDList1, numericExpIDList2);
		numericExpIDList = mergeArray(numericExpIDList, numericExpIDList3);
		numericExpIDList = mergeArray(numericExpIDList, numericExpIDList4);
		numericExpIDList =  mergeArray(numericExpIDList,numericExpIDList5);
		numericExpIDList = mergeArray(numericExpIDList, numericExpIDList6);
		numericExpIDList = mergeArray(numericExpIDList, numericExpIDList7);

		DataObject temp_numericExp_PersDataObject = null;
		if(numericExpIDList.length>0){
			temp_numericExp_PersDataObject = getNumericExpressionRecursively(numericExpIDList);
			this.numericExp_PersDataObject.merge(temp_numericExp_PersDataObject);
		}

		//string expressions

		Long[] stringFromBoolean = null;
		Long[] stringExpIDList1 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Str_Comp_Const", "LEFT_EXPRESSION_ID");
		Long[] stringExpIDList2 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Str_Comp_Str", "LEFT_EXPRESSION_ID");
		Long[] stringExpIDList3 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Str_Comp_Str", "RIGHT_EXPRESSION_ID");
		Long[] stringExpIDList4 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Const_Comp_Str", "RIGHT_EXPRESSION_ID");

		Long[] stringExpIDList5 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Str_Dataobj_Expr", "STRING_EXPRESSION_ID");

		//This table present inside boolean table if any
		Long[] stringExpIDList6 = makeLongArrayFromTable(temp_booleanExp_PersDataObject,"Boolean_Reg_Expr","CHAR_SEQUENCE_ID");

		//string Match part.
		Long[] stringExpIDList7 = makeLongArrayFromTable(temp_numericExp_PersDataObject,"Str_Deriv_Int_Vars","LEFT_EXPRESSION_ID");
		Long[] stringExpIDList8 = makeLongArrayFromTable(temp_numericExp_PersDataObject,"Str_Deriv_Int_Vars","RIGHT_EXPRESSION_ID");

		Long[] stringExpIDList = mergeArray(stringExpIDList1, stringExpIDList2);
		stringExpIDList = mergeArray(stringExpIDList, stringExpIDList3);
		stringExpIDList = mergeArray(stringExpIDList, stringExpIDList4);
		stringExpIDList = mergeArray(stringExpIDList, stringExpIDList5);
		stringExpIDList = mergeArray(stringExpIDList,stringExpIDList6);
		stringExpIDList =  mergeArray(stringExpIDList,stringExpIDList7);
		stringExpIDList =  mergeArray(stringExpIDList,stringExpIDList8);

		DataObject temp_stringExp_PersDataObject = null;
		if(stringExpIDList.length > 0){
			temp_stringExp_PersDataObject = getStringExpressionRecursively(stringExpIDList);
			this.stringExp_PersDataObject.merge(temp_stringExp_PersDataObject);
		}

		//time expressions
		Long[] dateExpIDList1 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Time_Comp_Time", "LEFT_TIME_EXPRESSION_ID");
		Long[] dateExpIDList2 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Time_Comp_Time","RIGHT_TIME_EXPRESSION_ID");

		Long[] dateExpIDList3 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Time_Comp_Const", "LEFT_TIME_EXPRESSION_ID");

		Long[] dateExpIDList = mergeArray(dateExpIDList1, dateExpIDList2);
		dateExpIDList = mergeArray(dateExpIDList,dateExpIDList3);

		DataObject temp_dateExp_PersDataObject = null;
		if(dateExpIDList.length>0){
			temp_dateExp_PersDataObject = getDateExpressionRecursively(dateExpIDList);
			this.dateExp_PersDataObject.merge(temp_dateExp_PersDataObject);
		}


		// Relvars are gathered from the numeric, boolean, string and time rows of this call only.
		Long[] relVarIDList1 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Integral_Variables", "RELVAR_ID");
		Long[] relVarIDList2 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Integral_Agg_Vars", "RELVAR_ID");
		Long[] relVarIDList3 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Numeric_Rank_Vars", "RELVAR_ID");
		Long[] relVarIDList4 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Boolean_Variables", "RELVAR_ID");
		Long[] relVarIDList5 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Set_Comp_Var", "RELVAR_ID");
		Long[] relVarIDList6 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Set_Comp_Var", "SUB_RELVAR_ID");

		Long[] relVarIDList7 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Bool_Exists_Var", "RELVAR_ID");

		Long[] relVarIDList8 = makeLongArrayFromTable(temp_stringExp_PersDataObject, "String_Variables", "RELVAR_ID");
		Long[] relVarIDList9 = makeLongArrayFromTable(temp_dateExp_PersDataObject,"Time_Variables","RELVAR_ID");
		Long[] relVarIDList10 = makeLongArrayFromTable(temp_dateExp_PersDataObject,"Time_Agg_Vars","RELVAR_ID");

		//decimal
		Long[] relVarIDList11 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Decimal_Variables", "RELVAR_ID");

		Long[] relVarIDList12 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Decimal_Agg_Vars", "RELVAR_ID");

		Long[] relVarIDList = mergeArray(relVarIDList1, relVarIDList2);
		relVarIDList = mergeArray(relVarIDList, relVarIDList3);
		relVarIDList = mergeArray(relVarIDList, relVarIDList4);
		relVarIDList = mergeArray(relVarIDList, relVarIDList5);
		relVarIDList = mergeArray(relVarIDList, relVarIDList6);
		relVarIDList = mergeArray(relVarIDList, relVarIDList7);
		relVarIDList = mergeArray(relVarIDList, relVarIDList8);
		relVarIDList = mergeArray(relVarIDList, relVarIDList9);
		relVarIDList = mergeArray(relVarIDList, relVarIDList10);
		relVarIDList = mergeArray(relVarIDList, relVarIDList11);
		relVarIDList = mergeArray(relVarIDList, relVarIDList12);

		// This block repeats the first level of fetchViewsRecursively inline. Input relvars of the
		// views found here are passed to that method for the deeper levels.
		DataObject temp_relVars_PersDataObject = null;
		if(relVarIDList.length > 0){
			temp_relVars_PersDataObject = PersistenceUtil.getRelVar_Pers(relVarIDList);

			this.relVars_PersDataObject.merge(temp_relVars_PersDataObject);
		}

		Long[] viewIDList = makeLongArrayFromTable(temp_relVars_PersDataObject, "Relvars_To_Views", "VIEW_ID");

		DataObject temp_views_PersDataObject = null;
		if(viewIDList.length > 0){
			temp_views_PersDataObject = PersistenceUtil.getViews_Pers(viewIDList);
			this.views_PersDataObject.merge(temp_views_PersDataObject);
		}

		Long[] nextRelVarIDList1 = makeLongArrayFromTable(temp_views_PersDataObject, "Selection_Operator", "INPUT_RELVAR_ID");
		Long[] nextRelVarIDList2 = makeLongArrayFromTable(temp_views_PersDataObject, "Projection_Operator", "INPUT_RELVAR_ID");
		Long[] nextRelVarIDList3 = makeLongArrayFromTable(temp_views_PersDataObject, "Inner_Join_Tables", "FIRST_RELVAR_ID");
		Long[] nextRelVarIDList4 = makeLongArrayFromTable(temp_views_PersDataObject, "Inner_Join_Tables", "SECOND_RELVAR_ID");

		Long[] nextRelVarIDList = mergeArray(nextRelVarIDList1, nextRelVarIDList2);
		nextRelVarIDList = mergeArray(nextRelVarIDList, nextRelVarIDList3);
		nextRelVarIDList = mergeArray(nextRelVarIDList, nextRelVarIDList4);
		if(nextRelVarIDList.length > 0){
			fetchViewsRecursively(nextRelVarIDList);
		}

		// Selection conditions of these views recurse into this method with a new set of boolean
		// IDs.
		Long[] nextBooleanExpID = makeLongArrayFromTable(temp_views_PersDataObject, "Selection_Operator", "SELECTION_EXPRESSION_ID");

		if(nextBooleanExpID.length > 0){
			fetchExpressionsRecursively(nextBooleanExpID);
		}

		// Pattern references come from three places: boolean regular expression rows, group
		// counters among the numeric rows and regex-replace rows among the string rows.
		Long[] patternID1 = makeLongArrayFromTable(temp_booleanExp_PersDataObject, "Boolean_Reg_Expr", "PATTERN_EXPR_ID");
		Long[] patternID2 = makeLongArrayFromTable(temp_numericExp_PersDataObject, "Group_Count", "PATTERN_EXPR_ID");
		Long[] patternID3 = makeLongArrayFromTable(temp_stringExp_PersDataObject, "Replace_Reg_Expr_Str", "PATTERN_EXPR_ID");

		Long[] patternIDList = mergeArray(patternID1, patternID2);
		patternIDList = mergeArray(patternIDList, patternID3);
		DataObject temp_PatternExpr_DataObject = null;

		if(patternIDList.length>0){
			temp_PatternExpr_DataObject = fetchPatterns(patternIDList);
			this.patternExpr_PersDataObject.merge(temp_PatternExpr_DataObject);
		}



		// Any of these arguments may be null when its group had no IDs; the called methods then
		// find nothing to fetch.
		fetchExpressionFromStringExpressions(temp_stringExp_PersDataObject);
		fetchExpressionFromNumericExpressions(temp_numericExp_PersDataObject);
		fetchExpressionFromTimeExpressions(temp_dateExp_PersDataObject);
		fetchExpressionFromPatternExpression(temp_PatternExpr_DataObject);

	}

	/**
	 * The method is a fixpoint loop. It loads rows for the whole ID list, appends child IDs not
	 * yet in the list, and if the list grew, reloads everything. For example, [1] where 1 composes
	 * 2 and 3 becomes [1, 2, 3]. If 2 negates 4, the next pass gives [1, 2, 3, 4]. When no further
	 * child appears, the object for all four is returned. An empty input returns null.
	 */
	private DataObject getBooleanExpressionRecursively(Long[] booleanExpID) throws DataAccessException{

		DataObject booleanExpDataObject = null;
		if(booleanExpID.length > 0){
			booleanExpDataObject = PersistenceUtil.getBooleanExp_Pers(booleanExpID);
		}

		Object[] booleanID = checkAndAppendID(booleanExpID, booleanExpDataObject, "Bool_Composed_Expr", "LEFT_EXPRESSION_ID");

		booleanID = checkAndAppendID(booleanID, booleanExpDataObject, "Bool_Composed_Expr", "RIGHT_EXPRESSION_ID");

		booleanID = checkAndAppendID(booleanID, booleanExpDataObject, "Bool_Neg_Expr", "EXP_TO_BE_NEGATED");

		booleanID = checkAndAppendID(booleanID, booleanExpDataObject, "Bool_Expr_Terms", "TERM_EXP_ID");

		// checkAndAppendID starts from the input and only adds, so equal lengths mean no new IDs
		// were found in this pass.
		if(booleanExpID.length == booleanID.length){
			return booleanExpDataObject;
		}else{

			Long[] booleanExpID2 = makeLongObj(booleanID);
			return getBooleanExpressionRecursively(booleanExpID2);
		}
	}

	/**
	 * Returns null for an empty array; every caller checks the length first and merges the result.
	 */
	private DataObject getAllExpressions(Long[] expID) throws DataAccessException{

		DataObject expDataObject = null;

		if(expID.length > 0){

			expDataObject = PersistenceUtil.getExpression_pers(expID);
		}

		return expDataObject;
	}

	/**
	 * The same grow-and-reload fixpoint as the boolean loader. It also merges each pass into
	 * numericExp_PersDataObject and loads the string expressions named by Str_Deriv_Int_Vars on
	 * every pass. The field therefore already holds the union before the final object is returned.
	 */
	private DataObject getNumericExpressionRecursively(Long[] numericExpID) throws DataAccessException{

		DataObject numericExpDataObject = null;
		if(numericExpID.length > 0){
			numericExpDataObject = PersistenceUtil.getNumericExp_Pers(numericExpID);
		}

		this.numericExp_PersDataObject.merge(numericExpDataObject);

		Object[] numericID = checkAndAppendID(numericExpID, numericExpDataObject, "Num_Expr_Opr_Expr", "LEFT_EXPRESSION_ID");

		numericID = checkAndAppendID(numericID, numericExpDataObject, "Num_Expr_Opr_Expr", "RIGHT_EXPRESSION_ID");

		numericID = checkAndAppendID(numericID, numericExpDataObject, "Int_Expr_Opr_Expr", "LEFT_EXPRESSION_ID");

		numericID = checkAndAppendID(numericID, numericExpDataObject, "Int_Expr_Opr_Expr", "RIGHT_EXPRESSION_ID");

		// The constant-operand tables contribute only the side that is an expression: the left
		// side for expression-operator-constant, the right side for constant-operator-expression.
		numericID = checkAndAppendID(numericID, numericExpDataObject, "Num_Expr_Opr_Const", "LEFT_EXPRESSION_ID");
		numericID = checkAndAppendID(numericID, numericExpDataObject, "Int_Expr_Opr_Const", "LEFT_EXPRESSION_ID");

		numericID = checkAndAppendID(numericID, numericExpDataObject, "Num_Expr_Opr_Decimal", "LEFT_EXPRESSION_ID");

		numericID = checkAndAppendID(numericID, numericExpDataObject, "Num_Const_Opr_Expr", "RIGHT_EXPRESSION_ID");
		numericID = checkAndAppendID(numericID, numericExpDataObject, "Int_Const_Opr_Expr", "RIGHT_EXPRESSION_ID");
		numericID = checkAndAppendID(numericID, numericExpDataObject, "Num_Decimal_Opr_Expr", "RIGHT_EXPRESSION_ID");


		//String Expressions
		Long[] stringExpIDList1 = makeLongArrayFromTable(numericExpDataObject, "Str_Deriv_Int_Vars", "LEFT_EXPRESSION_ID");
		Long[] stringExpIDList2 = makeLongArrayFromTable(numericExpDataObject, "Str_Deriv_Int_Vars", "RIGHT_EXPRESSION_ID");
		Long[] stringExpIDList = mergeArray(stringExpIDList1, stringExpIDList2);
		DataObject temp_stringExp_PersDataObject = null;
		if(stringExpIDList.length > 0){
			temp_stringExp_PersDataObject = getStringExpressionRecursively(stringExpIDList);
			this.stringExp_PersDataObject.merge(temp_stringExp_PersDataObject);
		}


		// The loop ends once a pass adds no IDs. Because duplicates are never appended, the list
		// cannot grow forever over a finite set of stored IDs.
		if(numericExpID.length == numericID.length){
			return numericExpDataObject;
		}else{
			Long[] numericExpID2 = makeLongObj(numericID);
			return getNumericExpressionRecursively(numericExpID2);
		}


	}

	/**
	 * The string version of the fixpoint loader. The regex-replace rows count their character
	 * sequence and replacement string as further string expressions.
	 */
	private DataObject getStringExpressionRecursively(Long[] stringExpID) throws DataAccessException{

		DataObject stringExpDataObject = null;
		if(stringExpID.length > 0){

			stringExpDataObject = PersistenceUtil.getStringExp_Pers(stringExpID);
		}

		Object[] stringID = checkAndAppendID(stringExpID, stringExpDataObject, "Str_Expr_Opr_Expr", "LEFT_EXPRESSION_ID");
		stringID = checkAndAppendID(stringID, stringExpDataObject, "Str_Expr_Opr_Expr", "RIGHT_EXPRESSION_ID");

		stringID = checkAndAppendID(stringID, stringExpDataObject, "Str_Expr_Opr_Const", "LEFT_EXPRESSION_ID");
		stringID = checkAndAppendID(stringID, stringExpDataObject, "Str_Const_Opr_Expr", "RIGHT_EXPRESSION_ID");
		stringID = checkAndAppendID(stringID, stringExpDataObject, "Replace_Reg_Expr_Str", "CHAR_SEQUENCE_ID");
		stringID = checkAndAppendID(stringID, stringExpDataObject, "Replace_Reg_Expr_Str", "REPLACE_STRING_ID");


		if(stringExpID.length == stringID.length){
			return stringExpDataObject;
		}else{

			Long[] stringExpID2 = makeLongObj(stringID);
			return getStringExpressionRecursively(stringExpID2);
		}

	}

	/**
	 * Time expressions nest only through the base expression of Time_Operator_Delta, so that is
	 * the single child column followed.
	 */
	private DataObject getDateExpressionRecursively(Long[] dateExpID) throws DataAccessException{

		DataObject dateExpDataObject = null;
		if(dateExpID.length > 0){

			dateExpDataObject = PersistenceUtil.getDateExp_Pers(dateExpID);
		}

		Object[] dateID = checkAndAppendID(dateExpID, dateExpDataObject, "Time_Operator_Delta", "BASE_TIME_EXPRESSION_ID");

		if(dateID.length == dateExpID.length){
			return dateExpDataObject;
		}else{

			Long[] dateExpID2 = makeLongObj(dateID);
			return getDateExpressionRecursively(dateExpID2);
		}
	}


	/**
	 * Copies the Object[] produced by checkAndAppendID into a Long[] for the persistence calls;
	 * each element must be a Long or null.
	 */
	private Long[] makeLongObj(Object[] tempObject){

		Long[] tempLongArray = new Long[tempObject.length];

		for(int i=0; i<tempObject.length;i++){

			tempLongArray[i] = (Long)tempObject[i];
		}

		return tempLongArray;
	}

    /**
     * Appends the values of the given column of the given table to the ids,
     * skipping values already present.
     */
    private Object[] checkAndAppendID(Object[] booleanArray, DataObject db, String tbName, String columnName){

		// Arrays.asList gives a fixed-size view, so the IDs are copied into an ArrayList before
		// anything is appended.
		List booleanList = Arrays.asList(booleanArray);

		ArrayList booleanArrayList = new ArrayList(booleanList);

		try{
			// Any exception, including one from a null DataObject, is printed and the list built
			// so far is returned, so callers always get at least the input IDs back.
			if(db.containsTable(tbName)){
			Iterator itr = db.getRows(tbName);
			while(itr.hasNext()){
				Row rowTemp = (Row)itr.next();
				Long tempLong = (Long)rowTemp.get(columnName);
				// contains makes each call linear in the list size per row. Order is preserved:
				// input first, then new values in row order.
				if(!booleanArrayList.contains(tempLong)){
					booleanArrayList.add(tempLong);
				}
	 			}
			}
		}
		catch(Exception e){e.printStackTrace();}

	return booleanArrayList.toArray();

	}



	/**
	 * The method concatenates without removing repeats: [3, 5] and [5, 9] give [3, 5, 5, 9].
	 * Either input may be empty, but neither may be null.
	 */
	private Long[] mergeArray(Long[] ruleIDs1, Long[] ruleIDs2){
		Long[] ruleID = new Long[ruleIDs1.length + ruleIDs2.length];

		for(int i =0; i<ruleIDs1.length; i++){
			ruleID[i] = ruleIDs1[i];
		}
		for(int i=ruleIDs1.length; i<ruleIDs1.length+ruleIDs2.length; i++){

			ruleID[i] = ruleIDs2[i-ruleIDs1.length];
		}

		return ruleID;
	}

	/**
	 * The method collects the distinct values of one column. A null DataObject or a missing table
	 * yields an empty array, never null. A non-Long value stops the scan at that row, and the
	 * values gathered so far are still returned.
	 */
	private Long[] makeLongArrayFromTable(
	DataObject db, String tbName, String columnName){

		// The HashSet removes repeats within the column, but its iteration order, and so the array
		// order, is unspecified.
		HashSet temphashset = new HashSet();

		try{
			if(db != null)
			{
				if(db.containsTable(tbName)){
					Iterator itr = db.getRows(tbName);
					while(itr.hasNext()){
					Row rowTemp = (Row)itr.next();
					temphashset.add((Long)rowTemp.get(columnName));
					}
				}
			}
		}
		catch(Exception e){e.printStackTrace();}

		return createLongArray(temphashset);


	}

	/**
	 * The method returns the first row of the table whose column equals criteria. Both hits and
	 * misses are cached, a miss being stored as the string "NULL". For example, getRule(5L) caches
	 * under "RulesRULE_ID5". criteria must not be null, since toString is called outside the try
	 * block.
	 */
	private Row getRowForGivenCriteria(
	DataObject temp, String tbName, String coloumName, Object criteria){

		Row tempRow = null;

		StringBuffer condition = new StringBuffer(300);

		condition.append(tbName);
		condition.append(coloumName);
		condition.append(criteria.toString());

		String cond = condition.toString();

		if(cachedRowData.containsKey(cond)){
			Object tempObj = cachedRowData.get(cond);
			if(tempObj.equals("NULL")){
				return null;
			}else{
				return (Row)tempObj;
			}
		}else{
			try{
				if(temp != null)
				{
					if(temp.containsTable(tbName)){

						// The column is resolved to an index through the table's metadata
						// definition, so tbName must be a table known to MetaDataUtil.
						int columnIndex = MetaDataUtil.getTableDefinitionByName(tbName).getColumnIndex(coloumName,false);
						Iterator itr = temp.getRows(tbName);
						while(itr.hasNext()){
						Row rowTemp = (Row)itr.next();

						if(rowTemp.get(columnIndex).equals(criteria)){
							cachedRowData.put(cond, rowTemp);
							return rowTemp;
						}

						}
					}
				}
			}
			catch(Exception e){e.printStackTrace();}
		}

		// Reached on a miss and also when the scan throws; either way the miss is cached, and
		// later loads do not change the answer for this key.
		cachedRowData.put(cond, "NULL");
		return null;
	}

	/**
	 * The method collects every row matching criteria, in the DataObject's iteration order. The
	 * key puts the column first, then the table and the value. An empty result is cached as an
	 * empty list but returned as null, so callers must check for null.
	 */
	private List getListForGivenCriteria(
	DataObject temp, String tbName, String coloumName, Object criteria){

		ArrayList tempList = new ArrayList();
		Row tempRow = null;

		StringBuffer condition = new StringBuffer(300);

		condition.append(coloumName);
		condition.append(tbName);
		condition.append(criteria.toString());

		String cond = condition.toString();

		if(cachedRowData.containsKey(cond)){
			List tempObj = (List)cachedRowData.get(cond);
			if(tempObj.size() == 0){
				return null;
			}else{
				return tempObj;
			}
		}else{
			try{
				if(temp != null)
				{
					if(temp.containsTable(tbName)){
						int columnIndex = MetaDataUtil.getTableDefinitionByName(tbName).getColumnIndex(coloumName,false);
						Iterator itr = temp.getRows(tbName);
						while(itr.hasNext()){
						Row rowTemp = (Row)itr.next();

						if(rowTemp.get(columnIndex).equals(criteria)){
							tempList.add(rowTemp);
						}
						}
					}
				}
			}
			catch(Exception e){e.printStackTrace();}
		}

		if(tempList.size() == 0){
			cachedRowData.put(cond, tempList);
			return null;
		}

		cachedRowData.put(cond, tempList);
		return tempList;
	}

	// returns the matching rows ordered by SEQUENCE_NUMBER
	private List getRTTListForGivenCriteria(
	DataObject temp, String tbName, String coloumName, Long criteria){

		ArrayList tempList = new ArrayList();
		Row tempRow = null;

		StringBuffer condition = new StringBuffer(300);

		condition.append(criteria.toString());
		condition.append(coloumName);
		condition.append(tbName);

		String cond = condition.toString();

		if(cachedRowData.containsKey(cond)){
			return (List)cachedRowData.get(cond);
		}else{
			SortedMap tempSMap = Collections.synchronizedSortedMap(new TreeMap());
			try{
				if(temp != null)
				{
					if(temp.containsTable(tbName)){
						int columnIndex = MetaDataUtil.getTableDefinitionByName(tbName).getColumnIndex(coloumName,false);
						Iterator itr = temp.getRows(tbName);

						while(itr.hasNext()){
						Row rowTemp = (Row)itr.next();
					if(((Long) rowTemp.get(columnIndex)).equals(criteria)){
							tempSMap.put((Long) rowTemp.get("SEQUENCE_NUMBER"), rowTemp);
						}

					}
				    }
				}
			}
			catch(Exception e){e.printStackTrace();}
			Long temps = null;
			int j =tempSMap.size();
			// Taking firstKey and removing it j times empties the map in ascending key order.
			for(int i = 0; i<j; i++)
			{
			temps = (Long)tempSMap.firstKey();
			Row toAdd = (Row) tempSMap.remove(temps);
			tempList.add(toAdd);
			}
		}
		cachedRowData.put(cond, tempList);
		return tempList;
	}



	/**
	 * The method reports whether any row of the table has the given Long in the column. A null
	 * DataObject or missing table gives false, and the answer is cached in cachedInstanceOfValue
	 * either way.
	 */
	private boolean containsRow(
	DataObject temp, String tbName, String coloumName, Long criteria){

		boolean result = false;

		StringBuffer condition = new StringBuffer(300);

		condition.append(tbName);
		condition.append(coloumName);
		condition.append(criteria.toString());

		String cond = condition.toString();

		if(cachedInstanceOfValue.containsKey(cond)){

			Boolean tempObj = (Boolean)cachedInstanceOfValue.get(cond);
			if(tempObj){
				return true;
			}else{
				return false;
			}

		}else{
			try{
				if(temp != null)
				{
					if(temp.containsTable(tbName)){
						int columnIndex = MetaDataUtil.getTableDefinitionByName(tbName).getColumnIndex(coloumName,false);
						Iterator itr = temp.getRows(tbName);
						while(itr.hasNext()){
						Row rowTemp = (Row)itr.next();

						if(((Long)rowTemp.get(columnIndex)).equals(criteria)){
							result = true;
							break;
						}
						}
					}else{
						result = false;
					}
				}
			}
			catch(Exception e){e.printStackTrace();}
		}

		// A false answer is cached as well, so an ID looked up before its rows are loaded stays
		// false.
		cachedInstanceOfValue.put(cond, new Boolean(result));
		return result;
	}

	/**
	 * The String form of containsRow. Its key has the same layout as the Long form, so equal text
	 * shares one cached answer.
	 */
	@SuppressWarnings("unused")
	private boolean containsRow(
	DataObject temp, String tbName, String coloumName, String criteria){

		boolean result = false;

		StringBuffer condition = new StringBuffer(300);

		condition.append(tbName);
		condition.append(coloumName);
		condition.append(criteria);

		String cond = condition.toString();

		if(cachedInstanceOfValue.containsKey(cond)){

			Boolean tempObj = (Boolean)cachedInstanceOfValue.get(cond);
			if(tempObj){
				return true;
			}else{
				return false;
			}

		}else{
			try{
				if(temp != null)
				{
					if(temp.containsTable(tbName)){
						int columnIndex = MetaDataUtil.getTableDefinitionByName(tbName).getColumnIndex(coloumName,false);
						Iterator itr = temp.getRows(tbName);
						while(itr.hasNext()){
						Row rowTemp = (Row)itr.next();

						if(((String)rowTemp.get(columnIndex)).equals(criteria)){
							result = true;
							break;
						}
						}
					}else{
						result = false;
					}
				}
			}
			catch(Exception e){e.printStackTrace();}
		}

		cachedInstanceOfValue.put(cond, new Boolean(result));
		return result;
	}

	/**
	 * Copies the set into an array in the set's iteration order; every element must be a Long.
	 */
	private Long[] createLongArray(Set set){

		int numElems = set.size();
		int i=0;

		Long[] tempIDs = new Long[numElems];

		Iterator itr = set.iterator();
		while(itr.hasNext()){

			Long temp = (Long) itr.next();

			tempIDs[i] = temp;
			i++;
		}

		return tempIDs;
	}

	private String[] createStringArray(Set set){

		int numElems = set.size();
		int i=0;

		String[] tempIDs = new String[numElems];

		Iterator itr = set.iterator();
		while(itr.hasNext()){

			String temp = (String) itr.next();
			tempIDs[i] = temp;
			i++;
		}

		return tempIDs;
	}

	/**
	 * Uses the cached single-row lookup, so a rule ID not found once keeps returning null.
	 */
	public Row getRule(Long ruleID){
		return getRowForGivenCriteria(rule_PersDataObject, "Rules", "RULE_ID", ruleID);
	}

	public Row getBooleanExpressions(Long bExpID){
		return getRowForGivenCriteria(booleanExp_PersDataObject, "Boolean_Expressions", "BOOLEAN_EXPRESSION_ID", bExpID);
	}


	/**
	 * The given boolean expression row serves as the criteria for finding the first related row in
	 * tableName.
	 */
	public Row getSpecificBooleanExpression(Row booleanExp, String tableName) throws DataAccessException{
        return booleanExp_PersDataObject.getFirstRow(tableName, booleanExp);
    }


	/**
	 * A Pattern_Expressions row holding only the key is built. getFirstRow then returns the first
	 * row of tableName that the DataObject relates to that key. The next five methods follow the
	 * same pattern for their own parent table and DataObject.
	 */
	public Row getSpecificPatternExpression(Long patternExprID, String tableName) throws DataAccessException{
        Row patternExpressionRow = new Row("Pattern_Expressions");
        patternExpressionRow.set("PATTERN_EXPR_ID",patternExprID);
        return patternExpr_PersDataObject.getFirstRow(tableName,patternExpressionRow);
    }

	 public Row getSpecificParentClassExpr(Long parentClassExprID, String tableName ) throws DataAccessException{
         Row spClassExprRow =  new Row("Parent_Class_Expr");
         spClassExprRow.set("PARENT_EXPR_ID",parentClassExprID);
         return parentClass_PersDataObject.getFirstRow(tableName, spClassExprRow);
     }


	 public Row getSpecificCharachterClass(Long charClassID, String tableName ) throws DataAccessException{
         Row spCharClassRow =  new Row("Char_Class_Expr");
         spCharClassRow.set("CHAR_CLASS_EXPR_ID",charClassID);
         return charClass_PersDataObject.getFirstRow(tableName, spCharClassRow);
      }

	 public Row getSpecificUserDefClass(Long userDefID, String tableName ) throws DataAccessException{
         Row spUserDefClassRow =  new Row("User_Def_Char_Class");
         spUserDefClassRow.set("CHAR_CLASS_EXPR_ID",userDefID);
         return userDef_CharClass_PersDataObject.getFirstRow(tableName, spUserDefClassRow);
      }

	 	 public Row getSpecificUserDefClassExpr(Long userDefExprID, String tableName ) throws DataAccessException{
	         Row spUserDefExprRow =  new Row("Udef_Char_Cls_Expr");
	         spUserDefExprRow.set("CHAR_CLASS_EXPR_ID",userDefExprID);
	         return userDef_CharClassExpr_persDataObject.getFirstRow(tableName, spUserDefExprRow);
	      }

	 /**
	  * Quantifier rows live in parentClass_PersDataObject, so the key row is matched there.
	  */
	 public Row getSpecificQuantifier(Long quantExprID, String tableName ) throws DataAccessException{
         Row spQuantRow =  new Row("Quantifier");
         spQuantRow.set("PARENT_EXPR_ID",quantExprID);
         return parentClass_PersDataObject.getFirstRow(tableName, spQuantRow);
      }


	//Boolean check for Quotation dataobject
	 public boolean checkQuotationExists(Long value) throws DataAccessException{

			// Goes through the cached containsRow, so the answer for a given ID is fixed after the
			// first call.
			if(containsRow(parentClass_PersDataObject, "Quotation", "PARENT_EXPR_ID", value)){
				return true;
			}
			return false;
		}

	//Boolean check for BoundaryMatcher
	 public boolean checkBoundaryMatchersExists(Long value) throws DataAccessException{

			if(containsRow(patternExpr_PersDataObject, "Boundary_Matchers", "PATTERN_EXPR_ID", value)){
				return true;
			}
			return false;
		}

	 //Boolean check for Quantifier
	 public boolean checkQuantifierExists(Long value, String table, String column) throws DataAccessException{

			// The caller chooses the table and column, but the search is always made in
			// parentClass_PersDataObject.
			if(containsRow(parentClass_PersDataObject, table,column, value)){
				return true;
			}
			return false;
		}


	 public Row getSpecificRelVars(Long relVarID, String tableName ) throws DataAccessException{
          Row relVar = new Row("Relvars");
          relVar.set("RELVAR_ID",relVarID);
          return relVars_PersDataObject.getFirstRow(tableName,relVar);
       }


	public Row getSpecificViews( Long viewID, String tableName) throws DataAccessException{

		Row viewRow = new Row("Views");
		viewRow.set("VIEW_ID",viewID);
		return views_PersDataObject.getFirstRow(tableName,viewRow);
	}

    /**
     * The constituent tables of the named personality decide which tables of the stored view data
     * are copied into the returned DataObject for this view.
     */
    public DataObject getSpecificViewObject(Long viewID, String personalityName ) throws DataAccessException {

        Row viewRow = new Row("Views");
        viewRow.set("VIEW_ID", viewID);

        List viewTables = PersonalityConfigurationUtil.getConstituentTables(personalityName);

        return views_PersDataObject.getDataObject(viewTables, viewRow);
    }

	public Row getSpecificTaskTemplate(Long templateID, String tableName ) throws DataAccessException{

		Row taskTemplateRow = new Row("Task_Templates");
		taskTemplateRow.set("TASK_TEMPLATE_ID", templateID);
		return taskTemplate_PersDataObject.getFirstRow(tableName, taskTemplateRow);
	}

	/**
	 * Returns a DataObject limited to the three listed tables and to rows related to this task
	 * template key.
	 */
	public DataObject getWorkFlowTask(Long taskTemplateID) throws DataAccessException{

		Row taskTemplateRow = new Row("Task_Templates");
		taskTemplateRow.set("TASK_TEMPLATE_ID", taskTemplateID);
		List tabList =new ArrayList();
		tabList.add("Task_Templates");
		tabList.add("Workflow_Task");
		tabList.add("WF_Task_Variables");
		return taskTemplate_PersDataObject.getDataObject(tabList, taskTemplateRow);
	}

	public DataObject getStaticEmailTaskTemplate(Long taskTemplateID) throws DataAccessException{

		Row taskTemplateRow = new Row("Task_Templates");
		taskTemplateRow.set("TASK_TEMPLATE_ID", taskTemplateID);

		List tabList =new ArrayList();
		tabList.add("Task_Templates");
		tabList.add("Email_Task");
		tabList.add("Email_To_Address");
		tabList.add("Email_CC_Address");
		tabList.add("Email_Attachments");
		return taskTemplate_PersDataObject.getDataObject(tabList, taskTemplateRow);
	}


	public DataObject getPrintTaskTemplate(Long taskTemplateID) throws DataAccessException{

		Row printTemplateRow = new Row("Task_Templates");
		printTemplateRow.set("TASK_TEMPLATE_ID", taskTemplateID);
		List tabList =new ArrayList();
		tabList.add("Task_Templates");
		tabList.add("Print_Task");
		tabList.add("Print_Task_Expr");
		tabList.add("Print_Task_Relvar");
		return taskTemplate_PersDataObject.getDataObject(tabList, printTemplateRow);

	}

	/**
	 * The method finds the Task_Conf row through the cached lookup. It then copies, across all
	 * tables in the task template object, the rows related to it. It returns null when the
	 * template has no Task_Conf row.
	 */
	public DataObject getTaskConstants(Long taskTemplateID) throws DataAccessException{

		DataObject temp = null;

		Row tempTaskConst = getRowForGivenCriteria(taskTemplate_PersDataObject,"Task_Conf", "TASK_TEMPLATE_ID", taskTemplateID);

		if(tempTaskConst != null){

			temp = taskTemplate_PersDataObject.getDataObject(taskTemplate_PersDataObject.getTableNames(), tempTaskConst );
		}

		return temp;
	}


	public Row getNumericExpression(Long numExpID){
		return getRowForGivenCriteria(numericExp_PersDataObject, "Numeric_Expressions", "NUMERIC_EXPRESSION_ID", numExpID);
	}

	/**
	 * A matching integral row takes precedence over a decimal one. The subtype row then serves as
	 * the key into tableName through getRow. Only when neither subtype row exists is the numeric
	 * key matched with getFirstRow.
	 */
	public Row getSpecificNumericExpression(Long numericExpID, String tableName ) throws DataAccessException{
        Row numericExpressionRow = new Row("Numeric_Expressions");
        numericExpressionRow.set("NUMERIC_EXPRESSION_ID",numericExpID);
        Row integralExpressionRow = numericExp_PersDataObject.getRow("Integral_Expressions",numericExpressionRow);
        Row decimalExpressionRow = numericExp_PersDataObject.getRow("Decimal_Expressions",numericExpressionRow);
        if(integralExpressionRow != null){
        	integralExpressionRow = numericExp_PersDataObject.getRow(tableName,integralExpressionRow);
        	return integralExpressionRow;
        }else if(decimalExpressionRow != null){
        	decimalExpressionRow = numericExp_PersDataObject.getRow(tableName,decimalExpressionRow);
        	return decimalExpressionRow;
        }else{
			return numericExp_PersDataObject.getFirstRow(tableName, numericExpressionRow);
        }
    }
	public Row getStringExpression(Long stringExpID){
		return getRowForGivenCriteria(stringExp_PersDataObject, "String_Expressions", "STRING_EXPRESSION_ID", stringExpID);
	}

	public Row getSpecificStringExpression(Long stringExpID, String tableName ) throws DataAccessException{
        Row stringExpressionRow = new Row("String_Expressions");
        stringExpressionRow.set("STRING_EXPRESSION_ID",stringExpID);
        return stringExp_PersDataObject.getFirstRow(tableName,stringExpressionRow);
    }


	public Row getSpecificDateExpression(Long timeExpID, String tableName ) throws DataAccessException{
        Row dateExpressionRow = new Row("Time_Expressions");
        dateExpressionRow.set("TIME_EXPRESSION_ID",timeExpID);
        return dateExp_PersDataObject.getFirstRow(tableName,dateExpressionRow);
    }

    /**
     * For every Templates row, first in the workflow object and then in the task template object,
     * the method adds a DataObject limited to the template tables plus Template_Variables. List
     * order follows that scan order.
     */
    public List getTemplateVariables() throws DataAccessException{
        List s= new ArrayList();
        List s1 = new ArrayList();
        s1.add("Templates");
        s1.add("Template_Data");
        s1.add("Template_Variables");
        Iterator it = this.workFlow_PersDataObject.getRows("Templates");
        while(it.hasNext()){
            Row tempRow = (Row)it.next();
            DataObject dob = this.workFlow_PersDataObject.getDataObject(s1,tempRow);
            s.add(dob);
        }
        Iterator its = this.taskTemplate_PersDataObject.getRows("Templates");
        while(its.hasNext()){
            Row tempRow = (Row)its.next();
            DataObject dob = this.taskTemplate_PersDataObject.getDataObject(s1,tempRow);
            s.add(dob);
        }
        return s;
    }


    /**
     * Same scan as getTemplateVariables, limited to Template_Constants instead of
     * Template_Variables.
     */
    public List getTemplateConstants() throws DataAccessException{
        List s= new ArrayList();
        List s1 = new ArrayList();
        s1.add("Templates");
        s1.add("Template_Data");
        s1.add("Template_Constants");
        Iterator it = this.workFlow_PersDataObject.getRows("Templates");
        while(it.hasNext()){
            Row tempRow = (Row)it.next();
            DataObject dob = this.workFlow_PersDataObject.getDataObject(s1,tempRow);
            s.add(dob);
        }
        Iterator its = this.taskTemplate_PersDataObject.getRows("Templates");
        while(its.hasNext()){
            Row tempRow = (Row)its.next();
            DataObject dob = this.taskTemplate_PersDataObject.getDataObject(s1,tempRow);
            s.add(dob);
        }
        return s;
    }

	/**
	 * Same scan again, limited to the three data object variable tables.
	 */
	public List getDataObjectVariables() throws DataAccessException{
		List s= new ArrayList();
        List s1 = new ArrayList();
        s1.add("Templates");
        s1.add("Template_Data");
        s1.add("DataObj_Variables");
        s1.add("DataObj_Var_Tables");
        s1.add("DataObj_Var_Columns");
        Iterator it = this.workFlow_PersDataObject.getRows("Templates");
        while(it.hasNext()){
            Row tempRow = (Row)it.next();
            DataObject dob = this.workFlow_PersDataObject.getDataObject(s1,tempRow);
            s.add(dob);
        }
        Iterator its = this.taskTemplate_PersDataObject.getRows("Templates");
        while(its.hasNext()){
            Row tempRow = (Row)its.next();
            DataObject dob = this.taskTemplate_PersDataObject.getDataObject(s1,tempRow);
            s.add(dob);
        }
        return s;
	}


	public Row getDataObjectVariableColumnsRow(Row dataObj_Var_ColumnsRow) throws DataAccessException{
		Row row;
		row = this.taskTemplate_PersDataObject.getRow("DataObj_Var_Columns",dataObj_Var_ColumnsRow);
		return row;
	}


	public Row getDataObjectVariableTablesRow(Row dataObj_Var_TablesRow) throws DataAccessException {
		Row row;
		row = this.taskTemplate_PersDataObject.getRow("DataObj_Var_Tables",dataObj_Var_TablesRow);
		return row;
	}


	/**
	 * Cached list lookup; returns null rather than an empty list when the expression has no terms.
	 */
	public List getBooleanExpToTerms(Long booleanExpressionID){
		return getListForGivenCriteria(booleanExp_PersDataObject, "Bool_Expr_Terms", "BOOLEAN_EXPRESSION_ID", booleanExpressionID);
	}

	/**
	 * Statements of a rule come back ordered by SEQUENCE_NUMBER, as an empty list when the rule
	 * has none.
	 */
	public List getRulesToStatements(Long ruleID){
		return getRTTListForGivenCriteria(rule_PersDataObject, "Rules_To_Statements", "RULE_ID", ruleID);
	}

	public long getIDByNameForTaskTemplate(String ttName) {

		// The name is matched through the cached single-row lookup on Templates.NAME, and -1
		// signals no match.
		Row tempRow = getRowForGivenCriteria(taskTemplate_PersDataObject, "Templates","NAME", ttName);

		if(tempRow != null){
			return ((Long)tempRow.get("TEMPLATE_ID")).longValue();
		}else{

			return -1;
		}
	}


	public Long getWorkFlowUnitID(Long statementID) {
		// Returns null when the statement is not among the loaded Workflow_Statements rows.
		Row wfStatementRow = getRowForGivenCriteria(workFlow_Statements,"Workflow_Statements","STATEMENT_ID", statementID);
		if (wfStatementRow != null) {
			return (Long)wfStatementRow.get("WORKFLOW_UNIT_ID");
		}
		else {
			return null;
		}
	}

	/*gives next statement id after given one in workflow statement table*/
	public Long getNextStatementID(Long wfTemplateID, Long statementID) throws DataAccessException {

		// The rows are filtered in memory with a template AND statement criteria, without the row
		// cache. The NEXT_STATEMENT_ID of the first match is returned, or null when nothing
		// matches.
		Column c = Column.getColumn("Workflow_Statements","WORKFLOW_TEMPLATE_ID");
		Criteria ct = new Criteria(c, wfTemplateID, QueryConstants.EQUAL);
		Column cc = Column.getColumn("Workflow_Statements","STATEMENT_ID");
		Criteria ct1 = new Criteria(cc, statementID, QueryConstants.EQUAL);
		ct = ct.and(ct1);

		Iterator it = this.workFlow_Statements.getRows("Workflow_Statements", ct);
		Row wfStatementRow = null;
		if(it.hasNext()) {
			wfStatementRow = (Row)it.next();
		}

		if (wfStatementRow != null) {
			return (Long)wfStatementRow.get("NEXT_STATEMENT_ID");
		}
		else {
			return null;
		}

	}
	

	/*this gives statement id for given work flow unit ID in current work flow template*/
	public Long getStatementID(Long wfTemplateID,Long wfUnitID) throws DataAccessException {

		// Same in-memory filter as getNextStatementID, matching on the unit ID instead. If several
		// statements share the unit, the first row returned wins.
		Column c = Column.getColumn("Workflow_Statements","WORKFLOW_TEMPLATE_ID");
		Criteria ct = new Criteria(c, wfTemplateID, QueryConstants.EQUAL);
		Column cc = Column.getColumn("Workflow_Statements","WORKFLOW_UNIT_ID");
		Criteria ct1 = new Criteria(cc, wfUnitID, QueryConstants.EQUAL);
		ct = ct.and(ct1);

		Iterator it = this.workFlow_Statements.getRows("Workflow_Statements",ct);
		Row nextRow = null;
		if(it.hasNext()) {
			nextRow = (Row)it.next();
		}

		if (nextRow != null) {
			return (Long)nextRow.get("STATEMENT_ID");
		}
		else {
			return null;
		}
	}


	public int getWorkFlowUnitPersonality(Long wfUnitID) {

		// The Task_Templates check comes first, so an ID found in both tables returns 56. An ID in
		// neither returns -1.
		if(containsRow(workFlowUnit_PersDataObject,"Task_Templates","TASK_TEMPLATE_ID", wfUnitID)){
			return 56;
		} else if(containsRow(workFlowUnit_PersDataObject, "Rules", "RULE_ID", wfUnitID)){
			return 57;
		}

		return -1;

	}


	public int getPatternExpressionPersonality(Long patternExprID) throws DataAccessException {

		// The tables are checked in a fixed order and the first hit decides the code.
		// Pattern_Template_Vars is checked before Pattern_Variables, so an ID in both returns 89.
		if(containsRow(patternExpr_PersDataObject, "Pattern_To_Char_Expr","PATTERN_EXPR_ID",patternExprID)){
			return 86;
		}else if(containsRow(patternExpr_PersDataObject, "Pattern_To_Str_Expr","PATTERN_EXPR_ID",patternExprID)){
			return 87;
		}else if(containsRow(patternExpr_PersDataObject, "Pattern_Template_Vars","PATTERN_EXPR_ID",patternExprID)){
			return 89;
		}else if(containsRow(patternExpr_PersDataObject, "Pattern_Variables","PATTERN_EXPR_ID",patternExprID)){
			return 88;
			//for  dataObject
		}else if(containsRow(patternExpr_PersDataObject, "Pattern_DataObj_Vars","PATTERN_EXPR_ID",patternExprID)){
			return 109;
		}

		return -1;
	}

	public int getParentClassPersonality(Long parentClassID) throws DataAccessException{

		// Each table stores its ID under its own key column, so the argument must be in the key
		// space of the table that should match.
		if(containsRow(parentClass_PersDataObject,"Simple_Class_Expr","SIMPLE_EXPR_ID",parentClassID)){
			return 75;
		}else if(containsRow(parentClass_PersDataObject,"Par_Char_Class_Expr","PARENT_CHAR_EXPR_ID",parentClassID)){
			return 77;
		}else if(containsRow(parentClass_PersDataObject,"Class_Expr_Opr_Expr","CLASS_EXPR_ID",parentClassID)){
			return 76;
		}

		return -1;
	}

	public int getCharachterClassPersonality(Long charClassExprID) throws DataAccessException{

		if(containsRow(charClass_PersDataObject,"Pre_Def_Char_Class","CHAR_CLASS_EXPR_ID",charClassExprID)){
			return 78;
		}else if(containsRow(charClass_PersDataObject,"User_Def_Char_Class","CHAR_CLASS_EXPR_ID",charClassExprID)){
			return 79;
		}

		return -1;
	}

	public int getUserDefPersonality(Long charClassExprID) throws DataAccessException{

		if(containsRow(userDef_CharClass_PersDataObject,"Udef_Char_Cls_Const","CHAR_CLASS_EXPR_ID",charClassExprID)){
			return 80;
		}else if(containsRow(userDef_CharClass_PersDataObject,"Udef_Char_Cls_Expr","CHAR_CLASS_EXPR_ID",charClassExprID)){
			return 81;
		}

		return -1;
	}

	public int getUserDefExprPersonality(Long charClassExprID) throws DataAccessException{

		if(containsRow(userDef_CharClassExpr_persDataObject,"Udef_Expr_Opr_Expr","CHAR_CLASS_EXPR_ID",charClassExprID)){
			return 82;
		}else if(containsRow(userDef_CharClassExpr_persDataObject,"Udef_Class_Range","CHAR_CLASS_EXPR_ID",charClassExprID)){
			return 83;
		}

		return -1;
	}

	public int getQuantifierPersonality(Long quantExprID) throws DataAccessException{

		// Both quantifier forms are searched in parentClass_PersDataObject under PARENT_EXPR_ID.
		if(containsRow(parentClass_PersDataObject,"Quantifier_Operator","PARENT_EXPR_ID",quantExprID)){
			return 84;
		}else if(containsRow(parentClass_PersDataObject,"Quantifier_Range","PARENT_EXPR_ID",quantExprID)){
			return 85;
		}

		return -1;
	}

	/**
	 * The method probes the boolean subtype tables in the order written and returns the code of
	 * the first one holding the ID, or -1. The codes are not in table order: Custom_Bool_Expr,
	 * probed before Bool_Neg_Expr, returns 17 while the latter returns 16. Each probe is cached,
	 * so repeated calls are map lookups.
	 */
	public int getBooleanPersonality(Long expressionID) {

		if(containsRow(booleanExp_PersDataObject, "Boolean_Variables", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 1;
		}else if(containsRow(booleanExp_PersDataObject, "Boolean_Template_Vars", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 2;
		} else if(containsRow(booleanExp_PersDataObject, "Bool_Set_Comp_Var", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 3;
		}else if(containsRow(booleanExp_PersDataObject, "Bool_Exists_Var", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 4;
		}else if(containsRow(booleanExp_PersDataObject, "Bool_Num_Comp_Const", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 5;
		}else if(containsRow(booleanExp_PersDataObject, "Bool_Expr_Comp_Expr", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 6;
		}else if(containsRow(booleanExp_PersDataObject, "Bool_Str_Comp_Const", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 7;
		}else if(containsRow(booleanExp_PersDataObject, "Bool_Str_Comp_Str", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 8;
		}else if(containsRow(booleanExp_PersDataObject, "Bool_Const_Comp_Str", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 9;
		}else if(containsRow(booleanExp_PersDataObject, "Bool_Time_Comp_Time", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 10;
		}else if(containsRow(booleanExp_PersDataObject, "Bool_Time_Comp_Const", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 62;
		}else if(containsRow(booleanExp_PersDataObject, "Bool_Composed_Expr", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 13;
		}else if(containsRow(booleanExp_PersDataObject, "Bool_Expr_With_Terms", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 14;
		}else if(containsRow(booleanExp_PersDataObject, "Bool_Expr_Terms", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 15;
		}else if(containsRow(booleanExp_PersDataObject, "Custom_Bool_Expr", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 17;
		}else if(containsRow(booleanExp_PersDataObject, "Bool_Neg_Expr", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 16;
		}else if(containsRow(booleanExp_PersDataObject, "Bool_Str_Dataobj_Expr", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 64;
		} else if(containsRow(booleanExp_PersDataObject, "Bool_Num_Dataobj_Expr", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 65;
		}
		else if(containsRow(booleanExp_PersDataObject, "Boolean_Constants", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 66;
		}else if(containsRow(booleanExp_PersDataObject, "Boolean_Reg_Expr", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 72;
		} else if(containsRow(booleanExp_PersDataObject, "Boolean_DataObj_Vars", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 105;
		}else if(containsRow(booleanExp_PersDataObject, "Bool_Num_Comp_Decimal", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 120;
		} else if(containsRow(booleanExp_PersDataObject, "Bool_Decimal_Dataobj_Expr", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 121;
		}
		return -1;
	}

	public int getNumericPersonality(Long expressionID) {

		// The key column differs by table: INTEGRAL_EXPRESSION_ID, DECIMAL_EXPRESSION_ID,
		// NUMERIC_EXPRESSION_ID or INTEGRAL_EXPR_ID. The ID is compared in whichever space each
		// table uses, and the first hit in the written order wins.
		if(containsRow(numericExp_PersDataObject, "Integral_Variables", "INTEGRAL_EXPRESSION_ID", expressionID)){
			return 18;
		}else if(containsRow(numericExp_PersDataObject, "Integral_Template_Vars", "INTEGRAL_EXPRESSION_ID", expressionID)){
			return 19;
		}else if(containsRow(numericExp_PersDataObject, "Integral_Agg_Vars", "INTEGRAL_EXPRESSION_ID", expressionID)){
			return 20;
		}else if(containsRow(numericExp_PersDataObject, "Decimal_Agg_Vars", "DECIMAL_EXPRESSION_ID", expressionID)){
			return 132;
		}
		else if(containsRow(numericExp_PersDataObject, "Numeric_Rank_Vars", "NUMERIC_EXPRESSION_ID", expressionID)){
			return 21;
		}else if(containsRow(numericExp_PersDataObject, "Num_Expr_Opr_Expr", "NUMERIC_EXPRESSION_ID", expressionID)){
			return 22;
		}else if(containsRow(numericExp_PersDataObject, "Num_Expr_Opr_Const", "NUMERIC_EXPRESSION_ID", expressionID)){
			return 23;
		}else if(containsRow(numericExp_PersDataObject, "Num_Const_Opr_Expr", "NUMERIC_EXPRESSION_ID", expressionID)){
			return 24;
		}
		else if(containsRow(numericExp_PersDataObject, "Int_Expr_Opr_Expr", "INTEGRAL_EXPRESSION_ID", expressionID)){
			return 133;
		}else if(containsRow(numericExp_PersDataObject, "Int_Expr_Opr_Const", "INTEGRAL_EXPRESSION_ID", expressionID)){
			return 134;
		}else if(containsRow(numericExp_PersDataObject, "Int_Const_Opr_Expr", "INTEGRAL_EXPRESSION_ID", expressionID)){
			return 135;
		}else if(containsRow(numericExp_PersDataObject, "Str_Deriv_Int_Vars", "INTEGRAL_EXPRESSION_ID", expressionID)){
			return 26;
		}else if(containsRow(numericExp_PersDataObject, "Int_DataObj_Expr", "INTEGRAL_EXPRESSION_ID", expressionID)){
			return 25;
		}
		else if(containsRow(numericExp_PersDataObject, "Int_Obj_Expr", "INTEGRAL_EXPRESSION_ID", expressionID)){
			return 54;
		}
		else if(containsRow(numericExp_PersDataObject, "Start_End_Count", "INTEGRAL_EXPR_ID", expressionID)){
			return 90;
		}
		else if(containsRow(numericExp_PersDataObject, "Group_Count", "INTEGRAL_EXPR_ID", expressionID)){
			return 91;
		}else if(containsRow(numericExp_PersDataObject, "Int_Expr_To_Int", "INTEGRAL_EXPRESSION_ID", expressionID)){
			return 68;
		}else if(containsRow(numericExp_PersDataObject, "Decimal_Expr_To_Dc", "DECIMAL_EXPRESSION_ID", expressionID)){
			return 122;
		}else if(containsRow(numericExp_PersDataObject, "Integral_DataObj_Vars", "INTEGRAL_EXPRESSION_ID", expressionID)){
			return 106;
		} else if(containsRow(numericExp_PersDataObject, "Integral_Row_Count", "INTEGRAL_EXPRESSION_ID", expressionID)){
			return 110;
		}else if(containsRow(numericExp_PersDataObject, "Decimal_Variables", "DECIMAL_EXPRESSION_ID", expressionID)){
			return 114;
		}else if(containsRow(numericExp_PersDataObject, "Decimal_DataObj_Expr", "DECIMAL_EXPRESSION_ID", expressionID)){
			return 116;
		}else if(containsRow(numericExp_PersDataObject, "Decimal_DataObj_Vars", "DECIMAL_EXPRESSION_ID", expressionID)){
			return 117;
		} else if (containsRow (numericExp_PersDataObject, "Decimal_Template_Vars", "DECIMAL_EXPRESSION_ID", expressionID)) {
			return 115;
		}else if(containsRow(numericExp_PersDataObject, "Num_Decimal_Opr_Expr", "NUMERIC_EXPRESSION_ID", expressionID)){
			return 119;
		}
       else if(containsRow(numericExp_PersDataObject, "Num_Expr_Opr_Decimal", "NUMERIC_EXPRESSION_ID", expressionID)){
			return 118;
		}

		return -1;
	}


	public int getStringPersonality(Long expressionID) {

		// The first table in the written order that holds the ID decides the code.
		// String_Matcher_Group is keyed by STRING_EXPR_ID, unlike the others.
		if(containsRow(stringExp_PersDataObject, "String_Variables", "STRING_EXPRESSION_ID", expressionID)){
			return 27;
		}else if(containsRow(stringExp_PersDataObject, "String_Template_Vars", "STRING_EXPRESSION_ID", expressionID)){
			return 42;
		}else if(containsRow(stringExp_PersDataObject, "Str_Expr_Opr_Expr", "STRING_EXPRESSION_ID", expressionID)){
			return 28;
		}else if(containsRow(stringExp_PersDataObject, "Str_Const_Opr_Expr", "STRING_EXPRESSION_ID", expressionID)){
			return 30;
		}else if(containsRow(stringExp_PersDataObject, "Str_Expr_Opr_Const", "STRING_EXPRESSION_ID", expressionID)){
			return 29;
		}else if(containsRow(stringExp_PersDataObject, "Str_DataObj_Expr", "STRING_EXPRESSION_ID", expressionID)){
			return 31;
		}else if(containsRow(stringExp_PersDataObject, "Str_Obj_Expr", "STRING_EXPRESSION_ID", expressionID)){
			return 55;
		}else if(containsRow(stringExp_PersDataObject, "Str_Expr_To_Str", "STRING_EXPRESSION_ID", expressionID)){
			return 67;
			//for pattern
		}else if(containsRow(stringExp_PersDataObject, "String_Matcher_Group", "STRING_EXPR_ID", expressionID)){
			return 92;
	     	}else if(containsRow(stringExp_PersDataObject, "String_DataObj_Vars", "STRING_EXPRESSION_ID", expressionID)){
			return 107;
		}
		return -1;
	}

	public int getExpressionPersonality(Long expressionID) {

		// The kinds are tried as boolean, numeric, string, time, then pattern. An ID that appears
		// in more than one kind gets the code of the first.
		if(containsRow(booleanExp_PersDataObject, "Boolean_Expressions", "BOOLEAN_EXPRESSION_ID", expressionID)){
			return 32;
		}else if(containsRow(numericExp_PersDataObject, "Numeric_Expressions", "NUMERIC_EXPRESSION_ID", expressionID)){
			return 34;
		}else if(containsRow(stringExp_PersDataObject, "String_Expressions", "STRING_EXPRESSION_ID", expressionID)){
			return 33;
		}else if(containsRow(dateExp_PersDataObject, "Time_Expressions", "TIME_EXPRESSION_ID", expressionID)){
			return 35;
		}
		//pattern
		else if(containsRow(patternExpr_PersDataObject, "Pattern_Expressions", "PATTERN_EXPR_ID", expressionID)){
			return 73;
		}
		return -1;
	}

	/**
	 * Integral is checked before decimal; -1 when the ID is in neither table.
	 */
	public int getNumericExpressionType(Long expressionID){
		if(containsRow(numericExp_PersDataObject, "Integral_Expressions", "INTEGRAL_EXPRESSION_ID", expressionID)){
			return 112;
		}else if(containsRow(numericExp_PersDataObject, "Decimal_Expressions", "DECIMAL_EXPRESSION_ID", expressionID)){
			return 113;
		}
		return -1;
	}

	public int getRelVarPersonality(Long relVarID) {

		// Returns 36 when the relvar maps to a view and 37 when it maps to a table, checking views
		// first.
		if(containsRow(relVars_PersDataObject, "Relvars_To_Views", "RELVAR_ID", relVarID)){
			return 36;
		}else if(containsRow(relVars_PersDataObject, "Relvars_To_Tables", "RELVAR_ID", relVarID)){
			return 37;
		}
		return -1;
	}

	public int getViewsPersonality(Long viewID) {

		// Rename is checked first and inner join before projection and selection, so a view
		// present in several operator tables gets the earliest code.
		if(containsRow(views_PersDataObject, "Rename_Operator","VIEW_ID",viewID)){
			return 38;
		}
		// join
		else if(containsRow(views_PersDataObject, "Inner_Join","VIEW_ID",viewID)){
			return 96;
		}
		else if(containsRow(views_PersDataObject, "Projection_Operator","VIEW_ID",viewID)){
			return 41;
		}else if(containsRow(views_PersDataObject, "Selection_Operator","VIEW_ID",viewID)){
			return 39;
		}
		return -1;
	}

	public int getTaskTemplatePersonality(Long taskTemplateID) {

		// The key column varies by table, for example CONCAT_TASK_TEMPLATE_ID or
		// WHILE_TASK_TEMPLATE_ID, and the first table in the written order that holds the ID wins.
		if(containsRow(taskTemplate_PersDataObject, "Concat_Task_Template", "CONCAT_TASK_TEMPLATE_ID", taskTemplateID)){
			return 43;
		}else if(containsRow(taskTemplate_PersDataObject, "Iterat_Task_Template", "ITERATOR_TASK_TEMPLATE_ID", taskTemplateID)){
			return 44;
		}else if(containsRow(taskTemplate_PersDataObject, "Loop_Task_Template", "TASK_TEMPLATE_ID", taskTemplateID)){
			return 45;
		}else if(containsRow(taskTemplate_PersDataObject, "Cr_Row_Task_Template", "TASK_TEMPLATE_ID", taskTemplateID)){
			return 46;
		}else if(containsRow(taskTemplate_PersDataObject, "Upd_Row_Task_Template", "TASK_TEMPLATE_ID", taskTemplateID)){
			return 47;
		}else if(containsRow(taskTemplate_PersDataObject, "Del_Row_Task_Template", "TASK_TEMPLATE_ID", taskTemplateID)){
			return 48;
		}else if(containsRow(taskTemplate_PersDataObject, "Update_Template_Vars", "TASK_TEMPLATE_ID", taskTemplateID)){
			return 49;
		}else if(containsRow(taskTemplate_PersDataObject, "Java_Api", "TASK_TEMPLATE_ID", taskTemplateID)){
			return 52;
		}else if(containsRow(taskTemplate_PersDataObject, "While_Loop_Tasks", "WHILE_TASK_TEMPLATE_ID", taskTemplateID)){
			return 53;
		}
		else if(containsRow(taskTemplate_PersDataObject, "Coll_Iterat_Template", "COLL_TEMPLATE_ID", taskTemplateID)){
			return 50;
		}
		else if(containsRow(taskTemplate_PersDataObject, "Email_Task", "TASK_TEMPLATE_ID", taskTemplateID)){
			return 51;
		}
		else if(containsRow(taskTemplate_PersDataObject, "Print_Task", "TASK_TEMPLATE_ID", taskTemplateID)){
			return 71;
		}
		else if(containsRow(taskTemplate_PersDataObject, "Workflow_Task", "TASK_TEMPLATE_ID", taskTemplateID)){
			return 97;
		}
//		DataObject tasks
		else if(containsRow(taskTemplate_PersDataObject, "Cr_DataObj_Task", "TASK_TEMPLATE_ID", taskTemplateID)){
			return 98;
		}
		else if(containsRow(taskTemplate_PersDataObject, "Commit_DataObj_Task", "TASK_TEMPLATE_ID", taskTemplateID)){
			return 99;
		}
		else if(containsRow(taskTemplate_PersDataObject, "Upd_DataObj_Var_Task", "TASK_TEMPLATE_ID", taskTemplateID)){
			return 101;
		}
		else if(containsRow(taskTemplate_PersDataObject, "Iter_DataObj_Task", "TASK_TEMPLATE_ID", taskTemplateID)){
			return 103;
		}else if(containsRow(taskTemplate_PersDataObject, "Iter_Table_Task", "TASK_TEMPLATE_ID", taskTemplateID)){
			return 104;
		}

		return -1;
	}

	public int getDatePersonality(Long dateExpID) {

		// The first table in the written order holding the ID decides the code; -1 when none does.
		if(containsRow(dateExp_PersDataObject,"Time_Variables","TIME_EXPRESSION_ID", dateExpID)){
			return 58;
		}else if(containsRow(dateExp_PersDataObject,"Time_Template_Vars","TIME_EXPRESSION_ID", dateExpID)){
			return 59;
		}else if(containsRow(dateExp_PersDataObject,"Time_Operator_Delta","TIME_EXPRESSION_ID", dateExpID)){
			return 60;
		}else if(containsRow(dateExp_PersDataObject,"Time_Constants","TIME_EXPRESSION_ID", dateExpID)){
			return 63;
		}else if(containsRow(dateExp_PersDataObject,"Time_Expr_To_Time","TIME_EXPRESSION_ID", dateExpID)){
			return 69;
		}
		else if(containsRow(dateExp_PersDataObject,"Time_DataObj_Vars","TIME_EXPRESSION_ID", dateExpID)){
			return 108;
		}
		else if(containsRow(dateExp_PersDataObject,"Time_Agg_Vars","TIME_EXPRESSION_ID", dateExpID)){
			return 111;
		}

		return -1;
	}


	public Iterator getAllRelVars(String tableName) throws DataAccessException{
		return relVars_PersDataObject.getRows(tableName );
	}

	public Row getRelVar(String tableName, Row pkRow) throws DataAccessException{
		return relVars_PersDataObject.getFirstRow(tableName,pkRow);
	}

	public Row getMailServerDetails(Long serverID) throws DataAccessException{
		// Uses the cached single-row lookup on the mail server object filled by
		// fetchEmailTaskSubsidaries.
		return getRowForGivenCriteria(mailServer_DataObject, "Mail_Server", "SERVER_ID", serverID );
	}

	public Row getEmailMessageDetails(Long messageID) throws DataAccessException{
		return getRowForGivenCriteria(message_DataObject, "Email_Message", "MESSAGE_ID", messageID );
	}

	public Iterator getRelVars(String tableName, Row pkRow ) throws DataAccessException{
		return relVars_PersDataObject.getRows(tableName,pkRow);
	}

	/**
	 * The argument is a Criteria, not a key row, and is applied to the Templates_To_Relvars rows
	 * of the task template object.
	 */
	public Iterator getTemplatesToRelVars(Criteria pkRow ) throws DataAccessException{
		return taskTemplate_PersDataObject.getRows("Templates_To_Relvars",pkRow);
	}


	/**
	 * The key row is a Templates row, so the result holds the rows of the four listed tables
	 * related to that template.
	 */
	public DataObject getConcatenatedTaskTemplate(Long templateID ) throws DataAccessException {

		List ccList = new ArrayList();
		ccList.add("Templates");
		ccList.add("Task_Templates");
		ccList.add("Concat_Task_Template");
		ccList.add("Concat_Task_List");

		Row taskRow = new Row("Templates");
		taskRow.set("TEMPLATE_ID", templateID);

		return taskTemplate_PersDataObject.getDataObject(ccList,taskRow);
	}

	public DataObject getEmailAttachments(Long attachmentID) throws DataAccessException{

		List attachList= new ArrayList();
		attachList.add("Attachment");

		Row attachRow = new Row("Attachment");
		attachRow.set("ATTACHMENT_ID", attachmentID);
		// Only the Attachment table is copied, limited to rows related to the given key.
		return attachment_DataObject.getDataObject(attachList,attachRow) ;
	}

	public DataObject getCreateTaskTemplate(Long templateID) throws DataAccessException {

		List ccList = new ArrayList();
		ccList.add("Templates");
		ccList.add("Task_Templates");
		ccList.add("Cr_Row_Task_Template");

		Row taskRow = new Row("Templates");
		taskRow.set("TEMPLATE_ID", templateID);

		return taskTemplate_PersDataObject.getDataObject(ccList,taskRow);
	}

	public DataObject getDeleteTaskTemplate(Long templateID) throws DataAccessException {
		List ccList = new ArrayList();
		ccList.add("Templates");
		ccList.add("Task_Templates");
		ccList.add("Del_Row_Task_Template");
		Row taskRow = new Row("Templates");
		taskRow.set("TEMPLATE_ID", templateID);
		return taskTemplate_PersDataObject.getDataObject(ccList,taskRow);
	}


	public DataObject getUpdateTaskTemplate(Long templateID) throws DataAccessException {

		List ccList = new ArrayList();
		ccList.add("Templates");
		ccList.add("Task_Templates");
		ccList.add("Upd_Row_Task_Template");
		Row taskRow = new Row("Templates");
		taskRow.set("TEMPLATE_ID", templateID);
		return taskTemplate_PersDataObject.getDataObject(ccList,taskRow);
	}

	public DataObject getUpdDataObjTaskTemplate(Long templateID) throws DataAccessException {

		List ccList = new ArrayList();
		ccList.add("Templates");
		ccList.add("Task_Templates");
		ccList.add("Upd_DataObj_Var_Task");
		Row taskRow = new Row("Templates");
		taskRow.set("TEMPLATE_ID", templateID);
		return taskTemplate_PersDataObject.getDataObject(ccList,taskRow);
	}

	public DataObject getUpdateTemplateVariableTaskTemplate(Long templateID) throws DataAccessException {

		List ccList = new ArrayList();
		ccList.add("Templates");
		ccList.add("Task_Templates");
		ccList.add("Update_Template_Vars");
		ccList.add("Update_Index_Vars");
		Row taskRow = new Row("Templates");
		taskRow.set("TEMPLATE_ID", templateID);
		return taskTemplate_PersDataObject.getDataObject(ccList,taskRow);
	}


 	/**
 	 * The origin criteria is combined with a destination criteria on Fk_Paths, and the result is
 	 * true when at least one loaded path row matches.
 	 */
 	public boolean doesPathExist(String originTable, String destinationTable) throws DataAccessException {
	Column c = Column.getColumn("Fk_Paths","PATH_ORIGIN_TABLE");
	Criteria ct = new Criteria(c,originTable,QueryConstants.EQUAL);
	Criteria ct2 = ct.and(Column.getColumn("Fk_Paths","PATH_DESTINATION_TABLE"),destinationTable,0);
        Iterator returnIterator = path_PersDataObject.getRows("Fk_Paths",ct2);
		return returnIterator.hasNext();
	}

	/**
	 * The method groups the matching path rows by PATH_LENGTH in a TreeMap, so iteration runs from
	 * shortest to longest. For example, rows a, b and c with lengths 2, 1 and 2 give {1: [b], 2:
	 * [a, c]}.
	 */
	public SortedMap getPathBasedOnLength(String originTable, String destinationTable) throws DataAccessException {
	SortedMap pathsWithLength = Collections.synchronizedSortedMap( new TreeMap());
	Column c = Column.getColumn("Fk_Paths","PATH_ORIGIN_TABLE");
	Criteria ct = new Criteria(c,originTable,QueryConstants.EQUAL);
	Criteria ct2 = ct.and(Column.getColumn("Fk_Paths","PATH_DESTINATION_TABLE"),destinationTable,0);
        Iterator returnIterator = path_PersDataObject.getRows("Fk_Paths",ct2);
	Iterator its = returnIterator;
		while(its.hasNext()){
			Row nextRow= (Row)its.next();

			Integer pathLength = (Integer)nextRow.get("PATH_LENGTH");
			// The list for a length is fetched, extended and put back, so rows of equal length
			// keep their scan order.
			List nextRowList = (ArrayList) pathsWithLength.get(pathLength);
			if (nextRowList == null) {
				nextRowList = new ArrayList();
			}
			nextRowList.add(nextRow);
			pathsWithLength.put(pathLength,nextRowList);
		}
	return pathsWithLength;
	}
	
	public Iterator getAllPointersInPath(Row pathRow) throws DataAccessException {
	     // The path row serves as the key for its Pointers_In_Path rows.
	     return path_PersDataObject.getRows("Pointers_In_Path",pathRow);
	}

	 public DataObject getPointerConfiguration(Row pointerID) throws DataAccessException{
     			List s=new ArrayList();
	 		s.add("Fk_Pointers");
	 		s.add("Pointer_Fk_Attributes");
	 	 	// The argument is a key row; the result holds the pointer and its FK attribute rows
	 	 	// related to it.
	 	 	return pointer_PersDataObject.getDataObject(s,pointerID);
	 }



	public Class getClassForName(String className) throws ClassNotFoundException {
		// Throws a NullPointerException if setClassLoaderUtil has not been called first.
		return tempClassLoaderUtil.getClass(className);
	}

	public void setClassLoaderUtil(ClassLoaderUtil temp){
		this.tempClassLoaderUtil = temp;
	}


	public ClassLoaderUtil getClassLoaderUtil( ){
		return this.tempClassLoaderUtil;
	}

	/**
	 * Builds a new DataObject holding the rows of every group in the order written. The pointer
	 * and path objects are left out.
	 */
	public DataObject mergeAll() throws DataAccessException{

		DataObject convertedObject = PersistenceUtil.getPersistence().constructDataObject();

	    convertedObject.merge(statements);
		convertedObject.merge(workFlowUnit_PersDataObject);
		convertedObject.merge(this.workFlow_PersDataObject);
		convertedObject.merge(this.taskTemplate_PersDataObject);
		convertedObject.merge(this.workFlow_Statements);

		convertedObject.merge(this.expression_PersDataObject);
		convertedObject.merge(this.stringExp_PersDataObject);
		convertedObject.merge(this.numericExp_PersDataObject);
		convertedObject.merge(this.dateExp_PersDataObject);
		convertedObject.merge(this.booleanExp_PersDataObject);
		convertedObject.merge(this.rule_PersDataObject);
		convertedObject.merge(this.relVars_PersDataObject);
		convertedObject.merge(this.views_PersDataObject);

//		emailtask
		convertedObject.merge(mailServer_DataObject);
		convertedObject.merge(attachment_DataObject);
		convertedObject.merge(message_DataObject);

		convertedObject.merge(parentClass_PersDataObject);
		convertedObject.merge(charClass_PersDataObject);
		convertedObject.merge(userDef_CharClass_PersDataObject);
		convertedObject.merge(userDef_CharClassExpr_persDataObject);
		convertedObject.merge(patternExpr_PersDataObject);
		convertedObject.merge(metaData_DataObject);

		return convertedObject;
	}


    public List getDataObjectList(){

	// The list is built once and then reused. It holds the DataObject references as they were at
	// the first call, so it should be requested only after initWFFromDB has assigned its fields.
	if(this.dataObjectList != null){
		return dataObjectList;
	}else{
		dataObjectList = new ArrayList();

		dataObjectList.add(this.booleanExp_PersDataObject);
		dataObjectList.add(this.expression_PersDataObject);
		dataObjectList.add(this.numericExp_PersDataObject);
		dataObjectList.add(this.pointer_PersDataObject);
		dataObjectList.add(this.path_PersDataObject);
		dataObjectList.add(this.relVars_PersDataObject);
		dataObjectList.add(this.rule_PersDataObject);
		dataObjectList.add(this.stringExp_PersDataObject);
		dataObjectList.add(this.taskTemplate_PersDataObject);
		dataObjectList.add(this.views_PersDataObject);
		dataObjectList.add(this.workFlow_PersDataObject);
		dataObjectList.add(this.workFlow_Statements);
		dataObjectList.add(this.workFlowUnit_PersDataObject);
		dataObjectList.add(this.dateExp_PersDataObject);

		dataObjectList.add(mailServer_DataObject);
		dataObjectList.add(attachment_DataObject);
		dataObjectList.add(message_DataObject);

		dataObjectList.add(statements);
		dataObjectList.add(metaData_DataObject);
		dataObjectList.add(parentClass_PersDataObject);
		dataObjectList.add(charClass_PersDataObject);
		dataObjectList.add(userDef_CharClass_PersDataObject);
		dataObjectList.add(userDef_CharClassExpr_persDataObject);
		dataObjectList.add(patternExpr_PersDataObject);


		return dataObjectList;
	}


	}

	/**
	 * These getters return the fields themselves, not copies. Rows changed through them are not
	 * reflected in answers already cached by the lookup methods.
	 */
	public DataObject getRelVars() {
		return this.relVars_PersDataObject;
	}


	public DataObject getWorkFlowTemplate(){
		return this.workFlow_PersDataObject;
	}


	public DataObject getExpressionObject(){
		return this.expression_PersDataObject;
	}


	public DataObject getBooleanExpObject(){
		return this.booleanExp_PersDataObject;
	}


	public DataObject getNumericExpObject(){
		return this.numericExp_PersDataObject;
	}


	public DataObject getStringExpObject(){
		return this.stringExp_PersDataObject;
	}


	public DataObject getDateExpObject(){
		return this.dateExp_PersDataObject;
	}


	public DataObject getRuleObject(){
		return this.rule_PersDataObject;
	}


	public DataObject getTaskTemplateObject(){
		return this.taskTemplate_PersDataObject;
	}

	/**
	 * Returns the Workflow_Statements object, not the statements object filled by fetchStatements.
	 */
	public DataObject getStatementObject(){
		return this.workFlow_Statements;
	}

}
