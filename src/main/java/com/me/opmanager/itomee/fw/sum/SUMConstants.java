/*
 * Holds the shared constants of the smart update exchange: PPMObject message ids, download and
 * upgrade status codes, the requestType values that EEUpgradeServlet switches on, and filesystem
 * paths. Every path is built from rootDir, which the static block works out from the working
 * directory when the class is initialized.
 */
package com.me.opmanager.itomee.fw.sum;

import java.io.File;

public class SUMConstants {

	/**
	 * rootDir is public and not final, and it is computed once at class initialization.
	 */
	public static String rootDir = null;
        // rootDir must be resolved before the path constants below are initialized
        static{
            rootDir = System.getProperty("user.dir");
            rootDir = rootDir.replace(File.separatorChar, '/');
            // If the working directory ends in "bin", rootDir points to its parent. For example,
            // C:\App\bin becomes "C:/App/bin/../", while /opt/app becomes "/opt/app/".
            if (rootDir.substring(rootDir.length() - 3, rootDir.length()).equals("bin")) {
                    rootDir = rootDir + "/../";
            }else{
                    rootDir = rootDir + "/";
            }
        }
	public static final int MAX_REDOWNLOAD_COUNT=2;
	/**
	 * EEUpgradeServlet answers a PPMObject with id HANDSHAKE by registering a handler and replying
	 * with CONNECTED.
	 */
	public static final int HANDSHAKE = 1;
	public static final int CONNECTED = 2;
	public static final int STARTSEESSION = 3;
	public static final int CLOSESESSION = 4;
	public static final int SENDFILEREQUEST = 100;
	public static final int SENDPPM = 101;
	public static final int SENDINGPPMDETAILS = 102;
	public static final int SENDNEXT = 103;
	public static final int UPLOADNEXT = 104;
	public static final int CLOSE = 105;
	public static final int FILENOTFOUND = 106;
	public static final int FILEFOUND=107;
        
	//Download status	
	public static final int PPM_FILE_PLACED = 200;
	public static final int DOWNLOADCOMPLETED = 201;
	public static final int YETTOSENDDOWNLOADREQUEST = 210;
	public static final int DOWNLOADINPROGRESS = 220;
	public static final int PPM_FILE_YET_TO_BE_PLACED = 221;
	public static final int REQUEST_RECEIVED = 230;
	public static final int DOWNLOADREQUESTSEND = 240;
	public static final int INVALIDPPM = 250;
	public static final int NO_DISK_SPACE = 260;
	public static final int PARTIALLY_COMPLETED = 270;
	
	public static final int DOWNLOAD_COMPLETE_CENTRAL_UPGRADED = 300;
	
	//Upgrade Status
	public static final int UPGRADE_SUCCESS = 310;
	public static final int SAME_VERSION = 320;
	public static final int UPGRADE_WILL_BE_STARTED = 330;
	public static final int UPGRADE_IN_PROGRESS = 340;
	public static final int UPGRADE_FAILED = 350;

	//Communication between sum and EEUpgradeServlet
	public static final String PPM_DOWNLOAD_REQUEST = "1";
	public static final String STATUS_DATA_TRANSFER = "2";
	
	public static final String PDMTABLENAME = "EEUpgradeDetails";
	public static final String FAILED_LOG_ZIP = "_failed.zip";
	public static final String PPMOBJECTCLASS = "com.me.opmanager.itomee.fw.sum.pdm.PPMObject";
	public static final String LOGGER_NAME = "opmanager.ee.smartupdate";
	/**
	 * This is the path RegionalSUMUtil posts to on the central host.
	 */
	public static final String PPMDOWNLOADSERVELET = "/servlet/EEUpgradeServlet";
	
	/**
	 * rootDir already ends in '/' and File.separator is added again, so on Unix a path reads like
	 * "/opt/app//SUM".
	 */
	public static final String SUM_DIR = rootDir+File.separator+"SUM";
	public static final String PROXY_PROP = rootDir+File.separator+"conf"+File.separator+"OpManager"+File.separator+"ProxyServer.properties";
	public static final String PPMPROPERTIES = SUM_DIR+File.separator+"ppm.properties";
	/**
	 * Matches rotated log names with one trailing digit, such as smartUpdate.txt.3.
	 */
	public static final String LOG_REGEX = "^smartUpdate.txt.([0-9])$";
	/**
	 * The whole name must consist of letters, digits, whitespace, underscore, backslash, dot,
	 * hyphen, parentheses or colon, and must end in ".ppm"; for example, "pkg_1.2 (a).ppm"
	 * matches.
	 */
	public static final String PPM_REGEX = "([a-zA-Z0-9\\s_\\\\.\\-\\(\\):])+(\\.ppm)$";
	public static final double REQUIRED_DISK_SPACE = 5.0;
	public static final String LOGS_DIR = rootDir + File.separator + "logs";
	public static final String SMT_UPD_LOGS_DIR = LOGS_DIR + File.separator + "SmartUpdate";
        /**
         * This points at the java launcher under rootDir/jre/bin, not at a Java home directory.
         */
        public static final String JAVA_HOME = rootDir + File.separator + "jre" + File.separator + "bin" + File.separator + "java";
        public static final String UPD_LOGGER = SMT_UPD_LOGS_DIR + File.separator+ "smartUpdate.txt";
        public static final String UPD_STATUS_LOG = SMT_UPD_LOGS_DIR + File.separator+ "upgrade_status.txt";
        public static final String BIN_DIR = rootDir + File.separator + "bin";
        public static final String SYS_PROP = rootDir + File.separator + "conf" + File.separator + "system_properties.conf";
        public static final String UPGRADE_HTML = rootDir + File.separator + "apiclient" + File.separator + "fluidicv2" + File.separator + "updPage.html";
        public static final String WIN_UPGRADE_BAT = BIN_DIR + File.separator + "SUMService.bat";
        public static final String LIN_UPGRADE_SH = BIN_DIR + File.separator + "SUMService.sh";
}
