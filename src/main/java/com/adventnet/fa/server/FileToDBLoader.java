/*
 * Bulk-loads a comma-separated file into a database table, choosing the method from the DBType
 * system property: PostgreSQL COPY or MySQL-style LOAD DATA INFILE run through the caller's
 * Statement, or, for mssql, an external bcp.exe process. A lazily created singleton reads the
 * MSSQL connection settings and the shell prefix once, in its constructor. After that,
 * loadIntoDatabase picks the engine-specific path, and any failure reaches the caller unchanged.
 */
package com.adventnet.fa.server;

import com.adventnet.la.util.ResourceCheckerUtil;
import com.adventnet.la.util.ServerUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Statement;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileToDBLoader {
    
     private static final Logger LOGGER = Logger.getLogger(FileToDBLoader.class.getName());
    
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static FileToDBLoader fl = null;
    
    /**
     * With DBType unset, both flags are false, so loads take the LOAD DATA INFILE branch.
     */
    boolean isMssql = "mssql".equals(System.getProperty("DBType", "mysql"));
    boolean isPostgres = "postgres".equals(System.getProperty("DBType"));
    /**
     * Static, so it is read once when the class loads; it picks bcp's trusted connection (-T) over
     * user and password.
     */
    private static boolean isWinAuthType = "true".equals(System.getProperty("isWinAuthType", "false"));
    
    /**
     * These four stay empty unless DBType is mssql and the config yields values.
     */
    private String dbserver = "";
    private String dbname = "";
    private String dbuser = "";
    private String dbpass = "";
    /**
     * Shell prefix for the bcp command; it stays null when os.name matches neither Windows test
     * below.
     */
    private String commandToExecute = null;

    
     File file=null;
     private String table = null;

    private FileToDBLoader() {
        
        
        generateMssqlParams();
        
    }
    
    /**
     * Synchronized so that concurrent first calls cannot build two instances.
     */
    public static synchronized FileToDBLoader getInstance() {
        
        if (fl == null) {
            
            fl = new FileToDBLoader();
                    
        }
        
        return fl;
        
    }
    
    private void generateMssqlParams(){
        
        if(isMssql){
            
                     // Resolves to <server.home>/conf/database_params.conf; the map comes from the
                     // entries that ResourceCheckerUtil returns for the name firewall.
                     String xmlFilePath = System.getProperty("server.home")+File.separator+"conf"+File.separator+"database_params.conf";
                     
                     HashMap DBParams = ResourceCheckerUtil.getConstraints(xmlFilePath, "firewall");
                    
                    if(DBParams != null){
                        
                        dbserver = (String)DBParams.get("DBServer");
                        dbname = (String)DBParams.get("DBName");
                        dbuser = (String)DBParams.get("DBUser");
                        dbpass = (String)DBParams.get("DBPass");
                        
                        // A missing password becomes empty, because concatenating null would put
                        // the text "null" into the -P argument.
                        if(dbpass == null){
                            
                            dbpass = "";
                            
                        }

                    }
                    
                    
                    String osName = System.getProperty("os.name");
                    
                    // NT-family names, and any name starting with "Win" that contains neither 95
                    // nor 98, get cmd /c. For example, "Windows 10" gets cmd, while "Windows 98"
                    // falls through to command.com.
                    if(osName.toLowerCase().indexOf("windows nt") > -1 || osName.equalsIgnoreCase("windows 2000") || 
                            osName.equalsIgnoreCase("windows xp") || osName.equalsIgnoreCase("Windows 2003") || osName.equalsIgnoreCase("windows vista")
                            || (osName.startsWith("Win") && !(osName.indexOf("95")>=0 || osName.indexOf("98")>=0))){
                        
                        commandToExecute = "cmd  /c ";
                        
                    }
                    else if(osName.indexOf("95") >=0||osName.indexOf("98")>=0){
                        
                        commandToExecute = "command.com /c ";
                        
                    }
                    
        }
        
    }
    
    
    /**
     * A failed load is thrown to the caller.
     */
    public void loadIntoDatabase(Statement stmt, String table, String file, String separator) throws Exception {

        String query = null;
        String fullpath = "";
        try {

            File tmp = new File(file);

            // The canonical path resolves relative paths and "." or ".." segments, because the
            // database server opens the file itself.
            fullpath = tmp.getCanonicalPath();

            // C:\data\x.csv becomes C:/data/x.csv, so no backslashes reach the quoted SQL literal,
            // where they can act as escapes.
            fullpath = fullpath.replace('\\', '/');

            if (isPostgres) {

                // The delimiter is fixed to a comma, whatever separator is passed in.
                query = "COPY "+table+" FROM '"+fullpath+"' DELIMITER ','";
                
                stmt.execute(query);
                
            } else if(isMssql) {

                // This path does not use stmt; the load runs as a separate bcp process.
                loadDataInMssql(fullpath,table);

            }else {
                
                // IGNORE skips rows that duplicate an existing unique key, and each line must end
                // with CRLF.
                query = "LOAD DATA INFILE '" + fullpath + "' IGNORE INTO TABLE " + table + " FIELDS TERMINATED BY ',' LINES TERMINATED BY '\r\n'";
                stmt.execute(query);
                
            }

        } catch (Exception e) {

            throw e;

        }

    }
    
    private void loadDataInMssql(String file,String table) throws Exception{
        
        // Taken before the try block, so an unlock happens only after a successful lock; this
        // serializes bcp runs among callers.
        ServerUtil.BCPLOCK.lock();
        String command = null;
        BufferedReader in = null;
        FileOutputStream fos = null;
        
        try{
                
                if(isWinAuthType){
                    
                    // -t and -r set the comma field and newline row terminators, -e writes
                    // rejected rows to an error file, and -c uses character mode; ..\ paths
                    // resolve from the working directory.
                    command = commandToExecute+" ..\\bin\\bcp.exe "+dbname+".dbo."+table+" in \""+file+"\" -S "+dbserver+" -T -t \",\" -r \"\\n\" -e ..\\logs\\dbLoaderErr.txt -c -q";
                    
                }
                else{
                    
                    command = commandToExecute+" ..\\bin\\bcp.exe "+dbname+".dbo."+table+" in \""+file+"\" -S "+dbserver+" -U "+dbuser+" -P \""+dbpass+"\" -t \",\" -r \"\\n\" -e ..\\logs\\dbLoaderErr.txt -c -q";
                    
                }
                
                // Opened without append, so each load overwrites the previous log.
                fos = new FileOutputStream(System.getProperty("server.home")+File.separator+"logs"+File.separator+"dbLoadData.log");
                int c;
                

                Process p = Runtime.getRuntime().exec(command);
                
                // Closing stdin means bcp sees end of input at once instead of waiting for console
                // input.
                p.getOutputStream().close();
                
                final InputStream err = p.getErrorStream();
                // Standard error is drained on its own thread so a full error pipe cannot stall
                // bcp while stdout is read below; the daemon flag keeps it from holding the JVM
                // open.
                Thread errDrainer = new Thread() {
                    public void run() {
                        try {
                            while (err.read() != -1) {
                            }
                        } catch (Exception ee) {
                            LOGGER.log(Level.INFO, " Exception while reading error stream ::: {0} ", ee);
                        } finally {
                            try {
                                err.close();
                            } catch (Exception ee) {
                                LOGGER.log(Level.INFO, " Exception while closing error stream ::: {0} ", ee);
                            }
                        }
                    }
                };
                errDrainer.setDaemon(true);
                errDrainer.start();
                
                in = new BufferedReader(new InputStreamReader(p.getInputStream()));

                // Copies bcp's standard output to the log until the process closes that stream.
                while((c=in.read()) != -1){

                    fos.write(c);

                }
                
        }
        catch(Exception ex){
    
            // Rethrown to loadIntoDatabase's caller; the finally below still releases the lock
            // and closes the streams.
            throw ex;

        }
        finally{
            
            // Released first, so the lock is freed even if closing a stream fails.
            ServerUtil.BCPLOCK.unlock();
            
            if(in!=null){
                    
                try{
                        
                    in.close();
                    
                }
                catch(Exception ee){
                    
                    LOGGER.log(Level.INFO, " Exception while closing buffer reader ::: {0} ", ee);
                    
                }
            }
            
            if(fos!=null){

                try{

                    fos.close();

                }
                catch(Exception ee){

                    LOGGER.log(Level.INFO, " Exception while closing fos ::: {0} ", ee);

                }
            }

        }
        
    }
    
}
