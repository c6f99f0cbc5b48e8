/*
 * Runs the configured count queries against the database and copies each query's first-row columns
 * into the task configuration. When the reported count is below the maxRecords threshold it throws
 * CountException and stops. When runCruncher is true it then runs either every task of the listed
 * task groups or the filtered processes of one named task, and records SUCCESS or FAILURE in the
 * task's status parameter. executeProcess drives the flow, and extractResults fills the
 * parameters. extractResults hands any captured create-table statement to replaceFKey, which gives
 * each foreign-key constraint a freshly generated name.
 */
package com.adventnet.la.util.dm;

import com.adventnet.db.api.RelationalAPI;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Does the following:
 * <li>Checks if the maximum allowable count is within the allowed ranges.
 * <li>Modifies the FKey constraint names
 *
 */

public class SiblingPreProcessor extends DMPreProcessHandler
{
    private static final Logger   LOGGER  =
        Logger.getLogger(SiblingPreProcessor.class.getName());
    
    /**
     * This much count is allowed .
     */
    private static int allowCount = 100000;
    //Count for Foreign Key Constraints.
    private long fkCount = 0;
    
    @Override
    public void executeProcess()
        throws Exception
    {
        // Keys are SQL texts, and each value is the Vector of parameter names that receives that
        // query's result columns in column order; the LinkedHashMap keeps the queries in their
        // configured order.
        LinkedHashMap queries  = config.getProcessSQL();
        String         sql     = null;
        if (queries.size() == 0) {
            //Nothing defined to check.
            return;
        }
        Connection con = null;
        ResultSet  rs  = null;
        Statement  stmt  = null;
        try {
            
            RelationalAPI rapi = RelationalAPI.getInstance();
            con = rapi.getConnection();
            // One statement serves every query; under JDBC, executing a Statement again closes the
            // ResultSet it returned before, so the finally block only has to close the last one.
            stmt = con.createStatement();
            
            Iterator queryIterator = queries.keySet().iterator();
            while (queryIterator.hasNext()) {
                sql = (String)queryIterator.next();
                Vector params = (Vector)queries.get(sql);
                sql = replaceVariables(sql, params);
                LOGGER.log(Level.FINER, "Sib:1  executing query :: {0}", sql);
                rs = stmt.executeQuery(sql);
                // The count check below depends on one of these queries filling the count
                // parameter; if none does, the cast and intValue call fail with
                // NullPointerException and the status becomes FAILURE.
                extractResults(params, rs);
            }
            int count = ( (Number)taskConfig.getParameter("count")).intValue();
            // allowCount is static, so the threshold read here is also what every other instance
            // sees; maxRecords must be a decimal integer string or parseInt throws.
            allowCount = Integer.parseInt((String)taskConfig.
                                          getParameter("maxRecords"));
            // Example: count 40000 with maxRecords 100000 throws CountException, which the catch
            // below turns into a FAILURE status before rethrowing; a count equal to the threshold
            // passes.
            if (count < allowCount) {
                throw new CountException(
                    "Record count of table is well below " + allowCount);
            }
            
            // Boolean.valueOf gives true only for the text true, ignoring case, so a missing
            // parameter skips the cruncher and leaves the status parameter unset on success.
            String boolStr = (String)taskConfig.getParameter("runCruncher");
            boolean runCruncher = Boolean.valueOf(boolStr).booleanValue();
            String tableName = (String)config.getParameter("tableName");
            
            
            if(runCruncher){
                
                String tmpStr = (String)taskConfig.getParameter("taskGroupNames");
                
                String[] taskGroups = null;
                
                if(tmpStr != null){
                    
                    // Group names are colon-separated, e.g. "a:b" runs every task of group a, then
                    // every task of group b.
                    taskGroups = tmpStr.split(":");
                }
                
                
                String taskPreProcessor =
                    (String)config.getParameter("preprocessor");
                String taskProcess = (String)config.getParameter("processName");
                String taskPostProcess =
                    (String)config.getParameter("postprocessName");
                
                // The filter holds the process names this process config was given, which
                // TblMgmtTask sets per table, so runProcesses runs only those processes of the
                // cruncher task.
                Vector filter = new Vector();
                filter.add(taskPreProcessor);
                filter.add(taskProcess);
                filter.add(taskPostProcess);
                
                DMTaskGroup myTaskGroup = this.task.getTaskGroup();
                DMContext context = myTaskGroup.getContext();
                Hashtable taskGrpHash = context.getTaskGrps();
                
                if(taskGroups != null){
                    
                    for(int groupIndex = 0; groupIndex <  taskGroups.length; groupIndex ++){
                        
                        String tgName = taskGroups[groupIndex];
                        
                        LOGGER.log(Level.FINER, "Sib2:executing tg:{0}", tgName);
                        
                        // A name absent from the context's groups yields null and the next line
                        // throws NullPointerException, which marks the status FAILURE.
                        DMTaskGroup taskGroup = (DMTaskGroup)taskGrpHash.get(tgName);
                        
                        Vector taskConfigs = taskGroup.getConfig().getTasks();
                        
                        for(int j = 0; j < taskConfigs.size(); j++) {
                            DMTaskConfig org_config = null;
                            DMTask       task = null;
                            String tName = ((DMTaskConfig)taskConfigs.get(j)).getName();
                            // Tasks are looked up by name in the group and run in the order the
                            // group config lists them.
                            task = taskGroup.getTask(tName);
                            LOGGER.log(Level.FINER, "Going to run task<->{0}", tName);
                            task.run();
                            LOGGER.log(Level.FINER, "Running of task complete<->{0}", tName);
                        }
                        
                    }
                    
                }else{
                    
                    // Without a group list, a single cruncher task is located by taskGroupName and
                    // taskName, and only its processes matching the filter run.
                    String taskGroupName = (String)taskConfig.getParameter("taskGroupName");
                    String taskName = (String)taskConfig.getParameter("taskName");
                    DMTaskGroup taskGroup = (DMTaskGroup)taskGrpHash.get(taskGroupName);
                    DMTask cruncherTask  = taskGroup.getTask(taskName);
                    
                    DMTaskConfig taskCon = cruncherTask.getTaskConfig();
                    Vector process = taskCon.getProcesses();
                    runProcesses(process, filter);
                    
                }
                
                taskConfig.setParameter("status", "SUCCESS");
            }
            
            
        }
        catch (Exception exep){
            // Every failure, CountException included, sets the status before propagating, so the
            // caller sees both the status and the exception.
            taskConfig.setParameter("status","FAILURE");
            throw exep;
        }finally {
            // Resources close in reverse order of opening, and errors here are only printed, so
            // they never replace an exception already in flight.
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (con  != null) {
                    con.close();
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }   
            
        }
    }
    
    
    /**
     * Runs, in list order, each process config whose name is in filter, or every one when filter
     * is null, handing it this preprocessor's task config and task.
     */
    private void runProcesses(Vector processes, Vector filter) throws Exception {
        
        
        for (int j = 0; j < processes.size(); j++) {
            
            DMProcessConfig processConf = (DMProcessConfig)processes.elementAt(j);
            String processName = processConf.getName();
            
            if(filter==null || filter.contains(processName)){
                
                DMProcessHandlerInterface handler = processConf.getProcessHandlerInstance();
                handler.setConfig(processConf, taskConfig, this.task);
                if (handler != null) {
                    
                    handler.executeProcess();
                    
                }else{
                    
                    LOGGER.log(Level.FINER, " Handler is null ");
                    
                }
                
                
            }
            
            
        }
        
    }
    
    
    /** Used to extract the results of the SQL statement and put
     * it into the TaskConfig.
     * @param params
     * @param rs
     * @throws Exception
     */
    public void extractResults(Vector params, ResultSet rs)
        throws Exception
    {
        int    size = params.size();
        // Only the first row is read, and column i+1 fills params[i]; e.g. params [count,
        // createTblQuery] take columns 1 and 2.
        rs.next();
        for (int i=0; i<size; i++) {
            String key = (String)params.elementAt(i);
            Object result = rs.getObject(i+1);
            // The first null column stops extraction, leaving that key and every later key unset
            // in taskConfig.
            if (result == null) {
                return;
            }
            if (result.getClass().getName().equals("java.sql.Timestamp")) {
                // Timestamps are stored as their millisecond value in text form.
                result = ((Timestamp)result).getTime() + "";    
            }
            if(key.equals("createTblQuery")) {
                result = replaceFKey(result.toString());
            }
            taskConfig.setParameter(key, result);
        }
    }
    
    /**
     * Matches CONSTRAINT, whitespace, anything, whitespace, FOREIGN without regard to case, and
     * rewrites each match with a generated name built from the running fkCount and the current
     * time.
     */
    private String replaceFKey(String query) {
        String unProcessed = query;
        // Because .* is greedy and does not cross line breaks, one match runs from the first
        // CONSTRAINT to the last FOREIGN on the same line.
        String findPattern = "CONSTRAINT\\s.*\\sFOREIGN";
        Pattern p = Pattern.compile(findPattern, Pattern.CASE_INSENSITIVE);
        StringBuffer sb = new StringBuffer();
        Matcher m = p.matcher(unProcessed);
        while(m.find()) {
            String foundStr = m.group();
            fkCount++;
            // Example: with fkCount at 0, "CONSTRAINT `x` FOREIGN KEY" becomes "CONSTRAINT `FK_1`
            // followed by the millisecond clock value, then "` FOREIGN KEY"; the counter makes
            // names differ within the same millisecond.
            String replacement = "CONSTRAINT `FK_"+fkCount+""+System.currentTimeMillis()+"` FOREIGN";
            m.appendReplacement(sb, replacement);
        }
        m.appendTail(sb);
        String processed = sb.toString();
        // If rewriting leaves only blank text, the input is returned unchanged.
        if (processed == null || processed.trim().equals("")) {
            processed = unProcessed;
        }
        return processed;   
    }
}
