/*
 * Wraps one record's field table for the search index, answering field lookups and listing the
 * column names of either the firewall or the squid record table. setData must be called before get
 * can return values.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.logsearch.index.api.LuceneData;
import com.adventnet.persistence.Row;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;

public class LuceneDataImpl implements LuceneData, Serializable
{
    private Hashtable unifiedOutput = null;
    private boolean isFirewall = true;
    private static Row firewallRow = new Row("FirewallRecords");
    private static Row squidRow    = new Row("SquidRecords");
    private static Hashtable relativeTable = null;
    static
    {
        relativeTable = new Hashtable();
        relativeTable.put("TRAFFIC_CATEGORY","CATEGORY");
    }

    public Object get(String str)
    {
        // A lookup for TRAFFIC_CATEGORY is redirected to the CATEGORY key; every other name passes
        // through unchanged.
        String tempKey = (String)relativeTable.get(str);
        str = tempKey != null ? tempKey : str;
        try
        {
            return unifiedOutput.get(str);
        }
        catch (Exception e)
        {
            // Any failure, including no table having been set yet, gives null.
            return null;
        }
    }

    public List getFieldNames()
    {
        // Before any setData, isFirewall is true, so the firewall columns are listed.
        return isFirewall ? firewallRow.getColumns() : squidRow.getColumns();
    }

    public void setData(Hashtable table,String tablename)
    {
        reset();
        this.unifiedOutput = table;
        // Any table name other than FirewallRecords selects the squid columns.
        isFirewall = "FirewallRecords".equals(tablename) ? true : false;
    }

    private void reset()
    {
        this.unifiedOutput = null;
        isFirewall = false;
    }
}
