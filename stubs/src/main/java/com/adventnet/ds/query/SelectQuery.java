/* Stand-in for the maker's persistence framework (query layer): a SELECT over tables and joins. */
package com.adventnet.ds.query;

import java.util.List;

public interface SelectQuery extends Query, QueryConstants {
    List<Table> getTableList();
    void addJoin(Join join);
    List<Join> getJoins();
    void addSelectColumn(Column column);
    void addSelectColumns(List columns);
    List<Column> getSelectColumns();
    void addSortColumn(SortColumn sortColumn);
    List<SortColumn> getSortColumns();
    void addGroupByColumn(Column column);
    List<Column> getGroupByColumns();
    void setRange(Range range);
    Range getRange();
    Object clone();
}
