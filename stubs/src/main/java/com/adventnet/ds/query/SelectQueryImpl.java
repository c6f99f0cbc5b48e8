/* Stand-in for the maker's persistence framework (query layer): the SELECT query that the code builds. */
package com.adventnet.ds.query;

import java.util.ArrayList;
import java.util.List;

public class SelectQueryImpl implements SelectQuery {
    private ArrayList<Table> tables = new ArrayList<Table>();
    private ArrayList<Join> joins = new ArrayList<Join>();
    private ArrayList<Column> selectColumns = new ArrayList<Column>();
    private ArrayList<SortColumn> sortColumns = new ArrayList<SortColumn>();
    private ArrayList<Column> groupByColumns = new ArrayList<Column>();
    private Criteria criteria;
    private Range range;

    public SelectQueryImpl(Table table) { tables.add(table); }

    public List<Table> getTableList() { return tables; }

    public void addJoin(Join join) {
        joins.add(join);
        if (!tables.contains(join.getReferencedTable())) tables.add(join.getReferencedTable());
        if (!tables.contains(join.getBaseTable())) tables.add(join.getBaseTable());
    }

    public List<Join> getJoins() { return joins; }

    public void addSelectColumn(Column column) { selectColumns.add(column); }

    public void addSelectColumns(List columns) {
        for (Object c : columns) selectColumns.add((Column) c);
    }

    public List<Column> getSelectColumns() { return selectColumns; }

    public void addSortColumn(SortColumn sortColumn) { sortColumns.add(sortColumn); }

    public List<SortColumn> getSortColumns() { return sortColumns; }

    public void addGroupByColumn(Column column) { groupByColumns.add(column); }

    public List<Column> getGroupByColumns() { return groupByColumns; }

    public Criteria getCriteria() { return criteria; }

    public void setCriteria(Criteria criteria) { this.criteria = criteria; }

    public void setRange(Range range) { this.range = range; }

    public Range getRange() { return range; }

    @SuppressWarnings("unchecked")
    public Object clone() {
        try {
            SelectQueryImpl q = (SelectQueryImpl) super.clone();
            q.tables = (ArrayList<Table>) tables.clone();
            q.joins = (ArrayList<Join>) joins.clone();
            q.selectColumns = (ArrayList<Column>) selectColumns.clone();
            q.sortColumns = (ArrayList<SortColumn>) sortColumns.clone();
            q.groupByColumns = (ArrayList<Column>) groupByColumns.clone();
            return q;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String toString() { return "SELECT " + selectColumns + " FROM " + tables + " WHERE " + criteria; }
}
