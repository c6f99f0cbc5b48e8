package com.adventnet.la.util;

import com.adventnet.db.api.RelationalAPI;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is a member utility class for all query execution related methods
 * This will check the performance of the queries executed
 */

public class QueryUtil
{
	/**
	 * Two loggers share the same name, so output from either goes to the same handlers.
	 */
	private static final Logger LOGGER = Logger.getLogger(QueryUtil.class.getName());

	private static Logger logger = Logger.getLogger(QueryUtil.class.getName());

	/**
	 * Set to true if the query executed takes a long time and needs to be explained
	 */
	static boolean explain=false;

	/**
	 * Set before the timer table is first created, so the create statement is attempted at most
	 * once per class load, even if it fails.
	 */
	static boolean timer=false;
	/**
	 * set the basetime difference, the queries which takes longer time than this would get explained
	 */
	static long baseTime = 10000l;

	/**
	 * Mysql cluster fail policy test
	 */
	static boolean splitTables = true;

	/**
	 * Per-thread Vector of StringBuffer statements that splitTables runs ahead of the caller's
	 * SQL. The list is dropped only once it has been run.
	 */
	static public ThreadLocal multiQuery = new ThreadLocal();

	/**
	 * Per-thread Boolean. The queued statements in multiQuery run only while this holds
	 * Boolean.TRUE.
	 */
	static public ThreadLocal execute = new ThreadLocal();
	static public ThreadLocal temporaryTable = new ThreadLocal();
	/**
	 * Read once at class load. Setting the "explain" property turns on timing capture, "baseTime"
	 * overrides the 10000 ms threshold, and "failPartition" turns off the pre-execution of queued
	 * per-thread statements.
	 */
	static
	{
		if (System.getProperty("explain") != null)
		{
			explain = true;
		}
		if (System.getProperty("baseTime") != null)
		{
			try
			{
				// A non-numeric value falls back to 10000 ms instead of failing class
				// initialisation.
				baseTime = Long.valueOf(System.getProperty("baseTime")).longValue();
			}
			catch(Exception e)
			{
				LOGGER.log(Level.FINER, "Defaulting to basetime...<->{0}", System.getProperty("baseTime"));
				baseTime = 10000l;
			}
		}
		if (System.getProperty("failPartition") != null)
		{
			splitTables = false;
		}
	}
	public void QueryUtil ()
	{
	}

	 	/**
	 * set the explain value to enable the explain query
	 * @param flag 	the value of explain to be set
	 */
	public static void setExplain (boolean flag)
	{
		explain = flag;
	}

	/**
	 * set the base time to the given value
	 * @param milli 	the base time value to be set in millisecond
	 */
	public static void setBaseTime (long milli)
	{
		baseTime = milli;
	}

	/**
	 * This method wraps the <code>Statement.executeQuery ()</code> method to
	 * perform the database call.  This method can be used to perform
	 * databse call instead of the <code>Statement.executeQuery ()</code>.
	 * The performance based logging is done in this method.
	 *
	 * @param id This is the id of the task. This is required to trace the queries.
	 * @param stmt The statement in which the sql is to be executed
	 * @param sql The sql to be executed
	 * @return ResultSet This returns the ResultSet returned by the <code>Statement.executeQuery ()</code>.
	 * @see java.sql.Statement
	 */
	public static ResultSet executeQuery (String id, Statement stmt, String sql) throws Exception
	{
		ResultSet rs = null;
		try
		{
			long intime2 = System.currentTimeMillis ();
			logger.log (Level.FINE, "Executing query [{0}] for [{1}]", new Object[]{sql, id});
			// Queued statements for this thread run first, on the caller's statement, before the
			// main query.
			if (splitTables)
			{
				sql = splitTables (stmt, sql);
			}
			rs = stmt.executeQuery (sql);
			intime2 = System.currentTimeMillis () - intime2 ;
			logger.log (Level.FINE, "Time taken for executing query [{0}] for [{1}] time taken is [{2}]", new Object[]{sql, id, new Long(intime2)});
			// Only executeQuery feeds timings to explainQuery. Updates are logged but never
			// recorded in the timer table.
			explainQuery(id, intime2, stmt, sql, false);
			return rs;
		}
		catch (Exception e)
		{
			LOGGER.log (Level.INFO,"executeQuery exception... SQL is "+sql);
			e.printStackTrace ();
			// The original exception is wrapped, so callers see it as the cause.
			throw new Exception(e);
		}
	}

	/**
	 * This method wraps the <code>Statement.executeUpdate ()</code> method to
	 * perform the database call.  This method can be used to perform
	 * databse call instead of the <code>Statement.executeUpdate ()</code>.
	 * The performance based logging is done in this method.
	 *
	 * @param id This is the id of the task. This is required to trace the queries.
	 * @param stmt The statement in which the sql is to be executed
	 * @param sql The sql to be executed
	 * @return the update count returned by the <code>Statement.executeUpdate ()</code>.
	 * @see java.sql.Statement
	 */
	public static int executeUpdate (String id, Statement stmt, String sql) throws Exception
	{
		int count=0;
		try
		{
			long intime2 = System.currentTimeMillis ();
			logger.log (Level.FINE, "Executing query [{0}] for [{1}]", new Object[]{sql, id});
			if (splitTables)
			{
				sql = splitTables (stmt, sql);
			}

			count = stmt.executeUpdate (sql);
			intime2 = System.currentTimeMillis () - intime2 ;
			logger.log (Level.FINE, "Time taken for executing query [{0}] for [{1}] time taken is [{2}]", new Object[]{sql, id, new Long(intime2)});
			return count;
		}
		catch (Exception e)
		{
			LOGGER.log (Level.INFO,"executeUpdate exception... SQL is "+sql);
			e.printStackTrace ();
			throw new Exception(e);
		}
	}

	/**
	 * This method wraps the <code>Statement.executeUpdate ()</code> method to
	 * perform the temporary table database call.  This method can be used to perform
	 * databse call instead of the <code>Statement.executeUpdate ()</code>.
	 * The performance based logging is done in this method.
	 *
	 * @param id This is the id of the task. This is required to trace the queries.
	 * @param stmt The statement in which the sql is to be executed
	 * @param sql The sql to be executed
	 * @return the update count returned by the <code>Statement.executeUpdate ()</code>.
	 * @see java.sql.Statement
	 */
	public static int executeTemporaryUpdate (String id, Statement stmt, String sql) throws Exception
	{
		int count=0;
		try
		{
			long intime2 = System.currentTimeMillis ();
			logger.log (Level.FINE, "Executing query [{0}] for [{1}]", new Object[]{sql, id});

			// Unlike executeUpdate, this skips the queued per-thread statements and runs only the
			// given SQL.
			count = stmt.executeUpdate (sql);
			intime2 = System.currentTimeMillis () - intime2 ;
			logger.log (Level.FINE, "Time taken for executing query [{0}] for [{1}] time taken is [{2}]", new Object[]{sql, id, new Long(intime2)});
			return count;
		}
		catch (Exception e)
		{
			LOGGER.log (Level.INFO,"executeUpdate exception... SQL is "+sql);
			e.printStackTrace ();
			throw new Exception(e);
		}
	}

	/**
	 * This method wraps the <code>Statement.executeUpdate ()</code> method to
	 * perform the database call.  This method can be used to perform
	 * databse call instead of the <code>Statement.executeUpdate ()</code>.
	 * The performance based logging is done in this method.
	 *
	 * @param id This is the id of the task. This is required to trace the queries.
	 * @param stmt The statement in which the sql is to be executed
	 * @param sql The sql to be executed
	 * @return the update count returned by the <code>Statement.executeUpdate ()</code>.
	 * @see java.sql.Statement
	 */
	public static int autoNumberFix (String id, Statement stmt, String sql) throws Exception
	{
		int count=0;
		try
		{
			long intime2 = System.currentTimeMillis ();
			logger.log (Level.FINE, "Executing query [{0}] for [{1}]", new Object[]{sql, id});
			if (splitTables)
			{
				sql = splitTables (stmt, sql);
			}
			count = stmt.executeUpdate (sql);
			intime2 = System.currentTimeMillis () - intime2 ;
			logger.log (Level.FINE, "Time taken for executing query [{0}] for [{1}] time taken is [{2}]", new Object[]{sql, id, new Long(intime2)});
			return count;
		}
		catch (Exception e)
		{
			// Failure here is logged at FINE without a stack trace, but it is still rethrown to
			// the caller.
			LOGGER.log (Level.FINE,"AutoNumberFix working... SQL is "+sql);
			throw new Exception(e);
		}
	}

	public static boolean splitTables ()
	{
		return splitTables;
	}

	/**
	 * This method will execute the explain query for the query executed when it takes
	 * greater time than the base time.
	 *
	 * @param id This will tell the id of the task
	 * @param timetaken This will tell the duration for which the query executed.
	 * @param stmt This will be the statement used to execute the queries
	 * @param query This will be the query which takes greater time and in which we want explain to be done.
	 */
	public static void explainQuery(String id, long timetaken, Statement stmt,  String query, boolean isUpdateQuery)
	{
		// Nothing is recorded unless explain is on and the query took at least baseTime ms. For
		// example, with baseTime 10000, a 9999 ms query is skipped and a 10000 ms query is
		// recorded.
		if (!explain || timetaken < baseTime)
		{
			return;
		}
		// A query containing "show " is stored as a placeholder row instead of being explained.
		if (query.indexOf ("show ") >= 0)
		{
			isUpdateQuery = true;
		}
		ResultSet rs = null;
		Connection con = null;
		try
		{
			// A separate connection is used for the explain and insert work. It replaces the
			// caller's statement here and is closed in the finally block.
			RelationalAPI relAPI = RelationalAPI.getInstance ();
			con =  relAPI.getConnection ();
			stmt = con.createStatement ();
			if (!timer)
			{
				timer=true;
				// Columns 2 to 11 take the ten explain output columns in order, followed by the
				// elapsed time, the query text and the insert time.
				String create_table ="create table if not exists timer(taskid varchar(100), id bigint, select_type varchar(25), table_ varchar(30), type varchar(15),possible_keys varchar(100), key_ varchar(100),key_len bigint,ref varchar(100),rows bigint, extra text,time bigint,sql text,stamp timestamp)";
				stmt.executeUpdate (create_table);
			}
			if (!isUpdateQuery)
			{

				// Each explain output row becomes one timer row, so a join can produce several
				// rows for one query.
				Statement insertStmt = con.createStatement ();
				rs = stmt.executeQuery ("explain "+query);
				while (rs.next ())
				{
					StringBuffer sb = new StringBuffer ();
					sb.append ("insert into timer values(");
					sb.append ("'");
					sb.append (""+id);
					sb.append ("'");
					sb.append (",");

					// Columns 1, 7 and 9 go into the bigint columns id, key_len and rows, so they
					// are written unquoted.
					sb.append (""+rs.getObject (1));

					sb.append (",");
					sb.append ("'");
					sb.append (""+rs.getObject (2));
					sb.append ("'");
					sb.append (",");
					sb.append ("'");
					sb.append (""+rs.getObject (3));
					sb.append ("'");
					sb.append (",");
					sb.append ("'");
					sb.append (""+rs.getObject (4));
					sb.append ("'");
					sb.append (",");
					sb.append ("'");
					sb.append (""+rs.getObject (5));
					sb.append ("'");
					sb.append (",");
					sb.append ("'");
					sb.append (""+rs.getObject (6));
					sb.append ("'");
					sb.append (",");

					sb.append (""+rs.getObject (7));
					sb.append (",");
					sb.append ("'");
					sb.append (""+rs.getObject (8));
					sb.append ("'");
					sb.append (",");

					sb.append (""+rs.getObject (9));
					sb.append (",");
					sb.append ("'");
					sb.append (""+rs.getObject (10));
					sb.append ("'");
					sb.append (",");
					sb.append (timetaken+"");
					sb.append (",");
					// The query is wrapped in double quotes. escape() turns its own double quotes
					// into &quot; so the literal is not cut short.
					sb.append ("\"");
					sb.append (escape(query));
					sb.append ("\"");
					sb.append (",");
					sb.append ("now()");
					sb.append (")");
					LOGGER.log (Level.FINER,"Explain Query...<->{0}", sb);
					insertStmt.executeUpdate (sb.toString ());
				}
				insertStmt.close ();
			}
			else
			{
				StringBuffer sb = new StringBuffer ();
				sb.append ("insert into timer values(");
				sb.append ("'");
				sb.append (""+id);
				sb.append ("'");
				// Placeholder values fill the explain columns: -1 for the bigint columns and '-'
				// for the text columns.
				sb.append (",-1,'-','-','-','-','-',-1,'-',-1,'-',");
				sb.append (timetaken+"");
				sb.append (",");
				sb.append ("\"");
				sb.append (escape(query));
				sb.append ("\"");
				sb.append (",");
				sb.append ("now()");
				sb.append (")");

				LOGGER.log (Level.FINER,"timer query..."+isUpdateQuery+"<->"+sb.toString ());
				stmt.executeUpdate (sb.toString ());
			}
		}
		catch (Exception e)
		{
			// Recording failures are logged and swallowed, so the caller's result is unaffected.
			LOGGER.log (Level.FINER,"Explain Query exception...");
			e.printStackTrace ();
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close ();
				}
				if (con != null)
				{
					con.close ();
				}
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Every double quote becomes &quot;. Single quotes and backslashes are left as they are.
	 */
	private static String escape(String query)
	{
		query = query.replaceAll("\"", "&quot;");
		LOGGER.log (Level.FINER, "String<->{0}", query);
		return query;
	}

	public static String splitTables(Statement stmt, String sql)
	{
		StringBuffer mq = null;
		Boolean toExecute = null;
		try
		{
			Vector queries = (Vector)multiQuery.get();
			if(queries != null)
			{
				// The execute flag is read again for each entry, so a value another call sets on
				// this thread applies to the rest of the list.
				for(int i = 0; i < queries.size(); i++)
				{
					mq = (StringBuffer)queries.get(i);
					toExecute = (Boolean)execute.get();
					if(mq != null && (toExecute != null && toExecute))
					{
						LOGGER.log (Level.FINER, "MQuery<->{0}<->{1}",new Object[]{mq,sql});
						stmt.executeUpdate(mq.toString());
					}
				}
			}
		}
		catch(Exception e)
		{
			LOGGER.log (Level.FINER, "Exception while executing query...{0}", mq);
			e.printStackTrace();
			toExecute = null;
			throw new RuntimeException(e);
		}
		finally
		{
			// The list is cleared only when the flag is TRUE. Otherwise the queued statements stay
			// for a later call on this thread.
			if (toExecute != null && toExecute)
			{
				multiQuery.set(null);
			}
		}
		// The SQL is returned unchanged. Only the queued statements are executed here.
		return sql;
	}
}
