/* Stand-in for the maker's persistence framework (query layer): a DELETE from one table. */
package com.adventnet.ds.query;

public class DeleteQueryImpl implements DeleteQuery {
    private final String tableName;
    private Criteria criteria;

    public DeleteQueryImpl(String tableName) { this.tableName = tableName; }

    public String getTableName() { return tableName; }

    public Criteria getCriteria() { return criteria; }

    public void setCriteria(Criteria criteria) { this.criteria = criteria; }
}
