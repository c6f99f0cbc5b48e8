/*
 * Gives one file API over three back ends, chosen by path prefix: a local java.io.File, a
 * UNC-style shared folder (SharedFileImpl) or an SMB share (SMBFileImpl). Static state is loaded
 * by initializerForStaticBlock, which picks a query for the server mode, reads share credentials
 * through getSharedCredentials and initialises the matching share implementation. Until then the
 * credentials map is empty, so getFileStorageType and getFilePath fall back to the local state
 * folder under PureUtils.rootDir. The constructor builds the back end for one path. If a share
 * turns out unreachable, it sets a process-wide disconnected flag, and from then on every new
 * FileHandler and getFilePath redirects to the local state folder. Instance methods delegate to
 * whichever back end is set; most catch exceptions, print them and return false, null or 0.
 */
package com.me.opmanager.extranet.utils.server;

import com.adventnet.management.transaction.PreparedStatementWrapper;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.security.authorization.Coding;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPRegionalHandler;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPRegionalSession;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;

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
import java.util.Hashtable;
import java.util.Map;

public class FileHandler {

    /**
     * Prepared statement ID used by getSharedCredentials; stays -1 unless
     * initializerForStaticBlock runs with server mode 1 or 2.
     */
    private static int credentialSelectID = -1;
    /**
     * Holds url and type, and when read from the database also id, userName, password, domain,
     * hostName and folder. An empty map means no share is configured, which getFileStorageType
     * reports as type 3 (local).
     */
    private static Map<String, String> credentials = new HashMap<String, String>();
    /**
     * Lock around the switch to the disconnected state; getSyncObject exposes it so other code can
     * use the same lock.
     */
    private static Object synObj = new Object();
    /**
     * Only ever set to true in this class, so after the first failed connectivity check all later
     * handlers and getFilePath use the local state folder.
     */
    private static boolean networkShareDisconnected =false;
    private static int timeoutPeriod =1;
    /**
     * The constructor leaves exactly one of these two non-null; every delegating method picks the
     * back end by testing which one is set.
     */
    SharedFileIfc ifcInstance = null;
    File fileInstance = null;

    /**
     * A path that is already known to point at an unreachable share is rewritten to its local
     * state-folder form before it is classified.
     */
    public FileHandler(String fileUrl) {
        if (networkShareDisconnected) {
            fileUrl = getLocalStateFolderUrl(fileUrl);
        }
        // 1 = shared folder, 2 = SMB share, 3 = local file
        if (getSharedFileType(fileUrl) == 3) {
            fileInstance = new File(fileUrl);
        } else {
            switch (getSharedFileType(fileUrl)) {
                case 1: {
                    ifcInstance = new SharedFileImpl();
                    ((SharedFileImpl) ifcInstance).getSharedFileInstance(fileUrl);
                }
                break;
                case 2: {
                    ifcInstance = new SMBFileImpl();
                    ((SMBFileImpl) ifcInstance).getSMBFileInstance(fileUrl);
                }
                break;
            }
          // A share that cannot be reached is replaced by the local copy under the state folder,
          // and the process is marked as disconnected.
          if (!ifcInstance.checkNetworkConnectivity()) {
              DistributedLogManager.DISTOUT.log("FileHandler : Network share disconnected, so state folder reset to local ", 3);
                synchronized (synObj) {
                    // Only the first thread to see the disconnect, holding synObj, performs the
                    // one-time transition work below.
                    if (!networkShareDisconnected) {
                        networkShareDisconnected = true;
                        // Only on server role 2, the buffer of each SPPRegionalSession in
                        // SPPRegionalHandler's comm table is reset.
                        if(NmsUtil.getServerRole()==2) {
                            SPPRegionalHandler regionHandler = SPPRegionalHandler.getInstance();
                            Hashtable sessions = regionHandler.getCommTable();
                            for (Object session: sessions.values()){
                                ((SPPRegionalSession)session).resetBuffer();
                            }
                        }
                    }
                    // Whether or not this thread made the transition, this instance drops the
                    // share object and points at the local state-folder file.
                    networkShareDisconnected =true;
                    ifcInstance = null;
                    fileInstance = new File(getLocalStateFolderUrl(fileUrl));
                }
            }
        }
    }

    public static Object getSyncObject(){
        return synObj;
    }

    public static boolean isNetworkShareDisconnected(){
        return networkShareDisconnected;
    }
    
    public static String getLocalStateFolderUrl(String fileUrl) {
        if (fileUrl.startsWith("smb:") || fileUrl.startsWith("\\") || fileUrl.startsWith("//")) {
            return PureUtils.rootDir+"state"+File.separator+fileUrl.substring(credentials.get("url").length()+1);
        }
        return fileUrl;
    }

    /**
     * Mode 2 selects the row whose BATCHID is the probe ID of the Region object, and mode 1 the
     * row with BATCHID -1. Any other mode returns at once, leaving credentials empty. All failures
     * are only printed.
     */
    public static void initializerForStaticBlock(int serverMode) {
        try {
            if (serverMode == 2) {
                credentialSelectID = NmsUtil.relapi.getPreparedStatementID("SELECT * from SharedStateFolderDetails where BATCHID=(select PROBEID from ManagedObject where TYPE='Region')");
            }else if (serverMode == 1) {
                credentialSelectID = NmsUtil.relapi.getPreparedStatementID("SELECT * from SharedStateFolderDetails where BATCHID=-1");
            }else{
                return;
            }
            credentials = getSharedCredentials();
            // Uses the freshly loaded credentials: with an empty map this yields 3, so no share
            // implementation is initialised.
            switch (getFileStorageType()) {
                case 1: {
                    SharedFileImpl.initializeBlock();
                }
                break;
                case 2: {
                    SMBFileImpl.initializeBlock();
                }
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
     * Reports the configured type (1 folder, 2 SMB) only while credentials exist and the share is
     * connected, otherwise 3 (local).
     */
    public static int getFileStorageType() {
        if (credentials.size() > 0 && !networkShareDisconnected) {
            return Integer.parseInt(credentials.get("type"));
        } else {
            return 3;
        }
    }

    /**
     * Classifies by prefix alone: "smb" gives 2, a leading backslash or "//" gives 1, and null or
     * anything else gives 3.
     */
    public int getSharedFileType(String fileUrl) {
        if (fileUrl != null) {
            if (fileUrl.startsWith("smb")) {
                return 2;
            }else if (fileUrl.startsWith("\\") || fileUrl.startsWith("//")) {
                return 1;
            }
        }
        return 3;
    }

    public static String getFilePath(String fileName) {
        try {
            if (credentials.size() > 0 && !networkShareDisconnected) {
                int folderType = Integer.parseInt(credentials.get("type"));
                switch (folderType) {
                    case 1:
                        return credentials.get("url") + File.separator + fileName;
                    case 2: {
                        fileName = fileName.replace('\\', '/');
                        StringBuilder fileNameBuf = new StringBuilder();
                        fileNameBuf.append(credentials.get("url")).append("/").append(fileName);
                        String s = fileNameBuf.toString();
                        return s;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return PureUtils.rootDir+"state"+File.separator+fileName;
    }

    /**
     * Returns ifcInstance only when credentials name type 1 or 2. After a fallback to local,
     * ifcInstance is null, so this returns null too.
     */
    public SharedFileIfc getSharedFileInstance() {
        try {
            if (credentials.size() > 0) {
                int folderType = Integer.parseInt(credentials.get("type"));
                switch (folderType) {
                    case 1:
                    case 2: {
                        return this.ifcInstance;
                    }
                }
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
     * With FOS enabled, the FOS state folder is used as a type 1 share and no query runs.
     * Otherwise each result row overwrites the same keys, so the last row wins. A non-null
     * password is passed through Coding.convertFromBase. Any exception returns an empty map, which
     * callers treat as local storage.
     */
    public static Map<String,String> getSharedCredentials() {
        Map<String,String> credentials = new HashMap<String,String>();
        if(ITOMFosUtil.getInstance().isMickeyFosEnabled()){
            credentials.put("url", ITOMFosUtil.getInstance().getFOSStateFolder());
            credentials.put("type", "1");
            return credentials;
        }else{
        PreparedStatementWrapper ps = NmsUtil.relapi.fetchPreparedStatement(credentialSelectID);
        ResultSet rs = null;
        try{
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
                    if(url.startsWith("smb:")){
                        credentials.put("hostName", url.substring("smb://".length(), url.indexOf("/", "smb://".length())));
                        credentials.put("folder", url.substring(url.indexOf("/", "smb://".length()) + 1));
                    }else{ // UNC share path
                        // For "\\\\host\\share" or "//host/share" this gives hostName "host" and folder
                        // "share". Any URL that is not SMB is parsed as UNC.
                        String sep = url.startsWith("//") ? "/" : "\\";
                        credentials.put("hostName", url.substring("\\\\".length(), url.indexOf(sep, "\\\\".length())));
                        credentials.put("folder", url.substring(url.indexOf(sep, "\\\\".length()) + 1));
                    }
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap<String,String>();
        } finally {
            // Runs on every path out of the query, so the statement goes back to relapi and the
            // result set is closed even after an error.
            NmsUtil.relapi.returnPreparedStatement(ps);
            try{if(rs !=null)rs.close();}catch(Exception e){}
        }
        return credentials;
        }
    }

    public boolean exists() {
        try {
            // Exceptions, including one from a missing back end, give false.
            return fileInstance != null ? fileInstance.exists() : ifcInstance.exists();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing when neither back end is set; failures are only printed.
     */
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
            } else if (fileInstance != null) {
                return fileInstance.getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public long length() {
        try {
            // Returns 0 on failure, which callers cannot tell apart from an empty file.
            return fileInstance != null ? fileInstance.length() : ifcInstance.getLength();
        } catch (Exception exp) {
            exp.printStackTrace();
            return 0;
        }
    }

    public boolean delete() {
        try {
            return fileInstance != null ? fileInstance.delete() : ifcInstance.delete();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public String getCanonicalPath() {
        try {
            return fileInstance != null ? fileInstance.getCanonicalPath() : ifcInstance.getCanonicalPath();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike most methods here, getAbsolutePath, getPath, mkdir, mkdirs and list pass exceptions
     * to the caller.
     */
    public String getAbsolutePath() {
        return fileInstance != null ? fileInstance.getAbsolutePath() : ifcInstance.getAbsolutePath();
    }

    public String getPath() {
        return fileInstance != null ? fileInstance.getPath() : ifcInstance.getPath();
    }

    public boolean mkdir() throws Exception {
        return fileInstance != null ? fileInstance.mkdir() : ifcInstance.mkdir();
    }

    public boolean mkdirs() throws Exception {
        return fileInstance != null ? fileInstance.mkdirs() : ifcInstance.mkdirs();
    }

    /**
     * FileNotFoundException is rethrown so callers can tell a missing file apart from other
     * failures, which yield null.
     */
    public InputStream getInputStream() throws FileNotFoundException {
        try {
            if (fileInstance != null) {
                return new FileInputStream(fileInstance);
            } else if (ifcInstance != null) {
                return ifcInstance.getInputStream();
            }
        } catch(FileNotFoundException fnf) {
            throw fnf;
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public OutputStream getOutputStream() {
        try {
            if (fileInstance != null) {
                // A FileOutputStream creates or truncates the local file; any failure returns
                // null.
                return new FileOutputStream(fileInstance);
            } else if (ifcInstance != null) {
                return ifcInstance.getOutputStream();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public boolean isDirectory() {
        try {
            return fileInstance != null ? fileInstance.isDirectory() : ifcInstance.isDirectory();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public boolean isFile() {
        try {
            return fileInstance != null ? fileInstance.isFile() : ifcInstance.isFile();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public String[] list() throws Exception {
        return fileInstance != null ? fileInstance.list() : ifcInstance.list();
    }

    /**
     * Returns File[] for a local file, otherwise whatever the share implementation lists; errors
     * give null.
     */
    public Object[] listFiles() {
        try {
            if (fileInstance != null) {
                return fileInstance.listFiles();
            } else {
                return ifcInstance.listFiles();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * dest must match the back end: a File for a local instance, otherwise whatever the share
     * implementation accepts. Otherwise a ClassCastException is caught and only printed. Returns
     * whether the file was renamed.
     */
    public boolean renameTo(Object dest) {
        try {
            if (fileInstance !=null) {
                return fileInstance.renameTo((File)dest);
            } else {
                // For a share, success is reported as true whenever renameTo does not throw.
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
        return (this.fileInstance != null)?fileInstance.toString():ifcInstance.toString();
    }
  
    public URL toURL() throws MalformedURLException{
        return (this.fileInstance != null)?fileInstance.toURL():ifcInstance.toURL();
    }
  
    /**
     * Callers get either a java.io.File or the share implementation's own file object, so they
     * must check the type before using it.
     */
    public Object getFile() {
        return this.fileInstance != null?fileInstance:ifcInstance.getFile();
    }
}
