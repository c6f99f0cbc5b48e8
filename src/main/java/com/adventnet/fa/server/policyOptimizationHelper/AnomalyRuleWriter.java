/*
 * Bulk-loads rows into one database table by staging them as delimited text in temp files under
 * server/tmp and then handing a finished file to the database's own file loader. Callers on any
 * thread append rows through the save methods, which format values for the configured database and
 * write them to the current file under the writeObj lock. writeToFile closes that file, records it
 * as fileToDump and opens the other of two alternating files. dumpToDatabase then loads it with
 * COPY on PostgreSQL, bcp.exe on SQL Server or LOAD DATA LOCAL INFILE otherwise, and deletes it on
 * success. The thread started by the constructor runs that pair once and again each time the
 * dumper object is notified, while flush runs it on the caller's thread.
 */
package com.adventnet.fa.server.policyOptimizationHelper;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.la.util.ResourceCheckerUtil;
import com.adventnet.la.util.ServerUtil;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

public class AnomalyRuleWriter extends Thread {

    private static final Logger LOGGER = Logger.getLogger(AnomalyRuleWriter.class.getName());

    /**
     * Numbers the MahiFile_N.txt copies made by copyFile; it only grows after a copy completes
     * without error.
     */
    private int mahiObjMapFileCount = 0;
    /**
     * Toggled between 1 and 0 by initTempFile, so the staging files alternate between
     * tableName_1.txt and tableName_0.txt, starting with _1.
     */
    private int fileCount = 0;
    private String tableName = null;
    private FileWriter fWriter = null;
    private PrintWriter writer = null;
    /**
     * Name, relative to tmpFileDir, of the file the save methods are currently appending to.
     */
    private String fileName = null;
    /**
     * Name of a closed file waiting to be loaded. While it is non-null writeToFile will not
     * rotate, so at most one file waits and the alternating names never overwrite it. It is
     * cleared only after a load without exception.
     */
    private String fileToDump = null;

    /**
     * Guards writer and flowCount between the save methods, rotation and shutdown.
     */
    Object writeObj = new Object();
    /**
     * Monitor the run loop waits on between load passes; each notification triggers one more pass.
     */
    Object dumper = new Object();
    /**
     * Rows written to the current file since it was opened; zero makes writeToFile skip rotation.
     */
    private int flowCount = 0 ;
    boolean shutdown = false;
    private static String tmpFileDir = System.getProperty("server.home") + File.separator + "server" + File.separator + "tmp";
    /**
     * True only when the DBType property is mssql; an unset property defaults to mysql, so this
     * flag selects the SQL Server formatting and the bcp path throughout.
     */
    private static boolean dbType = "mssql".equals(System.getProperty("DBType", "mysql"));
    /**
     * Unlike dbType this reads DBType with no default, so an unset property leaves it false.
     */
    private static boolean isPostgres = "postgres".equals(System.getProperty("DBType"));
    /**
     * Chooses bcp's -T trusted connection over the -U and -P credentials.
     */
    private static boolean isWinAuthType = "true".equals(System.getProperty("isWinAuthType", "false"));

    /**
     * These four are filled from the firewall section of database_params.conf, and only when
     * dbType is set.
     */
    private String dbserver = "";
    private String dbname = "";
    private String dbuser = "";
    private String dbpass = "";
    private String commandToExecute = null;
    private String bcpPerfParams = "";
    /**
     * A tab for PostgreSQL COPY, otherwise the four-character |**| that both the bcp command and
     * the MySQL load statement are told to split on.
     */
    String delimiter = isPostgres ? "\t" : "|**|";

    /***********************************************************
     * Initializes the writer for the given table,
     * creates the temp file and starts the load thread.
     *
     * @param tableName
     ************************************************************/
    public AnomalyRuleWriter(String tableName)
    {
        super("LoadThread for "+tableName);
        LOGGER.log(Level.INFO, "AnomalyRuleWriter Constructor Called for  {0}", tableName);
        this.tableName = tableName;
        LOGGER.log(Level.FINE, "AnomalyRuleWriter abt to call initTempFile()");
        initTempFile();
        populateMSSQLDBValues();
        populateBcpPerfParams(tableName);
        // start() comes last so the thread's first pass sees the temp file and database settings
        // already in place.
        start();
    }

    private void populateMSSQLDBValues()
    {
        // Nothing is read unless the database is SQL Server, leaving the empty defaults.
        if(dbType)
        {
            String xmlFilePath =  System.getProperty("server.home")+File.separator+"conf"+File.separator+"database_params.conf";
            HashMap DBParams = ResourceCheckerUtil.getConstraints(xmlFilePath, "firewall");
            if (DBParams != null)
            {
                dbserver =  (String)DBParams.get("DBServer") ;
                dbname =  (String)DBParams.get("DBName") ;
                dbuser =  (String)DBParams.get("DBUser") ;
                dbpass =  (String)DBParams.get("DBPass") ;
                // A missing password becomes empty so it is still passed as an empty quoted -P
                // argument.
                if(dbpass == null) dbpass = "";
            }
            String osName = System.getProperty("os.name");
            // Any Windows name without 95 or 98 gets cmd /c, names containing 95 or 98 get
            // command.com, and other systems leave commandToExecute unchanged.
            if (osName.equalsIgnoreCase("windows nt") || osName.equalsIgnoreCase("windows 2000") || osName.equalsIgnoreCase("windows xp") || osName.equalsIgnoreCase("Windows 2003") || osName.equalsIgnoreCase("windows vista") || (osName.startsWith("Win") && !(osName.indexOf("95") >= 0 || osName.indexOf("98") >= 0))) {
                commandToExecute = "cmd  /c ";
            } else if (osName.indexOf("95") >= 0 || osName.indexOf("98") >= 0) {
                commandToExecute = "command.com /c ";
            }
        }
    }
    
    private void populateBcpPerfParams(String tableName)
    {
       if(dbType)
       {
           // Batch and packet sizes come from system properties, defaulting to 1000 rows and 4096
           // bytes.
           String bcpBatchSize = System.getProperty("bcpBatchSize","1000");
           String bcpNetPacketSize = System.getProperty("bcpNetSize","4096");
           String lowerTable = tableName.toLowerCase();
           String bcpOrderBy = "";
           
           // The ORDER hint names the key column of each known table; any other table gets an
           // empty hint after -h.
           if(lowerTable.equals("firewallobjects"))
               bcpOrderBy = "\"ORDER (OBJID ASC)\"";
           else if(lowerTable.equals("objecttochildonetonmapping")) bcpOrderBy = "\"ORDER (ObjToChildMapID ASC)\"";
           else if(lowerTable.equals("ruledetails")) bcpOrderBy = "\"ORDER (RULEID ASC)\"";
           else if(lowerTable.equals("ruletoobjonetonmapping")) bcpOrderBy = "\"ORDER (RuleToObjMapID ASC)\"";
           else if(lowerTable.equals("anomalydetails")) bcpOrderBy = "\"ORDER (AnomalyPK ASC)\"";
           else if(lowerTable.equals("anomalyruledetails")) bcpOrderBy = "\"ORDER (AnomalyPK ASC)\"";
           
           // Example: for ruledetails with neither property set this yields -a 4096 -b 1000 -h
           // "ORDER (RULEID ASC)".
           bcpPerfParams = " -a "+ bcpNetPacketSize +" -b " + bcpBatchSize + " -h " + bcpOrderBy;
           
       }
    }
    /*************************************************************
     *  To save this Anomaly to temp file
     * @param values ArrayList<String> : values of the Anomaly
     *************************************************************/
    public void saveAnomaly(ArrayList<String> values)
    {

        // Formatting happens outside the lock so concurrent callers contend only for the actual
        // write.
        String data = getValue(values);
        synchronized(writeObj)
        {
            // Counting and writing under writeObj means a rotation sees each line either wholly in
            // the old file and counted there, or wholly in the new one.
            flowCount ++;
            writer.println(data);
        }
    }
    /*************************************************************
     *  To save this AnomalyRule to the temp file.
     * @param values ArrayList<String> : values of the AnomalyRule
    *************************************************************/
    public void saveAnomalyRule(ArrayList<String> values)
    {
        String data = getValue(values);
        synchronized(writeObj)
        {
            flowCount ++;
            writer.println(data);
        }
    }

    /******************************************************
     * To add the given row into temp file.
     * It simply appends the values of the row
     * to the temp file.
     * @param row Row : row which needs to be added.
     ******************************************************/
    public void save(Row row)
    {
        LOGGER.log(Level.FINER,"[AnomalyRuleWriter.save()] Inside AnomalyRuleWriter's save() method **** for table::"+tableName);
        // Same locking and counting as saveAnomaly, with the line built from the Row's values.
        String data = getData(row);
        synchronized(writeObj)
        {
            flowCount ++;
            writer.println(data);
        }

    }

    /**
     * Builds one staging-file line from a Row in column order, following getValue's rules plus
     * Boolean handling for SQL Server.
     */
    private String getData(Row row)
    {
        List values = row.getValues();
        StringBuffer sb = new StringBuffer();
        int size = values.size();
        for(int i=0;i<size;i++)
        {
            if(i>0)
                sb.append(delimiter);
            Object value = values.get(i);
            // A null becomes \N, the null marker for MySQL and PostgreSQL loads, but an empty
            // field for SQL Server.
            if(value==null)
            {
                if(dbType) // do not append anything.
                {
                }else
                sb.append("\\N");
            } else {
                if(isPostgres && value instanceof String)
                {
                    //For PostGres
                    value = Matcher.quoteReplacement(value.toString());
                    sb.append(value);
                }else
                {
                    // SQL Server bit columns get 1 or 0 rather than Boolean's true or false text.
                    if(dbType && value instanceof Boolean)
                    {
                        boolean val = ((Boolean)value).booleanValue();
                        if(val== true)
                        {
                            sb.append("1");
                        }else
                            sb.append("0");
                    }else
                    sb.append(values.get(i));
                }
            }
        }
        // Except on PostgreSQL each line ends with one more delimiter, matching the |**| plus
        // newline row terminator given to bcp.
        if(isPostgres)
        {
            // for postgress...no extra data
        }else
            sb.append(delimiter);
    return sb.toString();
    }

    /*****************************************************
     * This method flushes all the data to the database.
     * It writes the data to file and dumps the data
     * into the database.
     ******************************************************/
    public synchronized void  flush()
    {
        // Each step is synchronized on this, like the run loop's calls, so a flush never overlaps
        // a rotation or load in progress on the loader thread.
        writeToFile();
        dumpToDatabase();
    }
    /******************************************************
     * The thread writes the pending data to file,
     * dumps it to the database and then waits on
     * the dumper object until it is notified.
     * Data is loaded for mysql, postgres and
     * ms sql server; for MS SQL Server, BCP is run
     * as a separate process.
     *******************************************************/
    @Override
    public void run()
    {
        // shutdown is checked only after a wakeup, so setting it does not end a wait already under
        // way.
        while(!shutdown)
        {
            try{
                LOGGER.log(Level.FINER," FILE TO DUMP FROM RECORD WRITER =={0}" , fileToDump);
                // Rotate first so saved rows become fileToDump, then load it; a file left over
                // from a failed load is retried here before any new rotation can happen.
                writeToFile();
                dumpToDatabase();
            }catch(Exception exp)
            {
                LOGGER.log(Level.WARNING,"Exception occured while Saving data to file or dumping data into DB ",exp);
            }finally
            {
                try{
                    synchronized(dumper)
                    {
                        // Sleeps until dumper is notified; an exception from the wait is logged
                        // and the loop runs another pass.
                        dumper.wait();
                    }
                }catch(Exception exp)
                {
                    LOGGER.log(Level.WARNING,"Exception while waiting ", exp);
                }
            }
        }
    }

    private synchronized void dumpToDatabase()
    {
        RelationalAPI rapi = RelationalAPI.getInstance();
        Connection con = null;
        Statement stmt = null;
        boolean problem = false;
        // No closed file is waiting, so there is nothing to load.
        if(fileToDump==null)
            return ;
            try{
                File tmpFile = new File(tmpFileDir+File.separator+fileToDump);
                String filePath = tmpFile.getCanonicalPath();
                // Forward slashes keep Windows paths usable inside the SQL string literals and the
                // bcp argument.
                filePath = filePath.replace('\\', '/');
                if(isPostgres)
                {
                    con = rapi.getConnection();
                    stmt = con.createStatement();

                    {
                        LOGGER.log(Level.FINER,"Dropping Table Indexes");
                        // The database server reads the file itself, split on the tab delimiter
                        // that getData and getValue produce.
                        stmt.addBatch("copy "+tableName+" from  '"+filePath+"' delimiter E'\t'");// delimiter for Postgress
                        try
                        {
                            stmt.executeBatch();
                        }catch(Exception ee)
                        {
                            // A failed COPY does not leave the method; it sets problem so the file
                            // is copied aside before it is deleted.
                            problem = true;
                            ee.printStackTrace();
                        }
                        LOGGER.log(Level.FINER,"Index recreation is finished");
                    }
                }else{
                    String sql = "";
                    if(dbType)
                    {
                        if(isWinAuthType)
                        {
                            // bcp errors are written to ..\logs\loaddataerr.txt, and a non-zero
                            // exit throws out of loadDataInToMSSQL, which skips deletion so the
                            // same file is retried.
                            loadDataInToMSSQL(commandToExecute + " ..\\bin\\bcp.exe " + dbname + ".dbo."+tableName+" in \""+filePath+"\" -S "+dbserver+" -T -t "+"\"|**|\" -r \"|**|\\n\" -e ..\\logs\\loaddataerr.txt "+ bcpPerfParams+" -c -q");

                        }else loadDataInToMSSQL(commandToExecute + " ..\\bin\\bcp.exe " + dbname + ".dbo."+tableName+" in \""+filePath+"\" -S "+dbserver+" -U "+dbuser+" -P \""+dbpass+"\" -t "+"\"|**|\" -r \"|**|\\n\" -e ..\\logs\\loaddataerr.txt "+ bcpPerfParams +" -c -q");
                    }else
                    {
                        // LOCAL makes the client send the file, and fields are split on the same
                        // |**| delimiter the writers use.
                        sql = "load data local infile '"+filePath+"' into table "+tableName+" fields terminated by '"+delimiter+"' ";
                        con = rapi.getConnection();
                        stmt = con.createStatement();
                        int recordCount = stmt.executeUpdate(sql);

                        LOGGER.log(Level.INFO,  recordCount+" Records written");
                        LOGGER.log(Level.FINER, "Loaded {0} rows to Table {1}", new Object[]{new Integer(recordCount), tableName});
                    }
                }
                
            // Only the PostgreSQL path sets problem; the copy sits next to the temp file with
            // _bckup appended.
            if(problem)
            {
                copyFileUsingFileStreams(filePath);// takes back up to resolve errors..
            }
            // Deleting the file and clearing fileToDump lets writeToFile rotate again.
            deleteTempFiles(fileToDump);
            fileToDump = null;

            }catch(Exception exp)
            {
                // After any exception fileToDump stays set, so the next pass loads the same file
                // while new rows keep collecting in the current one.
                LOGGER.log(Level.FINER,"[AnomalyRuleWriter.run()] Exception while loading data to table {0}", tableName);
                exp.printStackTrace();
                // Clearing the interrupt flag keeps the run loop's following dumper.wait() from
                // throwing at once.
                clearInterrupt();
            }finally
            {
                try{
                    // On the bcp path stmt and con were never opened, so this throws and the catch
                    // only nulls them.
                    stmt.close();
                    con.close();
                }catch(Exception exp)
                {
                    stmt = null ;
                    con = null;
                }
            }
    }
        // to take back up of the file which returns error when dumping
   private static void copyFileUsingFileStreams(String old) throws IOException
    {
        File source, dest ;
        // Copies the file byte for byte in 1 KB chunks to the same path with _bckup appended,
        // replacing any earlier backup.
        source = new File(old);
        dest = new File(old+"_bckup");
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(source);
            output = new FileOutputStream(dest);
            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buf)) > 0) {
                output.write(buf, 0, bytesRead);
            }
        } finally {
            input.close();
            output.close();
        }
    }

    private void loadDataInToMSSQL(String command) throws Exception
    {
        // BCPLOCK is held for the whole bcp run, so bcp loads by all code sharing that lock run
        // one at a time; finally releases it before closing streams.
        ServerUtil.BCPLOCK.lock();
        BufferedReader in = null;
        FileOutputStream fos = null;
        try
        {
                int c;
                // The log file is recreated on each run, so it holds only the latest bcp output.
                fos = new FileOutputStream(System.getProperty("server.home") + File.separator + "logs" + File.separator + "loadData.log");
                // Same tokens as Runtime.exec(command); the error stream is merged so it is drained too.
                Process p = new ProcessBuilder(command.trim().split("\\s+")).redirectErrorStream(true).start();
                in = new BufferedReader(new InputStreamReader(p.getInputStream()));
                // The merged output is drained to the end before waitFor, so the child cannot
                // stall on a full output pipe.
                while((c=in.read())!=-1)
                    fos.write(c);
                int exitStatus = p.waitFor();
                if(exitStatus != 0)
                    throw new Exception("bcp exited with status " + exitStatus + " for table " + tableName);
        }catch(Exception ex)
        {
            // Rethrown unchanged so dumpToDatabase treats the load as failed.
            throw ex;
        }finally
        {
            ServerUtil.BCPLOCK.unlock();
            if(in!=null)
                try{
                    in.close();
                }catch(Exception ee){}
            if(fos!=null)
                try{
                    fos.close();
                }catch(Exception ee){}
        }


    }

    /**
     * Same line format as getData, with no Boolean case. Example: under MySQL the list 5, null, x
     * becomes 5|**|\N|**|x|**|, and under PostgreSQL it becomes 5, tab, \N, tab, x with no
     * trailing tab.
     */
    private String getValue(ArrayList<String> data)
    {
        ArrayList<String> values = data;
        StringBuffer sb = new StringBuffer();
        int size = values.size();
        for(int i=0;i<size;i++)
        {
            if(i>0)
                sb.append(delimiter);
            Object value = values.get(i);
            if(value==null)
            {
                if(dbType) // do not append anything.
                {
                }else
                sb.append("\\N");
            } else {
                if(isPostgres && value instanceof String)
                {
                    //For PostGres
                    value = Matcher.quoteReplacement(value.toString());
                    sb.append(value);
                }else sb.append(values.get(i));
            }
        }
        if(isPostgres)
        {
            // for postgress...no extra data
        }else
            sb.append(delimiter);
    return sb.toString();
    }

    private synchronized void writeToFile()
    {
        // With no new rows, or a previous file still waiting to load, nothing rotates and rows
        // keep accumulating in the current file.
        if(flowCount == 0 || fileToDump != null)
            return;

        // Holding writeObj blocks the save methods while the old file is closed and the new one
        // opened.
        synchronized(writeObj)
        {
            writer.flush();
            closeTempFileWriters();
            // The count restarts at zero for the freshly opened file.
            flowCount = 0;

        }
    }
    private void closeTempFileWriters()
    {
        closeFlowWriters();
        writer = null;
        fWriter= null;
        // fileToDump must take the old name before initTempFile overwrites fileName with the other
        // alternating name.
        fileToDump = fileName;
        fileName = null;
        initTempFile();
    }
    /************************************************
     * Closes the file writers
     *************************************************/
    private void closeFlowWriters()
    {
        try{
            // Closing writer pushes its buffered text through to the file.
            writer.close();
            fWriter.close();
        }catch(IOException e)
        {
            LOGGER.log(Level.FINER, " Exception while closing file {0}", e.getMessage());
        }
    }

    private void copyFile()
    {
        InputStream input = null;
        OutputStream output = null;
        try{
            // Copies the current file as it stands on disk, so text still buffered in writer is
            // not included; errors are only printed.
            String mahiFileName = "MahiFile_"+mahiObjMapFileCount+".txt";
            File source = new File(tmpFileDir+File.separator+fileName);
            File dest = new File(tmpFileDir+File.separator+mahiFileName);
            dest.createNewFile();
            input = new FileInputStream(source);
            output = new FileOutputStream(dest);
            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buf)) > 0) {
                output.write(buf, 0, bytesRead);
            }
            mahiObjMapFileCount++;
        }catch(Exception ee){
            ee.printStackTrace();
        }finally{
            try{
                input.close();
                output.close();
            }catch(Exception ee){
                ee.printStackTrace();
            }
        }

    }

    /************************************************
     * Inits the temp file creation
     *
     **************************************************/
    private void initTempFile()
    {
        try
        {
            // Example: the first call sets fileCount to 1 and opens tableName_1.txt, the next
            // rotation opens tableName_0.txt, then _1 again.
            if(fileCount == 0)
                fileCount = 1;
            else
                fileCount = 0;
            fileName = tableName+"_"+fileCount+".txt";
                // false truncates any leftover file of that name; the PrintWriter does not
                // auto-flush, so text reaches disk only on flush or close.
                fWriter = new FileWriter(tmpFileDir+File.separator+fileName,false);
                writer = new PrintWriter(new BufferedWriter(fWriter),false);
                LOGGER.log(Level.FINER,"[AnomalyRuleWriter.initTempFile()] Created new temp file as {0}{1}{2}",new Object[] {tmpFileDir, File.separator, fileName});

        }catch(IOException e)
        {
            // The failure is only logged; fileName already holds the new name while writer keeps
            // whatever value it had.
            LOGGER.log(Level.WARNING, " Exception while opening file for table: {0}", tableName);
            LOGGER.log(Level.WARNING, " Exception while opening file to log flows: {0}", e);
        }
    }
    /*****************************************
     * Returns the current temp file name.
     * @return the temp file name
     ********************************************/
    public String getTempFileName()
    {
        // This is the file currently receiving rows, not the one waiting to load.
        return fileName;
    }
    public String getTableName()
    {
        return tableName;
    }

    private void deleteTempFiles(String fileName)
    {
        try{
            // A null name, as when no file is waiting, is ignored.
            if ( fileName == null)
                return;
            File tmpFile = new File(tmpFileDir+File.separator+fileName);
            tmpFile.delete();
            tmpFile = null;
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /******************************************
     * Stops the load loop, flushes the writer
     * and closes the flow files.
     *********************************************/
    public void shutdown()
    {
        // Setting the flag does not wake the run loop; it exits only after dumper is next
        // notified.
        shutdown = true;
        synchronized(writeObj)
        {
            // Rows in the current file are flushed and closed here but neither rotated nor loaded.
            writer.flush();
            closeFlowWriters();
        }
    }
    /********************************************************
     * Clears the interrupted status of the current
     * thread, if set, after a failed data load.
     *********************************************************/
    private void clearInterrupt()
    {
        Thread th = Thread.currentThread();
        if (th.isInterrupted()){
            LOGGER.log(Level.FINER,"[AnomalyRuleWriter.clearInterrupt()] Thread was interrupted while running loading File {0}",fileToDump);
            // Thread.interrupted() clears the flag of whichever thread ran the failed load: the
            // loader thread or a flush caller.
            Thread.interrupted();
            LOGGER.log(Level.FINER,"[AnomalyRuleWriter.clearInterrupt()] Interruption cleared ");
        }

    }
 
    private void backUpTheFile()
    {
        boolean renamed = false;
        File tmpFile = null;
        try{
            tmpFile = new File(tmpFileDir+File.separator+fileToDump);
            String newName = System.currentTimeMillis()+"_"+fileToDump;
            LOGGER.log(Level.FINER,"[AnomalyRuleWriter.backUpTheFile] {0}",newName);
            // The target has no directory, so it resolves against the process working directory
            // rather than tmpFileDir; if the rename fails the file is deleted instead.
            renamed = tmpFile.renameTo(new File(newName));
        }catch(Exception exp)
        {
            exp.printStackTrace();
        }finally
        {
            if(!renamed)
                deleteTempFiles(fileToDump);
        }

    }

    public int getFlowCount()
    {
        // Read without taking writeObj; it counts rows written since the last rotation, not rows
        // loaded.
        return flowCount;
    }
}
