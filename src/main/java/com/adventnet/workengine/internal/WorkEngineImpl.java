/*
 * Resolves workflow definitions by template ID and runs them in one of three ways: synchronously
 * through looked-up executor beans, inline on the calling thread, or asynchronously on a
 * fixed-size thread pool. The constructor's steps must run in order: read the config row, look up
 * both executor beans, build the pool, get the transaction manager, then load system constants and
 * the cache repository. Every execute method first takes the WorkFlowStructure from the cache
 * repository, loading it from the database and caching it on a miss. It then wraps the message and
 * the current user credential in a fresh WorkFlowContext. Asynchronous calls queue a
 * WorkFlowExecutorThread, which picks an execution handler from its transaction flags and passes
 * the result listener on to it.
 */
package com.adventnet.workengine.internal;

import com.adventnet.authentication.Credential;
import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.cache.CacheManager;
import com.adventnet.persistence.cache.CacheRepository;
import com.adventnet.persistence.cache.DataObjectCache;
import com.adventnet.workengine.WorkEngine;
import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.WorkEngineInitializationException;
import com.adventnet.workengine.WorkFlowExecutionException;
import com.adventnet.workengine.WorkFlowResultListener;
import com.adventnet.workengine.configuration.WorkFlowStructure;
import com.adventnet.workengine.configuration.internal.WorkFlowStructureImpl;
import com.adventnet.workengine.executor.internal.LocalWorkFlowExecutionHandler;
import com.adventnet.workengine.executor.internal.RemoteWorkFlowExecutionHandler;
import com.adventnet.workengine.executor.internal.WorkFlowExecutionHandler;
import com.adventnet.workengine.executor.internal.WorkFlowExecutor;
import com.adventnet.workengine.message.WorkFlowMessage;
import com.adventnet.workengine.scheduler.Scheduler;
import com.adventnet.workengine.util.ClassLoaderUtil;
import com.adventnet.workengine.util.PersistenceUtil;
import com.adventnet.workengine.util.WorkEngineUtil;
import com.adventnet.workengine.workflow.bean.WorkFlowExecutorLocal;
import com.adventnet.workengine.workflow.bean.WorkFlowExecutorLocalNT;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

public class WorkEngineImpl implements WorkEngine,Serializable
{
	

	private Logger out = Logger.getLogger(getClass().getName());

    private String workEngineName = null;

	private Long workEngineID = null;

	private int minThreadCount = -1;

	/**
	 * Size of the fixed thread pool. It defaults to 5 and can be overridden by the
	 * AsynchronousTaskThreadCount property; startWorkEngine reuses it when it rebuilds the pool.
	 */
	private int threadCount = 5;

	private int maxThreadCount = -1;

	/**
	 * Bean used by the synchronous executeWorkFlow and handed, together with ntLocal, to
	 * RemoteWorkFlowExecutionHandler for queued work.
	 */
	private WorkFlowExecutorLocal local = null;

	/**
	 * Bean used for new-transaction execution, both synchronously and by queued threads that ask
	 * for a new transaction.
	 */
	private WorkFlowExecutorLocalNT ntLocal = null;

	/**
	 * Used only by the asynchronous variants that attach the caller's current transaction to the
	 * context before handing it to a pool thread.
	 */
	private TransactionManager transactionManager = null;

	/**
	 * Static, so one listener factory is shared by every engine instance and every queued thread
	 * once it has been created.
	 */
	private static WorkFlowListenerFactory factory = null;

    /**
     * Given to every structure built by loadWorkFlow, so all cached workflows load classes through
     * this one helper; clearClassCache drops its references.
     */
    private ClassLoaderUtil workEngineClasses = new ClassLoaderUtil();

	private DataObject systemDataObject = null;
	
    /**
     * Keyed by the template ID as a Long; every execute and initWorkFlowMessage path reads
     * structures from here first.
     */
    private CacheRepository cacheRepository;

	private ExecutorService  threadPool;

    public WorkEngineImpl(Row weConfig) throws WorkEngineInitializationException
    {
        // Passing null properties leaves threadCount at its default of 5.
        this(weConfig,null);
    }

    public WorkEngineImpl( Row weConfig , Properties props ) throws WorkEngineInitializationException
	{
		// The property must be an integer string, otherwise the Integer constructor throws
		// NumberFormatException; for example "8" gives an 8-thread pool.
		if(props != null)
			threadCount = new Integer(props.getProperty("AsynchronousTaskThreadCount","5")).intValue();
        // The config row is read first so workEngineID is set for the log lines below, and
        // threadCount is already final before initThreadPoolService runs.
        initWorkEngineConfig(weConfig);
		initWorkFlowExecutorLocalEJB();
		initWorkFlowExecutorLocalNewTxnEJB();
		initThreadPoolService();
		initTransactionManager();
		out.log(Level.FINE,"Initialized WorkEngine Configuration with ID {0}",new Object[] {workEngineID} );
		try
		{
			// Wrapped so that the constructor only ever reports failures as
			// WorkEngineInitializationException.
			initSystemVariables();
		}
		catch(DataAccessException dae)
		{
			throw new WorkEngineInitializationException(dae);
		}
		out.log(Level.FINE,"Created WorkEngine for WorkEngine with ID{0}",workEngineID );
	}

    public String getWorkEngineName()
    {
        return this.workEngineName;
    }

	private void initSystemVariables() throws DataAccessException
	{
		// Both fields are used by loadWorkFlow, so no workflow can be loaded or cached before this
		// step completes.
		systemDataObject = PersistenceUtil.getSystemVariables("SYSTEM_CONSTANTS");
		cacheRepository = CacheManager.getCacheRepository();
	}
 
  public void clearClassCache()
  {
	workEngineClasses.clearReferences();
  }
	
    /**
     * Takes the engine name and ID from the MODULE_NAME and MODULE_ID columns; the name is later
     * used for template queries and for Scheduler.
     */
    private void initWorkEngineConfig( Row weConfigRow ) throws WorkEngineInitializationException
    {

        if(weConfigRow == null)
        {
            String msg ="WorkEngine Configuration is Not Configured for WorkEngine with ID "+workEngineID;
            throw new WorkEngineInitializationException(msg);
        }
        workEngineName = (String)weConfigRow.get("MODULE_NAME");
		workEngineID = (Long)weConfigRow.get("MODULE_ID");
	}
	
	private void initThreadPoolService() throws WorkEngineInitializationException
	{
		try
		{
			// newFixedThreadPool rejects a count of zero or less with IllegalArgumentException, so
			// a property value of "0" ends up here as an initialization failure.
			threadPool = Executors.newFixedThreadPool(threadCount);
		}
		catch(Exception e)
		{
			throw new WorkEngineInitializationException(e);
		}
	}
	
	private void initTransactionManager() throws WorkEngineInitializationException
	{
		try
		{
			transactionManager = PersistenceUtil.getTransactionManager();
		}
		catch(WorkEngineException e)
		{
			throw new WorkEngineInitializationException(e);
		}
	}
	
    @SuppressWarnings("unused")
    private void loadWorkFlows() throws WorkEngineInitializationException
	{
		try
		{
			DataObject wfTemplates = PersistenceUtil.getAllWorkFlowTemplates(workEngineName);
			Iterator it = wfTemplates.getRows("Workflow_Templates");

			//Load All the WorkFlows configured for WorkEngine.
			while(it.hasNext())
			{
				Row nextRow = (Row)it.next();
				Long wfTemplateID = (Long)nextRow.get("WORKFLOW_TEMPLATE_ID");
				try
				{
					// Failures for a single row are wrapped and rethrown at once, so the remaining
					// rows are not attempted.
					loadWorkFlow(wfTemplateID);
				}
				catch(DataAccessException dae)
				{
					throw new WorkEngineInitializationException(dae);
				}
                catch(WorkEngineException dee)
                {
                    throw new WorkEngineInitializationException(dee);
                }
			}
		}
		catch(DataAccessException daee)
		{
			throw  new WorkEngineInitializationException(daee);
		}
	}
	
	/**
	 * Builds a structure from the database for one template, attaches the system constants and the
	 * shared class loader helper, and caches it. Callers on a cache miss use the returned
	 * structure directly rather than reading the cache again.
	 */
	private WorkFlowStructure loadWorkFlow( long wfTemplateID ) throws DataAccessException,WorkEngineException
	{
		WorkFlowStructure wfStruct = new WorkFlowStructureImpl();
		wfStruct.setWorkFlowTemplateID(wfTemplateID);
		WorkFlowContext context = new WorkFlowContext();
		context.setTemplateID(wfTemplateID);
		try
		{
			// Any failure here, runtime exceptions included, becomes a WorkEngineException. The
			// cache insert below is never reached, so a partly initialized structure is not
			// cached.
			wfStruct.initWFFromDB();
			wfStruct.setSystemVariables(systemDataObject);
		}
        catch(DataAccessException dae)
		{
			throw new WorkEngineException("Error when Initializing the WorkFlow Configuration ",dae);
		}
        catch(Exception e)
        {
            throw new WorkEngineException("Error when Initializing the WorkFlowConfiguration ",e);
        }
		wfStruct.setClassLoaderUtil(workEngineClasses);
		// The structure is stored under its template ID along with the table names used by its
		// data objects, as reported by DataObjectCache.getTableNames.
		cacheRepository.addToCache(new Long(wfTemplateID),wfStruct,DataObjectCache.getTableNames(wfStruct.getDataObjectList()));
		return wfStruct;
	}

	/**
	 * Name-based entry point: it resolves the name to an ID and delegates to the ID-based
	 * overload. A null name is rejected before any lookup.
	 */
	public void initWorkFlowMessage( String templateName , WorkFlowMessage message ) throws WorkEngineException
	{
		if(templateName == null)
			throw new WorkEngineException("The WorkFlowTemplate Name is not specified ");
		if(message == null)
		{
			message = new WorkFlowMessage();
			message.setWorkFlowName(templateName);
		}
		// getIDByName returns -1 for lookup failures other than DataAccessException, and that case
		// is reported as an unconfigured workflow.
		long id = getIDByName(templateName);
		if(id == -1)
		{
			String msg ="The WorkFlow with Name "+templateName+" is not configured";
			throw new WorkEngineException(msg);
		}
		initWorkFlowMessage(id,message);
	}
	
	/**
	 * Copies the structure's template variables, template constants and data-object variables into
	 * the message, then stamps the template ID on it. The execute methods read that ID back from
	 * the message, so this call has to come before them.
	 */
	public void initWorkFlowMessage( long wfTemplateID , WorkFlowMessage message ) throws WorkEngineException
	{
		try
		{
			// On a cache miss, loadWorkFlow both builds the structure and caches it, so later
			// calls for the same ID hit the cache.
			WorkFlowStructure wfStruct =(WorkFlowStructure) cacheRepository.getFromCache(new Long(wfTemplateID));
			if(wfStruct == null)
			{
				wfStruct = loadWorkFlow(wfTemplateID);
			}
			List templateVariables = wfStruct.getTemplateVariables();
			List templateConstants = wfStruct.getTemplateConstants();
			List dataObjectVariables = wfStruct.getDataObjectVariables();

			message.initializeTemplateVariables(templateVariables);
			message.initializeTemplateConstants(templateConstants);
			message.initializeDataObjectVariables(dataObjectVariables);
			message.setTemplateID(wfTemplateID);
		}
		catch(DataAccessException dae)
		{
            throw new WorkEngineException("Error when Initializing the WorkFlow Context ",dae);
        }
	}
	
	/**
	 * Synchronous execution: the executor carrying the context and structure is passed to the
	 * WorkFlowExecutor bean, and whatever message the bean returns is returned here.
	 */
	public WorkFlowMessage executeWorkFlow( WorkFlowMessage msg ) throws WorkFlowExecutionException
	{
		long wfTemplateID = msg.getTemplateID();
		Long templateID = new Long(wfTemplateID);
        WorkFlowStructure wfStruct = null;
        try
        {
            wfStruct = (WorkFlowStructure)cacheRepository.getFromCache(templateID);
            if(wfStruct == null)
			{
				wfStruct = loadWorkFlow(wfTemplateID);
			}
        }
        catch(DataAccessException dae)
        {
            throw new WorkFlowExecutionException(dae);
        }
        catch(WorkEngineException dee)
        {
            throw new WorkFlowExecutionException(dee);
        }
		WorkFlowExecutor wfe = new WorkFlowExecutor();
		WorkFlowContext context = new WorkFlowContext();
		context.setTemplateID(wfTemplateID);
		context.setMessage(msg);

		wfe.setContext(context);
	   	// The credential is attached only when one is available for the current caller; otherwise
	   	// the context keeps none.
	   	Credential credential = AuthUtil.getUserCredential();
		if(credential != null)
		{
		    out.log(Level.FINE,"Usercredential is ID{0}",credential);
			context.setCredential(credential);
		}

		if(wfStruct != null)
            wfe.setWorkFlowStructure(wfStruct);
		return this.local.executeWorkFlow(wfe);
	}
	
	/**
	 * Runs the workflow directly on the calling thread through a new WorkFlowExecutor, without
	 * going through either bean, and returns the message held by the executor's result.
	 */
	public WorkFlowMessage executeWorkFlowWithoutTransaction( WorkFlowMessage msg ) throws WorkFlowExecutionException
	{
		long wfTemplateID = msg.getTemplateID();
		Long templateID = new Long(wfTemplateID);
        WorkFlowStructure wfStruct = null;
        try
        {
            wfStruct = (WorkFlowStructure)cacheRepository.getFromCache(templateID);
            if(wfStruct == null)
			{
				wfStruct = loadWorkFlow(wfTemplateID);
			}
        }
        catch(DataAccessException dae)
        {
            throw new WorkFlowExecutionException(dae);
        }
        catch(WorkEngineException dee)
        {
            throw new WorkFlowExecutionException(dee);
        }
        WorkFlowExecutor wfi = new WorkFlowExecutor();
		WorkFlowContext context = new WorkFlowContext();
		context.setTemplateID(wfTemplateID);
		context.setMessage(msg);
		wfi.setContext(context);
		Credential credential = AuthUtil.getUserCredential();
		if(credential != null)
		{
		    out.log(Level.FINE,"Usercredential is ID{0}",credential);			
			context.setCredential(credential);
		}

		if(wfStruct != null)
		{
			wfi.setWorkFlowStructure(wfStruct);
			return wfi.executeWorkFlow().getMessage();
		}
		else
		{
			String msge="The WorkFlow with ID "+new Long(wfTemplateID)+" is not present ";
			throw new WorkFlowExecutionException(msge);
		}
	}
	
	/**
	 * Delegates to the new-transaction bean, but only when PersistenceUtil.isLocal() is true;
	 * otherwise it throws before anything runs.
	 */
	public WorkFlowMessage executeWorkFlowInNewTransaction( WorkFlowMessage message ) throws WorkFlowExecutionException
	{
			long wfTemplateID = message.getTemplateID();
			Long templateID = new Long(wfTemplateID);
	        WorkFlowStructure wfStruct = null;
	        try
	        {
	            wfStruct = (WorkFlowStructure)cacheRepository.getFromCache(templateID);
	            if(wfStruct == null)
				{
					wfStruct = loadWorkFlow(wfTemplateID);
				}
	        }
	        catch(DataAccessException dae)
	        {
	            throw new WorkFlowExecutionException(dae);
	        }
	        catch(WorkEngineException dee)
	        {
	            throw new WorkFlowExecutionException(dee);
	        }
			WorkFlowExecutor wfe = new WorkFlowExecutor();
			WorkFlowContext context = new WorkFlowContext();
			context.setTemplateID(wfTemplateID);
			if(message != null)
			    context.setMessage(message);
			else
			{
			    message = new WorkFlowMessage();
				context.setMessage(message);
			}
			wfe.setContext(context);
			Credential credential = AuthUtil.getUserCredential();
			if(credential != null)
			{
			    out.log(Level.FINE,"Usercredential is ID{0}",credential);
				context.setCredential(credential);
			}

			if(wfStruct != null)
                wfe.setWorkFlowStructure(wfStruct);
			if(PersistenceUtil.isLocal())
				return ntLocal.executeWorkFlowInNewTransaction(wfe);
			else
				throw new WorkFlowExecutionException("Executing WorkFlow with Transaction is not supported in client jvm ");
	}
	
	/**
	 * Asynchronous execution in the caller's transaction: both flags are false, and the method
	 * returns as soon as the task is queued. Results go to wfl through the execution handler.
	 */
	public void executeWorkFlow( WorkFlowMessage msg, WorkFlowResultListener wfl  ) throws WorkFlowExecutionException
	{
		long wfTemplateID = msg.getTemplateID();
		Long templateID = new Long(wfTemplateID);
        WorkFlowStructure wfStruct = null;
        try
        {
            wfStruct = (WorkFlowStructure)cacheRepository.getFromCache(templateID);
            if(wfStruct == null)
			{
				wfStruct = loadWorkFlow(wfTemplateID);
			}
        }
        catch(DataAccessException dee)
        {
            throw new WorkFlowExecutionException(dee);
        }
        catch(WorkEngineException dae)
        {
            throw new WorkFlowExecutionException(dae);
        }
		WorkFlowContext context = new WorkFlowContext();
		context.setTemplateID(wfTemplateID);
		if(msg != null)
			context.setMessage(msg);
		else
		{
			msg = new WorkFlowMessage();
			context.setMessage(msg);
		}
		Credential credential = AuthUtil.getUserCredential();
		if(credential != null)
		{
			out.log(Level.FINE,"Usercredential is ID{0}",credential);
		    context.setCredential(credential);
		}

		if(wfStruct != null)
		{
			//Hand the WorkFlow to the thread pool for execution.
		 	WorkFlowExecutorThread wfThread = new WorkFlowExecutorThread(wfStruct,wfl,context,false,false);
			Transaction trans=null;
			try
			{
				// The transaction is captured on the calling thread because the pool thread will
				// not be associated with it. If getTransaction fails, nothing is queued.
				trans=transactionManager.getTransaction();
			}catch (Exception e) {throw new WorkFlowExecutionException(e);}
			if(trans!=null)
			{
				context.setTransactionContext(trans);
			}
			// Returns right away; a pool of threadCount threads runs queued requests in order as
			// threads become free.
			threadPool.execute(wfThread);
		}
	}
	
	/**
	 * Like the two-argument executeWorkFlow, but the thread is flagged without-transaction, and an
	 * optional transaction time is stored in the context.
	 */
	public void executeWorkFlowWithUserTransaction( WorkFlowMessage msg, WorkFlowResultListener wfl ,Integer transactionTime) throws WorkFlowExecutionException
	{
		long wfTemplateID = msg.getTemplateID();
		Long templateID = new Long(wfTemplateID);
        WorkFlowStructure wfStruct = null;
        try
        {
            wfStruct = (WorkFlowStructure)cacheRepository.getFromCache(templateID);
            if(wfStruct == null)
			{
				wfStruct = loadWorkFlow(wfTemplateID);
			}
        }
        catch(DataAccessException dee)
        {
            throw new WorkFlowExecutionException(dee);
        }
        catch(WorkEngineException dae)
        {
            throw new WorkFlowExecutionException(dae);
        }
		WorkFlowContext context = new WorkFlowContext();
		context.setTemplateID(wfTemplateID);
		if(msg != null)
			context.setMessage(msg);
		else
		{
			msg = new WorkFlowMessage();
			context.setMessage(msg);
		}
		Credential credential = AuthUtil.getUserCredential();
		if(credential != null)
		{
			out.log(Level.FINE,"Usercredential is ID{0}",credential);
		    context.setCredential(credential);
		}

		if(wfStruct != null)
		{
			//Hand the WorkFlow to the thread pool for execution.
		 	WorkFlowExecutorThread wfThread = new WorkFlowExecutorThread(wfStruct,wfl,context,false,true);
			Transaction trans=null;
			try
			{
				trans=transactionManager.getTransaction();
			}catch (Exception e) {throw new WorkFlowExecutionException(e);}
			if(trans!=null)
			{
				context.setTransactionContext(trans);
			}
			// A null transactionTime leaves whatever value the context already holds.
			if(transactionTime != null)
			{
				context.setTransactionTime(transactionTime);
			}
			threadPool.execute(wfThread);
		}
	}

	/**
	 * Flags false and true: no transaction is captured, and when the task runs it uses
	 * LocalWorkFlowExecutionHandler.
	 */
	public void executeWorkFlowWithoutTransaction( WorkFlowMessage msg, WorkFlowResultListener wfl ) throws WorkFlowExecutionException
	{
		long wfTemplateID = msg.getTemplateID();
		Long templateID = new Long(wfTemplateID);
        WorkFlowStructure wfStruct = null;
        try
        {
            wfStruct = (WorkFlowStructure)cacheRepository.getFromCache(templateID);
            if(wfStruct == null)
			{
				wfStruct = loadWorkFlow(wfTemplateID);
			}
        }
        catch(DataAccessException dee)
        {
            throw new WorkFlowExecutionException(dee);
        }
        catch(WorkEngineException dae)
        {
            throw new WorkFlowExecutionException(dae);
        }
		WorkFlowContext context = new WorkFlowContext();
		context.setTemplateID(wfTemplateID);
		if(msg != null)
			context.setMessage(msg);
		else
		{
			msg = new WorkFlowMessage();
			context.setMessage(msg);
		}
		Credential credential = AuthUtil.getUserCredential();
		if(credential != null)
		{
			out.log(Level.FINE,"Usercredential is ID{0}",credential);
		    context.setCredential(credential);
		}

		if(wfStruct != null)
		{
			//Hand the WorkFlow to the thread pool for execution.
		 	WorkFlowExecutorThread wfThread = new WorkFlowExecutorThread(wfStruct,wfl,context,false,true);
			threadPool.execute(wfThread);
		}
	}

	/**
	 * Flags true and false: on a local persistence setup, the queued thread runs through
	 * RemoteWorkFlowExecutionHandler with isNewTransaction set.
	 */
	public void executeWorkFlowInNewTransaction( WorkFlowMessage msg, WorkFlowResultListener wfl ) throws WorkFlowExecutionException
	{
		long wfTemplateID = msg.getTemplateID();
		Long templateID = new Long(wfTemplateID);
        WorkFlowStructure wfStruct = null;
        try
        {
            wfStruct = (WorkFlowStructure)cacheRepository.getFromCache(templateID);
            if(wfStruct == null)
			{
				wfStruct = loadWorkFlow(wfTemplateID);
			}
        }
        catch(DataAccessException dee)
        {
            throw new WorkFlowExecutionException(dee);
        }
        catch(WorkEngineException dae)
        {
            throw new WorkFlowExecutionException(dae);
        }
		WorkFlowExecutor wfe = new WorkFlowExecutor();
		WorkFlowContext context = new WorkFlowContext();
		context.setTemplateID(wfTemplateID);
		if(msg != null)
			context.setMessage(msg);
		else
		{
			msg = new WorkFlowMessage();
			context.setMessage(msg);
		}
		Credential credential = AuthUtil.getUserCredential();
		if(credential != null)
		{
			out.log(Level.FINE,"Usercredential is ID{0}",credential);
		    context.setCredential(credential);
		}
		if(wfStruct != null)
		{
			//Hand the WorkFlow to the thread pool for execution.
		 	WorkFlowExecutorThread wfThread = new WorkFlowExecutorThread(wfStruct,wfl,context,true,false);
			threadPool.execute(wfThread);
		}
	}

	public void suspendWorkEngine()
	{
	}

	public void resumeWorkEngine()
	{
	}
	
	/**
	 * A shut-down pool rejects new tasks, so a fresh pool of threadCount threads is built when the
	 * current one is missing or was shut down by stopWorkEngine.
	 */
	public void startWorkEngine()
	{
		out.fine("Starting WorkEngine ");
		if(threadPool == null || threadPool.isShutdown())
			threadPool = Executors.newFixedThreadPool(threadCount);
		WorkEngineUtil.initializeWorkEngineService();				
	}
	
	/**
	 * shutdown lets already-queued workflows finish but refuses new ones. Until startWorkEngine
	 * runs again, asynchronous calls get RejectedExecutionException from the pool.
	 */
	public void stopWorkEngine()
	{
		out.fine("Inside StopWorkngine of WorkEngine");
		if(threadPool != null)
			threadPool.shutdown();

		out.fine("Completed StopWorkngine of WorkEngine");
	}


	/**
	 * Only the DATABASE type is accepted; each call returns a new Scheduler bound to this engine's
	 * name.
	 */
	public Scheduler getScheduler(int type) throws WorkEngineException
	{
		if(type != DATABASE)
			throw new WorkEngineException("No scheduler of type "+type);
		return new Scheduler(workEngineName);
	}

    /**
     * Returns the template ID for a name, with -1 as a sentinel. A DataAccessException is rethrown
     * wrapped, while any other exception type becomes -1.
     */
    public long getIDByName( String name ) throws WorkEngineException
    {
        try
        {
            return PersistenceUtil.getIDByNameForWFTemplate(name);
        }
        catch(DataAccessException dae)
        {
            throw new WorkEngineException(dae);
        }
        catch(Exception e)
        {
            return -1;
        }
    }


	private void initWorkFlowExecutorLocalEJB() throws WorkEngineInitializationException
	{
		try
		{
			// Both beans are looked up once in the constructor, by the names WorkFlowExecutor and
			// WorkFlowExecutorNT, and any lookup failure aborts construction.
			local = (WorkFlowExecutorLocal)BeanUtil.lookup("WorkFlowExecutor");
		}
		catch(Exception e)
		{
			throw new WorkEngineInitializationException(e);
		}
	}

	private void initWorkFlowExecutorLocalNewTxnEJB() throws WorkEngineInitializationException
	{
		try
		{
			ntLocal = (WorkFlowExecutorLocalNT)BeanUtil.lookup("WorkFlowExecutorNT");
		}
		catch(Exception e)
		{
			throw new WorkEngineInitializationException(e);
		}
	}

    /**
     * Collects the NAME column of every "Templates" row for the given type. A null result is
     * reported as an exception, while a result with no rows gives an empty list.
     */
    public List getWorkFlowNamesByType( String wfType ) throws WorkEngineException
    {
        List nameList = new ArrayList();

		DataObject tmpList = null;
        try
        {
            tmpList = PersistenceUtil.getWorkFlowTemplatesByType(wfType);
        }
        catch(DataAccessException dae)
        {
            String msg ="DataAccessException when getting WorkFlowTemplate of Type "+wfType;
            throw new WorkEngineException(msg,dae);
        }

        if(tmpList != null)
        {
			try
			{
				Iterator itr = tmpList.getRows("Templates");
				while(itr.hasNext())
				{
					Row wft = (Row)itr.next();
					String name = (String)wft.get("NAME");
					nameList.add(name);
				}
				return nameList;
			}
			catch(DataAccessException dae)
			{
				throw new WorkEngineException(dae);
			}
        }
        else
        {
            String msg = "No WorkFlow Template is configured for Type "+wfType;
            throw new WorkEngineException(msg);
        }
    }


    /**
     * Holds one queued request: it is built on the calling thread with the structure, listener and
     * context already resolved, then run on a pool thread.
     */
    class WorkFlowExecutorThread implements Runnable,Serializable
    {
		private WorkFlowStructure wfStruct = null;
		private WorkFlowResultListener listener = null;
		private WorkFlowContext wfc = null;
		private WorkFlowExecutor wfe = null;
		/**
		 * isNewTransaction asks for a new transaction through ntLocal; isWithoutTransaction skips
		 * the beans entirely and runs through LocalWorkFlowExecutionHandler.
		 */
		private boolean isNewTransaction = false;
		private boolean isWithoutTransaction = false;
		private WorkFlowExecutionHandler executionHandler = null;
		private WorkFlowListener wfListener;
        public WorkFlowExecutorThread( WorkFlowStructure wfStruct, WorkFlowResultListener listener, WorkFlowContext wfc , boolean isNewTransaction , boolean isWithoutTransaction )
		{
			this.wfStruct = wfStruct;
			this.listener = listener;
			this.wfc = wfc;
			this.isNewTransaction = isNewTransaction;
			this.isWithoutTransaction = isWithoutTransaction;
			// Listener notification failures are printed and swallowed so they never stop the
			// request from being queued.
			try{
				//Getting Factory Class implementation.
				WorkFlowListenerFactory workFlowListenerFactory =  getFactory();
				if(workFlowListenerFactory != null)
				{
					wfListener =  workFlowListenerFactory.getListenerInstance();
					wfListener.workFlowRequested();
				}		
			}catch(Exception e) {e.printStackTrace();}
		}
		
		/**
		 * Creates the shared static factory on first use from the class named in the
		 * WorkFlowListenerFactoryName system property, loaded through the structure. When the
		 * property is unset, it returns null and tries again for the next request.
		 */
		private WorkFlowListenerFactory getFactory() throws Exception
		{
			if(factory != null)
				return factory;
			String wfListenerFactoryName = System.getProperty("WorkFlowListenerFactoryName");
			if(wfListenerFactoryName != null)
			{
				Class clazz = wfStruct.getClassForName(wfListenerFactoryName);
				factory = (WorkFlowListenerFactory)clazz.newInstance();
			}
			return factory;
		}
		
        /**
         * Signals the start to the listener, builds a new executor from the stored structure and
         * context, picks a handler and runs it. Any exception is logged at SEVERE and goes no
         * further.
         */
        public void run()
		{
			try{
					if(wfListener != null)
					{
						wfListener.workFlowStarted();
					}
			}catch(Exception e) {e.printStackTrace();}
			wfe = new WorkFlowExecutor();

		 	if(wfStruct != null)
				wfe.setWorkFlowStructure(wfStruct);
			if(wfc != null)
				wfe.setContext(wfc);
			// The choice comes from two inputs. For example, executeWorkFlowInNewTransaction on a
			// local setup gives isLocal true and isWithoutTransaction false, so the remote handler
			// gets both beans and isNewTransaction true. executeWorkFlowWithoutTransaction always
			// leads to the local handler.
			if(PersistenceUtil.isLocal() && (!isWithoutTransaction))
			{
				out.log(Level.FINE,"RemoteWorkFlowExecutionHandler called with isWithoutTransaction - {0} isNewTransaction - {1} ",new Object[] {isWithoutTransaction,isNewTransaction });
				executionHandler = new RemoteWorkFlowExecutionHandler(wfe,listener,local,ntLocal,isNewTransaction);
			}
			else
			{
				executionHandler = new LocalWorkFlowExecutionHandler(wfe,listener);
			}
			try
			{
				executionHandler.execute();
			}
			catch(Exception e)
			{
				out.log(Level.SEVERE,"Error executing the Async WorkFlow ",e);
			}
		}
        /**
         * Asks the running executor to stop. wfe is set only once run starts, so a call made
         * before that does nothing, and any failure is only logged.
         */
        public void stopRunnable()
		{
			try
			{
				out.finer("Calling StopRunnable ");
				if(wfe != null)
					wfe.stopWorkFlow();
			}
			catch(Exception e)
			{
				out.log(Level.SEVERE,"Error stopping the WorkFlow {0}",e);
			}
		}
    }

}
