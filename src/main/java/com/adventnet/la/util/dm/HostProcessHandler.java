/*
 * Moves new hosts from staging tables into the internal and external host tables through the
 * persistence layer, and runs any other SQL directly. For each query in the ordered map,
 * executeUpdate first fills in variables. An insert into either host table is not run as written;
 * a left-join select picks the staging rows whose IP is not yet stored, and addHosts turns them
 * into one DataObject. That DataObject gets DNS names filled in and is added through the
 * Persistence bean, which getPersistence caches. Any other query runs as an update, with foreign
 * key checks turned off first when the config asks, and turned back on in finally before the
 * statement and connection close.
 */
package com.adventnet.la.util.dm;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.la.util.DNSResolver;
import com.adventnet.la.util.IPRange;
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

public class HostProcessHandler extends DMProcessHandler {

    private static final Logger LOGGER = Logger.getLogger(HostProcessHandler.class.getName());
    
    /**
     * Filled on the first successful lookup in getPersistence and reused by addHosts and
     * constructNewDO.
     */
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
            Iterator i = queries.keySet().iterator();
            while(i.hasNext())
            {
                sql = (String)i.next();
                Vector params = (Vector)queries.get(sql);
                sql = replaceVariables(sql,params);     
                if(sql == null)
                {
                    continue;
                }
                // Lower-casing makes the table match case-insensitive. For the two host branches,
                // the substituted SQL is used only to choose the branch and is never executed.
                String s = sql.toLowerCase();
                if(s.indexOf("insert into internalhosts")!=-1) // NO I18N
                {
                    // The left join with IS NULL keeps only staging IPs that have no row in
                    // InternalHosts, so rerunning the task does not insert hosts that are already
                    // stored.
                    String selectSql = "select TmpHosts.HOSTIP as HOST_IPADDRESS, TmpHosts.HOSTNAME as HOST_NAME from TmpHosts left join InternalHosts on TmpHosts.HOSTIP = InternalHosts.INHOST_IPADDRESS where InternalHosts.INHOST_IPADDRESS IS NULL";// NO I18N
                    rs = QueryUtil.executeQuery("HostProcess-1",stmt,selectSql); // NO I18N
                    addHosts(rs,"InternalHosts","INHOST_IPADDRESS","INHOST_NAME","INHOST_ID");// NO I18N                    
                    rs.close();
                }
                else if(s.indexOf("insert into externalhosts")!=-1) // NO I18N
                {
                    String selectSql = "select TmpDests.HOSTIP as HOST_IPADDRESS, TmpDests.HOSTNAME as HOST_NAME from TmpDests left join ExternalHosts on TmpDests.HOSTIP = ExternalHosts.EXTHOST_IPADDRESS where ExternalHosts.EXTHOST_IPADDRESS IS NULL";// NO I18N
                    rs = QueryUtil.executeQuery("ExternalHosts",stmt,selectSql); // NO I18N
                    // A null key column makes addHosts skip the numeric address conversion, so
                    // external rows are never skipped for converting to 0.
                    addHosts(rs,"ExternalHosts","EXTHOST_IPADDRESS","EXTHOST_NAME",null);// NO I18N                    
                    rs.close();
                }
                else
                {
                    // The check is disabled again before every such query, and stays off until
                    // finally turns it back on.
                    if(config.disableKeys())
                    {
                        QueryUtil.executeUpdate("HostProcess-3 foreign key check disable",stmt,"set foreign_key_checks=0"); // NO I18N
                    }
                    QueryUtil.executeUpdate("HostProcess-3",stmt,sql); // NO I18N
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
            // Runs whenever disableKeys is true, even after a failure, and even if no query turned
            // the checks off. It must run before the statement is closed, because it uses that
            // statement.
            if(stmt != null  && config.disableKeys())
            {
                try
                {
                    QueryUtil.executeUpdate("HostProcess-3 foreign key check enable",stmt,"set foreign_key_checks=1"); // NO I18N
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            try
            {   
                if(stmt != null)
                {
                    stmt.close();
                }
                if(rs != null)
                {
                    rs.close();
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
     * Expects the IP string in column 1 and the host name in column 2, matching the aliases of
     * both selects. With a keyColumn, any IP that IPRange.getAddrLong turns into 0 is skipped and
     * not counted. rowCount is passed to the DNS resolver. When no row was built, nothing is
     * resolved or persisted.
     */
    private void addHosts(ResultSet rs,String tableName,String ipColumn,String dnsColumn,String keyColumn) throws Exception {
        DataObject dataObj = constructNewDO();
        int rowCount = 0;
        while(rs.next()) {
            Row row = new Row(tableName);
            String ipString = (String) rs.getObject(1);
            if(keyColumn!=null) {
                // The numeric form of the address becomes the key column value. The IP string and
                // name are still stored in their own columns.
                long ip = IPRange.getAddrLong(ipString);
                if (ip == 0)
                	continue;
                row.set(keyColumn,new Long(ip));
            }
            row.set(ipColumn,ipString);
            row.set(dnsColumn,rs.getObject(2));
            dataObj.addRow(row);
            rowCount++;
        }
        if(rowCount > 0) {
            DNSResolver.getInstance().resolveDNS(dataObj,tableName,ipColumn,dnsColumn,rowCount);
            getPersistence().add(dataObj);
        }
    }
    
    /**
     * Looks up the persistence bean once and caches it; returns null if lookup or creation
     * fails, and a later call tries again.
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
     * If the lookup or the construction throws, the stack trace is printed and null is returned. A
     * null from getPersistence also ends up here, through the exception thrown when calling it.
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
