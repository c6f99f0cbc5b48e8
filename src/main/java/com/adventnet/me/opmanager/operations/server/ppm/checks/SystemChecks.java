/*
 * Runs a fixed chain of pre-upgrade system checks and stops at the first one that fails, passing
 * that check's message to setExitInfo. Each check writes its user-facing reason into the shared
 * errorMessage field before it reports failure, and invoke reads that field, so a failing check
 * must set it first. The lock-file check runs first and creates a lock marker that is removed when
 * the JVM exits. Only the running-server failure sets errorCode to 2, which preExit later uses to
 * archive a leftover ppm.err file. Checks that call Windows tools (folder write test, wrapper
 * process, loaded libraries, file locks) pass at once on other systems or are skipped.
 */
package com.adventnet.me.opmanager.operations.server.ppm.checks;

import com.adventnet.tools.update.FileGroup;
import com.adventnet.tools.update.UpdateData;
import com.adventnet.tools.update.UpdateManagerUtil;
import com.adventnet.tools.update.XmlData;
import com.sun.jna.platform.win32.Kernel32;
import com.zoho.mickey.utils.NativeFileManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import org.apache.commons.lang3.StringUtils;

/**
 * preCheckHandler and setExitInfo are not declared here and come from the superclass; every check
 * below reads its home directory, OS flags and patch properties from preCheckHandler.
 */
public class SystemChecks extends PPMPreChecks{
	
	private static final Logger LOGGER = Logger.getLogger(SystemChecks.class.getName());
	/**
	 * Holds the message of the most recent check that wrote it; isFilesMissing and
	 * verifyAccessOfFiles set their header even when they pass, so the value only means something
	 * after a check has failed.
	 */
	private String errorMessage = null;
	/**
	 * Stays -1 unless the server-running check fails, when it becomes 2; preExit reads it to
	 * decide whether to move ppm.err.
	 */
	private int errorCode=-1;
	/**
	 * Filled by checkLoadedDlls before getLoadedLibraries runs; while it is null,
	 * getLoadedLibraries(ClassLoader) returns an empty list.
	 */
	private Field librariesVectorField;
	
	@Override
	protected String getProgressMsg() {
		return "Checking system requirements";
	}
	
	@Override
	protected void preInvoke() {
	}
	
	@Override
	protected void invoke() throws Exception {
		// The lock check must come first, because it creates the lock file that marks this run as
		// the active upgrade; any later failure still leaves that file scheduled for deletion on
		// exit.
		if(isAnotherUpgradeInProgress()) {
			setExitInfo(errorMessage, true);
			return;
		}
		
		if (!isRunningOnAdminMode()) {
			setExitInfo(errorMessage, true);
			return;
		}
		if (isServerRunning()) {
			// Setting the code before setExitInfo lets preExit tell a running-server stop apart
			// from every other failure.
			errorCode = 2;
			setExitInfo(errorMessage, true);
			return;
		}
		if (isWrapperExeRunning()) {
			setExitInfo(errorMessage, true);
			return;
		}
		if (!isFolderHasPermission()) {
			setExitInfo(errorMessage, true);
			return;
		}

		if (!diskHasEnoughFreeSpace()) {
			setExitInfo(errorMessage, true);
			return;
		}
		
		// The && short-circuits, so the reflective library check runs only on Windows.
		if (preCheckHandler.isWindows() && checkLoadedDlls()) {
			setExitInfo(errorMessage, true);
			return;
		}
		
		if (isFilesMissing()) {
			setExitInfo(errorMessage, true);
			return;
		}
		
		if (!verifyAccessOfFiles()) {
			setExitInfo(errorMessage, true);
			return;
		}
	}
	
	/**
	 * Treats the presence of Patch/PPMInProgress.lck as a sign that another upgrade is running.
	 * When the file is absent it is created and marked deleteOnExit, so it vanishes when this JVM
	 * exits normally; a file left behind by an abnormal exit blocks later runs. Any exception,
	 * such as a missing Patch folder making createNewFile throw, is printed and the check passes
	 * without setting a message.
	 */
	private Boolean isAnotherUpgradeInProgress() {
		LOGGER.log(Level.INFO, "Entering : SystemChecks.isAnotherUpgradeInProgress() ");
		String ppmInProgressPath = preCheckHandler.getHomeDir() + File.separator + "Patch" + File.separator + "PPMInProgress.lck";
		File ppmInProgressFile = new File(ppmInProgressPath);
		try {
			if(!ppmInProgressFile.exists()) {
				Boolean isFileCreated = ppmInProgressFile.createNewFile();
				LOGGER.log(Level.INFO, "SystemChecks.isAnotherUpgradeInProgress() :: creation of file "+ppmInProgressPath+" status - "+isFileCreated);
				ppmInProgressFile.deleteOnExit();
				LOGGER.log(Level.INFO, "SystemChecks.isAnotherUpgradeInProgress() :: PPMInProgress lock file is marked for delete on exit.");
				return false;
			}
			else {
				LOGGER.log(Level.INFO, "SystemChecks.isAnotherUpgradeInProgress() :: File "+ppmInProgressPath+" exists - "+ppmInProgressFile.exists());
				errorMessage = "Another upgrade is in progress. Please try again after completing the previous upgrade.\n"
						+ "If the issue persists, please contact our support team at support@helpdesk.example for further assistance.";
				return true;
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}
	private boolean isRunningOnAdminMode() {
		LOGGER.log(Level.INFO, "Entering : SystemChecks.isRunningOnAdminMode() ");
		 // Administrator rights are tested by writing, removing and flushing a key in the system
		 // preference root; any exception from these three calls is taken as missing rights.
		 Preferences prefs = Preferences.systemRoot();
		 try{
		    prefs.put("isAdminMode", "true");
		    prefs.remove("isAdminMode");
		    prefs.flush();
		 }catch (Exception e) {
			 errorMessage = "You do not have the administrator permission or full control access to install the upgrade pack. Make sure you are running "+
		(preCheckHandler.isWindows()?"'Command Prompt in Administrator mode.'":"'Terminal in Administrator/SuperUser mode.'");
		 	 LOGGER.log(Level.SEVERE, "SystemChecks.isRunningOnAdminMode() :: User does not has full Administrator Privilege, Make sure 'Command Prompt/Terminal started with Administrator Privilege' and then try again",e);
		     return false;
		 }
		 LOGGER.log(Level.INFO, "SystemChecks.isRunningOnAdminMode() :: User has full Administrator Privilege");
		 return true;   
	}
	
	private boolean isServerRunning() {
		LOGGER.log(Level.INFO, "Entering : SystemChecks.isServerRunning() ");
		 // Falls back to the role "OpManager" when serverRole is absent, and that role never takes
		 // the skip branch below.
		 String serverRole = preCheckHandler.getPatchProps().getProperty("serverRole", "OpManager");
		 LOGGER.log(Level.INFO, "Backup Handler :: server role = {0}", serverRole);
		 File skipCheck = new File(preCheckHandler.getHomeDir()+File.separator+"skipServerRunning.txt");
		 // Only the two central and probe roles may skip the port test, and only when
		 // skipServerRunning.txt exists in the home directory.
		 if (("OpManagerCentral".equals(serverRole) || "OpManagerProbe".equals(serverRole)) && skipCheck.exists()) {
			 LOGGER.log(Level.INFO, "Returning - false :: SystemChecks.isServerRunning()");
			 return false;
		 } else {
			 String portFile = preCheckHandler.getHomeDir()+File.separator+"conf"+File.separator+"OpManager"+File.separator+"Ports.properties";
			 Properties portProps = preCheckHandler.loadProperties(portFile);
			 // If WEBSERVER_PORT is missing or not a number, building the Integer throws, the
			 // catch below runs and the server is reported as not running.
			 String portNumber = portProps.getProperty("WEBSERVER_PORT");
			 Socket socket = null; 
			 try
		     {
		        // A successful TCP connect means something is listening on the web port, and that
		        // counts as the server running. The finally block closes the socket on both paths,
		        // including after the early return in the catch.
		        socket = new Socket("localhost", new Integer(portNumber).intValue());
		        errorMessage = "OpManager service is running. Kindly install the patch after OpManager service is stopped.";
		     }catch (Exception e) {
		    	 LOGGER.log(Level.SEVERE,"SystemChecks.isServerRunning()"+" :: Failed to connect. Service is not running.");
		    	 return false;
		     }finally {
		    	 if(socket!=null){
		    		 try {
		    			 socket.close();
					} catch (IOException e) 
					{
						LOGGER.log(Level.SEVERE,"SystemChecks.isServerRunning()"+" ::socket close Exception occured.",e);
					}
		    	 }
		     }   
		     return true;
		 }
	}
	
	/**
	 * Proves write access on Windows by copying lib/WMIData.dll into a new lib/test folder and
	 * then removing that folder; other systems pass at once.
	 */
	private boolean isFolderHasPermission() {
		LOGGER.log(Level.INFO, "Entering : SystemChecks.isFolderHasPermission() ");
        if(!preCheckHandler.isWindows()){
        	LOGGER.log(Level.INFO, "SystemChecks :: Skipping isFolderHasPermission check.");
            return true;
        }
		String srcFileName = preCheckHandler.getHomeDir() + File.separator + "lib" + File.separator +
                "WMIData.dll";
        String destFileName = preCheckHandler.getHomeDir() + File.separator + "lib" + File.separator +
                "test" + File.separator + "WMIData.dll";
        // copyFile also returns false when the source is missing, unreadable or not writable, so
        // those cases are reported with the same permission message.
        if(copyFile(srcFileName, destFileName, true)){
        	try
            {
        		// deleteDirectory ignores the results of File.delete, so this catch only sees
        		// runtime exceptions, not files it failed to remove.
        		deleteDirectory(preCheckHandler.getHomeDir() + File.separator + "lib" + File.separator +
                        "test");
                return true;
            }catch (Exception e) {
            	LOGGER.log(Level.SEVERE, "SystemChecks :: deleteDirectory - Error occurred. ", e);
            	errorMessage = "You do not have the administrator permission or full control access to '"+preCheckHandler.getHomeDir()+"' directory "
                		+ " to install the upgrade pack";
            	return false;
            }
        } else {
        	errorMessage = "You do not have the administrator permission or full control access to '"+preCheckHandler.getHomeDir()+"' directory "
            		+ " to install the upgrade pack";
        	return false;
        }
	}
	
	/**
	 * Asks WMI for the executable path of every process named wrapper.exe and fails only if one of
	 * them is this installation's bin/wrapper.exe, compared without regard to case. If the WMI
	 * call fails, runningWrapperPath stays null and the check passes.
	 */
	private boolean isWrapperExeRunning() throws Exception {
		LOGGER.log(Level.INFO, "Entering : SystemChecks.isWrapperExeRunning() ");
		if(!preCheckHandler.isWindows()){
			LOGGER.log(Level.INFO, "SystemChecks :: Skipping isWrapperExeRunning check.");
            return false;
        }
		Vector outputVec = new Vector();
        String runningWrapperPath = null;
        boolean executeCmd = executeWMICommand("localhost", "", "", "wmiget.vbs", outputVec,
                "select ExecutablePath from Win32_Process where Name='wrapper.exe'");
        if (executeCmd) {
            Enumeration e = outputVec.elements();
            while (e.hasMoreElements() && !(preCheckHandler.getHomeDir() + File.separator + "bin" + File.separator + "wrapper.exe").equalsIgnoreCase(runningWrapperPath)) {
                String outputVecStr = (String) e.nextElement();
                if (outputVecStr.contains("wrapper.exe")) {
                    // 11 is the length of "wrapper.exe", so the cut keeps the path up to and
                    // including the executable name and drops anything after it. Scanning stops at
                    // this installation's wrapper; otherwise the last match is kept.
                    runningWrapperPath = outputVecStr.substring(0, outputVecStr.lastIndexOf("wrapper.exe") + 11);
                }
            }
        }
        String opmWrapperPath = preCheckHandler.getHomeDir() + File.separator + "bin" + File.separator + "wrapper.exe";
        LOGGER.log(Level.INFO,"SystemChecks :: runningWrapperPath :: " + runningWrapperPath);
        LOGGER.log(Level.INFO,"SystemChecks :: opmWrapperPath :: " + opmWrapperPath);
        // Example: with home C:\App and an output line "C:\App\bin\wrapper.exe",
        // runningWrapperPath equals opmWrapperPath and the check fails; a wrapper started from
        // another folder leaves the last match unequal and the check passes.
        if ((runningWrapperPath != null) && !(runningWrapperPath.equals("")) && (runningWrapperPath
                .equalsIgnoreCase(opmWrapperPath))) {
            errorMessage = "OpManager -  wrapper.exe process is still in running state. Kill the wrapper.exe process before applying this Service Pack";
            return true;
        }
        return false;
	}
	
	private boolean diskHasEnoughFreeSpace() {
		LOGGER.log(Level.INFO, "Entering : SystemChecks.diskHasEnoughFreeSpace() ");
		// The requirement comes from disk.freespace in gigabytes, defaulting to 2.0; a non-numeric
		// value makes parseDouble throw, and that exception leaves invoke.
		double requiredSpace = Double.parseDouble(preCheckHandler.getPatchProps().getProperty("disk.freespace", "2.0"));
		double freeSpace = getDiskFreeSpace();
		// The pattern prints one or two decimals, for example 1.456 as "1.46" and 3.0 as "3.0".
		DecimalFormat df = new DecimalFormat("##0.0#");
		LOGGER.log(Level.INFO, "SystemChecks.diskHasEnoughFreeSpace() :: requiredSpace :: "+requiredSpace);
		LOGGER.log(Level.INFO, "SystemChecks.diskHasEnoughFreeSpace() :: freeSpace :: "+freeSpace);
		
		// Equality fails too: with 2.0 required and exactly 2.0 free, the message is set and false
		// is returned.
		if(freeSpace <= requiredSpace)
		{
			errorMessage = "This PPM needs "+requiredSpace+" GB, but you have only "+df.format(freeSpace)+" GB available. Please increase your storage space and apply PPM.";
			return false;
		}
		LOGGER.log(Level.INFO, "Free Space Check Done!! Available Free Space is "+df.format(freeSpace)+" GB");
		return true;
	}
	
	/**
	 * Measures free space on the volume holding the server.dir system property. On Windows the
	 * real path is cut to its drive root, elsewhere the real path itself is used; if resolving
	 * fails, the raw property value is measured instead.
	 */
	private double getDiskFreeSpace()
	{
		String serverDir = System.getProperty("server.dir");
		LOGGER.log(Level.INFO, "SystemChecks : getDiskFreeSpace. serverDir :: "+serverDir);
		
		try
		{
			serverDir = preCheckHandler.isWindows() ? Paths.get(serverDir).toRealPath().getRoot().toString() : Paths.get(serverDir).toRealPath().toString();
		}
		catch(Exception e)
		{
			LOGGER.log(Level.SEVERE,"SystemChecks : getDiskFreeSpace. Error Occurred ", e);
		}
		
		LOGGER.log(Level.INFO, "SystemChecks : getDiskFreeSpace. serverDir 2:: "+serverDir);
		
		// The first two divisions are whole-number long divisions, which drop any partial MiB, and
		// the last divides by a double. Example: 5,905,580,032 bytes gives 5,632 MiB and then 5.5
		// GB.
		return (new File(serverDir).getUsableSpace()/1024/1024/1024D);
	}
	
	/**
	 * Renames Patch/ppm.err by appending a month, day and time suffix. If the rename fails or the
	 * file is still there afterwards, the file is only scheduled for deletion when the JVM exits.
	 */
	private void moveAndDeletePpmErrFile(){
		String ppmErrorFilePath = null;
		LOGGER.log(Level.INFO, "SystemChecks :: Going to move and del ppm.err ");
		ppmErrorFilePath = preCheckHandler.getHomeDir() + File.separator + "Patch"+ File.separator + "ppm.err";
        File ppmErrFile = new File(ppmErrorFilePath);
        boolean exists = ppmErrFile.exists();
        LOGGER.log(Level.INFO, "SystemChecks :: ppm.err file exits ? "+ exists);
        if (exists) {
            // move uses REPLACE_EXISTING, so an earlier archive with the same second-resolution
            // suffix is overwritten.
            boolean move = move(ppmErrorFilePath, ppmErrorFilePath + new SimpleDateFormat("MMMd_HHmmss").format(new Date()));
            if((!move) || ppmErrFile.exists()) {
				LOGGER.log(Level.WARNING, "<<<<<<<<============ Problem in moving " + ppmErrorFilePath + " file, Hence removing it ==========>>>>>>>>");
				ppmErrFile.deleteOnExit();
				LOGGER.info(ppmErrorFilePath + " file has been deleted");
			}
        }
	}
	
	/**
	 * Runs the named VBScript from conf/OpManager/application/scripts through cscript, passing
	 * host, credentials, the ROOT\CIMV2 namespace and the query. Non-blank output lines after the
	 * first three are appended to outputVec. A line containing "Error #" stops reading and returns
	 * false, and so does any exception; lines added before that stay in outputVec.
	 */
	private boolean executeWMICommand(String host, String username, String password,
			String commandName, Vector outputVec, String query) throws Exception
	{
		boolean toRet = true;
		BufferedReader br = null;
		Process p = null;
		String nameSpace = "ROOT\\CIMV2";	
		
		commandName = preCheckHandler.getHomeDir()+File.separator+"conf"+File.separator+"OpManager"+File.separator
								+"application"+File.separator+"scripts"+File.separator+commandName;
		
		try
		{
			String scriptExecute = "cscript  \""+commandName+"\" "+host+" \""+username+"\" \""+password+"\" "+nameSpace + " \""+query+"\"";
			p = Runtime.getRuntime().exec(scriptExecute);
	
	        br = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String str = null;
			int i = 0;
			// the first three non-empty lines of the script output are skipped
			while(  (str = br.readLine() ) !=null)
			{
				if( !str.trim().equals(""))
				{
					i++;
					if(i> 3)
					{
						if( str.indexOf("Error #")==-1)
						{												
							outputVec.add(str);
						}
						else
						{
							toRet = false;
							break;
						}
					}							
				}
			}
			// The process is awaited only after its standard output has been read to the end or
			// the loop has stopped at an error line.
			p.waitFor();
		}
		catch(Exception e)
		{
			LOGGER.log(Level.INFO,"PPMUtil.Execute WMI Command - Error occured.",e);
			toRet = false;
		}
		finally
		{
			try
			{
				if( br !=null)
				{
					br.close(); 
					br = null;
				}
			}
			catch(Exception e)
			{
				LOGGER.log(Level.INFO,"PPMUtil.Execute WMI Command - Error occured.",e);
			}
		}
	
		return toRet;
	}
	
	/**
 	* Checks whether AdventnetOper_64.dll is already loaded by the system or current class loader.
 	*/
	private boolean checkLoadedDlls(){
		// Finds out whether the native 64-bit library under lib/native is already loaded by the
		// system class loader or by this class's loader. It reads ClassLoader's private
		// loadedLibraryNames field through reflection; if the field cannot be found or opened, the
		// exception is printed and the check passes.
		Field field = null;
        ClassLoader appLoader = ClassLoader.getSystemClassLoader(),
        			currentLoader = SystemChecks.class.getClassLoader();
        ClassLoader[] loaders = {appLoader, currentLoader};
        List<String> loadedDlls = new ArrayList<String>();
		try{
			field = ClassLoader.class.getDeclaredField("loadedLibraryNames");
	        field.setAccessible(true);
	        // Stored in the field so that getLoadedLibraries(ClassLoader) can read each loader's
	        // list.
	        librariesVectorField = field;
		    loadedDlls = getLoadedLibraries(loaders);
			LOGGER.log(Level.INFO, "SystemChecks.checkLoadedDlls() :: Loaded Dlls  "+loadedDlls);
			String adventnetOper64dll = preCheckHandler.getHomeDir()+File.separator+"lib"+File.separator+"native"+File.separator+"AdventnetOper_64.dll";
			// Turns forward slashes into backslashes, so a home of "C:/App" gives
			// "C:\App\lib\native\…"; the contains test below is an exact, case-sensitive string
			// match against the recorded names.
			adventnetOper64dll = adventnetOper64dll.replaceAll("/", "\\\\");
	        if(loadedDlls.contains(adventnetOper64dll)){
				errorMessage = "Duplicates of some files have been loaded in the UpdateManager.\nPlease close the UpdateManager Panel and try again.";
				LOGGER.log(Level.INFO, "SystemChecks.checkLoadedDlls() :: "+adventnetOper64dll+" is loaded in ClassLoader.\n" + errorMessage);
			    return true;
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Joins the library lists of the non-null loaders in order; when both entries are the same
	 * loader its names appear twice, which does not change the contains test in checkLoadedDlls.
	 */
	private List getLoadedLibraries(ClassLoader[] loaders) {
	    List<String> resultList = new ArrayList<>();
	    if(loaders == null) {
		LOGGER.log(Level.INFO, "No loaders available");
		return resultList;
	    }
	    for(int l =0; l < loaders.length; l++) {
		ClassLoader loader = loaders[l];
		if(loader != null) {
		    List<String> loadedDlls = getLoadedLibraries(loaders[l]);
		    resultList.addAll(loadedDlls);
		}
	    }
	    return resultList;
	}
	
	/**
	 * Returns the loader's own vector rather than a copy; the caller only reads it through addAll.
	 * An exception while reading the field is printed and an empty list is returned.
	 */
	private List getLoadedLibraries(ClassLoader loader){
	    List<String> result = new ArrayList<>();
	    if(loader != null && librariesVectorField != null) {
		try{
		    Vector<String> libraries = (Vector<String>)librariesVectorField.get(loader);
		    if(libraries != null){
			synchronized (libraries){
			    result = libraries;
			}
		    }
		}
		catch (Exception ex){
		    ex.printStackTrace();
		}
	    }
	    return result;
	}
                
	/**
	 * A required file counts as missing when it is absent or has zero length. Windows needs
	 * 7za.exe and stopPgSQL.bat, other systems need stopPgSQL.sh, and each missing file adds a
	 * numbered line to errorMessage.
	 */
	private boolean isFilesMissing() {
		LOGGER.log(Level.INFO, "SystemChecks.isFilesMissing() Going to verify if files are missing.");
		List<String> fileList = new ArrayList<>();
		File file = null;
		boolean isAnyFileMissing = false;
		if(preCheckHandler.isWindows()) {
			fileList.add(preCheckHandler.getHomeDir() + File.separator + "tools" + File.separator + "archiver" + File.separator + "7za.exe");
			fileList.add(preCheckHandler.getHomeDir() + File.separator + "bin" + File.separator + "stopPgSQL.bat");
		} else {
			fileList.add(preCheckHandler.getHomeDir() + File.separator + "bin" + File.separator + "stopPgSQL.sh");
		}
		LOGGER.log(Level.INFO, "SystemChecks.isFilesMissing() list of files to verify :: " + fileList);
		errorMessage = "PPM cannot be applied since the following file(s) are either missing or corrupt in the OpManager installation.\n";
		int index = 0;
		for(String filePath : fileList) {
			file = new File(filePath);
			if(!(file.exists() && file.length() != 0)) {
				isAnyFileMissing = true;
				LOGGER.log(Level.INFO, "SystemChecks.isFilesMissing() :: " + filePath + " is missing.");
				index++;
				errorMessage += index + "." + file.getName() + "\n";
				continue;
			}
		}
		// On other systems the archiver 7za is required; on 64-bit Linux a valid 7za_64 is
		// accepted instead. Example: stopPgSQL.sh present and both archivers missing adds "1.7za"
		// and "2.7za_64".
		if(!preCheckHandler.isWindows()) {
			String _7zaFilePath = preCheckHandler.getHomeDir() + File.separator + "tools" + File.separator + "archiver" + File.separator + "7za";
			File _7zaFile = new File(_7zaFilePath);
			if(_7zaFile.exists() && _7zaFile.length() != 0) {
				LOGGER.log(Level.INFO, "SystemChecks.isFilesMissing() :: " + _7zaFile + " exists.");
			}
			else if (preCheckHandler.isLinux64BitArch()) {
				String _7za_64_FilePath = preCheckHandler.getHomeDir() + File.separator + "tools" + File.separator + "archiver" + File.separator + "7za_64";
				File _7za_64_File = new File(_7za_64_FilePath);
				if(_7za_64_File.exists() && _7za_64_File.length() != 0) {
					LOGGER.log(Level.INFO, "SystemChecks.isFilesMissing() :: " + _7zaFilePath + " is missing or corrupted. But " + _7za_64_FilePath + " exists and not corrupted.");
				} else {
					LOGGER.log(Level.INFO, "SystemChecks.isFilesMissing() :: " + _7zaFilePath + " and " + _7za_64_FilePath + "are missing or corrupted.");
					index++;
					errorMessage += index + "." + _7zaFile.getName() + "\n";
					index++;
					errorMessage += index + "." + _7za_64_File.getName() + "\n";
					isAnyFileMissing = true;
				}
			} else {
				LOGGER.log(Level.INFO, "SystemChecks.isFilesMissing() :: " + _7zaFilePath + " is missing or corrupted.");
				index++;
				errorMessage += index + "." + _7zaFile.getName() + "\n";
				isAnyFileMissing = true;
			}
		}
		return isAnyFileMissing;			
	}
	
	/**
	 * On Windows, lists every .dll named in the update context's file groups that have no jar
	 * names and asks NativeFileManager which processes hold each file. Any holder other than this
	 * JVM makes the check fail and adds a numbered line to errorMessage.
	 */
	private boolean verifyAccessOfFiles() {
		LOGGER.log(Level.INFO, "verifyAccessOfFiles() Going to verify access of files.");
		if(!preCheckHandler.isWindows()){
			LOGGER.log(Level.INFO, "SystemChecks :: Skipping verifyAccessOfFiles check.");
			return true;
    	}
		String[] extensions = {".dll"};
		XmlData xmlData = UpdateManagerUtil.getXmlData();
		boolean isAccessAvailable = true;
		// The context property must name an entry in the context table; otherwise updateData is
		// null and the next line throws out of invoke.
		UpdateData updateData = (UpdateData) xmlData.getContextTable().get(preCheckHandler.getPatchProps().getProperty("context"));
		Vector<?> vector = updateData.getContextVector();
		FileGroup fg;
		File file;
		Set<NativeFileManager.Process> processes, processesLockingFiles = new HashSet<>();
		// The current process ID lets handles held by this JVM be skipped, so only other processes
		// fail the check.
		int currentPid = Kernel32.INSTANCE.GetCurrentProcessId();
		LOGGER.log(Level.INFO, "verifyAccessOfFiles() Current process ID :: {0}", currentPid);
		errorMessage = "PPM cannot be applied since some of the file(s) are being used by the following processes.\n";
		int index = 1;
		for(Object value : vector) {
			fg = (FileGroup) value;
			if(!fg.getJarNameVector().isEmpty()) {
				continue;
			}
			for (Object o : fg.getFileNameVector()) {
				if(StringUtils.endsWithAny(o.toString(), extensions)) {
					file = new File(preCheckHandler.getHomeDir() + File.separator + o.toString());
					processes = NativeFileManager.getProcessesUsing(new File[] {file});
					if(!processes.isEmpty()) {
						LOGGER.log(Level.WARNING, "verifyAccessOfFiles() File {0} is locked by {1}", new Object[] {file, processes});
					}
					for (NativeFileManager.Process process2 : processes) {
						if(process2.pid() == currentPid) {
							continue;
						}
						processesLockingFiles.add(process2);
						LOGGER.log(Level.INFO, "" + index + ". " + o.toString() + " - " + process2.name() + ". Process id = " + process2.pid());
						// Example entry: "1. lib\x.dll - svc.exe. Process id = 1234"; index counts
						// process-and-file pairs, so one file held by two processes gives two
						// lines.
						errorMessage += index + ". " + o.toString() + " - " + process2.name() + ". Process id = " + process2.pid() + "\n";
						index++;
						isAccessAvailable = false;
					}
				}
			}
		}
		return isAccessAvailable;
	}
	
	/**
	 * Returns false for null paths, for an existing destination when override is false, and for a
	 * source that is not a readable, writable regular file. Missing parent folders of the
	 * destination are created first. The copy is line by line through readers and println, so line
	 * endings follow the platform; its caller only needs the write to succeed.
	 */
	private boolean copyFile(String src, String des, boolean override) {
        boolean isFileCopied = false;
         if(src == null || des == null){
             return isFileCopied;
         }
        File source = new File(src);
        File dest = new File(des);
         if(!dest.exists()){
             File destDir = new File(des.substring(0, des.lastIndexOf(File.separator)));
             destDir.mkdirs();
        }
        if((override==false) && dest.exists()){
            return isFileCopied;
        }
         if(!(source.exists() && source.isFile() && source.canRead() && source.canRead() && source.canWrite())){
             return isFileCopied;
        }
        BufferedReader reader = null;
        PrintWriter writer = null;
        try{
            reader = new BufferedReader(new FileReader(source));
            writer = new PrintWriter(new BufferedWriter(new FileWriter(dest)));
            String line;
             while((line = reader.readLine()) != null){
                writer.println(line);
            }
             isFileCopied = true;
        }catch (Exception e) {
           LOGGER.log(Level.INFO, "Unable to copy the file from " +src + " to  " + des + "Error occured.",e);
        }finally {
            try{
                if(reader != null){
                    reader.close();
                    reader = null;
                }
            }catch (IOException e){
               LOGGER.log(Level.SEVERE,"Exception occured while bufferedreader close. :: ",e);
            }
             try{
                if(writer != null){
                    writer.close();
                    writer = null;
                }
            }catch (Exception e){
               LOGGER.log(Level.SEVERE,"Exception occured while printwriter close. :: ",e);
            }
        }
         return isFileCopied;
    }
	/**
	 * Removes the tree depth first, deleting children before their folder. Results of delete are
	 * ignored, so failures leave entries behind without any error.
	 */
	private void deleteDirectory(String path){
    	File delDirec = new File(path);
    	if(delDirec.exists()){
    		String[] listOfFiles = delDirec.list();
        	if(listOfFiles != null){
        		int length = listOfFiles.length;
        		for (int i=0; i<length; i++) {
    				String innerFilePath = path+File.separator+listOfFiles[i];
    				File innerFile = new File(innerFilePath);
    				if (innerFile.isDirectory()){
    					deleteDirectory(innerFilePath);
    				}
    				innerFile.delete();
    			}
        	}
    		delDirec.delete();
    	}
    }
        
    /**
     * Moves or renames with REPLACE_EXISTING; any failure is logged and reported as false rather
     * than thrown.
     */
    private boolean move(String srcPath , String destinationPath) {
        try {
            java.nio.file.Files.move(java.nio.file.Paths.get(srcPath), java.nio.file.Paths.get(destinationPath), StandardCopyOption.REPLACE_EXISTING);
            LOGGER.log(Level.INFO, "PPMUtil :: file : "+srcPath+" renamed to "+ destinationPath);
            return true;
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "PPMUtil :: Failed to move file : "+srcPath, e);
        }
        return false;
    }
	
	/**
	 * Runs on exit; only a stop caused by the running server (errorCode 2) moves the ppm.err file
	 * aside.
	 */
	@Override
	public void preExit() {
		LOGGER.log(Level.INFO, "SystemChecks.preExit() :: errorCode :: "+errorCode);
		if(errorCode == 2) {
			LOGGER.log(Level.INFO, "Entering SystemChecks preExit. ");
			moveAndDeletePpmErrFile();
		}
	}
}
