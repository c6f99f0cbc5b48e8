/*
 * Serves the file-transfer remote calls through one lazily created RMI object. It hands each call
 * to SPPConfDownload.downloadFiles, with true as the fifth argument for uploads and false for
 * downloads.
 */
package com.me.opmanager.extranet.remote.communication.fw.probe;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class ConfUploadHandler extends UnicastRemoteObject implements ConfUploadAPI
{
	private static ConfUploadHandler handle = null;
	
	private ConfUploadHandler() throws RemoteException 
	{
		super();
	}

	public static ConfUploadHandler getInstance()
	{
		// If the constructor throws, the trace is printed and null is returned.
		if( handle == null)
		{
			try
			{
				handle = new ConfUploadHandler();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return handle;
	}
	
	public boolean uploadFile(String relativeSrc,String rootDir,String nocPath) throws RemoteException
	{
		return SPPConfDownload.getInstance().downloadFiles(nocPath, rootDir, relativeSrc, getDestFileName(relativeSrc,null), true, false);
	}
	
	public boolean downloadFile(String relativeSrc, String relativeDest,String nocPath, String rootDir) throws RemoteException
	{
		return SPPConfDownload.getInstance().downloadFiles(nocPath, rootDir, relativeSrc, getDestFileName(relativeSrc,relativeDest), false, false);
	}
	
	/**
	 * A null or blank destination falls back to the source name, e.g. ("a.xml", " ") gives
	 * "a.xml".
	 */
	private String getDestFileName(String srcName,String destName)
	{
		if(destName == null || destName.trim().equals(""))
			destName=srcName;
		return destName;
	}
	
	public void shutDown()
	{
		// Drops the reference so the next getInstance creates a new handler.
		handle = null;
	}
}
