/*
 * Gives file access on a network share through jcifs as the SMB kind of shared file (type 2).
 * initializeBlock must run first: it builds the NTLM credentials from FileHandler's shared
 * credentials and stores them statically for every instance. Each instance then calls
 * getSMBFileInstance to set the inherited smbFile, which the path, stream and listing methods use.
 * SmbException is rethrown as IOException so callers need no jcifs types.
 */
package com.me.opmanager.extranet.utils.server;

import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

public class SMBFileImpl extends SharedFileImpl 
{
private static NtlmPasswordAuthentication auth = null;
private static String url = null;
	
public static void initializeBlock()
{
	try 
	{
		Map credentials = FileHandler.getSharedCredentials(); 
		// With an empty credential map, auth stays null and later SmbFile objects are built
		// without explicit credentials.
		if (credentials.size() > 0 ) 
		{
			auth = new NtlmPasswordAuthentication ((String)credentials.get("domain"), (String)credentials.get("userName"), (String)credentials.get("password"));
			url = (String) credentials.get("url");
		}
	} 
	catch (Exception ex) 
	{
		ex.printStackTrace();
	}
}

public static NtlmPasswordAuthentication getAuthentication()
{
	return auth;
}


public boolean checkNetworkConnectivity()
{
	SmbFile stateFolder = null;
	try 
	{
		// The share URL is re-read from FileHandler on every check and given a trailing "/" so
		// jcifs treats it as a directory to list.
		String url = FileHandler.getSharedCredentials().get("url");
		url = url.endsWith("/")?url:url+"/";
		stateFolder = new SmbFile(url,auth);
		stateFolder.list();
		return true;
	}
	catch (Exception ex) 
	{
		if ( FileHandler.isNetworkShareDisconnected() )
		{
			return false;
		}
		// Only server role 2 gets a second try: it waits the timeout period, read as minutes (2
		// gives 120000 ms), then lists the same folder again. Other roles report failure at once.
		if (NmsUtil.getServerRole() == 2)
		{
			try 
			{
				Thread.sleep(FileHandler.getTimeoutPeriod()*60*1000);
			}
			catch (InterruptedException ie)
			{
				// Restores the interrupt flag before giving up, so callers up the stack can still
				// see the interrupt.
				Thread.currentThread().interrupt();
				DistributedLogManager.DISTOUT.log("SMBFileImpl : Interrupted while waiting to retry the network share ",3);
				return false;
			}
			catch (Exception e)
			{
				DistributedLogManager.DISTOUT.log("SMBFileImpl : Network share disconnected, so state folder reset to local ",3);
			}
			try 
			{
				DistributedLogManager.DISTERR.fail("SMBFileImpl : Unable to list files in remote server, Reason : ",ex);
				stateFolder.list();
				return true;
			}
			catch (Exception exp)
			{
				DistributedLogManager.DISTOUT.log("[SMBFileImpl] : Network share disconnected, so state folder reset to local ",3);
				return false;
			}
		}
			return false;
	}
}

public int getSharedFileType()
{
	return 2;
}

public SmbFile getSMBFileInstance(String fileName) 
{
	try {
		smbFile = new SmbFile(fileName,auth);
		return smbFile;
	} catch (Exception e) {
		e.printStackTrace();
	}	
	return null;
}

public String getAbsolutePath() 
{
	return smbFile.getPath();

}

public InputStream getInputStream() throws IOException, FileNotFoundException
{
	try 
	{
		return smbFile.getInputStream();
	} 
	catch (SmbException e) 
	{
		// Maps jcifs' "file not found" message text to FileNotFoundException, so callers can tell
		// a missing file apart from other share errors.
		if ( e.getMessage().indexOf("The system cannot find the file specified.") != -1 ) 
		{
			throw new FileNotFoundException(e.getMessage());
		}
		else 
		{
			throw new IOException(e.getMessage());
		}
	}
}

public OutputStream getOutputStream() throws IOException 
{
	try 
	{
		return smbFile.getOutputStream();
	}
	catch (SmbException e) 
	{
		throw new IOException(e.getMessage());
	}
}
public Object[] listFiles() throws SmbException
{
	return smbFile.listFiles();
}

}
