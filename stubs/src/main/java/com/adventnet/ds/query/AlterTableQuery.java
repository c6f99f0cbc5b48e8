/* Stand-in for the maker's persistence framework: a change to a table's definition. */
package com.adventnet.ds.query;

import java.util.List;

public interface AlterTableQuery {
    String getTableName();

    List getAlterOperations();
}
