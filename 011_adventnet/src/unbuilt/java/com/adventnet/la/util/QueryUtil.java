/*
 * Static helpers run SQL through a caller's JDBC Statement, log the SQL and elapsed time at FINE,
 * and on failure log the SQL and rethrow the error wrapped in a new Exception. Before most
 * statements, splitTables(Statement, String) first runs any statements queued for the current
 * thread in the multiQuery and execute ThreadLocals. executeQuery then passes its elapsed time to
 * explainQuery. When enabled and the query is slow enough, explainQuery writes the query and its
 * EXPLAIN rows into a timer table over a separate connection. The switches are read from system
 * properties once at class load and can be changed later through the setters.
 */
package com.adventnet.la.util;

import com.adventnet.db.api.RelationalAPI;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class QueryUtil {
	private static final Logger LOGGER = Logger.getLogger(QueryUtil.class.getName());
    private static Logger logger = Logger.getLogger(QueryUtil.class.getName());

    /**
     * Shared by every thread. explain and baseTime gate explainQuery, timer records whether the
     * timer table has been created, and splitTables decides whether queued statements run before a
     * query.
     */
    static boolean explain = false;
    static boolean timer = false;
    static long baseTime = 10000;
    static boolean splitTables = true;

    /**
     * Per-thread hand-off to splitTables. multiQuery holds a Vector of StringBuffer statements,
     * and execute holds a Boolean that must be true for them to run.
     */
    public static ThreadLocal multiQuery = new ThreadLocal();
    public static ThreadLocal execute = new ThreadLocal();
    public static ThreadLocal temporaryTable = new ThreadLocal();

    static {
        // Any value of the explain property, even an empty one, turns recording on.
        if(System.getProperty("explain") != null)
        explain = true;
        if(System.getProperty("baseTime")!= null){
            try{
                // A non-numeric baseTime such as "abc" throws here, is logged, and leaves the
                // 10000 ms default.
                baseTime = Long.valueOf(System.getProperty("baseTime")).longValue();
            }catch(Exception e){
                LOGGER.log(Level.FINER,"Defaulting to basetime...<->{0}",System.getProperty("baseTime"));
                baseTime = 10000;
            }
        }
        // Just having failPartition set stops the queued statements from running in every execute
        // method.
        if(System.getProperty("failPartition")!= null)
            splitTables = false;
    }
    public void QueryUtil(){
    }
    public static void setExplain(boolean flag){
        explain = flag;
    }
    public static void setBaseTime(long milli){
        baseTime = milli;
    }

    /**
     * The elapsed time covers both the queued statements and the query itself. The returned
     * ResultSet stays open and belongs to the caller.
     */
    public static ResultSet executeQuery(String name, Statement stmt, String sql) throws Exception{
        ResultSet rs = null;
        try{
            long intime2 = System.currentTimeMillis();
            logger.log(Level.FINE,"Executing query [{0}] for [{1}]",new Object[]{sql,name});
            if(splitTables)
                sql = splitTables(stmt,sql);
            rs = stmt.executeQuery(sql);
            intime2 = System.currentTimeMillis() - intime2;
            logger.log(Level.FINE,"Time taken for executing query [{0}] for [{1}] time taken is [{2}]",new Object[]{sql,name,new Long(intime2)});
            // Runs only after a successful query. Its own failures are caught inside it and never
            // reach the caller.
            explainQuery(name,intime2,stmt,sql,false);
        }catch(Exception e){
            LOGGER.log(Level.INFO,"executeQuery exception... SQL is "+sql);
            e.printStackTrace();
            throw new Exception(e);
        }
        return rs;
    }

    /**
     * Uses execute rather than executeUpdate, so a statement that produces a result set is
     * accepted and returns 0 instead of failing. Unlike executeQuery, it never calls explainQuery.
     */
    public static int executeUpdate(String name, Statement stmt, String sql) throws Exception{
        int count = 0;
        try{
            long intime2 = System.currentTimeMillis();
            logger.log(Level.FINE,"Executing query [{0}] for [{1}]",new Object[]{sql,name});
            if(splitTables)
                sql = splitTables(stmt,sql);
            boolean result = stmt.execute(sql);
            // getUpdateCount is valid only when execute reported no result set.
            if (!result) {
                count = stmt.getUpdateCount();
            }
            intime2 = System.currentTimeMillis() - intime2;
            logger.log(Level.FINE,"Time taken for executing query [{0}] for [{1}] time taken is [{2}]",new Object[]{sql,name,new Long(intime2)});
        }catch(Exception e){
        	LOGGER.log(Level.INFO,"executeUpdate exception... SQL is "+sql);
            e.printStackTrace();
            throw new Exception(e);
        }
        return count;
    }

    /**
     * The same as executeUpdate, except that queued statements never run first and executeUpdate
     * rejects statements that return rows.
     */
    public static int executeTemporaryUpdate(String name, Statement stmt, String sql) throws Exception{
        int count = 0;
        try{
            long intime2 = System.currentTimeMillis();
            logger.log(Level.FINE,"Executing query [{0}] for [{1}]",new Object[]{sql,name});
            count = stmt.executeUpdate(sql);
            intime2 = System.currentTimeMillis() - intime2;
            logger.log(Level.FINE,"Time taken for executing query [{0}] for [{1}] time taken is [{2}]",new Object[]{sql,name,new Long(intime2)});
        }catch(Exception e){
        	LOGGER.log(Level.INFO,"executeUpdate exception... SQL is "+sql);
            e.printStackTrace();
            throw new Exception(e);
        }
        return count;
    }

    /**
     * Failures are logged only at FINE with no stack trace, but they are still rethrown wrapped.
     */
    public static int autoNumberFix(String name, Statement stmt, String sql) throws Exception{
        int count = 0;
        try{
            long intime2 = System.currentTimeMillis();
            logger.log(Level.FINE,"Executing query [{0}] for [{1}]",new Object[]{sql,name});
            if(splitTables)
                sql = splitTables(stmt,sql);
            count = stmt.executeUpdate(sql);
            intime2 = System.currentTimeMillis() - intime2;
            logger.log(Level.FINE,"Time taken for executing query [{0}] for [{1}] time taken is [{2}]",new Object[]{sql,name,new Long(intime2)});
        }catch(Exception e){
        	LOGGER.log(Level.FINE,"AutoNumberFix working... SQL is "+sql);
            throw new Exception(e);
        }
        return count;
    }

    public static boolean splitTables(){
        return splitTables;
    }
    /**
     * Example: with baseTime at 10000, a query that took 12000 ms is recorded and one that took
     * 9999 ms is skipped. The stmt argument is replaced by a new statement on a connection taken
     * from RelationalAPI, so the caller's statement is never used here.
     */
    public static void explainQuery(String id, long timetaken, Statement stmt, String query, boolean isUpdateQuery){
        if(!explain ){
            return ;
        }
        if (timetaken < baseTime) {
            return;
        }
        // Text containing "show " is not passed through EXPLAIN. It is stored as a single
        // placeholder row, the same as an update.
        if(query.indexOf("show ") >=0){
            isUpdateQuery = true;
        }
        ResultSet rs = null;
        Connection con = null;
        try{
            RelationalAPI relAPI = RelationalAPI.getInstance();
            con = relAPI.getConnection();
            stmt = con.createStatement();
            // The static flag is set before CREATE runs, so the CREATE is tried once per JVM even
            // if it fails.
            if(!timer){
               timer = true;
                String create_table = "create table if not exists timer(taskid varchar(100), id bigint, select_type varchar(25)"
+ ", table_ varchar(30), type varchar(15),possible_keys varchar(100), key_ varchar(100),key_len bigint,ref varchar(100),rows bigint, extra text,time bigint,sql text,stamp timestamp)";
                stmt.executeUpdate(create_table);
            }
            if(isUpdateQuery){
                StringBuffer sb = new StringBuffer();
                sb.append("insert into timer values(");
                sb.append("'");
                sb.append(id);
                sb.append("'");
                // Fills the ten EXPLAIN columns with -1 or '-' placeholders so the row still
                // matches the fourteen-column table.
                sb.append(",-1,'-','-','-','-','-',-1,'-',-1,'-',");
                sb.append(timetaken + "");
                sb.append(",");
                sb.append("\"");
                sb.append(escape(query));
                sb.append("\"");
                sb.append(",");
                sb.append("now()");
                sb.append(")");
                LOGGER.log(Level.FINER,"timer query..." + isUpdateQuery + "<->"+sb.toString());
                stmt.executeUpdate(sb.toString());
                return;
            }else{
                // Each row of the EXPLAIN output becomes one timer row. Its first ten columns map
                // in order onto id through extra.
                rs = stmt.executeQuery("explain " + query);
            }
            while(rs.next()){
                StringBuffer sb = new StringBuffer();
                sb.append("insert into timer values(");
                sb.append("'");
                sb.append(id);
                sb.append("'");
                sb.append(",");
                // Columns 1, 7 and 9 go into bigint columns, so they are written without quotes.
                // The rest are single-quoted.
                sb.append(rs.getObject(1));
                sb.append(",");
                sb.append("'");
                sb.append(rs.getObject(2));
                sb.append("'");
                sb.append(",");
                sb.append("'");
                sb.append(rs.getObject(3));
                sb.append("'");
                sb.append(",");
                sb.append("'");
                sb.append(rs.getObject(4));
                sb.append("'");
                sb.append(",");
                sb.append("'");
                sb.append(rs.getObject(5));
                sb.append("'");
                sb.append(",");
                sb.append("'");
                sb.append(rs.getObject(6));
                sb.append("'");
                sb.append(",");
                sb.append(rs.getObject(7));
                sb.append(",");
                sb.append("'");
                sb.append(rs.getObject(8));
                sb.append("'");
                sb.append(",");
                sb.append(rs.getObject(9));
                sb.append(",");
                sb.append("'");
                sb.append(rs.getObject(10));
                sb.append("'");
                sb.append(",");
                sb.append(timetaken + "");
                sb.append(",");
                sb.append("\"");
                sb.append(escape(query));
                sb.append("\"");
                sb.append(",");
                sb.append("now()");
                sb.append(")");
                LOGGER.log(Level.FINER,"Explain Query...<->{0}",sb);
                stmt.executeUpdate(sb.toString());
            }
        }catch(Exception e){
            LOGGER.log(Level.FINER,"Explain Query exception...");
            e.printStackTrace();
        }finally{
            // Closes only the result set and the connection. Close errors are ignored so that they
            // cannot mask the earlier outcome.
            try{
                if(rs!=null)rs.close();
                if(con!=null)con.close();
            }catch(Exception e){

            }
        }
    }
    /**
     * Turns double quotes into &quot; because explainQuery wraps the stored SQL text in double
     * quotes.
     */
    private static String escape(String query){
        query = query.replaceAll("\"","&quot;");
        LOGGER.log(Level.FINER,"String<->{0}",query);
        return query;
    }
    
    /**
     * The SQL is returned unchanged. The only effect is running each non-null queued statement
     * when the thread's execute flag is true.
     */
    public static String splitTables(Statement stmt, String sql) {
        StringBuffer mq = null;
        Boolean toExecute = null;
        try {
            Vector queries = (Vector) multiQuery.get();
            if (queries != null) {
                for (int i=0; i<queries.size(); i++) {
                    mq = (StringBuffer) queries.get(i);
                    // The flag is read again for each element, but the thread-local value does not
                    // change inside the loop.
                    toExecute = (Boolean) execute.get();
                    if (mq != null && toExecute!=null && toExecute) {
                        LOGGER.log(Level.FINER,"MQuery<->{0}<->{1}",new Object[]{mq,sql});
                        stmt.executeUpdate(mq.toString());
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.log(Level.FINER,"Exception while executing query...{0}",mq);
            e.printStackTrace();
        } finally {
            // The queue is cleared only if the flag was true, and this happens even when a queued
            // statement failed partway through. If there was no queue or the flag was false,
            // multiQuery is left as it was.
            if (toExecute != null && toExecute) {
                multiQuery.set(null);
            }
        }
        return sql;
    }
}
