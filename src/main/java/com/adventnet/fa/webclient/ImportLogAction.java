/*
 * Turns a log-import form post into a Hashtable of import parameters and hands it to
 * ImportLogManager.importLog, once per file to import. A lone newPattern parameter only appends to
 * a session list. Otherwise the multipart body is parsed, and the request takes one of three
 * paths. A non-empty myFolder walks a server directory tree. importType "file" imports one local
 * or remote file. importType "directory" opens an FTP or SFTP client and walks a remote tree. The
 * helpers change the shared table in place, so each per-file task gets a shallow clone before its
 * own keys are rewritten.
 */
package com.adventnet.fa.webclient;

import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.imp.FTPUtil;
import com.adventnet.fa.server.imp.ImportLogManager;
import com.adventnet.fa.server.imp.SFTPUtil;
import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPFile;
import com.sshtools.sftp.SftpFile;
import com.sshtools.sftp.SftpClient;

import java.io.File;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.tomcat.util.http.fileupload.DefaultFileItem;
import org.apache.tomcat.util.http.fileupload.DiskFileUpload;

public class ImportLogAction extends Action {

	private static final Logger LOGGER = Logger.getLogger(ImportLogAction.class.getName());
	/**
	 * These arrays are turned into address text in execute. When the request's remote host equals
	 * the text of the 16-byte address, it is replaced by the text of the 4-byte one before being
	 * stored as REMOTE_CLIENT.
	 */
	private byte[] ipv6Arr = new byte[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1};
	private byte[] ipv4Arr = new byte[]{127,0,0,1};
	
    /**
     * Returns null for newPattern requests and otherwise forwards to "details". Any failure after
     * parsing is logged at SEVERE and rethrown to the container.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Exception
    {
    	String newPattern = request.getParameter("newPattern");
    	// Pattern requests skip upload parsing entirely. Each value is appended, duplicates
    	// included, to a list kept in the session under the same name.
    	if(newPattern != null) {
    		List list = (List) request.getSession().getAttribute("newPattern");
    		if(list == null) {
    			list = new ArrayList();
    		}
    		list.add(newPattern);
    		request.getSession().setAttribute("newPattern",list);
    		return null;
    	}
    	//handle file upload

    	request.setCharacterEncoding("UTF-8");
    	DiskFileUpload upload = new DiskFileUpload();
		// A threshold of 0 sends uploaded items to disk under localLocation rather than keeping
		// them in memory, so getStoreLocation later yields a file path. A size max of -1 removes
		// the upload size limit.
		upload.setSizeThreshold(0);
		upload.setSizeMax(-1);
		String localLocation = System.getProperty("server.dir")+File.separator+"server"+File.separator+"tmp";
		upload.setRepositoryPath(localLocation);
		upload.setHeaderEncoding("UTF-8");
		try{
			
				List items = upload.parseRequest(request);
				Iterator iter = items.iterator();
				LOGGER.log(Level.FINER," has files : :: {0}"+iter.hasNext());
				DefaultFileItem item = null;
				String name =null;
				String value = null;
				// Each form field is stored under its own name, and a repeated name keeps its last
				// value. Every file part goes under FILE_ITEM, so only the last file part
				// survives.
				Hashtable myMap = new Hashtable();
				while(iter.hasNext())
				{
					item = (DefaultFileItem) iter.next();
					
					if(item.isFormField())
					{
						LOGGER.log(Level.FINER," got a form field ");
						name = item.getFieldName();
						
						value = item.getString("UTF-8");
						// The remotepasswd value is replaced by asterisks in this log line. Every
						// other field is logged as sent.
						boolean secret = "remotepasswd".equals(name);
						LOGGER.log(Level.FINER,"ImportLogAction:name<->{0}<->{1}<->{2}",new Object[]{name,secret ? "****" : value,secret ? "****" : item.getString()});
						myMap.put(name,value);
					}
					else
					{
						myMap.put("FILE_ITEM",item);
					}
				}
		
				// The result becomes REMOTE_CLIENT and is the host whose learning is removed for
				// file imports.
				String hostName = request.getRemoteHost();
				InetAddress inAddress = InetAddress.getByAddress(ipv6Arr);
				String ipv6 = inAddress.getHostAddress();		
		
				if(ipv6.equals(hostName)){
					inAddress = InetAddress.getByAddress(ipv4Arr);
					hostName = inAddress.getHostAddress();
				}
			
				myMap.put("REMOTE_CLIENT", hostName);
		
				String importType = null;
				importType = (String)myMap.get("importType");
				// A non-empty myFolder takes priority over importType, so a folder post never
				// reaches the file or directory branches.
				if(myMap.get("myFolder")!=null && !"".equals(myMap.get("myFolder")) ) {
					
					String completePath = (String) myMap.get("myFolder");
					localfolderImport(completePath, myMap);
					
					
				}
				else {
							
					// An importType other than "file" or "directory", or a missing one, imports
					// nothing but still forwards to "details".
					if((importType != null)&&("file".equals(importType))){
						FAServerUtil.doRemoveLearning(hostName);
						updateParams(myMap);
						LOGGER.log(Level.FINER,"ImportLogAction: File Import Hashtable parameters<->{0}",maskPasswords(myMap));
						ImportLogManager.getInstance().importLog(myMap);
					}
					else if ((importType != null)&&("directory".equals(importType))){
					
						String remoteHost = (String) myMap.get("remotehostName");
						String userName = (String) myMap.get("remoteuserName");
						String password = (String) myMap.get("remotepasswd");
						String protocol = (String) myMap.get("protocol");
						// A missing or non-numeric ftpPort throws NumberFormatException here,
						// which is logged and rethrown by the outer catch.
						int ftpPort = Integer.parseInt((String)myMap.get("ftpPort"));
						FAServerUtil.doRemoveLearning(remoteHost); 				
						myMap.put("LOG_TYPE",myMap.get("logtype"));
						myMap.put("IMPORTED_TIME",new Long(System.currentTimeMillis()));
			
						myMap.put("REMOTE_HOSTNAME",remoteHost);
						myMap.put("REMOTE_USERNAME",userName);
						myMap.put("REMOTE_PASSWORD",password);
						myMap.put("PROTOCOL",protocol);
						myMap.put("FTPPORT", myMap.get("ftpPort"));
						myMap.put("TIME_INTERVAL",myMap.get("remoteTime"));
						// remoteTime must be a numeric string. A positive value lets
						// calculateTimeGap add its scheduling data to the same table.
						if(Long.parseLong((String)myMap.get("TIME_INTERVAL"))>0)
							FAServerUtil.calculateTimeGap(myMap);
						
						LOGGER.log(Level.WARNING, "ImportLogAction time to start--" + myMap.get("timeTostartHour")+" mins-"+
								myMap.get("timeTostartMins"));
						String remoteURL = (String) myMap.get("remotedirlocation");
				
						String selectedDir  = getSelectedRemoteDirectory(remoteURL,remoteHost);
				
						// The table already holds the encoded name and password under
						// REMOTE_USERNAME and REMOTE_PASSWORD. Only the client connection receives
						// the decoded values.
						userName = URLDecoder.decode(userName);
						password = URLDecoder.decode(password);
						// A protocol other than "FTP" or "SFTP" opens no connection and imports
						// nothing.
						if(protocol.equals("FTP")){
							FTPClient ftpClient = null;
							ftpClient = FTPUtil.getFTPClient(remoteHost,userName,password,false,ftpPort);
							try{
								importFTPFilesOneByOne(selectedDir,myMap,remoteURL,ftpClient);
							}finally{
								// A failure while closing is only logged at FINER, so it does not
								// replace an exception already leaving the try block.
								try{
									if(ftpClient != null) ftpClient.quit();
								}catch(Exception qe){
									LOGGER.log(Level.FINER,"ImportLogAction: error closing FTP connection",qe);
								}
							}
						}
						else if (protocol.equals("SFTP")){
							SftpClient sftpClient = SFTPUtil.getSFTPClient(remoteHost,userName,password,false,ftpPort);
							try{
								importSFTPFilesOneByOne(selectedDir,myMap,remoteURL,sftpClient);
							}finally{
								if(sftpClient != null) sftpClient.quit();
							}
						}
					}
				}
		
		}catch (Exception e){
		     LOGGER.log(Level.SEVERE, "ImportLogAction: import failed", e);
		     throw e;
		}//end of trycatch
	return mapping.findForward("details");
    }
    
    //copy of the parameters with the passwords hidden, for logging
    private Hashtable maskPasswords(Hashtable myMap) {
    	// The clone is shallow, and only the two password keys are overwritten, so the caller's
    	// table keeps its real values.
    	Hashtable masked = (Hashtable) myMap.clone();
    	if(masked.containsKey("remotepasswd")) {
    		masked.put("remotepasswd","****");
    	}
    	if(masked.containsKey("REMOTE_PASSWORD")) {
    		masked.put("REMOTE_PASSWORD","****");
    	}
    	return masked;
    }
    
    /**
     * Copies form fields into the upper-case keys the import manager reads. A logtype of "local"
     * (any case) describes a server path or an uploaded file. Any other logtype describes a single
     * remote file.
     */
    private void updateParams(Hashtable myMap) throws Exception {
    	
    	myMap.put("LOG_TYPE",myMap.get("logtype"));
    	myMap.put("IMPORTED_TIME",new Long(System.currentTimeMillis()));
    	if("local".equalsIgnoreCase((String)myMap.get("LOG_TYPE"))){
    	
    		long sizeInBytes = 0;
    		
    		String directory = (String)myMap.get("myFolder");
    			// A server-side path in myFile takes precedence over an uploaded file. Its size
    			// comes from File.length, which gives 0 for a missing file.
    			if(myMap.get("myFile") != null && (!"".equals(myMap.get("myFile"))) )
    		{
    			try {
    					myMap.put("FILE_NAME",myMap.get("myFile"));
    					if(myMap.get("scheduleTime")!=null){
    					myMap.put("TIME_INTERVAL",myMap.get("scheduleTime"));
    					}
    					myMap.put("LOCATION",myMap.get("myFile"));
    					File file = new File((String)myMap.get("myFile"));
    					sizeInBytes = file.length();
    				}
    				catch(Exception e){e.printStackTrace();}
    			}
    		else if(myMap.get("FILE_ITEM")!=null){
    
    			// The uploaded part is used only when no myFolder was posted. Otherwise
    			// sizeInBytes stays 0.
    			if(directory==null || "".equals(directory)){
          
    				DefaultFileItem item = (DefaultFileItem) myMap.get("FILE_ITEM");
    				String name = item.getFieldName();
    				String fileName = item.getName();
    				String contentType = item.getContentType();
    				boolean isInMemory = item.isInMemory();
    				LOGGER.log(Level.FINER,"ImportLogAction: File loaded in memory{0}<->{1}",new Object[]{new Boolean(isInMemory),contentType});
    				sizeInBytes = item.getSize();
    				myMap.put("FILE_NAME",fileName);
    				myMap.put("LOCATION",item.getStoreLocation());
    				LOGGER.log(Level.FINER,"ImportLogAction: got file{0}",fileName);
    				LOGGER.log(Level.FINER,"ImportLogAction: location :: {0}",item.getStoreLocation());
    				LOGGER.log(Level.FINER,"ImportLogAction: size :: {0}",new Long(sizeInBytes));
          
    				}
    			}
    			// Only sizes strictly above 2 GiB set RUN_SPLITTER. For example, 2147483648 bytes
    			// does not, while 2147483649 does.
    			if(sizeInBytes > 2147483648L)// 2GB
    			{
    				myMap.put("RUN_SPLITTER","true");
    			}
    			String size = getFileSize(sizeInBytes);
    			myMap.put("SIZE",size);  			
    			
    			String dynamicLocalFileSelected = (String)myMap.get("patternCombo");
    
    			// The patternCombo checkbox may arrive as "true" or "on". An enabled non-empty
    			// pattern is appended after "!", turning "local" with "*.log" into "local!*.log".
    			if((dynamicLocalFileSelected != null && "true".equals(dynamicLocalFileSelected)) || ("on".equals(dynamicLocalFileSelected)))
    			{
    				String filePattern = (String)myMap.get("filePattern");
    				if((filePattern != null)&&(!"".equals(filePattern))){
      				String localLogType = (String) myMap.get("LOG_TYPE");
      				localLogType = localLogType + "!" + filePattern;
      				myMap.put("LOG_TYPE",localLogType);
    				}
    			}
    			// Unlike the remote branch, a missing TIME_INTERVAL is allowed here and simply
    			// skips calculateTimeGap.
    			if(myMap.get("TIME_INTERVAL")!=null && Long.parseLong((String)myMap.get("TIME_INTERVAL"))>0)
    				FAServerUtil.calculateTimeGap(myMap);
    			// This runs after the pattern suffix is added, so a delayed local import gets a
    			// type such as "local!*.log!-" followed by IMPORT_STIME.
    			updateStartTime(myMap);
	
    			myMap.put("PROTOCOL", "HTTP");
    		}else{
    			
    			// Remote single-file branch: the remote* form fields are copied to upper-case
    			// keys, then LOCATION, FILE_NAME and REMOTE_DIR are derived from
    			// remotefilelocation.
    			String host = (String)myMap.get("remotehostName");
    			myMap.put("REMOTE_HOSTNAME",host);
    			myMap.put("REMOTE_USERNAME",myMap.get("remoteuserName"));
    			myMap.put("REMOTE_PASSWORD",myMap.get("remotepasswd"));
    			myMap.put("PROTOCOL",myMap.get("protocol"));
    			myMap.put("FTPPORT", myMap.get("ftpPort"));
    			myMap.put("TIME_INTERVAL",myMap.get("remoteTime"));
    			// Here remoteTime must be present and numeric, or parseLong throws and the import
    			// fails.
    			if(Long.parseLong((String)myMap.get("TIME_INTERVAL"))>0)
    				FAServerUtil.calculateTimeGap(myMap);
		
    			String dynamicFileSelected = (String)myMap.get("dynamic");
    			if(dynamicFileSelected != null && "true".equals(dynamicFileSelected))
    			{
      				String pattern = (String)myMap.get("pattern");
      				if((pattern != null)&&(!"".equals(pattern))){
      					String logType = (String) myMap.get("LOG_TYPE");
      					logType = logType + "!" + pattern;
      					myMap.put("LOG_TYPE",logType);
      				}
    			}
	
    			updateStartTime(myMap);
	
    			//Derive LOCATION, FILE_NAME and REMOTE_DIR from the remote file location
    			String location = (String) myMap.get("remotefilelocation");
    			updateHashParams(myMap,host,location,"remoteFile");
    		}
    }
    
    /**
     * Integer math truncates to two decimals before the float division. For example, 600000 bytes
     * is above 524288 and gives 60000000/1048576 = 57, so "0.57 MB". 2048 bytes gives "2.0 KB",
     * and exactly 1024 bytes gives "1024 Bytes".
     */
    private String getFileSize(long sizeInBytes){

  	  String fileSize = null;

  	  if (sizeInBytes > 512*1024) {
  		  fileSize = sizeInBytes * 100 / (1024*1024)  / 100.0f + " MB";
  	  }
  	  else if (sizeInBytes > 1024) {
  		  fileSize = sizeInBytes * 100 / 1024 / 100.0f  + " KB";
  	  }
  	  else {
  		  fileSize =sizeInBytes + " Bytes";
  	  }
  	  return fileSize;
    }

    /**
     * In "remoteDIR" mode the per-file clone is first reset. Its location, any IL_ID and any
     * pattern or time suffix are dropped, and the type is forced to "remote". Then the path is
     * derived the same way as for a single remote file.
     */
    private void updateHashParams(Hashtable myMap,String remoteHost,String fileLocation,String fileORdir){

    	//file is used for single file import from remote type
    	if(fileORdir.equals("remoteDIR"))
    	{
    		myMap.remove("remotefilelocation");
    		myMap.remove("LOCATION");
    		myMap.remove("FILE_NAME");
    		myMap.remove("REMOTE_DIR");
			myMap.remove("LOG_TYPE");
			myMap.remove("logtype");
			myMap.remove("IL_ID");//for remote dir import
    		
			myMap.put("remotefilelocation", 	fileLocation);
			myMap.put("LOG_TYPE", 	"remote");//for remote dir import
			myMap.put("logtype", 	"remote");
    	}
		
		
		int index = -1;
		LOGGER.log(Level.FINER,"ImportLogAction1:{0}",fileLocation);
		index = fileLocation.indexOf("@"+remoteHost);
		
		if(index > 0){
			fileLocation = fileLocation.substring(index+remoteHost.length()+1);
		} else {
			LOGGER.log(Level.FINER,"ImportLogAction:  FileLocation not mentioned...");
		}
    	LOGGER.log(Level.FINER,"ImportLogAction2:{0}",fileLocation);
    	
    	
    	index = fileLocation.indexOf("@"+remoteHost);
    	
		myMap.put("LOCATION",fileLocation);
		index = -1;
		// The last "/" is used when present, and "\" is tried only if there is none. For example,
		// "/var/log/a.log" gives FILE_NAME "a.log" and REMOTE_DIR "/var/log/". With neither
		// separator, neither key is set.
		if((index = fileLocation.lastIndexOf("/")) < 0 && (index= fileLocation.lastIndexOf("\\")) < 0){
			LOGGER.log(Level.FINER,"ImportLogAction: No file mentioned...");
		} else {
			myMap.put("FILE_NAME",fileLocation.substring(index+1));
			myMap.put("REMOTE_DIR", fileLocation.substring(0, (index+1)));
		}
    	
    }
    private String getSelectedRemoteDirectory(String ftpURL,String remoteHost){
    	
    	String selectedDIR = null;
    	
    	int index = -1;
		index = ftpURL.indexOf("@"+remoteHost);
		
		if(index > 0){
			selectedDIR = ftpURL.substring(index+remoteHost.length()+1);
		} else {
			LOGGER.log(Level.FINER,"ImportLogAction:fileLocation file mentioned...");
		}
		return selectedDIR;
    }
    
    /**
     * Walks the FTP tree depth-first on one open client. Each plain file gets its own clone of
     * myMap, while subdirectories recurse with the shared table. An exception is caught at the
     * level where it happens, so a parent listing carries on with its other entries.
     */
    private void importFTPFilesOneByOne(String selectedDir, Hashtable myMap,String remoteFTPURL, FTPClient ftpClient){
    	
    	String childName = null;
    	
    	try{
    		String remoteHost = (String) myMap.get("remotehostName");
    		FTPFile[] dirList = FTPUtil.getList(selectedDir,ftpClient);
    		
    		if( dirList != null) {
    			
    			for(int i =0; i < dirList.length ;i++) {
    				
    				childName = dirList[i].getName();
    				
    				if( !dirList[i].isDir()){
    					
    					// remoteFTPURL is expected to end with a separator, so that the child name
    					// joins it directly and the "@host" stripping yields the file's path.
    					String remoteFileLocation = remoteFTPURL + childName;
    					
	    				Hashtable mapForTask = (Hashtable) myMap.clone(); 
	    		
	    				updateHashParams(mapForTask,remoteHost,remoteFileLocation,"remoteDIR");
	    		
	    				LOGGER.log(Level.FINER,"ImportLogAction: Remote File Import [Directory] Hashtable Parameters<->{0}",maskPasswords(mapForTask));
	    		
	    				ImportLogManager.getInstance().importLog(mapForTask);
    				}
    				else if (dirList[i].isDir()){
    					
    					//recursive call to children
    					String newDir = selectedDir;
    					String newFTPURL = remoteFTPURL;
    					// The child directory reuses whichever separator the current path already
    					// contains, slash first. The URL is extended the same way so the two stay
    					// aligned for later stripping.
    					if(newDir.lastIndexOf("/") >= 0){//UNIX or LINUX
    						
    						newDir = newDir+childName+"/";
    						newFTPURL = newFTPURL + childName+"/"; 
    					}else if(newDir.lastIndexOf("\\") > 0){	//WINDOWS
    						
    						newDir = newDir+childName+"\\";
    						newFTPURL = newFTPURL + childName+"\\"; 
    					}
    					
    					importFTPFilesOneByOne(newDir,myMap,newFTPURL,ftpClient);
    				}
    			}
    		}    		
    	}
    	catch(Exception exp){
    		LOGGER.log(Level.WARNING,"Exception while importing the Directory files",exp);
    	}
    }
    
    /**
     * Mirrors importFTPFilesOneByOne over an SFTP client, including per-file clones and per-level
     * exception handling.
     */
    private void importSFTPFilesOneByOne(String selectedDir, Hashtable myMap,String remoteSFTPURL, SftpClient sftpClient){
    	

    	String childFileName = null;
    	
    	try{
    		String dir = null;
    		int index = -1;
    		// The listing uses the path before the last separator, so "/var/log/" lists
    		// "/var/log". A path whose only separator is at position 0, such as "/", leaves dir
    		// null.
    		if((index = selectedDir.lastIndexOf("/")) > 0 || (index = selectedDir.lastIndexOf("\\")) > 0){
    			
    			dir = selectedDir.substring(0, index);
    		}
    		String remoteHost = (String) myMap.get("remotehostName");
    			
    		SftpFile[] dirList = SFTPUtil.getList(dir, sftpClient);
    			
    		if(dirList != null){
    			for(int i =0; i < dirList.length ;i++){
    				
    				childFileName = dirList[i].getFilename();
    				
    				if( !dirList[i].isDirectory()){
    					
    					String remoteFileLocation = remoteSFTPURL + childFileName;
    					
	    				Hashtable mapForTask = (Hashtable) myMap.clone();
	    				updateHashParams(mapForTask,remoteHost,remoteFileLocation,"remoteDIR");
	    				LOGGER.log(Level.FINER,"ImportLogAction: Remote File Import [Directory] Hashtable Parameters<->{0}",maskPasswords(mapForTask));
	    				ImportLogManager.getInstance().importLog(mapForTask);
    				}
    				else if(dirList[i].isDirectory()){
    					
    					String newDir = selectedDir;
    					String newSFTPURL = remoteSFTPURL;
    					
    					if(newDir.lastIndexOf("/") >= 0){
    						
    						newDir = newDir+childFileName+"/";
    						newSFTPURL = newSFTPURL + childFileName+"/"; 
    					}
    					else if(newDir.lastIndexOf("\\") > 0){
    						
    						newDir = newDir+childFileName+"\\";
    						newSFTPURL = newSFTPURL + childFileName+"\\"; 
    					}
    					
    					importSFTPFilesOneByOne(newDir,myMap,newSFTPURL, sftpClient);
    				}
    			}
    		}
    	}
    	catch(Exception exp){
    		LOGGER.log(Level.WARNING,"Exception while importing the Directory files",exp);
    	}
    }

    /**
     * Applies only when DELAY_TIME is present. It appends "!-" and IMPORT_STIME once, for example
     * "local" becomes "local!-" followed by that value. The indexOf guard stops a second call from
     * appending again.
     */
    private void updateStartTime(Hashtable myMap) {
    	
    	if(myMap.get("DELAY_TIME") != null){
    		String timeType = (String)myMap.get("IMPORT_STIME");
    		String type = (String)myMap.get("LOG_TYPE");
    		if(type.indexOf("!-") > -1) return;
    		
    		timeType = type + "!-" + timeType;
    		myMap.put("LOG_TYPE",timeType);
    	}
    }
    
    
    /**
     * Recursively imports every regular file under the folder. The shared myMap is pointed at each
     * file in turn, then cloned, so each task keeps its own path. An exception, such as a folder
     * that cannot be listed, is printed and ends only the current level.
     */
    private void localfolderImport(String completeFileDirectory , Hashtable myMap) {
    	
    	 try {
    	 myMap.put("TIME_INTERVAL",myMap.get("scheduleTime"));   	
    	 String hostName = (String) myMap.get("REMOTE_CLIENT");
    	 // updateParams later overwrites LOG_TYPE in the clone with the logtype field's value.
    	 myMap.put("LOG_TYPE", "local");//for local dir import
    	 File temp =new File(completeFileDirectory);
    	 if(temp.isDirectory()) {
    		 File[] listOfFiles = temp.listFiles();
    			
    			 for (int i = 0; i < listOfFiles.length; i++) {
    				 if (listOfFiles[i].isDirectory()) {
    					 localfolderImport(listOfFiles[i].getAbsolutePath(), myMap);
    				 } 
    				 else if (listOfFiles[i].isFile()) {
    					 // Learning is removed for the requesting client once per file, not once
    					 // per folder.
    					 FAServerUtil.doRemoveLearning(hostName);
    					 myMap.put("NEWFILE_LOC",listOfFiles[i].getAbsolutePath());
    					 updateHashLocaldir(myMap);
   					 	 // The clone is taken after the location update, and updateParams changes
   					 	 // only the clone. This keeps scheduling and type suffixes from building
   					 	 // up in the shared table across files.
   					 	 Hashtable mapForTask1 = (Hashtable) myMap.clone();
   					 	 updateParams(mapForTask1);
	   					 ImportLogManager.getInstance().importLog(mapForTask1);
	    				}
    				 }
    			 }
    	 	}
    	 catch(Exception e){
	   		 e.printStackTrace();
	   	 }
    }
    
    /**
     * Removes any IL_ID carried from a previous file and points both LOCATION and myFile at
     * NEWFILE_LOC. updateParams then takes its myFile branch and sizes that exact file.
     */
    private void updateHashLocaldir(Hashtable myMap) {
    	int index = -1;
        	myMap.remove("LOCATION");
        	myMap.remove("IL_ID");
        	myMap.remove("myFile");
    	
    	String newFileloc = (String) myMap.get("NEWFILE_LOC");
    
    	myMap.put("LOCATION",newFileloc);
    	myMap.put("myFile",newFileloc);
    	
    	
    }
    
}
