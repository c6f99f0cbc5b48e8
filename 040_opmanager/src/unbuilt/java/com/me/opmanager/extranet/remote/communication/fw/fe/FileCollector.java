/*
 * Receives a zip archive uploaded by a probe, stores it in the archive zip directory for that
 * probe's region, and queues it for processing. doPost checks the server role, the required
 * headers, the region's auth key, the content type and the file name, in that order. The first
 * check that fails sends an error status and writes a log entry. It then uses canonical paths to
 * confirm that the region directory and the file stay inside the archive base, and prepares the
 * directory. Finally it copies the uploaded file there and passes the region, path and name to
 * NOCMonitorsDataHandler as Properties.
 */
package com.me.opmanager.extranet.remote.communication.fw.fe;

import com.adventnet.iam.security.SecurityRequestWrapper;
import com.adventnet.iam.security.UploadedFileItem;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;
import com.me.opmanager.extranet.remote.communication.di.noc.NOCMonitorsDataHandler;
import com.me.opmanager.extranet.remote.communication.fw.noc.ProbeAuthenticationHandler;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.server.FileHandler;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class FileCollector extends HttpServlet {
	
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		SecurityRequestWrapper securityRequest = SecurityRequestWrapper.getInstance(request);
		// Only a server whose role value is 1 accepts archives; any other role gets 401 before any
		// header is read.
		if(NmsUtil.getServerRole() != 1) {
			response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Unauthorised product access.");
			DistributedLogManager.archive.fail("Unauthorized product access invoked from host Name :: " + securityRequest.getRemoteHost(),null);
			return;
		}
		String contentType = securityRequest.getContentType();
		String regionID = securityRequest.getHeader("regionID");
		String authKey = securityRequest.getHeader("authKey");
		String fileName = securityRequest.getHeader("FILENAME");
		
		// All four headers are required, and a missing one of any kind gets the same 401 response.
		if (regionID == null || authKey == null || fileName==null || contentType == null) {
			response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Unauthorised to access.");
			DistributedLogManager.archive.fail("Unauthorized Request from host: "+ securityRequest.getRemoteHost(), null);
			return;
		}			
		// regionID arrives URL-encoded and is decoded before the auth check and before it becomes
		// a directory name, so every later check sees the decoded form.
		regionID = URLDecoder.decode(regionID, "UTF-8");
		// validateAuthKey returns a Boolean, and Boolean.TRUE.equals treats both false and null as
		// a rejection, where unboxing a null would throw.
		if ( !Boolean.TRUE.equals(ProbeAuthenticationHandler.getInstance().validateAuthKey(regionID, authKey))) {
			response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Unauthorised to access.");
			DistributedLogManager.archive.fail("Unauthorized Request from host: "+ securityRequest.getRemoteHost(), null);
			return;
		}		
		// A non-zip upload is logged and rejected with an error status.
		if( ! contentType.equals("application/zip")){
			DistributedLogManager.archive.fail("Unauthorized Content : contentType="+contentType+" from "+securityRequest.getRemoteHost() , null);
			response.sendError(HttpServletResponse.SC_UNSUPPORTED_MEDIA_TYPE, "Unsupported content type");//No I18N
			return;
		}
			
		// Reject file names containing path traversal sequences
		if(fileName.contains("..\\") || fileName.contains("../")){
			DistributedLogManager.archive.fail("Archive File Name is Null",null);
			response.sendError(HttpServletResponse.SC_FORBIDDEN, "File path is not a valid one");
			return;
		}

		// The region ID becomes one more path segment under the archive zip base, so its value
		// decides where the file is written.
		String zipBaseDirName = FileHandler.getFilePath(("archivedata"+File.separator+"zip"));
		String zipDirName = FileHandler.getFilePath(("archivedata"+File.separator+"zip"+File.separator+regionID));
		// getName keeps only the part after the last slash or backslash, so "dir/sub/a.zip"
		// becomes "a.zip".
		fileName = FilenameUtils.getName(fileName);
		String zipFileName=zipDirName+File.separator+fileName;
		
		try {
			String canonicalBaseDirPath = new File(zipBaseDirName).getCanonicalPath();
			String canonicalDestinationDirPath = new File(zipDirName).getCanonicalPath();
			String canonicalDestinationfilePath = new File(zipFileName).getCanonicalPath();
			// The trailing separator stops a sibling directory that shares the prefix from
			// passing. For example, regionID "../other" canonicalizes to archivedata/other, which
			// does not begin with archivedata/zip/, so the request gets 403.
			if (!canonicalDestinationDirPath.startsWith(canonicalBaseDirPath + File.separator)){
				response.sendError(HttpServletResponse.SC_FORBIDDEN, "File path is not a valid one");
				DistributedLogManager.archive.fail("Region directory is outside of the archive directory: " + zipDirName,null);
				return;
			}
	         // The same rule applies one level down: the canonical file path must sit inside the
	         // canonical region directory.
	         if (!canonicalDestinationfilePath.startsWith(canonicalDestinationDirPath + File.separator)){
	        	 response.sendError(HttpServletResponse.SC_FORBIDDEN, "File path is not a valid one");
	        	DistributedLogManager.archive.fail("Entry is outside of the target directory: " + zipFileName,null);
	             return;	            
	         }
		}catch(Exception ex){
			DistributedLogManager.archive.fail("Issue with canonical path"+ regionID, ex);
		}
		DistributedLogManager.archive.log("ARCHIVE RECEIVED : Archive file received  : "+zipFileName+" from probe : "+regionID ,  2);
	    FileHandler zipDirHandler = new FileHandler(zipDirName);
	    String osName = System.getProperty("os.name");
	    // On systems other than Windows, each directory from state down to the region directory is
	    // made readable and executable for all users (ownerOnly false), and the region directory
	    // is created first if it does not exist.
	    if(!osName.toLowerCase().contains("windows"))
	    {
	    	File f = new File(PureUtils.rootDir+File.separator+"state");
	    	if(f.exists())
	    	{
	    		f.setReadable(true, false);
	    		f.setExecutable(true, false);
	    	}	
	    	File f1 = new File(PureUtils.rootDir+File.separator+"state"+File.separator+"archivedata");
	    	if(f1.exists())
	    	{
	    		f1.setReadable(true, false);
	    		f1.setExecutable(true, false);
	    	}
	    	File f2 = new File(PureUtils.rootDir+File.separator+"state"+File.separator+"archivedata"+File.separator+"zip");
	    	if(f2.exists())
	    	{
	    		f2.setReadable(true, false);
	    		f2.setExecutable(true, false);
	    	}
	    	File f3 = new File(zipDirName);
	    	if(!f3.exists()) {
	    		f3.mkdirs();
	    	}
	    	if(f3.exists())
	    	{
	    		f3.setReadable(true, false);
	    		f3.setExecutable(true, false);
	    	}
	    	
	    }
	    else {
			// On Windows only the region directory is created, through FileHandler, and no
			// permissions are changed.
			if(!zipDirHandler.exists()){
				try{
					zipDirHandler.mkdirs();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}
		// The security wrapper supplies the request body as an uploaded file, which is then copied
		// to zipFileName, overwriting any existing file of that name.
		UploadedFileItem fileItem = securityRequest.getStreamContentAsFile();
		File file = fileItem.getUploadedFile();

		try {
			File zipFile = new File(zipFileName);
			FileUtils.copyFile(file, zipFile);
			// These three properties are all the handler receives about the archive: the decoded
			// region, the full stored path and the bare file name.
			Properties archiveProp = new Properties();
			archiveProp.setProperty("regionID", regionID);
			archiveProp.setProperty("zipFileName", zipFileName);
			archiveProp.setProperty("fileName", fileName);
			/**
			 * Hand the received archive over to NOCMonitorsDataHandler for processing.
			 */
			NOCMonitorsDataHandler.getInstance().setRequest(archiveProp);
		}catch (Exception e) {
			// A failure while copying or handing off is logged with its cause and answered with
			// 500; on success no status or body is set explicitly.
			DistributedLogManager.archive.fail("Problem while receiving archive data from probe : "+regionID, e);
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Problem while receiving archive data.");
		}  
	}
	
}
