/* Stand-in for the maker's persistence framework (query layer): an UPDATE of one table. */
package com.adventnet.ds.query;

import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateQueryImpl implements UpdateQuery {
    private final String tableName;
    private final LinkedHashMap<String, Object> updateColumns = new LinkedHashMap<String, Object>();
    private Criteria criteria;

    public UpdateQueryImpl(String tableName) { this.tableName = tableName; }

    public String getTableName() { return tableName; }

    public void setUpdateColumn(String columnName, Object value) { updateColumns.put(columnName, value); }

    public Map<String, Object> getUpdateColumns() { return updateColumns; }

    public Criteria getCriteria() { return criteria; }

    public void setCriteria(Criteria criteria) { this.criteria = criteria; }
}
