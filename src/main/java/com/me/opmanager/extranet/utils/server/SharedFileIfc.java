package com.me.opmanager.extranet.utils.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This is the common interface for the File and SmbFile class.
 * 
 * The purpose of this interface is to site between the File and SmbFile 
 * class and to find the common functionalities.
 * 
 * FileHandler: If an object needs to ensure that a particular file function is 
 * allowed by the Shared/Local file system then it has to go through FileHandler's 
 * File function.
 *
 */
public interface SharedFileIfc {

	/**
	 * Kind codes for a state folder; callers compare a result against STANDARD_STATE_FOLDER to
	 * tell a local folder from a shared one.
	 */
	public static final int SHARED_STATE_FOLDER     = 1;
	public static final int SMB_SHARED_STATE_FOLDER = 2;
	public static final int STANDARD_STATE_FOLDER   = 3;

	public boolean canRead() throws Exception;

	public boolean canWrite() throws Exception;

	public boolean exists() throws Exception;
	
	public void createNewFile() throws Exception;
	
	public boolean delete() throws Exception;
	
	public boolean equals(Object obj);
	
	public int hashCode();

	public String getCanonicalPath(); 

	public String getAbsolutePath();
	
	public String getPath();
	
	public long getLength();
	
	public boolean mkdir() throws Exception;
	
	public boolean mkdirs() throws Exception;
	
	public InputStream getInputStream() throws Exception;

	public OutputStream getOutputStream() throws IOException;
	
	public boolean isDirectory() throws Exception;
	
	public boolean isFile() throws Exception;
	
	public String[] list() throws Exception;
	
	public Object[] listFiles() throws Exception;
	
	/**
	 * The argument must be the same concrete type as the wrapped file, File for a local file and
	 * SmbFile for a share, because implementations cast it.
	 */
	public void renameTo(Object dest) throws Exception;
	
	public String toString();
	
	public URL toURL() throws MalformedURLException;
	
	/**
	 * Meant to be a cheaper reachability probe than a full file operation; returns false rather
	 * than throwing.
	 */
	public boolean checkNetworkConnectivity(); // For faster accessibility check
	
	public String getName();
	
	/**
	 * Returns the wrapped File or SmbFile, so callers must check the runtime type before using it.
	 */
	public Object getFile();
	
}
