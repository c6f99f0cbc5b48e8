/*
 * Handles module 9 requests from the central server to block or shut down this regional server.
 * setRequest ignores object payloads and reads the requestID attribute of the element.
 * BLOCK_REQUEST stamps the region ID on the element, sends it back to central on module 9 and then
 * sets SPPRegionalSession.BLOCK_WRITE. SHUTDOWN marks the region's managed object with a shutdown
 * user property, logs the reason and stops the NMS server. The constructor registers through
 * initialize, and shutDown deregisters the module and clears the singleton.
 */
package com.me.opmanager.extranet.remote.communication.di.probe;

import com.adventnet.management.log.SystemUtil;
import com.adventnet.nms.admin.ShutDownServer;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPRegionalSession;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import org.w3c.dom.Element;

public class RegionalShutdownListener implements ModuleListener
{
	public RegionalShutdownListener()
	{
		initialize();
	}

	private static RegionalShutdownListener handle = null;
	public static RegionalShutdownListener getInstance()
	{
		if(handle == null)
		{
			handle = new RegionalShutdownListener();
		}
		return handle;
	}

	public void initialize( ) 
	{
		try
		{
			NOCServerCommAPI.getInstance().registerForNotification(9,(ModuleListener)this);

		}
		catch(Exception exp)
		{
			exp.printStackTrace();
		}
	}


	/***Method called to shutDown or Block RegionalServer	 *
	 */
	public void setRequest(DataObject dataObject)
	{
		// Only element payloads carry the requestID attribute.
		if(dataObject.getDataType() == DataObject.OBJECT) return;
		Element elt = dataObject.getElementData();
		try
		{
			String requestID = elt.getAttribute("requestID");
			if(requestID.equals("BLOCK_REQUEST"))
			{

				elt.setAttribute("region",NOCServerCommAPI.getInstance().getRegionID());
				Element element = XmlParseUtil.createDocElement( elt);
				DataObject dataObj = DataObjectUtil.getDataObject(element);

				NOCServerCommAPI.getInstance().sendData(dataObj,9,0);
				// Set only after sendData returns; if building or sending the reply throws, the
				// flag is left as it was.
				SPPRegionalSession.BLOCK_WRITE = true;
			}
			else if(requestID.equals("SHUTDOWN"))
			{

				String region=NOCServerCommAPI.getInstance().getRegionID();
				try{
				ManagedObject obj = NmsWrapperUtil.getTopoAPI().getByName(region);
				if(obj != null)
				{
					// A failure while updating this property is printed, and the shutdown still
					// goes ahead.
					obj.setUserProperty("shutdown","true");
					NmsWrapperUtil.getTopoAPI().updateObject(obj);
				}

				}catch(Exception e){e.printStackTrace();}

				DistributedLogManager.DISTOUT.log("DMS is removed from Central Server.",1);
				DistributedLogManager.DISTOUT.log("So shutting down the DMS.",1);
				SystemUtil.cout.println(NmsUtil.GetString("DMS is removed from Central Server."));
				SystemUtil.cout.println(NmsUtil.GetString("So shutting down the DMS."));
				// Called last, after the region is marked and both messages are logged.
				new ShutDownServer().shutDownNMSServer(true);
			}

		}
		catch(Exception exp)
		{
			exp.printStackTrace();
		}
	}

	/**
	 * Getting ModuleID
	 */
	public int getModuleID()
	{
		return 9;
	}

	/**
	 * called to clean up when shutting down Module
	 */
	public void shutDown( )
	{
		//After Stopping the module remove this listener
		NOCServerCommAPI.getInstance().deRegister(9);
		// Cleared so that a later getInstance registers a new listener.
		handle = null;
	}
}
