/*
 * Runs one task template of a running workflow. executeTask looks up the template's personality in
 * the WorkFlowStructure and branches to one of several behaviours: flow control (concatenation,
 * iteration, loops, nested workflows), row create, update or delete against persistence, template
 * and data object variable updates, email, print logging, or a user Task class. The flow-control
 * branches call back into the supplied WorkFlowExec to run other statements, so one call can pass
 * through the executor many times. Row tasks gather attribute values per table in sequence order
 * and pass them to addObject, updateObject or deleteObject, which reach the target rows through
 * the context's iterator object and views. executeTask sets taskStatus only while it runs;
 * stopTask clears globalStatus, and the concatenated and collection iterator loops check that flag
 * between steps.
 */
package com.adventnet.workengine.task.internal;

import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.ForeignKeyColumnDefinition;
import com.adventnet.db.persistence.metadata.ForeignKeyDefinition;
import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.personality.PersonalityConfigurationUtil;
import com.adventnet.workengine.WorkEngine;
import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.WorkFlowExecutionException;
import com.adventnet.workengine.configuration.WorkFlowStructure;
import com.adventnet.workengine.evaluator.RuleEvaluationException;
import com.adventnet.workengine.evaluator.internal.WorkEngineRuleEvaluator;
import com.adventnet.workengine.executor.WorkFlowExec;
import com.adventnet.workengine.executor.internal.WorkFlowTerminationException;
import com.adventnet.workengine.internal.WorkFlowContext;
import com.adventnet.workengine.message.ObjectStore;
import com.adventnet.workengine.message.WorkFlowMessage;
import com.adventnet.workengine.task.ExceptionTask;
import com.adventnet.workengine.task.Task;
import com.adventnet.workengine.task.TaskExecutionException;
import com.adventnet.workengine.task.TaskManager;
import com.adventnet.workengine.util.ActionUtil;
import com.adventnet.workengine.util.CriteriaUtil;
import com.adventnet.workengine.util.PersistenceUtil;
import com.adventnet.workengine.util.SmtpMailer;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.MessagingException;

public class TaskManagerImpl implements TaskManager {
	/**
	 * Class-wide logger, created in the static block below. It must exist before any instance
	 * does, because the static evaluateExpression also logs through it.
	 */
	private static Logger out;
	private DataObject curTT=null;
	/**
	 * True only while executeTask runs, because its finally block resets it on every exit.
	 * stopTask polls this flag to decide how long to wait.
	 */
	private boolean taskStatus=false;
	/**
	 * Cleared only by stopTask. The concatenated task loop and the collection iterator loop test
	 * it before each step, so clearing it ends those loops at the next step.
	 */
	private boolean globalStatus=false;
	/**
	 * stopTask looks up the running task here under the key "CURRENTTASK". If there is no entry,
	 * stopTask only clears globalStatus.
	 */
	private Hashtable currentTaskList=new Hashtable();
	/**
	 * stopTask reads WAIT_TIME from this row, in milliseconds, to bound its wait for the running
	 * task.
	 */
	private Row currentTaskTemplateRow=null;
	/**
	 * Written into Print_Log rows by the print task and passed to updateWFInstanceData after each
	 * while-loop pass. The execute workflow branch declares a local of the same name that hides
	 * this field.
	 */
	private Long wfTemplateID=null;
	private Long wfInstanceID=null;
	/**
	 * Gates the print task. When it is false, a print task template fails with a
	 * TaskExecutionException instead of writing a log.
	 */
	private boolean printFlag=false;

	static
	{
		out=Logger.getLogger(TaskManagerImpl.class.getName());
	}

	/**
	 * Starts with globalStatus true so that the guarded loops in executeTask run until stopTask
	 * clears the flag.
	 */
	public TaskManagerImpl() {
		this.globalStatus=true;
	}

	public void setWorkFlowTemplateID(Long wfTemplateID) {
		this.wfTemplateID=wfTemplateID;
	}

	public void setWorkFlowInstanceID(Long wfInstanceID) {
		this.wfInstanceID=wfInstanceID;
	}

	public void setPrintFlag(boolean printFlag) {
		this.printFlag=printFlag;
	}

	/**
	 * Switches on the personality code of taskTemplateID, using the labels given in each case.
	 * Each branch reads its own template tables from wfStruct and evaluates expressions against
	 * wfContext and context. Flow-control branches run statements through spWfExec. Checked
	 * failures are wrapped in TaskExecutionException. A personality that matches no case does
	 * nothing.
	 */
	@Override
	public void executeTask(Long taskTemplateID,WorkFlowContext wfContext,
		TaskContext context,WorkFlowStructure wfStruct,WorkFlowExec spWfExec)
			throws TaskExecutionException {
			// Marks a task as running so stopTask waits for it. The finally block at the end puts
			// the flag back to false.
			this.taskStatus=true;
		try {
			int personality=wfStruct.getTaskTemplatePersonality(taskTemplateID);
   			out.log(Level.FINE,"The Task Template personality is {0} ",new Object[] {new Integer(personality)});
			switch(personality)
			{
				case 43: // concatenated task
			      		out.log(Level.FINE,"The Task with ID {0} is a Concatenated Task Template ",new Object[]{taskTemplateID});
					DataObject ccTaskTemplate=wfStruct.getConcatenatedTaskTemplate(taskTemplateID);
					Row ccTaskTemplateRow=ccTaskTemplate.getFirstRow("Concat_Task_Template");
					// Statements run only when IS_SEQUENTIAL is true. They run one at a time, in
					// order of their sequence number.
					boolean isSequential=((Boolean) ccTaskTemplateRow.get("IS_SEQUENTIAL")).booleanValue();
					if(isSequential)
					{
						// Maps each SEQUENCE_NUMBER to its STATEMENT_ID. Its size bounds the loop
						// that follows.
						Hashtable statList=getConcatenatedStatementList(ccTaskTemplate);
						int numTasks=statList.size();
						// The index runs from 0 through numTasks. With sequence numbers 1, 2 and
						// 3, numTasks is 3: index 0 finds no entry, and 1, 2 and 3 run in order. A
						// number above the entry count, such as 5 among three entries, is never
						// reached. The loop also stops as soon as stopTask clears globalStatus.
						for(int i=0;i<=numTasks && globalStatus; i++)
						{
							// Returns null for an index with no entry, so gaps in the numbering
							// are skipped.
							Long ccStatementID=getStatementToConcatenateBySeqNo(statList,i);
							if(ccStatementID!=null) 
							{
								try {
									// Each statement runs with the same task context and object
									// store, so later statements see what earlier ones stored. Any
									// failure ends the whole concatenation.
									spWfExec.controlWorkFlow(ccStatementID,context.getObjectStore(),context);
								}
								catch(Exception io) {
									throw new TaskExecutionException(io);
								}
							}
						}
					}
					break;
				case 44: // iterator task
			      		out.log(Level.FINE,"The Task with ID {0} is a Iterator Task Template ",new Object[]{taskTemplateID});
					// Reads the statement to repeat, whether rows are processed serially, and the
					// relvar whose view supplies the rows.
					Row iteratedTaskTemplate=wfStruct.getSpecificTaskTemplate(taskTemplateID,"Iterat_Task_Template");
					Long iteratedStatementID=(Long) iteratedTaskTemplate.get("STATEMENT_ID");
					boolean sequential=((Boolean) iteratedTaskTemplate.get("ITERATE_SERIALLY")).booleanValue();
					Long relVarID=(Long) iteratedTaskTemplate.get("RELVAR_ID");
					if(sequential) {
						try {
							String tableName=null;
							// Builds the views of the relvar for this context. A null result skips
							// the iteration entirely.
							DataObject object=CriteriaUtil.getViews(wfStruct,wfContext,relVarID,context);
							if(object!=null)
							{
								List tableList=object.getTableNames();
								// With one table in the view, that table supplies the rows to
								// iterate.
								if(tableList.size()==1) {
									tableName=(String) tableList.get(0);
								}
								else if(tableList.size()>0) {
									//get the TableName from RelVars in such a way that the View may get priority
									int relVarPersonality=wfStruct.getRelVarPersonality(relVarID);
									// With several tables, the table comes from the relvar
									// definition. A view relvar (36) follows its selection
									// operator's input relvar to that relvar's table. A table
									// relvar (37) names its table directly. Any other personality
									// leaves tableName null.
									switch(relVarPersonality)
									{
										case 36: // view relvar
											Row relVarToView = wfStruct.getSpecificRelVars(relVarID,"Relvars_To_Views");
											Long viewID1=(Long) relVarToView.get("VIEW_ID");
											Row selRow=wfStruct.getSpecificViews(viewID1,"Selection_Operator");
											Long tempRelVarID=(Long) selRow.get("INPUT_RELVAR_ID");
											Row relTableRow=wfStruct.getSpecificRelVars(tempRelVarID,"Relvars_To_Tables");
											tableName = (String)relTableRow.get("TABLE_NAME");
											break;
										case 37: // table relvar
											Row relVarToTable = wfStruct.getSpecificRelVars(relVarID,"Relvars_To_Tables");
											tableName = (String)relVarToTable.get("TABLE_NAME");
											break;
									}
								}
								else {
									out.log(Level.FINE,"The View is empty.");
								}
								//Store the View in a Temp variable restore it once execution completes
								DataObject prevIteratorDataObject=context.getIteratorDataObject();
								//while Executing Statement associated with the Iterate Task Template
								//whenever Relvars are initialized get only the View and add it
								//to the DataObject.Use this DataObject to evaluate Expressions while 
								//Executing Statments
								Iterator its=object.getRows(tableName);
								// Each row becomes the iterator data object for one run of the
								// statement, so expressions in that statement evaluate against
								// this single row and its related rows.
								while(its.hasNext())
								{
									Row nextRow=(Row) its.next();
									List s=new ArrayList();
									s.add(nextRow.getTableName());
									// Cuts the view down to this row in its own table, giving the
									// statement a one-row view.
									DataObject nextObject=object.getDataObject(s,nextRow);
									context.setIteratorDataObject(nextObject);
									spWfExec.controlWorkFlow(iteratedStatementID,context.getObjectStore(),context);
									// Cleared between rows so that no row stays visible if the
									// next step fails.
									context.setIteratorDataObject(null);
								}
								//set back the Iterator Data Object to its Previous State
								context.setIteratorDataObject(prevIteratorDataObject);
							}
						}
						catch(DataAccessException io) { 
							throw new TaskExecutionException(io);
						}
						catch(ClassNotFoundException cnfe){
							throw new TaskExecutionException(cnfe);
						}
						catch(TaskExecutionException tee) {
							throw tee;
						}
						catch(RuleEvaluationException ree) {
							throw new TaskExecutionException(ree);
						}
						catch(WorkFlowTerminationException wfte) {
							throw new TaskExecutionException(wfte);
						}
						catch(WorkFlowExecutionException wfee) {
							throw new TaskExecutionException(wfee);
						}
						catch(Exception io) {
                               io.printStackTrace();
							throw new TaskExecutionException(io);
						}
					}
					break;
				case 45: // loop task
			      		out.log(Level.FINE,"The Task with ID {0} is a Loop Task Template ",new Object[]{taskTemplateID});
					Row loopTemplate=wfStruct.getSpecificTaskTemplate(taskTemplateID,"Loop_Task_Template");
					Long loopStatementID = (Long)loopTemplate.get("STATEMENT_ID");
					// The statement runs REPEAT_COUNT times when SEQUENTIAL is true. A count of 0
					// or less runs it zero times.
					int repeatCount = ((Integer)loopTemplate.get("REPEAT_COUNT")).intValue();
					boolean isSeq = ((Boolean)loopTemplate.get("SEQUENTIAL")).booleanValue();
					if(isSeq) {
						for(int i=0; i<repeatCount; i++) {
							try {
								// A failure on any pass stops the loop; later passes do not run.
								spWfExec.controlWorkFlow(loopStatementID,context.getObjectStore(),context);
							}
							catch(Exception io) {
                                io.printStackTrace();
								throw new TaskExecutionException(io);
							}
						} //end for loop
					}
					break;
				case 46: // create row task
					out.log(Level.FINE,"The Task with ID {0} is a Create Row Task Template ",new Object[]{taskTemplateID});
					DataObject curTaskTemplate=wfStruct.getCreateTaskTemplate(taskTemplateID);
					//get all the rows of Cr_Row_Task_Template with
					//the CreateRow TaskTemplate ID with the Table Name
					SortedMap sortedTasks=Collections.synchronizedSortedMap(new TreeMap());
                    			Iterator ctts=curTaskTemplate.getRows("Cr_Row_Task_Template");
					while(ctts.hasNext()) {
						Row curRow=(Row) ctts.next();
						Integer seqNumber=(Integer) curRow.get("SEQUENCE_NUMBER");
						sortedTasks.put(seqNumber,curRow);
					}
					out.log(Level.FINEST,"The Sorted Tasks in Create Row Task is {0}",
                              new Object[]{sortedTasks});
					// tableNameList keeps each table once, in order of first appearance.
					// attributeToTable maps each table name to its own attribute-to-value
					// Hashtable.
					List tableNameList = new ArrayList();
					Hashtable attributeToTable = new Hashtable();
                              Hashtable valueToAttribute = new Hashtable();
					// Takes rows off the map one at a time, lowest sequence number first, until
					// the map is empty.
					while(sortedTasks.size()>0) {
						Object key=sortedTasks.firstKey();
						Row nextRow=(Row) sortedTasks.remove(key);
						String tableName=(String) nextRow.get("TABLE_NAME");
						String attributeName=(String) nextRow.get("ATTRIBUTE_NAME");
						if(!tableNameList.contains(tableName)) tableNameList.add(tableName);
						Hashtable attributeMap = (Hashtable)attributeToTable.get(tableName);
                              // The first attribute seen for a table creates its map. Later
                              // attributes reuse the stored map.
                              if(attributeMap == null) attributeMap = new Hashtable();
						//Get Expression ID from Cr_Row_Task_Temp
						Object addID=nextRow.get("EXPRESSION_ID");
						// A null EXPRESSION_ID and an ID of 0 both store the "WENULL" marker.
						// addObject later tries to fill that column from a foreign key master row.
						if(addID!=null) {
		                                Long expID=(Long) addID;
							//an Expression ID of 0 means no expression
							if(expID.longValue()!=0L){
								Object value=null;
								//call Expression Evaluator to calculate expression value
								int expPersonality=wfStruct.getExpressionPersonality(expID); 
								try {
									switch(expPersonality)
									{
										case 33:
                                          			out.log(Level.FINE,"The Expression in Create Row Task is a String Expression with ID {0}",new Object[]{expID});
                                            					value=WorkEngineRuleEvaluator.getStringExpression(expID,wfContext,wfStruct,context);
											break;
										case 34:
                                          			out.log(Level.FINE,"The Expression in Create Row Task is a Numeric Expression with ID {0}",new Object[]{expID});
											Object objValue=WorkEngineRuleEvaluator.getNumericExpression(expID,wfContext,wfStruct,context);
											value=objValue;
											// Converts the numeric result to the Java type of the
											// target column. For example, 12.7 written into an
											// INTEGER column becomes 12.
											value=getProperNumValueByType(tableName,attributeName,value);
											break;
										case 35:
                                          			out.log(Level.FINE,"The Expression in Create Row Task is a Date Expression with ID {0}",new Object[]{expID});
											Timestamp datResult=WorkEngineRuleEvaluator.getDateExpression(expID,wfContext,wfStruct,context);
											value=(Object) datResult;
											break;
										case 32:
                                          			out.log(Level.FINE,"The Expression in Create Row Task is a Boolean Expression with ID {0}",new Object[]{expID});
									boolean booleanValue=WorkEngineRuleEvaluator.evaluateRule(expID,wfStruct,wfContext,context);
											value=new Boolean(booleanValue);
											break;
									}
                                                		out.log(Level.FINEST,"The Expression evaluated to Value {0}",new Object[]{value});
									// An expression that evaluates to null is stored as the
									// "WENULL" marker, the same as a column that has no
									// expression.
									if(value==null) {
										String val="WENULL";
										value=val;
										attributeMap.put(attributeName,value);
										attributeToTable.put(tableName,attributeMap);
									}
									else {
										attributeMap.put(attributeName,value);
										attributeToTable.put(tableName,attributeMap);
									}
								}
								catch(Exception oi) {
                                                  oi.printStackTrace();
									throw new TaskExecutionException(oi);
								}
							}
							else {
								String value="WENULL";
								attributeMap.put(attributeName,value);
								attributeToTable.put(tableName,attributeMap);
							}
						}
						else {
							String value="WENULL";
							attributeMap.put(attributeName,value);
							attributeToTable.put(tableName,attributeMap);
						}
					}
					// All collected values are written in a single add. See addObject for how rows
					// and foreign keys are built.
					addObject(context,tableNameList,attributeToTable,wfStruct);
					break;
				case 47: // update row task
					out.log(Level.FINE,"The Task with ID {0} is a Update Row Task Template ",new Object[]{taskTemplateID});
					DataObject updateTaskTemplate=wfStruct.getUpdateTaskTemplate(taskTemplateID);
					//get all the rows of Upd_Row_Task_Template with
					//the UpdatepRow TaskTemplate ID with the Table Name
					SortedMap updateSortedTasks=Collections.synchronizedSortedMap(new TreeMap());
                    			Iterator ctt=updateTaskTemplate.getRows("Upd_Row_Task_Template");
					while(ctt.hasNext()) {
						Row curRow=(Row) ctt.next();
						Integer seqNumber=(Integer) curRow.get("SEQUENCE_NUMBER");
						updateSortedTasks.put(seqNumber,curRow);
					}
					out.log(Level.FINEST,"The Sorted Tasks in update Row Task is {0}",
						new Object[]{updateSortedTasks});
					List updateTableNameList = new ArrayList();
					Hashtable updateAttributeToTable = new Hashtable();
                              				Hashtable updateValueToAttribute = new Hashtable();
					while(updateSortedTasks.size()>0) {
						Object key=updateSortedTasks.firstKey();
						Row nextRow=(Row) updateSortedTasks.remove(key);
						String updateTableName=(String) nextRow.get("TABLE_NAME");
						String updateAttributeName=(String) nextRow.get("ATTRIBUTE_NAME");
						if(!updateTableNameList.contains(updateTableName)) updateTableNameList.add(updateTableName);
						Hashtable updateAttributeMap = (Hashtable)updateAttributeToTable.get(updateTableName);
						if(updateAttributeMap == null) updateAttributeMap = new Hashtable();
						//Get Expression ID from Upd_Row_Task_Templates
						Object updateID=nextRow.get("EXPRESSION_ID"); 
						// Only a null EXPRESSION_ID produces the marker without evaluation. Unlike
						// the create branch, an ID of 0 is still looked up and evaluated.
						if(updateID!=null) {
	                                	Long updateExpID=(Long) updateID;
						Object updateValue=null;
						//call Expression Evaluator to calculate expression value
						int expPersonality=wfStruct.getExpressionPersonality(updateExpID);
						try {
							switch(expPersonality)
							{
								case 33:
                                          				out.log(Level.FINE,"The Expression in Update Row Task is a String Expression with ID {0}",new Object[]{updateExpID});
                                            				updateValue=WorkEngineRuleEvaluator.getStringExpression(updateExpID,wfContext,wfStruct,context);
									break;
								case 34:
                                          				out.log(Level.FINE,"The Expression in Update Row Task is a Numeric Expression with ID {0}",new Object[]{updateExpID});
									Object objValue=WorkEngineRuleEvaluator.getNumericExpression(updateExpID,wfContext,wfStruct,context);
									updateValue=objValue;
									updateValue=getProperNumValueByType(updateTableName,updateAttributeName,updateValue);
									break;
								case 32:
                                          				out.log(Level.FINE,"The Expression in Update Row Task is a Boolean Expression with ID {0}",new Object[]{updateExpID});
									boolean booleanValue=WorkEngineRuleEvaluator.evaluateRule(updateExpID,wfStruct,wfContext,context);
									updateValue=new Boolean(booleanValue);
									break;
								case 35:
                                          				out.log(Level.FINE,"The Expression in Update Row Task is a Date Expression with ID {0}",new Object[]{updateExpID});
									Timestamp datResult=WorkEngineRuleEvaluator.getDateExpression(updateExpID,wfContext,wfStruct,context);
									updateValue=(Object) datResult;
									break;
							}
                                       		out.log(Level.FINEST,"The Expression evaluated to Value {0}",new Object[]{updateValue});
							// A null result becomes the "WENULL" marker. updateObject then copies
							// the column from a foreign key master row, if one is present.
							if(updateValue==null) { 
								updateValue="WENULL";
							}
							updateAttributeMap.put(updateAttributeName,updateValue);
							updateAttributeToTable.put(updateTableName,updateAttributeMap);
							}
						catch(Exception oi) {
                                          	oi.printStackTrace();
							throw new TaskExecutionException(oi);
						}
						}
						else {
							String updateValue="WENULL";
							updateAttributeMap.put(updateAttributeName,updateValue);
							updateAttributeToTable.put(updateTableName,updateAttributeMap);
						}
					}
					// updateObject finds the rows to change through the context's iterator object
					// and views, then persists all tables in one update.
					updateObject(context,updateTableNameList,updateAttributeToTable,wfStruct);
					break;
				case 48: // delete row task
					out.log(Level.FINE,"The Task with ID {0} is a Delete Row Task Template ",new Object[]{taskTemplateID});
					DataObject deleteTaskTemplate=wfStruct.getDeleteTaskTemplate(taskTemplateID);
					//get all the rows of Del_Row_Task_Template for this
					//templatID and find the Table to be deleted
					Row firstRow=deleteTaskTemplate.getFirstRow("Del_Row_Task_Template");
					String deleteTableName=(String) firstRow.get("TABLE_NAME");
					deleteObject(context,deleteTableName,wfStruct);
					break;
				case 49: // update template variables task
					out.log(Level.FINE,"The Task with ID {0} is a Update Template Variables Task Template ",new Object[]{taskTemplateID});
					DataObject upTaskTemplate=wfStruct.getUpdateTemplateVariableTaskTemplate(taskTemplateID);
					SortedMap sortedVarTasks=Collections.synchronizedSortedMap(new TreeMap());
					// The first Update_Template_Vars row names the template variable. Its related
					// Update_Index_Vars rows give one index and value pair each.
					Row varRow=upTaskTemplate.getFirstRow("Update_Template_Vars");
					Long templateID=(Long) varRow.get("VARIABLE_TEMPLATE_ID");
					String varName=(String) varRow.get("VARIABLE_NAME");
					// Index rows are ordered by SEQUENCE_NUMBER, so a later entry for the same
					// index overwrites an earlier one.
					Iterator upVar=upTaskTemplate.getRows("Update_Index_Vars",varRow);
					while(upVar.hasNext()) {
						Row varIndexRow=(Row) upVar.next();
						Integer seqNumber=(Integer) varIndexRow.get("SEQUENCE_NUMBER");
						sortedVarTasks.put(seqNumber,varIndexRow);
					}
					out.log(Level.FINEST,"The Sorted Tasks in update template variable Task is {0}",
					new Object[]{sortedVarTasks});
					while(sortedVarTasks.size()>0) {
						Object key=sortedVarTasks.firstKey();
						Row nextRow=(Row) sortedVarTasks.remove(key);
						Long varIndexID=(Long) nextRow.get("VAR_INDEX");
						//evaluate expression to get the actual index value 
						Object objVal=null;
						try {
							// The index is itself a numeric expression. Its result is cast to Long
							// below, so the evaluator must return a Long for this cast to succeed.
							objVal=WorkEngineRuleEvaluator.getNumericExpression(varIndexID,wfContext,wfStruct,context);
						}
						catch(Exception re) {
                                    			re.printStackTrace();
							throw new TaskExecutionException(re);
						}
						Long index=(Long) objVal;		
						Long expID=(Long) nextRow.get("EXPRESSION_ID");
						int expPersonality=wfStruct.getExpressionPersonality(expID);
						try {
							switch(expPersonality)
							{
								case 33:
                                         					out.log(Level.FINE,"The Expression in Update Template Variable task is a String Expression with ID {0}",new Object[]{expID});
                                            				String result=WorkEngineRuleEvaluator.getStringExpression(expID,wfContext,wfStruct,context); 
								// Converts VARIABLE_TEMPLATE_ID to the template name that
								// setTemplateVariable expects. Each expression case repeats this
								// lookup.
								String sName=wfContext.getMessage().getNameByID(templateID);
								wfContext.getMessage().setTemplateVariable(sName,varName,index,result);
									break;
								case 34:
                                        				out.log(Level.FINE,"The Expression in Update Template Variable task is a Numeric Expression with ID {0}",new Object[]{expID});
									Object objValue=WorkEngineRuleEvaluator.getNumericExpression(expID,wfContext,wfStruct,context);
									String nName=wfContext.getMessage().getNameByID(templateID);
									String type=wfContext.getMessage().getTemplateVariableType(nName,varName);
									Long longValue=null;
									// An Integer or BigDecimal result is converted to Long so that
									// the BIGINT and INTEGER branches can share it. Any other
									// numeric type leaves longValue null.
									if(objValue instanceof Long) 
										longValue=(Long) objValue;
									else if (objValue instanceof BigDecimal)
										longValue=new Long(((BigDecimal) objValue).longValue());
									else if (objValue instanceof Integer) 
									{
										Integer intValue=(Integer) objValue;
										longValue=new Long(intValue.longValue());
									}
									// The variable's declared type picks the setter. For example,
									// a BigDecimal 7.9 becomes Long 7: a BIGINT variable receives
									// 7L and an INTEGER variable receives 7.
									if(type.equals("BIGINT")) {
										wfContext.getMessage().setTemplateVariable(nName,varName,index,longValue.longValue());
									}
									else if(type.equals("INTEGER")) {
										wfContext.getMessage().setTemplateVariable(nName,varName,index,longValue.intValue());
									}
									else if(type.equals("DECIMAL")) {
										// DECIMAL is built from the original result's text, so
										// fractional digits are kept. 7.9 stays 7.9.
										wfContext.getMessage().setTemplateVariable(nName,varName,index,new BigDecimal(objValue.toString()));
									}
									else {
										// Any other declared type does not match a numeric
										// expression, so the task fails with the template ID in
										// the message.
										throw new TaskExecutionException("The Template variable type and expression type "+
										"does not match for Update_Template_Variable task :Template ID:"+taskTemplateID);
									}
									break;
								case 32:
                                        				out.log(Level.FINE,"The Expression in Update Template Variable task is a Boolean Expression with ID {0}",new Object[]{expID});
									boolean booleanValue=WorkEngineRuleEvaluator.evaluateRule(expID,wfStruct,wfContext,context);
									String bName=wfContext.getMessage().getNameByID(templateID);
									wfContext.getMessage().setTemplateVariable(bName,varName,index,booleanValue);
									break;
								case 35:
                                         					out.log(Level.FINE,"The Expression in Update Row Task is a Date Expression with ID {0}",new Object[]{expID});
									Timestamp datResult=WorkEngineRuleEvaluator.getDateExpression(expID,wfContext,wfStruct,context);
									String dName=wfContext.getMessage().getNameByID(templateID);
									wfContext.getMessage().setTemplateVariable(dName,varName,index,datResult);
									break;
								// Pattern expressions (73) are composed by the evaluator into a
								// string, which is stored at the given index.
								case 73:
                                				out.log(Level.FINE,"The Expression in Update Row Task is a Pattern Expression with ID {0}",new Object[]{expID});
									String patternResult=WorkEngineRuleEvaluator.getComposedPattern(expID,wfContext,wfStruct,context);
									String pName=wfContext.getMessage().getNameByID(templateID);
									wfContext.getMessage().setTemplateVariable(pName,varName,index,patternResult);
									break;
							}
						}
						catch(Exception  re) {
							re.printStackTrace();
                                                  throw new TaskExecutionException(re);
						}
					}
					break;
				case 50: // collection iterator task
					out.log(Level.FINE,"The Task with ID {0} is a Collection Iterator Task Template ",new Object[]{taskTemplateID});
					try
					{
						Row iterRow=wfStruct.getSpecificTaskTemplate(taskTemplateID,"Coll_Iterat_Template");
						Long iterStatementID=(Long) iterRow.get("STATEMENT_ID");
						((Boolean) iterRow.get("SEQUENTIAL")).booleanValue();
						// The collection is found indirectly: the task template variable
						// "CollectionName" holds the name, and the object store holds the
						// collection under that name.
						String collName=getCollectionName(taskTemplateID, context);
						if(collName == null)
							throw new TaskExecutionException("Must specify the CollectionName in the TemplateVariable for the CollectionIterator TaskTemplate with ID "+taskTemplateID);
						Collection coll = getCollection(context, collName);
						if (coll == null)
							throw new TaskExecutionException("Must specify the Collection in the ObjectStore for TaskTemplate with Name "+taskTemplateID);
						Iterator itr = coll.iterator();
						// Each element is placed in the object store under the name held by
						// "CollectionObjectName", where the statement can read it.
						String collectionObjectName = getCollectionObjectName(taskTemplateID, context);
						if (collectionObjectName == null)
							throw new TaskExecutionException("Must specify the CollectionObjectName in the TemplateVariable for the CollectionIterator TaskTemplate with Name "+taskTemplateID);
						// Stops when the elements run out or when stopTask clears globalStatus.
						while(itr.hasNext() && globalStatus) {
							Long iterTemplateID=null;
							// "BreakCondition" is read again before each element, so a statement
							// can end the loop by setting it to "true" in any letter case. The
							// null ID passed in plays no part in the lookup.
							String condition=getBreakCondition(iterTemplateID,context);
							if(condition != null && condition.equalsIgnoreCase("true"))
								break;
							Object element=itr.next();
							ObjectStore store=context.getObjectStore();
							// Overwrites the previous element under the same name, so only the
							// current element is visible to the statement.
							store.addObject(collectionObjectName,element);
							spWfExec.controlWorkFlow(iterStatementID,store,context);
						}
					}
					catch(DataAccessException io) { 
							throw new TaskExecutionException(io);
					}
					catch(ClassNotFoundException cnfe){
						throw new TaskExecutionException(cnfe);
					}
					catch(TaskExecutionException tee) {
						throw tee;
					}
					catch(RuleEvaluationException ree) {
						throw new TaskExecutionException(ree);
					}
					catch(WorkFlowTerminationException wfte) {
						throw new TaskExecutionException(wfte);
					}
					catch(WorkFlowExecutionException wfee) {
						throw new TaskExecutionException(wfee);
					}
					catch(Exception io) {
                               io.printStackTrace();
						throw new TaskExecutionException(io);
					}
					break;
				case 51: // static email task
			      		out.log(Level.FINE,"Inside Email Task ");
					try {
						// Reads the static configuration: the from-address expression, the mail
						// server row and the message row with subject and body expressions. Any of
						// these can be overridden later by the Email_Task_Input view.
						DataObject staticEmailDob=wfStruct.getStaticEmailTaskTemplate(taskTemplateID);
						Row emailTask=staticEmailDob.getFirstRow("Email_Task");
						String fromAddress=null;
						Long fromAddExprID=(Long) emailTask.get("FROM_ADDRESS_EXPR_ID");
						// Without a from-address expression, fromAddress stays null and
						// FROMADDRESS is left out of the mailer properties, unless the view
						// supplies one.
						if(fromAddExprID!=null) {
							fromAddress=WorkEngineRuleEvaluator.getStringExpression(fromAddExprID,wfContext,wfStruct,context);
						}
						Long serverID=(Long) emailTask.get("SERVER_ID");
						Long messageID=(Long) emailTask.get("MESSAGE_ID");
						Row emailMessage=wfStruct.getEmailMessageDetails(messageID);
						String subject=null;
						String message=null;
						String messageType=null;
						Long subjectExpID=(Long) emailMessage.get("SUBJECT_EXPR_ID");
						Long messageExpID=(Long) emailMessage.get("MESSAGE_EXPR_ID");
						if(subjectExpID!=null)
							subject=WorkEngineRuleEvaluator.getStringExpression(subjectExpID,wfContext,wfStruct,context);
						if(messageExpID!=null) 
							message=WorkEngineRuleEvaluator.getStringExpression(messageExpID,wfContext,wfStruct,context);
						// The server row supplies host, port and credentials. PORT is unboxed
						// below, so a null port fails the task.
						Row serverAddressRow=wfStruct.getMailServerDetails(serverID);
						String serverAddress=(String) serverAddressRow.get("SERVER_NAME");
						Integer port=(Integer) serverAddressRow.get("PORT"); 
						String userName=(String) serverAddressRow.get("USER_NAME");
						String passWord=(String) serverAddressRow.get("PASSWORD");
						Properties props=new Properties();
						//get To Address from Email_To_Address Table
						Vector toAdd=new Vector();	
						Vector ccAdd=new Vector();	
						// Every configured To row needs an expression that evaluates to a non-null
						// address. Otherwise the whole task fails before any mail is sent.
						Iterator it=staticEmailDob.getRows("Email_To_Address");
						while(it.hasNext()) {
							Row toRow=(Row) it.next();
							String toAddress=null;
							Long toAddressID=(Long) toRow.get("TO_ADDRESS_EXPR_ID");
							if(toAddressID!=null)
								toAddress=WorkEngineRuleEvaluator.getStringExpression(toAddressID,wfContext,wfStruct,context); 
							else {
								throw new TaskExecutionException("No To Address configured for the Row "+toRow);
							}
							if(toAddress!=null) 
								toAdd.add(toAddress);
							else { 
							   throw new TaskExecutionException("The To Address for the Row "+toRow+"is null");
							}
						}
						//get CC Address from Email_CC_Address Table
						Iterator its=staticEmailDob.getRows("Email_CC_Address");
						while(its.hasNext()) {
							Row ccRow=(Row) its.next();
							String ccAddress=null;
							Long ccAddressID=(Long) ccRow.get("CC_ADDRESS_EXPR_ID");
							if(ccAddressID!=null)
								ccAddress=WorkEngineRuleEvaluator.getStringExpression(ccAddressID,wfContext,wfStruct,context); 
							else {
						      	throw new TaskExecutionException("No CC Address configured for the Row "+ccRow);
							}
							if(ccAddress!=null) 
								ccAdd.add(ccAddress);
							else { 
							throw new TaskExecutionException("The CC Address for the Row "+ccRow+"is null");
							}
						}
						//get Attachment if any from Email_Attachments
                     					Vector attachmentList = new Vector();
						// Each configured attachment can list several files. Each FILE_PATH_ID is
						// a string expression that evaluates to a path.
						Iterator attachIter=staticEmailDob.getRows("Email_Attachments");
						while(attachIter.hasNext()){
							Row attachRow=(Row)attachIter.next();
							Long attachmentID=(Long)attachRow.get("ATTACHMENT_ID");
							DataObject attachmentObject=wfStruct.getEmailAttachments(attachmentID);
							Iterator attachmentIter=attachmentObject.getRows("Attachment");
							while(attachmentIter.hasNext()){
								Row attachmentRow=(Row)attachmentIter.next();
								Long fileLocationID=(Long)attachmentRow.get("FILE_PATH_ID");
								String filePath=WorkEngineRuleEvaluator.getStringExpression(fileLocationID,wfContext,wfStruct,context);
								attachmentList.add(filePath);
							}
						}
						//Now look in the Context for views for the details
						DataObject mailViews=context.getAllViews();
                                             	Vector tempToAdd=new Vector();
                                             	Vector tempCCAdd=new Vector();
						if(mailViews !=null && mailViews.containsTable("Email_Task_Input")) {
							Row mailInput=mailViews.getFirstRow("Email_Task_Input");
							if(mailInput!=null) {
								if(mailInput.get("SUBJECT") != null) {
									subject = (String)mailInput.get("SUBJECT");
								}
								if (mailInput.get("MESSAGE") != null) {
									message = (String)mailInput.get("MESSAGE");
								}	
								if(mailInput.get("FROM_ADDRESS") != null) {
									fromAddress = (String)mailInput.get("FROM_ADDRESS");
								}
								// MSGTYPE is taken even when it is null, and is passed as is to
								// sendMessage.
								messageType =(String)mailInput.get("MSGTYPE");
								List addressTable=new ArrayList();
								// Lists only the related tables the view actually has, so that
								// getDataObject extracts just the rows tied to this input row.
								addressTable.add("Email_Task_Input");	
								if(mailViews.containsTable("To_Address"))
									addressTable.add("To_Address");
								if(mailViews.containsTable("CC_Address")) 
									addressTable.add("CC_Address");
								if(mailViews.containsTable("Message_Keys")) 
									addressTable.add("Message_Keys");
								if(mailViews.containsTable("Subject_Keys")) 
									addressTable.add("Subject_Keys");
								if(mailViews.containsTable("Attachment_Input"))
									addressTable.add("Attachment_Input");
								// Restricted to rows linked to the first Email_Task_Input row, so
								// addresses and keys from other inputs are not mixed in.
								DataObject addresses=mailViews.getDataObject(addressTable,mailInput);
                                                        Properties messageProps = new Properties();
                                                        Properties subjectProps = new Properties();
								Iterator itt=addresses.getRows("To_Address");
								while(itt.hasNext()) {
									Row toInputRow=(Row) itt.next();
									String toAddress=(String) toInputRow.get("TO_ADDRESS");
									tempToAdd.add(toAddress);
								}
								Iterator itst=addresses.getRows("CC_Address");
								while(itst.hasNext()) {
									Row ccInputRow=(Row) itst.next();
									String ccAddress=(String) ccInputRow.get("CC_ADDRESS");
									tempCCAdd.add(ccAddress);
								}
                                                        //adding key value pairs in Properties
                                                        Iterator msgKeys=addresses.getRows("Message_Keys");
                                                        while(msgKeys.hasNext()) {
                                                        Row msgRow=(Row) msgKeys.next();
                                                        String msgKey=(String) msgRow.get("KEY_NAME");
                                                        String msgValue=(String) msgRow.get("KEY_VALUE");
                                                            	messageProps.put(msgKey,msgValue);
														}
                                                     	Iterator subKeys=addresses.getRows("Subject_Keys");
                                                        while(subKeys.hasNext()) {
                                                        Row subRow=(Row) subKeys.next();
                                                        String subKey=(String) subRow.get("KEY_NAME");
                                                        String subValue=(String) subRow.get("KEY_VALUE");
                                                            	subjectProps.put(subKey,subValue);
														}
													   // Runtime attachment paths are appended to the
													   // configured ones; they do not replace them.
													   Iterator attachList=addresses.getRows("Attachment_Input");
													   while(attachList.hasNext()) {
														   Row attachRow=(Row) attachList.next();
														   String attachPath=(String) attachRow.get("FILE_PATH");
														   attachmentList.add(attachPath);
													   }
								// Tokens are replaced only when an Email_Task_Input row exists.
								// Configured text outside that case is sent without replacement.
								message=ActionUtil.replaceDollarTokens(message,messageProps);
								subject=ActionUtil.replaceDollarTokens(subject,subjectProps);
							}
						}
						if(fromAddress!=null)
							props.setProperty("FROMADDRESS",fromAddress);
						props.setProperty("SERVERADDRESS",serverAddress);
						if(subject!=null)
							props.setProperty("SUBJECT",subject);
						props.setProperty("PORT",String.valueOf(port.intValue()));
						SmtpMailer mailer=new SmtpMailer();
						mailer.setProperties(props);
	                               // Runtime recipients replace both configured lists when either
	                               // runtime list has an entry. For example, a view with one To
	                               // address and no CC sends to that address alone and drops the
	                               // configured CC list.
	                               if(tempToAdd.size()>0 || tempCCAdd.size()>0) {
        	                               mailer.setCCAddress(tempCCAdd);
                	                       mailer.setToAddress(tempToAdd);
	                               }
        	                       else {
                	               mailer.setCCAddress(ccAdd);
                        	       mailer.setToAddress(toAdd);
                               	       }
						out.log(Level.FINEST,"The Message before sending is {0} ",message);
						try { 
 							// The credentials from the server row, the combined attachment list
 							// and the message type go straight to the mailer. IO and messaging
 							// failures are wrapped.
 							mailer.sendMessage(message,userName,passWord,attachmentList,messageType);
						}
						catch(IOException io) {
							throw new TaskExecutionException(io);
						}
						catch(MessagingException me) {
							throw new TaskExecutionException(me);	
						}
					}
					catch(RuleEvaluationException re) {
						throw new TaskExecutionException(re);
					}
					break;
				case 52: // java api task
      					out.log(Level.FINE,"Its a Java API {0}",new Object[]{taskTemplateID});
					// CLASS_NAME is resolved through wfStruct, and the class is created through
					// its no-argument constructor. It must implement Task, or the cast fails and
					// the failure is wrapped.
					Row nextRow=wfStruct.getSpecificTaskTemplate(taskTemplateID,"Java_Api");
					String className=(String) nextRow.get("CLASS_NAME");
					out.log(Level.FINEST,"The Class Name is {0}",new Object[]{className});
					Class c;
					try {
						c=wfStruct.getClassForName(className);
						Task instance=(Task) c.newInstance();
						//before running the task copy wfContext 
						//into context.setMessage()
						context.setMessage(wfContext.getMessage());
				        	instance.executeTask(context);
						//after executing the Java task the message returned by
						//context.getMessage() is discarded
						context.setMessage(null);
					}
					catch(Exception oi) { 
						throw new TaskExecutionException(oi);
					}
					break;
				case 53: // while loop task
      					out.log(Level.FINE,"The Task with ID {0} is a While Loop Task Template ",
                              	new Object[]{taskTemplateID});
					// CHECK_CONDITION_FIRST picks the loop form. When it is false, the statement
					// runs once before the condition is first evaluated.
					Row whileTemplate=wfStruct.getSpecificTaskTemplate(taskTemplateID,"While_Loop_Tasks");
					Long whileLoopStatementID=(Long) whileTemplate.get("STATEMENT_ID");
					Long booleanExpressionID=(Long) whileTemplate.get("BOOLEAN_EXPRESSION_ID");
					Boolean isDoWhile=((Boolean) whileTemplate.get("CHECK_CONDITION_FIRST")).booleanValue();
					if(!isDoWhile) {
						try {
							TaskContext latestContext=null; //this is required to chk the boolean condition
							do {
								// The condition is evaluated against the context returned by this
								// run, not against the context passed in.
								latestContext=spWfExec.controlWorkFlow(whileLoopStatementID,context.getObjectStore(),context);
								//need to set the Previous WorkFlowTemplate Data
								DataObject prevContextIterator= context.getIteratorDataObject();
								spWfExec.updateWFInstanceData(this.wfTemplateID,null);
								spWfExec.initializeWorkFlowRelVar(new Long(wfContext.getTemplateID())); //initialize all the WorkFlow RelVars
								spWfExec.initializeRelVar(taskTemplateID);
								//then reset the previous Views
								Hashtable wfView = wfContext.getRelVarViews(new Long(wfContext.getTemplateID()));
								spWfExec.resetWorkFlowView(wfView);
								context = spWfExec.initializeTaskContext(taskTemplateID, wfContext.getMessage().getObjectStore(), wfContext.getMessage().getUserView());
								// The iterator row in use before the pass is carried over into the
								// rebuilt context, so an enclosing iterator keeps working.
								if(context != null) context.setIteratorDataObject(prevContextIterator);
							}while(WorkEngineRuleEvaluator.evaluateRule(booleanExpressionID,wfStruct,wfContext,latestContext));
						}
						catch(RuleEvaluationException re){
							throw new TaskExecutionException(re);
						}
						catch(Exception io) {
							throw new TaskExecutionException(io);
						}
					}
					else
					{
						try
						{
							// Checks the condition first, so a condition that is false from the
							// start runs the statement zero times.
							while(WorkEngineRuleEvaluator.evaluateRule(booleanExpressionID,wfStruct,wfContext,context)) {
								spWfExec.controlWorkFlow(whileLoopStatementID,context.getObjectStore(),context);
								//need to set the Previous WorkFlowTemplate Data
								DataObject prevContextIterator= context.getIteratorDataObject();
								spWfExec.updateWFInstanceData(this.wfTemplateID,null);
								spWfExec.initializeWorkFlowRelVar(new Long(wfContext.getTemplateID())); //initialize all the WorkFlow RelVars
								spWfExec.initializeRelVar(taskTemplateID);
								//then reset the previous Views
								Hashtable wfView = wfContext.getRelVarViews(new Long(wfContext.getTemplateID()));
								spWfExec.resetWorkFlowView(wfView);
								context = spWfExec.initializeTaskContext(taskTemplateID, wfContext.getMessage().getObjectStore(), wfContext.getMessage().getUserView());
								if(context != null) context.setIteratorDataObject(prevContextIterator);
							}	
						}
						catch(RuleEvaluationException re) {
							throw new TaskExecutionException(re);
						}
						catch(Exception io) {
							throw new TaskExecutionException(io);
						}	
					}
					break;
				case 70: // create table task
      					out.log(Level.FINE,"Its a Create Table Task {0}",
                         new Object[]{taskTemplateID});
					break;
				case 71: // print task
					//check whether the option is enabled in the workflow table.
			      		out.log(Level.FINE,"Inside Email Task ");
					// Only runs when the workflow enabled printing through setPrintFlag.
					if(printFlag)
					{
						DataObject printTask = wfStruct.getPrintTaskTemplate(taskTemplateID);
						Hashtable printTable = new Hashtable();
						Hashtable typeTable = new Hashtable();
						// Fills two tables keyed by sequence number. typeTable holds 0 for an
						// expression and 1 for a relvar; printTable holds the matching ID.
						sortPrintTaskSeq(printTask,typeTable,printTable);
						int numTasks = typeTable.size();
						DataObject printLog = null;
						try {
							printLog = PersistenceUtil.getPersistence().constructDataObject();
						}
						catch(DataAccessException dae) {
							throw new TaskExecutionException(dae);
						}
						// One Print_Log header row per run, stamped with the current time and the
						// IDs set through the setters. The detail rows point to its PRINT_ID.
						Row printLogRow = new Row("Print_Log");
						printLogRow.set("WORKFLOW_TEMPLATE_ID",this.wfTemplateID);
						printLogRow.set("WORKFLOW_INSTANCE_ID",this.wfInstanceID);
						printLogRow.set("LOG_TIME",new Timestamp(System.currentTimeMillis()));
						printLog.addRow(printLogRow);
						// Sequence numbers 0 through the entry count are tried. A number with no
						// entry is skipped, as in the concatenated task.
						for(int i=0;i<=numTasks;i++)
						{
							Long id = getPrintToLog(printTable, i);
							if(id != null)
							{
								Integer type = (Integer)typeTable.get(new Integer(i));
								int types = type.intValue();
								Object value=null;
								if(types == 0) // expression
								{
									Row printLogExprRow = new Row("Print_Log_Expr");
									printLogExprRow.set("PRINT_ID",printLogRow.get("PRINT_ID"));
									printLogExprRow.set("SEQUENCE_NUMBER",new Integer(i));
									printLogExprRow.set("EXPRESSION_ID",id);
									try
									{
										// Expressions are logged as their string form. For
										// example, a boolean true is stored as "true" and a Long
										// 42 as "42".
										value = evaluateExpression(id, wfStruct, wfContext, context);
										printLogExprRow.set("EXPRESSION_DATA",value);
										printLog.addRow(printLogExprRow);
									}	
									catch(RuleEvaluationException io) {
										throw new TaskExecutionException(io);
									}
								}
								else if(types == 1) // relvar
								{
									Row printLogRelvarRow = new Row("Print_Log_RelVars");
									printLogRelvarRow.set("PRINT_ID",printLogRow.get("PRINT_ID"));
									printLogRelvarRow.set("SEQUENCE_NUMBER",new Integer(i));
									printLogRelvarRow.set("RELVAR_ID",id);
									try
									{
										// For a relvar, the query result is stored as RELVAR_DATA.
										// A failed query stores null (see getResultForRelVars).
										value = getResultForRelVars(id, wfStruct, wfContext, context);
										printLogRelvarRow.set("RELVAR_DATA",value);
										printLog.addRow(printLogRelvarRow);
									} 
									catch(DataAccessException oi) {
										throw new TaskExecutionException(oi);
									}
									catch(RuleEvaluationException ooi) {
										throw new TaskExecutionException(ooi);
									}
								}
							}
						}
						try
						{
							// The header and all detail rows are persisted in a single add after
							// every entry has been evaluated.
							PersistenceUtil.getPersistence().add(printLog);
						}
						catch(DataAccessException di) {
							throw new TaskExecutionException(di);
						}
					}
					else {
						throw new TaskExecutionException("The PrintFlag must be enabled in the WorkFlow_Templates inorder to use Print_Task");
					}
					break;
				case 97: // execute workflow task
      					out.log(Level.FINE,"Its a Execute WorkFlow Task {0}",new Object[]{taskTemplateID});
         			   try {
						DataObject wfTaskObject=wfStruct.getWorkFlowTask(taskTemplateID);
						Row wfTaskRow=wfTaskObject.getFirstRow("Workflow_Task");
						// This local names the child workflow's template and hides the field of
						// the same name.
						Long wfTemplateID=(Long) wfTaskRow.get("WORKFLOW_TEMPLATE_ID");
						// Runs the child workflow through the engine registered as "WorkEngine",
						// using a fresh message initialized for the child template.
						WorkEngine we = PersistenceUtil.getWorkEngine("WorkEngine");
						WorkFlowMessage tempMessage = new WorkFlowMessage();
						we.initWorkFlowMessage(wfTemplateID.longValue(),tempMessage);
						// Every variable is set at index -1, the index value this branch uses for
						// all child variables.
						Long index = new Long(-1);
						Iterator wfVariables = wfTaskObject.getRows("WF_Task_Variables");
						while(wfVariables.hasNext()) {
							Row nextVarRow=(Row) wfVariables.next();
							Integer seqID=(Integer) nextVarRow.get("SEQUENCE_ID");
							// SEQUENCE_ID chooses which of the child template's variables the
							// expression fills.
							String variableName = tempMessage.getVariableName(wfTemplateID,seqID);	
							Long varExpressionID=(Long) nextVarRow.get("EXPRESSION_ID");
							int expPersonality=wfStruct.getExpressionPersonality(varExpressionID);
							switch(expPersonality)
							{
								case 32:
      									out.log(Level.FINE,"The Expression in WorkFlow task is a Boolean Expression with ID {0}",new Object[]{varExpressionID});
									boolean booleanValue=WorkEngineRuleEvaluator.evaluateRule(varExpressionID,wfStruct,wfContext,context);
									String bName = tempMessage.getNameByID(wfTemplateID);
									tempMessage.setTemplateVariable(bName,variableName,index,booleanValue);
									break;
								case 33:
      									out.log(Level.FINE,"The Expression in Workflow task is a String Expression with ID {0}",new Object[]{varExpressionID});
									String result=WorkEngineRuleEvaluator.getStringExpression(varExpressionID,wfContext,wfStruct,context);
									String sName = tempMessage.getNameByID(wfTemplateID);
									tempMessage.setTemplateVariable(sName,variableName,index,result);
									break;
								case 34:
      									out.log(Level.FINE,"The Expression in Workflow task is a Numeric Expression with ID {0}",new Object[]{varExpressionID});
									Object objValue=WorkEngineRuleEvaluator.getNumericExpression(varExpressionID,wfContext,wfStruct,context);
									String nName = tempMessage.getNameByID(wfTemplateID);
									// Only Long, Integer and BigDecimal numeric results are passed
									// on. Any other numeric type leaves the child variable unset.
									if (objValue instanceof Long) 
									{
										Long longValue=(Long) objValue;
										tempMessage.setTemplateVariable(nName,variableName,index,longValue.longValue());
									}
									else if (objValue instanceof Integer) 
									{
										Integer intValue=(Integer) objValue;
										tempMessage.setTemplateVariable(nName,variableName,index,intValue.intValue());
									}
									else if (objValue instanceof BigDecimal)
									{
										tempMessage.setTemplateVariable(nName,variableName,index,(BigDecimal)objValue);
									}
									break;
								case 35:
      									out.log(Level.FINE,"The Expression in Workflow Task Date Expression with ID {0}",new Object[]{varExpressionID});
									Timestamp datResult=WorkEngineRuleEvaluator.getDateExpression(varExpressionID,wfContext,wfStruct,context);
									String dName = tempMessage.getNameByID(wfTemplateID);
									tempMessage.setTemplateVariable(dName,variableName,index,datResult);
									break;	
								case 73:
      									out.log(Level.FINE,"The Expression in Update Row Task is a Pattern Expression with ID {0}",new Object[]{varExpressionID});
									String patternResult=WorkEngineRuleEvaluator.getComposedPattern(varExpressionID,wfContext,wfStruct,context);
									String pName = tempMessage.getNameByID(wfTemplateID);
									tempMessage.setTemplateVariable(pName,variableName,index,patternResult);
									break;
							}
						}
						// Runs the child workflow synchronously. Its returned message carries the
						// output variables and instance IDs.
						WorkFlowMessage returnMessage = we.executeWorkFlow(tempMessage);
						// Copies the child's output template variables into this workflow's
						// message.
						fetchWFTaskTemplateVariables(wfContext,returnMessage);
						// Records the child's own instance ID, then every instance ID the child
						// recorded, so nested workflows are tracked in the parent message.
						if(returnMessage.getWorkFlowInstanceID()!= null)
							wfContext.getMessage().addWorkFlowInstanceID(new Long(returnMessage.getTemplateID()),
										     returnMessage.getWorkFlowInstanceID());
						Hashtable returnMap=returnMessage.getWorkFlowInstanceMap();
						Enumeration en=returnMap.keys();
						while(en.hasMoreElements()) {
							Long key=(Long) en.nextElement();
							Long value=(Long) returnMap.get(key);
							wfContext.getMessage().addWorkFlowInstanceID(key,value);
						}
					}
					catch(DataAccessException iio) {
						throw new TaskExecutionException(iio);
					}
                         	           	catch(WorkFlowExecutionException wexe) {
						throw new TaskExecutionException(wexe);
					}
					catch(WorkEngineException wee) {
						throw new TaskExecutionException(wee);
					}	
                      	          	catch(RuleEvaluationException re){
						throw new TaskExecutionException(re);
					}
					break;
				case 98: // create data object task
					try {
						// Registers a data object variable in the message. The optional boolean
						// expression becomes the Criteria for loading it, and IS_NEW marks whether
						// it is to be created rather than loaded.
						Row crRow=wfStruct.getSpecificTaskTemplate(taskTemplateID,"Cr_DataObj_Task");
						Long templatesID=(Long) crRow.get("TEMPLATE_ID");
						String variableName=(String) crRow.get("VARIABLE_NAME");
						Long booleanExprID=(Long) crRow.get("BOOLEAN_EXPRESSION_ID");
						Boolean isNew=(Boolean) crRow.get("IS_NEW");
						Criteria ct=null;
						if(booleanExprID!=null) {
							Row booleanExpRow=wfStruct.getBooleanExpressions(booleanExprID);
							ct=CriteriaUtil.formCriteria(booleanExpRow,wfStruct,wfContext,context);
						}
						wfContext.getMessage().addDataObject(templatesID,variableName,ct,isNew);
					}
					catch(DataAccessException dae) {
						throw new TaskExecutionException(dae);
					}
					catch(WorkEngineException we) {
						throw new TaskExecutionException(we);
					}
					catch(RuleEvaluationException re) {
						throw new TaskExecutionException(re);
					}
					break;
				case 99: // commit data object task
					try {
						Row cdo=wfStruct.getSpecificTaskTemplate(taskTemplateID,"Commit_DataObj_Task");
						Long templatesID=(Long) cdo.get("TEMPLATE_ID");
						String variableName=(String) cdo.get("VARIABLE_NAME");
						// A new object is first added to persistence. The variable is then
						// re-registered as existing, with criteria that select its dominant table
						// row, so later tasks load it from storage.
						if(wfContext.getMessage().isDataObjectNew(templatesID,variableName)) {
							DataObject newDO=wfContext.getMessage().getInMemoryDO(templatesID,variableName);
							//clear the content of the Variable from the Message
							wfContext.getMessage().clearTemplateVariableOutputList(templatesID,variableName);
							DataObject addedDO=PersistenceUtil.getPersistence().add(newDO);
							Row dataObjRow=wfContext.getMessage().getDataObjectVariable(templatesID,variableName);
							String personalityName=(String) dataObjRow.get("PERSONALITY_NAME");
							Criteria ct=CriteriaUtil.getCriteriaForDominantTable(addedDO,personalityName,templatesID,variableName);
							wfContext.getMessage().addDataObject(templatesID,variableName,ct,new Boolean(false));
						}
						else //get the Criteria from the Message Variable and update to Persistence and then update the Message 
						{
							// An existing object is loaded through the cached persistence with the
							// stored criteria. In-memory changes are merged into it and it is
							// written back with update.
							Criteria ct=wfContext.getMessage().getCriteriaExpression(templatesID,variableName);
							Row dataObjRow=wfContext.getMessage().getDataObjectVariable(templatesID,variableName);
							String personalityName=(String) dataObjRow.get("PERSONALITY_NAME");
							DataObject resultant=PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
							DataObject newDO=wfContext.getMessage().getInMemoryDO(templatesID,variableName,resultant);
							//clear the content of the Variable from the Message
							wfContext.getMessage().clearTemplateVariableOutputList(templatesID,variableName);
							resultant.merge(newDO);
							PersistenceUtil.getPersistence().update(resultant);
						}
					}
					catch(DataAccessException de) {
						throw new TaskExecutionException(de);
					}
					catch(MetaDataException me) {
						throw new TaskExecutionException(me);
					}
					catch(WorkEngineException we) {
						throw new TaskExecutionException(we);
					}
					break;
				case 101: // update data object variable task
					try { 
						out.log(Level.FINE,"The Task with ID {0} is a Create Row Task Template ",new Object[]{taskTemplateID});
						// The Upd_DataObj_Var_Task rows are applied in SEQUENCE_NUMBER order. Each
						// row sets one column of a data object variable.
						DataObject updDataObjTaskTemplate=wfStruct.getUpdDataObjTaskTemplate(taskTemplateID);
						SortedMap sortedDataObjTasks=Collections.synchronizedSortedMap(new TreeMap());
			                     		Iterator updVarRows=updDataObjTaskTemplate.getRows("Upd_DataObj_Var_Task");
						while(updVarRows.hasNext()) {
							Row curRow=(Row) updVarRows.next();
							Integer seqNumber=(Integer) curRow.get("SEQUENCE_NUMBER");
							sortedDataObjTasks.put(seqNumber,curRow);
						}
						out.log(Level.FINEST,"The Sorted Tasks in Create Row Task is {0}",
                                      		new Object[]{sortedDataObjTasks});
						while(sortedDataObjTasks.size()>0) {
							Object key=sortedDataObjTasks.firstKey();
							Row updVarDO=(Row) sortedDataObjTasks.remove(key);
							// Resolves the target from the column row to its table row: column
							// name, table name, table array index, owning template and variable
							// name.
							Long columnValExpr=(Long) updVarDO.get("VALUE_EXPRESSION_ID");
							Row dOVarColumnsTemp=new Row("DataObj_Var_Columns");
							dOVarColumnsTemp.set("DATAOBJ_VAR_COLUMN_ID",updVarDO.get("DATAOBJ_VAR_COLUMN_ID"));
							Row dOVarColumns=wfStruct.getDataObjectVariableColumnsRow(dOVarColumnsTemp);
							String columnName=(String) dOVarColumns.get("COLUMN_NAME");	
							Row dOVarTablesTemp=new Row("DataObj_Var_Tables");
							dOVarTablesTemp.set("DATAOBJ_VAR_TABLE_ID",dOVarColumns.get("DATAOBJ_VAR_TABLE_ID"));
							Row dOVarTables=wfStruct.getDataObjectVariableTablesRow(dOVarTablesTemp);
							String updTableName=(String) dOVarTables.get("TABLE_NAME");
							Integer updTableIndex=(Integer) dOVarTables.get("TABLE_ARRAY_INDEX");
							Long updTemplateID=(Long) dOVarTables.get("TEMPLATE_ID");
							String updTemplateName=wfContext.getMessage().getNameByID(updTemplateID);
							String updVariableName=(String) dOVarTables.get("VARIABLE_NAME");
							//evaluate expressions
							int updExpPersonality=wfStruct.getExpressionPersonality(columnValExpr);
							switch(updExpPersonality)
							{
								case 32:
                                          			out.log(Level.FINE,"The Expression in Update DataObj Variable task is a Boolean Expression with ID {0}",new Object[]{columnValExpr});
									boolean updBooleanValue=WorkEngineRuleEvaluator.evaluateRule(columnValExpr,wfStruct,wfContext,context);
									// A data object that is still new exists only in the message,
									// so the value is written there.
									if(wfContext.getMessage().isDataObjectNew(updTemplateID,updVariableName)) {
										wfContext.getMessage().setDataObjectVariable(updTemplateName,updVariableName,updTableName,updTableIndex,columnName,new Boolean(updBooleanValue));
									}
									else { //retrieve corresponding DO and continue updating
										DataObject resultant=null;
										// For an existing object, the stored criteria decide the
										// path. A row with table index other than -1 is set only
										// in the message. Otherwise the row is loaded from
										// persistence, changed and saved, unless the loaded object
										// lacks the table, in which case it goes to the message.
										Criteria ct=wfContext.getMessage().getCriteriaExpression(updTemplateID,updVariableName);
										if(ct!=null){ //save to Persistence
											if(updTableIndex.intValue()!=-1) { //set in the message only
												wfContext.getMessage().setDataObjectVariable(updTemplateName,updVariableName,updTableName,updTableIndex,columnName,new Boolean(updBooleanValue));
												// break leaves the switch, so processing moves on to
												// the next sequence entry.
												break;
											}
											Row dataObjRow=wfContext.getMessage().getDataObjectVariable(updTemplateID,updVariableName);
											String personalityName=(String) dataObjRow.get("PERSONALITY_NAME");
											resultant=PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
											//if the updTableName does not exist in the DO
											//set the value in the message
											if(!resultant.containsTable(updTableName)) {
												wfContext.getMessage().setDataObjectVariable(updTemplateName,updVariableName,updTableName,updTableIndex,columnName,new Boolean(updBooleanValue));
												break;
											}
											// Only the first row of the table is changed in the
											// loaded object before the whole object is updated.
											Row theRow=resultant.getFirstRow(updTableName);
											theRow.set(columnName,new Boolean(updBooleanValue));
											resultant.updateRow(theRow);
											PersistenceUtil.getPersistence().update(resultant);
										}
										else { //update Message's temp DO
											// With no criteria, a temporary object held by the
											// message is changed and persisted if there is one.
											resultant=wfContext.getMessage().getTempDataObject(updTemplateID,updVariableName);
											if(resultant!=null) {
												Row theRow=resultant.getFirstRow(updTableName);
												theRow.set(columnName,new Boolean(updBooleanValue));
												resultant.updateRow(theRow);
												PersistenceUtil.getPersistence().update(resultant);
											}
											else { //retrieve whole data from persistence and update
												Row dataObjRow=wfContext.getMessage().getDataObjectVariable(updTemplateID,updVariableName);
												String personalityName=(String) dataObjRow.get("PERSONALITY_NAME");
												// With neither criteria nor a temporary object, null
												// criteria load the personality's data, and the
												// first row of the table is changed.
												ct=null;
												resultant=PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
												Row theRow=resultant.getFirstRow(updTableName);
												theRow.set(columnName,new Boolean(updBooleanValue));
												resultant.updateRow(theRow);
												PersistenceUtil.getPersistence().update(resultant);
											}
										}
									}
									break;
								case 33:
     									out.log(Level.FINE,"The Expression in Update DataObj Variable task is a String Expression with ID {0}",new Object[]{columnValExpr});
                                            					String dResult=WorkEngineRuleEvaluator.getStringExpression(columnValExpr,wfContext,wfStruct,context);
									if(wfContext.getMessage().isDataObjectNew(updTemplateID,updVariableName)) { 
										wfContext.getMessage().setDataObjectVariable(updTemplateName,updVariableName,updTableName,updTableIndex,columnName,dResult);
									}
									else { //retrieve corresponding DO and continue updating
										DataObject resultant=null;
										Criteria ct=wfContext.getMessage().getCriteriaExpression(updTemplateID,updVariableName);
										if(ct!=null){ //save to Persistence
											if(updTableIndex.intValue()!=-1) { //set in the message only
                                            									wfContext.getMessage().setDataObjectVariable(updTemplateName,updVariableName,updTableName,updTableIndex,columnName,dResult);
												break;
											}
											Row dataObjRow=wfContext.getMessage().getDataObjectVariable(updTemplateID,updVariableName);
											String personalityName=(String) dataObjRow.get("PERSONALITY_NAME");
											resultant=PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
											if(!resultant.containsTable(updTableName)) { 
												wfContext.getMessage().setDataObjectVariable(updTemplateName,updVariableName,updTableName,updTableIndex,columnName,dResult);
												break;
											}
											Row theRow=resultant.getFirstRow(updTableName);
											theRow.set(columnName,dResult);
											resultant.updateRow(theRow);
											PersistenceUtil.getPersistence().update(resultant);
										}
										else { //update Message's temp DO
											resultant=wfContext.getMessage().getTempDataObject(updTemplateID,updVariableName);
											if(resultant!=null) {
												Row theRow=resultant.getFirstRow(updTableName);
												theRow.set(columnName,dResult);
												resultant.updateRow(theRow);
												PersistenceUtil.getPersistence().update(resultant);
											}
											else { //retrieve whole data from persistence and update
												Row dataObjRow=wfContext.getMessage().getDataObjectVariable(updTemplateID,updVariableName);
												String personalityName=(String) dataObjRow.get("PERSONALITY_NAME");
												ct=null;
												resultant=PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
												Row theRow=resultant.getFirstRow(updTableName);
												theRow.set(columnName,dResult);
												resultant.updateRow(theRow);
												PersistenceUtil.getPersistence().update(resultant);
											}
										}
									}
									break;
								// The same path choices as the boolean case. A new object keeps
								// the Long or Integer type of the result and takes any other
								// result as it is.
								case 34:
      									out.log(Level.FINE,"The Expression in Update DataObj Variable task is a Numeric Expression with ID {0}",new Object[]{columnValExpr});
									Object dObjValue=WorkEngineRuleEvaluator.getNumericExpression(columnValExpr,wfContext,wfStruct,context);
									if(wfContext.getMessage().isDataObjectNew(updTemplateID,updVariableName)) {
										if (dObjValue instanceof Long) 
										{
											Long longValue=(Long) dObjValue;
											wfContext.getMessage().setDataObjectVariable(updTemplateName,updVariableName,updTableName,updTableIndex,columnName,longValue);
										}
										else if (dObjValue instanceof Integer) {
											Integer intValue=(Integer) dObjValue;
											wfContext.getMessage().setDataObjectVariable(updTemplateName,updVariableName,updTableName,updTableIndex,columnName,intValue);
										}
										else {
											wfContext.getMessage().setDataObjectVariable(updTemplateName,updVariableName,updTableName,updTableIndex,columnName,dObjValue);
										}
									}
									else { //retrieve corresponding DO and continue updating
										DataObject resultant=null;
										Criteria ct=wfContext.getMessage().getCriteriaExpression(updTemplateID,updVariableName);
										if(ct!=null) { //save to Persistence
	 										// On the message-only path, only Long and Integer
	 										// results are written.
	 										if(updTableIndex.intValue()!=-1) { //set in the message only
												if (dObjValue instanceof Long) 
												{
													Long longValue=(Long) dObjValue;
													wfContext.getMessage().setDataObjectVariable(updTemplateName,updVariableName,updTableName,updTableIndex,columnName,longValue);
												}
												else if (dObjValue instanceof Integer) {
													Integer intValue=(Integer) dObjValue;
													wfContext.getMessage().setDataObjectVariable(updTemplateName,updVariableName,updTableName,updTableIndex,columnName,intValue);
												}
												break;
											}
											Row dataObjRow=wfContext.getMessage().getDataObjectVariable(updTemplateID,updVariableName);
											String personalityName=(String) dataObjRow.get("PERSONALITY_NAME");
											resultant=PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
											if(!resultant.containsTable(updTableName)) {
	 											if (dObjValue instanceof Long) 
												{
													Long longValue=(Long) dObjValue;
													wfContext.getMessage().setDataObjectVariable(updTemplateName,updVariableName,updTableName,updTableIndex,columnName,longValue);
												}
												else if (dObjValue instanceof Integer) {
													Integer intValue=(Integer) dObjValue;
													wfContext.getMessage().setDataObjectVariable(updTemplateName,updVariableName,updTableName,updTableIndex,columnName,intValue);
												}
												break;
											}
											Row theRow=resultant.getFirstRow(updTableName);
											theRow.set(columnName,dObjValue);
											resultant.updateRow(theRow);
											PersistenceUtil.getPersistence().update(resultant);
										}
										else { //update Message's temp DO
											resultant=wfContext.getMessage().getTempDataObject(updTemplateID,updVariableName);
											if(resultant!=null) {
												Row theRow=resultant.getFirstRow(updTableName);
												theRow.set(columnName,dObjValue);
												resultant.updateRow(theRow);
												PersistenceUtil.getPersistence().update(resultant);
											}
											else { //retrieve whole data from persistence and update
												Row dataObjRow=wfContext.getMessage().getDataObjectVariable(updTemplateID,updVariableName);
												String personalityName=(String) dataObjRow.get("PERSONALITY_NAME");
												ct=null;
												resultant=PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
												Row theRow=resultant.getFirstRow(updTableName);
												theRow.set(columnName,dObjValue);
												resultant.updateRow(theRow);
												PersistenceUtil.getPersistence().update(resultant);
											}
										}
									}
									break;
								case 35:
     									out.log(Level.FINE,"The Expression in Update DataObj Variable Task is a Date Expression with ID {0}",new Object[]{columnValExpr});
									// Date results follow the same path choices as the boolean
									// case.
									Date dataObjResult=(Date) WorkEngineRuleEvaluator.getDateExpression(columnValExpr,wfContext,wfStruct,context);
									if(wfContext.getMessage().isDataObjectNew(updTemplateID,updVariableName)) {
										wfContext.getMessage().setDataObjectVariable(updTemplateName,updVariableName,updTableName,updTableIndex,columnName,dataObjResult);
									}
									else { //retrieve corresponding DO and continue updating
										DataObject resultant=null;
										Criteria ct=wfContext.getMessage().getCriteriaExpression(updTemplateID,updVariableName);
										if(ct!=null) {//save to Persistence
											if(updTableIndex.intValue()!=-1) { //set in the message only
												wfContext.getMessage().setDataObjectVariable(updTemplateName,updVariableName,updTableName,updTableIndex,columnName,dataObjResult);
												break;
											}
											Row dataObjRow=wfContext.getMessage().getDataObjectVariable(updTemplateID,updVariableName);
											String personalityName=(String) dataObjRow.get("PERSONALITY_NAME");
											resultant=PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
											if(!resultant.containsTable(updTableName)) {
												wfContext.getMessage().setDataObjectVariable(updTemplateName,updVariableName,updTableName,updTableIndex,columnName,dataObjResult);
												break;
											}
											Row theRow=resultant.getFirstRow(updTableName);
											theRow.set(columnName,dataObjResult);
											resultant.updateRow(theRow);
											PersistenceUtil.getPersistence().update(resultant);
										}
										else { //update Message's temp DO
											resultant=wfContext.getMessage().getTempDataObject(updTemplateID,updVariableName);
											if(resultant!=null) {
												Row theRow=resultant.getFirstRow(updTableName);
												theRow.set(columnName,dataObjResult);
												resultant.updateRow(theRow);
												PersistenceUtil.getPersistence().update(resultant);
											}
											else { //retrieve whole data from persistence and update
												Row dataObjRow=wfContext.getMessage().getDataObjectVariable(updTemplateID,updVariableName);
												String personalityName=(String) dataObjRow.get("PERSONALITY_NAME");
												ct=null;
												resultant=PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
												Row theRow=resultant.getFirstRow(updTableName);
												theRow.set(columnName,dataObjResult);
												resultant.updateRow(theRow);
												PersistenceUtil.getPersistence().update(resultant);
											}
										}
									}
									break;
								//pattern
								case 73:
      									out.log(Level.FINE,"The Expression in Update DataObj Task is a Pattern Expression with ID {0}",new Object[]{columnValExpr});
									// Pattern results are composed strings and follow the same
									// path choices as the string case.
									String patternObjResult=WorkEngineRuleEvaluator.getComposedPattern(columnValExpr,wfContext,wfStruct,context);
									if(wfContext.getMessage().isDataObjectNew(updTemplateID,updVariableName)) { 
										wfContext.getMessage().setDataObjectVariable(updTemplateName,updVariableName,updTableName,updTableIndex,columnName,patternObjResult);
									}
									else { //retrieve corresponding DO and continue updating
										DataObject resultant=null;
										Criteria ct=wfContext.getMessage().getCriteriaExpression(updTemplateID,updVariableName);
										if(ct!=null){ //save to Persistence
											if(updTableIndex.intValue()!=-1) { //set in the message only
                                            									wfContext.getMessage().setDataObjectVariable(updTemplateName,updVariableName,updTableName,updTableIndex,columnName,patternObjResult);
												break;
											}
											Row dataObjRow=wfContext.getMessage().getDataObjectVariable(updTemplateID,updVariableName);
											String personalityName=(String) dataObjRow.get("PERSONALITY_NAME");
											resultant=PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
											if(!resultant.containsTable(updTableName)) { 
												wfContext.getMessage().setDataObjectVariable(updTemplateName,updVariableName,updTableName,updTableIndex,columnName,patternObjResult);
												break;
											}
											Row theRow=resultant.getFirstRow(updTableName);
											theRow.set(columnName,patternObjResult);
											resultant.updateRow(theRow);
											PersistenceUtil.getPersistence().update(resultant);
										}
										else { //update Message's temp DO
											resultant=wfContext.getMessage().getTempDataObject(updTemplateID,updVariableName);
											if(resultant!=null) {
												Row theRow=resultant.getFirstRow(updTableName);
												theRow.set(columnName,patternObjResult);
												resultant.updateRow(theRow);
												PersistenceUtil.getPersistence().update(resultant);
											}
											else { //retrieve whole data from persistence and update
												Row dataObjRow=wfContext.getMessage().getDataObjectVariable(updTemplateID,updVariableName);
												String personalityName=(String) dataObjRow.get("PERSONALITY_NAME");
												ct=null;
												resultant=PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
												Row theRow=resultant.getFirstRow(updTableName);
												theRow.set(columnName,patternObjResult);
												resultant.updateRow(theRow);
												PersistenceUtil.getPersistence().update(resultant);
											}
										}
									}
									break;
							}
						}
					}
					catch(Exception re) {
						re.printStackTrace();
                                      throw new TaskExecutionException(re);
					}
					break;
				case 103: // iterate data object task
					try {
						Row iterDataObj=wfStruct.getSpecificTaskTemplate(taskTemplateID,"Iter_DataObj_Task");
						Long inTemplateID=(Long) iterDataObj.get("TEMPLATE_ID");
						String inVariableName=(String) iterDataObj.get("VARIABLE_NAME");
						Long outTemplateID=(Long) iterDataObj.get("OUT_TEMPLATE_ID");
						String outVariableName=(String) iterDataObj.get("OUT_VARIABLE_NAME");
						Long statementID=(Long) iterDataObj.get("STATEMENT_ID"); 
						// The variable's registration row supplies the personality name, which is
						// used both to load the object and to find its dominant table.
						Row dataObjRow=wfContext.getMessage().getDataObjectVariable(inTemplateID,inVariableName);
						String personalityName=(String) dataObjRow.get("PERSONALITY_NAME");
						DataObject iterResult=null;
						// Source order: an in-memory object if the variable is new, then
						// persistence with its criteria, then the message's temporary object, then
						// null criteria for the whole personality.
						if(wfContext.getMessage().isDataObjectNew(inTemplateID,inVariableName)) {
							iterResult=wfContext.getMessage().getInMemoryDO(inTemplateID,inVariableName);
						} else {
							Criteria ct=wfContext.getMessage().getCriteriaExpression(inTemplateID,inVariableName);
							if(ct!=null) {
								iterResult=PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
							} else {
								iterResult=wfContext.getMessage().getTempDataObject(inTemplateID,inVariableName);
								if(iterResult==null) {
									ct=null;
									iterResult=PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
								}
							}
						}
						List sList=iterResult.getTableNames();
						String dominantTableName=PersonalityConfigurationUtil.getDominantTableForPersonality(personalityName);
						// One statement run per dominant table row. Each run gets that row plus
						// its related rows from every table in the object.
						Iterator its=iterResult.getRows(dominantTableName);
						while(its.hasNext()) {
							Row nextsRow=(Row) its.next();
							DataObject nextObject=iterResult.getDataObject(sList,nextsRow);
							// The slice is stored as the temporary object of the out variable
							// before the statement runs, so the statement reads the current row
							// through that variable.
							wfContext.getMessage().addTempDataObject(outTemplateID,outVariableName,nextObject);
							spWfExec.controlWorkFlow(statementID,context.getObjectStore(),context);
						}
					}
					catch(Exception io) {
						throw new TaskExecutionException(io);
					}
					break;
				case 104: // iterate table task
					try {
						Row iterTableDataObj=wfStruct.getSpecificTaskTemplate(taskTemplateID,"Iter_Table_Task");
						Long iterTemplateID=(Long) iterTableDataObj.get("TEMPLATE_ID");
						String iterVariableName=(String) iterTableDataObj.get("VARIABLE_NAME");
						String iterTableName=(String) iterTableDataObj.get("TABLE_NAME");
						Long iterStatementID=(Long) iterTableDataObj.get("STATEMENT_ID");
						Long iterCritID=(Long) iterTableDataObj.get("BOOLEAN_EXPRESSION_ID");
						Row iterObjRow=wfContext.getMessage().getDataObjectVariable(iterTemplateID,iterVariableName);
						String iterPersonalityName=(String) iterObjRow.get("PERSONALITY_NAME");
						DataObject iterTableResult=null;
						// Uses the message's temporary object when there is one; otherwise null
						// criteria load the personality's data.
						iterTableResult=wfContext.getMessage().getTempDataObject(iterTemplateID,iterVariableName);
						if(iterTableResult==null) {
							Criteria ct=null;
							iterTableResult=PersistenceUtil.getCachedPersistence().getForPersonality(iterPersonalityName,ct);
						}
						Criteria crit=null;
						// The optional boolean expression becomes a Criteria that filters the
						// table's rows. A null criteria passes every row.
						if(iterCritID!=null) {
							Row booleanExprRow=wfStruct.getBooleanExpressions(iterCritID);
							crit=CriteriaUtil.formCriteria(booleanExprRow,wfStruct,wfContext,context);
						}
						Iterator its=iterTableResult.getRows(iterTableName,crit);
						while(its.hasNext()) {
							Row nexttRow=(Row) its.next();
							// Each row is also recorded in the message as the current temporary
							// row of the variable's table before the statement runs.
							wfContext.getMessage().addTempTableRowInDO(iterTemplateID,iterVariableName,iterTableName,nexttRow);	
							List tempList=new ArrayList();
							tempList.add(iterTableName);
							DataObject nexttObject=iterTableResult.getDataObject(tempList,nexttRow);
							// The statement sees a one-table view holding just this row as its
							// iterator object.
							context.setIteratorDataObject(nexttObject);
							spWfExec.controlWorkFlow(iterStatementID,context.getObjectStore(),context);
						}
					}
					catch(Exception io) {
						throw new TaskExecutionException(io);
					}
					break;
			}
		}
                catch(TaskExecutionException rexe) {
			this.taskStatus=false;
                  	throw rexe;
            	}
            	catch(DataAccessException ree) 
            	{
			this.taskStatus=false;
                  	throw new TaskExecutionException(ree);
            	}
            	finally {
                  this.taskStatus=false;
            	}
	}

	//converts a numeric expression value to the data type of the given column
	private Object getProperNumValueByType(String tableName,String columnName,Object value) 
		throws MetaDataException
	{
		TableDefinition tableDfn=MetaDataUtil.getTableDefinitionByName(tableName);
		ColumnDefinition colDfn=tableDfn.getColumnDefinitionByName(columnName);
		String colDataType=colDfn.getDataType();
		// For example, a value of 12.7 returns 12L for BIGINT, 12.7d for DOUBLE, 12.7f for FLOAT
		// and 12 for INTEGER. Any other column type returns the value unchanged.
		BigDecimal d=new BigDecimal(value.toString());
		if(colDataType.equals("BIGINT")) {
			return d.longValue();
		}
		if(colDataType.equals("DOUBLE")) {
			return d.doubleValue();
		}
		if(colDataType.equals("FLOAT")) {
			return d.floatValue();
		}
		if(colDataType.equals("INTEGER")) {
			return d.intValue();
		}
		return value;
	}

	//fetches the data of the given RelVar for the print log
	private Object getResultForRelVars(Long relVarID,WorkFlowStructure wfStruct,WorkFlowContext wfContext,TaskContext context) 
		throws DataAccessException,RuleEvaluationException
	{
		int relVarPersonality=wfStruct.getRelVarPersonality(relVarID);
		Object result=null;
		switch(relVarPersonality)
		{
			case 36: // view relvar
				Row relVarToView=wfStruct.getSpecificRelVars(relVarID,"Relvars_To_Views");
				Long viewID1=(Long) relVarToView.get("VIEW_ID");
				int viewPersonality=wfStruct.getViewsPersonality(viewID1);
				wfStruct.getSpecificViews(viewID1,"Views");
				switch(viewPersonality)
				{
					case 39: // selection
						// The query runs only if its first select column carries a table alias.
						// Without one, the result stays null.
						SelectQuery query=CriteriaUtil.getQueryForSelection(wfStruct,wfContext,viewID1,null,context);
						List selectColumns=query.getSelectColumns();
						String tabName=null;
						if(selectColumns.size()>0) {
							Column col=(Column) selectColumns.get(0);
							tabName=col.getTableAlias();
						}
						if(tabName!=null) {
							try {
								// A failing query is printed and leaves the result null, so the
								// print log stores null rather than failing.
								result=PersistenceUtil.getCachedPersistence().get(query);
							}
							catch(Exception io) {
								io.printStackTrace();
							}
						}
						return result;
					case 41: // projection
						SelectQuery outQuery=CriteriaUtil.getQueryForProjection(wfStruct,wfContext,viewID1,null,context);
						List selectedColumns=outQuery.getSelectColumns();
						String tabsName=null;
						if(selectedColumns.size()>0) {
							Column cols=(Column) selectedColumns.get(0);
							tabsName=cols.getTableAlias();
						}
						if(tabsName!=null) {
							try {
								result=PersistenceUtil.getCachedPersistence().get(outQuery);
							}
							catch(Exception io) {
								io.printStackTrace();
							}
						}
						return result;
					default:
						return null;
				}
			case 37: // table relvar
				Row relVarToTable=wfStruct.getSpecificRelVars(relVarID,"Relvars_To_Tables");
				String tableName=(String) relVarToTable.get("TABLE_NAME");
				// Selects every column of the relvar's table. There is no criteria, so all rows
				// are read.
				SelectQuery query1=new SelectQueryImpl(Table.getTable(tableName));
				Column cc=Column.getColumn(tableName,"*");
				query1.addSelectColumn(cc);
				try {
					result=PersistenceUtil.getCachedPersistence().get(query1);
				}
				catch(Exception io) {
					io.printStackTrace();
				}
				return result;
			default:
				return null;
		}
	}

	/**
	 * Asks the registered task to stop, waits up to WAIT_TIME for executeTask to finish, then
	 * clears globalStatus. Every exception is printed and swallowed, so callers never see the
	 * declared TaskExecutionException.
	 */
	public void stopTask() 
		throws TaskExecutionException {
		try {
			// When no current task is registered under "CURRENTTASK", only globalStatus is
			// cleared and the method returns.
			Object currentTask=currentTaskList.get("CURRENTTASK");
			if(currentTask==null) {
				globalStatus=false;
				return;
			}
			if(currentTask instanceof Task) {
				// Only a registered Task gets a stop call. An ExceptionTask is only cast and is
				// not stopped.
				Task curt=(Task) currentTask;	
				curt.stopTask();
			}	
			else if(currentTask instanceof ExceptionTask) {
				ExceptionTask excTask=(ExceptionTask) currentTask;
			}
			//stop till Current Transaction dies or Time Arrives for death
			long currentTaskWaitTime=(Long) currentTaskTemplateRow.get("WAIT_TIME");
			// WAIT_TIME is in milliseconds and is cut to whole seconds. For example, 5500 gives up
			// to 5 one-second sleeps; a value under 1000 gives no wait.
			long wait=(currentTaskWaitTime/1000);
			// Ends early as soon as executeTask's finally block clears taskStatus.
			while(taskStatus && wait>0) {
				try {
					Thread.sleep(1000);
					wait--;
				}
				catch(Exception io) {
					io.printStackTrace();
					wait--;
				}
			}
			// Cleared after the wait, so loops that are still running stop at their next check.
			globalStatus=false;
		}
		catch(Exception io) {
			io.printStackTrace();
		}
	}

	// This function sorts the ConcatenateTaskTemplate Records based on their 
	// TaskSequence Number and stores it in a Hashtable
	//**THE KEY IS SEQUENCE NUMBER*****
	//**VALUE IS STATEMENT ID*****
	private Hashtable getConcatenatedStatementList(DataObject ccTaskTemplate) 
			throws DataAccessException
			{
				Hashtable sortedTable=new Hashtable();
				Iterator it=ccTaskTemplate.getRows("Concat_Task_List");
				while(it.hasNext()) {
					Row nextRow=(Row) it.next();
					Integer sequenceNumber=(Integer) nextRow.get("SEQUENCE_NUMBER");
					Long statementID=(Long) nextRow.get("STATEMENT_ID");
					sortedTable.put(sequenceNumber,statementID);
				}
				return sortedTable;
	}

	
	//This function builds a row for each table from the collected attribute values
	//and adds them to the persistence
	private void addObject(TaskContext context,List tableNameList,Hashtable attributeMap,WorkFlowStructure wfStruct) 
		throws TaskExecutionException
	{
		out.log(Level.FINE,"Into Add object ");
		try { 	
			HashMap addMap = new HashMap();
			Iterator it = tableNameList.iterator();
			while(it.hasNext()) {
				String tableName = (String)it.next();
				Hashtable attributeValueMap = (Hashtable)attributeMap.get(tableName);
				// Attributes are visited in Hashtable order, not sequence order. Only the table
				// order, from tableNameList, is fixed.
				Enumeration en = attributeValueMap.keys();
				while(en.hasMoreElements()) {
					String attribute = (String)en.nextElement();
					Object value = attributeValueMap.get(attribute);
					// addMap holds at most one DataObject per table, and that object holds a
					// single row that every attribute of the table updates.
					DataObject dob = (DataObject)addMap.get(tableName);
					Row myRow = null;
					if(dob != null) { myRow = dob.getFirstRow(tableName);
					}
					else {
						dob = PersistenceUtil.getPersistence().constructDataObject();
					}
					if(myRow == null) { myRow = new Row(tableName);
						dob.addRow(myRow);
					}
					// The "WENULL" marker from executeTask sends the attribute to addForeignKey
					// instead of being set as a value.
					if(value != "WENULL") { 
						myRow.set(attribute,value);
						dob.updateRow(myRow);
					}
					else {
						//take the value from the Foreign Key master row, if any
						addForeignKey(addMap,tableName,attribute,myRow);
						dob.updateRow(myRow);
					}
					addMap.put(tableName,dob);
				}
			}
			// Merges the per-table objects in tableNameList order into a single object, so all
			// rows are added in one call.
			DataObject addObject = PersistenceUtil.getPersistence().constructDataObject();
			Iterator nextITT = tableNameList.iterator(); 
			while(nextITT.hasNext()) {
				String tableName = (String)nextITT.next();
				DataObject nextDO = (DataObject)addMap.get(tableName); 
				if(nextDO != null) {
					addObject.merge(nextDO);
				}
			}
			out.log(Level.FINEST,"The Row to be added is {0}",new Object[] {addObject});
			PersistenceUtil.getPersistence().add(addObject);
		}
		catch(Exception re) {
                  re.printStackTrace();
			throw new TaskExecutionException(re);
		}

	}

	//This function deletes the rows of the given table reached from the
	//iterator object and from the views
	private void deleteObject(TaskContext context,String tableName,WorkFlowStructure wfStruct) 
		throws TaskExecutionException {
		out.log(Level.FINE,"Into Delete object ");
		try {
			/*get all the view objects and search for the tableName. if it
			 * matches get that corresponding row and delete it from
			 * the persistence.
			*/
   			DataObject obj = null;
			//rows of the iterator object, if any
			if((obj = context.getIteratorDataObject()) != null){
				List s=obj.getTableNames();
				// Only the first table of the iterator object is walked.
				String tabName = (String)s.get(0);
				Iterator it = obj.getRows(tabName);
				while(it.hasNext()) {
					Row itRow = (Row)it.next();
					if(itRow != null) {
						// A row already in the target table is deleted directly. Otherwise
						// chasePointer maps it to the target table, and the first row found there
						// is deleted.
						if(tabName.equalsIgnoreCase(tableName) && itRow != null) { PersistenceUtil.getPersistence().delete(itRow);
						}
						else {
							DataObject tempObject = PersistenceUtil.getPersistence().constructDataObject();
							tempObject.addRow(itRow);
							DataObject resultObject = WorkEngineRuleEvaluator.chasePointer(tabName,tableName,wfStruct,tempObject);
							if (resultObject != null) {
								Row resultRow = resultObject.getFirstRow(tableName);
								out.log(Level.FINE,"The Row to be Deleted from iterator object is {0} ",new Object[]{resultRow});
								if(resultRow != null) { PersistenceUtil.getPersistence().delete(resultRow);
								}
							}
						}
					}
				}
			}

     			// Views are walked after the iterator object, so a row reachable both ways gets a
     			// second delete call.
     			DataObject views = context.getAllViews();
			List tNameList = views.getTableNames();
			Iterator its=tNameList.iterator();
			while(its.hasNext()) {
				String originTableName=(String) its.next();
				Iterator itss=views.getRows(originTableName);
				while(itss.hasNext()) {
					Row itRow=(Row) itss.next();
					//check whether this row belongs to this table.
					//if not use chase pointer to get the proper table Row.
					if(originTableName.equalsIgnoreCase(tableName)) {
						out.log(Level.FINE,"The Row to be Deleted from Views is {0} ",new Object[]{itRow});
						PersistenceUtil.getPersistence().delete(itRow);
					}
					else {
						DataObject tempObject = PersistenceUtil.getPersistence().constructDataObject();
						tempObject.addRow(itRow);
						DataObject temp = WorkEngineRuleEvaluator.chasePointer(originTableName,tableName,wfStruct,tempObject);
						if(temp != null) {
							Row tempRow = temp.getFirstRow(tableName);
							if(tempRow != null) { 
								out.log(Level.FINE,"The Row to be Deleted from Views is {0} ",new Object[]{tempRow});
								PersistenceUtil.getPersistence().delete(tempRow);
							}
						}
					}
				}
			}
		}
		catch(Exception re) {
                  re.printStackTrace();
			throw new TaskExecutionException(re);
		}

	}

	//This function updates the rows of the given tables reached from the
	//iterator object and from the views, and writes them to the persistence
	private void updateObject(TaskContext context,List tableNameList,Hashtable attributeMap,WorkFlowStructure wfStruct) 
		throws TaskExecutionException
	{
		out.log(Level.FINE,"Into Update object ");
		try { 
			HashMap updateMap = new HashMap();
			Iterator it = tableNameList.iterator();
			while(it.hasNext()) {
				String tableName = (String)it.next();
				Hashtable attributeValueMap = (Hashtable)attributeMap.get(tableName);
				Enumeration en = attributeValueMap.keys();
				while(en.hasMoreElements()) {
					String attribute = (String)en.nextElement();
					Object value = attributeValueMap.get(attribute);
					DataObject obj = null;
					// When a table has already been gathered in updateMap, every row gathered for
					// it gets this attribute, and the view walk is skipped.
					DataObject objTemp = (DataObject)updateMap.get(tableName);
					if(objTemp != null) {
						Iterator itt = objTemp.getRows(tableName);
						while(itt.hasNext()) {
							Row itRow =(Row)itt.next();
							// Only this branch also treats a plain null as the marker. The other
							// branches test for the marker only.
							if((value == null) || (value == "WENULL")) { 
								updateForeignKey(objTemp,tableName,attribute,itRow);
							}
							else { 
								itRow.set(attribute,value);
							}
							objTemp.updateRow(itRow);
							out.log(Level.FINE,"The Row to be updated which is already present {0}",new Object[] {itRow});
							updateMap.put(tableName,objTemp);
						}
						continue;
					}
					else if((obj= context.getIteratorDataObject()) != null) {
						List s = obj.getTableNames();
						Iterator nextIT = s.iterator();
						while(nextIT.hasNext()) {
							String tabName = (String)nextIT.next();
							Iterator itk = obj.getRows(tabName);
							while(itk.hasNext()) {
								Row itRow = (Row)itk.next();
								if(tabName.equalsIgnoreCase(tableName)) {
									if (value != "WENULL") { 
										itRow.set(attribute,value);
									}
									else { 
										updateForeignKey(obj,tableName,attribute,itRow);
									}
									obj.updateRow(itRow);
									out.log(Level.FINE,"The Row to be updated which is a iterator object is {0}",new Object[] {itRow});
									updateMap.put(tableName,obj);
								}
								else {
									DataObject tempObject = PersistenceUtil.getPersistence().constructDataObject();
									tempObject.addRow(itRow);
									DataObject resultObject = WorkEngineRuleEvaluator.chasePointer(tabName,tableName,wfStruct,tempObject);
									if(resultObject != null) {
										Row resultRow = resultObject.getFirstRow(tableName);
										out.log(Level.FINE,"The Row to be updated which is got from chasing pointer from interator object {0}",new Object[]{resultRow});
										if(resultRow != null) {
											if(value != "WENULL") { 
												resultRow.set(attribute,value);
											}
											else { 
												updateForeignKey(obj,tableName,attribute,resultRow);
											}
											resultObject.updateRow(resultRow);
											if(updateMap.containsKey(tableName)) {
												DataObject oldObject = (DataObject)updateMap.get(tableName);
												oldObject.merge(resultObject);
												updateMap.put(tableName,oldObject);
											}
											else { 
												updateMap.put(tableName,resultObject);
											}
										}
									}
								}
							}
						}
					}
					// Reached whenever the table had no entry in updateMap when this attribute
					// started, whether or not an iterator object exists, so view rows are updated
					// as well.
					out.log(Level.FINEST,"The View is not a Iterator Object ");
					DataObject views = context.getAllViews();
					List tNameList = views.getTableNames();
					Iterator its=tNameList.iterator();
					while(its.hasNext()) {
						String originTableName=(String) its.next();
						Iterator itts=views.getRows(originTableName);
						while(itts.hasNext()) {
							Row itRow=(Row) itts.next();
							List s=new ArrayList();
							s.add(tableName);
							// Extracts the target table's rows related to this view row, so the
							// change is recorded in an object that holds only that table.
							DataObject resultObject=views.getDataObject(s,itRow);
							if(originTableName.equalsIgnoreCase(tableName)) {
								if(value != "WENULL") { 
                                                    			itRow.set(attribute,value);
                                               		}
								else { 
									updateForeignKey(views,tableName,attribute,itRow);
								}
								resultObject.updateRow(itRow);
								if(updateMap.containsKey(tableName)) {
									DataObject oldObject=(DataObject) updateMap.get(tableName);
									oldObject.merge(resultObject);
                                        						updateMap.put(tableName,oldObject);
									}
								else {
                                               				updateMap.put(tableName,resultObject);
                                        				}
                                			}
							else {
                                				DataObject tempObject=PersistenceUtil.getPersistence().constructDataObject();
                                				tempObject.addRow(itRow);
                                				// A view row from another table is chased to its
                                				// first target table row. That row gets the value
                                				// and is merged into updateMap.
                                				DataObject temp=WorkEngineRuleEvaluator.chasePointer(originTableName,tableName,wfStruct,tempObject);
                                				if(temp!=null) {
                                           				itRow=temp.getFirstRow(tableName);
									if(value != "WENULL") { 
                                                    				itRow.set(attribute,value);
									}
									else { 
										updateForeignKey(views,tableName,attribute,itRow);
                                               				}
                                               				temp.updateRow(itRow);
								if(updateMap.containsKey(tableName)) {
									DataObject oldObject=(DataObject) updateMap.get(tableName);
									oldObject.merge(temp);
                                        						updateMap.put(tableName,oldObject);
									}
								else {
                                               				updateMap.put(tableName,temp);
                                        				}
                                			}
							}
						}
					}
				}
			}
			// Merges the per-table objects in tableNameList order and writes them in one update. A
			// table with no rows found adds nothing.
			DataObject updateObject = PersistenceUtil.getPersistence().constructDataObject();
			Iterator nextIT = tableNameList.iterator();
			while(nextIT.hasNext()) {
				String tableName = (String)nextIT.next();
				DataObject nextDO = (DataObject)updateMap.get(tableName);
				if(nextDO != null) {
					updateObject.merge(nextDO);
				}
			}
			PersistenceUtil.getPersistence().update(updateObject);
		}
		catch(Exception re) {
                  re.printStackTrace();
			throw new TaskExecutionException(re);
		}

	}

	//for CollectionIteratorTaskTemplate
	//get the exact Collection from the Collection Name mentioned.
	//Collection Name is a Task Template Variable holding the Name.
	// The Name is used to get the Particular Collection Object from the ObjectStore
	private String getCollectionName(Long templateID,TaskContext context) 
		throws DataAccessException
	{
		String tvarName="CollectionName";
		return (String) context.getTaskTemplateVariable(tvarName);
    	}

	/**
	 * Reads "CollectionObjectName", the object store key under which each element is placed for
	 * the iterated statement.
	 */
	private String getCollectionObjectName(Long templateID,TaskContext context) 
		throws DataAccessException
	{
		String tvarName="CollectionObjectName";
		return (String) context.getTaskTemplateVariable(tvarName);
    	}

	/**
	 * A missing entry returns null. A lookup failure or a stored object that is not a Collection
	 * is wrapped in a TaskExecutionException.
	 */
	private Collection getCollection(TaskContext context,String collName) 
		throws DataAccessException, TaskExecutionException
	{
		ObjectStore oStore = context.getObjectStore();
		try {
			return (Collection) oStore.getObject(collName);
		}
		catch(Exception io) {
			throw new TaskExecutionException("Error when getting the Collection ",io);
		}
    	}

	/**
	 * Returns the current "BreakCondition" variable. Only the text "true", in any letter case,
	 * stops the collection iterator.
	 */
	private String getBreakCondition(Long templateID,TaskContext context) 
		throws DataAccessException
	{
		String tvarName="BreakCondition";
		return (String) context.getTaskTemplateVariable(tvarName);
    	}


	//This function
	//gets the DataObject, the Table name and the attribute name
	//for this Tablename finds whether it has any
	//foreign key constraints
	//if so it gets the ForeignKey ColumnDefinition for this TableName
	//get the corresponding MasterTableName
	//for this master table match the Master Col Name with the
	//Name and get that corresponding value from the DataObject
    private void updateForeignKey(DataObject loopObj,String tableName,String attribute,Row itRow) 
		throws MetaDataException,DataAccessException
    {
		out.log(Level.FINEST,"Updating Foreign Key value for attribute {0} ",new Object[]{attribute});
		TableDefinition td=MetaDataUtil.getTableDefinitionByName(tableName);
		List fkList=td.getForeignKeyList();
		Iterator fks=fkList.iterator();
		while(fks.hasNext()) { 
			ForeignKeyDefinition fkd=(ForeignKeyDefinition) fks.next();
			List fkColumnList=fkd.getForeignKeyColumns();
			Iterator fkss=fkColumnList.iterator();
			while(fkss.hasNext()) {
				ForeignKeyColumnDefinition fkcd=(ForeignKeyColumnDefinition) fkss.next();
				ColumnDefinition localCD=fkcd.getLocalColumnDefinition();
				String columnName=localCD.getColumnName();
				if(columnName.equalsIgnoreCase(attribute)) {
					ColumnDefinition refCD=fkcd.getReferencedColumnDefinition();
					String refColumnName=refCD.getColumnName();
					String masterTableName=fkd.getMasterTableName();
					// A null object or one with no master table row moves on to the next foreign
					// key column instead of failing.
					if(loopObj != null) {
						Row nextRow=loopObj.getFirstRow(masterTableName);
						if(nextRow != null) {
							itRow.set(attribute,nextRow.get(refColumnName));
							return ;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Fills a marker attribute from the master row already built in addMap for the referenced
	 * table. It returns after the first match that finds a row.
	 */
	private void addForeignKey(HashMap addMap,String tableName,String attribute,Row itRow) 
		throws MetaDataException,DataAccessException
    {
		out.log(Level.FINEST,"Adding Foreign Key value for attribute {0} ",new Object[]{attribute});
		TableDefinition td=MetaDataUtil.getTableDefinitionByName(tableName);
		List fkList=td.getForeignKeyList();
		if(fkList != null && fkList.size()>0) {
		Iterator fks=fkList.iterator();
			while(fks.hasNext()) { 
				ForeignKeyDefinition fkd=(ForeignKeyDefinition) fks.next();
				List fkColumnList=fkd.getForeignKeyColumns();
				Iterator fkss=fkColumnList.iterator();
				while(fkss.hasNext()) {
					ForeignKeyColumnDefinition fkcd=(ForeignKeyColumnDefinition) fkss.next();
					ColumnDefinition localCD=fkcd.getLocalColumnDefinition();
					String columnName=localCD.getColumnName();
					if(columnName.equalsIgnoreCase(attribute)) {
						ColumnDefinition refCD=fkcd.getReferencedColumnDefinition();
						String refColumnName=refCD.getColumnName();
						String masterTableName=fkd.getMasterTableName();
						// Only master tables already processed in this add are found, so the order
						// of tableNameList decides whether a value is copied.
						DataObject resultObject= (DataObject)addMap.get(masterTableName);
						if(resultObject != null) {
							Row nextRow=resultObject.getFirstRow(masterTableName);
							if(nextRow != null) {
								itRow.set(attribute,nextRow.get(refColumnName));
								return ;
							}
						}
					}
				}
			}
		}
		else {
			Row newRow = new Row(tableName);
			DataObject newObject = PersistenceUtil.getPersistence().constructDataObject();
			newObject.addRow(newRow);
			addMap.put(tableName,newRow);
		}
	}
	/**
	 * Expression rows are stored first and relvar rows second. A relvar with the same sequence
	 * number as an expression replaces it in both tables; for example, sequence 2 used by both
	 * becomes type 1 with the relvar ID.
	 */
	private void sortPrintTaskSeq(DataObject printTask,Hashtable typeTable,Hashtable printTable) throws DataAccessException {
		Iterator it = printTask.getRows("Print_Task_Expr");
		while(it.hasNext())
		{
			Row nextRow=(Row) it.next();
			Integer sequenceNumber=(Integer) nextRow.get("SEQUENCE_NUMBER");
			Long expressionID=(Long) nextRow.get("EXPRESSION_ID");
			typeTable.put(sequenceNumber,new Integer(0)); // expression
			printTable.put(sequenceNumber,expressionID);
		}
		Iterator itt=printTask.getRows("Print_Task_Relvar");
		while(itt.hasNext())
		{
			Row relvarRow=(Row) itt.next();
			Integer seqNo=(Integer) relvarRow.get("SEQUENCE_NUMBER");
			Long relVarID=(Long) relvarRow.get("RELVAR_ID");
			printTable.put(seqNo,relVarID);
			typeTable.put(seqNo,new Integer(1)); // relvar
		}
	}

	/**
	 * Returns the ID stored for seqNo, or null when the table is null or has no such entry. The
	 * print loop uses null to skip gaps.
	 */
	private Long getPrintToLog(Hashtable table,int seqNo)
	{
		Integer sequenceNumber = new Integer(seqNo);	
		if(table != null)
		{
			if(table.containsKey(sequenceNumber))
			{
				return (Long) table.get(sequenceNumber);
			}
			else { 
				return null;
			}
		}
		else {
			return null;
		}
	}
	
	
	// this function takes the sequence number passed and the HashTable
	// returns the statementID associated with that seq no.
	//***TYPE OF KEY IS INTEGER***THE VALUE IS STATEMENT ID***
	private Long getStatementToConcatenateBySeqNo(Hashtable taskList,int seqNo) {
		Integer sequenceNo = new Integer(seqNo);
		if(taskList != null)
		{
		if(taskList.containsKey(sequenceNo)) {
			return (Long) taskList.get(sequenceNo);
		} 
		else { return null; }
		}
		else {
			return null;
		}
	}
	
	/**
	 * Returns an expression's value as text for the print log: boolean, numeric and date results
	 * are turned into strings. String expressions, and numeric results that are not Long, Integer
	 * or BigDecimal, are evaluated as string expressions. Any other personality returns null.
	 */
	public static Object evaluateExpression(Long expressionID,WorkFlowStructure wfStruct, WorkFlowContext wfContext, TaskContext context) throws RuleEvaluationException {
			int expPersonality=wfStruct.getExpressionPersonality(expressionID);
			try {
				switch(expPersonality)
				{
					case 32:
      						out.log(Level.FINE,"The Expression in Update Template Variable task is a Boolean Expression with ID {0}",new Object[]{expressionID});
						boolean booleanValue=WorkEngineRuleEvaluator.evaluateRule(expressionID,wfStruct,wfContext,context);
						// For example, a boolean true becomes "true" and a Long 42 becomes "42".
						return String.valueOf(booleanValue);
					case 33:
						//String Expressions are evaluated after the switch
						break;
					case 34:
      						out.log(Level.FINE,"The Expression in Update Template Variable task is a Numeric Expression with ID {0}",new Object[]{expressionID});
						Object objValue=WorkEngineRuleEvaluator.getNumericExpression(expressionID,wfContext,wfStruct,context);
						if(objValue instanceof Long) 
						{
							Long longValue=(Long) objValue;
							return String.valueOf(longValue.longValue());
						}
						else if(objValue instanceof Integer) 
						{
							Integer intValue=(Integer) objValue;
							return String.valueOf(intValue.intValue());
						}
						else if(objValue instanceof BigDecimal) 
						{
							return objValue.toString();
						}	
						//any other numeric result is evaluated as a String Expression
						break;
					case 35:
      						out.log(Level.FINE,"The Expression in Create Row Task is a Date Expression with ID {0}",new Object[]{expressionID});
						Date datResult=(Date) WorkEngineRuleEvaluator.getDateExpression(expressionID,wfContext,wfStruct,context);
						// Uses Date.toString, so the logged text follows that method's fixed
						// format.
						return datResult.toString();
					default:
						return null;
				}
      				// Reached for personality 33 and for numeric results of other types. The
      				// expression is evaluated again as a string.
      				out.log(Level.FINE,"The Expression in Update Template Variable task is a String Expression with ID {0}",new Object[]{expressionID});
                                            	return WorkEngineRuleEvaluator.getStringExpression(expressionID,wfContext,wfStruct,context); 
			}
			catch(Exception  re){
				re.printStackTrace();
				throw new RuleEvaluationException(re);
			}
	}
	/**
	 * Copies each output template variable of the finished workflow's template from its message
	 * into the calling workflow's message, under the same template ID and variable name.
	 */
	public void fetchWFTaskTemplateVariables(WorkFlowContext wfContext,WorkFlowMessage message)
		throws DataAccessException
	{
		// The template's Out_Template_Vars rows list which variables count as outputs. Variables
		// not listed there stay in the child message only.
		Iterator itr = PersistenceUtil.getOut_Template_Vars(new Long(message.getTemplateID()));
		while(itr.hasNext())
		{
			Row row = (Row)itr.next();
			Long templateID = (Long)row.get("TEMPLATE_ID");
			String variableName = (String)row.get("VARIABLE_NAME");
			Object value = message.getTemplateData(templateID,variableName);
			wfContext.getMessage().setWFTaskTemplateVariable(templateID,variableName,value);
		}
	}

}
