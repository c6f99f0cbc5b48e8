/*
 * Describes one report source: named columns (some flagged as aggregates), joins per column name,
 * a table per time range and a time column per key. Callers register these with the add methods
 * and then set mainTable and timeRange. getColumn, getAggregateColumn and getJoins rewrite any "$"
 * placeholder against those two values when read, so both must be set before those getters are
 * used.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Join;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Personality implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Personality.class.getName());

	private String name = "default";
	private String type = "firewall";
	/**
	 * Maps header name to Column. Insertion order is kept, so header, group-by and order-by lists
	 * follow registration order.
	 */
	private LinkedHashMap columns = new LinkedHashMap();
  	/**
  	 * Maps column name to the list of Joins that column needs.
  	 */
  	private LinkedHashMap joins = new LinkedHashMap();
    /**
     * Maps a time-range key to its table name, as read by getMainTable(String).
     */
    private LinkedHashMap tables = new LinkedHashMap();
	/**
	 * Holds two keys per aggregate column, "Sum of <alias>" and "Average of <alias>", both
	 * pointing to the same Column.
	 */
	private HashMap aggregates = new HashMap();
    private HashMap timeColumns = new HashMap();
    /**
     * Used only by "$" substitution. It stays null until setMainTable is called, and substituted
     * columns and joins then carry a null table.
     */
    String mainTable = null;
    /**
     * Selects which time column a "$" column name resolves to.
     */
    String timeRange = "Daily";

	public Personality() {
	}

	public Personality(String name, String type) {
		this.name = name;
		this.type = type;
	}

    public void setMainTable(String mainTable) {
        this.mainTable = mainTable;
    }

	public void setType(String type) {
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}

    /**
     * Reads the tables map for the given range. This is independent of the mainTable field used
     * for substitution.
     */
    public String getMainTable(String timeRange) {
        return (String) tables.get(timeRange);
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public ArrayList getAvailableTimeRanges() {
        ArrayList list = new ArrayList();
        Iterator iter = tables.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            list.add(key);
        }
        return list;
    }

    public ArrayList getAvailableHeaders() {
        ArrayList list = new ArrayList();
        Iterator iter = columns.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            list.add(key);
        }
        return list;
    }

	/**
	 * A repeated key replaces the earlier table.
	 */
	public void addTimeRange(String key, String table) {
		tables.put(key,table);
	}

    public void setTimeRange(String range) {
        timeRange = range;
    }

    public String getTimeColumn(String key) {
        return (String)timeColumns.get(key);
    }

    public void addTimeColumn(String key,String colName) {
        timeColumns.put(key,colName);
    }

    public void addColumn(String cName, com.adventnet.ds.query.Column col, boolean isAggregate) {
        // A null name skips the column and any aggregate entries. Re-adding a name replaces its
        // column, but earlier aggregate keys stay.
        if(cName != null) {
            columns.put(cName, col);
            if(isAggregate) {
                // For example, alias "bytes" adds "Sum of bytes" and "Average of bytes".
                String alias = col.getColumnAlias();
                aggregates.put("Sum of " + alias, col);
                aggregates.put("Average of " + alias, col);
            }
        }
    }

    /** Whether the column of that alias was added as an aggregate. */
    public boolean isAggregate(String alias) {
        // Only the "Sum of" key is checked. addColumn always adds both keys together, so either
        // key would give the same answer.
        return aggregates.containsKey("Sum of " + alias);
    }

    /** The headers a report may group by: those whose column is no aggregate. */
    public ArrayList getGroupByHeaders() {
        return headers(false);
    }

    /** The headers a report may order by: those whose column is an aggregate. */
    public ArrayList getOrderByMap() {
        return headers(true);
    }

    private ArrayList headers(boolean aggregate) {
        ArrayList list = new ArrayList();
        for (Iterator iter = columns.entrySet().iterator(); iter.hasNext();) {
            java.util.Map.Entry e = (java.util.Map.Entry) iter.next();
            // Headers are classified by column alias. A header whose column shares its alias with
            // an aggregate column also counts as an aggregate.
            if (isAggregate(((com.adventnet.ds.query.Column) e.getValue()).getColumnAlias()) == aggregate) list.add(e.getKey());
        }
        return list;
    }

    public com.adventnet.ds.query.Column getAggregateColumn(String agg){
        LOGGER.log(Level.FINER, " GET AGGREGARE COLUMNS IS --=={0} MAP =={1}", new Object[]{agg,aggregates});
        return substituteDollar((com.adventnet.ds.query.Column) aggregates.get(agg));
    }

    /**
     * Keys come from a HashMap, so their order is not fixed.
     */
    public ArrayList getAggregateList() {
        ArrayList list = new ArrayList();
        Iterator iter = aggregates.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            list.add(key);
        }
        return list;
    }

	public void addJoin(String cName, com.adventnet.ds.query.Join join) {
        ArrayList jList = (ArrayList) joins.get(cName);
        if(jList == null) {
            jList = new ArrayList();
            joins.put(cName, jList);
        }
		jList.add(join);
    }

	public ArrayList getJoins(String cName) {
        ArrayList result = new ArrayList();
		ArrayList original =  (ArrayList)joins.get(cName);
        if ( original == null)
		   return null;
		Iterator iter = original.iterator();
        while (iter.hasNext()) {
            Join join = substituteDollar((Join)iter.next());
            result.add(join);
        }
		return result;
	}

	public com.adventnet.ds.query.Column getColumn(String cName) {
		return substituteDollar((com.adventnet.ds.query.Column) columns.get(cName));
	}

    // "$" placeholders stand for the main table and, in a column name, the time column of the current range
    private com.adventnet.ds.query.Column substituteDollar(com.adventnet.ds.query.Column original) {
        String originalTableName = original.getTableAlias();
        // The column name is checked first. For example, with timeRange "Daily",
        // addTimeColumn("Daily", "DAY_TIME") and mainTable "FwDaily", a column named "$t" becomes
        // FwDaily.DAY_TIME with its alias kept.
        if (original.getColumnName().startsWith("$")) {
            return new com.adventnet.ds.query.Column(mainTable, getTimeColumn(timeRange), original.getColumnAlias());
        } else if (originalTableName.startsWith("$")) {
            return new com.adventnet.ds.query.Column(mainTable, original.getColumnName(), original.getColumnAlias());
        } else {
            return original;
        }
    }

	private com.adventnet.ds.query.Join substituteDollar(com.adventnet.ds.query.Join original) {
        String originalBase = original.getBaseTableName();
        String originalRef = original.getReferencedTableName();
        // The base is checked first, so when both tables start with "$", only the base is
        // replaced.
        if (originalBase.startsWith("$")) {
            return new Join(mainTable,
                                   originalRef,
                                   getBaseColumns(original),
                                   getRefColumns(original),
                                   original.getJoinType()
                                   );
        } else if (originalRef.startsWith("$")) {
            return new Join(originalBase,
                                   mainTable,
                                   getBaseColumns(original),
                                   getRefColumns(original),
                                   original.getJoinType()
                                   );
        }
        return original;
    }

    /**
     * Copies the columns by index, so the rebuilt Join keeps the same base/referenced pairs in
     * order.
     */
    private String[] getBaseColumns(com.adventnet.ds.query.Join original) {
        int length = original.getNumberOfColumns();
        String[] stringArray = new String[length];
        for (int i=0; i< length; i++)
            stringArray[i] = original.getBaseTableColumn(i);
        return stringArray;
    }

    private String[] getRefColumns(com.adventnet.ds.query.Join original) {
        int length = original.getNumberOfColumns();
        String[] stringArray = new String[length];
        for (int i=0; i< length; i++)
            stringArray[i] = original.getReferencedTableColumn(i);
        return stringArray;
    }

    public String toString() {
        // Leaves out the tables, aggregates, time columns and timeRange.
        return "NAME: " +name+ " MAIN TABLE "+mainTable+" TYPE : " +type+" COLUMNS "+columns+" JOINS : "+joins;
    }
}
