/*
 * Builds a support bundle from the product's logs. createSupportZip clears or creates the output
 * folders, runs a database-info script for the current OS, optionally writes license fields into
 * build.properties and copies database .err files into the logs folder. It then copies the logs
 * tree into a temporary support/logs folder, zips that copy into server/support under server.dir,
 * and gzips the zip into destDir/support as a .zip.gz. Afterwards it empties the temporary copy
 * and deletes build.properties. getListOfFiles decides what is copied at each folder level, and
 * createSupportZip is synchronized so two bundle builds cannot run at once.
 */
package com.adventnet.la;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.la.util.ResourceCheckerUtil;
import com.adventnet.la.util.ServerUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A utility class to create support zip information.
 *
 * It contains files from
 * <Prod_Home>/logs
 */
public class SupportZipUtil {

    /**
     * Substring that marks server output logs; getListOfFiles keeps a file containing it only if
     * its name starts with this text followed by today's or yesterday's date.
     */
    public static String logFileIndex = "serverout";
    /**
     * 52428800 bytes is 50 × 1024 × 1024, the limit used by getFileSize and checkForSize;
     * strAllowedFileSize is the same limit as readable text.
     */
    public static long allowedFileSize = 52428800L;
    public static String strAllowedFileSize = "50 MB";

    /**
     * Short name, without directory, of the last zip built; createSupportZip overwrites it through
     * setServerSupportFile and getSupportFileName reads it back.
     */
    public static String serverSupportFile = "supportInfo.zip";

    /**
     * Subfolder of destDir that receives the .zip.gz and the temporary logs copy.
     */
    public static String supportDir = "support";
    /**
     * Both script paths are relative to the home passed to executeScripts.
     */
    public static String winExecutable = "troubleshooting" + File.separator + "DBInfo.bat";
    public static String linuxExecutable = "troubleshooting" + File.separator + "DBInfo.sh";

    public static String logsDir = "logs";
    /**
     * Relative to server.dir; the plain .zip is written here.
     */
    public static String serverSupportDir = "server" + File.separator + "support";

    private static final Logger LOGGER;

    /**
     * Read once when the class loads, so later changes to the DBType property do not affect
     * whether copyErrFile runs.
     */
    private static String dbType = System.getProperty("DBType", "mysql");

    static {
        LOGGER = Logger.getLogger(SupportZipUtil.class.getName());
    }
    /**
     * Reuses an existing folder by deleting only its top-level entries whose names end with
     * fileExt, leaving everything else; a missing folder is created with its parents instead.
     */
    private static void createSupportDirectory(String dirName, String fileExt) {
        File supportDir = new File(dirName);
        if(supportDir.exists()){
            String[] fileContents = supportDir.list();
            for(int fi=0; fi < fileContents.length; fi++){
                String fileContentName = fileContents[fi];
                if(fileContentName.endsWith(fileExt)) {
                   new File(supportDir+File.separator+fileContentName).delete();
                }
            }
            LOGGER.log(Level.INFO," Support Dir ::"+supportDir+ " already exists. ");
        }
        else{
            supportDir.mkdirs();
            LOGGER.log(Level.INFO," Support Dir ::"+supportDir+ " created.  ");
        }
    }

    /**
     * Reads the eventlog database settings from conf/database_params.conf under server.dir and
     * passes them as arguments to DBInfo.bat when os.name starts with Win or DBInfo.sh when it
     * starts with Lin. If the settings map is null every value stays empty; if present, absent
     * keys other than DBPass become the text null in the command.
     */
    private static void executeScripts (String home) {

        String osName = System.getProperty("os.name");
        String DBType = System.getProperty("DBType", "mysql");
        String xmlFilePath = System.getProperty("server.dir") + File.separator + "conf" + File.separator + "database_params.conf";
        String dbport = ResourceCheckerUtil.getConstraint(xmlFilePath, "eventlog", "DBPort");
        HashMap DBParams = ResourceCheckerUtil.getConstraints(xmlFilePath, "eventlog");
        String dbserver = "";
        String dbname ="";
        String dbuser ="";
        String dbpass ="";
        if(DBParams != null) {
            dbserver = (String) DBParams.get("DBServer");
            dbname = (String) DBParams.get("DBName");
            dbuser = (String) DBParams.get("DBUser");
            dbpass = (String) DBParams.get("DBPass");
            if(dbpass == null) {
                dbpass = "";
            }
        }
        String isWinAuthType = System.getProperty("isWinAuthType", "false");
        // Argument order is type, server, name, Windows-auth flag, port, user, password. Because
        // the command is later split on runs of whitespace, empty values drop out entirely and the
        // later arguments move forward, so the script then receives fewer arguments.
        String commandArgs = " " + DBType + " " + dbserver + " " + dbname + " "+ isWinAuthType + " " + dbport + "  " + dbuser + " " + dbpass;
        String DB_CMD = home + File.separator + winExecutable;
        String DB_LIN_CMD = home + File.separator + linuxExecutable;


        try {
            BufferedReader in = null;
            if (osName.startsWith("Win")) {
                // Merging stderr into stdout lets one read loop consume all script output.
                Process proc = new ProcessBuilder((DB_CMD+commandArgs).split("\\s+")).redirectErrorStream(true).start();
                try {
                    in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                    String line;
                    // Reading the output, with errors merged into it, to the end keeps the script from
                    // blocking on a full pipe; the exit code is never checked.
                    while ((line = in.readLine()) != null) {
                    // output is drained but not used
                    }
                }catch(IOException ioex){
                    System.out.println("Problem in executing DBInfo bat command");
                    ioex.printStackTrace();
                }finally{
                    if(in != null){
                        try{
                            in.close();
                        }
                        catch(Exception e){
                            //Ignore the exception
                        }
                    }
                }
            }
            // Checked separately from the Windows branch; an os.name starting with neither prefix
            // runs no script at all.
            if (osName.startsWith("Lin")) {
                Process proc = new ProcessBuilder((DB_LIN_CMD+commandArgs).split("\\s+")).redirectErrorStream(true).start();
                try {
                    in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                    String line;
                    while ((line = in.readLine()) != null) {
                    // output is drained but not used
                    }
                }catch(IOException ioex){
                    System.out.println("Problem in executing DBInfo shell command");
                    ioex.printStackTrace();
                }finally{
                    if(in != null){
                        try{
                            in.close();
                        }
                        catch(Exception e){
                            //Ignore the exception
                        }
                    }
                }
            }
        }catch (Exception rtp) {
            // Failures to start the process, such as a missing script, are only printed, so bundle
            // creation carries on without the script output.
            System.out.println("Problem in executing Runtime Command"+rtp);
            rtp.printStackTrace();
        }

    }
    private static void setServerSupportFile(String fileName) {
        serverSupportFile = fileName;
    }

    public static String getSupportFileName() {
        return serverSupportFile;
    }

    /**
     * productHome is the source of the logs and of the build.properties that gets deleted, while
     * server.dir supplies the script home, the license target and the zip folder. Errors from the
     * license, .err and script steps are handled inside those steps; errors from copying, zipping
     * or cleanup are printed and rethrown to the caller.
     */
    public static synchronized void createSupportZip(String fileName, String productHome, String destDir, List licenseDetails) throws Exception{
        String clientDir = destDir + File.separator + supportDir;
        // Removes earlier .gz bundles from destDir/support before the new one is written.
        createSupportDirectory(clientDir, ".gz");

        // To get product home
        String producthome = System.getProperty("server.dir");

        // Run the DBInfo scripts
        executeScripts(producthome);

        // licenseDetails must hold userType, userName and companyName in that order.
        if(licenseDetails != null && licenseDetails.size() > 0 ) {
            populateLicenseDetails(producthome, licenseDetails);
        }
       // To get mysql Err File
       if("mysql".equals(dbType)) {
           // Runs before the copy below so that any copied .err files end up inside the bundle.
           copyErrFile(productHome);
       }


        ZipOutputStream out = null;
        GZIPOutputStream gzOut = null;
        FileInputStream in = null;
        try {
            String logsDirectory = productHome + File.separator + logsDir;
            // Same folder as clientDir plus logs; it is also what gets zipped at zipDir.
            String tempFolder = destDir + File.separator + supportDir + File.separator+"logs";
            File dirTemp = new File(tempFolder);
            dirTemp.mkdirs();
            try {
                // copyDirectory places the tree under a further subfolder named after the logs
                // folder. A copy failure is only printed, and zipping continues with whatever was
                // copied.
                copyDirectory(logsDirectory,tempFolder);
            }
            catch (Exception el) {
                el.printStackTrace();
            }
            // Runs before zipping, so anything it places in tempFolder is included in the bundle.
            ServerUtil.copyArchivedFiles(tempFolder,productHome);
            // For a fileName of Support_X, the gzip becomes Support_X.zip.gz and the zip
            // Support_X.zip.
            String outFilename = fileName + ".zip.gz";
            fileName = fileName + ".zip"; //file name with only .zip extension
            String serverDir = producthome + File.separator + serverSupportDir;
            // Removes earlier .zip bundles from server/support before the new zip is written.
            createSupportDirectory(serverDir, ".zip");

            setServerSupportFile(fileName);
            fileName = serverDir + File.separator + fileName;

            // zipping of file .zip
            String zipDir= destDir + File.separator + "support" + File.separator+"logs";
            // The zip goes to server.dir/server/support, not to destDir.
            out = new ZipOutputStream (new FileOutputStream(fileName));
            zipRecursively(out, zipDir);
            // Closed before it is read back below, so the zip is complete on disk before being
            // gzipped.
            out.close();

            outFilename = destDir + File.separator + supportDir + File.separator + outFilename;

            // GZIPOutputStream for .gz format and output file name
            gzOut = new GZIPOutputStream(new FileOutputStream(outFilename));
            in = new FileInputStream(fileName); // for reading file with .zip extension
            // Copies the zip through the gzip stream in 1 KB chunks; read returns -1 at end of
            // file, which ends the loop.
            byte[] buf = new byte[1024];
            int len;

            // Transfer bytes from the .zip to the compressed gzip file
            while ((len = in.read(buf)) > 0) {
                // Write the compressed data to the file
                gzOut.write(buf, 0, len);
            }
            //Complete the GZIP file
            in.close();
            // finish writes the gzip trailer; without it the .gz would be truncated.
            gzOut.finish();
            gzOut.close();
            try{
              // If ServerUtil.emptyFile reports false, the IOException is printed and rethrown
              // through the outer catch, so the call fails even though the .zip.gz already exists.
              if (!ServerUtil.emptyFile(dirTemp))
                  throw new IOException("Could not delete " + dirTemp);
              //the temporary logs copy is emptied and now build.properties will be deleted
              String tmpBuildFileName = productHome + File.separator + logsDir + File.separator + "build.properties";
              File tmpBuildFile = new File(tmpBuildFileName);
              if(tmpBuildFile.exists()) {
              // Deleting build.properties after zipping keeps the license fields written earlier
              // out of the logs folder, but only when productHome and server.dir name the same
              // home.
              tmpBuildFile.delete();
              }
              }catch(Exception dte)
              {
              System.out.println("Exception in deleting the Folder logs under support directory"+dte);
              throw dte;
              }

            LOGGER.log(Level.INFO," Support File ::"+outFilename+ " Successfully created ");
        }
        catch(Exception e){
             System.out.println("There was a problem in creating the support file. Please zip it manually.");
             throw e;
        }finally{
          // After a normal run these streams are already closed and closing them again does
          // nothing; after a failure this releases whatever was opened.
          try{
              if(in != null)
                  in.close();
              if(out != null)
                  out.close();
              if(gzOut != null)
                  gzOut.close();
          }
            catch(Exception e){
                 //ignoring.
            }
      }
    }
    /**
     * Asks the database for its datadir and, only when the Context property is fw and datadir was
     * found, copies every top-level .err file there into productHome/logs. Any failure, such as no
     * connection or a query the database rejects, is printed and the bundle continues.
     */
    private static void copyErrFile(String productHome){
         Connection conn = null;
         Statement stmt = null;
         ResultSet rs = null;

        try{
       String path = null;
        String query = "show variables like \"datadir\"";
        conn = RelationalAPI.getInstance().getConnection();

        stmt = conn.createStatement();
        rs = stmt.executeQuery(query);
        while(rs.next()){
           // If the query returns several rows, the last Value wins.
           path =  (String)rs.getObject("Value");
        }
        rs.close();
        String home = System.getProperty("server.dir");
        String proContext =  System.getProperty("Context");
        if(path != null && ("fw".equals(proContext)))
        {
          File dstDir = new File(productHome + File.separator + logsDir);
          File srcFile = dstDir;
          File errDir = new File(path);
          String errParent = errDir.getParent();
          // Matches word, colon, backslash, word, i.e. a Windows drive and first folder:
          // server.dir C:\App\server gives C:\App. With no match, such as a Linux path, home stays
          // the full server.dir.
          String findPattern = "((\\w+):\\\\(\\w+))";
          Pattern pattern = Pattern.compile(findPattern);
          Matcher matcher = pattern.matcher(home);
          if (matcher.find()) {
              home = matcher.group(1);//drive and first folder of the product home
          }
          // For example, datadir C:\App\data has parent C:\App, equal to the matched home, so
          // nothing is copied; a datadir whose parent differs is copied from.
          if(errDir.exists() && !home.equals(errParent)){
          String[] errFiles = errDir.list();
          for (int fi=0; fi < errFiles.length; fi++){
               String errFileName = errFiles[fi];
               if(errFileName.endsWith(".err")){
                   // Name and path are joined without a separator, so this resolves inside datadir
                   // only when the reported path ends with one.
                   srcFile = new File(path + errFileName);
                   File destsrc =  new File(dstDir.getPath() + File.separator + srcFile.getName());
                   ServerUtil.copyFile(srcFile , destsrc,false);
               }
           }
           LOGGER.log(Level.INFO," Err files copied from remote mysql directory... ");
        }
      }

      }
           catch(Exception ex)
           {
              // Errors here never stop createSupportZip; they are only printed.
              ex.printStackTrace();
           }finally{
              try{
                   if(stmt != null)
                     stmt.close();
                   if(rs != null)
                     rs.close(); 
                  }
                 catch(Exception e){

                   }
          }
    }
        
       /**
        * Sets userType, userName and companyName in an existing build.properties under
        * productHome/logs and rewrites the whole file; nothing happens if the file is missing.
        * Fewer than three list entries or a null value throws inside the try, which is printed and
        * leaves the file unchanged.
        */
       private static void populateLicenseDetails(String productHome,List licenseParams) {
         String buildFileName = productHome + File.separator + logsDir + File.separator + "build.properties";

         File buildFile = new File(buildFileName);
         if(buildFile.exists()) {
            try{
               Properties licenseProp = new Properties();
               licenseProp.load(new FileInputStream(buildFile));

               licenseProp.put("userType",(String)licenseParams.get(0));
               licenseProp.put("userName",(String)licenseParams.get(1));
               licenseProp.put("companyName",(String)licenseParams.get(2));
               licenseProp.store(new FileOutputStream(buildFile),null);
            }catch(Exception ee) {
              ee.printStackTrace();
            }
         }
       }

    /**
     * Entry names keep only the parent folder and the file name, joined with File.separator, so
     * deeper paths are flattened. For example support/logs/logs/a.txt becomes logs/a.txt and
     * logs/sub/b.txt becomes sub/b.txt with a directory entry sub/. With Context set to event, any
     * entry named archive is skipped at every level. The directory must exist, since listFiles
     * returns null otherwise.
     */
    public static void zipRecursively(ZipOutputStream jos, String directory) {
        File dir = new File(directory);
        File[] files = dir.listFiles();

        ZipEntry je = null;
        String entryName = null;
        File file = null;
        for (int i=0; i<files.length; i++) {
            file = files[i];
            if("event".equals(System.getProperty("Context")) && "archive".equals(file.getName())){
                    continue;
            }
            if (file.isDirectory()) {
                entryName = file.getName();
                je = new ZipEntry(entryName + File.separator);
                try{
                    // A failed entry is printed and the loop moves on to the next file.
                    jos.putNextEntry(je);
                }
                catch(IOException ioe){
                    System.out.println(ioe);
                    ioe.printStackTrace();
                }
                zipRecursively(jos, file.getAbsolutePath());
            } else {
                entryName = file.getParentFile().getName() + File.separator + file.getName();
                je = new ZipEntry(entryName);
                try{
                    jos.putNextEntry(je);
                }
                catch(IOException ioex){
                    System.out.println(ioex);
                    ioex.printStackTrace();
                }
                try{
                     // The file's bytes go into the entry just opened; a false result from
                     // getFileContents is ignored.
                     getFileContents(file.getAbsolutePath(),jos);
                }
                catch(Exception fe){
                    System.out.println("Exception in getFileContents");
                    fe.printStackTrace();
                }
            }
        }
    }
    /**
    * Reads the file and writes its contents to the OutputStream
    */
   public static boolean getFileContents(String fileName, OutputStream ous){
        // Returns true after copying every byte, false if the file cannot be opened or a read or
        // write fails. It reads one byte at a time through the buffer and leaves ous open so the
        // caller can keep writing entries.
        File file = new File(fileName);
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        try{
            fis = new FileInputStream(file);
            bis = new BufferedInputStream(fis);
        }
        catch(FileNotFoundException fnfe){
              System.out.println("Exception thrown in getfilecontents method");
              fnfe.printStackTrace();
              return false;
        }
        try{
            int i;
            while((i = bis.read()) != -1)
             {
                ous.write(i);
            }

        }
        catch (IOException ioe)
        {
             System.out.println("Exception thrown in getContentfiles method");
             ioe.printStackTrace();
             return false;
        }
        finally{
            try{
                if(fis != null)
                    fis.close();
                if(bis != null)
                    bis.close();
           }
           catch(Exception e){
             //ignore the exception
           }
       }
       return true;
    }



    /**
     * Adds file lengths depth-first, and each directory loop stops once the running total passes
     * allowedFileSize. The result is therefore exact only below the limit; above it, it is some
     * value past the limit. For example, a 60 MB first file ends the scan.
     */
    public static long getFileSize(File file, long totalsize) {
        if(file.isDirectory()) {
            String[] entries = file.list();
            // list returns null for an unreadable directory, which is counted as empty.
            int maxlen=entries==null?0:entries.length;
            for(int i=0;i<maxlen && totalsize <= allowedFileSize ;i++)
                totalsize = getFileSize(new File(file,entries[i]),totalsize);
        }
        else if (file.isFile()) {
            totalsize += file.length();
        }
        return totalsize;
    }

    public static boolean checkForSize(String logDirectory) {
        // True only when strictly under the limit; a total of exactly 52428800 bytes returns
        // false.
        return getFileSize(new File(logDirectory), 0L) < allowedFileSize;
    }

    public static String getFileName() {
        Date now = new Date();
        // Uses the default locale for the month abbreviation, and names made within the same
        // second are equal.
        SimpleDateFormat format = new SimpleDateFormat("MMM_dd_yyyy_HH_mm_ss");
        return "Support_"+format.format(now);
    }

    /**
     * Recursively copy the source directory and its contents to the destination folder
     * This also includes the subfolders
     * @param source -  Source Directory name
     * @param destination - Destination Directory name
     * @return - boolean
     */
    public static boolean copyDirectory(String source, String destination)
    {
        // Copies into destination/<source folder name>, not into destination itself. Returns false
        // without copying when the source is missing or not a directory.
        File src = new File(source);
        if(src.exists() && src.isDirectory())
        {
            File dest = new File(destination);
            File destsrc =  new File(dest.getPath()+File.separator+src.getName());

            copyRecursively(getListOfFiles(src), destsrc.getPath());
            return true;
        }
        return false;
    }

    /**
     * Recursively copy all the files and its contents
     * @param filesList - List of files which are to be copied
     * @param dest - Destination directory
     */
    public static void copyRecursively(List filesList, String dest)
    {
        // Each directory is recursed with getListOfFiles, so every level also receives
        // wrapper.conf and the license file and keeps its own serverout date filter.
        File f = new File(dest);
        if(!f.exists())
         {
            f.mkdirs();
        }
        for(Iterator iter = filesList.iterator(); iter.hasNext();)
        {
            f = (File)iter.next();
            if(f.isDirectory())
            {
                copyRecursively(getListOfFiles(f), appendFileSeparator(dest)+f.getName());
            }
            else
            {
                ServerUtil.copyFile(f, new File(dest), true);
            }
        }
    }
    /**
     * Returns the list of files which are to be copied into the support file
     * This includes wrapper.conf, the license file, all files not in
     * serverout format and only the serverout files of today and yesterday
     * @param src - Source Directory name
     * @return - List
     */
    public static List getListOfFiles(File src)
    {
        // Builds the suffixes _yyyy-MM-dd. for today and for yesterday; adding -1 to DAY_OF_YEAR
        // rolls January 1 back into the previous year's December 31.
        Calendar calendar = Calendar.getInstance();
        Date date1 = calendar.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String formattedcurrentDate = formatter.format(date1);

        calendar.add(Calendar.DAY_OF_YEAR, -1);
        Date date2 = calendar.getTime();
        String formattedbeforeDate = formatter.format(date2);

        String index1 = "_"+formattedcurrentDate+".";
        String index2 = "_"+formattedbeforeDate+".";

        String tmpStr = src.getAbsolutePath()+File.separator;
        String confDir = System.getProperty("server.dir") + File.separator + "server" + File.separator + "conf" + File.separator + "wrapper.conf";
        String licFile = System.getProperty("server.dir") + File.separator + "lib" + File.separator + "AdventNetLicense.xml";
        String[] fileArr = src.list();
        List filesList = new ArrayList();
        // These two are always listed first, whatever src contains and whether or not they exist.
        filesList.add(new File(confDir));
        filesList.add(new File(licFile));
        for(int i=0; i<fileArr.length; i++)
        {
            String fileName = fileArr[i];
            // A name containing serverout anywhere is filtered; for example serverout.txt or
            // old_serverout.log lack the dated prefix and are left out.
            if(fileName.indexOf(logFileIndex) > -1)
            {
                if(fileName.startsWith(logFileIndex+index1) || fileName.startsWith(logFileIndex+index2))
                {
                    filesList.add(new File(tmpStr+fileName));
                }
            }
            else
            {
                filesList.add(new File(tmpStr+fileName));
            }

        }
        return filesList;
    }

    /**
     * Null yields just the separator; a path that already ends with one is returned as it is.
     */
    public static String appendFileSeparator(String path)
    {
        if(path == null)
            return File.separator;
        if(!path.endsWith(File.separator))
            return (path+File.separator);
        return path;
    }

}
