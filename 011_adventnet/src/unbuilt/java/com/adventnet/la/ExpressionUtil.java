/*
 * Holds the table, column, comparator and value of one condition. For the Resources table with any
 * column other than DISPLAYNAME, the constructor looks up the matching row and, if one is found,
 * rewrites the condition to compare DISPLAYNAME against that row's display name; the getters then
 * return the possibly rewritten parts.
 */
package com.adventnet.la;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

public class ExpressionUtil {

    private String table = null;
    private String column = null;
    private String comp = null;
    private String value = null;

    public ExpressionUtil(String table, String column, String comp, String value) {
	this.table = table;
	this.column = column;
	this.comp = comp;
	this.value = value;
	checkForId();
    }

    private void checkForId() {
	if(table.equals("Resources") && !column.equals("DISPLAYNAME")) {

	    try {
		SelectQuery query = new SelectQueryImpl(new Table(table));
		Criteria crt = new Criteria(new Column(table,column),value,0);
		query.addSelectColumn(new Column(table,"*"));
		query.setCriteria(crt);
		DataObject obj=DataAccess.get(query);
		if(obj.containsTable(table)) {
		    // The column is switched first, so the next line reads DISPLAYNAME from the first
		    // matching row.
		    this.column = "DISPLAYNAME";
		    this.value = (String)obj.getFirstValue(table,column);
		}
	    }catch(Exception ee) {
		// If the lookup fails, the stack trace is printed and the condition keeps its original
		// column and value.
		ee.printStackTrace();
	    }
	}
    }
    public boolean isResourceUtil() {
	return "Resources".equals(table);
    }
    public String getTableName() {
	return this.table;
    }

    public String getColumnName() {
	return this.column;
    }

    public String getComparator() {
	// Pads the comparator on both sides, so "=" comes back as " = ".
	return " "+this.comp+" ";
    }
    public String getValue() {
	return this.value;
    }
}
