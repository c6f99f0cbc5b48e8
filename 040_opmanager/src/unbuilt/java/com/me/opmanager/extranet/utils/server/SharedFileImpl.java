/*
 * Wraps one entry, either a local java.io.File or a jcifs SmbFile, behind SharedFileIfc, and
 * checks whether the configured network share can be read. Each dispatching method tests the file
 * field first and uses smbFile only when file is null, so one of the two must be set before any of
 * them is called. getSharedFileInstance sets file and returns it to the caller. initializeBlock
 * and checkNetworkConnectivity both read the share location from
 * FileHandler.getSharedCredentials() under the key "url".
 */
package com.me.opmanager.extranet.utils.server;

import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

public class SharedFileImpl implements SharedFileIfc{
	
	/**
	 * Takes precedence over smbFile in every method that checks it; set by getSharedFileInstance.
	 */
	File file = null;
	SmbFile smbFile = null;
	/**
	 * Static, so one share location is held for all instances; it stays null until initializeBlock
	 * finds a non-empty credentials map.
	 */
	private static String url = null;		
	
	/**
	 * Leaves url unchanged when the credentials map is empty, and only prints any exception, so
	 * callers get no sign of failure.
	 */
	public static void initializeBlock(){
		try{
			Map<String,String> credentials = FileHandler.getSharedCredentials();
			if(credentials.size()>0){
				url = credentials.get("url");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
		
	/**
	 * Replaces any earlier File held by this instance; File construction throws only on a null
	 * path, in which case this returns null.
	 */
	public File getSharedFileInstance(String filePath){
		try{
				file = new File(filePath);
				return file;
			}
			catch(Exception e){
			e.printStackTrace();
			return null;
		}	
	}
	/**
	 * Tries to read the share path once, then retries once after a wait unless FileHandler already
	 * reports the share as disconnected; any failure outside the sleep is logged and reported as
	 * false.
	 */
	public boolean checkNetworkConnectivity(){
		try {
			// Re-reads the credentials on every call instead of using the cached static url.
			File stateFolder = new File(FileHandler.getSharedCredentials().get("url"));
			if (stateFolder.canRead()) {
				return true;
			} else if (FileHandler.isNetworkShareDisconnected()) {
				return false;
			} else {
				try {
					// The timeout is taken as minutes: a period of 2 gives 2 * 60 * 1000 = 120000
					// ms before the second read attempt.
					Thread.sleep((FileHandler.getTimeoutPeriod()) * 60 * 1000);
				} catch (InterruptedException ie) {
					// Restores the interrupt flag so code further up the thread can still see the
					// interruption.
					Thread.currentThread().interrupt();
					DistributedLogManager.DISTOUT.log("SharedFileImpl : Interrupted while waiting to retry the network share ",3);
					return false;
				} catch (Exception e) {
					// Any other failure during the wait is only logged, and the second read check
					// still runs.
					DistributedLogManager.DISTOUT.log("SharedFileImpl : Network share disconnected, so state folder reset to local ",3);
				}
				if(!stateFolder.canRead()){
					return false;
				} else {
					return true;
				}
			}
		} catch (Exception ex) {
			DistributedLogManager.DISTOUT.log("[SharedFileImpl] : Network share disconnected, so state folder reset to local ",3);
			return false;
		}
	}
	
	public int getSharedFileType(){
		return 1;
	}
	
	/**
	 * When file is null this dereferences smbFile, so one of the two must have been set.
	 */
	public boolean canRead() throws Exception {
		return (file != null?file.canRead():smbFile.canRead());		
	}

	public boolean canWrite() throws Exception{
		return (file != null?file.canWrite():smbFile.canWrite());		
	}
	
	public boolean exists() throws Exception{
		return (file != null?file.exists():smbFile.exists());		
	}
	
	public void createNewFile() throws Exception{
		if(file != null)
			file.createNewFile();
		else
			smbFile.createNewFile();		
	}

	/**
	 * The local branch reports File.delete's result; the SMB branch reports true once
	 * smbFile.delete returns without throwing.
	 */
	public boolean delete() throws Exception{
		if(file != null)
			return file.delete();
		smbFile.delete();
		return true;
	}

	public String getCanonicalPath(){		
		try{	
			return (file != null ? file.getCanonicalPath():smbFile.getCanonicalPath());
		}
		catch(SecurityException e){	
		}
		catch(IOException eIO){
			eIO.printStackTrace();
		}
		return null;
	}

	public String getName(){		
		try{
			// SMB names get a trailing slash appended; local names are returned as they are.
			return (file != null ? file.getName():smbFile.getName()+"/");
		}
		catch(SecurityException e){
			e.printStackTrace();			
		}		
		return null;
	}

	public long getLength(){		
		try{
			return (file != null ? file.length():smbFile.length());
		}
		catch(Exception e){
			e.printStackTrace();			
		}		
		// Zero is returned both for an empty entry and when the length lookup throws.
		return 0;
	}

	public String getAbsolutePath(){
		return file.getAbsolutePath();
	}

	public String getPath(){		
		return 	(file != null?file.getPath():smbFile.getPath());		
	}

	/**
	 * As with delete, the SMB branch returns true whenever mkdir returns without throwing.
	 */
	public boolean mkdir() throws Exception{
		if(file != null)
			return file.mkdir();
		smbFile.mkdir();
		return true;
	}

	public boolean mkdirs() throws Exception{
		if(file != null)
			return file.mkdirs();
		smbFile.mkdirs();
		return true;
	}

	public InputStream getInputStream() throws IOException{
		return new FileInputStream(file);
	}
	
	public OutputStream getOutputStream() throws IOException{
		return new FileOutputStream(file);
	}

	/**
	 * Any failure from either backend is rethrown as the same SmbException, and the original cause
	 * is not kept.
	 */
	public boolean isDirectory() throws SmbException{
		try{
			return (file != null?file.isDirectory():smbFile.isDirectory());
		}
		catch(Exception e){
			throw new SmbException(2,false);
		}
	}
	
	public boolean isFile() throws SmbException {
		try{
			return (file != null?file.isFile():smbFile.isFile());
		}
		catch(Exception e){
			throw new SmbException(2,false);
		}
	}

	
	public String[] list() throws SmbException{
		try{
			return (file != null?file.list():smbFile.list());
		}
		catch(Exception e){
			throw new SmbException(2,false);
		}
	}

	public Object[] listFiles() throws SmbException{
		return (file != null?file.listFiles():smbFile.listFiles());
	}

	/**
	 * toFile must be a File when a local file is held and an SmbFile otherwise; a false result
	 * from File.renameTo is turned into an SmbException.
	 */
	public void renameTo(Object toFile) throws SmbException{		
		if(file != null) {
			if(!file.renameTo((File)toFile))
				throw new SmbException(2,false);
		}
		else
			try {
				smbFile.renameTo((SmbFile)toFile);
			} catch (Exception e) {
				e.printStackTrace();
				throw new SmbException(2,false);
			}		
	}

	public URL toURL() throws MalformedURLException{
		return (file != null?file.toURL():smbFile.toURL());
	}

	/**
	 * Returns the underlying File when one is held, otherwise the SmbFile, which may be null.
	 */
	public Object getFile() {
		return file!=null?file:smbFile;
	}
	
}
