/*
 * Runs the probe's start-up handshake with Central on its own thread, which the constructor
 * starts. In two-way mode a TempReadThread reads and publishes incoming data while the handshake
 * runs, and it is stopped once the configuration download completes. The static flags
 * centralStatus and isUpgradeFailed on SPPRegionalSession pick one of two paths: retry the ID
 * check every 30 seconds, or load the IDs from local region properties and mark the ID request
 * done. After either path it waits for ID_REQUEST_STATUS, may validate the patch version, and
 * creates the write and read threads only when communicationStatus is set.
 */
package com.me.opmanager.extranet.remote.communication.fw.probe;

import com.adventnet.nms.topodb.DBServer;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.util.Properties;

public class RegionalHandShakeHandler extends Thread
{
	SPPRegionalSession regSession = null;
	boolean twoway = false;
	boolean readWait = false;

	public RegionalHandShakeHandler(SPPRegionalSession session, boolean twoway)
	{
       	this.regSession = session;
        this.twoway=twoway;
		// Both fields are assigned before start(), so run() sees them.
		this.start();
	}

	public void run()
	{
		DistributedLogManager.DISTOUT.log("RegionalHandShakeHandler going to start TempReadThread if communication is twoway : "+twoway , 4);
		TempReadThread tempReadThread = null;
		if( twoway ) {
			tempReadThread = new TempReadThread(regSession);
			tempReadThread.start();
		}
		DistributedLogManager.DISTOUT.log("RegionalHandShakeHandler centralStatus : "+SPPRegionalSession.centralStatus+" is previous failed:: "+SPPRegionalSession.isUpgradeFailed, 3);
		if( SPPRegionalSession.centralStatus && !SPPRegionalSession.isUpgradeFailed )
		{
			// Retries with no limit until IDCheck(0) returns true, and interrupts are ignored.
			while( !regSession.IDCheck(0) ){
				try
				{
					Thread.sleep(30000);
				}
				catch(Exception e)
				{}
		    }
		}
		else
		{
			// The flags are set before parsing, so the wait loop below ends at once even if
			// reading the properties throws.
			SPPRegionalSession.ID_REQUEST_STATUS=true;
			SPPRegionalSession.ID_REQUEST_OVER=true;
			SPPRegionalSession.probeStarted=true;
			try
			{
				Properties p = NmsWrapperUtil.getRegionIDProps(NOCServerCommAPI.getInstance().getRegionID());
				DistributedLogManager.DISTOUT.log("RegionalHandShakeHandler p : "+p , 3);
				// A missing property makes parseLong throw; the exception is printed and the later
				// setters are skipped.
				long moID = Long.parseLong(p.getProperty("moID"));
				long siteID = Long.parseLong(p.getProperty("siteID"));
				long startID = Long.parseLong(p.getProperty("startID"));
				NmsUtil.setBatch_StartID(startID);
				NmsUtil.setNetflowID();
				NmsUtil.setProbeKey(moID+"");

                // Polls every second, with no limit, until another part of the code has created
                // topodb.
                while(DBServer.topodb == null ) {
                    Thread.sleep(1000);
                }
				DBServer.topodb.setProbeID(moID); 
				DBServer.topodb.setSiteID(siteID);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
        // On the IDCheck path this flag must be set elsewhere; it is polled every 3 seconds.
        while ( ! SPPRegionalSession.ID_REQUEST_STATUS ) {
			try {
				Thread.sleep(3000);
			} catch (Exception e) {
        }
        }
        try {
            if(regSession.communicationStatus && SPPRegionalSession.ID_REQUEST_STATUS && SPPRegionalSession.PRODUCT_VERSION_RESPONSE) {
                DistributedLogManager.DISTOUT.log("RegionalHandShakeHandler going to check Patch Version" , 4);
                regSession.validatePatchVersion();
            }
        }
        catch(Exception ex) {
            System.err.println("Exception during the Patch Version check "+ex);
        }
		DistributedLogManager.DISTOUT.log("RegionalHandShakeHandler going to start RegionalWriteThread communicationStatus : "+regSession.communicationStatus , 4);
		if(regSession.communicationStatus)
		{
			regSession.writeThread = new RegionalWriteThread(regSession,twoway);

			SPPRegionalSession.probeStarted=true;
			// readWait is passed by value, so the read thread gets its current value: true once
			// the temporary reader has started a read.
			regSession.readThread = new RegionalReadThread(regSession,readWait,twoway);

			if( twoway )
			{
				DistributedLogManager.DISTOUT.log("RegionalHandShakeHandler download completed check : "+SPPConfDownload.getInstance().isDownloadComplete() , 4);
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
				// The temporary reader finishes its current read before its loop sees the flag and
				// exits.
				tempReadThread.setTempRead(false);
			}
		}
	}

	class TempReadThread extends Thread {
		SPPRegionalSession regSession = null;
		volatile boolean tempRead=true;

		TempReadThread(SPPRegionalSession session) {
			regSession = session;
		}

		void setTempRead(boolean read)
		{
			tempRead=read;
		}

		public void run() {
			while (tempRead) {
				DataObject dataObj = null;
				try {
					// Stays true for as long as this loop runs, and is reset to false after the
					// loop ends.
					readWait = true;
					dataObj = regSession.commImpl.read();
					if (dataObj != null) {
						regSession.publish(dataObj);
					}
				} catch (Exception e) {
					// Any exception from read or publish ends the loop.
					tempRead = false;
					DistributedLogManager.DISTERR.fail("Exception in Read and the exception is " + e.getMessage(), null);
				}
			}
			readWait=false;
			// Wakes every thread waiting on the session's readLock once temporary reading has
			// stopped.
			synchronized (regSession.readLock) {
				regSession.readLock.notifyAll();
			}
		}
	}
}
