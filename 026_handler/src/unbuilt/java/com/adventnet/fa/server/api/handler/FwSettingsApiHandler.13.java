package com.adventnet.fa.server.api.handler;

import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FwJsonUtil;
import com.adventnet.fa.server.imp.FTPUtil;
import com.adventnet.fa.server.imp.ImportLogManager;
import com.adventnet.fa.server.imp.SFTPUtil;
import com.adventnet.me.opmanager.server.api.APIError;
import com.adventnet.nms.util.NmsUtil;
import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPFile;
import com.maverick.sftp.SftpFile;
import com.sshtools.sftp.SftpClient;
import java.io.File;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONObject;

public class FwSettingsApiHandler extends DefaultApiHandler {

    private static final Logger LOGGER = Logger.getLogger(FwSettingsApiHandler.class.getName());
    FwJsonUtil jsonUtil = FwJsonUtil.getInstance();
    private byte[] ipv4Arr = {127, 0, 0, 1};
    private byte[] ipv6Arr = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1};


    public void handleRemoteHostImport(FWAApiRequestParams params, HttpServletRequest request,
            HttpServletResponse response) {
        try {
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
            String logType = (String) requestParams.get("logtype");
            String importType = (String) requestParams.get("importType");
            Hashtable myMap = new Hashtable();
            String hostName = request.getRemoteHost();
            // Report the IPv6 loopback address as the IPv4 loopback address
            String ipv6 = InetAddress.getByAddress(ipv6Arr).getHostAddress();
            if (ipv6.equals(hostName)) {
                hostName = InetAddress.getByAddress(ipv4Arr).getHostAddress();
            }
            myMap.put("REMOTE_CLIENT", hostName);
            myMap.putAll(requestParams);
            if ("file".equals(importType)) {
                FAServerUtil.doRemoveLearning(hostName);
                updateParams(myMap);
                Hashtable logMap = (Hashtable) myMap.clone();
                logMap.remove("remotepasswd");
                logMap.remove("REMOTE_PASSWORD");
                LOGGER.log(Level.FINER, "ImportLogAction: Local File Import Hashtable parameters<->{0}", logMap);
                ImportLogManager.getInstance().importLog(myMap);
            } else if ("dir".equals(importType)) {
                String remoteHost = (String) myMap.get("remotehostName");
                String userName = (String) myMap.get("remoteuserName");
                String password = (String) myMap.get("remotepasswd");
                String protocol = (String) myMap.get("protocol");
                int ftpPort = Integer.parseInt((String) myMap.get("ftpPort"));
                FAServerUtil.doRemoveLearning(remoteHost);
                myMap.put("LOG_TYPE", myMap.get("logtype"));
                myMap.put("IMPORTED_TIME", new Long(System.currentTimeMillis()));
                myMap.put("REMOTE_HOSTNAME", remoteHost);
                myMap.put("REMOTE_USERNAME", userName);
                myMap.put("REMOTE_PASSWORD", password);
                myMap.put("PROTOCOL", protocol);
                myMap.put("FTPPORT", myMap.get("ftpPort"));
                myMap.put("TIME_INTERVAL", myMap.get("remoteTime"));
                if (Long.parseLong((String) myMap.get("TIME_INTERVAL")) > 0) {
                    FAServerUtil.calculateTimeGap(myMap);
                }
                LOGGER.log(Level.WARNING, "ImportLogAction time to start--" + myMap.get("timeTostartHour") + " mins-" + myMap.get("timeTostartMins"));
                String remoteURL = (String) myMap.get("remotedirlocation");
                String selectedDir = getSelectedRemoteDirectory(remoteURL, remoteHost);
                if (protocol.equals("FTP")) {
                    FTPClient ftpClient = null;
                    ftpClient = FTPUtil.getFTPClient(remoteHost, userName, password, false, ftpPort);
                    importFTPFilesOneByOne(selectedDir, myMap, remoteURL, ftpClient);
                } else if (protocol.equals("SFTP")) {
                    SftpClient sftpClient = SFTPUtil.getSFTPClient(remoteHost, userName, password, false, ftpPort);
                    importSFTPFilesOneByOne(selectedDir, myMap, remoteURL, sftpClient);
                }
            }
            String dataJson = FwJsonUtil.keyMessToJSON("message", NmsUtil.GetString("webclient.fwa.import.remote.success"));
            params.resp.sendResponse(response, dataJson);

        } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< handleRemoteHostImport >>>> Exception occurred while doing remote import for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while doing remote import action");
        }
    }


    public void getRemoteFilesAndDirectories(FWAApiRequestParams params, HttpServletRequest request,
            HttpServletResponse response) {
        HashMap dirFileMap = new HashMap();
        try {
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
            String serverName = (String) requestParams.get("sn");
            String userName = (String) requestParams.get("un");
            String userPassword = (String) requestParams.get("pw");
            String nextDir = getDecodedString(request, "dir");
            String protocol = (String) requestParams.get("pro"); // FTP or SFTP
            int port = Integer.parseInt((String) requestParams.get("port")); // Port number associate with protocol
            String pwd = null;
            if ("".equalsIgnoreCase(nextDir)) {
                nextDir = null;
            }
            HashMap parentDirLinkMap = new HashMap();
            List dirList = new ArrayList();
            List fileList = new ArrayList();
            parentDirLinkMap.put("sn", serverName);
            parentDirLinkMap.put("un", userName);
            parentDirLinkMap.put("pw", userPassword);
            parentDirLinkMap.put("pro", protocol);
            parentDirLinkMap.put("port", port);
            if (protocol.equals("FTP")) {
                FTPClient fC = null;
                try {
                    fC = FTPUtil.getFTPClient(serverName, userName, userPassword, false, port);
                    if (fC == null) {
                        String dataJson = FwJsonUtil.keyMessToJSON("message", "Unable to connect the server " + serverName);
                        params.resp.sendResponse(response, dataJson);
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    String dataJson = FwJsonUtil.keyMessToJSON("message", "Unable to connect the server " + serverName);
                    params.resp.sendResponse(response, dataJson);
                    return;
                }
                FTPFile[] list = FTPUtil.getList(nextDir, fC);
                pwd = fC.pwd();
                String parentDir = FTPUtil.getParentDir(pwd, fC);
                parentDirLinkMap.put("dir", parentDir);
                parentDirLinkMap.put("worKdir", pwd);
                dirFileMap.put("parentDir", parentDirLinkMap);
                if (list != null) {
                    for (int i = 0; i < list.length; i++) {
                        if (list[i].isDir()) {
                            String dirName = list[i].getName();
                            String encoded = URLEncoder.encode(dirName, "UTF-8");
                            dirList.add(encoded);
                        } else {
                            fileList.add(list[i].getName());
                        }
                    }
                }
                dirFileMap.put("dirList", dirList);
                dirFileMap.put("fileList", fileList);
                if (fC.connected()) {
                    fC.quit();
                }
            } else if (protocol.equals("SFTP")) {
                SftpClient sC = null;
                try {
                    sC = SFTPUtil.getSFTPClient(serverName, userName, userPassword, false, port);
                    if (sC == null) {

                        String dataJson = FwJsonUtil.keyMessToJSON("message", "Unable to connect the server " + serverName);
                        params.resp.sendResponse(response, dataJson);
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    String dataJson = FwJsonUtil.keyMessToJSON("message", "Unable to connect the server " + serverName);
                    params.resp.sendResponse(response, dataJson);
                    return;
                }

                SftpFile[] slist = SFTPUtil.getList(nextDir, sC);
                pwd = sC.pwd();
                String parentDir = SFTPUtil.getParentDir(pwd, sC);
                if (parentDir.equals(pwd)) {
                    int index = pwd.lastIndexOf("/");
                    parentDir = "/" + pwd.substring(0, index);
                }
                parentDirLinkMap.put("dir", parentDir);
                parentDirLinkMap.put("worKdir", pwd);
                dirFileMap.put("parentDir", parentDirLinkMap);
                if (slist != null) {
                    for (int i = 0; i < slist.length; i++) {
                        if (slist[i].isDirectory()) {
                            String dirName = slist[i].getFilename();
                            String encoded = URLEncoder.encode(dirName, "UTF-8");
                            dirList.add(encoded);
                        } else {
                            fileList.add(slist[i].getFilename());
                        }
                    }
                }
                dirFileMap.put("dirList", dirList);
                dirFileMap.put("fileList", fileList);
            }
            String selFileVal = "ftp://" + userName + "@" + serverName + pwd;
            if (!pwd.equals("/")) {
                selFileVal = selFileVal + "/";
            }
            dirFileMap.put("selectedFileDir", selFileVal);

            JSONObject dataJson = FwJsonUtil.mapToJSONObject(dirFileMap);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getRemoteFilesAndDirectories >>>> Exception occurred while getting remote files and dir for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while getting remote files and directories");
        }
    }

    private String getDecodedString(HttpServletRequest request, String paramName) {
        String queryStr = request.getQueryString();
        String outputString = "";
        if (queryStr != null) {
            String[] params = queryStr.split("&");
            for (int i = 0; i < params.length; i++) {
                if (params[i].startsWith(paramName)) {
                    try {
                        String[] paramValue = params[i].split("=");
                        if (paramValue.length == 2) {
                            outputString = URLDecoder.decode(paramValue[1], "UTF-8");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return outputString;
    }

    private void updateParams(Hashtable myMap) throws Exception {
        myMap.put("LOG_TYPE", myMap.get("logtype"));
        myMap.put("IMPORTED_TIME", new Long(System.currentTimeMillis()));
        if ("local".equalsIgnoreCase((String) myMap.get("LOG_TYPE"))) {
            long sizeInBytes = 0L;
            String directory = (String) myMap.get("dirName");
            if (myMap.get("IS_LOCAL_FILE") != null && (Boolean) myMap.get("IS_LOCAL_FILE")) {
                sizeInBytes = (Long) myMap.get("SIZE_IN_BYTES");
            } else if (myMap.get("FILE_NAME") != null && !"".equals(myMap.get("FILE_NAME"))) {
                try {
                    File file = new File((String) myMap.get("FILE_NAME"));
                    sizeInBytes = file.length();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (sizeInBytes > 1024 * 1024 * 1024 * 2L) {
                myMap.put("RUN_SPLITTER", "true");
            }
            String size = getFileSize(sizeInBytes);
            myMap.put("SIZE", size);
            String dynamicLocalFileSelected = (String) myMap.get("patternCombo");
            if ("true".equals(dynamicLocalFileSelected)
                    || "on".equals(dynamicLocalFileSelected)) {
                String filePattern = (String) myMap.get("filePattern");
                if (filePattern != null && !"".equals(filePattern)) {
                    String localLogType = (String) myMap.get("LOG_TYPE");
                    localLogType = localLogType + "!" + filePattern;
                    myMap.put("LOG_TYPE", localLogType);
                }
            }
            if (myMap.get("TIME_INTERVAL") != null && Long.parseLong((String) myMap.get("TIME_INTERVAL")) > 0) {
                FAServerUtil.calculateTimeGap(myMap);
            }
            updateStartTime(myMap);
            myMap.put("PROTOCOL", "HTTP");
        } else {// remote
            String host = (String) myMap.get("remotehostName");
            myMap.put("REMOTE_HOSTNAME", host);
            myMap.put("REMOTE_USERNAME", myMap.get("remoteuserName"));
            myMap.put("REMOTE_PASSWORD", myMap.get("remotepasswd"));
            myMap.put("PROTOCOL", myMap.get("protocol"));
            myMap.put("FTPPORT", myMap.get("ftpPort"));
            myMap.put("TIME_INTERVAL", myMap.get("remoteTime"));
            if (Long.parseLong((String) myMap.get("TIME_INTERVAL")) > 0) {
                FAServerUtil.calculateTimeGap(myMap);
            }
            String dynamicFileSelected = (String) myMap.get("dynamic");
            if ("true".equals(dynamicFileSelected)) {
                String pattern = (String) myMap.get("pattern");
                if (pattern != null && !"".equals(pattern)) {
                    String logType = (String) myMap.get("LOG_TYPE");
                    logType = logType + "!" + pattern;
                    myMap.put("LOG_TYPE", logType);
                }
            }
            updateStartTime(myMap);
            String location = (String) myMap.get("remotefilelocation");
            updateHashParams(myMap, host, location, "remoteFile");
        }
    }

    private String getFileSize(long sizeInBytes) {
        String fileSize = null;
        if (sizeInBytes > 512 * 1024) {
            fileSize = (((sizeInBytes * 100) / (1024 * 1024)) / 100.0f) + " MB";
        } else if (sizeInBytes > 1024) {
            fileSize = (((sizeInBytes * 100) / 1024) / 100.0f) + " KB";
        } else {
            fileSize = sizeInBytes + " Bytes";
        }
        return fileSize;
    }


    private void updateHashParams(Hashtable myMap, String remoteHost, String fileLocation, String fileORdir) {
        if (fileORdir.equals("remoteDIR")) {
            myMap.remove("remotefilelocation");
            myMap.remove("LOCATION");
            myMap.remove("FILE_NAME");
            myMap.remove("REMOTE_DIR");
            myMap.remove("LOG_TYPE");
            myMap.remove("logtype");
            myMap.remove("IL_ID");
            myMap.put("remotefilelocation", fileLocation);
            myMap.put("LOG_TYPE", "remote");
            myMap.put("logtype", "remote");
        }
        int index = -1;
        LOGGER.log(Level.FINER, "ImportLogAction1:{0}", fileLocation);
        index = fileLocation.indexOf("@" + remoteHost);
        if (index > 0) {
            fileLocation = fileLocation.substring(index + remoteHost.length() + 1);
        } else {
            LOGGER.log(Level.FINER, "ImportLogAction:  FileLocation not mentioned...");
        }
        LOGGER.log(Level.FINER, "ImportLogAction2:{0}", fileLocation);

        index = fileLocation.indexOf("@" + remoteHost);
        myMap.put("LOCATION", fileLocation);
        index = -1;
        if ((index = fileLocation.lastIndexOf("/")) < 0) {
            if ((index = fileLocation.lastIndexOf("\\")) < 0) {
                LOGGER.log(Level.FINER, "ImportLogAction: No file mentioned...");
            } else {
                myMap.put("FILE_NAME", fileLocation.substring(index + 1));
                myMap.put("REMOTE_DIR", fileLocation.substring(0, index + 1));
            }
        } else {
            myMap.put("FILE_NAME", fileLocation.substring(index + 1));
            myMap.put("REMOTE_DIR", fileLocation.substring(0, index + 1));
        }
    }

    private String getSelectedRemoteDirectory(String ftpURL, String remoteHost) {
        String selectedDIR = null;
        int index = -1;
        index = ftpURL.indexOf("@" + remoteHost);
        if (index > 0) {
            selectedDIR = ftpURL.substring(index + remoteHost.length() + 1);
        } else {
            LOGGER.log(Level.FINER, "ImportLogAction:fileLocation file mentioned...");
        }
        return selectedDIR;
    }

    private void importFTPFilesOneByOne(String selectedDir, Hashtable myMap,
            String remoteFTPURL, FTPClient ftpClient) {
        try {
            String remoteHost = (String) myMap.get("remotehostName");
            FTPFile[] dirList = FTPUtil.getList(selectedDir, ftpClient);
            if (dirList != null) {
                for (int i = 0; i < dirList.length; i++) {
                    String childName = dirList[i].getName();
                    if (!dirList[i].isDir()) {
                        String remoteFileLocation = remoteFTPURL + childName;
                        Hashtable mapForTask = (Hashtable) myMap.clone();
                        updateHashParams(mapForTask, remoteHost, remoteFileLocation, "remoteDIR");
                        Hashtable logMap = (Hashtable) mapForTask.clone();
                        logMap.remove("remotepasswd");
                        logMap.remove("REMOTE_PASSWORD");
                        LOGGER.log(Level.FINER, "ImportLogAction: Remote File Import [Directory] Hashtable Parameters<->{0}", logMap);
                        ImportLogManager.getInstance().importLog(mapForTask);
                    } else if (dirList[i].isDir()) {
                        String newDir = selectedDir;
                        String newFTPURL = remoteFTPURL;
                        if (newDir.lastIndexOf("/") > 0) {
                            newDir = newDir + childName + "/";
                            newFTPURL = newFTPURL + childName + "/";
                        } else if (newDir.lastIndexOf("\\") > 0) {
                            newDir = newDir + childName + "\\";
                            newFTPURL = newFTPURL + childName + "\\";
                        }
                        importFTPFilesOneByOne(newDir, myMap, newFTPURL, ftpClient);
                    }
                }
            }

        } catch (Exception exp) {
            exp.printStackTrace();
        }

    }

    private void importSFTPFilesOneByOne(String selectedDir, Hashtable myMap,
            String remoteSFTPURL, SftpClient sftpClient) {
        try {
            String dir = null;
            int index = -1;
            if ((index = selectedDir.lastIndexOf("/")) > 0) {
                dir = selectedDir.substring(0, index);
            } else if ((index = selectedDir.lastIndexOf("\\")) > 0) {
                dir = selectedDir.substring(0, index);
            }
            String remoteHost = (String) myMap.get("remotehostName");
            SftpFile[] dirList = SFTPUtil.getList(dir, sftpClient);
            if (dirList != null) {
                for (int i = 0; i < dirList.length; i++) {
                    String childFileName = dirList[i].getFilename();
                    if (!dirList[i].isDirectory()) {
                        String remoteFileLocation = remoteSFTPURL + childFileName;
                        Hashtable mapForTask = (Hashtable) myMap.clone();
                        updateHashParams(mapForTask, remoteHost, remoteFileLocation, "remoteDIR");
                        Hashtable logMap = (Hashtable) mapForTask.clone();
                        logMap.remove("remotepasswd");
                        logMap.remove("REMOTE_PASSWORD");
                        LOGGER.log(Level.FINER, "ImportLogAction: Remote File Import [Directory] Hashtable Parameters<->{0}", logMap);
                        ImportLogManager.getInstance().importLog(mapForTask);
                    } else if (dirList[i].isDirectory()) {
                        String newDir = selectedDir;
                        String newSFTPURL = remoteSFTPURL;
                        if (newDir.lastIndexOf("/") > 0) {
                            newDir = newDir + childFileName + "/";
                            newSFTPURL = newSFTPURL + childFileName + "/";
                        } else if (newDir.lastIndexOf("\\") > 0) {
                            newDir = newDir + childFileName + "\\";
                            newSFTPURL = newSFTPURL + childFileName + "\\";
                        }
                        importSFTPFilesOneByOne(newDir, myMap, newSFTPURL, sftpClient);
                    }
                }
            }
        } catch (Exception exp) {
            LOGGER.log(Level.INFO, "Exception while importing the Directory files");
        }
    }

    private void updateStartTime(Hashtable myMap) {
        if (myMap.get("DELAY_TIME") != null) {
            String timeType = (String) myMap.get("IMPORT_STIME");
            String type = (String) myMap.get("LOG_TYPE");
            if (type.indexOf("!-") > -1) {
            } else {
                timeType = type + "!-" + timeType;
                myMap.put("LOG_TYPE", timeType);
            }
        }
    }

    private void localfolderImport(File temp, Hashtable myMap) {
        try {
            myMap.put("TIME_INTERVAL", myMap.get("scheduleTime"));
            String hostName = (String) myMap.get("REMOTE_CLIENT");
            myMap.put("LOG_TYPE", "local");
            if (temp.isDirectory()) {
                File[] listOfFiles = temp.listFiles();
                for (int i = 0; i < listOfFiles.length; i++) {
                    if (listOfFiles[i].isDirectory()) {
                        localfolderImport(listOfFiles[i], myMap);
                    } else if (listOfFiles[i].isFile()) {
                        FAServerUtil.doRemoveLearning(hostName);
                        myMap.put("NEWFILE_LOC", listOfFiles[i].getAbsolutePath());
                        updateHashLocaldir(myMap);
                        Hashtable mapForTask1 = (Hashtable) myMap.clone();
                        updateParams(mapForTask1);
                        ImportLogManager.getInstance().importLog(mapForTask1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateHashLocaldir(Hashtable myMap) {
        int index = -1;
        myMap.remove("LOCATION");
        myMap.remove("IL_ID");
        myMap.remove("myFile");
        String newFileloc = (String) myMap.get("NEWFILE_LOC");
        myMap.put("LOCATION", newFileloc);
        myMap.put("FILE_NAME", newFileloc);
        myMap.put("myFile", newFileloc);
    }


}
