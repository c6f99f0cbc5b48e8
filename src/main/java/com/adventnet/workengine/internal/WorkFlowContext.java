package com.adventnet.workengine.internal;

import com.adventnet.authentication.Credential;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.workengine.message.WorkFlowMessage;
import com.adventnet.workengine.task.internal.TaskContext;
import com.adventnet.workengine.util.PersistenceUtil;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.regex.Matcher;

import javax.transaction.Transaction;

/**
 * <code>WorkFlowContext</code> represents the current context of a
 * running workflow: the relvar tables and views, the task contexts,
 * the pattern matchers, the transaction and the credential.
 *
 */

public class WorkFlowContext implements Cloneable,Serializable{

	public WorkFlowContext(){
		this.relVarToTable = new Hashtable();
		this.relVarToTemplate = new Hashtable();
		this.relVarToViews = new Hashtable();
		this.relVarToData = new Hashtable();
		this.taskContextMap = new Hashtable();
		this.matcherMap = new Hashtable();
		this.transaction = null;
		this.credential = null;
		this.templateID = -1;
		this.transactionTime = new Integer(-1);
		this.message = null;
	}

	/**
	 * This adds a matcher objects associated with a pattern
	 * expression into the WorkFlowContext
	 *
	 * @param patternExprID - the pattern expression id
	 * @param matcher - the matcher object associated with the pattern
	 * expression id.
	 */
	public void addMatcher(Long patternExprID, Matcher matcher){
		this.matcherMap.put(patternExprID, matcher);
	}

	/**
	 * This gets a matcher object associated with a pattern
	 * expression id
	 *
	 * @param patternExprID - the pattern expression id
	 *
	 * @return Matcher - the matcher object associated with the patternExprID
	 */
 
	public Matcher getMatcher(Long patternExprID){
		return (Matcher)this.matcherMap.get(patternExprID);
	}

	/**
	 * This is used to set the current state of the workflow
	 * that is running.
	 *
	 * @param message - the current state of the workflow.
	 */
	public void setMessage(WorkFlowMessage message){
		this.message = message;
	}

	/**
	 * This is used to retrieve the current state of the workflow
	 * that is running.
	 *
	 * @return WorkFlowMessage
	 */
	public WorkFlowMessage getMessage(){
		return this.message;
	}

	/**
	 *
	 * This is used to set the template id which is currently running.
	 *
	 * @param templateID - sets the template id of the currently
	 * running template.
	 */

	public void setTemplateID(long templateID){
		this.templateID = templateID;
	}

	/**
	 *
	 * This is used to retrieve the template id which is currently running.
	 *
	 * @return long - retrieves the template id of the currently running template.
	 */

	public long getTemplateID(){
		return this.templateID;
	}

	/**
	 * This maps the relVar id to the table it is bound to, both for
	 * the given template and globally.
	 *
	 * @param relVarID - relVar's id
	 * @param templateID - template id of the template associated with the
	 * relvar.
	 * @param tableName - table to which the relvar is bound.
	 */

	public void addRelVarToTable(Long relVarID, Long templateID, String tableName){
		// Every relvar bound here is recorded twice: per template in relVarToTemplate and globally
		// in relVarToTable, where a later template binding the same relVarID overwrites the
		// earlier table name.
		Hashtable hs = (Hashtable)this.relVarToTemplate.get(templateID);
		if(hs!=null){
			hs.put(relVarID,tableName);	
		}
		else{
			hs = new Hashtable();
			hs.put(relVarID,tableName);
		}
			// The put is needed even when the inner table already existed; for a new template it
			// is the only place the freshly built table is stored.
			this.relVarToTemplate.put(templateID,hs);
			this.relVarToTable.put(relVarID,tableName);
	}
	
	/**
	 * This method returns a dataObject which contains all the views
	 * in the template
	 *
	 */
	public DataObject getAllRelVarView(){
		// Only the views of the template set through setTemplateID are merged; with the default
		// templateID of -1 and no views stored under -1, this returns null.
		Hashtable temp = (Hashtable)this.relVarToViews.get(new Long(this.templateID));
		if(temp != null){
		try{
			DataObject returnDob = PersistenceUtil.getPersistence().constructDataObject();
			Enumeration en = temp.keys();
			while(en.hasMoreElements()){
				Long key = (Long)en.nextElement();
				DataObject dob = (DataObject)temp.get(key);
				returnDob.merge(dob);	
			}
			return returnDob;
		}catch(Exception io){
			io.printStackTrace();
		}
		}
			return null;
	}
	
	/**
	 * Binds only globally; getRelVarTable(templateID, relVarID) will not see this binding.
	 */
	public void addRelVarToTable(Long relVarID, String tableName){
		this.relVarToTable.put(relVarID,tableName);
	}

	/**
	 * Views are kept both per template and in relVarToData keyed by relVarID alone, so the same
	 * relVarID under two templates leaves only the last view in relVarToData.
	 */
	public void addRelVarView(Long templateID, DataObject data, Long relVarID)throws DataAccessException{
		Hashtable hs = (Hashtable)this.relVarToViews.get(templateID);
		if(hs!=null){
			hs.put(relVarID,data);
		}
		else{
			hs = new Hashtable();
			hs.put(relVarID,data);
		}
		this.relVarToData.put(relVarID, data);
		this.relVarToViews.put(templateID,hs);
	}
	
	/**
	 * Stores only in relVarToData; getRelVarToView and getAllRelVarView will not return this view.
	 */
	public void addRelVarView(Long relVarID, DataObject data){
		this.relVarToData.put(relVarID,data);
	}

	/**
	 * Returns null both when the template is unknown and when the relvar is not bound under it.
	 */
	public String getRelVarTable(Long templateID, Long relVarID){
		Hashtable hs = (Hashtable)this.relVarToTemplate.get(templateID);
		if(hs != null){
			return (String)hs.get(relVarID);
		}
		return null;
	}
	
	public String getRelVarTable(Long relVarID){
		return (String)this.relVarToTable.get(relVarID);
	}
	
	/**
	 * This method is used to retrieve the RelVar views associated with the templateID
	 * @param templateID - template id of the template containing the RelVar.
	 * @return Hashtable.
	 */
	public Hashtable getRelVarViews(Long templateID){
		// The returned table is the live inner map, so changes made by the caller show up in this
		// context.
		Hashtable hs = (Hashtable)this.relVarToViews.get(templateID);
		if(hs != null){
			return hs;
		}else{
			return null;
		}
	}

	/**
	 * This method is used to retrieve the DataObject or the RelVarView
	 * associated with the respective relationVariableID.
	 * @param relVarID - the relation variable id
	 * @return - DataObject
	 */
	public DataObject getRelVarView(Long relVarID){
		return (DataObject)relVarToData.get(relVarID);
	}

	/**
	 * Retrieves the view associated with the template id and the relVarID
	 * @param templateID - the template id of the operation that is executing
	 * @param relVarID - the relvar id of the relvar in the operation.
	 * @return DataObject - the view result - maybe null.
	 */
	public DataObject getRelVarToView(Long templateID, Long relVarID){
		Hashtable hs = (Hashtable)relVarToViews.get(templateID);
		if(hs != null){
			return (DataObject)hs.get(relVarID);
		}else{
			return null;
		}
	}


	/**
	 * This method is used to add the <code>TaskContext</code> into the workflowcontext
	 *
	 * @param tempID - the template ID of the task template
	 * @param taskContext - the <code>TaskContext</code> object that is being inserted
	 * inside the WorkflowContext.
	 *
	 */
	public void addTaskContext(Long tempID, TaskContext taskContext){
		// The task's view table itself is stored for the template, replacing any view table
		// already held for tempID, so later addRelVarView calls for that template write into the
		// TaskContext's own table.
		this.taskContextMap.put(tempID, taskContext);
		Hashtable ht = taskContext.getAllTaskViews();
		// When the task has no views, whatever views were stored earlier for tempID stay in place.
		if(ht != null){

			this.relVarToViews.put(tempID,ht);
			/*
			 * now the same has to be iterated and inserted into the relVarToData.
			 */
			Enumeration en = ht.keys();
			while(en.hasMoreElements()){
				Long relVarID = (Long)en.nextElement();
				DataObject data = (DataObject)ht.get(relVarID);
				relVarToData.put(relVarID,data);
			}
		}
	}

	/**
	 * This method is used to retrieve the <code>TaskContext</code>
	 * with the template ID
	 *
	 * @param tempID - the template ID of the task template
	 *
	 * @return TaskContext.
	 */
	public TaskContext getTaskContext(Long tempID){
		return (TaskContext)this.taskContextMap.get(tempID);
	}

	/**
	 * Returns null rather than a copy; callers must not depend on cloning this context.
	 */
	public Object clone(){
		return null;
	}

	/**
	 * Does nothing; no map is emptied.
	 */
	public void clear(){
	}

	/**
	 * Setter method to set the WorkFlow Transaction Context.
	 *
	 * @param transaction - the current transaction context in which the WorkFlow
	 * is its operating.
	 */
	public void setTransactionContext(Transaction transaction){
		this.transaction = transaction;
	}
	
	/**
	 * Getter method to retrieve the current Transaction Context.
	 *
	 * @return - the current transaction context.
	 */
	public Transaction getTransactionContext(){
		return this.transaction;
	}

	public void setTransactionTime(Integer time){
		this.transactionTime = time;
	}

	public Integer getTransactionTime(){
		return this.transactionTime;
	}

	public void setCredential(Credential credential){
		this.credential = credential;
	}

	public Credential getCredential(){
		return this.credential;
	}

	private Hashtable relVarToTable;
	private Hashtable relVarToTemplate;
	private Hashtable relVarToViews;
	private Hashtable relVarToData;	
	private Hashtable taskContextMap;
	private Hashtable matcherMap;
	private Transaction transaction = null;
	private Credential credential = null;
	private long templateID = -1;
	/**
	 * -1 marks that no transaction time has been set.
	 */
	private Integer transactionTime = new Integer(-1);
	private WorkFlowMessage message = null;
}
