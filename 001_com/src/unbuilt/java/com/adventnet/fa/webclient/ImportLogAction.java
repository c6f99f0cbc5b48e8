/*
 * Takes a multipart upload request, collects its form fields and its uploaded file into one
 * Hashtable, adds derived keys, and passes the map to ImportLogManager for import. execute parses
 * the parts and records the client host, then calls updateParams, which branches on the logtype
 * field. The "local" branch describes the uploaded file: its name, a readable size and where it is
 * stored on disk. Any other branch copies the remote host, user, password and interval fields,
 * then splits the remote location into a directory and a file name. Success forwards to "details";
 * any failure is logged and rethrown.
 */
package com.adventnet.fa.webclient;

import com.adventnet.fa.server.imp.ImportLogManager;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.DefaultFileItem;
import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Represents the ImportLog Action class.
 *
 */

public class ImportLogAction extends Action {
	private static final Logger LOGGER=Logger.getLogger(ImportLogAction.class.getName());
	/**
	 *Represents the constructor.
	 */
	public ImportLogAction() {
		super();
	}
	/**
	 *Represents the method to override org.apache.struts.action.Action.execute.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception{
		DiskFileUpload upload = new DiskFileUpload();
		// Write every uploaded item to disk
		upload.setSizeThreshold(0);
		// No overall request size limit
		upload.setSizeMax(-1);
		
		LOGGER.log(Level.FINER,  " Temp Dir:: {0}" , System.getProperty("java.io.tmpdir"));
		
		// Uploaded items are written under the JVM temp directory; the local branch of
		// updateParams later records that store location as LOCATION.
		upload.setRepositoryPath(System.getProperty("java.io.tmpdir"));
		
		try {
			List items = upload.parseRequest(request);
			Iterator iter = items.iterator();
			LOGGER.log(Level.FINER, " has files : :: {0}" ,iter.hasNext());
			Hashtable myMap = new Hashtable();
			// Process the uploaded items
			while (iter.hasNext()) {
				
				// Every part is cast to DefaultFileItem, so parseRequest must return items of that
				// type.
				DefaultFileItem item = (DefaultFileItem) iter.next();
				if (item.isFormField()) {
					LOGGER.log(Level.FINER,  " got a form field " );
					String name = item.getFieldName();
					String value = item.getString();
					// Only the field named remotepasswd is masked in the log; its real value still
					// goes into the map.
					boolean secret = "remotepasswd".equals(name);
					LOGGER.log(Level.FINER, "ImportLogAction:name<->{0}<->{1}<->{2}" , new Object [] { name, secret ? "****" : value, secret ? "****" : item.getString()} );
					// A repeated field name keeps only its last value.
					myMap.put(name, value);
				} else {
					// All file parts share one key, so when several files are uploaded only the
					// last one is kept.
					myMap.put("FILE_ITEM", item);
				}
			}
			
			// This key is set after the loop, so a form field with the same name is overwritten by
			// the client host.
			myMap.put("REMOTE_CLIENT", request.getRemoteHost());
			this.updateParams(myMap);
			// Keep passwords out of the log
			Hashtable logMap = new Hashtable(myMap);
			logMap.remove("remotepasswd");
			logMap.remove("REMOTE_PASSWORD");
			LOGGER.log(Level.FINER, "ImportLogAction:updated parameters<->{0}", logMap);
			ImportLogManager.getInstance().importLog(myMap);	
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "ImportLogAction: import failed", e);
			// The exception is rethrown after logging, so the framework handles the failure and no
			// "details" forward is returned.
			throw e;
		}
		return mapping.findForward("details");
	}
	
	private void updateParams(Hashtable myMap) throws Exception {
		// Any logtype other than "local" in any letter case, including a missing one, takes the
		// remote branch below.
		myMap.put("LOG_TYPE", myMap.get("logtype"));
		// Import time in milliseconds since the epoch.
		myMap.put("IMPORTED_TIME", new Long(System.currentTimeMillis()));
		if ("local".equalsIgnoreCase((String)myMap.get("LOG_TYPE"))) {
			DefaultFileItem item = (DefaultFileItem) myMap.get("FILE_ITEM");
			item.getFieldName();
			String fileName = item.getName();
			String contentType = item.getContentType();
			boolean isInMemory = item.isInMemory();
			LOGGER.log(Level.FINER, "ImportLogAction:is file loaded in memory{0}<->{1}" , new Object [] {new Boolean(isInMemory), contentType});
			long sizeInBytes = (long)item.getSize();
			String size = null;
			// Sizes above 512 KB are shown in MB and sizes above 1 KB in KB, cut to two decimals
			// by integer division: 600000 bytes gives 60000000/1048576 = 57, then 0.57 MB; 2048
			// bytes gives 204800/1024 = 200, then 2.0 KB.
			if(sizeInBytes > (512L*1024))
                        size = (((sizeInBytes*100L)/(1024L*1024))/100f) + " MB";
                        else if(sizeInBytes > (1024L))
                        size = (((sizeInBytes*100L)/(1024L))/100f) + " KB";
                        else
                        size = sizeInBytes + " Bytes";
			LOGGER.log(Level.FINER, "ImportLogAction: got file{0}", fileName);
			LOGGER.log(Level.FINER, "ImportLogAction: location :: {0}", item.getStoreLocation());
			LOGGER.log(Level.FINER, "ImportLogAction: size :: {0}", new Long(sizeInBytes));
			myMap.put("SIZE", size);
			myMap.put("FILE_NAME", fileName);
			myMap.put("LOCATION", item.getStoreLocation());
			myMap.put("PROTOCOL", "HTTP");
		} else {
			// The remote fields are copied under upper-case keys; the map keeps both the form
			// names and the new ones.
			String host = (String) myMap.get("remotehostName");
			myMap.put("REMOTE_HOSTNAME", host);
			myMap.put("REMOTE_USERNAME", myMap.get("remoteuserName"));
			myMap.put("REMOTE_PASSWORD", myMap.get("remotepasswd"));
			myMap.put("TIME_INTERVAL", myMap.get("remoteTime"));
			myMap.put("PROTOCOL", "FTP");
			String location = (String) myMap.get("remotefilelocation");
			int index=-1;
			LOGGER.log(Level.FINER, "ImportLogAction1:{0}" , location);
			// Drops everything up to and including "@" plus the host: with host fw1,
			// "user@fw1/var/log/a.log" has index 4, so the substring starts at 4+3+1 = 8 and gives
			// "/var/log/a.log". A match at position 0 is not stripped.
			if((index = location.indexOf("@" + host)) > 0) {
				location = location.substring(index+host.length()+1);
			} else {
				LOGGER.log(Level.FINER,  "ImportLogAction:location file mentioned..." );
			}
			LOGGER.log(Level.FINER,  "ImportLogAction2:{0}" , location );
			index = location.indexOf("@" + host);
			myMap.put("LOCATION", location);
			index = -1;
			// A separator counts only after position 0. For "/var/log/a.log" the last "/" is at 8,
			// so FILE_NAME is "a.log" and REMOTE_DIR is "/var/log/". A "/" found at 0 falls
			// through to the backslash test.
			if((index = location.lastIndexOf("/")) > 0 || (index = location.lastIndexOf("\\")) > 0 ) {
				myMap.put("FILE_NAME", location.substring( index+1, location.length()));
				myMap.put("REMOTE_DIR", location.substring(0, index+1));
			} else {
				LOGGER.log(Level.FINER,  "ImportLogAction:No file mentioned..." );
			}
		}
	}
}
