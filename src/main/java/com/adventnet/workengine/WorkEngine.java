package com.adventnet.workengine;

import com.adventnet.workengine.message.WorkFlowMessage;
import com.adventnet.workengine.scheduler.Scheduler;

import java.util.List;

/**
 * Workengine is the central class of the application that creates work flows and executes them. 
 * The state of the work flows can be suspended or resumed using this class. 
 * This is the base interface for the WorkEngine-one kind of implementation
 * may rely on RDBMS for persistence while the other might not. 
 * The implementation is up to the user. 
 */
public interface WorkEngine {

	/**
	 * Defines that WorkEngine uses persistant storage
	 */
	public static final int DATABASE = 1;

	/**
	 * Initialises a WorkFlowMessage with the attributes of a WorkFlow 
	 * identified by the name of the WorkFlow.
	 * @param name The WorkFlow's name
	 * @param message WorkFlowMessage
	 * @throws WorkEngineException
	 */ 
	public void initWorkFlowMessage(String name, WorkFlowMessage message) throws WorkEngineException;

	/**
	 * Initialises a WorkFlowMessage with the attributes of a WorkFlow 
	 * identified by the id of the WorkFlow.
	 * @param id WorkFlow's id
	 * @param message the WorkFlowMessage
	 */ 
	public void initWorkFlowMessage(long id, WorkFlowMessage message) throws WorkEngineException;

	/**
	 * Creates and executes a WorkFlow.
	 * @param flowMessage WorkFlowMessage
	 * @throws WorkFlowExecutionException
	 */
	public WorkFlowMessage executeWorkFlow(WorkFlowMessage flowMessage) throws WorkFlowExecutionException;

	/**
	 * Creates and executes a WorkFlow in a new Transaction handled by the WorkEngine.
	 * WorkEngine will create and commit the transaction once the WorkFlow is executed
	 * successfully. If any exceptions occur, the transaction will be rolled back.
         * @param flowMessage WorkFlowMessage
	 * @throws WorkFlowExecutionException
	 */
	public WorkFlowMessage executeWorkFlowInNewTransaction(WorkFlowMessage flowMessage) throws WorkFlowExecutionException;

	/**
	 * Creates and executes a WorkFlow without any transaction.
	 * @param flowMessage
	 * @throws WorkFlowExecutionException
	 */
	public WorkFlowMessage executeWorkFlowWithoutTransaction(WorkFlowMessage flowMessage) throws WorkFlowExecutionException;

	/**
	 * Creates and executes a WorkFlow.
	 * @param flowMessage WorkFlowMessage
	 * @param listener The listener that will be notified when exceptions occur during workflow execution
	 * @throws WorkFlowExecutionException
	 */
	public void executeWorkFlow(WorkFlowMessage flowMessage, WorkFlowResultListener listener) throws WorkFlowExecutionException;

	/**
	 * Creates and executes a WorkFlow with the given transaction type.
	 * @param flowMessage WorkFlowMessage
	 * @param listener The listener that will be notified when exceptions occur during workflow execution
	 * @param transactionType Transaction type
	 * @throws WorkFlowExecutionException
	 */
	public void executeWorkFlowWithUserTransaction(WorkFlowMessage flowMessage, WorkFlowResultListener listener, Integer transactionType) throws WorkFlowExecutionException;

	/**
	 * Creates and executes a WorkFlow in a new Transaction handled by the WorkEngine.
	 * WorkEngine will create and commit the transaction once the WorkFlow is executed
	 * successfully. If any exceptions occur, the transaction will be rolled back.
	 * @param flowMessage WorkFlowMessage
	 * @param listener The listener that will be notified when exceptions occur during workflow execution
	 * @throws WorkFlowExecutionException
	 */
	public void executeWorkFlowInNewTransaction(WorkFlowMessage flowMessage, WorkFlowResultListener listener) throws WorkFlowExecutionException;

	/**
	 * Creates and executes a WorkFlow without any transaction.
	 * @param flowMessage WorkFlowMessage
	 * @param listener The listener that will be notified when exceptions occur during workflow execution
	 * @throws WorkFlowExecutionException
	 */
	public void executeWorkFlowWithoutTransaction(WorkFlowMessage flowMessage, WorkFlowResultListener listener) throws WorkFlowExecutionException;

	/**
	 * Suspends all the WorkFlows running in the WorkEngine.
	 * @throws Exception
	 */
	public void suspendWorkEngine() throws Exception;

	/**
	 * Resumes all the WorkFlows suspended in the WorkEngine.
	 * @throws Exception
	 */
	public void resumeWorkEngine() throws Exception;

	/**
	 * To start the WorkEngine.
	 */
	public void startWorkEngine();

	/**
	 * To stop the WorkEngine.
	 */
	public void stopWorkEngine();

	/**
	 * To get the List of WorkFlow Names of a particular type.
	 * @param type the type of the WorkFlows
	 * @throws WorkEngineException
	 */
	public List getWorkFlowNamesByType(String type) throws WorkEngineException;

	/**
	 * To get the name of the WorkEngine
	 * @return the name of the WorkEngine
	 */
	public String getWorkEngineName();

	/**
	 * The engine's scheduler of the given kind; DATABASE is the one kind.
	 */
	public Scheduler getScheduler(int type) throws WorkEngineException;
}
