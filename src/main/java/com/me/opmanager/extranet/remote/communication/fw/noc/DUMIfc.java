/*
 * Declares the two overloads that a pack updater implements, one for DataObject payloads and one
 * for Hashtable payloads.
 */
package com.me.opmanager.extranet.remote.communication.fw.noc;

import com.me.opmanager.extranet.remote.communication.fw.DataObject;

import java.util.Hashtable;

public interface DUMIfc 
{
	public DataObject getUpdatedData(boolean isFromDMS, DataObject dataObj, String newFPVersion);
	public Hashtable getUpdatedData(boolean isFromClient, Hashtable xmlHash, String newFPVersion);
}
