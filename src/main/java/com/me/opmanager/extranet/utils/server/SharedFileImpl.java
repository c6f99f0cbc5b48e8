/*
 * Wraps either a local java.io.File or a jcifs SmbFile behind SharedFileIfc, so that callers can
 * use one set of file operations for a local or shared state folder. Most methods use file when it
 * is non-null and fall back to smbFile otherwise, while getAbsolutePath and the two stream getters
 * use only file. getSharedFileInstance is what sets file, so it must run before those calls on an
 * instance.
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

public class SharedFileImpl implements SharedFileIfc {

	 File		 file	 = null;
	 SmbFile	 smbFile = null;
	 
	 /**
	  * Shared-folder location taken from the credentials map by initializeBlock; it stays null
	  * when that map is empty.
	  */
	 private static String url = null;
	

	/**
	 * Any exception from reading the credentials is printed and leaves url as it was.
	 */
	public static void initializeBlock() {
		try {
			Map<String, String> map = FileHandler.getSharedCredentials();
			// When Shared File is not enabled from Probe server.
			if (map.size() > 0) {
				url = map.get("url");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Replaces this instance's wrapped file, so every later call on the instance acts on loc.
	 */
	public File getSharedFileInstance(String loc) {
		try {
			file = new File(loc);
			return file;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Tests reachability by creating a uniquely named directory, such as Test-<current millis>,
	 * under the credentials' url and then removing it. It reads the credentials again instead of
	 * using the static url. The result is mkdir's own result, and any exception, including a
	 * missing url entry, is logged and gives false.
	 */
	public boolean checkNetworkConnectivity() {
		try {
			File stateFolder = new File(FileHandler.getSharedCredentials().get("url"));
			String tempDirName = "Test-" + System.currentTimeMillis();
			String targetDir = stateFolder.getAbsolutePath() + File.separator + tempDirName;
			File testDir = new File(targetDir);
			boolean retVal = testDir.mkdir();
			if (retVal) {
				if (testDir.isDirectory()) {
					testDir.delete();
				}
			}
			return retVal;
		} catch (Exception ex) {
			DistributedLogManager.DISTOUT.log("[SharedFileImpl.checkNetworkConnectivity] : Network share disconnected, so returning false",3);
			return false;
		}
	}

	
	/**
	 * Reports SHARED_STATE_FOLDER (1) whichever object is wrapped.
	 */
	public int getSharedFileType() {
		return SHARED_STATE_FOLDER;
	}

	
	public boolean canRead() throws Exception {
		return (file!=null)?file.canRead():smbFile.canRead();
	}

	
	public boolean canWrite() throws Exception {
		return (file!=null)?file.canWrite():smbFile.canWrite();
	}

	
	public boolean exists() throws Exception {
		return (file!=null)?file.exists():smbFile.exists();
	}

	
	public void createNewFile() throws Exception {
		if(file!=null){
			file.createNewFile();
		} else {
			smbFile.createNewFile();
		}
	}
	
	
	/**
	 * The SMB branch reports true whenever delete does not throw, while the File branch returns
	 * File.delete's boolean.
	 */
	public boolean delete() throws Exception {
		if(file!=null){
			return file.delete();
		} else {
			smbFile.delete();
			return true;
		}
	}
	
	public String getCanonicalPath() {
		try {
			return (file!=null)?file.getCanonicalPath():smbFile.getCanonicalPath();
		} catch (SecurityException e) {
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getName() {
		try {
			// SMB names get a trailing slash appended, and local names do not.
			return (file!=null)?file.getName():smbFile.getName()+"/";
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return null;
	}

	public long getLength() {
		try {
			return (file!=null)?file.length():smbFile.length();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failure yields 0, which callers cannot tell apart from an empty file.
		return 0;
	}

	
	public String getAbsolutePath() {
		return file.getAbsolutePath();
	}

	
	public String getPath() {
		return (file!=null)?file.getPath():smbFile.getPath();
	}

	
	/**
	 * As with delete, the SMB branch returns true unless mkdir throws.
	 */
	public boolean mkdir() throws Exception {
		if(file!=null){
			return file.mkdir();
		} else {
			smbFile.mkdir();
			return true;
		}
	}

	
	public boolean mkdirs() throws Exception {
		if(file!=null){
			return file.mkdirs();
		} else {
			smbFile.mkdirs();
			return true;
		}
	}

	
	public InputStream getInputStream() throws IOException {
		return new FileInputStream(file);
	}

	
	public OutputStream getOutputStream() throws IOException {
		return new FileOutputStream(file);
	}


	
	/**
	 * Any failure is rethrown as SmbException, so callers catch one exception type for both kinds
	 * of file.
	 */
	public boolean isDirectory() throws SmbException {
		try {
			return (file!=null)?file.isDirectory():smbFile.isDirectory();
		} catch (Exception e) {
			throw new SmbException(2,false);
		}
	}

	
	public boolean isFile() throws SmbException {
		try {
			return (file!=null)?file.isFile():smbFile.isFile();
		} catch (Exception e) {
			throw new SmbException(2,false);
		}
	}

	
	public String[] list() throws SmbException {
		try {
			return (file!=null)?file.list():smbFile.list();
		} catch (Exception e) {
			throw new SmbException(2,false);
		}
	}

	
	public Object[] listFiles() throws SmbException {
		return (file!=null)?file.listFiles():smbFile.listFiles();
	}

	
	/**
	 * dest must match the wrapped type; a failed rename on either branch throws SmbException.
	 */
	public void renameTo(Object dest) throws SmbException {
		if(file!=null){
			if(!file.renameTo((File)dest))
				throw new SmbException(2,false);
		} else {
			try {
				smbFile.renameTo((SmbFile)dest);
			} catch (Exception e) {
				e.printStackTrace();
				throw new SmbException(2,false);
			}
		}
	}

	
	public URL toURL() throws MalformedURLException {
		return (file!=null)?file.toURL():smbFile.toURL();
	}
	

	public Object getFile() {
		return (file!=null)?file:smbFile;
	}

}
