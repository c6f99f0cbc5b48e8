/*
 * Runs a data-management process whose SQL statements go through QueryUtil.autoNumberFix instead
 * of a plain update. executeProcess calls the inherited flow and turns any exception into an INFO
 * log entry rather than passing it on. executeUpdate runs every query on one shared statement, and
 * can turn foreign key checks off before the queries and back on after them.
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

public class AutoGraspException extends DMProcessHandler
{
    private static final Logger LOGGER = Logger.getLogger(AutoGraspException.class.getName());
    public void executeProcess()
    {
        try
        {
            super.executeProcess();
        }
        catch(Exception ee)
        {
	    // The failure is swallowed here, so callers never see the exception. Only the table name
	    // is logged, or "No Table" when the tableName parameter is absent.
	    String table=(String)config.getParameter("tableName");
	    if(table==null)
	    {
		table="No Table";
	    }
            Object args[]={table};
            LOGGER.log(Level.INFO, "AutoNumber Fix working for [{0}]", args);
        }
    }
    protected void executeUpdate(LinkedHashMap queries)throws Exception
    {
	String sql=null;
	Connection con = null;
	ResultSet rs=null;
	Statement stmt=null;
	try
	{
	    RelationalAPI rapi = RelationalAPI.getInstance();
	    con = rapi.getConnection();
	    stmt=con.createStatement();
	    if(config.disableKeys())
	    {
		    QueryUtil.executeUpdate(config.getName()+" foreign key check disable",stmt,"set foreign_key_checks=0");
	    }
	    // Keys are SQL templates and values are their parameter vectors; the LinkedHashMap keeps
	    // configuration order. A template for which replaceVariables returns null is skipped.
	    for(Iterator i=queries.keySet().iterator();i.hasNext();)
	    {
		    sql=(String)i.next();
		    Vector params=(Vector)queries.get(sql);
		    sql=replaceVariables(sql, params); 
		    if(sql==null)
		    {
			    continue;
		    }

		    QueryUtil.autoNumberFix(config.getName(),stmt,sql);

	    }
	}
	catch(Exception ex)
	{
		// sql holds the last statement attempted, after substitution if it got that far, so the
		// log shows which query failed before the exception is rethrown.
		Object args[]={config.getName(),sql};
		LOGGER.log(Level.FINER, "{0}  ::  Exception while Executing SQL  ::  \n{1}", args);
		throw ex;
        }
	finally
	{
	    // Re-enabling happens in finally so that a failed query does not leave foreign key checks
	    // off on this connection.
	    if(config.disableKeys())
	    {
		    QueryUtil.executeUpdate(config.getName()+" foreign key check enable",stmt,"set foreign_key_checks=1");
	    }
	    try
	    {
		    if(con!=null)
			    con.close();	
		    if(stmt!=null)
			    stmt.close();
	    }
	    catch(Exception ex)
	    {
		    ex.printStackTrace();
	    }
	}
    }
}
