/*
 * Runs one workflow from its template and returns the shared WorkFlowContext filled by its tasks.
 * It first builds in-memory instance rows, which are persisted only when the template's PRINT_FLAG
 * is set. It then loads relvar views into the context, runs the template itself as the starting
 * task through TaskManagerImpl, and walks the statement chain. controlWorkFlow follows each
 * statement's next-statement link by recursion, running task units with a fresh TaskContext and
 * rule units whose true or false branches are statement chains of their own. State passes between
 * methods through fields: executeWorkFlow sets templateID and wfInstanceList, and
 * initializeWorkFlowInstance sets wfTempInstanceID, so executeWorkFlow must run before the other
 * public methods are used.
 */
package com.adventnet.workengine.executor.internal;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.workengine.WorkFlowExecutionException;
import com.adventnet.workengine.configuration.WorkFlowStructure;
import com.adventnet.workengine.evaluator.RuleEvaluationException;
import com.adventnet.workengine.evaluator.internal.WorkEngineRuleEvaluator;
import com.adventnet.workengine.executor.WorkFlowExec;
import com.adventnet.workengine.internal.WorkFlowContext;
import com.adventnet.workengine.message.ObjectStore;
import com.adventnet.workengine.task.TaskExecutionException;
import com.adventnet.workengine.task.TaskManager;
import com.adventnet.workengine.task.internal.TaskContext;
import com.adventnet.workengine.task.internal.TaskManagerImpl;
import com.adventnet.workengine.util.CriteriaUtil;
import com.adventnet.workengine.util.PersistenceUtil;

import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps the current run's template ID, instance ID and instance rows in fields, so each new run
 * replaces the previous run's state on the same instance.
 */
public class WorkFlowExecutor implements WorkFlowExec 
{

	/**
	 * Must be set through setWorkFlowStructure before executeWorkFlow; every lookup of statements,
	 * units, rules, relvars and views goes through it.
	 */
	private WorkFlowStructure wfStruct = null;
	private TaskManager taskManager = null;
	/**
	 * Gates controlWorkFlow. evaluateRule clears it when given a null unit ID, and only the
	 * constructor sets it true, so once cleared every later controlWorkFlow call on this instance
	 * returns null.
	 */
	private boolean alive = false;
        /**
         * Set true at the start of executeWorkFlow and reset only on a normal return, so it stays
         * true if the run throws.
         */
        private boolean globalAlive = false;
	private static Logger out = Logger.getLogger(WorkFlowExecutor.class.getName());
	private WorkFlowContext wfContext = null;
	/**
	 * In-memory Instances, Workflow_Instances and Instance_Data rows of the workflow instance;
	 * executeWorkFlow recreates it for each run, and it is merged into each task's instance data.
	 */
	private DataObject wfInstanceList = null;
	/**
	 * Relvar views of the workflow template, passed to each TaskContext as the workflow-level
	 * view.
	 */
	private Hashtable wfView = null;
	/**
	 * Stays -1 until executeWorkFlow reads it from the structure; the next-statement lookups and
	 * Instance_Data keys use this field.
	 */
	private long templateID = -1;
	/**
	 * INSTANCE_ID of the workflow's Instances row; it keys workflow Instance_Data rows and is set
	 * as the workflow instance ID on each TaskContext.
	 */
	private Object wfTempInstanceID = null;
	/**
	 * Copied from the template's PRINT_FLAG column; it decides whether the instance rows are
	 * persisted and is forwarded to the task manager.
	 */
	private boolean printFlag = false;

	public WorkFlowExecutor ()
	{
		this.taskManager = new TaskManagerImpl ();
		this.alive = true;
		this.globalAlive = true;
	}

	public WorkFlowStructure getWorkFlowStructure ()
	{
		return wfStruct;
	}
	
	public void setWorkFlowStructure (WorkFlowStructure wfStruct)
	{
		this.wfStruct = wfStruct;
	}

	public WorkFlowContext getContext ()
	{
		return wfContext;
	}
	
	public void setContext (WorkFlowContext wfContext)
	{
		this.wfContext = wfContext;
	}

	public long getIDByName(String wfTemplateName) throws DataAccessException
	{
		return PersistenceUtil.getIDByNameForWFTemplate(wfTemplateName);
	}

	public WorkFlowContext executeWorkFlow () throws WorkFlowExecutionException,WorkFlowTerminationException
	{
		// Only a normal return resets this flag; an exception leaves it set.
		this.globalAlive = true;
		templateID = wfStruct.getWorkFlowTemplateID();
		try
		{
		    // A fresh, empty row set for each run, created before executeWorkFlowTemplate because
		    // initializeWorkFlowInstance adds its rows to this object.
		    wfInstanceList = PersistenceUtil.getPersistence().constructDataObject();
		}
		catch (DataAccessException dae)
		{
		    throw new WorkFlowExecutionException(dae);
		}
		WorkFlowContext wfc = executeWorkFlowTemplate (templateID);
		this.globalAlive = false;
		return wfc;
	}
	
	/**
	 * Runs the starting task and the whole statement chain, rethrowing any Exception they raise
	 * wrapped in WorkFlowExecutionException, then returns the same context object the tasks
	 * filled.
	 */
	private WorkFlowContext executeWorkFlowTemplate (long wTemplateID) 
		throws WorkFlowExecutionException,WorkFlowTerminationException
	{
		Long wfTemplateID = new Long (wTemplateID);


		try
		{
			// wfContext must already hold a message; its object store is the one handed to each
			// TaskContext of this run.
			executeStartingTask (wfTemplateID,wfContext.getMessage ().getObjectStore ());
		}
		catch (TaskExecutionException tee)
		{
			throw new WorkFlowExecutionException (tee);
		}
		catch (RuleEvaluationException rex)
		{
			throw new WorkFlowExecutionException (rex);
		}
                catch (DataAccessException re)
                {
                    throw new WorkFlowExecutionException(re);
                }
		catch (Exception res)
		{
			throw new WorkFlowExecutionException (res);
		}


		return wfContext;
	}

	/**
	 * The next executeStartingTask overwrites this value with the views reloaded from the context.
	 */
	public void resetWorkFlowView (Hashtable view) 
	{
		this.wfView = view;
	}

	/**
	 * Sets up the workflow instance and its views, runs the template itself as a task with the
	 * workflow's own instance rows, and then hands the statement after it to controlWorkFlow.
	 */
	public void executeStartingTask (Long wfTemplateID,ObjectStore store) 
		throws TaskExecutionException , RuleEvaluationException,WorkFlowExecutionException,
                       WorkFlowTerminationException, DataAccessException,Exception
	{
		out.log (Level.FINE,"Executing Starting Task {0}",new Object[]{wfTemplateID});
	    DataObject wfTemplate = this.wfStruct.getWorkFlowTemplate ();
	    Row wfRow = wfTemplate.getFirstRow ("Workflow_Templates");
	    // Read before initializeWorkFlowInstance, which uses printFlag to decide whether to
	    // persist the instance rows.
	    this.printFlag = ((Boolean)wfRow.get ("PRINT_FLAG")).booleanValue ();
            // Uses the templateID field set by executeWorkFlow, not the parameter.
            initializeWorkFlowInstance (this.templateID);
	    initializeWorkFlowRelVar (wfTemplateID);
	    //initialize the WorkFlow relvars and add the view for each of the templates;
	    this.taskManager.setWorkFlowTemplateID (wfTemplateID);
	    this.taskManager.setPrintFlag (this.printFlag);
	    // Fetched only after initializeWorkFlowRelVar has added this template's views to the
	    // context.
	    wfView = wfContext.getRelVarViews (wfTemplateID);
	    DataObject userView = wfContext.getMessage ().getUserView();
	    // The task view is null because the starting task is the workflow template itself, and its
	    // instance data is the workflow list itself, not a merged copy.
	    TaskContext currentContext = new TaskContext (store, wfView, null, userView, this.wfInstanceList);
	    currentContext.setTaskTemplateID (wfTemplateID);
            // Instance and workflow instance IDs are the same here because the template's instance
            // is the workflow instance.
            currentContext.setInstanceID (this.wfTempInstanceID);
            currentContext.setWorkFlowInstanceID (this.wfTempInstanceID);
            currentContext.setWorkFlowTemplateID (new Long (this.templateID));
	    DataObject taskConstants = wfStruct.getTaskConstants (new Long (this.templateID));
            currentContext.setTaskConstants (taskConstants);
	    // Looked up with the template ID as both arguments; it is used only to find the statement
	    // that follows the starting task.
	    Long statementID = this.wfStruct.getStatementID (wfTemplateID,wfTemplateID);
	    this.taskManager.executeTask (wfTemplateID, this.wfContext, currentContext, this.getWorkFlowStructure (), this);
	    Long nextStatementID = this.wfStruct.getNextStatementID (new Long (this.templateID), statementID);
	    // Returns only after the whole chain, including any rule branches, has finished.
	    controlWorkFlow (nextStatementID, store, currentContext);
            out.log (Level.FINE,"End of Workflow");
        }
	
	/**
	 * Runs one statement and then, by recursion, the statements after it, adding one stack frame
	 * per statement. Returns the context made by this statement, not by the last one in the chain,
	 * or null when alive is false, the ID is null or zero, or the unit's personality is neither
	 * task nor rule.
	 */
	public TaskContext controlWorkFlow (Long statementID, ObjectStore store,TaskContext prevContext) 
		throws TaskExecutionException , RuleEvaluationException,WorkFlowExecutionException,
                       WorkFlowTerminationException, DataAccessException,Exception
	{
	    if (this.alive == true)
	    {
		
		out.log (Level.FINE,"Executing Statement with ID {0}",new Object[]{statementID});
		if ((statementID == null) || (statementID.longValue () == 0))
		{
			out.log (Level.FINE,"Ending Statement ");
			return null;
		}
		else
		{
			Long wfUnitID = this.wfStruct.getWorkFlowUnitID (statementID);	
			// The next statement is looked up in the template's chain through the templateID
			// field, for branch statements reached from a rule as well.
			Long nextStatementID = this.wfStruct.getNextStatementID (new Long (this.templateID), statementID);
			int personality = this.wfStruct.getWorkFlowUnitPersonality (wfUnitID);
			out.log (Level.FINE,"WorkFlowUnit with ID {0} is in progress",wfUnitID);
			switch (personality)
			{
				case 56: // task unit
				     // Example: in a chain A (task) -> B (rule) -> 0, A runs with a new context, B
				     // evaluates its rules against A's context, and the zero next ID ends the
				     // chain.
				     TaskContext currentContext = this.executeTask (wfUnitID, store,prevContext);
				    if (nextStatementID != null)
				    {
					controlWorkFlow (nextStatementID, store, currentContext);
				    }
				     // The result of the recursive call is dropped; the caller gets this task's
				     // context.
				     return currentContext;
				case 57: // rule unit
				     try
	    			     {
				     	// A rule unit creates no context; the incoming context is evaluated and
				     	// passed on unchanged, so the next task still receives the previous task's
				     	// iterator data.
				     	this.evaluateRule (wfUnitID, prevContext);
				        if (nextStatementID != null)
				        {
					    controlWorkFlow (nextStatementID, store, prevContext);
				        }
				        return prevContext;
					}
				     catch (Exception se)
					{
						// This wrapping also covers the recursive call, so a failure anywhere
						// later in the chain reaches the caller as a TaskExecutionException,
						// nested once for each rule unit it passes through.
						throw new TaskExecutionException (se);
					}
				// Any other personality ends this chain without running the next statement.
				default:
					break;
			}
		}
       	     }
		return null;
	}

	/**
	 * Walks the rule-to-statement rows in list order and evaluates each row's boolean expression
	 * against the given context, running the TRUE_STATEMENT_ID chain on success or the
	 * FALSE_STATEMENT_ID chain on failure.
	 */
	private void evaluateRule (Long wfUnitID, TaskContext currentContext) 
		throws TaskExecutionException, RuleEvaluationException,WorkFlowExecutionException,
                       WorkFlowTerminationException, DataAccessException,Exception
	{
		if (wfUnitID != null)
		{
			out.log (Level.FINE,"Evaulating RuleSet with ID {0}",wfUnitID);
    			Row curRule = this.wfStruct.getRule (wfUnitID);
    			// With EVALUATE_SEQ true, the first true row ends evaluation. Example with rows R1
    			// false, R2 true, R3 true: R1's false branch runs, then R2's true branch, then
    			// evaluation stops; with EVALUATE_SEQ false, R3's true branch also runs.
    			boolean evaluateSeq = ((Boolean)curRule.get ("EVALUATE_SEQ")).booleanValue ();
			List rttList = this.wfStruct.getRulesToStatements (wfUnitID);
			out.log (Level.FINE,"The size of Rule To Statement is {0}",new Object [] {new Integer (rttList.size ())});
			Iterator itr = rttList.iterator ();
			while (itr.hasNext ())
			{
				Row curRtt = (Row)itr.next ();
				Long rttRuleID = (Long)curRtt.get ("RULE_ID");
				Long booleanExpressionID = (Long)curRtt.get ("BOOLEAN_EXPRESSION_ID");
				Long trueStatementID = (Long)curRtt.get ("TRUE_STATEMENT_ID");
				out.log (Level.FINE,"Evaluating Rule with Expression ID {0}",new Object [] {booleanExpressionID});
				ObjectStore store = currentContext.getObjectStore ();

				if (WorkEngineRuleEvaluator.evaluateRule (booleanExpressionID, this.wfStruct,
								    this.wfContext, currentContext))
				{
					out.log (Level.FINE,"The Rule with Expression ID {0} evaluated to success  ",new Object [] {booleanExpressionID});
			
					// The branch runs its full chain before the next row is checked; after
					// evaluateRule returns, controlWorkFlow still goes on with the statement after
					// the rule unit.
					this.controlWorkFlow (trueStatementID, store,currentContext);
					if (evaluateSeq)
						return;
				}
				else
				{
					Long falseStatementID = (Long)curRtt.get ("FALSE_STATEMENT_ID");
					// A row with no false statement is simply passed over when its expression
					// fails.
					if (falseStatementID != null)
					{
						out.log (Level.FINE,"The Rule with Expression ID {0} evaluated to Failure, Invoking False Statement with ID {1}  ",new Object [] {booleanExpressionID,falseStatementID});
						this.controlWorkFlow (falseStatementID, store, currentContext);
					}
				}
			}
		}
		else
		{
			out.fine ("RuleAfterTask is null. Ending WorkFlow");
			// Clearing alive ends this run and makes every later controlWorkFlow call on this
			// instance return null.
			this.alive = false;
		}
	}

    public void suspendWorkFlow ()
    {
	
    }
    public void resumeWorkFlow ()
    {

    }
	
    public void stopWorkFlow () throws WorkFlowExecutionException
    {
		out.finer ("Inside StopWorkFlow ");
    }

	/**
	 * Builds the task's own instance rows, merges in the workflow rows, and wraps them in a
	 * TaskContext that has both the workflow view and this task template's view.
	 */
	public TaskContext initializeTaskContext (Long taskTemplateID, ObjectStore store, DataObject userView) throws TaskExecutionException,DataAccessException
	{
		DataObject templateList = this.initializeTaskInstance (taskTemplateID);
		// Read before the merge, while the task's own Instances row is the only one in the object.
		Row r = templateList.getFirstRow ("Instances");
		Object instanceID = r.get ("INSTANCE_ID");
		// After the merge, the task's data object holds the workflow's Workflow_Instances and
		// Instance_Data rows alongside its own.
		templateList.merge (this.wfInstanceList);
		// Relies on initializeRelVar having already run for this template; otherwise the context
		// holds no task views for it.
		Hashtable taskView = wfContext.getRelVarViews (taskTemplateID);
		TaskContext taskContext = new TaskContext (store, wfView, taskView, userView, templateList);
		taskContext.setTaskTemplateID (taskTemplateID);
		taskContext.setInstanceID (instanceID);
                taskContext.setWorkFlowInstanceID (this.wfTempInstanceID);
                taskContext.setWorkFlowTemplateID (new Long (this.templateID));
                return taskContext;
	}
	
	/**
	 * Runs one task unit: it refreshes the workflow data, loads the task's views, builds and times
	 * the context, runs the task, and registers the context with the workflow context.
	 */
	private TaskContext executeTask (Long taskTemplateID, ObjectStore store, TaskContext prevContext) throws TaskExecutionException,DataAccessException,RuleEvaluationException
	{
		// Copies the message's current template variables and constants into the workflow rows
		// before initializeTaskContext merges them, so the task sees the values the message holds
		// now.
		this.updateWFInstanceData (this.templateID, this.wfTempInstanceID);
		initializeRelVar (taskTemplateID);
		TaskContext currentContext = this.initializeTaskContext (taskTemplateID, store, wfContext.getMessage ().getUserView());
		if (prevContext != null)	
			currentContext.setIteratorDataObject (prevContext.getIteratorDataObject ());
		DataObject taskConstants = wfStruct.getTaskConstants (taskTemplateID);
		currentContext.setTaskConstants (taskConstants);
		// The timestamps bracket only the task manager call; if it throws, the finish time is not
		// set and the context is not registered.
		currentContext.updateStartTime ();
		this.taskManager.executeTask (taskTemplateID, this.wfContext, currentContext, this.getWorkFlowStructure (), this);
		currentContext.updateFinishTime ();
		wfContext.addTaskContext (taskTemplateID, currentContext);
		return currentContext;
	}
	
	/**
	 * Loads each relvar of the template into the context. Table relvars (37) become the rows of
	 * the whole table, and view relvars (36) become results of the selection, projection or join
	 * queries built by CriteriaUtil. A failed query is printed, and that relvar is left without a
	 * view while the loop continues.
	 */
	public void initializeWorkFlowRelVar (Long wfTemplateID) throws DataAccessException,RuleEvaluationException
	{
		// Groups the matching Templates_To_Relvars rows by their TEMPLATE_ID value.
		Hashtable relVarToTemplates = new Hashtable ();
		Column cl = Column.getColumn ("Templates_To_Relvars","TEMPLATE_ID");
		Criteria ct = new Criteria (cl,wfTemplateID,0);
		Iterator relVars = this.wfStruct.getTemplatesToRelVars (ct);
		while (relVars.hasNext ())
		{
			Row relVarRow = (Row)relVars.next ();
			Long templateID = (Long)relVarRow.get ("TEMPLATE_ID");
			Vector vec = (Vector)relVarToTemplates.get (templateID);
			if (vec != null)
			{
				vec.add (relVarRow);
			}
			else
			{
				vec = new Vector ();
				vec.add (relVarRow);
				relVarToTemplates.put (templateID, vec);
			}
		}
		
		Enumeration it = relVarToTemplates.keys ();
		while (it.hasMoreElements ())
		{
			Long templateID = (Long)it.nextElement ();
    			Vector relVarVec = (Vector)relVarToTemplates.get (templateID);
			Iterator its = relVarVec.iterator ();
			while (its.hasNext ())
			{
				Row relVarRow = (Row)its.next ();
				Long relVarID = (Long)relVarRow.get ("RELVAR_ID");
				int relVarPersonality = this.wfStruct.getRelVarPersonality (relVarID);
			       	switch (relVarPersonality)
           			{
              				case 37: // relvar mapped to a table
	      					Row relVarToTable = this.wfStruct.getSpecificRelVars (relVarID,"Relvars_To_Tables");
           				 	String tableName  = (String)relVarToTable.get ("TABLE_NAME");
					        wfContext.addRelVarToTable (relVarID, templateID, tableName);
						
						// Selects every column with no criteria, so the entire table is read.
						SelectQuery query1 = new SelectQueryImpl (Table.getTable (tableName));
						Column cc = Column.getColumn (tableName,"*");
						query1.addSelectColumn (cc);
						try
						{
							DataObject result = PersistenceUtil.getPersistence().get (query1);
							// A view is added only when the result holds the table, so a relvar
							// whose table is missing from the result gets no view.
							if (result.containsTable (tableName))
							{
							        wfContext.addRelVarView (templateID, result, relVarID);
							}
						}
						catch (Exception io)
						{
							// The exception is printed and swallowed, so one bad relvar does not
							// stop the remaining relvars from loading.
							io.printStackTrace ();
						}
						break;
					default:
						break;
				}
			}

			// views are resolved after the table relvars have been registered
			Enumeration it1 = relVarToTemplates.keys ();
			while (it1.hasMoreElements ())
			{
				Long templateID1 = (Long)it1.nextElement ();
				Vector relVarVec1 = (Vector)relVarToTemplates.get (templateID1);
				Iterator its1 = relVarVec1.iterator ();
				while (its1.hasNext ())
				{
					Row relVarRow = (Row)its1.next ();
					Long relVarID1 = (Long)relVarRow.get ("RELVAR_ID");
					int relVarPersonality = this.wfStruct.getRelVarPersonality (relVarID1);
					switch (relVarPersonality)
					{
						case 36: // relvar mapped to a view
							Row relVarToView = this.wfStruct.getSpecificRelVars (relVarID1,"Relvars_To_Views");
							Long viewID1 = (Long)relVarToView.get ("VIEW_ID");
							int viewPersonality = this.wfStruct.getViewsPersonality (viewID1);
							this.wfStruct.getSpecificViews (viewID1,"Views");
							switch (viewPersonality)
							{
								case 39: // selection
								{
									SelectQuery query = CriteriaUtil.getQueryForSelection (this.wfStruct, this.wfContext, viewID1, templateID1, null);
									List selectColumns = query.getSelectColumns ();
									String tabName = null; 
									if (selectColumns.size ()	> 0)
									{
										Column col = (Column) selectColumns.get (0);
										// The alias of the first selected column names the table
										// looked for in the result; with no selected columns, the
										// query is skipped.
										tabName = col.getTableAlias ();
									}
									if (tabName != null)
									{
										try
										{
											DataObject result = PersistenceUtil.getPersistence().get (query);
											if (result.containsTable (tabName))
											{
												wfContext.addRelVarView (templateID1, result, relVarID1);
											}
										}
										catch (Exception io)
										{
											io.printStackTrace ();
										}
									}
								}
								break;
								case 41: // projection
								{
									SelectQuery outQuery = CriteriaUtil.getQueryForProjection (this.wfStruct, this.wfContext, viewID1, templateID1, null);
									List selectedColumns = outQuery.getSelectColumns ();
									String tabsName = null; 
									if (selectedColumns.size ()	> 0)
									{
										Column cols = (Column) selectedColumns.get (0);
										tabsName = cols.getTableAlias ();
									}
									if (tabsName != null)
									{
										try
										{
											DataObject results = PersistenceUtil.getPersistence().get (outQuery);
											if (results.containsTable (tabsName))
											{
												wfContext.addRelVarView (templateID1, results, relVarID1);
											}
										}
										catch (Exception io)
										{
											io.printStackTrace ();
										}
									}
								}
								break;
								case 96: // join
								{
									SelectQuery joinQuery = CriteriaUtil.getQueryForJoin (this.wfStruct, this.wfContext, viewID1, templateID1, null);
									List selecColumns = joinQuery.getSelectColumns ();
									String tablesName = null; 
									if (selecColumns.size ()	> 0)
									{
										Column cols = (Column) selecColumns.get (0);
										tablesName = cols.getTableAlias ();
									}
									try 
									{
										DataObject joinResults = PersistenceUtil.getPersistence().get (joinQuery);
										if (joinResults.containsTable (tablesName))
										{
											wfContext.addRelVarView (templateID1, joinResults, relVarID1);
										}
									}
									catch (Exception io)
									{
										io.printStackTrace ();
									}
								}
								break;
								default:
									break;
							}
							break;
						default:
							break;
					}
				}
			}
		}
	}
	
	/**
	 * Does the same as initializeWorkFlowRelVar for a task template and also logs the loaded views
	 * at FINEST. executeTask calls it before building each task's context, so a task's views are
	 * reloaded each time the task runs.
	 */
	public void initializeRelVar (Long taskTemplateID) throws DataAccessException,RuleEvaluationException
	{
		Hashtable relVarToTemplates = new Hashtable ();
		Column cl = Column.getColumn ("Templates_To_Relvars","TEMPLATE_ID");
		Criteria ct = new Criteria (cl,taskTemplateID,0);
		Iterator relVars = this.wfStruct.getTemplatesToRelVars (ct);
		while (relVars.hasNext ())
		{
			Row relVarRow = (Row)relVars.next ();
			Long templateID = (Long)relVarRow.get ("TEMPLATE_ID");
			Vector vec = (Vector)relVarToTemplates.get (templateID);
			if (vec != null)
			{
				vec.add (relVarRow);
			}
			else
			{
				vec = new Vector ();
				vec.add (relVarRow);
				relVarToTemplates.put (templateID, vec);
			}
		}
		
		Enumeration it = relVarToTemplates.keys ();
		while (it.hasMoreElements ())
		{
			Long templateID = (Long)it.nextElement ();
    			Vector relVarVec = (Vector)relVarToTemplates.get (templateID);
			Iterator its = relVarVec.iterator ();
			while (its.hasNext ())
			{
				Row relVarRow = (Row)its.next ();
				Long relVarID = (Long)relVarRow.get ("RELVAR_ID");
				int relVarPersonality = this.wfStruct.getRelVarPersonality (relVarID);
			       	switch (relVarPersonality)
           			{
              				case 37: // relvar mapped to a table
	      					Row relVarToTable = this.wfStruct.getSpecificRelVars (relVarID,"Relvars_To_Tables");
           				 	String tableName  = (String)relVarToTable.get ("TABLE_NAME");
					        wfContext.addRelVarToTable (relVarID, templateID, tableName);
						
						SelectQuery query1 = new SelectQueryImpl (Table.getTable (tableName));
						Column cc = Column.getColumn (tableName,"*");
						query1.addSelectColumn (cc);
						try
						{
							DataObject result = PersistenceUtil.getPersistence().get (query1);
							out.log (Level.FINEST,"The View For RelVarToTable is {0}",new Object [] {result});
							if (result.containsTable (tableName))
							{
							        wfContext.addRelVarView (templateID, result, relVarID);
							}
						}
						catch (Exception io)
						{
							io.printStackTrace ();
						}
						break;
					default:
						break;
				}
			}

			// views are resolved after the table relvars have been registered
			Enumeration it1 = relVarToTemplates.keys ();
			while (it1.hasMoreElements ())
			{
				Long templateID1 = (Long)it1.nextElement ();
				Vector relVarVec1 = (Vector)relVarToTemplates.get (templateID1);
				Iterator its1 = relVarVec1.iterator ();
				while (its1.hasNext ())
				{
					Row relVarRow = (Row)its1.next ();
					Long relVarID1 = (Long)relVarRow.get ("RELVAR_ID");
					int relVarPersonality = this.wfStruct.getRelVarPersonality (relVarID1);
					switch (relVarPersonality)
					{
				       case 36: // relvar mapped to a view
						Row relVarToView = this.wfStruct.getSpecificRelVars (relVarID1,"Relvars_To_Views");
						Long viewID1 = (Long)relVarToView.get ("VIEW_ID");
						int viewPersonality = this.wfStruct.getViewsPersonality (viewID1);
						this.wfStruct.getSpecificViews (viewID1,"Views");
						switch (viewPersonality)
            					{
				       		       case 39: // selection
						       {
								SelectQuery query = CriteriaUtil.getQueryForSelection (this.wfStruct, this.wfContext, viewID1, templateID1, null);
								List selectColumns = query.getSelectColumns ();
								String tabName = null; 
								if (selectColumns.size ()	> 0)
								{
									Column col = (Column) selectColumns.get (0);
									tabName = col.getTableAlias ();
								}
								if (tabName != null)
								{
									try
									{
										DataObject result = PersistenceUtil.getPersistence().get (query);
										if (result.containsTable (tabName))
										{
											out.log (Level.FINEST,"The View For RelVarToView Selection operator is {0}",new Object [] {result});
											wfContext.addRelVarView (templateID1, result, relVarID1);
										}
									}
									catch (Exception io)
									{
										io.printStackTrace ();
									}
								}
						       }
							break;
				       		case 41: // projection
						{	
								SelectQuery outQuery = CriteriaUtil.getQueryForProjection (this.wfStruct, this.wfContext, viewID1, templateID1, null);
								List selectedColumns = outQuery.getSelectColumns ();
								String tabsName = null; 
								if (selectedColumns.size ()	> 0)
								{
									Column col = (Column) selectedColumns.get (0);
									tabsName = col.getTableAlias ();
								}
								if (tabsName != null)
								{
									try
									{
										DataObject results = PersistenceUtil.getPersistence().get (outQuery);
										if (results.containsTable (tabsName))
										{
											out.log (Level.FINEST,"The View For RelVarToView Projection operator is {0}",new Object [] {results});
											wfContext.addRelVarView (templateID1, results, relVarID1);
										}
									}
									catch (Exception io)
									{
										io.printStackTrace ();
									}
								}
							}
							break;
				       		
						case 96: // join
						{
							SelectQuery joinQuery = CriteriaUtil.getQueryForJoin (this.wfStruct, this.wfContext, viewID1, templateID1, null);
							List selecColumns = joinQuery.getSelectColumns ();
							String tablesName = null; 
							if (selecColumns.size ()	> 0)
							{
								Column cols = (Column) selecColumns.get (0);
								tablesName = cols.getTableAlias ();
							}
							// The join query runs only when the first column's alias is known, as
							// in the selection and projection cases.
							if (tablesName != null)
							{
								try 
								{
									DataObject joinResults = PersistenceUtil.getPersistence().get (joinQuery);
									if (joinResults.containsTable (tablesName))
									{
										wfContext.addRelVarView (templateID1, joinResults, relVarID1);
									}
								}
								catch (Exception io)
								{
									io.printStackTrace ();
								}
							}
						}
							break;
						default:
							break;
					    	}
						break;
					default:
						break;
					}
				}
			}
		}
	}	
        /**
         * Creates the workflow instance's Instances and Workflow_Instances rows in wfInstanceList,
         * persists them when printFlag is set, and then adds the template's variables and
         * constants as Instance_Data rows.
         */
        private void initializeWorkFlowInstance (long templateID) throws DataAccessException
        {
	  
            DataObject instanceObject = PersistenceUtil.getPersistence ().constructDataObject ();
            Row instanceRow = new Row ("Instances");
            instanceRow.set ("TEMPLATE_ID",new Long (templateID));
	    instanceObject.addRow (instanceRow);
	    Row wfInstanceRow = new Row ("Workflow_Instances");
            // WF_INSTANCE_ID takes the Instances row's INSTANCE_ID, so the two rows share one key.
            wfInstanceRow.set ("WF_INSTANCE_ID",instanceRow.get ("INSTANCE_ID"));
            wfInstanceRow.set ("CREATION_DATE",new Timestamp (System.currentTimeMillis ()));
	    instanceObject.addRow (wfInstanceRow);
	    // The same Row objects go both into the object that may be persisted and into the
	    // in-memory workflow list.
	    this.wfInstanceList.addRow (instanceRow);
	    this.wfInstanceList.addRow (wfInstanceRow);

		// Set before the persist branch, so the ID is available whether or not printFlag is set.
		this.wfTempInstanceID = instanceRow.get ("INSTANCE_ID");
		// Only when printFlag is set are these rows written to persistence; otherwise the instance
		// exists only in memory for this run.
		if (this.printFlag)
		{
	    		DataObject resultInstance = PersistenceUtil.getPersistence ().add (instanceObject);
	    		Row resultRow = resultInstance.getFirstRow ("Instances");
	    		// The ID read from the row that persistence returned is what the task manager and
	    		// the message receive.
	    		Long instanceID = (Long)resultRow.get ("INSTANCE_ID");
	    		this.taskManager.setWorkFlowInstanceID (instanceID);
	    		this.wfContext.getMessage ().setWorkFlowInstanceID (instanceID);
			this.wfTempInstanceID = instanceRow.get ("INSTANCE_ID");
		}
		// Instance_Data rows are added only to wfInstanceList after the add call, so they are not
		// part of the object written above.
		this.initializeWFInstanceData (templateID, instanceRow.get ("INSTANCE_ID"));
        }
	
	/**
	 * Builds a task's Instances and Task_Instances rows in a new object and links them to the
	 * workflow's first Workflow_Instances row, which must already exist in wfInstanceList; nothing
	 * is persisted here.
	 */
	private DataObject initializeTaskInstance (Long templateID) throws DataAccessException
	{
	    DataObject taskInstanceList = PersistenceUtil.getPersistence ().constructDataObject ();
	    Row instanceRow = new Row ("Instances");
            instanceRow.set ("TEMPLATE_ID",templateID);
	    Row wfInstanceRow = this.wfInstanceList.getFirstRow ("Workflow_Instances");
            Row taskInstanceRow = new Row ("Task_Instances");
            taskInstanceRow.set ("TASK_INSTANCE_ID",instanceRow.get ("INSTANCE_ID"));
            taskInstanceRow.set ("WF_INSTANCE_ID",wfInstanceRow.get ("WF_INSTANCE_ID"));
            // The task's CREATION_TIME holds epoch milliseconds as a Long, while the workflow's
            // CREATION_DATE holds a Timestamp.
            taskInstanceRow.set ("CREATION_TIME",new Long (System.currentTimeMillis ()));
            // Each task instance starts in the CREATED state.
            taskInstanceRow.set ("TASK_STATE","CREATED");
	    taskInstanceList.addRow (instanceRow);
	    taskInstanceList.addRow (taskInstanceRow);
            return this.initializeTaskInstanceData (taskInstanceList,templateID,instanceRow.get ("INSTANCE_ID"));
	}
	/**
	 * Refreshes the workflow Instance_Data rows from the message, variables first and then
	 * constants; the rows are keyed by the wfTempInstanceID and templateID fields rather than by
	 * the parameters.
	 */
	public void updateWFInstanceData (long templateID, Object instanceID) throws DataAccessException
	{
		Hashtable wfVariables = wfContext.getMessage ().getTemplateVariables (new Long (templateID));
                Hashtable wfConstants = wfContext.getMessage ().getTemplateConstants (new Long (templateID));
		this.updateWfInstanceList (wfVariables);
		this.updateWfInstanceList (wfConstants);
	}
	/**
	 * Updates or inserts one Instance_Data row per name in the table, keyed by the current
	 * workflow instance and template; a null table leaves the list untouched.
	 */
	public void updateWfInstanceList (Hashtable wfVarsOrConst) throws DataAccessException
	{
                if (wfVarsOrConst != null)
                {
                    Enumeration enumVars = wfVarsOrConst.keys ();
                    while (enumVars.hasMoreElements ())
                    {
                        String variableName = (String)enumVars.nextElement ();
                        Object variableValue = wfVarsOrConst.get (variableName);
                        Row newInstanceRow = new Row ("Instance_Data");
                        newInstanceRow.set ("INSTANCE_ID",this.wfTempInstanceID);
                        newInstanceRow.set ("TEMPLATE_ID",this.templateID);
                        newInstanceRow.set ("VARIABLE_NAME",variableName);
			// The partially filled row acts as a pattern for lookup; if a match exists, its value
			// is overwritten, so calling this before each task does not add duplicate rows.
			Row nextRow = this.wfInstanceList.getRow ("Instance_Data",newInstanceRow);
			if (nextRow != null)
			{
				nextRow.set ("VARIABLE_VALUE",variableValue);
                        	this.wfInstanceList.updateRow (nextRow);
			}
			else
			{
                        	newInstanceRow.set ("VARIABLE_VALUE",variableValue);
                        	this.wfInstanceList.addRow (newInstanceRow);
			}
                    }
               }
        }
	/**
	 * Adds the template's variables and then its constants as new Instance_Data rows without any
	 * lookup. It runs once per run on the freshly created list, so a name present in both tables
	 * yields two rows.
	 */
	private void initializeWFInstanceData (long templateID,Object instanceID) throws DataAccessException
	{
            Hashtable wfVariables = wfContext.getMessage ().getTemplateVariables (new Long (templateID));
            if (wfVariables != null)
            {
                Enumeration en = wfVariables.keys ();
                while (en.hasMoreElements ())
                {
                    String variableName = (String)en.nextElement ();
                    Object variableValue = wfVariables.get (variableName);
                    Row instanceData = new Row ("Instance_Data");
                    instanceData.set ("INSTANCE_ID",instanceID);
                    instanceData.set ("TEMPLATE_ID",new Long (templateID));
                    instanceData.set ("VARIABLE_NAME",variableName);
                    instanceData.set ("VARIABLE_VALUE",variableValue);
                    wfInstanceList.addRow (instanceData);
                }
            }
            Hashtable wfConstants = wfContext.getMessage ().getTemplateConstants (new Long (templateID));
            if (wfConstants != null)
            {
	            Enumeration en = wfConstants.keys ();
        	    while (en.hasMoreElements ())
            	    {
                	String constantName = (String)en.nextElement ();
	                Object variableValue = wfConstants.get (constantName);
        	        Row wfInstanceData = new Row ("Instance_Data");
                	wfInstanceData.set ("INSTANCE_ID",instanceID);
	                wfInstanceData.set ("TEMPLATE_ID",new Long (templateID));
        	        wfInstanceData.set ("VARIABLE_NAME",constantName);
                	wfInstanceData.set ("VARIABLE_VALUE",variableValue);
        	        wfInstanceList.addRow (wfInstanceData);
	        	}
            }
	}

	/**
	 * Adds the task template's variables and constants as Instance_Data rows to the given task
	 * object, without lookup, and returns that same object.
	 */
	private DataObject initializeTaskInstanceData (DataObject taskInstanceList, Long templateID,Object instanceID) throws DataAccessException
	{
            Hashtable wfVariables = wfContext.getMessage ().getTemplateVariables (templateID);
            if (wfVariables != null)
            {
                Enumeration en = wfVariables.keys ();
                while (en.hasMoreElements ())
                {
                    String variableName = (String)en.nextElement ();
                    Object variableValue = wfVariables.get (variableName);
                    Row instanceData = new Row ("Instance_Data");
                    instanceData.set ("INSTANCE_ID",instanceID);
                    instanceData.set ("TEMPLATE_ID",templateID);
                    instanceData.set ("VARIABLE_NAME",variableName);
                    instanceData.set ("VARIABLE_VALUE",variableValue);
                    taskInstanceList.addRow (instanceData);
                }
            }
            Hashtable wfConstants = wfContext.getMessage ().getTemplateConstants (templateID);
            if (wfConstants != null)
            {
	                Enumeration en = wfConstants.keys ();
        	        while (en.hasMoreElements ())
            		{
                		String constantName = (String)en.nextElement ();
	                	Object variableValue = wfConstants.get (constantName);
        	        	Row wfInstanceData = new Row ("Instance_Data");
                		wfInstanceData.set ("INSTANCE_ID",instanceID);
	                	wfInstanceData.set ("TEMPLATE_ID",templateID);
        	        	wfInstanceData.set ("VARIABLE_NAME",constantName);
                		wfInstanceData.set ("VARIABLE_VALUE",variableValue);
	                	taskInstanceList.addRow (wfInstanceData);
			}
		}
             return taskInstanceList;
	}
}
