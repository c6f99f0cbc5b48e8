/*
 * Runs staged compatibility checks before a patch is applied. Each public do...Checks method
 * builds a list of PPMPreChecks, reports progress and hands the list to doChecks. doChecks runs
 * each check in turn and stops at the first one that reports an error message, possibly exiting
 * the JVM. The outer progress values 20, 30, 60 and 90 order the stages as build number, initial,
 * pre-persistence DB and post-start DB checks. State is shared through this lazily filled
 * singleton and through JVM system properties such as dbInitialized, mode, isSecondary and
 * ppmPatchDir. setPatchProps must be called first, because getPatchDir, showErrMsg, startDB and
 * isNFACstorePPM read patchProps without a null check.
 */
package com.adventnet.me.opmanager.operations.server.ppm.checks;

import com.adventnet.me.opmanager.operations.util.PostInvocationUtil;
import com.adventnet.me.opmanager.server.util.ExePpmCommonUtil;
import com.adventnet.nms.util.FileConstants;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.opm.util.DBParamsParser;
import com.adventnet.persistence.PersistenceInitializer;
import com.adventnet.persistence.UpdateManagerUtil;
import com.adventnet.persistence.fos.FOS;
import com.adventnet.tools.update.installer.ConsoleOut;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class PPMPreCheckHandler {

	/**
	 * Shared instance, created on the first getInstance call and then reused for every stage.
	 */
	public static PPMPreCheckHandler ppmCheckHandler = null;

	private static final Logger LOGGER = Logger.getLogger(PPMPreCheckHandler.class.getName());

	private Properties patchProps = null;
	private String patchDir = null;
	private boolean isWindows = false;
	/**
	 * -1 means the build number has not been read yet; getCurrentBuildNumber replaces it on first
	 * use.
	 */
	private int currentBuildNumber = -1; 
	private String homeDir = null;
	private String databaseName = null;
	private DBParamsParser dbParams = null;
	/**
	 * Stays null until getDbProps first loads the connection properties; isPgsql and
	 * getDatabaseName test it to decide whether to load.
	 */
	private Properties dbProps = null;
	private boolean isPgsql = false;

	protected static final String DEFAULT_PROGRESS_MSG= "Validating PPM compatibility. This may take some time.";
	protected static final String DEFAULT_STATUS_MSG= "Validating requirements";


	/**
	 * Synchronized so that concurrent first calls still create a single instance. The constructor
	 * is protected, so a subclass can be built directly instead.
	 */
	public static synchronized PPMPreCheckHandler getInstance(){
		if(ppmCheckHandler == null){
			ppmCheckHandler = new PPMPreCheckHandler();
		}
		return ppmCheckHandler;
	}

	protected PPMPreCheckHandler(){
		// Matches "windows" anywhere in os.name, ignoring case. Locale.ENGLISH keeps the
		// lowercasing independent of the default locale, for example the Turkish dotted and
		// dotless i.
		this.setWindows(System.getProperty("os.name").trim().toLowerCase(Locale.ENGLISH).indexOf("windows") >= 0);
	}

	public void doBuildNumberCheck() throws Exception{
		LOGGER.log(Level.INFO, "Entering PPMPreCheckHandler.doBuildNumberCheck");
		this.showProgress(DEFAULT_PROGRESS_MSG, null, 20);
		List<PPMPreChecks> ppmChecks = new ArrayList<PPMPreChecks>();
		ppmChecks.add(new BuildNumberChecks());

		this.doChecks(ppmChecks);
	}

	public void doInitialChecks() throws Exception{
		LOGGER.log(Level.INFO, "PPMPreCheckHandler.doInitialChecks() ::  Going to do PPM Pre initial Checks");
		setFosSysProp();

		LOGGER.log(Level.INFO, "Entering PPMPreCheckHandler.doInitialChecks");
		this.showProgress(DEFAULT_PROGRESS_MSG, null, 30);
		List<PPMPreChecks> ppmChecks = new ArrayList<PPMPreChecks>();

		ppmChecks.add(new SystemChecks());
		ppmChecks.add(new JreChecks());
		ppmChecks.add(new PatchChecks());
		ppmChecks.add(new LicenseChecks());
		
		// QPM check is skipped for NFA Cstore PPM
		if(!this.isNFACstorePPM()) {
			ppmChecks.add(new QPMChecks());
		} else {
			LOGGER.log(Level.INFO, "PPMPreCheckHandler.doInitialChecks() ::  Ignoring QPM check for NFA Cstore ppm.");
		}
		
		doChecks(ppmChecks);
		LOGGER.log(Level.INFO, "PPMPreCheckHandler.doInitialChecks() ::  Completed PPM Pre initial Checks");
	}



	public void doPreMickeyInitDBChecks() throws Exception{
		LOGGER.log(Level.INFO, "PPMPreCheckHandler.doPreMickeyInitDBChecks() ::  Going to do PPM [Pre mickey intialization] DB related Pre initial Checks");
		this.showProgress(DEFAULT_PROGRESS_MSG, null, 60);
		// Persistence configuration and DB parameters are loaded here before any check in this
		// stage runs.
		PersistenceInitializer.loadPersistenceConfigurations();		
		PersistenceInitializer.loadDBParams();
		List<PPMPreChecks> ppmDbChecks = new ArrayList<PPMPreChecks>();
		ppmDbChecks.add(new PgsqlConnectionChecks());
		ppmDbChecks.add(new MssqlDBChecks());
		doChecks(ppmDbChecks);
		LOGGER.log(Level.INFO, "PPMPreCheckHandler.doPreMickeyInitDBChecks() ::  Completed [Pre mickey intialization] DB related Pre initial Checks");
	}


	public void doPostMickeyInitDBChecks() throws Exception{
		LOGGER.log(Level.INFO, "PPMPreCheckHandler.doPostMickeyInitDBChecks() ::  Going to do PPM [Post mickey intialization] DB related checks");
		this.showProgress(DEFAULT_PROGRESS_MSG, null, 90);
		// Starts the database and, for PostgreSQL, records basePGVersion. Any failure is rethrown,
		// so none of the checks below run.
		initMickey();
		List<PPMPreChecks> ppmDbChecks = new ArrayList<PPMPreChecks>();
		ppmDbChecks.add(new CommonDBChecks());
		ppmDbChecks.add(new MickeyPgsqlDbChecks());
		ppmDbChecks.add(new MickeyMssqlDbChecks());
		ppmDbChecks.add(new FOSChecks());
		doChecks(ppmDbChecks);
		// Takes effect only when dbInitialized is "true"; otherwise it just logs.
		updateServerStatus(3);
		LOGGER.log(Level.INFO, "PPMPreCheckHandler.doPostMickeyInitDBChecks() ::  Completed [Post mickey intialization] DB related checks");
	}



	protected boolean doChecks(List<PPMPreChecks> checks) throws Exception{
		LOGGER.log(Level.INFO, "  PPMPreCheckHandler.doChecks() ");
		// Integer share of 100 per check. With 4 checks it is 25, giving 25, 50, 75 and 100. With
		// 3 checks it is 33, so the last step shows 99. An empty list throws ArithmeticException
		// from the division by zero.
		int percentage = 100 / checks.size();
		int counter = 1;
		for(PPMPreChecks check : checks){
			showProgress(DEFAULT_PROGRESS_MSG, 
					(check.getProgressMsg() == null ? DEFAULT_STATUS_MSG : check.getProgressMsg()), 
					(counter++ * percentage));
			// A check reports failure by setting an error message, not by throwing. Exceptions
			// from preInvoke or invoke propagate to the caller and skip the remaining checks.
			check.preInvoke();
			check.invoke();
			LOGGER.log(Level.INFO, "[" + check.getClass().getSimpleName() + "]  PPM Pre check result : is exit PPM ? " + check.isExitPPM());
			// On the first error the remaining checks are skipped. If that check does not ask for
			// an exit, showErrAndExit returns and this method returns true. The do...Checks
			// callers ignore that value, so the stage simply ends.
			if(check.getErrorMessage() != null){
				showErrAndExit(check);
				return true;
			}
		}

		return false;
	}

	protected void showErrAndExit(PPMPreChecks check) throws Exception{
		showErrMsg(check.getErrorMessage());
		String ppmInProgressErrorMsg = "Another upgrade is in progress. Please try again after completing the previous upgrade.\n"
				+ "If the issue persists, please contact our support team at support@helpdesk.example for further assistance.";
		
		// Exit path: preExit, then stopDB, then exit code -1. The progress file is deleted unless
		// the message equals the "another upgrade" text, ignoring case. That keeps a progress file
		// belonging to the other upgrade in place.
		if(check.isExitPPM()){
			check.preExit();
			check.stopDB();
			if(!ppmInProgressErrorMsg.equalsIgnoreCase(check.getErrorMessage())){
					ExePpmCommonUtil.getInstance().checkAndDeleteProgressFile();
			}
			System.exit(-1);
		}
	}




	protected void showErrMsg(String errorMessage) {
		LOGGER.log(Level.INFO, "Error message :: " + errorMessage);
		// Display mode comes from the "mode" entry of the patch properties. showProgress and
		// backupConfirmation instead read the "mode" system property.
		if("true".equals(this.getPatchProps().getProperty("mode", "false"))) {
			JOptionPane.showMessageDialog(null, errorMessage, "Warning", JOptionPane.WARNING_MESSAGE);
		} else {
			ConsoleOut.println(errorMessage);
		}

	}

	private void initMickey() throws Exception{
		try{
			startDB();
			if(isPgsql()){
				String currentPGVersion = UpdateManagerUtil.getPostgresVersion(System.getProperty("db.home"));
				// Drops the first 22 characters of the version string returned for db.home. A
				// shorter string throws StringIndexOutOfBoundsException, which the catch below
				// reports as a database initialization failure.
				currentPGVersion = currentPGVersion.substring(22, currentPGVersion.length());
				LOGGER.log(Level.INFO, "PPMPreCheckHandler.initMickey() ::  currentPGVersion :: "+ currentPGVersion);
				// Published as a system property so later code in the same JVM can read the
				// running PostgreSQL version.
				System.setProperty("basePGVersion", currentPGVersion);
			}
		}catch(Exception e){
			LOGGER.log(Level.SEVERE,"PPMPreCheckHandler.initMickey() - Error occured.", e);
			showErrMsg("Failed to initialize database. Please contact support@product.example.");
			throw e;
		}
	}

	/**
	 * Never returns null. A missing file gives an empty Properties, and a read error is only
	 * logged, leaving whatever was loaded before the error.
	 */
	protected Properties loadProperties(String fileName){
		File propsFile = new File(fileName);
		Properties props = new Properties();
		if(propsFile.exists()){
			FileInputStream fs = null;					
			try{
				fs = new FileInputStream(propsFile);
				props.load(fs);
			}catch(Exception e){
				LOGGER.log(Level.SEVERE, "PPMPreCheckHandler.loadProperties() :: Error occured.", e);
			}finally{
				if(fs != null){
					try{
						fs.close();
					}catch(Exception e){
						LOGGER.log(Level.SEVERE, "PPMPreCheckHandler.Stream close Error occured.", e);
					}
				}
			}
		}
		return props;
	}

	public int getCurrentBuildNumber(){
		if(currentBuildNumber  == -1){
			String aboutFile = getHomeDir() 
					+ File.separator 
					+ "html" + File.separator 
					+ "About.properties";
			// Cached after the first successful parse. A missing BUILD_NUMBER passes null to
			// parseInt, which throws NumberFormatException on every call until a read succeeds.
			currentBuildNumber = Integer.parseInt(loadProperties(aboutFile).getProperty("BUILD_NUMBER"));
		}
		return currentBuildNumber;
	}


	protected DBParamsParser getDBParams(){
		if(dbParams == null){
			try{
				// On IOException, dbParams stays null and null is returned; the next call tries
				// again.
				dbParams = DBParamsParser.getInstance(new File(FileConstants.DBPARAMS_CONF));
			}catch(IOException e){
				LOGGER.log(Level.SEVERE, "PPMPreCheckHandler.getDBParams. Error occurred.", e);
			}
		}
		return dbParams;
	}

	private Properties getDbProps(){
		if(dbProps == null){
			PostInvocationUtil invocation = PostInvocationUtil.getInstance();
			dbProps = invocation.getDBConnectionProps(getHomeDir());
		}
		return dbProps;
	}

	public boolean isPgsql() {
		if(dbProps == null){
			// Compares the dbName connection property with POSTGRESQL, ignoring case. Calling
			// getDbProps also fills dbProps as a side effect.
			isPgsql = "POSTGRESQL".equalsIgnoreCase(getDbProps().getProperty("dbName"));
		}
		return isPgsql;
	}

	protected String getDatabaseName() {
		if(databaseName == null){
			// Both branches read databaseName. The first goes through getDbProps so that dbProps
			// is loaded if needed.
			if(dbProps == null){
				databaseName = getDbProps().getProperty("databaseName");
			}else{
				databaseName = dbProps.getProperty("databaseName");
			}
		}
		return databaseName;
	}

	protected void startDB() throws Exception{
		LOGGER.log(Level.INFO,"PPMPreCheckHandler.startDB(). dbInitialized :: " + isDbInitialized());
		// Guarded by the dbInitialized system property, so repeated calls in one JVM initialize
		// only once.
		if(!isDbInitialized()){
			try{				
				// The three flags are set before initializeForInstall. They are cleared again if
				// it fails, and dbInitialized is set only after it succeeds.
				System.setProperty("concurrent.tablecreation", "false");
				System.setProperty("skipOpmPreProcessor", "true");
				System.setProperty("skip.pgversion.check", "true");

				UpdateManagerUtil.initializeForInstall(getPatchProps());
				System.setProperty("dbInitialized", "true");
			}catch(Exception e){
				System.clearProperty("concurrent.tablecreation");
				System.clearProperty("skipOpmPreProcessor");
				System.clearProperty("skip.pgversion.check");
				LOGGER.log(Level.SEVERE,"PPMPreCheckHandler.startDB(). Error occurred.", e);				
				throw e;
			}
		}
	}

	protected void stopDB(){
		LOGGER.log(Level.INFO,"PPMPreCheckHandler.stopDB(). dbInitialized :: " + isDbInitialized());
		if(isDbInitialized()){
			try{
				// Clears the same flags that startDB set, so a later startDB would initialize
				// again. Errors are logged and not rethrown, so the exit path in showErrAndExit
				// continues.
				PersistenceInitializer.stopDB();
				System.clearProperty("concurrent.tablecreation");
				System.clearProperty("skipOpmPreProcessor");
				System.clearProperty("dbInitialized");
				System.clearProperty("skip.pgversion.check");
				LOGGER.log(Level.INFO,"PPMPreCheckHandler.stopDB() success..!!");
			}
			catch(Exception e){
				LOGGER.log(Level.SEVERE,"PPMPreCheckHandler.stopDB(). Error occurred.",e);
			}
		}
	}
	
	protected void updateServerStatus(int status){
		LOGGER.log(Level.INFO,"PPMPreCheckHandler.updateServerStatus(). dbInitialized :: " + isDbInitialized());
		if(isDbInitialized()){
			try{
				LOGGER.info("PPMPreCheckHandler.updateServerStatus() :: Going to update status to [" + status + "]");
				UpdateManagerUtil.updateStatus(status);
				LOGGER.info("PPMPreCheckHandler.updateServerStatus() :: Updated status to [" + status + "]");
			}catch (Exception e) {
				LOGGER.log(Level.SEVERE,"PPMPreCheckHandler.updateServerStatus() : Error occurred.",e);
			}
		}
	}



	private boolean isDbInitialized(){
		// The dbInitialized system property is the only record of whether startDB succeeded. It is
		// shared by startDB, stopDB and updateServerStatus.
		return "true".equals(System.getProperty("dbInitialized", "false"));
	}

	public void backupConfirmation(){

		boolean isCentral=false;

		String proName = System.getProperty("proType");

		LOGGER.log(Level.INFO, "backupConfirmation() LicenseType ::::{0}", proName);

			// Only the Enterprise license type can be a central server, decided by the serverRole
			// class named in the interfaces list.
			if("Enterprise".equalsIgnoreCase(proName)){
				Properties prp  = NmsUtil.loadInterfacesList();
				String serverRoleImpl = prp.getProperty("serverRole");
				if("com.me.opmanager.extranet.remote.operations.server.noc.InitializeCentral".equals(serverRoleImpl)){
					isCentral = true;
				}
			}

		// Boolean.getBoolean reads the "mode" system property. Outside GUI mode no confirmation is
		// asked and the method returns without effect.
		if(Boolean.getBoolean("mode")) {
			backupConfirmationGUIMode(isCentral);
		}
	}


	private void backupConfirmationGUIMode(boolean isCentral) {
		String errorMessage = "We strongly recommend backing up your configurations before upgrade.\n"+
				"If you do not backup, you may lose your configurations.\n"+
				"To perform the backup operation, go to <OPM_HOME>/bin/backup and run BackupDB.sh/bat.";

		String popUpMessage =  "We strongly recommend backing up your configurations before upgrade.\n"
				+ "To perform the backup operation, go to <OPM_HOME>/bin/backup and run BackupDB.sh/bat.\n\n"
				+ "<html><font color=#ff0000> Warning: Failure to backup configurations can result in permanent loss of data.</font></html>\n\n"
				+ "Select Yes if you have taken the backup and wish to proceed.\n"
				+ "Select No or Cancel if you wish to abort and take the backup.\n\n";


		String centralErrorMessage = "We strongly recommend backing up your configurations for central and all the probes before upgrade.\n"+
				"If you do not backup, you may lose your configurations.\n"+
				"To perform the backup operation, go to <OPM_HOME>/bin/backup and run BackupDB.sh/bat.";

		String centralpopUpMessage = "We strongly recommend backing up your configurations for central and all the probes before upgrade.\n"
				+ "To perform the backup operation, go to <OPM_HOME>/bin/backup and run BackupDB.sh/bat.\n\n"
				+ "<html><font color=#ff0000> Warning: Failure to backup configurations can result in permanent loss of data.</font></html>\n\n"
				+ "Select Yes if you have taken the backup and wish to proceed.\n"
				+ "Select No or Cancel if you wish to abort and take the backup\n\n";

		String[] choices = {"--None--","Yes","No"};
		String retVal = null;
		// The preselected choice is "--None--". Any answer other than Yes, including closing the
		// dialog (which returns null), prints the matching warning, deletes the progress file and
		// exits with -1.
		retVal  = (String)JOptionPane.showInputDialog(null, isCentral ? centralpopUpMessage : popUpMessage,
				"Configuration backup confirmation",JOptionPane.QUESTION_MESSAGE,null, choices, choices[0]);

		if(retVal == null || !"yes".equalsIgnoreCase(retVal)){
			ConsoleOut.println("");
			if(isCentral) {
					ConsoleOut.println(centralErrorMessage);
				} else {
					ConsoleOut.println(errorMessage);
				}
			ExePpmCommonUtil.getInstance().checkAndDeleteProgressFile();
			System.exit(-1);
		}
		else {
			LOGGER.log(Level.INFO, "configuration backup option from user :: "+retVal);
		}
	}

	protected boolean isSecondaryOpManagerServer(){
		// Reads the value that setFosSysProp stores during doInitialChecks. It is false before
		// then.
		return "true".equalsIgnoreCase(System.getProperty("isSecondary", "false"));
	}


	protected String getHomeDir(){
		if(homeDir == null){
			homeDir = System.getProperty("server.home");
		}
		return homeDir;
	}

	protected Properties getPatchProps(){
		return patchProps;
	}

	public void setPatchProps(Properties patchProps){
		this.patchProps = patchProps;
	}

	protected String getPatchDir(){
		if(patchDir == null){
			Properties patchProps = getPatchProps();
			// Builds server.home/Patch/<patchversion>/<context>/ with a trailing separator. The
			// result is cached, so later changes to patchProps are not picked up.
			patchDir = System.getProperty("server.home") + File.separator 
					+ "Patch" + File.separator 
					+ patchProps.getProperty("patchversion") + File.separator 
					+ patchProps.getProperty("context") + File.separator;
		}
		return patchDir;
	}

	protected boolean isWindows() {
		return isWindows;
	}

	private void setWindows(boolean isWindows) {
		this.isWindows = isWindows;
	}


	public void showProgress(String onGoingProcess, String currentStatus, int percent) {
		currentStatus = (currentStatus == null ? DEFAULT_STATUS_MSG : currentStatus);
		// A "true" mode system property routes progress to the install UI; any other value routes
		// it to the console updater.
		if(Boolean.getBoolean("mode")) {
			com.adventnet.tools.update.UpdateManagerUtil.updateInstallUIProgress(percent, currentStatus,onGoingProcess);
		}
		else{
			com.adventnet.tools.update.UpdateManagerUtil.updateProgress(percent,currentStatus,onGoingProcess);
		}

	}

	private void setFosSysProp() {
		boolean isSecondary = false;		

		try {
			if(FOS.isEnabled()) {
				LOGGER.log(Level.INFO,"PPMPreCheckHandler.setFosSysProp() :: Mickey FOS has been enabled.");
				Properties itomFosConfProps = loadProperties(FileConstants.ITOM_FOS_CONF);
				// With FOS enabled, the server is secondary when fos.secondary.server equals
				// ipaddr, ignoring case. If fos.secondary.server is missing, the
				// NullPointerException falls into the catch below.
				isSecondary = itomFosConfProps.getProperty("fos.secondary.server").equalsIgnoreCase(itomFosConfProps.getProperty("ipaddr"));
			} else {
				LOGGER.log(Level.INFO,"PPMPreCheckHandler.setFosSysProp() :: Mickey FOS is not enabled.");
				// Without FOS, secondary status is taken from whether the primary-server
				// properties file exists.
				isSecondary = new File(FileConstants.PRIMARYSERVER_PROPERTIES).exists();
			}
		} catch (Exception e) {
			LOGGER.log(Level.INFO,"PPMPreCheckHandler.setFosSysProp() :: Error occurred.", e);
			// Any failure above falls back to the same file-existence test used when FOS is off.
			isSecondary = new File(FileConstants.PRIMARYSERVER_PROPERTIES).exists();
		}
		LOGGER.log(Level.INFO,"PPMPreCheckHandler.setFosSysProp() :: {0}", isSecondary);
		// Both properties are read later in the JVM: isSecondary by isSecondaryOpManagerServer,
		// ppmPatchDir by code outside this class.
		System.setProperty("isSecondary",String.valueOf(isSecondary));
		System.setProperty("ppmPatchDir",getPatchDir());
	}

	// On 64-bit Linux, moves gettimezone_64 into place as gettimezone, keeping the old binary as gettimezone_32
	public void renameGetTimeZoneForLinux() {
		if(isWindows()) { return; }
		LOGGER.log(Level.INFO,"PPMPreCheckHandler.renameGetTimeZoneForLinux() :: Going to check and rename gettimezone if applicable");
		boolean is64Bit = isLinux64BitArch();
		LOGGER.log(Level.INFO,"PPMPreCheckHandler.renameGetTimeZoneForLinux() :: is64Bit :: {0}", is64Bit);
		if(is64Bit) {
			// Paths are built from the server.dir system property, not server.home.
			File gettimezoneFile = new File(System.getProperty("server.dir")+File.separator+"tools"+File.separator+"postgres"+File.separator+"bin"+File.separator+"gettimezone");
			File gettimezone32File = new File(System.getProperty("server.dir")+File.separator+"tools"+File.separator+"postgres"+File.separator+"bin"+File.separator+"gettimezone_32");
			File gettimezone64File = new File(System.getProperty("server.dir")+File.separator+"tools"+File.separator+"postgres"+File.separator+"bin"+File.separator+"gettimezone_64");
			boolean isGetTimezoneFileExist = gettimezoneFile.exists();
			boolean isGetTimezoneFile64FileExist = gettimezone64File.exists();
			LOGGER.log(Level.INFO,"PPMPreCheckHandler.renameGetTimeZoneForLinux() :: File :: {0}, Exists :: {1}", new Object[] {gettimezoneFile.getAbsolutePath(), isGetTimezoneFileExist });
			LOGGER.log(Level.INFO,"PPMPreCheckHandler.renameGetTimeZoneForLinux() :: File :: {0}, Exists :: {1}", new Object[] {gettimezone64File.getAbsolutePath(), isGetTimezoneFile64FileExist });
			// Without a gettimezone_64 file nothing is moved. After a successful run the _64 file
			// is gone, so a repeated call changes nothing.
			if(isGetTimezoneFile64FileExist) {
				if(isGetTimezoneFileExist) {
					try {
						LOGGER.log(Level.INFO, "Going to Move 32 bit gettimezone :: {0} to :: {1}", new Object[] {gettimezoneFile.getAbsolutePath(), gettimezone32File.getAbsolutePath()});
						// The current binary is moved aside first, so it is kept as gettimezone_32
						// rather than being overwritten by the move below. If this move fails, the
						// 64-bit move is still attempted and replaces it.
						Files.move(gettimezoneFile.toPath(), gettimezone32File.toPath(), StandardCopyOption.REPLACE_EXISTING );
						LOGGER.log(Level.INFO, "Moved 32 bit gettimezone :: {0} to :: {1} successfully", new Object[] {gettimezoneFile.getAbsolutePath(), gettimezone32File.getAbsolutePath()});
					} catch (Exception e) {
						LOGGER.log(Level.SEVERE,"Exception occured while trying to move the 32 bit gettimezone file ",e);
					}
				}
				try {
					LOGGER.log(Level.INFO, "Going to Move 64 bit gettimezone :: {0} to :: {1}", new Object[] {gettimezone64File.getAbsolutePath(), gettimezoneFile.getAbsolutePath()});
					Files.move(gettimezone64File.toPath(), gettimezoneFile.toPath(), StandardCopyOption.REPLACE_EXISTING );
					LOGGER.log(Level.INFO, "Moved 64 bit gettimezone :: {0} to :: {1} successfully", new Object[] {gettimezone64File.getAbsolutePath(), gettimezoneFile.getAbsolutePath()});
				} catch (Exception e) {
					LOGGER.log(Level.SEVERE,"Exception occured while trying to move the 64 bit gettimezone file ",e);
				}
			}
			else {
				LOGGER.log(Level.INFO, "PPMPreCheckHandler.renameGetTimeZoneForLinux() :: Returning without making any changes");
			}
		}
	}
	
	protected boolean isLinux64BitArch() {
		LOGGER.log(Level.INFO, "PPMPreCheckHandler.isLinux64BitArch() :: Going to fetch linux machine architecture");
		Process p = null;
		BufferedReader reader = null;
		List<String> cmd =  new ArrayList<String>();
		  // Runs uname -m and joins its output lines with spaces.
		  cmd.add("uname");
		  cmd.add("-m");
		ProcessBuilder pb = new ProcessBuilder(cmd);
		try {
			p = pb.start();
			reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			String output = "";
			while ((line = reader.readLine()) != null) {
			    output +=line + " ";
			}
			LOGGER.log(Level.INFO, "PPMPreCheckHandler.isLinux64BitArch() :: Command line output :: {0}", output);
			// Any output containing "64" counts as 64-bit, for example "x86_64 " or "aarch64 ". A
			// failure to run or read the command returns false.
			return output.contains("64");
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE,"Exception occured while trying to fetch linux machine architecture ",e);
		}finally {
			if(p != null) {
				// The child process is destroyed and the reader closed whether or not the read
				// succeeded.
				p.destroy();
			}
			try {
				if(reader != null) {
					reader.close();
				}
			} catch (Exception e) {
				LOGGER.log(Level.SEVERE,"Exception occured while trying to close the BufferedReader ",e);
			}
		}
		return false;
	}

	public boolean isNFACstorePPM() {
		// Defaults to "false" when the property is absent and matches "true" ignoring case. Throws
		// NullPointerException if setPatchProps was never called.
		return this.patchProps.getProperty("NFACstorePPM","false").equalsIgnoreCase("true");
	}
}
