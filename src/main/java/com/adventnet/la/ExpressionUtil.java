/*
 * Holds one condition made of a table, a column, a comparator and a value. On construction, a
 * condition on the Resources table that does not already use DISPLAYNAME is looked up. When a
 * matching row exists, the condition is rewritten to compare DISPLAYNAME with that row's display
 * name. The getters return the possibly rewritten parts.
 */
package com.adventnet.la;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

public class ExpressionUtil
{
    private String table = null;
    private String column = null;
    private String comp = null;
    private String value = null;

    public ExpressionUtil(String table,String column,String comp,String value)
    {
        this.table = table;
        this.column= column;
        this.comp = comp;           
        this.value = value;
        checkForId();
    }
    
    private void checkForId()
    {
        if(table.equals("Resources")&&!column.equals("DISPLAYNAME"))
        {
            try 
            {
                SelectQuery query = new SelectQueryImpl(new Table(table));
                // Selects the Resources rows whose given column equals the given value.
                Criteria crt = new Criteria(new Column(table,column),value,QueryConstants.EQUAL);
                query.addSelectColumn(new Column(table,"*"));
                query.setCriteria(crt);
                DataObject obj = DataAccess.get(query);
                if(obj.containsTable(table))
                {
                    // The column is switched first so the next read takes DISPLAYNAME from the
                    // first matching row.
                    column = "DISPLAYNAME";
                    value = (String)obj.getFirstValue(table,column);
                }
            }
            catch(Exception ee) 
            {
                // On any failure the condition keeps its original column and value.
                ee.printStackTrace();
            }            
        }
    }
    
    public boolean isResourceUtil()
    {
        return "Resources".equals(table);
    }

    public String getTableName() 
    {
        return table;
    }

    public String getColumnName() 
    {
        return column;
    }

    public String getComparator() 
    {
        return comp;
    }

    public String getValue()
    {
        return value;
    }
}
