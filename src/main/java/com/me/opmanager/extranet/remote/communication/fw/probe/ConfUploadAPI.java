/*
 * Remote contract for moving files between a root directory and a NOC path; each call reports
 * success as a boolean.
 */
package com.me.opmanager.extranet.remote.communication.fw.probe;

import com.adventnet.nms.util.CommonModuleAPI;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ConfUploadAPI extends Remote,CommonModuleAPI
{
	public boolean uploadFile(String relativeSrc,String rootDir,String nocPath) throws RemoteException;
	public boolean downloadFile(String relativeSrc, String relativeDest,String nocPath, String rootDir) throws RemoteException;
}
