/*
 * Runs one configured data-maintenance process by executing its process SQL either once or once
 * per iteration row. Iteration values come from one of three sources: a single it-sql query, a
 * pluggable DMIterativeHandlerInterface class named by the config, or both nested so that each
 * it-sql row drives a full pass of the handler. Each row's values are written into the task
 * configuration as named parameters. replaceVariables then substitutes $#name# markers in every
 * SQL, looking in the process config first and the task config second. setConfig must be called
 * before executeProcess, because every method reads the three shared fields.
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
 * This class is the Default Handler for DM Process, Which is used to execute the SQL
 */

public class DMProcessHandler implements DMProcessHandlerInterface
{

    private static final Logger LOGGER = Logger.getLogger(DMProcessHandler.class
            .getName());

    /**
     * Sent on the same statement as the process SQL when config.disableKeys() is true, so the
     * setting covers exactly the statements run in that executeUpdate call.
     */
    protected static final String FOREIGN_KEY_DISABLE = "set foreign_key_checks=0";

    protected static final String FOREIGN_KEY_ENABLE = "set foreign_key_checks=1";

    /**
     * Set together by setConfig; executeProcess dereferences config at once, so calling it first
     * throws NullPointerException.
     */
    DMProcessConfig config      = null;
    DMTaskConfig   taskConfig = null;
    DMTask         task     = null;

    /**
    *
    *   Method to set the Configuration (PROCESS, TASK & TASKGROUP)
    *
    *   @param process DMProcessConfig object
    *   @param taskConfig DMTaskConfig object
    *   @param task DMTask object
    *
    */
    public void setConfig(DMProcessConfig process, DMTaskConfig taskConfig, DMTask task)
    {
        this.config = process;
        this.taskConfig = taskConfig;
        this.task = task;
    }

    /**
    *
    *   Method to Execute the DM Process
    *
    *   @exception java.lang.Exception
    */
    public void executeProcess() throws Exception
    {
        // Read only by the final timing log, which is reached only when no exception escapes the
        // try block.
        long startTime = System.currentTimeMillis();

        LOGGER.log(Level.FINE, "Entering process [{0}]", config.getName());

        LinkedHashMap queries = config.getItSQL();
        Connection con = null;
        ResultSet rs = null;
        Statement stmt = null;
        DMIterativeHandlerInterface itHandler = null;
        Vector  handlerParams = null;

        try{
            // By Java precedence this reads queries == null || (no it-sql && no handler), meaning
            // a single, non-iterative run of the process SQL; a null map takes this branch even
            // when a handler is configured.
            if (queries == null || queries.keySet().size() == 0 && !config.hasItHandler())
            {
                this.executeUpdate(config.getProcessSQL());
            }
            else if(!config.hasItHandler() && queries.keySet().size() == 1){
                String sql = null;

                RelationalAPI rapi = RelationalAPI.getInstance();
		con = rapi.getConnection();
		stmt = con.createStatement();

                Iterator it = queries.keySet().iterator();;

                sql = (String)it.next();
                Vector params = (Vector)queries.get(sql);
                sql = this.replaceVariables(sql,params);
                // skip the iteration when a variable in the it-sql has no value
                if(sql != null){
                    rs =   QueryUtil.executeQuery(config.getName(),stmt,sql);
                    // Columns map to parameter names by position: the i-th name in params gets the
                    // i-th column, so the query must select at least as many columns as there are
                    // names.
                    int  size = params.size();
                    int cnt = 0;
                    // All rows are buffered before any update runs, so the process SQL may change
                    // the tables the it-sql read without disturbing the iteration.
                    Vector rsValues = getValues(rs);
                    int rowCount = rsValues.size();
                    for(int rowNo=0; rowNo < rowCount;rowNo++){
                        Vector values = (Vector)rsValues.get(rowNo);
                        for(int i=0;i<size;i++){
                            String key = (String)params.elementAt(i);
                            taskConfig.setParameter(key,values.get(i));
                        }

                        long lastTime = System.currentTimeMillis();
                        LOGGER.log(Level.FINE, "Executing iteration for process [{0}] count [{1}]", new Object[]{config.getName(), new Integer(++cnt)});

                        // Without a task-level transaction (task_tx false), each iteration commits
                        // on its own. A failure rolls back only that iteration and rethrows, so
                        // earlier iterations stay committed and later ones never run.
                        try{
                            //Task Transaction support - start
                            if( ! task.task_tx ){
                                task.txn.begin();
                            }
                            this.executeUpdate(config.getProcessSQL());
                            if( !  task.task_tx ){
                                task.txn.commit();
                            }
                            //Task Transaction support - end
                        }
                        catch(Exception ex){
                            if( ! task.task_tx ) {
                                task.txn.rollback();
                            }
                            throw ex;
                        }
                        LOGGER.log(Level.FINE, "Time taken for iteration for process [{0}] "+
                            " count [{1}] is [{2}]", new Object[]{config.getName(), new Integer(cnt),  new Long(System.currentTimeMillis()-lastTime)});
                    }
                }
            }
            else if(! config.hasItHandler()){
                LOGGER.log(Level.FINER, "Unsupported: only one it-sql is supported");
            }
            else{
                String sql = null;

                RelationalAPI rapi = RelationalAPI.getInstance();
                con = rapi.getConnection();
                stmt = con.createStatement();

                String handler = config.getItHandler();

                // The handler's own entry in queries lists the parameter names it fills. The copy
                // is forced to exactly two names, truncated or padded with null, and the stored
                // vector is not resized. Index 0 later receives getMinVal and index 1 receives
                // getMaxVal.
                handlerParams = (Vector)((Vector)queries.get(handler)).clone();
                handlerParams.setSize(2);
                handlerParams.trimToSize();

                // Picks the first key that is not the handler's class name as the it-sql. If every
                // key is the handler, sql stays null and the handler drives the iteration alone.
                Iterator it = queries.keySet().iterator();
                while(it.hasNext()){
                    sql = (String)it.next();
                    if(! sql.equals(handler)) break;
                    sql = null;
                }

                //load plugin handler
                itHandler = (DMIterativeHandlerInterface)Class.forName(handler).newInstance();
                itHandler.setConfig(config, taskConfig,task);
                itHandler.setParameters(handlerParams);

                if(sql == null){
                    // The counter runs across all handler rows, so each iteration's log shows
                    // its own count.
                    int cnt = 0;
                    // Each next() advances the handler one step, and getObject(i) gives the value
                    // for the i-th handler parameter, which is stored even when null.
                    while(itHandler.next()){
                        int  size = handlerParams.size();
                        for(int i=0;i<size;i++){
                            String key = (String)handlerParams.elementAt(i);
                            Object result = itHandler.getObject(i);
                            if(result == null) 
                            { 
                                LOGGER.log(Level.FINE, "DMProcessConfig.getObject() result is NULL");
                            }
                            taskConfig.setParameter(key,result);
                        }

                        long lastTime = System.currentTimeMillis();
                        LOGGER.log(Level.FINE, "Executing iteration for process [{0}] count [{1}]", new Object[]{config.getName(), new Integer(++cnt)});

                        try{
                            //Task Transaction support - start
                            if( ! task.task_tx ) {
                                task.txn.begin();
                            }
                            this.executeUpdate(config.getProcessSQL());
                            if( ! task.task_tx ) {
                                task.txn.commit();
                            }
                            //Task Transaction support - end
                        }
                        catch(Exception ex){
                            if( ! task.task_tx ) {
                                task.txn.rollback();
                            }
                            throw ex;
                        }
                        LOGGER.log(Level.FINE, "Time taken for iteration for process [{0}] "+
                            " count [{1}] is [{2}]", new Object[]{config.getName(), new Integer(cnt), new Long(System.currentTimeMillis()-lastTime)});
                    }

                    // Rewinds the handler after its pass.
                    itHandler.reset();
                }
                else{

                    // Names the handler fills are removed so only the it-sql's own names map to
                    // its columns. For example, it-sql names [id, from, to] with handler names
                    // [from, to] leave [id], which is bound to column 1.
                    Vector params = (Vector)((Vector)queries.get(sql)).clone();
                    params.removeAll(handlerParams);

                    sql = this.replaceVariables(sql,params);
                    // skip the iteration when a variable in the it-sql has no value
                    if(sql != null){
                        rs =   QueryUtil.executeQuery(config.getName(),stmt,sql);
                        int  size = params.size();
                        int cnt = 0;
                        Vector rsValues = getValues(rs);
                        int rowCount = rsValues.size();
                        for(int rowNo=0; rowNo < rowCount;rowNo++){
                            Vector values = (Vector)rsValues.get(rowNo);
                            for(int i=0;i<size;i++){
                                String key = (String)params.elementAt(i);
                                taskConfig.setParameter(key,values.get(i));
                            }

                            // Nested loop: each it-sql row runs a full handler pass, and reset()
                            // below rewinds the handler so the next row starts it again; cnt keeps
                            // counting across rows.
                            while(itHandler.next()){
                                int size1 = handlerParams.size();
                                for(int j=0;j<size1;j++){
                                    String key = (String)handlerParams.elementAt(j);
                                    Object result = itHandler.getObject(j);
                                    if(result == null)
                                    { 
                                        LOGGER.log(Level.FINE, "DMProcessConfig.getObject() result is NULL");
                                    }
                                    taskConfig.setParameter(key,result);
                                }

                                long lastTime = System.currentTimeMillis();
                                LOGGER.log(Level.FINE, "Executing iteration for process [{0}] count [{1}]", new Object[] {config.getName(), new Integer(++cnt)});

                                try{
                                    //Task Transaction support - start
                                    if( ! task.task_tx ) {
                                        task.txn.begin();
                                    }
                                    this.executeUpdate(config.getProcessSQL());
                                    if( ! task.task_tx ) {
                                        task.txn.commit();
                                    }
                                    //Task Transaction support - end
                                }
                                catch(Exception ex){
                                    if( ! task.task_tx ) {
                                        task.txn.rollback();
                                    }
                                    throw ex;
                                }
                                LOGGER.log(Level.FINE, "Time taken for iteration for process [{0}] "+
                                    " count [{1}] is [{2}]",new Object[] {config.getName(), new Integer(cnt), new Long(System.currentTimeMillis()-lastTime)});
                            }
                            itHandler.reset();
                        }
                    }
                }
            }
        }finally{

            // Runs even on failure. Any handler parameter that currently holds a value is
            // overwritten with the handler's minimum or maximum as a string, so the task config
            // ends with the range bounds rather than the last iteration's values.
            if(config.hasItHandler() && handlerParams != null && itHandler != null && handlerParams.size() == 2){

                LOGGER.log(Level.FINE,"DMProcessHandler: Element One is {0} and Element Two is {1}",new Object[]{taskConfig.getParameter((String)handlerParams.elementAt(0)), taskConfig.getParameter((String)handlerParams.elementAt(1))});
                

                if(taskConfig.getParameter((String)handlerParams.elementAt(0)) != null) {
                    taskConfig.setParameter((String)handlerParams.elementAt(0),itHandler.getMinVal()+"");
                }

                if(taskConfig.getParameter((String)handlerParams.elementAt(1)) != null) {
                    taskConfig.setParameter((String)handlerParams.elementAt(1),itHandler.getMaxVal()+"");
                }
            }
            
            // Close errors are printed rather than thrown, so they do not replace an exception
            // already leaving the try block.
            try{
                if(con !=  null) {
                    con.close();
                }
                if(rs!=null) {
                    rs.close();
                }
                if(stmt!=null) {
                    stmt.close();
                }
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
        }
        LOGGER.log(Level.FINE, "Time taken for process [{0}] is [{1}]", new Object[]{config.getName(), new Long(System.currentTimeMillis()-startTime)});

    }


    /**
     *
     *   Method to Execute SQL's from LinkedHashMap
     *
     *   @param   queries     Hashmap containing the SQL to be executed
     *   @exception   java.lang.Exception
     *
     */
    protected void executeUpdate( LinkedHashMap queries ) throws Exception{

        // Declared outside the try so the catch can log the statement that failed.
        String sql = null;
        Connection con = null;
        ResultSet rs = null;
        Statement stmt = null;
        Iterator iterator;

        try{
            RelationalAPI rapi = RelationalAPI.getInstance();
            con = rapi.getConnection();
            stmt = con.createStatement();
            if(config.disableKeys()){
                QueryUtil.executeUpdate(config.getName()+" foreign key check disable",stmt,FOREIGN_KEY_DISABLE);
            }
            // Statements run in the map's insertion order on one statement object. An entry whose
            // variables cannot all be resolved is skipped, while the rest still run.
            for(iterator = queries.keySet().iterator();iterator.hasNext();){
                sql = (String)iterator.next();
                Vector params = (Vector)queries.get(sql);
                sql = this.replaceVariables(sql,params);
                if(sql == null) continue;
                QueryUtil.executeUpdate(config.getName(), stmt, sql);
            }
        }
        catch(Exception ex){
            LOGGER.log(Level.FINER, "{0}  ::  Exception while Executing SQL  ::  \n{1}", new Object[]{config.getName(), sql});
            throw ex;
        }finally{
            // Re-enabling is attempted before closing, and the nested finally still closes the
            // connection if re-enabling throws.
            try{
            if(config.disableKeys() && stmt != null){
                QueryUtil.executeUpdate(config.getName()+" foreign key check enable",stmt,FOREIGN_KEY_ENABLE);
            }
            }finally{
            try{
                if(con !=  null) {
                    con.close();
                }
                if(stmt!=null) {
                    stmt.close();
                }
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
            }
        }
    }

    /**
     *
     *   Method to substitute the variables with its value in Sql
     *
     *   @param   sql       SQL, which contains variables
     *   @param   params    Vector containing variable names
     *   @return  the processed SQL, or null if a variable has no value
     */
    protected String replaceVariables(String sql, Vector params){

        // A null SQL passes straight through as null, which callers treat as skip.
        if(sql == null){
            return null;
        }
        String unProcessed = sql;
        // Variables take the form $#name#, where the name runs up to the next whitespace or #; e.g.
        // "id=$#start#" with start=10 gives "id=10".
        String findPattern="\\$#([^\\s#]+)#";
        Pattern pattern = Pattern.compile(findPattern);
        StringBuffer sb=new StringBuffer();
        Matcher matcher = pattern.matcher(unProcessed);
        String toBeReplaced;
        while(matcher.find()){

           toBeReplaced = matcher.group(1);
           // Process-config parameters take precedence over task-config ones; the process value is
           // cast to String, so a non-String value there throws ClassCastException.
           Object replacement=(String)config.getParameter(toBeReplaced);
           if(replacement==null)
            {
                replacement=taskConfig.getParameter(toBeReplaced);
            }
           if(replacement==null)
                {
                    LOGGER.log(Level.FINER, " Unable To Get Values for :: {0}     :: while processing SQL  ::{1}", new Object[]{toBeReplaced, sql});
                    // One missing variable voids the whole SQL: for example, "$#a# and $#b#" with
                    // only a set returns null, and callers skip that SQL.
                    return null;
                }
           // quoteReplacement keeps $ and \ in a value literal instead of letting them be read as
           // group references.
           matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement.toString()));
           
        }
        matcher.appendTail(sb);
        String processed=sb.toString();
        // If substitution leaves only whitespace, the unsubstituted text is returned instead; for
        // example, "$#x#" with x set to "" becomes "", so "$#x#" comes back.
        if(processed==null || processed.trim().equals(""))
        {
            processed=unProcessed;
        }
        return processed;
}

    /**
     *
     *   Method to get the values from ResultSet
     *
     *   @param   rs   Resultset object
     *   @exception   java.lang.Exception
     *   @return  a Vector holding one Vector of column values per row
     */
    protected Vector getValues(ResultSet rs)throws Exception{

            // Each row becomes its own Vector of column values, read by 1-based JDBC index, and an
            // empty result set yields an empty Vector. The cursor is left at the end, so rs cannot
            // be read again.
            Vector vect = new Vector();
            int columnCount = rs.getMetaData().getColumnCount();
            while(rs.next())
            {
                Vector row = new Vector();
                //so that the object is created separately
                //for each column value
                for(int i=1; i <= columnCount; i++)
                {
                   Object result = rs.getObject(i);
                   row.add(result);
                }
                vect.add(row);
            }
            return vect;

    }
}
