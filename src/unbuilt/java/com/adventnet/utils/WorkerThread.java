package com.adventnet.utils;

/**
 * <p>
 * Thread Class used for running tasks.
 * It picks up tasks from Scheduler and runs it and then picks the 
 * next task
 * </p>
 */
public class WorkerThread extends Thread {
    Scheduler scheduler = null;
    public WorkerThread(Scheduler s, String name) {
	super(name);
	this.scheduler = s;
    }
    public void run() {
	while(!Scheduler.STOP_ALL && !scheduler.STOP_THIS) {
	    {
		Runnable task = null;
		try{
		    waitUntilAsked();
		    task = scheduler.getNextTask();
		    // A null task is skipped and the loop waits again.
		    if(task != null) {
			task.run();
		    }		
		}catch(Exception exc) {
		    System.err.println(SnmpUtils.getString("Exception running task: ")+" " + exc);
		    exc.printStackTrace();
		}
	    }
	}
	synchronized(Scheduler.class) {
	    scheduler.NUM_THREADS_STOPPED++;

	    Scheduler.TOTAL_THREADS--;
	}
    }
    /**
     * Causes the thread to wait until it is awakened
     */
    synchronized void waitUntilAsked() {
	// Keeps waiting till the Scheduler STOP_ALL or STOP_THIS is set
	while(scheduler.ready_tasks.size() == 0) {
	    if (Scheduler.STOP_ALL || scheduler.STOP_THIS) {
		break;
	    } else {
		try {
		    // Timed wait, so the size and stop checks rerun every 100 ms even when wakeUp is
		    // never called.
		    wait(100);
		} catch(InterruptedException ie) {}
	    }
	}
    }
    /**
     * Used to wake up the thread. The threads are woken up once there
     * are tasks that are ready for running.
     */
    synchronized void wakeUp() {
	notifyAll();
    }
}
