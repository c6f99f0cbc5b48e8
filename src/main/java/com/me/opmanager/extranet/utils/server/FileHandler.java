/*
 * Represents one file that is either local, held as a java.io.File, or on a shared folder, held as
 * a SharedFileIfc built by SharedFileImpl or SMBFileImpl. The constructor picks the kind from the
 * URL prefix and sets exactly one of the two fields, and every instance method delegates to it.
 * Static state holds the shared-folder credentials, loaded by initializerForStaticBlock from the
 * database or from ITOMFosUtil. Until then the credentials are empty and the static path methods
 * resolve everything under the local state folder. Each shared handler's construction also
 * refreshes the flag recording whether the network share is disconnected.
 */
package com.me.opmanager.extranet.utils.server;

import com.adventnet.management.transaction.PreparedStatementWrapper;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.security.authorization.Coding;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.itomee.SharedFolderConnectionChecker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

public class FileHandler {

    /**
     * Stays -1 until initializerForStaticBlock sets it for server mode 1 or 2.
     */
    private static int credentialSelectID = -1;
    /**
     * Holds url and type, plus id, userName, password, domain, hostName and folder when read from
     * the database; an empty map means local storage, type 3.
     */
    private static Map<String, String> credentials = new HashMap<>();
    private static Object synObj = new Object();
    /**
     * Updated from SharedFolderConnectionChecker only when a handler for a shared URL is
     * constructed; local handlers leave it unchanged.
     */
    private static boolean networkShareDisconnected = false;
    private static int timeoutPeriod = 1;

    /**
     * Exactly one of these two is non-null: ifcInstance for URL types 1 and 2, fileInstance for
     * type 3.
     */
    SharedFileIfc ifcInstance = null;
    File fileInstance = null;

    public FileHandler(String fileUrl) {

        if (getSharedFileType(fileUrl) == 3) {
            fileInstance = new File(fileUrl);
        } else {
            switch (getSharedFileType(fileUrl)) {
                case 1:
                    ifcInstance = new SharedFileImpl();
                    ((SharedFileImpl) ifcInstance).getSharedFileInstance(fileUrl);
                    break;
                case 2:
                    ifcInstance = new SMBFileImpl();
                    ((SMBFileImpl) ifcInstance).getSMBFileInstance(fileUrl);
                    break;
            }
            // The log line is written on every shared construction while the share is reported
            // disconnected.
            if (SharedFolderConnectionChecker.isNetworkShareDisconnected()) {
                DistributedLogManager.DISTOUT.log("FileHandler : Network share disconnected, so state folder reset to local ", 3);
                if (!networkShareDisconnected) {
                    networkShareDisconnected = true;
                }
            } else {
                networkShareDisconnected = false;
            }
        }
    }

    /**
     * A single lock shared by all handlers; no method in this class synchronizes on it.
     */
    public static Object getSyncObject() {
        return synObj;
    }

    public static boolean isNetworkShareDisconnected() {
        return networkShareDisconnected;
    }

    /**
     * Drops the configured share url plus one separator and puts the rest under the local state
     * folder. Example: with url "//host/share", "//host/share/a/b.xml" becomes rootDir + "state" +
     * separator + "a/b.xml". This needs credentials holding a url and a fileUrl starting with it;
     * other URLs are returned unchanged.
     */
    public static String getLocalStateFolderUrl(String fileUrl) {
    	if (fileUrl.startsWith("smb:") || fileUrl.startsWith("\\") || fileUrl.startsWith("//")) {
            return PureUtils.rootDir + "state" + File.separator + fileUrl.substring(credentials.get("url").length() + 1);
        }
        else {
            return fileUrl;
        }
    }

    /**
     * Mode 2 selects the row whose BATCHID is the probe id of the Region managed object, and mode
     * 1 the row with BATCHID -1. Any other mode returns early, so credentials stay empty and
     * storage stays local. Only the implementation matching the stored type is initialized.
     */
    public static void initializerForStaticBlock(int serverMode) {

        try {
            if (serverMode == 2) {
                credentialSelectID = NmsUtil.relapi.getPreparedStatementID("SELECT * from SharedStateFolderDetails where BATCHID=(select PROBEID from ManagedObject where TYPE='Region')");
            } else if (serverMode == 1) {
                credentialSelectID = NmsUtil.relapi.getPreparedStatementID("SELECT * from SharedStateFolderDetails where BATCHID=-1");
            } else {
                return;
            }
            credentials = getSharedCredentials();
            switch (getFileStorageType()) {
                case 1:
                    SharedFileImpl.initializeBlock();
                    break;
                case 2:
                    SMBFileImpl.initializeBlock();
                    break;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public File getFileInstance() {
        return fileInstance;
    }

    /**
     * A missing or non-numeric type throws NumberFormatException.
     */
    public static int getFileStorageType() {
        if (credentials.size() > 0) {
            return Integer.parseInt(credentials.get("type"));
        }
        return 3;
    }

    /**
     * Decided from the prefix alone: "smb" gives 2, "\" or "//" gives 1, and anything else, null
     * included, gives 3 (local).
     */
    public int getSharedFileType(String fileUrl) {

        if (fileUrl != null) {
            if (fileUrl.startsWith("smb")) {
                return 2;
            } else if (fileUrl.startsWith("\\") || fileUrl.startsWith("//")) {
                return 1;
            }
        }
        return 3;
    }

    public static String getFilePath(String fileName) {

        try {
            if (credentials.size() > 0) {
                int folderType = Integer.parseInt(credentials.get("type"));

                switch (folderType) {
                    case 1:
                        return credentials.get("url") + File.separator + fileName;
                    case 2:
                        fileName = fileName.replace('\\', '/');
                        StringBuilder fileNameBuf = new StringBuilder();
                        fileNameBuf.append(credentials.get("url")).append("/").append(fileName);
                        return fileNameBuf.toString();

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return PureUtils.rootDir + "state" + File.separator + fileName;
    }

    /**
     * Returns the delegate only while the loaded credentials have type 1 or 2; otherwise it
     * returns null, even for a shared handler.
     */
    public SharedFileIfc getSharedFileInstance() {

        try {
            if (credentials.size() <= 0) {
                return null;
            }
            int folderType = Integer.parseInt(credentials.get("type"));

            switch (folderType) {
                case 1:
                case 2:
                    return this.ifcInstance;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static int getTimeoutPeriod() {
        return timeoutPeriod;
    }

    /**
     * Builds a new map without touching the static field, which initializerForStaticBlock assigns.
     * When isMickeyFosEnabled is true, a type 1 url from ITOMFosUtil is returned without a query.
     * Otherwise each row overwrites the last, so the final matching row wins. Any failure returns
     * an empty map, meaning local storage, and the finally block returns the pooled statement and
     * closes the result set.
     */
    public static Map<String, String> getSharedCredentials() {

        Map<String, String> credentials = new HashMap<>();

        if (ITOMFosUtil.getInstance().isMickeyFosEnabled()) {
            credentials.put("url", ITOMFosUtil.getInstance().getFOSStateFolder());
            credentials.put("type", "1");
            return credentials;
        }

        PreparedStatementWrapper ps = NmsUtil.relapi.fetchPreparedStatement(credentialSelectID);
        ResultSet rs = null;
        try {
            PreparedStatement stat = ps.getPreparedStatement();
            rs = NmsUtil.relapi.executeQuery(stat);

            while (rs.next()) {
                credentials.put("id", rs.getString("BATCHID"));
                credentials.put("userName", rs.getString("USERNAME"));
                String passwd = rs.getString("PASSWORD");
                credentials.put("password", passwd != null ? Coding.convertFromBase(passwd) : null);
                credentials.put("domain", rs.getString("DOMAINNAME"));
                credentials.put("type", rs.getString("SHAREDTYPE"));
                credentials.put("url", rs.getString("SHAREDURL"));

                String url = rs.getString("SHAREDURL");
                if (url != null) {
                    if (url.startsWith("smb:")) {
                        credentials.put("hostName", url.substring(6, url.indexOf("/", 6)));
                        credentials.put("folder", url.substring(url.indexOf("/", 6) + 1));
                    } 
                    else {
                        // This assumes a UNC url "\\host\folder" or "//host/folder" with the host at index 2.
                        String sep = url.startsWith("//") ? "/" : "\\";
                        // Example: "//host/share" gives hostName "host" and folder "share"; with
                        // no separator after the host, substring throws and the catch returns an
                        // empty map.
                        credentials.put("hostName", url.substring(2, url.indexOf(sep, 2)));
                        credentials.put("folder", url.substring(url.indexOf(sep, 2) + 1));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap<>();
        } finally {
            NmsUtil.relapi.returnPreparedStatement(ps);
            try {
            	if(rs!=null){
            		rs.close();
            	}	
            } catch (Exception e) {
            	//Ignore
            }
        }
        return credentials;
    }

    /**
     * Like most methods below, a failure is printed and reported as false, 0 or null rather than
     * thrown.
     */
    public boolean exists() {

        try {

            return (fileInstance != null ? fileInstance.exists() : ifcInstance.exists());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public void createNewFile() {
        try {
            if (ifcInstance != null) {
                ifcInstance.createNewFile();
            } else if (fileInstance != null) {
                fileInstance.createNewFile();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getName() {

        try {
            if (ifcInstance != null) {
                return ifcInstance.getName();
            } else if (fileInstance == null) {
                return null;
            } else {
                return fileInstance.getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public long length() {
        try {
            return (fileInstance != null ? fileInstance.length() : ifcInstance.getLength());
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return 0;
    }

    public boolean delete() {
        try {
            return (fileInstance != null ? fileInstance.delete() : ifcInstance.delete());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public String getCanonicalPath() {
        try {
            return (fileInstance != null ? fileInstance.getCanonicalPath() : ifcInstance.getCanonicalPath());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * getAbsolutePath, getPath, mkdir, mkdirs, list, toString and toURL let exceptions from the
     * delegate propagate.
     */
    public String getAbsolutePath() {
        return (fileInstance != null ? fileInstance.getAbsolutePath() : ifcInstance.getAbsolutePath());
    }

    public String getPath() {
        return (fileInstance != null ? fileInstance.getPath() : ifcInstance.getPath());
    }

    public boolean mkdir() throws Exception {
        return (fileInstance != null ? fileInstance.mkdir() : ifcInstance.mkdir());
    }

    public boolean mkdirs() throws Exception {
        return (fileInstance != null ? fileInstance.mkdirs() : ifcInstance.mkdirs());
    }

    /**
     * FileNotFoundException reaches the caller; any other failure is printed and gives null.
     */
    public InputStream getInputStream() throws FileNotFoundException {
        try {
            if (fileInstance != null) {
                return new FileInputStream(fileInstance);
            } else if (ifcInstance == null) {
                return null;
            } else {
                return ifcInstance.getInputStream();
            }
        } catch (FileNotFoundException fnf) {
            throw fnf;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * For a local file, FileOutputStream replaces existing content; failures, such as a missing
     * parent directory, are printed and give null.
     */
    public OutputStream getOutputStream() {

        try {
            if (fileInstance != null) {
                return new FileOutputStream(fileInstance);
            } else if (ifcInstance == null) {
                return null;
            } else {
                return ifcInstance.getOutputStream();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public boolean isDirectory() {

        try {
            return (fileInstance != null ? fileInstance.isDirectory() : ifcInstance.isDirectory());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public boolean isFile() {

        try {
            return (fileInstance != null ? fileInstance.isFile() : ifcInstance.isFile());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public String[] list() throws Exception {

        return (fileInstance != null ? fileInstance.list() : ifcInstance.list());
    }

    public Object[] listFiles() {

        try {
            if (fileInstance != null) {
                return fileInstance.listFiles();
            } else {
                return ifcInstance.listFiles();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * For a local file, dest must be a File or a ClassCastException is raised and swallowed. Returns
     * whether the file was renamed.
     */
    public boolean renameTo(Object dest) {

        try {

            if (fileInstance != null) {
                return fileInstance.renameTo((File) dest);
            } else {
                // For a shared file the result is true whenever this call returns without
                // throwing.
                ifcInstance.renameTo(dest);
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String toString() {

        return (fileInstance != null ? fileInstance.toString() : ifcInstance.toString());

    }

    public URL toURL() throws MalformedURLException {

        return (fileInstance != null ? fileInstance.toURL() : ifcInstance.toURL());
    }

    /**
     * Returns the local File, or the object the shared delegate exposes.
     */
    public Object getFile() {

        return (fileInstance != null ? fileInstance : ifcInstance.getFile());
    }
}
