/*
 * Servlet on the central server that receives zip archives uploaded by probes and stores them
 * under a per-region directory. A request passes, in order, a server role check, required headers,
 * auth key validation, a content type check, file name and canonical path checks, and a shared
 * folder check. The handler then prepares the target directory, copies the uploaded body into it
 * and passes the stored location to NOCMonitorsDataHandler. Each rejection sends an error status
 * and returns. On success nothing is written to the response.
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
		// All request data is read through this wrapper rather than the raw request.
		SecurityRequestWrapper securityRequest = SecurityRequestWrapper.getInstance(request);

		//Make sure only for central server servelt is ready
        if (NmsUtil.getServerRole() != 1) {
            response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Unauthorised product access.");
            DistributedLogManager.archive.fail("Unauthorized product access invoked from host Name :: " + securityRequest.getRemoteHost(), null);
            return;
        }

		String contentType = securityRequest.getContentType();
		String regionID = securityRequest.getHeader("regionID");
		String authKey = securityRequest.getHeader("authKey");
		String fileName = securityRequest.getHeader("FILENAME");
		// All four headers must be present; otherwise the final else answers 401.
		if(regionID != null && authKey != null && fileName != null && contentType != null){
			// Decoded before it is used both for the auth check and as a directory name.
			regionID = URLDecoder.decode(regionID, "UTF-8");
			// Only an exact TRUE passes, so both FALSE and null from validateAuthKey give 401.
			if(!Boolean.TRUE.equals(ProbeAuthenticationHandler.getInstance().validateAuthKey(regionID, authKey))) {
				response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Unauthorised to access.");
				DistributedLogManager.archive.fail("Unauthorized Request from host: " + securityRequest.getRemoteHost(), null);
				return;
			}else{
				// A wrong content type is rejected with an error status.
				if (!contentType.equals("application/zip")) {//No I18N
					DistributedLogManager.archive.fail("Unauthorized Content : contentType="+contentType+" from " + securityRequest.getRemoteHost(), null);
					response.sendError(HttpServletResponse.SC_UNSUPPORTED_MEDIA_TYPE, "Unsupported content type");//No I18N
					return;
				}
				// Any name containing two consecutive dots, such as "a..zip", is refused with 403
				// before a path is built.
				if (fileName.contains("..\\") || fileName.contains("../") || fileName.contains("..")) {
					DistributedLogManager.archive.fail("Archive File Name is Null", null);
					response.sendError(HttpServletResponse.SC_FORBIDDEN, "File path is not a valid one");
					return;
				}

				//directory for storing archive zip files
				String zipDirName = FileHandler.getFilePath("archivedata" + File.separator + "zip" + File.separator + regionID);
				// Keeps only the final name segment, e.g. "sub/dir/data.zip" becomes "data.zip".
				fileName = FilenameUtils.getName(fileName);
				String zipFileName = zipDirName + File.separator + fileName;

				try {
					// The region directory must resolve strictly inside the zip base directory,
					// and the file strictly inside the region directory. For example, a regionID
					// of ".." resolves the region directory to the archivedata directory, which
					// does not start with the base path plus a separator, so the request gets 403.
					String canonicalBaseDirPath = new File(FileHandler.getFilePath("archivedata" + File.separator + "zip")).getCanonicalPath();
					String canonicalDestinationDirPath = new File(zipDirName).getCanonicalPath();
					String canonicalDestinationfilePath = new File(zipFileName).getCanonicalPath();
					if (!canonicalDestinationDirPath.startsWith(canonicalBaseDirPath + File.separator)) {
						response.sendError(HttpServletResponse.SC_FORBIDDEN, "File path is not a valid one");
						DistributedLogManager.archive.fail("Directory is outside of the archive directory: " + zipDirName, null);
						return;
					}
					if (!canonicalDestinationfilePath.startsWith(canonicalDestinationDirPath + File.separator)) {
						response.sendError(HttpServletResponse.SC_FORBIDDEN, "File path is not a valid one");
						DistributedLogManager.archive.fail("Entry is outside of the target directory: " + zipFileName, null);
						return;
					}
				} catch (Exception e) {
					DistributedLogManager.archive.fail("Issue with canonical path" + regionID, e);
				}

				DistributedLogManager.archive.log("ARCHIVE RECEIVED : Archive file received  : "+zipFileName+" from probe : "+regionID, 2);

				// Built before the shared folder check, but used only in the Windows branch below.
				FileHandler zipDirHandler = new FileHandler(zipDirName);
				// Checked before any directory is created or the body is read, so a disconnected
				// share leaves nothing on disk and returns 503.
				if (FileHandler.isNetworkShareDisconnected()) {
					DistributedLogManager.archive.log("ARCHIVE RECEIVE Stopped : from probe : " + regionID + " due to Central shared folder disconnection", 2);
					response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, "Central :: Shared Folder inaccessible");//No I18N
					return;
				}

				// on unix the default created folders need read and execute permission for everyone
				if (!System.getProperty("os.name").toLowerCase().contains("windows")) {
					File f = new File(PureUtils.rootDir + File.separator + "state");//No I18N
					if (f.exists()) {
						f.setReadable(true, false);
						f.setExecutable(true, false);
					}
					File f1 = new File(PureUtils.rootDir + File.separator + "state" + File.separator + "archivedata");//No I18N
					if (f1.exists()) {
						f1.setReadable(true, false);
						f1.setExecutable(true, false);
					}
					File f2 = new File(PureUtils.rootDir + File.separator + "state" + File.separator + "archivedata" + File.separator + "zip");//No I18N
					if (f2.exists()) {
						f2.setReadable(true, false);
						f2.setExecutable(true, false);
					}
					File f3 = new File(zipDirName);
					if (!f3.exists()) {
						f3.mkdirs();
					}
					if (f3.exists()) {
						f3.setReadable(true, false);
						f3.setExecutable(true, false);
					}
				} else {
					// On Windows the directory is created through FileHandler; a failure is only
					// printed, and the copy below then reports its own failure.
					if (!zipDirHandler.exists()) {
						try {
							zipDirHandler.mkdirs();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}

				// The upload body is read only after every check has passed.
				UploadedFileItem fileItem = securityRequest.getStreamContentAsFile();
				File file = fileItem.getUploadedFile();

				try {
					File zipFile = new File(zipFileName);
					// Overwrites any earlier archive with the same name in this region's
					// directory.
					FileUtils.copyFile(file, zipFile);

					Properties archiveProp = new Properties();
					archiveProp.setProperty("regionID", regionID);
					archiveProp.setProperty("zipFileName", zipFileName);
					archiveProp.setProperty("fileName", fileName);
					// Passes the saved archive's location to the NOC handler for processing. A
					// copy failure is logged and the client receives an error status.
					NOCMonitorsDataHandler.getInstance().setRequest(archiveProp);
				} catch (Exception e) {
					DistributedLogManager.archive.fail("Problem while receiving archive data from probe : " + regionID, e);
					response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Unable to store archive");//No I18N
				}
			}
		} else {
			response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Unauthorised to access.");
			DistributedLogManager.archive.fail("Unauthorized Request from host: " + securityRequest.getRemoteHost(), null);
		}
	}
}
