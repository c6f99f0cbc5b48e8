/* Stand-in for the maker's persistence framework (query layer): an UPDATE of one table. */
package com.adventnet.ds.query;

import java.util.Map;

public interface UpdateQuery extends Query {
    String getTableName();
    void setUpdateColumn(String columnName, Object value);
    Map<String, Object> getUpdateColumns();
}
