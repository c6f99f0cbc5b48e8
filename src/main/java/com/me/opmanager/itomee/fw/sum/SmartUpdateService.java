/*
 * Runs as a standalone process that applies an update while the main server is stopped, and serves
 * a status page on the server's own port while it works. It waits for the server on the local port
 * to stop answering, starts a page server thread, then launches a child JVM that applies the
 * update and writes its output to a status log. A monitor loop reads that log into the shared
 * status and percentage, which the page handlers read under the synchronized UpgradeStatus method;
 * the child's exit value decides success. With the probe flag, numeric status codes go to a
 * central server, and a failure also uploads a zip of recent logs. Finally the page server is shut
 * down and the start script is launched.
 */
package com.me.opmanager.itomee.fw.sum;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;

public class SmartUpdateService {

    private boolean isProbe = false;
    private boolean isSSLEnabled = false;
    /**
     * Cleared at the very end so the accept loop in showStatusInUI stops on its next accept
     * timeout.
     */
    private boolean showUI = true;
    private boolean isWindows;
    /**
     * Starts true so the page shows no failure panel until the child's exit value is known.
     */
    private boolean isUpgradeSuccess = true;
    /**
     * Written false only by the thread running invokeUpdMgr; monitorUpgrade loops until then.
     */
    private boolean isUpgradeRunning = true;
    /**
     * The central connection fields below are filled from environment variables, and only when the
     * probe flag is true.
     */
    private String centralHostName;
    private String centralProtocol;
    private String regionID;
    private String probeID;
    private String authKey;
    /**
     * HTML template loaded once by setUpdPage; each response replaces its ~ placeholders with
     * fresh values.
     */
    private String updPageContent;
    private String updClassPath;
    private int localPort;
    private int centralPort;
    private static Logger upd_logger = null;
    private Socket socket = null;
    private ServerSocket server = null;
    private ExecutorService pool = null;
    /**
     * Size of the handler pool, so at most this many page requests are served at once.
     */
    private static final int MAX_CLIENT_COUNT = 10;
    /**
     * Used both as the accept timeout of the server socket and as the read timeout of each client
     * socket.
     */
    private static final int SOCKET_TIMEOUT = 10 * 1000;
    private String upgradeStatus;
    private String percentCompleted;
    /**
     * Set when the class loads, so it marks process start; zipAndSendLogFiles keeps only logs
     * modified after it.
     */
    private static final long UPGRADE_START_TIME = System.currentTimeMillis();

    /**
     * Acts as both setter and getter: a null argument leaves the status unchanged and returns the
     * current one, so readers never clear it. A line containing "UpgradeCompleted" becomes the
     * status but keeps the previous percentage.
     */
    private synchronized String UpgradeStatus(String status) {
        if (status != null && !status.contains("UpgradeCompleted")) {
            int lastindex = status.indexOf("% Completed");
            if (lastindex != -1) {
                // Takes at most the three digits just before "% Completed", so "Patch 45%
                // Completed" gives "45" and "100% Completed" gives "100". Math.max keeps the start
                // at 0 when the marker is near the start of the line.
                int startindex = lastindex;
                while (startindex > Math.max(0, lastindex - 3) && Character.isDigit(status.charAt(startindex - 1))) {
                    startindex--;
                }
                this.percentCompleted = status.substring(startindex, lastindex).trim();
            } else {
                // A non-null line with no percent marker clears the percentage, which hides the
                // success panel in sendResponse.
                this.percentCompleted = null;
            }
        }
        return this.upgradeStatus = status != null ? status : this.upgradeStatus;
    }

    /**
     * Arguments come in flag and value pairs, hence the step of two; an unknown flag is skipped
     * with its value. For example "-localPort 8060" sets localPort to 8060. With "-isProbe true" a
     * missing or non-numeric nocPort makes parseInt throw, and main then exits with code 100.
     */
    public SmartUpdateService(String arg[]) throws Exception {
        //Initialise Values

        for (int index = 0; index < arg.length; index += 2) {
            switch (arg[index]) {
                case "-localPort":
                    localPort = Integer.parseInt(arg[index + 1]);
                    break;
                case "-isSSLEnabled":
                    isSSLEnabled = Boolean.parseBoolean(arg[index + 1]);
                    break;
                case "-isProbe":
                    isProbe = Boolean.parseBoolean(arg[index + 1]);
                    if (isProbe) {
                        this.centralHostName = System.getenv("nocServer");
                        this.centralPort = Integer.parseInt(System.getenv("nocPort"));
                        this.centralProtocol = System.getenv("nocProtocol");
                        this.regionID = System.getenv("regionID");
                        this.authKey = System.getenv("authKey");
                        this.probeID = System.getenv("probeID");
                    }
                    break;
                case "-UpdClassPath":
                    updClassPath = arg[index + 1];
                    break;
                default:
                    break;
            }
        }

        //Set SSL properties here
        List<String> sslValues = Arrays.asList("javax.net.ssl.trustStore", "javax.net.ssl.keyStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.keyStorePassword", "https.protocols");
        // Copies each SSL setting from the environment into system properties, only when present,
        // so the default SSL server socket factory and HTTPS connections made later pick them up.
        for (String sslKey : sslValues) {
            if (System.getenv(sslKey) != null) {
                System.setProperty(sslKey, System.getenv(sslKey));
            }
        }
    }

    /**
     * Exactly eight arguments are needed, four flag and value pairs; any other count exits with
     * code 2. The logger is fetched only after construction, so the constructor cannot log, and
     * any exception escaping setup exits with code 100.
     */
    public static void main(String args[]) {
        try {
            //Check Command arguments
            if (args.length != 8) {
                System.exit(2);
            }

            SmartUpdateService uc = new SmartUpdateService(args);
            upd_logger = SmartUpdateLogger.getLogger();
            // Must run before startUpgrade: it sets isWindows, which startProduct reads, and the
            // proxy properties used for calls to the central server.
            uc.setProxy();
            uc.startUpgrade();
        } catch (Exception e) {
            System.exit(100);
        }
    }

    //This method will start the Core Part of the Upgrade
    private void startUpgrade() {
        try {
            // This text is what the page shows until the first line of the status log is read.
            UpgradeStatus("Update will be Started. Please wait...");

            //Sending Update initiated event to NOC Server
            if (isProbe) {
                Properties initProps = new Properties();
                initProps.put("centralHost", centralHostName);
                initProps.put("centralPort", centralPort);
                initProps.put("centralProtocol", centralProtocol);
                initProps.put("probeName", regionID);
                initProps.put("probeID", probeID);
                initProps.put("authKey", authKey);
                initProps.put("loggerName", "opmanager.ee.smartupdate");

                // init must come before any sendDataToCentral call, since it hands over the host,
                // port, protocol and key used for sending.
                RegionalSUMUtil.getInstance().init(initProps);

                Properties toSend = new Properties();
                toSend.setProperty("STATUS", String.valueOf(330));
                RegionalSUMUtil.getInstance().sendDataToCentral(toSend);
            }

            //Create the skip marker file
            File skipServerRunning = new File(SUMConstants.rootDir + File.separator + "skipServerRunning.txt");
            if (!skipServerRunning.exists()) {
                skipServerRunning.createNewFile();
            }

            //Start UI
            if (!startUpgradeUI()) {
                upd_logger.info("Exception in starting upgrade UI");
                Properties toSend = new Properties();
                toSend.setProperty("STATUS", String.valueOf(350));
                RegionalSUMUtil.getInstance().sendDataToCentral(toSend);
                return;
            }

            //Invoke UpdMgr here
            Runnable r = () -> invokeUpdMgr();
            Thread t = new Thread(r);
            t.start();
            //Give the Update Manager some time to start
            Thread.sleep(2 * 1000);

            //Logic to monitor the entire status
            monitorUpgrade();

            //Sending Update End stage to UI
            Thread.sleep(10 * 1000);
            // The preceding ten-second pause leaves the final status visible to clients before the
            // page server loop is told to stop.
            this.showUI = false;

            //Update Regional Server about the Update Status
            if (isProbe) {
                // isUpgradeSuccess was set from the child's exit value before monitorUpgrade could
                // return.
                if (isUpgradeSuccess) {
                    Properties toSend = new Properties();
                    toSend.setProperty("STATUS", String.valueOf(310));
                    RegionalSUMUtil.getInstance().sendDataToCentral(toSend);
                } else {
                    triggerFailureAction();
                }
            }

            skipServerRunning.deleteOnExit();

            //Closing objects
            this.closeSocket();

            //Logic to start product
            startProduct();

            try {
                Thread.sleep(1 * 1000);
            } catch (Exception e) {

            }

            upd_logger.log(Level.INFO, "Closing Logger & Shutting the Upgrade Controller");
            SmartUpdateLogger.closeLogger();
        } catch (Exception e1) {
            upd_logger.log(Level.SEVERE, "Excpetion occurred", e1);
        }
    }

    /**
     * Reads the status log line by line while the child appends to it; readLine returns null at
     * the current end of file. On null it waits five seconds and, for a probe, sends code 340 with
     * the latest status, then reads again. The running flag is checked once per line, so lines
     * already written are drained one per iteration without a pause.
     */
    private void monitorUpgrade() {
        File f = new File(SUMConstants.UPD_STATUS_LOG);
        try (BufferedReader br = new BufferedReader(new FileReader(f))) {
            this.upd_logger.info("Monitoring upgrade");
            String line = "";
            while (isUpgradeRunning) {
                line = br.readLine();
                this.upd_logger.info("Reading data to send status to central : " + line);
                if (line == null) {
                    Thread.sleep(5 * 1000);
                    if (this.isProbe) {
                        Properties toSend = new Properties();
                        toSend.setProperty("STATUS", String.valueOf(340));
                        toSend.setProperty("DESCRIPTION", UpgradeStatus(null));
                        RegionalSUMUtil.getInstance().sendDataToCentral(toSend);
                    }
                }
                // A null line leaves the status as it was, so reaching the end of the file never
                // blanks the page.
                UpgradeStatus(line);
            }
            this.upd_logger.info("Exiting the monitor upgrade");
        } catch (Exception e) {
            this.upd_logger.log(Level.SEVERE, "Error in monitoring upgrade", e);
        }
    }

    //This method will spawn the new Update Manager
    private void invokeUpdMgr() {
        try {
            this.upd_logger.info("invoking updmgr ");
            List<String> commandToBeExecuted = new ArrayList<>();

            commandToBeExecuted.add(SUMConstants.JAVA_HOME);
            commandToBeExecuted.add("-cp");
            commandToBeExecuted.add(updClassPath);
            commandToBeExecuted.add("com.adventnet.tools.update.installer.UpdateManager");
            commandToBeExecuted.add("-u");
            commandToBeExecuted.add("conf");
            commandToBeExecuted.add("-h");
            commandToBeExecuted.add(SUMConstants.rootDir);
            commandToBeExecuted.add("-c");

            Process upgrade = excuteCmd(commandToBeExecuted, SUMConstants.UPD_STATUS_LOG);
            upgrade.waitFor();
            int exitValue = upgrade.exitValue();
            this.upd_logger.log(Level.INFO, "Exit value from Update Manager is :: {0} ", exitValue);
            this.isUpgradeRunning = false;
            /* if exit value is 0 then update is done or else update has failed*/
            isUpgradeSuccess = (exitValue == 0);
        } catch (Exception e) {
            this.upd_logger.log(Level.SEVERE, "Error while invoking updMgr", e);
            isUpgradeSuccess = false;
            this.isUpgradeRunning = false;
        }
    }

    //This method will check whether Port is ready for UI
    private boolean startUpgradeUI() {
        try {
            int interval = 30;
            //Check Product running
            for (; (interval > 0) && checkProductRunning(isSSLEnabled ? "https" : "http", "localhost", localPort); interval--) {
                Thread.sleep(10 * 1000);
            }
            if (interval == 0) {
                upd_logger.log(Level.INFO, "The Product seems to running for more than 5 mins hence stopping the Upgrade");
                return false;
            }

            upd_logger.log(Level.INFO, "Starting web server socket at port :: {0}", localPort);
            try {
                //Open Thread for UI
                Runnable r = () -> showStatusInUI(localPort);
                Thread t = new Thread(r);
                t.start();
            } catch (Exception e) {
                upd_logger.log(Level.SEVERE, "Error while starting socket", e);
            }
            //1 min to let the product close gracefully
            Thread.sleep(1 * 60 * 1000);
        } catch (Exception e) {
            upd_logger.log(Level.SEVERE, "Excpetion occurred", e);
        }
        return true;
    }

    /**
     * Loads the template before accepting anything so handlers have content to fill. SSL uses the
     * default factory, which reads the key store properties set in the constructor. The accept
     * timeout makes accept throw every ten seconds without a client; the catch logs it and the
     * loop re-checks showUI. Each connection is handed to the pool, and the socket field keeps
     * only the latest one.
     */
    private void showStatusInUI(int port) {
        try {
            this.setUpdPage();
            this.upd_logger.info("show status in UI");
            this.upd_logger.log(Level.INFO, "isSSLEnabled :: {0}", isSSLEnabled);
            if (isSSLEnabled) {
                SSLServerSocketFactory sslssf = (SSLServerSocketFactory) SSLServerSocketFactory.getDefault();
                server = (SSLServerSocket) sslssf.createServerSocket(port);
            } else {
                server = new ServerSocket(port);
            }
            if (server == null) {
                this.upd_logger.info("Unable to open the socket server object is NULL");
            }
            pool = Executors.newFixedThreadPool(MAX_CLIENT_COUNT);
            server.setSoTimeout(SOCKET_TIMEOUT);
            while (showUI) {
                PrintWriter out = null;
                try {
                    this.upd_logger.info("Waiting for request");
                    socket = server.accept();
                    UpgradeSocket updSocket = new UpgradeSocket(socket);
                    pool.submit(updSocket);
                } catch (Exception e) {
                    this.upd_logger.log(Level.SEVERE, "Exception occurred : ", e);
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (Exception e) {

                    }
                }
            }
        } catch (Exception e) {
            this.upd_logger.log(Level.SEVERE, "Exception occurred while opening Socket : ", e);
        }
    }

    /**
     * Requests the connection check servlet and counts the server as running only if it returns at
     * least one line. Any exception, such as a refused connection, counts as not running, which
     * lets startUpgradeUI proceed.
     */
    private boolean checkProductRunning(String protocol, String host, int port) {
        this.upd_logger.log(Level.INFO, "Check whether given url is running in {0}://{1}:{2} ", new Object[]{protocol, host, String.valueOf(port)});
        try {
            URL checkURL = new URL(protocol, host, port, "/unauthenticatedservlets/com.adventnet.nms.servlets.ConnectionCheckServlet");
            URLConnection uc = checkURL.openConnection();
            try (InputStream content = uc.getInputStream()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(content));
                String line = null;
                //No data returned, report it as not running
                if ((line = in.readLine()) == null) {
                    return false;
                }
            }
            //The data has been returned
        } catch (Exception e) {
            this.upd_logger.log(Level.SEVERE, "Exception occurred while checking product running :: {0}", e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * The OS check always runs; proxy properties are set only for a probe, since only a probe
     * talks to the central server.
     */
    private void setProxy() {
        try {
            isWindows = System.getProperty("os.name").toLowerCase().contains("win");
            upd_logger.log(Level.INFO, "System property for Windows :: {0} isWindows - {1}", new Object[]{System.getProperty("os.name"), isWindows});
            if (isProbe) {
                upd_logger.log(Level.INFO, "Checking Proxy settings");
                setProxyProps();
            }
        } catch (Exception e) {
            upd_logger.log(Level.SEVERE, "error occurred while setting proxy settings.. :: ", e);
        }
    }

    /**
     * Reads host and port from the proxy file and sets the https or http proxy properties, chosen
     * by the central protocol. Both values must be present; they are trimmed first. If loading
     * fails the error is logged and the empty properties give null host and port, so nothing is
     * set. A missing central protocol makes equalsIgnoreCase throw, which setProxy catches and
     * logs.
     */
    private void setProxyProps() {
        File proxyFile = new File(SUMConstants.PROXY_PROP);
        Properties proxyServerProps = new Properties();
        //File not exists, proxy not configured
        if (!proxyFile.exists()) {
            upd_logger.log(Level.INFO, "Proxy not configured");
            return;
        }
        try {
            //Load File
            try (FileInputStream proxyIn = new FileInputStream(SUMConstants.PROXY_PROP)) {
                proxyServerProps.load(proxyIn);
            }
            if (proxyServerProps.isEmpty()) {
                upd_logger.log(Level.INFO, "Proxy file present but has no entry");
                return;
            }
        } catch (Exception e) {
            upd_logger.log(Level.SEVERE, "Exception occurred while loding proxy file {0} :: Exception :: {1} ", new Object[]{SUMConstants.PROXY_PROP, e.getMessage()});
        }
        String host = proxyServerProps.getProperty("host");
        String port = proxyServerProps.getProperty("port");

        upd_logger.log(Level.SEVERE, "Setting Proxy details  in SystemProperties Proxy host - {0} : Proxy port {1} : Central Protcol : {2}", new Object[]{host, port, this.centralProtocol});
        if (this.centralProtocol.equalsIgnoreCase("https")) {
            if ((host != null) && (port != null)) {
                host = host.trim();
                port = port.trim();
                System.setProperty("https.proxyHost", host);
                System.setProperty("https.proxyPort", port);
            }
        } else {
            if ((host != null) && (port != null)) {
                host = host.trim();
                port = port.trim();
                System.setProperty("http.proxyHost", host);
                System.setProperty("http.proxyPort", port);
            }
        }
    }

    /**
     * shutdownNow interrupts running handlers and returns queued tasks that never started; it is
     * repeated until that list comes back empty. The server and the last accepted socket are then
     * closed, each in its own try so one failing close does not skip the next.
     */
    private void closeSocket() {
        try {
            this.upd_logger.info("Closing socket");
            if (pool != null) {
                try {
                    List<Runnable> balanceThreads = null;
                    do {
                        balanceThreads = pool.shutdownNow();
                        upd_logger.log(Level.INFO, "Client Thread poll is being stopped :: remaining Threads = {0}", balanceThreads.size());
                    } while (!balanceThreads.isEmpty());
                } catch (Exception e) {
                    upd_logger.log(Level.SEVERE, "Exception occurred when stoping client thread : " + e.getMessage());
                }
            }
            if (this.server != null) {
                try {
                    server.close();
                } catch (Exception e) {
                }
            }
            if (this.socket != null) {
                try {
                    socket.close();
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            this.upd_logger.log(Level.SEVERE, "Excpetion occurred", e);
        }
    }

    /**
     * The log zip is uploaded before failure code 350 is sent.
     */
    private void triggerFailureAction() {
        zipAndSendLogFiles(UPGRADE_START_TIME);
        Properties toSend = new Properties();
        toSend.setProperty("STATUS", String.valueOf(350));
        RegionalSUMUtil.getInstance().sendDataToCentral(toSend);
    }

    /**
     * Collects the regular files in the logs directory and the update logs directory whose
     * modification time is later than startTime; a log last written before that time is left out.
     * The zip is named from regionID and placed in the logs directory after listing, so it never
     * includes itself. A missing directory makes listFiles return null; the loop then throws, and
     * the catch logs it, so nothing is uploaded.
     */
    public void zipAndSendLogFiles(long startTime) {
        File f = null;
        //List of files to be zipped
        List filesTobeZipped = new ArrayList<>();
        //Get all files from logs
        try {
            this.upd_logger.info("Zipping log files");
            f = new File(SUMConstants.LOGS_DIR);
            File[] curFile = f.listFiles();
            for (File file : curFile) {
                //Take it only if it is modified after the upgrade start time
                if (file.lastModified() > startTime && !file.isDirectory()) {
                    filesTobeZipped.add(file.getAbsolutePath());
                }
            }

            //Put update time logs
            f = new File(SUMConstants.SMT_UPD_LOGS_DIR);
            curFile = f.listFiles();
            for (File file : curFile) {
                //Take it only if it is modified after the upgrade start time
                if (file.lastModified() > startTime && !file.isDirectory()) {
                    filesTobeZipped.add(file.getAbsolutePath());
                }
            }
            //Zip The content
            String zipFileName = SUMConstants.LOGS_DIR + File.separator + regionID + "_failed.zip";
            RegionalSUMUtil.getInstance().zipFiles(filesTobeZipped, zipFileName);
            //Push it to Central
            RegionalSUMUtil.getInstance().sendDataToCentral(null, true, SUMConstants.LOGS_DIR, regionID + "_failed.zip");
        } catch (Exception e) {
            this.upd_logger.log(Level.INFO, "Error while zipping logs", e);
        }
    }

    //This method will help to execute any command with the output redirected to the respective fileOut
    private Process excuteCmd(List command, String fileOut) {
        try {
            return excuteCmd(command, fileOut, SUMConstants.rootDir);
        } catch (Exception e) {
            this.upd_logger.log(Level.SEVERE, "Error while Executing command :: " + command, e);
            return null;
        }
    }

    //This method will help to execute any command with the output redirected to the respective fileOut
    private Process excuteCmd(List command, String fileOut, String dir) {
        try {
            this.upd_logger.log(Level.INFO, "The command to be executed is {0}", command.toString());
            //start process for the command
            ProcessBuilder probuilder = new ProcessBuilder(command);
            //Removing system variables
            removeUnWnatedEnvparams(probuilder);
            probuilder.directory(new File(dir));
            if (fileOut != null) {
                // stdout and stderr together overwrite fileOut.
                probuilder.redirectErrorStream(true);
                probuilder.redirectOutput(new File(fileOut));
            }
            return probuilder.start();
        } catch (Exception e) {
            this.upd_logger.log(Level.SEVERE, "Error while Executing command :: " + command, e);
            return null;
        }
    }

    /**
     * On Windows the script path and its -t flag are one string that cmd.exe parses after /C. The
     * child runs in the bin directory with output in the update logger file, and it is not waited
     * for, so this method returns at once.
     */
    private void startProduct() {
        List<String> commandToBeExecuted = new ArrayList<>();
        //Check OS Type
        if (isWindows) {
            commandToBeExecuted.add("cmd.exe");
            commandToBeExecuted.add("/C");
            commandToBeExecuted.add(SUMConstants.BIN_DIR + File.separator + "OpManagerService.bat -t");
        } else {
            commandToBeExecuted.add("sh");
            commandToBeExecuted.add(SUMConstants.BIN_DIR + File.separator + "run.sh");
        }
        upd_logger.log(Level.INFO, "Starting the Product OS is {0} ", isWindows ? "Windows" : "Linux");
        excuteCmd(commandToBeExecuted, SUMConstants.UPD_LOGGER, SUMConstants.BIN_DIR);
    }

    //This method will check whether the current user is root
    private boolean isRootUser() {
        boolean isRootUser = true;

        try {
            String currentUserID = getUserID(null);
            isRootUser = currentUserID.trim().equals("0");
        } catch (Exception e) {
            this.upd_logger.log(Level.SEVERE, "Excpetion occurred", e);
        }
        this.upd_logger.info("isRootUser :: " + isRootUser);
        return isRootUser;
    }

    private String getUserID(String userName) throws IOException {
        List<String> commandToBeExecuted = new ArrayList<>();
        commandToBeExecuted.add("id");
        commandToBeExecuted.add("-g");
        if (userName != null) {
            commandToBeExecuted.add(userName);
        }
        Process start = excuteCmd(commandToBeExecuted, null);
        String id = new BufferedReader(new InputStreamReader(start.getInputStream())).readLine();
        start.destroy();
        return id;
    }

    /**
     * Removes the six central connection variables read in the constructor, including the auth
     * key, so child processes do not inherit them.
     */
    private void removeUnWnatedEnvparams(ProcessBuilder probuilder) {
        Map<String, String> env = probuilder.environment();
        env.remove("nocServer");
        env.remove("nocPort");
        env.remove("nocProtocol");
        env.remove("regionID");
        env.remove("authKey");
        env.remove("probeID");
    }

    /**
     * Joins the template's lines with newline characters; if reading fails the error is only
     * logged.
     */
    private void setUpdPage() {
        File f = new File(SUMConstants.UPGRADE_HTML);
        try (InputStream in = new FileInputStream(f)) {
            updPageContent = new BufferedReader(new InputStreamReader(in)).lines().collect(Collectors.joining("\n"));
        } catch (Exception e) {
            this.upd_logger.log(Level.SEVERE, "Excpetion occurred", e);
        }
    }

    /**
     * Serves one connection. Though it extends Thread, it is only submitted to the pool as a task.
     * Only the request line is read: "GET /" gets status 200 and anything else 404, and both carry
     * the same status page. A client that closes without sending gives a null line and a 404. A
     * line with one token makes nextToken throw; the error is logged and the socket is still
     * closed in finally.
     */
    class UpgradeSocket extends Thread { // Handler for Client Socket Connection

        Socket connectedClient = null;
        DataOutputStream outToClient = null;
        BufferedReader inFromClient = null;

        public UpgradeSocket(Socket client) {
            this.connectedClient = client;
        }

        @Override
        public void run() {
            try {

                upd_logger.log(Level.INFO, "The Client {0}:{1} is connected", new Object[]{this.connectedClient.getInetAddress(), this.connectedClient.getPort()});
                this.connectedClient.setSoTimeout(SOCKET_TIMEOUT);
                this.inFromClient = new BufferedReader(new InputStreamReader(this.connectedClient.getInputStream()));
                this.outToClient = new DataOutputStream(this.connectedClient.getOutputStream());
                String headerLine = this.inFromClient.readLine();
                upd_logger.info("Getting client content : " + headerLine);
                if (headerLine == null) {
                    sendResponse(404);//respond with 404 if headers are not present
                } else {
                    StringTokenizer tokenizer = new StringTokenizer(headerLine);
                    String httpMethod = tokenizer.nextToken();
                    String httpQueryString = tokenizer.nextToken();

                    if (httpMethod.equals("GET") && httpQueryString.equals("/")) {
                        sendResponse(200);
                    } else {
                        sendResponse(404);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                upd_logger.severe(new StringBuilder().append("Error occurred during sending response code : ").append(e.getMessage()).toString());
            } finally {
                try {
                    this.connectedClient.close();
                } catch (IOException e) {
                }
            }
        }

        /**
         * Fills the template: ~test gets the current status, and ~showSuccess and ~showFailure get
         * display values. A known percentage with no failure shows the success panel with the
         * percentage, a failure shows only the failure panel, and otherwise both are hidden.
         * writeBytes writes one byte per character, so the character count used for Content-Length
         * matches the bytes sent, for example 2000 for a 2000-character page.
         */
        public void sendResponse(int statusCode) throws Exception {
            String statusLine = null;
            String contentLengthLine = null;
            String fileName = null;
            String contentTypeLine = "Content-Type: text/html" + "\r\n";
            if (statusCode == 200) {
                statusLine = "HTTP/1.1 200 OK" + "\r\n";
            } else {
                statusLine = "HTTP/1.1 404 Not Found" + "\r\n";
            }
            String responseString = updPageContent.replace("~test", UpgradeStatus(null));
            String percent = percentCompleted;
            if (percent != null && isUpgradeSuccess) {
                responseString = responseString.replace("~showSuccess", "inline");
                responseString = responseString.replace("~percentageCompleted", percent);
                //to remove the failure message
                responseString = responseString.replace("~showFailure", "none");
            } else if (!isUpgradeSuccess) {
                responseString = responseString.replace("~showSuccess", "none");
                responseString = responseString.replace("~showFailure", "inline");
            } else {
                responseString = responseString.replace("~showSuccess", "none");
                responseString = responseString.replace("~showFailure", "none");
            }
            contentLengthLine = "Content-Length: " + responseString.length() + "\r\n";
            outToClient.writeBytes(statusLine);
            outToClient.writeBytes(contentTypeLine);
            outToClient.writeBytes(contentLengthLine);
            outToClient.writeBytes("Connection: close\r\n");
            outToClient.writeBytes("\r\n");
            outToClient.writeBytes(responseString);
            outToClient.close();

        }

    }
}
