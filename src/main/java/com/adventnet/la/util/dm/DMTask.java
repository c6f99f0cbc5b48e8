/*
 * Runs one configured task: the pre processes, then, only if they all succeed, the main and post
 * processes, each step driven by a handler built from its process config. The group's tx property
 * chooses whether one transaction spans the whole task or each handler gets its own, which also
 * decides whether a failing handler stops the run or is rolled back and skipped. When an exception
 * cuts the run short after the pre processes succeeded, the post processes are still attempted.
 */
package com.adventnet.la.util.dm;

import com.adventnet.la.util.TransactionHandler;

import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DMTask implements Runnable
{
	private static final Logger LOGGER=Logger.getLogger(DMTask.class.getName());
	private static Logger logger = Logger.getLogger(DMTask.class.getName());
	/**
	 * Per thread: each scheduler thread sees its own value, and executeTask resets it to null at
	 * the end of every run.
	 */
	public ThreadLocal abort = new ThreadLocal();
	TransactionHandler txn = null;
	DMTaskConfig taskConfig = null;
	DMTaskGroup taskGroup = null;
	/**
	 * True means one transaction around the whole task, false one per handler; the value persists
	 * between runs of this instance.
	 */
	boolean task_tx = true;
	public DMTask()
	{
		try
		{
			txn = TransactionHandler.getInstance();
		}
		catch(Exception e)
		{
			LOGGER.log(Level.FINER," Error occured while getting transaction handler");
			e.printStackTrace();
		}
	
	}
	public void setConfig(DMTaskConfig taskConf)
	{
		taskConfig = taskConf;
	}
	public DMTaskConfig getTaskConfig()
	{
		return taskConfig;
	}
	public void setTaskGroup(DMTaskGroup tg)
	{
		this.taskGroup = tg;
	}
	public DMTaskGroup getTaskGroup()
	{
		return taskGroup;
	}
	/**
	 * Synchronized, so one instance never runs on two threads at once; a direct call waits for a
	 * scheduled run to finish.
	 */
	public synchronized void run() 
	{
		long intime = System.currentTimeMillis();
		logger.log(Level.INFO, "Executing Task [{0}]",taskConfig.getName());
		if(taskConfig.getName() != null)
		{
			// The scheduler thread keeps this name after the task returns.
			Thread.currentThread().setName(taskConfig.getName());
		}
		String tx_type = taskGroup.getProperty("tx");
		LOGGER.log(Level.FINER,"Tx type:{0}",tx_type);
		// process and task switch modes; a missing or other value keeps the mode of the last run,
		// which is task mode at first.
		if("process".equalsIgnoreCase(tx_type))
		{
			task_tx = false;
		}
		else if("task".equalsIgnoreCase(tx_type))
		{
			task_tx = true;
		}
		executeTask();
		logger.log(Level.FINE,"Time taken for executing task [{0}] is [{1}]" ,new Object[]{taskConfig.getName(),new Long(System.currentTimeMillis()-intime)});
	}

	public void executeTask() 
	{
		boolean post_executed = false;
		Vector processes = null;
		boolean flag = false;
		try
		{
			if(task_tx)
			{

				txn.begin();
			}
			processes = taskConfig.getPreProcesses();
			logger.log(Level.FINE,"Executing pre process for task[{0}]" ,taskConfig.getName());
			// In task mode a failing handler throws out of here, so flag stays false; in process
			// mode failures come back as false instead.
			flag = handleProcesses(processes);
			if(flag)
			{
				logger.log(Level.FINE,"Executing process for task[{0}]" ,taskConfig.getName());
				processes = taskConfig.getProcesses();
				handleProcesses(processes);
				logger.log(Level.FINE,"Executing post process for task[{0}]" ,taskConfig.getName());
				processes = taskConfig.getPostProcesses();
				handleProcesses(processes);
				post_executed = true;
			}
			else
			{
				LOGGER.log(Level.FINER,"Pre process failed for:{0}",taskConfig.getName());	
			}
			// The commit also runs when the pre processes failed, closing a transaction that did
			// no main or post work.
			if(task_tx)
			{
				txn.commit();
			}

		}
		catch(Exception e)
		{

			LOGGER.log(Level.FINER," Error occured while executing task :: ");

			e.printStackTrace();
			if(task_tx)
			{
				try
				{
					txn.rollback();
					System.err.println(" Task Level Transaction Rolled back");
					clearInterruption();

				}
				catch(Exception excp)
				{
					System.err.println(" Problem in rolling back the transaction");
					excp.printStackTrace();
				}
			}
		}
		finally
		{
			// pre processes succeeded but the regular post processes did not run: run them as a fallback
			if(flag && !post_executed)
			{
				try
				{
					if(task_tx)
					{

						txn.begin();
					}
					logger.log(Level.FINE,"Executing falback post process for task[{0}]" , taskConfig.getName());
					processes = taskConfig.getPostProcesses();
					handleProcesses(processes);
					if(task_tx)
					{
						txn.commit();
					}
				}
				catch(Exception e)
				{

					if(task_tx)
					{
						try
						{
							txn.rollback();
							LOGGER.log(Level.FINER,"Transaction Rolled back");
							clearInterruption();

						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
					}
					System.err.println("problem executing fallback post process for task...");
					e.printStackTrace();
				}
			}
		}
		abort.set(null);
	}
	protected boolean handleProcesses(Vector processes) throws Exception
	{
		if(abort.get() != null)
		{
			if(((Boolean)abort.get()).booleanValue())
			{
				LOGGER.log(Level.FINER,"Aborting processes {0}",processes);

			}
		}
		DMProcessConfig processConf = null;
		DMProcessHandlerInterface handler = null;
		boolean flag = true;
		// Returns true only if every handler exists and succeeds; an empty list returns true. A
		// null handler marks failure but the loop goes on.
		for(int i=0;i<processes.size();i++)
		{
			processConf = (DMProcessConfig)processes.elementAt(i);
			handler = processConf.getProcessHandlerInstance();
			if(handler != null)
			{
				handler.setConfig(processConf,taskConfig,this);
				try
				{
					if(!task_tx)
					{
						txn.begin();
					}
					handler.executeProcess();
					if(!task_tx) 
					{
						txn.commit();
					}
				}
				catch(Exception e)
				{
					LOGGER.log(Level.FINER," Error occured while executing process :: ");
					flag = false;
					e.printStackTrace();
					if(task_tx)
					{
						// In task mode the first failure ends the loop, leaving later handlers
						// unrun, and executeTask rolls back.
						throw e;
					}
					// In process mode only this handler's transaction is rolled back and the loop
					// continues with the next process.
					try
					{
						txn.rollback();
						LOGGER.log(Level.FINER,"Transaction Rolled back");
						clearInterruption();

					}
					catch(Exception excp)
					{
						System.err.println(" Problem in rolling back the transaction");
						excp.printStackTrace();
					}
				}
			}
			else
			{
				LOGGER.log(Level.FINER," Handler is null ");
				flag =false;
			}
		}
		return flag;
	}
	private void clearInterruption()
	{
		// Reads the group's scheduler thread, which can differ from the current thread; since
		// Thread.interrupted clears only the current thread's flag, it is cleared only when they match.
		Thread mythread = getTaskGroup().scheduler.getThread();
		if(mythread != null && mythread == Thread.currentThread())
			if(mythread.isInterrupted())
			{
				logger.log(Level.WARNING, "Thread was interrupted while running task [{0}]",taskConfig.getName());
				Thread.interrupted();
				logger.log(Level.WARNING, "Interruption cleared on task [{0}]",taskConfig.getName());
			}
	}
}
