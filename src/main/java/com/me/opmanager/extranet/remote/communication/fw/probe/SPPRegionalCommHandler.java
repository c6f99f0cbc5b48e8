/*
 * Detects loss of the link to the central server, reconnects in the background, and swaps to the
 * standby server when failures go on too long or too often. The constructor reads the failover
 * settings from NOCServerCommAPI and stores the intervals in milliseconds. A session calls
 * generalFailure, which starts one ReEstablishmentThread unless one is already running. That
 * thread sleeps and retries the connection through the shared SPPCommInitIfc. On success it
 * installs the connection in the session, briefly reads incoming data with a TempReadThread, wakes
 * waiters on commLock and clears the started flag. The failure start time and retry counters are
 * handler fields that the thread updates.
 */
package com.me.opmanager.extranet.remote.communication.fw.probe;

import com.adventnet.management.log.SystemUtil;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.CommunicationException;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.SPPCommInitIfc;
import com.me.opmanager.extranet.remote.communication.fw.SPPCommParser;
import com.me.opmanager.extranet.remote.communication.fw.SPPRegionalCommIfc;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;

import java.util.Properties;

public class SPPRegionalCommHandler{

    
    /**
     * Holds the switchover interval; getSwitchOverDetails and setFailover overwrite this default,
     * so it is normally in milliseconds after construction.
     */
    int switchOverInt      = 3600;
    int retries            = 0;
    int reEstablishInterval = 30;
    boolean commStatus = true;
    /**
     * failureStartTime, intervalCount and retriesCount are written only by the re-establishment
     * thread and measure the current streak of failed attempts.
     */
    long failureStartTime = 0;
    long intervalCount = 0;
    int retriesCount = 0; 
    /**
     * switchOver enables the time-based trigger and retry enables the count-based trigger; each is
     * cleared when its configured value is not positive.
     */
    boolean switchOver = true;
    boolean retry    = true;
    boolean failOver = true;
    /**
     * Guarded by the handler's monitor: generalFailure sets it and the thread clears it after
     * reconnecting, so at most one thread runs at a time.
     */
    boolean reEstablishmentStarted = false;
    private SPPRegionalSession regSession = null;
    /**
     * True while the configured primary is the current server; switchOverAction toggles it after
     * each successful swap.
     */
    boolean flag = true;

    public SPPRegionalCommHandler(SPPRegionalSession session){
        regSession = session;
        getSwitchOverDetails();
    }

    /**
     * Reloads the interval from configuration, with the same seconds-to-milliseconds
     * conversion done at construction.
     */
    public void setFailover(boolean failOver){
        this.failOver = failOver;
        // The switchOver and retry flags keep the values set at construction.
        this.switchOverInt = NOCServerCommAPI.getInstance().getSwitchOverInterval() * 1000;
    }
    
    private void getSwitchOverDetails(){
       // With no standby name or a non-positive standby port, failover stays off and failed
       // attempts are simply retried.
       if(NOCServerCommAPI.getInstance().getStandByNOCServerName().equals("") || NOCServerCommAPI.getInstance().getStandByNOCServerPort() <= 0){    
           this.failOver = false;
       }
       this.switchOverInt = NOCServerCommAPI.getInstance().getSwitchOverInterval();
       this.retries = NOCServerCommAPI.getInstance().getRetries();
       this.reEstablishInterval = NOCServerCommAPI.getInstance().getReEstablishInterval();
       
       // If both triggers are disabled, the interval falls back to 3600 seconds, so a timed
       // switchover remains, for example 0 retries and 0 interval give 3,600,000 ms.
       if(this.retries <= 0 && this.switchOverInt <= 0){
           this.switchOverInt = 3600;
       }
       if(this.retries <= 0){
         this.retry = false;
       }
        
       if(this.switchOverInt <= 0){
         this.switchOver = false;
      }else{
          // Seconds to milliseconds, for example 60 becomes 60000.
          this.switchOverInt *= 1000;
      }
       if(this.reEstablishInterval <= 0){
           this.reEstablishInterval = 30;
       }
       this.reEstablishInterval *= 1000;
        if(this.failOver){
            DistributedLogManager.DISTOUT.log("The following are the DMS failOver configuration details : ",1);
            DistributedLogManager.DISTOUT.log("StandBy ServerName and StandBy ServerPort are " + NOCServerCommAPI.getInstance().getStandByNOCServerName()+":"+NOCServerCommAPI.getInstance().getStandByNOCServerPort(),1);
            if(this.switchOver){
                DistributedLogManager.DISTOUT.log("SwitchOverInterval - " + this.switchOverInt,1);
            }
            if(this.retry){
                DistributedLogManager.DISTOUT.log("Retries - " + this.retries,1);
            }
            DistributedLogManager.DISTOUT.log("ReEstablishInterval - " + this.reEstablishInterval,1);
        }
    }
    
       public synchronized void generalFailure(){
        // A new thread starts only when none is running, no shutdown is under way and the last
        // upgrade did not fail; the message records which condition blocked it.
        boolean startReEstablishmentThread = (!this.reEstablishmentStarted) && (!SPPRegionalSession.SHUTDOWN) && (!SPPRegionalSession.isUpgradeFailed);
        String msg = startReEstablishmentThread ? "" : " :: Reason : " +(this.reEstablishmentStarted ? "Thread is already running" : SPPRegionalSession.SHUTDOWN ?  "Shut down is true" : SPPRegionalSession.isUpgradeFailed ? "last upgrade failed " : "");
        DistributedLogManager.DISTOUT.log("General Failure :: Do we need to start ReEstablishmentThread ? "+startReEstablishmentThread+msg ,1);
           if(startReEstablishmentThread){
            // Set while still holding the monitor and before start, so a concurrent caller cannot
            // launch a second thread.
            this.reEstablishmentStarted = true;
            ReEstablishmentThread establish = new ReEstablishmentThread();
            establish.start();
        }
    }
    
    class ReEstablishmentThread extends Thread{
        boolean commStatus = true;
        boolean established = false;
        SPPCommInitIfc commInit = null;

        public ReEstablishmentThread(){
            
        }

        public void run(){
            Properties props = SPPCommParser.getInstance().getCommunicationProps();
            SPPRegionalCommIfc commImpl = null;
            while(!established){
                // Re-read on every pass because a switchover can replace the handler's init
                // implementation with one for the other protocol.
                commInit = SPPRegionalHandler.getInstance().getCommInitIfc();
                try{
                    // Sleeping comes first, so even the first attempt waits a full interval; an
                    // interrupt just shortens the wait.
                    Thread.sleep(reEstablishInterval);
                }catch(Exception ex){}

                try{
                    // Only CommunicationException is caught here; it leaves commImpl null and
                    // falls into the failover accounting.
                    commImpl = commInit.open(props);
                    commImpl.initialize(props);
                }catch(CommunicationException ce){
                    commImpl = null;
                    System.err.println("Communication Exception while opening the Comm Impl" +ce);
                }
                
                if(commImpl == null){
                    if(failOver){
                        long currentTime = System.currentTimeMillis();
                        // commStatus true marks the first failure of a streak, which resets the
                        // counters. Example with a 60000 ms interval and 30000 ms sleeps: the
                        // elapsed time becomes about 30000, then 60000 (not greater), then 90000,
                        // which triggers the switch. With 3 retries, the fifth failed attempt
                        // makes retriesCount 4 > 3.
                        if(commStatus){
                            intervalCount = 0;
                            retriesCount = 0;
                            failureStartTime = currentTime;
                        }else{
                            intervalCount = currentTime - failureStartTime;
                            retriesCount++;
                        }
                        commStatus = false;
                        if(switchOver && intervalCount > switchOverInt){
                            // Resetting commStatus makes the next failure against the new server
                            // start a fresh streak.
                            commStatus = true;
                            switchOverAction();
                        }else if(retry && retriesCount > retries){
                            commStatus = true;
                            switchOverAction();
                        }
                     }
                }else{
                    regSession.commImpl = commImpl;
                    regSession.warmStart = true;
                    established = true;
                    TempReadThread tempReadThread = null;
                    // In two-way mode a temporary reader reads and publishes incoming data while
                    // the version check and status message below run.
                    if(regSession.twoway){
                        tempReadThread = new TempReadThread(regSession);
                        tempReadThread.start();
                    }
                    boolean reEstablished = false;
                    try{
                       // The patch version is validated only when the session is not yet marked as
                       // communicating and both static flags are set; reEstablished records that
                       // it passed.
                       if(!regSession.communicationStatus && SPPRegionalSession.ID_REQUEST_STATUS && SPPRegionalSession.PRODUCT_VERSION_RESPONSE){
                           regSession.validatePatchVersion();
                           reEstablished = true;
                       }
                    }catch(Exception ex){
                       System.err.println("Exception during the Patch Version check " +ex);
                    }
                    if(!regSession.communicationStatus && SPPRegionalSession.ID_REQUEST_STATUS && SPPRegionalSession.probeStarted && reEstablished){
                      regSession.communicationMessage(false,"");   
                    }     
                    // This only asks the reader to stop; it leaves its loop after the read in
                    // progress returns.
                    if(regSession.twoway){
                       tempReadThread.setTempRead(false);
                    }
                    // Wakes threads blocked on commLock so they use the new connection.
                    synchronized(regSession.commLock){
                        try{
                            regSession.commLock.notifyAll();
                        }catch(Exception ex){}
                    }
                    // Cleared under the handler's monitor so a later generalFailure can start a
                    // new thread; the loop ends because established is true.
                    synchronized(SPPRegionalCommHandler.this){ reEstablishmentStarted =false; }
                }
            }
        }
    }

      /**
       * Swaps the name, protocol and port between primary and standby, then refreshes the session;
       * an exception returns false and leaves flag unchanged.
       */
      private boolean switchOverAction(){
        try{
            String serverName = NOCServerCommAPI.getInstance().getNOCServerName();
            NOCServerCommAPI.getInstance().setNOCServerName(NOCServerCommAPI.getInstance().getStandByNOCServerName());
            NOCServerCommAPI.getInstance().setStandByNOCServerName(serverName);
            
            String protocol = NOCServerCommAPI.getInstance().getNOCProtocol();
            NOCServerCommAPI.getInstance().setNOCProtocol(NOCServerCommAPI.getInstance().getStandbyNOCProtocol());
            NOCServerCommAPI.getInstance().setStandbyNOCProtocol(protocol);
            
            int port = NOCServerCommAPI.getInstance().getNOCServerPort();
            NOCServerCommAPI.getInstance().setNOCServerPort(NOCServerCommAPI.getInstance().getStandByNOCServerPort());
            NOCServerCommAPI.getInstance().setStandByNOCServerPort(port);
            NOCServerCommAPI.getInstance().updateSession();
            }catch(Exception ex){
            ex.printStackTrace();
            return false;
            }
         // Starting from true, the first swap reports Standby and the next reports Primary again.
         this.flag = !flag;
         String role = "Primary";
         role = flag ? role : "Standby";
         SystemUtil.cout.println("\n"+NmsUtil.GetString("FailOver Action : DMS will start contacting the "+role+ " Central Server at ")+ NOCServerCommAPI.getInstance().getNOCServerName()+" : "+NOCServerCommAPI.getInstance().getNOCServerPort());
         DistributedLogManager.DISTOUT.log("FailOver Action : DMS will start contacting the "+role+ " Central Server at " + NOCServerCommAPI.getInstance().getNOCProtocol() + "://" + NOCServerCommAPI.getInstance().getNOCServerName() + " : "+ NOCServerCommAPI.getInstance().getNOCServerPort() ,1);
         return true;
       }

    class TempReadThread extends Thread{
        SPPRegionalSession regSession = null;
        /**
         * volatile so the stop request from the re-establishment thread is seen by this loop.
         */
        volatile boolean tempRead = true;

        TempReadThread(SPPRegionalSession session){
            regSession = session;
        }

        void setTempRead(boolean read){
            this.tempRead = read;
        }

        public void run(){
            while(tempRead){
                    DataObject dataObject = null;
                    try{
                        dataObject = regSession.commImpl.read();
                        if(dataObject != null){
                            regSession.publish(dataObject);
                        }
                    }catch(Exception e){
                        DistributedLogManager.DISTERR.fail("Exception in Read and the exception is " +e.getMessage(),null);
                        // Any read failure ends the loop instead of retrying.
                        tempRead = false;
                    }
            }
            // Wakes threads waiting on readLock once temporary reading has ended.
            synchronized(regSession.readLock){
                regSession.readLock.notifyAll();
            }

        }
    }


}
