/*
 * Connects to an FTP server, downloads one remote file into a local directory, and offers helpers
 * for listing remote and local folders. Callers get a logged-in client from getFTPClient, pass it
 * to doFTP, getList, getSeparator or getParentDir, and then release it with logOut. findFolders,
 * findFiles and getFilePath work only on local paths or strings and don't use a client.
 */
package com.adventnet.fa.server.imp;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPFile;
import com.enterprisedt.net.ftp.FTPMessageCollector;
import com.enterprisedt.net.ftp.FTPTransferType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FTPUtil
{
    private static final Logger LOGGER = Logger.getLogger(FTPUtil.class.getName());
    private static Logger log = Logger.getLogger(FTPUtil.class.getName());
    
    public static FTPClient getFTPClient(String hostName,String userName,String password)throws Exception
    {
    log.info("Connecting");
    FTPClient ftp = null;
    try
    {
    // On failure after the client exists, quit is attempted and the original exception is rethrown
    // to the caller.
    ftp = new FTPClient(hostName);
        LOGGER.log(Level.FINER, " FTP client {0}", ftp);
        FTPMessageCollector listener = new FTPMessageCollector();
        ftp.setMessageListener(listener);
        loginFTPClient(userName, password, ftp);
        log.info("Setting up passive, ASCII transfers");
        ftp.setConnectMode(FTPConnectMode.PASV);
        ftp.setType(FTPTransferType.ASCII);
        return ftp;
    }catch(Exception e)
    {
    e.printStackTrace();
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
     * Both overloads log in and switch to passive mode; this one sets binary transfers whatever
     * binaryFile holds.
     */
    public static FTPClient getFTPClient(String hostName,String userName,String password, boolean binaryFile)throws Exception
    {
    log.info("Connecting");
    FTPClient ftp = null;
    try
    {
    ftp = new FTPClient(hostName);
        LOGGER.log(Level.FINER, " FTP client {0}", ftp);
        FTPMessageCollector listener = new FTPMessageCollector();
        ftp.setMessageListener(listener);
        loginFTPClient(userName, password, ftp);
        log.info("Setting up passive, Binary transfers");
        ftp.setConnectMode(FTPConnectMode.PASV);
        ftp.setType(FTPTransferType.BINARY);
        return ftp;
    }catch(Exception e)
    {
    e.printStackTrace();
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
    private static void loginFTPClient(String user, String password, FTPClient ftp)throws Exception
    {
    log.info("Logging in");
        ftp.login(user, password);
    }
    public static String doFTP (FTPClient ftp,String baseDirectory, String remoteDir, String fileName) throws Exception
    {
    
    try
    {
    log.info("Change the dir");
        if (remoteDir != null) {
            ftp.chdir(remoteDir);
        }
        log.info("Getting file");
        StringBuffer tmpBuf = new StringBuffer();
        // With no baseDirectory the files go under the server's imported_files folder, and the
        // prefix ends with a separator.
        if (baseDirectory == null) {
            tmpBuf.append(System.getProperty("jboss.home.dir"));
            tmpBuf.append(File.separator);
            tmpBuf.append("server");
            tmpBuf.append(File.separator);
            tmpBuf.append("default");
            tmpBuf.append(File.separator);
            tmpBuf.append("imported_files");
            tmpBuf.append(File.separator);
        }
        else
        {
        tmpBuf.append(baseDirectory);
        }
        String basePrefix = tmpBuf.toString();
        tmpBuf.append(fileName);
        tmpBuf.append(File.separator);
        // Both candidate paths are canonicalized and must stay under the base folder, so a
        // fileName such as "../x" is refused and null is returned before anything is created.
        if (!isWithin(basePrefix, tmpBuf.toString())
                || !isWithin(basePrefix, tmpBuf.toString() + File.separator + fileName)) {
            LOGGER.log(Level.INFO, "Invalid file name<->{0}", fileName);
            return null;
        }
        LOGGER.log(Level.FINER, "creating directory<->{0}", tmpBuf);
        File wd = new File(tmpBuf.toString());
        if (!wd.exists()) {
            wd.mkdirs();
        }
        // The download lands in a directory named after the file, e.g. base + "a.log" + separator
        // + separator + "a.log".
        tmpBuf.append(File.separator);
        tmpBuf.append(fileName);
        String remoteFile = remoteDir == null ? fileName : remoteDir;
        // The remote path is built from remoteDir: "/logs" with "a.log" gives "/logs/a.log", a
        // remoteDir already ending in the file name is used as is, and a remoteDir with no slash
        // of either kind is joined without a separator.
        if (remoteDir != null && !remoteDir.endsWith(fileName)) {
            if (remoteDir.indexOf("/") >= 0) {
                remoteFile = remoteFile + "/";
            } else if (remoteDir.indexOf("\\") >= 0) {
                remoteFile = remoteFile + "\\";
            }
            remoteFile = remoteFile + fileName;
            LOGGER.log(Level.FINER, "remoteFile <->{0}", remoteFile);
        }
        try {
            // Download failures are printed and turned into null, so callers learn of failure only
            // from a null return.
            ftp.get(tmpBuf.toString(), remoteFile);
            return tmpBuf.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        }catch(Exception e)
        {
        e.printStackTrace();
      return null;
     }
    }
    
    private static boolean isWithin(String basePrefix, String path) throws IOException
    {
        // Appending "x" and taking the parent means a prefix ending in a separator yields that
        // folder itself, while a prefix without one, such as "/data/in", yields its parent
        // "/data".
        File base = new File(basePrefix + "x").getAbsoluteFile().getParentFile().getCanonicalFile();
        String baseStr = base.getPath();
        if (!baseStr.endsWith(File.separator)) {
            baseStr = baseStr + File.separator;
        }
        return new File(path).getCanonicalPath().startsWith(baseStr);
    }

    public static FTPFile[] getList (String dir,FTPClient ftp) throws Exception
    {
    LOGGER.log(Level.FINER, " Getting list for  {0}", ftp);
     if (dir != null)
      {
       ftp.chdir(dir);
      }
    ftp.pwd ();
        // The listing is of the directory the client is in after the optional chdir.
        FTPFile[] list = ftp.dirDetails(null);
        return list;
    }
   
   public static void logOut(FTPClient ftp) throws Exception
   {
   if(ftp == null)
      {
        return;
      }
    log.info("Quitting client");
       ftp.quit();
     }
     
     public  static String getSeparator(FTPClient ftp) throws Exception 
     {
         String OS=ftp.system();
      
         // The separator is chosen from the server's system reply: "/" when it contains "UNIX",
         // and otherwise "\\".
         if(OS.indexOf("UNIX") > -1){
         return "/";
         }
         return "\\";
      }
      
     public  static String getParentDir(String origDir,FTPClient ftp) throws Exception 
     {
         String parentDir = null;
         // The client moves up one level to read the parent and then goes back; a relative origDir
         // is resolved from the parent, not from where it was.
         ftp.chdir("..");
         parentDir = ftp.pwd();
         ftp.chdir(origDir);
         return parentDir;
      }
     public static ArrayList findFolders(String home,String serverOS){
        if (home == null)
        {
            // With a null home, serverOS picks the root: "/" for "Linux" and "c:\\" for anything
            // else; a null serverOS then throws.
            if (serverOS.equals("Linux"))
            {
                home = "/";
            } else
            {
                home = "c:\\";
            }
        }
        File f = new File (home);
        String[] allFolderList = f.list ();
        String folder = null;
        ArrayList dirList = new ArrayList ();
          ArrayList dirFlag = new ArrayList ();
        if(allFolderList!=null)
        {
            int l = allFolderList.length;
            for (int i = 0; i < l; i++)
            {
                folder = allFolderList[i];
                // home and the entry are joined with no separator, so home must end with one:
                // "/var" and "log" give "/varlog". Names starting with "." are skipped.
                if ((new File(home + ""+folder).isDirectory ()) && !folder.startsWith("."))
                {
                    dirList.add (folder);
                }
            }
            return dirList;
        }
        // null means home couldn't be listed, as opposed to an empty list for a readable folder
        // with no matches.
        return null;
    }//findFolders();

    public static ArrayList findFiles(String home,String serverOS){
        if (home == null)
        {
            if (serverOS.equals("Linux"))
            {
                home = "/";
            } else
            {
                home = "c:\\";
            }
        }
        File f = new File (home);
        String[] allFilesList = f.list ();
        String file = null;
        ArrayList fileList = new ArrayList ();
        if(allFilesList!=null)
        {
            int l = allFilesList.length;
            for (int i = 0; i < l; i++)
            {
                file = allFilesList[i];
                if (!(new File(home + ""+file).isDirectory ()) && !file.startsWith(".")) {
                    fileList.add (file);
                }
            }
            return fileList;
        }
        return null;
    }//findFiles();
    
    /**
     * returns
     * 0 for filepath
     * 1 for fileName
     */
    public static String getFilePath(String hostName,String userName, String fullFilePath, int i)
    {
        String hostUserName = "ftp://"+userName+"@"+hostName; 
        fullFilePath = fullFilePath.replaceFirst(hostUserName, "");
        int index = fullFilePath.lastIndexOf("/");
        String path = fullFilePath.substring(0, index+1);
        String file = fullFilePath.substring(index+1, fullFilePath.length());
        if (i == 0)
            return path;
        else if(i == 1)
            return file;
            
       // Any selector other than 0 or 1 returns null; a path with no "/" yields an empty path and
       // the whole string as the file.
       return null;
    }
}
