package com.me.opmanager.extranet.remote.communication.di.probe;

import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.MibBrowserData;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;

import java.io.NotSerializableException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Relays SNMP packets between central (module 15) and devices, with one SNMPDataForwarder per
 * browser session.
 */
public class RegionalSNMPHandler implements ReturnDataListener,ModuleListener
{

	private Hashtable forwarderTable = null;
	private static RegionalSNMPHandler snmpHandler = null;
	private static final int REGIONAL_SEND_RECIEVED = 0;
	private static final int REGIONAL_CLOSE_SESSION = 2;
	
	/**
	 * Private constructor defined
	 * cannot be instantiated outside this class
	 * Inititalizes SNMP Handler
	 */
	private RegionalSNMPHandler()
	{
		DistributedLogManager.DISTOUT.log("Regional SNMP Handler initialized",1);
		initialize();
	}
	
	/** This is a singleton object
	 *  it returns RegionalSNMPHander object
	 */
	public static RegionalSNMPHandler getInstance()
	{
		if(snmpHandler == null)
		{
			snmpHandler = new RegionalSNMPHandler();
		}
		return snmpHandler;
	}
	
	/**
	 * Registers the module and initializes the hashtable for storing the sessionID's
	 */
	public void initialize()
	{
		try
		{
			NOCServerCommAPI.getInstance().registerForNotification(15,(ModuleListener)this);
		}
		catch(Exception e)
		{
			e.printStackTrace(); //No I18N
		}
		// initial capacity of the session table
		forwarderTable = new Hashtable(4);	
	}
	
	/**
	 * sends the SNMP request to the device
	 *
	 */
	public void sendRequest(MibBrowserData sasData)
	{
		String sessionID = sasData.sessionID;		// sessionID is obtained from SASData
		//searches for SnmpDataForwarder which is specific for that sessionID
		SNMPDataForwarder forwarder = (SNMPDataForwarder)forwarderTable.get(sessionID);	
		if(forwarder == null)	//if forwarder is not in hashtable already add
		{
			DistributedLogManager.DISTOUT.log("Instantiating a new Forwarder for the Client"+sessionID,1);
			// The forwarder thread starts before the listener is added, so replies that arrive in
			// that gap are not relayed.
			forwarder = new SNMPDataForwarder(sessionID);	//Session is the sessionID
			forwarder.start();
			forwarder.addReturnDataListener((ReturnDataListener)this);
				// sessionID:Object pairs are added to the hashtable
			forwarderTable.put(sessionID,forwarder);
		}
		String hostAddress = sasData.hostName;	//hostname is retrieved from the SASData
		int port = sasData.port;				// port number from sasData
		byte[] snmpData = sasData.snmpData;		//data for forwarder from SASData
		// Reuses the session's forwarder, so every request in a session goes out from the same
		// local UDP port and replies reach it.
		forwarder.sendData(hostAddress,port, snmpData);	//"snmpData sent to the snmpdataforwarder see SNMPDataForwarder.java
	}
	
	/**
	 *  implements the method in ReturnDataListener
	 *	method called when data is recieved from the forwarder
	 */

	public void recievedData(byte[] data, String host, int port, String sessionID)
	{
		// Wraps a device reply in a one-element Vector, the same form setRequest takes apart.
		MibBrowserData sasData = new MibBrowserData();
		sasData.sessionID = sessionID;
		sasData.hostName = host;
		sasData.port= port;
		sasData.snmpData = data;
		Vector vec = new Vector();
		vec.add(sasData);
		DataObject dataObject = null;
		try
		{
			// If serialization fails, dataObject stays null and is still passed to sendData.
			dataObject = DataObjectUtil.getDataObject(vec);		// creates DataObject using Vector
		}
		catch(NotSerializableException ex) {}
		try
		{
			// sendData method is used to send the data to central
			NOCServerCommAPI.getInstance().sendData(dataObject, 15, REGIONAL_SEND_RECIEVED);
		}
		catch(Exception ex)
		{
			DistributedLogManager.DISTERR.fail("Unable to Send the Data to the Server : "+ex.toString(),null);
		}
	
	}
	
	/** This method is called when the data is recieved from central
	 *  it takes the dataobject as a parameter and determines what tpye of 
	 *  operation is to be performed ie sending session close notification or
	 *  sending the console job
	 */
	public void setRequest(DataObject dataObject)
	{
		// Data type 1 carries nothing to handle and is ignored.
		if(dataObject.getDataType() == DataObject.ELEMENT)	return;		// it is check for weather the dataObject type is PING or DATA 
		try
		{
			Vector data = (Vector)dataObject.getObjectData();		//gets the data from dataobject
			if(data == null)	return;				// if data is null return
			int size = data.size();					// size of the data vector
			for(int i=0; i<size; i++)
			{
				MibBrowserData sasData = (MibBrowserData)data.elementAt(i);	//creates SASData from dataobject
				// Tag 0 forwards a request to the device and tag 2 ends the session; any other tag
				// is only logged.
				if(sasData.operTag == REGIONAL_SEND_RECIEVED)		//checks weather the data vector has 
				{														// SASData specifying it is for SASSender
					sendRequest(sasData);
				}
				else if(sasData.operTag == REGIONAL_CLOSE_SESSION)				// Session Close Notification
				{
					closeTheSession(sasData);
				}
				else
				{
					DistributedLogManager.DISTOUT.log("Unknown Operation Tag", 1);		//if not matched with any tag
				}													
			}
		}
		catch(Exception ex){}
	}
	
	/** 
	 * call when the session close notification is recieved
	 * corresponding session id is stopped
	 */
	public void closeTheSession(MibBrowserData data)
	{
		String sessionID = data.sessionID;			// gets the SessionID from the DataObject
		// Removing before closing means a later request with the same ID creates a new forwarder.
		SNMPDataForwarder forwarder = (SNMPDataForwarder)forwarderTable.remove(sessionID);		// removes the sessionID from the hashtable
		if(forwarder!=null)
		{
			forwarder.close();		// forwarder is closed
			forwarder=null;
		}
		else
		{
			DistributedLogManager.DISTOUT.log("No session found for session ID"+sessionID, 1);		// notification for null object
		}
	}
	
	
	/**
	 * Returns the ModuleID
	 */
	public int getModuleID()
	{
		return 15;
	}
	
	/**
	 * clean up process
	 *  deregisters the SNMPBrowser module
	 *
	 */
	public void shutDown()
	{
		NOCServerCommAPI.getInstance().deRegister(15);
		snmpHandler = null;
	}
}
