/*
 * Stand-in for the maker's persistence framework (query layer): a join of a base table to a
 * referenced table, on pairs of columns or on a criteria.
 */
package com.adventnet.ds.query;

public class Join implements java.io.Serializable {
    public static final int INNER_JOIN = 2;
    public static final int LEFT_JOIN = 1;

    private final Table baseTable;
    private final Table referencedTable;
    private final String[] baseColumns;
    private final String[] referencedColumns;
    private final Criteria criteria;
    private final int joinType;

    public Join(String baseTable, String referencedTable, String[] baseColumns, String[] referencedColumns, int joinType) {
        this(new Table(baseTable), new Table(referencedTable), baseColumns, referencedColumns, joinType);
    }

    public Join(Table baseTable, Table referencedTable, String[] baseColumns, String[] referencedColumns, int joinType) {
        this.baseTable = baseTable;
        this.referencedTable = referencedTable;
        this.baseColumns = baseColumns;
        this.referencedColumns = referencedColumns;
        this.criteria = null;
        this.joinType = joinType;
    }

    public Join(String baseTable, String referencedTable, Criteria criteria, int joinType) {
        this(new Table(baseTable), new Table(referencedTable), criteria, joinType);
    }

    public Join(Table baseTable, Table referencedTable, Criteria criteria, int joinType) {
        this.baseTable = baseTable;
        this.referencedTable = referencedTable;
        this.baseColumns = new String[0];
        this.referencedColumns = new String[0];
        this.criteria = criteria;
        this.joinType = joinType;
    }

    public Table getBaseTable() { return baseTable; }

    public Table getReferencedTable() { return referencedTable; }

    public String getBaseTableName() { return baseTable.getTableName(); }

    public String getReferencedTableName() { return referencedTable.getTableName(); }

    public String getBaseTableAlias() { return baseTable.getTableAlias(); }

    public String getReferencedTableAlias() { return referencedTable.getTableAlias(); }

    public int getNumberOfColumns() { return baseColumns.length; }

    public String getBaseTableColumn(int i) { return baseColumns[i]; }

    public String getReferencedTableColumn(int i) { return referencedColumns[i]; }

    public Criteria getCriteria() { return criteria; }

    public int getJoinType() { return joinType; }

    /** Two joins of the same tables, columns, criteria and type are one join: a query holds it once. */
    public boolean equals(Object o) {
        if (!(o instanceof Join)) return false;
        Join j = (Join) o;
        return baseTable.equals(j.baseTable) && referencedTable.equals(j.referencedTable) && joinType == j.joinType
                && java.util.Arrays.equals(baseColumns, j.baseColumns) && java.util.Arrays.equals(referencedColumns, j.referencedColumns)
                && java.util.Objects.equals(criteria, j.criteria);
    }

    public int hashCode() { return baseTable.hashCode() * 31 + referencedTable.hashCode(); }
}
