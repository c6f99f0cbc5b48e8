/*
 * Declares the remote operations for moving a DataObject to the NOC or to a region, clearing a
 * region's buffer, and shutting down; every method can throw RemoteException.
 */
package com.me.opmanager.extranet.remote.communication.fw.noc;

import com.adventnet.nms.util.CommonModuleAPI;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface SPPRegionalCommAPI extends Remote,CommonModuleAPI
{
	public DataObject transferDataToNOC(DataObject dataObject, String customerName) throws RemoteException;
	public DataObject transferDataToReg(String regionID) throws RemoteException;
	public void deleteBuffer(String regionID) throws RemoteException;
	public void shutDown() throws RemoteException;
}
