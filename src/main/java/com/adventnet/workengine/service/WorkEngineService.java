/*
 * Builds, caches and starts one WorkEngine per module, keeps stored foreign-key pointer rows in
 * step with schema changes, and forwards workflow scheduling calls to a shared Scheduler. create
 * copies the ServiceProperties rows into a static Properties object, builds FK pointers on a cold
 * start, and then obtains the engine for the default module. start registers an inner metadata
 * listener and stop unregisters it. getWorkEngine checks the workEngines table first and builds
 * and starts a new engine only on a miss, so each module name maps to at most one cached engine.
 * The listener saves removed foreign-key definitions before a change and uses them after it to
 * delete pointer rows.
 */
package com.adventnet.workengine.service;

import com.adventnet.db.persistence.metadata.DataDictionary;
import com.adventnet.db.persistence.metadata.ForeignKeyDefinition;
import com.adventnet.db.persistence.metadata.MetaDataChangeEvent;
import com.adventnet.db.persistence.metadata.MetaDataChangeListener;
import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.MetaDataPreChangeEvent;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.AlterOperation;
import com.adventnet.ds.query.AlterTableQuery;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.mfw.service.Service;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.PersistenceInitializer;
import com.adventnet.persistence.Row;
import com.adventnet.taskengine.Scheduler;
import com.adventnet.workengine.WorkEngine;
import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.WorkEngineInitializationException;
import com.adventnet.workengine.internal.WorkEngineImpl;
import com.adventnet.workengine.pointers.FKPaths;
import com.adventnet.workengine.pointers.FKPointers;
import com.adventnet.workengine.util.ClassLoaderUtil;
import com.adventnet.workengine.util.PersistenceUtil;
import com.adventnet.workengine.util.WorkEngineUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Service which provides access to 
 * WorkEngine objects.
 */

public class WorkEngineService implements Service {

	/**
	 * Module whose engine create obtains; createFKPointers declares a local of the same name that
	 * hides this field.
	 */
	private       String                moduleName           =  "WorkEngine";    
	/**
	 * Cache from module name to WorkEngine: createWorkEngine fills it, stopWorkEngine removes from
	 * it, and getExistingWorkEngine and clearClassCache read it.
	 */
	private       Hashtable             workEngines          = new Hashtable();
	/**
	 * Compared case-insensitively with "CLIENT" at the end of create, so it must be set before
	 * create runs to have any effect there.
	 */
	private       String                workEngineMode       =  "Server";                                                         
	/**
	 * Only stored and returned by its setter and getter.
	 */
	private	      String                factoryName          =  null;
	private ClassLoaderUtil loaderUtil = new ClassLoaderUtil();
	/**
	 * Stays null until start runs; stop passes this same instance to unRegisterMetaDataChanges.
	 */
	private MetaDataListener metaListener = null;

	

	/**
	 * Set to true at the end of start, after the listener is registered.
	 */
	private  boolean serverStarted = false;
	private  boolean serverShutdown = false;
	private  boolean workEngineStarted = false;

	/**
	 * Static, so every instance of this service shares one Scheduler, looked up once when the
	 * class loads; all the task engine methods below forward to it.
	 */
	private static  	                    Scheduler           	taskScheduler   = null;
	/**
	 * Static and never cleared, so each create adds to it and a later value replaces an earlier
	 * one with the same key; getWorkEngine(String) uses it as the default properties.
	 */
	private static         Properties  	weServiceProps = new Properties();
    private Logger out = Logger.getLogger(this.getClass().getName()); 

	static{
	    // If the lookup throws, the stack trace is printed and taskScheduler stays null.
	    try{	    		    	
		taskScheduler =(Scheduler) BeanUtil.lookup("Scheduler");
	    }catch(Exception exp) {
		exp.printStackTrace();
	    }

	}

    /**
     * Runs three steps in order: pointer creation on a cold start, property loading, then engine
     * creation. The properties must be loaded before getWorkEngine so the new engine is built with
     * them.
     */
    public void create(DataObject serviceDO) throws Exception 
    {
	out.log(Level.INFO,"Entering WorkEngineService CreateService " +serviceDO);
/*
* Create the FK Pointers on cold start
*/
      if(PersistenceInitializer.isColdStart()) {
	// On any start other than a cold start this step is skipped.
	createFKPointers();
      }

	Iterator iterator= serviceDO.getRows("ServiceProperties");

	while(iterator.hasNext()){
		Row row=(Row)iterator.next();
		// Each row adds one PROPERTY to VALUE pair, and a repeated PROPERTY keeps the last value
		// read. Properties rejects null keys and values, so a null in either column throws
		// NullPointerException and ends create.
		weServiceProps.put(row.get("PROPERTY"),row.get("VALUE"));                 
	}               
	//the module name which needs to be passed to the WorkEngine        
	WorkEngine newEngine=getWorkEngine( moduleName,weServiceProps);
	// getWorkEngine returns null when the module has no WorkEngine_Config row, and in that case no
	// success message is logged.
	if (newEngine != null) {
	    out.log(Level.INFO,"Successfully Created WorkEngine with Module Name {0}",moduleName);
	}
	// The mode check comes after the engine is created, so it does not change how that engine was
	// built.
	if(getWorkEngineMode().equalsIgnoreCase("CLIENT"))
		PersistenceUtil.setIsLocal(false);
    }

    /**
     * Reads every WorkEngine_Config row through the cached persistence. For each module with
     * pointer chasing on, it passes all table definitions of that module's data dictionary to
     * FKPointers.constructFKPointers. Modules with no data dictionary, or with the flag off, are
     * skipped.
     */
    private void createFKPointers() throws Exception {
	DataObject weConf = null;
	String moduleName = null;
        Table tb=Table.getTable("WorkEngine_Config");
        SelectQuery query=new SelectQueryImpl(tb);
        Column cc=Column.getColumn("WorkEngine_Config","*");
        query.addSelectColumn(cc);
	weConf=PersistenceUtil.getCachedPersistence().get(query);
	if(weConf != null) {
		Iterator weconfIter = weConf.getRows("WorkEngine_Config");
		while(weconfIter.hasNext()) {
			Row weConfRow = (Row)weconfIter.next();
			moduleName = (String)weConfRow.get("MODULE_NAME");
			// The column value is unboxed, so a null flag throws NullPointerException.
			boolean pointerChasingEnabled = (Boolean)weConfRow.get("IS_POINTER_CHASING_ENABLED");
			if(pointerChasingEnabled) {
                 DataDictionary dd = MetaDataUtil.getDataDictionary(moduleName);
				if(dd != null) {
            		        List tableList =dd.getTableDefinitions();
		        		FKPointers.constructFKPointers(tableList);
				}
			}
		}
	}
    }

    public void destroy() throws Exception {

    }
    public void start() throws Exception 
    {
	// The service is initialized before the listener is registered, and serverStarted is set only
	// after both succeed.
	WorkEngineUtil.initializeWorkEngineService();
	metaListener = new MetaDataListener();
	DataAccess.registerForMetaDataChanges(metaListener);
	serverStarted = true;
    }
    public void stop() throws Exception { 
    
	// Class loader references are cleared first, then the listener added in start is removed.
	loaderUtil.clearReferences();  
	DataAccess.unRegisterMetaDataChanges(metaListener);    		    	
    }
	/**
	 * Returns the first WorkEngine_Config row for the module, or null when the result has no such
	 * table. Any DataAccessException is wrapped in WorkEngineException.
	 */
	private  Row initWorkEngine( String moduleName) throws WorkEngineException
	{        
		try
		{
			DataObject weConf=PersistenceUtil.getWorkEngineConfig(moduleName);        
			if(!weConf.containsTable("WorkEngine_Config"))
				return null;
			return weConf.getFirstRow("WorkEngine_Config");                                    
		}
		catch(DataAccessException dae)
		{
			throw new WorkEngineException(dae);
		}
	}

	public void setWorkEngineMode(String workEngineMode)
	{
		this.workEngineMode=workEngineMode;
	}

	public String getWorkEngineMode()
	{
		return workEngineMode;
	}

	
	public void setNamingFactoryName(String factoryName)
	{
		this.factoryName=factoryName;
	}
	
	public String getNamingFactoryName()
	{
		return factoryName;
	}


	/**
	 * Builds a WorkEngineImpl from the module's config row and caches it without starting it;
	 * getWorkEngine starts it. If construction fails, the wrapped exception is thrown before put,
	 * so nothing is cached. Returns null when the module has no config row.
	 */
	private WorkEngine createWorkEngine(String moduleName, Properties props)  throws WorkEngineException
	{               
		WorkEngine we=null;
		Row weConf = initWorkEngine(moduleName);
		if(weConf!=null)
		{
			try
			{               
				we=new WorkEngineImpl( weConf,props); 
			}
			catch(WorkEngineInitializationException wie)
			{
				throw new WorkEngineException(wie);
			}
			workEngines.put(moduleName, we);
			out.log(Level.FINE,"Returning newly created WorkEngine for Module {0}", new Object[]{moduleName});
			return we;
		}
		else
		{
			return null;
		}
	}
	
	
	/**
	 * Returns an Instance of WorkEngine
	 * @param moduleName Name of the module
	 */
	public WorkEngine getWorkEngine(String moduleName)  throws WorkEngineException
	{
		// Uses the shared static properties loaded by create.
		return getWorkEngine(moduleName,weServiceProps);
	}
   
	/**
	 * Returns an Instance of WorkEngine
	 * @param moduleName Name of the module
	 * @param props properties for the WorkEngine
	 */
	public WorkEngine getWorkEngine(String moduleName, Properties props)  throws WorkEngineException
	{
		out.log(Level.FINE,"Entering getWorkEngine of WorkEngine Service{0}",moduleName);
		WorkEngine we = null;
		// A cached engine is returned as it is and props is ignored. For example, once create has
		// built "WorkEngine" with the service properties, getWorkEngine("WorkEngine", otherProps)
		// returns that same engine and never reads otherProps.
		we = getExistingWorkEngine( moduleName);
		if(we != null) {
			out.log(Level.FINE,"WorkEngine for module {0} is already Created",moduleName);
			return we;
		}

		we = createWorkEngine(moduleName, props);
		if(we != null) {
			out.log(Level.FINE,"About to start WorkEngine for module {0}",moduleName);
			// Only newly created engines are started here; a null from createWorkEngine is
			// returned unchanged.
			we.startWorkEngine();
		}
		return we;
	}

	/**
	 * Returns the WorkEngine name based on the 
	 * id of the workEngine
	 * 
	 * @return module name for the given WorkEngine id
	 */

	public String getWorkEngineName(Long workEngineID)  throws WorkEngineException
	{
		// A null id returns null without any query.
		if(workEngineID!=null)
		{
			try
			{
				return PersistenceUtil.getModuleName(workEngineID);
			}
			catch(DataAccessException dae)
			{
				throw new WorkEngineException(dae);
			}
		}
		return null;
	}
    
	private boolean stopWorkEngine( String moduleName) throws WorkEngineException
	{
		out.log(Level.INFO,"Entering stopWorkEngine for Module {0}",moduleName);
		if( moduleName != null)
		{
			// The engine is removed before it is stopped, so it has left the cache even when
			// stopWorkEngine throws. Returns false when no engine was cached under that name.
			WorkEngine we =(WorkEngine) workEngines.remove( moduleName);
			if(we!=null)
			{
				try{
					we.stopWorkEngine();
					return true;
				}
				catch(Exception io){
					throw new WorkEngineException(io);
				}
			}
			return false;                                
		}
		else
			throw new WorkEngineException("The WorkEngine Name is Null");                                
	}


	private WorkEngine getExistingWorkEngine(String moduleName)
	{  
		out.log(Level.FINE,"Entering getExistingWorkengine of Workengine service for Module with Name{0}",moduleName);                                       
		// Hashtable rejects null keys, so a null moduleName makes containsKey throw
		// NullPointerException.
		if(workEngines.containsKey(moduleName))
		{
			return (WorkEngine)workEngines.get(moduleName);                        
		}
		out.log(Level.INFO,"The WorkEngine for {0} is Null",moduleName);
		return null;                        
	}


	/** 
                                                                                                         
     * To check the Pointer Chasing Flag for the given Table Name.                                      
     *                                                                                                   
     * @param tableName The Table Name                                                                      
     * @return boolean value - True if the Pointer Chasing Flag is Enabled     
	 * @throws MetaDataException , DataAccessException                  
     */

	public boolean isPointerChasingEnabled(String tableName) throws MetaDataException,DataAccessException{
		// Finds the table's module, then reads its WorkEngine_Config rows through getPersistence
		// rather than the cached persistence used in createFKPointers. Returns false when no row
		// exists; when several rows match, the first value is used.
		String moduleName=MetaDataUtil.getModuleNameOfTable(tableName); 
		Criteria cr =new Criteria(Column.getColumn("WorkEngine_Config","MODULE_NAME"),moduleName,QueryConstants.EQUAL);
		DataObject dataObject=PersistenceUtil.getPersistence().get("WorkEngine_Config",cr);
		if(dataObject.isEmpty()){                                                                        
			return false;
		}
		else{
			return (Boolean) dataObject.getFirstValue("WorkEngine_Config","IS_POINTER_CHASING_ENABLED");                            
		}
	}

	/**
	 * The two callbacks share removedFkMap. For a given constraint, preMetaDataChange must run
	 * before metaDataChanged, or the later lookup finds nothing.
	 */
	class MetaDataListener implements MetaDataChangeListener {

		/**
		 * Keyed by constraint name. It holds the definition captured before the change, because
		 * metaDataChanged receives only the name and needs the definition's slave and master
		 * tables.
		 */
		Map<String,ForeignKeyDefinition> removedFkMap = new HashMap<String,ForeignKeyDefinition>();

    	/**
    	 * Handles only operation type 2, whose object is an AlterTableQuery. Any exception is
    	 * printed and not rethrown, so it never reaches the caller.
    	 */
    	public void preMetaDataChange(MetaDataPreChangeEvent preMDCEvent){		
		try{
			int mdcType=preMDCEvent.getOperationType();
			switch(mdcType){
				case 2:
					AlterTableQuery query=(AlterTableQuery)preMDCEvent.getObject();
					String tableName = query.getTableName();
					if(isPointerChasingEnabled(tableName)) {
						List alterOpList=query.getAlterOperations();
						for(AlterOperation ao : (List<AlterOperation>)alterOpList) {
							int type=ao.getOperationType();
							// For this operation type the alter object is the constraint name as a
							// String; its full definition is looked up now and stored under that
							// name.
							if(type == 7) {
								String delFKName=(String)ao.getAlterObject();
								removedFkMap.put(delFKName,MetaDataUtil.getForeignKeyDefinitionByName(delFKName));
							}
						}
					}else
						out.log(Level.FINE,"PointerChasing is disabled for the tableName :: [{0}]",tableName);	
					break;
				default:
			}
		}catch(Exception e) {
		e.printStackTrace();
		}
	}

       	/**
       	 * Dispatches on operation type. For type 2 the object is an AlterTableQuery, for type 1 it
       	 * is a table name String, and for type 3 it is a TableDefinition. Other types are ignored,
       	 * and exceptions are printed rather than rethrown.
       	 */
       	public void metaDataChanged(MetaDataChangeEvent mdcEvent)	{
        	try{
			int mdcType=mdcEvent.getOperationType();
		        switch(mdcType){
               			case 2:
                    		{
					AlterTableQuery query=(AlterTableQuery)mdcEvent.getObject();
                            		Iterator iterator=query.getAlterOperations().iterator();
					while(iterator.hasNext())	{
						AlterOperation alterOperation=(AlterOperation) iterator.next();
						int type=alterOperation.getOperationType();
						String tableName = query.getTableName();
						// The flag is read from the database once for each alter operation, even
						// though the table is the same on every pass.
						if(isPointerChasingEnabled(tableName)) {
							switch(type) {
							case 6: {
						
								// For this type the alter object is a ForeignKeyDefinition.
								// Pointers are built for that single key, saved to the database,
								// and only then used to build paths, so the paths come from just
								// the new pointers.
								ForeignKeyDefinition fkd=(ForeignKeyDefinition) alterOperation.getAlterObject();
								List fkList = new ArrayList();
								fkList.add(fkd);
								String newTableName=query.getTableName();
								List addedPointers=FKPointers.createFKPointer(newTableName,fkList);
								FKPointers.addFKPointersToDB(addedPointers);
								FKPaths.constructFKPaths(addedPointers);
								break;
							}
							case 7: {
								String constrName = (String)alterOperation.getAlterObject();
								// Uses the definition saved in preMetaDataChange. The criteria
								// match on table pair: a key with slave ORDERS and master CUSTOMER
								// deletes every Fk_Pointers row whose origin is ORDERS and whose
								// destination is CUSTOMER.
								ForeignKeyDefinition fkds = removedFkMap.get(constrName);
								String origTableName = fkds.getSlaveTableName();
								String destTableName = fkds.getMasterTableName();
								Column origCol=Column.getColumn("Fk_Pointers","POINTER_ORIGIN_TABLE");
                        					Column destCol=Column.getColumn("Fk_Pointers","POINTER_DESTINATION_TABLE");
								Criteria ct = new Criteria(origCol,origTableName,QueryConstants.EQUAL);
								Criteria cts = ct.and(new Criteria(destCol,destTableName,QueryConstants.EQUAL));
								PersistenceUtil.getPersistenceLite().delete(cts);
								break;
							}
							}
						}															
					}
					break;
                		}
			case 1:
				{
				    // The event object is the table name itself. Pointers are built from that one
				    // table's definition, wrapped in a single-element list.
				    String tableName=(String)mdcEvent.getObject();
				    if(isPointerChasingEnabled(tableName)) {
					TableDefinition tb=MetaDataUtil.getTableDefinitionByName(tableName);
					List newList= new ArrayList();
					newList.add(tb);
					FKPointers.constructFKPointers(newList);
				    }
				    break;
				}
			case 3:
				{
					// Unlike the other cases, this one makes no isPointerChasingEnabled check, so
					// pointer rows for the dropped table are deleted whatever the flag says.
					TableDefinition td = (TableDefinition)mdcEvent.getObject();
					String dropTableName = td.getTableName();
					Column slaveTable=Column.getColumn("Fk_Pointers","POINTER_ORIGIN_TABLE");
                                	Column masterTable=Column.getColumn("Fk_Pointers","POINTER_DESTINATION_TABLE");
					Criteria cct=new Criteria(slaveTable,dropTableName,QueryConstants.EQUAL);
					// Both criteria are combined with OR, so pointers whose origin or
					// destination is the dropped table match.
					Criteria cat=cct.or(new Criteria(masterTable,dropTableName,QueryConstants.EQUAL));
					PersistenceUtil.getPersistenceLite().delete(cat); 
					break;
				}
			default:
		        }
		}catch(Exception io){
		io.printStackTrace();
		}
	}
    }


	//Clears the class cache of all the WorkEngines
	private void  clearClassCache()
	{
		// Each cached value is cast to WorkEngineImpl, which holds because createWorkEngine is the
		// only method that puts into workEngines.
		Set s=workEngines.keySet();                        
		Iterator itr=s.iterator();
		while(itr.hasNext())
		{
			String tempStr=(String)itr.next();
			WorkEngineImpl we=(WorkEngineImpl)workEngines.get(tempStr);
			we.clearClassCache();
		}
	
	}

// TaskEngine API's
//

    public DataObject scheduleWorkFlow(String scheduleName, String workflowName, DataObject taskInput)throws Exception
    {
	// Calls the full overload with rescheduleMode 2 and offset 100.
	return scheduleWorkFlow(scheduleName, workflowName, taskInput, 2, 100);
    }

    public DataObject scheduleWorkFlow(String scheduleName, String workflowName, DataObject taskInput, int rescheduleMode, int offset)throws Exception
    {
        // The null checks run before checkAndAddClassName, so invalid input adds no class name
        // entry.
        if(scheduleName ==null )
            throw new Exception("The Schedule Name is null");
        if(workflowName==null)
            throw new Exception("The WorkFlow Name is null");
        if(taskInput   ==null)
            throw new Exception("The TaskInput is null");
	String className = "com.adventnet.workengine.internal.WorkFlowExecution";
	// Registers the workflow name against the WorkFlowExecution class name before the task is
	// scheduled; the returned flag is only logged.
	boolean flag     = PersistenceUtil.checkAndAddClassName(workflowName, className);
	out.log(Level.FINE,"ClassName added to Task Table:{0}",new Object[]{flag});
	return taskScheduler.scheduleTask(scheduleName,workflowName, taskInput,rescheduleMode,offset);
    }


    /**
     * Both names are checked for null before the Scheduler is called.
     */
    public void unscheduleWorkFlow(String scheduleName, String workflowName)throws Exception
    {
        if(workflowName==null)
            throw new Exception("The WorkFlow Name is null");
        if( scheduleName ==null )
            throw new Exception("The ScheduleName is null ");
        taskScheduler.unscheduleTask(scheduleName, workflowName);
	return;
    }


    /**
     * This method and the ones after it pass their arguments unchanged to the shared Scheduler
     * with no checks of their own, except getAllTaskInput, which first rejects null names.
     */
    public void setScheduledWorkFlowSkipStatus(String scheduleName, String workflowName, boolean skipStatus)throws Exception
    {
	taskScheduler.setScheduledTaskSkipStatus(scheduleName,workflowName, skipStatus);
	return;
    }


    public boolean getScheduledWorkFlowSkipStatus(String scheduleName, String workflowName)throws Exception
    {
	return taskScheduler.getScheduledTaskSkipStatus(scheduleName,workflowName);
    }

    public void setScheduledWorkFlowAdminStatus(String scheduleName, String workflowName, int     adminStatus)throws Exception
    {
	taskScheduler.setScheduledTaskAdminStatus(scheduleName, workflowName, adminStatus);
	return;
    }

    public int getScheduledWorkFlowAdminStatus(String scheduleName, String workflowName)throws Exception
    {
       return  taskScheduler.getScheduledTaskAdminStatus(scheduleName, workflowName);
    }


    public void setScheduledWorkFlowAuditStatus(String scheduleName, String workflowName, boolean auditStatus)throws Exception
    {
	taskScheduler.setScheduledTaskAuditStatus(scheduleName,workflowName,auditStatus );
	return;
    }

    /**
     * Reads the audit status, so the value comes from getScheduledTaskAuditStatus.
     */
    public int getScheduledWorkFlowAuditStatus(String scheduleName, String workflowName)throws Exception
    {
        return taskScheduler.getScheduledTaskAuditStatus(scheduleName, workflowName);    
    }


     public void setRemoveOnExpiryStatus(String scheduleName, String workflowName, boolean expiryStatus)throws Exception
    {
	taskScheduler.setRemoveOnExpiryStatus( scheduleName, workflowName, expiryStatus);
	return;
    }

    public boolean getRemoveOnExpiryStatus(String scheduleName, String workflowName)throws Exception
    {
	return taskScheduler.getRemoveOnExpiryStatus(scheduleName, workflowName);
    }


    public int getScheduledWorkFlowStatus(String scheduleName, String workflowName, String statusName)throws Exception
    {
        return taskScheduler.getScheduledTaskStatus(scheduleName,workflowName, statusName);
    }

    
     public void setTaskInputAdminStatus(long instanceID,int adminStatus)throws Exception
     {
		taskScheduler.setTaskInputAdminStatus(instanceID, adminStatus);
		return;
     }

     public int getTaskInputAdminStatus(long instanceID)throws Exception
     {
	 return taskScheduler.getTaskInputAdminStatus(instanceID);
     }

     public int getTaskInputStatus(long instanceID, String statusName)throws Exception
     {
		return taskScheduler.getTaskInputStatus(instanceID,statusName);
     }


     public void unscheduleTaskInput(long instanceID)throws Exception
     {
		taskScheduler.unscheduleTaskInput(instanceID);
		return;
     }

     public void unscheduleTaskInput(DataObject taskInput)throws Exception
     {
		taskScheduler.unscheduleTaskInput(taskInput);
		return;
     }


     public void updateTaskInput(DataObject taskInput)throws Exception
     {
	 taskScheduler.updateTaskInput(taskInput);
	 return;   
     }


     /**
      * Rejects a null schedule or workflow name with a plain Exception before asking the
      * Scheduler.
      */
     public List getAllTaskInput(String scheduleName, String workflowName)throws Exception
     {
         if(scheduleName ==null)
            throw new Exception("The Schedule Name is null");
         if(workflowName==null)
            throw new Exception("The WorkFlow Name is null");
		 return taskScheduler.getAllTaskInput(scheduleName,workflowName);
     }



     /**
      * Returns the schedule id produced by the Scheduler.
      */
     public long createSchedule(DataObject schedule)throws Exception
     {
         return taskScheduler.createSchedule(schedule);   
     }
	 

     public void removeSchedule(long scheduleID)throws Exception
     {
         taskScheduler.removeSchedule(scheduleID);
         return;
     }
		 
     public void updateSchedule(DataObject schedule)throws Exception
     {
         taskScheduler.updateSchedule(schedule);
            return;
     }


     public DataObject getAllSchedules()throws Exception
     {
         return taskScheduler.getAllSchedules();
     }

     /**
      * Because taskScheduler is static, this stops the Scheduler shared by every instance of this
      * service.
      */
     public void stopScheduler()throws Exception
     {
	 taskScheduler.stopScheduler();
         return;
     }
 


}
