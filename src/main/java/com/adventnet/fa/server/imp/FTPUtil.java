/*
 * Static helpers for FTP work. They open logged-in passive-mode clients for ASCII or binary
 * transfers, download one remote file into a per-file local directory, and list or move between
 * remote directories. Separate helpers list local folders and files. Callers get a client from a
 * getFTPClient overload, pass it to doFTP, getList, getSeparator or getParentDir, and end with
 * logOut. The overloads differ on failure: the one with a port returns null, the others rethrow,
 * and all of them quit a client that was already created.
 */
package com.adventnet.fa.server.imp;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPFile;
import com.enterprisedt.net.ftp.FTPMessageCollector;
import com.enterprisedt.net.ftp.FTPTransferType;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FTPUtil {

    private static final Logger LOGGER = Logger.getLogger(FTPUtil.class.getName());
    private static Logger log = Logger.getLogger(FTPUtil.class.getName());

    /**
     * The host and port go to the constructor instead of a separate connect() call, and binaryFile
     * picks the transfer type. Any failure yields null, so callers must check the result.
     */
    public static FTPClient getFTPClient(String hostName, String userName, String password, boolean binaryFile, int ftpPort) throws Exception {
        log.info("Connecting");
        FTPClient ftp = null;
        try {
            ftp = new FTPClient(hostName, ftpPort);
            LOGGER.log(Level.INFO, " FTP client {0}", ftp);
            FTPMessageCollector listener = new FTPMessageCollector();
            ftp.setMessageListener(listener);
            loginFTPClient(userName, password, ftp);
            if (binaryFile) {
                log.info("Setting up passive, Binary transfers");
                ftp.setConnectMode(FTPConnectMode.PASV);
                ftp.setType(FTPTransferType.BINARY);
            } else {
                log.info("Setting up passive, ASCII transfers");
                ftp.setConnectMode(FTPConnectMode.PASV);
                ftp.setType(FTPTransferType.ASCII);
            }
            return ftp;
        } catch (Exception e) {
            e.printStackTrace();
            // A client that connected is quit, so its socket is not left open.
            if (ftp != null) {
                try {
                    ftp.quit();
                } catch (Exception qe) {
                    LOGGER.log(Level.FINER, "Quit failed", qe);
                }
            }
            return null;
        }
    }

    /**
     * Uses the default port with UTF-8 control encoding, connects explicitly, and sets passive
     * ASCII mode.
     */
    public static FTPClient getFTPClient(String hostName, String userName, String password) throws Exception {
        log.info("Connecting");
        FTPClient ftp = null;
        try {
            ftp = new FTPClient();
            ftp.setControlEncoding("UTF-8");
            ftp.setRemoteHost(hostName);
            // Connect to the remote server
            ftp.connect();
            LOGGER.log(Level.FINER, " FTP client {0}", ftp);
            FTPMessageCollector listener = new FTPMessageCollector();
            ftp.setMessageListener(listener);
            loginFTPClient(userName, password, ftp);
            log.info("Setting up passive, ASCII transfers");
            ftp.setConnectMode(FTPConnectMode.PASV);
            ftp.setType(FTPTransferType.ASCII);
            return ftp;
        } catch (Exception e) {
            e.printStackTrace();
            // A client that connected is quit, so its socket is not left open.
            if (ftp != null) {
                try {
                    ftp.quit();
                } catch (Exception qe) {
                    LOGGER.log(Level.FINER, "Quit failed", qe);
                }
            }
            throw e;
        }
    }

    /**
     * Same sequence as the three-argument overload, but always binary.
     */
    public static FTPClient getFTPClient(String hostName, String userName, String password, boolean binaryFile) throws Exception {
        log.info("Connecting");
        FTPClient ftp = null;
        try {
            ftp = new FTPClient();
            ftp.setControlEncoding("UTF-8");
            ftp.setRemoteHost(hostName);
            // Connect to the remote server
            ftp.connect();
            LOGGER.log(Level.FINER, " FTP client {0}", ftp);
            FTPMessageCollector listener = new FTPMessageCollector();
            ftp.setMessageListener(listener);
            loginFTPClient(userName, password, ftp);
            log.info("Setting up passive, Binary transfers");
            ftp.setConnectMode(FTPConnectMode.PASV);
            ftp.setType(FTPTransferType.BINARY);
            return ftp;
        } catch (Exception e) {
            e.printStackTrace();
            // A client that connected is quit, so its socket is not left open.
            if (ftp != null) {
                try {
                    ftp.quit();
                } catch (Exception qe) {
                    LOGGER.log(Level.FINER, "Quit failed", qe);
                }
            }
            throw e;
        }
    }

    private static void loginFTPClient(String user, String password, FTPClient ftp) throws Exception {
        log.info("Logging in");
        // Login to the server
        ftp.login(user, password);
    }
    
    /**
     * Changes into remoteDir when given, checks fileName, then builds the local directory as base
     * plus fileName plus separator. The base defaults to server.dir/server/imported_files/, and a
     * supplied baseDirectory needs its own trailing separator because none is added. The returned
     * path is the downloaded file inside that directory.
     */
    public static String doFTP(FTPClient ftp, String baseDirectory, String remoteDir, String fileName) throws Exception {

        try {
            log.info("Change the dir");
            if(remoteDir != null){
                ftp.chdir(remoteDir);
            }

            // Read the file
            log.info("Getting file");
            // Rejecting separators and "." or ".." keeps the local target inside the per-file
            // directory.
            if (fileName != null && !isPlainFileName(fileName)) {
                throw new IllegalArgumentException("Invalid file name: " + fileName);
            }
            StringBuffer tmpBuf = new StringBuffer(); 
            if(baseDirectory == null){
                tmpBuf.append(System.getProperty("server.dir"));
                tmpBuf.append(File.separator);
                tmpBuf.append("server");
                tmpBuf.append(File.separator);
                tmpBuf.append("imported_files");
                tmpBuf.append(File.separator);
            } else {
                tmpBuf.append(baseDirectory);
            }
            tmpBuf.append(fileName);
            tmpBuf.append(File.separator);
            LOGGER.log(Level.FINER, "creating directory<->{0}", tmpBuf);

            File wd = new File(tmpBuf.toString());
            if (!wd.exists()) {
                wd.mkdirs();
            }
            tmpBuf.append(File.separator);
            tmpBuf.append(fileName);

            // The remote name joins remoteDir and fileName with "/" when remoteDir contains "/",
            // otherwise with "\" when it contains a backslash. Example: "logs/fw" and "a.log" give
            // "logs/fw/a.log". If remoteDir already ends with fileName it is used unchanged.
            String remoteFile = (remoteDir != null) ? remoteDir : fileName;
            if(remoteDir != null && !remoteDir.endsWith(fileName))
            {
                if(remoteDir.indexOf("/") >= 0){
                    remoteFile = remoteFile + "/";
                } else if(remoteDir.indexOf("\\") >= 0){
                    remoteFile = remoteFile + "\\";
                }
                remoteFile = remoteFile + fileName;
                LOGGER.log(Level.FINER, "remoteFile <->{0}", remoteFile);
            }
            
            try {
                ftp.get(tmpBuf.toString(),remoteFile);
              } catch (Exception e) {
                  e.printStackTrace();
                  throw e;
              }
            return tmpBuf.toString();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Both "/" and "\" are rejected on every platform, together with the local separator.
     */
    private static boolean isPlainFileName(String name) {
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf(File.separatorChar) < 0
                && !".".equals(name) && !"..".equals(name);
    }

    /**
     * Changes directory when dir is given, then returns the detailed listing of the current
     * directory.
     */
    public static FTPFile[] getList(String dir, FTPClient ftp) throws Exception {
        LOGGER.log(Level.FINER, " Getting list for  {0}", ftp);
        if (dir != null) {
            ftp.chdir(dir);
        }
        ftp.pwd();
        return ftp.dirDetails(null);
    }

    public static void logOut(FTPClient ftp) throws Exception {
        if (ftp == null) {
            return;
        }
        log.info("Quitting client");
        ftp.quit();
    }

    /**
     * Any system reply without "UNIX" is treated as a backslash-separated server.
     */
    public static String getSeparator(FTPClient ftp) throws Exception {
        String OS = ftp.system();
        if (OS.indexOf("UNIX") > -1) {
            return "/";
        } else {
            return "\\";
        }
    }

    /**
     * Finds the parent by moving up and asking for the working directory. If moving up fails, the
     * current directory is returned, and null if that fails too. The finally block always tries to
     * return to origDir.
     */
    public static String getParentDir(String origDir, FTPClient ftp) throws Exception {
        String parentDir = null;
        try {
            ftp.chdir("..");
            parentDir = ftp.pwd();
        } catch (Exception e) {
            try {
                parentDir = ftp.pwd();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        } finally {
            try {
                ftp.chdir(origDir);
            } catch (Exception eee) {
                eee.printStackTrace();
            }
        }
        return parentDir;
    }

    /**
     * Reads the local file system, not the FTP server. With no home, "/" is used for "Linux" and
     * "c:\" otherwise; home needs a trailing separator because names are appended directly.
     * Dot-prefixed entries are skipped, and null is returned when File.list gives null.
     */
    public static ArrayList findFolders(String home, String serverOS) {
        if (home == null) {
            if (serverOS.equals("Linux")) {
                home = "/";
            } else {
                home = "c:\\";
            }
        }
        File f = new File(home);
        String[] allFolderList = f.list();
        ArrayList dirList = new ArrayList();
        new ArrayList();
        if (allFolderList != null) {
            int l = allFolderList.length;
            for (int i = 0; i < l; i++) {
                String folder = allFolderList[i];
                if (new File(home + folder).isDirectory()) {
                    if (!folder.startsWith(".")) {
                        dirList.add(folder);
                    }
                }
            }
            return dirList;
        }
        return null;
    }

    /**
     * Mirror of findFolders that keeps non-directories; same defaults, separator rule and null
     * result.
     */
    public static ArrayList findFiles(String home, String serverOS) {
        if (home == null) {
            if (serverOS.equals("Linux")) {
                home = "/";
            } else {
                home = "c:\\";
            }
        }
        File f = new File(home);
        String[] allFilesList = f.list();
        ArrayList fileList = new ArrayList();
        if (allFilesList != null) {
            int l = allFilesList.length;
            for (int i = 0; i < l; i++) {
                String file = allFilesList[i];
                if (!new File(home + file).isDirectory()) {
                    if (!file.startsWith(".")) {
                        fileList.add(file);
                    }
                }
            }
            return fileList;
        }
        return null;
    }

    /**
     * This method returns the path or file name from the full path depending on the parameter
     */
    public static String getFilePath(String hostName, String userName, String fullFilePath, int i) {
        
        /* 
         * tempPath is the path without the Directory.
         * Example:
         *     fullFilePath : ftp://admin@192.168.1.1/PSFA-PROD-3.33
         *     tempPath     : ftp://admin@192.168.1.1
         *     Path         : /
         *     
         */
        String tempPath = "ftp://"+userName+"@"+hostName;
        fullFilePath = fullFilePath.replaceFirst(tempPath,"");
        int index = fullFilePath.lastIndexOf("/");
        String path = fullFilePath.substring(0,index+1);
        String file = fullFilePath.substring(index+1,fullFilePath.length());

        if (i==0) {
            return path;
        } else if (i==1) {
            return file;
        } else {
            return null;
        }
    }
}
