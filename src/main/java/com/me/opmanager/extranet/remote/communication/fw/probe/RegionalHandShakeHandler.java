/*
 * Runs the probe's handshake with the central server on its own thread, which the constructor
 * starts. In two-way mode a temporary reader first publishes incoming replies. If central is
 * reachable and no earlier upgrade failed, the handler retries IDCheck until it succeeds;
 * otherwise it loads the region's stored IDs locally. After ID_REQUEST_STATUS is set it may
 * validate the patch version, and if communication is up it builds RegionalWriteThread and
 * RegionalReadThread onto the session. In two-way mode it then waits for configuration download
 * before stopping the temporary reader, which notifies readLock. The static SPPRegionalSession
 * flags are the state shared with other classes.
 */
package com.me.opmanager.extranet.remote.communication.fw.probe;

import com.adventnet.nms.topodb.DBServer;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.probe.DistributedProbeUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.util.Properties;

/**
 * Instantiates all the three Threads
 */
public class RegionalHandShakeHandler extends Thread{

    SPPRegionalSession regSession=null;
    boolean twoway=false;
    /**
     * True while TempReadThread is in its read loop; the value at that moment is passed to the
     * RegionalReadThread constructor.
     */
    boolean readWait=false;

    /**
     * Creates a new instance of RegionalHandShakeHandler
     * @param session
     * @param twoway
     */
    public RegionalHandShakeHandler(SPPRegionalSession session,boolean twoway)
    {
        regSession=session;
        this.twoway=twoway;
        // The constructor starts the thread itself, so calling start again would throw
        // IllegalThreadStateException.
        this.start();
    }

    @Override
    public void run()
    {
        DistributedLogManager.DISTOUT.log("RegionalHandShakeHandler going to start TempReadThread if communication is twoway : "+twoway, 4);
        TempReadThread tempReadThread=null;
        if(twoway)
        {
            //start one temporary readThread for getting response of registration,poll interface from central server
            tempReadThread=new TempReadThread(regSession);
            tempReadThread.start();
        }

        DistributedLogManager.DISTOUT.log("RegionalHandShakeHandler centralStatus : "+SPPRegionalSession.centralStatus+" is previous failed:: "+SPPRegionalSession.isUpgradeFailed,3);
        // Registration retries IDCheck every 30 seconds and blocks this thread for as long as it
        // keeps failing.
        if(SPPRegionalSession.centralStatus && !SPPRegionalSession.isUpgradeFailed)
        {
            /* Register with Central Server */
            DistributedLogManager.DISTOUT.log("Region last contact time updated",1);
            DistributedProbeUtil.setLastUpdateTimeOfRegion();

            while(!regSession.IDCheck(0))
            {
                try{
                    Thread.sleep(30000);
                }catch(Exception ex){}
            }

        }
        else
        {
            // Offline path: the ID request is marked done and the probe started, so the wait below
            // passes at once, then the stored region IDs are applied.
            SPPRegionalSession.ID_REQUEST_STATUS=true;
            SPPRegionalSession.ID_REQUEST_OVER = true;
            SPPRegionalSession.probeStarted=true;
            try
            {
                Properties p=NmsWrapperUtil.getRegionIDProps(NOCServerCommAPI.getInstance().getRegionID());
                DistributedLogManager.DISTOUT.log("RegionalHandShakeHandler p : "+p,3);
                // moID, siteID and startID must be present and numeric; otherwise parseLong
                // throws, the error is printed and the remaining IDs stay unset.
                long moID=Long.parseLong(p.getProperty("moID"));
                long siteID=Long.parseLong(p.getProperty("siteID"));
                long startID=Long.parseLong(p.getProperty("startID"));


                NmsUtil.setBatch_StartID(startID);
                NmsUtil.setNetflowID();

                // The probe key is moID as text; the next loop waits in one-second steps for the
                // topology DB before giving it the probe and site IDs.
                NmsUtil.setProbeKey(moID+"");
                while(DBServer.topodb == null)Thread.sleep(1000);
                DBServer.topodb.setProbeID(moID);
                DBServer.topodb.setSiteID(siteID);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

        }

        // Polls every three seconds until registration sets ID_REQUEST_STATUS.
        while(!SPPRegionalSession.ID_REQUEST_STATUS)
        {
            try{
                Thread.sleep(3000);
            }
            catch(Exception ex)
            {}
        }

        try
        {
            // Validation needs live communication and PRODUCT_VERSION_RESPONSE, which
            // PatchVersionResponseListener sets after handling a reply.
            if((regSession.communicationStatus &&  SPPRegionalSession.ID_REQUEST_STATUS)&& SPPRegionalSession.PRODUCT_VERSION_RESPONSE)
            {
                DistributedLogManager.DISTOUT.log("RegionalHandShakeHandler going to check Patch Version", 4);
                regSession.validatePatchVersion();
            }
        }
        catch(Exception ex)
        {
            System.err.println("Exception during the Patch Version check "+ex);
        }

        DistributedLogManager.DISTOUT.log("RegionalHandShakeHandler going to start RegionalWriteThread communicationStatus : "+regSession.communicationStatus, 4);
        if(regSession.communicationStatus)
        {
            //start Thread for sending request based on poll interval from server
            regSession.writeThread=new RegionalWriteThread(regSession,twoway);

            //start another ReadThread for getting requests from server
            SPPRegionalSession.probeStarted=true;
            regSession.readThread=new RegionalReadThread(regSession,readWait,twoway);

            if(twoway)
            {
                DistributedLogManager.DISTOUT.log("RegionalHandShakeHandler download completed check : "+SPPConfDownload.getInstance().isDownloadComplete(), 4);

                // In two-way mode tempReadThread was started above. It is stopped only after
                // configuration download completes and exits once its current read returns.
                while(!SPPConfDownload.getInstance().isDownloadComplete())
                {
                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }


                tempReadThread.setTempRead(false);
            }
        }
    }

    /**
     * Interim reader that publishes each non-null message from the session's connection until
     * stopped or until a read throws.
     */
    class TempReadThread extends Thread
    {
        SPPRegionalSession regSession=null;
        /**
         * Volatile so the stop request from the handshake thread reaches this loop.
         */
        volatile boolean tempRead=true;

        TempReadThread(SPPRegionalSession session)
        {
            regSession=session;
        }

        void setTempRead(boolean read)
        {
            tempRead=read;
        }

        @Override
        public void run()
        {
            while(tempRead)
            {
                DataObject dataObj=null;
                try
                {
                    readWait=true;
                    dataObj=regSession.commImpl.read();
                    if(dataObj!=null)
                    {
                        regSession.publish(dataObj);
                    }
                }
                catch(Exception e)
                {
                    tempRead=false;
                    DistributedLogManager.DISTERR.fail("Exception in Read and the exception is "+e.getMessage(),null);
                }
            }
            // Clearing readWait and notifying readLock tells waiting threads the temporary reader
            // has finished.
            readWait=false;
            synchronized(regSession.readLock)
            {
                regSession.readLock.notifyAll();
            }
        }
    }
}
