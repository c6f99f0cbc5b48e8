/*
 * Copies new resources from a staging table into the resources table through the persistence
 * layer, and runs other SQL directly. executeUpdate goes through the ordered map and fills in
 * variables for each query. An insert into resources is replaced by a left-join select of staging
 * rows whose name is not yet stored. Each of those rows becomes a row whose IP comes from the
 * cache manager, and all of them are added in one DataObject. An insert into priorities runs as
 * written and reloads the cached priorities when it changed rows. Anything else runs as an update,
 * with foreign key checks optionally turned off; finally turns them back on before closing the
 * statement and connection.
 */
package com.adventnet.la.util.dm;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.QueryUtil;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ResourceProcessHandler extends DMProcessHandler {

    private static final Logger LOGGER = Logger.getLogger(ResourceProcessHandler.class.getName());
    private Persistence persistence = null;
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
                String s = sql.toLowerCase();
                s = s.trim();
                // The SQL is lower-cased and trimmed, and the test is a substring match, so letter
                // case does not matter and the phrase may appear anywhere in the statement.
                if(s.indexOf("insert into resources") >= 0) // NO I18N
                {
                    // The left join with IS NULL selects only staging rows whose RES_NAME has no
                    // stored RESOURCENAME, so existing resources are neither duplicated nor
                    // updated. now() supplies the creation time, and every new row gets the
                    // bandwidth '1024'.
                    String selectSql = "select Resources_Tmp.RES_NAME as RESOURCENAME, now(),"+
                                         "Resources_Tmp.TYPE as RESOURCETYPE , Resources_Tmp.RES_TYPE as VENDOR_TYPE, Resources_Tmp.LOG_FORMAT as LOG_FORMAT, "+ // NO I18N
                                         "Resources_Tmp.RES_DISPLAY as DISPLAYNAME, '1024' as BANDWIDTH "+ // NO I18N
                                         "from Resources_Tmp left join Resources on Resources_Tmp.RES_NAME = Resources.RESOURCENAME "+ // NO I18N
                                         "where Resources.RESOURCENAME IS NULL";// NO I18N                   
                    rs = QueryUtil.executeQuery("ResourceProcess-1",stmt,selectSql); // NO I18N
                    DataObject dao = constructNewDO();
                    while (rs.next()) 
                    {
                        Row row = new Row("Resources"); // NO I18N
                    
                        // Column indexes 1 to 7 follow the order of the select list, so reordering
                        // that list means changing these indexes.
                        String resName = (String) rs.getObject(1);
                        row.set("RESOURCENAME",resName);
                        row.set("CREATIONTIME", rs.getObject(2)); // NO I18N
                        row.set("RESOURCETYPE", rs.getObject(3)); // NO I18N
                        row.set("VENDOR_TYPE", rs.getObject(4)); // NO I18N
                        row.set("LOG_FORMAT", rs.getObject(5)); // NO I18N
                        row.set("DISPLAYNAME", rs.getObject(6)); // NO I18N
                        row.set("BANDWIDTH", rs.getObject(7)); // NO I18N                    
                        // The address comes from the cache manager, looked up by resource name,
                        // not from the staging table.
                        row.set("IPADDRESS",LaCacheManager.getInstance().getResourceIp(resName)); // NO I18N
                        dao.addRow(row);                    
                    } 
                    // When the staging table holds no new names, persistence is not called at all.
                    if(!dao.isEmpty()) {
                        getPersistence().add(dao);
                    }
                }
                else if(s.indexOf("insert into priorities") >= 0) // NO I18N
                {
                    int rowsUpdated = QueryUtil.executeUpdate("ResourceProcess-2",stmt,sql); // NO I18N
                    // The cache is reloaded only when the insert actually added rows; an insert of
                    // zero rows leaves it as it is.
                    if (rowsUpdated > 0) {
                        LaCacheManager.getInstance().reloadPriorities();
                    }
                }
                else
                {
                    if(config.disableKeys())
                    {
                        QueryUtil.executeUpdate("ResourceProcess-2 foreign key check disable",stmt,"set foreign_key_checks=0"); // NO I18N
                    }
                    QueryUtil.executeUpdate("ResourceProcess-2",stmt,sql); // NO I18N
                }            
            }    
        }
        catch(Exception ex)
        {
            LOGGER.log(Level.FINER, "{0}  ::  Exception while Executing SQL  ::  \n{1}",new Object[]{config.getName(),sql}); // NO I18N
            throw ex;
        }
        finally
        {
            // Runs whenever disableKeys is true, even after a failure. It must run before the
            // statement is closed, because it uses that statement.
            if(stmt != null  && config.disableKeys())
            {
                try
                {
                    QueryUtil.executeUpdate("ResourceProcess-2 foreign key check disable",stmt,"set foreign_key_checks=1"); // NO I18N
                }catch(Exception ex)
                {
                    ex.printStackTrace();
                }
            }        
            try
            {   
                // JDBC closes a statement's current result set when the statement is closed, so
                // the result set from the resources branch is released here.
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
    /**
     * The bean is cached after the first successful lookup. If the lookup throws, the stack trace
     * is printed, null is returned, and the next call tries again.
     */
    public Persistence getPersistence()
    {
        if(persistence!=null)
        {
            return persistence;
        }
        try
        {
            persistence = (Persistence) BeanUtil.lookup("Persistence");
            return persistence;
        }
        catch(Exception me)
        {
            me.printStackTrace();
        }
        return null;
    
    }
    /**
     * If getPersistence returns null or construction throws, the stack trace is printed and null
     * is returned.
     */
    public DataObject constructNewDO()
    {
        DataObject dataObject = null;
        try
        {
            dataObject = getPersistence().constructDataObject();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            
        }
        return dataObject;
    }
}
