/*
 * Runs one configured pre-process: it fills $#name# variables in SQL from process and task
 * parameters, runs the queries, and stores result columns back as task parameters so later queries
 * can use them. executeProcess picks a mode. With no iteration SQL, it runs the process SQL once.
 * With one iteration SQL, it runs the process SQL once per result row. With an iterative handler
 * class, it runs the process SQL once per handler step, optionally nested inside the rows of one
 * other iteration SQL. setConfig must be called first. Each iterative run gets its own transaction
 * unless the task already holds one, and a failure rolls back and rethrows.
 */
package com.adventnet.la.util.dm;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.la.util.QueryUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handler class for Pre Process. All pre-processes are executed via this handler
 */
public class DMPreProcessHandler implements DMProcessHandlerInterface{

    private static final Logger LOGGER = Logger.getLogger(DMPreProcessHandler.class.getName());
    private static Logger logger = Logger.getLogger(DMPreProcessHandler.class.getName());

    /**
     * Process Configuration for a single process.
     */ 
    DMProcessConfig config = null;
    /**
     * Task Configuration
     */ 
    DMTaskConfig taskConfig = null;
    /**
     * Instance of Task
     * Needed for transaction management
     */ 
    DMTask task = null;

    /**
     * Set basic parameters
     * @param config Component Configuration element for the current process
     * @param taskConfig configuration for the current task
     * @param task instance of the currently executing task
     */
    public void setConfig(DMProcessConfig config, DMTaskConfig taskConfig, DMTask task){
        // All three must be set before executeProcess, which dereferences config, taskConfig and
        // task without null checks.
        this.config = config;
        this.taskConfig = taskConfig;
        this.task = task;
    }

    /**
     * Main Processing Method
     * @exception Exception
     */ 
    public void executeProcess() throws Exception{
        ResultSet r = null;
        Connection con = null;
        Statement stmt = null;
        // Publishes this process's abort flag on the task before any SQL runs.
        task.abort.set(new Boolean(config.abort()));
        
        long intime = System.currentTimeMillis();
        logger.log(Level.FINE, "Entering pre-process [{0}]",config.getName());
        // Keys are iteration SQL texts, or the handler's class name; each value is a Vector of
        // parameter names.
        LinkedHashMap it = config.getItSQL();
        DMIterativeHandlerInterface handler = null;
        Vector handlerParameters = null;
        try{
            // No iteration SQL and no handler: the process SQL runs exactly once, with no per-run
            // transaction handling here.
            if(it == null || (it != null && (it.keySet().size() == 0 && !config.hasItHandler()))){
                executeSQL(config.getProcessSQL());
            }
            else if(!config.hasItHandler() && it.keySet().size() == 1){
                String currQuery = null;
                RelationalAPI rapi = RelationalAPI.getInstance();
                con = rapi.getConnection();
                stmt = con.createStatement();
                Iterator itQuery = it.keySet().iterator();
                currQuery = (String)itQuery.next();
                Vector values = (Vector)it.get(currQuery); 
                // A null result means some variable had no value; the whole iteration is then
                // skipped without error.
                currQuery = replaceVariables(currQuery,values);
                if(currQuery != null){
                    r = QueryUtil.executeQuery(this.config.getName(),stmt, currQuery);
                    int vSize = values.size();
                    int counter = 0;
                    // All rows are read into memory before iterating. Column i binds to the i-th
                    // name, so names [start,end] and row (5,9) set start=5 and end=9 before the
                    // run.
                    Vector result = getValues(r);
                    for(int l = 0;l < result.size();l++){
                        Vector currRow = (Vector)result.get(l);
                        for(int i = 0;i < vSize;i++){
                            String key = (String)values.elementAt(i);
                            Object value = currRow.get(i);
                            taskConfig.setParameter(key, value);
                        }
                        long intime3 = System.currentTimeMillis();
                        logger.log(Level.FINE, "Executing iteration for pre-process [{0}] count [{1}]",new Object[]{config.getName(),new Integer(++counter)});
                        try{
                            // Begins a transaction only when the task is not already in a
                            // task-wide one; otherwise the enclosing transaction covers this run.
                            if(!task.task_tx){
                                task.txn.begin();
                            }
                            executeSQL(config.getProcessSQL());
                            if(!task.task_tx){
                                task.txn.commit();
                            }
                        }
                        catch(Exception ex){
                            if(!task.task_tx){
                                task.txn.rollback();
                            }
                            // Rethrowing after rollback stops the loop, so later rows are not
                            // processed.
                            throw ex;
                        }
                        logger.log(Level.FINE, "Time taken for iteration for pre-process [{0}]  count [{1}] is [{2}]",new Object[]{config.getName(),new Integer(counter),new Long((System.currentTimeMillis() - intime3))});
                    }
                }
            }
            else if(!config.hasItHandler()){
                // Two or more iteration SQLs without a handler are not executed at all; only this
                // FINER message records it.
                LOGGER.log(Level.FINER,"Unsupported: only one it-sql is supported");
            }
            else{
                // Handler mode: the handler's class name is itself a key in the iteration map, and
                // its names are the ones the handler fills.
                String currQuery = null;
                RelationalAPI rapi = RelationalAPI.getInstance();
                con = rapi.getConnection();
                stmt = con.createStatement();
                String handlerName = config.getItHandler();
                // The clone keeps the truncation from changing the config's Vector. setSize(2)
                // keeps the first two names, padding with null if there are fewer.
                handlerParameters = (Vector)(((Vector)it.get(handlerName)).clone());
                handlerParameters.setSize(2);
                handlerParameters.trimToSize();
                Iterator itQuery = it.keySet().iterator();
                // Picks the first key that is not the handler's name as the iteration SQL.
                // currQuery stays null when the handler entry is the only key.
                while(itQuery.hasNext()){
                    currQuery = (String)itQuery.next();
                    if(!currQuery.equals(handlerName)){
                        break;
                    }
                    else{
                        currQuery = null;
                    }
                }
                // Loaded reflectively, so the named class needs an accessible no-argument
                // constructor and must implement DMIterativeHandlerInterface.
                handler = (DMIterativeHandlerInterface)Class.forName(handlerName).newInstance();
                handler.setConfig(config,taskConfig,task);
                handler.setParameters(handlerParameters);
                // Handler only: each successful next() binds the handler's two values to the two
                // names, then runs the process SQL.
                if(currQuery == null){
                    int nCount = 0;
                    while( handler.next() ){
                        int pSize = handlerParameters.size();
                        for(int i = 0;i < pSize;i++){
                            String key = (String)handlerParameters.elementAt(i);
                            Object value = handler.getObject(i);
                            taskConfig.setParameter(key, value);
                        }
                        long intime3 = System.currentTimeMillis();
                        LOGGER.log(Level.FINE, "Executing iteration for process [{0}] count [{1}]",new Object[]{config.getName(),new Integer(++nCount)});
                        try{
                            if(!task.task_tx){
                                task.txn.begin();
                            }
                            executeSQL(config.getProcessSQL());
                            if(!task.task_tx){
                                task.txn.commit();
                            }
                        }
                        catch(Exception ex){
                            if(!task.task_tx){
                                task.txn.rollback();
                            }
                            throw ex;
                        }
                        LOGGER.log(Level.FINE, "Time taken for iteration for process [{0}]  count [{1}] is [{2}]",new Object[]{config.getName(),new Integer(nCount),new Long((System.currentTimeMillis() - intime3))});
                    }
                    handler.reset();
                }
                else{
                    // Removes the handler's names so that row columns bind only to the remaining
                    // names, in order. For example, names [day,start,end] with handler names
                    // [start,end] leave [day], and column 1 goes to day.
                    Vector values = (Vector)(((Vector)it.get(currQuery)).clone()); 
                    values.removeAll(handlerParameters);
                    currQuery = replaceVariables(currQuery,values);
                    if(currQuery != null){
                        r = QueryUtil.executeQuery(this.config.getName(),stmt, currQuery);
                        int vSize = values.size();
                        int counter = 0;
                        Vector result = getValues(r);
                        for(int l = 0;l < result.size();l++){
                            Vector currRow = (Vector)result.get(l);
                            for(int i = 0;i < vSize;i++){
                                String key = (String)values.elementAt(i);
                                Object value = currRow.get(i);
                                taskConfig.setParameter(key, value);
                            }
                            // For every row, the handler is stepped to exhaustion and then reset,
                            // so each row gets a full handler pass. counter keeps growing across
                            // rows.
                            while( handler.next() ){
                                int pSize = handlerParameters.size();
                                for(int i = 0;i < pSize;i++){
                                    String key = (String)handlerParameters.elementAt(i);
                                    Object value = handler.getObject(i);
                                    taskConfig.setParameter(key, value);
                                }
                                long intime3 = System.currentTimeMillis();
                                LOGGER.log(Level.FINE, "Executing iteration for process [{0}] count [{1}]",new Object[]{config.getName(),new Integer(++counter)});
                                try{
                                    if(!task.task_tx){
                                        task.txn.begin();
                                    }
                                    executeSQL(config.getProcessSQL());
                                    if(!task.task_tx){
                                        task.txn.commit();
                                    }
                                }
                                catch(Exception ex){
                                    if(!task.task_tx){
                                        task.txn.rollback();
                                    }
                                    throw ex;
                                }
                                LOGGER.log(Level.FINE, "Time taken for iteration for process [{0}]  count [{1}] is [{2}]",new Object[]{config.getName(),new Integer(counter),new Long((System.currentTimeMillis() - intime3))});
                            }
                            handler.reset();
                        }
                    }
                }
            }
        }
        catch(Exception ex){
            throw ex;
        }
        finally{
            // Runs even after a failure. When both handler names are present, any of the two
            // parameters that already has a value is replaced by the handler's min or max as a
            // string, e.g. min 100 becomes "100".
            if(config.hasItHandler() && handlerParameters != null && handler != null && handlerParameters.size() == 2){
                LOGGER.log(Level.FINE,"DMPreProcessHandler: Element One is {0} and Element Two is {1}",new Object[]{taskConfig.getParameter((String)handlerParameters.elementAt(0)),taskConfig.getParameter((String)handlerParameters.elementAt(1))}); 
                if(taskConfig.getParameter((String)handlerParameters.elementAt(0)) != null){
                    taskConfig.setParameter((String)handlerParameters.elementAt(0),handler.getMinVal()+"");
                } 
                if(taskConfig.getParameter((String)handlerParameters.elementAt(1)) != null){
                    taskConfig.setParameter((String)handlerParameters.elementAt(1),handler.getMaxVal()+"");
                }
            }
            // Close failures are only printed, so an exception from the try block still reaches
            // the caller.
            try{
                if ( r != null ){
                    r.close();
                }
                if(con != null){
                    con.close();
                }
                if(stmt != null){
                    stmt.close();
                }
            }
            catch(Exception ex){
                ex.printStackTrace();
            }

        }
        // Logged only on success, because an exception leaves the method through the finally block
        // before this line.
        logger.log(Level.FINE, "Time taken for pre-process [{0}] is [{1}]",new Object[]{config.getName(),new Long((System.currentTimeMillis() - intime))});
    }
    /**
     * Execute SQLs
     * @param queries SQLs to be executed
     * @exception Exception
     */
    protected void executeSQL(LinkedHashMap queries) throws Exception{
        String currQuery = null;
        // An empty map means nothing to run, and no connection is opened.
        if(queries.size() == 0){
            return;
        }
        Connection con = null;
        ResultSet r = null;
        Statement stmt = null;
        try{
            RelationalAPI rapi = RelationalAPI.getInstance();
            con = rapi.getConnection();
            stmt = con.createStatement();
            Iterator it = queries.keySet().iterator();
            // Queries run in the map's insertion order. Results stored by earlier queries are
            // therefore visible to later ones through $#name# substitution.
            while(it.hasNext()){
                currQuery = (String)it.next();
                Vector values = (Vector)queries.get(currQuery); 
                currQuery = replaceVariables(currQuery,values);
                // A query with an unresolved variable is skipped, but the remaining queries in the
                // map still run.
                if(currQuery == null){
                    continue;
                }
                r = QueryUtil.executeQuery(this.config.getName(),stmt, currQuery);
                // Stores the first row's columns under the query's names before the next query's
                // variables are resolved.
                extractResults(values,r);
                r.close();
            }
        }
        catch(Exception ex){
            throw ex;
        }
        finally{
            try{
                if(con != null){
                    con.close();
                }
                if ( r != null ){
                    r.close();
                }
                if(stmt != null){
                    stmt.close();
                }
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Get all values in the result set
     * @param result The result set from the SQL query execution
     */
    protected Vector getValues(ResultSet result) throws Exception{
        // Reads every row into a Vector of column values, in column order; an empty result gives
        // an empty Vector.
        Vector vect = new Vector();
        int colCount = result.getMetaData().getColumnCount();
        while(result.next()){
            Vector v = new Vector();
            // JDBC columns are 1-based, so the loop runs from 1 through colCount.
            for (int i = 1; i <= colCount; ++i) {
                Object value = result.getObject(i);
                v.add(value);
            }
            vect.add(v);
        }
        return vect;
    }

    /**
     * Get result values in the result set
     * @param list The keys for the result values
     * @param r The result set from the SQL query execution
     */
    protected void extractResults(Vector list,ResultSet r) throws Exception{
        int vSize = list.size();
        // If the result has no rows, the parameters are left unset.
        if(!r.next()){
            return;
        }
        for(int i =0;i < vSize;i++){
            String key = (String)list.elementAt(i);
            // Name i takes column i+1 because JDBC indexes are 1-based. Names beyond the column
            // count would make getObject fail.
            Object value = r.getObject((i + 1));
            taskConfig.setParameter(key, value);
        }
    }

    /**
     * Replace variables in the SQL queries with actual values from the configuration
     * Search is done first in Process Configuration and then in Task Configuration
     * If any variable has no value, null is returned
     * @param sql SQL query to be executed
     * @param params List of variable names
     */
    protected String replaceVariables(String sql,Vector params){
        // A null SQL is treated like an unresolved one, so callers skip it.
        if(sql == null){
            return null;
        }
        String originalStr = sql;
        // A variable is written as $#name#, where name is any run of characters other than
        // whitespace and #, so $#a# $#b# and $#a#,$#b# both yield a and b.
        String findStr = "\\$#([^\\s#]+)#";
        Pattern p = Pattern.compile(findStr);
        StringBuffer target = new StringBuffer();
        Matcher m = p.matcher(originalStr);
        while (m.find()) {
            String toBeReplaced = m.group(1);
            // The process configuration wins over the task configuration when both hold the same
            // name.
            Object replaceWith =(String)config.getParameter(toBeReplaced);
            if(replaceWith == null){
                replaceWith = taskConfig.getParameter(toBeReplaced);
            }
            if(replaceWith == null){
                LOGGER.log(Level.FINER," Unable To Get Values for :: {0}     :: while processing SQL  ::{1}",new Object[]{toBeReplaced,sql});
                // A single missing variable rejects the whole query rather than leaving $#name# in
                // the text.
                return null;
            }
            // quoteReplacement makes $ and \ in the value literal, so a value such as a$1 is
            // inserted as written rather than read as a group reference.
            m.appendReplacement(target,Matcher.quoteReplacement(replaceWith.toString()) );
        }
        m.appendTail(target);
        String currQuery = target.toString();
        // If substitution leaves only blank text, the original is returned instead. For example,
        // sql "$#x#" with x set to "" gives "", so "$#x#" is returned.
        if(currQuery == null || currQuery.trim().equals("")){
            currQuery =originalStr;
        }
        return currQuery;
    }
}
