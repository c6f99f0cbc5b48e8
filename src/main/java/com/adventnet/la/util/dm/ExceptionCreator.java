/*
 * Runs each query in an ordered map as a dependency check, and aborts by throwing as soon as a
 * check finds a positive count. executeUpdate fills in variables with replaceVariables and skips
 * any query that comes back null. A query containing "Department" is never run; its parameter
 * names go to specialHandling, which may load department criteria into the task parameters. Every
 * other query runs on one shared statement, and extractResult calls createException on the first
 * positive value in column 1. The failing SQL is logged and the exception rethrown; the result
 * set, statement and connection are closed in finally.
 */
package com.adventnet.la.util.dm;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.la.DepartmentUtil;
import com.adventnet.la.util.QueryUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ExceptionCreator extends DMProcessHandler{

    private static final Logger LOGGER = Logger.getLogger(ExceptionCreator.class.getName());
    /**
     * Keys are SQL templates and values are the parameter names for each. LinkedHashMap iteration
     * follows insertion order, so the checks run in the order they were added.
     */
    protected void executeUpdate (LinkedHashMap queries) throws Exception {          
          
        String sql =null;
        Connection con = null;
        ResultSet rs = null;
        Statement stmt = null;
        try {        
            RelationalAPI rapi = RelationalAPI.getInstance();
            con  = rapi.getConnection();
            stmt = con.createStatement();
            
            for(Iterator i = queries.keySet().iterator();i.hasNext();)
            {
                sql = (String)i.next();
                Vector params = (Vector)queries.get(sql);
                sql = replaceVariables(sql,params);     
                if(sql == null)
                {
                    continue;
                }
                // This is a case-sensitive substring test on the SQL after substitution, so a
                // table or column name containing "Department" also routes here.
                if(sql.indexOf("Department") > -1) // NO I18N
                {
                    specialHandling(params);
                    continue;
                }
                
                rs = QueryUtil.executeQuery("DependancyChecker",stmt,sql); // NO I18N
                extractResult(params,rs);     
                // The result set is closed before the next query reuses the same statement.
                rs.close();
            }
        }
        catch(Exception ex)
        {
            LOGGER.log(Level.FINER, "{0}  ::  Exception while Executing SQL  ::  \n{1}",new Object[]{config.getName(),sql}); // NO I18N
            throw ex;
        }
        finally
        {
            try
            {   
                if(rs != null)
                {
                    rs.close();
                }
                if(stmt != null)
                {
                    stmt.close();
                }
                if(con != null)
                {
                    con.close();
                }
            }catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
    
    private void specialHandling(Vector params)
    {
        for(int i=0;i<params.size();i++)
        {
            String key  = (String)params.elementAt(i);
            // Only these two names trigger the fill. If both are present, fillDeptCriteria runs
            // twice and setParameters is called twice, each time with a new map.
            if(key.equals("firewallInternal") || key.equals("radiusInternal")) // NO I18N
            {
                HashMap result = new HashMap();
                DepartmentUtil.fillDeptCriteria(result);
                taskConfig.setParameters(result);
            }
        }
    }
    
    protected void extractResult(Vector params,ResultSet rs) throws Exception
    {        
        // Only column 1 is read, and only Integer and Long values are compared. Any other type, or
        // null, never throws. For example, a count of 3 throws, while a count of 0 moves on to the
        // next row.
        while(rs.next())
        {
            Object value=rs.getObject(1);          
            if (value instanceof Integer)
            {
                if((Integer)value > 0){
                	createException();
                }
            }
            else if(value instanceof Long)
            {
                if((Long)value > 0){
                	createException();
                }                
            }        
        }        
    }
    
    
    /**
     * The message names the config. executeUpdate's catch logs the SQL and rethrows, so no later
     * query in the map runs.
     */
    protected void createException()throws Exception
    {
        String error = "Dependancy Failed for [" + config.getName() + "]"; // NO I18N        
        LOGGER.log(Level.FINE, error);        
        throw new Exception(error);        
    }
}
