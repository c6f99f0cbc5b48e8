package com.adventnet.fa.server.lc;

import java.util.logging.Level;
import java.util.logging.Logger;

/** 
 * 
 * A generic class (triggers the tasks)
 */

public class TriggerTasks extends Thread{
	
	private static final Logger LOGGER = Logger.getLogger( TriggerTasks.class.getName() );

	int wait_time = 20000;
	String threadName = "TriggerTasks";
	String[] array = {"ConfigurationTablePopulator-1","ConfigurationTablePopulator-2","ConfigurationTablePopulator-3","ConfigurationTablePopulator-4","ConfigurationTablePopulator-5","ConfigurationTablePopulator-6","ConfigurationTablePopulator-7"};
	Object obj = new Integer(0);
	boolean runOnce = false;
	private int status = 7;
	
	//variables used to split the hourly and daily table
	private long populatedHrTablePreviouslyAt = -1L; 
	//if the hourly table was populated less than this many milliseconds ago, only part of the tasks are run
	private long breakingPoint  = 7*60*1000; 
	private int size;
	//milliseconds after the last split when the table splitter tasks are included again
	private long splitPoint = 1*90*60*1000;
	
	private long highFlowRateSplitPoint = 7*60*1000;
	private long previouslySplittedAt = -1L;
	private static boolean isHighFlowCondition = "true".equals(System.getProperty("highFlow","false")) ;
	
	public TriggerTasks( String threadName, int waitfor,String[] tasks,boolean runOnce) {
		LOGGER.log(Level.INFO,"Creating new instance for {0}",threadName);
		this.threadName = threadName;
		this.wait_time = waitfor;
		if(tasks != null){ 
			this.array = tasks;			
		}
		this.runOnce = runOnce;		
		size = array.length;
		previouslySplittedAt = System.currentTimeMillis();
		splitPoint = "true".equals(System.getProperty("highFlow","false")) ? highFlowRateSplitPoint : splitPoint;
		// Only under the highFlow property does the constructor start the thread itself; otherwise
		// the caller must start it.
		if(isHighFlowCondition){
			start();
		}
	}

	public void awaken(){
		synchronized(obj){
			obj.notify();
		}
	}
	

	public int getStatus(){
		return status;
	}
	public void run(){
		Thread.currentThread().setName(threadName);
		try{
			boolean wait = true;
			LOGGER.log(Level.INFO,"TriggerTask ... status of runOnce is -->"+this.runOnce);
			if(this.runOnce){
				while(wait){
					LOGGER.log(Level.INFO," Wait Count for Host ::{0} ::  Temp Thread :{1} :: "
							+ "Thanks for waiting {2} seconds",new Object[]{threadName,Thread.currentThread().getName(),new Integer(wait_time)});
					synchronized(obj){
						// The timeout wait ends early on awaken(); either way the tasks then run
						// exactly once.
						obj.wait(wait_time);
					}
					status = 8;
					LOGGER.log(Level.INFO," Hei !!! Good Starting Generating Reports ============>>>>{0} for :::{1}",new Object[]{Thread.currentThread().getName(),threadName});
					WriterRepository.getInstance().flushWriters();
					PacketUtil.executeTaskGroups(array);					
					Thread.currentThread().setName(threadName);
					wait = false;
				}//end of while
			}else{
				//running this task using scheduler
				LOGGER.log(Level.INFO,"TriggerTask.run() inside scheduled Task block !!");
				if(isHighFlowCondition){
					LOGGER.log(Level.INFO,"inside highFlowRateCondition !!");
					String[] onlyHFlowTask = new String[]{"HighFlowCruncher"};					
					String[] allTasks = new String[]{"HighFlowCruncher","ConfigurationTablePopulator-5","ConfigurationTablePopulator-6","ConfigurationTablePopulator-7"};					
					while(wait){
						LOGGER.log(Level.INFO," Hei !!! Good Starting Generating Reports using high flow rate tasks Start");
						// The daily-to-yearly tasks run once per set of the shared flag, which is
						// then cleared here.
						if(PacketUtil.includeDailyToYearlyTasks){
							PacketUtil.executeTaskGroups(allTasks);
							PacketUtil.includeDailyToYearlyTasks = false;
						}else{
							PacketUtil.executeTaskGroups(onlyHFlowTask);	
						}	
					synchronized(obj){
						if(this.isInterrupted() ){
							LOGGER.log(Level.INFO," Clear Interruption in TriggerTask has to be called before wait() call ......");
							clearInterruption();
						}	
						try{
							obj.wait(wait_time);
						}catch(InterruptedException ie){
							// an interruption only ends this wait early; the next run follows
						}
					}
				}//end of while true
				}else{
					//runOnce false for normal collection !!!
									
				
					while(wait){					
						LOGGER.log(Level.INFO," Hei !!! Good Starting Generating Reports ============>>>>{0} for :::{1}",new Object[]{Thread.currentThread().getName(),threadName});
						// The hourly timer starts at the first pass only for four-task groups;
						// other sizes never take the partial branch.
						populatedHrTablePreviouslyAt = populatedHrTablePreviouslyAt == -1L && size == 4 ? System.currentTimeMillis() : populatedHrTablePreviouslyAt;
						long timeToIncludeSplitTask = System.currentTimeMillis() - previouslySplittedAt;
						// The splitters run again after 90 minutes, or after 7 minutes under
						// highFlow, counted from construction or the last split.
						boolean includeSplitTask =  timeToIncludeSplitTask >= splitPoint ? true : false;
						// Within 7 minutes of the last full hourly run, four tasks become the
						// first three, or the four plus the splitters in positions 3 and 4 when a
						// split is due.
						if(size == 4 && (System.currentTimeMillis() - populatedHrTablePreviouslyAt)  < breakingPoint){
							//execute only the first 3 tasks
							LOGGER.log(Level.INFO,"TriggerTasks inside < 7 min check execute only 3 tasks");							
							int newGroupSize  = 0;
							String[] newTaskGroups;
							if(includeSplitTask){								
								newGroupSize = size + 1;
								newTaskGroups = new String[newGroupSize];
								newTaskGroups = copyContents(array,newTaskGroups,true);
							}else{								
								newGroupSize = size - 1;
								newTaskGroups = new String[newGroupSize];
								newTaskGroups = copyContents(array,newTaskGroups,false);
							}
							
							PacketUtil.executeTaskGroups(newTaskGroups);
						}else{
							//execute all tasks
							LOGGER.log(Level.INFO,"TriggerTasks Inside > 7 min check abt to execute all tasks");
							populatedHrTablePreviouslyAt = size == 4 ? System.currentTimeMillis() : populatedHrTablePreviouslyAt;
							String[] newTaskGroups;
							// With a split due, four tasks grow to six and the splitters take
							// positions 4 and 5.
							if(includeSplitTask){
								int newGroupSize = size + 2;
								newTaskGroups = new String[newGroupSize];
								newTaskGroups = copyContents(array,newTaskGroups,true);
							}else{
								newTaskGroups = array;	
							}							
							PacketUtil.executeTaskGroups(newTaskGroups);
						}
						if(includeSplitTask){
							previouslySplittedAt = System.currentTimeMillis();	
						}
						Thread.currentThread().setName(threadName);
						LOGGER.log(Level.INFO," Wait Count for Host ::{0} ::  Temp Thread :{1} :: "
								+ "Thanks for waiting {2} seconds",new Object[]{threadName,Thread.currentThread().getName(),new Integer(wait_time)});
						synchronized(obj){
							if(this.isInterrupted() ){
								LOGGER.log(Level.INFO," Clear Interruption in TriggerTask has to be called before wait() call ......");
								clearInterruption();
							}	
							try{
								obj.wait(wait_time);
							}catch(InterruptedException ie){
								// an interruption only ends this wait early; the next run follows
							}
						}
					}
				}//end of else
			}//end of normal collection !!				
		}catch(Exception ee){
			ee.printStackTrace();
			LOGGER.log(Level.INFO," Clear Interruption has to be called from TriggerTask catch block......");
			clearInterruption();
		}finally{
			LOGGER.log(Level.INFO," It's finally block of TriggerTask......");
		}
		LOGGER.log(Level.INFO, " Exiting thread for{0}:: {1} :: Thanks for waiting {2} seconds", new Object[]{threadName,Thread.currentThread().getName(),new Integer(wait_time)});
		status = 9;
	}
	
	/**
	 * Copies the task groups into the destination, either adding the raw and hourly
	 * table splitter tasks or leaving out the last task.
	 */
	private  String[] copyContents(String[] source, String[] destination ,boolean includeRawTableSplitter) {
		if(includeRawTableSplitter){
				System.arraycopy( source, 0, destination, 0, size );
				int dstLength   = destination.length;
				// The splitters take the last two slots: a destination of length 5 means the last
				// source task was dropped, so they overwrite index 3 and fill index 4; otherwise
				// they are appended after the source tasks.
				int indexOfRawTableSplitter = dstLength - 2;
				destination[indexOfRawTableSplitter++]  = "RawTableSplitter";
				destination[indexOfRawTableSplitter]  = "HourlyTableSplitter";
		}else{
			System.arraycopy( source, 0, destination, 0, size - 1 );
		}
		return destination;		
	}
	
	/**
	 *  Clear Thread's interruption state.
	 */
	private void clearInterruption() {
		if(this != null && this.isInterrupted()){
			LOGGER.log(Level.WARNING,"Thread was interrupted while running TriggerTask");
			// interrupted() is static and clears the flag of the calling thread, which is this
			// thread only when called from run.
			this.interrupted();	
			LOGGER.log(Level.WARNING,"Interruption cleared on TriggerTask");
		}else{
			LOGGER.log(Level.WARNING,"In TriggerTask clearInterruption, this.isInterrupted() -> false");
		}
	}//end of method clearInterruption
}
