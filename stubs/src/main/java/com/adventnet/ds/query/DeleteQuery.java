/* Stand-in for the maker's persistence framework (query layer): a DELETE from one table. */
package com.adventnet.ds.query;

public interface DeleteQuery extends Query {
    String getTableName();
}
